/*
 * Shows the intent's title on the shared text layout, with the info and body lines left empty.
 */
package com.selvobex.jinyingjie;

import android.widget.TextView;

import com.selvobex.application.BaseActivity;

/**
 * A live class ("id" and "title" extras).
 */
public class LiveDetailsActivity extends BaseActivity {

    @Override
    public void initView() {
        // getStringExtra returns null when the title is missing, and TextView shows null as empty
        // text.
        String title = getIntent().getStringExtra("title");
        setContentViewWhileBar(R.layout.screens_text, "直播详情");
        ((TextView) findViewById(R.id.tv_text_title)).setText(title);
        ((TextView) findViewById(R.id.tv_text_info)).setText("");
        ((TextView) findViewById(R.id.tv_text_body)).setText("");
    }

    @Override
    public void addOnClick() {
    }
}
