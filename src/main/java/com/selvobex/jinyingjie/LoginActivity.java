/*
 * Runs the login screen, which has an SMS-code tab and a password tab plus QQ, Weibo and WeChat
 * sign-in through ShareSDK. Each path sends a request through HH, parses the JSON reply with
 * fastjson into LoginEntity, and on success saves uid, name, avatar, ticket, phone and profession
 * into SPManager before leaving the screen. Where the user goes next depends on the launch extras
 * isBack and typesource: back to the caller with result code 5, on to PayActivity, or to
 * New_MainActivityA. The SMS replies set user_status and decide whether the profession and invite
 * rows show. Selecting a profession sets isCheck, and onResume then shows the chosen name.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CheckUserSendSnsCount;
import com.selvobex.entity.LoginEntity;
import com.selvobex.entity.VCEntity;
import com.selvobex.fragment.MainFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.DialogUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.TimeCount;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.utils.ValidateUtil;
import com.loopj.android.http.RequestParams;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

/**
 * Also acts as the Handler.Callback for third-party login results and as the TextWatcher for both
 * phone fields.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, TextWatcher {
    /**
     * These three codes tag the messages the ShareSDK listener posts; handleMessage matches them
     * by their literal values 1, 2 and 3.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;
    private ImageView iv_back;
    private TextView tv_sulogin;
    private TextView tv_pulogin;
    private TextView tv_login;
    private TextView tv_regist;
    private TextView tv_vc;
    private EditText et_sulogin_phone;
    private EditText et_sulogin_vc;
    private LinearLayout checkprofessionid;
    private EditText et_pulogin_phone;
    private EditText et_pulogin_password;
    private LinearLayout ll_sulogin;
    private LinearLayout ll_pulogin;
    private TextView tv_forget;
    private TextView tv_wx;
    private TextView tv_qq;
    private TextView tv_wb;
    /**
     * Label sent as "type" in tripartiteLogin ("QQ", "SINA" or "Wechat"). The click handler sets
     * it just before thirdLogin, and handleMessage reads it later, so it must be set first.
     */
    private String type;
    private View view_line_left;
    private View view_line_right;
    /**
     * Chooses the form the login button acts on: true uses the SMS phone and code fields, false
     * uses the password fields. Starts true, so the SMS tab is the default.
     */
    private boolean isSuLogin = true;
    /**
     * Platform from the last successful third-party authorization, set in handleMessage. It
     * supplies the nickname and icon when tripartiteLogin has to fall back to account binding.
     */
    private Platform plat;
    /**
     * When true, a successful login returns to the caller or continues to payment instead of going
     * to the main screen.
     */
    boolean isBack;
    private String activityid;
    /**
     * 0 means the caller only wants a result back. 1, 2 and 3 choose which set of goods extras is
     * forwarded to PayActivity, with goodsType 0, 4 and 2 respectively.
     */
    private int typesource;
    private int goodsType;
    private String goodsid;
    private String jinYingPackage;
    private String type1;
    private String itemCount;
    private String method;
    private String isGaoDuan;
    private String loactionCity;
    private Platform platform;
    private boolean first = true;
    private Handler handler;
    private TextView xieyi;
    private TextView profession;
    private LinearLayout invitell;
    /**
     * Last reply from the user-check request, kept in a field so the anonymous callback can read
     * it.
     */
    private CheckUserSendSnsCount checkUserSendSnsCount;
    /**
     * Set to true as soon as the profession picker is opened, even if nothing is chosen there. It
     * enables the name refresh in onResume, the "new_profession_id" parameter, and the check for a
     * chosen profession before SMS login.
     */
    private Boolean isCheck = false;
    /**
     * Account status from the SMS-sending replies. 1 shows the invite and profession rows,
     * requires a profession before SMS login, and sends the user to SetLoginPassWord after login.
     * 2 hides those rows. 0 means no code has been sent yet.
     */
    private int user_status = 0;
    private TextView tishi;
    private EditText et_yqm;

    /**
     * Runs each time the screen returns to the front, including after the profession picker
     * closes, so the label shows the id the picker stored in SPManager.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Until the picker has been opened, the label is left unchanged.
        if (isCheck) {
            String SID = SPManager.getProfessionId(this);
            String sname = "";


            // Maps the stored profession id to its display name. An id not listed here leaves
            // sname empty, so the label is cleared but still turns black.
            switch (SID) {
                case "42":
                    sname = "临床执业(助理)医师";

                    break;
                case "43":
                    sname = "中医执业(助理)医师";


                    break;
                case "44":
                    sname = "中西医执业(助理)医师";

                    break;
                case "45":
                    sname = "口腔执业(助理)医师";

                    break;
                case "46":
                    sname = "乡村全科执业(助理)医师";

                    break;
                case "47":
                    sname = "主治医师(中级)";

                    break;
                case "39":
                    sname = "主管护士";

                    break;
                case "41":
                    sname = "执业西药师";

                    break;
                case "40":
                    sname = "执业中药师";
                    break;
                case "37":
                    sname = "护士资格";
                    break;
                case "38":
                    sname = "初级护师";
                    break;
                case "49":
                    sname = "口腔技术";
                    break;
            }
            profession.setText(sname);
            profession.setTextColor(Color.BLACK);


        }

    }

    /**
     * Reads the launch extras, binds the views and fills in the invite code before any
     * interaction. The extras are kept in fields because the login callbacks, which run later,
     * forward them to PayActivity.
     */
    @Override
    public void initView() {
        //统计
        ZhugeSDK.getInstance().track(LoginActivity.this, "进入登录页面");
        final Intent intent = getIntent();
        ShareSDK.initSDK(this);
        // The Handler is bound to the main looper, so messages posted from the ShareSDK listener
        // are handled on the UI thread whatever thread the listener ran on.
        handler = new Handler(Looper.getMainLooper(), this);
        isBack = intent.getBooleanExtra("isBack", false);
        activityid = intent.getStringExtra("activityid");
        typesource = getIntent().getIntExtra("typesource", 0);
        goodsType = getIntent().getIntExtra("goodsType", 0);
        goodsid = getIntent().getStringExtra("goodsid");
        jinYingPackage = getIntent().getStringExtra("JinYingPackage");
        type1 = getIntent().getStringExtra("type");
        itemCount = getIntent().getStringExtra("itemCount");
        method = intent.getStringExtra("method");
        isGaoDuan = intent.getStringExtra("isGaoDuan");
        loactionCity = intent.getStringExtra("loactionCity");
        setContentView(R.layout.activity_login);
        tishi=(TextView)findViewById(R.id.tishi);
        iv_back = (ImageView) findViewById(R.id.iv_login_back);
        tv_sulogin = (TextView) findViewById(R.id.tv_login_sulogin);
        tv_pulogin = (TextView) findViewById(R.id.tv_login_pulogin);
        tv_login = (TextView) findViewById(R.id.tv_login_login);
        tv_regist = (TextView) findViewById(R.id.tv_login_regist);
        tv_vc = (TextView) findViewById(R.id.tv_login_vc);
        et_sulogin_phone = (EditText) findViewById(R.id.et_login_phone);
        et_sulogin_vc = (EditText) findViewById(R.id.et_login_vc);
        checkprofessionid = (LinearLayout) findViewById(R.id.checkprofessionid);
        profession = (TextView) findViewById(R.id.professionname);
        et_yqm = (EditText) findViewById(R.id.et_login_yqm);
        et_pulogin_phone = (EditText) findViewById(R.id.et_login_puphone);
        et_pulogin_password = (EditText) findViewById(R.id.et_login_password);
        ll_sulogin = (LinearLayout) findViewById(R.id.ll_login_sulogin);
        ll_pulogin = (LinearLayout) findViewById(R.id.ll_login_pulogin);
        view_line_left = findViewById(R.id.view_login_left);
        view_line_right = findViewById(R.id.view_login_right);
        invitell = (LinearLayout) findViewById(R.id.invitell);
        xieyi = (TextView) findViewById(R.id.xieyi);
        // Pre-fills the invite code saved in SPManager. suLogin later sends whatever is in this
        // field as "extenduid".
        et_yqm.setText(SPManager.getInvitation(LoginActivity.this));
        ILog.d("邀请码==" + et_yqm.getText().toString());

        tv_forget = (TextView) findViewById(R.id.tv_login_forget);
        tv_wx = (TextView) findViewById(R.id.tv_login_wechat);
        tv_qq = (TextView) findViewById(R.id.tv_login_qq);
        tv_wb = (TextView) findViewById(R.id.tv_login_weibo);
        // 为手机号添加监听事件
        et_pulogin_phone.addTextChangedListener(this);
        // 为快捷登录手机号添加监听事件
        et_sulogin_phone.addTextChangedListener(this);

        // Sets a default result of code 5 with isLoginSuccess false, so a caller that leaves
        // without logging in gets that. The password and SMS paths replace it with true when
        // isBack is set and typesource is 0.
        Intent intent1 = new Intent();
        intent1.putExtra("isLoginSuccess", false);
        setResult(5, intent1);
    }

    /**
     * Shows the image-captcha dialog. The dialog passes the typed text and its tag to
     * getIndexSendSms, which asks again for the SMS code.
     */
    private void getImagCheck() {
        DialogUtils.showCheckVC(LoginActivity.this, new DialogUtils.CheckVc() {
            @Override
            public void getS(String V, String tag) {
                getIndexSendSms(V, tag);
            }
        });
    }

    /**
     * Second attempt to send an SMS code, this time with the captcha answer in "verify" and the
     * captcha "tag". It uses the SMS tab's phone field, not a saved value.
     */
    private void getIndexSendSms(String v, String tag) {
        RequestParams params = new RequestParams();
        params.put("mobile", et_sulogin_phone.getText().toString());
        params.put("static", 3);
        params.put("tag", tag);
        params.put("verify", v);
        HH.init(Address.INDEX_SENDSMS, params)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String content) {
                        VCEntity loginEntity = JSON.parseObject(content, VCEntity.class);
                        if (loginEntity.isSuccess()) {
                            //开始倒计时
                            new TimeCount(60 * 1000, 1000, tv_vc).start();
                            // Stores the status for the login checks, then shows or hides the
                            // new-user rows. Any status other than 1 or 2 leaves their visibility
                            // as it was.
                            user_status = loginEntity.getEntity_info().getUser_status();
                            switch (loginEntity.getEntity_info().getUser_status()) {
                                case 1:
                                    invitell.setVisibility(View.VISIBLE);
                                    checkprofessionid.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    invitell.setVisibility(View.GONE);
                                    checkprofessionid.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            ToastUtil.show(LoginActivity.this, loginEntity.getMessage(), 1);
                        }
                    }
                }).post();
    }

    /**
     * 快速登陆请求
     *
     * @param phone 手机号
     * @param code  登录验证码
     */
    private void suLogin(final String phone, String code) {
        // Suffix appended to the login URL. It is computed on each call, so each request gets its
        // own value.
        String key = MD5Util.getMD5();
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        // Always sends the stored profession under "new_profession_Id". The lowercase
        // "new_profession_id" key below is added only after the picker has been opened.
        params.put("new_profession_Id", SPManager.getProfessionId(this));
        params.put("invite_people_code", SPManager.getInvitation(LoginActivity.this));
        params.put("code", code);

        String channel = SPManager.getChannel(this);
        String extensionId = et_yqm.getText().toString();
        String activityId = SPManager.getActivity_Id(this);
        String module = SPManager.getModule_Source(this);
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        // Optional fields are sent only when non-empty. For example, an empty invite field leaves
        // out "extenduid" entirely.
        if (!TextUtils.isEmpty(extensionId)) {
            params.put("extenduid", extensionId);
        }
        if (!TextUtils.isEmpty(activityid)) {
            params.put("activityid", activityid);
        }
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activity_id", activityId);
        }
        if (!TextUtils.isEmpty(module)) {
            params.put("Statistical_Registration_Module_Source", module);
        }
        if (isCheck) {
            params.put("new_profession_id", SPManager.getProfessionId(this));
        }
        HH.init(Address.LOGIN_SULOGIN + key, params)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String content) {
                        LoginEntity loginEntity = JSON.parseObject(content, LoginEntity.class);

                        // Success is accepted from either getSuccess (true only when the string
                        // parses as "true", case ignored) or isSuccess, so either form of the
                        // reply's success field counts.
                        if (Boolean.parseBoolean(loginEntity.getSuccess()) || loginEntity.isSuccess()) {
                            // Clears the push tags before the new account's data is stored;
                            // addAlias near the end then registers the new account.
                            Application.deleteTags();
                            SPManager.setNewPhone(LoginActivity.this, phone);

                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            hashMap.put("手机号", phone);
                            hashMap.put("登录方式", "短信验证");
                            ZhugeSDK.getInstance().track(LoginActivity.this, "登录成功", hashMap);

                            HashMap<String, Object> hashMap3 = new HashMap<String, Object>();
                            hashMap3.put("用户id", SPManager.getUserId(LoginActivity.this));
                            hashMap3.put("手机号", phone);
                            ZhugeSDK.getInstance().identify(LoginActivity.this, loginEntity.getEntity().getUid(), hashMap3);
                            ToastUtil.show(LoginActivity.this, "登录成功", 0);
                            String uid = loginEntity.getEntity().getUid();
                            String name = loginEntity.getEntity().getName();
                            String simage = loginEntity.getEntity().getSimage();
                            String professionId = loginEntity.getEntity().getApp_professionid();
                            SPManager.setUserId(LoginActivity.this, uid);
                            // A blank server name is saved as a placeholder nickname, so the
                            // stored name is never empty after login.
                            if (TextUtils.isEmpty(name)) {
                                SPManager.setUserName(LoginActivity.this, "快去起个名字吧");
                            } else {
                                SPManager.setUserName(LoginActivity.this, name);
                            }
                            SPManager.setSImage(LoginActivity.this, simage);

                            SPManager.setTicket(LoginActivity.this, loginEntity.getEntity().getTicket());
                            // Gift details are optional in the reply. Any exception while reading
                            // them, such as a missing user_priv, is swallowed so login still
                            // completes.
                            try {
                                if (loginEntity.getEntity().getUser_priv().getIs_grant() != null && !loginEntity.equals("") && Boolean.parseBoolean(loginEntity.getEntity().getUser_priv().getIs_grant())) {
                                    if (!loginEntity.getEntity().getUser_priv().getId().equals("") || loginEntity.getEntity().getUser_priv().getId() == null) {
                                        UMengUtils.buriedPoint(LoginActivity.this, "newPlayer_gift_pop");
                                    }
                                    SPManager.setNewCouponprice(LoginActivity.this, loginEntity.getEntity().getUser_priv().getGift_img_two());
                                }
                            } catch (Exception e) {
                            }

                            // Keeps the locally selected profession unless the server returns a
                            // real one. An empty value or "0" does not overwrite it.
                            if (!TextUtils.isEmpty(professionId) && !"0".equals(professionId)) {
                                SPManager.setProfessionId(LoginActivity.this, professionId);
                            }
                            // Decides where to go after login. For typesource 2, for example,
                            // PayActivity receives type, goodsid, itemCount and goodsType 4.
                            if (isBack) { // isBack 判断是从课程详情点击的购买还是我的界面
                                if (typesource == 0) { // 为0 就是从我的页面点击，否则是购买页面
                                    Intent intent = new Intent();
                                    intent.putExtra("isLoginSuccess", true);
                                    setResult(5, intent);
                                } else { // 课程详情页里面点购买
                                    Intent intent = new Intent();
                                    intent.setClass(LoginActivity.this, PayActivity.class);
                                    switch (typesource) {
                                        case 1: // 套餐
                                            intent.putExtra("goodsType", 0);
                                            intent.putExtra("goodsid", goodsid);
                                            intent.putExtra("JinYingPackage", jinYingPackage);
                                            break;
                                        case 2: // 模考

                                            intent.putExtra("type", type1);
                                            intent.putExtra("goodsid", goodsid);
                                            intent.putExtra("itemCount", itemCount);
                                            intent.putExtra("goodsType", 4);
                                            break;
                                        case 3: // 高端品

                                            intent.putExtra("goodsType", 2);
                                            intent.putExtra("typesource", 3);
                                            intent.putExtra("loactionCity", loactionCity);
                                            intent.putExtra("isGaoDuan", isGaoDuan);
                                            intent.putExtra("goodsid", goodsid);

                                            intent.putExtra("method", method);
                                            break;
                                    }
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                // Not coming from a purchase: the existing main-screen instance is
                                // signed out and closed so a fresh one can start below.
                                Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                                Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                            }
                            // This check runs after the isBack branch in every case. A status-1
                            // account goes on to set a password; otherwise the main screen is
                            // opened.
                            if (user_status==1) {
                                Intent intent = new Intent(LoginActivity.this, SetLoginPassWord.class);
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, New_MainActivityA.class);
                                startActivity(intent);
                            }
                            Application.addAlias();
                            finish();
                        } else {
                            ToastUtil.show(LoginActivity.this, loginEntity.getMessage(), 1);
                        }
                    }
                }).post();

    }

    /**
     * 密码登陆请求
     *
     * @param phone    手机号
     * @param key      接口地址后缀
     * @param password 密码
     */
    private void getLand(final String phone, String key, String password) {
        // Password login. key is the URL suffix built by the caller, and unlike suLogin, no
        // channel, activity or invite-field extras are added.
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("new_profession_Id", SPManager.getProfessionId(this));
        params.put("invite_people_code", SPManager.getInvitation(LoginActivity.this));
        HH.init(Address.LOGIN_LOGINFORAPP + key, params)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String content) {
                        LoginEntity loginEntity = JSON.parseObject(content, LoginEntity.class);
                        ILog.d("=======223========" + loginEntity.isSuccess());
                        // Uses the same two-way success test as the SMS path.
                        if (Boolean.parseBoolean(loginEntity.getSuccess()) || loginEntity.isSuccess()) {
                            ToastUtil.show(LoginActivity.this, "登录成功", 0);
                            Application.deleteTags();
                            // Sets a static flag on MainFragment so it can react to the change of
                            // account.
                            MainFragment.ischangeP = true;
                            String uid = loginEntity.getEntity().getUid();
                            String name = loginEntity.getEntity().getName();
                            String simage = loginEntity.getEntity().getSimage();
                            String professionId = loginEntity.getEntity().getApp_professionid();
                            SPManager.setUserId(LoginActivity.this, uid);

                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            hashMap.put("手机号", phone);
                            hashMap.put("登录方式", "密码登录");
                            hashMap.put("user_id", SPManager.getUserId(LoginActivity.this));
                            ZhugeSDK.getInstance().track(LoginActivity.this, "登录成功", hashMap);

                            HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
                            hashMap2.put("用户id", SPManager.getUserId(LoginActivity.this));
                            hashMap2.put("手机号", phone);
                            ZhugeSDK.getInstance().identify(LoginActivity.this, uid, hashMap2);

                            try {
                                if (loginEntity.getEntity().getUser_priv().getIs_grant() != null && !loginEntity.equals("") && Boolean.parseBoolean(loginEntity.getEntity().getUser_priv().getIs_grant())) {
                                    if (!loginEntity.getEntity().getUser_priv().getId().equals("") || loginEntity.getEntity().getUser_priv().getId() == null) {
                                        UMengUtils.buriedPoint(LoginActivity.this, "newPlayer_gift_pop");
                                    }
                                    SPManager.setNewCouponprice(LoginActivity.this, loginEntity.getEntity().getUser_priv().getGift_img_two());
                                }
                            } catch (Exception e) {
                            }

                            Application.addAlias();

                            SPManager.setNewPhone(LoginActivity.this, phone);
                            if (TextUtils.isEmpty(name)) {
                                SPManager.setUserName(LoginActivity.this, "快去起个名字吧");
                                // Stores the phone digits from index 7 onward as an int. For
                                // example, "13812345678" gives "5678", which is stored as 5678.
                                // Both branches do this and differ only in the stored name.
                                String three = phone.substring(7);
                                int four = Integer.parseInt(three);
                                SPManager.setPhone(LoginActivity.this, four);
                            } else {
                                String three = phone.substring(7);
                                int four = Integer.parseInt(three);
                                SPManager.setPhone(LoginActivity.this, four);
                                SPManager.setUserName(LoginActivity.this, name);
                            }
                            SPManager.setSImage(LoginActivity.this, simage);

                            SPManager.setTicket(LoginActivity.this, loginEntity.getEntity().getTicket());
                            // As in suLogin, a server profession of "0" or empty leaves the stored
                            // one in place.
                            if (!TextUtils.isEmpty(professionId) && !"0".equals(professionId)) {
                                SPManager.setProfessionId(LoginActivity.this, professionId);
                            }
                            // Same routing as suLogin, except there is no password-setup step, and
                            // finish() below always closes this screen after any navigation.
                            if (isBack) { // isBack 判断是从课程详情点击的购买还是我的界面
                                if (typesource == 0) { // 为0 就是从我的页面点击，否则是购买页面
                                    Intent intent = new Intent();
                                    intent.putExtra("isLoginSuccess", true);
                                    setResult(5, intent);
                                } else { // 课程详情页里面点购买
                                    Intent intent = new Intent();
                                    intent.setClass(LoginActivity.this, PayActivity.class);
                                    switch (typesource) {
                                        case 1: // 套餐
                                            intent.putExtra("goodsType", 0);
                                            intent.putExtra("goodsid", goodsid);
                                            intent.putExtra("JinYingPackage", jinYingPackage);
                                            break;
                                        case 2: // 模考

                                            intent.putExtra("type", type1);
                                            intent.putExtra("goodsid", goodsid);
                                            intent.putExtra("itemCount", itemCount);
                                            intent.putExtra("goodsType", 4);
                                            break;
                                        case 3: // 高端品

                                            intent.putExtra("goodsType", 2);
                                            intent.putExtra("typesource", 3);
                                            intent.putExtra("loactionCity", loactionCity);
                                            intent.putExtra("isGaoDuan", isGaoDuan);
                                            intent.putExtra("goodsid", goodsid);

                                            intent.putExtra("method", method);
                                            break;
                                    }
                                    startActivity(intent);
                                }
                            } else {
                                // After the old main screen is signed out and closed, a new main
                                // screen is started for the just-logged-in account.
                                Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                                Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                                Intent intent = new Intent(LoginActivity.this, New_MainActivityA.class);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            ILog.d("*****************" + loginEntity.getMessage());
                            ToastUtil.show(LoginActivity.this, loginEntity.getMessage() + "", 1);
                        }
                    }
                }).post();
    }

    /**
     * 调用第三方事件
     */
    private void thirdLogin(String name) {

        // Looks up the ShareSDK platform by its NAME constant and starts authorization. The
        // listener does no work itself; it only forwards each outcome to handler.
        platform = ShareSDK.getPlatform(name);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                // Each callback packs the action into arg2. For cancel and complete it passes the
                // Platform in obj, and for error it passes the Throwable, which is the type
                // handleMessage casts to.
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);

            }

            @Override
            public void onComplete(Platform platform, final int action,
                                   HashMap<String, Object> res) {

                // Only the Platform is forwarded on completion. Its stored user data is read later
                // in handleMessage, not the res map.
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);

            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = action;
                msg.obj = throwable;
                handler.sendMessage(msg);

                throwable.printStackTrace();
            }
        });
        // 单独授权,OnComplete返回的hashmap是空的
        platform.authorize();
    }

    /**
     * 第三方登录请求
     *
     * @param type   第三方类别QQ，Wechat，SINA
     * @param openid 用户唯一标识
     */
    public void tripartiteLogin(final String type, final String openid, String key) {
        // Logs in with the platform's user id as openid. key is accepted but not used in the
        // request URL here.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("openid", openid);
        params.put("new_profession_Id", SPManager.getProfessionId(this));
        params.put("invite_people_code", SPManager.getInvitation(LoginActivity.this));
        HH.init(Address.TRIPARTITELOGIN, params)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String content) {

                        LoginEntity loginEntity = JSON.parseObject(content, LoginEntity.class);

                        // Checks the same success flags as the other paths, in the opposite order.
                        if (loginEntity.isSuccess() || Boolean.parseBoolean(loginEntity.getSuccess())) {
                            Application.deleteTags();
                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            hashMap.put("手机号", SPManager.getNewPhone(LoginActivity.this));
                            hashMap.put("登录方式", type);
                            hashMap.put("user_id", SPManager.getUserId(LoginActivity.this));
                            ZhugeSDK.getInstance().track(LoginActivity.this, "登录成功", hashMap);
                            ToastUtil.show(LoginActivity.this, "登录成功", 0);

                            String uid = loginEntity.getEntity().getUid();
                            String name = loginEntity.getEntity().getName();
                            String simage = loginEntity.getEntity().getSimage();
                            SPManager.setUserId(LoginActivity.this, uid);
                            // Here the phone comes from the server reply, because a third-party
                            // login has no phone input. It is stored before the identify call
                            // reads it back.
                            SPManager.setNewPhone(LoginActivity.this, loginEntity.getEntity().getPhone());
                            HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
                            hashMap2.put("用户id", uid);
                            hashMap2.put("手机号", SPManager.getNewPhone(LoginActivity.this));
                            ZhugeSDK.getInstance().identify(LoginActivity.this, uid, hashMap2);
                            if (TextUtils.isEmpty(name)) {
                                SPManager.setUserName(LoginActivity.this,
                                        "快去起个名字吧");
                            } else {
                                SPManager.setUserName(LoginActivity.this, name);
                            }
                            try {
                                // Unlike the other paths, the gift event is recorded whenever the
                                // grant flag is true, with no check on the gift id.
                                if (loginEntity.getEntity().getUser_priv().getIs_grant() != null && !loginEntity.equals("") && Boolean.parseBoolean(loginEntity.getEntity().getUser_priv().getIs_grant())) {
                                    UMengUtils.buriedPoint(LoginActivity.this, "newPlayer_gift_pop");
                                    SPManager.setNewCouponprice(LoginActivity.this, loginEntity.getEntity().getUser_priv().getGift_img_two());
                                }
                            } catch (Exception e) {
                            }
                            SPManager.setSImage(LoginActivity.this, simage);
                            SPManager.setTicket(LoginActivity.this, loginEntity.getEntity().getTicket());

                            // Always returns to a fresh main screen; isBack and typesource are not
                            // consulted on this path.
                            Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                            Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                            Application.addAlias();
                            Intent intent = new Intent(LoginActivity.this, New_MainActivityA.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any reply that is not a success is treated as an account not yet
                            // linked and opens the binding screen. It relies on plat having been
                            // set in handleMessage before this request was made.
                            Intent intent = new Intent(LoginActivity.this,
                                    BindingThirdAccountActivity.class);
                            intent.putExtra("name", plat.getDb().getUserName());
                            intent.putExtra("img", plat.getDb().getUserIcon());
                            intent.putExtra("type", type);
                            intent.putExtra("openid", openid);
                            startActivity(intent);
                        }

                    }
                }).post();
    }

    /**
     * Runs on the main thread for messages posted by the thirdLogin listener. A completed
     * authorization goes on to the server login with the platform's user id, using the type label
     * set by the click that started it.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3: {
                // 成功3
                plat = (Platform) msg.obj;
                ILog.d((plat.getName() + "----" + plat.getDb().getUserName() + "----" + plat.getDb().getUserIcon()));
                // The MD5 suffix is passed along but tripartiteLogin does not put it in the
                // request.
                tripartiteLogin(type, plat.getDb().getUserId(), MD5Util.getMD5());
            }
            break;
            case 2: {
                Throwable t = (Throwable) msg.obj;
                // 失败状态
                Toast.makeText(this, "失败:" + t.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                t.printStackTrace();
            }
            break;
            case 1: {
                // 取消1
                ToastUtil.show(this, "取消", 1);
            }
            break;
        }
        // Returning false still counts as handling, since the message is delivered through the
        // Handler.Callback and there is no Handler subclass to fall back on.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    /**
     * Shared by both phone fields, so whichever field was edited decides the button state. Eleven
     * or more characters enable login and the code button, and ten or fewer disable them. The code
     * button's text stays white either way; only its clickability changes.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 10)
        {
            tv_login.setBackgroundResource(R.drawable.shape_login_loginon);
            tv_login.setClickable(true);
            tv_vc.setTextColor(Color.WHITE);
            tv_vc.setClickable(true);
        } else {
            tv_login.setClickable(false);
            tv_login.setBackgroundResource(R.drawable.shape_login_loginbt);
            tv_vc.setClickable(false);
            tv_vc.setTextColor(Color.WHITE);
        }
    }

    /**
     * Registers the views listed here with this activity's onClick through ClickUtils.
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, iv_back, tv_sulogin,
                tv_pulogin, tv_login, tv_regist, tv_vc, tv_forget, tv_qq,
                tv_wb, tv_wx, checkprofessionid, xieyi);
    }

    /**
     * Handles every registered view. The Intent is built once here and is filled in only by the
     * branches that navigate.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_login_back:
                // Back from a purchase flow goes on to payment only if a user id is already
                // stored. Otherwise it just closes.
                if (typesource == 0) { // typesource == 0 表示从我的页面点击

                    finish();
                } else {
                    if (!TextUtils.isEmpty(SPManager.getUserId(this))) { // 判断登录状态
                        intent.setClass(LoginActivity.this, PayActivity.class);
                        switch (typesource) {
                            case 1: // 套餐
                                intent.putExtra("goodsType", 0);
                                intent.putExtra("goodsid", goodsid);
                                intent.putExtra("JinYingPackage", jinYingPackage);
                                break;
                            case 2: // 模考
                                intent.putExtra("type", type1);
                                intent.putExtra("goodsid", goodsid);
                                intent.putExtra("itemCount", itemCount);
                                intent.putExtra("goodsType", 4);
                                break;
                            case 3: // 高端品
                                intent.putExtra("goodsType", 2);
                                intent.putExtra("typesource", 3);
                                intent.putExtra("loactionCity", loactionCity);
                                intent.putExtra("isGaoDuan", isGaoDuan);
                                intent.putExtra("goodsid", goodsid);
                                intent.putExtra("method", method);
                                break;
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
                break;
            // Switches to the SMS tab. The button state is re-checked against this tab's phone
            // field, because the watcher fires only when text changes, not when tabs switch.
            case R.id.tv_login_sulogin:
                tishi.setVisibility(View.VISIBLE);
                tv_forget.setVisibility(View.GONE);
                isSuLogin = true;
                tv_sulogin.setTextColor(0xff333333);
                tv_pulogin.setTextColor(0xff999999);
                ll_pulogin.setVisibility(View.GONE);
                tv_regist.setVisibility(View.GONE);
                ll_sulogin.setVisibility(View.VISIBLE);
                view_line_left.setVisibility(View.VISIBLE);
                view_line_right.setVisibility(View.INVISIBLE);

                if (et_sulogin_phone.getText().length() > 10) {
                    tv_login.setBackgroundResource(R.drawable.shape_login_loginon);
                    tv_login.setClickable(true);
                } else {
                    tv_login.setClickable(false);
                    tv_login.setBackgroundResource(R.drawable.shape_login_loginbt);
                }
                break;
            // Switches to the password tab and mirrors the SMS tab logic, using the password tab's
            // phone field.
            case R.id.tv_login_pulogin:
                tishi.setVisibility(View.GONE);
                tv_forget.setVisibility(View.VISIBLE);
                isSuLogin = false;
                tv_regist.setVisibility(View.VISIBLE);
                tv_pulogin.setTextColor(0xff333333);
                tv_sulogin.setTextColor(0xff999999);
                ll_sulogin.setVisibility(View.GONE);
                ll_pulogin.setVisibility(View.VISIBLE);
                view_line_left.setVisibility(View.INVISIBLE);
                view_line_right.setVisibility(View.VISIBLE);

                if (et_pulogin_phone.getText().length() > 10) {
                    tv_login.setBackgroundResource(R.drawable.shape_login_loginon);
                    tv_login.setClickable(true);
                } else {
                    tv_login.setClickable(false);
                    tv_login.setBackgroundResource(R.drawable.shape_login_loginbt);
                }
                break;
            case R.id.tv_login_login: // 登录
                // Validation runs in order: phone format, then a non-empty code, then a chosen
                // profession for new accounts. The first failure shows a toast and stops.
                if (isSuLogin) {// 短信登录
                    String phone = et_sulogin_phone.getText().toString(); // 获取用户输入的手机号
                    String code = et_sulogin_vc.getText().toString(); // 获取用户输入的验证码
                    //验证手机号
                    if (!ValidateUtil.isMobile(phone)) {
                        ToastUtil.show(LoginActivity.this, "请输入正确的手机号", 2);
                        return;
                    }
                    //验证码
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show(LoginActivity.this, "请输入验证码", 2);
                        return;
                    }
                    // Only status 1 requires a profession. For status 2, or before any code was
                    // sent (status 0), this check is skipped.
                    if (user_status==1) {
                        if (!isCheck) {
                            ToastUtil.show(LoginActivity.this, "请选择专业", 2);
                            return;
                        }
                    }
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("手机号", phone);
                    hashMap.put("登录方式", "短信验证");
                    ZhugeSDK.getInstance().track(LoginActivity.this, "点击登录", hashMap);
                    suLogin(phone, code);
                } else { // 密码登录
                    String phone = et_pulogin_phone.getText().toString();
                    String password = et_pulogin_password.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.show(LoginActivity.this, "请输入密码", 2);
                        return;
                    }
                    // The length must be between 6 and 20 inclusive. For example, "12345" with 5
                    // characters is rejected and a 20-character password passes. The password
                    // tab's phone field is not format-checked here.
                    if (password.length() < 6 || password.length() > 20) {
                        ToastUtil.show(LoginActivity.this, "输入密码格式不正确", 2);
                        return;
                    }
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("手机号", phone);
                    hashMap.put("登录方式", "密码登录");
                    ZhugeSDK.getInstance().track(LoginActivity.this, "点击登录", hashMap);
                    // Builds the URL suffix fresh for this request.
                    getLand(phone, MD5Util.getMD5(), password);
                }
                break;
            // First attempt to send a code, to the user-check endpoint with static 3. If the
            // server asks for a captcha, the retry goes through getImagCheck and getIndexSendSms
            // instead.
            case R.id.tv_login_vc: // 调用发送验证码接口
                String phone = et_sulogin_phone.getText().toString();
                if (!ValidateUtil.isMobile(phone)) {
                    ToastUtil.show(this, "请输入正确的手机号", 2);
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("mobile", phone);
                params.put("static", 3);
                HH.init(Address.CHECKUSER, params)
                        .call(new EntityHttpResponseHandler(this) {
                            @Override
                            public void callBack(String content) {
                                //判断是否需要图形验证码
                                checkUserSendSnsCount = JSON.parseObject(content, CheckUserSendSnsCount.class);
                                // On success, starts the 60-second countdown and updates
                                // user_status and the new-user rows the same way getIndexSendSms
                                // does.
                                if (checkUserSendSnsCount.isSuccess()) {
                                    //开始倒计时
                                    new TimeCount(60 * 1000, 1000, tv_vc).start();
                                    ToastUtil.show(LoginActivity.this, "验证码已发送", 0);
                                    user_status = checkUserSendSnsCount.getEntity_info().getUser_status();
                                    switch (checkUserSendSnsCount.getEntity_info().getUser_status()) {
                                        case 1:
                                            invitell.setVisibility(View.VISIBLE);
                                            checkprofessionid.setVisibility(View.VISIBLE);
                                            break;
                                        case 2:
                                            invitell.setVisibility(View.GONE);
                                            checkprofessionid.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                                // This check runs whether or not the request succeeded. An entity
                                // of "getVerify" opens the captcha dialog for a second send.
                                if (checkUserSendSnsCount.getEntity().equals("getVerify")) {
                                    getImagCheck();
                                }
                            }
                        }).post();
                break;
            case R.id.tv_login_regist: // 跳转注册页面
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("activityid", activityid);
                startActivity(intent);

                break;
            case R.id.tv_login_forget: // 跳转忘记密码页面
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login_qq: // qq第三方登录
                type = "QQ";
                thirdLogin(QQ.NAME);
                break;
            case R.id.tv_login_weibo: // 新浪微博第三方登录
                type = "SINA";
                thirdLogin(SinaWeibo.NAME);
                break;
            case R.id.tv_login_wechat: // 微信第三方登录
                type = "Wechat";
                thirdLogin(Wechat.NAME);
                break;
            // Marks the picker as opened before starting it, so onResume refreshes the profession
            // label when the user comes back.
            case R.id.checkprofessionid:
                intent.setClass(this, SeProfessionActivity.class);
                isCheck = true;
                startActivity(intent);

                break;
            case R.id.xieyi:
                intent.setClass(this, AgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 手机号中间四位用*代替
     */
    private String xiuGaiPhoneNum(String phone) {
        // Masks the middle four digits. For example, "13812345678" becomes "138" + "****" +
        // "5678", giving "138****5678".
        try {
            phone = phone.substring(0, 3) + "****"
                    + phone.substring(7, phone.length());
        } catch (Exception e) {
            // If the phone is too short for the substrings, the stored phone is returned unmasked
            // instead.
            phone = SPManager.getNewPhone(LoginActivity.this);
        }
        return phone;
    }

}
