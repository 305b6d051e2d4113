/*
 * Edits the phone number passed in through the "recommendphone" extra and saves it to the server.
 * onCreate sets the titled layout, relabels the title bar's right text as a save action, and reads
 * the extra into name before calling super.onCreate. initView then puts that value in the edit
 * field. A tap on the save id sends the field's current text through setNick, and a tap on remove
 * clears the field.
 */
package com.selvobex.jinyingjie;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

//推荐人手机号
public class RecommendPhoneActivity extends BaseActivity {
    private String name;//推荐人手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewWhileBar(R.layout.activity_recommend_phone, "修改推荐人手机号");
        tv_while_right.setText("保存");
        getIntentManage();
        super.onCreate(savedInstanceState);

    }

    /**
     * Holds null when the extra is missing; setText(null) then shows an empty field.
     */
    private void getIntentManage() {
        name = getIntent().getStringExtra("recommendphone");

    }

    private EditText nick_name;
    private LinearLayout remove;

    @Override
    public void initView() {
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
                // The field text is stored back into name and sent without any format check, so an
                // empty field is posted as an empty tuijian_number.
                name = nick_name.getText().toString();
                setNick(name);
                break;
            default:
                break;
        }
    }

    /*修改推荐人手机号*/
    private void setNick(final String nickname) {
        RequestParams params = new RequestParams();
        params.put("tuijian_number", nickname);
        // The success flag is compared to the string "true". On success the server message is
        // toasted and the screen closes. Otherwise the message is shown with a different toast
        // type and the user stays on the screen to retry.
        HH.init(Address.INFO_SAVEMYINFOFORAPP, params).call(
                new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String result) {
                        PublicEntityString publicEntity = JSON.parseObject(result, PublicEntityString.class);
                        String msg = publicEntity.getMessage();
                        if (publicEntity.getSuccess().equals("true")) {
                            ToastUtil.show(RecommendPhoneActivity.this, msg, 0);
                            finish();
                        } else {
                            ToastUtil.show(RecommendPhoneActivity.this, msg, 1);
                        }
                    }

                    ;
                }).post();
    }

    ;
}
