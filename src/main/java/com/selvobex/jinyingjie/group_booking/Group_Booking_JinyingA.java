package com.selvobex.jinyingjie.group_booking;

import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

/**
 * A live course sold by group booking ("id" and "title" extras).
 */
public class Group_Booking_JinyingA extends BaseActivity {

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        setContentViewWhileBar(R.layout.screens_text, "拼团");
        ((TextView) findViewById(R.id.tv_text_title)).setText(title);
        ((TextView) findViewById(R.id.tv_text_info)).setText("");
        ((TextView) findViewById(R.id.tv_text_body)).setText("");
    }

    @Override
    public void addOnClick() {
    }
}
