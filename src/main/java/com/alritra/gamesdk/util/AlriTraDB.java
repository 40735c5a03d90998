/*
 * Keeps one SQLite handle per database path. getDB rebuilds the singleton whenever
 * AlriTra.DATABASE_PATH differs from the path it was opened with, so a path change switches files
 * on the next call. A null path or a failed open leaves the handle null, which isDBOK reports.
 * Callers check isDBOK before getAll, save or delete.
 */
package com.alritra.gamesdk.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alritra.gamesdk.api.AlriTra;

import java.util.ArrayList;

/** The stored accounts (user name, password), newest first, in the file AlriTra.DATABASE_PATH. */
public class AlriTraDB {
	private static AlriTraDB db = null;
	private SQLiteDatabase sql = null;
	private String path = null;

	public static synchronized AlriTraDB getDB() {
		if (db == null || db.path == null || !db.path.equals(AlriTra.DATABASE_PATH)) {
			db = new AlriTraDB();
		}
		return db;
	}

	private AlriTraDB() {
		path = AlriTra.DATABASE_PATH;
		if (path == null) {
			return;
		}
		try {
			sql = SQLiteDatabase.openOrCreateDatabase(path, null);
			sql.execSQL("CREATE TABLE IF NOT EXISTS user (name TEXT PRIMARY KEY, password TEXT, time INTEGER)");
		} catch (Exception e) {
			e.printStackTrace();
			sql = null;
		}
	}

	public boolean isDBOK() {
		return sql != null;
	}

	/** Each row is {name, password}. */
	public ArrayList<String[]> getAll() {
		ArrayList<String[]> list = new ArrayList<String[]>();
		// Newest first by the time column that save writes.
		Cursor c = sql.rawQuery("SELECT name, password FROM user ORDER BY time DESC", null);
		while (c.moveToNext()) {
			list.add(new String[]{c.getString(0), c.getString(1)});
		}
		c.close();
		return list;
	}

	/** Stores the account as the newest one. */
	public void save(String name, String password) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		v.put("password", password);
		v.put("time", System.nanoTime());
		// name is the primary key, so saving a known name replaces its row with the new password
		// and a newer time, which moves it to the top.
		sql.insertWithOnConflict("user", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void delete() {
		sql.delete("user", null, null);
	}
}
