/*
 * Tracks network connectivity in two ways. isConnected queries the system on demand through the
 * application context. onReceive reacts to connectivity broadcasts and forwards the result to one
 * static listener. Both paths treat a missing ConnectivityManager or a missing active network as
 * disconnected.
 */
package pl.lanvovio.dietandtraining.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

import pl.lanvovio.dietandtraining.BaseApplication;

public class ConnectionReceiver extends BroadcastReceiver {

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }

    /**
     * Usable without a broadcast, but it needs BaseApplication's instance to be set. A network
     * that is still connecting counts as connected.
     */
    public static boolean isConnected(){
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.Companion.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * A single static slot shared by all receivers, so a later assignment replaces the earlier
     * listener.
     */
    public static ConnectivityListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Objects.equals tolerates a null action, and any action other than CONNECTIVITY_ACTION is
        // ignored.
        if(Objects.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            if (listener != null) {
                // Runs on whichever thread delivers the broadcast to this receiver.
                listener.onConnectivityChanged(isConnected);
            }
        }
    }
}
