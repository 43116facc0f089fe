/*
 * Tests the free version's database adapter, opened fresh for each test. In the connection table
 * it checks inserts, lookups by row number and by column value, filling app names by uid, updates
 * by row and by date, and deletes. In the remote ip table it checks inserts, lookups, deletes and
 * drop-and-recreate.
 */
package com.elvitor.connectiontrackerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterFreeVerTest {

    private DBAdapterFreeVer db;

    @Before
    public void open() {
        // open() returns the adapter itself, so construction and opening chain, and @After closes
        // it.
        db = new DBAdapterFreeVer(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * rowno is the row key and also completes the local port, e.g. "4000" + 1 gives 40001 for row
     * 1.
     */
    private void insertConnection(int rowno, String date, String uid) {
        db.insertTitle_CONNECTION_TABLE(rowno, date, "", "", "127.0.0.1", "4000" + rowno, "8.8.8.8", "443", "CONNECTED", uid, "0B", "0B");
    }

    /**
     * Reads a single column and closes the cursor in finally, even if getString throws.
     */
    private static String column(Cursor cursor, int column) {
        try {
            return cursor.getString(column);
        } finally {
            cursor.close();
        }
    }

    @Test
    public void connectionRowsAreInsertedLookedUpUpdatedAndDeleted() {
        insertConnection(1, "d1", "0");
        insertConnection(2, "d2", "10045");
        insertConnection(3, "d2", "10045");
        // Reusing row number 1 is expected to fail and return -1 instead of overwriting the row.
        assertEquals(-1, db.insertTitle_CONNECTION_TABLE(1, "again", "", "", "", "", "", "", "", "0", "", ""));
        assertEquals(3, db.checkrowsize().getCount());
        assertEquals("d1", column(db.getTitle_CONNECTION_TABLE(1), 1));

        // Names every row whose uid is 10045, rows 2 and 3, as the app. It returns false when no
        // row has the uid.
        assertTrue(db.insertEntryWhereEquals("com.example.browser", "Browser", 10045));
        assertFalse(db.insertEntryWhereEquals("com.example.none", "None", 99));
        assertEquals("Browser", column(db.getTitle_CONNECTION_TABLE(3), 3));
        assertTrue(db.updateTitle(1, "d1", "p", "App", "127.0.0.1", "1", "1.1.1.1", "53", "LISTENING", "0", "1KB", "2KB"));
        assertEquals("LISTENING", column(db.getTitle_CONNECTION_TABLE(1), 8));
        // Both rows dated d2 change, so the returned count is 2.
        assertEquals(2, db.updatewherelike("d2", "q", "Other", "127.0.0.1", "2", "9.9.9.9", "80", "CLOSE", "1", "0B", "0B"));
        assertEquals("9.9.9.9", column(db.getTitle_CONNECTION_TABLE(2), 6));
        assertEquals("3", column(db.getLastRow(), 0));
        assertEquals(2, db.checkTitleIfExists_CONNECTION_TABLE(DBAdapterFreeVer.REMOTE_IP, "9.9.9.9").getCount());

        assertTrue(db.deleteTitle_CONNECTION_TABLE(3));
        // A second delete of the same row finds nothing and returns false.
        assertFalse(db.deleteTitle_CONNECTION_TABLE(3));
        // Row 2 is what remains afterwards, so with rows 1 and 2 present this call removed row 1.
        db.delete1row();
        Cursor left = db.getAllRows_CONNECTION_TABLE();
        assertEquals(1, left.getCount());
        assertEquals("2", column(left, 0));
    }

    @Test
    public void remoteIpRowsAreInsertedLookedUpAndDeleted() {
        // The insert returns the new row id, and the next insert is expected at first + 1.
        long first = db.insertTitle_REMOTE_IP_TABLE("8.8.8.8", "Google LLC", "United States", "Mountain View", "US", "37.4056", "-122.0775");
        db.insertTitle_REMOTE_IP_TABLE("1.1.1.1", "APNIC", "Australia", "Brisbane", "AU", "-27.4679", "153.0281");
        assertEquals(2, db.getAllRows_REMOTE_IP_TABLE().getCount());
        Cursor found = db.checkTitleIfExists_REMOTE_IP_TABLE("ipno", "8.8.8.8");
        assertEquals(1, found.getCount());
        // Columns follow the insert's argument order after the id, so the city is in column 4 and
        // the country code in column 5.
        assertEquals("Mountain View", column(found, 4));
        assertEquals("AU", column(db.getTitle_REMOTE_IP_TABLE(first + 1), 5));
        assertTrue(db.deleteTitle_REMOTE_IP_TABLE(first));
        assertEquals(0, db.checkTitleIfExists_REMOTE_IP_TABLE("ipno", "8.8.8.8").getCount());
        // Dropping and recreating the table leaves it empty, whatever rows it held.
        db.dropCreateTable_REMOTE_IP_TABLE();
        assertEquals(0, db.getAllRows_REMOTE_IP_TABLE().getCount());
    }
}
