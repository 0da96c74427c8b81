/*
 * Keeps a billing connection open and a list of the owned in-app purchases. The owner must set
 * loadCompleteListener and then call startSetup. A successful connection queries the owned
 * purchases. Each one is checked against the licence key, and only those that pass replace
 * products. The listener then gets onPurchaseLoaded, or onInitializeFail when the connection
 * result is not OK.
 */
package app.billing;

import android.content.Context;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Connects to the store's billing service and loads the in-app purchases the user owns into
 * products, then tells loadCompleteListener; a failed connection is reported as onInitializeFail.
 * Only purchases whose signature verifies against the app's licence key count.
 */
public final class BillingHelper implements BillingClientStateListener, PurchasesResponseListener, PurchasesUpdatedListener {
    /**
     * Must be set before startSetup; both setup outcomes call it without a null check.
     */
    public BillingListener loadCompleteListener;
    public final BillingClient billingClient;
    /**
     * Replaced with a new list on each purchase query, so anyone holding the old list keeps the
     * earlier snapshot.
     */
    public List<Purchase> products = new ArrayList<>();
    public final String licenseKey;

    public BillingHelper(Context context, String licenseKey) {
        this.licenseKey = licenseKey;
        // This object is also the purchases-updated listener the client builder needs.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    public void startSetup() {
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Any code but OK, for example a service or billing-unavailable code, ends in
        // onInitializeFail and no query is made.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, this);
        } else {
            loadCompleteListener.onInitializeFail();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        // Starts from an empty list, so purchases that are no longer returned drop out.
        products = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (isSigned(purchase)) {
                products.add(purchase);
            }
        }
        // Called even when nothing passed, so the listener always learns the query is done.
        loadCompleteListener.onPurchaseLoaded();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    }

    /** True when the purchase's signature verifies against the licence key (RSA, SHA1). */
    public boolean isSigned(Purchase purchase) {
        try {
            // The licence key is Base64 of an X.509 public key. Bad Base64 throws
            // IllegalArgumentException and a bad key throws a GeneralSecurityException; both fall
            // to false.
            X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(licenseKey, Base64.DEFAULT));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(spec));
            // The signature covers the purchase's original JSON exactly as UTF-8 bytes, so the
            // text must not be re-encoded or reformatted.
            signature.update(purchase.getOriginalJson().getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    public interface BillingListener {
        void onPurchaseLoaded();

        void onInitializeFail();
    }
}
