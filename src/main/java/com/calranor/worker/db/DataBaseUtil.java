/*
 * Manages the LanGong.db SQLite file. It checks whether the file exists and opens, copies a
 * bundled asset of the same name into the app's database directory, opens read or write handles
 * through DBHelper, and reads the huangli row for a given date. The open methods, closeDatabase
 * and getHuangLiData share the single db field, so the next closeDatabase closes whichever handle
 * was opened last. DATABASE_PATH is static and set by the constructor, so checkDataBase and
 * copyToDatabases depend on an instance having been built.
 */
package com.calranor.worker.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.calranor.worker.entity.HuangLiEntity;
import com.calranor.worker.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseUtil {
    public static String DBName = "LanGong.db";
    /**
     * Passed to DBHelper on each open; raising it makes SQLiteOpenHelper run onUpgrade on an
     * existing file with a lower version.
     */
    public static int DBVersion = 3;
    private SQLiteDatabase db;
    private Context context;
    /**
     * Filled by the constructor and shared by every instance; it ends with "/" so DBName can be
     * appended directly.
     */
    private static String DATABASE_PATH;

    public DataBaseUtil(Context context) {
        this.context = context;
        DATABASE_PATH = context.getDatabasePath(DBName).getParent() + "/";
    }

    public SQLiteDatabase openWriteDB() {
        DBHelper dbHelper = new DBHelper(context, DBName, DBVersion);
        // Each call builds a new helper and overwrites db with the handle it returns.
        db = dbHelper.getWritableDatabase();
        return db;
    }

    public SQLiteDatabase openReadDB() {
        DBHelper dbHelper = new DBHelper(context, DBName, DBVersion);
        db = dbHelper.getReadableDatabase();
        return db;
    }

    public void closeDatabase() {
        if (db != null) {
            db.close();
            // Resetting to null makes a second call a no-op.
            db = null;
        }
    }

    /**
     * 判断数据库是否存在
     *
     * @return false or true
     */
    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        boolean result = false;
        String myPath = DATABASE_PATH + DBName;
        File file = new File(myPath);
        // A missing file returns false without any open attempt; an existing file counts only if
        // SQLite can open it read-only, and that probe handle is closed in finally.
        if (!file.exists()) {
            result = false;
        } else {
            try {
                checkDB = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READONLY);
                result = true;
            } catch (SQLiteException e) {
                result = false;
            } finally {
                if (checkDB != null) {
                    checkDB.close();
                }
            }
        }
        return result;
    }

    /**
     * 拷贝数据库 从Assets目录到应用程序的数据库目录data/data/包名/databases/下的文件夹下） 通过
     * io流（FileOutputStream）拷贝。
     */
    public void copyToDatabases() {
        AssetManager am = context.getAssets();
        // The databases directory may not exist yet on a fresh install, so it is created before
        // the copy.
        File dfile = new File(DATABASE_PATH);
        if (dfile.exists()) {
            if (!dfile.isDirectory()) {
                dfile.mkdir();
            }
        } else {
            dfile.mkdir();
        }
        try {
            InputStream is = am.open(DBName);
            // The asset is read under the same name as the database file; a missing asset ends in
            // a logged IOException and nothing is copied.
            copyFileToFile(is, dfile.getAbsoluteFile() + "/" + DBName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void copyFileToFile(InputStream is, String tofile) {
        try {
            FileOutputStream fos = new FileOutputStream(tofile);
            copyFileToFile(is, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    public void copyFileToFile(InputStream is, OutputStream fos) {
        try {
            byte[] buffer = new byte[4096];
            int temp;
            // Copies in 4096-byte chunks and writes only the count read, so a last partial chunk,
            // e.g. 1000 bytes, is written as 1000 bytes.
            while ((temp = is.read(buffer)) != -1) {
                fos.write(buffer, 0, temp);
            }
            // Both streams are closed once the whole input has been copied.
            is.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public HuangLiEntity getHuangLiData(String year, String month, String date) {

        // Opens a fresh read handle into db; the finally block closes it again, so no handle
        // outlives the call.
        db = openReadDB();

        // The huangli table is not created by DBHelper, so it must already be in the file, for
        // example one placed there by copyToDatabases; if it is missing, rawQuery throws and the
        // catch below logs it.
        String sqlString = "select * from huangli " + "where y = ? and m = ? and d = ?";

        HuangLiEntity huangliItem = new HuangLiEntity();

        Cursor result = null;
        try {

            // Year, month and date are bound as arguments and compared with the y, m and d
            // columns.
            result = db.rawQuery(sqlString, new String[]{year, month, date});

            // Only the first matching row is read; with no match or any error, the returned entity
            // keeps its default field values.
            if (result != null && result.moveToFirst()) {

                huangliItem.ID = result.getString(result.getColumnIndex("ID"));
                huangliItem.y = result.getString(result.getColumnIndex("y"));
                huangliItem.m = result.getString(result.getColumnIndex("m"));
                huangliItem.d = result.getString(result.getColumnIndex("d"));
                huangliItem.yi = result.getString(result.getColumnIndex("yi"));
                huangliItem.ji = result.getString(result.getColumnIndex("ji"));

            }


        } catch (Exception e) {
            LogUtil.e("Exception:", e.getMessage());
            e.printStackTrace();
        } finally {
            if (result != null) {
                result.close();
            }
            closeDatabase();
        }

        return huangliItem;

    }
}
