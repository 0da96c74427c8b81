package parser;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the stream page StreamUrlTask downloaded, given as {"html": page} (plus "parserString", the
 * stream-map key, in the second mode), and tells the callback when it is done. The page is kept in
 * {@link #page}; no stream URL is taken from it, as the player plays through the YouTube view.
 */
public final class StreamParser {
    public static StreamParser instance;
    /**
     * These are static, so each new StreamParser replaces the context and callback for every
     * instance.
     */
    public static Context context;
    public static Callback callback;
    public String page;

    public interface Callback {
        void onParseFinished();
    }

    public StreamParser(Context context, Callback callback) {
        StreamParser.context = context;
        StreamParser.callback = callback;
    }

    /**
     * Both modes are read the same way.
     */
    public void parseGdata(String json) {
        parse(json);
    }

    public void parseLbdata(String json) {
        parse(json);
    }

    private void parse(String json) {
        try {
            page = new JSONObject(json).getString("html");
        } catch (JSONException e) {
            // Missing or malformed JSON gives a null page, and the callback still fires.
            page = null;
        }
        callback.onParseFinished();
    }
}
