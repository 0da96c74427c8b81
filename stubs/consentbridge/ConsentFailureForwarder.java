// Stands in for the consent SDK's failure listener that forwards to the consent-gathered listener (SDK internal, not served).
package consentbridge;

import consent.ConsentFailureListener;

public final class ConsentFailureForwarder implements ConsentFailureListener {
    public final Object delegate;

    public ConsentFailureForwarder(Object delegate) {
        this.delegate = delegate;
    }
}
