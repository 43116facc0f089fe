/*
 * Builds a JumpTap ad view from the parsed publisher id and registers itself as that view's
 * listener. requestAd asks the view to refresh. onNewAd marks the inherited adState returned,
 * while onNoAdFound and onAdError mark it failed. The other callbacks do nothing.
 */
package com.lansatix.adnetworkadapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.jumptap.adtag.JtAdView;
import com.jumptap.adtag.JtAdViewListener;
import com.jumptap.adtag.JtAdWidgetSettings;
import com.jumptap.adtag.JtAdWidgetSettingsFactory;
import com.jumptap.adtag.utils.JtException;
import com.lansatix.AdNetworkInfo;

public class JumpTapAdapter extends AdAdapter implements JtAdViewListener
{
	public JtAdView adView;
	
	public JumpTapAdapter(Activity activity,AdNetworkInfo adNetworkInfo)
	{
		this.adNetworkInfo=adNetworkInfo;
		
		JtAdWidgetSettings settings=JtAdWidgetSettingsFactory.createWidgetSettings();
	
        // Only the publisher id from the parsed JumpTap settings is applied; the spot and site ids
        // are not passed here.
        settings.setPublisherId(adNetworkInfo.jumpTapSettingsInfo.publisherId);
        
        settings.setRefreshPeriod(60000);
        settings.setShouldSendLocation(false);
        
        try 
        {
			adView=new JtAdView(activity,settings);
			adView.setAdViewListener(this);
			
		} 
        catch (JtException e) 
        {
			e.printStackTrace();
			// Without a view there is no ad: the mediation rolls past this network.
			adState=adStateFailed;
		}

		
	}
	
	@Override
	public String getAdapterName()
	{
		return "JUMPTAP ADAPTER";
		
	}

	@Override
    public View getAdview()
	{
		return adView;
		
	}

	
	@Override
	public void requestAd(int lansaTixSlotLinearLayoutWidth,int lansaTixSlotLinearLayoutHeight) 
	{
		// adView stays null when the constructor caught a JtException. In that case nothing is
		// requested, adState stays failed, and getAdview returns null.
		if(adView!=null)
		{
			adView.refreshAd();
		}
		
		Log.i("JumpTapAdapter-requestAd()", "=========");
	}
	
	
	//--------------------------------------------------------------------------------
	@Override
	public void onBannerClicked(JtAdView arg0, int arg1) 
	{
		
		
	}

	@Override
	public void onBeginAdInteraction(JtAdView arg0, int arg1) 
	{
		
		
	}

	@Override
	public void onContract(JtAdView arg0, int arg1) 
	{
		
		
	}

	@Override
	public void onEndAdInteraction(JtAdView arg0, int arg1) 
	{
		
		
	}

	@Override
	public void onExpand(JtAdView arg0, int arg1) 
	{
		
		
	}

	@Override
	public void onFocusChange(JtAdView arg0, int arg1, boolean arg2) 
	{
		
		
	}

	@Override
	public void onHide(JtAdView arg0, int arg1) 
	{
		
		
	}

	@Override
	public void onInterstitialDismissed(JtAdView arg0, int arg1) 
	{
		
		
	}

	@Override
	public void onLaunchActivity(JtAdView arg0, int arg1) 
	{
		
		
	}

	@Override
	public void onNewAd(JtAdView arg0, int arg1,String arg2) 
	{
		adState=adStateReturned;
		
		Log.i("JumpTapAdapter-onNewAd()", "=========");
		
	}

	/**
	 * Each callback overwrites adState, so the latest outcome reported by the view decides what
	 * the mediation sees.
	 */
	@Override
	public void onNoAdFound(JtAdView arg0, int arg1) 
	{
		adState=adStateFailed;
		
		Log.i("JumpTapAdapter-onNoAdFound()", "=========");
		
	}

	@Override
	public void onReturnFromActivity(JtAdView arg0, int arg1) 
	{
		
		
	}
	
	@Override
	public void onAdError(JtAdView arg0, int errorCode, int arg2)
	{
		adState=adStateFailed;
		
		Log.i("JumpTapAdapter-onAdError()", "=========");
		
	}


	
	//-------------------------------------------------------------------------------------
}
