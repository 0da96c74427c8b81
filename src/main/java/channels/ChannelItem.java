package channels;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * One show of a channel: id, title, list order, "new" flag (1 = new) and its seasons.
 */
public final class ChannelItem {
    public final String id;
    public final String title;
    public final int sortOrder;
    public final int newFlag;
    /**
     * Each map holds one season's fields. The list is stored by reference, not copied.
     */
    public final ArrayList<HashMap<String, String>> details;

    public ChannelItem(String id, String title, int sortOrder, int newFlag, ArrayList<HashMap<String, String>> details) {
        this.id = id;
        this.title = title;
        this.sortOrder = sortOrder;
        this.newFlag = newFlag;
        this.details = details;
    }

    /** Orders shows by ascending sortOrder. */
    public static final class SortComparator implements Comparator<ChannelItem> {
        /**
         * Integer.compare avoids the overflow that subtracting two sortOrder values could cause.
         * Equal orders compare as 0.
         */
        @Override
        public int compare(ChannelItem a, ChannelItem b) {
            return Integer.compare(a.sortOrder, b.sortOrder);
        }
    }
}
