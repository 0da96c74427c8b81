/*
 * Holds the state for the featured table: the TableLayout, the activity, the featured items and
 * the row holders, plus a listener that the click handlers cast back to FeaturedFragment.
 * FeaturedFragment.showFeaturedList builds the rows into it.
 */
package featured;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FeaturedTable
{
    public final Activity activity;
    /*
     * LayoutInflater for instantiating our table rows
     */
    public static LayoutInflater inflater;
    /*
     * ArrayList for Featured
     */
    public ArrayList<FeaturedItem> items;
    /*
     * ArrayList of holders that are represent table rows.
     * RowHolder class is used as "holder pattern" for rows in the table
     */
    public final ArrayList<RowHolder> holders;

    public static final class RowHolder
    {
        public FeaturedAdapter adapter;
        public TextView title;
        public RecyclerView recyclerView;
        public TextView playAll;
    }

    /**
     * Declares no methods; the click listeners cast it to FeaturedFragment, so any other
     * implementation fails that cast.
     */
    public interface RowClickListener
    {
    }

    public final TableLayout table;
    public final RowClickListener listener;

    @SuppressLint("SuspiciousIndentation")
    public FeaturedTable(final TableLayout table, final FragmentActivity activity, final RowClickListener listener)
    {
        this.activity = activity;
        this.listener = listener;
        // The inflater is static and overwritten by each constructor call, and showFeaturedList
        // reads it through the class, so a table must be built before any rows are inflated.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        com.bumptech.glide.Glide.with(activity.getApplicationContext());
        items = new ArrayList<>();
        holders = new ArrayList<>();
        this.table = table;
    }
}
