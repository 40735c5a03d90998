/*
 * Keeps one button across calls and shows it over the game's current activity; all view work runs
 * on the UI thread. OpenCrossWnd rebuilds the button when it belongs to another activity, attaches
 * it to the content frame if it has no parent, and makes it visible. HideCrossWnd only hides it
 * and leaves it attached for the next open.
 */
package com.alritra.gamesdk.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alritra.R;
import com.alritra.gamesdk.api.AlriTra;

/** The SDK's floating window over the game: a small button at the top right that opens the forum. */
public class CFloatCrossWnd {
	private static CFloatCrossWnd ins = null;

	private Button wnd = null;

	public static CFloatCrossWnd getIns() {
		if (ins == null) {
			ins = new CFloatCrossWnd();
		}
		return ins;
	}

	public void OpenCrossWnd() {
		SDKLog.d("CFloatCrossWnd", "open");
		final Activity act = AlriTra.getAct();
		act.runOnUiThread(new Runnable() {
			public void run() {
				// A button whose context is an earlier activity is replaced, so it is never added
				// to another activity's window.
				if (wnd == null || wnd.getContext() != act) {
					wnd = new Button(act);
					wnd.setId(R.id.gamesdk_float_wnd);
					wnd.setText(R.string.gamesdk_float_wnd);
					wnd.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							AlriTra.showForum(AlriTra.getShowForumListener());
						}
					});
				}
				// Skipping a button that already has a parent means repeated opens never add it
				// twice.
				if (wnd.getParent() == null) {
					ViewGroup content = act.findViewById(android.R.id.content);
					content.addView(wnd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
				}
				wnd.setVisibility(View.VISIBLE);
			}
		});
	}

	public void HideCrossWnd() {
		SDKLog.d("CFloatCrossWnd", "hide");
		AlriTra.getAct().runOnUiThread(new Runnable() {
			public void run() {
				if (wnd != null) {
					wnd.setVisibility(View.GONE);
				}
			}
		});
	}
}
