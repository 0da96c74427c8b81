/*
 * Gson model for the "data" object of the artist reply, grouping one ArtistDetail with lists of
 * photos, videos and movies.
 */
package mobile.indiatvshowz.cast.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Data {

    @SerializedName("artist_detail")
    @Expose
    private ArtistDetail artistDetail;
    /**
     * The lists start as null, not empty, so a missing or null key leaves the getter returning
     * null.
     */
    @SerializedName("photos")
    @Expose
    private List<Photo> photos = null;
    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;
    @SerializedName("movies")
    @Expose
    private List<Movie> movies = null;

    /**
     * Callers must check for null before reading the detail or iterating any list.
     */
    public ArtistDetail getArtistDetail() {
        return artistDetail;
    }

    public List<Movie> getMovies() {
        return movies;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setArtistDetail(ArtistDetail artistDetail) {
        this.artistDetail = artistDetail;
    }

    public void setMovies(List<Movie> movies) {
        this.movies = movies;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
