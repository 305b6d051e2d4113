/*
 * Opens the live college screen. The back button closes it, and the course grid fragment is placed
 * in the screen's container when the view is built.
 */
package com.selvobex.livecollege;

import android.view.View;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

/**
 * Live college home: hosts the grid of live courses (MainVideoListF).
 */
public class MainA extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.a_livecollege_main);
        findViewById(R.id.iv_livec_main_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The fragment is committed with state loss allowed, so the swap does not throw if the
        // activity's state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_livecollege_main, new MainVideoListF()).commitAllowingStateLoss();
    }

    @Override
    public void addOnClick() {

    }
}
