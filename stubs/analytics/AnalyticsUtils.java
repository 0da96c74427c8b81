// Stands in for the measurement SDK's parameter checks (SDK internal, not served).
package analytics;

import android.os.Bundle;

public final class AnalyticsUtils {
    public static boolean isReservedName(String name) {
        return false;
    }

    public static boolean shouldReportType(Object value) {
        return true;
    }

    public static void reportError(Object callback, String appId, int code, String name, String value, int length) {
    }

    public boolean isValidParam(String kind, String name, int maxLength, Object value) {
        return true;
    }

    public void putParam(Bundle params, String name, Object value) {
        if (value instanceof Long) {
            params.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            params.putDouble(name, (Double) value);
        } else {
            params.putString(name, (String) value);
        }
    }

    public boolean hasMinVersion(int version) {
        return false;
    }
}
