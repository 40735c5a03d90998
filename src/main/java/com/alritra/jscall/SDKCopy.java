/*
 * File and stream helpers. The path-based readFile and writeFile throw IOException; the File
 * overloads wrap them and either return null or only print the stack trace on failure. readAll
 * gathers a stream into memory through copy.
 */
package com.alritra.jscall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes small text files (UTF-8).
 */
public class SDKCopy {

	public static String readFile(String path) throws IOException {
		File f = new File(path);
		// The buffer is sized by the file's length before reading, and the loop fills it until it
		// is full or the stream ends.
		byte[] data = new byte[(int) f.length()];
		FileInputStream in = new FileInputStream(f);
		try {
			int off = 0;
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				// -1 marks the end of the stream; stopping here keeps off within the buffer.
				if (n < 0) break;
				off += n;
			}
		} finally {
			in.close();
		}
		return new String(data, "UTF-8");
	}

	public static void writeFile(String path, String text) throws IOException {
		File f = new File(path);
		// Missing parent folders are made first; a bare file name has no parent and skips this
		// step.
		if (f.getParentFile() != null) f.getParentFile().mkdirs();
		// FileOutputStream truncates the file, so afterwards it holds only the new text.
		FileOutputStream out = new FileOutputStream(f);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/** Copies all of in to out, then closes in (out stays open). */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			int n;
			// read blocks until it has at least one byte or reaches the end (-1), so the > 0 test
			// copies everything.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
	}

	/** All of in as UTF-8 text; in is closed. */
	public static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toString("UTF-8");
	}

	/** As readFile(String); null when the file can't be read. */
	public static String readFile(File file) {
		try {
			return readFile(file.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** As writeFile(String, String); a failure is only logged. */
	public static void writeFile(File file, String text) {
		try {
			writeFile(file.getAbsolutePath(), text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
