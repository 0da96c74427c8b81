// Stands in for the ads SDK's inspector-closed binder interface (SDK internal, not served).
package ads.client;

import android.os.IInterface;

public interface AdInspectorClosedListener extends IInterface {
    void onAdInspectorClosed(AdErrorParcel error);
}
