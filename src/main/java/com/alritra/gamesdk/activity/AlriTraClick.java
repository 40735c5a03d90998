package com.alritra.gamesdk.activity;

import android.view.View;

/** A screen's button: shows the screen's progress dialog, then runs its event. */
public class AlriTraClick implements View.OnClickListener {
	public interface clickListener {
		void onComplete(View v);
	}

	private final AlriTraActivity act;
	private clickListener event;

	public AlriTraClick(AlriTraActivity act) {
		this.act = act;
	}

	public void setEvent(clickListener event) {
		this.event = event;
	}

	@Override
	public void onClick(View v) {
		act.dialogShow();
		if (event != null) {
			event.onComplete(v);
		}
	}
}
