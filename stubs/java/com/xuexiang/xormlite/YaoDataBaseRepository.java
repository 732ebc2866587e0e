// Stand-in for XORMLite (not served here, hands on to ORMLite): only the members this app calls.
package com.xuexiang.xormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.xuexiang.xormlite.db.DBService;
import com.xuexiang.xormlite.db.IDatabase;

import java.sql.SQLException;

public class YaoDataBaseRepository {

    private static final YaoDataBaseRepository INSTANCE = new YaoDataBaseRepository();

    private IDatabase mIDatabase;
    private OrmLiteSqliteOpenHelper mHelper;

    public static YaoDataBaseRepository getInstance() {
        return INSTANCE;
    }

    public YaoDataBaseRepository setIDatabase(IDatabase iDatabase) {
        mIDatabase = iDatabase;
        return this;
    }

    /** Opens "yao12345.db" (version 1); table creation and upgrades are left to the IDatabase. */
    public void init(Context context) {
        mHelper = new OrmLiteSqliteOpenHelper(context, "yao12345.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
                mIDatabase.onCreate(database, connectionSource);
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
                mIDatabase.onUpgrade(database, connectionSource, oldVersion, newVersion);
            }
        };
    }

    public <T> DBService<T> getDataBase(Class<T> clazz) {
        try {
            Dao<T, ?> dao = mHelper.getDao(clazz);
            return new DBService<>(dao);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
