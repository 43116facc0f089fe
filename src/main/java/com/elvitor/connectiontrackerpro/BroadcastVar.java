/*
 * Holds the action name used for connection-update broadcasts.
 */
package com.elvitor.connectiontrackerpro;

public class BroadcastVar {
	// BroadCast
	public static String CONNECTION_UPDATE_INTENT_SERVICE_BROADCAST = "CONNECTION_UPDATE_INTENT_SERVICE_BROADCAST";
	
	
	
}
