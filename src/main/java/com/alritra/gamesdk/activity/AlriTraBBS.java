package com.alritra.gamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alritra.gamesdk.api.AlriTra;
import com.alritra.gamesdk.util.Http;
import com.alritra.gamesdk.view.ddzService.DdzServiceTabsView;

/** The forum and customer-service screen: a page in a web view; going back tells the forum listener. */
public class AlriTraBBS extends AlriTraActivity {

	/** The SDK server's forum page for the logged-in user. */
	static String forumUrl() {
		Bundle parameters = new Bundle();
		parameters.putString("userId", String.valueOf(AlriTra.getUid()));
		parameters.putString("authorCode", AlriTra.getAuthCode());
		return AlriTra.SERVER + "open/v1/bbs?" + Http.encodeUrl(parameters);
	}

	public AlriTraBBS(Activity act, String url) {
		super(act);
		act.setContentView(new DdzServiceTabsView(act, url, new View.OnClickListener() {
			public void onClick(View v) {
				onBack();
			}
		}));
	}

	@Override
	public void onBack() {
		super.onBack();
		if (AlriTra.getShowForumListener() != null) {
			AlriTra.getShowForumListener().onBack();
		}
	}
}
