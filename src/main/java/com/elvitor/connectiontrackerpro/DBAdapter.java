/*
 * Stores network connection records and remote-IP lookup details in a local SQLite database with
 * two tables. One table holds connection rows: app package and name, local and remote address and
 * port, status, process uid, and data in/out. The other holds per-IP company, country, city,
 * country code and coordinates. The nested helper builds both tables the first time the database
 * is opened and drops and rebuilds them when the version changes. open() must run before any other
 * method, because every query goes through the static db handle it sets, and that handle is shared
 * by all DBAdapter instances.
 */
package com.elvitor.connectiontrackerpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

public class DBAdapter {

    /**
     * Column names of the connection table. They are public so callers can look up cursor columns
     * by name, for example with getColumnIndex(DATE).
     */
    public static final String ROWNO = "rowno";
    public static final String DATE = "date";
    public static final String APP_PACKAGE_NAME = "app_package_name";
    public static final String APP_NAME = "app_name";
    public static final String LOCAL_IP = "local_ip";
    public static final String LOCAL_PORT_NO = "local_port_no";
    public static final String REMOTE_IP = "remote_ip";
    public static final String REMOTE_PORT_NO = "remote_port_no";
    public static final String CON_STATUS = "con_status";
    public static final String PROCESS_UID = "process_uid";
    public static final String DATA_IN = "data_in";
    public static final String DATA_OUT = "data_out";

    //specify the literal name of database, a Database is composed of many tables
    private static final String CONNECTION_DB = "connection_db";
    // Database table , each row has a unik number
    private static final int TABLE_NO = 1;

    private static final String CONNECTION_TABLE = "connection_table";
    /**
     * Every column except rowno is declared text, so ports, uids and byte counts are stored and
     * compared as strings. rowno is the first column, so in a SELECT * cursor it sits at index 0,
     * which delete1row relies on.
     */
    private static final String DATABASE_CREATE_CONNECTION_TABLE = "create table "
            + CONNECTION_TABLE + " (" + ROWNO
            + " integer primary key autoincrement, " + DATE + " text, "
            + APP_PACKAGE_NAME + " text, " + APP_NAME + " text, " + LOCAL_IP
            + " text, " + LOCAL_PORT_NO + " text, " + REMOTE_IP + " text, "
            + REMOTE_PORT_NO + " text, " + CON_STATUS + " text, "
            + PROCESS_UID + " text, " + DATA_IN + " text, " + DATA_OUT
            + " text);";
    private static final int CONNECTION_TABLE_NO = 1;

    /**
     * The IP table reuses the name "rowno" for its key. Its other column names have no
     * underscores, unlike the connection table's.
     */
    private static final String REMOTE_IP_TABLE_ROW_NO = "rowno";
    private static final String REMOTE_IP_TABLE_IP_NO = "ipno";
    private static final String REMOTE_IP_TABLE_COMPANY_NAME = "companyname";
    private static final String REMOTE_IP_TABLE_COUNTRY_NAME = "countryname";
    private static final String REMOTE_IP_TABLE_CITY_NAME = "cityname";
    private static final String REMOTE_IP_TABLE_COUNTRY_CODE = "countrycode";
    private static final String REMOTE_IP_TABLE_lOCATION_LATITUDE = "locationlatitude";
    private static final String REMOTE_IP_TABLE_LOCATION_LONGITUDE = "locationlongitude";

    private static final String REMOTE_IP_TABLE = "remote_ip_table";
    private static final int REMOTE_IP_TABLE_NO = 2;
    /**
     * Like the connection table, every column is text, including latitude and longitude.
     */
    private static final String DATABASE_CREATE_REMOTE_IP_TABLE = "create table "
            + REMOTE_IP_TABLE + " (" + REMOTE_IP_TABLE_ROW_NO
            + " integer primary key autoincrement, " + REMOTE_IP_TABLE_IP_NO
            + " text, " + REMOTE_IP_TABLE_COMPANY_NAME + " text, "
            + REMOTE_IP_TABLE_COUNTRY_NAME + " text, "
            + REMOTE_IP_TABLE_CITY_NAME + " text, "
            + REMOTE_IP_TABLE_COUNTRY_CODE + " text, "
            + REMOTE_IP_TABLE_lOCATION_LATITUDE + " text, "
            + REMOTE_IP_TABLE_LOCATION_LONGITUDE + " text );";

