package utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Display text for video durations: "4:13", or "1:02:03" from an hour on.
 */
public final class DurationFormatter {

    /**
     * Every part is optional, so a bare "P" also matches; it is rejected separately.
     */
    private static final Pattern ISO = Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

    /** A duration given in whole seconds. */
    public static String formatSeconds(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int rest = seconds % 60;
        return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, rest) : String.format("%d:%02d", minutes, rest);
    }

    /** An ISO 8601 duration such as "PT4M13S"; empty when the text is not one. */
    public static String formatIsoDuration(String duration) {
        // A null becomes "", which cannot match, so the trim in the check is never reached with
        // null.
        Matcher m = ISO.matcher(duration == null ? "" : duration.trim());
        if (!m.matches() || duration.trim().equals("P")) {
            return "";
        }
        int[] parts = new int[4];
        for (int i = 0; i < 4; i++) {
            parts[i] = m.group(i + 1) == null ? 0 : Integer.parseInt(m.group(i + 1));
        }
        // For example, "P1DT2H3M4S" is ((1*24+2)*60+3)*60+4 = 93784 s, shown as "26:03:04".
        return formatSeconds(((parts[0] * 24 + parts[1]) * 60 + parts[2]) * 60 + parts[3]);
    }
}
