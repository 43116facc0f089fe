/*
 * Sends a usage hit to a page counter. countMain or countExternal stores the activity, app details
 * and counter ids in static fields and starts a CounterTask, whose background step reads those
 * fields. The task increments a usage count stored in preferences, collects screen size and device
 * brand, model and OS release, builds a query URL and issues a single GET. Since the state is
 * static, a second count call before the first task runs replaces the values that task will read.
 */
package com.sollerel.librarymanager;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

public class CounterManager {
	/**
	 * Ids used by countMain; countMain resets the active ids to these values.
	 */
	public static final String main_counter_project_id="YOUR_MAIN_COUNTER_PROJECT_ID";
	public static final String main_counter_security_id="YOUR_MAIN_COUNTER_SECURITY_ID";
	/**
	 * Written by the count methods on the caller's thread and read by CounterTask.doInBackground
	 * on a background thread.
	 */
	public static Activity activity;
	public static PrefManager prefManager;

	public static String app_name="";
	public static String app_activity_name="";
	public static String app_release_date="";
	/**
	 * Active ids put into the request URL; they start as the main ids until countExternal replaces
	 * them.
	 */
	public static String counter_security_id = main_counter_security_id;
	public static String counter_project_id = main_counter_project_id;
	public static void countMain(Activity thisActivity, String APP_NAME, String MAIN_ACTIVITY,String APP_RELEASE_DATE) {
		activity=thisActivity;
		app_name=APP_NAME;
		app_activity_name=MAIN_ACTIVITY;
		app_release_date=APP_RELEASE_DATE;
		counter_project_id = main_counter_project_id;
		counter_security_id = main_counter_security_id;
		prefManager=new PrefManager(thisActivity);

		// Any exception from creating or starting the task is logged and not rethrown to the
		// caller.
		try {
			new CounterTask().execute();
		} catch (Exception e) {
			L.log("CounterTask Exception");
		}
	}

	public static void countExternal(Activity thisActivity, String APP_NAME, String MAIN_ACTIVITY,String APP_RELEASE_DATE
			,String getCounterProjectId,String getCounterSecurityId
			) {
		activity=thisActivity;
		app_name=APP_NAME;
		app_activity_name=MAIN_ACTIVITY;
		app_release_date=APP_RELEASE_DATE;
		// External ids stay active until the next countMain call resets them.
		counter_project_id = getCounterProjectId;
		counter_security_id = getCounterSecurityId;
		prefManager=new PrefManager(thisActivity);

		try {
			new CounterTask().execute();
		} catch (Exception e) {
			L.log("CounterTask Exception");
		}
	}	

	public static class CounterTask extends AsyncTask<Void, Void, Void> {

		protected void onProgressUpdate(Integer... progress) {
			Log.e("async task progress", "=========");

		}

