// Stand-in for the Mobile Ads SDK initialisation status (not served here): carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
