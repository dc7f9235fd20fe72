/*
 * Static access layer over one REGION table in easylife.db, reached through a SQLiteOpenHelper
 * held in a static field. saveAll writes in a single transaction. Readers share query(), which
 * maps rows to Region objects ordered by _id, and each find method filters on one column.
 */
package com.greendao.gen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fentezo.easylife.mvp.model.entity.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's regions in its SQLite database, one row per region id. init(Context) must run first,
 * from the Application.
 */
public class RegionQuery {
    private static SQLiteOpenHelper helper;

    public static void init(Context context) {
        // The application context keeps the static helper from holding on to an Activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "easylife.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // ID is UNIQUE, so saving a region whose ID already exists hits the replace rule
                // in saveAll; _id is the row key handed back to callers.
                db.execSQL("CREATE TABLE REGION (_id INTEGER PRIMARY KEY AUTOINCREMENT, ID INTEGER UNIQUE, NAME TEXT, PARENT_ID INTEGER)");
                // Indexes PARENT_ID for the child lookups in findByParentId.
                db.execSQL("CREATE INDEX IDX_REGION_PARENT_ID ON REGION (PARENT_ID)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Inserts the regions, replacing rows with the same id, and sets each one's _id. */
    public static void saveAll(List<Region> regions) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction makes the batch atomic: if any insert throws, endTransaction runs
        // without setTransactionSuccessful and the whole batch is rolled back.
        db.beginTransaction();
        try {
            for (Region region : regions) {
                ContentValues values = new ContentValues();
                values.put("ID", region.getId());
                values.put("NAME", region.getName());
                values.put("PARENT_ID", region.getParent_id());
                // CONFLICT_REPLACE deletes the old row with the same ID and inserts a new one, so
                // the region gets a fresh _id; insertWithOnConflict returns -1 on error.
                region.set_id(db.insertWithOnConflict("REGION", null, values, SQLiteDatabase.CONFLICT_REPLACE));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static Region findById(int id) {
        return first(query("ID = ?", String.valueOf(id)));
    }

    /** The first region with this name, or null (also for a null name). */
    public static Region findByName(String name) {
        return name == null ? null : first(query("NAME = ?", name));
    }

    /** Children of a region; parent id 0 gives the provinces. */
    public static List<Region> findByParentId(int parentId) {
        return query("PARENT_ID = ?", String.valueOf(parentId));
    }

    private static Region first(List<Region> regions) {
        return regions.isEmpty() ? null : regions.get(0);
    }

    private static List<Region> query(String selection, String arg) {
        List<Region> regions = new ArrayList<>();
        // try-with-resources closes the cursor even if mapping a row throws; because rows are
        // ordered by _id, first() returns the earliest stored match.
        try (Cursor cursor = helper.getReadableDatabase().query("REGION", new String[]{"_id", "ID", "NAME", "PARENT_ID"},
                selection, new String[]{arg}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                Region region = new Region();
                // Column indexes follow the projection: 0 _id, 1 ID, 2 NAME, 3 PARENT_ID.
                region.set_id(cursor.getLong(0));
                region.setId(cursor.getInt(1));
                region.setName(cursor.getString(2));
                region.setParent_id(cursor.getInt(3));
                regions.add(region);
            }
        }
        return regions;
    }
}
