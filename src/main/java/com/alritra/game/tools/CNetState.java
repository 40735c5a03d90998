/*
 * Checks whether any network connection is present, and opens the system Wi-Fi settings screen
 * from the main activity.
 */
package com.alritra.game.tools;

import android.content.Intent;
import android.provider.Settings;

import com.alritra.game.main.CWndBridge;
import com.alritra.game.statistic.eClickStat;
import com.alritra.ssl.connect.ConnectionChangeReceiver;
import com.alritra.ssl.connect.NetConnectEnum;

public class CNetState {
	public CNetState() {

	}

	boolean checkNetState() {
		NetConnectEnum net = ConnectionChangeReceiver.getIns().getState();
		return net != NetConnectEnum.NoConnect;
	}

	public void NetSet() {
		// Records the Load_NetSet click before leaving for the settings screen.
		eClickStat.stat(eClickStat.Load_NetSet);
		CWndBridge.getins()
				.getMainActivity()
				.startActivity(
						new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
	
}
