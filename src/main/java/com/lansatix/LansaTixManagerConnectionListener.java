/*
 * Declares a single no-argument callback for when server info arrives.
 */
package com.lansatix;

public interface LansaTixManagerConnectionListener {
	void onServerInfoReceived();
}
