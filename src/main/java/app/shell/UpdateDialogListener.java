/*
 * On a click, opens the app's market page, but only when the network check allows it.
 */
package app.shell;

import android.content.DialogInterface;

import app.support.MarketLauncher;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.http.NetworkUtils;

/**
 * Click Listener for Update Dialog.
 */
public final class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // A true return lets the market page open; on false the click does nothing more here.
        if(NetworkUtils.showNoInternetDialogIfOffline(this.activity)) {
            MarketLauncher.openMarket(this.activity);
        }
    }

    public UpdateDialogListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
