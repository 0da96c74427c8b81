/*
 * Checks connectivity by scanning the system's network list. If the device is offline, it can also
 * show a NoInternetDialog on the calling activity that offers a way to the wireless settings.
 */
package mobile.indiatvshowz.http;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

import app.support.MessageDialog;

public final class NetworkUtils {

    /**
     * Returns true when a network is connected. Otherwise it returns false, and it shows the
     * dialog only if the context is an Activity that is not finishing.
     */
    public static boolean showNoInternetDialogIfOffline(Context context) {

        if (isNetworkConnected(context)) {
            return true;
        }

        if (context instanceof Activity && !((Activity) context).isFinishing()) {

            HashMap<MessageDialog.DialogKey, String> map = new HashMap<>();
            map.put(MessageDialog.DialogKey.btnPositive, "Settings");
            map.put(MessageDialog.DialogKey.sMessage, "First make an Internet Connection!!");
            map.put(MessageDialog.DialogKey.sTitle, "No Internet Connection");
            map.put(MessageDialog.DialogKey.isCancelable, "true");

            // The same context is passed both as the dialog's host and as the one that starts the
            // settings screen.
            new NoInternetDialog(context, map, context);
            return false;
        }
        return false;
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A null manager, a null list or no
     * connected entry gives false.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos;
        if (cm != null) {
            networkInfos = cm.getAllNetworkInfo();
        } else {
            return false;
        }

        if (networkInfos != null) {
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
