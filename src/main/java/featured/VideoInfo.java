/*
 * Wraps one video's string fields, such as video_title, duration and thumb_url, in a map.
 */
package featured;

import java.util.HashMap;

public final class VideoInfo
{
	public VideoInfo() {}

	public VideoInfo( HashMap<String, String> data)
	{
		this.data = data;
	}

	public HashMap<String, String> data;
}
