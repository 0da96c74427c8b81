/*
 * Binder-visible callback interface with a single no-argument metadata change notification.
 */
package ads.client;

import android.os.IInterface;

public interface AdMetadataListener extends IInterface {
    void onAdMetadataChanged();
}
