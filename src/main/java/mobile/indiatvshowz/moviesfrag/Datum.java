package mobile.indiatvshowz.moviesfrag;

import com.google.gson.annotations.SerializedName;

/**
 * One movie of the movie lists (getMovies). An all-empty instance is an ad placeholder row.
 */
public class Datum {

    @SerializedName("movie_id")
    private String movieId;
    @SerializedName("movie_title")
    private String movieTitle;
    @SerializedName("is_new")
    private String isNew;
    @SerializedName("small_image_url")
    private String smallImageUrl;
    @SerializedName("poster_image_url")
    private String posterImageUrl;

    /**
     * The arguments are id, title, isNew, small image, poster, as in the artist row.
     */
    public Datum(String movieId, String movieTitle, String isNew, String smallImageUrl, String posterImageUrl) {
        // Gson never calls this constructor because it sets the fields directly, so changes here
        // affect only rows built in code, such as ad placeholders.
        this.movieId = movieId;
        this.movieTitle = movieTitle;
        this.isNew = isNew;
        this.smallImageUrl = smallImageUrl;
        this.posterImageUrl = posterImageUrl;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }
}
