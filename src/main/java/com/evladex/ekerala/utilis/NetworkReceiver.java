/*
 * On each received intent, asks ConnectivityManager for the mobile network's state and logs
 * whether it is connected or connecting. Nothing else is updated.
 */
package com.evladex.ekerala.utilis;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkReceiver extends BroadcastReceiver {
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isMobileConn = false;

        // Only the mobile network type is queried. isMobileConn holds that result.
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isMobileConn = true;
        }
        // The flag is appended straight to the text, so the log reads, for example,
        // "Connectedtrue" or "Not Connectedfalse".
        if (isMobileConn) {
            Log.i("NET", "Connected" + isMobileConn);

        } else {
            Log.i("NET", "Not Connected" + isMobileConn);
        }

    }
}
