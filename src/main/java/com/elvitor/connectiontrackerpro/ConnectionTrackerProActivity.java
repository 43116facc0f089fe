/*
 * Shows the network connections that a background service reports, one row per connection, and
 * lets the user copy a remote address or open a map for it. onCreate fills the flag table,
 * registers mybroadcastreceiver1 and starts ConnectionTrackerProService. Each broadcast the
 * receiver gets carries a list of '#'-separated rows, which replaces connectionsList. Unless the
 * copy dialog is open, that list also gets a fresh CustomListAdapter on the main ListView. Each
 * row view splits its string, looks up location details for the remote address through
 * ConnectionTrackerProService.getIpDetailsFromRemoteTable, and picks a flag drawable by country
 * code. canUpdateListIntheBackground is shared by the dialog and the receiver, and shared
 * preferences carry the run state to the service.
 */
package com.elvitor.connectiontrackerpro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerel.librarymanager.ActivIty;
import com.sollerel.librarymanager.applibvar.AppLibVar;
import com.mini.load.MediaLoadManager;
import com.mini.media.MediaManager;
import com.mini.media.MediaManagerListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ConnectionTrackerProActivity extends ActivIty implements MediaManagerListener{
	
	/**
	 * Left null if the font asset fails to load; the dialog checks for null before applying it.
	 */
	public Typeface helveticaSRegularTypeface;

	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	
	public NotificationManager mNotificationManager;
	
	public Button close_saved_connections_dialog_button;
	
	/**
	 * False while the copy dialog is open; the receiver only swaps the main list's adapter while
	 * it is true.
	 */
	public boolean canUpdateListIntheBackground=true;
	
	public Activity activity;
	public ListView connections_list_view;
	public ListView saved_connections_list_view;

	public Button closemore;
	public Button refreshmore;
	public Button back;
	public LinearLayout mainlay;
	
	/**
	 * Overwritten each time getView binds a row, so it only holds the details of the row bound
	 * last.
	 */
	public IpDetails ipDetails;
	
	public CustomListAdapter customListAdapter;

	public ApplicationInfo appinfo;
	/**
	 * Fields of the row most recently split in getView; shared by all rows and overwritten on
	 * every bind.
	 */
	public String[] splitlv;
	public String[] splitipport;
	public String[] split;
	public String alluidstring;
	public String fromintent_alluidstring;
	public ActivityManager am;
	public Handler handler;
	
	/**
	 * Replaced by a new Dialog each time launchSaveConnectionListDialog runs; the close button
	 * dismisses whichever one this points to.
	 */
	public Dialog savedConnectionsListDialog;
	
	public mybroadcastreceiver1 mbr;
	public IntentFilter filter;
	/**
	 * Rows as '#'-separated strings, replaced by each broadcast, even while the dialog keeps the
	 * main view from updating.
	 */
	public ArrayList<String> connectionsList=new ArrayList<String>();
	public Intent serviceintent;
	
	public MediaLoadManager mediaLoadManager;
	public MediaManager mM;
	
	/**
	 * Maps a lowercase two-letter country code to a flag drawable id. It is filled once by
	 * addCountryFlagsToList in onCreate, before the receiver that leads to any rows is registered.
	 */
	public HashMap<String, Integer> countryFlagHashMap=new HashMap<String, Integer>();
	

	
	AppVar appVar = new AppVar();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These setters configure the base ActivIty and all run before super.onCreate, so they are
		// in place when its onCreate runs.
		super.setAppLibVarTag(AppLibVar.Ctp);
		super.getIntSrv(new Intent(this, UpS.class));
		super.setDevName(appVar.appDevName);
		super.setAppVersionTypeIsFree(false);
		super.setSamsungAppStoreState(appVar.isSamsungAppStore);
		super.onCreate(savedInstanceState);
		
		activity=this;
		
		setContentView(R.layout.main);
		
		
		// A missing or unreadable font is only logged; the activity carries on and the typeface
		// stays null.
		try {
			helveticaSRegularTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/HelveticaSRegular.ttf");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Filled before the receiver is registered below, so no row is ever bound against an empty
		// flag map.
		addCountryFlagsToList();
		
		am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		editor=prefs.edit();

		// The "shownoty" key is set to true on every launch; commit writes it synchronously.
		editor.putBoolean("shownoty", true);
		editor.commit();
		
		handler = new Handler();
		
		mNotificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
		
		mbr=new mybroadcastreceiver1();
		filter=new IntentFilter();
		// The filter holds only the service's connection-update action, so the receiver sees no
		// other broadcasts.
		filter.addAction(BroadcastVar.CONNECTION_UPDATE_INTENT_SERVICE_BROADCAST);
		registerReceiver(mbr, filter);
		
		mainlay=(LinearLayout)findViewById(R.id.mainlay);
		connections_list_view = (ListView) findViewById(R.id.connections_list_view);
		connections_list_view.setItemsCanFocus(true);
		
		closemore=(Button)findViewById(R.id.closemore1);
		refreshmore=(Button)findViewById(R.id.refreshmore1);
		back=(Button)findViewById(R.id.back1);
		
		mM=new MediaManager(this, AppLibVar.Ctp, mainlay);
        
        mM.setMediaManagerListener(this);
        mM.loadMediaCheck();
		
		// The receiver is already registered at this point, so a broadcast sent right after the
		// service starts can reach it.
		startService();
		
		Toast.makeText(this, "Checking Connections...", Toast.LENGTH_LONG).show();
		
		// Tapping any row of the main list opens the copy dialog; the tapped position is not used,
		// since the dialog lists every row.
		connections_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				launchSaveConnectionListDialog();
				
			}});
		
		closemore.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				finish();
				
			}});
		
		// Only shows a toast; the list changes only when the receiver gets a broadcast.
		refreshmore.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				Toast.makeText(ConnectionTrackerProActivity.this, "Refreshing", Toast.LENGTH_LONG).show();
				
			}});
		
		// Opens the settings screen on top of this one; this activity is not finished and stays on
		// the back stack.
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				Intent startIntent=new Intent(ConnectionTrackerProActivity.this, ConnectionTrackerProSettingsActivity.class);
				startActivity(startIntent);
				
			}});
				
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// While paused, broadcasts are not delivered here, so the list stays as it was until the
		// activity is visible again and the next broadcast arrives.
		unregisterReceiver(mbr);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		registerReceiver(mbr, filter);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		registerReceiver(mbr, filter);
		
	}
	
	@Override
	public void onDestroy() {
		
		// The media teardown runs first and the service check second, and only then the base
		// onDestroy, while prefs and editor are still usable.
		if(mM!=null){
            mM.mMediaCheckOnDestroy();
        }
		
		onDestroyActivityCheck();
		
		super.onDestroy();
	}
	


	/**
	 * These MediaManagerListener callbacks are implemented empty, so those media events have no
	 * effect on this screen.
	 */
	@Override
	public void mddSttRnd(){
    	
    }
    
    @Override
    public void mddSttSqr(){
    	
    }
    
    @Override
    public void mddSttErr(){
    	
    }
	
	/**
	 * Opens a dialog listing the current rows, where tapping one copies its remote address.
	 * Updates of the main list are paused until the dialog is closed or cancelled, but the
	 * receiver keeps replacing connectionsList meanwhile.
	 */
	public void launchSaveConnectionListDialog(){
		// The rows are copied from the list shown when the dialog opens, not from a later broadcast's.
		final ArrayList<String> dialogConnectionsList=connectionsList;
		canUpdateListIntheBackground=false;
		// A new Dialog is built on every open, and its view references are looked up again from
		// it.
		savedConnectionsListDialog = new Dialog(this);
		savedConnectionsListDialog.setContentView(R.layout.saved_connections_list_dialog);
		savedConnectionsListDialog.setTitle("Copy To Clipboard");
		savedConnectionsListDialog.setCancelable(true);
		// Back or a tap outside cancels the dialog; that turns background list updates back on too.
		savedConnectionsListDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){

			@Override
			public void onCancel(DialogInterface dialog) {
				canUpdateListIntheBackground=true;
			}});
		
		//get UI references 
		close_saved_connections_dialog_button=(Button)savedConnectionsListDialog.findViewById(R.id.close_saved_connections_dialog_button);
		
		//Apply the custom typeface to the close button
        if(helveticaSRegularTypeface!=null){
        	
        	close_saved_connections_dialog_button.setTypeface(helveticaSRegularTypeface);
  	  	}
		
 	  	// saved_connections_list_view is re-pointed at the new dialog's list on every open.
 	  	saved_connections_list_view = (ListView) savedConnectionsListDialog.findViewById(R.id.saved_connections_list_view);
 	  	
 	 	//Show saved connections to the list view
 	 	if(connectionsList!=null){
 	 		// The dialog gets its own adapter on the list object current at open time; the main
 	 		// ListView keeps its own adapter.
 	 		customListAdapter= new CustomListAdapter(ConnectionTrackerProActivity.this, connectionsList);
        	saved_connections_list_view.setAdapter(customListAdapter);
        	customListAdapter.notifyDataSetChanged();
 	 	}
 	 	
 	 	saved_connections_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				
				// Reads from the list captured when the dialog opened, which is the list the
				// dialog shows. A later broadcast only reassigns the field, so positions here
				// still match the rows on screen.
				if(dialogConnectionsList!=null && dialogConnectionsList.size()>0 && position<dialogConnectionsList.size()){
					String[] split4copy=dialogConnectionsList.get(position).split("#");
					if(split4copy!=null && split4copy.length>1){
						if(split4copy[3]!=null){
							clipBoard.setText(split4copy[3]);
							Toast.makeText(ConnectionTrackerProActivity.this, "Remote Ip And Port : "+split4copy[3]+" "+"Copied to Clipboard", Toast.LENGTH_LONG).show();
						}
					}
				}

			}});
 	 	
 	 	close_saved_connections_dialog_button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Closing, like cancelling, turns background list updates back on.
				savedConnectionsListDialog.dismiss();
				canUpdateListIntheBackground=true;
			}});
 	 	
	
		// The dialog is shown without blocking, so broadcasts keep arriving and replacing
		// connectionsList while it is open.
		savedConnectionsListDialog.show();
	}
	
	/**
	 * Passes every value as a string extra. Its one caller in this class passes empty strings, not
	 * null, for text that is missing and only calls it when latitude and longitude are non-empty.
	 */
	public void startMapActivityIntent(String appName, String appPackageName, String localIpPort, String remoteIpPort, String latitude, String longitude, String country, String city, String company){
		
		Intent startIntent=new Intent(this, ConnectionTrackerProGMapActivity.class);
		startIntent.putExtra(IntentVar.APP_NAME, appName);
		startIntent.putExtra(IntentVar.APP_PACKAGE_NAME, appPackageName);
		startIntent.putExtra(IntentVar.LOCAL_IP_PORT, localIpPort);
		startIntent.putExtra(IntentVar.REMOTE_IP_PORT, remoteIpPort);
		startIntent.putExtra(IntentVar.LATITUDE, latitude);
		startIntent.putExtra(IntentVar.LONGITUDE, longitude);
		startIntent.putExtra(IntentVar.COUNTRY, country);
		startIntent.putExtra(IntentVar.CITY, city);
		startIntent.putExtra(IntentVar.COMPANY, company);
		
		startActivity(startIntent);
		
	}
	
	
    
    /**
     * Runs from onDestroy. The background pref defaults to true when unset, so the service keeps
     * running unless that pref has been set to false.
     */
    public void onDestroyActivityCheck(){
    	//Check preference Service run info and stop the service if the right options are checked.
        if(prefs.getBoolean(PrefVar.PREF_BOOLEAN_CAN_RUN_SERVICE_BACKGROUND, true)){
    		//Do Nothing
    		
    	}else{
    		//Disable and remove the notification.
        	editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, false);
        	editor.commit();
        	
        	// The notification is cancelled by the id R.layout.custom_list_view_lay, which must
        	// match the id it was posted under for the cancel to remove it.
        	mNotificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
        	mNotificationManager.cancel(R.layout.custom_list_view_lay);
        	
        	//This code is for the purpose of stopping the service if it is still running.
    		stopService();
    		
    		
    	}
    }
	
	/**
	 * Starts the connection tracking service. This is called when the activity is created.
	 */
	public void startService() {
		//Just in case the service had previously been instructed to stop the loop we have to set this
		//to true again in order for it to run in this activity run instance.
		editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, true);
    	// commit writes synchronously, so the loop flag is stored as true before the service is
    	// started below.
    	editor.commit();
    	
		Intent startIntent=new Intent(this, ConnectionTrackerProService.class);
		startService(startIntent);
		
	}

	/**
	 * Stops the connection tracking service and its loop.
	 */
	public void stopService() {
		// The loop flag is cleared and committed before stopService, so it is already false when
		// the service is told to stop.
		editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, false);
    	editor.commit();
		Intent stop = new Intent(this, ConnectionTrackerProService.class);
		stopService(stop);
		
	}
	
	
	/**
	 * Shown when a row's remote address has no latitude or longitude. It is not cancelable, so
	 * only its Close button dismisses it.
	 */
	public void launchNoIpInformationDialog(){
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("Location information is not available for this ip number")
	           .setCancelable(false)
	           .setPositiveButton("Close", new DialogInterface.OnClickListener() {
	               @Override
	               public void onClick(DialogInterface dialog, int id) {
	                    dialog.dismiss();
	               }
	           });
	    AlertDialog alert = builder.create();
	    alert.show();
	    
	}


	//--------------------------------------------------------------------------------------
	// CUSTOM LIST ADAPTER
	//--------------------------------------------------------------------------------------
	private class CustomListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * Holds the very list object passed in. A broadcast leads to a new adapter rather than
		 * changes to this one.
		 */
		public ArrayList<String> list;

		public CustomListAdapter(Context context, ArrayList<String> list) {

			mInflater = LayoutInflater.from(context);
			this.list = list;
		}

		@Override
		public int getCount() {
			// The row count is the size of the list given at construction; an empty list yields no
			// rows and getView is not called.
			return (list.size());
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row string.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Child views are looked up once per inflated row; the holder kept in the tag spares
			// those lookups when the ListView recycles the view.
			if (convertView == null) {
				// Inflated with a null parent, so the view is not attached here; the ListView adds
				// it itself.
				convertView = mInflater.inflate(R.layout.custom_list_view_lay,
						null);
				holder = new ViewHolder();

				holder.app_icon_image_view = (ImageView) convertView
						.findViewById(R.id.app_icon_image_view);
				
				holder.map_button = (Button) convertView
						.findViewById(R.id.map_button);

				holder.app_name_tv = (TextView) convertView
						.findViewById(R.id.app_name_tv);

				holder.app_package_name_tv = (TextView) convertView
						.findViewById(R.id.app_package_name_tv);

				holder.local_ip_port_tv = (TextView) convertView
						.findViewById(R.id.local_ip_port_tv);
				
				holder.local_ip_port_text_tv = (TextView) convertView
						.findViewById(R.id.local_ip_port_text_tv);

				holder.remote_ip_port_tv = (TextView) convertView
						.findViewById(R.id.remote_ip_port_tv);
				
				holder.remote_ip_port_text_tv = (TextView) convertView
						.findViewById(R.id.remote_ip_port_text_tv);

				holder.city_country_text_tv = (TextView) convertView
						.findViewById(R.id.city_country_text_tv);
				
				holder.company_text_tv = (TextView) convertView
						.findViewById(R.id.company_text_tv);
				
				holder.city_country_tv = (TextView) convertView
						.findViewById(R.id.city_country_tv);
				
				holder.company_tv = (TextView) convertView
						.findViewById(R.id.company_tv);
				
				holder.country_flag_image_view = (ImageView) convertView
						.findViewById(R.id.country_flag_image_view);

				holder.app_data_in_tv = (TextView) convertView
						.findViewById(R.id.app_data_in_tv);

				holder.app_data_out_tv = (TextView) convertView
						.findViewById(R.id.app_data_out_tv);

				
				holder.connection_status_tv = (TextView) convertView
						.findViewById(R.id.connection_status_tv);
				
		
				

				convertView.setTag(holder);
			}

			else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Set on every bind, so a recycled row's button acts on the position it shows now, not
			// the one it was first built for.
			holder.map_button.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					String appName="";
					String appPackageName="";
					String localIpPort="";
					String remoteIpPort="";
					String country="";
					String city="";
					String company="";
					// Needs at least 7 fields. Field 3, the remote address, is the key for one
					// lookup that supplies both the location texts and the coordinates.
					String[] splitArray=list.get(position).split("#");
					if(splitArray!=null && splitArray.length>6){
						
						if(splitArray[0]!=null){
							appName=splitArray[0];
						}
						
						if(splitArray[1]!=null){
							appPackageName=splitArray[1];
						}
						
						if(splitArray[2]!=null){
							localIpPort=splitArray[2];
						}
						
						if(splitArray[3]!=null && splitArray[4]!=null){
							remoteIpPort=splitArray[3]+":"+splitArray[4];
						}
						
						IpDetails ipDetails=ConnectionTrackerProService.getIpDetailsFromRemoteTable(splitArray[3]);
						if(ipDetails.country!=null){
							country=ipDetails.country;
						}
						
						if(ipDetails.city!=null){
							city=ipDetails.city;
						}
						
						if(ipDetails.company!=null){
							company=ipDetails.company;
						}
						
						//Open the map only when location data is available
						if(ipDetails.latitude!=null && !ipDetails.latitude.equals("") && ipDetails.longitude!=null && !ipDetails.longitude.equals("")){
							startMapActivityIntent(appName, appPackageName, localIpPort, remoteIpPort, ipDetails.latitude, ipDetails.longitude, country, city, company);
						}else{
							launchNoIpInformationDialog();
						}
					}
					
				}});
			// The label texts are set on every bind, whether the view is new or recycled.
			holder.local_ip_port_text_tv.setText("Local/Ip Port      :");
			holder.remote_ip_port_text_tv.setText("Remote/Ip Port  :");
			holder.city_country_text_tv.setText("City/Country      :");
			holder.company_text_tv.setText("Company           :");

			if (!list.isEmpty()) {
				
				// A row is drawn only with at least 8 fields. String.split drops trailing empty
				// strings, so a row whose last field is empty yields 7 and the view keeps whatever
				// it showed before.
				splitlv = list.get(position).split("#");
				if(splitlv!=null && splitlv.length>7){
					
					// Field order: 0 app name, 1 package name, 2 local address and port, 3 remote
					// address, 4 remote port, 5 status, 6 data in, 7 data out.
					holder.app_package_name_tv.setText(splitlv[1]);

					// The icon comes from the installed package named in field 1; if no such
					// package is installed, the default process drawable is shown instead.
					PackageManager pm = getApplicationContext().getPackageManager();
					String app_name = splitlv[0];

					if (app_name != null) {

						holder.app_name_tv.setText(app_name);
					}
					try {
						
						holder.app_icon_image_view.setImageDrawable(pm.getApplicationIcon(splitlv[1]));
						
					} catch (PackageManager.NameNotFoundException e) {
						holder.app_icon_image_view.setImageDrawable(getResources().getDrawable(R.drawable.defaultprocess));
					}
					appinfo=null;
					
					if(splitlv[2]!=null && splitlv[3]!=null && splitlv[4]!=null && splitlv[5]!=null && splitlv[6]!=null && splitlv[7]!=null){
						 holder.local_ip_port_tv.setText(splitlv[2]);
						 holder.remote_ip_port_tv.setText(splitlv[3]+":"+splitlv[4]);
						 holder.app_data_in_tv.setText("App Data In :"+splitlv[6]);
						 holder.app_data_out_tv.setText("App Data Out :"+splitlv[7]);
						 holder.connection_status_tv.setText(""+splitlv[5]);
						 
						 // Location details are looked up by the remote address alone, without the
						 // port.
						 ipDetails=ConnectionTrackerProService.getIpDetailsFromRemoteTable(splitlv[3]);
						 
						 // City and country join as city/country: Paris and France give
						 // Paris/France. With no city the text is just France, and with neither it
						 // is empty.
						 String countryCityStr="";
						 if(ipDetails.city!=null){
							 countryCityStr=ipDetails.city+"/";
						 }
						 
						 if(ipDetails.country!=null){
							 countryCityStr=countryCityStr+ipDetails.country;
						 }
						 
						 if(countryCityStr!=null){
							 holder.city_country_tv.setText(countryCityStr);
						 }
						 
						 if(ipDetails.company!=null){
							 holder.company_tv.setText(ipDetails.company);
						 }
						 
						 // A recycled row shows no flag unless this row's code has one.
						 holder.country_flag_image_view.setImageDrawable(null);
						 // An empty or missing code leaves the flag cleared. A code such as "DE"
						 // is looked up as "de"; a code with no entry in the table also shows no
						 // flag.
						 if(ipDetails.countryCode!=null && !ipDetails.countryCode.equals("")){
							 // Keys in countryFlagHashMap are lowercase, so the code is lowercased
							 // before lookup.
							 if(countryFlagHashMap.containsKey(ipDetails.countryCode.toLowerCase())){
								 holder.country_flag_image_view.setImageDrawable(getResources().getDrawable(countryFlagHashMap.get(ipDetails.countryCode.toLowerCase())));
							 }
						 }

						 
					}
				}

			}

			return convertView;
		}

		/**
		 * Caches a row's child views so getView looks them up only when it inflates a new row.
		 */
		class ViewHolder {
			ImageView app_icon_image_view;
			Button map_button;
			TextView app_name_tv;
			TextView app_package_name_tv;
			TextView local_ip_port_tv;
			TextView local_ip_port_text_tv;
			TextView remote_ip_port_tv;
			TextView remote_ip_port_text_tv;
			TextView city_country_text_tv;
			TextView company_text_tv;
			TextView city_country_tv;
			TextView company_tv;
			ImageView country_flag_image_view;
			TextView app_data_in_tv;
			TextView app_data_out_tv;
			TextView connection_status_tv;
			
		}
	}

	/**
	 * Registered without a handler, so onReceive runs on the main thread and can set adapters on
	 * the ListView directly.
	 */
	public class mybroadcastreceiver1 extends BroadcastReceiver {
		  @Override
		  public void onReceive(Context context, Intent intent) {
			  if(intent!=null){
				  String action=intent.getAction();
				  // The field is replaced before both the action and dialog checks, so it holds
				  // the newest list even when the view is not updated. A broadcast without the
				  // extra sets it to null.
				  connectionsList=intent.getStringArrayListExtra("EXTRA_CONNECTIONS_LIST");
				  if(action.equalsIgnoreCase(BroadcastVar.CONNECTION_UPDATE_INTENT_SERVICE_BROADCAST)){
					  // While the copy dialog is open this stays false, so the main list is not
					  // rebuilt underneath it. Closing or cancelling the dialog sets it back to true.
					  if(canUpdateListIntheBackground){
						  // A null list leaves the current adapter and rows in place.
						  if(connectionsList!=null){
							  customListAdapter= new CustomListAdapter(ConnectionTrackerProActivity.this, connectionsList);
							  connections_list_view.setAdapter(customListAdapter);
							  customListAdapter.notifyDataSetChanged();
						  }
					  }
				}
			  }
		  }
	}
	
	/**
	 * Fills countryFlagHashMap once. Adding a flag takes a drawable plus one put with the
	 * lowercase code as key.
	 */
	public void addCountryFlagsToList(){
		
		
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
		// The "do" key uses the d0 drawable, since do is a Java keyword and cannot be a field name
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
