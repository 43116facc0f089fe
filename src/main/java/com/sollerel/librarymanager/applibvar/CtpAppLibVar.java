package com.sollerel.librarymanager.applibvar;

/**
 * Server addresses of this app. ipDetailsUrl is a setting: it points at the ip-details server on
 * this machine by default and can be pointed elsewhere.
 */
public class CtpAppLibVar {
	public static String ipDetailsUrl = "http://localhost:8089/ipdetails";

	public static String cLinx() {
		return ipDetailsUrl;
	}
}
