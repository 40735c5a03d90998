package com.estore.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the closed China Telecom estore pay screen: billing answers RESULT_CANCELED
 * (unpaid) unless a test sets paid.
 */
public class CTEStoreSDKActivity extends Activity {
	public static boolean paid = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No pay screen is shown: the result is set and the activity closes at once.
		setResult(paid ? RESULT_OK : RESULT_CANCELED, getIntent());
		finish();
	}
}
