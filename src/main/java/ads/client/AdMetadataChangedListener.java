/*
 * Binder interface with one callback saying ad metadata changed.
 */
package ads.client;

import android.os.IInterface;

public interface AdMetadataChangedListener extends IInterface {
    void onAdMetadataChanged();
}
