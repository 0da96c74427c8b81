package format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Display text for view counts and upload dates.
 */
public final class FormatUtils {

    /**
     * Tried in this order, all as UTC. parse accepts trailing text, so the date-only pattern comes
     * last; placed earlier, it would match longer forms and drop their time.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /** "987 views", "12.3K views", "4.5M views"; empty when the count is not a number. */
    public static String formatViewCount(String count) {
        long n;
        try {
            // A null count also ends in the catch, because trim throws NullPointerException, a
            // RuntimeException.
            n = Long.parseLong(count.trim());
        } catch (RuntimeException e) {
            return "";
        }
        if (n < 1000) {
            // Negative counts also take this branch, as in "-5 views".
            return n + " views";
        }
        double value = n < 1000000 ? n / 1000.0 : n / 1000000.0;
        // Example: 12345 gives "12.3", then "12.3K views". 1000 gives "1.0", which becomes "1".
        // 150000 gives "150".
        String text = String.format(Locale.US, value < 100 ? "%.1f" : "%.0f", value).replace(".0", "");
        return text + (n < 1000000 ? "K" : "M") + " views";
    }

    /** "May 3, 2024" for an ISO or server date; the text itself when it can't be read. */
    public static String formatIsoDateTime(String date) {
        Date parsed = parse(date);
        return parsed == null ? (date == null ? "" : date) : new SimpleDateFormat("MMM d, yyyy", Locale.US).format(parsed);
    }

    /** Whether the date lies within the last three days. */
    public static boolean isWithinThreeDays(String date) {
        Date parsed = parse(date);
        // 3 days is 259200000 ms. Dates in the future also count, since the difference is
        // negative.
        return parsed != null && System.currentTimeMillis() - parsed.getTime() < 3L * 24 * 60 * 60 * 1000;
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : DATE_PATTERNS) {
            // A new formatter for each attempt, because SimpleDateFormat is not thread-safe and is
            // never shared.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Not lenient, so out-of-range fields such as month 13 fail instead of rolling over.
            format.setLenient(false);
            try {
                return format.parse(date.trim());
            } catch (java.text.ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
