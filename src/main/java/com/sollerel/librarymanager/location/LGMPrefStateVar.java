package com.sollerel.librarymanager.location;

/**
 * Setting states of LocationGpsManager: speed precision 0 on, 1 off; address info
 * LocationGpsManager.ADDRESS_INFO_ON (0) or ADDRESS_INFO_OFF (1), off until the user turns it on.
 */
public class LGMPrefStateVar {
	public static int SPEED_PRECISION_STATE = 1;
	public static int ADDRESS_INFO_DEFAULT = LocationGpsManager.ADDRESS_INFO_OFF;
}
