/*
 * Maps one search record to an OrmLite table; setters return this so a record can be built in one
 * chained expression before saving.
 */
package com.example.yao12345.mvp.data.bean.search;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A search record in the app's database (type 1: the search history), time in milliseconds.
 */
@DatabaseTable(tableName = "search_record")
public class SearchRecordModel {

    /**
     * generatedId lets the database assign the key on insert, so a new record leaves id at 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int type;
    @DatabaseField
    private String content;
    @DatabaseField
    private long time;

    public String getContent() { return content; }

    public SearchRecordModel setType(int type) {
        this.type = type;
        return this;
    }

    public SearchRecordModel setContent(String content) {
        this.content = content;
        return this;
    }

    public SearchRecordModel setTime(long time) {
        this.time = time;
        return this;
    }
}
