/*
 * Drives the settings and clear-cache screens under Robolectric through the helpers inherited from
 * AppTestSupport. Each test performs one user action and then checks what it leaves behind: the
 * started intent, the latest toast, the stored user id, whether screens are finishing, or the
 * cache directory and its size label.
 */
package com.app.studentsj.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.studentsj.readings.currency.utils.SFUtils;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.module.app.HomeActivity;
import com.app.studentsj.readings.module.app.LoginActivity;
import com.app.studentsj.readings.module.app.TextViewActivity;
import com.app.studentsj.readings.module.mine.AcClearCache;
import com.app.studentsj.readings.module.mine.AcSetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Jobs 12 and 14: settings, logout and clear cache. */
public class SettingTest extends AppTestSupport {

    @Test
    public void eachRowOpensItsPage() {
        AcSetting setting = start(AcSetting.class, null, null);
        // rows and types are parallel arrays. A click on rows[i] must start TextViewActivity with
        // types[i] stored as "type" in the bundle held under UtilsManage.intentName.
        int[] rows = {R.id.about_use, R.id.about_agr, R.id.about_privacy};
        String[] types = {"关于我们", "用户协议", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent started by its own click.
            Intent intent = shadowOf(setting).getNextStartedActivity();
            assertEquals(TextViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getBundleExtra(UtilsManage.intentName).getString("type"));
        }
        click(setting, R.id.clear_cache);
        assertEquals(AcClearCache.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() throws Exception {
        // The login happens before HomeActivity starts, because the test later expects that screen
        // to be finishing as well.
        login("1", "13800000001");
        HomeActivity home = start(HomeActivity.class, null, null);
        AcSetting setting = start(AcSetting.class, null, null);
        click(setting, R.id.trc_logout);
        open(setting, LoginActivity.class);
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        // After logout, the stored user id reads back as an empty string.
        assertEquals("", new SFUtils(app).getUserId());
        // Both screens must be finishing, so logout closes the home screen behind settings and not
        // only the settings screen.
        assertTrue(home.isFinishing());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aRefusedLogoutKeepsTheUser() throws Exception {
        login("9", "13999999999");
        AcSetting setting = start(AcSetting.class, null, null);
        click(setting, R.id.trc_logout);
        // Any toast shows that the logout reply has been handled. Its text is not checked here;
        // only the kept id and open screen are.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("9", new SFUtils(app).getUserId());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        // A 4096-byte file in the cache directory makes the size label non-zero before the screen
        // first reads it.
        Files.write(new File(app.getCacheDir(), "page.tmp").toPath(), new byte[4096]);
        AcClearCache cache = start(AcClearCache.class, null, null);
        assertFalse(text(cache, R.id.tv_cache_size).endsWith(" 0 B"));
        click(cache, R.id.tv_cache_clear);
        // Every entry in the cache directory must be gone, not only the file this test wrote.
        assertEquals(0, app.getCacheDir().list().length);
        assertTrue(text(cache, R.id.tv_cache_size).endsWith("：0 B"));
    }
}
