package com.ixrevan.amucta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixrevan.amucta.analytics.AnalyticsQueueDb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Each test gets the app as Robolectric starts it; singletons that outlive a test are cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearSingletons() throws Exception {
        Field db = AnalyticsQueueDb.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
    }

    protected List<JSONObject> queued() throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        try (Cursor c = AnalyticsQueueDb.getInstance(app).fetchAll()) {
            while (c.moveToNext()) rows.add(new JSONObject(c.getString(1)));
        }
        return rows;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
