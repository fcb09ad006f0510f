/*
 * Stand-in for the store's in-app billing service (the Play Store app, which is not to be had
 * here), behind the project's IInAppBillingService AIDL. It knows the four heart packs and their
 * prices, and it answers unpaid: the purchase screen of a buy intent closes without a purchase, so
 * nothing is ever owned. What the purchase screen hands back is purchaseResult.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class StoreBillingService extends IInAppBillingService.Stub {
    public static final String BUY = "com.android.vending.billing.PURCHASE";
    private static final int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8;
    private static final String[][] PACKS = {
        {"heart_point_100", "₩1,000", "11 hearts", "A small pack"},
        {"heart_point_500", "₩5,000", "57 hearts", "hot"},
        {"heart_point_1000", "₩10,000", "120 hearts", "best value"},
        {"heart_point_3000", "₩30,000", "390 hearts", "best value"},
    };

    private final Context context;
    /** Purchases made and not consumed yet: purchase token -> purchase JSON. */
    protected final Map<String, String> owned = new LinkedHashMap<>();

    public StoreBillingService(Context context) {
        this.context = context;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
        for (String[] pack : PACKS) {
            if (asked == null || !asked.contains(pack[0])) continue;
            try {
                // The detail JSON carries only productId, type, price, title and description. The
                // Play Store's also has fields such as price_amount_micros and
                // price_currency_code.
                details.add(new JSONObject().put("productId", pack[0]).put("type", "inapp").put("price", pack[1])
                        .put("title", pack[2]).put("description", pack[3]).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        if (price(sku) == null) {
            answer.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
            return answer;
        }
        Intent screen = new Intent(BUY).setClassName("com.android.vending", "com.android.vending.billing.PurchaseActivity")
                .putExtra("packageName", packageName).putExtra("sku", sku)
                .putExtra("developerPayload", developerPayload);
        answer.putInt("RESPONSE_CODE", OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_UPDATE_CURRENT));
        return answer;
    }

    /** What the purchase screen of a buy intent hands back when it closes. */
    public Intent purchaseResult(Intent buyIntent) {
        String sku = buyIntent.getStringExtra("sku");
        if (!pay(sku, price(sku))) return new Intent().putExtra("RESPONSE_CODE", USER_CANCELED);
        try {
            String token = UUID.randomUUID().toString();
            String purchase = new JSONObject().put("orderId", "GPA." + UUID.randomUUID())
                    .put("packageName", buyIntent.getStringExtra("packageName")).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", buyIntent.getStringExtra("developerPayload"))
                    .put("purchaseToken", token).toString();
            owned.put(token, purchase);
            // The signature is a fixed string, not a store key's signature, so a check against the
            // app's public key would reject it.
            return new Intent().putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", purchase)
                    .putExtra("INAPP_DATA_SIGNATURE", "signed-by-store");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity result code that goes with a purchase result. */
    public static int resultCode(Intent purchaseResult) {
        return purchaseResult.getIntExtra("RESPONSE_CODE", -1) == OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }

    /** Whether the buyer pays for the pack: nobody pays here. */
    protected boolean pay(String sku, String price) {
        // This always answers false here, so each buy ends as USER_CANCELED and owned stays empty
        // unless a subclass overrides this; the Play Store charges the buyer instead.
        return false;
    }

    private static String price(String sku) {
        for (String[] pack : PACKS) if (pack[0].equals(sku)) return pack[1];
        return null;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // The type and continuationToken are ignored: every owned purchase comes back in one
        // answer for either type, with no continuation token, unlike the Play Store's paged lists
        // that keep subscriptions apart.
        ArrayList<String> items = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (String purchase : owned.values()) {
            try {
                items.add(new JSONObject(purchase).getString("productId"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            data.add(purchase);
            signatures.add("signed-by-store");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }
}
