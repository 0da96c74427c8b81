// Stands in for the crash-report SDK's optional provider (SDK internal, not served): keeps the
// handlers until the value is set, then runs each of them, and runs later ones at once.
package components;

import java.util.ArrayList;
import java.util.List;

import provision.DeferredValue;
import provision.ValueProvider;

public final class OptionalDeferred<T> implements DeferredValue<T> {
    private final List<Handler> waiting = new ArrayList<>();
    private ValueProvider<T> provider;

    public synchronized void onAvailable(Handler handler) {
        if (provider == null) {
            waiting.add(handler);
        } else {
            handler.handle(provider);
        }
    }

    public synchronized void set(ValueProvider<T> value) {
        provider = value;
        for (Handler handler : waiting) {
            handler.handle(value);
        }
        waiting.clear();
    }
}
