/*
 * Base for Runnable tasks that, once run, hand one result to every registered Callback in
 * registration order and then report themselves finished.
 */
package com.alritra.http.pic;

import java.util.ArrayList;
import java.util.List;

/**
 * A runnable task that notifies its registered callbacks with a result.
 */
public abstract class CallbackTask<T> implements Runnable {
	protected List<Callback<T>> callbacks = null;
	boolean finish = false;

	public CallbackTask() {
		super();
		this.callbacks = new ArrayList<Callback<T>>();
	}

	public CallbackTask(Callback<T> callback) {
		this();
		this.addCallback(callback);
	}

	/**
	 * Register callbacks before the task is handed to an executor, because the list is read on the
	 * worker thread.
	 */
	public void addCallback(Callback<T> callback) {
		this.callbacks.add(callback);
	}

	/**
	 * do your callback.
	 * 
	 * @param result the object used for a callback work.
	 */
	protected void callBack(T result) {
		// This is set before the callbacks run, so isFinish already returns true inside them.
		finish = true;
		for (Callback<T> callback : callbacks) {
			callback.callback(result);
		}
	}
	
	public boolean isFinish(){
		return finish;
	}
	
	public abstract void run();
}
