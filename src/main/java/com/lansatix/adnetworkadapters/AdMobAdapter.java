/*
 * Wraps a Google Mobile Ads banner. The constructor sets the network's app id as ad unit id and
 * sets the given size, requestAd loads a fresh request, and the inner listener updates the
 * inherited adState when loading ends.
 */
package com.lansatix.adnetworkadapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lansatix.AdNetworkInfo;

public class AdMobAdapter extends AdAdapter
{
	public AdView adView;
	
	public AdMobAdapter(Activity activity,AdNetworkInfo adNetworkInfo,AdSize admobAdsize)
	{
		this.adNetworkInfo=adNetworkInfo;
		
		adView=new AdView(activity);
		adView.setAdUnitId(adNetworkInfo.addNetworkAppId);
		adView.setAdSize(admobAdsize);
		
		
		adView.setAdListener(new AdmobAdListener());
		
		
	}

	@Override
	public String getAdapterName()
	{
		return "ADMOB ADAPTER";
		
	}
	
	@Override
	public View getAdview()
	{
		return adView;
		
	}
	
	@Override
    public void requestAd(int lansaTixSlotLinearLayoutWidth,int lansaTixSlotLinearLayoutHeight)
    {
    	AdRequest adRequest=new AdRequest.Builder().build();
    	// loadAd returns before the ad arrives, and adState is set later by the listener
    	// callbacks. Right after this call adState still holds the previous outcome.
    	adView.loadAd(adRequest);
    	
    	Log.i("AdMobAdapter-requestAd()", "=======");
    	
  	
    }
	
	
   // ----------------------------------------------------------------------------
	//--ADMOB-LISTENER-CLASS
	public class AdmobAdListener extends AdListener
	{
		@Override
		public void onAdLoaded()
		{
			
			adState=adStateReturned;
			Log.i("AdMobAdapter-onReceiveAd()", "=======");
	    	
		}
		
		@Override 
	    public void onAdFailedToLoad(int errorCode)
		{
			 // Only a default branch exists, so every error code marks the adapter failed.
			 switch (errorCode)
			 {
		        default :
		        	adState=adStateFailed;
			        Log.i("AdMobAdapter-onFailedToReceiveAd()", "=======");
				    
		     }    
			
			
	    }
		
		@Override
	    public void onAdOpened()
		{
			
	    }
		
		@Override
		public void onAdClosed()
		{
			
	    } 
	    
		@Override 
	    public void onAdLeftApplication()
		{
			
	    }
		
	}
	
	
	
	//---------------------------------------------------------------------------
	
	
}
