package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AddClassE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 学生加入班级
 */
public class AddClassA extends BaseActivity {
    private TextView student_but, student_scan;
    private EditText student_et;
    private ImageView student_dete;

    /**
     * Set from the "isadd" intent extra in initView; popWindow counts only "true" (any case) as
     * success, and any other non-empty value shows the failure image.
     */
    private String isadd;


    /**
     * Static handle to the most recently created screen, assigned in myView.
     */
    public static AddClassA instance = null;

    @Override
    protected void onResume() {
        super.onResume();

        String qrcode = getIntent().getStringExtra("string");
        // The pop-up appears on resume only while isadd is non-empty, and the "string" extra is
        // passed through as its message text.
        if (!TextUtils.isEmpty(isadd)) {
            popWindow(isadd,qrcode);
            // After the first pop-up, isadd is cleared so later resumes show nothing.
            isadd = null;
        }
    }

    @Override
    public void initView() {
        isadd = getIntent().getStringExtra("isadd");
        setContentViewWhileBar(R.layout.addclassa, "加入班级");
        myView();
    }

    @Override
    public void addOnClick() {

    }

    /**
     * 获取布局ID
     */
    private void myView() {
        instance = this;
        student_but = (TextView) findViewById(R.id.student_but);
        student_scan = (TextView) findViewById(R.id.student_scan);
        student_et = (EditText) findViewById(R.id.student_et);
        student_dete = (ImageView) findViewById(R.id.student_dete);

        student_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        student_dete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                student_et.setText("");
            }
        });


        student_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change and swaps in a fresh click listener each time; the
                // click reads the field's text when tapped, so the latest input is what gets sent.
                student_but.setBackground(getResources().getDrawable(R.drawable.bottom_backcolor_g));
                student_but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String code = student_et.getText().toString();
                        // An empty code never reaches the server; a toast asks for the invitation
                        // code instead.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.show(AddClassA.this, "请输入邀请码", 2);
                            return;
                        }
                        RequestParams params = new RequestParams();
                        params.put("user_id", SPManager.getUserId(AddClassA.this));
                        params.put("code", code);
                        HH.init(Address.STUDENTADDCLASS, params).call(new EntityHttpResponseHandler(AddClassA.this) {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                            }

                            @Override
                            public void callBack(String responseString) {
                                AddClassE addE = JSON.parseObject(responseString, AddClassE.class);
                                if (addE.isSuccess()) {
                                    //申请成功弹框
                                    popWindow("true", addE.getMessage());
                                    // popWindow has just replaced the dialog field, so this hooks
                                    // the success dialog: cancelling it closes the screen, while a
                                    // failure dialog leaves the user here to retry.
                                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                                } else {
                                    //申请失败弹框
                                    popWindow("false", addE.getMessage());
                                }
                            }
                        }).post();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 弹出提醒框
     */
    private Dialog dialog;
    private ImageView addclasspop_img;
    private TextView addclasspop_tv;

    /**
     * Builds a new Dialog on every call and overwrites the field; the second argument is the
     * message shown, not necessarily a QR code.
     */
    private void popWindow(final String resultcode,String qrcode) {
        dialog = new Dialog(AddClassA.this, R.style.loading_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.addclasspop, null);
        addclasspop_img = (ImageView) layout.findViewById(R.id.addclasspop_img);
        addclasspop_tv = (TextView) layout.findViewById(R.id.addclasspop_tv);
        // Boolean.parseBoolean is true only for "true" ignoring case, so null or any other string
        // takes the failure branch.
        if (Boolean.parseBoolean(resultcode)) {
            addclasspop_tv.setText(qrcode);
            addclasspop_img.setImageDrawable(getResources().getDrawable(R.drawable.joinsuccess));
        } else {
            addclasspop_tv.setText(qrcode);
            addclasspop_img.setImageDrawable(getResources().getDrawable(R.drawable.inexistence));
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyle);
        // Clearing the decor padding plus WRAP_CONTENT sizing lets the dialog hug its layout,
        // centred.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(layout);
        dialog.show();
    }


}
