package com.jumptap.adtag;

/**
 * Stand-in for JumpTap's JtAdWidgetSettings.
 */
public class JtAdWidgetSettings {
	String publisherId;
	int refreshPeriod;
	boolean shouldSendLocation;

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public void setRefreshPeriod(int refreshPeriod) {
		this.refreshPeriod = refreshPeriod;
	}

	public void setShouldSendLocation(boolean shouldSendLocation) {
		this.shouldSendLocation = shouldSendLocation;
	}
}
