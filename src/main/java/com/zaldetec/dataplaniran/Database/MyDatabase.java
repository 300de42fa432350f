package com.zaldetec.dataplaniran.Database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * The package database shipped in assets/databases; it is copied to the app's data folder on
 * first open.
 */
public class MyDatabase extends SQLiteAssetHelper {
    /**
     * Must match the file name under assets/databases, or the first open has nothing to copy.
     */
    private static final String DATABASE_NAME = "dataplaniran.db";
    private static final int DATABASE_VERSION = 1;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
