package mobile.indiatvshowz.desivideos;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed language list request is handled like an "error_in_response" answer: a toast, the
 * no-internet dialog when offline, and the try-again overlay.
 */
public final class LanguageListErrorListener implements Response.ErrorListener {
	public final SplashScreenActivity.LanguageListTask task;

	public LanguageListErrorListener(SplashScreenActivity.LanguageListTask task) {
		this.task = task;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Any Volley error takes this path, whatever its cause, through a new
		// LanguageListListener.
		new LanguageListListener(task).onResponse("error_in_response");
	}
}
