package com.garvotor.insdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/************************************
 * Database SQLite wrapper.
 * 
 ************************************/
final class LocalSettingDbHelper extends SQLiteOpenHelper {

    /**
     * Supplies the table SQL run on each open.
     */
    final LocalSettingManager owner;

    /**
     * 实例化db
     * @param owner the owner
     * @param context the context
     * @param name the name
     * @param version the version
     */
    LocalSettingDbHelper(LocalSettingManager owner,
            Context context, String name, int version) {
        super(context, name, null, version);
        this.owner = owner;
    }

    /**
     * Left empty because the table is created in onOpen, which also runs on the first open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * "if not exists" lets this run on every open without failing once the table exists.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        /** Create a table if no exist when open */
        db.execSQL(owner.createTableSql);
    }

    /**
     * No migration steps. The schema has only version 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
