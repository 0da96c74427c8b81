/*
 * Gson model for one artist row in the artist list reply, mapping the server's snake_case keys to
 * fields through @SerializedName. CastActivity also builds an instance with every field empty to
 * serve as an ad placeholder.
 */
package mobile.indiatvshowz.cast;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Datum {

    @SerializedName("artist_id")
    @Expose
    private String artistId;
    @SerializedName("artist_name")
    @Expose
    private String artistName;
    @SerializedName("is_new")
    @Expose
    private String isNew;
    @SerializedName("poster_image_url")
    @Expose
    private String posterImageUrl;
    @SerializedName("small_image_url")
    @Expose
    private String smallImageUrl;

    /**
     * The argument order differs from the field order: the fourth argument is the small image URL
     * and the fifth is the poster URL.
     */
    public Datum(String artistId, String artistName, String isNew, String smallImageUrl, String posterImageUrl) {
        super();
        this.artistId = artistId;
        this.artistName = artistName;
        this.isNew = isNew;
        this.smallImageUrl = smallImageUrl;
        this.posterImageUrl = posterImageUrl;
    }

    /**
     * @return The artistId
     */
    public String getArtistId() {
        return artistId;
    }

    /**
     * @param artistId The artist_id
     */
    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    /**
     * @return The artistName
     */
    public String getArtistName() {
        return artistName;
    }

    /**
     * @param artistName The artist_name
     */
    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    /**
     * @return The isNew
     */
    public String getIsNew() {
        return isNew;
    }

    /**
     * @param isNew The is_new
     */
    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    /**
     * @return The posterImageUrl
     */
    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    /**
     * @param posterImageUrl The poster_image_url
     */
    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    /**
     * @return The smallImageUrl
     */
    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    /**
     * @param smallImageUrl The small_image_url
     */
    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

}
