package com.smaato.soma;

/**
 * Stand-in for Smaato's AdListenerInterface.
 */
public interface AdListenerInterface {
	void onReceiveAd(AdDownloaderInterface sender, ReceivedBannerInterface receivedBanner);
}
