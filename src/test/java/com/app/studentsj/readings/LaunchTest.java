/*
 * Drives MainActivity's start-up routing against the test server. A first launch leads to the
 * guide, and a recorded first open leads to login. A saved login leads home. A different server
 * version first shows an update dialog whose negative button lets routing continue. A stopped
 * server still lets routing proceed.
 */
package com.app.studentsj.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.app.studentsj.readings.currency.utils.SFUtils;
import com.app.studentsj.readings.currency.utils.UrlManage;
import com.app.studentsj.readings.module.app.HomeActivity;
import com.app.studentsj.readings.module.app.LoginActivity;
import com.app.studentsj.readings.module.app.MainActivity;
import com.app.studentsj.readings.module.app.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.ApiServer;

/** Jobs 1 and 2: launch, version check, guide. */
public class LaunchTest extends AppTestSupport {

    private MainActivity launch() {
        // No extras, as when the app is started from the launcher.
        return start(MainActivity.class, null, null);
    }

    @Test
    public void firstOpenShowsTheGuideOnceThenLogin() throws Exception {
        WelcomeActivity welcome = open(launch(), WelcomeActivity.class);
        // With the unchanged data no version dialog appears, unlike the 2.0 case further down.
        assertNull(ShadowDialog.getLatestDialog());
        click(welcome, R.id.tv_welcome_start);
        open(welcome, LoginActivity.class);
        // Tapping start must have saved the first-open record that later launches check.
        assertFalse(new SFUtils(app).getFristOpenInfo().isEmpty());
    }

    @Test
    public void routesToGuideLoginOrHome() throws Exception {
        open(launch(), WelcomeActivity.class);
        // The first-open record is saved directly rather than through the guide, so that each
        // later launch tests only the routing.
        new SFUtils(app).saveFristOpenInfo();
        open(launch(), LoginActivity.class);
        login("1", "13800000001");
        open(launch(), HomeActivity.class);
    }

    @Test
    public void anotherVersionAsksToUpdateThenRoutesOn() throws Exception {
        server.stop();
        Path data = Files.createTempFile("data", ".json");
        // Every quoted "1.0" in the data becomes "2.0", so the served version no longer matches
        // and the launch shows the update prompt.
        Files.writeString(data, Files.readString(Path.of("stubs/server/data.json")).replace("\"1.0\"", "\"2.0\""));
        server = ApiServer.start(data.toString());
        UrlManage.APP_URL = server.url();
        MainActivity main = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is the server version followed by 版本更新 ("version update").
        assertEquals("2.0版本更新", text(dialog, R.id.tv_alert_msg));
        // The negative button closes the dialog, and the launch then still routes on to the guide.
        dialog.findViewById(R.id.tv_alert_negative).performClick();
        assertFalse(dialog.isShowing());
        open(main, WelcomeActivity.class);
    }

    @Test
    public void aFailedVersionCheckStillRoutesOn() throws Exception {
        // With no server the version request fails, and the launch must route on anyway.
        server.stop();
        open(launch(), WelcomeActivity.class);
    }
}
