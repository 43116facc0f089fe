package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' UiSettings.
 */
public final class UiSettings {
	public void setCompassEnabled(boolean enabled) {
	}
}
