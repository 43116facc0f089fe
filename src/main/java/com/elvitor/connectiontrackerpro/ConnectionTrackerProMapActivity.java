/*
 * Shows one connection's location on an osmdroid (OpenStreetMap) map built in code. onCreate reads
 * the coordinates and details from the launching intent, creates the MapView and adds it to a
 * layout slot. It then stacks three overlays: the device's own location, a single focused item for
 * the connection, and a minimap. The camera then animates to the connection's point. Location
 * updates for the own-position overlay are switched on in onResume and off in onPause. The menu
 * offers Exit and a credits dialog.
 */
package com.elvitor.connectiontrackerpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import org.osmdroid.ResourceProxy;
import org.osmdroid.ResourceProxyImpl;
import org.osmdroid.constants.OpenStreetMapConstants;
import org.osmdroid.tileprovider.util.CloudmadeUtil;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedOverlayWithFocus;
import org.osmdroid.views.overlay.MinimapOverlay;
import org.osmdroid.views.overlay.MyLocationOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class ConnectionTrackerProMapActivity extends Activity implements
		OpenStreetMapConstants {

	private MapView mOsmv;
	private ItemizedOverlayWithFocus<OverlayItem> mMyLocationOverlay;
	MyLocationOverlay mLocationOverlay;
	private ResourceProxy mResourceProxy;
	public Button exit_map_activity_button;
	public LinearLayout map_slot_linear_layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_lay);

		Intent i = getIntent();
		// Receiving the Data
		String latitude = "" + i.getStringExtra(IntentVar.LATITUDE);
		String longitude = "" + i.getStringExtra(IntentVar.LONGITUDE);

		String appName = i.getStringExtra(IntentVar.APP_NAME);
		String appPackageName = i.getStringExtra(IntentVar.APP_PACKAGE_NAME);
		String localIpPort = i.getStringExtra(IntentVar.LOCAL_IP_PORT);
		String remoteIpPort = i.getStringExtra(IntentVar.REMOTE_IP_PORT);

		String country = i.getStringExtra(IntentVar.COUNTRY);
		String city = i.getStringExtra(IntentVar.CITY);
		String company = i.getStringExtra(IntentVar.COMPANY);

		Log.i("INTENT GETTING LATITUDE  :", latitude + "==========");
		Log.i("INTENT GETTING LATITUDE  :", longitude + "==========");

		String titleDescription = appName;
		String mapLocationDescription = appPackageName + "\n" + localIpPort
				+ "\n" + remoteIpPort + "\n" + city + "\n" + country + "\n"
				+ company;

		// Views
		map_slot_linear_layout = (LinearLayout) findViewById(R.id.map_slot_linear_layout);
		exit_map_activity_button = (Button) findViewById(R.id.exit_map_activity_button);

		// Passed to both the location overlay and the item overlay.
		mResourceProxy = new ResourceProxyImpl(getApplicationContext());

		CloudmadeUtil.retrieveCloudmadeKey(getApplicationContext());

		// 256 is the tile size in pixels. Zoom 3 is the starting level before the animation to the
		// connection.
		mOsmv = new MapView(this, 256);

		mOsmv.setBuiltInZoomControls(true);
		mOsmv.setMultiTouchControls(true);
		mOsmv.getController().setZoom(3);

		mLocationOverlay = new MyLocationOverlay(getBaseContext(), mOsmv,
				mResourceProxy);
		// Overlays are drawn in list order, so the own-location overlay lies below the connection
		// item, and the minimap, added last, is on top.
		mOsmv.getOverlays().add(this.mLocationOverlay);
		// Add the map view to its slot in the layout
		map_slot_linear_layout.addView(mOsmv, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
		// The list holds exactly one item, so index 0 below is always the connection.
		items.add(new OverlayItem(titleDescription, mapLocationDescription,
				new GeoPoint(Double.valueOf(latitude), Double
						.valueOf(longitude))));

		// the overlay
		mMyLocationOverlay = new ItemizedOverlayWithFocus<OverlayItem>(items,
				new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
					@Override
					public boolean onItemSingleTapUp(final int index,
							final OverlayItem item) {

						// Returning true marks the tap as handled, so it goes no further.
						return true; // We 'handled' this event.
					}

					@Override
					public boolean onItemLongPress(final int index,
							final OverlayItem item) {
						// Long presses are not consumed and pass on to other handlers.
						return false;
					}
				}, mResourceProxy);
		mMyLocationOverlay.setFocusItemsOnTap(true);
		// Focusing item 0 from the start shows its title and description without a tap.
		mMyLocationOverlay.setFocusedItem(0);
		// add overlay
		mOsmv.getOverlays().add(mMyLocationOverlay);

		MinimapOverlay miniMapOverlay = new MinimapOverlay(this,
				mOsmv.getTileRequestCompleteHandler());
		mOsmv.getOverlays().add(miniMapOverlay);

		GeoPoint anyGeoPoint = new GeoPoint(Double.valueOf(latitude), Double
				.valueOf(longitude));
		// Centres the view on the connection with the library's animation. The point is parsed
		// from the same strings as the item's point.
		mOsmv.getController().animateTo(anyGeoPoint, MapController.AnimationType.MIDDLEPEAKSPEED, 20, 500);

		// Listen For Changes
		exit_map_activity_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Just Close the Map Activity
				finish();
			}
		});

		// Add a "run on first fix" Runnable to the overlay
		final Handler handler = new Handler();
		// The first-fix callback may run off the main thread, so the toast is posted through a
		// Handler that was created here on the main thread.
		mLocationOverlay.runOnFirstFix(new Runnable() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(),
								R.string.first_fix_message, Toast.LENGTH_LONG)
								.show();
					}
				});
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops location updates while the activity is hidden. onResume turns them back on, so the
		// two calls must stay paired.
		mLocationOverlay.disableMyLocation();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Own position and the first-fix toast need the overlay's location updates.
		mLocationOverlay.enableMyLocation();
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
		// Item ids 0 and 1 match the cases in onMenuItemSelected.
		pMenu.add(0, 0, 0, "Exit");
		pMenu.add(0, 1, 0, "Credits");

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
		// Unknown ids are left for the framework.
		return false;
	}

	/**
	 * Shows a message that can only be closed with its Close button.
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

}
