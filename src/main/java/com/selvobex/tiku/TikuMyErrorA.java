/*
 * Shows the user's wrong-answer questions in an expandable tree of knowledge points and opens
 * TikuErrorA for a leaf point. Each onResume checks the network. Online, the tree comes from the
 * TKMYERROR address and every node is tagged with its class id and depth. Offline, wrong answers
 * per point are recounted from the local ErrorTi table into Points, and level-1 points that have
 * any are shown. The haveNet flag set by that check decides how taps expand a node: server son
 * lists online, Points queries offline. showList is what the adapter shows and is edited in place
 * by expand and collapse.
 */
package com.selvobex.tiku;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TikuIndexAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.ErrorTiDao;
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

public class TikuMyErrorA extends BaseActivity {
    private ListView listView;
    private List<Points> showList;
    private List<Points> allList;
    private TikuIndexAdpt adapter;
    private ErrorTiDao errorTiDao;
    private PointsDao pointsDao;
    private String userid;
    private long classid;
    private boolean haveNet;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tikuindex, "我的错题");
        listView = (ListView) findViewById(R.id.list_tikuindex);
        // userid picks this user's rows when wrong answers are counted offline.
        userid = SPManager.getUId(TikuMyErrorA.this);
        String ZYIDString = SPManager.getTKProfessionId(TikuMyErrorA.this);
        // Without a profession id there is no class to filter by, so the user is told and the
        // activity is finished.
        if (TextUtils.isEmpty(ZYIDString)) {
            ToastUtil.show(TikuMyErrorA.this, "您未选择专业", 1);
            finish();
        } else {
            // classid tags server nodes and limits offline level-1 points to this profession.
            classid = Long.valueOf(ZYIDString);
        }
        errorTiDao = DaoManager.getInstance().getSession().getErrorTiDao();
        pointsDao = DaoManager.getInstance().getSession().getPointsDao();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the DAO session's cache makes the queries below read current rows instead of
        // entities cached earlier.
        DaoManager.getInstance().getSession().clear();
        getData();

    }

    private void getData() {
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long time) {
                ILog.d(hasnet + "--" + time);
                if (hasnet) {
                    getDataFromNet();
                    haveNet = true;
                } else {
                    getDataFromSPLite();
                    haveNet = false;
                }
            }
        });
    }

    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        params.put("subjectid", SPManager.getKemuId(TikuMyErrorA.this));
        HH.init(Address.TKMYERROR, params).call(new EntityHttpResponseHandler(TikuMyErrorA.this) {
            @Override
            public void callBack(String json) {
                final TKIndexEntity entity = JSON.parseObject(json, TKIndexEntity.class);
                // The tree is walked off the UI thread, and only setAdapter is posted back through
                // runOnUiThread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        allList = entity.getEntity();
                        // Every node is tagged, recursively, before the top-level items are copied
                        // into showList.
                        inputErrorTiNum(allList);
                        // showList is a separate list of the top-level nodes, so expanding inserts
                        // into it without touching allList.
                        showList = new ArrayList<Points>();
                        for (int i = 0; i < allList.size(); i++) {
                            showList.add(allList.get(i));
                        }
                        adapter = new TikuIndexAdpt(showList, TikuMyErrorA.this, true);
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listView.setAdapter(adapter);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }.start();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    private void getDataFromSPLite() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // This first pass recounts wrong answers for every level-1 point and saves
                    // them in Points, so the next query can filter on ChildError.
                    counterTiallnum(pointsDao
                            .queryBuilder()
                            .orderAsc(PointsDao.Properties.Sort)
                            .where(PointsDao.Properties.Level.eq(1))
                            .list());
                    // Only level-1 points of this profession with at least one wrong answer are
                    // shown, ordered by Sort.
                    showList = pointsDao
                            .queryBuilder()
                            .orderAsc(PointsDao.Properties.Sort)
                            .where(PointsDao.Properties.Level.eq(1), PointsDao.Properties.ChildError.notEq(0), PointsDao.Properties.Classid.eq(classid))
                            .list();
                    ILog.d(showList.toString());
                    adapter = new TikuIndexAdpt(showList, TikuMyErrorA.this, true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setAdapter(adapter);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Recursively stamps classid and a depth on each node and marks nodes that have sons. Depth is
     * one less than the number of dash-separated parts, e.g. path 3-17-42 splits into three parts
     * and gives level 2.
     */
    private void inputErrorTiNum(List<Points> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setClassid(classid);
            list.get(i).setLevel(list.get(i).getPath().split("-").length - 1);
            if (list.get(i).getSon() != null && list.get(i).getSon().size() > 0) {
                list.get(i).setIs_child(1);
                inputErrorTiNum(list.get(i).getSon());
            }
            ILog.d(list.get(i).toString());
        }
    }

    /**
     * Returns the wrong-answer total for these points and their descendants, and stores each
     * point's subtotal in ChildError. A point counts its ErrorTi rows for this user with status 0.
     * If is_child is non-zero, it adds the total of its children found by Sectionprent. E.g. one
     * own error plus children with 2 and 0 gives ChildError 3.
     */
    private int counterTiallnum(List<Points> list) {
        int counter = 0;
        for (int i = 0; i < list.size(); i++) {
            int childError = errorTiDao.queryBuilder().where(
                    ErrorTiDao.Properties.User_id.eq(userid),
                    ErrorTiDao.Properties.Point_id.eq(list.get(i).getId()),
                    ErrorTiDao.Properties.Status.eq(0)).list().size();
            if (list.get(i).getIs_child() != 0) {
                childError += counterTiallnum(pointsDao.queryBuilder().orderAsc(PointsDao.Properties.Sort).where(PointsDao.Properties.Sectionprent.eq(list.get(i).getId())).list());
            }
            list.get(i).setChildError(childError);
            Log.d("gfgfgf", list.get(i).getSectionname() + "--" + childError);
            // Saving each point keeps the counts for the offline list query and for offline
            // expansion, which both filter on ChildError.
            pointsDao.insertOrReplace(list.get(i));
            counter += childError;
        }
        return counter;
    }

    /**
     * Collapses an offline node by removing each shown row whose path contains -id- and whose
     * level differs from the tapped node's, which keeps the node itself. i steps back after each
     * removal so the row shifted into its place is checked too.
     */
    public void deleteData(long id, int thiLevel) {
        for (int i = 0; i < showList.size(); i++) {
            ILog.d(id + "----" + thiLevel + "----" + showList.get(i).toString());
            if (showList.get(i).getPath().contains("-" + id + "-") && showList.get(i).getLevel() != thiLevel) {
                showList.get(i).setIsExpanded(false);
                showList.remove(i);
                i--;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same collapse for server trees, but the clicked node itself is excluded by id instead of by
     * level. Dashes are added at both ends of the path so the first id matches too.
     */
    public void deleteDataNet(long id) {
        for (int i = 0; i < showList.size(); i++) {
            if (("-" + showList.get(i).getPath() + "-").contains("-" + id + "-") && showList.get(i).getId() != id) {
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // haveNet comes from the last network check, so a node expands from the same
                // source that built the list.
                if (haveNet) {
                    /***有网
                     */
                    if (showList.get(i).getSon() != null && showList.get(i).getSon().size() > 0) {
                        if (showList.get(i).isExpanded()) {
                            showList.get(i).setExpanded(false);
                            deleteDataNet(showList.get(i).getId());
                        } else {
                            // Children go right after the tapped row to keep display order, e.g.
                            // sons a and b under row 2 become rows 3 and 4.
                            showList.addAll(i + 1, showList.get(i).getSon());
                            showList.get(i).setExpanded(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A node without sons is a leaf and opens the wrong questions for that
                        // point.
                        Intent intent = new Intent(TikuMyErrorA.this, TikuErrorA.class);
                        intent.putExtra("id", showList.get(i).getId());
                        intent.putExtra("title", showList.get(i).getSectionname());
                        startActivity(intent);
                    }
                } else {
                    /***无网
                     */
                    if (showList.get(i).getIs_child() != 0) {
                        if (showList.get(i).isExpanded()) {
                            showList.get(i).setExpanded(false);
                            deleteData(showList.get(i).getId(), showList.get(i).getLevel());
                        } else {
                            // Offline children are Points rows whose Sectionprent is this id and
                            // whose ChildError is non-zero, matching the counts stored by
                            // counterTiallnum.
                            showList.addAll(i + 1, pointsDao.queryBuilder()
                                    .orderAsc(PointsDao.Properties.Sort)
                                    .where(PointsDao.Properties.Sectionprent.eq(showList.get(i).getId()), PointsDao.Properties.ChildError.notEq(0))
                                    .list());
                            showList.get(i).setExpanded(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent(TikuMyErrorA.this, TikuErrorA.class);
                        intent.putExtra("id", showList.get(i).getId());
                        intent.putExtra("title", showList.get(i).getSectionname());
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
