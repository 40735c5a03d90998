/*
 * Runnable base whose subclass reports a value through callBack. That marks the task finished and
 * passes the value to every registered callback in the order they were added.
 */
package com.alritra.gamescenter.android.SNS.momo;

import java.util.ArrayList;
import java.util.List;

public abstract class CallbackTask<T> implements Runnable {
    protected List<Callback<T>> callbacks=null;
	boolean finish=false;
	public CallbackTask(){
		callbacks=new ArrayList<Callback<T>>();
	}
	public CallbackTask(Callback<T> callback){
		this();
		addCallback(callback);
	}
	public void addCallback(Callback<T> callback){
		this.callbacks.add(callback);
	}
     protected void callBack(T t){
    	 // The flag is set before the callbacks run, so a callback that checks isFinish already
    	 // sees true.
    	 finish=true;
    	 for (Callback<T> callback : callbacks) {
    		 callback.callback(t);
		}
     }
     public boolean isFinish(){
    	 return finish;
     }
}
