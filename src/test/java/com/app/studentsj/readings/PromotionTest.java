/*
 * Covers the logged-in home screen, the rakeback page with its balance and history list, the
 * withdrawal form, and the text pages. Users 1, 2 and 3 on the test server differ in their history
 * and in whether a WeChat openid is bound. HomeActivity fills its static meInfoBean, agreementBean
 * and address, which later screens such as AcWithdrawal read.
 */
package com.app.studentsj.readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.module.app.HomeActivity;
import com.app.studentsj.readings.module.app.TextViewActivity;
import com.app.studentsj.readings.module.bean.AgreementBean;
import com.app.studentsj.readings.module.bean.MeInfoBean;
import com.app.studentsj.readings.module.mine.AcMyRakeBack;
import com.app.studentsj.readings.module.mine.AcSetting;
import com.app.studentsj.readings.module.mine.AcWithdrawal;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/** Jobs 7, 8, 9 and 13: home, my promotion, withdrawal and the text pages. */
public class PromotionTest extends AppTestSupport {

    /**
     * Waits until HomeActivity has filled both statics, because the screens opened next depend on
     * them.
     */
    private HomeActivity home(String id, String phone) throws Exception {
        login(id, phone);
        HomeActivity home = start(HomeActivity.class, null, null);
        waitFor(() -> HomeActivity.meInfoBean != null && HomeActivity.agreementBean != null);
        return home;
    }

    private AcMyRakeBack rakeBack(HomeActivity home) throws Exception {
        click(home, R.id.tv_home_rakeback);
        AcMyRakeBack rakeBack = open(home, AcMyRakeBack.class);
        // The balance label starts with 奖学金 ("scholarship") only once the history reply has been
        // shown.
        waitFor(() -> text(rakeBack, R.id.rakeback_number).startsWith("奖学金"));
        return rakeBack;
    }

    @Test
    public void homeLoadsTheMemberAndLeadsOn() throws Exception {
        HomeActivity home = home("1", "13800000001");
        assertEquals("张三", text(home, R.id.tv_home_name));
        assertEquals("北京市海淀区", HomeActivity.address);
        // The fee rate comes from the agreement reply as the text "6".
        assertEquals("6", HomeActivity.agreementBean.getData().getWithdraw());
        rakeBack(home);
        click(home, R.id.tv_home_setting);
        open(home, AcSetting.class);
    }

