/*
 * Edits one profile text field, stored on the server as "sx_profession", on a screen titled for
 * changing the course studied. The current value arrives as an Intent extra and is placed in the
 * nick_name box. The remove layout clears the box, and the right title-bar button saves. setNick
 * posts sign, userid and the new text, then toasts the server message. On success the page also
 * finishes; otherwise it stays open.
 */
package com.selvobex.jinyingjie;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class PlacemaJorActivity extends BaseActivity {


    private EditText nick_name;
    private LinearLayout remove;
    private String name;
    private AsyncHttpClient httpClient;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewWhileBar(R.layout.activity_placema_jore, "修改所学课程");
        // tv_while_right belongs to the base activity's title bar and is labelled "保存" (save)
        // here. Its clicks reach onClick and are matched there by the id R.id.tv_title2_right.
        tv_while_right.setText("保存");
        getIntentManage();
        super.onCreate(savedInstanceState);
    }

    private void getIntentManage() {
        // A missing extra leaves name null, and setText(null) then shows an empty box.
        name = getIntent().getStringExtra("sx_profession");
    }


    @Override
    public void initView() {
        httpClient = new AsyncHttpClient();
        userId = SPManager.getUserId(this);
        remove = (LinearLayout) findViewById(R.id.remove);
        nick_name = (EditText) findViewById(R.id.nick_name);
        nick_name.setText(name);
    }

    @Override
    public void addOnClick() {
        tv_while_right.setOnClickListener(this);
        remove.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.remove:
                nick_name.setText("");
                break;
            case R.id.tv_title2_right:
                // The text is sent as typed, without trimming or an emptiness check, so clearing
                // the box and saving sends an empty string.
                name = nick_name.getText().toString();
                setNick(userId, name);
                break;
        }
    }

    private void setNick(String userid, final String name) {
        RequestParams params = new RequestParams();
        params.put("sign", MD5Util.getMD5());
        params.put("userid", userid);
        params.put("sx_profession", name);
        Log.i("xm", Address.INFO_SAVEMYINFOFORAPP + "?" + params);
        httpClient.post(Address.INFO_SAVEMYINFOFORAPP, params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        showDialog("保存中...");
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String arg2) {
                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // is empty or fails to parse.
                        dismissDialog();
                        try {
                            if (!TextUtils.isEmpty(arg2)) {
                                PublicEntityString entity = JSON.parseObject(
                                        arg2, PublicEntityString.class);
                                String message = entity.getMessage();
                                // success is compared as the string "true". A missing field throws
                                // here and the empty catch swallows it, so the page stays open
                                // with no toast.
                                if (entity.getSuccess().equals("true")) {
                                    ToastUtil.show(PlacemaJorActivity.this,message, 0);
                                    PlacemaJorActivity.this.finish();
                                } else {
                                    ToastUtil.show(PlacemaJorActivity.this,message, 1);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2,
                                          Throwable arg3) {
                        dismissDialog();
                    }
                });

    }
}
