/*
 * Shows a custom network by loading its configured URL in a WebView that has JavaScript enabled.
 */
package com.lansatix.adnetworkadapters;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.lansatix.AdNetworkInfo;

public class CustomAdapter extends AdAdapter
{
	private WebView adView;
	
	public CustomAdapter(Activity activity,AdNetworkInfo adNetworkInfo)
	{
		this.adNetworkInfo=adNetworkInfo;
		
		adView=new WebView(activity);
		adView.getSettings().setJavaScriptEnabled(true);
		
	}

	@Override
	public String getAdapterName()
	{
		return "CUSTOM ADAPTER";
		
	}
	
	@Override
    public View getAdview()
	{
		return adView;
		
	}

	@Override
	public void requestAd(int lansaTixSlotLinearLayoutWidth,int lansaTixSlotLinearLayoutHeight) 
	{
		// A null or empty URL marks the adapter failed. Otherwise it is marked returned as soon as
		// loading starts, without waiting for the page to finish.
		if(adNetworkInfo.customAdNetworkUrl!=null)
		{
			if(!adNetworkInfo.customAdNetworkUrl.equals(""))
			{
				adView.loadUrl(adNetworkInfo.customAdNetworkUrl);
				adState=adStateReturned;
				
				
			}
			else
			{
				adState=adStateFailed;
				
			}
		}
		else
		{
			adState=adStateFailed;
			
		}
		
	}
	
}
