// Stands in for the ads SDK's server-side verification options (SDK internal, not served); nothing here reads it.
package com.google.android.gms.internal.ads;

public interface VerificationOptions {
}
