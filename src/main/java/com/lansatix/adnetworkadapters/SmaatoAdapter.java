/*
 * Wraps a Smaato BannerView so it can serve as an AdAdapter. The constructor builds and configures
 * the banner with the publisher and adspace ids from AdNetworkInfo, then registers this object as
 * both ad listener and banner-state listener. requestAd starts an asynchronous load, and the
 * result comes back through onReceiveAd or onFailedToReceiveAd, which set the inherited adState to
 * failed or returned.
 */
package com.lansatix.adnetworkadapters;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lansatix.AdNetworkInfo;
import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;

public class SmaatoAdapter extends AdAdapter implements AdListenerInterface, BannerStateListener {

	public BannerView adView = null;

	@Override
	public View getAdview() {
		return adView;
	}

	@SuppressWarnings("deprecation")
	public SmaatoAdapter(Activity context, AdNetworkInfo adnetwork_info) {
		super();
		adNetworkInfo = adnetwork_info;

		adView = new BannerView(context);

		// Set Default Background
		adView.setBackgroundColor(Color.argb(0, 0, 0, 0));

		// Full parent width, with height taken from the banner's content.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		adView.setLayoutParams(lp);

		adView.setGravity(Gravity.CENTER);
		adView.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		adView.setHorizontalGravity(Gravity.CENTER);

		// The two listener registrations route load results and landing-page events back into this
		// adapter, which is how adState gets updated.
		adView.addAdListener(this);
		adView.setBannerStateListener(this);
		// The ids come from adNetworkInfo, so the field must hold the info passed in before this
		// point; a null info or null smaatoSettingsInfo throws here.
		adView.getAdSettings().setPublisherId(adNetworkInfo.smaatoSettingsInfo.publisherId);
		adView.getAdSettings().setAdspaceId(adNetworkInfo.smaatoSettingsInfo.adspaceId);

		// With auto-reload off, a new banner loads only when requestAd is called.
		adView.setAutoReloadEnabled(false);
		adView.setLocationUpdateEnabled(false);
		adView.notifyOnResume();
	}

	@Override
	public String getAdapterName() {
		return "SMAATO ADAPTER";
	}

	@Override
	public void requestAd(int lansaTixSlotLinearLayoutWidth, int lansaTixSlotLinearLayoutHeight) {
		// The width and height arguments are not used; the outcome arrives later through the
		// listener callbacks, not as a return value.
		adView.asyncLoadNewBanner();
		Log.i("Smaato-requestAd()", "=======");

	}

	@Override
	public void onWillOpenLandingPage(BannerView bannerView) {

	}

	@Override
	public void onWillCloseLandingPage(BannerView bannerView) {

	}

	public void onFailedToReceiveAd(AdDownloader sender, ErrorCode errorCode) {
		adState = adStateFailed;
		Log.i("SmaatoAdapter-onFailedToReceiveAd()", "=======");

	}

	@Override
	public void onReceiveAd(AdDownloaderInterface sender,
			ReceivedBannerInterface newAd) {
		newAd.getErrorCode().equals(ErrorCode.NO_ERROR);

		// Only these five codes mark the ad as failed; any other code, NO_ERROR included, falls to
		// the else branch and counts as returned.
		if (newAd.getErrorCode().equals(ErrorCode.GENERAL_ERROR)
				|| newAd.getErrorCode().equals(ErrorCode.NO_AD_AVAILABLE)
				|| newAd.getErrorCode().equals(ErrorCode.NO_CONNECTION_ERROR)
				|| newAd.getErrorCode().equals(ErrorCode.PARSING_ERROR)
				|| newAd.getErrorCode().equals(
						ErrorCode.UNKNOWN_PUBLISHER_OR_ADSPACE_ID)) {

			adState = adStateFailed;
			Log.i("SmaatoAdapter-onFailedAd()" + newAd.getErrorCode(), "==========");


		} else {

			adState = adStateReturned;
			Log.i("SmaatoAdapter-onReturnedAd()", "=======");

		}
	}

}
