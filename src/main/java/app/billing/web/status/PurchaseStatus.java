package app.billing.web.status;

/**
 * Base of the three web purchase status objects (NoneStatus, ReceivedStatus, ErrorStatus). The
 * constructor argument is unused.
 */
public abstract class PurchaseStatus {
    /**
     * Protected, so only subclasses construct it; any argument, null included, is accepted.
     */
    protected PurchaseStatus(Object unused) {
    }
}
