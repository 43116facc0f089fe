/*
 * Holds the settings for one ad network: a numeric id, an app id, a roll percentage, a request
 * time, a custom URL and settings objects for two specific networks. The single constructor
 * overwrites every field from its arguments, so the field defaults are never seen once an instance
 * exists.
 */
package com.lansatix;

import com.lansatix.adnetworkadapters.JumpTapSettingsInfo;
import com.lansatix.adnetworkadapters.SmaatoSettingsInfo;

public class AdNetworkInfo {

	public int adNetworkNameId = 0;

	public String addNetworkAppId = "DEFAULT";

	public float adNetworkRollPercentage = 50.0f; 

	public int adNetworkRequestTime = 30000;

	public String customAdNetworkUrl = "";

	public JumpTapSettingsInfo jumpTapSettingsInfo;

	public SmaatoSettingsInfo smaatoSettingsInfo;

	public AdNetworkInfo(int adNetworkNameId,
			String addNetworkAppId, float adNetworkRollPercentage,
			int adNetworkRequestTime,
			JumpTapSettingsInfo jumpTapSettingsInfo,
			SmaatoSettingsInfo smaatoSettingsInfo,
			String customAdNetworkUrl
			) {
		super();
		this.adNetworkNameId = adNetworkNameId;
		this.addNetworkAppId = addNetworkAppId;
		this.adNetworkRollPercentage = adNetworkRollPercentage;
		this.adNetworkRequestTime = adNetworkRequestTime;
		this.jumpTapSettingsInfo = jumpTapSettingsInfo;
		this.smaatoSettingsInfo = smaatoSettingsInfo;
		this.customAdNetworkUrl = customAdNetworkUrl;
	}



}
