package billing.google;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

/**
 * The Play Billing builders GoogleBillingManager uses. They stay in Java because kotlinc, with
 * its output folder also holding the unpacked library classes (this build's layout), can't read
 * nested library classes (the Builders) that a method returns.
 */
final class BillingParams {
    private BillingParams() {
    }

    static BillingClient newClient(Context context, PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }

    static BillingFlowParams flowParams(SkuDetails skuDetails) {
        return BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
    }

    static AcknowledgePurchaseParams acknowledgeParams(String purchaseToken) {
        return AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
    }

    static SkuDetailsParams skuDetailsParams(String skuType, List<String> skus) {
        return SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build();
    }
}
