// Stand-in for a Play Billing purchase (not served here): its JSON, its signature and the product
// named in the JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String json;
    private final String signature;

    /**
     * Unlike Play Billing's constructor, this one never parses the JSON or throws JSONException.
     */
    public Purchase(String json, String signature) {
        this.json = json;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return json;
    }

    public String getSignature() {
        return signature;
    }

    /** The "productId" of the purchase JSON. */
    public List<String> getProducts() {
        try {
            return Collections.singletonList(new JSONObject(json).getString("productId"));
        } catch (JSONException e) {
            return Collections.emptyList();
        }
    }
}
