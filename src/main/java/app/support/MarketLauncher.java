package app.support;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import mobile.indiatvshowz.desivideos.MainActivity;

public final class MarketLauncher {

	/**
	 * Opens the store page for this app; if no activity can handle the market URI, an info dialog
	 * replaces the exception.
	 */
	public static void openMarket(MainActivity activity) {
		try {
			activity.startActivity(new Intent(
					Intent.ACTION_VIEW, 
					Uri.parse("market://details?id=" + 
							activity.getPackageName())));
		} catch (Exception e) {
			HashMap<MessageDialog.DialogKey, String> map = new HashMap<>(); 
			map.put(MessageDialog.DialogKey.btnPositive, "OK");
			map.put(MessageDialog.DialogKey.sTitle, "Unsupported action");
			map.put(MessageDialog.DialogKey.sMessage, "This action is not supported");
			map.put(MessageDialog.DialogKey.isCancelable, "true");				
			new MessageDialog(activity, map, MessageDialog.DIALOG_TYPE_INFO);
		}
	}
}
