/*
 * Empties the analytics queue as a WorkManager job. doWork posts the oldest queued rows in id
 * order with sendRaw and deletes each row only after a 2xx reply. runNow enqueues a one-off run
 * without constraints.
 */
package com.ixrevan.amucta.analytics;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class AnalyticsWorker extends Worker {
    public AnalyticsWorker(Context ctx, WorkerParameters p) {
        super(ctx, p);
    }

    @NonNull
    @Override
    public Result doWork() {
        AnalyticsQueueDb db =
                AnalyticsQueueDb.getInstance(getApplicationContext());

        Cursor cursor = db.fetchAll();

        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            String payload = cursor.getString(1);

            // The run stops at the first failure and asks WorkManager to retry. Rows already sent
            // are deleted, and the rest keep their order. With rows 1 to 3 and row 2 failing, row
            // 1 is gone while rows 2 and 3 stay.
            if (!AnalyticsSender.sendRaw(payload)) {
                cursor.close();
                return Result.retry();
            }

            db.delete(id);
        }

        cursor.close();
        // Reports success after at most the 20 rows fetchAll returns; any further rows wait for a
        // later run.
        return Result.success();
    }

    public static void runNow(Context ctx) {
        OneTimeWorkRequest req =
                new OneTimeWorkRequest.Builder(
                        AnalyticsWorker.class
                ).build();

        WorkManager.getInstance(ctx).enqueue(req);
    }
}
