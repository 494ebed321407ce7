package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards connectivity changes to connectedFlow; the latest callback decides the value, with no
 * per-network count.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor statusSubject;

    public NetworkStateCallback(NetworkMonitor networkMonitor) {
        this.statusSubject = networkMonitor;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        // Any network becoming available publishes true.
        this.statusSubject.getConnectedFlow().offer(Boolean.TRUE);
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        // Any network lost publishes false.
        this.statusSubject.getConnectedFlow().offer(Boolean.FALSE);
    }
}
