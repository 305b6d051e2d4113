/*
 * Shows the invitation for one class, namely its name, a QR code image and an invite code, fetched
 * once when the screen is built using the class_id intent extra. Long-pressing the QR image hands
 * its URL to a download helper. If the response is unsuccessful, nothing on screen is filled in.
 */
package com.selvobex.jinyingjie;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.InviteE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ImgDonwloads;
import com.selvobex.utils.SDFileHelperU;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class Invitation_CodeA extends BaseActivity {

    private TextView title;
    private ImageView inviteation_img;
    private SDFileHelperU sdFileHelperU;
    private TextView code;
    private String class_id;

    @Override
    public void initView() {
        class_id = getIntent().getStringExtra("class_id");
        setContentViewWhileBar(R.layout.inviteation_code, "邀请码");
        title = (TextView) findViewById(R.id.title);
        inviteation_img = (ImageView) findViewById(R.id.inviteation_img);
        sdFileHelperU = new SDFileHelperU(this);
        code = (TextView) findViewById(R.id.code);
        // The request runs only from initView, so returning to this screen does not reload it.
        myData();
    }

    @Override
    public void addOnClick() {
    }

    private void myData() {
        RequestParams params = new RequestParams();
        params.put("class_id", class_id);
        HH.init(Address.INVITESTUDENT, params).
                call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String json) {
                        InviteE inviteE = JSON.parseObject(json, InviteE.class);
                        if (inviteE.isSuccess()) {
                            title.setText(inviteE.getEntity().getName());
                            // Glide loads the QR image from the URL in the response
                            // asynchronously, tying the load to this activity.
                            Glide.with(Invitation_CodeA.this).
                                    load(inviteE.getEntity().getQrcode()).
                                    into(inviteation_img);
                            // Html.fromHtml renders the font tag, so only the code after the fixed
                            // label appears in green.
                            code.setText(Html.fromHtml("邀请码：" + "<font color=#52CF57>" +
                                    inviteE.getEntity().getCode()+"</font>"));
                            // The listener is attached only after a successful load, so a long
                            // press before data arrives does nothing.
                            inviteation_img.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ImgDonwloads.donwloadImg(Invitation_CodeA.this,
                                            inviteE.getEntity().getQrcode());
                                    // Returning false reports the long press as not consumed.
                                    return false;
                                }
                            });
                        }
                    }
                }).post();
    }

}
