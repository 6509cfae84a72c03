package com.zalnelia.pethousemanager.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One local database per search screen (its file name is given by the caller), holding the
 * screen's search history in table records(id, name). A larger id is a newer search.
 */
public class GoodsSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public GoodsSQLiteOpenHelper(Context context, String name) {
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
