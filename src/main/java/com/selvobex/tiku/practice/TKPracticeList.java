/*
 * Shows the practice sections as an expandable tree flattened into one ListView. The first request
 * loads the top level for the section id passed in. Tapping a node with children either fetches
 * its children and splices them in below it, or removes its descendants. Tapping a leaf opens the
 * question screen when the leaf has questions. showList is the single list behind the adapter, and
 * a row's path string, matched by id between dashes, ties that row to its ancestors.
 */
package com.selvobex.tiku.practice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiKuPracticeListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.Points;
import com.selvobex.entity.TKIndexEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TKPracticeList extends BaseActivity {
    private List<Points> mListPointAll;
    private ListView listView;
    private TiKuPracticeListAdapter adapter;
    private List<Points> showList;
    private String mId;

    @Override
    public void initView() {
        mId = getIntent().getStringExtra("id");
        ILog.d("===========id" + "==" + mId);
        setContentViewWhileBar(R.layout.a_tikuindex, "" + getIntent().getStringExtra("title"));
        listView = (ListView) findViewById(R.id.list_tikuindex);


        DaoManager.getInstance().getSession().clear();
        showList = new ArrayList<>();
        adapter = new TiKuPracticeListAdapter(showList, TKPracticeList.this, false);
        listView.setAdapter(adapter);

        getDataFromNet(mId, 0);
    }

    public void getDataFromNet(String id, final int position) {
        // position is the index where the children belong, one past the clicked row, so the parent
        // is the row just before it. The parent is captured now because the list may change before
        // the reply arrives. Position 0 means a top-level load with no parent.
        final Points parent = position > 0 ? showList.get(position - 1) : null;
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("sectionid", id);
        params.put("professionid", SPManager.getTKProfessionId(TKPracticeList.this));
        HH.init(Address.TIKUPRACTICELIST, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String string) {

                TKIndexEntity entity = JSON.parseObject(string, TKIndexEntity.class);
                if (entity.isSuccess()) {
                    mListPointAll = entity.getEntity();
                    // The insert index is looked up again from the parent row when the reply
                    // arrives. Replies for a collapsed, removed or already filled parent are dropped.
                    int insertAt = position;
                    if (parent != null) {
                        int idx = showList.indexOf(parent);
                        if (idx < 0 || !parent.isExpanded() || isChildShown(parent, idx + 1)) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        insertAt = idx + 1;
                    }
                    // Example: with the parent found at index 2, the children go in from index 3
                    // on, and the rows that followed move down.
                    showList.addAll(insertAt, mListPointAll);
                    ILog.d(showList.size() + "----" + showList.toString());
                    adapter.notifyDataSetChanged();
                } else {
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
     * Reports whether the row at index already lies under parent: its path contains the parent id
     * and it sits on another level. An index past the end of the list gives false.
     */
    private boolean isChildShown(Points parent, int index) {
        if (index >= showList.size()) {
            return false;
        }
        Points next = showList.get(index);
        return ("-" + next.getPath() + "-").contains("-" + parent.getId() + "-") && next.getLevel() != parent.getLevel();
    }

    //删除
    public void deleteData(long id, int level) {

        for (int i = 0; i < showList.size(); i++) {
            ILog.d(id + "----" + level + "----" + showList.get(i).toString());
            ILog.d(id + "----" + "123456" + showList.get(i).getPath());
            ILog.d(id + "----" + "123456" + showList.get(i).getLevel());
            // The surrounding dashes keep id 1 from matching the segment "-12-". Dashes are added
            // at both ends of the path so the first id matches too.
            if (!("-" + showList.get(i).getPath() + "-").contains("-" + id + "-")) {
//                说明不需要删除
            } else {
                // Rows on the same level as the collapsed node stay, even when their path mentions
                // its id.
                if (showList.get(i).getLevel() != level) {
                    showList.get(i).setIsExpanded(false);
                    showList.remove(i);
                    // Removing a row shifts the next one into index i, so i steps back to check
                    // that row too.
                    i--;
                }
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (showList.get(position).getIs_child() != 0) {//有子节点
                    if (showList.get(position).isExpanded()) {//收缩，不显示子节点
                        showList.get(position).setExpanded(false);
                        // Collapsing removes every row whose path holds this node's id on a
                        // different level, wherever it sits in the list.
                        deleteData(showList.get(position).getId(), showList.get(position).getLevel());
                    } else {//展开，显示子节点
                        showList.get(position).setExpanded(true);
                        // Passes position + 1 so the reply inserts directly below this row.
                        // Expanded is set first so the reply's check accepts the result; a
                        // collapse before the reply arrives makes it drop the result.
                        getDataFromNet(showList.get(position).getId() + "", position + 1);
                    }
                } else {//二级节点
                    if (showList.get(position).getHasquestionsnumber() != 0) {//有题目
                        Intent intent = new Intent(TKPracticeList.this, TiKuImgViewVoiceA.class);
                        // The leaf id, the screen's own section id as mid, type 21 and the section
                        // name go to the question screen.
                        intent.putExtra("id", showList.get(position).getId());
                        intent.putExtra("mid", mId);
                        intent.putExtra("type", 21);
                        intent.putExtra("title", showList.get(position).getSectionname());
                        startActivity(intent);
                    } else {
                        ToastUtil.show(TKPracticeList.this, "题暂未上传", 2);
                    }
                }
            }
        });
    }

}
