/*
 * Volley POST request for the language list whose form body carries the app version, the platform,
 * the package name and, when one is saved, the current language id; answers and failures go to the
 * two listeners passed in.
 */
package mobile.indiatvshowz.desivideos;

import java.util.HashMap;
import java.util.Map;

import mobile.indiatvshowz.utility.Globals;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public final class LanguageListRequest extends StringRequest {
    public final SplashScreenActivity.LanguageListTask task;

    public LanguageListRequest(SplashScreenActivity.LanguageListTask task, String url, LanguageListListener languageListListener, LanguageListErrorListener errorListener) {
        super(Request.Method.POST, url, languageListListener, errorListener);
        this.task = task;
    }

    // Request parameters sent with the language list call
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("version_id", String.valueOf(task.outer.globals.getAppVersion()));
        map.put("platform", "android");
        map.put("appid", Globals.packageName);
        String sLangId = task.outer.globals.getLanguageId();
        // On a launch with no saved id the language_id key is left out, not sent with a null
        // value.
        if (sLangId != null) map.put("language_id", sLangId);
        return map;
    }
}
