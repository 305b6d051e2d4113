/*
 * Shows the user's saved answers. initData sends the user and profession ids with
 * Address.CADETPERSONALCENTERGIVELIKE; on success with a non-empty list it copies the items into
 * the field list, shows them through a GentergiveListAdapter and displays the server's total in
 * tv_number, while an empty or null list hides tv_number and sets no adapter.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.GentergiveListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.GentergiveListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyScActivity extends BaseActivity {

    private RecyclerView recyclerview;
    private TextView tv_number;
    /**
     * Only appended to in initData's callback and handed to the adapter, so the adapter reads this
     * same list.
     */
    private List<GentergiveListBean.EntityBean.ListBean> list=new ArrayList<>();

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_my_sc,"我的收藏");
        recyclerview=findViewById(R.id.recyclerview);
        tv_number=findViewById(R.id.tv_number);
        initData();
    }
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("profession_id", SPManager.getProfessionId(this));
        HH.init(Address.CADETPERSONALCENTERGIVELIKE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseString) {
                GentergiveListBean gentergiveListBean = JSON.parseObject(responseString, GentergiveListBean.class);
                if (gentergiveListBean.isSuccess()){
                    // Null and size 0 are treated alike: the counter is hidden and the
                    // RecyclerView stays without an adapter.
                    if (gentergiveListBean.getEntity().getList()==null||gentergiveListBean.getEntity().getList().size()==0){
                        tv_number.setVisibility(View.GONE);
                    }else {
                        for (int i = 0; i < gentergiveListBean.getEntity().getList().size(); i++) {
                            list.add(gentergiveListBean.getEntity().getList().get(i));
                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyScActivity.this);
                        recyclerview.setLayoutManager(linearLayoutManager);
                        GentergiveListAdapter adapter=new GentergiveListAdapter(MyScActivity.this,list);
                        recyclerview.setAdapter(adapter);
                        tv_number.setVisibility(View.VISIBLE);
                        // The total shown comes from getNumber in the response rather than from
                        // list.size().
                        tv_number.setText("一共收藏"+gentergiveListBean.getEntity().getNumber()+"个回答");
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }
}
