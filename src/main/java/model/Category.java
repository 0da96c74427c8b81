package model;

import android.text.Html;

import com.google.gson.annotations.SerializedName;

/**
 * A drawer category, as the category list sends it; the channels of each one are fetched on
 * their own (CategoryChannelsLoader). A category with no icon has an empty icon URL.
 */
public class Category {
    @SerializedName("category_id")
    private String id;
    @SerializedName("category_name")
    private String name;
    /**
     * These defaults hold only when a key is missing; an explicit JSON null replaces them.
     */
    @SerializedName("is_new")
    private String newFlag = "0";
    @SerializedName("icon_url")
    private String iconUrl = "";

    public String getId() {
        return id;
    }

    /** The server sends names HTML-escaped ("Music &amp; Dance"). */
    public String getName() {
        // The text is decoded on every call, and the stored field keeps the escaped form.
        return Html.fromHtml(name).toString();
    }

    public String getNewFlag() {
        return newFlag;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
