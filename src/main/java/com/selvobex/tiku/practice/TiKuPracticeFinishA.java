/*
 * Shows the result page for one submitted practice, whose id comes from the starting intent. A
 * network check runs first; when it reports a connection, getDataFromNet posts the id, user id and
 * profession id to the practice result address. The response callback parses a
 * TKPracticeFinishBean, fills the title, submission time, time used and grading state, and puts a
 * grid adapter with one numbered cell per dos entry on ngv. The parsed bean is shared with
 * onClick, which opens TKPracticeAnalysisA only after the bean and its practice info have been
 * loaded.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKPracticeFinishBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 题库专项
 */
public class TiKuPracticeFinishA extends BaseActivity {

    private int type;
    private TextView tv_finishtime;
    private TextView tv_dotime;
    private TextView no_change;
    private NoScrollGridView ngv;
    private GridTikuPAdpt gadpt;
    private List<TKPracticeFinishBean.EntityBean.DosBean> mDos;
    private float rate;
    private TextView titlename;
    private TextView tv_analysis;
    private int Id;
    private long mSectionid;
    /**
     * Set in the response callback and read by onClick, which returns early while it, its entity
     * or its practice info is null.
     */
    private TKPracticeFinishBean mTkPracticeFinishBean;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_practice_finish, "答题结果");

        // Both values default to 0 when the intent lacks them; Id becomes the request id and both
        // are passed on to the analysis screen.
        Id = getIntent().getIntExtra("id", 0);
        mSectionid = getIntent().getLongExtra("sectionid", 0);
        ILog.d("id ====" + Id + "····sectionid ====" + mSectionid);

        type = getIntent().getIntExtra("type", 0);
        titlename = (TextView) findViewById(R.id.titlename);
        tv_finishtime = (TextView) findViewById(R.id.tv_finishtime);
        tv_dotime = (TextView) findViewById(R.id.tv_dotime);
        no_change = (TextView) findViewById(R.id.no_change);
        ngv = (NoScrollGridView) findViewById(R.id.tiku_practice_finish);
        ngv.setFocusable(true);

        tv_analysis = (TextView) findViewById(R.id.tv_tikufinish_analysisP);
        // The result is requested only when the check reports a connection; otherwise a toast is
        // shown and the activity finishes without loading anything.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long netTime) {
                ILog.d("是否有网和时间：" + hasnet + "--" + netTime);
                if (hasnet) {
                    getDataFromNet();
                } else {
                    ToastUtil.show(TiKuPracticeFinishA.this, "检查网络", 2);
                    finish();
                }
            }
        });

    }

    private void getDataFromNet() {
        // The request pairs the practice id from the intent with the user id and profession id
        // that SPManager holds.
        RequestParams params = new RequestParams();
        params.put("id", Id);
        params.put("uid", SPManager.getUserId(this));
        params.put("professionid", SPManager.getTKProfessionId(this));

        HH.init(Address.TIKUPRACTICERESULT, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                // The body is parsed with fastjson, and the lines below expect its entity and
                // practice info to be present.
                mTkPracticeFinishBean = JSON.parseObject(response, TKPracticeFinishBean.class);
                mDos = mTkPracticeFinishBean.getEntity().getDos();
                titlename.setText(mTkPracticeFinishBean.getEntity().getPracticeInfo().getExercise_name());
                tv_finishtime.setText("交卷时间:" + mTkPracticeFinishBean.getEntity().getPracticeInfo().getExamination_time());
                // cost_time is treated as seconds: Integer.valueOf parses the string and the
                // product with 1000 gives milliseconds for ms2HMS, so "95" becomes 95000. A
                // non-numeric value makes Integer.valueOf throw NumberFormatException.
                tv_dotime.setText("答题用时：" + FormatUtils.ms2HMS(Integer.valueOf(mTkPracticeFinishBean.getEntity().getPracticeInfo().getCost_time())*1000));
                // Only a mark of exactly "0" shows the red 未批改 (not graded) label; any other value
                // shows the green 已批改 (graded) label.
                if (mTkPracticeFinishBean.getEntity().getPracticeInfo().getMark().equals("0")) {
                    no_change.setTextColor(Color.RED);
                    no_change.setText("未批改");
                } else {
                    no_change.setTextColor(Color.GREEN);
                    no_change.setText("已批改");
                }
                // Each response builds a new adapter holding the same mDos list reference taken
                // from the bean.
                gadpt = new GridTikuPAdpt(TiKuPracticeFinishA.this,mDos);
                ngv.setAdapter(gadpt);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // tv_analysis is registered through ClickUtils, and onClick below matches on its id.
        ClickUtils.setClickListener(this, tv_analysis);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The intent is filled before the guard below, so a tap that returns early just drops it.
        Intent intent = new Intent(TiKuPracticeFinishA.this, TKPracticeAnalysisA.class);
        intent.putExtra("id", Id);
        intent.putExtra("sectionid", mSectionid);
        // This reads the loaded result, so a tap before the response arrives, or after it failed,
        // is ignored.
        if (mTkPracticeFinishBean == null || mTkPracticeFinishBean.getEntity() == null
                || mTkPracticeFinishBean.getEntity().getPracticeInfo() == null) {
            return;
        }
        String is_teacher = mTkPracticeFinishBean.getEntity().getPracticeInfo().getIs_teacher();

        // Only the analysis view is handled; it passes status 1 and is_teacher joined with "",
        // which gives the string "null" when the field is absent.
        switch (v.getId()) {
            case R.id.tv_tikufinish_analysisP://查看解析
                intent.putExtra("status", 1);
                intent.putExtra("is_teacher", is_teacher+"");
                startActivity(intent);
                break;
        }
    }

    /**
     * Inner, non-static class so getView can use the activity's getResources(); it shows one cell
     * per dos entry.
     */
    public class GridTikuPAdpt extends BaseAdapter {

        private List<TKPracticeFinishBean.EntityBean.DosBean> mDos;
        private Context context;

        public GridTikuPAdpt(Context context,List<TKPracticeFinishBean.EntityBean.DosBean> mDos){
            this.context = context;
            this.mDos = mDos;
        }
        @Override
        public int getCount() {
            // The count follows the list passed in at construction, so an empty dos list gives an
            // empty grid.
            return mDos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A cell is inflated and its TextView cached in a VH tag only when no recycled view is
            // passed in; recycled views reuse the cached holder.
            VH vh;
            if (view == null) {
                vh = new VH();
                view = View.inflate(context, R.layout.practice_tiku_finish, null);
                vh.tv_item_doti_abc = (TextView) view.findViewById(R.id.tv_item_doti_abc);

                view.setTag(vh);
            } else {
                vh = (VH) view.getTag();
            }
            // Every cell gets the same color. i + 1 is added before the join with "", so its text
            // is the 1-based position: i = 0 shows "1".
            vh.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.color_lvs));
            vh.tv_item_doti_abc.setText(i + 1+"");

            return view;
        }

        class VH {
            TextView tv_item_doti_abc;
        }
    }

}
