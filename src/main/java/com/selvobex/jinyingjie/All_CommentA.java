package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvobex.adapter.All_Comment_Adapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntityGoods;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.utils.ILog;
import com.selvobex.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论
 */
public class All_CommentA extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private XListView live_course_listView;
    private All_Comment_Adapter adapter;
    private List<EntityGoods> liveList;
    private int currPage = 1;
    private String selectIsFree = "";
    private int nums = 10;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_live_course, "全部评论");
        liveList = new ArrayList<>();
        live_course_listView = (XListView) findViewById(R.id.live_course_listView);
        adapter = new All_Comment_Adapter(this);
        live_course_listView.setAdapter(adapter);
    }

    @Override
    public void addOnClick() {
        live_course_listView.setXListViewListener(this);
        live_course_listView.setPullLoadEnable(true);
        live_course_listView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh resets to page 1 and clears the list.
        liveList.clear();
        currPage = 1;
        live_course_listView.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        // Only the page counter moves here.
        currPage++;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            Intent intent = new Intent();
            // List positions are shifted by one from liveList indexes: position 1 is
            // liveList.get(0).
            if (liveList.get(position - 1).getType().equals("jinyingLive")) {
                // Only "jinyingLive" items get a target screen; other types leave the Intent
                // without a class.
                intent.setClass(this, JinYingJieDetailsA.class);
                intent.putExtra("source", "全部评论");
            }
            intent.putExtra("id", liveList.get(position - 1).getId());
            intent.putExtra("title", liveList.get(position - 1).getTitle());
            intent.putExtra("image", liveList.get(position - 1).getImage());
            startActivity(intent);
        } catch (Exception e) {
            ILog.err(e.getMessage());
        }
    }
}
