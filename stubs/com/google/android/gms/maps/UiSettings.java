package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' UiSettings.
 */
public final class UiSettings {
	private boolean compassEnabled = true;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}
}
