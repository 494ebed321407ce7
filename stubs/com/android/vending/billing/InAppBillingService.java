// Stand-in for the Play Store's in-app billing service (package com.android.vending), the host part
// behind Play Billing that these machines lack. The real billing library binds it and calls it through
// the AIDL interface com.android.vending.billing.IInAppBillingService; with no local interface
// attached, the calls arrive parcelled through transact and are answered here. It lists this app's
// products from the store listing it is given (listing.json beside this file unless told otherwise),
// answers every purchase unpaid (ITEM_UNAVAILABLE, no buy intent) and owns nothing, so a restore finds
// nothing, unless a test's own call hands it a purchase with own(). The host registers it with the
// package manager (the start command and the tests do); the app itself never does.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InAppBillingService extends Binder {

    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String SERVICE = "com.android.vending.billing.InAppBillingService";
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;

    private final JSONArray listing;
    private final List<JSONObject> owned = new CopyOnWriteArrayList<>();

    /** The store listing of listing.json. */
    public InAppBillingService() {
        this(readListing());
    }

    /** Each entry: sku, type ("subs" or "inapp"), price ("4.99"), currency, period and trial (ISO-8601 or ""). */
    public InAppBillingService(JSONArray listing) {
        this.listing = listing;
    }

    /** Not in the store's interface: the account owns a paid, unacknowledged purchase of this sku (tests only). */
    public void own(String sku, String packageName) throws JSONException {
        owned.add(new JSONObject()
                .put("orderId", "GPA.0000-" + owned.size())
                .put("packageName", packageName)
                .put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", "token-" + sku)
                .put("acknowledged", false));
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws android.os.RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        data.readInt(); // the API version
        String packageName = data.readString();
        try {
            switch (code) {
                case 1: // isBillingSupported(api, package, type)
                case 10: // isBillingSupportedExtraParams(api, package, type, extras)
                    reply.writeNoException();
                    reply.writeInt(OK);
                    return true;
                case 901: { // getSkuDetailsExtraParams(api, package, type, skus, extras)
                    String type = data.readString();
                    List<String> skus = readBundle(data).getStringArrayList("ITEM_ID_LIST");
                    ArrayList<String> details = new ArrayList<>();
                    for (int i = 0; i < listing.length(); i++) {
                        JSONObject product = listing.getJSONObject(i);
                        if (type.equals(product.getString("type")) && skus.contains(product.getString("sku"))) {
                            details.add(skuDetails(product, packageName).toString());
                        }
                    }
                    Bundle answer = answer(OK);
                    answer.putStringArrayList("DETAILS_LIST", details);
                    writeBundle(reply, answer);
                    return true;
                }
                case 8: // getBuyIntentExtraParams(api, package, sku, type, payload, extras): nothing is paid here
                    writeBundle(reply, answer(ITEM_UNAVAILABLE));
                    return true;
                case 11: { // getPurchasesExtraParams(api, package, type, continuation token, extras)
                    String type = data.readString();
                    ArrayList<String> skus = new ArrayList<>();
                    ArrayList<String> purchases = new ArrayList<>();
                    ArrayList<String> signatures = new ArrayList<>();
                    for (JSONObject purchase : owned) {
                        if (type.equals(typeOf(purchase.getString("productId")))) {
                            skus.add(purchase.getString("productId"));
                            purchases.add(purchase.toString());
                            // The Play Store returns a signature for each purchase; this stub
                            // returns an empty string for every one.
                            signatures.add("");
                        }
                    }
                    Bundle answer = answer(OK);
                    answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
                    answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
                    answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                    writeBundle(reply, answer);
                    return true;
                }
                case 902: { // acknowledgePurchase(api, package, token, extras)
                    String token = data.readString();
                    for (JSONObject purchase : owned) {
                        if (token.equals(purchase.getString("purchaseToken"))) {
                            purchase.put("acknowledged", true);
                        }
                    }
                    writeBundle(reply, answer(OK));
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("store listing", e);
        }
    }

    private String typeOf(String sku) throws JSONException {
        for (int i = 0; i < listing.length(); i++) {
            if (sku.equals(listing.getJSONObject(i).getString("sku"))) {
                return listing.getJSONObject(i).getString("type");
            }
        }
        return "";
    }

    private static JSONObject skuDetails(JSONObject product, String packageName) throws JSONException {
        BigDecimal price = new BigDecimal(product.getString("price"));
        String currency = product.getString("currency");
        return new JSONObject()
                .put("productId", product.getString("sku"))
                .put("type", product.getString("type"))
                .put("price", Currency.getInstance(currency).getSymbol(Locale.US) + price.toPlainString())
                .put("price_amount_micros", price.movePointRight(6).longValueExact())
                .put("price_currency_code", currency)
                .put("title", product.getString("sku"))
                .put("description", "")
                .put("subscriptionPeriod", product.getString("period"))
                .put("freeTrialPeriod", product.getString("trial"))
                .put("skuDetailsToken", packageName + ":" + product.getString("sku"))
                .put("packageName", packageName);
    }

    private static Bundle answer(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        return bundle;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    }

    private static void writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
    }

    private static JSONArray readListing() {
        try (InputStream in = InAppBillingService.class.getResourceAsStream("listing.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("listing.json", e);
        }
    }
}
