package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' BitmapDescriptor: a default marker of the given hue.
 */
public final class BitmapDescriptor {
	final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
