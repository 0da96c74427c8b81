/*
 * Consumes the close event by returning true, so SearchView does not collapse itself.
 */
package videolist;

import androidx.appcompat.widget.SearchView;

public final class SearchCloseListener implements SearchView.OnCloseListener {

    @Override
    public boolean onClose() {
        return true;
    }
}
