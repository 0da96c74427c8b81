// Stands in for the ads SDK's settings parcel (SDK internal, not served); nothing here reads it.
package ads.client;

public interface SettingsParcel {
}
