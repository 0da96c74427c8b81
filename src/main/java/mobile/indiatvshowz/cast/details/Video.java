/*
 * Gson model for one video linked to an artist, filled from the "videos" list of the artist reply.
 * Every field, including duration, view count, release date and sort order, is kept as the raw
 * text the server sends, with no parsing or checks. Fields missing from the JSON stay null, and
 * the getters return them as they are.
 */
package mobile.indiatvshowz.cast.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Video {

    @SerializedName("video_id")
    @Expose
    private String videoId;

    @SerializedName("video_title")
    @Expose
    private String videoTitle;

    @SerializedName("thumb_url")
    @Expose
    private String thumbUrl;

    /**
     * Kept as text, so any arithmetic or formatting on the duration must parse it first.
     */
    @SerializedName("duration")
    @Expose
    private String duration;

    /**
     * As a String, Integer.parseInt on it throws NumberFormatException on null or non-numeric
     * text.
     */
    @SerializedName("view_count")
    @Expose
    private String viewCount;

    /**
     * Holds the id exactly as received; it may be null when the key is absent.
     */
    @SerializedName("youtube_id")
    @Expose
    private String youtubeId;

    /**
     * Not converted to a date type; the text keeps the server's format.
     */
    @SerializedName("first_released")
    @Expose
    private String firstReleased;

    @SerializedName("video_owner")
    @Expose
    private String videoOwner;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("parent_id")
    @Expose
    private String parentId;

    @SerializedName("uploaded")
    @Expose
    private String uploaded;

    @SerializedName("related")
    @Expose
    private String related;

    /**
     * Stored and returned as opaque text; nothing here reads or changes it.
     */
    @SerializedName("player_code")
    @Expose
    private String playerCode;

    @SerializedName("language_id")
    @Expose
    private String languageId;

    /**
     * Text ordering applies: "10" sorts before "9" when compared as strings.
     */
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;

    /**
     * Getters return each stored value unchanged, so callers must handle null fields.
     */
    public String getDuration() {
        return duration;
    }

    public String getFirstReleased() {
        return firstReleased;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public String getRelated() {
        return related;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getType() {
        return type;
    }

    public String getUploaded() {
        return uploaded;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoOwner() {
        return videoOwner;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    /**
     * Setters accept any value, null included, and overwrite the field directly.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFirstReleased(String firstReleased) {
        this.firstReleased = firstReleased;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploaded(String uploaded) {
        this.uploaded = uploaded;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoOwner(String videoOwner) {
        this.videoOwner = videoOwner;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

}
