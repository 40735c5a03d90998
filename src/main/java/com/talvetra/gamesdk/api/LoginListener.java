package com.talvetra.gamesdk.api;

import com.talvetra.gamesdk.bean.MDKPersional;

/**
 * Result of MDKMomo.login / loginWithAuth, on the main thread. code is the new token.
 */
public interface LoginListener {

	void onSuccess(MDKPersional persional, String code);

	void onCancel();

	void onFail(Exception e);
}
