/*
 * Opens the two map screens with the same connection extras and checks what each shows. The Google
 * map test reads the private marker field by reflection, checks the info window's title and
 * snippet text and colours, closes the screen by button and by menu, and checks the fallback
 * position when the coordinates are missing. The OpenStreetMap test feeds a location fix, watches
 * the location overlay follow pause and resume, lists the map's overlays and focused item, and
 * drives the credits dialog and the exit menu item.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.maps.model.Marker;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedOverlayWithFocus;
import org.osmdroid.views.overlay.MinimapOverlay;
import org.osmdroid.views.overlay.MyLocationOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /** The extras that the main screen's map button hands on. */
    private static Intent connectionIntent(Class<? extends Activity> screen) {
        // Latitude and longitude go in as strings, so the screens must parse them; the Google
        // map's snippet is built from these same values, in the order the snippet assertion lists
        // them.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(IntentVar.APP_NAME, "System")
                .putExtra(IntentVar.APP_PACKAGE_NAME, "System Process")
                .putExtra(IntentVar.LOCAL_IP_PORT, "127.0.0.1:40000")
                .putExtra(IntentVar.REMOTE_IP_PORT, "203.0.113.7:443")
                .putExtra(IntentVar.LATITUDE, "18.4861")
                .putExtra(IntentVar.LONGITUDE, "-69.9312")
                .putExtra(IntentVar.COUNTRY, "Dominican Republic")
                .putExtra(IntentVar.CITY, "Santo Domingo")
                .putExtra(IntentVar.COMPANY, "Documentation Network");
    }

    /**
     * Requires exactly one ForegroundColorSpan, covering the whole text from 0 to its length, and
     * returns that span's colour; a partial or second span fails the test.
     */
    private static int spanColour(CharSequence text) {
        Spanned spanned = (Spanned) text;
        ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, spanned.getSpanStart(spans[0]));
        assertEquals(text.length(), spanned.getSpanEnd(spans[0]));
        return spans[0].getForegroundColor();
    }

    @Test
    public void theGoogleMapShowsTheConnectionsMarkerWithItsInfoWindowAndCloses() throws Exception {
        ConnectionTrackerProGMapActivity map = Robolectric.buildActivity(ConnectionTrackerProGMapActivity.class,
                connectionIntent(ConnectionTrackerProGMapActivity.class)).setup().get();
        // The marker lives in a private field, so reflection with setAccessible is how the test
        // reads its position.
        Field markerField = ConnectionTrackerProGMapActivity.class.getDeclaredField("ipLocationMarker");
        markerField.setAccessible(true);
        Marker marker = (Marker) markerField.get(map);
        assertEquals(18.4861, marker.getPosition().latitude, 1e-9);
        assertEquals(-69.9312, marker.getPosition().longitude, 1e-9);

        // Both views are found in the activity's own views, and isShown requires them and all
        // their parents to be visible.
        TextView title = map.findViewById(R.id.title);
        TextView snippet = map.findViewById(R.id.snippet);
        assertTrue(title.isShown());
        assertEquals("System", title.getText().toString());
        assertEquals(Color.RED, spanColour(title.getText()));
        assertEquals("App Package Name :System Process\nLocal Ip :127.0.0.1:40000\nRemote Ip :203.0.113.7:443\n"
                + "City :Santo Domingo\nCountry :Dominican Republic\nCompany :Documentation Network", snippet.getText().toString());
        // Grey of 125, 125, 125 at full alpha, applied across the whole snippet.
        assertEquals(Color.argb(255, 125, 125, 125), spanColour(snippet.getText()));

        map.exit_map_activity_button.performClick();
        assertTrue(map.isFinishing());
        ConnectionTrackerProGMapActivity again = Robolectric.buildActivity(ConnectionTrackerProGMapActivity.class,
                connectionIntent(ConnectionTrackerProGMapActivity.class)).setup().get();
        // Menu item 0 finishes the screen just as the exit button did.
        assertTrue(shadowOf(again).clickMenuItem(0));
        assertTrue(again.isFinishing());

        // Without the latitude and longitude extras the marker falls back to 51.023, 0.07 instead
        // of failing.
        Intent noLocation = connectionIntent(ConnectionTrackerProGMapActivity.class);
        noLocation.removeExtra(IntentVar.LATITUDE);
        noLocation.removeExtra(IntentVar.LONGITUDE);
        marker = (Marker) markerField.get(Robolectric.buildActivity(ConnectionTrackerProGMapActivity.class, noLocation).setup().get());
        assertEquals(51.023, marker.getPosition().latitude, 1e-9);
        assertEquals(0.07, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void theOpenStreetMapShowsTheConnectionFocusedWithItsOverlaysAndMenu() throws Exception {
        Intent intent = connectionIntent(ConnectionTrackerProMapActivity.class);
        // Resolving the intent shows the screen is declared in the manifest, which buildActivity
        // alone does not check.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        ActivityController<ConnectionTrackerProMapActivity> controller = Robolectric.buildActivity(ConnectionTrackerProMapActivity.class, intent).setup();
        ConnectionTrackerProMapActivity map = controller.get();
        assertTrue(map.mLocationOverlay.isMyLocationEnabled());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.1);
        fix.setTime(System.currentTimeMillis());
        // The shadow location manager hands this fix to the registered listeners, and the
        // first-fix toast follows from it.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Polls up to 100 times at 20 ms, about 2 seconds, idling the main looper each round so
        // tasks posted to it, such as showing the toast, get to run.
        for (int wait = 0; wait < 100 && ShadowToast.getLatestToast() == null; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(map.getString(R.string.first_fix_message), ShadowToast.getTextOfLatestToast());
        // Pausing must switch location updates off and resuming must switch them back on.
        controller.pause();
        assertFalse(map.mLocationOverlay.isMyLocationEnabled());
        controller.resume();
        assertTrue(map.mLocationOverlay.isMyLocationEnabled());

        LinearLayout slot = map.findViewById(R.id.map_slot_linear_layout);
        // The osmdroid MapView is taken as the slot's first child.
        MapView mapView = (MapView) slot.getChildAt(0);
        List<Class<?>> overlays = new ArrayList<Class<?>>();
        for (Overlay overlay : mapView.getOverlays()) {
            overlays.add(overlay.getClass());
            if (overlay instanceof ItemizedOverlayWithFocus) {
                assertEquals("System", ((ItemizedOverlayWithFocus<?>) overlay).getFocusedItem().getTitle());
                // getLatitudeE6 holds millionths of a degree: 18486100 / 1e6 = 18.4861, compared
                // within 1e-6.
                assertEquals(18.4861, ((ItemizedOverlayWithFocus<?>) overlay).getFocusedItem().getPoint().getLatitudeE6() / 1e6, 1e-6);
            }
        }
        assertTrue(overlays.toString(), overlays.contains(MyLocationOverlay.class) && overlays.contains(ItemizedOverlayWithFocus.class)
                && overlays.contains(MinimapOverlay.class));

        // Menu item 1 opens the credits dialog; its positive button dismisses it, and idling the
        // looper lets the dismissal finish before isShowing is read.
        assertTrue(shadowOf(map).clickMenuItem(1));
        AlertDialog credits = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(credits).getMessage().toString().startsWith("Map data and features are provided by \u00a9 OpenStreetMap contributors"));
        credits.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(credits.isShowing());
        assertTrue(shadowOf(map).clickMenuItem(0));
        assertTrue(map.isFinishing());
    }
}
