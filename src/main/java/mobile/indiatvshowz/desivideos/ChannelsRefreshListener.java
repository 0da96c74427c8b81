/*
 * Consumer that, for each value it receives, tells the host activity's channel adapter to redraw
 * from the maps the loader filled.
 */
package mobile.indiatvshowz.desivideos;

public final class ChannelsRefreshListener implements io.reactivex.functions.Consumer<Object> {
    public final MainActivity.CategoryListListener host;

    @Override
    public final void accept(Object o) {
        host.outer.channelAdapter.notifyDataSetChanged();
    }

    public ChannelsRefreshListener(MainActivity.CategoryListListener host) {
        this.host = host;
    }
}
