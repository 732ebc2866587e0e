// Stand-in for XORMLite (not served here, hands on to ORMLite): only the members this app calls.
package com.xuexiang.xormlite.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class DBService<T> {

    private final Dao<T, ?> mDao;

    public DBService(Dao<T, ?> dao) {
        mDao = dao;
    }

    /** Rows whose column equals value, ordered by orderColumn. */
    public List<T> queryAndOrderBy(String column, Object value, String orderColumn, boolean ascending) throws SQLException {
        return mDao.queryBuilder().orderBy(orderColumn, ascending).where().eq(column, new SelectArg(value)).query();
    }

    /** First row matching both column values, or null. */
    public T queryForColumnFirst(String column1, Object value1, String column2, Object value2) throws SQLException {
        return mDao.queryBuilder().where().eq(column1, new SelectArg(value1))
                .and().eq(column2, new SelectArg(value2)).queryForFirst();
    }

    public int insert(T data) throws SQLException {
        return mDao.create(data);
    }

    public int updateData(T data) throws SQLException {
        return mDao.update(data);
    }

    public int deleteDatas(Collection<T> datas) throws SQLException {
        return mDao.delete(datas);
    }
}
