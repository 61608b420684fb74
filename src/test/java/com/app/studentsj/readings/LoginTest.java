/*
 * Exercises LoginActivity and the screens it leads to against the test server, whose codes map
 * records each SMS code it issues, keyed by phone. The tests cover the phone-code flow through
 * EditCodeActivity and the enabling of the code button. They check that the device number is
 * prefilled without any phone identifier appearing in the log, and that a partly denied permission
 * request is handled. They also cover the agreement tick blocking both login routes, WeChat login
 * for new and existing accounts, guest entry, and the agreement dialogs.
 */
package com.app.studentsj.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.app.studentsj.readings.currency.utils.SFUtils;
import com.app.studentsj.readings.currency.widget.TvClearCustom;
import com.app.studentsj.readings.module.app.EditCodeActivity;
import com.app.studentsj.readings.module.app.HomeActivity;
import com.app.studentsj.readings.module.app.LoginActivity;
import com.app.studentsj.readings.module.app.PerfectNewsActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 3 to 6: phone login, WeChat login, guest entry and the agreement texts. */
public class LoginTest extends AppTestSupport {

    /**
     * tick taps the agreement checkbox. Without it, both phone and WeChat login are refused.
     */
    private LoginActivity loginScreen(boolean tick) {
        LoginActivity login = start(LoginActivity.class, null, null);
        if (tick) {
            click(login, R.id.iv_login_check);
        }
        return login;
    }

    /**
     * The phone input is the tvClearEd field inside the custom TvClearCustom view, so the text is
     * set there.
     */
    private void enterPhone(LoginActivity login, String phone) {
        ((TvClearCustom) login.findViewById(R.id.tv_login_phone)).tvClearEd.setText(phone);
    }

    /**
     * Takes the ticked path up to the code screen and checks that the entered phone is shown
     * there, so callers can go straight to entering the code.
     */
    private EditCodeActivity requestCode(String phone) throws Exception {
        LoginActivity login = loginScreen(true);
        enterPhone(login, phone);
        click(login, R.id.tv_login_code);
        EditCodeActivity edit = open(login, EditCodeActivity.class);
        assertTrue(text(edit, R.id.tv_code_phone).contains(phone));
        return edit;
    }

    @Test
    public void phoneLoginWithTheSmsCode() throws Exception {
        EditCodeActivity edit = requestCode("13800000001");
        // Reads the code the server issued for this phone, so the correct code is entered without
        // any SMS.
        type(edit, R.id.et_code, server.codes.get("13800000001"));
        click(edit, R.id.tv_code_login);
        open(edit, HomeActivity.class);
        // The server's account for this phone has user id 1, which the app must have stored along
        // with the phone.
        assertEquals("1", new SFUtils(app).getUserId());
        assertEquals("13800000001", new SFUtils(app).getUserLoginPhone());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        EditCodeActivity edit = requestCode("13900000000");
        type(edit, R.id.et_code, "0");
        click(edit, R.id.tv_code_login);
        // waitFor is needed because the refusal toast appears only after the server replies.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(edit).getNextStartedActivity());
        // An empty user id shows that nothing was saved for the refused login.
        assertEquals("", new SFUtils(app).getUserId());
    }

    @Test
    public void theCodeButtonWaitsForElevenDigits() {
        LoginActivity login = loginScreen(true);
        TextView code = login.findViewById(R.id.tv_login_code);
        // Ten digits keep the button disabled; the eleventh digit enables it.
        enterPhone(login, "1380000000");
        assertFalse(code.isEnabled());
        enterPhone(login, "13800000001");
        assertTrue(code.isEnabled());
    }

