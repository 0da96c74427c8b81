package app.movies;

/**
 * Callback of a list row or grid cell that was tapped.
 */
public interface MoviesPageTask {
    void onItemClick(int position);
}
