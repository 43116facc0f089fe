/*
 * Adds nothing to AdAdapter, so requestAd does nothing and getAdview returns null.
 */
package com.lansatix.adnetworkadapters;

public class MillennialAdapterNew extends AdAdapter
{
	
}
