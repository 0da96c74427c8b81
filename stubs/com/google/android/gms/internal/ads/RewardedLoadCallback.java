// Stands in for the ads SDK's rewarded load callback (SDK internal, not served); nothing here reads it.
package com.google.android.gms.internal.ads;

public interface RewardedLoadCallback {
}
