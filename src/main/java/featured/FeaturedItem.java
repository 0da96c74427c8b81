/*
 * Holds one featured row: its id, display name, sort order, playlist URL, youtube flag and the
 * video list the table shows.
 */
package featured;

import java.util.ArrayList;
import java.util.Comparator;

public final class FeaturedItem implements Comparable
{
    public final String featuredId;
    public final String name;
    public final int sortOrder;
    public final String playlistUrl;
    public final int youtube;
    /**
     * Not final; onCategories starts it empty, and showFeaturedList hands this list to the row's
     * adapter.
     */
    public ArrayList<VideoInfo> items;

    /**
     * Orders ascending by sortOrder using comparisons rather than subtraction, so extreme values
     * cannot overflow.
     */
    public static final class SortOrderComparator implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2)
        {
            final int a = ((FeaturedItem) o1).sortOrder;
            final int b = ((FeaturedItem)o2).sortOrder;

            if (a < b)
                return -1;
            if (a > b)
                return 1;
            return 0;
        }
    }

    @Override
    public int compareTo(Object o)
    {
        // Natural order is by featuredId text, so 10 sorts before 9, unlike SortOrderComparator.
        final FeaturedItem other = ((FeaturedItem)o);
        return featuredId.compareTo(other.featuredId);
    }

    public String toString() {
        return sortOrder + "<";
    }

    public FeaturedItem(final String id, final String name, final int sortOrder, final String playlistUrl, final int youTube, ArrayList<VideoInfo> items)
    {
        featuredId = id;
        this.name = name;
        this.sortOrder = sortOrder;
        this.playlistUrl = playlistUrl;
        youtube = youTube;
        this.items = items;
    }
}
