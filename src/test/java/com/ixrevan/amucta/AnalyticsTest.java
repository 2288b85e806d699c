/*
 * Checks the analytics pipeline against a local UpdateServer: queued events leave oldest first and
 * are removed once sent, one worker run sends at most twenty, failed sends leave the work enqueued
 * and the queue intact, and crashes are saved while offline and reported once online. goOnline
 * makes WorkManager run work inline, so a single idle() is enough for a run to finish before the
 * checks.
 */
package com.ixrevan.amucta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixrevan.amucta.analytics.AnalyticsQueueDb;
import com.ixrevan.amucta.analytics.AnalyticsWorker;

import example.updates.UpdateServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTest extends AppTestBase {
    @Test
    public void onlineStartSendsQueuedEventsOldestFirstAndEmptiesTheQueue() throws Exception {
        try (UpdateServer server = new UpdateServer("1.0").start()) {
            goOnline();
            app.onCreate();
            idle();
            // The install event is queued ahead of open, so it is the first body; both leave in
            // one run and the queue is then empty.
            List<String> sent = server.analytics();
            assertEquals(2, sent.size());
            JSONObject install = new JSONObject(sent.get(0));
            assertEquals("install", install.getString("event"));
            assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, install.getString("app_version"));
            assertTrue(install.has("device_id") && install.has("model") && install.has("timestamp"));
            assertEquals("open", new JSONObject(sent.get(1)).getString("event"));
            assertEquals(0, queued().size());
        }
    }

    @Test
    public void aRunSendsAtMostTwentyEvents() throws Exception {
        try (UpdateServer server = new UpdateServer("1.0").start()) {
            // Together with the install row already queued, the queue now holds 25 rows: install,
            // then n from 0 to 23.
            for (int i = 0; i < 24; i++) AnalyticsQueueDb.getInstance(app).insert("{\"n\":" + i + "}");
            goOnline();
            AnalyticsWorker.runNow(app);
            idle();
            List<String> sent = server.analytics();
            // Twenty rows go out oldest first, install then n 0 to 18, so the twentieth body,
            // index 19, carries n 18.
            assertEquals(20, sent.size());
            assertEquals("install", new JSONObject(sent.get(0)).getString("event"));
            assertEquals(18, new JSONObject(sent.get(19)).getInt("n"));
            // 25 minus 20 leaves 5 rows, n 19 to 23, with n 19 at the head.
            assertEquals(5, queued().size());
            assertEquals(19, queued().get(0).getInt("n"));
        }
    }

    @Test
    public void failedSendsAskForARetryAndKeepTheQueue() throws Exception {
        goOnline();
        // Every request answers 503, so the worker asks for a retry and its work stays ENQUEUED
        // instead of failing.
        try (UpdateServer server = refusing().start()) {
            assertEquals(WorkInfo.State.ENQUEUED, runWorker());
        }
        // With the server closed, https calls reach the closed local port AppTestBase set as
        // proxy; a refused connection also ends in a retry, and the one queued row stays.
        assertEquals(WorkInfo.State.ENQUEUED, runWorker());
        assertEquals(1, queued().size());
    }

    @Test
    public void crashIsSavedOfflineKeptUntilSentAndReportedOnce() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // Records what the app hands on, taking the place of the platform's default handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        app.onCreate();
        crash("offline-thread");
        // crash joins the thread, so the handler has already run: it passed the error on and
        // stored it under last_crash with the event, thread name, error text and device fields.
        assertEquals("boom", handedOn.get(0).getMessage());
        SharedPreferences crashLogs = app.getSharedPreferences("crash_logs", 0);
        JSONObject saved = new JSONObject(crashLogs.getString("last_crash", null));
        assertEquals("crash", saved.getString("event"));
        assertEquals("offline-thread", saved.getString("thread"));
        assertTrue(saved.getString("error").contains("boom") && saved.has("device_id"));

        goOnline();
        try (UpdateServer server = refusing().start()) {
            // Online but refused: the stored crash leaves the preferences and becomes a queued row
            // with identical JSON, so a failed send does not lose it.
            app.onCreate();
            idle();
        }
        assertNull(crashLogs.getString("last_crash", null));
        assertTrue(queued().stream().anyMatch(row -> row.toString().equals(saved.toString())));
        try (UpdateServer server = new UpdateServer("1.0").start()) {
            app.onCreate();
            idle();
            assertTrue(server.analytics().contains(saved.toString()));
            // A fresh recorder before the next onCreate, so the handler that call installs hands
            // on to it and each crash adds exactly one entry to handedOn.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
            app.onCreate();
            crash("online-thread");
            idle();
            assertEquals(2, handedOn.size());
            assertNull(crashLogs.getString("last_crash", null));
            // Two crash bodies: the one saved offline and the one raised online, which is sent
            // without being written to last_crash.
            assertEquals(2, crashes(server));
            app.onCreate();
            idle();
            // A further start sends no crash again, since sent rows have left the queue.
            assertEquals(2, crashes(server));
        }
    }

    private static void crash(String thread) throws InterruptedException {
        // The thread throws at once; join waits until the uncaught-exception handler has finished.
        Thread crashing = new Thread(() -> { throw new IllegalStateException("boom"); }, thread);
        crashing.start();
        crashing.join();
    }

    private static UpdateServer refusing() {
        // Same server, but every request, analytics included, gets a 503.
        return new UpdateServer("1.0") {
            @Override
            protected MockResponse answer(RecordedRequest request) {
                return new MockResponse().setResponseCode(503);
            }
        };
    }

    private static long crashes(UpdateServer server) {
        // Counts received bodies whose compact JSON carries the crash event.
        return server.analytics().stream().filter(body -> body.contains("\"event\":\"crash\"")).count();
    }

    private WorkInfo.State runWorker() throws Exception {
        // Cancelling and pruning first clears earlier runs, so the tag lookup below finds only the
        // run started here.
        WorkManager.getInstance(app).cancelAllWork();
        WorkManager.getInstance(app).pruneWork();
        AnalyticsWorker.runNow(app);
        idle();
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(AnalyticsWorker.class.getName()).get();
        assertEquals(1, infos.size());
        return infos.get(0).getState();
    }
}