    // version of database, which will be used in case of changes made to data base
    private static final int DATABASE_VERSION = 1;
    //Tag to be used in case of emmitting logs , shown for debugging
    private static final String TAG = "DBAdapter";
    private final Context context;
    //declare dataBase Helper
    private DatabaseHelper DBHelper;
    /**
     * This handle is static, so every DBAdapter instance shares it. Calling open() on one instance
     * replaces the handle the others use, and close() on any instance closes it for all of them.
     */
    private static SQLiteDatabase db;

    /**
     * Only builds the helper. No database file is opened or created until open() is called.
     */
    public DBAdapter(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    //This is the inner DatabaseHelper class which assist in creating and updation of tables

    private static class DatabaseHelper extends SQLiteOpenHelper {
        static boolean isDBOpen=false;
        DatabaseHelper(Context context) {
            // Passing DATABASE_VERSION here is what decides whether onCreate or onUpgrade runs
            // when the database is first fetched.
            super(context, CONNECTION_DB, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The database framework runs this only when the database file does not exist yet, so
            // both tables are created together in one step.
            db.execSQL(DATABASE_CREATE_CONNECTION_TABLE);
            db.execSQL(DATABASE_CREATE_REMOTE_IP_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            //logs can be used to reflect these upgradations
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // Raising DATABASE_VERSION lands here and discards all stored connections and IP
            // details. IF EXISTS keeps the drop from failing if a table is missing.
            db.execSQL("DROP TABLE IF EXISTS " + CONNECTION_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + REMOTE_IP_TABLE);
            onCreate(db);
        }
    }

    public DBAdapter open() throws SQLException {
        // The first call creates the database file and runs onCreate. Later calls return the
        // helper's cached writable handle.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    // close the helper and the database
    public void close() throws SQLException {
        // Closes the helper first and then the shared static handle. After this, any method on any
        // instance fails until open() is called again.
        DBHelper.close();
        db.close();
    }

    public void dropCreateTable_REMOTE_IP_TABLE() throws SQLException {
        // This plain DROP TABLE has no IF EXISTS, so it throws if the IP table is missing. Running
        // the create statement again afterwards leaves an empty table with the same schema.
        db.execSQL("DROP TABLE " + REMOTE_IP_TABLE);
        db.execSQL(DATABASE_CREATE_REMOTE_IP_TABLE);
    }

    /**
     * The caller supplies rowno instead of letting autoincrement assign it. Returns the new row
     * id, or -1 if the database is closed, the insert failed, or the row was skipped.
     */
    public long insertTitle_CONNECTION_TABLE(int rowno, String date,
                                             String app_package_name, String app_name, String local_ip,
                                             String local_port_no, String remote_ip, String remote_port_no,
                                             String con_status, String process_uid, String data_in,
                                             String data_out) {
        long insertStatus = -1;
        ContentValues initialValues = new ContentValues();
        initialValues.put(ROWNO, rowno);
        initialValues.put(DATE, date);
        initialValues.put(APP_PACKAGE_NAME, app_package_name);
        initialValues.put(APP_NAME, app_name);
        initialValues.put(LOCAL_IP, local_ip);
        initialValues.put(LOCAL_PORT_NO, local_port_no);
        initialValues.put(REMOTE_IP, remote_ip);
        initialValues.put(REMOTE_PORT_NO, remote_port_no);
        initialValues.put(CON_STATUS, con_status);
        initialValues.put(PROCESS_UID, process_uid);
        initialValues.put(DATA_IN, data_in);
        initialValues.put(DATA_OUT, data_out);
        if (db.isOpen()) {
            try {
                // insertWithOnConflict exists only from API level 8 onward. With CONFLICT_IGNORE,
                // a row whose rowno is already present is skipped instead of raising an error, and
                // -1 comes back. On older levels, plain insert is used.
                if (Build.VERSION.SDK_INT > 7) {
                    insertStatus = db.insertWithOnConflict(CONNECTION_TABLE,
                            null, initialValues,
                            SQLiteDatabase.CONFLICT_IGNORE);
                } else {
                    insertStatus = db.insert(CONNECTION_TABLE, null,
                            initialValues);
                }
            } catch (Exception e) {
                // Any insert exception is only logged, and the caller sees -1.
                Log.i("insert con table dba helper", "====");
                insertStatus = -1;
            }
        }
        return insertStatus;
    }

    /**
     * rowno is not supplied here, so SQLite assigns the next autoincrement key. The table has no
     * unique constraint on ipno, so inserting the same IP twice adds a second row.
     */
    public long insertTitle_REMOTE_IP_TABLE(String ipno, String companyname,
                                            String countryname, String cityname, String countrycode,
                                            String locationlatitude, String locationlongitude) {
        long insertStatus = -1;
        ContentValues initialValues = new ContentValues();
        initialValues.put(REMOTE_IP_TABLE_IP_NO, ipno);
        initialValues.put(REMOTE_IP_TABLE_COMPANY_NAME, companyname);
        initialValues.put(REMOTE_IP_TABLE_COUNTRY_NAME, countryname);
        initialValues.put(REMOTE_IP_TABLE_CITY_NAME, cityname);
        initialValues.put(REMOTE_IP_TABLE_COUNTRY_CODE, countrycode);
        initialValues.put(REMOTE_IP_TABLE_lOCATION_LATITUDE, locationlatitude);
        initialValues.put(REMOTE_IP_TABLE_LOCATION_LONGITUDE,
                locationlongitude);
        if (db.isOpen()) {
            try {

                if (Build.VERSION.SDK_INT > 7) {
                    insertStatus = db.insertWithOnConflict(REMOTE_IP_TABLE,
                            null, initialValues,
                            SQLiteDatabase.CONFLICT_IGNORE);
                } else {
                    insertStatus = db.insert(REMOTE_IP_TABLE, null,
                            initialValues);
                }

            } catch (Exception e) {
                // On an exception, insertStatus keeps its initial -1.
                Log.i("Sql Exception insert  dba helper", "====");
            }
        }

        return insertStatus;
    }

    //delete a particular row from  the table
    public boolean deleteTitle_CONNECTION_TABLE(long rowId) {
        // The id is written straight into the WHERE clause. The method returns true only if at
        // least one row was removed.
        return db.delete(CONNECTION_TABLE, ROWNO + "=" + rowId, null) > 0;
    }

    public boolean deleteTitle_REMOTE_IP_TABLE(long rowId) {
        return db.delete(REMOTE_IP_TABLE, REMOTE_IP_TABLE_ROW_NO + "=" + rowId,
                null) > 0;
    }

    //retrieve all data in the table
    public Cursor getAllTitles_CONNECTION_TABLE() {

        // No moveToFirst is done here, so the cursor starts before the first row and the caller
        // must advance it. This differs from getAllRows_CONNECTION_TABLE, which is already on the
        // first row.
        return db.query(CONNECTION_TABLE, new String[]{ROWNO, DATE,
                APP_PACKAGE_NAME, APP_NAME, LOCAL_IP, LOCAL_PORT_NO,
                REMOTE_IP, REMOTE_PORT_NO, CON_STATUS, PROCESS_UID, DATA_IN,
                DATA_OUT}, null, null, null, null, null);
    }

    public Cursor getAllTitles_REMOTE_IP_TABLE() {
        // Same as above: the cursor is left before the first row.
        return db.query(REMOTE_IP_TABLE, new String[]{REMOTE_IP_TABLE_ROW_NO,
                REMOTE_IP_TABLE_IP_NO, REMOTE_IP_TABLE_COMPANY_NAME,
                REMOTE_IP_TABLE_COUNTRY_NAME, REMOTE_IP_TABLE_CITY_NAME,
                REMOTE_IP_TABLE_COUNTRY_CODE,
                REMOTE_IP_TABLE_lOCATION_LATITUDE,
                REMOTE_IP_TABLE_LOCATION_LONGITUDE}, null, null, null, null,
                null);

    }

    // this query allows you to retrieve a particualr row depending on row number
    public Cursor getTitle_CONNECTION_TABLE(long rowId) throws SQLException {
        // DISTINCT query on the primary key, so it yields at most one row. If rowId does not
        // exist, moveToFirst returns false and the cursor stays empty with getCount() of 0.
        Cursor mCursor =
                db.query(true, CONNECTION_TABLE, new String[]{ROWNO, DATE,
                                APP_PACKAGE_NAME, APP_NAME, LOCAL_IP, LOCAL_PORT_NO,
                                REMOTE_IP, REMOTE_PORT_NO, CON_STATUS, PROCESS_UID, DATA_IN,
                                DATA_OUT}, ROWNO + "=" + rowId, null, null, null,
                        null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }

    // this query allows you to retrieve a particualr row depending on row number
    public Cursor getTitle_REMOTE_IP_TABLE(long rowId) throws SQLException {
        // At most one row, found by the IP table's key. Callers should check getCount() before
        // reading, as moveToFirst on an empty result leaves no readable row.
        Cursor mCursor =
                db.query(true, REMOTE_IP_TABLE, new String[]{
                                REMOTE_IP_TABLE_ROW_NO, REMOTE_IP_TABLE_IP_NO,
                                REMOTE_IP_TABLE_COMPANY_NAME,
                                REMOTE_IP_TABLE_COUNTRY_NAME,
                                REMOTE_IP_TABLE_CITY_NAME,
                                REMOTE_IP_TABLE_COUNTRY_CODE,
                                REMOTE_IP_TABLE_lOCATION_LATITUDE,
                                REMOTE_IP_TABLE_LOCATION_LONGITUDE},
                        REMOTE_IP_TABLE_ROW_NO + "=" + rowId, null, null, null,
                        null, null);
        if (mCursor != null) {

            mCursor.moveToFirst();
        }
        return mCursor;

    }

    /**
     * checkColumnName is joined into the SQL as given, so it must be one of the column constants.
     * checkItem is bound as a LIKE pattern, so % and _ in it act as wildcards. SQLite's LIKE
     * ignores case for ASCII letters, so "Com.App" matches "com.app".
     */
    public Cursor checkTitleIfExists_CONNECTION_TABLE(String checkColumnName,
                                                      String checkItem) throws SQLException {
        Cursor mCursor1 =
                db.rawQuery("SELECT * FROM " + CONNECTION_TABLE + " WHERE "
                        + checkColumnName + " LIKE ?;",
                        new String[]{checkItem});

        if (mCursor1 != null) {
            mCursor1.moveToFirst();
        }
        return mCursor1;

    }

    /**
     * Unlike the connection-table check, this cursor is left before the first row (moveToPrevious
     * from position -1). A caller should test getCount() or call moveToNext() before reading
     * columns.
     */
    public Cursor checkTitleIfExists_REMOTE_IP_TABLE(String checkItem)
            throws SQLException {
        Cursor mCursor =
                db.rawQuery("SELECT * FROM " + REMOTE_IP_TABLE + " WHERE "
                        + REMOTE_IP_TABLE_IP_NO + " LIKE ?;",
                        new String[]{checkItem});

        if (mCursor != null) {

            mCursor.moveToPrevious();
        }
        return mCursor;

    }

    /**
     * Runs the same query and positioning as checkTitleIfExists_REMOTE_IP_TABLE, so callers get an
     * identical cursor from either method.
     */
    public Cursor checkTitleIfExistsFOR_FLAG_REMOTE_IP_TABLE(String checkItem)
            throws SQLException {
        Cursor mCursor =
                db.rawQuery("SELECT * FROM " + REMOTE_IP_TABLE + " WHERE "
                        + REMOTE_IP_TABLE_IP_NO + " LIKE ?;",
                        new String[]{checkItem});

        if (mCursor != null) {

            mCursor.moveToPrevious();
        }
        return mCursor;

    }

    // to retrieve all details from all the rows of the table
    public Cursor getAllRows_CONNECTION_TABLE() {

        // Returns every connection row with the cursor already on the first one. If the table is
        // empty, moveToFirst fails and getCount() is 0.
        Cursor mCursor = db.rawQuery("SELECT * FROM " + CONNECTION_TABLE + ";",
                null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }

    public Cursor getAllRows_REMOTE_IP_TABLE() {

        // Same as the connection version: on the first row, or empty.
        Cursor mCursor = db.rawQuery("SELECT * FROM " + REMOTE_IP_TABLE + ";",
                null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }

    // deletes the first row of the connection table
    public void delete1row() {
        // Removes one row by reading the rowno (column 0) of the first row the SELECT returns. An
        // empty table leaves everything unchanged.
        Cursor c = null;
        try {
            if (db.isOpen()) {
                c = db.rawQuery("SELECT * FROM " + CONNECTION_TABLE + ";", null);
                if (c.getCount() != 0) {
                    c.moveToFirst();
                    c.getString(0);
                    // The key is read back as a string and joined into the WHERE clause, where it
                    // matches the integer rowno column.
                    db.delete(CONNECTION_TABLE, ROWNO + "=" + c.getString(0), null);
                }
                c.close();
            }
        } catch (Exception e) {
            // Exceptions, including a closed database, are only logged, so the caller never learns
            // whether a row was removed.
            Log.i("delete1Row DBAdapter", "===");
        }

    }

    /**
     * Returns a cursor over every connection row. Callers use getCount() for the number of rows
     * and must close the cursor afterwards.
     */
    public Cursor checkrowsize() {

        Cursor mCursor = db.rawQuery("SELECT * FROM " + CONNECTION_TABLE + ";",
                null);

        if (mCursor != null) {
            mCursor.moveToFirst();
            return mCursor;
        }
        return mCursor;

    }

    public Cursor getLastRow() {

        // Sorting by rowno descending with LIMIT 1 gives the row with the highest key. On an empty
        // table the cursor has no rows even though the log says something was found.
        Cursor mCursor = db.rawQuery("SELECT * FROM " + CONNECTION_TABLE + " ORDER BY " + ROWNO + " DESC LIMIT 1;", null);

        if (mCursor != null) {
            Log.i("FOUND SOMETHING", "====");
            mCursor.moveToFirst();
        } else {
            Log.i("command error cursor couldnot be moved", "====");
        }
        return mCursor;

    }

    /**
     * Matches rows whose date column equals date1 exactly, not by pattern, and overwrites all the
     * other columns with the given values. Returns the number of rows changed; 0 means no row had
     * that date. It does not check whether the database is open.
     */
    public int updatewherelike(String date1, String app_package_name, String app_name, String local_ip, String local_port_no, String remote_ip, String remote_port_no, String con_status, String process_uid, String data_in, String data_out) {
        ContentValues vals = new ContentValues();
        vals.put(DATE, date1);
        vals.put(APP_PACKAGE_NAME, app_package_name);
        vals.put(APP_NAME, app_name);
        vals.put(LOCAL_IP, local_ip);
        vals.put(LOCAL_PORT_NO, local_port_no);
        vals.put(REMOTE_IP, remote_ip);
        vals.put(REMOTE_PORT_NO, remote_port_no);
        vals.put(CON_STATUS, con_status);
        vals.put(PROCESS_UID, process_uid);
        vals.put(DATA_IN, data_in);
        vals.put(DATA_OUT, data_out);
        return db.update(CONNECTION_TABLE, vals, DATE + "=?", new String[]{date1});  // DATE =  the table field name  and ? = the value to be compared with in Table
        // Date =? is the condition
    }

    /**
     * Overwrites every column except rowno on the row with this key. Returns false if the database
     * is closed, no row has that key, or the update throws.
     */
    public boolean updateTitle(long rowId, String date, String app_package_name, String app_name, String local_ip, String local_port_no, String remote_ip, String remote_port_no, String con_status, String process_uid, String data_in, String data_out) {
        boolean updateCheck = false;
        if (db.isOpen()) {
            try {
                ContentValues args = new ContentValues();
                args.put(DATE, date);
                args.put(APP_PACKAGE_NAME, app_package_name);
                args.put(APP_NAME, app_name);
                args.put(LOCAL_IP, local_ip);
                args.put(LOCAL_PORT_NO, local_port_no);
                args.put(REMOTE_IP, remote_ip);
                args.put(REMOTE_PORT_NO, remote_port_no);
                args.put(CON_STATUS, con_status);
                args.put(PROCESS_UID, process_uid);
                args.put(DATA_IN, data_in);
                args.put(DATA_OUT, data_out);

                updateCheck = db.update(CONNECTION_TABLE, args, ROWNO + "=" + rowId, null) > 0;

            } catch (Exception e) {
                Log.i("updateTitleException dba helper", "====");
                updateCheck = false;
            }
        }
        return updateCheck;
    }

    /**
     * Fills in the package name and app name on every connection row logged for this uid.
     * process_uid has text affinity, so an int uid such as 1000 is stored as "1000", and the WHERE
     * comparison with the literal 1000 is made as text. Returns true if at least one row changed.
     */
    public boolean updateEntryWhereEqualsInConnectionTable(String packagename, String appname, int uid) {
        boolean updateCheck = false;
        if (db.isOpen()) {
            try {
                ContentValues content = new ContentValues();
                content.put(APP_PACKAGE_NAME, packagename);
                content.put(APP_NAME, appname);
                content.put(PROCESS_UID, uid);
                updateCheck = db.update(CONNECTION_TABLE, content, PROCESS_UID + "=" + uid, null) > 0;
            } catch (Exception i) {
                Log.i("insert entry where equals dba helper", "====");
            }
        }
        return updateCheck;
    }

    public boolean updateEntryWhereEqualsInRemoteIpTable(String company_name, String country_name, String city_name, String country_code, String location_latitude, String location_longitude, String ipnowhereequals) {
        boolean updateCheck = false;
        if (db.isOpen()) {
            try {
                ContentValues content = new ContentValues();
                content.put(REMOTE_IP_TABLE_COMPANY_NAME, company_name);
                content.put(REMOTE_IP_TABLE_COUNTRY_NAME, country_name);
                content.put(REMOTE_IP_TABLE_CITY_NAME, city_name);
                content.put(REMOTE_IP_TABLE_COUNTRY_CODE, country_code);
                content.put(REMOTE_IP_TABLE_lOCATION_LATITUDE, location_latitude);
                content.put(REMOTE_IP_TABLE_LOCATION_LONGITUDE, location_longitude);
                // ipno is written back with the same value it is matched on, so the key column is
                // never changed.
                content.put(REMOTE_IP_TABLE_IP_NO, ipnowhereequals);
                // Exact match with a bound argument, unlike the LIKE checks. All rows for that IP
                // are updated; the method returns true if any were.
                updateCheck = db.update(REMOTE_IP_TABLE, content, REMOTE_IP_TABLE_IP_NO + "=?", new String[]{ipnowhereequals}) > 0;
            } catch (Exception i) {
                Log.i("UPDATE entry where equals In REMOTE_IP_TABLE dba helper", "====");
            }
        }
        return updateCheck;
    }


    /**
     * Runs the UPDATE through rawQuery instead of update(), so it returns a cursor rather than a
     * row count. ipnowhereequals is bound as a LIKE pattern, so wildcards in it can update several
     * IPs at once.
     */
    public Cursor updateEntryWhereEqualsInRemoteIpTableWithRawQuery(String company_name, String country_name, String city_name, String country_code, String location_latitude, String location_longitude, String ipnowhereequals) throws SQLException {


        Cursor mupdateCursor =
                db.rawQuery("UPDATE " + REMOTE_IP_TABLE + " SET " + REMOTE_IP_TABLE_COMPANY_NAME + " = ? , "
                        + REMOTE_IP_TABLE_COUNTRY_NAME + " = ? , "
                        + REMOTE_IP_TABLE_CITY_NAME + " = ? , "
                        + REMOTE_IP_TABLE_COUNTRY_CODE + " = ? , "
                        + REMOTE_IP_TABLE_lOCATION_LATITUDE + " = ? , "
                        + REMOTE_IP_TABLE_LOCATION_LONGITUDE + " = ? "
                        + "WHERE " + REMOTE_IP_TABLE_IP_NO
                        + " LIKE ?;",
                        new String[]{company_name, country_name, city_name,
                                country_code, location_latitude,
                                location_longitude, ipnowhereequals}
                );

        if (mupdateCursor != null) {
            // The cursor is left before its first position. This method reports no success or
            // failure, so callers that need a row count should use
            // updateEntryWhereEqualsInRemoteIpTable.
            mupdateCursor.moveToPrevious();
        }
        return mupdateCursor;

    }


}
