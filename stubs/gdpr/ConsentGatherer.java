// Stands in for the consent flow's gatherer (SDK internal, not served).
package gdpr;

public final class ConsentGatherer {
    public interface OnConsentGatheredListener {
    }
}
