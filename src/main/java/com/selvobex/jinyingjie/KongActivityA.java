/*
 * An activity that closes itself as soon as its view setup runs, showing nothing.
 */
package com.selvobex.jinyingjie;

import com.selvobex.application.BaseActivity;

public class KongActivityA extends BaseActivity {
    @Override
    public void initView() {
        finish();
    }

    @Override
    public void addOnClick() {

    }
}
