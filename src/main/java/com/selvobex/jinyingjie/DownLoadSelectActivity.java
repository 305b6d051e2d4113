/*
 * Lets the user pick videos of one course. The two intent extras are forwarded to the download
 * endpoint, and a successful reply is listed in a ListView. Each tap flips the checked flag stored
 * on that video entity.
 */
package com.selvobex.jinyingjie;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.selvobex.adapter.DodnLoadSelectAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.DownLoadSelectEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;

import java.util.List;

/**
 * Picks the videos of a course to download ("ccVideoId", "type" and "title" extras): lists the
 * course's videos through DodnLoadSelectAdapter, and a tap marks or unmarks one.
 */
public class DownLoadSelectActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.down_load_select, "选择下载");
        ListView selectList = findViewById(R.id.down_select_list);
        RequestParams params = new RequestParams();
        // Both extras are passed through unchanged as request parameters.
        params.put("ccVideoId", getIntent().getStringExtra("ccVideoId"));
        params.put("type", getIntent().getStringExtra("type"));
        HH.init(Address.DOWNLOADNETWORK, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                DownLoadSelectEntity entity = JSON.parseObject(data, DownLoadSelectEntity.class);
                // The adapter and the tap handler are set only on success, so a failed reply
                // leaves the list empty and untappable.
                if (entity.isSuccess()) {
                    List<DownLoadSelectEntity.Entity.videoInfo> videos = entity.getEntity().getVideoInfo();
                    DodnLoadSelectAdapter adapter = new DodnLoadSelectAdapter(DownLoadSelectActivity.this, videos);
                    selectList.setAdapter(adapter);
                    selectList.setOnItemClickListener((parent, view, position, rowId) -> {
                        // The checked state lives on the video object that the adapter reads, so
                        // notifyDataSetChanged is needed to redraw the row. A second tap restores
                        // the state.
                        videos.get(position).setCheck(!videos.get(position).isCheck());
                        adapter.notifyDataSetChanged();
                    });
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
    }
}
