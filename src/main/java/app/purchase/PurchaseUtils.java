package app.purchase;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseUtils {

    /** The purchase of the given product, or null when it was not bought. */
    public static Purchase findPurchase(String productId, List<Purchase> purchases) {
        // The first purchase that lists the product wins. An empty list gives null, and a null
        // list throws.
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productId)) {
                return purchase;
            }
        }
        return null;
    }
}
