// Stands in for the ads SDK's main-thread handler (SDK internal, not served).
package app.parcel;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
