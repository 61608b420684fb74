/*
 * Base class for the Robolectric screen tests. Before each test it serves stubs/server/data.json
 * from a local test server, points the app's base URL at it and resets static state that would
 * otherwise carry over between tests; after each test it stops the server. Subclasses start
 * screens with start, follow navigation with open and poll for asynchronous results with waitFor,
 * which advances the main looper until a condition holds. Login state is written straight into
 * SFUtils through login.
 */
package com.app.studentsj.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.studentsj.readings.currency.utils.SFUtils;
import com.app.studentsj.readings.currency.utils.UrlManage;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.module.app.HomeActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Starts the server replacement for each test and drives the screens as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Some tests replace this instance with one serving other data, so stopServer always stops the
     * current one.
     */
    protected ApiServer server;
    protected Context app;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json");
        // Set before any screen starts, so that requests made by the app go to this test server.
        UrlManage.APP_URL = server.url();
        app = RuntimeEnvironment.getApplication();
        // as a user who has allowed the phone permissions that LoginActivity asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_NUMBERS);
        // These statics live for the whole JVM. Clearing the cached profile, the cached agreement
        // and the WeChat account keeps one test's data from satisfying another test's waitFor.
        HomeActivity.meInfoBean = null;
        HomeActivity.agreementBean = null;
        UMShareAPI.setWeChatAccount(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Saves a login as the app would after signing in: id for every value except the last, which
     * is the phone. Screens started afterwards then behave as for that user.
     */
    protected void login(String id, String phone) {
        new SFUtils(app).saveUserLoginInfo(id, id, id, id, id, phone);
    }

    protected <T extends Activity> T start(Class<T> cls, String key, String value) {
        Intent intent = new Intent(app, cls);
        // A null key starts the screen with no extras. Otherwise the single pair is wrapped in a
        // Bundle stored under UtilsManage.intentName, the key from which the tests read screen
        // extras.
        if (key != null) {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            intent.putExtra(UtilsManage.intentName, bundle);
        }
        // setup runs create, start, postCreate, resume and visible, so the views exist and their
        // listeners are attached when the activity is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails with "timed out" after 10 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advancing the paused main looper by 50 ms runs posted and delayed work, such as
            // replies handed back to the UI thread. The short sleep gives other threads time to
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Waits for the screen that activity starts next, checks its class and starts it. */
    protected <T extends Activity> T open(Activity activity, Class<T> cls) throws InterruptedException {
        // Peeks first so that the intent is consumed only once it exists.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails at once if the screen navigated somewhere other than expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the next screen is built
        // here from the captured intent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Binds row i of the list as the list itself would and reads one of its texts. */
    @SuppressWarnings("unchecked")
    protected static String row(RecyclerView list, int i, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Every row is created with view type 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly. Any TextWatcher fires as it would for typing, but no key events are
     * sent.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // performClick calls the listener directly on the test thread, without the enabled check
        // that touch input goes through.
        activity.findViewById(id).performClick();
    }
}
