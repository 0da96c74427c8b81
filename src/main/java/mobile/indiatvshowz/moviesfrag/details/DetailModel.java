/*
 * Root of the movie details response, wrapping the data object with a movie count and a result
 * flag.
 */
package mobile.indiatvshowz.moviesfrag.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DetailModel {

    @Expose
    @SerializedName("data")
    private Data data;
    /**
     * Boxed Integer and Boolean let a missing key stay null instead of becoming 0 or false, so
     * callers must check for null before unboxing.
     */
    @Expose
    @SerializedName("movie_count")
    private Integer movieCount;
    @Expose
    @SerializedName("result")
    private Boolean result;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Integer getMovieCount() {
        return movieCount;
    }

    public void setMovieCount(Integer movieCount) {
        this.movieCount = movieCount;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
