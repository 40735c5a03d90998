/*
 * Resolves a picture Uri to a file path according to its kind. A file Uri gives its path directly,
 * a document Uri from the media or downloads provider is mapped to a content Uri and queried, any
 * other document Uri gives "", and every remaining Uri is queried as it is. queryData reads the
 * DATA column of the first row and closes the cursor in every case.
 */
package com.alritra.framework.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path of a picked picture's Uri (file, media or, from API 19, document Uris); ""
 * when it can't be found.
 */
public class PicUriUtil {

	public static String getPath(Context ctx, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// The check comes first because getDocumentId needs a document Uri.
		if (DocumentsContract.isDocumentUri(ctx, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String authority = uri.getAuthority();
			if ("com.android.providers.media.documents".equals(authority)) {
				// "image:42" -> row 42 of the media images
				String id = docId.substring(docId.indexOf(':') + 1);
				return queryData(ctx, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media._ID + "=?", new String[] { id });
			}
			if ("com.android.providers.downloads.documents".equals(authority)) {
				// The downloads document id is parsed as a number and appended as the row id of
				// the public downloads Uri.
				Uri u = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
				return queryData(ctx, u, null, null);
			}
			return "";
		}
		return queryData(ctx, uri, null, null);
	}

	private static String queryData(Context ctx, Uri uri, String sel, String[] args) {
		String column = MediaStore.Images.Media.DATA;
		Cursor c = ctx.getContentResolver().query(uri, new String[] { column }, sel, args, null);
		if (c == null) {
			return "";
		}
		try {
			return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(column)) : "";
		} finally {
			c.close();
		}
	}
}
