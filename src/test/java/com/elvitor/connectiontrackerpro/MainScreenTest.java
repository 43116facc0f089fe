/*
 * Builds the main activity through its full start-up lifecycle under Robolectric and checks the
 * captions of its three buttons. It then reads back every service the activity asked to start,
 * requires ConnectionTrackerProService and UpS to be among them, and tears the activity down.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenOpensWithItsButtonsAndStartsTheService() {
        // setup() runs create, start and resume, so any service start made in those steps is
        // already recorded.
        ActivityController<ConnectionTrackerProActivity> controller = Robolectric.buildActivity(ConnectionTrackerProActivity.class).setup();
        ConnectionTrackerProActivity activity = controller.get();
        assertEquals("Exit", ((Button) activity.findViewById(R.id.closemore1)).getText().toString());
        assertEquals("Refresh", ((Button) activity.findViewById(R.id.refreshmore1)).getText().toString());
        assertEquals("Settings", ((Button) activity.findViewById(R.id.back1)).getText().toString());
        List<String> started = new ArrayList<String>();
        Intent intent;
        // Each call takes the next recorded start request and returns null once none are left, so
        // this collects all of them in order.
        while ((intent = shadowOf(activity).getNextStartedService()) != null) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(ConnectionTrackerProService.class.getName()));
        assertTrue("the base activity starts the update service", started.contains(UpS.class.getName()));
        controller.pause().stop().destroy();
    }
}
