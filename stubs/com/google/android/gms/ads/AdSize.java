package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize; -1 width and -2 height mean full width and automatic
 * height.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
