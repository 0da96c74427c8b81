// Stands in for the ads SDK's app-event listener base (SDK internal, not served).
package com.google.android.gms.internal.ads;

import ads.client.AppEventListenerStub;

public abstract class AppEventListenerBase extends AppEventListenerStub {
}
