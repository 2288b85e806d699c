/*
 * Builds one JSON object of device id, maker, model, SDK level, Android release and app version
 * name, from Build and the package manager.
 */
package com.ixrevan.amucta.analytics;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * The device fields that every analytics event carries.
 */
public class DeviceInfo {
    public static JSONObject collect(Context ctx) {
        JSONObject data = new JSONObject();
        // Any exception stops filling at that point and is dropped; fields already put stay, so a
        // failed package lookup yields an object without app_version.
        try {
            data.put("device_id", AnalyticsId.get(ctx));
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("sdk", Build.VERSION.SDK_INT);
            data.put("android", Build.VERSION.RELEASE);
            data.put("app_version", ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0).versionName);
        } catch (Exception ignored) {}
        return data;
    }
}
