/*
 * Opens a readable SQLiteDatabase through MyDatabase when constructed and hands it out with
 * getDbConnection. Each new instance replaces the shared static MyDatabase reference.
 */
package com.zaldetec.dataplaniran.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbObject {
    private SQLiteDatabase db;
    private static MyDatabase myDatabase;

    public DbObject(Context ctx) {
        myDatabase = new MyDatabase(ctx);
        db = myDatabase.getReadableDatabase();
    }
    public SQLiteDatabase getDbConnection() {
        return db;
    }
    public void closeDbConnection() {
        if (db != null) {
            db.close();
        }
    }
}
