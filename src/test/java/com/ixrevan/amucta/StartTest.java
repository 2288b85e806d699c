/*
 * Checks under Robolectric that the app queues one install event on its first start and an open
 * event on a later onCreate with the same device_id, and that two plain screens show their heading
 * text first.
 */
package com.ixrevan.amucta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrevan.amucta.analytics.MyApp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class StartTest extends AppTestBase {
    @Test
    public void firstStartQueuesInstallAndNextStartQueuesOpen() throws Exception {
        assertTrue(app instanceof MyApp);
        // Right after setup exactly one row is queued, so this start must be the first.
        List<JSONObject> rows = queued();
        assertEquals(1, rows.size());
        JSONObject install = rows.get(0);
        assertEquals("install", install.getString("event"));
        for (String key : new String[]{"device_id", "manufacturer", "model", "sdk", "android", "app_version", "timestamp"}) {
            // The key is passed as the assertion message, so a failure names the absent field.
            assertTrue(key, install.has(key));
        }
        assertEquals("1.0", install.getString("app_version"));

        // A second onCreate on the same app counts as a later start and must add one open row
        // behind the install row.
        app.onCreate();
        rows = queued();
        assertEquals(2, rows.size());
        assertEquals("open", rows.get(1).getString("event"));
        // The device id stays the same across starts.
        assertEquals(install.getString("device_id"), rows.get(1).getString("device_id"));
    }

    @Test
    public void plainScreensShowTheirLayouts() {
        assertScreen(Robolectric.setupActivity(Recruitment.class), "Recruitment");
        assertScreen(Robolectric.setupActivity(Staff.class), "Staff Portal");
    }

    /**
     * Assumes the content view's first child is a ConstraintLayout whose first child is a
     * TextView; any other layout fails with a ClassCastException rather than an assertion.
     */
    static void assertScreen(Activity activity, String text) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ConstraintLayout root = (ConstraintLayout) content.getChildAt(0);
        assertEquals(text, ((TextView) root.getChildAt(0)).getText().toString());
    }
}
