/*
 * Exercises LocationGpsManager through Robolectric's LocationManager shadow, with a custom shadow
 * that keeps GpsStatus listeners in a list so the test can see them added and removed. Each test
 * builds a manager on a fresh activity with fine location granted, and a dynamic proxy listener
 * records the name of every callback it receives. feed simulates one GPS fix and waits until
 * onLocationChangedSecondaryUpdate has been called once more. Results are read mostly from static
 * fields of LocationGpsManager, so values set through one manager stay visible after it, which the
 * preference test relies on when it blanks them before loading a second manager.
 */
package com.sollerel.librarymanager.location;

import static com.sollerel.librarymanager.location.LocationGpsManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/** LocationGpsManager, with fixes fed through Robolectric's LocationManager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationGpsManagerTest.ShadowLocationManagerForSdk19.class)
public class LocationGpsManagerTest {

    private Activity activity;
    private final List<String> calls = new CopyOnWriteArrayList<String>();
    private LocationGpsManagerListener listener;

    /**
     * The app targets SDK 19, where GpsStatus listeners may still be added; Robolectric refuses them
     * above SDK 30 whatever the target, so here they are taken as on such a device.
     */
    @Implements(LocationManager.class)
    public static class ShadowLocationManagerForSdk19 extends ShadowLocationManager {
        final List<GpsStatus.Listener> statusListeners = new CopyOnWriteArrayList<GpsStatus.Listener>();

        @Implementation
        @Override
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            // Holds each listener once; adding always reports success, and removing an absent
            // listener does nothing.
            if (!statusListeners.contains(listener)) statusListeners.add(listener);
            return true;
        }

        @Implementation
        @Override
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            statusListeners.remove(listener);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Each callback appends its method name, so a test can count calls by name without
        // implementing the interface.
        listener = (LocationGpsManagerListener) Proxy.newProxyInstance(LocationGpsManagerListener.class.getClassLoader(),
                new Class<?>[] {LocationGpsManagerListener.class}, (proxy, method, args) -> calls.add(method.getName()));
    }

    private LocationGpsManager newManager() {
        LocationGpsManager manager = new LocationGpsManager(activity, null, null);
        manager.setLocationGpsManagerListener(listener);
        shadowOf(Looper.getMainLooper()).idle(); // the posted request for location updates
        return manager;
    }

    /**
     * The fix time in milliseconds also sets elapsed realtime in nanoseconds, so 1000 ms gives
     * 1,000,000,000 ns and both clocks agree.
     */
    private void feed(double latitude, double longitude, float speed, float bearing, long time) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setSpeed(speed);
        fix.setBearing(bearing);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(time * 1000000);
        // The count is taken before simulating, so the wait below needs one new callback rather
        // than an earlier one.
        int before = count("onLocationChangedSecondaryUpdate");
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(awaitCall("onLocationChangedSecondaryUpdate", before + 1));
    }

    private int count(String call) {
        int n = 0;
        for (String c : calls) if (c.equals(call)) n++;
        return n;
    }

    private boolean awaitCall(String call, int times) throws InterruptedException {
        // Up to 200 checks at 25 ms, about five seconds, then false so the caller's assertTrue
        // fails.
        for (int wait = 0; wait < 200; wait++) {
            if (count(call) >= times) return true;
            Thread.sleep(25);
        }
        return false;
    }

    @Test
    public void fixesGiveSpeedMaxAverageDistanceCostAndDirection() throws Exception {
        LocationGpsManager manager = newManager();
        // Resets clear totals that may remain in the static fields from an earlier test.
        manager.resetMaxSpeed();
        manager.resetAverageSpeed();
        manager.resetTotalDistance();
        manager.resetTripDistance();
        // The correction is added to each rounded speed: 10 m/s is 22.37 mph, rounded to 22, plus
        // 2 gives 24; 20 m/s is 44.74, rounded to 45, plus 2 gives 47.
        manager.setSpeedCorrectionInteger(2);
        // Cost per distance unit of 2.0, so 8.14 miles gives 16.3 and, after the switch to km,
        // 13.09 km gives 26.2, each rounded to one decimal.
        manager.setCostLocationPerTyep(2.0);

        feed(51.5, -0.1, 10, 45, 1000);
        assertEquals(22 + 2, GPS_SPEED_CONVERTED_INTEGER); // 10 m/s is 22.37 mph
        assertEquals("mph", GPS_SPEED_TYPE_STRING);
        // A bearing of 45 gives NE, and 90 on the second fix gives E.
        assertEquals("°NE", GPS_DIRECTION_COMPASS_STRING);
        // The first fix adds no distance because there is no earlier point to measure from.
        assertEquals(0, getConvertedTotalDistance(), 0);

        feed(51.6, -0.2, 20, 90, 2000);
        assertEquals(45 + 2, GPS_SPEED_CONVERTED_INTEGER);
        assertEquals(47, GPS_SPEED_MAX_INTEGER);
        assertEquals(34 + 2, GPS_SPEED_AVG_INTEGER); // 15 m/s on average is 33.55 mph
        assertEquals("°E", GPS_DIRECTION_COMPASS_STRING);
        assertEquals(8.14, getConvertedTotalDistance(), 0); // about 8.136 miles between the two fixes
        assertEquals(16.3, TRIP_COST_DOUBLE, 0);

        // Switching to km converts the stored trip distance, so about 8.136 miles reads as 13.09
        // km.
        manager.setDistanceKm();
        assertEquals(13.09, getConvertedTripDistance(), 0);
        assertEquals(26.2, manager.getTripDistanceCost(), 0);
        assertTrue(calls.contains("onLocationChanged"));
    }

    @Test
    public void unitSettingsAreStoredAndLoadedAgain() {
        LocationGpsManager manager = newManager();
        manager.setSpeedKnot();
        manager.setAltitudeMetre();
        manager.setDistanceFeet();
        manager.setSpeedCorrectionInteger(3);
        manager.setAddressInfoOn();
        manager.setSpeedPrecisionOn();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(2, prefs.getInt("SPEED_TYPE", -1));
        assertEquals(1, prefs.getInt("ALTITUDE_TYPE", -1));
        assertEquals(2, prefs.getInt("DISTANCE_TYPE", -1));
        assertEquals(3, prefs.getInt(LGMPrefVar.SPEED_CORRECTION, -1));
        assertEquals(ADDRESS_INFO_ON, prefs.getInt("ADDRESS_INFO", -1));
        assertEquals(0, prefs.getInt(LGMPrefVar.SPEED_PRECISION, -1));

        // The statics are blanked so the second manager can pass the asserts below only by loading
        // each value back from preferences.
        GPS_SPEED_TYPE_STRING = GPS_ALTITUDE_TYPE_STRING = GPS_DISTANCE_TYPE_STRING = "";
        SPEED_CORRECTION_INTEGER = 0;
        LGMPrefStateVar.SPEED_PRECISION_STATE = 1;
        LocationGpsManager loaded = newManager();
        assertEquals("knots", GPS_SPEED_TYPE_STRING);
        assertEquals("mt", GPS_ALTITUDE_TYPE_STRING);
        assertEquals("ft", GPS_DISTANCE_TYPE_STRING);
        assertEquals(3, SPEED_CORRECTION_INTEGER);
        assertEquals(ADDRESS_INFO_ON, loaded.ADDRESS_INFO_STATE);
        assertEquals(0, LGMPrefStateVar.SPEED_PRECISION_STATE);
    }

    @Test
    public void startedAgainTheTimerReportsNoFirstFixThenAFixThenThatNoneIsBeingReceivedAndTheSpeedDecays() throws Exception {
        LocationGpsManager manager = newManager();
        // Lowering the signal-lost limit to 1 lets the no-fix report come soon after the single
        // fed fix.
        manager.GPS_TIMER_SIGNAL_LOST_COUNTER_MAX = 1;
        manager.setSpeedCorrectionInteger(-3);
        ShadowLocationManagerForSdk19 locations = (ShadowLocationManagerForSdk19) shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // After a stop no status listener is registered; a restart must register exactly one,
        // checked after the posted work has been idled.
        manager.stopLocationGpsManager();
        assertTrue(locations.statusListeners.isEmpty());
        manager.startLocationGpsManager();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            assertEquals(1, locations.statusListeners.size());
            assertTrue(awaitCall("gpsTimerOnUpdatingNoFirstFixReceived", 1));
            assertEquals(0, count("gpsTimerOnUpdatingReceivingFix"));
            feed(51.5, -0.1, 10, 0, 5000);
            assertEquals(19.37f, GPS_SPEED_CONVERTED_PRECISE_FLOAT, 0.001f); // 22.37 mph less 3
            assertTrue(awaitCall("gpsTimerOnUpdatingReceivingFix", 1));
            assertTrue(awaitCall("gpsTimerOnUpdatingNoFixIsBeingReceived", 1));
            // With no further fixes, the timer lowers the precise speed below the fed value.
            assertTrue(GPS_SPEED_CONVERTED_PRECISE_FLOAT + " decays", GPS_SPEED_CONVERTED_PRECISE_FLOAT < 19.37f);
            assertTrue(calls.contains("onGpsTimerTick"));
        } finally {
            // Stops the timer even when an assertion fails, so its callbacks do not keep running
            // into later tests.
            manager.stopGpsTimer();
        }
    }
}
