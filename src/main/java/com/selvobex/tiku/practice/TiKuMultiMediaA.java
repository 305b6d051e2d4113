/*
 * Shows a titled entry screen for one section. Its only action is tapping tv_multimedia, which
 * opens TiKuImgViewVoiceA with the same id and title and type 22. The screen then finishes itself,
 * so going back from the question screen skips it.
 */
package com.selvobex.tiku.practice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

public class TiKuMultiMediaA extends BaseActivity {
    private String mTitle;
    private String mId;
    private TextView tv_multimedia;

    @Override
    public void initView() {
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        setContentViewWhileBar(R.layout.tiku_multimedia_a, mTitle);
        tv_multimedia = (TextView) findViewById(R.id.tv_multimedia);

        tv_multimedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TiKuMultiMediaA.this, TiKuImgViewVoiceA.class);
                intent.putExtra("id", mId);
                intent.putExtra("title", mTitle);
                intent.putExtra("type", 22);
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    public void addOnClick() {

    }


}
