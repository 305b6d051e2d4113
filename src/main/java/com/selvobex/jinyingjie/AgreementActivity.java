package com.selvobex.jinyingjie;

import android.widget.TextView;

import com.selvobex.application.BaseActivity;

/**
 * The user agreement (extra "code" 1, or none) or the privacy policy (code 2).
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public void initView() {
        boolean privacy = getIntent().getIntExtra("code", 1) == 2;
        setContentViewWhileBar(R.layout.activity_agreement, getString(privacy ? R.string.start_privacy_title : R.string.start_agreement_title));
        TextView content = findViewById(R.id.tv_agreement_content);
        content.setText(privacy ? R.string.start_privacy_content : R.string.start_agreement_content);
    }

    @Override
    public void addOnClick() {
    }
}
