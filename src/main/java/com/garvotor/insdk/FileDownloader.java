/*
 * Fetches a URL over HttpURLConnection and copies the body into a file under a given directory,
 * but only when the checked volume has more than three times the reported content length free.
 * downloadFile returns the URL when the file is written and "-1" otherwise. Both fields are
 * overwritten by every call, so one instance should not be shared between threads.
 */
package com.garvotor.insdk;

import android.os.Environment;
import android.os.StatFs;

import com.garvotor.insdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class FileDownloader {

    private URL connectionUrl = null;
	private int contentLength = 0;
	
	public FileDownloader() {
		super();
	}

    /**
     * Creates the directory and file as needed, then copies the stream in 4 KB chunks; exceptions
     * are printed rather than thrown, and the File is still returned once it has been constructed.
     */
    private static File writeStreamToFile(String basePath, String filename, InputStream is) {
        Exception e;
        OutputStream outputStream = null;
        File file = null;
        try {
            File path = new File(basePath);
            if (!path.exists()) {
                path.mkdirs();
            }
            file = new File(basePath + File.separator + filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a second download replaces the
            // earlier content.
            OutputStream os = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int c = is.read(buffer);
                    if (c == -1) {
                        break;
                    }
                    os.write(buffer, 0, c);
                }
                os.flush();
                try {
                    os.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                outputStream = os;
            } catch (Exception e3) {
                e = e3;
                outputStream = os;
                e.printStackTrace();
                try {
                    outputStream.close();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
                return file;
            } catch (Throwable th) {
                outputStream = os;
                try {
                    outputStream.close();
                } catch (Exception e222) {
                    e222.printStackTrace();
                }
                throw th;
            }
        } catch (Exception e4) {
            e = e4;
            e.printStackTrace();
            try {
                outputStream.close();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            return file;
        }
        return file;
    }

    /**
     * The input stream is opened before the space check, so a network failure is caught and
     * reported as "-1" without touching the disk.
     */
    public String downloadFile(String url, String basePath, String filename) {
        long availableBlocks;
        String str = "-1";
        try {
            this.connectionUrl = new URL(url);
            HttpURLConnection con = (HttpURLConnection) this.connectionUrl.openConnection();
            this.contentLength = con.getContentLength();
            InputStream is = con.getInputStream();
            availableBlocks=0;
            long blockSize=0;
            String spaceinfo = "";
            // Free space is measured on external storage when it is mounted, otherwise on the
            // system root partition, not on basePath itself.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();  
                spaceinfo = "剩余空间:" + (availableBlocks * blockSize) / 1024 + "KB";
            } else {
                File path = Environment.getRootDirectory();
                StatFs stat = new StatFs(path.getPath());
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();  
                spaceinfo = "剩余空间:" + (availableBlocks * blockSize) / 1024 + "KB";
            }  
            LogUtil.debug();
            
            // The long cast keeps three times the length from overflowing int. Example: 4096-byte
            // blocks times 1000 free is 4,096,000 bytes against 3 × 1,500,000 = 4,500,000, so
            // nothing is written and "-1" is returned; an unknown length of -1 gives a bound of
            // -3, which always passes.
            boolean hasSpace = availableBlocks * blockSize > 3*(long)contentLength;
            if(hasSpace){
            	File writeResult = writeStreamToFile(basePath, filename, is);			
    			if(writeResult!=null){
    				str = url;
    			}
	        }
            is.close();
        } catch (Exception e) {
            e.toString();
            LogUtil.error();
            str = "-1";
        }
        return str;
    }

}
