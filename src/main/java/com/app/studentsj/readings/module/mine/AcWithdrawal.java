/*
 * Android screen for withdrawing the user's balance to WeChat or Alipay. On start it reads the
 * WeChat openid from the launching intent, and it reads the fee rate and available balance from
 * the static beans on HomeActivity. A text watcher on the account, name and amount fields keeps
 * the submit button's state in line with the amount and caps the amount at the balance. Submitting
 * checks a 300 minimum and sends a GET request through the presenter under the request code
 * payment. The matching response branch shows the server message, lowers the local balance on
 * success and clears the amount.
 */
package com.app.studentsj.readings.module.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.module.app.HomeActivity;
import com.app.studentsj.readings.module.bean.AgreementBean;
import com.app.studentsj.readings.module.bean.MeInfoBean;
import com.app.studentsj.readings.module.bean.ResultObjectBean;
import com.app.studentsj.readings.utils.StringUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class AcWithdrawal extends BaseActivity<CurrencyPresenter> implements CurrencyView, UtilsManage.UtilsOnClickListener {
    private ImageView withdrawalWechat, withdrawalAlipay; //支付方式

    private LinearLayout withdrawalNumberly;//提现到账号布局
    private EditText withdrawalNumber, withdrawalName;//支付宝账号;支付宝姓名
    private EditText withdrawalMoney;//提现金额
    private TextView withdrawalMessage, withdrawalAll, withdrawalTxfl;//可提现金额;提现金额全部填写;额外扣除手续费
    private TextView withdrawalSubmit;//提交

    /**
     * Starts as true to match the WeChat default. It decides which payout type code is sent,
     * whether the Alipay account and name are sent, and whether the account layout is shown.
     */
    private boolean isWeChat = true;

    private ArrayList<EditText> editTextList;
    /**
     * Available balance kept as text. It is compared through StringUtils.getDouble and, after a
     * successful withdrawal, reduced with BigDecimal, so it must stay a plain numeric string.
     */
    private String priceStr = "0";
    /**
     * Raw fee value from the agreement data; getDouble turns it into the rate shown in
     * withdrawShow.
     */
    private String withdraw;//提现手续费
    private String withdrawShow = "";
    private String openid = "";//微信openid

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_mine_withdrawal;
    }

    @Override
    protected String settitle() {
        return "提现";
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    protected void initlayoutview() {


        // The launching intent must carry a bundle under UtilsManage.intentName, or getString is
        // called on null; a missing openid key yields "".
        openid = getIntent().getBundleExtra(UtilsManage.intentName).getString("openid", "");

        initView();

        if (HomeActivity.agreementBean != null) {
            AgreementBean.DataBean data = HomeActivity.agreementBean.getData();
            withdraw = utilsManage.insertComma(data.getWithdraw()); //提现手续费
            // Example: a fee of "60" becomes "0.6" and a fee of "5" becomes "0.05", because
            // getDouble divides by 100 and keeps at most two decimals.
            withdrawShow = getDouble(withdraw);
            withdrawalTxfl.setText("额外扣除手续费(费率" + withdrawShow + ")");
        }


        // priceStr is set only when the profile response code is "1"; otherwise it stays "0".
        if (HomeActivity.meInfoBean != null && HomeActivity.meInfoBean.getCode().equals("1")) {
            MeInfoBean.DataBean data = HomeActivity.meInfoBean.getData();
            priceStr = utilsManage.insertComma(data.getRt_price());
            withdrawalMessage.setText("可提现金额￥" + priceStr);
        }

        // All three inputs share one watcher, so an edit to any of them re-evaluates the submit
        // button, while only the amount field runs the capping logic below.
        editTextList = new ArrayList<>();
        editTextList.add(withdrawalNumber);
        editTextList.add(withdrawalName);
        editTextList.add(withdrawalMoney);

        for (EditText editText : editTextList) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setBtnClick();

                    // Views are matched by id because the same watcher body is attached to every
                    // field in the list.
                    if (editText.getId() == withdrawalMoney.getId()) {

                        String string = s.toString();

                        if (!TextUtils.isEmpty(string)) {

                            double price = StringUtils.getDouble(string);
                            double nowPrice = StringUtils.getDouble(priceStr);

                            //判断是否大于可提现金额
                            if (price > nowPrice) {

                                // Caps the entry at the balance and moves the cursor to the end.
                                // The setText call fires this watcher again with a value equal to
                                // the balance, which takes the else branch, so the rewrite does
                                // not repeat.
                                withdrawalMoney.setText(priceStr);
                                withdrawalMoney.setSelection(priceStr.length());

                                withdrawalTxfl.setText("额外扣除手续费(费率" + withdrawShow + ")");
                                withdrawalMessage.setText("可提现金额￥" + priceStr);

                            } else {

                                withdrawalTxfl.setText("额外扣除手续费(费率" + withdrawShow + ")");
                                withdrawalMessage.setText("可提现金额￥" + priceStr);
                            }

                        } else {
                            withdrawalTxfl.setText("额外扣除手续费(费率" + withdrawShow + ")");
                            withdrawalMessage.setText("可提现金额￥" + priceStr);
                        }
                    }
                }
            });
        }
    }

    //提交提现申请
    private void networkRequestMemberPayment() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sFutils.getUserId());
        map.put("price", withdrawalMoney.getText().toString());//提现金额
        // For WeChat the Alipay account and name go out as empty strings and the payout is
        // identified by openid.
        map.put("number", isWeChat ? "" : withdrawalNumber.getText().toString());//支付宝账号
        map.put("name", isWeChat ? "" : withdrawalName.getText().toString());//支付宝姓名
        map.put("type", isWeChat ? "1" : "2"); //提现方式  1微信 2支付宝
        map.put("address", HomeActivity.address);

        map.put("openid", openid);

        // The request code payment is handed back in requestCurrencyView, which is how the
        // response reaches its case below.
        getP().requestGet(payment, urlManage.member_payment, map);
    }

    /**
     * Declared as a final int with a constant value so it can serve as a switch case label.
     */
    private final int payment = 1;

    @Override
    public void requestCurrencyViewFailed(int request) {

    }

    @Override
    public void requestCurrencyView(int request, String data) {

        switch (request) {
            case payment: {

                ResultObjectBean resultObjectBean = new Gson().fromJson(data, ResultObjectBean.class);
                showToast(resultObjectBean.getInfo());

                //设置金额
                if (resultObjectBean.getCode().equals("1")) {
                    // Example: a balance of "500.5" minus an amount of "300" gives "200.5". Both
                    // strings must parse as BigDecimal, and floatValue keeps the result in float
                    // precision.
                    priceStr = String.valueOf(new BigDecimal(priceStr).subtract(new BigDecimal(withdrawalMoney.getText().toString())).floatValue());
                }

                // Clearing the field fires the text watcher, which re-evaluates the submit button
                // for the empty amount.
                withdrawalMoney.setText("");

                //设置手续费
                withdrawalTxfl.setText("额外扣除手续费(费率" + withdrawShow + ")");
                withdrawalMessage.setText("可提现金额￥" + priceStr);
            }
            break;
        }
    }


    private void initView() {
        withdrawalWechat = findViewById(R.id.withdrawal_wechat);
        withdrawalAlipay = findViewById(R.id.withdrawal_alipay);
        withdrawalNumberly = findViewById(R.id.withdrawal_numberly);
        withdrawalNumber = findViewById(R.id.withdrawal_number);
        withdrawalName = findViewById(R.id.withdrawal_name);
        withdrawalMoney = findViewById(R.id.withdrawal_money);
        withdrawalMessage = findViewById(R.id.withdrawal_message);
        withdrawalAll = findViewById(R.id.withdrawal_all);
        withdrawalTxfl = findViewById(R.id.withdrawal_txfl);
        withdrawalSubmit = findViewById(R.id.withdrawal_submit);

        // All four clickable views go through utilsManage.onClickListener(this), which leads to
        // click(View) below.
        withdrawalWechat.setOnClickListener(utilsManage.onClickListener(this));
        withdrawalAlipay.setOnClickListener(utilsManage.onClickListener(this));
        withdrawalAll.setOnClickListener(utilsManage.onClickListener(this));
        withdrawalSubmit.setOnClickListener(utilsManage.onClickListener(this));
    }

    @Override
    public void click(View v) {

        switch (v.getId()) {

            case R.id.withdrawal_wechat: {
                choisePayType(true);
                setBtnClick();
            }
            break;
            case R.id.withdrawal_alipay: {
                choisePayType(false);
                setBtnClick();
            }
            break;
            case R.id.withdrawal_all: {
                // Fills in the whole balance; setText also triggers the text watcher.
                withdrawalMoney.setText(priceStr);
                setBtnClick();
            }
            break;
            case R.id.withdrawal_submit: {
                // The 300 minimum is checked against the amount entered.
                if (StringUtils.getDouble(withdrawalMoney.getText().toString()) < 300) {
                    showToast("提现金额最低300元");
                    return;
                }
                networkRequestMemberPayment();
            }
            break;
        }
    }

    /**
     * Updates the flag and both check icons, then hides the account layout and shows it again only
     * for Alipay, so switching back to WeChat hides it.
     */
    private void choisePayType(boolean isWeChat) {

        this.isWeChat = isWeChat;

        if (this.isWeChat) {
            withdrawalWechat.setImageResource(R.drawable.ic_check_y);
            withdrawalAlipay.setImageResource(R.drawable.ic_check_n);
        } else {
            withdrawalWechat.setImageResource(R.drawable.ic_check_n);
            withdrawalAlipay.setImageResource(R.drawable.ic_check_y);
        }

        withdrawalNumberly.setVisibility(View.GONE);

        if (!this.isWeChat) {
            //点击支付宝提现
            withdrawalNumberly.setVisibility(View.VISIBLE);
        }

    }

    //根据提现金额设置提交按钮状态
    private void setBtnClick() {

        double v = StringUtils.getDouble(withdrawalMoney.getText().toString());
        // A zero amount disables the button and gives it the unselected background; any other
        // value enables it.
        if (v == 0.0) {
            withdrawalSubmit.setEnabled(false);
            withdrawalSubmit.setBackgroundResource(R.drawable.btn_select_ns);
        } else {
            withdrawalSubmit.setEnabled(true);
            withdrawalSubmit.setBackgroundResource(R.drawable.btn_select_ys);
        }
        // Runs on every field change, so the amount is pulled back to the balance even when
        // another field was edited.
        if (v > StringUtils.getDouble(priceStr)) {
            withdrawalMoney.setText(priceStr);
        }
    }

    //手续费除以100，保留两位小数
    private String getDouble(String coin) {
        String returnStr = "0";
        if (StringUtils.isNumber(coin)) {
            // Double's string form contains a '.', so strings[1] exists. The fraction is
            // truncated, not rounded: 0.125 becomes "0.12". A result of 0.0 gives "0.0", which the
            // zero check turns into "0"; input that is not numeric also gives "0".
            String [] strings = String.valueOf(StringUtils.doubleDivide(Double.valueOf(coin), 100)).split("[.]");
            String s = strings[1];
            if (strings[1].length()> 2){
                s = strings[1].substring(0,2);
            }
            String aDouble = strings[0] + "." + s;
            returnStr = (Double.valueOf(aDouble) == 0) ? "0" : aDouble;
        }
        return returnStr;
    }
}
