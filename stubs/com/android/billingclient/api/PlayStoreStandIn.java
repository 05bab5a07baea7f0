package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Google Play Store's billing service, which the Play Billing library (billing
 * 4.0.0, served) binds to and which can't be had here. BillingClientImpl (the library's client,
 * replaced by a stand-in) talks to this store instead. The store sells what its catalogue holds
 * (empty until a test or the start command adds products); nothing is owned, and a launched
 * purchase ends unpaid (the user leaves the purchase screen), unless a test's own call approves
 * the next purchase or adds an owned purchase.
 */
public final class PlayStoreStandIn {
    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final Map<String, String> ownedTypes = new LinkedHashMap<>();
    private static boolean approveNextPurchase;
    private static String nextPurchaseToken;
    private static int orderNumber;

    private PlayStoreStandIn() {
    }

    /** Adds a product (its Play Billing JSON: productId, type, price, price_amount_micros, price_currency_code, ...). */
    public static synchronized void addProduct(String skuDetailsJson) {
        try {
            SkuDetails details = new SkuDetails(skuDetailsJson);
            catalogue.put(details.getSku(), details);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For a test: the next launched purchase is paid instead of cancelled. */
    public static synchronized void approveNextPurchase() {
        approveNextPurchase = true;
    }

    /** For a test: the next launched purchase is paid, with this purchase token (the receipt). */
    public static synchronized void approveNextPurchase(String purchaseToken) {
        approveNextPurchase();
        nextPurchaseToken = purchaseToken;
    }

    /** For a test: the account owns this purchase (its Play Billing purchase JSON) of the given type. */
    public static synchronized void addOwnedPurchase(String skuType, String purchaseJson) {
        try {
            Purchase purchase = new Purchase(purchaseJson, "");
            owned.add(purchase);
            ownedTypes.put(purchase.getPurchaseToken(), skuType);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Empties the catalogue and the owned purchases. */
    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
        ownedTypes.clear();
        approveNextPurchase = false;
        nextPurchaseToken = null;
    }

    static synchronized List<SkuDetails> details(String skuType, List<String> skus) {
        List<SkuDetails> result = new ArrayList<>();
        for (String sku : skus) {
            SkuDetails details = catalogue.get(sku);
            if (details != null && details.getType().equals(skuType)) result.add(details);
        }
        return result;
    }

    static synchronized List<Purchase> owned(String skuType) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : owned) if (skuType.equals(ownedTypes.get(purchase.getPurchaseToken()))) result.add(purchase);
        return result;
    }

    /** The purchase screen's outcome: a new owned purchase when approved by a test, else null (cancelled). */
    static synchronized Purchase buy(SkuDetails details, String packageName) {
        if (!approveNextPurchase) return null;
        approveNextPurchase = false;
        String token = nextPurchaseToken != null ? nextPurchaseToken : "token-" + details.getSku() + "-" + (orderNumber + 1);
        nextPurchaseToken = null;
        orderNumber++;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.0000-0000-0000-" + String.format("%05d", orderNumber))
                    .put("packageName", packageName)
                    .put("productId", details.getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("autoRenewing", BillingClient.SkuType.SUBS.equals(details.getType()))
                    .put("acknowledged", false)
                    .put("quantity", 1);
            Purchase purchase = new Purchase(json.toString(), "");
            owned.add(purchase);
            ownedTypes.put(purchase.getPurchaseToken(), details.getType());
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks the owned purchase acknowledged; false when the token is not owned. */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (int i = 0; i < owned.size(); i++) {
            Purchase purchase = owned.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                    owned.set(i, new Purchase(json.toString(), purchase.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    /** Removes the owned purchase (consumed); false when the token is not owned. */
    static synchronized boolean consume(String purchaseToken) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(purchaseToken)) {
                owned.remove(i);
                ownedTypes.remove(purchaseToken);
                return true;
            }
        }
        return false;
    }
}
