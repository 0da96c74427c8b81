// Stands in for the consent SDK's update failure that carries a form error (SDK internal, not served).
package consentimpl;

import com.google.android.ump.FormError;

public final class ConsentErrorSource {
    public final FormError error;

    public ConsentErrorSource(FormError error) {
        this.error = error;
    }

    public FormError toError() {
        return error;
    }
}
