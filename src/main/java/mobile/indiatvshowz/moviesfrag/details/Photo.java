/*
 * Holds one gallery image: its id, a cover flag and two image URLs, parsed by Gson from the photos
 * list of the movie details.
 */
package mobile.indiatvshowz.moviesfrag.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Photo {

    @Expose
    @SerializedName("image_id")
    private String imageId;
    /**
     * CoverPhotoClickListener opens the gallery on the last photo whose flag equals "1" exactly,
     * so values like "true" or " 1" are not treated as the cover.
     */
    @Expose
    @SerializedName("is_cover_image")
    private String isCoverImage;
    @Expose
    @SerializedName("poster_image_url")
    private String posterImageUrl;
    @Expose
    @SerializedName("small_image_url")
    private String smallImageUrl;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getIsCoverImage() {
        return isCoverImage;
    }

    public void setIsCoverImage(String isCoverImage) {
        this.isCoverImage = isCoverImage;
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
