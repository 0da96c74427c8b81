package app.ads;

/**
 * Ad settings from the server's app_setting block, filled by RemoteConfigHandler at start-up.
 * Until then every type is 0 (off) and every placement null.
 */
public final class RemoteConfig {
    /**
     * This field is public and static, so it can be reset directly; getInstance creates a new
     * object only while it is null.
     */
    public static RemoteConfig instance;

    /**
     * The value 1 turns banners on; BannerAdLoader checks for exactly that value.
     */
    public int advtType;
    public int interstitialAdvtType;
    /** Seconds that must pass after one interstitial before the next. */
    public int interstitialMinTime;
    public int nativeAds;
    public int appOpenAdvtType;
    public String bannerPlacement;
    public String interstitialPlacement;
    public String appOpenPlacement;
    public String nativePlacement;

    public static RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }
}
