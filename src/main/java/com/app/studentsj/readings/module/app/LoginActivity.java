/*
 * Login screen offering SMS-code login, WeChat login through WeChatLogin and guest entry to
 * HomeActivity, with both login buttons gated by an agreement checkbox. Network calls go through
 * the presenter's requestGet with an int tag, and requestCurrencyView dispatches each JSON reply
 * by that tag. phoneStr, choseType and beanDataID carry state from a click, through its request,
 * to the reply. A WeChat login reply may open BindPhoneDialog, whose buttons reuse the SMS and
 * bind requests. Agreement text is fetched at startup and shown when the matching part of the
 * consent line is tapped.
 */
package com.app.studentsj.readings.module.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.bean.ResultObjBean;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.dialog.BindPhoneDialog;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.Logger;
import com.app.studentsj.readings.currency.utils.PermissionUtils;
import com.app.studentsj.readings.currency.utils.ali_wechat.WeChatLogin;
import com.app.studentsj.readings.currency.widget.TvClearCustom;
import com.app.studentsj.readings.dialog.BaomiyisiDialog;
import com.app.studentsj.readings.module.bean.AgreementBean;
import com.app.studentsj.readings.module.bean.LoginBean;
import com.app.studentsj.readings.module.bean.ResultStringBean;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, View.OnClickListener {

    private View icBacks;
    private ImageView ivLoginCheck, ivLoginWechat;
    private TextView tvLoginCode, tvLoginPeople;
    //是否同意协议
    private boolean isCheck = false;
    private TvClearCustom tvLoginPhone;
    private String phoneStr;
    //选择登录方式
    private boolean choseType = true;
    private WeChatLogin weChatLogin;
    private TextView tvLoginAgreement;//用户协议
    /**
     * Stays null until the agreement reply arrives; while it is null, taps on the agreement links
     * return without doing anything.
     */
    private AgreementBean agreementBean;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initlayoutview() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        initView();
        // Must run after initView, because tvLoginAgreement is only assigned there.
        onClickMsg(tvLoginAgreement);


        tvLoginPhone.setTvClearCodeChange(new TvClearCustom.tvClearContChange() {
            @Override
            public void clearContentTv(String str) {
                // The code button is enabled only when the text is exactly 11 characters long; for
                // example, 10 digits keep it disabled with the btn_select_n background.
                if (!TextUtils.isEmpty(str) && str.length() == 11) {
                    tvLoginCode.setBackgroundResource(R.drawable.btn_select_y);
                    tvLoginCode.setEnabled(true);
                } else {
                    tvLoginCode.setBackgroundResource(R.drawable.btn_select_n);
                    tvLoginCode.setEnabled(false);
                }
            }
        });
        //获取用户手机号码，需动态授权
        String userLoginPhone = sFutils.getUserLoginPhone();
        // The device number is read only when no phone number has been saved; otherwise the saved
        // one fills the field.
        if (TextUtils.isEmpty(userLoginPhone)) {
            getPhoneNumber();
        } else {
            tvLoginPhone.tvClearEd.setText(userLoginPhone);
        }

        //微信登录授权
        weChatLogin = new WeChatLogin(LoginActivity.this, new WeChatLogin.resultWechatLogin() {
            @Override
            public void resultInfo(SHARE_MEDIA share_media, Map<String, String> result) {
                Logger.e("transformData", "" + new Gson().toJson(result));

                // Only the openid entry from the SDK's map is sent to the server.
                requestNetworkWxLogin(result.get("openid"));
            }
        });
        // Requested at startup so the agreement links have text to show once the reply arrives.
        networkRequestAgreement();
    }

    /**
     * 获取验证码
     */
    private void requestNetworkSmsCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneStr);
        // phoneStr must be set before this call; the code button and the dialog's code button both
        // assign it first.
        getP().requestGet(sendMes, urlManage.sendMes, map);
    }

    /**
     * 微信登陆
     */
    private void requestNetworkWxLogin(String openId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openid", openId);
        getP().requestGet(wxLogin, urlManage.wxLogin, map);
    }

    /**
     * Each request passes one of these tags, and the same value comes back as requestCode in
     * requestCurrencyView, so they must stay distinct.
     */
    private final int sendMes = 1, wxLogin = 2, bind_phone = 3, agreement = 4;
    /**
     * Filled from the data field of a successful wxLogin reply; used by the bind request and
     * stored as the saved login id.
     */
    private String beanDataID;


    /**
     * 绑定手机
     */
    private void requestNetworkBind(String phone, String code) {
        HashMap<String, String> map = new HashMap<>();
        // Depends on beanDataID from the earlier wxLogin reply, so binding can only follow a
        // WeChat login.
        map.put("user_id", beanDataID);
        map.put("phone", phone);
        map.put("code", code);
        getP().requestGet(bind_phone, urlManage.bind_phone, map);
    }

    /**
     * 获取用户协议
     */
    private void networkRequestAgreement() {
        getP().requestGet(agreement, urlManage.agreement);
    }

    @Override
    public void requestCurrencyView(int requestCode, String result) {
        Gson gson;
        ResultObjBean resultObjBean;
        switch (requestCode) {
            case sendMes:
                gson = new Gson();
                resultObjBean = gson.fromJson(result, ResultObjBean.class);
                showToast(resultObjBean.getInfo());
                // The server's message is shown in every case; navigation happens only on code "1"
                // and only in the SMS-login flow.
                if (resultObjBean.getCode().equals("1")) {
                    if (!choseType) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phoneStr);
                        utilsManage.startIntentAc(EditCodeActivity.class, bundle);
                    }
                }
                break;
            case wxLogin:
                gson = new Gson();
                LoginBean loginBean = gson.fromJson(result, LoginBean.class);
                // Codes "1" and "2" are both accepted; any other code leaves the screen unchanged
                // with no message.
                if (loginBean.getCode().equals("1") || loginBean.getCode().equals("2")) {
                    beanDataID = loginBean.getData();
                    // need_bind_phone "1" asks for a phone number through the dialog instead of
                    // entering the home screen.
                    if (loginBean.getNeed_bind_phone().equals("1")) {
                        BindPhoneDialog phoneDialog = new BindPhoneDialog(context);
                        phoneDialog.setOnCodeOnclickListener(new BindPhoneDialog.onCodeOnclickListener() {
                            @Override
                            public void onCodeClick() {
                                // phoneStr is taken from the dialog, so the SMS request and the
                                // login info saved later use the dialog's number, not the main
                                // field's.
                                phoneStr = phoneDialog.getPhoneStr();
                                requestNetworkSmsCode();
                            }
                        });
                        phoneDialog.setYesOnclickListener(null, new BindPhoneDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                phoneStr = phoneDialog.getPhoneStr();
                                String codeStr = phoneDialog.getCodeStr();
                                requestNetworkBind(phoneStr, codeStr);
                            }
                        });
                        phoneDialog.show();
                    } else {
                        // Every id slot of saveUserLoginInfo receives beanDataID, along with
                        // phoneStr. finish removes this screen, so Back from home does not return
                        // here.
                        sFutils.saveUserLoginInfo(beanDataID, beanDataID, beanDataID
                                , beanDataID, beanDataID, phoneStr);
                        utilsManage.startIntentAc(HomeActivity.class);
                        finish();
                    }
                }

                break;
            case bind_phone:
                gson = new Gson();
                ResultStringBean resultStringBean = gson.fromJson(result, ResultStringBean.class);
                showToast(resultStringBean.getInfo());
                // On code "1" the login is saved and PerfectNewsActivity opens; this screen is not
                // finished on this path.
                if (resultStringBean.getCode().equals("1")) {
                    sFutils.saveUserLoginInfo(beanDataID, beanDataID, beanDataID
                            , beanDataID, beanDataID, phoneStr);
                    utilsManage.startIntentAc(PerfectNewsActivity.class);
                }
                break;
            case agreement:
                gson = new Gson();
                agreementBean = gson.fromJson(result, AgreementBean.class);
                break;
        }
    }

    @Override
    public void requestCurrencyViewFailed(int requestCode) {

    }

    private void initView() {
        icBacks = findViewById(R.id.ic_backs);
        tvLoginPhone = findViewById(R.id.tv_login_phone);
        tvLoginCode = findViewById(R.id.tv_login_code);
        tvLoginPeople = findViewById(R.id.tv_login_people);
        ivLoginWechat = findViewById(R.id.iv_login_wechat);
        ivLoginCheck = findViewById(R.id.iv_login_check);
        tvLoginAgreement = findViewById(R.id.tv_login_agreement);


        icBacks.setOnClickListener(this);
        tvLoginPeople.setOnClickListener(this);
        ivLoginWechat.setOnClickListener(this);
        tvLoginCode.setOnClickListener(this);
        ivLoginCheck.setOnClickListener(this);
    }

    @Override
    protected String settitle() {
        return null;
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_backs:
                finish();
                break;
            //游客登录
            case R.id.tv_login_people:
                utilsManage.startIntentAc(HomeActivity.class);
                break;
            //微信登录
            case R.id.iv_login_wechat:
                // The WeChat flow starts only after the agreement is checked.
                if (isCheck) {
                    choseType = true;
                    // The view overload is used, so repeated taps skip the animation during the
                    // lockout but still start authorization again.
                    weChatLogin.setWeChatOnClick(ivLoginWechat);
                } else {
                    showToast("请勾选用户协议");
                }

                break;
            //验证码登录
            case R.id.tv_login_code:
                if (isCheck) {
                    choseType = false;
                    // The number is read from the field at click time, not from the last
                    // text-change callback.
                    phoneStr = tvLoginPhone.tvClearEd.getText().toString();
                    requestNetworkSmsCode();
                } else {
                    showToast("请勾选用户协议");
                }
                break;
            //是否同意协议
            case R.id.iv_login_check:
                // Flips the flag and swaps the checkbox icon to match.
                if (isCheck) {
                    isCheck = false;
                    ivLoginCheck.setImageResource(R.drawable.ic_check_n);
                } else {
                    isCheck = true;
                    ivLoginCheck.setImageResource(R.drawable.ic_check_y);
                }
                break;
        }
    }

    /**
     * 协议点击
     *
     * @param view 显示协议文字的控件
     */
    private void onClickMsg(TextView view) {
        String str = "我已阅读并同意《用户协议》和《隐私协议》";
        // The span ranges come from indexOf, so both bracketed titles must stay in str; a missing
        // title would give -1 as the span start.
        int yhxyindex = str.indexOf("《用户协议》");
        int yinsixyindex = str.indexOf("《隐私协议》");

        SpannableString spannableString = new SpannableString(str);
        // A color span and a clickable span cover the same range, so each link gets the theme
        // color as well as its tap handler.
        ForegroundColorSpan yhxyspan = new ForegroundColorSpan(getResources().getColor(R.color.appTheme));
        ForegroundColorSpan yinsixyspan = new ForegroundColorSpan(getResources().getColor(R.color.appTheme));
        spannableString.setSpan(yhxyspan, yhxyindex, yhxyindex + "《用户协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yinsixyspan, yinsixyindex, yinsixyindex + "《隐私协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan yhxy = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the underline that ClickableSpan draws by default, so the theme color
                // alone marks the link.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                //协议尚未加载完成
                if (agreementBean == null) {
                    return;
                }
                // Shows the register_detail text in BaomiyisiDialog under the user-agreement
                // title.
                String tv = agreementBean.getData().getRegister_detail();
                new BaomiyisiDialog(LoginActivity.this, "用户协议", tv);
            }
        };

        ClickableSpan yinsixy = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                //协议尚未加载完成
                if (agreementBean == null) {
                    return;
                }
                // Shows the secrecy_detail text in BaomiyisiDialog under the privacy title.
                String tv = agreementBean.getData().getSecrecy_detail();
                new BaomiyisiDialog(LoginActivity.this, "隐私政策", tv);
            }
        };

        spannableString.setSpan(yhxy, yhxyindex, yhxyindex + "《用户协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yinsixy, yinsixyindex, yinsixyindex + "《隐私协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //协议点击
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight, so tapping a link shows no selection background.
        view.setHighlightColor(Color.parseColor("#00FFFFFF"));
        view.setText(spannableString);
    }


    /**
     * Checked as one group: the number is read only when checkPermissionsGroup accepts all three.
     */
    private String[] needPermissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_NUMBERS
    };

    //获取用户手机号码
    @SuppressLint("MissingPermission")
    private void getPhoneNumber() {
        try {
            //开始获取本机号码
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (getApplicationContext().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M) {
                    //如果没有权限则去申请权限，有则获取号码
                    if (PermissionUtils.checkPermissionsGroup(context, needPermissions)) {
                        TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        String tel = phoneMgr.getLine1Number();//取出用户手机号码
                        String deviceid = phoneMgr.getDeviceId();//设备ID
                        String imei = phoneMgr.getSimSerialNumber();//SIM卡序列号
                        String imsi = phoneMgr.getSubscriberId();//用户手机IMSI
                        if (!TextUtils.isEmpty(tel)) {
                            // Strips every '+', so "+1234567" becomes "1234567"; any country code
                            // stays in the digits.
                            String replace = tel.replaceAll("\\+", "");//去除'+'号
                            tvLoginPhone.tvClearEd.setText(replace);
                        }
                    } else {
                        // Request code 10086 is matched in onRequestPermissionsResult below.
                        PermissionUtils.requestPermissions(this, needPermissions, 10086);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10086:
                // Re-checks the whole permission group instead of reading grantResults, then
                // retries reading the number, or shows a toast if any permission is still missing.
                if (PermissionUtils.checkPermissionsGroup(context, needPermissions)) {
                    getPhoneNumber();
                } else {
                    showToast("未授予权限，请去权限设置中授予");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards to WeChatLogin so the SDK can complete a pending authorization.
        weChatLogin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_login;
    }
}
