package com.elvitor.connectiontrackerpro;

public final class BuildConfig {

	/** Contains a boolean indicating Debug Mode is on/off **/
	public static final boolean DEBUG = false;
}
