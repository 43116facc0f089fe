package com.jumptap.adtag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jumptap.adtag.utils.JtException;

/**
 * Stand-in for JumpTap's JtAdView. There is no ad server here, so every refresh finds no ad, on
 * the main thread.
 */
public class JtAdView extends FrameLayout {
	private JtAdViewListener listener;
	private int adId = 0;

	public JtAdView(Context context, JtAdWidgetSettings settings) throws JtException {
		super(context);
	}

	public void setAdViewListener(JtAdViewListener listener) {
		this.listener = listener;
	}

	public void refreshAd() {
		final int requestedAdId = ++adId;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onNoAdFound(JtAdView.this, requestedAdId);
				}
			}
		});
	}
}
