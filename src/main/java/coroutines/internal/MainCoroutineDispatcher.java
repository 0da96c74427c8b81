/*
 * Gives main dispatchers a readable toString. The name is "Dispatchers.Main" for the dispatcher
 * Dispatchers.getMain() returns, and "Dispatchers.Main.immediate" for that dispatcher's immediate
 * variant. Any other instance gets its simple class name plus the hex identity hash. If the main
 * dispatcher throws UnsupportedOperationException for getImmediate, that is caught and counts as
 * no match.
 */
package coroutines.internal;

import kotlinx.coroutines.Dispatchers;

public abstract class MainCoroutineDispatcher extends kotlinx.coroutines.MainCoroutineDispatcher {

    public abstract MainCoroutineDispatcher getImmediate();

    @Override
    public String toString() {
        kotlinx.coroutines.MainCoroutineDispatcher main = Dispatchers.getMain();
        String name;
        if (this == main) {
            name = "Dispatchers.Main";
        } else {
            kotlinx.coroutines.MainCoroutineDispatcher immediate = null;
            try {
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
