package com.mini.up;

/**
 * Stand-in for the maker's update library: the preference that allows the app to work online.
 */
public class UpPrefVar {
	public static final String PREF_OL_APP_C_W = "PREF_OL_APP_C_W";
}
