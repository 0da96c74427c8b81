// Stands in for the measurement SDK's service (SDK internal, not served).
package com.google.android.gms.measurement.internal;

import analytics.MeasurementRuntime;

public final class AppMeasurementDynamiteService {
    public MeasurementRuntime runtime;
}
