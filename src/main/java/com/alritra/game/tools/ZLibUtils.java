/*
 * Inflates a zlib byte array in 1 KB steps into an output buffer that starts at twice the input
 * size.
 */
package com.alritra.game.tools;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * zlib inflate of the server's message bodies.
 */
public class ZLibUtils {
	public static byte[] decompress(byte[] data) {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
		byte[] buf = new byte[1024];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// A step that yields zero bytes while needing more input or a dictionary can make
				// no progress. The loop stops and keeps what was inflated so far, for example when
				// the data is truncated.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buf, 0, n);
			}
		} catch (DataFormatException e) {
			e.printStackTrace();
			// Bytes that are not valid zlib come back unchanged instead of raising an error.
			return data;
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}
}
