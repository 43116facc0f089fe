/*
 * Base adapter: subclasses supply a view and request ads, recording each outcome in adState, which
 * starts as returned. The base versions return a null view and request nothing.
 */
package com.lansatix.adnetworkadapters;

import android.view.View;

import com.lansatix.AdNetworkInfo;

public class AdAdapter 
{
	public AdNetworkInfo adNetworkInfo;

	public int adStateFailed=0;
	public int adStateReturned=1;
	public int adState=adStateReturned;
	
	public float adapterRollCount=0;
	public int adNetworkRequestTimerCount=0;
	
	public AdAdapter()
	{
		
	}
	
	public String getAdapterName()
	{
		return "AdAdapter";
		
	}
	
	public View getAdview()
	{
		return null;
		
	}
	
	public void requestAd(int lansaTixSlotLinearLayoutWidth,int lansaTixSlotLinearLayoutHeight)
	{
		//SUBCLASSES SHOULD OVERRIDE THIS METHOD
		
	}
	

}
