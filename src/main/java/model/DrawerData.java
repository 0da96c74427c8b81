package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The "data" part of the category list answer that the drawer reads: its categories. */
public class DrawerData {
    @SerializedName("category")
    private List<Category> categories;

    /**
     * Unlike CategoryResponse.getItems, this returns null when "category" is absent.
     */
    public List<Category> getCategories() {
        return categories;
    }
}
