/*
 * Common row type for the drawer; isHeader picks the concrete class.
 */
package ui.drawer;

public interface CategoryModel {
    boolean isHeader();
}
