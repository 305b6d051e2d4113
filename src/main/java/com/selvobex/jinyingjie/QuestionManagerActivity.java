/*
 * Switches between a questions page and a comments page, keeping a sliding indicator line, the tab
 * label colors and the stored unread counters in step with the pager. A tab tap and a swipe end in
 * the same state: isRight records whether the indicator sits under the comments tab, and move
 * animates it only when that state flips. initView sizes and places the line from the screen
 * width, and shows the comments badge if the stored unread count is non-zero.
 */
package com.selvobex.jinyingjie;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.fragment.QMCommentFragment;
import com.selvobex.fragment.QMQusetionFragment;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;

import java.util.ArrayList;
import java.util.List;

// 问答管理中心
public class QuestionManagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tv_question,tv_comment;
    private ViewPager vp_qm;
    /**
     * my_comments_icon is the unread-comments badge; its visibility is set only in initView.
     */
    private View view_line,my_comments_icon;
    private int width;
    private QMQusetionFragment f_qusetion;
    private QMCommentFragment f_comment;
    private List<Fragment> fragmentList;
    private MyPagerAdapter adapter;
    public static final int LINEWIDTH = 200;
    private RelativeLayout relativeLayout;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_question_manager,"问题管理");
        tv_question = findViewById(R.id.tv_qm_qustion);
        tv_comment = findViewById(R.id.tv_qm_comment);
        my_comments_icon = findViewById(R.id.my_comments_icon);
        relativeLayout = findViewById(R.id.question_title);
        view_line = findViewById(R.id.view_qm_line);
        vp_qm = findViewById(R.id.vp_qm);
        f_comment = new QMCommentFragment();
        f_qusetion = new QMQusetionFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(f_qusetion);
        fragmentList.add(f_comment);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The limit equals the page count (2), so neither fragment is destroyed when it is swiped
        // out of view.
        vp_qm.setOffscreenPageLimit(fragmentList.size());
        vp_qm.setAdapter(adapter);
        vp_qm.setOnPageChangeListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        //初始化指示线，宽度为LINEWIDTH
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_line.getLayoutParams();
        layoutParams.width = LINEWIDTH;
        layoutParams.height = 10;
        //获取间距
        int offset = (width / 4) - (LINEWIDTH/2);
        ILog.d(offset+"--"+width);
        layoutParams.setMargins(offset,14,0,0);
        view_line.setLayoutParams(layoutParams);
        if (SPManager.getUnCommentsMessage(this)!=0){
            my_comments_icon.setVisibility(View.VISIBLE);
        }else {
            my_comments_icon.setVisibility(View.GONE);
        }
    }

    /**
     * True while the indicator sits under the comments tab (page 1). It starts false, matching the
     * initial page 0.
     */
    boolean isRight;
    /**
     * When isQuestion is true, the line slides right by half the screen width (540px on a 1080px
     * screen), landing under the comments tab's midpoint; when false, it slides back to 0.
     * setFillAfter keeps the line at its end position because the layout margin itself never
     * changes. Each animation starts from a fixed point, so callers only invoke this when isRight
     * flips.
     */
    public void move(boolean isQuestion){
        TranslateAnimation animation = null;
        if (isQuestion){
            SPManager.setUnQuestionMessage(this,0);
            animation = new TranslateAnimation(0, width/2,0,0);
            tv_question.setTextColor(0xff999999);
            tv_comment.setTextColor(0xff00af6b);
        }else {
            animation = new TranslateAnimation(width/2, 0, 0, 0);
            tv_comment.setTextColor(0xff646464);
            tv_question.setTextColor(0xff00af6b);
        }
        animation.setDuration(300);
        animation.setFillAfter(true);
        view_line.startAnimation(animation);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_qm_comment://评论
                // The guard makes a tap on the already selected tab do nothing. The later
                // setCurrentItem call triggers onPageSelected, which finds isRight already updated
                // and so skips the animation.
                if (!isRight){
                    SPManager.setUnQuestionMessage(this,0);
                    isRight = true;
                    move(true);
                    vp_qm.setCurrentItem(1);
                }
                break;
            case R.id.tv_qm_qustion://问题
                if(isRight){
                    SPManager.setUnCommentsMessage(this,0);
                    isRight = false;
                    move(false);
                    vp_qm.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this,tv_comment,tv_question);
    }
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps swipes consistent with tab taps. Position 0 moves the line left if it was on the
        // right; any other position clears the stored unread comment count and moves the line
        // right if needed.
        if (position == 0){
            if (isRight){
                isRight = false;
                move(false);
            }
        }else {
            SPManager.setUnCommentsMessage(this,0);
            if (!isRight){
                isRight = true;
                move(true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
