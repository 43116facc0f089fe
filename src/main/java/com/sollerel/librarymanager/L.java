/*
 * Logs the given message as the tag of an info entry, with a fixed separator as the text.
 */
package com.sollerel.librarymanager;

import android.util.Log;

public class L
{
	public static void log(String getmsg) {
		Log.i(getmsg, "===========");
	}

}
