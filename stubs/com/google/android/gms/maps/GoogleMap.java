package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Google Play services' GoogleMap: it draws no map, so the camera has nothing to move;
 * it makes markers and shows a marker's info window on the map fragment's view.
 */
public final class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final ViewGroup surface;
	private final UiSettings uiSettings = new UiSettings();
	private InfoWindowAdapter infoWindowAdapter;

	GoogleMap(ViewGroup surface) {
		this.surface = surface;
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public final Marker addMarker(MarkerOptions options) {
		return new Marker(this, options);
	}

	public final void moveCamera(CameraUpdate update) {
	}

	public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		if (callback != null) {
			callback.onFinish();
		}
	}

	/**
	 * Puts the adapter's window for the marker on the map's view, in place of any window shown
	 * before; without a window the adapter's contents are shown instead.
	 */
	public void showInfoWindow(Marker marker) {
		if (infoWindowAdapter == null) {
			return;
		}
		View window = infoWindowAdapter.getInfoWindow(marker);
		if (window == null) {
			window = infoWindowAdapter.getInfoContents(marker);
		}
		if (window == null) {
			return;
		}
		surface.removeAllViews();
		if (window.getParent() != null) {
			((ViewGroup) window.getParent()).removeView(window);
		}
		surface.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}
}
