/*
 * Wraps one decoded reply: the VideoItem list under data, video_count as text, and a boxed result
 * flag that stays null when absent.
 */
package app.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VideoResponse {
	
	@SerializedName("data")
	@Expose
	private List<VideoItem> data;

	@SerializedName("video_count")
	@Expose
	private String videoCount;

	@SerializedName("result")
	@Expose
	private Boolean result;

	public final List<VideoItem> getData() {
		return data;
	}

	public final String getVideoCount() {
		return videoCount;
	}

	public final Boolean getResult() {
		return result;
	}
}
