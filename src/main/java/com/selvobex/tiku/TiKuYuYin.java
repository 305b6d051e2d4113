/*
 * Activity that only sets its layout and bar title, with no click handling.
 */
package com.selvobex.tiku;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

public class TiKuYuYin extends BaseActivity {

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_yuyin, "语音解析");
    }

    @Override
    public void addOnClick() {

    }


}
