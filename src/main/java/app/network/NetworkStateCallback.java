package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards connectivity changes to connectedFlow: connected while any network it was told of is up.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor networkMonitor;
    // The networks reported available and not yet lost (the callbacks come on one thread).
    private final Set<Network> networks = new HashSet<>();

    public NetworkStateCallback(NetworkMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        networks.add(network);
        // Any network becoming available publishes true.
        this.networkMonitor.getConnectedFlow().offer(Boolean.TRUE);
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        networks.remove(network);
        // Losing a network publishes false only when no other network is up.
        this.networkMonitor.getConnectedFlow().offer(!networks.isEmpty());
    }
}
