package app.billing.model

/**
 * Only BillingFailure carries a response code; every other case is a singleton object.
 */
// Meanings: ServiceDisconnected is the success answer, FeatureNotSupported is "nothing to
// restore", ItemNotOwned is the user cancelling the store sheet.
sealed class BillingError {
    object ServiceDisconnected : BillingError()
    object ItemUnavailable : BillingError()
    object DeveloperError : BillingError()
    object BillingUnavailable : BillingError()
    object FeatureNotSupported : BillingError()
    object ItemNotOwned : BillingError()
    object ItemAlreadyOwned : BillingError()
    data class BillingFailure(val billingResponse: Int) : BillingError()
}
