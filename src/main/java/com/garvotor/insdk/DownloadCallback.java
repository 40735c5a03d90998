/*
 * Callback given the URL of a resource once its download has finished.
 */
package com.garvotor.insdk;

public interface DownloadCallback {

    void onDownloaded(String url);

}
