package com.ixrevan.amucta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.ixrevan.amucta.analytics.AnalyticsQueueDb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Each test gets the app as Robolectric starts it; singletons that outlive a test are cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    static {
        // Until a test starts the update server, the app's https calls go to a closed local port.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyHost", "localhost");
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @After
    public void clearSingletons() throws Exception {
        Field db = AnalyticsQueueDb.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        Thread.setDefaultUncaughtExceptionHandler(null);
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * Plays the device's part: the network is on, and WorkManager is initialised as the manifest's
     * start-up provider would (Robolectric creates no providers), running its work inline.
     */
    protected void goOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Configuration cfg = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, cfg, new WorkManagerTaskExecutor(cfg.getTaskExecutor()), true));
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

    /** Idles the main looper until done holds, for at most five seconds; answers whether it did. */
    protected static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The text of the MyAlert on screen. */
    protected static String alertText() {
        idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_text)).getText().toString();
    }
}
