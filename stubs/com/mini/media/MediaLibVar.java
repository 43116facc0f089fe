package com.mini.media;

/**
 * Stand-in for the maker's licence library: the licence states.
 */
public class MediaLibVar {
	static final int REFUSED = 0;
	private static final int LICENSED = 1;

	/**
	 * The state of a licensed app.
	 */
	public static int gPMLdd() {
		return LICENSED;
	}
}
