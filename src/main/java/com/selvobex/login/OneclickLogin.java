/*
 * Runs the one-key phone-number login through the ShanYan SDK and falls back to CodeLoginActivity
 * when that path cannot be used. initView installs the auth-page style built by getCJSConfig,
 * shows a loading dialog and opens the SDK page. A token from the user's tap goes to suLogin,
 * which posts it to the server and saves the returned account into SPManager. It then either
 * returns result 5 to the caller or launches the main screen. The information and phone extras are
 * kept in fields so later callbacks and the custom button can forward them.
 */
package com.selvobex.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LoginBean;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.AbScreenUtils;
import com.selvobex.utils.ConversionReportUpload;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

/**
 * 一键登录
 */
public class OneclickLogin extends BaseActivity {
    /**
     * Caller-supplied label from the intent, possibly null; it is forwarded to code login and,
     * after a successful login, decides between returning a result and opening the main screen.
     */
    private String information;
    /**
     * Holds the most recent parsed server login response; it is set in callBack and read only
     * there.
     */
    private LoginBean parseObject;
    /**
     * Read from the intent after the auth page is requested; only the code-login button in
     * otherLogin uses it.
     */
    private String phone;

    /**
     * The theme config is installed before openLoginAuth is called. The dialog shown here is
     * dismissed when the page opens or in onDestroy.
     */
    @Override
    public void initView() {
        showDialog("正在加载...");
        OneKeyLoginManager.getInstance().setAuthThemeConfig(getCJSConfig(OneclickLogin.this));
        information = getIntent().getStringExtra("information");
        openLoginActivity();
        phone = getIntent().getStringExtra("phone");
    }


    /**
     * Left empty because the only extra click handler is wired in otherLogin, on the custom view
     * given to the SDK.
     */
    @Override
    public void addOnClick() {

    }

    /**
     * 唤起授权页
     */
    private void openLoginActivity() {
        // Takes two listeners: the first reports whether the auth page opened, and the second
        // reports what the user did on it.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {

            @Override
            public void getOpenLoginAuthStatus(int code, String msg) {
                // Code 1000 only logs, sends tracking event 1 and hides the dialog; the activity
                // then waits for the second listener.
                if (1000 == code) {
                    ILog.d("information==" + information);
                    UMengUtils.buriedPoint(OneclickLogin.this, 1);
                    dismissDialog();
                } else {
                    // Any other open code switches to code login with code "1001", flag 2 and
                    // isBack true, then finishes so this screen is not left behind.
                    Intent i = new Intent(OneclickLogin.this, CodeLoginActivity.class);
                    i.putExtra("isBack", true);
                    i.putExtra("information", information);
                    i.putExtra("code", "1001");
                    i.putExtra("flag", 2);
                    startActivity(i);
                    finish();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {

                // The log text marks 1011 as the user leaving the auth page. Codes other than 1011
                // and 1000 are ignored and leave the activity open.
                if (1011 == code) {
                    ILog.d("information==" + "用户点击授权页返回");
                    finish();
                } else if (1000 == code) {
                    UMengUtils.buriedPoint(OneclickLogin.this, 2);
                    // The result string is parsed as JSON into OneClickLoginBean, and only its
                    // token is passed on.
                    OneClickLoginBean oneClickLoginBean = JSON.parseObject(result, OneClickLoginBean.class);
                    String token = oneClickLoginBean.getToken();
                    suLogin(token);
                }
            }
        });
    }


