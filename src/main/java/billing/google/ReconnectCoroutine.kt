/*
 * Drives a reconnect by reacting to each connection state until one is Ready.
 */
package billing.google

import app.billing.model.BillingState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class ReconnectCoroutine(private val manager: GoogleBillingManager) {
    // Suspends until the connection state reaches Ready and returns that state.
    suspend fun tryReconnect(): BillingState {
        // Ready with a ready client runs initAction, and every other state calls
        // startConnection(false); first() then stops collecting at the first Ready, even one whose
        // client was not ready.
        return manager.connectionState.onEach { state ->
            if (state == BillingState.Ready && manager.billingClient.isReady()) {
                manager.initAction()
            } else {
                manager.startConnection(false)
            }
        }.filter { it == BillingState.Ready }.first()
    }
}
