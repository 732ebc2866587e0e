package com.example.yao12345.mvp.utils;

import android.database.sqlite.SQLiteDatabase;

import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.xuexiang.xormlite.db.IDatabase;

import java.sql.SQLException;

/**
 * The tables of the app's own database.
 */
public class InternalDataBase implements IDatabase {

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, SearchRecordModel.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
