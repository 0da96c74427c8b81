/*
 * Holds one video entry from the videos list of the details response. Its fields cover timing,
 * language, parent, player, thumbnail, ownership, title, view count and YouTube id. Every field is
 * a String exactly as sent, so values such as duration or view count must be parsed before any
 * arithmetic.
 */
package mobile.indiatvshowz.moviesfrag.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Video {

    /**
     * Duration is stored as raw text and never parsed here.
     */
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("first_released")
    private String firstReleased;
    @Expose
    @SerializedName("language_id")
    private String languageId;
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    /**
     * playerCode and related are plain strings taken as-is from their keys; nothing here
     * interprets them.
     */
    @Expose
    @SerializedName("player_code")
    private String playerCode;
    @Expose
    @SerializedName("related")
    private String related;
    /**
     * sortOrder is text, so comparing it directly sorts "10" before "2"; parse it to an integer
     * for numeric order.
     */
    @Expose
    @SerializedName("sort_order")
    private String sortOrder;
    @Expose
    @SerializedName("thumb_url")
    private String thumbUrl;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("uploaded")
    private String uploaded;
    @Expose
    @SerializedName("video_id")
    private String videoId;
    @Expose
    @SerializedName("video_owner")
    private String videoOwner;
    @Expose
    @SerializedName("video_title")
    private String videoTitle;
    /**
     * viewCount is text as well; parse it before formatting or comparing counts, since "900"
     * compares greater than "1000" as strings.
     */
    @Expose
    @SerializedName("view_count")
    private String viewCount;
    /**
     * Separate from videoId; each is copied from its own key, and a missing key leaves just that
     * field null.
     */
    @Expose
    @SerializedName("youtube_id")
    private String youtubeId;

    /**
     * Accessors return the stored reference and setters replace it without checks.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFirstReleased() {
        return firstReleased;
    }

    public void setFirstReleased(String firstReleased) {
        this.firstReleased = firstReleased;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public String getRelated() {
        return related;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUploaded() {
        return uploaded;
    }

    public void setUploaded(String uploaded) {
        this.uploaded = uploaded;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoOwner() {
        return videoOwner;
    }

    public void setVideoOwner(String videoOwner) {
        this.videoOwner = videoOwner;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

}
