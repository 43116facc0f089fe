package com.google.android.maps;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;

/**
 * Stand-in for the Google Maps v1 add-on's MapView, a renderer that needs the add-on on the
 * device. It draws no tiles; its projection is Web Mercator at zoom level 1 (512 pixels round the
 * world), centred on (0, 0) in the middle of the view.
 */
public class MapView extends ViewGroup {

	public MapView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	public Projection getProjection() {
		return new Projection() {
			public Point toPixels(GeoPoint in, Point out) {
				double worldSize = 512;
				double x = (in.getLongitudeE6() / 1E6 + 180) / 360 * worldSize;
				double sinLat = Math.sin(Math.toRadians(in.getLatitudeE6() / 1E6));
				double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
				if (out == null) {
					out = new Point();
				}
				out.set((int) Math.round(x - worldSize / 2 + getWidth() / 2.0), (int) Math.round(y - worldSize / 2 + getHeight() / 2.0));
				return out;
			}
		};
	}
}
