/*
 * Holds the log folder path under external storage and the separator used to join file names to
 * it.
 */
package com.elvitor.connectiontrackerpro;

import android.os.Environment;

public class FileManagerVar {

	
	
	public static String folderPath = Environment.getExternalStorageDirectory().getPath()+"/ConnectionTrackerPro";
	public static String fileSeperator = "/";

	
	
	
}
