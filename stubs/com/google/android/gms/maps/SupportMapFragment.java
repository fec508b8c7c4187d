package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Google Maps' SupportMapFragment (the maps library is not served here). Its view
 * is a plain text panel that lists the camera and the markers of its GoogleMap; a tap on it
 * reports the tapped position to the map's click listener.
 */
public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	/** The map of this fragment, at once (the old synchronous call of the maps library). */
	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new MapPanel(inflater.getContext(), map);
		view.setBackgroundColor(Color.rgb(200, 225, 200));
		view.setTextColor(Color.BLACK);
		view.setPadding(16, 16, 16, 16);
		map.setView(view);
		return view;
	}

	private static class MapPanel extends TextView {

		private final GoogleMap map;

		MapPanel(Context context, GoogleMap map) {
			super(context);
			this.map = map;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				map.tap(event.getX(), event.getY());
			}
			return true;
		}
	}
}
