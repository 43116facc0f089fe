/*
 * Shows one network connection's location on a Google map. onCreate reads the coordinates and
 * connection details from the launching intent into fields. setUpMapIfNeeded then gets the map
 * from the layout's fragment and, once that works, setUpMap places a single blue marker whose info
 * window is drawn by CustomInfoWindowAdapter. onResume repeats the map lookup so a map that was
 * not ready at creation is set up later, and the mMap null check keeps the marker from being added
 * twice. The exit button and the Exit menu item both close the activity.
 */
package com.elvitor.connectiontrackerpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lansatix.LansaTixManager;
import com.sollerel.librarymanager.AnimationManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ConnectionTrackerProGMapActivity extends FragmentActivity {
	// Prefs
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;

	// Views
	public Button exit_map_activity_button;

	// Managers
	public AnimationManager animationManager;
	public LansaTixManager lansaTixManager;

	// Handler
	public Handler handler = new Handler();

	public IntentFilter activityIntentFilter;

	// Setup Number formats
	public NumberFormat numberFormatterOneRound = new DecimalFormat("#0.0");
	/**
	 * These patterns keep a fixed count of decimals; for example 3.14159 gives "3.1", "3.14" and
	 * "3.141590" for the one-, two- and six-decimal patterns.
	 */
	public NumberFormat numberFormatterTwoRound = new DecimalFormat("#0.00");
	public NumberFormat numberFormatterSixRound = new DecimalFormat("#0.000000");
	public NumberFormat numberFormatterTenRound = new DecimalFormat(
			"#0.0000000000");

	/**
	 * Stays null until getMap returns a map; setUpMapIfNeeded uses that null to decide whether
	 * setup still has to run.
	 */
	private GoogleMap mMap;
	private UiSettings mUiSettings;
	private Marker ipLocationMarker;
	/**
	 * onCreate overwrites these initial values with the intent extras, which can be null; setUpMap
	 * then falls back to its own defaults.
	 */
	String latitudeString = "51.0000";
	String longitudeString = "1.07";
	String titleDescription = "";
	String mapLocationDescription = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_map_lay);

		Intent i = getIntent();
		// Receiving the Data; a missing extra stays null, so setUpMap uses its default for it.
		latitudeString = i.getStringExtra(IntentVar.LATITUDE);
		longitudeString = i.getStringExtra(IntentVar.LONGITUDE);

		String appName = i.getStringExtra(IntentVar.APP_NAME);
		// Each detail line is a label plus the extra, so a missing extra is appended as the text
		// "null".
		String appPackageName = "App Package Name :"
				+ i.getStringExtra(IntentVar.APP_PACKAGE_NAME);
		String localIpPort = "Local Ip :"
				+ i.getStringExtra(IntentVar.LOCAL_IP_PORT);
		String remoteIpPort = "Remote Ip :"
				+ i.getStringExtra(IntentVar.REMOTE_IP_PORT);

		String country = "Country :" + i.getStringExtra(IntentVar.COUNTRY);
		String city = "City :" + i.getStringExtra(IntentVar.CITY);
		String company = "Company :" + i.getStringExtra(IntentVar.COMPANY);

		Log.i("INTENT GETTING LATITUDE  :", latitudeString + "==========");
		Log.i("INTENT GETTING LonGitude :", longitudeString + "==========");

		titleDescription = appName;

		// Joined with newlines into the marker snippet, giving six lines: package, local, remote,
		// city, country and company.
		mapLocationDescription = appPackageName + "\n" + localIpPort + "\n"
				+ remoteIpPort + "\n" + city + "\n" + country + "\n" + company;

		// Instantiate Views
		exit_map_activity_button = (Button) findViewById(R.id.exit_map_activity_button);

		// Set up the map.
		setUpMapIfNeeded();

		// Listen For Changes
		exit_map_activity_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Just Close the Map Activity
				finish();
			}
		});

	}

	/**
	 * Runs from both onCreate and onResume. If getMap returns null, nothing is drawn and the next
	 * onResume tries again.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			mMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();

			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				mUiSettings = mMap.getUiSettings();

				mUiSettings.setCompassEnabled(false);

				setUpMap();
			}
		}
	}

	/**
	 * Adds a marker at the connection's location and moves the camera to it.
	 * <p>
	 * This should only be called once and when we are sure that {@link #mMap}
	 * is not null.
	 */
	private void setUpMap() {

		mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());

		double latitude = 51.023;
		double longitude = 0.07;
		if (latitudeString != null) {
			// Accepts a decimal comma as well as a dot: "48,85" becomes "48.85" and parses to
			// 48.85. Text that is still not a number makes Double.valueOf throw
			// NumberFormatException.
			String tempLatitude = latitudeString.replaceAll(",", ".");
			latitude = Double.valueOf(tempLatitude);
		}

		if (longitudeString != null) {
			String tempLongitude = longitudeString.replaceAll(",", ".");
			longitude = Double.valueOf(tempLongitude);
		}

		LatLng locationPoint = new LatLng(latitude, longitude);

		MarkerOptions mOptions = new MarkerOptions();
		mOptions.position(locationPoint);
		mOptions.title(titleDescription);

		mOptions.snippet(mapLocationDescription);
		mOptions.icon(BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));

		ipLocationMarker = mMap.addMarker(mOptions);
		// Opens the info window at once, so the connection details show without a tap.
		ipLocationMarker.showInfoWindow();
		// Centres the camera on the marker at zoom level 5 before the animated zoom step.
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationPoint, 5));
		mMap.animateCamera(CameraUpdateFactory.zoomTo(5), 1000, null);

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Retries map setup if the map was unavailable earlier, and does nothing once mMap is set.
		setUpMapIfNeeded();
	}

	// Menu Options
	private static final int MENU_ZOOMIN_ID = Menu.FIRST;
	private static final int MENU_ZOOMOUT_ID = Menu.FIRST + 1;
	private static final int MENU_SAMPLES = Menu.FIRST + 1;
	private static final int MENU_ABOUT = Menu.FIRST + 2;
	private static final int MENU_LAST_ID = Menu.FIRST + 3;

	private static final int DIALOG_ABOUT_ID = 1;

	@Override
	public boolean onCreateOptionsMenu(Menu pMenu) {
		// Adds a single item with id 0, which onMenuItemSelected maps to finish.
		pMenu.add(0, 0, 0, "Exit");

		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Handle item selection

		switch (item.getItemId()) {

		case 0:
			finish();
			return true;
		case 1:
			launchCreditsDialog();
			return true;

		}
		// Any other id is left for the framework to handle.
		return false;
	}

	/**
	 * Shows a message that can only be closed with its Close button, because cancelling is turned
	 * off.
	 */
	public void launchCreditsDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Map data and features are provided by \u00a9 OpenStreetMap contributors, CC BY-SA\nhttp://www.openstreetmap.org")
				.setCancelable(false)
				.setPositiveButton("Close",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Both views are inflated once per adapter and reused for every marker, so render must
	 * overwrite every field on each call.
	 */
	class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

		private final View mWindow;

		private final View mContents;

		CustomInfoWindowAdapter() {
			mWindow = getLayoutInflater().inflate(R.layout.custom_info_window,
					null);
			mContents = getLayoutInflater().inflate(
					R.layout.custom_info_contents, null);
		}

		/**
		 * This always returns a view, so the Maps library uses it as the whole window and does not
		 * call getInfoContents.
		 */
		@Override
		public View getInfoWindow(Marker marker) {
			render(marker, mWindow);
			return mWindow;
		}

		@Override
		public View getInfoContents(Marker marker) {
			render(marker, mContents);
			return mContents;
		}

		private void render(Marker marker, View view) {
			// A resource id of 0 names no drawable, so the badge is left empty.
			int badge = 0;

			((ImageView) view.findViewById(R.id.badge)).setImageResource(badge);

			String title = marker.getTitle();
			TextView titleUi = ((TextView) view.findViewById(R.id.title));
			// A null title or snippet clears the text, so nothing from an earlier marker stays in
			// the reused view.
			if (title != null) {
				// Spannable string allows us to edit the formatting of the
				// text.
				SpannableString titleText = new SpannableString(title);
				// The span runs from 0 to the text's length, so the whole title is coloured red.
				titleText.setSpan(new ForegroundColorSpan(Color.RED), 0,
						titleText.length(), 0);
				titleUi.setText(titleText);
			} else {
				titleUi.setText("");
			}

			String snippet = marker.getSnippet();
			TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
			if (snippet != null) {
				SpannableString snippetText = new SpannableString(snippet);
				// Opaque mid grey: alpha 255, with red, green and blue all at 125.
				snippetText.setSpan(
						new ForegroundColorSpan(Color.argb(255, 125, 125, 125)),
						0, snippet.length(), 0);
				snippetUi.setText(snippetText);
			} else {
				snippetUi.setText("");
			}
		}
	}

}