    @Test
    public void promotionShowsTheBalanceTheRakebackAndTheRule() throws Exception {
        AcMyRakeBack rakeBack = rakeBack(home("1", "13800000001"));
        assertEquals("张三", text(rakeBack, R.id.tv_title2));
        // The balance is shown with two decimals.
        assertEquals("奖学金：¥520.00", text(rakeBack, R.id.rakeback_number));
        RecyclerView list = rakeBack.findViewById(R.id.myRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row shows its amount signed and with two decimals.
        assertEquals("+20.00", row(list, 0, R.id.mygold_num));
        assertEquals("-10.00", row(list, 1, R.id.mygold_num));
        // The empty-list placeholder is hidden while there are rows.
        assertEquals(View.GONE, rakeBack.findViewById(R.id.picture).getVisibility());
        click(rakeBack, R.id.rakeback_rule);
        // The rule link opens TextViewActivity with type 规则 ("rule").
        assertEquals("规则", open(rakeBack, TextViewActivity.class).getIntent().getBundleExtra(UtilsManage.intentName).getString("type"));
    }

    @Test
    public void anEmptyRakebackShowsThePlaceholder() throws Exception {
        // User 2 has no history, so the placeholder is visible.
        AcMyRakeBack rakeBack = rakeBack(home("2", "13800000002"));
        assertEquals(View.VISIBLE, rakeBack.findViewById(R.id.picture).getVisibility());
    }

    @Test
    public void withdrawalBindsWeChatThenHoldsTheAmountToTheBalance() throws Exception {
        // User 1 has no bound openid, so tapping withdrawal first binds this WeChat account and
        // passes its openid on to AcWithdrawal.
        UMShareAPI.setWeChatAccount(Map.of("openid", "wx-new-1"));
        AcMyRakeBack rakeBack = rakeBack(home("1", "13800000001"));
        click(rakeBack, R.id.rakeback_withdrawal);
        AcWithdrawal withdrawal = open(rakeBack, AcWithdrawal.class);
        assertEquals("wx-new-1", withdrawal.getIntent().getBundleExtra(UtilsManage.intentName).getString("openid"));
        assertEquals("可提现金额￥520.00", text(withdrawal, R.id.withdrawal_message));
        assertEquals("额外扣除手续费(费率0.06)", text(withdrawal, R.id.withdrawal_txfl));
        // Submit starts disabled while the amount is empty.
        assertEquals(false, withdrawal.findViewById(R.id.withdrawal_submit).isEnabled());

        // An amount above the balance is replaced by the whole balance, so 9999 becomes 520.00.
        type(withdrawal, R.id.withdrawal_money, "9999");
        assertEquals("520.00", text(withdrawal, R.id.withdrawal_money));
        type(withdrawal, R.id.withdrawal_money, "");
        // withdrawal_all fills in the whole balance.
        click(withdrawal, R.id.withdrawal_all);
        assertEquals("520.00", text(withdrawal, R.id.withdrawal_money));
        assertTrue(withdrawal.findViewById(R.id.withdrawal_submit).isEnabled());

        type(withdrawal, R.id.withdrawal_money, "100");
        click(withdrawal, R.id.withdrawal_submit);
        // 100 is below the 300 minimum, so submitting shows the minimum-amount toast.
        assertEquals("提现金额最低300元", ShadowToast.getTextOfLatestToast());

        // Choosing Alipay shows the account fields, and choosing WeChat hides them again.
        click(withdrawal, R.id.withdrawal_alipay);
        assertEquals(View.VISIBLE, withdrawal.findViewById(R.id.withdrawal_numberly).getVisibility());
        click(withdrawal, R.id.withdrawal_wechat);
        assertEquals(View.GONE, withdrawal.findViewById(R.id.withdrawal_numberly).getVisibility());
        click(withdrawal, R.id.withdrawal_alipay);
        type(withdrawal, R.id.withdrawal_money, "400");
        click(withdrawal, R.id.withdrawal_submit);
        // Alipay without account details is refused, and the balance stays unchanged.
        waitFor(() -> "请填写支付宝信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("可提现金额￥520.00", text(withdrawal, R.id.withdrawal_message));
        type(withdrawal, R.id.withdrawal_number, "zhangsan@example.com");
        type(withdrawal, R.id.withdrawal_name, "张三");
        type(withdrawal, R.id.withdrawal_money, "400");
        click(withdrawal, R.id.withdrawal_submit);
        waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // After the accepted 400, the shown balance is 520 - 400 = 120.0.
        assertEquals("可提现金额￥120.0", text(withdrawal, R.id.withdrawal_message));
    }

    @Test
    public void withdrawalTakesAnAmountWithoutTheProfileOrTheFeeRate() throws Exception {
        // Only the fee rate is set and there is no profile, so the balance counts as 0 and any
        // amount is cut to "0".
        HomeActivity.agreementBean = new Gson().fromJson("{\"code\":\"1\",\"data\":{\"withdraw\":\"6\"}}", AgreementBean.class);
        AcWithdrawal withdrawal = start(AcWithdrawal.class, "openid", "");
        type(withdrawal, R.id.withdrawal_money, "100");
        assertEquals("0", text(withdrawal, R.id.withdrawal_money));

        HomeActivity.agreementBean = null;
        // Now a balance is set but no fee rate, and an amount under the balance still enables
        // submit.
        HomeActivity.meInfoBean = new Gson().fromJson("{\"code\":\"1\",\"data\":{\"rt_price\":\"520\"}}", MeInfoBean.class);
        withdrawal = start(AcWithdrawal.class, "openid", "");
        type(withdrawal, R.id.withdrawal_money, "100");
        assertTrue(withdrawal.findViewById(R.id.withdrawal_submit).isEnabled());
        // A lone "." is not a number, so submit is disabled.
        type(withdrawal, R.id.withdrawal_money, ".");
        assertEquals(false, withdrawal.findViewById(R.id.withdrawal_submit).isEnabled());
    }

    @Test
    public void aBoundWeChatGoesStraightToWithdrawal() throws Exception {
        // User 3 already has wx-openid-3 bound, so withdrawal opens directly with that openid and
        // no WeChat account needs to be set.
        AcMyRakeBack rakeBack = rakeBack(home("3", "13800000003"));
        click(rakeBack, R.id.rakeback_withdrawal);
        AcWithdrawal withdrawal = open(rakeBack, AcWithdrawal.class);
        assertEquals("wx-openid-3", withdrawal.getIntent().getBundleExtra(UtilsManage.intentName).getString("openid"));
    }

    @Test
    public void textPagesShowTheMatchingAgreementText() throws Exception {
        // The expected texts are read from the same data file the server uses, so the test follows
        // any change to it.
        JsonObject texts = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json")))
                .getAsJsonObject().getAsJsonObject("agreement");
        // Each page title is paired with the agreement field whose text it should show.
        String[][] pages = {{"规则", "rule_detail"}, {"关于我们", "about_detail"},
                {"用户协议", "register_detail"}, {"隐私政策", "secrecy_detail"}};
        for (String[] page : pages) {
            TextViewActivity activity = start(TextViewActivity.class, "type", page[0]);
            assertEquals(page[0], text(activity, R.id.tv_title));
            // The text view fills only after the agreement reply arrives.
            waitFor(() -> text(activity, R.id.tv_text).length() > 0);
            assertEquals(texts.get(page[1]).getAsString(), text(activity, R.id.tv_text));
        }
    }
}
