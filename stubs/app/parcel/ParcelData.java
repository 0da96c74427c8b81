// Stands in for the ads SDK's version-info parcel (SDK internal, not served): holds what DataCreator read.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelData implements Parcelable {
    public final String label;
    public final int min;
    public final int max;
    public final boolean withId;
    public final boolean hasAction;

    public ParcelData(String label, int min, int max, boolean withId, boolean hasAction) {
        this.label = label;
        this.min = min;
        this.max = max;
        this.withId = withId;
        this.hasAction = hasAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
