/*
 * Chooses between two fixed string resources for the bar title and the heading, then fills the
 * body from the matching text resource.
 */
package com.selvobex.jinyingjie;

import android.widget.TextView;

import com.selvobex.application.BaseActivity;

/**
 * The user agreement ("code" 1, also when no code is given) or the privacy policy ("code" 2).
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public void initView() {
        // The default of 1 means that a missing extra, or any value other than 2 such as 0 or 3,
        // shows the agreement.
        boolean privacy = getIntent().getIntExtra("code", 1) == 2;
        String title = getString(privacy ? R.string.privacy_title : R.string.agreement_title);
        // The same title goes to the bar here and to the heading view below.
        setContentViewWhileBar(R.layout.screens_text, title);
        ((TextView) findViewById(R.id.tv_text_title)).setText(title);
        ((TextView) findViewById(R.id.tv_text_info)).setText("");
        ((TextView) findViewById(R.id.tv_text_body)).setText(privacy ? R.string.privacy_text : R.string.agreement_text);
    }

    @Override
    public void addOnClick() {
    }
}
