package com.example.yao12345.mvp.utils;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.xuexiang.xormlite.db.IDatabase;

/**
 * The tables of the app's own database.
 */
public class InternalDataBase implements IDatabase {

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
