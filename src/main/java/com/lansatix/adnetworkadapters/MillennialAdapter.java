/*
 * Builds a Millennial banner view from the network's app id plus a fixed set of targeting values,
 * and registers itself as the view's listener. requestAd calls callForAd. MMAdReturned and
 * MMAdFailed set the inherited adState, and the other callbacks do nothing.
 */
package com.lansatix.adnetworkadapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lansatix.AdNetworkInfo;
import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

public class MillennialAdapter extends AdAdapter implements MMAdView.MMAdListener
{
	private MMAdView adView;
	
	public MillennialAdapter
    (
		Activity activity,AdNetworkInfo adNetworkInfo
    )
	{
		this.adNetworkInfo=adNetworkInfo;
		// The same targeting values are sent for every user and request. Hashtable rejects null
		// values, so vendor is given an empty string instead.
		Hashtable<String,String> params=new Hashtable<String,String>();	
		
		params.put("gender","male");
		params.put("age", "23");
		params.put("zip", "93323");
		params.put("keywords", "travel,video,buy,sell,book,gps,samsung,htc,apple,nexus,asus,acer,pc,tablet,iphone,ipad,ipod,manage,insurance");
		params.put("vendor", "");	
		
		
		
		adView=
				new MMAdView
					(
						activity,adNetworkInfo.addNetworkAppId,
						"MMBannerAdTop",
						-1,
						params
					);
		
		adView.setId(1897808289);
		adView.setListener(this);
        adView.setHorizontalScrollBarEnabled(false);
        adView.setVerticalScrollBarEnabled(false);
        
        Log.i("MILLENIAL ADAPTER-INITIALIZED", "=====");
        
        
        
	}
	
	@Override
	public String getAdapterName()
	{
		return "MILLENNIAL ADAPTER";
		
	}
	
	@Override
    public View getAdview()
	{
		return adView;
		
	}
	
	@Override
    public void requestAd(int lansaTixSlotLinearLayoutWidth,int lansaTixSlotLinearLayoutHeight)
    {
		if(adView!=null)
		{
			adView.callForAd();
			
			Log.i("MillennialAdapter-requestAds()", "===========");
			
		}
    }
	
	
	//-----------------------------------------------------------------------------------------------
	
	@Override 
	public void MMAdReturned(MMAdView adView)
	{
		// The listener reports the outcome after callForAd returns, so adState reflects the most
		// recent callback rather than the request call itself.
		adState=adStateReturned;
		
		Log.i("MillennialAdapter-MMAdReturned()", "===========");
		
	}

	@Override 
	public void MMAdFailed(MMAdView adView)
	{
		adState=adStateFailed;
		
		Log.i("MillennialAdapter-MMAdFailed()", "===========");
		
		
	}

	@Override 
	public void MMAdRequestIsCaching(MMAdView adview)
	{
		
		
	}

	@Override 
	public void MMAdCachingCompleted(MMAdView adview, boolean success)
	{
		
		
	}

	@Override 
	public void MMAdClickedToNewBrowser(MMAdView adview)
	{
		
		
	}

	@Override 
	public void MMAdClickedToOverlay(MMAdView adview)
	{
		
		
	}

	@Override 
	public void MMAdOverlayLaunched(MMAdView adview)
	{
		
		
	}
	
	

}
