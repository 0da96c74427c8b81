/*
 * Fetches a video's stream page off the main thread and hands it to StreamParser. The constructor
 * builds the page URL from PlaybackQueue's streamMode and the app's entryMap. It starts the task
 * only when a URL exists and the connectivity check passes. doInBackground downloads the page.
 * onPostExecute wraps the page in JSON and calls the mode's parse method on the shared
 * StreamParser, with this task as its callback.
 */
package app.network.loaders;

import android.content.Context;
import android.os.AsyncTask;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

import org.json.JSONObject;

import parser.StreamParser;
import playback.PlaybackQueue;

public final class StreamUrlTask extends AsyncTask<String, String, String> implements StreamParser.Callback {

	public final Context context;

	public final String  tag = StreamUrlTask.class.getName();

	public final Globals globals;

	public interface StreamTaskCallback {
	}

	/**
	 * Creates a new instance of the stream URL grabber.
	 * 
	 * @param context
	 *            - the activity's context.
	 * @param callback
	 *            - the task's callback.
	 * @param videoID
	 *            - the ID of the the video whose URL will be retrieved.
	 */

	public StreamUrlTask(Context context, StreamTaskCallback callback,
			String videoID, String ownerName) {
		this.context = context;
		globals = (Globals) context.getApplicationContext();
		
		String videoUrl = null;
		
		// Mode 1 and mode 2 build different URLs; any other mode leaves videoUrl null and nothing
		// runs.
		if(PlaybackQueue.getInstance().streamMode == 1){
			
			Log.d(tag, ":::::::::::::::: GDATA parsing ::::::::::::::::::");
		
			 // Mode 1 appends the ID to the configured base URL. When ownerName is not blank, it
			 // tags the "el=embedded" parameter with it, so owner "abc" turns "el=embedded" into
			 // "el=embedded,abc".
			 videoUrl = globals.entryMap.get("get_video_info_url")+videoID;
			
			Log.d(tag, "Owner name : "+ownerName);
			Log.d(tag, "URL befor : "+ videoUrl);
			
			if (ownerName.toString().trim().length() > 0) {
				videoUrl = videoUrl.replace("el=embedded", "el=embedded," + ownerName); 
			}
			
		}
		else if(PlaybackQueue.getInstance().streamMode == 2){
			
			Log.d(tag, ":::::::::::::::: LBDATA parsing ::::::::::::::::::");
			videoUrl = globals.entryMap.get("lb_youtube_url")+videoID;
			
		}
		
		if (videoUrl != null)
		{
			if (!NetworkUtils.showNoInternetDialogIfOffline(context)) {
				return;
			}

			execute(videoUrl);
		}
	}

	@Override
	public String doInBackground(String... params) {

		String result = "";

		// Any download failure, including the IOException raised for an HTTP error status, is
		// caught here and yields "". onPostExecute treats that as no page.
		try {
			Log.d(tag, ""+"URL : " + params[0]);
			result = downloadPage(params[0]);
			Log.d(tag, ""+ ("After getURL"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	@Override
	public void onPreExecute() {
		/* Do nothing */
	}

	@Override
	public void onPostExecute(String result) {
		
		Log.d(tag, ""+("onPostExecute called"));
		
		// No page (null, "" from a failed download, or "error_in_response") is logged and ends
		// the fallback here; JSON errors throw NullPointerException
		// on the main thread.
		if (result == null || result.trim().equalsIgnoreCase("error_in_response")) {
			Log.d(tag, "No stream page: " + result);
			return;
		} else if (result.trim().length() > 0) {
			
			try {
				JSONObject jResult;
				// The whole page travels to the parser as the "html" field of a JSON object, so
				// quotes and control characters in it are escaped by JSONObject.
				jResult = new JSONObject();
				jResult.put("html", result);
				
				
				// streamMode is read again here, so the parser follows the mode at completion
				// rather than at construction. A mode other than 1 or 2 at this point drops the
				// page.
				if(PlaybackQueue.getInstance().streamMode == 1) {
				
					String strResult = jResult.toString();
					
					
					// StreamParser keeps one shared static instance. When it already exists, its
					// static context and callback are pointed at this task, so results go to the
					// newest task.
					if (StreamParser.instance == null) {
						
						// if instance is null, initialize
					    // with this this object
						StreamParser.instance = new StreamParser(context, this);
					}
					else
					{
						StreamParser.context = context;
						StreamParser.callback = this;
						Globals   globals = (Globals) StreamParser.context
								.getApplicationContext();
					}
					
					
					StreamParser.instance.parseGdata(strResult);
							
				}else if(PlaybackQueue.getInstance().streamMode == 2){
				
					// The LB parser also receives the entryMap map key, sent next to the page as
					// "parserString".
					jResult.put("parserString", globals.entryMap.get("lb_stream_map_key"));
					
					String strResult = jResult.toString();
						
					if (StreamParser.instance == null) {
						
						// if instance is null, initialize
					    // with this this object
						StreamParser.instance = new StreamParser(context, this);
					}
					else
					{
						StreamParser.context = context;
						StreamParser.callback = this;
						Globals   globals = (Globals) StreamParser.context
								.getApplicationContext();
					}
					
					
					StreamParser.instance.parseLbdata(strResult);
					
				}
				
			} catch (org.json.JSONException e) {
				e.printStackTrace();
				
				throw null;
			}
			
		}else {
			
			Log.d(tag, "No stream page: " + result);
			return;
				
			}
		
}
	

	public String downloadPage(String url) throws IOException {
		URL link = new URL(url);
		StringBuffer responseContent = null;

		HttpURLConnection conn = null;
		
		conn = (HttpURLConnection) link.openConnection();

		conn.setRequestMethod("GET");

		conn.setRequestProperty(
				"User-Agent",
				"Mozilla/5.0 (iPad; CPU OS 5_1 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko ) Version/5.1 Mobile/9B176 Safari/7534.48.3");
		int responseCode = conn.getResponseCode();
		Log.d(tag, ""+"Response Code : " + responseCode);
		

		// getInputStream throws for HTTP error statuses, and the exception propagates to
		// doInBackground.
		BufferedReader br = new BufferedReader(new InputStreamReader(
				conn.getInputStream()));
		
		
		String line;
		responseContent = new StringBuffer();
		
		
		// readLine drops line terminators, so lines are joined with no separator: "a\nb" comes
		// back as "ab".
		while ((line = br.readLine()) != null) {
			
			responseContent.append(line);
		}
		br.close();
		
		return responseContent.toString();
	}

	@Override
	public void onParseFinished() {
		
	}

	
}
