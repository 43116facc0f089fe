/*
 * Starts a local HTTP ip-details server on a free port from a csv of ranges, points
 * CtpAppLibVar.ipDetailsUrl at it, and opens the main screen plus a service with its loop off.
 * Each tick writes tcp6 lines through ConnectionParseTest's shadow, runs the connection read and
 * the database pass, then idles the main looper. Lookups finish asynchronously, so their results
 * are polled from the remote ip table. The tests then check the stored details, the row views, the
 * map button and the case with no network.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.sollerel.librarymanager.applibvar.CtpAppLibVar;
import com.sun.net.httpserver.HttpServer;
import ipdetails.IpDetailsServer;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Remote ip details: the service's lookups through the ip-details stand-in server, as the rows show them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConnectionParseTest.ShadowTerminalManager.class)
public class IpDetailsTest {

    private static final String DOMINICAN_IP_HEX = "077100CB"; // 203.0.113.7, in the server's table
    private static final String UNLISTED_IP_HEX = "0100000A"; // 10.0.0.1, outside it

    private HttpServer server;
    private ActivityController<ConnectionTrackerProActivity> controller;
    private ConnectionTrackerProActivity activity;
    private ServiceController<ConnectionTrackerProService> service;

    @Before
    public void openTheMainScreenAndItsServiceWithoutTheLoop() throws Exception {
        server = IpDetailsServer.start(0, "stubs/ipdetails/ip-ranges.csv");
        // The URL is a static setting, so it is set before the activity and service are built.
        CtpAppLibVar.ipDetailsUrl = "http://localhost:" + server.getAddress().getPort() + "/ipdetails";
        controller = Robolectric.buildActivity(ConnectionTrackerProActivity.class).setup();
        activity = controller.get();
        // Set after the activity's setup but before the service is created, so the created service
        // never starts its loop.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, false).commit();
        service = Robolectric.buildService(ConnectionTrackerProService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        controller.pause().stop().destroy();
        server.stop(0);
    }

    private void tick(String... remoteIpHex) {
        StringBuilder tcp6 = new StringBuilder(ConnectionParseTest.HEADER);
        // Each remote ip gets its own slot and local port 40000 plus its index, in upper-case hex:
        // 40000 becomes 9C40. The remote port is 01BB and the state 01.
        for (int i = 0; i < remoteIpHex.length; i++) {
            tcp6.append(ConnectionParseTest.line(i, Integer.toHexString(40000 + i).toUpperCase(), remoteIpHex[i], "01BB", "01", 0));
        }
        ConnectionParseTest.ShadowTerminalManager.procNetTcp6 = tcp6.toString();
        // Unlike ConnectionParseTest, the running-apps step is not run here, and the rows are
        // expected to carry the system labels.
        service.get().getCurrentConnections();
        service.get().getAllDatabaseEntries();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 50 ms, up to 200 times. The result is dereferenced on each round, so the table
     * must return an object even before the lookup has been stored.
     */
    private static IpDetails storedAfterLookup(String ip) throws InterruptedException {
        for (int wait = 0; wait < 200; wait++) {
            IpDetails stored = ConnectionTrackerProService.getIpDetailsFromRemoteTable(ip);
            if (ip.equals(stored.ipNo)) {
                return stored;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private void lookUpBothIps() throws InterruptedException {
        tick(DOMINICAN_IP_HEX, UNLISTED_IP_HEX);
        assertNotNull(storedAfterLookup("203.0.113.7"));
        tick(DOMINICAN_IP_HEX, UNLISTED_IP_HEX); // the second ip is met again at a later tick
        assertNotNull(storedAfterLookup("10.0.0.1"));
        // A third tick lets the rows pick up both stored results.
        tick(DOMINICAN_IP_HEX, UNLISTED_IP_HEX);
    }

    private View row(int position) {
        ListAdapter adapter = activity.connections_list_view.getAdapter();
        // A null convert view gives a freshly bound row.
        return adapter.getView(position, null, activity.connections_list_view);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRemoteIpIsLookedUpOnceStoredAndShownInItsRow() throws Exception {
        lookUpBothIps();
        IpDetails dominican = storedAfterLookup("203.0.113.7");
        assertEquals("Dominican Republic", dominican.country);
        assertEquals("Santo Domingo", dominican.city);
        assertEquals("DO", dominican.countryCode);
        assertEquals("18.4861", dominican.latitude);
        assertEquals("-69.9312", dominican.longitude);
        assertEquals("Documentation Network", dominican.company);
        IpDetails unlisted = storedAfterLookup("10.0.0.1");
        // Expects all six fields to be empty strings for an ip outside the server's table.
        // Concatenation would show "null" for a null field, so this also rules out nulls.
        assertEquals("", unlisted.country + unlisted.city + unlisted.countryCode + unlisted.latitude + unlisted.longitude + unlisted.company);

        View dominicanRow = row(0);
        // City and country are joined with a slash, so an ip with no details shows only "/".
        assertEquals("Santo Domingo/Dominican Republic", text(dominicanRow, R.id.city_country_tv));
        assertEquals("Documentation Network", text(dominicanRow, R.id.company_tv));
        assertEquals(R.drawable.d0,
                shadowOf(((ImageView) dominicanRow.findViewById(R.id.country_flag_image_view)).getDrawable()).getCreatedFromResId());
        View unlistedRow = activity.connections_list_view.getAdapter().getView(1, dominicanRow, activity.connections_list_view); // recycled
        assertEquals("/", text(unlistedRow, R.id.city_country_tv));
        // Reusing the Dominican row as the convert view checks that binding a row with no country
        // clears the old flag.
        assertNull(((ImageView) unlistedRow.findViewById(R.id.country_flag_image_view)).getDrawable());
    }

    @Test
    public void theMapButtonOpensTheMapWhereALocationIsKnownAndSaysSoWhereNot() throws Exception {
        lookUpBothIps();
        // Row 0 has both coordinates, so the map activity starts with the row's app, ports and
        // stored details as extras.
        row(0).findViewById(R.id.map_button).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectionTrackerProGMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("System", map.getStringExtra(IntentVar.APP_NAME));
        assertEquals("System Process", map.getStringExtra(IntentVar.APP_PACKAGE_NAME));
        assertEquals("127.0.0.1:40000", map.getStringExtra(IntentVar.LOCAL_IP_PORT));
        assertEquals("203.0.113.7:443", map.getStringExtra(IntentVar.REMOTE_IP_PORT));
        assertEquals("18.4861", map.getStringExtra(IntentVar.LATITUDE));
        assertEquals("-69.9312", map.getStringExtra(IntentVar.LONGITUDE));
        assertEquals("Dominican Republic", map.getStringExtra(IntentVar.COUNTRY));
        assertEquals("Santo Domingo", map.getStringExtra(IntentVar.CITY));
        assertEquals("Documentation Network", map.getStringExtra(IntentVar.COMPANY));

        // no details at all, no latitude, no longitude
        service.get().insertToRemoteIpTable(new IpDetails("192.0.2.9", "France", "Paris", "FR", null, "2.3522", ""));
        // Together with the line above, this stores one ip with a null latitude and one with an
        // empty latitude.
        service.get().insertToRemoteIpTable(new IpDetails("192.0.2.10", "France", "Paris", "FR", "48.8566", "", ""));
        // Positions 1 to 3 are expected to have no usable location: all fields empty, a null
        // latitude, and an empty latitude.
        tick(DOMINICAN_IP_HEX, UNLISTED_IP_HEX, "090200C0", "0A0200C0");
        for (int position = 1; position < 4; position++) {
            row(position).findViewById(R.id.map_button).performClick();
            // No activity may start. The alert appears instead, and idling after the click lets
            // its dismissal take effect.
            assertNull(shadowOf(activity).getNextStartedActivity());
            AlertDialog noLocation = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Location information is not available for this ip number", shadowOf(noLocation).getMessage().toString());
            noLocation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(noLocation.isShowing());
        }
    }

    @Test
    public void withoutANetworkNoLookupIsAsked() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that is not connected, which
        // NetworkConnectionCheck.isConnectionAvailable reports as false.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A bare socket on a free port takes the server's place, and its one-second accept timeout
        // shows whether any request arrived.
        try (ServerSocket listener = new ServerSocket(0)) {
            CtpAppLibVar.ipDetailsUrl = "http://localhost:" + listener.getLocalPort() + "/ipdetails";
            listener.setSoTimeout(1000);
            tick("08080808");
            // The ip is still stored, with empty fields, even though no lookup was made.
            IpDetails stored = storedAfterLookup("8.8.8.8");
            assertEquals("", stored.country + stored.latitude + stored.company);
            try {
                // If accept returns, a request arrived and the test fails. The timeout exception
                // is the passing path.
                listener.accept().close();
                throw new AssertionError("a lookup was asked without a network");
            } catch (SocketTimeoutException expected) {
            }
        }
    }
}
