// Stands in for the ads SDK's search-ad request parcel (SDK internal, not served): holds what SearchAdRequestParcelCreator read.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchAdRequestParcel implements Parcelable {
    public final String query;

    public SearchAdRequestParcel(String query) {
        this.query = query;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
