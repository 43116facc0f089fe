/*
 * Replaces TerminalManager with a shadow that serves preset text for /proc/net/tcp6 and null for
 * every other path. It builds the service with its loop turned off and runs the steps of a tick by
 * hand, then checks the # separated broadcast entries and the database rows they produce.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.preference.PreferenceManager;
import com.sollerel.librarymanager.terminal.TerminalManager;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The parse rules of the service's tick, on /proc/net/tcp6 text that the test gives. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConnectionParseTest.ShadowTerminalManager.class)
public class ConnectionParseTest {

    @Implements(TerminalManager.class)
    public static class ShadowTerminalManager {
        /**
         * Static because Robolectric calls the shadowed static method. Each tick sets it first,
         * and IpDetailsTest reuses the same field.
         */
        static String procNetTcp6;

        @Implementation
        protected static String getStringFromTerminalFilePath(String path, int maxChars) {
            // Every other path gets null, the same result TerminalManager returns when a read
            // fails.
            return path.equals("/proc/net/tcp6") ? procNetTcp6 : null;
        }
    }

    /**
     * A real column header line, which the parse must skip instead of reading it as a connection.
     */
    static final String HEADER =
            "  sl  local_address                         remote_address                        st tx_queue rx_queue tr tm->when retrnsmt   uid  timeout inode\n";

    /** A /proc/net/tcp6 line from 127.0.0.1:localPort to remoteIp:remotePort, all in the kernel's hex. */
    static String line(int slot, String localPort, String remoteIpHex, String remotePort, String state, int uid) {
        return "   " + slot + ": 0000000000000000FFFF00000100007F:" + localPort + " 0000000000000000FFFF0000" + remoteIpHex + ":" + remotePort
                + " " + state + " 00000000:00000000 00:00000000 00000000 " + uid + " 0 " + (1000 + slot) + " 1 0000000000000000 20 4 30 10 -1\n";
    }

    private ServiceController<ConnectionTrackerProService> controller;
    private ConnectionTrackerProService service;

    @Before
    public void createServiceWithoutItsLoop() {
        // Stored as false before create, so the repeating loop does not start and only the test
        // triggers ticks.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, false).commit();
        controller = Robolectric.buildService(ConnectionTrackerProService.class).create();
        service = controller.get();
    }

    @After
    public void destroyService() {
        controller.destroy();
    }

    /** The steps of one tick that fill the table and the broadcast list. */
    private void tick(String procNetTcp6) {
        ShadowTerminalManager.procNetTcp6 = procNetTcp6;
        // connectionsList is read only after the last of these three calls, so the test's
        // assertions depend on all three having run in this order.
        service.getCurrentConnections();
        service.getRunningAppsAndServices();
        service.getAllDatabaseEntries();
    }

    @Test
    public void theHeaderIsSkippedUidsAreNamedAndAStateOfTwelveOrMoreHasNoStatus() {
        // A running process with uid 4321 lets the slot-1 line be named after the app instead of
        // System.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.elvitor.connectiontrackerpro";
        process.uid = 4321;
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Arrays.asList(process));
        // State 01 is expected as CONNECTED and 0A as LISTENING. 0C, which is twelve, leaves the
        // status empty between two #.
        tick(HEADER
                + line(0, "1F90", "0100007F", "C350", "01", 0)
                + line(1, "1F91", "0808080A", "01BB", "0A", 4321)
                + line(2, "1F92", "0100007F", "C351", "0C", 0));
        assertEquals(Arrays.asList(
                "System#System Process#127.0.0.1:8080#127.0.0.1#50000#CONNECTED#0B#0B",
                "Connection Tracker Pro#com.elvitor.connectiontrackerpro#127.0.0.1:8081#10.8.8.8#443#LISTENING#0B#0B",
                "System#System Process#127.0.0.1:8082#127.0.0.1#50001##0B#0B"), service.connectionsList);
    }

    @Test
    public void aConnectionThatHasClosedIsGoneAtTheNextTick() {
        // Two connected lines give two rows. The last row has local port 8081 in column 5, and
        // remote port 50000 matches exactly one row.
        tick(HEADER + line(0, "1F90", "0100007F", "C350", "01", 0) + line(1, "1F91", "0100007F", "C351", "01", 0));
        assertEquals(2, service.connectionsList.size());
        // dbAdapter is a static of the service, so its rows persist from this tick into the next.
        android.database.Cursor last = ConnectionTrackerProService.dbAdapter.getLastRow();
        assertEquals("8081", last.getString(5));
        last.close();
        android.database.Cursor found = ConnectionTrackerProService.dbAdapter.checkTitleIfExists_CONNECTION_TABLE(DBAdapter.REMOTE_PORT_NO, "50000");
        assertEquals(1, found.getCount());
        found.close();
        // Slot 0 is absent from the second read, so its connection is expected to drop out of the
        // list instead of lingering.
        tick(HEADER + line(0, "1F91", "0100007F", "C351", "01", 0));
        assertEquals(Arrays.asList("System#System Process#127.0.0.1:8081#127.0.0.1#50001#CONNECTED#0B#0B"), service.connectionsList);
    }
}
