/*
 * Holds one video entry that Gson fills from the JSON keys named in each @SerializedName. Every
 * field, counts and duration included, is a String with no setter. Callers read the fields only
 * through the getters.
 */
package app.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VideoItem {
	
	@SerializedName("video_title")
	@Expose
	private String videoTitle;

	@SerializedName("uploaded")
	@Expose
	private String uploaded;

	@SerializedName("duration")
	@Expose
	private String duration;

	@SerializedName("thumb_url")
	@Expose
	private String thumbUrl;

	@SerializedName("video_id")
	@Expose
	private String videoId;

	/**
	 * The view count stays as text here and is never parsed, so callers must convert it when they
	 * need a number.
	 */
	@SerializedName("view_count")
	@Expose
	private String viewCount;

	@SerializedName("movie_id")
	@Expose
	private String movieId;

	@SerializedName("youtube_id")
	@Expose
	private String youtubeId;

	@SerializedName("video_owner")
	@Expose
	private String videoOwner;

  /**
   * Each getter returns null for a key that was missing from the JSON, because no field has a
   * default.
   */
  public final String getYoutubeId() {
    return youtubeId;
  }

  public final String getMovieId() {
    return movieId;
  }

  public final String getUploaded() {
    return uploaded;
  }

  public final String getVideoTitle() {
    return videoTitle;
  }

  public final String getThumbUrl() {
    return thumbUrl;
  }

  public final String getViewCount() {
    return viewCount;
  }

  public final String getDuration() {
    return duration;
  }

  public final String getVideoOwner() {
    return videoOwner;
  }
}
