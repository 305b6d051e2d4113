/*
 * Shows one live class. The title and times come from the launching intent, and the sections come
 * from the class-section endpoint. The adapter is built only inside the network callback, so the
 * list stays empty until a reply arrives, and also when the reply's success flag is false.
 */
package com.selvobex.jinyingjie;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.ClassService_FragmentE;
import com.selvobex.entity.Class_ServiceAdapter;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;

import java.util.List;

/**
 * A live class of the user's courses ("title", "id", "starttime", "endtime" extras): its title and
 * time, and its sessions from the class service, listed by Class_ServiceAdapter.
 */
public class Course_DetailsA extends BaseActivity {

    @Override
    public void initView() {
        String id = getIntent().getStringExtra("id");
        String start = getIntent().getStringExtra("starttime");
        String end = getIntent().getStringExtra("endtime");
        // This must run before the findViewById calls below, which look up views in this layout.
        // The info line they fill joins the times as start - end. A missing end drops the
        // separator, so a start of 09:00 with no end shows just 09:00. With both missing the line
        // is empty.
        setContentViewWhileBar(R.layout.course_details_a, "课程详情");
        ((TextView) findViewById(R.id.tv_text_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_text_info)).setText((start == null ? "" : start) + (end == null ? "" : " - " + end));
        RecyclerView sectionList = findViewById(R.id.course_details_list);
        sectionList.setLayoutManager(new LinearLayoutManager(this));
        RequestParams params = new RequestParams();
        // The same id is handed to the adapter below, so the request and the item actions refer to
        // one class.
        params.put("live_id", id);
        HH.init(Address.CLASSSERVICESECTION, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                // fastjson maps the reply onto ClassService_FragmentE by property name. The list
                // is shown only when isSuccess is true.
                ClassService_FragmentE classService = JSON.parseObject(data, ClassService_FragmentE.class);
                if (classService.isSuccess()) {
                    List<ClassService_FragmentE.EntityBean.ListBean> sections = classService.getEntity().getList();
                    Class_ServiceAdapter adapter = new Class_ServiceAdapter(Course_DetailsA.this, Course_DetailsA.this, sections, 1, id);
                    // An item tap hands the view, position and type to the adapter's
                    // ziLiaoShowPopWindow, together with the same sections list the adapter shows,
                    // so pos indexes that list.
                    adapter.setOnItemViewClick((view, pos, type) -> adapter.ziLiaoShowPopWindow(view, sections, type, pos, null));
                    sectionList.setAdapter(adapter);
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
    }
}
