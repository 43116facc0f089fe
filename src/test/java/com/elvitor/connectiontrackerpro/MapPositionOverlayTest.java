/*
 * Draws MapPositionOverlay into a blank 200 by 200 bitmap through a laid-out MapView, then checks
 * single pixels: the triangle's colour at the projected point, the translucent circle 25 pixels
 * out, empty space 35 pixels out, and the shift when the longitude moves. Each draw uses a new
 * bitmap, so a pixel reads 0 wherever the overlay painted nothing.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.view.View;
import com.google.android.maps.MapView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** MapPositionOverlay on the Maps v1 stand-in, whose projection puts (0, 0) in the middle of the view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapPositionOverlayTest {

    /**
     * Measuring and laying out the view fixes its size at 200 by 200, which the projection needs
     * to place a point; (0, 0) then lands at pixel (100, 100).
     */
    private static Bitmap draw(MapPositionOverlay overlay, boolean shadow) {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap), mapView, shadow);
        return bitmap;
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void itDrawsTheCircleAndTheTriangleAtTheProjectedPosition() {
        MapPositionOverlay overlay = new MapPositionOverlay(RuntimeEnvironment.getApplication());
        overlay.setLocation(at(0, 0));
        Bitmap drawn = draw(overlay, false);
        // OR-ing in a full alpha byte compares only the colour channels, whatever alpha the
        // triangle is painted with.
        assertEquals("triangle", Color.rgb(20, 60, 200), drawn.getPixel(100, 104) | 0xff000000);
        int circle = drawn.getPixel(100 + 25, 100);
        // A tolerance of 2 allows small rounding in the circle's alpha.
        assertEquals("circle", 80, Color.alpha(circle), 2);
        assertEquals(0, drawn.getPixel(100 + 35, 100));

        overlay.setLocation(at(0, 45)); // an eighth of the 512-pixel world to the east
        drawn = draw(overlay, false);
        assertEquals(0, Color.alpha(drawn.getPixel(100, 100)));
        // 45 degrees is 45/360 = 1/8 of the 512-pixel world, so the triangle moves 64 pixels
        // right, from x = 100 to x = 164, and the old centre is left empty.
        assertEquals(Color.rgb(20, 60, 200), drawn.getPixel(100 + 64, 104) | 0xff000000);
    }

    @Test
    public void itDrawsNothingWithoutALocationOrInTheShadowPass() {
        MapPositionOverlay overlay = new MapPositionOverlay(RuntimeEnvironment.getApplication());
        assertEquals(0, draw(overlay, false).getPixel(100, 100));
        overlay.setLocation(at(0, 0));
        // Passing true asks for the shadow pass, in which the overlay paints nothing even with a
        // location set.
        assertEquals(0, draw(overlay, true).getPixel(100, 100));
    }
}
