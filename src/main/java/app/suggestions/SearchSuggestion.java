package app.suggestions;

/**
 * One row of the search suggestion list: the id and the name of a movie or an artist.
 */
public final class SearchSuggestion {
    public final String id;
    public final String name;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public SearchSuggestion(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
