package com.selvobex.livecollege;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LivecMessageListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;

/**
 * Message overview with unread counts for system, class and user messages; each row opens
 * MessageIMA for its kind.
 */
public class MessageListA extends BaseActivity {
    private RelativeLayout rl_prof, rl_class, rl_self;
    private TextView tv_sys, tv_class, tv_user;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_livecollege_message, "消息");
        liveId = getIntent().getStringExtra("liveId");
        rl_prof = (RelativeLayout) findViewById(R.id.rl_livecollege_messge_prof);
        rl_class = (RelativeLayout) findViewById(R.id.rl_livecollege_messge_class);
        rl_self = (RelativeLayout) findViewById(R.id.rl_livecollege_messge_self);
        tv_sys = (TextView) findViewById(R.id.tv_livecollege_messge_prof);
        tv_class = (TextView) findViewById(R.id.tv_livecollege_messge_class);
        tv_user = (TextView) findViewById(R.id.tv_livecollege_messge_self);
    }

    @Override
    protected void onResume() {
        // Counts reload on every resume, so they update after returning from MessageIMA.
        super.onResume();
        getData();
    }

    /**
     * Filled only by a successful response; a tap before that passes null as the "max" extra.
     */
    private String maxClass, maxSys;
    private String liveId;

    private void getData() {
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(this));
        rp.put("live_id", liveId);
        HH.init(Address.LCMESSAGE, rp).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                LivecMessageListE entity = JSON.parseObject(response, LivecMessageListE.class);
                if (entity.isSuccess()) {
                    tv_user.setText(entity.getEntity().getUser_num());
                    tv_sys.setText(entity.getEntity().getSys_num());
                    tv_class.setText(entity.getEntity().getClass_num());
                    maxClass = entity.getEntity().getClass_max();
                    maxSys = entity.getEntity().getSys_max();
                    // A count of "0" hides the badge with INVISIBLE, which keeps its space so the
                    // row layout does not shift.
                    if (entity.getEntity().getUser_num().equals("0")) {
                        tv_user.setVisibility(View.INVISIBLE);
                    } else {
                        tv_user.setVisibility(View.VISIBLE);
                    }
                    if (entity.getEntity().getSys_num().equals("0")) {
                        tv_sys.setVisibility(View.INVISIBLE);
                    } else {
                        tv_sys.setVisibility(View.VISIBLE);
                    }
                    if (entity.getEntity().getClass_num().equals("0")) {
                        tv_class.setVisibility(View.INVISIBLE);
                    } else {
                        tv_class.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, rl_class, rl_prof, rl_self);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent(this, MessageIMA.class);
        // Each row passes the title and type MessageIMA reads; types 1 and 2 also carry their max
        // id, type 3 carries liveId instead.
        switch (view.getId()) {
            case R.id.rl_livecollege_messge_class:
                intent.putExtra("url", Address.LCMESSAGECLASS);
                intent.putExtra("title", "班级消息");
                intent.putExtra("type", 2);
                intent.putExtra("max", maxClass);
                startActivity(intent);
                break;
            // The prof row opens the system list, type 1, with maxSys.
            case R.id.rl_livecollege_messge_prof:
                intent.putExtra("url", Address.LCMESSAGESYS);
                intent.putExtra("title", "系统消息");
                intent.putExtra("type", 1);
                intent.putExtra("max", maxSys);
                startActivity(intent);
                break;
            case R.id.rl_livecollege_messge_self:
                intent.putExtra("url", Address.LCMESSAGEMAN);
                intent.putExtra("title", "个人消息");
                intent.putExtra("type", 3);
                intent.putExtra("liveId", liveId);
                startActivity(intent);
                break;
        }
    }
}
