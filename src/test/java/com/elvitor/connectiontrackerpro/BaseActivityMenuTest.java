/*
 * Builds the main screen with Robolectric, reads its options menu and checks the titles in order,
 * then selects each item and inspects the intent it starts or whether the activity is finishing. A
 * paid app's menu is expected to have no Go Pro entry.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's options menu, from the base activity ActivIty on ActivityF. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityMenuTest {

    /**
     * Looks an item up by its title and fails with that title as the message, so a renamed entry
     * is reported by name.
     */
    private static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) return menu.getItem(i);
        }
        throw new AssertionError(title);
    }

    @Test
    public void theMainScreenMenuRatesListsSharesAndExitsWithoutGoPro() {
        // setup() runs the lifecycle through resume, so the options menu has already been created
        // when the shadow reads it.
        ConnectionTrackerProActivity activity = Robolectric.buildActivity(ConnectionTrackerProActivity.class).setup().get();
        Menu menu = shadowOf(activity).getOptionsMenu();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        assertEquals(Arrays.asList("Exit", "Rate", "Other Apps", "Share App"), titles);

        activity.onOptionsItemSelected(item(menu, "Rate"));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.elvitor.connectiontrackerpro", rate.getDataString());

        activity.onOptionsItemSelected(item(menu, "Other Apps"));
        assertEquals("market://search?q=pub:Elvitor", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onOptionsItemSelected(item(menu, "Share App"));
        // The activity that starts is a chooser, so the send intent itself is read from the
        // chooser's EXTRA_INTENT extra.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // startShareAppIntent trims twice; with an empty app name and message, "" + " " + "" trims
        // to "", and the leading space before the link is trimmed as well, so only the store link
        // is left.
        assertEquals("https://play.google.com/store/apps/details?id=com.elvitor.connectiontrackerpro", share.getStringExtra(Intent.EXTRA_TEXT));

        // Exit starts nothing and is expected to finish the activity.
        activity.onOptionsItemSelected(item(menu, "Exit"));
        assertTrue(activity.isFinishing());
    }
}
