/*
 * Menu screen for combined practice that opens a different question-bank screen for each tapped
 * entry. addOnClick registers this activity as the click listener for eleven view ids. onClick
 * maps each of those ids to its target activity, and two of the entries also pass extras that tell
 * the target what to load. One entry builds a web address for the assessment report from stored
 * ids and opens it in a web page screen.
 */
package com.selvobex.tiku;

import android.content.Intent;
import android.view.View;

import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.NewHightActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;

public class TikuMoreA extends BaseActivity {
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tk_more, "综合练习");

    }

    @Override
    public void addOnClick() {
        // Every id listed here needs a matching case in onClick; an id without a case gets no
        // navigation.
        ClickUtils.setClickListener(this,this,
                R.id.ll_tkmore_search,
                R.id.tv_tkmore_kaodian,
                R.id.tv_tkmore_lianxi,
                R.id.tv_tkmore_linian,
                R.id.tv_tkmore_moni,
                R.id.tv_tkmore_paihang,
                R.id.tv_tkmore_pingce,
                R.id.tv_tkmore_pinggu,
                R.id.tv_tkmore_renji,
                R.id.tv_tkmore_tixing,
                R.id.tv_tkmore_wanren
        );
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. If the id matches none of the cases, the Intent
        // is built but never started.
        super.onClick(view);
        // A single Intent is shared by all the branches, and each branch sets its own target class
        // before starting it.
        Intent intent=new Intent();
        switch (view.getId()){
            case  R.id.ll_tkmore_search:
                intent.setClass(this,TikuSearchA.class);
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_kaodian:
                intent.setClass(this,TikuPointsA.class);
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_lianxi:
                intent.setClass(this,TikuMyExerciseA.class);
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_linian:
                intent.setClass(this,TikuOldExamA.class);
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_moni:
                intent.setClass(this,TikuMockA.class);
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_paihang:
                intent.setClass(this,TikuRankA.class);
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_pingce:
                intent.setClass(this,TikuTiNoSaveA.class);
                // Type 9 tells TikuTiNoSaveA to run self-assessment, unlike the type 2 that
                // TikuTypeExerciseA sends along with a category id.
                intent.putExtra("type",9);
                intent.putExtra("title","自我评测");
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_pinggu:
                // The report address puts the stored subject id, profession id and user id into
                // fixed path segments, in that order, so the report matches the current user and
                // course.
                String url = "http://m.edu-portal.example/" +
                        "NewTiku/newreportFinal/subjectId/" + SPManager.getKemuId(this)
                        + "/professionid/" + SPManager.getProfessionId(this)
                        + "/app_user_id/" + SPManager.getUserId(this);
                ILog.d("url:"+url);
                // NewHightActivity takes the page title from the name extra and the page address
                // from the url extra.
                intent.setClass(this,NewHightActivity.class);
                intent.putExtra("name","评估报告");
                intent.putExtra("url",url);
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_renji:
                intent.setClass(this,TikuManMachineA.class);
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_tixing:
                intent.setClass(this,TikuTypeExerciseA.class);
                startActivity(intent);
                break;
            case  R.id.tv_tkmore_wanren:
                intent.setClass(this,TikuManyPeopleA.class);
                startActivity(intent);
                break;
        }
    }

}
