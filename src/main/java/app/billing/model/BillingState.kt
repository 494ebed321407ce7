/*
 * States of the billing connection; only Failure carries a response code.
 */
package app.billing.model

sealed class BillingState {
    object Ready : BillingState()
    object Loading : BillingState()
    object Pending : BillingState()
    data class Failure(val billingResponse: Int) : BillingState()
}
