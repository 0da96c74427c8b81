/*
 * Holds one cast member entry parsed from the movie details JSON. It maps the artist id, name, new
 * flag and two image URLs from snake_case keys to fields.
 */
package mobile.indiatvshowz.moviesfrag.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Celeb {
    @Expose
    @SerializedName("artist_id")
    private String artistId;
    @Expose
    @SerializedName("artist_name")
    private String artistName;
    /**
     * Kept as a raw string; an absent key leaves it null.
     */
    @Expose
    @SerializedName("is_new")
    private String isNew;
    @Expose
    @SerializedName("poster_image_url")
    private String posterImageUrl;
    @Expose
    @SerializedName("small_image_url")
    private String smallImageUrl;

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

}
