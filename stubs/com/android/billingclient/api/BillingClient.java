// Stand-in for the Play Billing client (not served here): the connection succeeds and the user owns
// nothing (unpaid). Only a test's own call may add a purchase to OWNED.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a client that never contacts Google Play: setup always reports OK on the main thread, and
 * a query returns a copy of OWNED.
 */
public abstract class BillingClient {
    /** The purchases the store reports; empty unless a test adds one. */
    public static final List<Purchase> OWNED = new ArrayList<>();

    public static final class BillingResponseCode {
        public static final int OK = 0;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void queryPurchasesAsync(String productType, PurchasesResponseListener listener);

    public static final class Builder {
        private Builder() {
        }

        /**
         * The listener is dropped here, unlike Play Billing, which sends purchase updates to it.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new Store();
        }
    }

    private static final class Store extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void startConnection(final BillingClientStateListener listener) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
                }
            });
        }

        @Override
        public void queryPurchasesAsync(String productType, final PurchasesResponseListener listener) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(OWNED));
                }
            });
        }
    }
}