    /**
     * Closes the SDK auth page and the dialog however the activity ended, since the page is not
     * closed on every exit path.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OneKeyLoginManager.getInstance().finishAuthActivity();
        dismissDialog();
    }

    /**
     * Posts the operator token together with the stored channel, profession id and oaid; the
     * response body is handled in callBack.
     */
    private void suLogin(String token) {
        String rarget = SPManager.getChannel(this);
        RequestParams params = new RequestParams();
        params.put("app_code", "android");
        params.put("operator_token", token);
        params.put("app_market", rarget);
        params.put("professionid", SPManager.getProfessionId(this));
        params.put("oaid", SPManager.getOaid(this));
        // onFailure only delegates to the handler's default behaviour, so nothing here is saved on
        // failure.
        HH.init(Address.ONELOGINYIXUE, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
            }

            @Override
            public void callBack(String res) {
                // When isSuccess is false, the server message is shown as a toast and the user
                // stays on this screen.
                parseObject = JSON.parseObject(res, LoginBean.class);
                if (parseObject.isSuccess()) {
                    SPManager.setNewPhone(OneclickLogin.this, parseObject.getEntity().getPhone());
                    SPManager.setSpecialtyName(OneclickLogin.this, parseObject.getEntity().getProfession_name());
                    SPManager.setdefaultUserProfession(OneclickLogin.this, parseObject.getEntity().getDefaultUserProfession());
                    String uid = parseObject.getEntity().getUid();
                    String name = parseObject.getEntity().getName();
                    String simage = parseObject.getEntity().getSimage();
                    String app_professionid = parseObject.getEntity().getApp_professionid();
                    SPManager.setUserId(OneclickLogin.this, uid);
                    // A null or empty name is stored as a placeholder prompt, so the saved user
                    // name is never empty.
                    if (TextUtils.isEmpty(name)) {
                        SPManager.setUserName(OneclickLogin.this, "快去起个名字吧");

                    } else {
                        SPManager.setUserName(OneclickLogin.this, name);

                    }
                    SPManager.setSImage(OneclickLogin.this, simage);
                    SPManager.setTicket(OneclickLogin.this, parseObject.getEntity().getTicket());
                    // The profession id is overwritten only when the server returns a non-empty
                    // value other than "0". For "0" the value sent in the request is kept.
                    if (!TextUtils.isEmpty(app_professionid) && !"0".equals(app_professionid)) {


                        SPManager.setProfessionId(OneclickLogin.this, app_professionid);
                    }
                    // For the two detail-page labels the caller gets result 5 and this activity
                    // finishes early. That skips the new-user event, the main screen and the
                    // conversion upload.
                    if (!TextUtils.isEmpty(information)) {
                        if (information.equals("推荐详情") || information.equals("评论详情")) {
                            setResult(5);
                            finish();
                            return;
                        }
                    }
                    // Sends the server's is_new_user value as tracking event 3.
                    Map<String, Object> map = new HashMap<>();
                    map.put("xueyuanzhonglei", parseObject.getEntity().getIs_new_user());
                    UMengUtils.onEventObject(OneclickLogin.this, 3, map);
                    // Starts a new main screen and uploads the conversion report. It then hands
                    // the instance from New_MainActivityA.getIntence() to SingleLoginExit and
                    // finishActivity before finishing.
                    Intent intent = new Intent(OneclickLogin.this, New_MainActivityA.class);
                    startActivity(intent);
                    ConversionReportUpload.ReportUpload(OneclickLogin.this, parseObject.getEntity().getPhone());

                    Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                    Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                    finish();
                } else {
                    ToastUtil.show(OneclickLogin.this, parseObject.getMessage(), 1);
                }
            }
        }).post();
    }

    /**
     * 授权页面UI界面设置
     *
     * @return UI配置对象
     */
    public ShanYanUIConfig getCJSConfig(Context mContext) {
        // Loads the four drawables used by the builder below and prepares two inflated views that
        // the SDK places on its page.
        Drawable imgDrawable = mContext.getResources().getDrawable(R.drawable.main_logo);
        Drawable logBtnImgDrawable = mContext.getResources().getDrawable(R.drawable.a_login_2);
        Drawable bgDrawable = mContext.getResources().getDrawable(R.drawable.shanyan_demo_auth_no_bg);
        Drawable navReturnImgDrawable = mContext.getResources().getDrawable(R.drawable.umcsdk_return_bg);


        // Inflated without a parent, so its layout params are set explicitly. It starts GONE and
        // is passed to the SDK as the loading view.
        RelativeLayout loadingView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_shanyan_loading_item, null);
        RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(loadingLayoutParams);
        loadingView.setVisibility(View.GONE);


        // The 410 dp top margin sits below the login button, which starts at offset 330 and is 50
        // high, ending at 380. The view is centred horizontally.
        RelativeLayout otherLoginView_port = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.relative_item_view, null);
        RelativeLayout.LayoutParams layoutParamsPort = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsPort.setMargins(0, AbScreenUtils.dp2px(mContext, 410.0f), 0, 0);
        layoutParamsPort.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginView_port.setLayoutParams(layoutParamsPort);
        // The click handler is attached before the view is handed to the builder as a custom view.
        otherLogin(mContext, otherLoginView_port);
        // The logo is at offset 90 and is 110 high, so it ends at 200, above the number field at
        // 270. The button width is the screen width minus 40.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                // 自定义背景
                .setAuthBGImgPath(bgDrawable)
                .setDialogDimAmount(0.0f)
                .setFullScreen(true)
                .setStatusBarHidden(true)
                // 自定义导航栏
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(0xff080808)
                .setNavReturnBtnWidth(35)
                .setNavReturnBtnHeight(35)
                .setLogoImgPath(imgDrawable)
                .setLogoWidth(110)
                .setLogoHeight(110)
                .setLogoOffsetY(90)
                .setLogoHidden(false)
                .setNavReturnImgPath(navReturnImgDrawable)
                .setNavReturnImgHidden(true)
                .setNavReturnBtnWidth(20)
                .setNavReturnBtnHeight(20)
                .setNavReturnBtnOffsetX(10)
                .setNavReturnBtnOffsetY(10)
                .setNumberColor(Color.BLACK)
                .setNumFieldOffsetY(270)//设置号码栏相对于屏幕顶部的y偏移量
                .setNumberSize(23)
                // 自定义登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextBold(true)
                .setLogBtnImgPath(logBtnImgDrawable)
                .setLogBtnOffsetY(330)
                .setLogBtnTextSize(15)
                .setLogBtnHeight(50)
                .setLogBtnWidth(AbScreenUtils.getScreenWidth(mContext, true) - 40)
                .setAppPrivacyOne("用户协议", "http://m.sample-school.example/zhuanti/app_agreement")
                .setAppPrivacyTwo("隐私政策", "http://m.sample-school.example/zhuanti/app_policy")
                // 自定义隐私栏
                .setAppPrivacyColor(Color.parseColor("#000000"), Color.parseColor("#00AF6B"))
                .setPrivacyText("同意", "和", "、", "、", "并授权示例教育获取手机号")
                .setPrivacyTextSize(10)
                .setPrivacyOffsetX(26)
                .setSloganHidden(true)
                .setShanYanSloganTextColor(Color.parseColor("#ffffff"))
                // 自定义隐私状态栏
                .setPrivacyOffsetBottomY(20)
                .setPrivacyState(false)
                .setSloganTextColor(0xff999999)
                .setSloganOffsetY(360)
                //loading自定义布局
                .setLoadingView(loadingView)
                .addCustomView(otherLoginView_port, false, false, null)
                .build();

        // The config is not applied here; initView passes it to setAuthThemeConfig.
        return uiConfig;
    }

    /**
     * 切换到验证码登录
     */
    private void otherLogin(Context mContext, RelativeLayout otherLoginView_port) {
        // Only the child with id relative reacts to taps, not the whole inflated view.
        RelativeLayout relative = otherLoginView_port.findViewById(R.id.relative);
        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends tracking event 5 and opens code login with code "1000", the saved phone,
                // flag 2 and request code 7000.
                UMengUtils.buriedPoint(OneclickLogin.this, 5);
                Intent i = new Intent(mContext, CodeLoginActivity.class);
                i.putExtra("isBack", true);
                i.putExtra("information", information);
                i.putExtra("code", "1000");
                i.putExtra("phone", phone);
                i.putExtra("flag", 2);
                startActivityForResult(i, 7000);

                // The SDK auth page is a separate screen, so it is closed explicitly before this
                // activity finishes.
                OneKeyLoginManager.getInstance().finishAuthActivity();
                finish();
            }
        });
    }
}
