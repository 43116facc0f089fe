package com.sollerel.librarymanager.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Store and share intents behind ActivityF's menu.
 */
public class IntentManager {

	/**
	 * Opens the store page of the given package.
	 */
	public static void startGoProIntent(Activity activity, String packageName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	/**
	 * Opens the store's list of the publisher's apps.
	 */
	public static void listOtherDevAppsIntent(Activity activity, String devName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + devName)));
	}

	/**
	 * Lets the user send a text that names the app, followed by the given message and the app's
	 * store link.
	 */
	public static void startShareAppIntent(Activity activity, String appNameWithSpace, String message, String packageName) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, appNameWithSpace);
		shareIntent.putExtra(Intent.EXTRA_TEXT, ((appNameWithSpace + " " + message).trim() + " https://play.google.com/store/apps/details?id=" + packageName).trim());
		activity.startActivity(Intent.createChooser(shareIntent, "Share " + appNameWithSpace));
	}
}
