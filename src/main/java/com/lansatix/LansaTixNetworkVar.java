/*
 * Integer ids for ad networks, compared with the ad_network_name_id values parsed from the
 * settings JSON to choose network-specific keys and behavior.
 */
package com.lansatix;

public class LansaTixNetworkVar 
{
	public static final int AD_NETWORK_ADMOB_ID=0;
	public static final int AD_NETWORK_MILLENIAL_ID=1;
	
	
	public static final int AD_NETWORK_JUMPTAP_ID=2;
	public static final int AD_NETWORK_SMAATO_ID=3;
	public static final int AD_NETWORK_ADFONIC_ID=4;
	
	
	public static final int AD_NETWORK_INMOBI_ID=5;
	public static final int AD_NETWORK_ZESTADZ_ID=6;
	public static final int AD_NETWORK_CUSTOM_ID=7;
	
	public static final int AD_NETWORK_AMAZON_ID=8;
	
	public LansaTixNetworkVar()
	{
		
	}
		
}
