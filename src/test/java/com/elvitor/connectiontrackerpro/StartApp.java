/*
 * Boots the app under Robolectric from its manifest launch intent and starts by hand each service
 * the activity asked for. It then lets about six seconds of main-looper work and real time pass
 * before reading the screen. After that it prints the text of each row in the main list and draws
 * the decor view into a bitmap saved as a PNG. The activity controller and the list of service
 * controllers carry the state between these steps, and the services are destroyed before the
 * activity.
 */
package com.elvitor.connectiontrackerpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here (see README): the manifest's launcher activity, the
 * services it starts, a few seconds of main looper and service timer, then the main list's rows
 * and a PNG of the screen. Run by name only; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest; it
        // returns null when none is declared, which would fail on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launcher activity: " + launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so every startService call
        // made in those callbacks is already recorded by the activity's shadow before the loop
        // below.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity activity = controller.get();
        List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();
        Intent started;
        // Robolectric records startService calls without running them, so each recorded intent is
        // popped here and its service is built, created and given onStartCommand; the loop ends
        // when the queue is empty.
        while ((started = shadowOf(activity).getNextStartedService()) != null) {
            System.out.println("service started: " + started.getComponent().getClassName());
            // The start id is 1 for the first service, 2 for the second and so on, because size()
            // is read before add() runs.
            services.add(Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, services.size() + 1));
        }
        // Idling in 50 ms steps for six wall-clock seconds, about 120 rounds, rather than idling
        // once, lets work posted later from other threads or timers reach the main looper and run.
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ListView list = activity.findViewById(R.id.connections_list_view);
        ListAdapter adapter = list.getAdapter();
        // An unset adapter counts as zero rows, so the print loop is skipped instead of failing.
        int rows = adapter == null ? 0 : adapter.getCount();
        System.out.println("main list rows: " + rows);
        for (int i = 0; i < rows; i++) {
            // Each row is built fresh with no recycled view and flattened to its texts.
            System.out.println("  " + texts(adapter.getView(i, null, list)));
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // The root must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and mkdirs creates the folder
        // when it is absent.
        File png = new File("target/screenshots/main.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        for (ServiceController<? extends Service> service : services) {
            service.destroy();
        }
        controller.pause().stop().destroy();
    }

    /**
     * Returns a TextView's text with a trailing separator; for a group it joins its children's
     * results in child order, and any other view gives an empty string. For example, a row holding
     * TextViews "A" and "B" gives "A | B | ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
