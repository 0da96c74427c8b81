/*
 * Holds the data object of the details response: the movie's details plus its video list, both
 * filled by Gson.
 */
package mobile.indiatvshowz.moviesfrag.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Data {

    @Expose
    @SerializedName("movie_details")
    private MovieDetails movieDetails;
    /**
     * Defaults to null, so a response without a videos key yields null rather than an empty list.
     */
    @Expose
    @SerializedName("videos")
    private List<Video> videos = null;

    public MovieDetails getMovieDetails() {
        return movieDetails;
    }

    public void setMovieDetails(MovieDetails movieDetails) {
        this.movieDetails = movieDetails;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
