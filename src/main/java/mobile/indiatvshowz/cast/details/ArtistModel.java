/*
 * Top-level Gson model of the artist reply: a result flag plus a Data payload holding the details
 * and media lists.
 */
package mobile.indiatvshowz.cast.details;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ArtistModel {

    /**
     * Boxed Boolean, so it is null when the key is absent, and unboxing it in a condition then
     * throws NullPointerException.
     */
    @SerializedName("result")
    @Expose
    private Boolean result;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public Boolean getResult() {
        return result;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

}
