/*
 * Serializable purchase status with no fields, exposed as the singleton INSTANCE for the error
 * case.
 */
package app.billing.web.status;

import kotlinx.serialization.Serializable;

@Serializable
public final class ErrorStatus extends PurchaseStatus {
    public static final ErrorStatus INSTANCE = new ErrorStatus();

    public ErrorStatus() {
        super(null);
    }
}