		protected void onPostExecute(Long result) {
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// Fallback values kept when the matching Build field is null.
				String DEVICE_BRAND="BNone";
				String DEVICE_MODEL_NAME="MNone";
				String OS_VERSION="OsNone";
				String PREFS_USAGE_COUNT="PREFS_USAGE_COUNT";
				//Count User Usage Time
				int USAGE_COUNT=prefManager.prefs.getInt(PREFS_USAGE_COUNT, 0);
				// The stored count goes up by one on every hit, so the first run stores 1 and
				// COUNT_STRING becomes "C_1".
				++USAGE_COUNT;
				prefManager.editor.putInt(PREFS_USAGE_COUNT, USAGE_COUNT);
				// commit writes the preference synchronously, which is acceptable because this
				// runs off the main thread.
				prefManager.editor.commit();
				String COUNT_STRING = "C_"+USAGE_COUNT;
				//Get Device Screen Resolution
				DisplayMetrics dm = null;
				// Both stay 0 when the default display is unavailable, and 0 is what the URL then
				// reports.
				int DEVICE_SCREEN_HEIGHT=0;
				int DEVICE_SCREEN_WIDTH=0;
				Display d=null;

				WindowManager wm = activity.getWindowManager();
				dm = new DisplayMetrics();
				// Fills dm with the default display's metrics before the width and height are read
				// from it.
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

				if (wm!=null&&dm!=null) {
					d=wm.getDefaultDisplay();
					if (d != null) {
						DEVICE_SCREEN_WIDTH = dm.widthPixels;
						DEVICE_SCREEN_HEIGHT = dm.heightPixels;
					} 
				}

				String tempdata;
				//Android info
				tempdata = android.os.Build.BRAND;
				if (tempdata != null) {
					// Spaces are removed, so "Galaxy Nexus" becomes "GalaxyNexus".
					DEVICE_BRAND=tempdata.trim().replaceAll(" ", "");
				}

				tempdata = android.os.Build.MODEL;   
				if (tempdata != null) {
					DEVICE_MODEL_NAME=tempdata.trim().replaceAll(" ", "");
				}
				
				tempdata = android.os.Build.VERSION.RELEASE;  
				if (tempdata != null) {
					// A release of "6.0" becomes "Android6.0".
					OS_VERSION="Android"+tempdata.trim().replaceAll(" ", "");
				}				
				// Each nextInt(9) yields a digit from 0 to 8; the 17 digits are appended after
				// "0." to form the sc_random value, for example 0.30718254601372815.
				int thatvar1=new Random().nextInt(9);
				int thatvar2=new Random().nextInt(9);
				int thatvar3=new Random().nextInt(9);
				int thatvar4=new Random().nextInt(9);
				int thatvar5=new Random().nextInt(9);
				int thatvar6=new Random().nextInt(9);
				int thatvar7=new Random().nextInt(9);
				int thatvar8=new Random().nextInt(9);
				int thatvar9=new Random().nextInt(9);
				int thatvar10=new Random().nextInt(9);
				int thatvar11=new Random().nextInt(9);
				int thatvar12=new Random().nextInt(9);
				int thatvar13=new Random().nextInt(9);
				int thatvar14=new Random().nextInt(9);
				int thatvar15=new Random().nextInt(9);
				int thatvar16=new Random().nextInt(9);
				int thatvar17=new Random().nextInt(9);
				// u joins app name, activity, release date, count, brand, model and OS with no
				// separators, for example MyAppMainActivity1.0C_3samsungSM-G900Android6.0, URL-encoded.
				String urlLink = "http://c.statcounter.com/t.php?" + "sc_project=" + counter_project_id + "&" + "resolution=" + DEVICE_SCREEN_WIDTH + "&" + "h=" + DEVICE_SCREEN_HEIGHT + "&" +"camefrom=&" + "u=" + URLEncoder.encode(app_name + app_activity_name + app_release_date + COUNT_STRING + DEVICE_BRAND + DEVICE_MODEL_NAME + OS_VERSION, "UTF-8") + "&" + "t=&"+ "java=1&" + "security=" + counter_security_id + "&" + "sc_random=0." + thatvar1 + thatvar2 + thatvar3 + thatvar4 + thatvar5 + thatvar6 + thatvar7 + thatvar8 + thatvar9 + thatvar10 + thatvar11 + thatvar12 + thatvar13 + thatvar14 + thatvar15 + thatvar16 + thatvar17 + "&" + "sc_snum=1&" + "invisible=1";


				// The URL carries the screen width as resolution and the height as h.
				URL url = new URL(urlLink);
				HttpURLConnection uc = (HttpURLConnection) url.openConnection();
				// A plain GET sent with browser-style headers.
				uc.setRequestMethod("GET");
				uc.setRequestProperty("REFERER", "");
				uc.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.13) Gecko/20101206 Ubuntu/10.10 (maverick) Firefox/3.6.13");
				uc.setRequestProperty("Accept", "text/xml,application/xml,application/xhtml+xml,"
						+ "text/html;q=0.9,text/plain;q=0.8,video/x-mng,image/png,image/jpeg,image/gif;q=0.2;q=0.1");
				uc.setRequestProperty("Accept-Language", "en-us,en;q=0.5");
				uc.setRequestProperty("Connection", "Keep-Alive");
				uc.setRequestProperty("Accept-Encoding", "gzip,deflate");
				uc.setRequestProperty("Cache-Control", "no-cache");
				uc.setRequestProperty("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.7");
				uc.setDoInput(true);
				// Output stays off: with it on, the connection would send this GET as a POST.
				uc.setDoOutput(false);
				// connect opens the connection, and getInputStream makes the request complete and
				// reads the response status; the body is not read.
				uc.connect();				

				uc.getInputStream();
				// Disconnecting the connection after you have gotten the response.
				uc.disconnect();
			} catch (MalformedURLException ex) {
				// Network and URL errors are only logged; the task still returns null and the
				// usage count has already been incremented.
				ex.printStackTrace();
				Log.e("async task c ex", "======");
			} catch (IOException ex) {
				ex.printStackTrace();
				Log.e("async task c ex", "======");

			}  
			Log.e("async task Ct executed", "======");
			return null;
		}

	}
}
