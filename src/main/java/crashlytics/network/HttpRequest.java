/*
 * Performs one GET request and returns its body text and status code. buildUrl merges the
 * URL-encoded query parameters into the base URL. execute then opens the connection with
 * ten-second timeouts, adds the stored headers, and reads the body as UTF-8. The stream is closed
 * and the connection dropped on both success and failure.
 */
package crashlytics.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import java.net.HttpURLConnection;

public final class HttpRequest {
    public final String url;
    /**
     * Keys are sent as given, and only the values are URL-encoded.
     */
    public final Map<String, String> queryParams;
    /**
     * Starts empty, and each entry is added as a request property before connecting.
     */
    public final HashMap headers;

    public HttpRequest(String requestUrl, HashMap params) {
        url = requestUrl;
        queryParams = params;
        headers = new HashMap();
    }



    // Appends the URL-encoded query parameters; null values are sent as empty strings.
    public static String buildUrl(String url, Map params) throws UnsupportedEncodingException {
        // An empty map returns the URL unchanged.
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        // The first pair has no leading separator: for a=1 and b=x y the query becomes a=1&b=x+y,
        // in the map's iteration order.
        Map.Entry entry = (Map.Entry) it.next();
        sb.append((String) entry.getKey());
        sb.append("=");
        sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            sb.append("&");
            sb.append((String) next.getKey());
            sb.append("=");
            sb.append(next.getValue() != null ? URLEncoder.encode((String) next.getValue(), "UTF-8") : "");
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        }
        // A base of /p gives /p?a=1, /p?x=2 gives /p?x=2&a=1, and /p?x=2& also gives /p?x=2&a=1,
        // without a doubled separator.
        if (!url.contains("?")) {
            return url + "?" + query;
        }
        if (!url.endsWith("&")) {
            query = "&".concat(query);
        }
        return url + query;
    }

    public final HttpResponse execute() throws IOException {
        String body = null;
        InputStream inputStream = null;
        HttpURLConnection httpsURLConnection = null;
        int responseCode;

        try {
            String buildUrl = buildUrl(url, queryParams);
            String message = "GET Request URL: " + buildUrl;
            // The full URL, parameters included, is logged only when verbose logging is enabled
            // for the FirebaseCrashlytics tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            httpsURLConnection = (HttpURLConnection) new URL(buildUrl).openConnection();
            // Both timeouts are 10000 ms, so a stalled connection fails the call with an
            // IOException after about ten seconds.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            // HttpURLConnection throws here for status 400 and above, so such responses leave
            // through the catch block and their code is never returned.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads 8192-char chunks until end of stream, appending only the count actually
                // read each time.
                char[] cArr = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(cArr);
                    if (read == -1) {
                        break;
                    }
                    sb.append(cArr, 0, read);
                }
                body = sb.toString();
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        // body is null only when no input stream was returned.
        return new HttpResponse(body, responseCode);
    }

}
