/*
 * Shows a single image from the "image" string extra; initView sets the layout with the "查看" title
 * and stores the extra, and addOnClick then relies on it to load the image into the ImageView
 * through Glide.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.widget.ImageView;

import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

public class New_TKImageLook extends BaseActivity {
    private String image;
    private ImageView tk_image;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.new_tkimagelook,"查看");
        image = getIntent().getStringExtra("image");
    }

    @Override
    public void addOnClick() {
        tk_image = findViewById(R.id.tk_image);
        Glide.with(this).load(image).into(tk_image);
    }
}
