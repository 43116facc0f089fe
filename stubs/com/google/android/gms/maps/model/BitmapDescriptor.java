package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' BitmapDescriptor.
 */
public final class BitmapDescriptor {
}
