/*
 * Shows a fixed heading and the points-rule string resource on the shared text layout, with an
 * empty info line.
 */
package com.selvobex.jinyingjie;

import android.widget.TextView;

import com.selvobex.application.BaseActivity;

/**
 * The rules for earning points.
 */
public class RuleActivity extends BaseActivity {

    @Override
    public void initView() {
        // This must come first, because the findViewById calls below look up views in this layout.
        setContentViewWhileBar(R.layout.screens_text, "积分规则");
        ((TextView) findViewById(R.id.tv_text_title)).setText("积分规则");
        ((TextView) findViewById(R.id.tv_text_info)).setText("");
        ((TextView) findViewById(R.id.tv_text_body)).setText(R.string.points_rule_text);
    }

    @Override
    public void addOnClick() {
    }
}
