package nativeads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.q2_2;

/**
 * A load failure is only logged under "Native". There is no retry or view change.
 */
public class NativeAdFailedListenerA extends AdListener {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                q2_2.c("Native", "error - " + error.getMessage());
            }
        }
