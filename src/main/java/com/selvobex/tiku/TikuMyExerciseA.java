/*
 * Menu screen for the user's practice records, whose four entries open the collection, report,
 * wrong-answer and notes screens.
 */
package com.selvobex.tiku;

import android.content.Intent;
import android.view.View;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;

public class TikuMyExerciseA extends BaseActivity {

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_myexercise, "我的练习");
    }

    @Override
    public void addOnClick() {
        // Makes this activity the click listener for the four entries, so their taps arrive in
        // onClick below.
        ClickUtils.setClickListener(this, this,
                R.id.tv_tikumyexercise_collect,
                R.id.tv_tikumyexercise_report,
                R.id.tv_tikumyexercise_myerror,
                R.id.tv_tikumyexercise_mynote);
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the view id chooses the target screen. Any other id
        // builds an Intent that is never started.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_tikumyexercise_collect:
                intent.setClass(TikuMyExerciseA.this, TikuMyCollectA.class);
                startActivity(intent);
                break;
            case R.id.tv_tikumyexercise_report:
                intent.setClass(TikuMyExerciseA.this, TikuMyReportA.class);
                startActivity(intent);
                break;
            case R.id.tv_tikumyexercise_myerror:
                intent.setClass(TikuMyExerciseA.this, TikuMyErrorA.class);
                startActivity(intent);
                break;
            case R.id.tv_tikumyexercise_mynote:
                intent.setClass(TikuMyExerciseA.this, TikuMyNotesA.class);
                startActivity(intent);
                break;
        }
    }
}
