/*
 * For every int constant in each nested class of R except styleable, compares the compiled id with
 * the id the packaged resources give that name, and the name found at the compiled id with the
 * constant's own name. A name the package doesn't hold (getIdentifier returns 0), or an id with no
 * resource, skips its check. At least 327 names must still resolve, and the library's flash_loop
 * must share the app's id.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void everyShippedResourceHasTheIdOfTheCommittedR() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = "com.elvitor.connectiontrackerpro";
        int shipped = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // Styleable int fields are attribute indices, not resource ids, so they are
                // skipped.
                if (f.getType() != int.class || type == R.styleable.class) continue;
                int committed = f.getInt(null);
                int packaged = res.getIdentifier(f.getName(), type.getSimpleName(), pkg);
                String nameAtCommittedId = null;
                try {
                    nameAtCommittedId = res.getResourceName(committed);
                } catch (Resources.NotFoundException absent) {
                }
                if (packaged != 0) {
                    shipped++;
                    assertEquals(type.getSimpleName() + "/" + f.getName(), committed, packaged);
                }
                if (nameAtCommittedId != null) {
                    assertEquals(pkg + ":" + type.getSimpleName() + "/" + f.getName(), nameAtCommittedId);
                }
            }
        }
        assertTrue("shipped " + shipped, shipped >= 327);
        assertEquals(R.anim.flash_loop, com.sollerel.librarymanager.R.anim.flash_loop);
    }
}
