package com.smaato.soma;

/**
 * Stand-in for Smaato's AdSettings.
 */
public class AdSettings {
	int publisherId;
	int adspaceId;

	public void setPublisherId(int publisherId) {
		this.publisherId = publisherId;
	}

	public void setAdspaceId(int adspaceId) {
		this.adspaceId = adspaceId;
	}
}
