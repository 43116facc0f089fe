/*
 * Base activity that holds an app's settings, runs the ad slot's lifecycle, builds the options
 * menu and reports usage counts. Subclasses are expected to call onCreateSetAppVar and
 * onCreateSetAdSlotView before the first onResume, since initAds reads the ad ids, ad size, tag
 * and slot view from these fields. Each onPause stops the current LansaTixManager's refresh timer
 * and each onResume builds a new one. The menu offers only Exit on the Samsung and SlideMe stores
 * and adds Go Pro, Rate, Other Apps and Share elsewhere; item selection dispatches on the menu
 * ids. count picks the main or an external counter project through CounterManager.
 */
package com.sollerel.librarymanager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.lansatix.LansaTixManager;
import com.sollerel.librarymanager.intent.IntentManager;

public class ActivityF extends Activity {
	
	/**
	 * Project and security ids that count passes to CounterManager.countExternal when isCountMain
	 * is false.
	 */
	public static final String COUNTER_EXTERNAL_PROJECT_ID="YOUR_EXTERNAL_COUNTER_PROJECT_ID";
	public static final String COUNTER_EXTERNAL_PROJECT_SECURITY_ID="YOUR_EXTERNAL_COUNTER_SECURITY_ID";
	
	
	public Handler handler = new Handler();
	public boolean isSamsungAppStore=false;
	public boolean isSlideMeAppStore=false;
	public String appPackageName="";
	public String appPackageGoProName="";
	public String devName="ActivityF";
	public String appName="ActivityF";
	public String appNameWithSpace="";
	public String appReleaseDate="ActivityF";
	public String activityName="ActivityF";
	public String appNameTag;
	public String adNetId0;
	public String adNetId1;
	/**
	 * Banner size used unless onCreateSetAppVar replaces it with the value from BaseAppVar.
	 */
	public AdSize admobAdSize = AdSize.BANNER;
	
	//Add Menu Items by Each Activity
	private static final int EXIT_MENU_ID = Menu.FIRST;
	/**
	 * Ids are consecutive from Menu.FIRST; onOptionsItemSelected relies on these same constants to
	 * tell the items apart.
	 */
	private static final int GO_PRO_MENU_ID = Menu.FIRST + 1;
	private static final int RATE_MENU_ID = Menu.FIRST + 2;
	private static final int OTHER_APPS_MENU_ID = Menu.FIRST + 3;
	private static final int SHARE_APP_MENU_ID = Menu.FIRST + 4;

	/**
	 * Title of the Go Pro item; a subclass must change it before the menu is first created for the
	 * new title to show.
	 */
	public String goProMenuButtonName="Go Pro";

	/**
	 * Stays null until onCreateSetAdSlotView runs; initAds hands whatever it holds to
	 * LansaTixManager.
	 */
	public LinearLayout adslotView=null; //Container on Main Layout
	public LansaTixManager lansaTixManager;
	
	public boolean menuEnabled=true;
	public boolean menuGoProButtonEnabled=true;
	public boolean menuExitButtonEnabled=true;
	/**
	 * true sends counts to CounterManager's main project, false to the external ids above.
	 */
	public boolean isCountMain=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public void count() {
		if (isCountMain) {
			CounterManager.countMain(this, appName, activityName, appReleaseDate);
		} else {
			CounterManager.countExternal(this, appName, activityName, appReleaseDate, COUNTER_EXTERNAL_PROJECT_ID, COUNTER_EXTERNAL_PROJECT_SECURITY_ID);	
		}
	}

	/**
	 * Copies every app setting from baseAppVar; a null argument throws. Must run before onResume
	 * so initAds sees the real tag, ad ids and ad size instead of the defaults.
	 */
	public void onCreateSetAppVar(BaseAppVar baseAppVar) {
		isSamsungAppStore = baseAppVar.isSamsungAppStore;
		isSlideMeAppStore = baseAppVar.isSlideMeAppStore;
		
		appPackageName=baseAppVar.appPackageName;
		appPackageGoProName=baseAppVar.appPackageGoProName;

		devName=baseAppVar.appDevName;
		appName=baseAppVar.appName;
		appNameWithSpace=baseAppVar.appNameWithSpace;
		appReleaseDate=baseAppVar.appReleaseDate;
		activityName=baseAppVar.activityName;
		appNameTag=baseAppVar.appNameTag;

		adNetId0=baseAppVar.adNetId0;
		adNetId1=baseAppVar.adNetId1;
		admobAdSize = baseAppVar.admobAdsize;	

	}
	
	public void onCreateSetAdSlotView(LinearLayout getAdslotView) {
		adslotView=getAdslotView;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// The place argument is ignored by stopAds.
		stopAds("");
	}

	@Override
	public void onResume()
	{
		super.onResume();	
		// A new LansaTixManager is built on every resume and replaces the previous one. onPause
		// stops the old one's refresh timer first.
		initAds("");

	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();	
		
	}

	/**
	 * Each call builds a new manager and drops the reference to the previous one, so the old timer
	 * has to be stopped first, as onPause does.
	 */
	public void initAds(String place) {
		lansaTixManager = new LansaTixManager(this, appNameTag,
				adNetId0,
				adNetId1,
				admobAdSize, adslotView);
	}

	public void stopAds(String place) {
		// The null check covers a pause that comes before any resume has created a manager.
		if (lansaTixManager!=null) lansaTixManager.stopRefreshTimer();	

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// With menuEnabled false no items are added, yet true is still returned. For example a
		// Samsung build with menuExitButtonEnabled true gets only Exit, while a build for neither
		// store gets up to five items.
		if(menuEnabled) {
			if(isSamsungAppStore) {
				if (menuExitButtonEnabled) { 
					menu.add(0, EXIT_MENU_ID, 0, "Exit");
				}
			}else if(isSlideMeAppStore) {
				if (menuExitButtonEnabled) { 
					menu.add(0, EXIT_MENU_ID, 0, "Exit");
				}
			}else {
				if (menuExitButtonEnabled) { 
					menu.add(0, EXIT_MENU_ID, 0, "Exit");
				}
				if (menuGoProButtonEnabled)  {
					menu.add(0, GO_PRO_MENU_ID, 0, goProMenuButtonName);
				}
				menu.add(0, RATE_MENU_ID, 0, "Rate");
				menu.add(0, OTHER_APPS_MENU_ID, 0, "Other Apps");
				menu.add(0, SHARE_APP_MENU_ID, 0, "Share App");
			}
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		switch (item.getItemId())
		{
		case EXIT_MENU_ID:
			finish();
			break;
		case GO_PRO_MENU_ID:
			IntentManager.startGoProIntent(this, appPackageGoProName);
			break;
		case RATE_MENU_ID:
			// Rate reuses the Go Pro intent with this app's own package name.
			IntentManager.startGoProIntent(this, appPackageName);
			break;
		case OTHER_APPS_MENU_ID:
			IntentManager.listOtherDevAppsIntent(this,devName);
			break;
		case SHARE_APP_MENU_ID:
			IntentManager.startShareAppIntent(this, appNameWithSpace,"",appPackageName);
			break;

		default:
			// Ids not added by this class go to the framework, which decides the return value.
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;		
	}

}
