package com.selvobex.jinyingjie;

import android.widget.TextView;

import com.selvobex.application.BaseActivity;

/**
 * A live class of the user's courses: its title and time ("title", "id", "starttime", "endtime"
 * extras).
 */
public class Course_DetailsA extends BaseActivity {

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        String start = getIntent().getStringExtra("starttime");
        String end = getIntent().getStringExtra("endtime");
        setContentViewWhileBar(R.layout.screens_text, "课程详情");
        ((TextView) findViewById(R.id.tv_text_title)).setText(title);
        ((TextView) findViewById(R.id.tv_text_info)).setText((start == null ? "" : start) + (end == null ? "" : " - " + end));
        ((TextView) findViewById(R.id.tv_text_body)).setText("");
    }

    @Override
    public void addOnClick() {
    }
}
