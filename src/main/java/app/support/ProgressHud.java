/*
 * A Dialog styled as a small loading indicator. showLoading inflates the progress_hud layout and
 * fills it with a fixed "Loading..." message. It makes the dialog non-cancelable, centres it with
 * a light background dim of 0.2, and shows it. The dialog is returned so the caller can dismiss
 * it.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import mobile.indiatvshowz.R;

public final class ProgressHud extends Dialog {
	public ProgressHud(Context context) {
		super(context, R.style.ProgressHUD);
	}

	public static ProgressHud showLoading(Context context) {
		ProgressHud progresshud = new ProgressHud(context);
		CharSequence message = "";
		progresshud.setTitle(message);
		progresshud.setContentView(R.layout.progress_hud);
		message = "Loading...";
		if (message.length() == 0) 
			progresshud.findViewById(R.id.message).setVisibility(View.GONE);
		else {
			TextView txt = progresshud.findViewById(R.id.message);
			txt.setText(message);
		}
		progresshud.setCancelable(false);
		progresshud.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams layoutparams = progresshud.getWindow().getAttributes();
		layoutparams.dimAmount = 0.2F;
		progresshud.getWindow().setAttributes(layoutparams);
		// An exception from show is ignored, and the dialog is returned whether or not it
		// appeared.
		try {
			progresshud.show();
		} catch (Exception exception) {}
		return progresshud;
	}
}
