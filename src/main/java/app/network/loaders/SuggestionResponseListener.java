/*
 * Parses a suggestion response into rows of the fetcher's cursor and passes that cursor to the
 * fetcher's callback. Rows are added in response order, each with its index as _ID and the
 * suggestion text, prefix-stripped and trimmed when it matches the fetcher's prefix.
 */
package app.network.loaders;

import com.android.volley.Response;

import android.database.MatrixCursor;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public final class SuggestionResponseListener implements Response.Listener<String> {
        public final SuggestionFetcher fetcher;
        public final String url;


        public SuggestionResponseListener(SuggestionFetcher fetcher, String url) {
                this.fetcher = fetcher;
                this.url = url;
        }
        @Override
        public final void onResponse(String response) {
               		
					Log.d(fetcher.tag, "" + ("API : " + url.toString().trim()));
                        Log.d(fetcher.tag, "" + ("API response : " + response.toString().trim()));
                
                        if (!response.trim().equalsIgnoreCase(
                                        "error_in_response")) {
                                        
                                        try {
                                                JSONArray json = new JSONArray(response.trim());
                                                
                                                // Expects a top-level array whose element 1 is an
                                                // array of arrays, each holding the suggestion at
                                                // index 0. For example, ["q",[["qa"],["qb"]]] gives
                                                // rows (0,"qa") and (1,"qb").
                                                JSONArray arrayItems = json.getJSONArray(1);
                                                int itemCount = arrayItems.length();
                                                JSONArray item;
												// A single array is filled and passed to addRow for
												// each item, with row[0] set to the item index as a
												// string.
												String[] row = new String[2];// Needed to add rows
                                                for (int i = 0; i < itemCount; i++) {
                                                        item = arrayItems.getJSONArray(i);

														row[0] = Integer.toString(i);
														
												
														String suggestion = item.getString(0);
													

														Log.d(fetcher.tag, "B: " + suggestion);
														
														if (suggestion.startsWith(fetcher.prefixToStrip)) {
															suggestion = suggestion.substring(
																	fetcher.prefixLength)
																	.toString().trim();
														}
														
														Log.d(fetcher.tag, "A: " + suggestion);
														
														row[1] = suggestion;
														fetcher.cursor.addRow(row);
                                                }
                                                
                                        } catch (JSONException e) {

                                                // A parse error keeps any rows added before it and
                                                // still falls through to the callback below.
                                                e.printStackTrace();
                                        }

                        }

                        // The callback also runs for an "error_in_response" body, so that body
                        // yields a cursor with no rows added.
                        if (fetcher.callback != null) {
                                fetcher.callback.onSuggestionsReady(fetcher.cursor);
                        } else {
                                Log.d(fetcher.tag, "YoutubeSuggestion listener == null");
                        }

        }
}
