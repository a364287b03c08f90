/*
 * Tracks whether a network is usable and posts every change as a NetworkStateEvent on the default
 * EventBus. networkAvailable starts false and is set only by the callbacks that
 * registerNetworkCallback installs, so isOnline means nothing until that method has been called
 * with a context. On API 21 and later it uses a ConnectivityManager network callback; on older
 * releases it uses a connectivity broadcast receiver. isNetworkConnected is a separate static
 * one-off query that needs no registration.
 */
package com.evtebex.main.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.event.NetworkStateEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkMonitor {
    private boolean networkAvailable;

    private static Singleton<NetworkMonitor> instanceHolder = new Singleton<NetworkMonitor>() {
        @Override
        public NetworkMonitor instance() {
            return new NetworkMonitor();
        }
    };

    public static NetworkMonitor getInstance() {
        return instanceHolder.getInstance();
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network;
     * otherwise it reports whether the active network is available.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isAvailable();
                }
            }
        }
        return false;
    }

    public boolean isOnline() {
        return networkAvailable;
    }

    public void registerNetworkCallback(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // Transport types are alternatives, so the request matches a network with internet
            // capability over either Wi-Fi or cellular.
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            NetworkRequest networkRequest = builder.build();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.requestNetwork(networkRequest, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    LogFacade.error("NetworkStateManager", "network onAvailable");
                    networkAvailable = true;
                    EventBus.getDefault().post(new NetworkStateEvent(true));
                }

                @Override
                public void onLost(Network network) {
                    LogFacade.error("NetworkStateManager", "network onLost");
                    networkAvailable = false;
                    EventBus.getDefault().post(new NetworkStateEvent(false));
                }
            });
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        if (networkInfo != null) {
                            // CONNECTED alone is not enough; the network must also report itself
                            // available, so a CONNECTED but unavailable network yields false.
                            networkAvailable = NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable();
                        } else {
                            // If the broadcast carries no NetworkInfo, the flag falls back to
                            // querying the active network through isNetworkConnected.
                            networkAvailable = isNetworkConnected(context);
                        }
                        LogFacade.info("NetworkStateManager", "network available " + networkAvailable);
                        // An event is posted for every connectivity broadcast, even one that
                        // leaves the value unchanged.
                        EventBus.getDefault().post(new NetworkStateEvent(networkAvailable));
                    }
                }
            }, intentFilter);
        }
    }
}
