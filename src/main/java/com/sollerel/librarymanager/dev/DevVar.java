package com.sollerel.librarymanager.dev;

/**
 * Publishers whose apps use this library.
 */
public class DevVar {
	public static final int DEV_INT_B = 1;

	public static String getDevNameB() {
		return "Elvitor";
	}
}
