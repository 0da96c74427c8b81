// Stands in for the ads SDK's request parcel (SDK internal, not served): holds what ResultParcelCreator read.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel implements Parcelable {
    public final String value;

    public ResultParcel(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
