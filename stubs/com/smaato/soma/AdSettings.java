package com.smaato.soma;

/**
 * Stand-in for Smaato's AdSettings.
 */
public class AdSettings {
	public void setPublisherId(int publisherId) {
	}

	public void setAdspaceId(int adspaceId) {
	}
}
