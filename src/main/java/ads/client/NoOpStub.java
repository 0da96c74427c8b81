/*
 * Settings stub that ignores any applied settings and reports itself as enabled.
 */
package ads.client;

public final class NoOpStub extends ClientSettingsStub {

    @Override
    public final void applySettings(SettingsParcel info) {
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

}
