// Stands in for the ads SDK's object wrapper (SDK internal, not served): carries a local object through a binder call.
package app.wrapper;

import android.os.Parcel;

public final class ObjectWrapper2<T> extends ObjectWrapper.Stub {
    public final T value;

    public ObjectWrapper2(T value) {
        this.value = value;
    }

    /** The wrapped object, or null for a wrapper from another process. */
    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper instanceof ObjectWrapper2 ? ((ObjectWrapper2<?>) wrapper).value : null;
    }

    @Override
    public boolean N4(int code, Parcel data, Parcel reply) {
        return false;
    }
}
