// Stands in for the ads SDK's version-info parcel (SDK internal, not served): holds what VersionInfoParcelCreator read.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds five values set by the constructor; writeToParcel is empty in this stub, so a parcelled
 * copy carries none of them.
 */
public final class VersionInfoParcel implements Parcelable {
    public final String afmaVersion;
    public final int buddyApkVersion;
    public final int clientJarVersion;
    public final boolean isClientJar;
    public final boolean isLiteSdk;

    public VersionInfoParcel(String afmaVersion, int buddyApkVersion, int clientJarVersion, boolean isClientJar, boolean isLiteSdk) {
        this.afmaVersion = afmaVersion;
        this.buddyApkVersion = buddyApkVersion;
        this.clientJarVersion = clientJarVersion;
        this.isClientJar = isClientJar;
        this.isLiteSdk = isLiteSdk;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
