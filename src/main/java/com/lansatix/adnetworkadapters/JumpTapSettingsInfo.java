/*
 * Holds the three JumpTap identifiers parsed from a network's JSON entry; all three are empty
 * strings for other networks.
 */
package com.lansatix.adnetworkadapters;

public class JumpTapSettingsInfo 
{
	public String publisherId="";
	public String spotId="";
	public String siteId="";
	
	public JumpTapSettingsInfo(String publisherId,String spotId,String siteId)
	{
		this.publisherId=publisherId;
		this.spotId=spotId;
		this.siteId=siteId;
		
		
	}

}
