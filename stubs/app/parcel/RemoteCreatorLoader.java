// Stands in for the ads SDK's remote-creator loader (SDK internal, not served): the remote module
// is never present here, so every load fails.
package app.parcel;

import android.content.Context;

import ads.client.BinderFactory;

public final class RemoteCreatorLoader {
    public static Object load(Context context, String className, BinderFactory factory) throws RemoteLoadException {
        throw new RemoteLoadException("no remote module here: " + className);
    }
}
