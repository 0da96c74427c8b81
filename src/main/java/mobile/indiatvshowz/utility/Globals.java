package mobile.indiatvshowz.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.e1_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.u_2;

import app.ads.AdHolder;
import ads.AdShowCallback;

import com.google.android.gms.internal.ads.eq;
import com.google.android.gms.internal.ads.q2_2;
import com.google.android.gms.internal.ads.rr;
import com.google.android.gms.internal.ads.rz;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import featured.VideoInfo;

import callbacks.AdCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.internetreceiver.ConnectivityReceiver;

import ads.client.s2_2;
import ads.client.t2_2;
import ads.client.t_2;
import ads.client.u2_2;
import ads.client.v2_2;

import s2.o_2;

import t2.i_2;
import t2.k_2;

import app.parcel.l_2;

/**
 * Application subclass holding app-wide state plus static helpers for favorites, playlists stored
 * as Gson JSON in SharedPreferences, and fragment transactions.
 */
public class Globals extends Application {

    public static String logTag;
    public Globals instance;
    public static String versionName;
    public o_2 requestQueue;
    public SharedPreferences.Editor editor;
    public boolean flag;
    public HashMap<String, String> entryMap;
    public ArrayList<HashMap<String, String>> entryList;
    public ArrayList<HashMap<String, String>> nameList;
    public SharedPreferences prefs;

