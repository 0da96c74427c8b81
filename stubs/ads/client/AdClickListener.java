// Stands in for the ads SDK's click-listener binder interface (SDK internal, not served).
package ads.client;

import android.os.IInterface;

public interface AdClickListener extends IInterface {
    void onAdClicked();
}
