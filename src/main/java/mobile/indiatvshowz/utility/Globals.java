/*
 * Application class that holds app-wide state and helpers. On start it stores itself in instance,
 * listens for connectivity changes and starts the Mobile Ads SDK. Settings live in the "secrets"
 * preferences behind lazily created prefs and editor fields. Favorites and playlists are stored as
 * Gson JSON strings in separate "Favorites" and "Playlist" preference files, through static load
 * and save pairs that share keys and type tokens. Other statics handle fragment swaps, the
 * app-open ad, toasts, the keyboard and orientation.
 */
package mobile.indiatvshowz.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AdHolder;
import ads.AdShowCallback;

import android.util.Log;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import featured.VideoInfo;

import app.callbacks.AdCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.internetreceiver.ConnectivityReceiver;

public class Globals extends Application {

    public static String logTag;
    public Globals instance;
    public static String versionName;
    public RequestQueue requestQueue;
    public SharedPreferences.Editor editor;
    public boolean flag;
    public HashMap<String, String> entryMap;
    public ArrayList<HashMap<String, String>> entryList;
    public ArrayList<HashMap<String, String>> categoryList;
    public SharedPreferences prefs;
    public static String packageName;
    public ArrayList<HashMap<String, String>> languageInfo;
    public ArrayList<HashMap<String, String>> categoryInfo;
    public Object selectedCategory;
    public Object selectedChannel;
    public Object selectedVideo;

