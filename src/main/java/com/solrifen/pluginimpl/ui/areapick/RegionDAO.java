/*
 * Static lookups run a query with one integer parameter against the region table and map each row
 * to a RegionInfo, in id order. Both lookups go through query, which opens the database file
 * read-only on each call and closes it before returning, so no connection is kept between calls.
 */
package com.solrifen.pluginimpl.ui.areapick;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取DBManager复制出来的regions.db。
 * 表region(id, parent, name, type)，type 1：省，2：市，3：区县；省的parent为0。
 */
public class RegionDAO {

    /**
     * 按级别取地区
     *
     * @param type 1：省，2：市，3：区县
     */
    public static List<RegionInfo> getProvencesOrCity(int type) {
        return query("select id, parent, name from region where type = ? order by id", type);
    }

    /**
     * 取某个地区的下级地区
     */
    public static List<RegionInfo> getProvencesOrCityOnParent(int parent) {
        return query("select id, parent, name from region where parent = ? order by id", parent);
    }

    private static List<RegionInfo> query(String sql, int arg) {
        List<RegionInfo> regions = new ArrayList<RegionInfo>();
        // The path is built from DBManager's constants, so the file must already be in place
        // before the first lookup, or opening it fails with an exception.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DBManager.DB_PATH + "/" + DBManager.DB_NAME,
                null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(arg)});
            while (cursor.moveToNext()) {
                regions.add(new RegionInfo(cursor.getInt(0), cursor.getInt(1), cursor.getString(2)));
            }
            cursor.close();
        } finally {
            db.close();
        }
        return regions;
    }
}
