/*
 * Receives GPS fixes from the Android LocationManager and turns them into display values, most of
 * them held in public static fields: converted speed, altitude, accuracy, a compass label,
 * distances, trip cost, elapsed times, an address and satellite details. Each fix is handled in
 * two stages. onLocationChanged sets the raw and converted values on the callback thread, and a
 * short-lived thread then updates max and average speed, distance, cost and the geocoded address.
 * A one-second Timer advances the time counters, lets the shown speed decay when no new fix
 * arrives and asks for updates again. Unit and correction choices are stored in SharedPreferences,
 * reloaded when an instance is built, and changes are reported through the optional
 * LocationGpsManagerListener.
 */
package com.sollerel.librarymanager.location;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.sollerel.librarymanager.NetworkConnectionCheck;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LocationGpsManager implements LocationListener {
	public static String classname = "LocationGpsManager" ;

	public final String ON_LOCATION_UPDATE = "com.sollerel.librarymanager.ON_LOCATION_UPDATE";

	public LocationGpsManagerListener locationGpsManagerListener;
	
	
	public LocationManager locationManager;
	public GpsStatus gpsStatus;
	public Geocoder geocoder;
	
	public Intent intentOnLocationUpdate;


	/**
	 * The static fields below are shared by every instance and read directly by other code. They
	 * are written from the location callback thread, the secondary update thread and the Timer
	 * thread.
	 */
	public static Location GPS_LOCATION;
	public static String GPS_STATUS = "";
	/**
	 * Holds the fractional digits of the precise speed as formatted by "#.00", with no leading
	 * zero, for example ".37" for 22.37.
	 */
	public static String GPS_SPEED_CONVERTED_FRACTION_STRING = ".00";
	public static String GPS_SPEED_CONVERTED_PRECISE_STRING = "0.00";
	public static String GPS_SPEED_TYPE_STRING = "mph";
	public static String GPS_ALTITUDE_TYPE_STRING = "ft";
	public static String GPS_DISTANCE_TYPE_STRING = "mi";
	public static String GPS_DIRECTION_COMPASS_STRING = "°N";
	public static String GPS_ADDRESS_STRING = "";
	public static String GPS_ADDRESS_MULTILINE_STRING = "";
	public static double GPS_LATITUDE_DOUBLE = 0;
	public static double GPS_LONGITUDE_DOUBLE = 0;
	/**
	 * Distances build up in statute miles, the unit distanceMph returns.
	 * GPS_DISTANCE_CONVERSION_DOUBLE scales them only when they are read through the getConverted
	 * methods.
	 */
	public static double GPS_TOTAL_DISTANCE_DOUBLE = 0;
	public static double GPS_TOTAL_TRIP_DISTANCE_DOUBLE = 0;
	public static double GPS_LAP_DISTANCE_DOUBLE = 0;
	
	/**
	 * Accuracy is given in the altitude unit: the metre value from Location is multiplied by
	 * GPS_ALTITUDE_CONVERSION_FLOAT, so 5 m reads as 16 when feet are selected.
	 */
	public static int GPS_ACCURACY = 0;
	public static double TRIP_COST_DOUBLE = 0;
	public static double COST_PER_DISTANCE_DOUBLE = 1;
	public static double GPS_DISTANCE_CONVERSION_DOUBLE = 1.0d;
	public static int GPS_SPEED_CONVERTED_INTEGER = 0;
	public static int GPS_ALTITUDE_CONVERTED_INTEGER = 0;
	public static float GPS_SPEED_RAW_FLOAT = 0.0f;
	public static float GPS_SPEED_CONVERTED_PRECISE_FLOAT = 0.0f;
	public static float GPS_AVERAGE_SPEED_RAW_TOTAL_FLOAT = 0.0f;
	public static double GPS_ALTITUDE_RAW_DOUBLE = 0;
	public static int ALTITUDE_CORRECTION_INTEGER = 0;
	public static int SPEED_CORRECTION_INTEGER = 0;
	public static int GPS_BEARING_INTEGER = 0;
	public static int GPS_SPEED_MAX_INTEGER = 0;
	public static int GPS_SPEED_AVG_INTEGER = 0;
	public static float GPS_SPEED_AVG_FLOAT = 0.0f;
	/**
	 * Reset to 1 before each satellite listing and incremented once per satellite, so after a
	 * listing it is one more than the number of satellites seen.
	 */
	public static int SATTELITE_COUNT = 1;
	public static String SATELLITE_INFO = "Searching satellites"; 
	/**
	 * Each hand angle is its integer speed plus 50, so a speed of 0 leaves the hand at 50.
	 */
	public static float SPEEDOMETER_HAND_NORMAL_SPEED_ROTATION_ANGLE = 50;
	public static float SPEEDOMETER_HAND_MAX_SPEED_ROTATION_ANGLE = 50;
	public static float SPEEDOMETER_HAND_AVG_SPEED_ROTATION_ANGLE = 50;
	/**
	 * These are multipliers from metres per second, for example 10 m/s × 2.236936 = 22.37 mph.
	 */
	public static final float SPEED_CONVERSION_MPS_TO_KMPH_FLOAT = 3.6f;
	public static final float SPEED_CONVERSION_MPS_TO_MPH_FLOAT = 2.236936f;
	public static final float SPEED_CONVERSION_MPS_TO_MPS_FLOAT = 1.0f;
	public static final float SPEED_CONVERSION_MPS_TO_KNOTS_FLOAT = 1.943844f;
	public static final float ALTITUDE_CONVERSION_METRE_TO_FEET_FLOAT = 3.28084f;
	public static final float ALTITUDE_CONVERSION_METRE_TO_METRE_FLOAT = 1.0f;
	/**
	 * These are multipliers from miles, the unit that distanceMph yields.
	 */
	public static final double DISTANCE_CONVERSION_MILES_TO_KM_DOUBLE = 1.609344d;
	public static final double DISTANCE_CONVERSION_MILES_TO_METRE_DOUBLE = 1609.344d;
	public static final double DISTANCE_CONVERSION_MILES_TO_MILE_DOUBLE = 1d;
	public static final double DISTANCE_CONVERSION_MILES_TO_FEET_DOUBLE = 5280d;

	/**
	 * The active unit factors start as feet and mph; loadSettings replaces them with the stored
	 * choices.
	 */
	public static float GPS_ALTITUDE_CONVERSION_FLOAT = ALTITUDE_CONVERSION_METRE_TO_FEET_FLOAT; 
	public static float GPS_SPEED_CONVERSION_FLOAT = SPEED_CONVERSION_MPS_TO_MPH_FLOAT; 
	public static final String MPH_STRING = "mph";
	public static final String KNOT_STRING = "knots";
	public static final String KMPH_STRING = "km/h";
	public static final String MILE_STRING = "mi";
	public static final String FEET_STRING = "ft";
	public static final String KM_STRING = "km";
	public static final String METRE_STRING = "mt";

	/**
	 * Times are in milliseconds, and each is raised by 1000 per Timer tick. Moving and waiting
	 * time only grow while CAN_COUNT_TRIP_TIME is true.
	 */
	public static long GPS_TOTAL_TIME = 0;
	public static long GPS_TRIP_TIME = 0;
	public static long GPS_MOVING_TIME = 0;
	public static long GPS_WAITING_TIME = 0;
	public static long CHRONOMETER_TIME = 0;

	
	
	
	/**
	 * Holds the last accepted point. A value of 0,0 means no point yet, so the next qualifying
	 * call to calculateDistance stores the point instead of measuring.
	 */
	public double GPS_START_POINT_LATITUDE = 0;
	public double GPS_START_POINT_LONGITUDE = 0;
	public double GPS_END_POINT_LATITUDE = 0;
	public double GPS_END_POINT_LONGITUDE = 0;
	/**
	 * Counts the positive raw speed samples that have been summed into
	 * GPS_AVERAGE_SPEED_RAW_TOTAL_FLOAT.
	 */
	public float GPS_AVERAGE_SPEED_RAW_TOTAL_ADD_COUNT_FLOAT = 0.0f;
	
	public static final int ADDRESS_INFO_ON = 0;
	public static final int ADDRESS_INFO_OFF = 1;
	public int ADDRESS_INFO_STATE = ADDRESS_INFO_OFF;
	/**
	 * Counts milliseconds on the Timer, stepping 1000 per tick and wrapping to 0 after 100000. Its
	 * only use is to ask for updates again every third tick.
	 */
	public int gpsTimerCount = 0;
	
	/**
	 * CURRENT holds the time of the latest fix seen by the secondary update, and PREVIOUS holds
	 * the fix the Timer last accepted. A CURRENT of 0 means no fix has arrived yet.
	 */
	public long CURRENT_GPS_FIX_TIME_LONG = 0;
	public long PREVIOUS_GPS_FIX_TIME_LONG = 0;
	/**
	 * Counts consecutive ticks with no new fix. At 10 or more, the listener is told on each
	 * further stale tick that no fix is being received.
	 */
	public int GPS_TIMER_SIGNAL_LOST_COUNTER = 0;
	public int GPS_TIMER_SIGNAL_LOST_COUNTER_MAX = 10;
	public boolean GPS_TIMER_RUNNING = false;
	public boolean CAN_COUNT_TRIP_TIME = false;
	public boolean IS_ADDRESS_INFO_REQUESTED = false;
	
	/**
	 * When false, status events are still forwarded, but SATELLITE_INFO and SATTELITE_COUNT keep
	 * their old values.
	 */
	public static boolean ENABLE_SATELLITE_INFO = true;
	
	public NetworkConnectionCheck networkConnectionCheck;
	public List<Address> ADDRESS_LIST = new ArrayList<Address>();
	public SharedPreferences pref;
	public SharedPreferences.Editor editor;
	public Timer gpsTimer = new Timer();
	public Handler gpsTimerHandler = new Handler(); 

	/**
	 * Locale.ENGLISH keeps '.' as the decimal separator on any device locale. "#.00" drops the
	 * leading zero (".37") and "#0.00" keeps it ("0.37").
	 */
	NumberFormat numberFormatFraction = NumberFormat.getInstance(Locale.ENGLISH);
	NumberFormat numberFormatRoundTwo = NumberFormat.getInstance(Locale.ENGLISH);
	DecimalFormat decimalFormatFraction = (DecimalFormat)numberFormatFraction;
	DecimalFormat decimalFormatRoundTwo = (DecimalFormat)numberFormatRoundTwo;
	
	
//----------------------------------------------------------------------------//
	// Fields for Testing Only
//----------------------------------------------------------------------------//
	// For testing
	float speedTestCount = 0.0F;
	float speedTestCountChange = 1.0F;
	
	int speedDecreaseMultiplier = 1; 
	boolean GPS_MOCK_TEST_ENABLED = false;
	int updateTimeTest = 1000;
	int speedTest = 10;
	double latitudeTest = 51.52455d;
	double longitudeTest = -.07011d;
	float bearingTest = 23; 
	float altitudeTest = 200;
	
	
	
//----------------------------------------------------------------------------//
	// Constructor
//----------------------------------------------------------------------------//

	public LocationGpsManager(Activity mActivity, Context mContext, Service mService) {
//----------------------------------------------------------------------------//
		// Activity, context and service are handled by the same class;
		// whichever is non-null supplies the system services

		decimalFormatFraction.applyPattern("#.00");
		decimalFormatRoundTwo.applyPattern("#0.00");
	
		intentOnLocationUpdate = new Intent(ON_LOCATION_UPDATE);
		
		gpsTimerHandler = new Handler();
		
		// check if activity exists
		if(mActivity != null) {
			// Each non-null argument replaces the services set by the one before it, so a service
			// wins over a context and a context over an activity. At least one argument must be
			// non-null, because locationManager and pref are used below without a check.
			geocoder = new Geocoder(mActivity, Locale.getDefault());
			locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
			networkConnectionCheck = new NetworkConnectionCheck(mActivity);
			pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
		}
			
		// check if context exists
		if(mContext != null) {
			geocoder = new Geocoder(mContext, Locale.getDefault());
			locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			networkConnectionCheck = new NetworkConnectionCheck(mContext);
			pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		}

		// check if service exists
		if(mService != null) {
			geocoder = new Geocoder(mService, Locale.getDefault());
			locationManager = (LocationManager) mService.getSystemService(Context.LOCATION_SERVICE);
			networkConnectionCheck = new NetworkConnectionCheck(mService);
			pref = PreferenceManager.getDefaultSharedPreferences(mService);
		}
		
		// The update request is only posted here and runs later on this thread's looper, while the
		// status listener is added at once.
		requestLocationUpdates();
		locationManager.addGpsStatusListener(gpsStatusListener);
		
		// The editor must exist before loadSettings runs, because its unit setters write every
		// loaded choice back to preferences.
		editor = pref.edit();
		
		// No listener can be set yet, so callbacks fired while loading reach nobody. A listener
		// set later sees only the values already applied.
		loadSettings();
		
		
	}

	public void setLocationGpsManagerListener(LocationGpsManagerListener setLocationGpsManagerListener) {
		locationGpsManagerListener = setLocationGpsManagerListener;
	}


	/**
	 * Registers again for updates and status events, starts a fresh one-second Timer and reloads
	 * the saved total distance, which replaces the in-memory total.
	 */
	public void startLocationGpsManager() {
		Log.i("startLocationGpsManager :", "=========");
		requestLocationUpdates();
		// stopLocationGpsManager removes the status listener, so starting adds it again.
		locationManager.addGpsStatusListener(gpsStatusListener);
		startGpsTimer();
		loadTotalDistanceSave();
	}
	
	/**
	 * Reverses startLocationGpsManager and stores the rounded total distance, so the next start
	 * resumes from it.
	 */
	public void stopLocationGpsManager() {
		stopGpsTimer();
		removeGpsStatusListener();
		removeLocationUpdates();
		saveTotalDistance();
	}


	/**
	 * Posting to gpsTimerHandler makes the registration run on the thread that built this object,
	 * including when the Timer thread calls this every third tick. A minimum interval of 1 ms and
	 * a distance of 1 m let nearly every fix through.
	 */
	public void requestLocationUpdates() {
		gpsTimerHandler.post(new Runnable(){
			public void run() {
				if(locationManager != null) {
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 1.0f, LocationGpsManager.this);
				}
			}
		});
	}

	/**
	 * This is posted to the same handler, so it runs in order after any request queued before it.
	 */
	public void removeLocationUpdates() {
		gpsTimerHandler.post(new Runnable(){
			public void run() {
				if(locationManager != null) {
					locationManager.removeUpdates(LocationGpsManager.this);
				}
			}
		});
	}
	
	/**
	 * A cancelled Timer cannot be scheduled again, so the field is cleared and startGpsTimer
	 * builds a new one.
	 */
	public void stopGpsTimer() {
		GPS_TIMER_RUNNING = false;
		if(gpsTimer != null) {
			gpsTimer.cancel();
			gpsTimer = null;
			Log.i("LocationGpsManager-stopGpsTimer()", "=======");
		}
	}

	public void removeGpsStatusListener() {
		if(locationManager != null) {
			locationManager.removeGpsStatusListener(gpsStatusListener);
		}
	}

	/**
	 * Applies the stored correction only while the current converted speed (the field, not the
	 * argument) is above zero. A positive correction is always added; a negative one only if the
	 * result stays above zero. With -5, a speed of 3 stays 3; with -2, it becomes 1.
	 */
	public int adjustGivenSpeedWithSpeedCorrectionWithInteger(int getGivenSpeed) {
		if(GPS_SPEED_CONVERTED_INTEGER > 0) {
			if(SPEED_CORRECTION_INTEGER > 0) {
				getGivenSpeed = getGivenSpeed + SPEED_CORRECTION_INTEGER;
			}
			else if(SPEED_CORRECTION_INTEGER < 0) {
				if((getGivenSpeed + SPEED_CORRECTION_INTEGER) > 0) {
					getGivenSpeed = getGivenSpeed + SPEED_CORRECTION_INTEGER;
				}
			}
		}
		return getGivenSpeed;
	}
	
	/**
	 * This is the float twin of the integer version, gated on GPS_SPEED_CONVERTED_PRECISE_FLOAT.
	 * onLocationChanged sets that field to the unadjusted value just before the call, so the gate
	 * tests the new speed.
	 */
	public float adjustGivenSpeedWithSpeedCorrectionWithFloat(float getGivenSpeed) {
		if(GPS_SPEED_CONVERTED_PRECISE_FLOAT > 0) {
			if(SPEED_CORRECTION_INTEGER > 0) {
				getGivenSpeed = getGivenSpeed + SPEED_CORRECTION_INTEGER;
			}
			else if(SPEED_CORRECTION_INTEGER < 0) {
				if((getGivenSpeed + SPEED_CORRECTION_INTEGER) > 0) {
					getGivenSpeed = getGivenSpeed + SPEED_CORRECTION_INTEGER;
				}
			}
		}
		return getGivenSpeed;
	}

	/**
	 * Runs once per fix on its own thread named "cu". Max speed is checked before the hand angles,
	 * the fix time is recorded for the Timer, and cost follows distance because it reads trip
	 * distance. The blocking geocoder lookup comes last, just before the listener is told.
	 */
	private Runnable secondaryOnLocationChangedUpdate = new Runnable()
    {
        public void run() {

        	checkMaxSpeed();
        	calculateAvgSpeed();
        	rotateMaxSpeedometerHand();
        	rotateAvgSpeedometerHand();
        	getCompassDirection();
        	
        	checkGpsTimeAndUpdateCurrentGpxFixTime();
        	
    		calculateDistance(GPS_LATITUDE_DOUBLE, GPS_LONGITUDE_DOUBLE);
    		calculateTripDistanceCost();
        	
        	if(GPS_LOCATION != null) {
            	// GPS_LOCATION is read when this thread runs, so it may already hold a later fix
            	// than the one that started the thread.
            	getAddressInfo(GPS_LOCATION.getLatitude(), GPS_LOCATION.getLongitude());
        	}

        	
        	
        	if(locationGpsManagerListener != null) {
        		locationGpsManagerListener.onLocationChangedSecondaryUpdate();
        	}

        }
    };
   
	@Override
	public void onLocationChanged(Location location) {
		// A null fix is ignored and nobody is notified.
		if(location != null) {
			
			GPS_LOCATION = location;
			GPS_LATITUDE_DOUBLE = location.getLatitude();
			GPS_LONGITUDE_DOUBLE = location.getLongitude();
			GPS_ACCURACY = Math.round(GPS_ALTITUDE_CONVERSION_FLOAT * location.getAccuracy());

	    	GPS_SPEED_RAW_FLOAT = location.getSpeed();
	    	// At mph, 10 m/s × 2.236936 = 22.369, which rounds to 22 before the speed correction
	    	// is applied.
	    	GPS_SPEED_CONVERTED_INTEGER = Math.round(GPS_SPEED_RAW_FLOAT * GPS_SPEED_CONVERSION_FLOAT);
	    	GPS_SPEED_CONVERTED_INTEGER = adjustGivenSpeedWithSpeedCorrectionWithInteger(GPS_SPEED_CONVERTED_INTEGER);

	    	GPS_SPEED_CONVERTED_PRECISE_FLOAT = GPS_SPEED_RAW_FLOAT * GPS_SPEED_CONVERSION_FLOAT;
	    	// The precise value keeps two decimals, so 22.369 becomes 22.37. Then % 1 leaves 0.37,
	    	// which formats as ".37" for the fraction string.
	    	GPS_SPEED_CONVERTED_PRECISE_FLOAT = roundFloatDecimal(
	    			adjustGivenSpeedWithSpeedCorrectionWithFloat(GPS_SPEED_CONVERTED_PRECISE_FLOAT), 2);
	    	GPS_SPEED_CONVERTED_PRECISE_STRING = decimalFormatRoundTwo.format(GPS_SPEED_CONVERTED_PRECISE_FLOAT);
		   	GPS_SPEED_CONVERTED_FRACTION_STRING = decimalFormatFraction.format(GPS_SPEED_CONVERTED_PRECISE_FLOAT%1f);
		   	rotateNormalSpeedometerHand();

		   	// Altitude is rounded and made positive before the correction is added, so 100 m in
		   	// feet gives 328 plus the correction. The raw copy is kept as an absolute value for
		   	// later unit changes.
		   	GPS_ALTITUDE_CONVERTED_INTEGER = (int)Math.abs(Math.round(GPS_ALTITUDE_CONVERSION_FLOAT * location.getAltitude())) + ALTITUDE_CORRECTION_INTEGER ;
	    	GPS_BEARING_INTEGER = Math.round(location.getBearing());
	    	GPS_ALTITUDE_RAW_DOUBLE = Math.abs(location.getAltitude());

	    	
	    	// The listener's onLocationChanged runs right after start, alongside the secondary
	    	// thread. It sees this fix's speed and altitude, but max, average, distance and
	    	// address may still be from before.
	    	Thread secondaryOnLocationChangedUpdateThread = new Thread(secondaryOnLocationChangedUpdate, "cu");
	    	secondaryOnLocationChangedUpdateThread.start();
	        if(locationGpsManagerListener != null) {
	        	locationGpsManagerListener.onLocationChanged();
	        }
		}
	}
	
	
	
	@Override
	public void onProviderDisabled(String provider) {
		Log.i(classname + "onProviderDisabled", "==========");
       	if(locationGpsManagerListener != null) {
       		locationGpsManagerListener.onProviderDisabled();
       	}
	}

	@Override
	public void onProviderEnabled(String provider) {
       	if(locationGpsManagerListener != null) {
       		locationGpsManagerListener.onProviderEnabled();
       	}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
       	if(locationGpsManagerListener != null) {
       		locationGpsManagerListener.onStatusChanged();
       	}
	}

	/**
	 * Named events are forwarded first, then onGpsStatusListenerStatusChanged fires for every
	 * event, including unmatched ones.
	 */
	GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
		@Override
		public void onGpsStatusChanged(int gpsEvent) {
	      switch (gpsEvent) {
	      	case GpsStatus.GPS_EVENT_STARTED:
	      		if(locationGpsManagerListener != null) {
	      			locationGpsManagerListener.onGpsStatusGpsEventStarted();
	      		}
	      		break;
	      	case GpsStatus.GPS_EVENT_STOPPED:
	      		if(locationGpsManagerListener != null) {
	      			locationGpsManagerListener.onGpsStatusGpsEventStopped();
	      		}
	      		break;
	      	case GpsStatus.GPS_EVENT_FIRST_FIX:
	      		if(locationGpsManagerListener != null) {
	      			locationGpsManagerListener.onGpsStatusFirstFixReceived();
	      		}
	      		break;
	      	default:
	      		break;
	      }
        	if(locationGpsManagerListener != null) {
        		locationGpsManagerListener.onGpsStatusListenerStatusChanged();
        	}
	      // Each loop pass overwrites the detail strings. SATELLITE_INFO ends up with the "In Use"
	      // line of the last satellite used in a fix, plus the azimuth, elevation, PRN and SNR of
	      // the last satellite listed. With three satellites where only the second is used, it
	      // shows "Sat-2 In Use" and then Sat-3's details. With none, it reads "Sat Not in use".
	      if(ENABLE_SATELLITE_INFO) {
	    	  String strSatellite = "Sat Not in use\n";
	    	  String sAzimuth	= "";
	    	  String sElevation	= "";
	    	  String sPRN    	= "";
	    	  String sSNR    	= "";
	    	  String sUsedInFix	= "";
	      GpsStatus status = locationManager.getGpsStatus(null);
	      Iterable<GpsSatellite> mSatelliteList = status.getSatellites();
	      Iterator<GpsSatellite> mSatelliteListIterator = mSatelliteList.iterator();
	      SATTELITE_COUNT = 1;
	      while (mSatelliteListIterator.hasNext()) {
	    	  GpsSatellite gpsSatellite = mSatelliteListIterator.next();
	    	  sAzimuth 		= "Sat-"  + SATTELITE_COUNT + " Azimuth :" + gpsSatellite.getAzimuth() + "\n";
	    	  sElevation    = "Sat-"  + SATTELITE_COUNT + " Elevation :" + gpsSatellite.getElevation() + "\n";
	    	  sPRN    		= "Sat-"  + SATTELITE_COUNT + " PRN :" + gpsSatellite.getPrn() + "\n";
	    	  sSNR    		= "Sat-"  + SATTELITE_COUNT + " SNR :" + gpsSatellite.getSnr();
	    	  if(gpsSatellite.usedInFix()) {
	    		  sUsedInFix	= "Sat-"  + SATTELITE_COUNT + " In Use\n";
	    		  strSatellite 	= sUsedInFix;
	    	  }
	    	  SATTELITE_COUNT++;
	      }

	      // Details of the last satellite listed
	      SATELLITE_INFO = strSatellite + sAzimuth + sElevation + sPRN + sSNR;
	      }
		}
	}; // End of gpsStatusListener

	/**
	 * Ticks every 1000 ms on the Timer's own thread, starting at once. Every tick adds a second to
	 * the chronometer and, through whichever branch runs, to total time. The branch depends on
	 * whether there is no fix yet, a new fix, or no new fix.
	 */
	public void startGpsTimer() {
		Log.i("Gps Timer Loop Started from", "=========");
		GPS_TIMER_RUNNING = true;
		// A previous Timer, such as the one the field starts with, is cancelled so only one ticks.
		if(gpsTimer != null) {
			gpsTimer.cancel();
		}
		gpsTimer = null;
		gpsTimer = new Timer("Gps Timer");
		gpsTimer.scheduleAtFixedRate(new TimerTask() {
			public void run() {

				increaseChronometerTime();
				
				if(locationGpsManagerListener != null) {
					locationGpsManagerListener.onGpsTimerTick();
				}
				// Runs 1000, 2000, up to 101000, then 0. Since 0 % 3000 is 0, the wrap tick also
				// asks for updates again.
				gpsTimerCount = gpsTimerCount + 1000; 
				
				if(gpsTimerCount > 100000) {
					
					gpsTimerCount = 0;
				}


				// No fix has reached the secondary update yet, so the time counts as waiting and
				// updates are requested again every third tick.
				if(CURRENT_GPS_FIX_TIME_LONG == 0) {
					increaseTotalTime();
					increaseWaitingTime();
					if (gpsTimerCount % 3000 == 0) {
						requestLocationUpdates();
					}
					if(locationGpsManagerListener != null) {
						locationGpsManagerListener.gpsTimerOnUpdatingNoFirstFixReceived();
					}
				}		 			
				else if(CURRENT_GPS_FIX_TIME_LONG > PREVIOUS_GPS_FIX_TIME_LONG) {
					// A fix newer than the last accepted one arrived, so the time counts as
					// moving. PREVIOUS is moved up so the same fix is not counted on the next
					// tick.
					increaseTotalTime();
					increaseMovingTime();
					if(locationGpsManagerListener != null) {
						locationGpsManagerListener.gpsTimerOnUpdatingReceivingFix();
					}
					PREVIOUS_GPS_FIX_TIME_LONG = CURRENT_GPS_FIX_TIME_LONG;
					GPS_TIMER_SIGNAL_LOST_COUNTER = 0;
					speedDecreaseMultiplier = 0;
				}
				else {
					// No new fix since the last tick: let the displayed speed decay
					if (SPEED_CORRECTION_INTEGER > 0) {
						// The positive speed correction is first taken back off, if the result
						// stays above zero. For example, 5 with a correction of 2 becomes 3, and
						// the step further down lowers it to 2.
						if ((GPS_SPEED_CONVERTED_INTEGER 
								- SPEED_CORRECTION_INTEGER) > 0) {
							GPS_SPEED_CONVERTED_INTEGER = GPS_SPEED_CONVERTED_INTEGER 
									- SPEED_CORRECTION_INTEGER;
						}
					}
					if (SPEED_CORRECTION_INTEGER > 0 && GPS_SPEED_CONVERTED_PRECISE_FLOAT > 0) {
						if ((GPS_SPEED_CONVERTED_PRECISE_FLOAT 
								- SPEED_CORRECTION_INTEGER) > 0) {
							GPS_SPEED_CONVERTED_PRECISE_FLOAT = GPS_SPEED_CONVERTED_PRECISE_FLOAT  
									- SPEED_CORRECTION_INTEGER;
							GPS_SPEED_CONVERTED_PRECISE_STRING = decimalFormatRoundTwo.format(GPS_SPEED_CONVERTED_PRECISE_FLOAT);
						}
					}

					increaseTotalTime();
					increaseWaitingTime();
					GPS_TIMER_SIGNAL_LOST_COUNTER++;
					// With >=, once ten stale ticks have passed the listener is told on every
					// further stale tick, until a new fix resets the counter.
					if(GPS_TIMER_SIGNAL_LOST_COUNTER >= GPS_TIMER_SIGNAL_LOST_COUNTER_MAX) {
						if(locationGpsManagerListener != null) {
							locationGpsManagerListener.gpsTimerOnUpdatingNoFixIsBeingReceived();
						}
					}
					if (gpsTimerCount % 3000 == 0) {
						requestLocationUpdates();
					}
					
					// The integer speed drops one unit per stale tick and stops at 0, moving the
					// normal hand with it.
					if (Math.round(GPS_SPEED_CONVERTED_INTEGER) > 0) {
						GPS_SPEED_CONVERTED_INTEGER = GPS_SPEED_CONVERTED_INTEGER - 1;
				    	rotateNormalSpeedometerHand();
						if(locationGpsManagerListener != null) {
							locationGpsManagerListener.onDecreasingNormalSpeed();
						}

					}
					// The precise speed drops by 1 per stale tick and snaps to 0 once below 1 (2.4
					// → 1.4 → 0). Zeroing the raw speed makes updateCurrentSpeed show 0 and
					// calculateAvgSpeed skip the sample. onDecreasingNormalSpeed may fire twice in
					// one tick.
					if (GPS_SPEED_CONVERTED_PRECISE_FLOAT > 0) {
						GPS_SPEED_CONVERTED_PRECISE_FLOAT = GPS_SPEED_CONVERTED_PRECISE_FLOAT - 1 ;
						if(GPS_SPEED_CONVERTED_PRECISE_FLOAT < 1) {
							GPS_SPEED_CONVERTED_PRECISE_FLOAT = 0;
							GPS_SPEED_RAW_FLOAT = 0;
						}
						GPS_SPEED_CONVERTED_PRECISE_STRING = decimalFormatRoundTwo.format(GPS_SPEED_CONVERTED_PRECISE_FLOAT);
						GPS_SPEED_CONVERTED_FRACTION_STRING = ".00";
						if(locationGpsManagerListener != null) {
							locationGpsManagerListener.onDecreasingNormalSpeed();
						}

					}

				}
				
				
	}}, 0, 1000);
	}

	/**
	 * Averages raw m/s samples, counting only positive ones so stops do not pull the mean down,
	 * then converts the result. Samples of 10 and 20 give 15 m/s, which is 33.55 mph, shown as 34.
	 * With no positive sample, the previous average float is kept. The correction is gated on the
	 * current speed, not the average.
	 */
	public void calculateAvgSpeed() {
		if (GPS_SPEED_RAW_FLOAT > 0) {
			GPS_AVERAGE_SPEED_RAW_TOTAL_FLOAT = GPS_AVERAGE_SPEED_RAW_TOTAL_FLOAT
					+ GPS_SPEED_RAW_FLOAT;
			GPS_AVERAGE_SPEED_RAW_TOTAL_ADD_COUNT_FLOAT++;
		}
		if (GPS_AVERAGE_SPEED_RAW_TOTAL_FLOAT > 0
				&& GPS_AVERAGE_SPEED_RAW_TOTAL_ADD_COUNT_FLOAT > 0) {
			GPS_SPEED_AVG_FLOAT = GPS_AVERAGE_SPEED_RAW_TOTAL_FLOAT
					/ GPS_AVERAGE_SPEED_RAW_TOTAL_ADD_COUNT_FLOAT;
		}
		GPS_SPEED_AVG_INTEGER = Math.round(GPS_SPEED_AVG_FLOAT * GPS_SPEED_CONVERSION_FLOAT );
		GPS_SPEED_AVG_INTEGER = adjustGivenSpeedWithSpeedCorrectionWithInteger(GPS_SPEED_AVG_INTEGER);
	}


	/**
	 * Copies the fix time into CURRENT whenever it differs; both branches assign the same value.
	 * The Timer compares CURRENT with PREVIOUS to tell moving ticks from stale ones.
	 */
	public void checkGpsTimeAndUpdateCurrentGpxFixTime() {
		if(GPS_LOCATION != null) {
			if(CURRENT_GPS_FIX_TIME_LONG == 0) {
				CURRENT_GPS_FIX_TIME_LONG = GPS_LOCATION.getTime();
			}
			else if(CURRENT_GPS_FIX_TIME_LONG != GPS_LOCATION.getTime()) {
				CURRENT_GPS_FIX_TIME_LONG = GPS_LOCATION.getTime();
			}
		}
	}
	
	/**
	 * Exactly 0, 90, 180, 270 and 360 map to N, E, S, W and N. Anything strictly between takes the
	 * diagonal of its quadrant, so 45 gives "°NE" and 300 gives "°NW". A value of 360 can appear
	 * because the bearing is rounded, for example from 359.6.
	 */
	public void getCompassDirection() {
		// Map the bearing in degrees to a compass direction label
		 if(GPS_BEARING_INTEGER == 0) {
		 GPS_DIRECTION_COMPASS_STRING = "°N";
		 }
		 else if(GPS_BEARING_INTEGER == 360) {
			 GPS_DIRECTION_COMPASS_STRING = "°N";
		 }
		 else if((GPS_BEARING_INTEGER < 90) && (GPS_BEARING_INTEGER > 0)){
			 GPS_DIRECTION_COMPASS_STRING = "°NE";
		 }
		 else if(GPS_BEARING_INTEGER == 90) {
			 GPS_DIRECTION_COMPASS_STRING = "°E";
		 }
		 else if((GPS_BEARING_INTEGER < 180) && ((90 < GPS_BEARING_INTEGER))) {
			 GPS_DIRECTION_COMPASS_STRING = "°SE";
		 }
		 else if(GPS_BEARING_INTEGER == 180) {
			 GPS_DIRECTION_COMPASS_STRING = "°S";
		 }
		 else if((GPS_BEARING_INTEGER < 270) && (180 < GPS_BEARING_INTEGER)) {
			 GPS_DIRECTION_COMPASS_STRING = "°SW";
		 }
		 else if(GPS_BEARING_INTEGER == 270) {
			 GPS_DIRECTION_COMPASS_STRING = "°W";
		 }
		 else if((GPS_BEARING_INTEGER < 360) && (270 < GPS_BEARING_INTEGER)) {
			 GPS_DIRECTION_COMPASS_STRING = "°NW";
		 }
		 
	}

	

	/**
	 * Uses the corrected integer speed, so the maximum tracks what was displayed. Decay on stale
	 * ticks only lowers the speed and cannot raise the maximum.
	 */
	public void checkMaxSpeed() {
		if(GPS_SPEED_CONVERTED_INTEGER > GPS_SPEED_MAX_INTEGER) {
			GPS_SPEED_MAX_INTEGER = GPS_SPEED_CONVERTED_INTEGER;
		}
	}
	

	/**
	 * Does nothing unless a network connection is reported and address info is on. The geocoder is
	 * asked for one result. Its address lines are joined with spaces for the single-line text and
	 * with newlines for the multi-line text, followed by country name and code when present.
	 */
	public void getAddressInfo(double getLatitudeAddress, double getLongitudeAddress) {
		if(networkConnectionCheck.isConnectionAvailable() && (ADDRESS_INFO_STATE == ADDRESS_INFO_ON)) {
			try {
				
				
				ADDRESS_LIST = geocoder.getFromLocation(getLatitudeAddress, getLongitudeAddress, 1);
				StringBuilder strinBuilderSingleLine = new StringBuilder();
				StringBuilder strinBuilderMultiLine = new StringBuilder();
				if(ADDRESS_LIST != null && ADDRESS_LIST.size() > 0) {
					Address address = ADDRESS_LIST.get(0);
					for(int i=0; i <= address.getMaxAddressLineIndex(); i++){
						strinBuilderSingleLine.append(address.getAddressLine(i)).append(" ");
						strinBuilderMultiLine.append(address.getAddressLine(i)).append("\n");
					}
					String countryName = address.getCountryName();
					if(countryName!=null) {
						strinBuilderSingleLine.append(countryName);
						strinBuilderSingleLine.append(" ");
						strinBuilderMultiLine.append(countryName);
						strinBuilderMultiLine.append("\n");
					}
					String countryCode = address.getCountryCode();
					if(countryCode != null) {
						strinBuilderSingleLine.append(countryCode);
						strinBuilderSingleLine.append(" ");
						strinBuilderMultiLine.append(countryCode);
						strinBuilderMultiLine.append(" ");
					}
				}
				
				// Commas are stripped from the single line and turned into line breaks in the
				// multi-line text. An empty result makes both strings empty, while an IOException
				// skips these assignments and keeps the previous address.
				if(strinBuilderSingleLine.toString() != null) {
					GPS_ADDRESS_STRING = strinBuilderSingleLine.toString().replaceAll(",", "");
				}
				if(strinBuilderMultiLine.toString() != null) {
					GPS_ADDRESS_MULTILINE_STRING = strinBuilderMultiLine.toString().replaceAll(",", "\n");
				}
			} catch(IOException e) {
			}
			// The completion callback fires after success and after an IOException. The request
			// flag is cleared only when a listener received the callback.
			if(IS_ADDRESS_INFO_REQUESTED) {
				if(locationGpsManagerListener != null) {
					locationGpsManagerListener.onRequestAdressInfoCompleted();
					IS_ADDRESS_INFO_REQUESTED = false;
				}
			}
		}
	}
	
	
	public void calculateDistance(Double getLatitude, Double getLongitude) {
		// The main tracking functionality, the app counts the distance made every
		// time the location manager updates

        if(GPS_START_POINT_LATITUDE !=  getLatitude && 
        		GPS_START_POINT_LONGITUDE != getLongitude) {
    		// A point counts only when both its latitude and longitude differ from the stored
    		// start. With the start at 0,0 the point just becomes the start. Otherwise the
    		// great-circle segment in miles is added to total and trip, kept as the lap, and the
    		// point becomes the new start.
    		if((GPS_START_POINT_LATITUDE == 0) && (GPS_START_POINT_LONGITUDE == 0)) {
        		GPS_START_POINT_LATITUDE = getLatitude;
        		GPS_START_POINT_LONGITUDE = getLongitude;
        	}
        	else {
				GPS_END_POINT_LATITUDE = getLatitude;
				GPS_END_POINT_LONGITUDE = getLongitude;
				GPS_LAP_DISTANCE_DOUBLE = distanceMph(GPS_START_POINT_LATITUDE, 
						GPS_START_POINT_LONGITUDE, GPS_END_POINT_LATITUDE, GPS_END_POINT_LONGITUDE);
				GPS_TOTAL_DISTANCE_DOUBLE += GPS_LAP_DISTANCE_DOUBLE;
				GPS_TOTAL_TRIP_DISTANCE_DOUBLE += GPS_LAP_DISTANCE_DOUBLE;
				GPS_START_POINT_LATITUDE = GPS_END_POINT_LATITUDE;
				GPS_START_POINT_LONGITUDE = GPS_END_POINT_LONGITUDE;
			}
    	}
    }

	public static double getConvertedTotalDistance() {
		// Below 0.01 miles, three decimals are kept so short totals do not round to 0; for
		// example, 0.005 mi in km is 0.008047, returned as 0.008. The threshold is tested in
		// miles, before conversion.
		if(GPS_TOTAL_DISTANCE_DOUBLE < .01) {
			return roundDoubleDecimal((GPS_TOTAL_DISTANCE_DOUBLE * GPS_DISTANCE_CONVERSION_DOUBLE), 3);
		}
		else {
			return roundDoubleDecimal((GPS_TOTAL_DISTANCE_DOUBLE * GPS_DISTANCE_CONVERSION_DOUBLE), 2);
		}
	}
	  
	public static double getConvertedTripDistance() {
		return roundDoubleDecimal((GPS_TOTAL_TRIP_DISTANCE_DOUBLE * GPS_DISTANCE_CONVERSION_DOUBLE), 2);
	}
	  
	public double getConvertedLapDistance() {
		// Lap segments under one mile (tested before conversion) keep two decimals; longer ones
		// keep one.
		if(GPS_LAP_DISTANCE_DOUBLE < 1) {
			return roundDoubleDecimal((GPS_LAP_DISTANCE_DOUBLE * GPS_DISTANCE_CONVERSION_DOUBLE), 2);
		}
		else {
			return roundDoubleDecimal((GPS_LAP_DISTANCE_DOUBLE * GPS_DISTANCE_CONVERSION_DOUBLE), 1);
		}
	}

	/**
	 * acos gives the central angle, and rad2deg turns it into degrees. Multiplying by 60 gives arc
	 * minutes, and by 1.1515 gives miles, so one degree along a meridian comes to 69.09.
	 */
	public double distanceMph(double lat1, double lon1, double lat2, double lon2){
		// Great-circle distance in miles (spherical law of cosines)
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		dist = dist * 60 * 1.1515;
	    return (dist);
		       
	  }
	
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	  }

	private double rad2deg(double rad) {
		return (rad * 180 / Math.PI);
	  }
	
	/**
	 * Multiplies the cost per selected unit by the converted trip distance, to one decimal: 2 ×
	 * 3.46 km = 6.92, giving 6.9. getTripDistanceCost computes the same value without storing it.
	 */
	public void calculateTripDistanceCost() {
		TRIP_COST_DOUBLE = roundDoubleDecimal((COST_PER_DISTANCE_DOUBLE * getConvertedTripDistance()), 1);
	}
	
	public Double getTripDistanceCost() {
		return roundDoubleDecimal((COST_PER_DISTANCE_DOUBLE * getConvertedTripDistance()), 1);
	}

	/**
	 * Scales by 10^n, rounds and scales back, so 22.369 with 2 gives 2236.9, then 2237, then
	 * 22.37. Math.round(float) returns an int, so the scaled value must fit in int range.
	 */
	public static float roundFloatDecimal(float floatNumber, int decimalTimes) {
		float p = (float) Math.pow(10, decimalTimes);
		return Math.round(floatNumber * p) / p;

	}
	/**
	 * The double version rounds through Math.round(double), which yields a long.
	 */
	public static double roundDoubleDecimal(double doubleNumber, int decimalTimes) {
		double p =  Math.pow(10, decimalTimes);
		doubleNumber = Math.round(doubleNumber * p); 
		return doubleNumber / p;
	}
	
	
	public void rotateNormalSpeedometerHand() {
		// Update the Normal Speedometer Hand
		SPEEDOMETER_HAND_NORMAL_SPEED_ROTATION_ANGLE = (GPS_SPEED_CONVERTED_INTEGER  + 50);
	}


	public void rotateMaxSpeedometerHand() {
		// Update the MAX Speedometer Hand
		SPEEDOMETER_HAND_MAX_SPEED_ROTATION_ANGLE = (GPS_SPEED_MAX_INTEGER  + 50);
	}

	public void rotateAvgSpeedometerHand() {
		// Update the AVG Speedometer Hand
		SPEEDOMETER_HAND_AVG_SPEED_ROTATION_ANGLE = (GPS_SPEED_AVG_INTEGER  + 50);
	}

	/**
	 * Opens the gate checked by increaseWaitingTime and increaseMovingTime. Total time and the
	 * chronometer run regardless of it.
	 */
	public void resumeTripTimeCount() {
		CAN_COUNT_TRIP_TIME = true;
		
	}

	public void pauseTripTimeCount() {
		CAN_COUNT_TRIP_TIME = false;
		
	}


	public void increaseTotalTime() {
		GPS_TOTAL_TIME = GPS_TOTAL_TIME + 1000;
	}
	
	public void increaseChronometerTime() {
		CHRONOMETER_TIME = CHRONOMETER_TIME + 1000;
	}
	
	public void increaseWaitingTime() {
		if(CAN_COUNT_TRIP_TIME) {
			GPS_WAITING_TIME = GPS_WAITING_TIME + 1000;
		}
	}
	
	public void increaseMovingTime() {
		if(CAN_COUNT_TRIP_TIME) {
			GPS_MOVING_TIME = GPS_MOVING_TIME + 1000;
		}
	}
	
	public static String getTotalTime() {
		return getTimeString(GPS_TOTAL_TIME);
	}

	public static String getChronometerTime() {
		return getTimeString(CHRONOMETER_TIME);
	}

	/**
	 * Trip time is the sum of moving and waiting time, computed on each call.
	 */
	public static String getTripTime() {
		return getTimeString(GPS_MOVING_TIME + GPS_WAITING_TIME);
	}
	
	public static String getMovingTime() {
		return getTimeString(GPS_MOVING_TIME);
	}
	
	public static String getWaitingTime() {
		return getTimeString(GPS_WAITING_TIME);
	}
	
	/**
	 * Shows whole seconds, with hours not wrapped at 24: 3725000 ms is 3725 s, which gives
	 * "01:02:05". The format built first is "%02d".
	 */
	public static String getTimeString(long gpsTime) {
		String timeDisplayString = "";
		long elapsedTime = gpsTime; 
		String format = String.format("%%0%dd", 2);  
		elapsedTime = elapsedTime / 1000;
		String seconds = String.format(format, elapsedTime % 60);  
		String minutes = String.format(format, (elapsedTime % 3600) / 60);  
		String hours = String.format(format, elapsedTime / 3600);  
		timeDisplayString =  hours + ":" + minutes + ":" + seconds;  
		return timeDisplayString;
	}
	
	/**
	 * After this, unit changes recompute speed and altitude as 0 until the next fix.
	 */
	public void resetGpsRawValues() {
		GPS_SPEED_RAW_FLOAT = 0;
		GPS_ALTITUDE_RAW_DOUBLE = 0;
		GPS_BEARING_INTEGER = 0; 
	}

	public void resetAverageSpeed() {
		GPS_AVERAGE_SPEED_RAW_TOTAL_ADD_COUNT_FLOAT = 0;
		GPS_AVERAGE_SPEED_RAW_TOTAL_FLOAT = 0;
		GPS_SPEED_AVG_FLOAT = 0.0f;
		GPS_SPEED_AVG_INTEGER = 0; 
	}

	public void resetTripTimeCounts() {
		Log.i("LocationGpsManager-resetTripTimeCounts()", "=================");
		GPS_TRIP_TIME = 0;
		GPS_MOVING_TIME = 0;
		GPS_WAITING_TIME = 0;
	}

	public void resetTotalTimeCounts() {
		GPS_TOTAL_TIME = 0;
	}

	public void resetChronometerTime() {
		CHRONOMETER_TIME = 0;
	}

	public void resetMaxSpeed() {
		GPS_SPEED_MAX_INTEGER = 0;
	}


	public void resetTotalDistance() {
		GPS_TOTAL_DISTANCE_DOUBLE = 0;
	}
	
	/**
	 * stopLocationGpsManager saves the in-memory total and startLocationGpsManager reloads the
	 * stored one. Clearing the total for good therefore takes both resetTotalDistance and this
	 * method.
	 */
	public void resetTotalDistanceSave() {
		editor.putString("TOTAL_DISTANCE", "0");
		editor.commit();
	}

	public void resetTripDistance() {
		GPS_TOTAL_TRIP_DISTANCE_DOUBLE = 0;
	}

	public void resetTripCost() {
		TRIP_COST_DOUBLE = 0;
	}
	
	/**
	 * The correction is saved at once and applies to later fixes and Timer ticks, not to the speed
	 * already shown.
	 */
	public void setSpeedCorrectionInteger(int getSpeedCorrectionInteger) {
		SPEED_CORRECTION_INTEGER = getSpeedCorrectionInteger;
		editor.putInt(LGMPrefVar.SPEED_CORRECTION, SPEED_CORRECTION_INTEGER);
		editor.commit();
	}

	/**
	 * The speed codes 0 for mph, 1 for km/h and 2 for knots are what loadSpeedTypeSetting reads
	 * back.
	 */
	public void setSpeedKmph() {
		GPS_SPEED_CONVERSION_FLOAT = SPEED_CONVERSION_MPS_TO_KMPH_FLOAT;
		GPS_SPEED_TYPE_STRING = KMPH_STRING;
		editor.putInt("SPEED_TYPE", 1);
		editor.commit();
		updateCurrentSpeed();
	}

	public void setSpeedMph() {
		GPS_SPEED_CONVERSION_FLOAT = SPEED_CONVERSION_MPS_TO_MPH_FLOAT;
		GPS_SPEED_TYPE_STRING = MPH_STRING;
		editor.putInt("SPEED_TYPE", 0);
		editor.commit();
		updateCurrentSpeed();
	}

	public void setSpeedKnot() {
		GPS_SPEED_CONVERSION_FLOAT = SPEED_CONVERSION_MPS_TO_KNOTS_FLOAT;
		GPS_SPEED_TYPE_STRING = KNOT_STRING;
		editor.putInt("SPEED_TYPE", 2);
		editor.commit();
		updateCurrentSpeed();
	}

	/**
	 * Recomputes the display from the last raw speed without the speed correction; the next fix
	 * applies the correction again.
	 */
	public void updateCurrentSpeed() {
		// MPS to KMPH = 3.6
		// MPS to MPH = 2.23694
		// 1 MPS to Knot = 1.94384
	  	GPS_SPEED_CONVERTED_INTEGER = Math.round(GPS_SPEED_RAW_FLOAT * GPS_SPEED_CONVERSION_FLOAT);
	   	GPS_SPEED_CONVERTED_PRECISE_FLOAT = roundFloatDecimal(GPS_SPEED_RAW_FLOAT * GPS_SPEED_CONVERSION_FLOAT, 2);
	   	GPS_SPEED_CONVERTED_PRECISE_STRING = decimalFormatRoundTwo.format(GPS_SPEED_CONVERTED_PRECISE_FLOAT);
	   	GPS_SPEED_CONVERTED_FRACTION_STRING = decimalFormatFraction.format(GPS_SPEED_CONVERTED_PRECISE_FLOAT%1f);
	    	
		if(locationGpsManagerListener != null) {
			locationGpsManagerListener.onSpeedTypeSettingUpdated();
		}
		Log.i("GPS_SPEED_RAW_FLOAT:"+GPS_SPEED_RAW_FLOAT, "=============");
	}
	
	/**
	 * The altitude codes 0 for feet and 1 for metres match loadAltitudeTypeSetting.
	 */
	public void setAltitudeFeet() {
		GPS_ALTITUDE_CONVERSION_FLOAT = ALTITUDE_CONVERSION_METRE_TO_FEET_FLOAT;
		GPS_ALTITUDE_TYPE_STRING = FEET_STRING; 
		editor.putInt("ALTITUDE_TYPE", 0);
		editor.commit();
		updateCurrentAltitude();
	}

	public void setAltitudeMetre() {
		GPS_ALTITUDE_CONVERSION_FLOAT = ALTITUDE_CONVERSION_METRE_TO_METRE_FLOAT;
		GPS_ALTITUDE_TYPE_STRING = METRE_STRING; 
		editor.putInt("ALTITUDE_TYPE", 1);
		editor.commit();
		updateCurrentAltitude();
	}

	public void setAltitudeCorrectionInteger(int getAltitudeCorrectionInteger) {
		ALTITUDE_CORRECTION_INTEGER = getAltitudeCorrectionInteger ;
		editor.putInt(LGMPrefVar.ALTITUDE_CORRECTION, ALTITUDE_CORRECTION_INTEGER);
		editor.commit();
		updateCurrentAltitude();
	}

	/**
	 * Uses the same formula as onLocationChanged: 100 m raw gives 328 in feet or 100 in metres,
	 * plus the correction.
	 */
	public void updateCurrentAltitude() {
		// 1 Metre to feet = 3.28084
		// 3.28084 = metre to feet = setAltitudeFeet
		// 1 = metre to metre = setAltitudeMetre
    	
    	
	   	GPS_ALTITUDE_CONVERTED_INTEGER = (int) Math.abs(Math.round(GPS_ALTITUDE_CONVERSION_FLOAT * GPS_ALTITUDE_RAW_DOUBLE));
	   	GPS_ALTITUDE_CONVERTED_INTEGER = GPS_ALTITUDE_CONVERTED_INTEGER + ALTITUDE_CORRECTION_INTEGER ;
   	if(locationGpsManagerListener != null) {
   		locationGpsManagerListener.onAltitudeTypeSettingUpdated();
   	}


	}


	/**
	 * The distance codes 0 for miles, 1 for km, 2 for feet and 3 for metres match
	 * loadDistanceTypeSetting.
	 */
	public void setDistanceMile() {
		GPS_DISTANCE_CONVERSION_DOUBLE = DISTANCE_CONVERSION_MILES_TO_MILE_DOUBLE;
		GPS_DISTANCE_TYPE_STRING = MILE_STRING;
		editor.putInt("DISTANCE_TYPE", 0);
		editor.commit();
		updateCurrentDistance();
	}

	public void setDistanceKm() {
		GPS_DISTANCE_CONVERSION_DOUBLE = DISTANCE_CONVERSION_MILES_TO_KM_DOUBLE;
		GPS_DISTANCE_TYPE_STRING = KM_STRING;
		editor.putInt("DISTANCE_TYPE", 1);
		editor.commit();
		updateCurrentDistance();
	}

	public void setDistanceFeet() {
		GPS_DISTANCE_CONVERSION_DOUBLE = DISTANCE_CONVERSION_MILES_TO_FEET_DOUBLE;
		GPS_DISTANCE_TYPE_STRING = FEET_STRING;
		editor.putInt("DISTANCE_TYPE", 2);
		editor.commit();
		updateCurrentDistance();
	}

	public void setDistanceMetre() {
		GPS_DISTANCE_CONVERSION_DOUBLE = DISTANCE_CONVERSION_MILES_TO_METRE_DOUBLE;
		GPS_DISTANCE_TYPE_STRING = METRE_STRING;
		editor.putInt("DISTANCE_TYPE", 3);
		editor.commit();
		updateCurrentDistance();
	}

	/**
	 * Stored distances stay in miles and are converted on each read. TRIP_COST_DOUBLE is the only
	 * stored value refreshed here.
	 */
	public void updateCurrentDistance() {
		getConvertedTotalDistance();
		getConvertedTripDistance();
		getConvertedLapDistance();
		calculateTripDistanceCost();


		if(locationGpsManagerListener != null) {
			locationGpsManagerListener.onDistanceTypeSettingUpdated();
		}
	}
	
	public void setAddressInfoOn() {
		ADDRESS_INFO_STATE = ADDRESS_INFO_ON;
		editor.putInt("ADDRESS_INFO", ADDRESS_INFO_ON);
		editor.commit();
    	if(locationGpsManagerListener != null) {
    		locationGpsManagerListener.onAddressInfoSettingUpdated();
    	}
	}

	/**
	 * Switching off also clears both address strings, so no address is left on display.
	 */
	public void setAddressInfoOff() {
		ADDRESS_INFO_STATE = ADDRESS_INFO_OFF;
		editor.putInt("ADDRESS_INFO", ADDRESS_INFO_OFF);
		editor.commit();
		GPS_ADDRESS_STRING = ""; 
		GPS_ADDRESS_MULTILINE_STRING = ""; 
    	if(locationGpsManagerListener != null) {
    		locationGpsManagerListener.onAddressInfoSettingUpdated();
    	}
	}

	/**
	 * Unlike the unit setters, this is not written to preferences, and TRIP_COST_DOUBLE waits for
	 * the next fix to be recomputed.
	 */
	public void setCostLocationPerTyep(double getCostLocationPerType) {
		COST_PER_DISTANCE_DOUBLE = getCostLocationPerType;
    	if(locationGpsManagerListener != null) {
    		locationGpsManagerListener.onCostPerDistanceSettingUpdated();
    	}
	}

	/**
	 * Precision is 0 for on and 1 for off, both in LGMPrefStateVar.SPEED_PRECISION_STATE and in
	 * preferences.
	 */
	public void setSpeedPrecisionOn() {
		LGMPrefStateVar.SPEED_PRECISION_STATE = 0;
		editor.putInt(LGMPrefVar.SPEED_PRECISION, 0);
		editor.commit();
	}

	public void setSpeedPrecisionOff() {
		LGMPrefStateVar.SPEED_PRECISION_STATE = 1;
		editor.putInt(LGMPrefVar.SPEED_PRECISION, 1);
		editor.commit();
	}

	/**
	 * The unit loaders call the public setters, which write the value back and recompute. The
	 * altitude type is loaded before the stored altitude correction, so its recompute uses
	 * whatever correction the static field already holds.
	 */
	public void loadSettings() {
		loadSpeedTypeSetting();
		loadAltitudeTypeSetting();
		loadDistanceTypeSetting();
		loadAddressInfoSetting();
		loadAltitudeCorrectionInteger();
		loadSpeedCorrectionInteger();
		loadSpeedPrecisionSetting();
		if(locationGpsManagerListener != null) {
			locationGpsManagerListener.onLoadingSettingsCompletedOnStart();
		}
		Log.i("LocationGpsManager-loadSettings", "============");
	}
	

	/**
	 * Replaces the in-memory total with the stored string. The default "0" gives 0, while a value
	 * that is not a number makes Double.valueOf throw NumberFormatException.
	 */
	public void loadTotalDistanceSave() {
		String tempTotalDistanceString = "0";
		resetTotalDistance();
		tempTotalDistanceString = pref.getString("TOTAL_DISTANCE", "0");
		GPS_TOTAL_DISTANCE_DOUBLE = Double.valueOf(tempTotalDistanceString);
		Log.i("LocationGpsManager-loadSettings", "============");
	}
	
	/**
	 * Uses the same rounding as getConvertedTotalDistance but stays in miles, stored as the
	 * double's string form, for example "12.34".
	 */
	public void saveTotalDistance() {
		double tempTotalDistance = 0.00f;
		if(GPS_TOTAL_DISTANCE_DOUBLE < .01) {
			tempTotalDistance = roundDoubleDecimal(GPS_TOTAL_DISTANCE_DOUBLE, 3);
		}
		else {
			tempTotalDistance = roundDoubleDecimal(GPS_TOTAL_DISTANCE_DOUBLE, 2);
		}
		editor.putString("TOTAL_DISTANCE", ""+tempTotalDistance);
		editor.commit();
	}
	
	public void loadSpeedTypeSetting() {
		// Unknown stored codes fall back to mph.
		int settingSpeed = pref.getInt("SPEED_TYPE", 0);
		switch(settingSpeed) {
		case 0 :
			setSpeedMph();
			break;
		case 1 :
			setSpeedKmph();
			break;
		case 2 :
			setSpeedKnot();
			break;
		default :
			setSpeedMph();
			break;
		}
	}

	public void loadAltitudeTypeSetting() {
		// A missing key gives 0 for feet, but unknown codes choose metres.
		int settingAltitudeType = pref.getInt("ALTITUDE_TYPE", 0);
		switch(settingAltitudeType) {
		case 1 :
			setAltitudeMetre();
			break;
		case 0 :
			setAltitudeFeet();
			break;
		default :
			setAltitudeMetre();
			break;
		}
	}

	public void loadDistanceTypeSetting() {
		// Missing or unknown codes give miles.
		int settingDistanceType = pref.getInt("DISTANCE_TYPE", 0);
		switch(settingDistanceType) {
		case 0 :
			setDistanceMile();
			break;
		case 1 :
			setDistanceKm();
			break;
		case 2 :
			setDistanceFeet();
			break;
		case 3 :
			setDistanceMetre();
			break;
		default :
			setDistanceMile();
			break;
		}
	}
	
	public void loadAddressInfoSetting() {
		// A missing key uses LGMPrefStateVar.ADDRESS_INFO_DEFAULT, and unknown codes turn address
		// info on.
		int settingAddress = pref.getInt("ADDRESS_INFO", LGMPrefStateVar.ADDRESS_INFO_DEFAULT);
		switch(settingAddress) {
		case ADDRESS_INFO_ON :
			setAddressInfoOn();
			break;
		case ADDRESS_INFO_OFF :
			setAddressInfoOff();
			break;
		default :
			setAddressInfoOn();
			break;
		}
	}
	
	public void loadSpeedPrecisionSetting() {
		// A missing key gives 1, which means precision off; unknown codes turn it on.
		int settingSpeedPrecision = pref.getInt(LGMPrefVar.SPEED_PRECISION, 1);
		switch(settingSpeedPrecision) {
		case 0 :
			setSpeedPrecisionOn();
			break;
		case 1 :
			setSpeedPrecisionOff();
			break;
		default :
			setSpeedPrecisionOn();
			break;
		}
	}
	
	public void loadAltitudeCorrectionInteger() {
		int settingAltitudeCorrection = pref.getInt(LGMPrefVar.ALTITUDE_CORRECTION, 0);
		// The value goes straight into the static field without a recompute; the shown altitude
		// changes at the next fix or unit change.
		ALTITUDE_CORRECTION_INTEGER = settingAltitudeCorrection;
	}
	
	public void loadSpeedCorrectionInteger() {
		int settingSpeedCorrection = pref.getInt(LGMPrefVar.SPEED_CORRECTION, 0);
		// The value takes effect from the next fix or Timer tick.
		SPEED_CORRECTION_INTEGER = settingSpeedCorrection;
	}
	
	
}
