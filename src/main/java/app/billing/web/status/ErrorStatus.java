package app.billing.web.status;

import kotlinx.serialization.Serializable;

@Serializable
public final class ErrorStatus extends PurchaseStatus {
    /**
     * Shared instance; the class declares no fields of its own.
     */
    public static final app.billing.web.status.ErrorStatus INSTANCE = new app.billing.web.status.ErrorStatus();

    public ErrorStatus() {
        super(null);
    }
}
