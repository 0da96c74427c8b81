package model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The channel list of one category (getChannelsByCategory); a category without any has none. */
public class CategoryResponse {
    @SerializedName("data")
    private List<CategoryItem> items;

    /**
     * When "data" is absent this returns a new empty list on each call, and adding to it changes
     * nothing stored.
     */
    public List<CategoryItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
