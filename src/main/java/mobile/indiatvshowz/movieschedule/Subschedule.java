/*
 * Gson model of one movie inside a week of the schedule answer. Gson fills the six private fields
 * by reflection from the snake_case keys named in the annotations. The getters only read those
 * fields back, so a key missing from the answer leaves its getter returning null.
 */
package mobile.indiatvshowz.movieschedule;

import com.google.gson.annotations.SerializedName;

/**
 * One movie of a release week in the schedule answer (getMoviesSchedule).
 */
public class Subschedule {

    @SerializedName("movie_id")
    private String movieId;
    @SerializedName("movie_title")
    private String movieTitle;
    @SerializedName("small_image_url")
    private String smallImageUrl;
    @SerializedName("cast")
    private String cast;
    @SerializedName("genre")
    private String genre;
    @SerializedName("movie_tag")
    private String movieTag;

    public String getMovieId() {
        return movieId;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getCast() {
        return cast;
    }

    public String getGenre() {
        return genre;
    }

    public String getMovieTag() {
        return movieTag;
    }
}
