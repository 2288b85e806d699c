/*
 * Sends analytics JSON by POST to a fixed endpoint. send is the queued path: it stores the payload
 * in AnalyticsQueueDb and, when Helpers.hasInternet reports a connection, schedules
 * AnalyticsWorker to empty the queue. sendRaw makes one blocking POST and reports success.
 * sendRawInBackground fires one POST on a new thread, with no result and no queueing.
 */
package com.ixrevan.amucta.analytics;

import android.content.Context;
import android.util.Log;

import com.ixrevan.amucta.helpers.Helpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AnalyticsSender {
    public static void send(JSONObject data, Context ctx) {
        // Stored before any network check, so an offline event waits in the queue for a later
        // worker run.
        AnalyticsQueueDb.getInstance(ctx).insert(data.toString());

        if (Helpers.hasInternet(ctx)) {
            AnalyticsWorker.runNow(ctx);
        }
    }

    /**
     * Blocks until the server answers, so it must run off the main thread, where Android throws
     * NetworkOnMainThreadException. AnalyticsWorker calls it from its background thread.
     */
    public static boolean sendRaw(String json) {
        try {
            URL url = new URL("https://updates.example/api/analytics");
            HttpURLConnection conn =
                    (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("POST");
            conn.setRequestProperty(
                    "Content-Type",
                    "application/json"
            );
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            os.write(json.getBytes(StandardCharsets.UTF_8));
            os.close();

            int code = conn.getResponseCode();
            // Only 2xx counts as sent. A reply of 204 returns true, while 301 or 500 returns
            // false, as does any exception, which the worker turns into a retry.
            return code >= 200 && code < 300;

        } catch (Exception e) {
            Log.i("ERROR_", String.valueOf(e.getMessage()));
            return false;
        }
    }
    /**
     * Nothing is stored, so a failed request loses the payload.
     */
    public static void sendRawInBackground(String analyticsData) {
        new Thread(() -> {
            try {
                URL url = new URL("https://updates.example/api/analytics");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                os.write(analyticsData.getBytes(StandardCharsets.UTF_8));
                os.close();

                conn.getResponseCode(); // triggers actual send

                conn.disconnect();
            } catch (Exception ignored) {}
        }).start();
    }
}
