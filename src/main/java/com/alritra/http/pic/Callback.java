/*
 * Single-method listener that receives a task's result of type T.
 */
package com.alritra.http.pic;

public interface Callback<T> {
	void callback(T result);
}
