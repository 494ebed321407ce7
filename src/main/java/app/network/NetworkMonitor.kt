/*
 * Reports whether the device has internet. On construction it registers a callback for networks
 * with the internet capability. isConnected prefers the last state the callback published and
 * falls back to the active network info.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

class NetworkMonitor(private val context: Context) {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Last state reported by the network callback; empty until the first report
    val connectedFlow: ConflatedBroadcastChannel<Boolean> = ConflatedBroadcastChannel()

    fun isConnected(): Boolean {
        // Until the callback first reports, the channel has no value, so the active network is
        // asked instead. If there is no active network, the result is false.
        val isConnected = connectedFlow.valueOrNull ?: connectivityManager.activeNetworkInfo
            ?.isConnectedOrConnecting ?: false
        return isConnected
    }

    /**
     * Registration happens once per instance, as soon as it is constructed.
     */
    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(
            request,
            NetworkStateCallback(this)
        )
    }
}
