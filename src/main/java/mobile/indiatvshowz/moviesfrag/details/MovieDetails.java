/*
 * Describes one movie as parsed from the details response: credits as plain text, a list of cast
 * entries, a list of photos, images, rating, dates and flags. Every scalar is a String exactly as
 * sent, so numbers and dates need parsing before any arithmetic or comparison. Both lists stay
 * null when their keys are absent.
 */
package mobile.indiatvshowz.moviesfrag.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MovieDetails {
    /**
     * cast arrives as one string, separate from the structured celebs list; nothing here keeps the
     * two consistent.
     */
    @Expose
    @SerializedName("cast")
    private String cast;
    /**
     * Null by default; Gson replaces it only when the celebs key is present, so check for null
     * before iterating.
     */
    @Expose
    @SerializedName("celebs")
    private List<Celeb> celebs = null;
    @Expose
    @SerializedName("director")
    private String director;
    @Expose
    @SerializedName("genre")
    private String genre;
    /**
     * Both flags stay strings; compare their text rather than treating them as booleans.
     */
    @Expose
    @SerializedName("is_new")
    private String isNew;
    @Expose
    @SerializedName("is_youtube")
    private String isYoutube;
    @Expose
    @SerializedName("movie_id")
    private String movieId;
    @Expose
    @SerializedName("movie_title")
    private String movieTitle;
    @Expose
    @SerializedName("music")
    private String music;
    /**
     * Photo entries carry the is_cover_image flag that the cover-photo click handler compares with
     * "1"; like celebs, this list is null when the key is missing.
     */
    @Expose
    @SerializedName("photos")
    private List<Photo> photos = null;
    @Expose
    @SerializedName("poster_image_url")
    private String posterImageUrl;
    @Expose
    @SerializedName("producer")
    private String producer;
    /**
     * Rating, release date and sort order are text, so ordering by sortOrder is lexical unless
     * parsed: "10" sorts before "9".
     */
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("release_date")
    private String releaseDate;
    @Expose
    @SerializedName("small_image_url")
    private String smallImageUrl;
    @Expose
    @SerializedName("sort_order")
    private String sortOrder;
    @Expose
    @SerializedName("story_line")
    private String storyLine;
    @Expose
    @SerializedName("writer")
    private String writer;

    /**
     * The getters and setters only read and write the fields; they copy nothing and validate
     * nothing.
     */
    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public List<Celeb> getCelebs() {
        return celebs;
    }

    public void setCelebs(List<Celeb> celebs) {
        this.celebs = celebs;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsYoutube() {
        return isYoutube;
    }

    public void setIsYoutube(String isYoutube) {
        this.isYoutube = isYoutube;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getStoryLine() {
        return storyLine;
    }

    public void setStoryLine(String storyLine) {
        this.storyLine = storyLine;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

}
