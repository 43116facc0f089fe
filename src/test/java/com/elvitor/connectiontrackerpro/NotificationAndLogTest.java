/*
 * Drives ConnectionTrackerProService against /proc/net/tcp6 text set on ConnectionParseTest's
 * shadow, then checks the ongoing notification and the daily .txt and .csv log files. Some tests
 * run the real loop started from the main screen and poll with waitFor, since ticks come once a
 * second. Others build the service with its loop turned off and call each step themselves:
 * connections, then database entries, then notify or log. The log folder is moved into a temporary
 * folder before each test, and the activity and service are destroyed after it.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.mini.media.MediaLibVar;
import com.mini.media.MediaPrefVar;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The service's notification and log files, at its ticks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConnectionParseTest.ShadowTerminalManager.class)
public class NotificationAndLogTest {

    /**
     * A fresh folder per test, deleted afterwards, so one test's log files never count in another.
     */
    @Rule
    public TemporaryFolder logFolder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private ActivityController<ConnectionTrackerProActivity> activity;
    /**
     * Kept in fields so tearDown can destroy whatever a test built; each stays null when a test
     * never builds one.
     */
    private ServiceController<ConnectionTrackerProService> service;

    /**
     * Joins the shadow's column header with the given rows into one file text.
     */
    private static String tcp6(String... lines) {
        StringBuilder text = new StringBuilder(ConnectionParseTest.HEADER);
        for (String line : lines) text.append(line);
        return text.toString();
    }

    /** A connection of uid 0 from 127.0.0.1:localPort to remoteIp:443 (the ip in kernel hex). */
    private static String line(int slot, int localPort, String remoteIpHex, String state) {
        // The local port goes in as upper-case hex, e.g. 8080 becomes 1F90; the remote port 01BB
        // is 443, and the last argument 0 is the uid.
        return ConnectionParseTest.line(slot, Integer.toHexString(localPort).toUpperCase(), remoteIpHex, "01BB", state, 0);
    }

    private static final String DOMINICAN_IP_HEX = "077100CB"; // 203.0.113.7

    @Before
    public void setUp() {
        // External storage is reported as mounted so the log step has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The static log path is pointed into the temporary folder; with logging off, the test
        // checks that this subfolder is never created.
        FileManagerVar.folderPath = logFolder.getRoot().getPath() + "/ConnectionTrackerPro";
    }

    @After
    public void tearDown() {
        if (activity != null) activity.pause().stop().destroy();
        if (service != null) service.destroy();
    }

    /**
     * As the app runs: the main screen (its licence check refuses) starts the service with a tick
     * every second; the remote ip's details are cached; then the test's own call stores the
     * licensed state and the ticks work.
     */
    private ConnectionTrackerProService runTheServiceOn(String procNetTcp6) {
        // Set before the activity starts the service, so the very first tick already reads these
        // rows.
        ConnectionParseTest.ShadowTerminalManager.procNetTcp6 = procNetTcp6;
        // The 1500 ms sleeps in the tests cover at least one further tick at this speed.
        prefs.edit().putInt(PrefVar.PREF_INT_REFRESH_SPEED, 1).commit();
        activity = Robolectric.buildActivity(ConnectionTrackerProActivity.class).setup();
        Intent started;
        // Skips earlier start requests, such as the one for UpS, until the one for this service;
        // the body is empty because the condition itself consumes each request.
        while (!(started = shadowOf(activity.get()).getNextStartedService()).getComponent().getClassName()
                .equals(ConnectionTrackerProService.class.getName())) {
        }
        // Building with the captured intent starts the service the same way the activity asked for
        // it.
        service = Robolectric.buildService(ConnectionTrackerProService.class, started).create();
        service.get().insertToRemoteIpTable(new IpDetails("203.0.113.7", "Dominican Republic", "Santo Domingo", "DO", "18.4861", "-69.9312", "Documentation Network"));
        prefs.edit().putInt(MediaPrefVar.PREF_MED_STT, MediaLibVar.gPMLdd()).commit();
        return service.get();
    }

    /** Service with no loop, for the rules of single steps. */
    private ConnectionTrackerProService serviceWithoutItsLoop() {
        // With the loop flag false, create starts no ticks, so each step runs only when the test
        // calls it.
        prefs.edit().putBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, false).commit();
        service = Robolectric.buildService(ConnectionTrackerProService.class).create();
        return service.get();
    }

    private static void tick(ConnectionTrackerProService service, String procNetTcp6) {
        ConnectionParseTest.ShadowTerminalManager.procNetTcp6 = procNetTcp6;
        // Both calls run before any notify or log call in these tests, connections first.
        service.getCurrentConnections();
        service.getAllDatabaseEntries();
    }

    private static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Up to 100 tries 50 ms apart, about 5 seconds, before giving up with false; an exception
        // from the condition is passed on to the test.
        for (int wait = 0; wait < 100; wait++) {
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    private File logFile(String extension) {
        // The name holds day, short month, year and weekday, e.g. LOG-16Dec2026-Wednesday.csv;
        // month and weekday names follow the default locale.
        return new File(FileManagerVar.folderPath, "LOG-" + new SimpleDateFormat("ddMMMyyyy-EEEE").format(new Date()) + extension);
    }

    private String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aTickNotifiesTheFirstActiveConnectionWithItsDetailsAndFlag() throws Exception {
        // Row 0 is state 01 (established) and row 1 is 0A (listening), so only the connection on
        // port 8080 should be shown.
        runTheServiceOn(tcp6(line(0, 8080, DOMINICAN_IP_HEX, "01"), line(1, 8081, DOMINICAN_IP_HEX, "0A")));
        // The notification is posted under the id R.layout.custom_list_view_lay, and polling waits
        // for the first tick to post it.
        assertTrue(waitFor(() -> shadowOf(notifications).getNotification(R.layout.custom_list_view_lay) != null));
        Notification notification = shadowOf(notifications).getNotification(R.layout.custom_list_view_lay);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.layout.notification_lay, notification.contentView.getLayoutId());
        // Applying the RemoteViews inflates the notification layout into real views, so their
        // texts and images can be read.
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("System", text(shown, R.id.app_name_tv));
        assertEquals("System Process", text(shown, R.id.app_package_name_tv));
        assertEquals("127.0.0.1:8080", text(shown, R.id.local_ip_port_tv));
        assertEquals("203.0.113.7:443", text(shown, R.id.remote_ip_port_tv));
        assertEquals("0B", text(shown, R.id.app_data_in_tv));
        assertEquals("0B", text(shown, R.id.app_data_out_tv));
        assertEquals("CONNECTED", text(shown, R.id.connection_status_tv));
        assertEquals(R.drawable.icon, shadowOf(((ImageView) shown.findViewById(R.id.app_icon_image_view)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.d0, shadowOf(((ImageView) shown.findViewById(R.id.country_flag_image_view)).getDrawable()).getCreatedFromResId());
        // Tapping the notification opens the main screen.
        assertEquals(ConnectionTrackerProActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void onlyActiveConnectionsNotifyAndAnAppAgainOnlyAfterMoreThan45WholeSeconds() {
        ConnectionTrackerProService service = serviceWithoutItsLoop();
        // States 0A (listening) and 06 (time-wait) are not active, so nothing is posted.
        tick(service, tcp6(line(0, 8080, DOMINICAN_IP_HEX, "0A"), line(1, 8081, DOMINICAN_IP_HEX, "06")));
        service.notifyConnectedAppsAndProcesses();
        assertEquals(0, shadowOf(notifications).size());

        // State 02 counts as active and posts one notification.
        tick(service, tcp6(line(0, 8080, DOMINICAN_IP_HEX, "02")));
        service.notifyConnectedAppsAndProcesses();
        assertEquals(1, shadowOf(notifications).size());
        // After cancelling, a second call at once posts nothing, because System was notified
        // moments ago.
        notifications.cancelAll();
        service.notifyConnectedAppsAndProcesses();
        assertEquals(0, shadowOf(notifications).size());
        // Back-dating the last time by 45000 ms is not more than 45 whole seconds, so nothing is
        // posted; 46500 ms is 46 whole seconds, so System is notified again.
        service.connectionProcessAndTimeHashMap.put("System", System.currentTimeMillis() - 45000);
        service.notifyConnectedAppsAndProcesses();
        assertEquals(0, shadowOf(notifications).size());
        service.connectionProcessAndTimeHashMap.put("System", System.currentTimeMillis() - 46500);
        service.notifyConnectedAppsAndProcesses();
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void withNotificationsOffTheTicksRaiseNone() throws Exception {
        // With notifications off, the log file's appearance shows a tick has run, and the 1.5
        // second sleep lets a further tick pass, yet nothing is posted.
        prefs.edit().putBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, false).commit();
        runTheServiceOn(tcp6(line(0, 8080, DOMINICAN_IP_HEX, "01")));
        assertTrue(waitFor(() -> logFile(".csv").exists())); // the log step comes after the notification step
        Thread.sleep(1500);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void eachConnectionNotLoggedBeforeIsAppendedToTheDaysTextAndCsvFiles() throws Exception {
        runTheServiceOn(tcp6(line(0, 8080, DOMINICAN_IP_HEX, "01"), line(1, 8081, "0100000A", "0A")));
        assertTrue(waitFor(() -> logFile(".csv").exists() && read(logFile(".csv")).split("\r").length == 3));
        // Port 8081 gives way to a new connection on 8082; 8080 is unchanged and must not be
        // logged again, so exactly one more row appears.
        ConnectionParseTest.ShadowTerminalManager.procNetTcp6 = tcp6(line(0, 8080, DOMINICAN_IP_HEX, "01"), line(1, 8082, "0100000A", "01"));
        assertTrue(waitFor(() -> read(logFile(".csv")).split("\r").length == 4));
        // Further ticks must not add rows for connections already logged.
        Thread.sleep(1500);
        String[] csv = read(logFile(".csv")).split("\r");
        assertEquals(4, csv.length);
        assertEquals("LOG NO,DATE,APP NAME,APP PACKAGE NAME,LOCAL IP:PORT,REMOTE IP:PORT,APP DATA IN,APP DATA OUT,CONNECTION STATUS,"
                + "CITY/COUNTRY,COMPANY NAME,COUNTRY CODE,LATITUDE,LONGITUDE ", csv[0]);
        assertTrue(csv[1], csv[1].matches("0,\\d{4}-\\d\\d-\\d\\d \\w+ \\d\\d:\\d\\d:\\d\\d,System,System Process,127.0.0.1:8080,203.0.113.7:443,"
                + "0B,0B,CONNECTED,Santo Domingo/Dominican Republic,Documentation Network,DO,18.4861,-69.9312"));
        assertTrue(csv[2], csv[2].matches("1,.*,System,System Process,127.0.0.1:8081,10.0.0.1:443,0B,0B,LISTENING,/,,,,"));
        // Only the ports, state and empty details of this row are pinned down, not its app fields.
        assertTrue(csv[3], csv[3].matches("2,.*,127.0.0.1:8082,10.0.0.1:443,0B,0B,CONNECTED,/,,,,"));
        String[] txt = read(logFile(".txt")).split("\r");
        // The text log has no header line, so its three records match the three CSV rows.
        assertEquals(3, txt.length);
        assertTrue(txt[0], txt[0].matches("#LOG NO :0  DATE :.*  APP NAME :System  APP PACKAGE NAME :System Process  LOCAL IP:PORT :127.0.0.1:8080  "
                + "REMOTE IP:PORT :203.0.113.7:443  APP DATA IN :0B  APP DATA OUT :0B  CONNECTION STATUS :CONNECTED  "
                + "CITY/COUNTRY :Santo Domingo/Dominican Republic  COMPANY NAME :Documentation Network  COUNTRY CODE :DO  "
                + "LATITUDE :18.4861  LONGITUDE :-69.9312  "));
    }

    @Test
    public void withLoggingOffTheTicksWriteNothing() throws Exception {
        prefs.edit().putBoolean(PrefVar.PREF_BOOLEAN_CAN_LOG_TO_SDCARD, false).commit();
        runTheServiceOn(tcp6(line(0, 8080, DOMINICAN_IP_HEX, "01")));
        assertTrue(waitFor(() -> shadowOf(notifications).size() == 1)); // the notification step comes before the log step
        Thread.sleep(1500);
        // Logging off means the log folder is never created, even though a notification shows that
        // a tick ran.
        assertFalse(new File(FileManagerVar.folderPath).exists());
    }

    @Test
    public void theCsvHeaderIsWrittenOnlyWhenBothFilesAreNewAndACommaStaysInItsColumn() throws Exception {
        ConnectionTrackerProService service = serviceWithoutItsLoop();
        // The city holds a comma, which the CSV must quote so the value stays in one column.
        service.insertToRemoteIpTable(new IpDetails("203.0.113.7", "Dominican Republic", "Santo Domingo, DN", "DO", "18.4861", "-69.9312", "Documentation Network"));
        tick(service, tcp6(line(0, 8080, DOMINICAN_IP_HEX, "01")));
        // The .txt file already exists, so the files are not both new and the .csv gets no header:
        // it starts straight with record number 0.
        new File(FileManagerVar.folderPath).mkdirs();
        logFile(".txt").createNewFile();
        service.logConnectedAppsAndProcesses();
        String csv = read(logFile(".csv"));
        assertTrue(csv, csv.startsWith("0,") && csv.endsWith(",CONNECTED,\"Santo Domingo, DN/Dominican Republic\",Documentation Network,DO,18.4861,-69.9312\r"));
        assertFalse("the log files are closed after each record", service.fileManager.fosForTxtLogFile.getFD().valid()
                || service.fileManager.fosForCsvLogFile.getFD().valid());
    }
}
