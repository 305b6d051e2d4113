/*
 * Lists the current user's comments. initView binds the RecyclerView and calls initData, which
 * requests all replies for the user id; on a successful response the reply entries and then the
 * community entries are copied field by field into PlBean objects in one shared list, which an
 * AllReplayAdapter displays. After the adapter is set, initDelete posts a second request with the
 * user id, profession id, page 1 and num 10.
 */
package com.selvobex.jinyingjie;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.AllReplayAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CadetPersonalCenterCommentBean;
import com.selvobex.entity.New_AllReplayBean;
import com.selvobex.entity.PlBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyPlActivity extends BaseActivity {

    private RecyclerView recyclerview_one;
    /**
     * Last parsed response, kept as a field and replaced on each initData callback.
     */
    private New_AllReplayBean allReplayBean;
    private AllReplayAdapter allReplayAdapter;
    /**
     * Holds replies first and community entries after them, each in server order; nothing clears
     * it, so entries accumulate across callbacks.
     */
    private List<PlBean> list = new ArrayList<>();

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_my_pl, "我的评论");
        recyclerview_one = findViewById(R.id.recyclerview_one);
        initData();
    }

    @Override
    public void addOnClick() {

    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(this));
        HH.init(Address.ALLREPLY, requestParams).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseString) {
                allReplayBean = JSON.parseObject(responseString, New_AllReplayBean.class);
                // A null parse result or an unsuccessful response leaves the list empty with no
                // layout manager or adapter set, so the screen stays blank and initDelete is not
                // called.
                if (allReplayBean != null) {
                    if (allReplayBean.isSuccess()) {
                        // Each reply becomes a PlBean by copying content, time, id, image, name,
                        // photo and user id, so both sources render through one adapter; e.g. 3
                        // replies and 2 community posts give 5 items, with the replies at
                        // positions 0 to 2.
                        for (int i = 0; i < allReplayBean.getEntity().getReply().size(); i++) {
                            PlBean plBean = new PlBean();
                            plBean.setContent(allReplayBean.getEntity().getReply().get(i).getContent());
                            plBean.setCtime(allReplayBean.getEntity().getReply().get(i).getCtime());
                            plBean.setId(allReplayBean.getEntity().getReply().get(i).getId());
                            plBean.setImg(allReplayBean.getEntity().getReply().get(i).getImg());
                            plBean.setName(allReplayBean.getEntity().getReply().get(i).getName());
                            plBean.setPhoto(allReplayBean.getEntity().getReply().get(i).getPhoto());
                            plBean.setUser_id(allReplayBean.getEntity().getReply().get(i).getUser_id());
                            list.add(plBean);
                        }
                        for (int i = 0; i < allReplayBean.getEntity().getCommunity().size(); i++) {
                            PlBean plBean = new PlBean();
                            plBean.setContent(allReplayBean.getEntity().getCommunity().get(i).getContent());
                            plBean.setCtime(allReplayBean.getEntity().getCommunity().get(i).getCtime());
                            plBean.setId(allReplayBean.getEntity().getCommunity().get(i).getId());
                            plBean.setImg(allReplayBean.getEntity().getCommunity().get(i).getImg());
                            plBean.setName(allReplayBean.getEntity().getCommunity().get(i).getName());
                            plBean.setPhoto(allReplayBean.getEntity().getCommunity().get(i).getPhoto());
                            plBean.setUser_id(allReplayBean.getEntity().getCommunity().get(i).getUser_id());
                            list.add(plBean);
                        }
                        // Logs the combined item count under the jht_pos tag.
                        Log.i("jht_pos", list.size() + "");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyPlActivity.this);
                        recyclerview_one.setLayoutManager(linearLayoutManager);
                        allReplayAdapter = new AllReplayAdapter(MyPlActivity.this, list);
                        recyclerview_one.setAdapter(allReplayAdapter);
                        // Chained after the list is built, so it runs only after a successful
                        // comment load.
                        initDelete();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }


    /**
     * Requests the first page of 10 items for this user and profession with
     * Address.NEWINFORMATIONREMIND_SKIPQUESTION; the parsed result is checked for null and success
     * but not otherwise used here.
     */
    private void initDelete() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(MyPlActivity.this));
        params.put("profession_id",SPManager.getProfessionId(MyPlActivity.this));
        params.put("page",1);
        params.put("num",10);
        HH.init(Address.NEWINFORMATIONREMIND_SKIPQUESTION, params).call(new EntityHttpResponseHandler(MyPlActivity.this) {
            @Override
            public void callBack(String responseString) {
                CadetPersonalCenterCommentBean result = JSON.parseObject(responseString, CadetPersonalCenterCommentBean.class);
                if (result!=null){
                    if (result.isSuccess()){

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }
}
