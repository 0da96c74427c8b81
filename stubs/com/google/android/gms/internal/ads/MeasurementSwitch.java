// Stands in for the ads SDK's measurement switch, off here (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class MeasurementSwitch {
    public static final MeasurementSwitch INSTANCE = new MeasurementSwitch();
    public boolean enabled;
}
