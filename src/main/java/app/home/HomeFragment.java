/*
 * Shows the category list on the Home tab. The categories come from the shared Globals application
 * object, and an empty list is used when none are loaded yet. The rows are built from that list by
 * CategoryListBuilder and shown through a DrawerAdapter. A tap marks the row and swaps the content
 * frame to the channel list of the tapped category.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.shell.CategoryListBuilder;
import channels.ChannelListFragment;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.Globals;
import ui.drawer.DrawerAdapter;

/**
 * The Home tab: the categories of the chosen language, "new" ones marked; a tap opens the list of
 * that category's channels.
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
    public ArrayList<HashMap<String, String>> categories;
    public DrawerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_fragment, container, false);
        Globals globals = (Globals) requireActivity().getApplicationContext();
        // A null category list in Globals would break the adapter and the tap lookup, so an empty
        // list stands in.
        categories = globals.categoryList == null ? new ArrayList<>() : globals.categoryList;
        adapter = new DrawerAdapter(requireActivity(), new CategoryListBuilder().buildCategories(categories), null);
        // Set to -1, which matches no row position, before the list is shown.
        adapter.selectedPosition = -1;
        ListView listView = rootView.findViewById(R.id.lv_home);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.selectItem(position);
        // The tap position indexes categories directly. This relies on buildCategories giving one
        // row per category, in the same order.
        HashMap<String, String> category = categories.get(position);
        Globals.replaceFragment(requireActivity().getSupportFragmentManager(), R.id.content_frame,
                ChannelListFragment.newInstance(category.get("category_id"), category.get("category_name")));
    }
}
