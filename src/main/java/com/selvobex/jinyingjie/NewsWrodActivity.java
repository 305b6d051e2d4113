/*
 * Sets the bar title and heading to the same preview caption and clears the info and body lines of
 * the shared text layout.
 */
package com.selvobex.jinyingjie;

import android.widget.TextView;

import com.selvobex.application.BaseActivity;

/**
 * Preview of a downloaded document (the "ONE_DOC" extra).
 */
public class NewsWrodActivity extends BaseActivity {

    @Override
    public void initView() {
        // This must come first, because the findViewById calls below look up views in this layout.
        setContentViewWhileBar(R.layout.screens_text, "文档预览");
        ((TextView) findViewById(R.id.tv_text_title)).setText("文档预览");
        ((TextView) findViewById(R.id.tv_text_info)).setText("");
        ((TextView) findViewById(R.id.tv_text_body)).setText("");
    }

    @Override
    public void addOnClick() {
    }
}
