/*
 * Keeps name/value text pairs in one SQLite table; open() must run first, and until it succeeds
 * the other calls return 0 or null. A static lock shared by every instance serialises updates,
 * inserts and close, while queries run without it.
 */
package com.garvotor.insdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;

import com.garvotor.insdk.utils.LogUtil;

/*****************************
 * SQLite操作类
 ******************************/
public final class LocalSettingManager {

    /**  lock*/
    private static final byte[] lock = new byte[0];

    /**  Database name*/
    private String dbName = "qhopensdk";
    /**  Table name*/
    private String tableName = "LocalSetting";
    /**  Log tag*/
    private String tagName = "qhopensdk.SqliteManager";
    /**  Database version*/
    private int dbVersion = 1;
    /**  ID*/
    private String idColumn = "_id";
    /**  Name*/
    private String nameColumn = "name";
    /**  Value*/
    private String valueColumn = "value";

    /**  Create table SQL*/
    String createTableSql = "create table if not exists " + tableName
            + "(" + idColumn + " integer primary key autoincrement,"
            + nameColumn + " text not null," + valueColumn + " text not null"
            + ");";

    /**  Database operator*/
    private SQLiteDatabase db;

    /**  Database helper*/
    private LocalSettingDbHelper dbHelper;

    /**
     * The field keeps its reference after closing, so open() must run again before further use.
     */
    public void close(){
        synchronized (lock) {
            if(null != db){
                db.close();
            }
        }
    }
    /** Constructor */
    public LocalSettingManager(Context context){
        // Field initialisers run before this body, so createTableSql is ready when the helper runs
        // it on open.
        dbHelper = new LocalSettingDbHelper(this, context, dbName, dbVersion);
    };

    /** Open database */
    public void open(){

        try{
            db = dbHelper.getWritableDatabase();
        }catch(SQLiteDiskIOException e){
            String log = tagName + " " + "LocalSettingManager open error: "
                    + e.toString();
            LogUtil.error();

            // Only disk I/O errors land here, turning later calls into no-ops; other SQLite errors
            // propagate to the caller.
            db = null;
        }
    }

    public long updateValue(String name,String value){

        if(db==null) return 0;

        long row = 0 ;
        synchronized (lock) {

            ContentValues values = new ContentValues();
            values.put(valueColumn, value);
            // Changes every row with this name and returns how many; 0 means none exists yet, so
            // the caller can use insertValue.
            row = db.update(tableName, values, nameColumn + " = ?", new String[]{name});
        }

        return row;
    }

    public long insertValue(String name, String value){

        if(db==null) return 0;

        long row = 0 ;
        synchronized (lock) {

            ContentValues values = new ContentValues();

            values.put(nameColumn, name);
            values.put(valueColumn, value);
            // Names are not unique in the schema, so inserting an existing name adds a second row;
            // insert returns the new row id or -1.
            row = db.insert(tableName, null, values);
        }

        return row;
    }


    public Cursor queryByName(String name){

        if(db==null) return null;

        // The caller must close the cursor; a null name becomes the literal string "null" through
        // String.valueOf.
        return db.rawQuery("select * from " + tableName + " where "
                + nameColumn + " = ?", new String[]{String.valueOf(name)});
    }
}
