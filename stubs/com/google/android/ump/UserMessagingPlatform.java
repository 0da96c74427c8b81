// Stand-in for the User Messaging Platform (consent) entry point (not served here): the consent
// update succeeds, ads may be requested unless a test's own call declines (adsAllowed), and no form
// is ever shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new Granted();
    /** Whether the user allows ads; true unless a test declines. */
    public static boolean adsAllowed = true;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** No form is required: the listener hears "dismissed" with no error, on the main thread. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormDismissed(null);
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static final class Granted implements ConsentInformation {
        @Override
        public boolean canRequestAds() {
            return adsAllowed;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                final OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
            // Activity and parameters are ignored and failure is never called, unlike the real
            // update, which can fail.
            post(new Runnable() {
                @Override
                public void run() {
                    success.onConsentInfoUpdateSuccess();
                }
            });
        }
    }
}
