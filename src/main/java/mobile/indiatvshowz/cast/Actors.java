/*
 * Gson model for an artist-list response, holding a result flag, an artist count sent as a string,
 * and a list of Datum entries under "data". @Keep stops code shrinking from removing or renaming
 * the fields Gson fills by reflection.
 */
package mobile.indiatvshowz.cast;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Actors {

    @SerializedName("result")
    @Expose
    private Boolean result;
    @SerializedName("artist_count")
    @Expose
    private String artistCount;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getArtistCount() {
        return artistCount;
    }

    public void setArtistCount(String artistCount) {
        this.artistCount = artistCount;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
