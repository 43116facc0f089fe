package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' CameraUpdate.
 */
public final class CameraUpdate {
}
