package com.selvobex.jinyingjie;

import android.widget.TextView;

import com.selvobex.application.BaseActivity;

/**
 * Scans a QR code. The camera is a device: this screen shows the scan prompt only.
 */
public class RQCaptureActivity extends BaseActivity {

    @Override
    public void initView() {
        // No camera is opened here. The page carries only the heading and the scan hint text.
        setContentViewWhileBar(R.layout.screens_text, "扫一扫");
        ((TextView) findViewById(R.id.tv_text_title)).setText("扫一扫");
        ((TextView) findViewById(R.id.tv_text_info)).setText("");
        ((TextView) findViewById(R.id.tv_text_body)).setText(R.string.scan_hint);
    }

    @Override
    public void addOnClick() {
    }
}
