// Stands in for the ads SDK's creator binder factory (SDK internal, not served).
package ads.client;

public final class BinderFactory {
    public final int kind;

    public BinderFactory(int kind) {
        this.kind = kind;
    }
}
