// Stands in for the consent flow's result handler (SDK internal, not served).
package consentui;

import consent.ConsentFormError;
import gdpr.ConsentGatherer;

public interface ConsentResultHandler extends ConsentGatherer.OnConsentGatheredListener {
    void onConsentGathered(ConsentFormError error);
}
