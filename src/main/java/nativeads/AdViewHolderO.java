package nativeads;

import android.view.View;

public class AdViewHolderO {
    public static AdViewHolderO instance;
    public View view;

    /**
     * Creates the shared holder on first call. view stays null until assigned.
     */
    public static AdViewHolderO getInstance() {
        if (instance == null) {
            instance = new AdViewHolderO();
        }
        return instance;
    }
}
