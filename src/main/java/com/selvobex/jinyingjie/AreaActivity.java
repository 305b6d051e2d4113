/*
 * Lets the user pick a campus from a three-column grid and returns the choice to the caller. The
 * current campus name from SPManager is shown at the top. The full campus list is fetched from
 * Address.AREA, appended to mList and the grid adapter, which was given mList, is notified.
 * Tapping a cell puts that campus's name and id into the launching intent, sets result code 10 and
 * closes the screen.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.AreaRlvAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AreaBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 校区选择页面
 */

public class AreaActivity extends BaseActivity implements AreaRlvAdapter.AreaRlvListener {
    private TextView home_area_switch_tv;
    private RecyclerView home_area_switch_rv;

    private AreaRlvAdapter areaRlvAdapter;

    /**
     * Created in the constructor, so it exists before initView hands it to the adapter and before
     * the response adds to it.
     */
    List<AreaBean.DataBean> mList;

    public AreaActivity() {
        mList = new ArrayList<>();
    }

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_area, "校区选择");


        home_area_switch_tv = (TextView) findViewById(R.id.home_area_switch_tv);
        home_area_switch_rv = (RecyclerView) findViewById(R.id.home_area_switch_rv);
        home_area_switch_tv.setText(SPManager.getAreaName(AreaActivity.this));

        initHttp();

        GridLayoutManager manager = new GridLayoutManager(AreaActivity.this, 3);
        manager.setAutoMeasureEnabled(true);
        home_area_switch_rv.setLayoutManager(manager);
        areaRlvAdapter = new AreaRlvAdapter(AreaActivity.this, mList);
        home_area_switch_rv.setAdapter(areaRlvAdapter);
        areaRlvAdapter.setAreaRlvListener(this);
    }

    private void initHttp() {
        //http 全部校区
        HH.init(Address.AREA).call(new EntityHttpResponseHandler(AreaActivity.this) {
            @Override
            public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(code, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {
                AreaBean areaBean = JSON.parseObject(s, AreaBean.class);
                List<AreaBean.DataBean> data = areaBean.getData();
                // Example: a response whose data is null or empty shows the server msg as a long
                // toast and leaves the grid empty.
                if (data != null && data.size() > 0) {
                    // Appended rather than replaced; the list starts empty and this request runs
                    // once per initView.
                    mList.addAll(data);
                    areaRlvAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(AreaActivity.this, areaBean.getMsg(), Toast.LENGTH_LONG);
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void AreaRlvClick(int position) {
        // The launching intent is reused as the result, so any extras it arrived with go back to
        // the caller together with area_name and area_id.
        Intent in = getIntent();
        String name = mList.get(position).getName();
        String id = mList.get(position).getId();
        in.putExtra("area_name", name);
        in.putExtra("area_id", id);
        // A back press instead gives RESULT_CANCELED with no campus, so code 10 marks a real
        // choice.
        setResult(10, in);
        finish();
    }

}
