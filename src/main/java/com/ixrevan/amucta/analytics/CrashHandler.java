package com.ixrevan.amucta.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.ixrevan.amucta.helpers.Helpers;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        try {
            JSONObject data = new JSONObject();

            data.put("event", "crash");
            data.put("device_id", AnalyticsId.get(context));
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("sdk", Build.VERSION.SDK_INT);
            data.put("android", Build.VERSION.RELEASE);

            PackageManager pm = context.getPackageManager();
            PackageInfo info =
                    pm.getPackageInfo(context.getPackageName(), 0);

            data.put("app_version", info.versionName);
            data.put("timestamp", System.currentTimeMillis());
            data.put("thread", thread.getName());
            data.put(
                    "error",
                    Log.getStackTraceString(exception)
            );

            saveCrash(data);

            if (Helpers.hasInternet(context)) {
                AnalyticsSender.send(data, context);
            }

        } catch (Exception ignored) {}

        defaultHandler.uncaughtException(thread, exception);
    }

    private void saveCrash(JSONObject data) {
        SharedPreferences sp =
                context.getSharedPreferences(
                        "crash_logs",
                        Context.MODE_PRIVATE
                );

        sp.edit()
                .putString("last_crash", data.toString())
                .apply();
    }
}
