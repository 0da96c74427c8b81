/*
 * Holds the immutable data that DrawerAdapter reads to draw one drawer row that is not a header.
 */
package ui.drawer;

/**
 * A drawer row: type 2 is an entry, 3 the show more/less switch, 5 the notifications toggle.
 */
public final class CategoryItemModel implements CategoryModel {
    public final int drawableRes;
    public final boolean enabled;
    public final int type;

    public final String title;

    public final boolean showNewIndicator;

    /**
     * Builds a type 2 entry that is always enabled and may show the new indicator.
     */
    public CategoryItemModel(String title, boolean showNewIndicator) {
        this.type = 2;
        this.enabled = true;
        this.title = title;
        this.showNewIndicator = showNewIndicator;
        drawableRes = 0;
    }

    /**
     * Takes any row type; the new indicator is off, and enabled false hides the row unless the
     * adapter's showMore is set.
     */
    public CategoryItemModel(int type, String title, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
        this.title = title;
        this.showNewIndicator = false;
        drawableRes = 0;
    }

    @Override
    public final boolean isHeader() {
        return false;
    }
}
