package com.mini.media;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's licence library. Its licence server can't be had, so the check always
 * refuses: it stores a state other than MediaLibVar.gPMLdd() under MediaPrefVar.PREF_MED_STT and
 * answers the listener with an error.
 */
public class MediaManager {
	private final SharedPreferences prefs;
	private MediaManagerListener listener;

	public MediaManager(Activity activity, String appTag, LinearLayout slot) {
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public void setMediaManagerListener(MediaManagerListener listener) {
		this.listener = listener;
	}

	public void loadMediaCheck() {
		prefs.edit().putInt(MediaPrefVar.PREF_MED_STT, MediaLibVar.REFUSED).commit();
		if (listener != null) {
			listener.mddSttErr();
		}
	}

	public void mMediaCheckOnDestroy() {
		listener = null;
	}
}
