// Stands in for the ads SDK's adapter-creator interface (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface AdapterCreator extends IInterface {
}
