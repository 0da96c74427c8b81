/*
 * Gson model for one movie in an artist's filmography, holding an id, a title and two image URLs
 * as text.
 */
package mobile.indiatvshowz.cast.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Movie {

    @SerializedName("movie_id")
    @Expose
    private String movieId;

    @SerializedName("movie_title")
    @Expose
    private String movieTitle;

    /**
     * Two separate image URLs come from the server: the poster image and the small image.
     */
    @SerializedName("poster_image_url")
    @Expose
    private String posterImageUrl;

    @SerializedName("small_image_url")
    @Expose
    private String smallImageUrl;

    /**
     * Getters return the stored value unchanged, including null for any key missing from the JSON.
     */
    public String getMovieId() {
        return movieId;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    /**
     * Setters accept any value, null included, without checks.
     */
    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }
}
