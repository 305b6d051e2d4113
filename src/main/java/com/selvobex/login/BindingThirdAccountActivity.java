/*
 * Links a third-party sign-in, passed in as openid, type and flag intent extras, to a phone number
 * that the user confirms with an SMS code. A flag of "2" posts to REGISTERTHIRDLOGINYIXUE with the
 * invite text, channel and oaid; any other flag posts to GETTHIRDLOGINREG with only phone, code,
 * openid and type. On success, either path writes the ticket, user id, name, phone tail, avatar
 * and profession into SPManager. It then closes the current New_MainActivityA, starts a new one
 * and finishes this screen. A TextWatcher on the phone and code fields sets how the bind button
 * looks and whether it can be clicked.
 */
package com.selvobex.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.HuaweiLoginRegBean;
import com.selvobex.entity.IndexSendSmsBean;
import com.selvobex.entity.LoginBean;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AgreementActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.CodeTimeCount;
import com.selvobex.utils.ConversionReportUpload;
import com.selvobex.utils.ProfessionUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.ValidateUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 *  绑定第三方账号
 */
public class BindingThirdAccountActivity extends BaseActivity implements TextWatcher{

    private EditText etBindPhone;
    private EditText etRegisterVc;
    private EditText etRegisterYqm;
    private TextView tvRegisterVc;
    private TextView tvBind;
    private LinearLayout linGong;

    /**
     * Read from the intent once in initView. openid and type go into either bind request, and flag
     * chooses which request is sent.
     */
    private String openid;
    private String type;
    private String flag;

    /**
     * Set from the trimmed phone text on each bind tap. The success handlers read their own
     * loginname parameter, which holds the same value.
     */
    private String loginname;
    private String name;
    private String icon;
    private TextView nickname;
    private TextView xieyi;
    private Boolean isCheck = false;
    /**
     * This container is tapped to request a code, and it is also handed to CodeTimeCount together
     * with tvRegisterVc while the countdown runs.
     */
    private LinearLayout get_code;
    @Override
    protected void onResume() {
        super.onResume();
        // When isCheck is true, the profession is reloaded from the id stored in SPManager each
        // time the screen comes back to the front.
        if(isCheck){
            ProfessionUtils.getProfession(SPManager.getProfessionId(this));
        }
    }

    @Override
    public void initView() {
        // The extras are read before the layout is set, and any extra that is missing leaves its
        // field null.
        Intent bindIntent = getIntent();
        openid = bindIntent.getStringExtra("openid");
        type = bindIntent.getStringExtra("type");
        name = bindIntent.getStringExtra("name");
        icon = bindIntent.getStringExtra("img");
        flag = bindIntent.getStringExtra("flag");

        setContentViewWhileBar(R.layout.activity_binding_third_account,"");

        linGong = (LinearLayout) findViewById(R.id.lin_gong);
        etBindPhone = (EditText) findViewById(R.id.et_binding_phone);
        etRegisterVc = (EditText) findViewById(R.id.et_register_vc);
        tvRegisterVc = (TextView) findViewById(R.id.tv_register_vc);
        etRegisterYqm = (EditText) findViewById(R.id.et_register_yqm);
        tvBind = (TextView) findViewById(R.id.tv_binding_binding);
        nickname = (TextView) findViewById(R.id.name);

        // Both fields share this activity as their watcher, so typing in either one reruns
        // afterTextChanged, which checks both lengths.
        etBindPhone.addTextChangedListener(this);
        etRegisterVc.addTextChangedListener(this);
        xieyi = (TextView) findViewById(R.id.xieyi);
        get_code=findViewById(R.id.get_code);
    }