    /**
     * Replaces the fragment in idRes and pushes the change onto the back stack, so back restores
     * the previous fragment.
     */
    public static void replaceFragment(j0_2 fragmentManager, int idRes, androidx.fragment.app.o_2 fragment) {
        fragmentManager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.f = 4097;
        transaction.d(idRes, fragment);
        // Adding to the back stack is refused when the transaction disallows it, so this throws
        // rather than silently committing without history.
        if (!transaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.g = true;
        transaction.i = null;
        transaction.f();
    }

    /**
     * Favorites are stored per type under the key e1_2.e(type); a missing key decodes an empty
     * JSON list, so the result is never null.
     */
    public static ArrayList loadFavorites(u_2 activity, int type) {
        SharedPreferences sharedPrefs = activity.getSharedPreferences("Favorites", 0);
        Gson gson = new Gson();
        Type type_ = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        ArrayList<Integer> list = gson.fromJson(sharedPrefs.getString(e1_2.e(type), gson.toJson(new ArrayList<Integer>(), type_)), type_);
        q2_2.c(logTag, "Fetched Result Count :" + list.size() + ":: Result Type :" + e1_2.e(type));
        return list;
    }

    public static void saveFavorites(u_2 activity, int type, ArrayList ids) {
        SharedPreferences sharedPrefs = activity.getSharedPreferences("Favorites", 0);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(ids, new TypeToken<ArrayList<Integer>>() {
        }.getType());
        editor.putString(e1_2.e(type), json);
        // commit writes synchronously, so a following loadFavorites sees the new list.
        editor.commit();
    }

    /**
     * Calls onFinished at once when no ad is cached; while one is showing, nothing is called here
     * and the callback is left to the active show.
     */
    public static void showAppOpenAd(SplashScreenActivity activity, final AdCallback appAdCallback) {

        if (AdHolder.instance == null) {
            AdHolder.instance = new AdHolder();
        }
        AdHolder adHolder = AdHolder.instance;

        if (adHolder.loading) {
            q2_2.c(adHolder.tag, " showAdIfAvailable: ");
        } else if (adHolder.ad == null) {
            q2_2.c(adHolder.tag, " show If not Available: ");
            appAdCallback.onFinished();
        } else {
            adHolder.ad.c(new AdShowCallback(adHolder, appAdCallback));
            // Marked before d(activity) so a second call during display does not show the same ad
            // twice.
            adHolder.loading = true;
            adHolder.ad.d(activity);
        }
    }

    /**
     * Lazily creates the queue on the first request, then registers the request, gives it an
     * increasing sequence number and routes it by the H flag to one of two queues.
     */
    public final void addToRequestQueue(i_2 request) {
        if (this.requestQueue == null) {
            o_2 queue = k_2.a(this.getApplicationContext());
            this.requestQueue = queue;
        }

        o_2 currentQueue = this.requestQueue;

        currentQueue.getClass();
        request.G = currentQueue;

        synchronized (currentQueue.b) {
            currentQueue.b.add(request);
        }

        request.F = currentQueue.a.incrementAndGet();
        request.c("add-to-queue");

        currentQueue.a(request, 0);
        if (!request.H) {
            currentQueue.d.add(request);
        } else {
            currentQueue.c.add(request);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;

        this.getApplicationContext().registerReceiver(new ConnectivityReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        GlobalsInitCallback initCallback = new GlobalsInitCallback();

        v2_2 adsManager = v2_2.c();
        Object lock = adsManager.a;
        // Callbacks registered during an initialization already under way are queued and run when
        // it ends; if it has ended, only b() runs and no new setup starts.
        synchronized (lock) {
            if (adsManager.c) {
                adsManager.b.add(initCallback);
                return;
            }

            if (adsManager.d) {
                adsManager.b();
                return;
            }

            adsManager.c = true;
            adsManager.b.add(initCallback);
        }

        synchronized (adsManager.e) {
            try {
                adsManager.a(this);
                adsManager.f.u1(new u2_2(adsManager));
                adsManager.f.y1(new rz());
                adsManager.g.getClass();
                adsManager.g.getClass();
            } catch (RemoteException e) {
                l_2.h("MobileAdsSettingManager initialization failed", e);
            }

            eq.a(this);
            // The feature flags pick where initialization runs: one background executor, another,
            // or the calling main thread as the fallback.
            if ((Boolean) rr.a.d() &&
                ((Boolean) t_2.d.c.a(eq.ja))) {
                l_2.b("Initializing on bg thread");
                u4.c_2.a.execute(new s2_2(adsManager, this));
            } else if ((Boolean) rr.b.d() &&
                       ((Boolean) t_2.d.c.a(eq.ja))) {
                u4.c_2.b.execute(new t2_2(adsManager, this));
            } else {
                l_2.b("Initializing on calling thread");
                adsManager.e(this);
            }
        }

    }

    /**
     * versionName must parse as a plain double; a name like 1.2.3 throws NumberFormatException,
     * which is not caught. A missing package gives 1.1.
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
     * Caches a single editor, so every setter here writes into the same pending edit batch.
     */
    public final SharedPreferences.Editor getEditor() {
        SharedPreferences.Editor current = this.editor;
        if (current == null) {
            current = this.getPrefs().edit();
        }
        this.editor = current;
        return this.editor;
    }

    public final String getLanguageId() {
        // Returns null when no language has been chosen yet.
        return this.getPrefs().getString("language_id", null);
    }

    public final SharedPreferences getPrefs() {
        SharedPreferences current = this.prefs;
        if (current == null) {
            current = this.getSharedPreferences("secrets", 0);
        }
        this.prefs = current;
        return this.prefs;
    }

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

    public final void showCustomToast(Activity activity, String message) {
        View view = activity.getLayoutInflater().inflate(R.layout.toast_custom_layout, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        Toast toast = new Toast(this.getApplicationContext());
        toast.setGravity(17, 0, 0);
        toast.setDuration(0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Null or empty input gives "", never null. Only the first character changes, so "abc" gives
     * "Abc" and "Abc" is returned unchanged.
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
     * Each element must be a HashMap, or the cast throws ClassCastException.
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
     * Playlist contents and playlist names sit under two separate keys in the "Playlist" file, so
     * callers must save both to keep them matched.
     */
    public static ArrayList loadPlaylistEntries(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Playlist", 0);
        Gson gson = new Gson();
        Type type_ = new TypeToken<ArrayList<Pair<String, ArrayList<HashMap<String, String>>>>>() {
        }.getType();
        ArrayList<Pair<String, ArrayList<HashMap<String, String>>>> list = gson.fromJson(sharedPrefs.getString("Playlist_item_entry", gson.toJson(new ArrayList<Pair<String, ArrayList<HashMap<String, String>>>>(), type_)), type_);
        q2_2.c(logTag, "Fetched Result Count :" + list.size());
        return list;
    }

    public static ArrayList loadPlaylistNames(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Playlist", 0);
        Gson gson = new Gson();
        Type type_ = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> list = gson.fromJson(sharedPrefs.getString("Playlist_item_names", gson.toJson(new ArrayList<String>(), type_)), type_);
        q2_2.c(logTag, "Fetched Result Count :" + list.size());
        return list;
    }

    public static void hideKeyboard(Activity activity) {
        try {
            // Any failure, such as no focused view, is logged and ignored rather than crashing the
            // caller.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            View view = activity.getCurrentFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
        } catch (Exception e) {
            q2_2.c(logTag, "not able to hide keyboard.");
        }

    }

    public static boolean savePlaylistEntries(Context context, ArrayList ids) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Playlist", 0);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(ids, new TypeToken<ArrayList<Pair<String, ArrayList<HashMap<String, String>>>>>() {
        }.getType());
        editor.putString("Playlist_item_entry", json);
        return editor.commit();
    }

    public static boolean savePlaylistNames(Context context, ArrayList ids) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("Playlist", 0);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(ids, new TypeToken<ArrayList<String>>() {
        }.getType());
        editor.putString("Playlist_item_names", json);
        return editor.commit();
    }

    public static void lockScreenOrientation(Activity activity) {
        int orientation;
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            // On API 26 the orientation is left unchanged for both phones and tablets.
            if (Build.VERSION.SDK_INT == 26) {
                return;
            }

            // Tablets lock to a landscape mode and phones to a portrait mode.
            orientation = 6;
        } else {
            if (Build.VERSION.SDK_INT == 26) {
                return;
            }

            orientation = 7;
        }

        activity.setRequestedOrientation(orientation);
    }


}
