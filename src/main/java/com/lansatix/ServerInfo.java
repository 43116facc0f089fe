package com.lansatix;

import java.util.ArrayList;

/**
 * Mediation settings from the ad server: how often to ask it again and to roll ads, in ms, and
 * the active networks.
 */
public class ServerInfo {
	public int adServerUpdateTime;
	public int adRollTime;
	public int rollEverySpecifiedTime;
	public ArrayList<AdNetworkInfo> adNetworkArrayList;

	public ServerInfo(int adServerUpdateTime, int adRollTime, int rollEverySpecifiedTime, ArrayList<AdNetworkInfo> adNetworkArrayList) {
		this.adServerUpdateTime = adServerUpdateTime;
		this.adRollTime = adRollTime;
		this.rollEverySpecifiedTime = rollEverySpecifiedTime;
		this.adNetworkArrayList = adNetworkArrayList;
	}
}