    /**
     * Adds the swap to the back stack, so a later popBackStack, as in PlaylistActivity's back
     * handling, restores the replaced fragment.
     */
    public static void replaceFragment(FragmentManager fragmentManager, int idRes, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(idRes, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Favorites are stored per type under the key "fav_" + type; a missing key decodes an empty
     * JSON list, so the result is never null.
     */
    public static ArrayList loadFavorites(Context context, int type) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Favorites", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type_ = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        ArrayList<Integer> list = gson.fromJson(sharedPrefs.getString("fav_" + type, gson.toJson(new ArrayList<Integer>(), type_)), type_);
        Log.d(logTag, "Fetched Result Count :" + list.size() + ":: Result Type :" + type);
        return list;
    }

    /**
     * Writes the same "fav_" + type key that loadFavorites reads, e.g. type 2 writes "fav_2";
     * commit writes synchronously.
     */
    public static void saveFavorites(Context context, int type, ArrayList ids) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Favorites", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(ids, new TypeToken<ArrayList<Integer>>() {
        }.getType());
        editor.putString("fav_" + type, json);
        editor.commit();
    }

    /**
     * Calls onComplete at once when no ad is cached; while one is showing, nothing is called here
     * and the callback is left to the active show.
     */
    public static void showAppOpenAd(SplashScreenActivity activity, final AdCallback appAdCallback) {

        // The holder is created on the first call, so later calls see the same ad and loading
        // flag.
        if (AdHolder.instance == null) {
            AdHolder.instance = new AdHolder();
        }
        AdHolder adHolder = AdHolder.instance;

        if (adHolder.loading) {
            Log.d(adHolder.tag, " showAdIfAvailable: ");
        } else if (adHolder.ad == null) {
            Log.d(adHolder.tag, " show If not Available: ");
            appAdCallback.onComplete();
        } else {
            adHolder.ad.setFullScreenContentCallback(new AdShowCallback(adHolder, appAdCallback));
            // Marked before show(activity) so a second call during display does not show the same ad
            // twice.
            adHolder.loading = true;
            adHolder.ad.show(activity);
        }
    }

    /**
     * Lazily creates the queue on the first request, then adds the request to it.
     */
    public final void addToRequestQueue(Request request) {
        if (this.requestQueue == null) {
            RequestQueue queue = Volley.newRequestQueue(this.getApplicationContext());
            this.requestQueue = queue;
        }

        this.requestQueue.add(request);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // getAppVersion reads instance, so it works only after this assignment.
        instance = this;

        // Registered on the application context, so the receiver is bound to the application
        // rather than to any activity.
        this.getApplicationContext().registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        GlobalsInitCallback initCallback = new GlobalsInitCallback();

        // GlobalsInitCallback ignores the completion status, so no startup step waits for the ads
        // SDK.
        MobileAds.initialize(this, initCallback);
    }

    /**
     * Parses versionName as a double, e.g. "2.5" gives 2.5; if the package lookup fails it returns
     * 1.1 instead.
     */
    public final double getAppVersion() {
        double version;
        try {
            version = Double.parseDouble(instance.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = 1.1;
        }
        return version;
    }

    /**
     * Creates the editor once and caches it, so every setter below stages its change in the same
     * editor before committing.
     */
    public final SharedPreferences.Editor getEditor() {
        SharedPreferences.Editor current = this.editor;
        if (current == null) {
            current = this.getPrefs().edit();
        }
        this.editor = current;
        return this.editor;
    }

    /**
     * Returns null until setLanguageId has stored a value.
     */
    public final String getLanguageId() {
        return this.getPrefs().getString("language_id", null);
    }

    public final SharedPreferences getPrefs() {
        SharedPreferences current = this.prefs;
        if (current == null) {
            current = this.getSharedPreferences("secrets", Context.MODE_PRIVATE);
        }
        this.prefs = current;
        return this.prefs;
    }

    /**
     * getEditor hands back the cached editor, so this commit applies the put made just before it.
     */
    public final void setLanguageId(String languageId) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putString("language_id", languageId);
        this.getEditor().commit();
    }

    public final void setNotificationEnabled(boolean enabled) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putBoolean("isNotificationON", enabled);
        this.getEditor().commit();
    }

    /**
     * The layout is inflated from the given activity, but the Toast itself is built on the
     * application context; it shows centered for the short duration.
     */
    public final void showCustomToast(Activity activity, String message) {
        View view = activity.getLayoutInflater().inflate(R.layout.toast_custom_layout, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        Toast toast = new Toast(this.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Upper-cases only the first character, e.g. "news" gives "News" and "News" comes back
     * unchanged; null or empty gives "".
     */
    public static String capitalize(String string) {
        if (string != null && string.length() != 0) {
            final char first = string.charAt(0);
            final String result = Character.isUpperCase(first) ? string : Character.toUpperCase(first) + string.substring(1);
            return result;
        } else {
            return "";
        }
    }

    /**
     * Each element must be a HashMap; each one is wrapped in a VideoInfo in the same order, and an
     * empty list gives an empty result.
     */
    public static ArrayList toPlaylistItems(ArrayList arrayList) {

        Iterator iterator = arrayList.iterator();

        ArrayList ret = new ArrayList();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            HashMap map = (HashMap) item;
            ret.add(new VideoInfo(map));
        }

        return ret;
    }

    /**
     * Reads the "Playlist_item_entry" key written by savePlaylistEntries; a missing key decodes an
     * empty JSON list, so the result is not null.
     */
    public static ArrayList loadPlaylistEntries(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Playlist", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type_ = new TypeToken<ArrayList<Pair<String, ArrayList<HashMap<String, String>>>>>() {
        }.getType();
        ArrayList<Pair<String, ArrayList<HashMap<String, String>>>> list = gson.fromJson(sharedPrefs.getString("Playlist_item_entry", gson.toJson(new ArrayList<Pair<String, ArrayList<HashMap<String, String>>>>(), type_)), type_);
        Log.d(logTag, "Fetched Result Count :" + list.size());
        return list;
    }

    /**
     * Counterpart of savePlaylistNames on the "Playlist_item_names" key; a missing key likewise
     * gives an empty list.
     */
    public static ArrayList loadPlaylistNames(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Playlist", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type_ = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> list = gson.fromJson(sharedPrefs.getString("Playlist_item_names", gson.toJson(new ArrayList<String>(), type_)), type_);
        Log.d(logTag, "Fetched Result Count :" + list.size());
        return list;
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            // getCurrentFocus is null when no view has focus; the exception that follows is caught
            // below and only logged.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.d(logTag, "not able to hide keyboard.");
        }

    }

    /**
     * Returns the result of commit, which is true when the JSON was written to storage.
     */
    public static boolean savePlaylistEntries(Context context, ArrayList entries) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Playlist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(entries, new TypeToken<ArrayList<Pair<String, ArrayList<HashMap<String, String>>>>>() {
        }.getType());
        editor.putString("Playlist_item_entry", json);
        return editor.commit();
    }

    /**
     * Names and entries use separate keys and are saved by separate calls, so a caller changing a
     * playlist saves both.
     */
    public static boolean savePlaylistNames(Context context, ArrayList names) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Playlist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(names, new TypeToken<ArrayList<String>>() {
        }.getType());
        editor.putString("Playlist_item_names", json);
        return editor.commit();
    }

    /**
     * Chooses sensor landscape on tablets and sensor portrait on phones, based on the isTablet
     * resource; on API level 26 exactly, both branches return without changing the orientation.
     */
    public static void lockScreenOrientation(Activity activity) {
        int orientation;
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                return;
            }

            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                return;
            }

            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        activity.setRequestedOrientation(orientation);
    }


}
