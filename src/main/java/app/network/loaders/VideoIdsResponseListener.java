/*
 * Handles the first response of a related-video load and queues the second request. A YouTube list
 * body yields a page token, stored on the fetcher, and video IDs that are built into a details
 * URL. A body with a "result" key makes the original URL be fetched again. Either way, the second
 * response is parsed by RelatedVideosResponseListener, and each early exit reports onError(null)
 * to the fetcher's callback.
 */
package app.network.loaders;

import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

import android.widget.Toast;

import android.util.Log;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.ContentJsonParser;
import mobile.indiatvshowz.utility.Globals;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoIdsResponseListener implements Response.Listener<String> {
        public final RelatedVideoFetcher fetcher;
        public final String[] urls;

        public VideoIdsResponseListener(RelatedVideoFetcher fetcher, String[] urls) {
                this.fetcher = fetcher;
                this.urls = urls;
        }

        @Override
        public final void onResponse(String response) {
                // The literal "error_in_response" marks a failed fetch; both it and null end here
                // with onError(null) and no toast.
                if (response != null && !response.trim().equalsIgnoreCase("error_in_response")) {
                        String nextUrl;
                        String videoIds;
                        try {
                                Log.d("MACYMIND", "response : " + response);
                                JSONObject jsonObject = new JSONObject(response.trim());
                                // A "result" key marks the wrapper format that
                                // RelatedVideosResponseListener parses directly; any other object
                                // is treated as a YouTube list.
                                if (!jsonObject.has("result")) {
                                        Log.d("MACYMIND", "OPT 1 : ");
                                        Log.d(fetcher.tag, "youtube ID list parsing");

                                        // The token is reset first, so a page without one never
                                        // carries the previous page's token into
                                        // RelatedVideosResponseListener.
                                        fetcher.nextPageToken = "";

                                        if (jsonObject.has("nextPageToken")) {
                                                fetcher.nextPageToken = jsonObject.getString("nextPageToken");
                                        }
                                        Log.d("LIMINAL", "parse value of nextPageToken : " + fetcher.nextPageToken);

                                        // totalResults is read as a string and then parsed. A
                                        // value of "0" or a negative count ends the load with
                                        // onError and a "No videos found" toast before any ID
                                        // extraction.
                                        if (Integer.parseInt(
                                                jsonObject.getJSONObject("pageInfo").
                                                        getString("totalResults")) <= 0) {
                                                fetcher.callback.onError(null);
                                                Toast.makeText(fetcher.context, "No videos found", Toast.LENGTH_SHORT).show();
                                                return;
                                        }


                                        videoIds = ContentJsonParser.extractVideoIds(jsonObject.getJSONArray("items"));
                                        // An empty ID list toasts and reports onError(null), since the
                                        // caller gets no result at all.
                                        if (videoIds == null || videoIds.isEmpty())
                                        {
                                                fetcher.callback.onError(null);
                                                Toast.makeText(fetcher.context, "No videos found", Toast.LENGTH_SHORT).show();
                                                return;
                                        }
Log.d("LIMINAL", " cloud url - " + fetcher.context.getString(R.string.youtube_get_video_detail_api));
Log.d("LIMINAL", " cloud Ids - " + videoIds);
Log.d("LIMINAL", " cloud apikey - " + ((Globals) fetcher.context.getApplicationContext()).entryMap.get("android_youtube_api_key"));
                                        // The details URL format takes the ID list first and the
                                        // entryMap API key second.
                                        nextUrl = String.format(fetcher.context.getString(R.string.youtube_get_video_detail_api), videoIds, ((Globals) fetcher.context.getApplicationContext()).entryMap.get("android_youtube_api_key"));
                                        Log.d("LIMINAL", "new_URL : " + nextUrl);

                                } else {
                                        Log.d("MACYMIND", "OPT 2 : ");
                                        // The wrapper path requests urls[0] a second time and
                                        // leaves fetcher.nextPageToken at its previous value.
                                        nextUrl = urls[0];
                                }
                                StringRequest request = new StringRequest(Request.Method.GET, nextUrl, new RelatedVideosResponseListener(fetcher, nextUrl), new VideoIdsErrorListener(fetcher, urls));
                                // Sets a 15000 ms timeout; errors from this second request go to
                                // VideoIdsErrorListener, as the first request's do.
                                request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                fetcher.globals.addToRequestQueue(request);
                        } catch (JSONException e) {
                                // JSON errors in this first body, including a missing pageInfo or
                                // items, end with onError(null) and the same toast as an empty
                                // result.
                                fetcher.callback.onError(null);
                                Toast.makeText(fetcher.context, "No videos found", Toast.LENGTH_SHORT).show();
                                Log.d("MACYMIND", "exception : " + e.getMessage());
                                e.printStackTrace();
                        }
                }
                else {
                        fetcher.callback.onError(null);
                }
        }
}
