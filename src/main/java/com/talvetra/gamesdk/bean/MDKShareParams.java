/*
 * Carries the inputs for one share request. The type is fixed at construction, while the text,
 * image URI, target id, location, callback scheme and callback id are set afterwards through
 * setters. Each of those stays null until it is set.
 */
package com.talvetra.gamesdk.bean;

import android.net.Uri;

public class MDKShareParams {

	/**
	 * Meant to be TYPE_FEED, TYPE_FRIEND or TYPE_MOMO, but the constructor stores whatever int it
	 * receives without checking it.
	 */
	private final int type;

	public MDKShareParams(int type) {
		super();
		this.type = type;
	}

	private String text;
	private Uri imageUri;
	private String targetId;
	private MDKLocation location;
	private String callbackScheme;
	private String callbackId;
	
	public static final int TYPE_FEED = 1;
	public static final int TYPE_FRIEND = 2;
	public static final int TYPE_MOMO = 3;

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Uri getImageUri() {
		return imageUri;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public MDKLocation getLocation() {
		return location;
	}

	public void setLocation(MDKLocation location) {
		this.location = location;
	}

	public String getCallbackScheme() {
		return callbackScheme;
	}

	public void setCallbackScheme(String callbackScheme) {
		this.callbackScheme = callbackScheme;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}
}
