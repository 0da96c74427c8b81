package mobile.indiatvshowz.desivideos;

/**
 * Redraws the channel list when the observed source emits.
 */
public final class ChannelsRefreshListener implements ea.b_2 {
    public final MainActivity.Host host;

    @Override
    public final void a(Object o) {
        host.outer.channelAdapter.notifyDataSetChanged();
    }

    public ChannelsRefreshListener(MainActivity.Host host) {
        this.host = host;
    }
}
