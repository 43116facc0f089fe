package com.sollerel.librarymanager;

import android.content.Intent;
import android.os.Bundle;

/**
 * Base activity of the paid apps: ActivityF with the app's tag, publisher and store settings set by
 * the subclass before onCreate, and a service intent that onCreate starts.
 */
public class ActivIty extends ActivityF {

	public Intent intSrv;

	public void setAppLibVarTag(String tag) {
		appNameTag = tag;
	}

	public void getIntSrv(Intent intent) {
		intSrv = intent;
	}

	public void setDevName(String name) {
		devName = name;
	}

	/**
	 * Go Pro is offered only in a free version.
	 */
	public void setAppVersionTypeIsFree(boolean isFree) {
		menuGoProButtonEnabled = isFree;
	}

	public void setSamsungAppStoreState(boolean state) {
		isSamsungAppStore = state;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appPackageName = getPackageName();
		if (intSrv != null) {
			startService(intSrv);
		}
	}
}
