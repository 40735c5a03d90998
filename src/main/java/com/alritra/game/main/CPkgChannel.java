/*
 * Tells whether a client id belongs to a channel by looking for its client name in the list stored
 * under that channel key.
 */
package com.alritra.game.main;

import java.util.HashMap;
import java.util.List;

/**
 * The asset channelCfg.json: for each channel key (e.g. "c360") the client names that use it,
 * a client name being the part of the client id after its last '_'.
 */
public class CPkgChannel {
	HashMap<String, List<String>> channels = new HashMap<String, List<String>>();

	public boolean isChosedChannel(String clientId, String key) {
		List<String> clients = channels == null ? null : channels.get(key);
		if (clientId == null || clients == null) {
			return false;
		}
		// lastIndexOf gives -1 when there is no '_', so the whole id is used. For example,
		// "Android_1_c360" checks "c360".
		return clients.contains(clientId.substring(clientId.lastIndexOf('_') + 1));
	}
}
