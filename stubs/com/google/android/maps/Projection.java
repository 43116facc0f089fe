package com.google.android.maps;

import android.graphics.Point;

/**
 * Stand-in for the Google Maps v1 add-on's Projection.
 */
public interface Projection {
	Point toPixels(GeoPoint in, Point out);
}
