/*
 * Builds the drawer's list rows from CategoryModel entries, inflating a new view for a row on each
 * getView call. selectItem records the highlighted position and redraws, and the public showMore
 * flag decides whether disabled entries are drawn or replaced by an empty layout. Type 5 rows
 * become a notification toggle tied to the Globals preferences. Other entries share one layout
 * whose title, highlight, arrow and new indicator follow the entry's fields.
 */
package ui.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import android.util.Log;

import java.util.ArrayList;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.http.NetworkUtils;
import mobile.indiatvshowz.utility.Globals;

public final class DrawerAdapter extends BaseAdapter {
    public ArrayList<CategoryModel> items;

    /**
     * Starts at 1, so the row at index 1 is highlighted before any selection is made.
     */
    public int selectedPosition = 1;

    public final Context context;

    public final LayoutInflater inflater;

    public final Globals globals;

    /**
     * When true, disabled entries are drawn and the type 3 row reads "Show less"; getView reads it
     * on each call, so a change shows only after notifyDataSetChanged.
     */
    public boolean showMore = false;

    public interface DrawerListener {
    }

    public DrawerAdapter(Context context, ArrayList<CategoryModel> items, DrawerListener listener) {
        this.items = items;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The application object must be a Globals, or this cast fails.
        this.globals = (Globals) context.getApplicationContext();
    }

    public final void selectItem(int position) {
        Log.d("TAG", "Selected item : " + position);
        selectedPosition = position;
        // Redraws so the old row loses the app_blue background and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the model; callers that need the row data index items
        // directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryModel
                item = items.get(position);
        View view = convertView;
        // A null slot returns convertView unchanged, which may itself be null.
        if (item == null) {
            return view;
        }

        if (item.isHeader()) {
            HeaderItem headerItem = (HeaderItem) item;
            // Header items cannot be shown by this adapter.
            throw null;
        }

        final CategoryItemModel entry = (CategoryItemModel) item;

        if (entry.enabled || showMore) {
            switch (entry.type) {
                case 5:
                    view = inflater.inflate(R.layout.drawerlist_item_toggler, parent, false);
                    ToggleButton toggler = (ToggleButton) view.findViewById(R.id.btn_toggle_notification);
                    // When this returns true, the toggle writes each change to Globals; when it
                    // returns false, the toggle is disabled but still shows the saved state.
                    if (NetworkUtils.showNoInternetDialogIfOffline(context)) {
                        toggler.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(CompoundButton button, boolean isNotificationON) {
                                globals.setNotificationEnabled(isNotificationON);
                            }
                        });
                    } else {
                        toggler.setEnabled(false);
                    }
                    // The saved state defaults to on when the preference has never been written.
                    if (globals.getPrefs().getBoolean("isNotificationON", true)) {
                        toggler.setChecked(true);
                    } else {
                        toggler.setChecked(false);
                    }
                    return view;
                default:
                    // Entries inflate without a parent, and view is always reassigned, so
                    // convertView is never reused for them.
                    view = inflater.inflate(R.layout.drawerlist_item_entry, null);
                    TextView title = (TextView) view.findViewById(R.id.list_item_entry_title);
                    LinearLayout iconLayout = (LinearLayout) view.findViewById(R.id.list_item_entry_drawable);
                    LinearLayout showHideButton = (LinearLayout) view.findViewById(R.id.btn_show_more);
                    LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.containerLayout);
                    LinearLayout newIndicator = (LinearLayout) view.findViewById(R.id.newIndicator);
                    if (title != null)
                        title.setText(entry.title);
                    iconLayout.setBackgroundResource(entry.drawableRes);
                    // Only the row at selectedPosition gets the solid color; the others get the
                    // selector drawable.
                    if (position == selectedPosition)
                        containerLayout.setBackgroundColor(context.getResources().getColor(R.color.app_blue));
                    else
                        containerLayout.setBackgroundResource(R.drawable.drawer_item_selector);
                    // Type 3 reuses the entry layout but replaces the title with the show
                    // more/less text and the arrow that matches showMore.
                    if (entry.type == 3) {
                        showHideButton.setVisibility(View.VISIBLE);
                        int drawable;
                        if (showMore) {
                            title.setText("Show less");
                            drawable = R.drawable.arrow_up;
                        } else {
                            title.setText("Show more");
                            drawable = R.drawable.arrow_down;
                        }
                        showHideButton.setBackgroundResource(drawable);
                    } else
                        showHideButton.setVisibility(View.GONE);
                    if (entry.showNewIndicator)
                        newIndicator.setVisibility(View.VISIBLE);
                    else
                        newIndicator.setVisibility(View.GONE);
                    // Entry and switch rows hide their icon but keep its space; any other type
                    // shows it.
                    if (entry.type == 2 || entry.type == 3) {
                        iconLayout.setVisibility(View.INVISIBLE);
                    } else
                        iconLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // While showMore is off, disabled entries keep their position but are drawn with
            // null_layout.
            view = inflater.inflate(R.layout.null_layout, null);
        }
        return view;
    }
}
