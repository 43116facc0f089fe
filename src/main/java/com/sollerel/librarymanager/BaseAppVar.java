package com.sollerel.librarymanager;

import com.google.android.gms.ads.AdSize;

/**
 * An app's identity, store and ad settings, filled in by the app's AppVar and read by
 * ActivityF.onCreateSetAppVar.
 */
public class BaseAppVar {
	public String appName;
	public int versionCode;
	public String versionName;
	public String appstore;
	public String date;
	public String appReleaseDate;
	public String appPackageName;
	public String appPackageGoProName;
	public boolean isSamsungAppStore;
	public boolean isSlideMeAppStore;
	public int appDevInt;
	public String appDevName;
	public String adNetId0;
	public String adNetId1;
	public String appNameTag;
	public AdSize admobAdsize;
	public String activityName;
	public String appNameWithSpace;
}
