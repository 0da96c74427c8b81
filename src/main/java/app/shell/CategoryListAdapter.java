/*
 * Feeds an expandable list with one group row per Category and one child row per CategoryItem,
 * found by looking up that category in the map. Rows are inflated only when no recycled view is
 * passed in, and all their fields are then reset on every call. Child rows read the selected group
 * and child positions from static fields on MainActivity to mark the current selection. Group rows
 * show a badge when the new flag is "1", and an arrow that follows the expanded state only when
 * the group has children.
 */
package app.shell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.Category;
import model.CategoryItem;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;

public final class CategoryListAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final List<Category> categories;
    /**
     * A category with no entry in this map counts as having no children in getChildrenCount, but
     * getChild expects the entry to exist.
     */
    public final HashMap<Category, List<CategoryItem>> childrenByCategory;

    public CategoryListAdapter(MainActivity context, ArrayList<Category> categories, HashMap<Category, List<CategoryItem>> childrenByCategory) {
        this.context = context;
        this.categories = categories;
        this.childrenByCategory = childrenByCategory;
    }

    @Override
    public final Object getChild(int groupIndex, int childIndex) {
        Category category = this.categories.get(groupIndex);
        CategoryItem categoryItem = this.childrenByCategory.get(category).get(childIndex);
        Log.d("CHILD", categoryItem.getTitle().toString());
        Category category2 = this.categories.get(groupIndex);
        // getChildView casts this result to String, so getTitle must yield a String or that cast
        // throws ClassCastException.
        return this.childrenByCategory.get(category2).get(childIndex).getTitle();
    }

    @Override
    public final long getChildId(int groupIndex, int childIndex) {
        // Ids are the position inside the group, so the same id appears in every group;
        // hasStableIds reports false to match.
        return childIndex;
    }

    @Override
    public final View getChildView(int groupIndex, int childIndex, boolean isLastIndex, View view, ViewGroup parent) {
        String childText = (String) this.getChild(groupIndex, childIndex);
        // A recycled row keeps the text and colour from its last position, which is why both the
        // text and the background are set again below.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_ex_child, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.submenu);
        textView.setText(childText);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.itembox2);
        // Both positions must match, e.g. group 2 and child 0 highlights only the first child of
        // the third group; every other row is cleared to transparent so recycled rows lose an old
        // highlight.
        if (MainActivity.selectedGroupPosition == groupIndex && MainActivity.selectedChildPosition == childIndex) {
            linearLayout.setBackgroundColor(this.context.getResources().getColor(R.color.app_blue));
        } else {
            linearLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        return view;
    }

    @Override
    public final int getChildrenCount(int groupIndex) {
        Category category = this.categories.get(groupIndex);
        // A missing map entry yields 0, so that group is drawn as a plain header with no arrow.
        if (this.childrenByCategory.get(category) != null) {
            List children = this.childrenByCategory.get(this.categories.get(groupIndex));
            return children.size();
        }

        return 0;
    }

    @Override
    public final Object getGroup(int groupIndex) {
        return this.categories.get(groupIndex);
    }

    @Override
    public final int getGroupCount() {
        String size = String.valueOf(categories.size());
        Log.d("GROUPCOUNT", size);
        return categories.size();
    }

    @Override
    public final long getGroupId(int groupIndex) {
        return groupIndex;
    }

    @Override
    public final View getGroupView(int groupIndex, boolean isExpanded, View view, ViewGroup parent) {
        Category group = (Category) this.getGroup(groupIndex);
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_ex_header, null);
        }

        TextView label = (TextView) view.findViewById(R.id.submenu);
        LinearLayout itemBox = (LinearLayout) view.findViewById(R.id.itembox1);
        ImageView newIcon = (ImageView) view.findViewById(R.id.iconimage);
        ImageView arrowIcon = (ImageView) view.findViewById(R.id.icon);
        label.setTypeface(null, Typeface.BOLD);
        label.setText(group.getName());
        String newFlag = group.getNewFlag();
        // Only "1", in any letter case, marks a category as new; getNewFlag must not return null
        // or this call throws.
        boolean isNew = newFlag.equalsIgnoreCase("1");
        if (isNew) {
            newIcon.setBackgroundResource(R.drawable.new_arrival);
        } else {
            newIcon.setBackgroundColor(Color.TRANSPARENT);
        }

        String iconUrl = group.getIconUrl();
        // A non-empty icon URL makes the arrow view invisible and an empty one makes it visible;
        // the arrow image is still set below in both cases.
        if (!iconUrl.equalsIgnoreCase("")) {
            arrowIcon.setVisibility(View.INVISIBLE);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
        }

        // Expanded groups get the up arrow and collapsed groups the down arrow; resource 0 clears
        // the image when there are no children.
        if (this.getChildrenCount(groupIndex) > 0) {
            if (isExpanded) {
                int arrowUpResource = R.drawable.ic_arrow_up_24;
                arrowIcon.setImageResource(arrowUpResource);
            } else {
                int arrowDownResource = R.drawable.ic_arrow_down_24;
                arrowIcon.setImageResource(arrowDownResource);
            }
        } else {
            int noArrowResource = 0;
            arrowIcon.setImageResource(noArrowResource);
        }

        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupIndex, int childIndex) {
        // Every child row accepts clicks.
        return true;
    }
}
