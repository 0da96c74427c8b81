// Stands in for an ads SDK component (SDK internal, not served) that the code only creates.
package com.google.android.gms.internal.ads;

public final class PrimaryComponent {
}
