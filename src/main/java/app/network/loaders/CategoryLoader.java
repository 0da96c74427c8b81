/*
 * Fetches category data with one Volley GET and reports it through CategoryCallback.
 * loadCategories shows a loading HUD and queues the request on the application's queue. Two
 * anonymous listeners then dismiss that HUD and either parse the JSON into category, featured and
 * app-setting parts, show a toast, or report the failure. The HUD reference is a field shared
 * between loadCategories and those listeners, and each call replaces it.
 */
package app.network.loaders;

import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import android.util.Log;

import mobile.indiatvshowz.utility.Globals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

import app.support.ProgressHud;

public final class CategoryLoader {

    public final String tag = CategoryLoader.class.getName();
    public final CategoryCallback listener;
    public ProgressHud progressDialog;
    public final Globals app;
    public final Context context;

    public CategoryLoader(FragmentActivity context, CategoryCallback callback) {
        this.context = context;
        this.listener = callback;
        // The application object must be a Globals, since its request queue carries the request
        // this loader makes.
        app = (Globals) context.getApplicationContext();
    }

    public final void loadCategories(String categoryUrl) {

        // This is set before queueing so that the listeners, which run later, can dismiss it.
        progressDialog = ProgressHud.showLoading(context);
        final String url = categoryUrl;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(tag, "API : " + url.toString().trim());
                Log.d(tag, "API response : " + response.toString().trim());

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A body equal to this sentinel, compared after trimming and ignoring case, gets
                // only a toast, and the listener is not called.
                if (response.trim().equalsIgnoreCase("error_in_response")) {
                    Toast.makeText(context, "Check your internet connection. May be its not responding..!", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        JSONObject jobj = new JSONObject(response.trim());
                        // Any result other than "true", in any letter case, takes the error
                        // branch. A missing result key throws and lands in the catch below, as
                        // does a missing data, category, featured or app_setting member.
                        if (jobj.getString("result").equalsIgnoreCase("true")) {
                            JSONArray categories = null;
                            JSONArray featured = null;
                            JSONObject appSetting = null;
                            JSONObject data = jobj.getJSONObject("data");
                            categories = data.getJSONArray("category");
                            featured = data.getJSONArray("featured");
                            appSetting = data.getJSONObject("app_setting");
                            listener.onCategories(categories, featured, appSetting);
                        } else {
                            JSONObject error = jobj.getJSONObject("error");
                            // onError may itself throw JSONException, which the catch below treats
                            // as a parsing problem.
                            listener.onError(error);
                        }
                    } catch (JSONException e) {
                        // Any JSON failure, from parsing or from the callback, ends with a short
                        // toast and no callback.
                        Log.d(tag, "Getcat -- check error " + e.getMessage());
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(context, "Sorry, Parsing problem", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley failure reaches here, such as a timeout after the retry policy or a
                // network or HTTP error. onFailure does nothing unless it is overridden.
                progressDialog.dismiss();
                Toast.makeText(context, "Check your internet connection. May be its not responding..!", Toast.LENGTH_LONG).show();
                listener.onFailure();
            }

        });

        // This gives a 15-second initial timeout with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        app.addToRequestQueue(request);
    }

    /**
     * Receives the categories, featured entries and app settings, or the server's error object.
     */
    public interface CategoryCallback {
        void onCategories(JSONArray categories, JSONArray featured, JSONObject appSetting);

        void onError(JSONObject error) throws JSONException;

        /** The request failed (no network, a server error, a timeout); nothing more by default. */
        default void onFailure() {
        }
    }

}
