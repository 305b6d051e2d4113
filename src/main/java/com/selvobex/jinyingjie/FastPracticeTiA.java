/*
 * Runs a timed practice session whose questions come from the server, with one fragment per
 * section shown in a pager. Startup checks the network, then posts a request keyed by subject and
 * by a mode code derived from the intent's type. A non-empty result builds the fragments, sets the
 * remaining-question label and starts a one-second counter. The progress bar and three milestone
 * labels advance through initAdd. The back arrow opens a pause overlay that pauses the current
 * fragment and offers resume, restart or exit, and onDestroy stops the counter and closes the
 * network dialog. Fields such as section_info, map, list, correct and timem are public, so other
 * classes in the package can read and change them.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AnswersBean;
import com.selvobex.entity.AnswersBeanA;
import com.selvobex.entity.ChapterExercisesBean;
import com.selvobex.fragment.FastPracticeTiF;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.HorizontalProgressBarWithNumber;
import com.selvobex.view.New_IDialog;
import com.selvobex.view.TNoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FastPracticeTiA extends BaseActivity implements ViewPager.OnPageChangeListener {
    public TNoScrollViewPager vp;
    private TextView tv_syNum;
    private ImageView iv_return;
    private TextView tv_9, tv_12, tv_15;
    private HorizontalProgressBarWithNumber ll_two;
    private MyFragmentPagerAdapter adpt;
    private List<Fragment> fragmentList;
    /**
     * Filled from the server response in initData; its size sets the page count and the
     * remaining-question label.
     */
    public List<ChapterExercisesBean.EntityBean.SectionInfoBean> section_info;
    private String subjectId;
    private int type;
    public HashMap<ArrayList<AnswersBean>, ArrayList<AnswersBeanA>> map;
    public ArrayList<AnswersBean> list;
    private LinearLayout lin, ll_one;
    private PopupWindow popupWindow;
    private Drawable mDrawable;
    private String mProductId;
    private Dialog mAgreementDialog;
    /**
     * Read from the is_redo extra, which defaults to 0 when absent, and sent to the server only
     * for type 5.
     */
    private int mIsRedo;
    private String tiku_type;

    @Override
    public void initView() {
        // The extras are copied into fields first because the network check, initData and showData
        // later read subjectId, type, mProductId, mIsRedo and tiku_type from them.
        subjectId = this.getIntent().getStringExtra("subjectId");
        type = this.getIntent().getIntExtra("type", 0);
        mIsRedo = this.getIntent().getIntExtra("is_redo", 0);
        mProductId = this.getIntent().getStringExtra("productid");
        tiku_type = this.getIntent().getStringExtra("tiku_type");
        setContentView(R.layout.fastpracticeti_a);
        lin = findViewById(R.id.lin);
        ll_one = findViewById(R.id.ll_one);
        vp = findViewById(R.id.ti_vp);
        tv_syNum = findViewById(R.id.tv_syNum);
        iv_return = findViewById(R.id.iv_return);
        tv_9 = findViewById(R.id.tv_9);
        tv_12 = findViewById(R.id.tv_12);
        tv_15 = findViewById(R.id.tv_15);
        ll_two = findViewById(R.id.ll_two);
        fragmentList = new ArrayList<>();
        section_info = new ArrayList<>();
        map = new HashMap<>();
        list = new ArrayList<>();
        vp.setScroll(false);
        //闯关
        if (type == 2) {
            // This local shadows the field of the same name, which initAdd reassigns later; the
            // one instance is shared by all three milestone labels, and setCompoundDrawables draws
            // nothing useful unless bounds are set first.
            Drawable mDrawable = getResources().getDrawable(R.drawable.icon_unsun);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            tv_9.setCompoundDrawables(null, null, null, mDrawable);
            tv_12.setCompoundDrawables(null, null, null, mDrawable);
            tv_15.setCompoundDrawables(null, null, null, mDrawable);
        }
        //首次进入时显示提示框
        if (type == 5) {
            ll_one.setVisibility(View.VISIBLE);
            // A stored 0 means the hint has not been acknowledged; the dialog's button stores 1,
            // so later launches skip the dialog.
            int mIsFirstEnterHintDialog = SPManager.getIsFirstEnterHintDialog(this);
            if (mIsFirstEnterHintDialog == 0) {
                initDialog();
            }
        }
        // Loading starts only after the connectivity check reports success.
        getDetectionNetwork();
    }

    private void initDialog() {
        // The dialog is not cancelable, so the button is the only way out, and it records the
        // acknowledgement before dismissing.
        mAgreementDialog = new Dialog(FastPracticeTiA.this, R.style.loading_dialog);
        View contentView = View.inflate(FastPracticeTiA.this, R.layout.dialog_copy_ios, null);
        mAgreementDialog.setCancelable(false);
        mAgreementDialog.setContentView(contentView, new LinearLayout.LayoutParams(-2, -2));
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_one = (TextView) contentView.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) contentView.findViewById(R.id.tv_two);
        View view_one = contentView.findViewById(R.id.view_one);
        tv_one.setVisibility(View.GONE);
        view_one.setVisibility(View.GONE);
        tv_title.setText("15题为1组，做完显示答案及解析");
        tv_two.setText("我知道了");
        tv_two.setOnClickListener(v -> {
            SPManager.setIsFirstEnterHintDialog(FastPracticeTiA.this, 1);
            mAgreementDialog.dismiss();
        });
        mAgreementDialog.setOnDismissListener(dialogInterface -> mAgreementDialog = null);
        mAgreementDialog.show();
    }

    /**
     * Retry dialog used when the network check fails: the left button closes the screen, and the
     * right one reruns the check, which either reopens this dialog or goes on to initData.
     */
    private New_IDialog iDialog = new New_IDialog() {
        @Override
        public void leftButton() {
            finish();
        }

        @Override
        public void rightButton() {
            getDetectionNetwork();
        }
    };

    //判断网络
    private void getDetectionNetwork() {
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean result, long ping) {
                if (result) {
                    initData();
                } else {
                    //判断当前activity是否存活
                    if (!FastPracticeTiA.this.isFinishing()) {
                        iDialog.showDialog(FastPracticeTiA.this, "提示", "当前网络不可用，请检查你的网络设置",
                                "重新连接", "放弃连接");
                    }
                }
            }
        });
    }

    /**
     * Count of hits reported through initAdd; nothing here resets it, so each milestone triggers
     * once per screen instance.
     */
    public int correct = 0;

    /**
     * Each call adds one to correct and moves the bar. When the new count is exactly 9, 12 or 15,
     * it stamps that milestone label with an icon, greys its text and passes false to
     * setIsVisibile; any other count passes true. For example, the call that brings correct to 9
     * marks tv_9, the next call passes true again, and counts past 15 only move the bar.
     */
    public void initAdd() {
        correct++;
        // The animated setProgress overload exists only from API 24, so older devices update the
        // bar without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ll_two.setProgress(correct, true);
        } else {
            ll_two.setProgress(correct);
        }
        // Type 1 uses ti_dhl and every other type uses icon_sun; the drawable is reloaded on each
        // call.
        if (type == 1) {
            mDrawable = getResources().getDrawable(R.drawable.ti_dhl);
        } else {
            mDrawable = getResources().getDrawable(R.drawable.icon_sun);
        }
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        switch (correct) {
            case 9:
                tv_9.setCompoundDrawablePadding(0);
                tv_9.setCompoundDrawables(null, null, null, mDrawable);
                tv_9.setTextColor(Color.parseColor("#999999"));
                ll_two.setIsVisibile(false);
                break;
            case 12:
                tv_12.setCompoundDrawablePadding(0);
                tv_12.setCompoundDrawables(null, null, null, mDrawable);
                tv_12.setTextColor(Color.parseColor("#999999"));
                ll_two.setIsVisibile(false);
                break;
            case 15:
                tv_15.setCompoundDrawablePadding(0);
                tv_15.setCompoundDrawables(null, null, null, mDrawable);
                tv_15.setTextColor(Color.parseColor("#999999"));
                ll_two.setIsVisibile(false);
                break;
            default:
                ll_two.setIsVisibile(true);
                break;
        }
    }

    /**
     * Maps the screen type to the server's question type. Type 1 sends 3, type 2 sends 4 plus
     * product_id, type 5 sends 9 plus product_id and is_redo, and any other type sends only
     * new_subject_id.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("new_subject_id", subjectId);
        if (type == 1) {
            params.put("type", 3);
        } else if (type == 2) {
            params.put("type", 4);
            params.put("product_id", mProductId);
        } else if (type == 5) {
            params.put("type", 9);
            params.put("product_id", mProductId);
            params.put("is_redo", mIsRedo);
        }
        HH.init(Address.GETQUESTION, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String arg0) {
                ChapterExercisesBean mBean = JSON.parseObject(arg0, ChapterExercisesBean.class);
                // A successful response with sections builds the pager, and success with no
                // sections toasts and closes. A failed response only toasts and leaves the screen
                // open with no pages, in which case the pause overlay will not open.
                if (mBean.isSuccess()) {
                    // Sections are appended to the existing list rather than replacing it.
                    section_info.addAll(mBean.getEntity().getSection_info());
                    if (section_info.size() > 0) {
                        showData();
                    } else {
                        showToast("当前科目无题");
                        finish();
                    }
                } else {
                    ToastUtil.show(FastPracticeTiA.this, mBean.getMessage(), 2);
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                // A transport failure toasts and closes the screen.
                super.onFailure(arg0, arg1, arg2, arg3);
                ToastUtil.show(FastPracticeTiA.this, "当前网络不佳", 2);
                finish();
            }
        }).post();
    }

    private void showData() {
        // Each fragment receives only its index and the session parameters through its arguments,
        // so the order of section_info decides the page order.
        for (int n = 0; n < section_info.size(); n++) {
            FastPracticeTiF f = new FastPracticeTiF();
            Bundle b = new Bundle();
            b.putInt("position", n);
            b.putString("new_subject_id", subjectId);
            b.putInt("type", type);
            b.putString("productid", mProductId);
            b.putString("tiku_type", tiku_type);
            f.setArguments(b);
            fragmentList.add(f);
        }
        adpt = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        vp.setOnPageChangeListener(this);
        // The label starts at the literal 15 until onPageScrolled replaces it with the section
        // count minus the current position.
        tv_syNum.setText("15");
        // The counter starts only once pages exist, so time spent on the network check and the
        // request is not counted.
        handler.post(runnable);//开启计时器
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(FastPracticeTiA.this, iv_return);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.iv_return) {
            pausepopWindow();
        }
    }

    /*暂停窗口显示时禁用返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the pause overlay is showing, back is consumed, so the session can only be left
        // through the overlay's buttons; otherwise the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void pausepopWindow() {
        // Does nothing before pages are built, since there is then no current fragment to pause.
        if (fragmentList.size() > 0) {
            int item = vp.getCurrentItem();
            // The cast relies on every entry being a FastPracticeTiF, as built in showData.
            FastPracticeTiF f = (FastPracticeTiF) fragmentList.get(item);
            //暂停当前页
            f.pasuse();
            //窗户建立
            View contentView = LayoutInflater.from(this).inflate(R.layout.activity_tiku_pause, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The overlay fills the screen and is anchored to lin, so it covers the practice view.
            popupWindow.showAtLocation(lin, Gravity.BOTTOM, 0, 0);
            LinearLayout ll_jixu = (LinearLayout) contentView.findViewById(R.id.ll_jixu);
            LinearLayout ll_chongxin = (LinearLayout) contentView.findViewById(R.id.ll_chongxin);
            LinearLayout ll_tuichu = (LinearLayout) contentView.findViewById(R.id.ll_tuichu);
            TextView tiku_pause_tv_next = (TextView) contentView.findViewById(R.id.tiku_pause_tv_next);
            if (type == 2) {
                tiku_pause_tv_next.setText("继续闯关");
            } else {
                tiku_pause_tv_next.setText("继续刷题");
            }
            //继续
            ll_jixu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // Resuming calls initstate on the same fragment that pasuse was called on.
                    f.initstate();
                }
            });
            //重新开始
            ll_chongxin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Restart relaunches this activity for type 5 and opens FastPractice for other
                    // types. is_redo is not copied, so a relaunched type 5 session reads it as 0,
                    // and this instance finishes so the two screens do not stack.
                    Intent mIntent = new Intent();
                    if (type == 5) {
                        mIntent.setClass(FastPracticeTiA.this, FastPracticeTiA.class);
                    } else {
                        mIntent.setClass(FastPracticeTiA.this, FastPractice.class);
                    }
                    mIntent.putExtra("subjectId", subjectId);
                    mIntent.putExtra("type", type);
                    mIntent.putExtra("productid", mProductId);
                    mIntent.putExtra("tiku_type", tiku_type);
                    startActivity(mIntent);
                    popupWindow.dismiss();
                    finish();
                }
            });
            //退出
            ll_tuichu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    finish();
                }
            });
        }

    }

    /*页面滚动*/
    @Override
    public void onPageScrolled(int position, float v, int i1) {
        // Counts the pages left, including the current one: with 15 sections at position 3 the
        // label reads 12. The method runs on every scroll frame, and position names the page at
        // the left edge.
        int syNum = section_info.size() - position;
        tv_syNum.setText(syNum + "");
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Holds the list given to its constructor by reference, so it shares entries with
     * fragmentList. destroyItem is left empty, so pages that scroll away are not detached by the
     * base class.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale on notifyDataSetChanged, so the pager asks
            // getItem for each item again.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        //不销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * activity.
     */
    Handler handler = new Handler();
    //计时器
    public int timem = 0;
    /**
     * Adds one to timem, logs it and reschedules itself 1000 ms later, so timem roughly counts
     * seconds since showData. The loop runs until onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timem++;
            Log.d("timer", timem + "");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before the field is nulled, because removeCallbacks needs the
        // handler to stop the loop.
        handler.removeCallbacks(runnable);
        handler = null;
        // Also closes the network retry dialog through cancleDialog.
        if (null != iDialog) {
            iDialog.cancleDialog();
        }
    }
}
