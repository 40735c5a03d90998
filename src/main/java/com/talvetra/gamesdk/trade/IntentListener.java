package com.talvetra.gamesdk.trade;

import android.content.Intent;

/**
 * Result of asking for a pay screen.
 */
public interface IntentListener {

	void onSuccess(Intent intent);

	void onFial(Exception e);

	void onCancel();
}
