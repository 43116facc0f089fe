/*
 * Opens the default shared preferences for an activity and keeps one editor on them for callers to
 * read and write through.
 */
package com.sollerel.librarymanager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefManager {
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;

	public PrefManager(Activity activity) {
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		editor = prefs.edit();
	}
}
