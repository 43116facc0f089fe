package com.sollerel.librarymanager.applibvar;

/**
 * Tags by which the library's managers know each app.
 */
public class AppLibVar {
	public static final String Ctp = "ctp";
}
