/*
 * Phone-and-password sign-in screen. initView reads the launch extras and attaches one shared
 * TextWatcher to both input fields. Its afterTextChanged makes the submit area clickable only once
 * the phone has 11 or more characters and the password 6 or more. A submit tap is checked in
 * onClick and passed to loginData, which posts the credentials and stores the returned profile
 * through SPManager. It then either shows the guide dialog from initPopWindow or routes to
 * New_MainActivityA. The field flag mirrors the agreement checkbox and is forwarded, along with
 * code, whenever the screen hands back to CodeLoginActivity.
 */
package com.selvobex.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LoginBean;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AgreementActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ConversionReportUpload;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class PasswordLogin extends BaseActivity implements TextWatcher{
    private ImageView passwordEye, iv_delete;
    private EditText loginPhone, loginPassword;
    private TextView textCodeLogin;
    private TextView textUser;
    /**
     * True while the password is masked; each eye tap flips it along with the transformation
     * method and the icon.
     */
    private boolean isHideFirst = true;
    private Dialog dialog;
    private LinearLayout passwordLogin;
    private TextView forgetPassword;
    /**
     * Value of the "code" launch extra, passed back unchanged when leaving for CodeLoginActivity
     * through login_off or the back key.
     */
    private String code;
    private RadioButton alipay_view;
    private LinearLayout login_off;
    /**
     * One Intent is reused for every navigation from onClick and onKeyUp, so extras put on it by
     * an earlier tap are still there when it is sent again.
     */
    private Intent intent;
    /**
     * After initView and after every checkbox tap this is 1 while the agreement box is checked and
     * 2 while it is not, and this value is what gets forwarded to CodeLoginActivity.
     */
    private int flag = 1;
    private TextView tv_passwordLogin;

    /**
     * When true, a successful login sets result code 5 with isLoginSuccess before opening the main
     * screen.
     */
    boolean isBack;
/**
 * phone prefills the phone field; information tags the caller and decides in loginData whether to
 * simply close instead of opening the main screen.
 */
private    String phone,information;

    @Override
    public void initView() {
        setContentView(R.layout.password_login);
        isBack = getIntent().getBooleanExtra("isBack", false);
        phone = getIntent().getStringExtra("phone");
        information = getIntent().getStringExtra("information");
        code = getIntent().getStringExtra("code");
        // A missing extra gives 0, which the block below handles like every value other than 2.
        flag = getIntent().getIntExtra("flag", 0);
        Log.i("flag2",flag+"");
        loginPhone = (EditText) findViewById(R.id.login_phone);
        loginPassword = (EditText) findViewById(R.id.login_password);
        passwordEye = (ImageView) findViewById(R.id.password_eye);
        passwordLogin = (LinearLayout) findViewById(R.id.password_login);
        forgetPassword = (TextView) findViewById(R.id.forget_password);
        textCodeLogin = (TextView) findViewById(R.id.text_code_login);
        textUser = (TextView) findViewById(R.id.text_user);
        login_off = (LinearLayout) findViewById(R.id.login_off);
        alipay_view = (RadioButton) findViewById(R.id.alipay_view);
        tv_passwordLogin = findViewById(R.id.tv_passwordLogin);
        iv_delete = findViewById(R.id.iv_delete);
        loginPhone.addTextChangedListener(this);
        loginPassword.addTextChangedListener(this);
        // Limits the keyboard to digits for the phone field.
        loginPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        intent = new Intent();
        if (!TextUtils.isEmpty(phone)){
            loginPhone.setText(phone);
        }
        loginPhone.requestFocus();
        // An incoming 2 starts with the box checked and flag 1; anything else starts unchecked
        // with flag 2, so the default 0 gives an unchecked box and flag 2.
        if (flag == 2) {
            alipay_view.setChecked(true);
            flag = 1;
        } else {
            alipay_view.setChecked(false);
            flag = 2;
        }

    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, passwordEye,
                passwordLogin, forgetPassword, textCodeLogin,
                textUser, login_off, alipay_view,iv_delete);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Clearing the text also fires afterTextChanged, which hides this delete icon and
            // disables submit.
            case R.id.iv_delete:
                loginPhone.setText("");
                break;
            case R.id.text_user:
                intent.setClass(this, AgreementActivity.class);
                intent.putExtra("code", 1);
                startActivity(intent);
                break;
            case R.id.password_login:
                // The keyboard is dismissed before validation, so whatever the tap produces is
                // shown with the keyboard closed.
                hideSoftKeyboard();
                if (TextUtils.isEmpty(loginPassword.getText().toString())) {
                    ToastUtil.show(this, "请输入密码", 2);
                } else if (loginPassword.length() < 6 || loginPassword.length() > 20) {
                    ToastUtil.show(this, "输入密码格式不正确", 2);
                } else if (!alipay_view.isChecked()) {
                    ToastUtil.show(this, "请勾选同意《用户协议》和《隐私政策》", 2);
                } else {
                    loginData(loginPhone.getText().toString(), loginPassword.getText().toString());
                }
                break;
            case R.id.password_eye:
                // Switches between plain and masked display of the same text.
                if (isHideFirst) {
                    // 当第一次被点击的时候显示密码，设置点击后忽略PasswordTransformationMethod（转换方法）
                    passwordEye.setImageResource(R.drawable.login_zy);
                    // 明文显示密码
                    HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod
                            .getInstance();
                    loginPassword.setTransformationMethod(method1);
                    isHideFirst = false;
                } else {
                    passwordEye.setImageResource(R.drawable.login_by);
                    // 密文显示密码
                    PasswordTransformationMethod method2 = PasswordTransformationMethod
                            .getInstance();
                    loginPassword.setTransformationMethod(method2);
                    isHideFirst = true;
                }
                // 输入框显示文本长度，setSelection设置光标所在位置
                CharSequence text = loginPassword.getText();
                int position = text.length();
                loginPassword.setSelection(position);
                break;
            case R.id.forget_password:
                // Carries the typed phone, which may be empty, to the reset screen; this screen
                // stays open.
                intent.setClass(this, ForgetPasswordActivityA.class);
                intent.putExtra("phone", loginPhone.getText().toString());
                startActivity(intent);
                break;
            case R.id.text_code_login:
                // The phone is added only when one is typed; otherwise any phone put on the shared
                // intent earlier stays. The fixed code 1000 is sent here, unlike login_off, which
                // forwards the received code.
                if (!TextUtils.isEmpty(loginPhone.getText().toString())) {
                    intent.putExtra("phone", loginPhone.getText().toString());
                }
                intent.setClass(this, CodeLoginActivity.class);
                intent.putExtra("code", "1000");
                intent.putExtra("flag", flag);
                startActivity(intent);
                this.finish();

                break;
            // Returns to code login with the original code and the current flag, then closes this
            // screen.
            case R.id.login_off:
                intent.setClass(this, CodeLoginActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("flag", flag);
                Log.i("flag3",flag+"");
                startActivity(intent);
                this.finish();
                break;
            // Tapping a radio button leaves it checked, so the state is forced from flag here,
            // which makes the button act as a toggle. With flag 2 it was unchecked and becomes
            // checked with flag 1; flag 1 goes the other way.
            case R.id.alipay_view:// 协议
                if (flag == 2) {
                    alipay_view.setChecked(true);
                    flag = 1;
                } else {
                    alipay_view.setChecked(false);
                    flag = 2;
                }
                break;
            default:
                break;
        }
    }

    /******************************************************** 密码登录 *************************************************************/
    private void loginData(final String phone, String password) {

        // The request body holds the phone, the password and a fixed profession id of "0".
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("professionid", "0");

        // callBack receives the response as a string and parses it with fastjson into LoginBean;
        // the trailing post() sends the request.
        HH.init(Address.PASSWORDLOGINYIXUE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String obj) {
                LoginBean bean = JSON.parseObject(obj,
                        LoginBean.class);
                // On success the profession name and default profession are stored first, then the
                // user fields below.
                if (bean.isSuccess()) {
                    SPManager.setSpecialtyName(PasswordLogin.this, bean
                            .getEntity().getProfession_name());
                    SPManager.setdefaultUserProfession(PasswordLogin.this, bean.getEntity().getDefaultUserProfession());
                    ToastUtil.show(PasswordLogin.this, "登录成功", 0);

                    String uid = bean.getEntity().getUid();
                    String name = bean.getEntity().getName();
                    String simage = bean.getEntity().getSimage();
                    String app_professionid = bean.getEntity().getApp_professionid();
                    SPManager.setUserId(PasswordLogin.this, uid);
                    SPManager.setNewPhone(PasswordLogin.this, phone);
                    // Both branches store the phone tail from index 7 on as an int: "12345678901"
                    // gives "8901" and 8901, while "12345670012" gives 12 because leading zeros
                    // are lost. Only the stored name differs, a placeholder when the server sends
                    // none.
                    if (TextUtils.isEmpty(name)) {
                        SPManager.setUserName(PasswordLogin.this, "快去起个名字吧");
                        String telephone = phone
                                .substring(7);
                        int tel = Integer.parseInt(telephone);
                        SPManager.setPhone(PasswordLogin.this, tel);
                    } else {
                        String telephone = phone
                                .substring(7);
                        int tel = Integer.parseInt(telephone);
                        SPManager.setPhone(PasswordLogin.this, tel);
                        SPManager.setUserName(PasswordLogin.this, name);
                    }
                    SPManager.setSImage(PasswordLogin.this, simage);
                    SPManager.setTicket(PasswordLogin.this, bean.getEntity().getTicket());
                    // The profession id is overwritten only by a real value; an empty id or "0"
                    // keeps whatever was stored before.
                    if(!TextUtils.isEmpty(app_professionid) && !"0".equals(app_professionid)){
                        SPManager.setProfessionId(PasswordLogin.this,app_professionid);
                    }
                    // Event 7 records the login method "mm" and whether the server marks the user
                    // as new.
                    Map<String, Object> password = new HashMap<>();
                    password.put("fangshi", "mm");
                    password.put("xueyuanzhonglei", bean.getEntity().getIs_new_user());
                    UMengUtils.onEventObject(PasswordLogin.this, 7, password);
                    // A stored guide value of 0 means the guide has not been shown, and
                    // initPopWindow sets it to 1. While it is 0, login takes the dialog path,
                    // which skips the conversion report and the finish below.
                    if (SPManager.getLoginGuide(PasswordLogin.this, 0) == 0) {
                        initPopWindow();
                    } else {
                        // With isBack set, the same intent is both returned as result 5 and
                        // started, and the screen finishes at the end of this block.
                        if (isBack) {
                            Intent data = new Intent(PasswordLogin.this, New_MainActivityA.class);
                            data.putExtra("isLoginSuccess", true);
                            setResult(5, data);
                            startActivity(data);
                        } else {
                            // Otherwise the current main screen instance is handed to Application
                            // to be closed before a new one is started.
                            Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                            Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                            // Callers tagged with either detail-page value are simply returned to,
                            // without opening the main screen or sending the conversion report.
                            if (information.equals("推荐详情") || information.equals("评论详情")) {
                                finish();
                                return;
                            } else {
                                Intent intent = new Intent(PasswordLogin.this,
                                        New_MainActivityA.class);
                                startActivity(intent);
                            }
                        }
                        // Reached on the isBack path and on the plain main-screen path; reports
                        // the phone, then closes this screen.
                        ConversionReportUpload.ReportUpload(PasswordLogin.this, phone);
                        finish();
                    }
                } else {
                    // On failure the server message is shown as-is.
                    ToastUtil.show(PasswordLogin.this, bean.getMessage(), 1);
                }
            }

        }).post();
    }

    /******************************************************** 密码登录 *************************************************************/


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields share this watcher, so every edit recomputes all three states from both
        // fields, whichever one changed.
        if (loginPhone.getEditableText().length() >= 1) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }

        if (loginPassword.getEditableText().length() >= 1) {
            passwordEye.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike the delete icon's GONE, keeps the eye's space in the layout.
            passwordEye.setVisibility(View.INVISIBLE);
        }
        // The thresholds are 11 phone characters and 6 password characters, so an 11-digit phone
        // with a 5-character password stays disabled. The 20-character upper bound is checked only
        // in onClick.
        if (loginPhone.getEditableText().length() > 10 && loginPassword.getEditableText().length() > 5) {
            passwordLogin.setBackgroundResource(R.drawable.a_login_2);
            tv_passwordLogin.setTextColor(Color.parseColor("#FFFFFF"));
            passwordLogin.setClickable(true);
        } else {
            passwordLogin.setBackgroundResource(R.drawable.a_login_5);
            tv_passwordLogin.setTextColor(Color.parseColor("#999999"));
            passwordLogin.setClickable(false);
        }
    }

    /**
     * Builds a bottom-anchored, full-width dialog showing the masked phone, with one button that
     * finishes the post-login routing.
     */
    private void initPopWindow() {
        dialog = new Dialog(this, R.style.loading_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.login_dialog, null);
        Button button = (Button) dialogView.findViewById(R.id.bt);
        TextView phone = (TextView) dialogView.findViewById(R.id.tv_phone);
        String phones = loginPhone.getText().toString();
        // 手机号中间四位用*遮挡
        if (!TextUtils.isEmpty(phones) && phones.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phones.length(); i++) {
                char ch = phones.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(ch);
                }
            }
            phone.setText(sb.toString());
        }
        button.setOnClickListener(this);
        phone.setOnClickListener(this);
        Window window = dialog.getWindow();//得到对话框的窗口
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.setContentView(dialogView);
        // Not cancelable, so the back key does not dismiss it and the button is the only way on.
        dialog.setCancelable(false);
        dialog.show();
        // Stored as soon as the dialog shows, before the button is tapped.
        SPManager.setLoginGuide(PasswordLogin.this, 1);
        // Replaces the listener set above for the button. The routing matches loginData's
        // non-guide path, except that the caller tag is not checked and no conversion report is
        // sent.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isBack) {
                    Intent data = new Intent(PasswordLogin.this, New_MainActivityA.class);
                    data.putExtra("isLoginSuccess", true);
                    setResult(5, data);
                    startActivity(data);
                    finish();
                    return;
                }
                Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                Intent intent = new Intent(PasswordLogin.this,
                        New_MainActivityA.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) { // 按下返回键
        // Back returns to code login with the stored code and current flag, like login_off, and
        // consumes the event by returning true.
        if (keyCode == event.KEYCODE_BACK && event.getAction() == event.ACTION_UP) {
            intent.setClass(this, CodeLoginActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("flag", flag);
            startActivity(intent);
            this.finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void hideSoftKeyboard() {
        //隐藏软键盘
        View view = this.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
