/*
 * Exercises the settings activity's checkboxes, refresh slider and close button, and its log-file
 * list with mail, delete and close choices. It also covers the boot-completed broadcast with
 * auto-start on, unset or off, and what leaving the main screen does to the service, its
 * notification and two preferences. Preferences and the notification manager are read directly to
 * see each effect, while started and stopped services and activities are read from Robolectric's
 * shadows.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, its log list, the boot start and leaving the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndBootTest {

    @Rule
    public TemporaryFolder logFolder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Posts a notification under the same id the tests look up, R.layout.custom_list_view_lay, so
     * cancelling it can be observed.
     */
    private void showTheConnectionNotification() {
        notifications.notify(R.layout.custom_list_view_lay, new Notification(R.drawable.icon_small_notification, "System", 0));
    }

    @Test
    public void theSettingsScreenShowsAndStoresItsPreferences() {
        // Speed 7 and logging off are stored first, so the screen must show them instead of its
        // defaults.
        prefs.edit().putInt(PrefVar.PREF_INT_REFRESH_SPEED, 7).putBoolean(PrefVar.PREF_BOOLEAN_CAN_LOG_TO_SDCARD, false).commit();
        showTheConnectionNotification();
        ConnectionTrackerProSettingsActivity settings = Robolectric.buildActivity(ConnectionTrackerProSettingsActivity.class).setup().get();
        assertEquals(7, settings.refreshseekbar.getProgress());
        assertEquals("Refresh Speed :7sec", settings.current_refresh_speed_tv.getText().toString());

        List<CheckBox> boxes = Arrays.asList(settings.notifycheckbox, settings.runbckcheckbox, settings.logsdcheckbox, settings.auto_start_boot_checkbox);
        List<String> keys = Arrays.asList(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, PrefVar.PREF_BOOLEAN_CAN_RUN_SERVICE_BACKGROUND,
                PrefVar.PREF_BOOLEAN_CAN_LOG_TO_SDCARD, PrefVar.PREF_BOOLEAN_AUTO_START_ON_BOOT);
        // Each box must match its preference, read with default true; one click flips the stored
        // value and a second puts it back, so all four end as they started.
        for (int i = 0; i < boxes.size(); i++) {
            boolean shown = boxes.get(i).isChecked();
            assertEquals(keys.get(i), prefs.getBoolean(keys.get(i), true), shown);
            boxes.get(i).performClick();
            assertEquals(keys.get(i), !shown, prefs.getBoolean(keys.get(i), shown));
            boxes.get(i).performClick();
            assertEquals(keys.get(i), shown, prefs.getBoolean(keys.get(i), !shown));
        }
        // The notification box was switched off and back on, yet the notification cancelled by
        // switching off stays gone.
        assertNull("turning notifications off cancels the shown one", shadowOf(notifications).getNotification(R.layout.custom_list_view_lay));

        // The listener is called directly for touch start and stop, which setProgress alone does
        // not trigger.
        SeekBar.OnSeekBarChangeListener slider = shadowOf(settings.refreshseekbar).getOnSeekBarChangeListener();
        slider.onStartTrackingTouch(settings.refreshseekbar);
        // Starting a drag stops the service; releasing it further down starts the service again.
        assertEquals(ConnectionTrackerProService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
        settings.refreshseekbar.setProgress(12);
        assertEquals(12, prefs.getInt(PrefVar.PREF_INT_REFRESH_SPEED, 0));
        assertEquals("Refresh Speed :12sec", settings.current_refresh_speed_tv.getText().toString());
        // Progress 0 is not stored, so the preference keeps 12.
        settings.refreshseekbar.setProgress(0);
        assertEquals(12, prefs.getInt(PrefVar.PREF_INT_REFRESH_SPEED, 0));
        slider.onStopTrackingTouch(settings.refreshseekbar);
        assertEquals(ConnectionTrackerProService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());

        settings.close_settings_button.performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * Finds the row whose adapter item equals the file name, clicks it and returns the option
     * dialog that opens; fails when no row has that name.
     */
    private static AlertDialog optionsFor(ListView logs, String fileName) {
        for (int i = 0; i < logs.getAdapter().getCount(); i++) {
            if (logs.getAdapter().getItem(i).equals(fileName)) {
                logs.performItemClick(null, i, i);
                AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("Choose Option", shadowOf(options).getMessage().toString());
                return options;
            }
        }
        throw new AssertionError(fileName + " not listed");
    }

    @Test
    public void theLogListMailsDeletesAndClosesEachLogFile() throws Exception {
        // The static log path points straight at the temporary folder, which then holds one .txt
        // and one .csv log.
        FileManagerVar.folderPath = logFolder.getRoot().getPath();
        File txt = logFolder.newFile("LOG-16Dec2026-Wednesday.txt");
        logFolder.newFile("LOG-16Dec2026-Wednesday.csv");
        ConnectionTrackerProSettingsActivity settings = Robolectric.buildActivity(ConnectionTrackerProSettingsActivity.class).setup().get();
        settings.mail_logs_button.performClick();
        Dialog logList = ShadowDialog.getLatestDialog();
        assertTrue(logList.isShowing());
        ListView logs = logList.findViewById(R.id.logs_list_view);
        assertEquals(2, logs.getAdapter().getCount());

        optionsFor(logs, txt.getName()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Uri.parse("file://" + txt.getPath()), mail.getParcelableExtra(Intent.EXTRA_STREAM));

        // The negative choice deletes the file from disk and from the list, leaving 1 row, and
        // shows a Deleted toast.
        optionsFor(logs, txt.getName()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(txt.exists());
        assertEquals(1, logs.getAdapter().getCount());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());

        AlertDialog options = optionsFor(logs, "LOG-16Dec2026-Wednesday.csv");
        // The neutral choice only closes the option dialog.
        options.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(options.isShowing());
        logList.findViewById(R.id.close_log_list_dialog_button).performClick();
        assertFalse(logList.isShowing());

        // Listing a file path yields no entries, so the dialog still opens, with an empty list.
        FileManagerVar.folderPath = new File(logFolder.getRoot(), "LOG-16Dec2026-Wednesday.csv").getPath(); // there, but no folder to list
        settings.mail_logs_button.performClick();
        assertEquals(0, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.logs_list_view)).getAdapter().getCount());
    }

    @Test
    public void bootStartsTheServiceWhenAutoStartIsOnOrNeverSet() {
        // Both flags start false and auto-start is never set; once the main looper is idled, the
        // broadcast must start the service and set both flags true.
        prefs.edit().putBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, false).putBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, false).commit();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionTrackerProService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, false));
        assertTrue(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, false));
    }

    @Test
    public void bootDoesNothingWhenAutoStartIsOff() {
        // With auto-start false nothing starts, and the loop flag is not even written.
        prefs.edit().putBoolean(PrefVar.PREF_BOOLEAN_AUTO_START_ON_BOOT, false).commit();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(prefs.contains(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP));
    }

    @Test
    public void leavingTheMainScreenStopsTheServiceOnlyWhenItMayNotRunInTheBackground() {
        // By default the service may run in the background, so leaving the main screen neither
        // stops it nor cancels the notification.
        ActivityController<ConnectionTrackerProActivity> main = Robolectric.buildActivity(ConnectionTrackerProActivity.class).setup();
        showTheConnectionNotification();
        main.pause().stop().destroy();
        assertNull(shadowOf(main.get()).getNextStoppedService());
        assertNotNull(shadowOf(notifications).getNotification(R.layout.custom_list_view_lay));

        // With background running off, leaving stops the service, cancels the notification and
        // stores both flags as false.
        prefs.edit().putBoolean(PrefVar.PREF_BOOLEAN_CAN_RUN_SERVICE_BACKGROUND, false).commit();
        main = Robolectric.buildActivity(ConnectionTrackerProActivity.class).setup();
        main.pause().stop().destroy();
        assertEquals(ConnectionTrackerProService.class.getName(), shadowOf(main.get()).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(R.layout.custom_list_view_lay));
        assertFalse(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, true));
        assertFalse(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, true));
    }
}
