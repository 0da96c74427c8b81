/*
 * Handles the second response of a related-video load, turning its JSON into a VideoInfo list for
 * the fetcher's callback. It reads the fetcher's context, callback, showErrors and the
 * nextPageToken that VideoIdsResponseListener stored. Each non-null body leads to one onSuccess or
 * onError call, unless an exception other than JSONException escapes.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.widget.Toast;

import android.util.Log;

import featured.VideoInfo;

import java.util.ArrayList;

import mobile.indiatvshowz.http.ContentJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedVideosResponseListener implements Response.Listener<String> {
        public final RelatedVideoFetcher fetcher;
        public final String url;

        public RelatedVideosResponseListener(RelatedVideoFetcher fetcher, String url) {
                this.fetcher = fetcher;
                this.url = url;
        }

        @Override
        public final void onResponse(String response) {
                if (response != null) {
					String apiResponse = "API response : "+ response.trim();
                        Log.d(fetcher.tag, "" + ("API : " + url.toString().trim()));
                       
					
						 Log.d(fetcher.tag, "" + apiResponse);

						 // An "error_in_response" body only toasts, when showErrors is set, and
						 // then reports onError(null), as a failed request does.
						 if (!response.trim().equalsIgnoreCase(
								"error_in_response")) {
							
							try {
                                JSONObject jsonObject = new JSONObject(response.trim());


                                String nextPageToken = "";
                                ArrayList<VideoInfo> list;

                                // Two body shapes are accepted: a wrapper with "result" and
                                // "data", or a YouTube response with "items". Only the items path
                                // forwards the stored page token, so wrapper results always report
                                // an empty token.
                                if(jsonObject.has("result")) {
                                        Log.d(fetcher.tag, "normal parsing");
                                        String result = jsonObject.getString("result");
                                        // A result other than "true" (in any case) reports
                                        // error.info. If that object or field is missing, the
                                        // getter throws and the catch below reports the generic
                                        // server message instead.
                                        if (!result.equalsIgnoreCase("true")) {
                                                fetcher.callback.onError(jsonObject.getJSONObject("error").getString("info"));
                                                return;
                                        }

                                        JSONArray jsonArrayItems = jsonObject.getJSONArray("data");
                                        list = ContentJsonParser.parseYoutubeVideos(fetcher.context, jsonArrayItems);
                                }else
                                {
                                        Log.d(fetcher.tag, "Youtube parsing");
                                        JSONArray jsonArrayItems = jsonObject.getJSONArray("items");
                                        list = ContentJsonParser.parseYoutubePlaylistItems(fetcher.context, jsonArrayItems);
                                        nextPageToken = fetcher.nextPageToken;
                                }

                                        fetcher.callback.onSuccess(nextPageToken, list);
                        } catch (JSONException e) {
								
								// Malformed JSON, or a missing "data" or "items" array, ends here
								// and is reported with a fixed message rather than null.
								Log.d(fetcher.tag, "GetVideoList --  check error "+e.toString());
                                               
                                e.printStackTrace();

                                fetcher.callback.onError("There is a problem on server.");
                        }
							
                        
                        }else{
							
							if (fetcher.showErrors)	{
					    Toast.makeText(fetcher.context,
                                "Check your internet connection. May be its not responding..!",
                                Toast.LENGTH_LONG).show();	
									
				}
						fetcher.callback.onError(null);
						
						}
					
					
                } else {
                        // A null body is only logged, so the caller receives neither onSuccess nor
                        // onError.
                        Log.d(fetcher.tag, "Related Result is null");
                }

        }
}
