/*
 * Picks the newest last-known fix across the enabled providers and passes its coordinates to
 * AlriTraFriend.reportLBS with the facade's lbs callback. Without a callback nothing is reported.
 * With no fix, including when permission is missing, the callback gets onFailure with code -1.
 */
package com.alritra.gamesdk.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alritra.gamesdk.api.AlriTra;

/** Finds the last known location and reports it to the SDK server; the answer goes to AlriTra.lbsCallback. */
public class AlriTraLocation {
	public static void getLocation(Activity act) {
		Location loc = null;
		try {
			LocationManager lm = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
			for (String p : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(p);
				// A later fix time wins; for example, a fix at 2000 ms replaces one at 1000 ms.
				if (l != null && (loc == null || l.getTime() > loc.getTime())) {
					loc = l;
				}
			}
		} catch (SecurityException e) {
			// no location permission
		}
		if (AlriTra.lbsCallback == null) {
			return;
		}
		if (loc == null) {
			AlriTra.lbsCallback.onFailure(-1, "no location");
		} else {
			com.alritra.gamesdk.activity.AlriTraFriend.reportLBS(loc.getLatitude(), loc.getLongitude(), AlriTra.lbsCallback);
		}
	}
}
