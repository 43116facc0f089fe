/*
 * Holds a publisher id and an ad space id as two public ints.
 */
package com.lansatix.adnetworkadapters;

public class SmaatoSettingsInfo {
	public int publisherId = 0;
	public int adspaceId = 0;

	public SmaatoSettingsInfo(int publisherId, int adspaceId) {
		this.publisherId = publisherId;
		this.adspaceId = adspaceId;
	}
}
