package com.talvetra.gamesdk.bean;

/**
 * A position; corrected means the coordinates are already shifted to the map's system.
 */
public class MDKLocation {

	private final double latitude;
	private final double longitude;
	private final float accuracy;
	private boolean corrected;

	public MDKLocation(double latitude, double longitude, float accuracy) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.accuracy = accuracy;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getAccuracy() {
		return accuracy;
	}

	public boolean isCorrected() {
		return corrected;
	}

	public void setCorrected(boolean corrected) {
		this.corrected = corrected;
	}

	@Override
	public String toString() {
		return "MDKLocation [lat=" + latitude + ", lng=" + longitude + ", acc=" + accuracy + ", corrected="
				+ corrected + "]";
	}
}
