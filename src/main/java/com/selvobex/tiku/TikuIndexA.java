/*
 * Builds an expandable tree of sections, starting from the children of the section passed in as
 * "id". Expanding a row loads its children from the local database when the profession's download
 * state is 1. Otherwise they come from the server after a network check, with the local rows used
 * when offline or when the request fails. Collapsing removes descendant rows by matching the path
 * string. Tapping a leaf that has questions opens TikuTiA.
 */
package com.selvobex.tiku;

import android.content.Intent;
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
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TikuIndexA extends BaseActivity {

    private ListView listView;
    private TikuIndexAdpt adapter;
    private PointsDao pointsDao;
    private List<Points> showList;
    private long classid;
    private Long id;

    @Override
    public void initView() {
        id = getIntent().getLongExtra("id", 0);
        // classid is the stored profession id; it tags fetched points and keys the download-state
        // lookup in AddData.
        classid = Long.valueOf(SPManager.getTKProfessionId(this));
        setContentViewWhileBar(R.layout.a_tikuindex, getIntent().getStringExtra("title") + "");
        listView = findViewById(R.id.list_tikuindex);
        // Clearing the session drops cached entities, so the queries below read the current
        // database rows.
        DaoManager.getInstance().getSession().clear();
        pointsDao = DaoManager.getInstance().getSession().getPointsDao();
        showList = new ArrayList<>();
        adapter = new TikuIndexAdpt(showList, this, false);
        listView.setAdapter(adapter);
        // Position 0 loads the top level at the start of the empty list.
        AddData(id, 0);
    }

    public void AddData(long id, int position) {
        // Local children are queried first so they can serve as the fallback on both network
        // paths.
        List<Points> pointss = pointsDao.queryBuilder().where(PointsDao.Properties.Sectionprent.eq(id)).list();
        if (SPManager.getDownState(this, classid + "") == 1) {
            // With the data downloaded, local rows are inserted directly at the given index,
            // without the parent check in insertChildren.
            showList.addAll(position, pointss);
            adapter.notifyDataSetChanged();
        } else {
            HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
                @Override
                public void hasnet(boolean b, long l) {
                    ILog.d(b + "--" + l);
                    if (b)
                        getDataFromNet(id, pointss, position);
                    else {
                        insertChildren(id, position, pointss);
                    }
                }
            });

        }
    }

    public void getDataFromNet(final long id, final List<Points> pointss, final int position) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("professionid", SPManager.getTKProfessionId(this));
        // Server children are stamped with classid and saved before insertion, so later local
        // lookups find them.
        HH.init(Address.TKINDEX, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String content) {
                TKIndexEntity entity = JSON.parseObject(content, TKIndexEntity.class);
                if (entity.isSuccess()) {
                    List<Points> points = entity.getEntity();
                    for (int i = 0; i < points.size(); i++) {
                        Points point = points.get(i);
                        point.setClassid(classid);
                        pointsDao.insertOrReplace(point);
                    }
                    insertChildren(id, position, points);
                    ILog.d(showList.size() + "----" + showList.toString());
                } else {
                    insertChildren(id, position, pointss);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                insertChildren(id, position, pointss);
            }
        }).post();
    }

    private void insertChildren(long parentId, int position, List<Points> children) {
        insertChildren(showList, parentId, position, children);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inserts children right after the row of parentId as it stands now, or at the start for the
     * top level. Nothing is inserted when that row is gone or no longer expanded. TikuIndexNoDBA
     * inserts its replies the same way.
     */
    static void insertChildren(List<Points> showList, long parentId, int position, List<Points> children) {
        // Example: the tapped row was at index 2, so position 3 came in. If two rows were inserted
        // above it meanwhile, the parent is found at index 4 and the children go at 5.
        if (position > 0) {
            position = -1;
            for (int i = 0; i < showList.size(); i++) {
                if (showList.get(i).getId() == parentId) {
                    if (showList.get(i).isExpanded())
                        position = i + 1;
                    break;
                }
            }
            if (position < 0)
                return;
        }
        showList.addAll(position, children);
    }

    /**
     * Removes every row whose path contains "-sectionid-" and whose level differs from the tapped
     * row's level, e.g. path "-3-7-" for sectionid 7. The i-- keeps the loop from skipping the row
     * that shifts into the removed slot. Removed rows also lose their expanded flag, so expanding
     * them later reloads their children.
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
                // A non-zero is_child marks a row with children, which toggles open or closed;
                // other rows are leaves.
                if (showList.get(position).getIs_child() != 0) {
                    if (showList.get(position).isExpanded()) {
                        showList.get(position).setExpanded(false);
                        deleteData(showList.get(position).getId(), showList.get(position).getLevel());
                    } else {
                        showList.get(position).setExpanded(true);
                        AddData(showList.get(position).getId(), position + 1);
                    }
                } else {
                    // Leaves open the question screen with type 1 only when they hold questions;
                    // otherwise a short toast is shown.
                    if (showList.get(position).getHasquestionsnumber() != 0) {
                        Intent i = new Intent(TikuIndexA.this, TikuTiA.class);
                        i.putExtra("id", showList.get(position).getId());
                        i.putExtra("type", 1);
                        i.putExtra("title", showList.get(position).getSectionname());
                        startActivity(i);
                    } else {
                        ToastUtil.show(TikuIndexA.this, "题暂未上传", 2);
                    }
                }
            }
        });
    }
}
