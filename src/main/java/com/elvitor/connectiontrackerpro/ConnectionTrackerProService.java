/*
 * Runs as an Android service that, on a repeating timer, rebuilds a table of current TCP
 * connections from /proc/net/tcp6, names the apps behind them, broadcasts the rows, and can also
 * raise a notification and write log entries. Each tick clears the connection table and inserts
 * one row per parsed line. It then passes every running process and service name, label and uid to
 * the adapter's update call, and reads all rows back for the broadcast, the notification and the
 * log. Remote IPs missing from the remote IP table are looked up over HTTP on a background thread,
 * one at a time, and the result is cached in that table for country flags and log details. The
 * database adapter, connectivity manager and two cursors are static and shared with the static
 * lookup methods; onDestroy cancels the timer, closes open cursors and the database, and removes
 * the notification.
 */
package com.elvitor.connectiontrackerpro;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.sollerel.librarymanager.applibvar.CtpAppLibVar;
import com.sollerel.librarymanager.terminal.TerminalManager;
import com.mini.media.MediaLibVar;
import com.mini.media.MediaPrefVar;
import com.mini.up.UpPrefVar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clients cannot bind to this service. All periodic work runs on the timer's thread, and each
 * remote IP lookup gets one extra short-lived thread.
 */
public class ConnectionTrackerProService extends Service {
	/**
	 * IP handed to the lookup thread. runGetIpDetailsInsertOrUpdateThread sets it just before
	 * starting the thread, and runnableGetIpDetailsAndInsert reads it.
	 */
	String currentIp;	
	/**
	 * Raw text of /proc/net/tcp6 from the latest read, split into lines by getCurrentConnections.
	 */
	String fileResultString;
	public Intent sendintent;
	public NotificationManager mNotificationManager;
	/**
	 * Upper bound on rows in the remote IP table. Once that table's row count reaches 10666,
	 * checkIfIpExistsInRemoteIpTable starts no more lookups, so new IPs stay without details.
	 */
	public final int cacheLimit = 10666;
	/**
	 * Maps the column 3 value of a connection row, which showNotification receives as the app
	 * name, to the time in milliseconds it was last notified. It holds back repeat notifications
	 * for that value and is replaced by an empty map once it passes 1000 keys.
	 */
	public HashMap<String, Long> connectionProcessAndTimeHashMap = new HashMap<String, Long>();
	/**
	 * Status text indexed by the numeric TCP state field of /proc/net/tcp6. onCreate fills indices
	 * 0 to 11 in order, which is why getCurrentConnections only accepts states below 12.
	 */
	public ArrayList<String> connectionStatusList=new ArrayList<String>();
	/**
	 * Keys of connection rows already written to the log file, each built from columns 3 to 7. The
	 * list is cleared once it passes 2000 entries, so the same connections can then be logged
	 * again.
	 */
	public ArrayList<String> connectionAppAndProcessLogCheckList=new ArrayList<String>();
	/**
	 * Connection rows formatted by getAllDatabaseEntries as '#'-separated strings. Each call
	 * assigns a new list and then broadcasts it.
	 */
	public ArrayList<String> connectionsList=new ArrayList<String>();
	/**
	 * Lowercase two-letter country code to flag drawable id, filled once in onCreate by
	 * addCountryFlagsToList.
	 */
	public HashMap<String, Integer> countryFlagHashMap=new HashMap<String, Integer>();
	public PackageManager pm;
	public ActivityManager activityManager;
	public CharSequence appName;
	public String strAppName;
	public String processPackageName;
	public String servicePackageName;
	public String fileResultForProcNetTcpString;
	/**
	 * startservice replaces this with a named timer, and onDestroy cancels it and sets it to null.
	 */
	public Timer timerRefreshConnections=new Timer();
	/**
	 * Format for the timestamp stored in each inserted connection row: year-month-day, abbreviated
	 * weekday, then 24-hour time.
	 */
	public SimpleDateFormat sdfFullDateAndTime;
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	/**
	 * Flag found by getCountryFlagFromRemoteIpTable for the last connection looked up.
	 */
	public int currentCountryFlag=R.drawable.icon;
	/**
	 * Static so the static methods getIpDetailsFromRemoteTable and getIpDetailsFromServer's
	 * callers can use it. onCreate opens it and onDestroy closes it.
	 */
	public static DBAdapter dbAdapter;
	/**
	 * Set in onCreate and read by the static getNetworkConnectionTypeAndState, which leaves the
	 * connection flag unchanged while this is null.
	 */
	public static ConnectivityManager connManager;
	/**
	 * Each cursor field is opened and closed inside the one method that uses it. closeAllCursors
	 * closes the ones it checks at shutdown if an exception left them open.
	 */
	public static Cursor cursorCheckIpExistInRemoteIpTable;
	public static Cursor cursorGetIpDetailsFromRemoteIpTable;
	public Cursor cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE;
	public Cursor cursor_GET_ALL_ROWS_CONNECTION_TABLE;
	public Cursor cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION;
	public Cursor cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG;
	public Cursor cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_DELETE;
	
	
	
	/*OBJECTS*/
	public FileManager fileManager; 
	
	/**REGEX**/
	Pattern lineEndPattern;
	/**
	 * Splits a /proc/net/tcp6 line on runs of whitespace. Kernel lines start with spaces, so the
	 * first field is empty, which puts local address, remote address, state and uid at indices 2,
	 * 3, 4 and 8.
	 */
	Pattern spaceCharPattern;
	Pattern patternNetworkCon;
	
	/**BOOLEAN**/
	public static boolean CURRENT_CONNECTION_AVAILABLE=true;
	/**
	 * Cleared when a lookup thread starts and set back in that thread's finally block, so
	 * checkIfIpExistsInRemoteIpTable starts at most one lookup at a time. It is volatile because
	 * the timer thread reads it while the lookup thread writes it.
	 */
	volatile boolean canRunThread=true;
	
	
	
