package coroutines.internal;

import coroutines.internal.h0_2;
import coroutines.internal.t_2;

public abstract class MainCoroutineDispatcher extends t_2 {

    public abstract MainCoroutineDispatcher getImmediate();

    /**
     * Names the main dispatcher or its immediate variant by their public names; any other instance
     * prints as class name plus identity hash.
     */
    @Override
    public String toString() {
        pb.c_2 dispatcher = h0_2.a;
        MainCoroutineDispatcher main = ob.m_2.a;
        String name;
        if (this == main) {
            name = "Dispatchers.Main";
        } else {
            MainCoroutineDispatcher immediate = null;
            try {
                // getImmediate may throw UnsupportedOperationException; then only the plain main
                // name can match.
                immediate = main.getImmediate();
            } catch (UnsupportedOperationException e) {
                // the main dispatcher has no immediate variant
            }
            if (this == immediate) {
                name = "Dispatchers.Main.immediate";
            } else {
                name = null;
            }
        }
        return name == null ? getClass().getSimpleName() + "@" + DebugStringsKt.hexAddress(this) : name;
    }
}
