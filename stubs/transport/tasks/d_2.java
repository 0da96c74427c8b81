// Stands in for the crash-report SDK's report queue (SDK internal, not served): holds its transport.
package transport.tasks;

import s8.b0_2;
import v3.f_2;

public final class d_2 {
    public final f_2<b0_2> h;

    public d_2(f_2<b0_2> transport) {
        this.h = transport;
    }
}
