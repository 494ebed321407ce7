package app.billing.web

import app.billing2.Preferences2

/**
 * Checks whether the purchase id saved from a web-landing deep link belongs to a paid web
 * purchase. The vendor's web-billing backend that answers this is not part of this build, so here
 * the answer is always unpaid: nothing is recorded, and only the outcome is logged.
 */
class WebPurchaseManager(
    private val preferences: Preferences2,
    private val logEvent: (String) -> Unit
) {

    suspend fun checkHasWebPurchase() {
        // Nothing to check without a saved purchase id.
        if (preferences.deepLink.isNullOrEmpty()) return
        // Reached only with a non-empty saved id; null and "" both return earlier.
        logEvent("web_purchase_not_found")
    }
}
