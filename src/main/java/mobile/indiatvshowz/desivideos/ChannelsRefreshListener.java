package mobile.indiatvshowz.desivideos;

/**
 * Redraws the channel list when the observed source emits.
 */
public final class ChannelsRefreshListener implements io.reactivex.functions.Consumer<Object> {
    public final MainActivity.Host host;

    @Override
    public final void accept(Object o) {
        host.outer.channelAdapter.notifyDataSetChanged();
    }

    public ChannelsRefreshListener(MainActivity.Host host) {
        this.host = host;
    }
}
