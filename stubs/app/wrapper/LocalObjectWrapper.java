// Stands in for the ads SDK's object wrapper (SDK internal, not served): carries a local object through a binder call.
package app.wrapper;

import android.os.Parcel;

public final class LocalObjectWrapper<T> extends ObjectWrapper.Stub {
    public final T value;

    public LocalObjectWrapper(T value) {
        this.value = value;
    }

    /** The wrapped object, or null for a wrapper from another process. */
    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper instanceof LocalObjectWrapper ? ((LocalObjectWrapper<?>) wrapper).value : null;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}
