package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLng (the maps library is not served here): a position in degrees.
 */
public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** As the maps library writes it: "lat/lng: (51.5,-0.12)". */
	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
