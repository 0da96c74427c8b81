/*
 * Handles the language list answer for the splash screen, including the "error_in_response" marker
 * passed in by the error listener and the error JSON rebuilt by RemoteConfigHandler. On a "true"
 * result it parses the languages into Globals, keeps the stored language id if the new list still
 * has it and otherwise takes the first language, then builds the category list URL and hands off
 * to CategoryLoader with a RemoteConfigHandler as its callback. Each failure path shows a message
 * and the no-internet dialog when offline, makes the try-again overlay visible and dismisses the
 * loading dialog.
 */
package mobile.indiatvshowz.desivideos;

import android.view.View;
import android.widget.Toast;

import app.network.loaders.CategoryLoader;

import android.util.Log;

import app.support.MessageDialog;

import java.util.HashMap;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.ContentJsonParser;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class LanguageListListener implements Response.Listener<String> {
    public final SplashScreenActivity.LanguageListTask task;

    public LanguageListListener(SplashScreenActivity.LanguageListTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(String response) {
        Log.d(SplashScreenActivity.logTag, "API response : " + response.trim());

        // The response is trimmed before both the marker check and the JSON parse, and the check
        // ignores case.
        if (!response.trim().equalsIgnoreCase("error_in_response")) {
            try {
                JSONObject jObj = new JSONObject(response.trim());
                String resultJsonStr = jObj.getString("result");

                // getString turns a JSON boolean true into "true", and the comparison ignores
                // case, so both pass; any other value goes to the error branch.
                if (resultJsonStr.equalsIgnoreCase("true")) {

                    Globals globals = (Globals) task.outer.getApplicationContext();
                    globals.languageInfo = ContentJsonParser.parseLanguages(jObj.getJSONArray("data"));

                    // A saved id is kept only when some entry's language_id matches it ignoring
                    // case; otherwise, as when no id is saved, the first language in the list
                    // becomes current.
                    if (globals.getLanguageId() != null) {
                        boolean isOldLangIdExist = false;

                        for (int i = 0; i < globals.languageInfo.size(); i++) {
                            if (globals.getLanguageId().equalsIgnoreCase(globals.languageInfo.get(i).get("language_id"))) {
                                isOldLangIdExist = true;
                                break;
                            }
                        }
                        if (!isOldLangIdExist) {
                            globals.setLanguageId(globals.languageInfo.get(0).get(
                                            "language_id"));
                        }
                    } else {
                        globals.setLanguageId(globals.languageInfo.get(0).get(
                                        "language_id"));

                        Log.d(SplashScreenActivity.logTag, "set LanguageID : " + globals.getLanguageId());
                    }

                    // Finding out which config attributes should be picked up from server
                    String categoryListUrl = (task.outer.getResources()
                                                  .getString(R.string.ServerName)
                                                      + String.format(task.outer
                    .getResources()
					.getString(R.string.URL_CategoryList),
                                                  globals.getLanguageId(),                                 globals.getAppVersion(),                                 Globals.packageName));
                    // The URL template is filled with the language id, app version and package
                    // name, in that order, and appended to ServerName. The handler keeps this
                    // listener so its error path can come back through onResponse.
                    CategoryLoader loader=new CategoryLoader(task.outer,new RemoteConfigHandler(LanguageListListener.this,globals));
                    loader.loadCategories(categoryListUrl);

                } else {
                    // A false result has to carry an error object with an info string; a missing
                    // one throws JSONException and goes to the parsing-problem branch below.
                    JSONObject errorjObj = jObj.getJSONObject("error");

                    // MessageDialog reads its button, title, message and cancelability from this
                    // map, with the flag given as the string "true".
                    HashMap map = new HashMap<>();
                    map.put(MessageDialog.DialogKey.btnPositive, "OK");
                    map.put(MessageDialog.DialogKey.sTitle, "Ooops");
                    map.put(MessageDialog.DialogKey.sMessage, errorjObj.getString("info"));
                    map.put(MessageDialog.DialogKey.isCancelable, "true");
                    new MessageDialog(task.outer, map, MessageDialog.DIALOG_TYPE_INFO);
                    NetworkUtils.showNoInternetDialogIfOffline(task.outer);
                    // The overlay is shown and the loading dialog dismissed so the try-again
                    // button can be reached; it calls fetchLanguageList again.
                    task.outer.overlayLayout.setVisibility(View.VISIBLE);
                    task.outer.dismissLoading();
                }

            } catch (JSONException e) {
                // Covers malformed JSON and a missing result, data or error field, and ends the
                // same way as the other failures.
                e.printStackTrace();
                String text = "Sorry, Parsing problem";
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(task.outer, text, duration);
                toast.show();
                NetworkUtils.showNoInternetDialogIfOffline(task.outer);
                task.outer.overlayLayout.setVisibility(View.VISIBLE);
                task.outer.dismissLoading();
            }

        } else {

            // Reached with the marker sent by LanguageListErrorListener when the request itself
            // fails.
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(
					task.outer,
					"Check your internet connection. May be its not responding..!",
					duration);
            toast.show();
            NetworkUtils.showNoInternetDialogIfOffline(task.outer);
            task.outer.overlayLayout.setVisibility(View.VISIBLE);
            task.outer.dismissLoading();
        }

    }
}
