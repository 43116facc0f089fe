package com.smaato.soma;

/**
 * Stand-in for Smaato's BannerStateListener.
 */
public interface BannerStateListener {
	/**
	 * The BannerView here never calls it.
	 */
	void onWillOpenLandingPage(BannerView bannerView);

	void onWillCloseLandingPage(BannerView bannerView);
}
