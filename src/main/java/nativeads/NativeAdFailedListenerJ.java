package nativeads;

import com.google.android.gms.internal.ads.q2_2;

/**
 * A load failure is only logged under "Native". There is no retry or view change.
 */
public class NativeAdFailedListenerJ extends j4.d_2 {
            @Override
            public void b(j4.k_2 error) {
                q2_2.c("Native", "error - " + error.b);
            }
        }
