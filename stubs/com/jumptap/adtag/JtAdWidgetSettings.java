package com.jumptap.adtag;

/**
 * Stand-in for JumpTap's JtAdWidgetSettings.
 */
public class JtAdWidgetSettings {
	/**
	 * These setters store nothing.
	 */
	public void setPublisherId(String publisherId) {
	}

	public void setRefreshPeriod(int refreshPeriod) {
	}

	public void setShouldSendLocation(boolean shouldSendLocation) {
	}
}
