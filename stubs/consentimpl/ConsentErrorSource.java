// Stands in for the consent SDK's failure that carries a form error (SDK internal, not served).
package consentimpl;

import consent.ConsentFormError;

public final class ConsentErrorSource {
    public final ConsentFormError error;

    public ConsentErrorSource(ConsentFormError error) {
        this.error = error;
    }

    public ConsentFormError toError() {
        return error;
    }
}
