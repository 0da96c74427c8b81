/*
 * Gson model for one artist photo, holding its id, two image URLs, an ordering value and a
 * cover-image flag, all kept as text.
 */
package mobile.indiatvshowz.cast.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Photo {

    @SerializedName("image_id")
    @Expose
    private String imageId;

    @SerializedName("poster_image_url")
    @Expose
    private String posterImageUrl;

    @SerializedName("small_image_url")
    @Expose
    private String smallImageUrl;

    /**
     * Held as text, so ordering photos by it compares characters: "10" sorts before "2".
     */
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;

    /**
     * The flag is kept as the server's raw string; deciding which photo is the cover means
     * comparing that text.
     */
    @SerializedName("is_cover_image")
    @Expose
    private String isCoverImage;

    /**
     * Getters return stored values unchanged, including null for absent keys.
     */
    public String getImageId() {
        return imageId;
    }

    public String getIsCoverImage() {
        return isCoverImage;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Setters overwrite without checks.
     */
    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setIsCoverImage(String isCoverImage) {
        this.isCoverImage = isCoverImage;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
