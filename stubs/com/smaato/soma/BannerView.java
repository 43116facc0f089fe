package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Smaato's BannerView. There is no ad server here, so every banner load is answered,
 * on the main thread, with NO_AD_AVAILABLE.
 */
public class BannerView extends RelativeLayout {
	private final AdSettings adSettings = new AdSettings();
	private final List<AdListenerInterface> adListeners = new ArrayList<AdListenerInterface>();
	private final AdDownloader adDownloader = new AdDownloader();

	public BannerView(Context context) {
		super(context);
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public void addAdListener(AdListenerInterface listener) {
		adListeners.add(listener);
	}

	/**
	 * The listener is ignored, so landing-page callbacks never arrive.
	 */
	public void setBannerStateListener(BannerStateListener listener) {
	}

	/**
	 * This is ignored, and nothing reloads by itself.
	 */
	public void setAutoReloadEnabled(boolean enabled) {
	}

	public void setLocationUpdateEnabled(boolean enabled) {
	}

	public void notifyOnResume() {
	}

	/**
	 * Answers each added listener with NO_AD_AVAILABLE instead of fetching a banner.
	 */
	public void asyncLoadNewBanner() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ReceivedBannerInterface noAd = new ReceivedBannerInterface() {
					public ErrorCode getErrorCode() {
						return ErrorCode.NO_AD_AVAILABLE;
					}
				};
				for (AdListenerInterface listener : adListeners) {
					listener.onReceiveAd(adDownloader, noAd);
				}
			}
		});
	}
}
