package app.movies;

/**
 * Callback of a list row or grid cell that was tapped.
 */
public interface ItemClickCallback {
    /**
     * position is the adapter position captured when the row was bound.
     */
    void onItemClick(int position);
}
