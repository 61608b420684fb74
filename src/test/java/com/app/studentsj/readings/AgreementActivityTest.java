/*
 * Starts AgreementActivity with each agreeType and checks four things: the type becomes the title,
 * the matching page loads into the WebView, the back arrow finishes the screen, and any other type
 * loads no page.
 */
package com.app.studentsj.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.app.studentsj.readings.module.mine.AgreementActivity;

import org.junit.Test;

public class AgreementActivityTest extends AppTestSupport {

    @Test
    public void showsTheChosenAgreementUnderTheTopBar() {
        AgreementActivity activity = start(AgreementActivity.class, "agreeType", "用户协议");
        assertEquals("用户协议", text(activity, R.id.tv_title));
        assertEquals("https://www.agreement-site.example/agreement.html",
                shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl());
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());

        activity = start(AgreementActivity.class, "agreeType", "隐私政策");
        assertEquals("https://www.agreement-site.example/yszc.html",
                shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl());
        activity = start(AgreementActivity.class, "agreeType", "其他");
        // getLastLoadedUrl stays null when loadUrl was never called, so this shows that nothing
        // was loaded for the unrecognised type.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
