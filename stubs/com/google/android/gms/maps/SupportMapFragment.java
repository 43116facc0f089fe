package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Play services' SupportMapFragment, whose renderer needs the Play services
 * app. Its view is a plain surface on which the map's info window is shown.
 */
public class SupportMapFragment extends Fragment {
	private FrameLayout surface;
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		surface = new FrameLayout(inflater.getContext());
		surface.setBackgroundColor(Color.rgb(170, 211, 223));
		return surface;
	}

	public final GoogleMap getMap() {
		if (map == null && surface != null) {
			map = new GoogleMap(surface);
		}
		return map;
	}
}
