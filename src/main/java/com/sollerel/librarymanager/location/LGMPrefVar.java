/*
 * Each key is its own name as a string, so renaming one leaves values stored under the old key
 * unread.
 */
package com.sollerel.librarymanager.location;

/**
 * Shared-preference keys of LocationGpsManager's int settings.
 */
public class LGMPrefVar {
	public static final String SPEED_CORRECTION = "SPEED_CORRECTION";
	public static final String ALTITUDE_CORRECTION = "ALTITUDE_CORRECTION";
	public static final String SPEED_PRECISION = "SPEED_PRECISION";
}
