// Stands in for the ads SDK's ad error parcel (SDK internal, not served); it carries nothing here.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdErrorParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
