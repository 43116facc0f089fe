/*
 * Fills the fields inherited from BaseAppVar with this app's name, version, store flags,
 * developer, ad network settings and launching activity name. Both constructors go through init,
 * and the no-argument one passes "MainActivity".
 */
package com.elvitor.connectiontrackerpro;

import com.google.android.gms.ads.AdSize;
import com.sollerel.librarymanager.BaseAppVar;
import com.sollerel.librarymanager.dev.DevVar;

public class AppVar extends BaseAppVar{
	public AppVar() {
		init("MainActivity");

	}

	public AppVar(String getActivityName) {
		init(getActivityName);
	}
	public void init(String getActivityName) {
		appName = "ConnectionTrackerPro";
		versionCode = 34;
		versionName = "1.2.3";
		appstore = "AndroidMarket";
		date = "10Mar2014Mon1845";	
		// Built from fields set just above, so it begins "VC34AndroidMarket" and ends with the
		// date value; versionCode, appstore and date must be set before this line.
		appReleaseDate = "VC"+versionCode+appstore+date;
		appPackageName = "com.elvitor.connectiontrackerpro";	
		appPackageGoProName = "com.elvitor.connectiontrackerpro";
		isSamsungAppStore = false;
		isSlideMeAppStore = false;
		
		appDevInt = DevVar.DEV_INT_B;
		appDevName = DevVar.getDevNameB();
		
		// Ad network ids
		adNetId0 = "YOUR_ADMOB_PUBLISHER_ID";
		adNetId1 = "YOUR_AD_NETWORK_ID";

		appNameTag="ct";
		admobAdsize = AdSize.SMART_BANNER;
		activityName = getActivityName;
		
		
		appNameWithSpace = "Connection Tracker Pro";
		
	}

	

}
