/*
 * Runs the SMS-code login screen. On the first resume it asks the server to send a code to the
 * phone number passed in the intent, and after each successful send a Handler runs a resend
 * countdown. When the input view reports a complete code, the login request is posted. A
 * successful login stores the returned profile and ticket through SPManager, then either shows a
 * one-time guide dialog or goes straight to the home activity. The code field records whether the
 * last send succeeded; the close button and the back key read it to choose between moving the task
 * to the background and finishing.
 */
package com.selvobex.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.IndexSendSmsBean;
import com.selvobex.entity.LoginBean;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ConversionReportUpload;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.VerificationCodeInputView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class NewCodeActivity extends BaseActivity {
    private VerificationCodeInputView code_view;
    private TextView text_code, tv_phone, tv_off, tv_noCode;
    private String phone;
    private Dialog dialog;
    private LoginBean loginBean;
    private String login_uid;
    /**
     * Read from the intent; in enterHome it chooses between returning a result with the home
     * intent and rebuilding the home activity from scratch.
     */
    private boolean isBack;
    private Handler handler;
    /**
     * Belongs to this instance only, so a recreated activity requests a fresh code on its first
     * resume.
     */
    private boolean smsRequested;
    /**
     * One more than the seconds shown, because time decrements before it displays: the first tick
     * turns 61 into 60 and shows "60s". After "0s" one more tick re-enables the button and resets
     * the value to 61.
     */
    int codeLen = 61;
    private int code = 0; //1 验证码发送成功，0 发送失败

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_code);
        // getStringExtra gives null when the extra is absent; phone is then sent as is, and the
        // masking in initPopWindow is skipped.
        phone = getIntent().getStringExtra("phone");
        isBack = getIntent().getBooleanExtra("isBack", false);
        code_view = findViewById(R.id.code_view);
        text_code = findViewById(R.id.text_code);
        tv_phone = findViewById(R.id.tv_phone);
        tv_off = findViewById(R.id.tv_off);
        tv_noCode = findViewById(R.id.tv_noCode);
        // Created on the main thread, so time runs there and may touch views; onDestroy clears it
        // and sets it to null.
        handler = new Handler();
        // onComplete posts a login request on each completion, so re-entering a full code after a
        // failed attempt sends a new request. onInput is ignored.
        code_view.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                codeLoginData(phone, code);
            }

            @Override
            public void onInput() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests an SMS code on the first resume only. Returning to this screen, for example
        // after moveTaskToBack, does not request a new code.
        if (!smsRequested) {
            smsRequested = true;
            getIndexSendSms(phone);
        }
        // Set on every resume, including resumes that send no new request.
        tv_phone.setText("验证码已发送至" + phone);

    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, text_code, tv_off, tv_noCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_code:
                // While a countdown runs, time makes this view unclickable, so a resend is only
                // possible once it shows "重新发送" again.
                getIndexSendSms(phone);

                break;
            case R.id.tv_off:
                // code is 1 only after the server accepted the last send. The screen then goes to
                // the background with the task instead of closing, and the countdown keeps its
                // state.
                if (code == 1) {
                    moveTaskToBack(true);
                } else {
                    finish();
                }


                break;
            case R.id.tv_noCode:
                initDialog();

                break;
        }
    }

    /**
     * Shows a full-screen popup with the no-code help layout and dims this window to half opacity.
     * The dismiss listener restores full opacity, so closing by the button or by any other
     * dismissal always undims the window.
     */
    private void initDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.no_code, null, false);
        final PopupWindow mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.popup_report_style);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setTouchable(true);
        Button bt_go = view.findViewById(R.id.bt_go);
        bt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // tv_phone serves only as an anchor for a window token; the popup is centred on the
        // screen.
        mPopupWindow.showAtLocation(tv_phone, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);


    }

    /**
     * Posts the phone, entered code, channel and oaid to the message-login address and parses the
     * reply with fastjson into the loginBean field. On failure it shows the server message and
     * clears the input view so the user can type the code again.
     */
    private void codeLoginData(String phone, String code) {
        String channel = SPManager.getChannel(NewCodeActivity.this);
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("app_market", channel);
        //默认写死为 0
        params.put("professionid", "0");
        params.put("oaid", SPManager.getOaid(NewCodeActivity.this));
        HH.init(Address.MSGLOGINYIXUE, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String responseData) {
                loginBean = JSON.parseObject(responseData, LoginBean.class);
                if (loginBean.isSuccess()) {
                    SPManager.setNewPhone(NewCodeActivity.this, loginBean.getEntity().getPhone());
                    SPManager.setSpecialtyName(NewCodeActivity.this, loginBean.getEntity().getProfession_name());
                    SPManager.setdefaultUserProfession(NewCodeActivity.this, loginBean.getEntity().getDefaultUserProfession());
                    ToastUtil.show(NewCodeActivity.this, "登录成功", 0);
                    String uid_ = loginBean.getEntity().getUid();
                    String name_ = loginBean.getEntity().getName();
                    String simage_ = loginBean.getEntity().getSimage();
                    String professionId_ = loginBean.getEntity().getApp_professionid();

                    SPManager.setUserId(NewCodeActivity.this, uid_);
                    // An empty name is stored as a placeholder prompt, so the stored user name is
                    // never empty after this login.
                    if (TextUtils.isEmpty(name_)) {
                        SPManager.setUserName(NewCodeActivity.this, "快去起个名字吧");
                    } else {
                        SPManager.setUserName(NewCodeActivity.this, name_);
                    }
                    SPManager.setSImage(NewCodeActivity.this, simage_);
                    SPManager.setTicket(NewCodeActivity.this, loginBean.getEntity().getTicket());
                    // An empty id or "0" leaves any previously stored profession id in place.
                    if (!TextUtils.isEmpty(professionId_) && !"0".equals(professionId_)) {
                        SPManager.setProfessionId(NewCodeActivity.this, professionId_);
                    }
                    // getLoginGuide returns the default 0 until initPopWindow stores 1, so the
                    // guide dialog appears only for the first login with these stored preferences.
                    if (SPManager.getLoginGuide(NewCodeActivity.this, 0) == 0) {
                        initPopWindow();
                    } else {

                        enterHome();
                    }


                } else {
                    ToastUtil.show(NewCodeActivity.this, loginBean.getMessage(), 1);
                    code_view.clearCode();

                }

            }

        }).post();
    }

    /** Leaves for the home page after a login, by the login or by the guide's button. */
    private void enterHome() {
        // Both branches start New_MainActivityA. The isBack branch also sets result code 5 with
        // isLoginSuccess true for the caller. The other branch first passes the current home
        // instance to SingleLoginExit and finishActivity, then starts a new one.
        if (isBack) {
            Intent intent = new Intent(NewCodeActivity.this, New_MainActivityA.class);
            intent.putExtra("isLoginSuccess", true);
            setResult(5, intent);
            startActivity(intent);
        } else {
            Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
            Application.getInstance().finishActivity(New_MainActivityA.getIntence());
            //进入新的首页
            Intent mintent = new Intent(NewCodeActivity.this, New_MainActivityA.class);
            startActivity(mintent);
        }
        // The conversion report is sent with the entered phone in both branches, before this
        // screen finishes.
        ConversionReportUpload.ReportUpload(NewCodeActivity.this, phone);
        finish();
    }

    /**
     * Builds a bottom-aligned, full-width dialog with no padding that shows the phone number
     * partly masked. Its button is the only way out, and it leads to enterHome.
     */
    private void initPopWindow() {
        dialog = new Dialog(NewCodeActivity.this, R.style.loading_dialog);
        View popupView = LayoutInflater.from(NewCodeActivity.this).inflate(R.layout.login_dialog, null);
        Button popupWindow_button = (Button) popupView.findViewById(R.id.bt);
        TextView tv_phone = popupView.findViewById(R.id.tv_phone);
        // Indices 3 to 6 are replaced. For "13812345678" this gives "138****5678"; a
        // seven-character number "1234567" becomes "123****". Numbers of six characters or fewer
        // keep the layout's text.
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    c = '*';
                }
                stringBuilder.append(c);
            }
            tv_phone.setText(stringBuilder.toString());
        }
        popupWindow_button.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogStyle);
        View decor = win.getDecorView();
        // Removing the decor padding lets MATCH_PARENT width reach the screen edges.
        decor.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        dialog.setContentView(popupView);
        // Not cancelable, so back and outside touches cannot close it; only the button below does,
        // and it leads on to enterHome.
        dialog.setCancelable(false);
        dialog.show();
        // Stored as soon as the guide is shown, so it is not shown again even if the app stops
        // before the button is pressed.
        SPManager.setLoginGuide(NewCodeActivity.this, 1);

        popupWindow_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                enterHome();
            }
        });
    }

    /**
     * Checks a third-party login by type and open id. For an existing user (is_new_user 0) it
     * stores the same profile fields as the code login and rebuilds the home activity. Otherwise
     * it opens BindingThirdAccountActivity with the given name, image, type and open id and flag
     * "1", and this screen stays open. An unsuccessful reply changes nothing here.
     */
    public void huawei_tripartiteLogin(String type, String openid, String name, String img) {//华为三方登录
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("open_id", openid);
        HH.init(Address.CHECKTHIRDLOGIN, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String failData, Throwable throwable) {
                super.onFailure(statusCode, headers, failData, throwable);
            }

            @Override
            public void callBack(String responseData) {
                LoginBean loginBean = JSON.parseObject(responseData, LoginBean.class);
                if (loginBean.isSuccess()) {
                    if (loginBean.getEntity().getIs_new_user() == 0) {
                        SPManager.setSpecialtyName(NewCodeActivity.this, loginBean.getEntity().getProfession_name());
                        SPManager.setdefaultUserProfession(NewCodeActivity.this, loginBean.getEntity().getDefaultUserProfession());
                        ToastUtil.show(NewCodeActivity.this, "登录成功", 0);
                        String uid = loginBean.getEntity().getUid();
                        String nickName = loginBean.getEntity().getName();
                        String users_img = loginBean.getEntity().getSimage();
                        String professionId_ = loginBean.getEntity().getApp_professionid();
                        SPManager.setUserId(NewCodeActivity.this, uid);
                        SPManager.setNewPhone(NewCodeActivity.this, loginBean.getEntity().getPhone());
                        SPManager.setdefaultUserProfession(NewCodeActivity.this, loginBean.getEntity().getDefaultUserProfession());
                        if (TextUtils.isEmpty(nickName)) {
                            SPManager.setUserName(NewCodeActivity.this, "快去起个名字吧");
                        } else {
                            SPManager.setUserName(NewCodeActivity.this, nickName);
                        }
                        if (!TextUtils.isEmpty(professionId_) && !"0".equals(professionId_)) {
                            SPManager.setProfessionId(NewCodeActivity.this, professionId_);
                        }
                        SPManager.setSImage(NewCodeActivity.this, users_img);
                        SPManager.setTicket(NewCodeActivity.this, loginBean.getEntity().getTicket());
                        //进入新的首页
                        Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                        Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                        //进入新的首页
                        Intent mintent = new Intent(NewCodeActivity.this, New_MainActivityA.class);
                        startActivity(mintent);
                        finish();
                    } else {
                        Intent intent = new Intent(NewCodeActivity.this, BindingThirdAccountActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("img", img);
                        intent.putExtra("type", type);
                        intent.putExtra("openid", openid);
                        intent.putExtra("flag", "1");
                        startActivity(intent);
                    }
                }
            }
        }).post();
    }

    /**
     * Requests a code for the given number. A successful reply sets code to 1 and schedules the
     * countdown; a failed reply sets it to 0 and shows the server message as a long toast.
     */
    private void getIndexSendSms(String phoneNumber) {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("static", 3);
        HH.init(Address.NEWSENDSMS, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseData) {
                IndexSendSmsBean indexSendSmsBean = JSON.parseObject(responseData, IndexSendSmsBean.class);
                if (indexSendSmsBean.isSuccess()) {
                    // Starts the countdown one second after a successful send. A repeat send while
                    // a countdown is still running posts a second chain, and the timer then ticks
                    // twice per second.
                    if (handler != null) {
                        handler.postDelayed(time, 1000);
                    }
                    ToastUtil.show(NewCodeActivity.this, indexSendSmsBean.getMessage(), 0);
                    code = 1;

                } else {
                    ToastUtil.show(NewCodeActivity.this, indexSendSmsBean.getMessage(), 1);
                    code = 0;
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String failData, Throwable throwable) {
                super.onFailure(statusCode, headers, failData, throwable);
            }
        }).post();


    }

    //设置渲染之后的透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's own window: 0.5 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves the same as the tv_off button, and the event is consumed so the default
        // finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (code == 1) {
                moveTaskToBack(true);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each run with codeLen above zero decrements it, greys out the resend view with the remaining
     * seconds, and posts itself again one second later. This makes a self-repeating one-second
     * chain on handler.
     */
    Runnable time = new Runnable() {
        @Override
        public void run() {
            if (codeLen > 0) {
                codeLen--;
                text_code.setClickable(false);
                text_code.setBackground(getResources().getDrawable(R.drawable.a_login_5));
                text_code.setTextColor(Color.parseColor("#999999"));
                text_code.setText("重新发送(" + codeLen + "s)");
                handler.postDelayed(this, 1000);
            } else if (codeLen == 0) {
                text_code.setClickable(true);
                text_code.setBackground(getResources().getDrawable(R.drawable.a_login_2));
                text_code.setTextColor(Color.parseColor("#FFFFFF"));
                text_code.setText("重新发送");
                // Drops any still-queued run of this runnable, so a second chain that is still
                // pending stops here as well.
                handler.removeCallbacks(this);
                codeLen = 61;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Passing null removes every pending runnable and message, including queued time
            // ticks, so no tick updates views after the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (time != null) {
            time = null;
        }
    }
}
