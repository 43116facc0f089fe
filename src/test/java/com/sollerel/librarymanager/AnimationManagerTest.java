/*
 * Checks AnimationManager's static Animation fields once an instance has been built for an
 * activity, then checks its start and stop helpers on a plain View. The first test finds the
 * public Animation-typed fields by reflection and reads them with a null receiver, so they have to
 * be static. The second test runs the flash loop, where a start and a stop must alternate and a
 * repeated call of either is ignored.
 */
package com.sollerel.librarymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationManagerTest {

    @Test
    public void itLoadsEveryAnimationAndStartsAndStopsThemOnAView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimationManager manager = new AnimationManager(activity);
        int loaded = 0;
        // getFields returns public fields, inherited ones included; each field whose declared type
        // is Animation or a subclass must hold an Animation, not null, after construction.
        for (Field field : AnimationManager.class.getFields()) {
            if (Animation.class.isAssignableFrom(field.getType())) {
                assertTrue(field.getName(), field.get(null) instanceof Animation);
                loaded++;
            }
        }
        assertEquals(24 + 1 + 2, loaded); // the 24 of res/anim, animredfan a second time, and the two rotations built in code
        assertTrue(AnimationManager.fade_in_anim instanceof AlphaAnimation);
        assertTrue(AnimationManager.push_left_from_out_of_screen_anim instanceof TranslateAnimation);
        assertTrue(AnimationManager.animonoff instanceof RotateAnimation);
        assertTrue(AnimationManager.zoom_enter instanceof ScaleAnimation);
        // The two closing animations are separate objects, so a change to one does not reach the
        // other.
        assertTrue(AnimationManager.animclose != AnimationManager.animtouchclose);

        View view = new View(activity);
        manager.animate(view, AnimationManager.fade_in_anim);
        assertSame(AnimationManager.fade_in_anim, view.getAnimation());
        manager.stopAnimation(view, AnimationManager.fade_in_anim);
        assertNull(view.getAnimation());
    }

    @Test
    public void theFlashLoopStartsAndStopsInTurn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimationManager manager = new AnimationManager(activity);
        View view = new View(activity);
        Animation loop = AnimationManager.flash_loop;
        // The loop repeats without end, so it stays attached until something detaches it.
        assertEquals(Animation.INFINITE, loop.getRepeatCount());

        manager.startFlashLoopAnimation(view, loop);
        assertSame(loop, view.getAnimation());
        // clearAnimation bypasses the manager, which still counts the loop as started and so
        // ignores the next start.
        view.clearAnimation();
        manager.startFlashLoopAnimation(view, loop);
        assertNull("a second start waits for a stop", view.getAnimation());

        // The loop is attached directly here; the manager's stops alternate in the same way, and
        // the final start works because the last manager call was a stop.
        view.startAnimation(loop);
        manager.stopFlashLoopAnimation(view, loop);
        assertNull(view.getAnimation());
        view.startAnimation(loop);
        manager.stopFlashLoopAnimation(view, loop);
        assertSame("a second stop waits for a start", loop, view.getAnimation());

        view.clearAnimation();
        manager.startFlashLoopAnimation(view, loop);
        assertSame(loop, view.getAnimation());
    }
}
