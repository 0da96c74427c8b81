/*
 * Logs the failure message under tag "Native" when an ad fails to load; other AdListener callbacks
 * keep their inherited behavior.
 */
package nativeads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import android.util.Log;

public class NativeAdFailedListener extends AdListener {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("Native", "error - " + error.getMessage());
            }
        }