    @Test
    public void theDevicesNumberIsFilledInAndNoPhoneIdentifierIsLogged() {
        // Sets the SIM data that the shadowed TelephonyManager reports to the login screen.
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setLine1Number("+13800000001");
        phone.setDeviceId("860000000000001");
        phone.setSimSerialNumber("89860000000000000001");
        phone.setSubscriberId("460000000000001");
        LoginActivity login = loginScreen(false);
        // The field holds the number without its leading plus sign.
        assertEquals("13800000001", ((TvClearCustom) login.findViewById(R.id.tv_login_phone)).tvClearEd.getText().toString());
        // Every log message is checked against all four identifiers set above.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // (?s) lets the dot match newlines, so multi-line messages are checked in full.
            assertFalse(item.msg, item.msg.matches("(?s).*(13800000001|860000000000001|89860000000000000001|460000000000001).*"));
        }
    }

    @Test
    public void aPartlyDeniedPermissionRequestIsNotAskedAgain() {
        // READ_PHONE_STATE stays granted from setup; only these two are denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_NUMBERS);
        LoginActivity login = loginScreen(false);
        // Robolectric records the permission request as a started activity, which is answered
        // below with a result.
        Intent request = shadowOf(login).getNextStartedActivity();
        // The reply reuses the requested names and grants the first while denying the other two,
        // as a user would in a partly refused dialog.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // The user is sent to settings by a toast, and no second request is started.
        assertEquals("未授予权限，请去权限设置中授予", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutTheAgreementTickLoginIsRefused() throws Exception {
        // A WeChat account is set, so a refused WeChat login can only come from the missing tick.
        UMShareAPI.setWeChatAccount(Map.of("openid", "wx-openid-3"));
        LoginActivity login = loginScreen(false);
        enterPhone(login, "13800000001");
        click(login, R.id.tv_login_code);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.iv_login_wechat);
        // Two toasts show that the WeChat tap was refused with its own toast as well.
        assertEquals(2, ShadowToast.shownToastCount());
        // No code was issued for any phone.
        assertTrue(server.codes.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatNewAccountBindsAPhoneThenCompletesItsInfo() throws Exception {
        // The server knows no account with this openid, so the login goes through the bind-phone
        // dialog.
        UMShareAPI.setWeChatAccount(Map.of("openid", "wx-new", "unionid", "u", "name", "微信", "iconurl", ""));
        LoginActivity login = loginScreen(true);
        click(login, R.id.iv_login_wechat);
        // The bind dialog shows only after the login reply arrives.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_bind_phone)).setText("13900000009");
        dialog.findViewById(R.id.tv_bind_code).performClick();
        // The code request runs asynchronously, so the test waits until the server has recorded
        // the code.
        waitFor(() -> server.codes.containsKey("13900000009"));
        ((TextView) dialog.findViewById(R.id.et_bind_code)).setText(server.codes.get("13900000009"));
        dialog.findViewById(R.id.tv_bind_yes).performClick();
        // After binding, the new account must complete its profile before reaching home.
        PerfectNewsActivity perfect = open(login, PerfectNewsActivity.class);
        type(perfect, R.id.et_perfect_name, "赵六");
        click(perfect, R.id.tv_perfect_submit);
        HomeActivity home = open(perfect, HomeActivity.class);
        // Home shows the submitted name once its profile request returns.
        waitFor(() -> "赵六".equals(text(home, R.id.tv_home_name)));
    }

    @Test
    public void weChatAccountWithAPhoneGoesStraightHome() throws Exception {
        // This openid belongs to the server's user 3, who already has a phone, so no bind dialog
        // should appear.
        UMShareAPI.setWeChatAccount(Map.of("openid", "wx-openid-3"));
        LoginActivity login = loginScreen(true);
        click(login, R.id.iv_login_wechat);
        open(login, HomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("3", new SFUtils(app).getUserId());
    }

    @Test
    public void guestGoesHome() throws Exception {
        LoginActivity login = loginScreen(false);
        // Guest entry is reached without the agreement tick.
        click(login, R.id.tv_login_people);
        open(login, HomeActivity.class);
    }

    @Test
    public void agreementTextsOpenInADialog() throws Exception {
        LoginActivity login = loginScreen(false);
        TextView agreement = login.findViewById(R.id.tv_login_agreement);
        // The agreement text carries clickable spans: index 0 opens the user agreement and index 1
        // the privacy policy.
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // The click is repeated until a dialog shows, because the dialog can appear only after the
        // agreement texts have arrived.
        waitFor(() -> {
            spans[1].onClick(agreement);
            return ShadowDialog.getLatestDialog() != null;
        });
        assertEquals("隐私政策", text(ShadowDialog.getLatestDialog(), R.id.tv_alert_title));
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_alert_msg).startsWith("我们重视您的隐私"));
        // A single click is enough now that the texts have been loaded.
        spans[0].onClick(agreement);
        assertEquals("用户协议", text(ShadowDialog.getLatestDialog(), R.id.tv_alert_title));
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_alert_msg).startsWith("欢迎注册"));
    }
}