    @Override
    public void addOnClick() {
        // Only tvBind, xieyi and get_code are wired to onClick here, through ClickUtils.
        ClickUtils.setClickListener(this,tvBind,xieyi,get_code);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.get_code://绑定页面获取验证码
                String mobile = etBindPhone.getText().toString();
                // The number is checked with ValidateUtil before any request is made. An invalid
                // number shows a toast and sends nothing.
                if (!ValidateUtil.isMobile(mobile)) {
                    ToastUtil.show(this, "请输入正确的手机号", 2);
                    return;
                }
                getIndexSendSms(mobile);
                break;
            case R.id.tv_binding_binding://绑定
                // The bind tap checks only that the fields are not empty. The phone is not
                // re-validated, so a number edited after the code request is sent as typed.
                loginname = etBindPhone.getText().toString().trim();
                if (TextUtils.isEmpty(loginname)) {
                    ToastUtil.show(this, "请输入账号", 1);
                    return;
                }

                String vc = etRegisterVc.getText().toString();
                if (TextUtils.isEmpty(vc)) {
                    ToastUtil.show(this, "请填写短信验证码", 2);
                    return;
                }

                // Sent as extenduid only on the flag "2" path, and empty text is sent as it is.
                String invitecode = etRegisterYqm.getText().toString();

                // Example: a flag of "2" calls relevanceTripartite with the invite text, while "1"
                // or any other value calls huaweirelevanceTripartite, which does not take it.
                if (flag.equals("2")){

                    relevanceTripartite(loginname,openid,type,vc,invitecode);
                }else {
                    huaweirelevanceTripartite(loginname,openid,type,vc);
                }


                break;
            case R.id.xieyi: //协议
                Intent intent = new Intent();
                intent.setClass(BindingThirdAccountActivity.this, AgreementActivity.class);
                intent.putExtra("code", 1);
                startActivity(intent);
                break;
        }
    }


    /**
     * Posts the bind request with professionid fixed at "0". thirdpartyaccount goes out as openid,
     * mobile_code as code, and loginname as mobile.
     */
    public void relevanceTripartite(String loginname, String thirdpartyaccount, String type, String mobile_code,String invitecode) {
        RequestParams params = new RequestParams();
        params.put("professionid", "0");
        params.put("type", type);
        params.put("openid", thirdpartyaccount);
        params.put("extenduid", invitecode);
        params.put("code", mobile_code);
        params.put("mobile", loginname);
        params.put("app_market", SPManager.getChannel(this));
        params.put("oaid", SPManager.getOaid(this));
        // HH posts through EntityHttpResponseHandler, and callBack receives the raw body, which is
        // parsed here with fastjson into LoginBean.
        HH.init(Address.REGISTERTHIRDLOGINYIXUE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String t) {
                LoginBean nonceBean = JSON.parseObject(t, LoginBean.class);
                if (nonceBean.isSuccess()) {
                    SPManager.setSpecialtyName(BindingThirdAccountActivity.this, nonceBean.getEntity().getProfession_name());
                    SPManager.setdefaultUserProfession(BindingThirdAccountActivity.this,nonceBean.getEntity().getDefaultUserProfession());

                    String uid = nonceBean.getEntity().getUid();
                    String nickname = nonceBean.getEntity().getName();
                    String simage = nonceBean.getEntity().getSimage();
                    String professionid = nonceBean.getEntity().getApp_professionid();
                    // The ticket, user id and raw phone text are saved before the new
                    // New_MainActivityA is started below.
                    SPManager.setTicket(BindingThirdAccountActivity.this, nonceBean.getEntity().getTicket());
                    SPManager.setUserId(BindingThirdAccountActivity.this, uid);
                    SPManager.setNewPhone(BindingThirdAccountActivity.this, etBindPhone.getText().toString());
                    SPManager.setdefaultUserProfession(BindingThirdAccountActivity.this, nonceBean.getEntity().getDefaultUserProfession());

                    // An empty nickname stores a placeholder name instead. Both branches store the
                    // phone tail in the same way.
                    if (TextUtils.isEmpty(nickname)) {
                        SPManager.setUserName(BindingThirdAccountActivity.this, "快去起个名字吧");
                        // Stores the digits after index 7 as an int; an 11-digit phone gives the
                        // last 4, e.g. "13812345678" gives "5678" and then 5678. Text shorter than
                        // 7 chars throws, and a non-digit tail throws NumberFormatException. This
                        // uses the trimmed loginname that was sent, not the raw field.
                        String p = loginname.substring(7);
                        SPManager.setPhone(BindingThirdAccountActivity.this, Integer.parseInt(p));
                    }else {
                        String p = loginname.substring(7);
                        SPManager.setPhone(BindingThirdAccountActivity.this, Integer.parseInt(p));
                        SPManager.setUserName(BindingThirdAccountActivity.this, nickname);
                    }
                    // Example: "12" is saved, while null, "" or "0" leave the profession id that
                    // was stored before.
                    if (!TextUtils.isEmpty(professionid)&&!"0".equals(professionid)){
                        SPManager.setProfessionId(BindingThirdAccountActivity.this,professionid);
                    }

                    ToastUtil.show(BindingThirdAccountActivity.this, nonceBean.getMessage(), 0);
                    SPManager.setSImage(BindingThirdAccountActivity.this,simage);
                    // The current New_MainActivityA instance is handed to SingleLoginExit and
                    // finishActivity, then a new one is started and this screen finishes.
                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                    Intent intent = new Intent(BindingThirdAccountActivity.this, New_MainActivityA.class);
                    startActivity(intent);

                    // Only this path uploads the conversion report, and it is keyed by the phone
                    // number that was sent.
                    ConversionReportUpload.ReportUpload(BindingThirdAccountActivity.this, loginname);

                    finish();

                } else {
                    // A failed result only shows the server message in a toast, and the screen
                    // stays open for another try.
                    ToastUtil.show(BindingThirdAccountActivity.this, nonceBean.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
                // Defers entirely to EntityHttpResponseHandler and changes no local state, so the
                // user can tap bind again.
                super.onFailure(statusCode, headers, res, e);
            }
        }).post();
    }

    /**
     * Runs the same flow with a shorter request: no invite text, channel or oaid. It posts to
     * GETTHIRDLOGINREG and parses the reply as HuaweiLoginRegBean.
     */
    public void huaweirelevanceTripartite(String loginname, String thirdpartyaccount, String type, String mobile_code) {
        RequestParams params = new RequestParams();
        params.put("professionid", "0");
        params.put("type", type);
        params.put("openid", thirdpartyaccount);
        params.put("code", mobile_code);
        params.put("mobile", loginname);

        HH.init(Address.GETTHIRDLOGINREG, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String t) {
                HuaweiLoginRegBean nonceBean = JSON.parseObject(t, HuaweiLoginRegBean.class);
                // The success handling matches relevanceTripartite, except that no conversion
                // report is uploaded.
                if (nonceBean.isSuccess()) {
                    SPManager.setSpecialtyName(BindingThirdAccountActivity.this, nonceBean.getEntity().getProfession_name());
                    SPManager.setdefaultUserProfession(BindingThirdAccountActivity.this,nonceBean.getEntity().getDefaultUserProfession());

                    String uid = nonceBean.getEntity().getUid();
                    String nickname = nonceBean.getEntity().getName();
                    String simage = nonceBean.getEntity().getSimage();
                    String professionid = nonceBean.getEntity().getApp_professionid();
                    SPManager.setTicket(BindingThirdAccountActivity.this, nonceBean.getEntity().getTicket());
                    SPManager.setUserId(BindingThirdAccountActivity.this, uid);
                    SPManager.setNewPhone(BindingThirdAccountActivity.this, etBindPhone.getText().toString());

                    if (TextUtils.isEmpty(nickname)) {
                        SPManager.setUserName(BindingThirdAccountActivity.this, "快去起个名字吧");
                        String p = loginname.substring(7);
                        SPManager.setPhone(BindingThirdAccountActivity.this, Integer.parseInt(p));
                    }else {
                        String p = loginname.substring(7);
                        SPManager.setPhone(BindingThirdAccountActivity.this, Integer.parseInt(p));
                        SPManager.setUserName(BindingThirdAccountActivity.this, nickname);
                    }

                    if (!TextUtils.isEmpty(professionid)&&!"0".equals(professionid)){
                        SPManager.setProfessionId(BindingThirdAccountActivity.this,professionid);
                    }

                    ToastUtil.show(BindingThirdAccountActivity.this, nonceBean.getMessage(), 0);
                    SPManager.setSImage(BindingThirdAccountActivity.this,simage);
                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                    Intent intent = new Intent(BindingThirdAccountActivity.this, New_MainActivityA.class);
                    startActivity(intent);

                    finish();

                } else {
                    ToastUtil.show(BindingThirdAccountActivity.this, nonceBean.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
                super.onFailure(statusCode, headers, res, e);
            }
        }).post();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Both tests are strict "more than" checks, so the button turns active at 6 code
        // characters and 11 phone characters. For example, 13812345678 with code 12345 stays gray,
        // and adding a sixth digit activates it.
        if (etRegisterVc.getEditableText().length() > 5
                && etBindPhone.getEditableText().length() > 10) {
            tvBind.setBackgroundResource(R.drawable.a_login_2);
            tvBind.setTextColor(Color.parseColor("#FFFFFF"));
            tvBind.setClickable(true);
        } else {
            // If either field is too short, the button goes back to gray and unclickable,
            // including after text is deleted.
            tvBind.setClickable(false);
            tvBind.setBackgroundResource(R.drawable.a_login_5);
            tvBind.setTextColor(Color.parseColor("#666666"));
        }
    }

    //绑定页面获取验证码
    private void getIndexSendSms(String mobile) {
        RequestParams pra = new RequestParams();
        pra.put("mobile", mobile);
        pra.put("static", 3);

        HH.init(Address.NEWSENDSMS, pra).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String t) {
                IndexSendSmsBean indexSendSmsBean = JSON.parseObject(t, IndexSendSmsBean.class);
                if (indexSendSmsBean.isSuccess()) {
                    // A new timer of 60000 ms that ticks every 1000 ms is created on each
                    // successful send. It drives tvRegisterVc and get_code for 60 seconds.
                    CodeTimeCount countDownTimer = new CodeTimeCount(60000, 1000, tvRegisterVc,get_code);
                    countDownTimer.start();
                    // A user_status of 1 shows linGong and any other value hides it, so the row
                    // follows the latest response.
                    if (indexSendSmsBean.getEntity_info().getUser_status() == 1) {
                        linGong.setVisibility(View.VISIBLE);
                    } else {
                        linGong.setVisibility(View.GONE);
                    }
                    ToastUtil.show(BindingThirdAccountActivity.this, indexSendSmsBean.getMessage(), 0);
                } else {
                    ToastUtil.show(BindingThirdAccountActivity.this, indexSendSmsBean.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
                super.onFailure(statusCode, headers, res, e);
            }
        }).post();
    }
}
