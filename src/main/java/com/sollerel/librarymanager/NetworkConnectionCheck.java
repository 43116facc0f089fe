/*
 * Looks up the system connectivity service once, at construction, and answers whether an active
 * network exists and is connected.
 */
package com.sollerel.librarymanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectionCheck {
	public ConnectivityManager connectivityManager;

	public NetworkConnectionCheck(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * True when there is an active network and it is connected.
	 */
	public boolean isConnectionAvailable() {
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// A null active network means there is none, so it is checked first to keep isConnected
		// from being called on null.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