	/**
	 * Prepares the patterns, maps, database and preferences, then starts the timer loop if the
	 * preference allows it. Everything the timer task reads must exist before startservice is
	 * called at the end.
	 */
	@Override
    public void onCreate()
    {
            super.onCreate();
            // Splits the tcp6 file text into lines for getCurrentConnections.
            lineEndPattern = Pattern.compile("\n");
    		spaceCharPattern= Pattern.compile("(\\s+)");
    		patternNetworkCon= Pattern.compile("^(.)*$");
    		fileManager= new FileManager(); 	
    		// Stored in the static field so the static network check can reach it.
    		connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    		connectionStatusList=new ArrayList<String>();
    		connectionProcessAndTimeHashMap=new HashMap<String, Long>();
    		connectionAppAndProcessLogCheckList=new ArrayList<String>();
    		// Filled before the timer starts, because notifications look flags up in this map.
    		addCountryFlagsToList();
    		try {
            	
            	// If creating or opening the adapter throws, the error is only logged and onCreate
            	// continues.
            	dbAdapter = new DBAdapter(this);
            	dbAdapter.open();
            } catch (Exception e) {
            e.printStackTrace();
            	Log.i("SQL Exception", "@@@@@@@@@@@@@@@DB_OPEN");}
    		// Connection rows store this formatted time as text.
    		sdfFullDateAndTime = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm:ss");
    		prefs= PreferenceManager.getDefaultSharedPreferences(this);
    		editor=prefs.edit();
    		activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
    		/*FILE STATUS CODES*/
    		connectionStatusList.add(0, "NONE");
    						// Each position follows the kernel's numeric TCP state, so the entries
    						// must be added in this order. For example, state 1 maps to CONNECTED,
    						// 10 to LISTENING and 11 to CLOSING.
    						connectionStatusList.add(1, "CONNECTED");
    						connectionStatusList.add(2, "SENDING");
    						connectionStatusList.add(3, "RECEIVING");
    						connectionStatusList.add(4, "WAITING");
    						connectionStatusList.add(5, "WAITING");
    						connectionStatusList.add(6, "WAITING");
    						connectionStatusList.add(7, "CLOSE");
    						connectionStatusList.add(8, "CLOSE WAITING");
    						connectionStatusList.add(9, "CLOSING");
    						connectionStatusList.add(10, "LISTENING");
    						connectionStatusList.add(11, "CLOSING");
    		// The loop starts only when this preference is unset or true. Otherwise the service
    		// stays created with no timer running.
    		if(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, true))
    		{
    			startservice();
    		}
    		Log.i("ConnectionTrackerProService-OnCreate()", "======");
    }
	
	
	/**
	 * Does nothing. The timer is started from onCreate, not here.
	 */
	@Override
	  public void onStart(Intent intent, int startid) 
	  {
	        
	        
	  }
	  /**
	   * Returns null, so the service can be started but not bound.
	   */
	  @Override
	  public IBinder onBind(Intent intent) 
	  { return null; }
	  
	  
	  	  /**
	  	   * Schedules the refresh task at a fixed rate on a new named timer, running first without
	  	   * delay. The period is read once from the refresh-speed preference in seconds; the
	  	   * default 5 gives 5000 ms. A changed preference only takes effect on a timer created
	  	   * later.
	  	   */
	  	  private void startservice() 
	      {
	    	  Log.i("ConnectionTrackerProService-startService()", "=============");
	                timerRefreshConnections = new Timer("ConnectionTrackerProTimer");
	                timerRefreshConnections.scheduleAtFixedRate(new TimerTask() 
	                {
	                	@Override
                        public void run() 
	                	{
	                        // A tick does work only when both preference checks pass. Inside, the
	                        // order matters: rows are rebuilt, then labelled with app names, then
	                        // broadcast, notified and logged from the same table.
	                        if(prefs.getInt(MediaPrefVar.PREF_MED_STT, MediaLibVar.gPMLdd())==MediaLibVar.gPMLdd() && prefs.getBoolean(UpPrefVar.PREF_OL_APP_C_W, true))
	                        {
	                        	getCurrentConnections();
	                        	getRunningAppsAndServices();
	                        	getAllDatabaseEntries();
	                        	if(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, true))
	                        	{
	                        		notifyConnectedAppsAndProcesses();
	                        	}
	                        	// Logging needs its own preference and repeats the first check of
	                        	// the outer condition.
	                        	if(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_LOG_TO_SDCARD, true) && prefs.getInt(MediaPrefVar.PREF_MED_STT, MediaLibVar.gPMLdd())==MediaLibVar.gPMLdd())
	                        	{
		                        logConnectedAppsAndProcesses();
	                        	}
	                        }
	                	}
	                }, 0, prefs.getInt(PrefVar.PREF_INT_REFRESH_SPEED, 5) * 1000);
	        }
	  	  
	  	/**
	  	 * Resolves a display label for each running app process and running service by treating
	  	 * its process name as a package name. The name, label and uid are passed to the adapter's
	  	 * update on the connection table. Results pass through the shared fields appName,
	  	 * strAppName and processPackageName, which are overwritten on each entry.
	  	 */
	  	public void getRunningAppsAndServices()
	  	{
	  		 // Get list of running applications
            final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
            final List<ActivityManager.RunningServiceInfo> services = new ArrayList<ActivityManager.RunningServiceInfo>();
            final List<ActivityManager.RunningAppProcessInfo> currentProcesses = activityManager.getRunningAppProcesses();
            // getRunningServices returns at most this many entries.
            final List<ActivityManager.RunningServiceInfo> currentServices = activityManager.getRunningServices(99999);
            // Copies the system lists into new ones, skipping null entries.
            for (final ActivityManager.RunningAppProcessInfo process : currentProcesses) if (process != null) processes.add(process);
            for (final ActivityManager.RunningServiceInfo service : currentServices) if (service != null) services.add(service);  
            
            for (final ActivityManager.RunningAppProcessInfo process : processes) 
	 	      {
	            	if(process!=null)
	            	{  
	            	        		// A process name with no installed package of that name, such
	            	        		// as one with a ':suffix', throws NameNotFoundException. The
	            	        		// catch then uses the raw process name as the label.
	            	        		try{ appName = getApplicationContext().getPackageManager().getApplicationLabel(getApplicationContext().getPackageManager().getApplicationInfo(process.processName, PackageManager.GET_UNINSTALLED_PACKAGES));
    		                strAppName=appName.toString();} 
	            	        		catch(final PackageManager.NameNotFoundException e) 
	            	        		{appName=process.processName;strAppName=appName.toString();}
	            	        		processPackageName = process.processName;
	            	     // Above DONUT the uid is read from the process info. On DONUT and below
	            	     // it is looked up from the pid through FileAndSystem.
	            	     if(Build.VERSION.SDK_INT>Build.VERSION_CODES.DONUT)
	            	     {
	            	    	 dbAdapter.updateEntryWhereEqualsInConnectionTable(processPackageName, strAppName, process.uid);
	            	     }
	            	     else 
	            	     {dbAdapter.updateEntryWhereEqualsInConnectionTable(processPackageName, strAppName, FileAndSystem.getProcessUid(process.pid));}   		
	            	}
	            }
            
	            // Same labelling for running services, keyed by the service's process name. A
	            // process that also hosts a service is therefore passed to the update a second
	            // time.
	            for (final ActivityManager.RunningServiceInfo service : services) 
	            {
		            if(service!=null)
		        	{ 	
		            	 // As for processes, a service process name that is not a package falls
		            	 // back to the raw name as its label.
		            	 try{ appName = getApplicationContext().getPackageManager().getApplicationLabel(getApplicationContext().getPackageManager().getApplicationInfo(service.process, PackageManager.GET_UNINSTALLED_PACKAGES));
		                 strAppName=appName.toString();
		            	 } 
		            	catch(final PackageManager.NameNotFoundException e) 
		            	{appName=service.process;strAppName=appName.toString();}
		        		processPackageName = service.process;
		        		
		        		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.DONUT)
		        		{
		        			dbAdapter.updateEntryWhereEqualsInConnectionTable(processPackageName, strAppName, service.uid);
		        		}
		        		else 
		        		{dbAdapter.updateEntryWhereEqualsInConnectionTable(processPackageName, strAppName, FileAndSystem.getProcessUid(service.pid));}		
		        	}
			}
	  	}
	  	
	  	/**
	  	 * Returns true for any non-null string, including an empty one.
	  	 */
	  	public boolean stringState(String obj)
        {
                if(obj==null)
                {
                        return false;
                }
                return true;
        }
	  	  
	  	/**
	  	 * Empties the connection table, then reads /proc/net/tcp6 through TerminalManager and
	  	 * inserts one row per data line that splits into more than 9 fields. dbCursorNo counts
	  	 * every line, including the header, so it is 0 only for the header, which is skipped. The
	  	 * first data line is inserted with 1. Each remote IP also goes through the cache check,
	  	 * which may queue a background lookup.
	  	 */
	  	@SuppressWarnings("resource")
		public void getCurrentConnections()
		{
			int dbCursorNo = 0;
			// Rows are deleted before reading so the table holds only this tick's connections. If
			// the read fails, the table stays empty until the next tick.
			deleteAllDatabaseEntries();
			try{
				fileResultString=TerminalManager.getStringFromTerminalFilePath("/proc/net/tcp6", 20000);
				if(fileResultString!=null)
				{
					String catTCP6FileResultStringArray[] = lineEndPattern.split(fileResultString);
					if(catTCP6FileResultStringArray!=null)
					{
						for (final String line : catTCP6FileResultStringArray) 
						{
							if(dbCursorNo!=0)
							{
								String arraySplitCatProcNetTcp6[] = spaceCharPattern.split(line);
								if(arraySplitCatProcNetTcp6!=null)
								{		
									// More than 9 fields guarantees that indices 2, 3, 4 and 8
									// exist. Shorter lines are skipped but still counted by
									// dbCursorNo.
									if(arraySplitCatProcNetTcp6.length>9)
									{
										String local_ip = "";
										String local_port_no = "";
										// setHexIpPort stores parsed state that returnIpNo and
										// returnPortNo read back without arguments. The set must
										// come first, and the local pair must be read before the
										// remote field overwrites that state.
										if (arraySplitCatProcNetTcp6[2]!=null && arraySplitCatProcNetTcp6[2]!="") 
										{
												FileAndSystem.setHexIpPort(arraySplitCatProcNetTcp6[2]);
												local_ip=FileAndSystem.returnIpNo();
												local_port_no=FileAndSystem.returnPortNo();
										}
										
										String remote_ip = "";
										String remote_port_no = "";
										if (arraySplitCatProcNetTcp6[3]!=null && arraySplitCatProcNetTcp6[3]!="") 
										{
												FileAndSystem.setHexIpPort(arraySplitCatProcNetTcp6[3]);
												remote_ip=FileAndSystem.returnIpNo();
												remote_port_no=FileAndSystem.returnPortNo();
												// The remote IP is trimmed before the cache check,
												// matching the trim used later for flag lookups.
												checkIfIpExistsInRemoteIpTable(remote_ip.trim());
										}

										
										String con_status = "";
										// The converted state field indexes connectionStatusList.
										// A state of 01 gives index 1 and CONNECTED; results of 12
										// or more leave the status empty.
										if(arraySplitCatProcNetTcp6[4]!=null && arraySplitCatProcNetTcp6[4]!="" && FileAndSystem.hexToInt(arraySplitCatProcNetTcp6[4])<12)
										{
												con_status = connectionStatusList.get(FileAndSystem.hexToInt(arraySplitCatProcNetTcp6[4]));
										}

										String process_uid_no = "";										
										// Field 8 is the owning uid, kept as text.
										if(arraySplitCatProcNetTcp6[8]!=null && arraySplitCatProcNetTcp6[8]!="")
										{
												process_uid_no = arraySplitCatProcNetTcp6[8];
										}
										
										String data_in = "";
										String data_out = "";										
										// Both totals are computed from the uid alone, so every
										// connection of one uid shows the same in and out values.
										// Each total is fetched twice: once for the number and
										// once for the unit suffix from convertToDataType.
										if(process_uid_no!=null && process_uid_no!="")
										{
												// A uid field that is not a number throws out of the
												// loop to the outer catch, which ends the read for
												// this tick.
												data_in=FileAndSystem.convertDataValue(FileAndSystem.getUidRxBytes(Integer.valueOf(process_uid_no)))
														+FileAndSystem.convertToDataType(FileAndSystem.getUidRxBytes(Integer.valueOf(process_uid_no)));
												data_out=FileAndSystem.convertDataValue(FileAndSystem.getUidTxBytes(Integer.valueOf(process_uid_no)))
														 +FileAndSystem.convertToDataType(FileAndSystem.getUidTxBytes(Integer.valueOf(process_uid_no)));
										}
										
										String app_package_name = "";
										String app_name = "";
										if(process_uid_no!=null)
										{
											// Uid 0 is root. Its rows get fixed package and app
											// names, while all other rows are inserted with empty
											// name fields here.
											if(Integer.parseInt(process_uid_no)==0)
											{
												app_package_name="System Process";
												app_name="System";												
											}
										}
										
										try {
	                                        // An insert failure is logged and the loop continues
	                                        // with the next line.
	                                        dbAdapter.insertTitle_CONNECTION_TABLE(dbCursorNo,sdfFullDateAndTime.format(Calendar.getInstance().getTime()), app_package_name, app_name, local_ip, local_port_no, remote_ip, remote_port_no, con_status, process_uid_no, data_in, data_out);
										} catch (Exception e) {
											Log.i("SQl Exception Service  getCurrentConnections()", "====");	
											e.printStackTrace();
										}
									}
								}
							}
							// Incremented for every line, including skipped ones, so the number
							// passed to the insert follows the line's position in the file.
							dbCursorNo++;	
						}
						fileResultForProcNetTcpString="";
					}
				}
			}catch(Exception e){e.printStackTrace();}
		}
	  	  
	  	  public void getAllDatabaseEntries() 
	      { 
	    	  try {
	    		connectionsList=new ArrayList<String>();  
	    		cursor_GET_ALL_ROWS_CONNECTION_TABLE = dbAdapter.getAllRows_CONNECTION_TABLE();
            	
	            	
            		if (cursor_GET_ALL_ROWS_CONNECTION_TABLE.moveToFirst()) 
            		{
	            			do 
	            				{
	            					connectionsList.add(cursor_GET_ALL_ROWS_CONNECTION_TABLE.getString(3)+"#"+
	    	            						cursor_GET_ALL_ROWS_CONNECTION_TABLE.getString(2)+"#"+			
	    	            						cursor_GET_ALL_ROWS_CONNECTION_TABLE.getString(4)+":"+
	    	            						cursor_GET_ALL_ROWS_CONNECTION_TABLE.getString(5)+"#"+
	    	            						cursor_GET_ALL_ROWS_CONNECTION_TABLE.getString(6)+"#"+
	    	            						cursor_GET_ALL_ROWS_CONNECTION_TABLE.getString(7)+"#"+
	    	            						cursor_GET_ALL_ROWS_CONNECTION_TABLE.getString(8)+"#"+
	    	            						cursor_GET_ALL_ROWS_CONNECTION_TABLE.getString(10)+"#"+
	    	            						cursor_GET_ALL_ROWS_CONNECTION_TABLE.getString(11));
	            				} 
	            					while (cursor_GET_ALL_ROWS_CONNECTION_TABLE.moveToNext());
	            			// Receivers get the list under the extra key EXTRA_CONNECTIONS_LIST
	            			// with this broadcast action.
	            			Intent sendAllConnectionsIntent = new Intent(BroadcastVar.CONNECTION_UPDATE_INTENT_SERVICE_BROADCAST);
            				sendAllConnectionsIntent.putStringArrayListExtra("EXTRA_CONNECTIONS_LIST", connectionsList);
            				sendBroadcast(sendAllConnectionsIntent);
	            		}
	            		cursor_GET_ALL_ROWS_CONNECTION_TABLE.close();
				} catch (Exception e) {Log.i("SQL Exception Activity", "@@@@@@@get all db entries") ;}
	      }
	  
	  	  /**
	  	   * Starts a background lookup for an IP only when three conditions hold: the remote IP
	  	   * table has no row for it, the table has fewer than cacheLimit rows, and no lookup is
	  	   * running. An IP skipped because a lookup was busy is not queued. It is checked again on
	  	   * a later tick if the connection is still listed.
	  	   */
	  	  public void checkIfIpExistsInRemoteIpTable(String getIp)
	      {
	    	  try {
	    		  cursorCheckIpExistInRemoteIpTable=dbAdapter.checkTitleIfExists_REMOTE_IP_TABLE(getIp);
	    	      // On a fresh cursor, moveToNext moves to the first row, so false means the IP
	    	      // has no row.
	    	      if(!cursorCheckIpExistInRemoteIpTable.moveToNext())
	    	      {
	    	    	 cursorCheckIpExistInRemoteIpTable.close();
	    	    	 // Counts the cache by loading all of its rows. The same field then holds this
	    	    	 // second cursor, which the close after the if releases.
	    	    	 cursorCheckIpExistInRemoteIpTable=dbAdapter.getAllRows_REMOTE_IP_TABLE();
	    	    	if(cursorCheckIpExistInRemoteIpTable.getCount()<cacheLimit)
	    	    	{
	    	    		if(canRunThread)
		    			  {
	    	    			runGetIpDetailsInsertOrUpdateThread(getIp, runnableGetIpDetailsAndInsert);	
		    			  }	
	    	    		
	    	    	}
	    	    	 
	    	        
	    	      }
	    	      // Closes the match cursor, or the count cursor when the IP was missing.
	    	      cursorCheckIpExistInRemoteIpTable.close();
				} catch (Exception e) 
				{Log.i("SQL Exception", "checkIfIpExists");	e.printStackTrace();}
	    	
	      }
