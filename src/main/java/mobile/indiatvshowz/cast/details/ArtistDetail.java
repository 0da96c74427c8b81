/*
 * Gson data model for one artist's profile, filled from the "artist_detail" object of a server
 * reply and read through plain getters. Every field is a String, so the numeric values, counts and
 * flags arrive as raw text and any parsing is left to the caller. It has no logic or checks of its
 * own; a field stays null when its key is missing from the JSON or holds null.
 */
package mobile.indiatvshowz.cast.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ArtistDetail {

    @SerializedName("artist_id")
    @Expose
    private String artistId;

    @SerializedName("artist_name")
    @Expose
    private String artistName;

    @SerializedName("real_name")
    @Expose
    private String realName;

    @SerializedName("biography")
    @Expose
    private String biography;

    @SerializedName("birth_date")
    @Expose
    private String birthDate;

    @SerializedName("birth_place")
    @Expose
    private String birthPlace;

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * Held as text, so sorting on it compares characters, not numbers: "10" sorts before "9".
     */
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;

    /**
     * The flag fields keep whatever text the server sends; nothing here turns them into booleans.
     */
    @SerializedName("is_web_active")
    @Expose
    private String isWebActive;

    @SerializedName("is_active")
    @Expose
    private String isActive;

    @SerializedName("is_youtube")
    @Expose
    private String isYoutube;

    /**
     * Parsing the counts with Integer.parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    @SerializedName("video_count")
    @Expose
    private String videoCount;

    @SerializedName("movie_count")
    @Expose
    private String movieCount;

    @SerializedName("is_new")
    @Expose
    private String isNew;

    @SerializedName("language_id")
    @Expose
    private String languageId;

    /**
     * Getters return the stored value unchanged, including null for absent keys.
     */
    public String getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getBiography() {
        return biography;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getGender() {
        return gender;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getIsWebActive() {
        return isWebActive;
    }

    public String getIsYoutube() {
        return isYoutube;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getMovieCount() {
        return movieCount;
    }

    public String getRealName() {
        return realName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getVideoCount() {
        return videoCount;
    }

    /**
     * Setters overwrite the field without any validation, so null or empty text is accepted.
     */
    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setIsWebActive(String isWebActive) {
        this.isWebActive = isWebActive;
    }

    public void setIsYoutube(String isYoutube) {
        this.isYoutube = isYoutube;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setMovieCount(String movieCount) {
        this.movieCount = movieCount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }
}
