package app.ads;

import android.content.Context;

import consentimpl.ConsentComponents;
import consentimpl.ConsentInfoImpl;

public final class ConsentHelper {
    /**
     * Set lazily by the open-ad callback and kept for the life of the process.
     */
    public static ConsentHelper instance;
    public final ConsentInfoImpl consent;

    public ConsentHelper(Context context) {
        // Always gets consent information through ConsentComponents, based on the given context.
        consent = ConsentComponents.from(context).consentInformation();
    }

    public interface Callback {
    }
}
