/*
 * Encodes text or a file's bytes as Base64 without line breaks, logging the input and the result.
 */
package com.alritra.game.tools;

import android.util.Base64;

import com.alritra.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CBase64 {
	
	static String TAG =  CBase64.class.getSimpleName();
	
	public static String Base64( String data) {
		Log.d(TAG, data);
		// getBytes without a charset uses the platform default, so non-ASCII text is encoded from
		// that default's bytes.
		String base64 = Base64.encodeToString(data.getBytes(), android.util.Base64.NO_WRAP);
		Log.d(TAG, base64);
		
		return base64;
	}

	/**
	 * The result depends on the outcome. It is null when the file does not exist, a string holding
	 * one NUL character when opening or reading fails, and the encoded content otherwise.
	 */
	public static String convertToBase64(String filePath) {
		Log.i(TAG,"convert file:"+filePath);
		File binaryFile = new File(filePath);
        if (!binaryFile.exists())
            return null;

        //read binary file and save to byte array
        FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(binaryFile);
			byte[] data = new byte[(int)binaryFile.length()];
			try {
				inputStream.read(data);
				byte[] base64 = Base64.encode(data, Base64.NO_WRAP);
				Log.i(TAG,"RecorderWrapper::convertToBase64:"+base64.length+"  " + new String(base64));
				// The stream is closed here only after a successful read and encode.
				inputStream.close();
				return new String(base64);
			} catch (IOException e) {
				e.printStackTrace();
				Log.i(TAG,"RecorderWrapper::convertToBase64 IOException: read file error.");
			}		
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.i(TAG,"RecorderWrapper::convertToBase64 FileNotFoundException:create FileInputStream error.");
		}
        
        return "\0";
	}

}
