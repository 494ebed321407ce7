package app.billing.model

/**
 * Only BillingFailure carries a response code; every other case is a singleton object.
 */
sealed class BillingError {
    object Success : BillingError()
    object ItemUnavailable : BillingError()
    object DeveloperError : BillingError()
    object BillingUnavailable : BillingError()
    object NothingToRestore : BillingError()
    object Cancelled : BillingError()
    object ItemAlreadyOwned : BillingError()
    data class BillingFailure(val billingResponse: Int) : BillingError()
}
