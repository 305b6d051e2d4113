/*
 * Shows the same expandable section tree as TikuIndexA, but fetches every level from the server
 * and never reads the local database. Each successful reply is also saved through PointsDao and
 * inserted after its parent with TikuIndexA.insertChildren. A failed or unsuccessful request adds
 * no rows, so an expanded row can stay open with no children. Collapsing and leaf taps work as in
 * TikuIndexA.
 */
package com.selvobex.tiku;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TikuIndexAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.Points;
import com.selvobex.dao.PointsDao;
import com.selvobex.entity.TKIndexEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TikuIndexNoDBA extends BaseActivity {

    private ListView listView;
    private TikuIndexAdpt adapter;
    private PointsDao pointsDao;
    private List<Points> showList;
    private long classid;
    private Long id;

    @Override
    public void initView() {
        String productid = getIntent().getStringExtra("id");
        // The id may arrive as a String extra, which is parsed as a long (e.g. "42" gives 42), or
        // as a long extra, read when the string is empty or missing. Long.parseLong throws on
        // non-numeric text.
        if (TextUtils.isEmpty(productid))
            id = getIntent().getLongExtra("id", 0);
        else
            id = Long.parseLong(productid);
        // classid comes from getProfessionId here, while the request below sends
        // getTKProfessionId.
        classid = Long.valueOf(SPManager.getProfessionId(this));
        setContentViewWhileBar(R.layout.a_tikuindex, getIntent().getStringExtra("title") + "");
        listView = findViewById(R.id.list_tikuindex);
        // Clearing the session drops cached entities before this screen starts saving points.
        DaoManager.getInstance().getSession().clear();
        pointsDao = DaoManager.getInstance().getSession().getPointsDao();
        showList = new ArrayList<>();
        adapter = new TikuIndexAdpt(showList, this, false);
        listView.setAdapter(adapter);
        // Position 0 puts the top level at the start of the list.
        getDataFromNet(id, 0);
    }

    public void getDataFromNet(long id, int position) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKINDEX, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String content) {
                TKIndexEntity entity = JSON.parseObject(content, TKIndexEntity.class);
                if (entity.isSuccess()) {
                    List<Points> points = entity.getEntity();
                    for (int i = 0; i < points.size(); i++) {
                        Points point = points.get(i);
                        // Points are stamped with classid and saved, although this screen itself
                        // shows only what the reply holds.
                        point.setClassid(classid);
                        pointsDao.insertOrReplace(point);
                    }
                    TikuIndexA.insertChildren(showList, id, position, points);
                    ILog.d(showList.size() + "----" + showList.toString());
                    // notifyDataSetChanged runs even when insertChildren skips a reply whose
                    // parent was collapsed or moved meanwhile.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Same removal as TikuIndexA.deleteData: rows whose path contains "-sectionid-" at a different
     * level are dropped and lose their expanded flag, with i-- compensating for the shifted index.
     */
    public void deleteData(long sectionid, int level) {
        for (int i = 0; i < showList.size(); i++) {
            ILog.d(sectionid + "----" + level + "----" + showList.get(i).toString());
            if (showList.get(i).getPath().contains("-" + sectionid + "-") && showList.get(i).getLevel() != level) {
                showList.get(i).setIsExpanded(false);
                showList.remove(i);
                i--;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showList.get(position).getIs_child() != 0) {
                    if (showList.get(position).isExpanded()) {
                        showList.get(position).setExpanded(false);
                        deleteData(showList.get(position).getId(), showList.get(position).getLevel());
                    } else {
                        showList.get(position).setExpanded(true);
                        // Each expand sends a new request, and the results are inserted after the
                        // clicked row, where it stands when the reply arrives.
                        getDataFromNet(showList.get(position).getId(), position + 1);
                    }
                } else {
                    // Leaves holding questions open TikuTiA with type 1; empty leaves show a toast
                    // instead.
                    if (showList.get(position).getHasquestionsnumber() != 0) {
                        Intent i = new Intent(TikuIndexNoDBA.this, TikuTiA.class);
                        i.putExtra("id", showList.get(position).getId());
                        i.putExtra("type", 1);
                        i.putExtra("title", showList.get(position).getSectionname());
                        startActivity(i);
                    } else {
                        ToastUtil.show(TikuIndexNoDBA.this, "题暂未上传", 2);
                    }
                }
            }
        });
    }
}
