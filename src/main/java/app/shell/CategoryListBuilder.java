/*
 * Turns rows of string maps, each holding "category_name" and "is_new", into CategoryItemModel
 * entries in row order.
 */
package app.shell;

import java.util.ArrayList;
import java.util.HashMap;

import ui.drawer.CategoryItemModel;
import ui.drawer.CategoryModel;

final public class CategoryListBuilder {
    public ArrayList<CategoryModel> categories = new ArrayList<>();

    public final ArrayList<CategoryModel> buildCategories(ArrayList<HashMap<String, String>> list) {
        // Each call starts a new list, so a list returned by an earlier call is left unchanged.
        this.categories = new ArrayList<>();
        this.categories.clear();

        for (int i = 0; i < list.size(); ++i) {
            HashMap<String, String> row = list.get(i);
            String category = row.get("category_name").toString();
            String newFlag = row.get("is_new").toString();
            // Trimmed, so " 1 " counts as new; a row missing either key throws
            // NullPointerException at toString.
            boolean isNew = newFlag.trim().equalsIgnoreCase("1");
            CategoryItemModel item = new CategoryItemModel(category, isNew);
            this.categories.add(item);
        }

        return this.categories;
    }
}
