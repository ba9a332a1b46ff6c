/*
 * Reads region rows from the sdb_ectools_regions table of a caller-supplied SQLite database and
 * turns them into AddressResp objects. Each method runs one parameterized rawQuery, walks the
 * cursor by position and reads the same five columns: grade, parent id, id, local name and
 * package. It closes the cursor before returning. Two lookups return a fixed placeholder entry
 * when nothing matches: grade 3, ids 0, an empty name and "mainland". The other two return an
 * empty list or 0 instead.
 */
package com.quanora.material.usercenter.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quanora.material.usercenter.bean.AddressResp;

import java.util.ArrayList;
import java.util.List;

public class AreaDao {

    /**
     * 获取市，用以填充省
     * @param p_region_id 父级地区ID
     * @param db 本地数据库
     */
    public static List<AddressResp> queryCity(int p_region_id, SQLiteDatabase db) {
        List<AddressResp> mAreaList = new ArrayList<AddressResp>();
        // The parent id is passed as a bound selection argument after being turned into a string,
        // rather than being pasted into the SQL text.
        Cursor cur = db.rawQuery("select * from sdb_ectools_regions where p_region_id=?", new String[] {p_region_id + ""});

        if (cur != null && cur.getCount() > 0) {
            // Walking by index with moveToPosition keeps the rows in the order the query returned
            // them.
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                // The AddressResp constructor takes these values in the order grade, parent id,
                // id, local name, package. The other methods build it the same way.
                AddressResp areaDataSource = new AddressResp(
                        cur.getInt(cur.getColumnIndex("region_grade")),
                        cur.getInt(cur.getColumnIndex("p_region_id")),
                        cur.getInt(cur.getColumnIndex("region_id")),
                        cur.getString(cur.getColumnIndex("local_name")),
                        cur.getString(cur.getColumnIndex("package")));
                mAreaList.add(areaDataSource);
            }
        } else {
            // When a region has no children, the list still holds one placeholder item. For
            // example, a parent id with no matching rows returns a single entry with region_id 0
            // and an empty name.
            AddressResp areaDataSource = new AddressResp(3, 0, 0, "", "mainland");
            mAreaList.add(areaDataSource);
        }
        cur.close();
        return mAreaList;
    }

    /**
     * 获取省的数据
     * @param region_grade 地区级别
     * @param db 本地数据库
     */
    public static List<AddressResp> queryPro(int region_grade, SQLiteDatabase db) {
        List<AddressResp> mProList = new ArrayList<AddressResp>();
        Cursor cur = db.rawQuery("select * from sdb_ectools_regions where region_grade=?", new String[] {region_grade + ""});
        // Unlike queryCity, there is no placeholder here, so an unmatched grade yields an empty
        // list.
        if (cur != null && cur.getCount() > 0) {
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                AddressResp areaDataSource = new AddressResp(
                        cur.getInt(cur.getColumnIndex("region_grade")),
                        cur.getInt(cur.getColumnIndex("p_region_id")),
                        cur.getInt(cur.getColumnIndex("region_id")),
                        cur.getString(cur.getColumnIndex("local_name")),
                        cur.getString(cur.getColumnIndex("package")));
                mProList.add(areaDataSource);
            }
        }
        cur.close();
        return mProList;
    }

    /**
     * 获取当前项对应的数据info
     * @param region_id 地区ID
     * @param db 本地数据库
     */
    public static AddressResp queryCurrentInfo(int region_id, SQLiteDatabase db) {
        AddressResp areaDataSource = null;
        Cursor cur = db.rawQuery("select * from sdb_ectools_regions where region_id=?", new String[] {region_id + ""});
        if (cur != null && cur.getCount() > 0) {
            // If several rows share the region_id, each one overwrites the previous, so the last
            // row is returned.
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                areaDataSource = new AddressResp(
                        cur.getInt(cur.getColumnIndex("region_grade")),
                        cur.getInt(cur.getColumnIndex("p_region_id")),
                        cur.getInt(cur.getColumnIndex("region_id")),
                        cur.getString(cur.getColumnIndex("local_name")),
                        cur.getString(cur.getColumnIndex("package")));
            }
        } else {
            // An unknown id returns the same placeholder as queryCity, not null.
            areaDataSource = new AddressResp(3, 0, 0, "", "mainland");
        }
        cur.close();
        return areaDataSource;
    }

    /**
     * 获取当前项对应的父级地区ID
     * @param region_id 地区ID
     * @param db 本地数据库
     */
    public static int queryPRegionId(int region_id, SQLiteDatabase db) {

        // 0 is the result when no row matches, which is also the parent id of the placeholder
        // entry.
        int p_region_id = 0;
        Cursor cur = db.rawQuery("select * from sdb_ectools_regions where region_id=?", new String[] {region_id + ""});
        if (cur != null && cur.getCount() > 0) {
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                // As in queryCurrentInfo, the last matching row wins.
                p_region_id = cur.getInt(cur.getColumnIndex("p_region_id"));
            }
        }
        cur.close();
        return p_region_id;
    }
}
