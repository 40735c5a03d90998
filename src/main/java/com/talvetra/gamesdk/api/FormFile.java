package com.talvetra.gamesdk.api;

import java.io.File;

/**
 * A file sent as one part of a multipart POST.
 */
public class FormFile {

	private final String filename;
	private final File file;
	private final String parameterName;

	public FormFile(String filename, File file, String parameterName) {
		this.filename = filename;
		this.file = file;
		this.parameterName = parameterName;
	}

	public String getFilename() {
		return filename;
	}

	public File getFile() {
		return file;
	}

	public String getParameterName() {
		return parameterName;
	}
}
