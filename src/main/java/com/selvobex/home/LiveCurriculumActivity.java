package com.selvobex.home;

import android.os.Bundle;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

/**
 * The live course list as a screen of its own: hosts LiveCurriculumFragment and hands it the
 * intent's extras (type, id, task_url, task_status) as its arguments.
 */
public class LiveCurriculumActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_live_curriculum);
        // After recreation the manager restores the fragment itself. Adding one again would stack
        // a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.live_curriculum_content) == null) {
            LiveCurriculumFragment fragment = new LiveCurriculumFragment();
            // A copy of the extras, so later changes to the arguments leave the intent alone. With
            // no extras the fragment gets an empty bundle.
            Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.live_curriculum_content, fragment).commit();
        }
    }

    @Override
    public void addOnClick() {
    }
}
