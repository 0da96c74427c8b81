/*
 * A drawer header marker, which DrawerAdapter.getView cannot render.
 */
package ui.drawer;

public final class HeaderItem implements CategoryModel {
    @Override
    public final boolean isHeader() {
        return true;
    }
}
