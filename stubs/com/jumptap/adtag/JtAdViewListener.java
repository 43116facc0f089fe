package com.jumptap.adtag;

/**
 * Stand-in for JumpTap's JtAdViewListener.
 */
public interface JtAdViewListener {
	void onFocusChange(JtAdView adView, int adId, boolean hasFocus);

	void onNewAd(JtAdView adView, int adId, String html);

	/**
	 * This is the only callback the stub JtAdView makes, once per refresh.
	 */
	void onNoAdFound(JtAdView adView, int adId);

	void onAdError(JtAdView adView, int adId, int errorCode);

	void onBannerClicked(JtAdView adView, int adId);

	void onBeginAdInteraction(JtAdView adView, int adId);

	void onEndAdInteraction(JtAdView adView, int adId);

	void onExpand(JtAdView adView, int adId);

	void onContract(JtAdView adView, int adId);

	void onHide(JtAdView adView, int adId);

	void onInterstitialDismissed(JtAdView adView, int adId);

	void onLaunchActivity(JtAdView adView, int adId);

	void onReturnFromActivity(JtAdView adView, int adId);
}
