package ui.drawer;

/**
 * Only constructor always yields type 2, enabled, with no icon resource.
 */
public final class CategoryItemModel implements CategoryModel {
    public final int drawableRes;
    public final boolean enabled;
    public final int type;

    public final String title;

    public final boolean showNewIndicator;

    public CategoryItemModel(String title, boolean showNewIndicator) {
        this.type = 2;
        this.enabled = true;
        this.title = title;
        this.showNewIndicator = showNewIndicator;
        drawableRes = 0;
    }

    @Override
    public final boolean isHeader() {
        return false;
    }
}
