/*
 * Wraps one SQLite database holding two tables: connection_table, with one row per observed
 * connection, and remote_ip_table, with lookup details for remote addresses. DatabaseHelper
 * creates both tables the first time the file is opened, and on a version change it drops and
 * recreates them. open() must run before any other method, because every query goes through the db
 * field that open() sets. Most read methods return a Cursor already moved to its first row, and
 * the caller must close it. Rows are addressed by the rowno key or by matching a column value.
 */
package com.elvitor.connectiontrackerpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapterFreeVer { 
    /**
     * Column names of connection_table, shared by the insert, update and query methods so that
     * keys and projections match the create statement.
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
	/**
	 * Column names of remote_ip_table, used only inside this class.
	 */
	private static final String REMOTE_IP_TABLE_ROW_NO = "rowno";
    private static final String REMOTE_IP_TABLE_IP_NO = "ipno"; 
	private static final String REMOTE_IP_TABLE_COMPANY_NAME = "companyname";
    private static final String REMOTE_IP_TABLE_COUNTRY_NAME = "countryname";
	private static final String REMOTE_IP_TABLE_CITY_NAME = "cityname";	
	private static final String REMOTE_IP_TABLE_COUNTRY_CODE = "countrycode";
	private static final String REMOTE_IP_TABLE_lOCATION_LATITUDE = "locationlatitude";
	private static final String REMOTE_IP_TABLE_LOCATION_LONGITUDE = "locationlongitude";
    private static final String TAG = "DBAdapter"; 
    private static final String CONNECTION_DB = "connection_db"; 
	private static final int CONNECTION_TABLE_NO = 1;
	private static final int REMOTE_IP_TABLE_NO = 2;	
	private static final int TABLE_NO = 1;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which deletes all stored connections and
     * lookups.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String CONNECTION_TABLE = "connection_table";
    private static final String REMOTE_IP_TABLE = "remote_ip_table";    
   // Table creation statements
    private static final String DATABASE_CREATE_CONNECTION_TABLE =  
        "create table connection_table (rowno integer primary key autoincrement, " 
        + "date text, "                
		+ "app_package_name text, "     
        + "app_name text, " 		
		+ "local_ip text, "       
		+ "local_port_no text, "        
        + "remote_ip text, "
		+ "remote_port_no text, "                         
		+ "con_status text, "    
		+ "process_uid text, " 
    	+ "data_in text, " 
        + "data_out text "         
        +  ");";
	  /**
	   * Every column is text, the coordinates included, so they sort and compare as strings.
	   */
	  private static final String DATABASE_CREATE_REMOTE_IP_TABLE =  
        "create table remote_ip_table (rowno integer primary key autoincrement, " 
        + "ipno text, "                
		+ "companyname text, "     
        + "countryname text, " 		
		+ "cityname text, "       
		+ "countrycode text, "        
        + "locationlatitude text, "
		+ "locationlongitude text "                                
        +  ");";
	  
    private final Context context;     
     
    private DatabaseHelper DBHelper; 
    /**
     * Null until open() runs, so a query made before then fails.
     */
    private SQLiteDatabase db; 

	
    /**
     * Only builds the helper; the database file is not opened or created until open().
     */
    public DBAdapterFreeVer(Context ctx)  
    { 
        this.context = ctx; 
        DBHelper = new DatabaseHelper(context); 
    }        
     
    private static class DatabaseHelper extends SQLiteOpenHelper  
    { 
        DatabaseHelper(Context context){ 
                // Opens the database file named by CONNECTION_DB at DATABASE_VERSION with the
                // default cursor factory.
                super(context, CONNECTION_DB, null, DATABASE_VERSION); 
        } 
         
        @Override 
        public void onCreate(SQLiteDatabase db)  
        { 
            // Runs only when the database file does not exist yet, so both tables are created
            // together.
            db.execSQL(DATABASE_CREATE_CONNECTION_TABLE);	
			db.execSQL(DATABASE_CREATE_REMOTE_IP_TABLE);					
        } 
         
        @Override 
        public void onUpgrade(SQLiteDatabase db, int oldVersion,  
        int newVersion) { 
            Log.w(TAG, "Upgrading database from version " + oldVersion  
                    + " to " 
                    + newVersion + ", which will destroy all old data"); 
            // IF EXISTS lets the upgrade finish even if one of the tables is missing.
            db.execSQL("DROP TABLE IF EXISTS connection_table");
            db.execSQL("DROP TABLE IF EXISTS remote_ip_table"); 
            onCreate(db);             
        } 
    }		
     
    //.Open the database 
    public DBAdapterFreeVer open() throws SQLException  
    { 
        // Creates the file or upgrades it on first use; if the database cannot be opened, this
        // throws.
        db = DBHelper.getWritableDatabase(); 
        return this; 
    } 
     
    //.Close the database  
    public void close()  
    { 
        // Closes the underlying connection, so the db field must not be used again until open() is
        // called.
        DBHelper.close(); 
    } 
     
    /**
     * Empties remote_ip_table by recreating it; the plain DROP throws if the table does not exist.
     */
    public void dropCreateTable_REMOTE_IP_TABLE() throws SQLException  
    {    	    
		db.execSQL("DROP TABLE remote_ip_table");
        db.execSQL(DATABASE_CREATE_REMOTE_IP_TABLE);					
    }         
	
	/**
	 * The caller supplies rowno, and CONFLICT_IGNORE turns a duplicate rowno into a silent skip
	 * that returns -1 instead of the new row id.
	 */
	public long insertTitle_CONNECTION_TABLE(int rowno, String date, String app_package_name, String app_name, String local_ip,  
	        String local_port_no, String remote_ip, String remote_port_no, String con_status, String process_uid, String data_in, String data_out)  
	    { 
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
			 
			return db.insertWithOnConflict(CONNECTION_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_IGNORE);	
	    }
		
		/**
		 * rowno is left out so AUTOINCREMENT assigns it; insert returns the new row id, or -1 on
		 * error instead of throwing.
		 */
		public long insertTitle_REMOTE_IP_TABLE(String ipno, String companyname, String countryname, String cityname, String countrycode,  
	        String locationlatitude, String locationlongitude)  
	    { 
	        ContentValues initialValues = new ContentValues();
	        initialValues.put(REMOTE_IP_TABLE_IP_NO, ipno);    
	        initialValues.put(REMOTE_IP_TABLE_COMPANY_NAME, companyname); 
			initialValues.put(REMOTE_IP_TABLE_COUNTRY_NAME, countryname); 
			initialValues.put(REMOTE_IP_TABLE_CITY_NAME, cityname); 
	        initialValues.put(REMOTE_IP_TABLE_COUNTRY_CODE, countrycode);   
	        initialValues.put(REMOTE_IP_TABLE_lOCATION_LATITUDE, locationlatitude); 
			initialValues.put(REMOTE_IP_TABLE_LOCATION_LONGITUDE, locationlongitude);  
			
			
	
			return db.insert(REMOTE_IP_TABLE, null, initialValues);	
	    }		
	 
    /**
     * Matches by rowno, putting the number straight into the WHERE clause; returns true only if a
     * row was removed.
     */
    public boolean deleteTitle_CONNECTION_TABLE(long rowNumber)   
    { 
        return db.delete(CONNECTION_TABLE, ROWNO +  "=" + rowNumber, null) > 0;         
    } 
	
	   public boolean deleteTitle_REMOTE_IP_TABLE(long rowNumber)   
    { 
        return db.delete(REMOTE_IP_TABLE, REMOTE_IP_TABLE_ROW_NO +  "=" + rowNumber, null) > 0;         
    } 
     
    /**
     * Returns every row with all twelve columns, in the create-statement order; the cursor is left
     * before the first row.
     */
    public Cursor getAllTitles_CONNECTION_TABLE()  
    { 
        return db.query(CONNECTION_TABLE, new String[] {  
			ROWNO, 
		 	DATE,
			APP_PACKAGE_NAME,
			APP_NAME,        
			LOCAL_IP,
			LOCAL_PORT_NO,
            REMOTE_IP, 
			REMOTE_PORT_NO,
			CON_STATUS,
			PROCESS_UID,	
			DATA_IN, 
			DATA_OUT}, 
		 			
		null, 
		null, 
		null, 
		null, 
		null); 
    }	
	
	public Cursor getAllTitles_REMOTE_IP_TABLE()  
    { 
        return db.query(REMOTE_IP_TABLE, new String[] {  
			REMOTE_IP_TABLE_ROW_NO, 
		 	REMOTE_IP_TABLE_IP_NO,			
			REMOTE_IP_TABLE_COMPANY_NAME,
			REMOTE_IP_TABLE_COUNTRY_NAME,                
			REMOTE_IP_TABLE_CITY_NAME, 
			REMOTE_IP_TABLE_COUNTRY_CODE,
			REMOTE_IP_TABLE_lOCATION_LATITUDE,
			REMOTE_IP_TABLE_LOCATION_LONGITUDE}, 	  
		 			
		null, 
		null, 
		null, 
		null, 
		null); 
    }		
     
    /**
     * Uses a distinct query on rowno, so it yields at most one row; if none matches, moveToFirst
     * fails and the cursor is empty, so callers should check getCount().
     */
    public Cursor getTitle_CONNECTION_TABLE(long rowNumber) throws SQLException  
    { 
        Cursor mCursor = 
         
        db.query(true, CONNECTION_TABLE, new String[] {  
                ROWNO, 
		 		DATE,
				APP_PACKAGE_NAME,
				APP_NAME,	        
				LOCAL_IP,
				LOCAL_PORT_NO,
                REMOTE_IP, 
				REMOTE_PORT_NO,
				CON_STATUS,
				PROCESS_UID,
				DATA_IN, 
				DATA_OUT}, 
				 
                ROWNO + "=" + rowNumber,  
                null, 
                null, 
                null, 
                null, 
                null); 
        if (mCursor != null)  
        {
            mCursor.moveToFirst(); 
        } 
        return mCursor; 
    } 
     
	public Cursor getTitle_REMOTE_IP_TABLE(long rowNumber) throws SQLException  
    { 
        Cursor mCursor = 
         
        db.query(true, REMOTE_IP_TABLE, new String[] {  
               REMOTE_IP_TABLE_ROW_NO, 
		 		REMOTE_IP_TABLE_IP_NO,
				REMOTE_IP_TABLE_COMPANY_NAME,
				REMOTE_IP_TABLE_COUNTRY_NAME,	        
				REMOTE_IP_TABLE_CITY_NAME,
				REMOTE_IP_TABLE_COUNTRY_CODE,
                REMOTE_IP_TABLE_lOCATION_LATITUDE, 
				REMOTE_IP_TABLE_LOCATION_LONGITUDE}, 
				 
                REMOTE_IP_TABLE_ROW_NO + "=" + rowNumber,  
                null, 
                null, 
                null, 
                null, 
                null); 
        if (mCursor != null)  
        {
            mCursor.moveToFirst(); 
        } 
        return mCursor; 
    } 	

	/**
	 * The column name is pasted into the SQL, so it must be a real column; checkItem is bound as a
	 * LIKE pattern, so % and _ act as wildcards and ASCII letters match in either case. For
	 * example, checkItem "10.0.0.%" finds every remote_ip in that range, and a null checkItem
	 * becomes the literal text "null".
	 */
	public Cursor checkTitleIfExists_CONNECTION_TABLE(String checkColumnName, String checkItem) throws SQLException  
    { 
        Cursor mCursor = 
         
        db.rawQuery("SELECT * FROM connection_table WHERE " + checkColumnName + " LIKE ?;", new String[]{ String.valueOf(checkItem) });		
		
        if (mCursor != null)  
        {
            mCursor.moveToFirst(); 
        } 
        return mCursor; 
    }	
	
	/**
	 * Always matches on the ipno column, with the same LIKE pattern rules as the connection_table
	 * lookup.
	 */
	public Cursor checkTitleIfExists_REMOTE_IP_TABLE(String checkColumnName, String checkItem) throws SQLException  
    { 
        Cursor mCursor = 
         
        db.rawQuery("SELECT * FROM remote_ip_table WHERE ipno LIKE ?;", new String[]{ String.valueOf(checkItem) });		
		
        if (mCursor != null)  
        {
            mCursor.moveToFirst(); 
        } 
        return mCursor; 
    }	
	/**
	 * Returns the same rows as getAllTitles_CONNECTION_TABLE, but through raw SQL and already
	 * moved to the first row.
	 */
	public Cursor getAllRows_CONNECTION_TABLE()  
    { 
        Cursor mCursor = 
         
        db.rawQuery("SELECT * FROM connection_table;", null); 
         
        if (mCursor != null)  
        {
            mCursor.moveToFirst(); 
        } 
        return mCursor; 
    } 
	
	public Cursor getAllRows_REMOTE_IP_TABLE()  
    { 
        Cursor mCursor = 
         
        db.rawQuery("SELECT * FROM remote_ip_table;", null); 
         
        if (mCursor != null)  
        {
            mCursor.moveToFirst(); 
        } 
		 
        return mCursor; 
    } 
     
    /**
     * Removes whichever row the unordered SELECT returns first, keyed by column 0, which is rowno
     * in the create statement; an empty table is left untouched.
     */
    public void delete1row() 
    { 
		
		Cursor c = 
		db.rawQuery("SELECT * FROM connection_table;", null); 	
        
       if (c.getCount() != 0) 
		{
			c.moveToFirst();
		
			c.getString(0);
			db.delete(CONNECTION_TABLE, ROWNO + "=" +  c.getString(0), null);		
		}
		// Closed here because the cursor never leaves this method.
		c.close();
    } 
     
    /**
     * Returns every row so callers can take the row count from getCount().
     */
    public Cursor checkrowsize()  
    { 
        Cursor mCursor = 
         
        db.rawQuery("SELECT * FROM connection_table;", null); 
         
        if (mCursor != null)  
        {
            mCursor.moveToFirst(); 
        } 
        return mCursor; 
    } 
     
    /**
     * With rownos 1..5 sorted descending, this returns rowno 5, the newest row. An empty table
     * gives an empty cursor.
     */
    public Cursor getLastRow()  
    { 
        Cursor mCursor = 
         
        db.rawQuery("SELECT * FROM connection_table ORDER BY rowno DESC LIMIT 1;", null); 
         
        if (mCursor != null)  
        {
                Log.i("FOUND SOMETHING","====");
            mCursor.moveToFirst(); 
        }  
        else 
        {
                Log.i("command error cursor couldnot be moved","===="); 
        }
        return mCursor; 
    } 	 
	 
    /**
     * Overwrites all columns of every row whose date equals the given date and returns how many
     * rows changed; two rows with the same date would both receive the same values.
     */
    public int updatewherelike(String date, String app_package_name, String app_name, String local_ip,   
        String local_port_no, String remote_ip, String remote_port_no, String con_status, String process_uid, String data_in, String data_out)
    { 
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
     
        return db.update(CONNECTION_TABLE, args, DATE + "=?", new String[]{ date }); 
    } 	    
     
	/**
	 * Replaces every column except rowno on the row with that key; returns false if no such row
	 * exists.
	 */
	public boolean updateTitle(long rowNumber, String date, String app_package_name, String app_name, String local_ip,   
        String local_port_no, String remote_ip, String remote_port_no, String con_status, String process_uid, String data_in, String data_out)  
    { 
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
				         
        return db.update(CONNECTION_TABLE, args, ROWNO + "=" + rowNumber, null) > 0; 
    }
	
	/**
	 * Updates rather than inserts: it sets the package and app name on every connection row with
	 * that process_uid and returns false when there is none, adding nothing.
	 */
	public boolean insertEntryWhereEquals(String app_package_name, String app_name, int process_uid)  
    { 
        ContentValues args = new ContentValues();
		args.put(APP_PACKAGE_NAME, app_package_name); 
		args.put(APP_NAME, app_name);
		args.put(PROCESS_UID, process_uid);  
				
         
        return db.update(CONNECTION_TABLE, args, PROCESS_UID + "=" + process_uid, null) > 0; 
    }
}
