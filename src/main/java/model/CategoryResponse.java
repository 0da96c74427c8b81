package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The channel list of one category (getChannelsByCategory). */
public class CategoryResponse {
    @SerializedName("data")
    private List<CategoryItem> items;

    public List<CategoryItem> getItems() {
        return items;
    }
}
