package app.network.loaders;

import android.widget.Toast;

import s2.t_2;

/**
 * Transport failure for the channel request: closes the HUD and shows the connectivity toast.
 */
public final class ChannelsErrorListener
implements s2.p_2.a_2 {
    public final ChannelLoader loader;

    public ChannelsErrorListener(ChannelLoader channelLoader) {
        this.loader = channelLoader;
    }

    @Override
    public final void a(t_2 error) {
        this.loader.progressDialog.dismiss();
        Toast.makeText(this.loader.context, "Check your internet connection. May be its not responding..!", Toast.LENGTH_LONG).show();
    }
}