/******************************************GET_IP_DETAILS********************************************************/
	  	  public void runGetIpDetailsInsertOrUpdateThread(String getIp,Runnable runnable)
	  	  {
	  		  // currentIp is shared with the runnable, so it must be set before start. Clearing
	  		  // canRunThread here, on the caller's thread, keeps a later check from starting a
	  		  // second thread before this one finishes.
	  		  currentIp=getIp;
	  		  canRunThread=false; 
	  		  Thread thread =  new Thread(runnable,"ip-details");
	  		  thread.start();
	  	  }
	  	  
	  	/**
	  	 * A single Runnable that checkIfIpExistsInRemoteIpTable passes to each lookup thread. It
	  	 * reads the target from currentIp instead of taking an argument.
	  	 */
	  	Runnable runnableGetIpDetailsAndInsert = new Runnable() {
	  	    public void run() {
	  	        // The result is inserted even when there was no network or the request failed; its
	  	        // fields other than the IP are then empty strings, and that row is stored for the
	  	        // IP. canRunThread is set back once the insert is done or has thrown, which allows
	  	        // the next lookup to start.
	  	        try {
	  	        	insertToRemoteIpTable(getIpDetailsFromServer(currentIp));
	  	        } finally {
	  	        	canRunThread=true;
	  	        }
	  	        Log.i("Insert Thread Task Completed", "========inserted "+currentIp);
	  	    }
	  	};
	  	  
	  	/**
	  	 * Writes one cache row in the order ip, company, country, city, country code, latitude,
	  	 * longitude. getIpDetailsFromRemoteTable reads these back as columns 1 to 7.
	  	 */
	  	public void insertToRemoteIpTable(IpDetails getIpDetails)
	    {
	    	dbAdapter.insertTitle_REMOTE_IP_TABLE(getIpDetails.ipNo, getIpDetails.company, getIpDetails.country, getIpDetails.city, getIpDetails.countryCode, getIpDetails.latitude, getIpDetails.longitude);
	    }
	  	/**
	  	 * Builds IpDetails for one IP from the JSON reply to a POST sent to the address from
	  	 * CtpAppLibVar.cLinx(), with the IP in the query. Every field starts as an empty string
	  	 * and stays empty when there is no connection, the response is null, or an exception is
	  	 * logged. JSONObject.getString throws when a key is absent, so a reply without "cc" still
	  	 * keeps country and city but leaves code, latitude, longitude and company empty.
	  	 */
	  	public static IpDetails getIpDetailsFromServer(String getIpNo)
		{
	  		String getCountry="";
	  		String getCity="";
	  		String getCountryCode="";
	  		String getLatitude="";
	  		String getLongitude="";
	  		String getCompany="";
	  		// Refreshes the static connection flag just before it is read below.
	  		getNetworkConnectionTypeAndState();
				if(CURRENT_CONNECTION_AVAILABLE)
				{
							HttpClient httpclient = new DefaultHttpClient();
							HttpPost httppost = new HttpPost(CtpAppLibVar.cLinx()+"?ip="+getIpNo+"&id=YOUR_APP_ID");

							try 
							{

							 //execute the request
							 HttpResponse response = httpclient.execute(httppost);
							 if(response!=null)
							 {
								 String responseBody = EntityUtils.toString(response.getEntity());
			                     if (responseBody != null)
			                     {
			                    	 // Throws JSONException for a body that is not a JSON object;
			                    	 // the catch below then leaves every field empty.
			                    	 JSONObject wholeJsonObject= new JSONObject(responseBody);
			                    	 
			                     if(wholeJsonObject!=null)
			                         {
			                    	 if(wholeJsonObject.getString("country")!=null)
				                     {
				                          getCountry= wholeJsonObject.getString("country");
				                     }
				                     if(wholeJsonObject.getString("city")!=null)
				                     {
				                          getCity= wholeJsonObject.getString("city");
				                     }
				                     if(wholeJsonObject.getString("cc")!=null)
				                     {
				                          getCountryCode= wholeJsonObject.getString("cc");
				                     }
				                     // Keys "enlem" and "boylam" are stored as latitude and
				                     // longitude respectively.
				                     if(wholeJsonObject.getString("enlem")!=null)
				                     {
				                          getLatitude= wholeJsonObject.getString("enlem");
				                     }
				                     if(wholeJsonObject.getString("boylam")!=null)
				                     {
				                          getLongitude= wholeJsonObject.getString("boylam");
				                     }
				                     if(wholeJsonObject.getString("isp")!=null)
				                     {
				                    	 getCompany= wholeJsonObject.getString("isp");
				                     }
				                         }
			                    	 
			                     }
							 }
							 else {Log.i("SERVER ERROR", "====");}
							     
					
							} catch (ClientProtocolException e) {
							   Log.i("==", "ClientProtocolException: "+e.getMessage());
							} catch (IOException e) {
								Log.i("==", "IOException: "+e.getMessage());
							} catch (JSONException e) {
								Log.i("==", "####JSONException: "+e.getMessage());
							}
				}
							// The constructor order is ip, country, city, country code, latitude,
							// longitude, company, so company comes last here although it is second
							// in the table.
							return new IpDetails(getIpNo,getCountry,getCity,getCountryCode,getLatitude,getLongitude,getCompany);
		}
	  	
		/**
		 * Returns the cached details for one IP, or an object with all seven fields empty when
		 * there is no row or the query throws. A row cached from a failed lookup also holds empty
		 * fields, so callers cannot tell it apart from a missing row.
		 */
		public static IpDetails getIpDetailsFromRemoteTable(String getIp)  
	      { 
	    	IpDetails getIpDetails=new IpDetails("","","","","","","");
	    	 try {
             	
             	cursorGetIpDetailsFromRemoteIpTable = dbAdapter.checkTitleIfExists_REMOTE_IP_TABLE(getIp);
     		
             	/* 0 id;
                 * 1 ip_no;
                 * 2 company;
                 * 3 country;
                 * 4 city;
                 * 5 country code;
                 * 6 latitude;
                 * 7 longitude;
                 */	

                 		if(cursorGetIpDetailsFromRemoteIpTable.moveToNext()) 
                 		{
                		   // Column 2, the company, is passed last to match the constructor order.
                		   getIpDetails=new IpDetails(cursorGetIpDetailsFromRemoteIpTable.getString(1),
	         				   cursorGetIpDetailsFromRemoteIpTable.getString(3),
	         				  cursorGetIpDetailsFromRemoteIpTable.getString(4),
	         				  cursorGetIpDetailsFromRemoteIpTable.getString(5),
	         				  cursorGetIpDetailsFromRemoteIpTable.getString(6),
	         				  cursorGetIpDetailsFromRemoteIpTable.getString(7),
	         				  cursorGetIpDetailsFromRemoteIpTable.getString(2)
	     		  );
                 		}
                 		cursorGetIpDetailsFromRemoteIpTable.close();
				} catch (Exception e) {
				   e.printStackTrace();
					Log.i("SQL Exception", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@get all rows") ;}
	    	return getIpDetails;
	      }
		
		/**
		 * Sets currentCountryFlag from the country code (column 5) of the first row returned for
		 * the IP. The code is lowercased to match the keys of countryFlagHashMap, so "DE" becomes
		 * "de". With no row, an empty code or a code not in the map, currentCountryFlag is
		 * R.drawable.icon.
		 */
		public void getCountryFlagFromRemoteIpTable(String getIp)
	      {
			// Reset first so an exception or missing match never carries over the flag of the
			// previous connection.
			currentCountryFlag=R.drawable.icon;
			try {
				// The IP is trimmed as it was before the cache check, so both queries use the same
				// text.
				cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE = dbAdapter.checkTitleIfExistsFOR_FLAG_REMOTE_IP_TABLE(getIp.trim());
		    	 
		            	if(cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE.moveToNext())
		    			 {
		            		if(cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE.getString(5)!=null && cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE.getString(5)!="")
		    			 {
		    			if(countryFlagHashMap.containsKey(cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE.getString(5).toLowerCase()))
			    		   {
			    			
			    			currentCountryFlag = countryFlagHashMap.get(cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE.getString(5).toLowerCase());
	        	            }			    			
		    			 }

		    			 }
		            	cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE.close();
			} catch (Exception e) {
				// Any exception, including one from a null IP, leaves the default icon set at the
				// start.
				Log.i("Exception get current country flag", "===");
			}
			
	      }
		
		/**
		 * Walks every connection row and notifies for those with status CONNECTED, SENDING or
		 * RECEIVING, at most once per column 3 value per window. All notifications share one id,
		 * so each call replaces the previous one and only the last row notified stays visible.
		 */
		public void notifyConnectedAppsAndProcesses()
		  {
			try 
		     {  
		     cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION = dbAdapter.getAllRows_CONNECTION_TABLE();
		     // Places the cursor before the first row so the first moveToNext of the loop lands on
		     // row one.
		     cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.moveToPosition(-1);
		     
		      
		      while (cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.moveToNext())
		      { 
					
			   // Column 8 holds the text from connectionStatusList, so LISTENING, WAITING and the
			   // closing states never notify.
			   if(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(8).equals("CONNECTED") 
					   || cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(8).equals("SENDING")
					   || cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(8).equals("RECEIVING"))
			   {
				   if(connectionProcessAndTimeHashMap!= null)
					   {
				   				// The key is column 3 alone, so several connections of one app
				   				// count as one. After the first notifies, the others are held back
				   				// until the window passes.
				   				if(!connectionProcessAndTimeHashMap.containsKey(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(3)))
				   				{
				   					connectionProcessAndTimeHashMap.put(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(3), System.currentTimeMillis());
				   					// Sets currentCountryFlag from the cached country code of the
				   					// remote IP before the flag is passed below.
				   					if(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(6)!=null && cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(6)!="")
				   					{
				   						getCountryFlagFromRemoteIpTable(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(6));
				   					}
				   					showNotification(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(3),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(2),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(4)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(5),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(6)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(7),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(10),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(11),
					   	   			 			 cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(8),
					   	   			 			 currentCountryFlag);	
				   				}
				   				else if(connectionProcessAndTimeHashMap.containsKey(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(3)) && ((System.currentTimeMillis()-connectionProcessAndTimeHashMap.get(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(3)))/1000)>45)
				   				{
				   					// Reached when an already-notified key is seen after more than
				   					// 45 whole seconds; the division truncates. Notified at time
				   					// t, a row seen at t+45999 ms gives 45 and is skipped, while
				   					// one at t+46000 ms gives 46 and notifies again.
				   					if(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(6)!=null && cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(6)!="")
				   					{
				   						getCountryFlagFromRemoteIpTable(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(6));
				   					}
				   					showNotification(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(3),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(2),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(4)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(5),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(6)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(7),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(10),
					   			 			   cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(11),
					   	   			 			 cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(8),
					   	   			 			 currentCountryFlag);	
				   					// Restarts this key's window from now.
				   					connectionProcessAndTimeHashMap.remove(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(3));
				   					connectionProcessAndTimeHashMap.put(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.getString(3), System.currentTimeMillis());
				   				}	   
				   					// Once more than 1000 keys are held, the map is replaced by an
				   					// empty one, so every app may notify again on its next active
				   					// row.
				   					if(connectionProcessAndTimeHashMap.size()>1000) {connectionProcessAndTimeHashMap=null;connectionProcessAndTimeHashMap = new HashMap<String,Long>();}	 		 
					  		}	
			   }
			   
			  
		      } cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.close();
		     } 
		   catch (Exception e) {Log.i("SQL Exception", "===Notify") ;}
		  }
		
	  	  public void logConnectedAppsAndProcesses()
		  {
			  try 
		     {  
		     cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG = dbAdapter.getAllRows_CONNECTION_TABLE();
		     
		      if (cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.moveToFirst()) 
		      {
		      do 
		      { 
			   	  	if(connectionAppAndProcessLogCheckList!=null)	
			   	  	{
			   	  	 if(!connectionAppAndProcessLogCheckList.contains(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(3)+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(4)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(5)+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(6)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(7)))
			   	  	 { 
			   	  		connectionAppAndProcessLogCheckList.add(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(3)+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(4)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(5)+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(6)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(7));
			   	  				// Reads cached details for the remote IP in column 6, or an
			   	  				// all-empty object when it has none.
			   	  				IpDetails ipDetailsForLog=getIpDetailsFromRemoteTable(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(6));
			   	  				// Passes column 1, then app, package, local ip:port, remote
			   	  				// ip:port, data in, data out and status. These are followed by
			   	  				// "city/country", company, country code, latitude and longitude.
			   	  				// Empty details give "/" for the location.
			   	  				fileManager.logToFile(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(1),cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(3),cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(2),cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(4)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(5),cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(6)+":"+cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(7),cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(10),cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(11),cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.getString(8),ipDetailsForLog.city+"/"+ipDetailsForLog.country,ipDetailsForLog.company,ipDetailsForLog.countryCode,ipDetailsForLog.latitude,ipDetailsForLog.longitude);
			   	  				
			   	  	  	} 		
			   	  		// Cleared once it passes 2000 keys, so rows later in this pass and on
			   	  		// following passes are logged again.
			   	  		if(connectionAppAndProcessLogCheckList.size()>2000) {connectionAppAndProcessLogCheckList=null;connectionAppAndProcessLogCheckList = new ArrayList<String>();}
			   	  	}
		      } 
		      while (cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.moveToNext());
		     } cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.close();
		       
		     } 
		   catch (Exception e) {e.printStackTrace();Log.i("SQL Exception", "===GET_ALL_ROWS_for_log") ;}
		  }
	  	  	  	  
	  	/**
	  	 * Counts the connection table's rows and calls dbAdapter.delete1row once for each of them.
	  	 * With zero rows, no delete call is made.
	  	 */
	  	public void deleteAllDatabaseEntries()
	  	{
	  		try 
		     {  
		     cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_DELETE = dbAdapter.getAllRows_CONNECTION_TABLE();
		      for (int row = cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_DELETE.getCount(); row > 0; row--) 
		      {
		    	  dbAdapter.delete1row();
		      }
		      cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_DELETE.close();
		     } 
		   catch (Exception e) {Log.i("SQL Exception", "===Notify") ;}
	  	}
	  	  
	  	  
	  	/**
	  	 * Cancels the timer so no further tick is scheduled. It then closes cursors before the
	  	 * database they came from, and removes the notification using the id that showNotification
	  	 * posts under.
	  	 */
	  	@Override
	  	public void onDestroy() 
	  	{	
	  			if(timerRefreshConnections!=null){timerRefreshConnections.cancel();timerRefreshConnections=null;}
	  			closeAllCursors();
	  			closeDatabase();
	  			mNotificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
				mNotificationManager.cancel(R.layout.custom_list_view_lay);
		        super.onDestroy();
	  	    }
	  	  /**
	  	   * Close errors are logged and ignored, so onDestroy goes on to cancel the notification.
	  	   */
	  	  public void closeDatabase()
	  	  {
	  		  	if(dbAdapter!=null)
	  			{
	  				try {
	  					dbAdapter.close();
	  				} catch (Exception e) {
	  					Log.i("DB.CLOSE EXPCETION SERVICE", "====");
	  					
	  				}
	  				
	  			}
	  	  }
	  	  /**
	  	   * Closes each of the six cursor fields checked here that is set and still open. Cursors
	  	   * already closed by their own methods are skipped.
	  	   */
	  	  public void closeAllCursors()
	  	  {  
	  		  	if(cursorCheckIpExistInRemoteIpTable!=null && !cursorCheckIpExistInRemoteIpTable.isClosed())
	  			{
	  				cursorCheckIpExistInRemoteIpTable.close();
	  			}
	  			if(cursorGetIpDetailsFromRemoteIpTable!=null && !cursorGetIpDetailsFromRemoteIpTable.isClosed())
	  			{
	  				cursorGetIpDetailsFromRemoteIpTable.close();
	  			}
	  			if(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION!=null && !cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.isClosed())
	  			{
	  				cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_NOTIFICATION.close();
	  			}
	  			if(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG!=null && !cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.isClosed())
	  			{
	  				cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_LOG.close();
	  			}
	  			if(cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_DELETE!=null && !cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_DELETE.isClosed())
	  			{
	  				cursor_GET_ALL_ROWS_CONNECTION_TABLE_FOR_DELETE.close();
	  			}
	  			if(cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE!=null && !cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE.isClosed())
	  			{
	  				cursor_SELECT_LIKE_IP_FOR_COUNTRY_FLAG_REMOTE_IP_TABLE.close();
	  			}
	  	  }
	  	
	  	/**
	  	 * Sets CURRENT_CONNECTION_AVAILABLE from whether the active network is connected. With no
	  	 * connectivity manager or no active network, the flag keeps its previous value, which is
	  	 * true at start-up. A SecurityException, such as one from a missing network-state
	  	 * permission, sets it false.
	  	 */
	  	private static void getNetworkConnectionTypeAndState()
	  	{
	  		try
	  		{  
	  			if(connManager!=null)
	  			{
	  					NetworkInfo mActive = connManager.getActiveNetworkInfo();
	  			
	  					if(mActive!=null)
	  					{
	  						if (mActive.isConnected()) 
	  						{
	  							CURRENT_CONNECTION_AVAILABLE= true;
	  					
	  						}
	  						else 
	  						{
	  							CURRENT_CONNECTION_AVAILABLE= false;
	  					
	  						}
	  					} 
	  			}
		    }catch(java.lang.SecurityException e)
		    {
		    	CURRENT_CONNECTION_AVAILABLE= false;
		    }
	  	}
   /**********NOTIFICATION SHOW()*********/
	  	 public void showNotification(String getappname,String getapppackagename,String getlocalipport,String getremoteipport,String appdatain,String appdataout,String connnectionstatus,int countryflag) 
	  	 {
	  		mNotificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	  		// Request code 0 and flags 0, so every call matches the same pending intent for this
	  		// activity.
	  		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,new Intent(this, ConnectionTrackerProActivity.class), 0);
	  		Notification notification = new Notification(R.drawable.icon_small_notification, "Custom Content", System.currentTimeMillis());
	  		// FLAG_ONGOING_EVENT keeps the user from clearing it; it is removed by the cancel in
	  		// onDestroy.
	  		notification.flags |= Notification.FLAG_ONGOING_EVENT;
	  		notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_lay);
	  		notification.contentIntent = contentIntent;
	  		notification.tickerText=getappname;
	  		notification.icon=R.drawable.icon_small_notification;
			notification.contentView.setTextViewText(R.id.app_name_tv,getappname );
			notification.contentView.setTextViewText(R.id.app_package_name_tv, getapppackagename);
			// The app icon view always shows this app's own icon. Only the flag view changes per
			// connection.
			notification.contentView.setImageViewResource(R.id.app_icon_image_view, R.drawable.icon);
			notification.contentView.setTextViewText(R.id.local_ip_port_tv,getlocalipport );
			notification.contentView.setTextViewText(R.id.remote_ip_port_tv, getremoteipport);
			notification.contentView.setTextViewText(R.id.app_data_in_tv,appdatain );
			notification.contentView.setTextViewText(R.id.app_data_out_tv, appdataout);
			notification.contentView.setTextViewText(R.id.connection_status_tv,connnectionstatus );
			notification.contentView.setImageViewResource(R.id.country_flag_image_view, countryflag);
			mNotificationManager.notify(R.layout.custom_list_view_lay, notification);
	  	 }
	  	 
	  	/**
	  	 * Keys must be lowercase two-letter codes because getCountryFlagFromRemoteIpTable
	  	 * lowercases the cached code before the lookup. A code that is not a key falls back to the
	  	 * default icon there.
	  	 */
	  	public void addCountryFlagsToList()
	  	{
	  		countryFlagHashMap.put("ad", R.drawable.ad);     
	  		countryFlagHashMap.put("ae", R.drawable.ae);                    
	  		countryFlagHashMap.put("af", R.drawable.af);                     
	  		countryFlagHashMap.put("ag", R.drawable.ag);                     
	  		countryFlagHashMap.put("ai", R.drawable.ai);                     
	  		countryFlagHashMap.put("al", R.drawable.al);                      
	  		countryFlagHashMap.put("am", R.drawable.am);                     
	  		countryFlagHashMap.put("an", R.drawable.an);    
	  		countryFlagHashMap.put("ao", R.drawable.ao);                     
	  		countryFlagHashMap.put("aq", R.drawable.aq);                     
	  		countryFlagHashMap.put("ar", R.drawable.ar);                     
	  		countryFlagHashMap.put("as", R.drawable.as);                  
	  		countryFlagHashMap.put("at", R.drawable.at);                    
	  		countryFlagHashMap.put("au", R.drawable.au);                     
	  		countryFlagHashMap.put("aw", R.drawable.aw);                     
	  		countryFlagHashMap.put("ax", R.drawable.ax);                    
	  		countryFlagHashMap.put("az", R.drawable.az);                     
	  		countryFlagHashMap.put("ba", R.drawable.ba);                     
	  		countryFlagHashMap.put("bb", R.drawable.bb);                                        
	  		countryFlagHashMap.put("bd", R.drawable.bd);                     
	  		countryFlagHashMap.put("be", R.drawable.be);                    
	  		countryFlagHashMap.put("bf", R.drawable.bf);                     
	  		countryFlagHashMap.put("bg", R.drawable.bg);                     
	  		countryFlagHashMap.put("bh", R.drawable.bh);                     
	  		countryFlagHashMap.put("bi", R.drawable.bi);                     
	  		countryFlagHashMap.put("bj", R.drawable.bj);                   
	  		countryFlagHashMap.put("bl", R.drawable.bl);                     
	  		countryFlagHashMap.put("bm", R.drawable.bm);                     
	  		countryFlagHashMap.put("bn", R.drawable.bn);                     
	  		countryFlagHashMap.put("bo", R.drawable.bo);                   
	  		countryFlagHashMap.put("br", R.drawable.br);                   
	  		countryFlagHashMap.put("bs", R.drawable.bs);                     
	  		countryFlagHashMap.put("bt", R.drawable.bt);                    
	  		countryFlagHashMap.put("bv", R.drawable.bv);                     
	  		countryFlagHashMap.put("bw", R.drawable.bw);                          
	  		countryFlagHashMap.put("by", R.drawable.by);                      
	  		countryFlagHashMap.put("bz", R.drawable.bz);                     
	  		countryFlagHashMap.put("ca", R.drawable.ca);                      
	  		countryFlagHashMap.put("cc", R.drawable.cc);                     
	  		countryFlagHashMap.put("cd", R.drawable.cd);                       
	  		countryFlagHashMap.put("cf", R.drawable.cf);                      
	  		countryFlagHashMap.put("cg", R.drawable.cg);                     
	  		countryFlagHashMap.put("ch", R.drawable.ch);                      
	  		countryFlagHashMap.put("ci", R.drawable.ci);                     
	  		countryFlagHashMap.put("ck", R.drawable.ck);                      
	  		countryFlagHashMap.put("cl", R.drawable.cl);                                       
	  		countryFlagHashMap.put("cm", R.drawable.cm);                     
	  		countryFlagHashMap.put("cn", R.drawable.cn);                     
	  		countryFlagHashMap.put("co", R.drawable.co);                        
	  		countryFlagHashMap.put("cr", R.drawable.cr);                     
	  		countryFlagHashMap.put("cu", R.drawable.cu);                    
	  		countryFlagHashMap.put("cv", R.drawable.cv);                     
	  		countryFlagHashMap.put("cw", R.drawable.cw);                   
	  		countryFlagHashMap.put("cx", R.drawable.cx);                      
	  		countryFlagHashMap.put("cy", R.drawable.cy);                     
	  		countryFlagHashMap.put("cz", R.drawable.cz);                     
	  		countryFlagHashMap.put("de", R.drawable.de);                       
	  		countryFlagHashMap.put("dj", R.drawable.dj);                   
	  		countryFlagHashMap.put("dk", R.drawable.dk);                  
	  		countryFlagHashMap.put("dm", R.drawable.dm);                    
	  		// The key "do" uses drawable d0, since do is a Java keyword and cannot be a field name
	  		// in R.drawable.
	  		countryFlagHashMap.put("do", R.drawable.d0);                      
	  		countryFlagHashMap.put("dz", R.drawable.dz);                                                                 
	  		countryFlagHashMap.put("ec", R.drawable.ec);                         
	  		countryFlagHashMap.put("ee", R.drawable.ee);                     
	  		countryFlagHashMap.put("eg", R.drawable.eg);                   
	  		countryFlagHashMap.put("eh", R.drawable.eh);                      
	  		countryFlagHashMap.put("er", R.drawable.er);                      
	  		countryFlagHashMap.put("es", R.drawable.es);                     
	  		countryFlagHashMap.put("et", R.drawable.et); 
	  		countryFlagHashMap.put("fi", R.drawable.fi);                    
			countryFlagHashMap.put("fj", R.drawable.fj);                     
			countryFlagHashMap.put("fk", R.drawable.fk);                     
			countryFlagHashMap.put("fm", R.drawable.fm);                     
			countryFlagHashMap.put("fo", R.drawable.fo);                     
			countryFlagHashMap.put("fr", R.drawable.fr);                                        
			countryFlagHashMap.put("ga", R.drawable.ga);                     
			countryFlagHashMap.put("gb", R.drawable.gb);                   
			countryFlagHashMap.put("gd", R.drawable.gd);                    
			countryFlagHashMap.put("ge", R.drawable.ge);                    
			countryFlagHashMap.put("gf", R.drawable.gf);                   
			countryFlagHashMap.put("gg", R.drawable.gg);                                      
			countryFlagHashMap.put("gh", R.drawable.gh);                    
			countryFlagHashMap.put("gi", R.drawable.gi);                    
			countryFlagHashMap.put("gl", R.drawable.gl);                     
			countryFlagHashMap.put("gm", R.drawable.gm);                     
			countryFlagHashMap.put("gn", R.drawable.gn);                     
			countryFlagHashMap.put("gp", R.drawable.gp);                   
			countryFlagHashMap.put("gq", R.drawable.gq);                     
			countryFlagHashMap.put("gr", R.drawable.gr);                      
			countryFlagHashMap.put("gs", R.drawable.gs);                     
			countryFlagHashMap.put("gt", R.drawable.gt);                         
			countryFlagHashMap.put("gu", R.drawable.gu);                                           
			countryFlagHashMap.put("gw", R.drawable.gw);                   
			countryFlagHashMap.put("gy", R.drawable.gy);                     
			countryFlagHashMap.put("hk", R.drawable.hk);                     
			countryFlagHashMap.put("hm", R.drawable.hm);                     
			countryFlagHashMap.put("hn", R.drawable.hn);                         
			countryFlagHashMap.put("hr", R.drawable.hr);                     
			countryFlagHashMap.put("ht", R.drawable.ht);                     
			countryFlagHashMap.put("hu", R.drawable.hu);                      
			countryFlagHashMap.put("id", R.drawable.id);                                     
			countryFlagHashMap.put("ie", R.drawable.ie);                         
			countryFlagHashMap.put("il", R.drawable.il);                                           
			countryFlagHashMap.put("im", R.drawable.im);                      
			countryFlagHashMap.put("in", R.drawable.in);                         
			countryFlagHashMap.put("io", R.drawable.io);                      
			countryFlagHashMap.put("iq", R.drawable.iq);                                     
			countryFlagHashMap.put("ir", R.drawable.ir);                                          
			countryFlagHashMap.put("is", R.drawable.is);                      
			countryFlagHashMap.put("it", R.drawable.it);                        
			countryFlagHashMap.put("je", R.drawable.je);                     
			countryFlagHashMap.put("jm", R.drawable.jm);                     
			countryFlagHashMap.put("jo", R.drawable.jo);                    
			countryFlagHashMap.put("jp", R.drawable.jp);                                                                                                                                   
			countryFlagHashMap.put("ke", R.drawable.ke);                                                                   
			countryFlagHashMap.put("kg", R.drawable.kg);                     
			countryFlagHashMap.put("kh", R.drawable.kh);                       
			countryFlagHashMap.put("ki", R.drawable.ki);                     
			countryFlagHashMap.put("km", R.drawable.km);                     
			countryFlagHashMap.put("kn", R.drawable.kn);                     
			countryFlagHashMap.put("kp", R.drawable.kp);                                                 
			countryFlagHashMap.put("kr", R.drawable.kr);                     
			countryFlagHashMap.put("kw", R.drawable.kw);                  
			countryFlagHashMap.put("ky", R.drawable.ky);                       
			countryFlagHashMap.put("kz", R.drawable.kz);                                                                         
			countryFlagHashMap.put("la", R.drawable.la);                     
			countryFlagHashMap.put("lb", R.drawable.lb);                     
			countryFlagHashMap.put("lc", R.drawable.lc);                                            
			countryFlagHashMap.put("li", R.drawable.li);                                        
			countryFlagHashMap.put("lk", R.drawable.lk);                   
			countryFlagHashMap.put("lr", R.drawable.lr);                     
			countryFlagHashMap.put("ls", R.drawable.ls);                          
			countryFlagHashMap.put("lt", R.drawable.lt);                                
			countryFlagHashMap.put("lu", R.drawable.lu);                  
			countryFlagHashMap.put("lv", R.drawable.lv);                     
			countryFlagHashMap.put("ly", R.drawable.ly);                                    
			countryFlagHashMap.put("ma", R.drawable.ma);                                         
			countryFlagHashMap.put("mc", R.drawable.mc);                     
			countryFlagHashMap.put("md", R.drawable.md);                     
			countryFlagHashMap.put("me", R.drawable.me);                                                               
			countryFlagHashMap.put("mf", R.drawable.mf);                     
			countryFlagHashMap.put("mg", R.drawable.mg);                   
			countryFlagHashMap.put("mh", R.drawable.mh);                      
			countryFlagHashMap.put("mk", R.drawable.mk);                   
			countryFlagHashMap.put("ml", R.drawable.ml);                     
			countryFlagHashMap.put("mm", R.drawable.mm);                     
			countryFlagHashMap.put("mn", R.drawable.mn);                     
			countryFlagHashMap.put("mo", R.drawable.mo);                     
			countryFlagHashMap.put("mp", R.drawable.mp);                                                                                
			countryFlagHashMap.put("mq", R.drawable.mq);                    
			countryFlagHashMap.put("mr", R.drawable.mr);                     
			countryFlagHashMap.put("ms", R.drawable.ms);                                                
			countryFlagHashMap.put("mt", R.drawable.mt);                    
			countryFlagHashMap.put("mu", R.drawable.mu);                  
			countryFlagHashMap.put("mv", R.drawable.mv);                      
			countryFlagHashMap.put("mw", R.drawable.mw);                    
			countryFlagHashMap.put("mx", R.drawable.mx);                      
			countryFlagHashMap.put("my", R.drawable.my);                                                  
			countryFlagHashMap.put("mz", R.drawable.mz);                                    
			countryFlagHashMap.put("na", R.drawable.na);                     
			countryFlagHashMap.put("nc", R.drawable.nc);                   
			countryFlagHashMap.put("ne", R.drawable.ne);                      
			countryFlagHashMap.put("nf", R.drawable.nf);                    
			countryFlagHashMap.put("ng", R.drawable.ng);                     
			countryFlagHashMap.put("ni", R.drawable.ni);                               
			countryFlagHashMap.put("nl", R.drawable.nl);                      
			countryFlagHashMap.put("no", R.drawable.no);                       
			countryFlagHashMap.put("np", R.drawable.np);                    
			countryFlagHashMap.put("nr", R.drawable.nr);                       
			countryFlagHashMap.put("nu", R.drawable.nu);                   
			countryFlagHashMap.put("nz", R.drawable.nz);  
			countryFlagHashMap.put("om", R.drawable.om);                        
			countryFlagHashMap.put("pa", R.drawable.pa);                     
			countryFlagHashMap.put("pe", R.drawable.pe);                                    
			countryFlagHashMap.put("pf", R.drawable.pf);                     
			countryFlagHashMap.put("pg", R.drawable.pg);                         
			countryFlagHashMap.put("ph", R.drawable.ph);                      
			countryFlagHashMap.put("pk", R.drawable.pk);                     
			countryFlagHashMap.put("pl", R.drawable.pl);                         
			countryFlagHashMap.put("pm", R.drawable.pm);                     
			countryFlagHashMap.put("pn", R.drawable.pn);                   
			countryFlagHashMap.put("pr", R.drawable.pr);                                                                                      
			countryFlagHashMap.put("ps", R.drawable.ps);                                         
			countryFlagHashMap.put("pt", R.drawable.pt);                    
			countryFlagHashMap.put("pw", R.drawable.pw);                     
			countryFlagHashMap.put("py", R.drawable.py);                    
			countryFlagHashMap.put("qa", R.drawable.qa);                        
			countryFlagHashMap.put("re", R.drawable.re);                  
			countryFlagHashMap.put("ro", R.drawable.ro);                      
			countryFlagHashMap.put("rs", R.drawable.rs);                      
			countryFlagHashMap.put("ru", R.drawable.ru);                          
			countryFlagHashMap.put("rw", R.drawable.rw);                     
			countryFlagHashMap.put("sa", R.drawable.sa);                      
			countryFlagHashMap.put("sb", R.drawable.sb);                    
			countryFlagHashMap.put("sc", R.drawable.sc);                    
			countryFlagHashMap.put("sd", R.drawable.sd);                         
			countryFlagHashMap.put("se", R.drawable.se);                   
			countryFlagHashMap.put("sg", R.drawable.sg);                                              
			countryFlagHashMap.put("sh", R.drawable.sh);                     
			countryFlagHashMap.put("si", R.drawable.si);                                                       
			countryFlagHashMap.put("sj", R.drawable.sj);                                                       
			countryFlagHashMap.put("sk", R.drawable.sk);                      
			countryFlagHashMap.put("sl", R.drawable.sl);                                     
			countryFlagHashMap.put("sm", R.drawable.sm);                                     
			countryFlagHashMap.put("sn", R.drawable.sn);                      
			countryFlagHashMap.put("so", R.drawable.so);                      
			countryFlagHashMap.put("sr", R.drawable.sr);                     
			countryFlagHashMap.put("ss", R.drawable.ss);                                            
			countryFlagHashMap.put("st", R.drawable.st);                                   
			countryFlagHashMap.put("sv", R.drawable.sv);                                             
			countryFlagHashMap.put("sy", R.drawable.sy);                      
			countryFlagHashMap.put("sz", R.drawable.sz);                             
			countryFlagHashMap.put("tc", R.drawable.tc);                   
			countryFlagHashMap.put("td", R.drawable.td);                     
			countryFlagHashMap.put("tf", R.drawable.tf);                                                        
			countryFlagHashMap.put("tg", R.drawable.tg);                     
			countryFlagHashMap.put("th", R.drawable.th);                                       
			countryFlagHashMap.put("tj", R.drawable.tj);                        
			countryFlagHashMap.put("tk", R.drawable.tk);                      
			countryFlagHashMap.put("tl", R.drawable.tl);                        
			countryFlagHashMap.put("tm", R.drawable.tm);                                       
			countryFlagHashMap.put("to", R.drawable.to);                        
			countryFlagHashMap.put("tr", R.drawable.tr);                     
			countryFlagHashMap.put("tt", R.drawable.tt);                       
			countryFlagHashMap.put("tv", R.drawable.tv);                     
			countryFlagHashMap.put("tw", R.drawable.tw);                     
			countryFlagHashMap.put("tz", R.drawable.tz);                
			countryFlagHashMap.put("ua", R.drawable.ua);    
			countryFlagHashMap.put("ug", R.drawable.ug);                     
			countryFlagHashMap.put("um", R.drawable.um);                      
			countryFlagHashMap.put("us", R.drawable.us);                     
			countryFlagHashMap.put("uy", R.drawable.uy);                     
			countryFlagHashMap.put("uz", R.drawable.uz);                     
			countryFlagHashMap.put("va", R.drawable.va);                 
			countryFlagHashMap.put("vc", R.drawable.vc);                    
			countryFlagHashMap.put("ve", R.drawable.ve);                      
			countryFlagHashMap.put("vg", R.drawable.vg);                      
			countryFlagHashMap.put("vi", R.drawable.vi);                                                          
			countryFlagHashMap.put("vn", R.drawable.vn);                     
			countryFlagHashMap.put("vu", R.drawable.vu);                                       
			countryFlagHashMap.put("wf", R.drawable.wf);                  
			countryFlagHashMap.put("ws", R.drawable.ws);                      
			countryFlagHashMap.put("ye", R.drawable.ye);                                
			countryFlagHashMap.put("yt", R.drawable.yt);                                      
			countryFlagHashMap.put("za", R.drawable.za);                     
			countryFlagHashMap.put("zm", R.drawable.zm);              
			countryFlagHashMap.put("zw", R.drawable.zw); 
	  	}
}
