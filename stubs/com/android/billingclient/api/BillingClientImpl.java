/*
 * Answers each billing call from PlayStoreStandIn's static store state and sends listener results
 * through a Handler on the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the Play Billing library's client (billing 4.0.0 is served and used for every other
 * class; BillingClient.newBuilder(...).build() creates this class). The served client binds to the
 * Play Store's billing service, which can't be had here; this one talks to PlayStoreStandIn: the
 * connection succeeds, SKU details come from the store's catalogue, owned purchases are those the
 * store holds (none unless a test adds them), and a launched purchase ends unpaid (USER_CANCELED)
 * unless a test approved it. Answers arrive on the main thread, as the served client's do.
 */
class BillingClientImpl extends BillingClient {
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = ConnectionState.DISCONNECTED;

    /**
     * The library version and the pending-purchases flag are ignored in this stub.
     */
    BillingClientImpl(String playBillingLibraryVersion, boolean enablePendingPurchases, Context context,
                      PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult result(int responseCode, String message) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(message).build();
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    @Override
    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(ok());
            return;
        }
        if (state == ConnectionState.CLOSED) {
            listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused. Please create another instance."));
            return;
        }
        state = ConnectionState.CONNECTING;
        mainHandler.post(() -> {
            if (state != ConnectionState.CONNECTING) return;
            state = ConnectionState.CONNECTED;
            listener.onBillingSetupFinished(ok());
        });
    }

    @Override
    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) return disconnected();
        return FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.SUBSCRIPTIONS_UPDATE.equals(feature)
                ? ok() : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature not supported by the store.");
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = PlayStoreStandIn.details(params.getSkuType(), params.getSkusList());
        mainHandler.post(() -> listener.onSkuDetailsResponse(ok(), details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return disconnected();
        // No purchase screen opens and the activity is unused, unlike the served client;
        // PlayStoreStandIn.buy settles the outcome for the first SKU at once.
        ArrayList<SkuDetails> skus = params.zzj();
        if (skus == null || skus.isEmpty()) return result(BillingResponseCode.DEVELOPER_ERROR, "SKU details must be set.");
        Purchase purchase = PlayStoreStandIn.buy(skus.get(0), context.getPackageName());
        mainHandler.post(() -> {
            if (purchase == null) {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled."), null);
            } else {
                List<Purchase> list = new ArrayList<>();
                list.add(purchase);
                purchasesUpdatedListener.onPurchasesUpdated(ok(), list);
            }
        });
        return ok();
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                                                  PriceChangeConfirmationListener listener) {
        // A ready client answers FEATURE_NOT_SUPPORTED without showing anything, unlike the served
        // client, which opens Play's price-change screen.
        BillingResult answer = isReady()
                ? result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No price change is pending.") : disconnected();
        mainHandler.post(() -> listener.onPriceChangeConfirmationResult(answer));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) return new Purchase.PurchasesResult(disconnected(), null);
        return new Purchase.PurchasesResult(ok(), PlayStoreStandIn.owned(skuType));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        Purchase.PurchasesResult purchases = queryPurchases(skuType);
        List<Purchase> list = purchases.getPurchasesList() != null ? purchases.getPurchasesList() : new ArrayList<>();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(purchases.getBillingResult(), list));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            // History here is only what the store still owns, so consumed purchases drop out of
            // it, whereas Play's purchase history also lists consumed ones.
            for (Purchase p : PlayStoreStandIn.owned(skuType)) records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(ok(), records));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult answer = !isReady() ? disconnected()
                : PlayStoreStandIn.acknowledge(params.getPurchaseToken()) ? ok()
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult answer = !isReady() ? disconnected()
                : PlayStoreStandIn.consume(params.getPurchaseToken()) ? ok()
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        mainHandler.post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
    }
}
