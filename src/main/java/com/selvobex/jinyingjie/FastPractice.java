/*
 * Shows a countdown before a quick-practice session. initView reads the launch extras, sets the
 * heading by type and logs an analytics event. Tapping the digit starts a Handler loop that shows
 * 3, 2, 1 and then, for type 1 or 2, opens FastPracticeTiA with the subject, type, product and
 * tiku_type before finishing. A separate share chain (status check, confirm dialog, unlock
 * request, share info) passes through fastStatusBean, which the status check must set before
 * shareUnlock reads it.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.FastStatusBean;
import com.selvobex.entity.TiKuShareBeans;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.New_IDialog;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class FastPractice extends BaseActivity {
    private TextView mCountDownTvContent;
    private TextView mCountDownTvTitle;
    private String subjectId;
    private String tiku_type;
    private int type, timer, wheredoes,accuracy;
    private String mProductId;
    private int mock_exam_id, sing_up_count;
    private int mPosition;
    /**
     * Each tick shows the current value, then decrements it.
     */
    private int count = 3;
    private FastStatusBean fastStatusBean;
    private TextView tv_title2_back;
    private TextView mCountDownTvDigit;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once the first tick runs, the digit stops accepting taps.
            mCountDownTvDigit.setClickable(false);
            mCountDownTvDigit.setText(count + "");
            count--;

            // Trace: the ticks show 3, 2 and 1, and after the third tick count is 0. For types
            // other than 1 or 2 the loop ends without navigating or finishing.
            if (count == 0) {

                Intent intent = new Intent();
                if (type == 1 || type == 2) {
                    intent.setClass(FastPractice.this, FastPracticeTiA.class);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("type", type);
                    intent.putExtra("productid", mProductId);
                    intent.putExtra("tiku_type", tiku_type);
                    startActivity(intent);
                    finish();
                }
                return;
            }

            // Reschedules itself every second until count reaches 0. Pending callbacks are also
            // removed in onDestroy, which runs after finish().
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initView() {

        subjectId = getIntent().getStringExtra("subjectId");
        tiku_type = getIntent().getStringExtra("tiku_type");
        type = getIntent().getIntExtra("type", 0);
        mProductId = getIntent().getStringExtra("productid");
        mPosition = getIntent().getIntExtra("mPosition", 0);
        wheredoes = getIntent().getIntExtra("wheredoes", 0);
        accuracy = getIntent().getIntExtra("accuracy", 0);
        timer = getIntent().getIntExtra("timer", 0);
        mock_exam_id = getIntent().getIntExtra("mock_exam_id", 0);
        sing_up_count = getIntent().getIntExtra("sing_up_count", 0);

        setContentView(R.layout.fastpractice);
        tv_title2_back = (TextView) findViewById(R.id.tv_title2_back);

        mCountDownTvDigit = (TextView) findViewById(R.id.count_down_tv_digit);
        mCountDownTvTitle = (TextView) findViewById(R.id.count_down_tv_title);
        mCountDownTvContent = (TextView) findViewById(R.id.count_down_tv_content);
        // Type 1 keeps the layout's own heading texts.
        if (type == 2) {
            mCountDownTvTitle.setText("真题闯关");
            mCountDownTvContent.setText("答题全对赢三颗太阳");
        } else if (type == 3) {
            mCountDownTvTitle.setText("严选好题，精准测评");
            mCountDownTvContent.setVisibility(View.GONE);
        } else if (type == 4) {
            mCountDownTvTitle.setText("模考大赛开考中");
            mCountDownTvContent.setText("已有" + sing_up_count + "人在作答，速来PK");
        }

        // Logs analytics event 38 with the profession id and the source tag "kslx".
        Map map = new HashMap();
        map.put("zhuanye", SPManager.getProfessionId(this));
        map.put("laiyuan", "kslx");
        UMengUtils.onEventObject(this, 38, map);
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this,mCountDownTvDigit,tv_title2_back);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.count_down_tv_digit:
                // The first tick comes one second after the tap.
                handler.postDelayed(runnable, 1000);
                break;

            case R.id.tv_title2_back:
                finish();
                break;
        }
    }

    /**
     * 练习模式加入分享
     */
    private void sharepopupwindow() {
        RequestParams params = new RequestParams();
        params.put("new_subject_id", subjectId);
        HH.init(Address.GETQUICKPRACTICESTATUS, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String s) {
                fastStatusBean = JSON.parseObject(s, FastStatusBean.class);
                if (fastStatusBean.isSuccess()){
                    // Status 0 opens a confirm dialog that shows the practice count; the
                    // isFinishing check avoids showing it on an activity that is closing.
                    if (fastStatusBean.getEntity().getStatus() == 0){
                        if (!isFinishing()) {
                            iDialog.showokdialog(FastPractice.this, "提示", "恭喜你已完成"+fastStatusBean.getEntity().getPractice_record_count()+"次练习，分享后可继续做题", "确定", "取消");
                        }
                    }
                }

            }

        }).post();

    }

    //分享确定按钮
    New_IDialog iDialog = new New_IDialog() {
        @Override
        public void rightButton() { //确定按钮
            // Confirming starts the unlock, then the share, chain.
            shareUnlock();
        }

        @Override
        public void leftButton() {//取消按钮
        }
    };

    /**
     * 分享解锁
     */
    private void shareUnlock() {
        RequestParams params = new RequestParams();
        // Sends the practice record count as the id, so fastStatusBean must already hold a status
        // response.
        params.put("id", fastStatusBean.getEntity().getPractice_record_count());
        params.put("type", 10);
        HH.init(Address.SHAREUNLOCK, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String s) {
                BaseEntity shareVipBean = JSON.parseObject(s, BaseEntity.class);
                if (shareVipBean.isSuccess()) {
                    // Share info is fetched only after the unlock succeeds.
                    shareData();
                }
            }

        }).post();
    }

    //点击分享的方法
    private void shareData() {
        RequestParams params = new RequestParams();
        params.put("type", 1);
        HH.init(Address.SHAREINFO, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String s) {
                TiKuShareBeans fenXiangBean = JSON.parseObject(s, TiKuShareBeans.class);
                // A successful response opens the share panel with the server's url, title and
                // image plus a fixed description; an unsuccessful one shows a toast.
                if (fenXiangBean.isSuccess()) {
                    new ShareUtils(FastPractice.this)
                            .show(fenXiangBean.getEntity().getUrl(), fenXiangBean.getEntity().getTitle(), "最懂你的医考题库，医学考试轻松过关", fenXiangBean.getEntity().getImg_url());
                } else {
                    ToastUtil.show(FastPractice.this, "分享失败", 1);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

        }).post();
    }

    /**
     * 屏蔽 返回键
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back events are consumed in both directions, so tv_title2_back is the way to leave.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //监控/拦截/屏蔽返回键
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, so a countdown still running at destruction
        // never fires.
        handler.removeCallbacksAndMessages(null);
    }
}
