/*
 * Checks each finished download against its expected MD5; when the verified count meets a positive
 * expected total, unpacking starts on a new thread, and a mismatch requests the URL again.
 */
package com.garvotor.insdk;

import com.garvotor.insdk.matrix.Matrix;

public final class DownloadCompleteListener implements DownloadCallback {
    @Override
    public void onDownloaded(String url) {
        if (Matrix.chkMD5(url, (String) Matrix.mDownMD5s.get(url))) {
            Matrix.mDownDone++;
            if (Matrix.mDownTotal > 0 && Matrix.mDownDone == Matrix.mDownTotal) {
                new UnzipThread(this, "upZipFile").start();
            }
            return;
        }
        // Needs a retry count already stored for this URL; it is raised by one before the new
        // request.
        Matrix.mDownRetry.put(url, Integer.valueOf(((Integer) Matrix.mDownRetry.get(url)).intValue() + 1));
        Matrix.down(url);
    }

}
