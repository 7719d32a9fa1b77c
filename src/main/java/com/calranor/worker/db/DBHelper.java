/*
 * Opens or creates the app's SQLite file through SQLiteOpenHelper and defines two city tables,
 * recentcity and usercity, with the same name, pinyin and date columns, where usercity adds a
 * userId.
 */
package com.calranor.worker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {


    public DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.e("info", "create table");
        // IF NOT EXISTS lets this run on a file that already holds these tables, such as one
        // copied in beforehand, without failing.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS recentcity (_ID integer primary key autoincrement, name TEXT,pinyin TEXT ,date INTEGER)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS usercity (_ID integer primary key autoincrement,userId TEXT, name TEXT,pinyin TEXT ,date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS recentcity (_ID integer primary key autoincrement, name TEXT,pinyin TEXT ,date INTEGER)");
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS usercity (_ID integer primary key autoincrement,userId TEXT, name TEXT,pinyin TEXT ,date INTEGER)");
            // The statements above and onCreate all use IF NOT EXISTS, so an upgrade keeps
            // existing rows and only adds tables that are missing.
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
        }
    }
}
