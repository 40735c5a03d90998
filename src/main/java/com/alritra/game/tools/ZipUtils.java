/*
 * Writes each file as one entry named by its bare file name, so two files with the same name in
 * different folders collide and putNextEntry throws ZipException.
 */
package com.alritra.game.tools;

import com.alritra.jscall.SDKCopy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into one zip, each under its own name.
 */
public class ZipUtils {
	public static void zipFiles(Collection<File> files, File zipFile) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			for (File f : files) {
				out.putNextEntry(new ZipEntry(f.getName()));
				SDKCopy.copy(new FileInputStream(f), out);
				out.closeEntry();
			}
		} finally {
			// Closing in finally writes the zip's central directory and releases the file even
			// when a copy throws.
			out.close();
		}
	}
}
