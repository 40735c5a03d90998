/*
 * Sends a friend request for one remote id through MDKOperate on a background thread, using the
 * BaseTask lifecycle. A progress dialog shows before the call when the context is an Activity and
 * is dismissed when the call returns. A short success toast then appears, while failures fall to
 * BaseTask's default error toast.
 */
package com.alritra.gamescenter.android.SNS.momo;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.talvetra.gamesdk.api.MDKOperate;
import com.talvetra.gamesdk.exception.MDKException;
import com.alritra.gamecenter.android.third.onShareOb;

public class ApplyFriendTask extends BaseTask<Object, Object, Object> {
	MProgressDialog dialog=null;
	String remoteId=null;
	onShareOb ob;
	public ApplyFriendTask(Context context,String remoteId,onShareOb ob) {
		super(context);
		
		this.remoteId=remoteId;
		this.ob=ob;
	}

	@Override
	protected void onPreTask() {
		 // A dialog needs an Activity window, so other contexts run without one and dialog stays
		 // null, which onTaskFinish checks.
		 if (getContext() instanceof Activity) {
             dialog =  new MProgressDialog(getContext(), this);
             dialog.show();
         }
	}

	@Override
	protected Object executeTask(Object... params) throws MDKException {
	        new MDKOperate().addFriend(remoteId); 
		return null;
	}

	@Override
	protected void onTaskFinish() {
		if (dialog != null) {
            dialog.dismiss();
        }
	}

	@Override
	protected void onTaskSuccess(Object result) {
		   Toast.makeText(getContext(), "申请发送添加成功", Toast.LENGTH_SHORT).show();
		
	}

}
