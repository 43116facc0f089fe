/*
 * Starts ConnectionTrackerProService after the device boots, unless the auto-start preference is
 * switched off. Before the start, it sets the service-loop and notification preference flags to
 * true.
 */
package com.elvitor.connectiontrackerpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConnectionTrackerProBroadcastReceiver extends
		BroadcastReceiver {

	// Prefs
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Init App Prefs
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();

		// Start the service on boot if auto start is enabled
		if (intent.getAction().equalsIgnoreCase(
				"android.intent.action.BOOT_COMPLETED")
				&& prefs.getBoolean(
						PrefVar.PREF_BOOLEAN_AUTO_START_ON_BOOT, true)) {
			
			// The auto-start check defaults to true, so a device that never saved that preference
			// still starts the service. Both flags are committed before startService, so they are
			// already stored when the service starts.
			editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_START_SERVICE_LOOP, true);
			editor.commit();
			editor.putBoolean(PrefVar.PREF_BOOLEAN_CAN_SHOW_NOTIFICATION, true);
			editor.commit();
			Intent startIntent = new Intent(context, ConnectionTrackerProService.class);
			context.startService(startIntent);

		}

	}
}
