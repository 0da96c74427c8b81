package mobile.indiatvshowz.moviesfrag;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson root of the movie list answer (getMovies): the result flag, the total count as text and
 * one page of movies.
 */
public class MainModel {

    @SerializedName("result")
    private Boolean result;
    @SerializedName("movie_count")
    private String movieCount;
    @SerializedName("data")
    private ArrayList<Datum> data;

    /**
     * Boxed, so it is null when the key is missing; check it before unboxing. The data list is
     * likewise null without its key.
     */
    public Boolean getResult() {
        return result;
    }

    public String getMovieCount() {
        return movieCount;
    }

    public ArrayList<Datum> getData() {
        return data;
    }
}
