// Stands in for the ads SDK's client settings interface (SDK internal, not served).
package ads.client;

public abstract class ClientSettingsStub {
    public abstract void applySettings(SettingsParcel info);

    public abstract boolean isEnabled();
}
