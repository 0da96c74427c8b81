package model;

import com.google.gson.annotations.SerializedName;

/**
 * A channel of a drawer category: a channel with shows opens its show list, any other its videos.
 */
public class CategoryItem {
    @SerializedName("channel_id")
    public String id;
    @SerializedName("channel_display_name")
    public String title;
    @SerializedName("channel_link")
    public String link;
    @SerializedName("is_youtube")
    public String isYoutube;
    /**
     * This is kept as the text the server sends, like isYoutube; it decides whether a channel
     * opens shows or videos.
     */
    @SerializedName("shows")
    public String shows;

    public String getTitle() {
        return title;
    }
}
