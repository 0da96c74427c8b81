// Stand-in for the Play Billing purchase update listener (not served here); the stand-in never
// calls it, since nothing is bought here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
