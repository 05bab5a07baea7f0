/*
 * Tells whether the app's ConnectivityManager has an active network that is connected or
 * connecting.
 */
package pl.lanvovio.dietandtraining.core.util;

import android.content.Context;
import android.net.ConnectivityManager;

import pl.lanvovio.dietandtraining.BaseApplication;

public class ConnectivityUtils {
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) BaseApplication.Companion.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network gives false before the connection state is read.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
