/*
 * Serializable purchase status with no fields, exposed as the singleton INSTANCE for the no-status
 * case.
 */
package app.billing.web.status;

import kotlinx.serialization.Serializable;

@Serializable
public final class NoneStatus extends PurchaseStatus {
    public static final NoneStatus INSTANCE = new NoneStatus();

    public NoneStatus() {
        super(null);
    }
}
