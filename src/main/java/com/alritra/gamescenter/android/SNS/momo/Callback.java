/*
 * Single-method listener that receives a value of type T.
 */
package com.alritra.gamescenter.android.SNS.momo;

public interface Callback<T> {
    public void callback(T t);
}
