/*
 * Serializable purchase status with no fields, exposed as the singleton INSTANCE for the received
 * case.
 */
package app.billing.web.status;

import kotlinx.serialization.Serializable;

@Serializable
public final class ReceivedStatus extends PurchaseStatus {
    public static final ReceivedStatus INSTANCE = new ReceivedStatus();

    public ReceivedStatus() {
        super(null);
    }
}
