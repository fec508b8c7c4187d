package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap (the maps library and its tile service are not served
 * here). It keeps the markers and the camera and shows them as plain text on the view of its
 * SupportMapFragment; a tap on that view reports the position under the finger to the click
 * listener, projected linearly around the camera centre (256 dp for 360 degrees at zoom 0, as
 * in the maps library).
 */
public final class GoogleMap {

	/** Called with the position of a tap on the map. */
	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private LatLng target = new LatLng(0, 0);
	private float zoom = 2;
	private OnMapClickListener clickListener;
	private TextView view;

	GoogleMap() {
	}

	public void clear() {
		markers.clear();
		show();
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
		show();
	}

	public void moveCamera(CameraUpdate update) {
		target = update.target;
		zoom = update.zoom;
		show();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	void setView(TextView view) {
		this.view = view;
		show();
	}

	/** A tap at x, y (pixels in the view). */
	void tap(float x, float y) {
		if (clickListener == null || view == null) {
			return;
		}
		float density = view.getResources().getDisplayMetrics().density;
		double degreesPerPixel = 360 / (256 * density * Math.pow(2, zoom));
		double latitude = target.latitude - (y - view.getHeight() / 2f) * degreesPerPixel;
		double longitude = target.longitude + (x - view.getWidth() / 2f) * degreesPerPixel;
		clickListener.onMapClick(new LatLng(Math.max(-85, Math.min(85, latitude)), longitude));
	}

	private void show() {
		if (view == null) {
			return;
		}
		StringBuilder text = new StringBuilder("Map centre " + target.latitude + ", " + target.longitude
				+ " (zoom " + zoom + ")");
		for (MarkerOptions marker : markers) {
			text.append("\n\u2022 ").append(marker.getTitle()).append(": ").append(marker.getPosition().latitude)
					.append(", ").append(marker.getPosition().longitude);
		}
		view.setText(text);
	}
}
