/*
 * Keeps analytics payloads in a one-table SQLite queue so events survive until they are sent. One
 * process-wide instance is shared by the code that inserts rows and the worker that reads them
 * oldest first and deletes each row once it is sent.
 */
package com.ixrevan.amucta.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AnalyticsQueueDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "analytics.db";
    private static final int DB_VERSION = 1;
    private static AnalyticsQueueDb instance;

    // Private constructor prevents instantiation from outside
    private AnalyticsQueueDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    // Singleton getter
    public static synchronized AnalyticsQueueDb getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the caller's activity is not kept for the life
            // of the process.
            instance = new AnalyticsQueueDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by id gives insertion order.
        db.execSQL(
                "CREATE TABLE analytics_queue (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "payload TEXT NOT NULL," +
                        "created_at INTEGER NOT NULL)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {}

    public void insert(String payload) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("payload", payload);
        cv.put("created_at", System.currentTimeMillis());

        db.insert("analytics_queue", null, cv);
    }

    /**
     * Returns at most the 20 oldest rows. With 25 rows queued, ids 1 to 20 come back and the other
     * five stay in the table. The caller must close the cursor.
     */
    public Cursor fetchAll() {
        return getReadableDatabase().rawQuery(
                "SELECT id, payload FROM analytics_queue ORDER BY id ASC LIMIT 20",
                null
        );
    }

    /**
     * Deletes by primary key; an id that is not present removes nothing.
     */
    public void delete(long id) {
        getWritableDatabase().delete(
                "analytics_queue",
                "id=?",
                new String[]{String.valueOf(id)}
        );
    }
}
