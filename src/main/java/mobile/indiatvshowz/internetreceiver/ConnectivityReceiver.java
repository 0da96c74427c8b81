package mobile.indiatvshowz.internetreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.util.Log;

import mobile.indiatvshowz.http.NetworkUtils;

/**
 * Registered by Globals for connectivity changes; it logs whether the app is online.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only logs; the intent is not read, so any connectivity broadcast triggers the same
        // check.
        Log.d("ConnectivityReceiver", "connected: " + NetworkUtils.isNetworkConnected(context));
    }
}
