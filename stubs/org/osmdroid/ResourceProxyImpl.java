package org.osmdroid;

import android.content.Context;

/**
 * Stand-in for the ResourceProxyImpl of osmdroid's sample app, which the library lacks: the
 * library's default resource proxy.
 */
public class ResourceProxyImpl extends DefaultResourceProxyImpl {
	public ResourceProxyImpl(Context context) {
		super(context);
	}
}
