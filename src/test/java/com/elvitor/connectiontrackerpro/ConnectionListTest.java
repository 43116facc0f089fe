/*
 * Drives the main screen under Robolectric in three ways: a real loopback socket pair read by the
 * service's tick, hand-built connection broadcasts turned into rows and into the copy dialog, and
 * the screen's buttons. Controllers are kept in fields so that tearDown can destroy whatever a
 * test built. Rows are found by polling the adapter while idling the main looper, because the
 * service's results can land after a delay.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.mini.media.MediaLibVar;
import com.mini.media.MediaPrefVar;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionListTest {

    private ActivityController<ConnectionTrackerProActivity> controller;
    /**
     * Both stay null unless a test builds them, and tearDown checks for null, so tests that never
     * create the service still clean up.
     */
    private ServiceController<ConnectionTrackerProService> service;

    private ConnectionTrackerProActivity openMainScreen() {
        controller = Robolectric.buildActivity(ConnectionTrackerProActivity.class).setup();
        return controller.get();
    }

    /** The test's own call: the licensed state, stored after the activity's check has refused. */
    private static void license(Context context) {
        // commit() writes synchronously, so the stored value can be read as soon as this returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(MediaPrefVar.PREF_MED_STT, MediaLibVar.gPMLdd()).commit();
    }

    /** Creates the service from the intent that the activity started, as the system would. */
    private void createStartedService(ConnectionTrackerProActivity activity) {
        Intent started;
        // Started services queue in the shadow. Entries are drained until the service's own intent
        // turns up; any others are dropped, and if none matches, service stays null.
        while ((started = shadowOf(activity).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(ConnectionTrackerProService.class.getName())) {
                // Building from the activity's own intent keeps whatever extras it carries, as a
                // system start would.
                service = Robolectric.buildService(ConnectionTrackerProService.class, started).create();
                return;
            }
        }
    }

    private static View rowShowing(ListView list, String localIpPort) throws InterruptedException {
        // Polls up to 200 rounds with a 50 ms sleep each, about ten seconds in all, idling the
        // main looper every round so that posted adapter updates run; it returns null when no row
        // matches.
        for (int wait = 0; wait < 200; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // A null convert view makes the adapter inflate and bind a fresh row, so text left
                // over from a recycled row cannot match.
                View row = adapter.getView(i, null, list);
                if (text(row, R.id.local_ip_port_tv).equals(localIpPort)) {
                    return row;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        // Runs pause, stop and destroy in order, unwinding the lifecycle that setup() advanced to
        // resume.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void aTickOfTheServiceShowsEveryOpenConnectionOnTheMainScreen() throws Exception {
        ConnectionTrackerProActivity activity = openMainScreen();
        // Stored after setup, so only reads that happen later, such as the service built below,
        // can see it.
        license(activity);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 picks a free port. try-with-resources closes all three sockets even when an
        // assertion fails, and the accepted socket keeps the client connected while rows are read.
        try (ServerSocket server = new ServerSocket(0, 1, loopback);
                Socket client = new Socket(loopback, server.getLocalPort());
                Socket accepted = server.accept()) {
            createStartedService(activity);
            // The row is keyed on the client's ephemeral local port, so its remote side must be
            // the server's port.
            View row = rowShowing(activity.connections_list_view, "127.0.0.1:" + client.getLocalPort());
            assertNotNull("no row for the client's connection", row);
            assertEquals("System", text(row, R.id.app_name_tv));
            assertEquals("System Process", text(row, R.id.app_package_name_tv));
            assertEquals("Local/Ip Port      :", text(row, R.id.local_ip_port_text_tv));
            assertEquals("Remote/Ip Port  :", text(row, R.id.remote_ip_port_text_tv));
            assertEquals("127.0.0.1:" + server.getLocalPort(), text(row, R.id.remote_ip_port_tv));
            assertEquals("CONNECTED", text(row, R.id.connection_status_tv));
            // Zero traffic is expected as 0B, directly after the label's colon.
            assertEquals("App Data In :0B", text(row, R.id.app_data_in_tv));
            assertEquals("App Data Out :0B", text(row, R.id.app_data_out_tv));
            assertEquals(R.drawable.defaultprocess,
                    shadowOf(((ImageView) row.findViewById(R.id.app_icon_image_view)).getDrawable()).getCreatedFromResId());
            // The listening socket and the accepted socket both have the server port as their
            // local side. rowShowing returns the first match, and that row is expected to be the
            // listening one.
            View listening = rowShowing(activity.connections_list_view, "127.0.0.1:" + server.getLocalPort());
            assertEquals("LISTENING", text(listening, R.id.connection_status_tv));
        }
    }

    @Test
    public void theCopyDialogCopiesARemoteIpAndHoldsTheMainListUntilClosed() {
        ConnectionTrackerProActivity activity = openMainScreen();
        // Each entry is # separated: app name, package, local ip:port, remote ip, remote port,
        // status and the two byte counts.
        Intent update = new Intent(BroadcastVar.CONNECTION_UPDATE_INTENT_SERVICE_BROADCAST);
        update.putStringArrayListExtra("EXTRA_CONNECTIONS_LIST", new ArrayList<String>(Arrays.asList(
                "System#System Process#127.0.0.1:40000#8.8.8.8#443#CONNECTED#0B#0B",
                "System#System Process#127.0.0.1:40001#1.1.1.1#53#CONNECTED#0B#0B")));
        // Broadcasts are delivered on the main looper, so idle() must run before the adapter shows
        // the two rows.
        activity.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter mainList = activity.connections_list_view.getAdapter();
        assertEquals(2, mainList.getCount());

        // Clicking a main row opens the copy dialog, which lists the same rows the main list held
        // at that moment.
        activity.connections_list_view.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Copy To Clipboard", shadowOf(dialog).getTitle().toString());
        ListView dialogList = dialog.findViewById(R.id.saved_connections_list_view);
        assertEquals(2, dialogList.getAdapter().getCount());

        Intent later = new Intent(BroadcastVar.CONNECTION_UPDATE_INTENT_SERVICE_BROADCAST);
        later.putStringArrayListExtra("EXTRA_CONNECTIONS_LIST", new ArrayList<String>(Arrays.asList(
                "System#System Process#127.0.0.1:40002#9.9.9.9#53#CONNECTED#0B#0B")));
        activity.sendBroadcast(later); // the dialog still copies from the rows it shows
        shadowOf(Looper.getMainLooper()).idle();
        dialogList.performItemClick(null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1.1.1.1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Remote Ip And Port : 1.1.1.1 Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        activity.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();
        // While the dialog is open, updates must leave the main list's adapter object in place,
        // which is checked by identity.
        assertSame(mainList, activity.connections_list_view.getAdapter());

        dialog.findViewById(R.id.close_saved_connections_dialog_button).performClick();
        assertFalse(dialog.isShowing());
        activity.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the dialog is closed with its button, the next update installs a new adapter
        // object.
        assertTrue(mainList != activity.connections_list_view.getAdapter());

        mainList = activity.connections_list_view.getAdapter();
        activity.connections_list_view.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().onBackPressed(); // leaving it with back turns the updates on again as well
        activity.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mainList != activity.connections_list_view.getAdapter());
    }

    @Test
    public void theMainScreenButtonsRefreshExitAndOpenTheSettings() {
        ConnectionTrackerProActivity activity = openMainScreen();
        // The buttons are reached through the activity's public fields. back is expected to open
        // the settings screen, not to leave, and closemore to finish the activity.
        activity.refreshmore.performClick();
        assertEquals("Refreshing", ShadowToast.getTextOfLatestToast());
        activity.back.performClick();
        assertEquals(ConnectionTrackerProSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.closemore.performClick();
        assertTrue(activity.isFinishing());
    }
}
