package com.selvobex.jinyingjie;

import android.widget.TextView;

import com.selvobex.application.BaseActivity;

/**
 * Picks the videos of a course to download ("ccVideoId", "type" and "title" extras).
 */
public class DownLoadSelectActivity extends BaseActivity {

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        setContentViewWhileBar(R.layout.screens_text, "选择下载");
        ((TextView) findViewById(R.id.tv_text_title)).setText(title);
        ((TextView) findViewById(R.id.tv_text_info)).setText("");
        ((TextView) findViewById(R.id.tv_text_body)).setText("");
    }

    @Override
    public void addOnClick() {
    }
}
