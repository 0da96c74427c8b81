package coroutines.internal;

import com.google.android.gms.internal.ads.jq;

public final class DebugStringsKt {

    public DebugStringsKt() {
        throw null;
    }

    /**
     * ob.f_2 instances use their own toString; others get "name@hex", falling back to the class
     * name if building the string throws.
     */
    public static final String toDebugString(va.d_2 cont) {
        if (cont instanceof ob.f_2) {
            return cont.toString();
        }
        Object result;
        try {
            result = cont + "@" + hexAddress(cont);
        } catch (Throwable th) {
            result = jq.b(th);
        }
        // fall back to the class name when the string could not be built
        if (ra.c_2.a(result) != null) {
            return cont.getClass().getName() + "@" + hexAddress(cont);
        }
        return (String) result;
    }

    /**
     * Identity hash in hex, for example 305419896 gives "12345678"; it is not unique across
     * objects.
     */
    public static final String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
