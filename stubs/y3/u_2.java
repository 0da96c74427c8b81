// Stands in for the data-transport SDK's transport (SDK internal, not served): holds its context.
package y3;

import v3.f_2;

public final class u_2<T> implements f_2<T> {
    public final j_2 a;

    public u_2(j_2 context) {
        this.a = context;
    }
}
