package com.mini.media;

/**
 * Stand-in for the maker's licence library: the preference that holds the licence state.
 */
public class MediaPrefVar {
	public static final String PREF_MED_STT = "PREF_MED_STT";
}
