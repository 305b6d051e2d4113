/*
 * Shows a student's sign-in record for one course. initView reads category_name and school_id from
 * the launching Intent and connects an adapter to the shared list, and each onResume posts those
 * two values to the sign-record endpoint. The callback fills the header text views from the
 * response entity. It then either refills the list and shows the RecyclerView, or hides the list
 * behind the ll_NoClass placeholder. The adapter holds the same list instance, so rows change only
 * by clearing and refilling that list and then notifying.
 */
package com.selvobex.jinyingjie;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CheckinDetailsAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.SignRecordBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到明细
 */
public class CheckinDetailsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView tv_Title, tv_CateName, tv_City, tv_Time,tv_Name;
    private CheckinDetailsAdapter checkinDetailsAdapter;
    /**
     * Shared with checkinDetailsAdapter from construction; assigning a new list here instead of
     * mutating this one would leave the adapter showing the old rows.
     */
    private List<SignRecordBean.EntityBean.SignListBean> list = new ArrayList<>();
    private LinearLayout ll_NoClass;
    /**
     * Intent extras put by ClassRecordActivity; they are sent unchanged as request parameters and
     * are null if the screen is started without them.
     */
    private String category_name,school_id;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_checkin_details, "签到明细");
        category_name = getIntent().getStringExtra("category_name");
        school_id = getIntent().getStringExtra("school_id");
        recyclerView = findViewById(R.id.recyclerView);
        tv_Title = findViewById(R.id.tv_Title);
        tv_CateName = findViewById(R.id.tv_CateName);
        tv_City = findViewById(R.id.tv_City);
        tv_Time = findViewById(R.id.tv_Time);
        tv_Name = findViewById(R.id.tv_Name);
        ll_NoClass = findViewById(R.id.ll_NoClass);
        checkinDetailsAdapter = new CheckinDetailsAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(checkinDetailsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the record each time the screen returns to the
        // foreground, not only when it is first created.
        initData();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * 签到记录明细
     */
    private void initData() {
        RequestParams p = new RequestParams();
        p.put("category_name", category_name);
        p.put("school_id", school_id);
        HH.init(Address.SIGNRECORD, p).call(new EntityHttpResponseHandler(CheckinDetailsActivity.this, true) {
            @Override
            public void callBack(String result) {
                SignRecordBean signRecordBean = JSON.parseObject(result, SignRecordBean.class);
                if (signRecordBean.isSuccess()) {
                    // A successful response with no entity leaves the header texts and the list
                    // visibility as they were.
                    if (signRecordBean.getEntity() == null) return;
                    tv_Title.setText(signRecordBean.getEntity().getKc_name());
                    tv_CateName.setText(signRecordBean.getEntity().getCategory_name());
                    tv_City.setText(signRecordBean.getEntity().getTeaching_address());
                    // The time range is written only when both ends are non-empty; a start of
                    // 08:00 and an end of 10:00 give 08:00至10:00, otherwise tv_Time keeps its
                    // earlier or layout text.
                    if(!TextUtils.isEmpty(signRecordBean.getEntity().getStart_time())&&!TextUtils.isEmpty(signRecordBean.getEntity().getEnd_time()))
                        tv_Time.setText(signRecordBean.getEntity().getStart_time()+"至"+signRecordBean.getEntity().getEnd_time());
                    tv_Name.setText(signRecordBean.getEntity().getStudent_name());
                    if (signRecordBean.getEntity().getSign_list().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);
                        // Clearing before adding keeps repeated resumes from appending the same
                        // sign records again.
                        list.clear();
                        list.addAll(signRecordBean.getEntity().getSign_list());
                        checkinDetailsAdapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On an unsuccessful response the server message is toasted and the
                    // placeholder replaces the list, while the header fields keep any earlier
                    // values.
                    ToastUtil.show(CheckinDetailsActivity.this, signRecordBean.getMessage(), 1);
                    recyclerView.setVisibility(View.GONE);
                    ll_NoClass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }
}
