/*
 * Draws the device's current position on a map: on the non-shadow pass, the Location given to
 * setLocation is projected to screen pixels and marked with a translucent circle and a centred
 * triangle bitmap. Nothing is drawn until a location is set. onTap always returns false, so taps
 * are not consumed here. The bitmap is decoded once, in the constructor.
 */
package com.elvitor.connectiontrackerpro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

public class MapPositionOverlay extends Overlay {

	public Context context;
	
	
	public Bitmap mapLocationTriangle = null;
	public int rotation = 0; 


	public MapPositionOverlay(Context context) {
		this.context = context;
		mapLocationTriangle = BitmapFactory.decodeResource(context.getResources(), R.drawable.my_location_triangle);
	}


	Location location;

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}


	@Override
	public boolean onTap(final GeoPoint tappedPoint, final MapView coveringMapView) {
		return false;
	}


	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (null != canvas) {

			final Projection projection = mapView.getProjection();

			// Drawing only on the non-shadow pass keeps the marker from being painted twice per
			// frame.
			if (shadow == false && location != null) {

				// Convert to microdegrees
				Double lat = location.getLatitude() * 1E6;
				Double lng = location.getLongitude() * 1E6;

				// For example, latitude 12.5 becomes 12500000; intValue drops any fraction left
				// after scaling.
				GeoPoint currentLocationGeoPoint = new GeoPoint(lat.intValue(), lng.intValue());

				// Convert the location to screen pixels
				Point currentLocationScreenPoint = new Point();
				projection.toPixels(currentLocationGeoPoint, currentLocationScreenPoint);

				Paint innerPaint  = new Paint();
				// Alpha 80 out of 255 leaves the 30-pixel circle mostly transparent over the map.
				innerPaint.setARGB(80, 36, 191, 255);
				innerPaint.setAntiAlias(true);
				innerPaint.setFakeBoldText(true); 

				Paint bitmapPaint = new Paint();
				bitmapPaint.setARGB(255, 50,50,50); // gray

				Paint borderPaint = new Paint();
				borderPaint.setARGB(255, 255, 255, 255); // white


				canvas.drawCircle(currentLocationScreenPoint.x, currentLocationScreenPoint.y, 30, innerPaint);

				// Subtracting half the bitmap's width and height centres it on the point; integer
				// division drops the odd half pixel.
				canvas.drawBitmap(mapLocationTriangle, currentLocationScreenPoint.x - mapLocationTriangle.getWidth() / 2, currentLocationScreenPoint.y - mapLocationTriangle.getHeight() / 2, bitmapPaint);


			}
		}

		// The base overlay draw still runs on every pass, whether or not a location was drawn.
		super.draw(canvas, mapView, shadow);
	}


}
