/*
 * Shows a section tree as a flat list that expands and collapses in place. The children of the
 * starting id are loaded first. Tapping a directory row fetches its children and inserts them
 * right below it, and tapping it again removes its descendants. Tapping a leaf that has questions
 * opens the practice screen. showList is the single list the adapter shows: the network callback
 * and deleteData both change it in place and then call notifyDataSetChanged. The expanded flag on
 * each Points row decides whether a tap expands or collapses it, and whether a late reply is still
 * inserted.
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
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TiKuPracticeList extends BaseActivity {

    private ListView listView;
    private TiKuPracticeListAdapter adapter;
    /**
     * showList holds the rows on screen; mListPointAll is only the latest batch parsed from the
     * server.
     */
    private List<Points> mListPointAll, showList;
    private String mId;

    @Override
    public void initView() {
        mId = getIntent().getStringExtra("id");
        ILog.d("===========id==" + mId);
        setContentViewWhileBar(R.layout.a_tikuindex, getIntent().getStringExtra("title") + "");

        listView = (ListView) findViewById(R.id.list_tikuindex);

        DaoManager.getInstance().getSession().clear();
        showList = new ArrayList<>();

        // The adapter is given showList itself, so changes made later appear only after
        // notifyDataSetChanged.
        adapter = new TiKuPracticeListAdapter(showList, this, false);
        listView.setAdapter(adapter);

        // Position 0 marks the top-level load, whose rows go to the start of the list without any
        // parent lookup.
        getDataFromNet(mId, 0);
    }

    /**
     * sectionid is the parent id as a string. position is 0 for the top level, or the tapped index
     * plus one for a child load.
     */
    public void getDataFromNet(final String sectionid, final int position) {
        RequestParams params = new RequestParams();
        params.put("sectionid", sectionid);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TIKUPRACTICELIST, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                TKIndexEntity tkopratctice = JSON.parseObject(response, TKIndexEntity.class);
                if (tkopratctice.isSuccess()) {
                    mListPointAll = tkopratctice.getEntity();
                    // Child rows go right after the parent's current row, and are dropped if the
                    // parent is no longer shown or expanded.
                    int insertAt = position;
                    // The parent row is found again by id. For example, a tap on row 3 with id 40
                    // sends position 4. If the row has since moved to index 5 and is still
                    // expanded, the children go in at 6. If it was collapsed before the reply,
                    // insertAt stays -1 and the batch is discarded.
                    if (position > 0) {
                        insertAt = -1;
                        for (int i = 0; i < showList.size(); i++) {
                            if ((showList.get(i).getId() + "").equals(sectionid) && showList.get(i).isExpanded()) {
                                insertAt = i + 1;
                                break;
                            }
                        }
                    }
                    if (insertAt >= 0) {
                        showList.addAll(insertAt, mListPointAll);
                    }
                    ILog.d(showList.size() + "----" + showList.toString());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }


        }).post();
    }

    /**
     * Removes every row whose path contains "-position-", such as "-12-" for id 12, apart from
     * rows on the same level as the tapped node. The tapped node stays because its own level
     * matches. Dashes are added at both ends of the path so the first and last ids match too.
     */
    public void deleteData(long position, int level1) {

        // The loop walks by index because it removes rows as it goes; i-- keeps the index on the
        // row that slides into the freed slot.
        for (int i = 0; i < showList.size(); i++) {
            ILog.d(position + "----" + level1 + "----" + showList.get(i).toString());
            ILog.d(position + "----123456" + showList.get(i).getPath());
            ILog.d(position + "----123456" + showList.get(i).getLevel());
            // For example, collapsing id 12 at level 1 removes a level 3 row with path "3-12-40",
            // because "-3-12-40-" contains "-12-". A row with path "3-112" stays, because
            // "-3-112-" has no "-12-".
            if (("-" + showList.get(i).getPath() + "-").contains("-" + position + "-") && (showList.get(i).getLevel() != level1)) {
                // Each removed row is marked collapsed before it leaves the list.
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
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // An is_child other than 0 marks a directory that toggles; 0 marks a leaf.
                int isDirectory = showList.get(position).getIs_child();
                if (isDirectory != 0) {
                    if (showList.get(position).isExpanded()) {
                        showList.get(position).setExpanded(false);
                        deleteData(showList.get(position).getId(), showList.get(position).getLevel());
                    } else {
                        showList.get(position).setExpanded(true);
                        // The flag is set before the request so that the callback finds this row
                        // expanded. position + 1 only needs to be nonzero, since the callback
                        // finds the insert point by id.
                        getDataFromNet(showList.get(position).getId() + "", position + 1);
                    }
                } else {
                    // A leaf opens TiKuPracticeA only when its question count is nonzero, passing
                    // its id, its section name as the title and type 20. Otherwise a toast says
                    // the questions are not uploaded yet.
                    if (showList.get(position).getHasquestionsnumber() != 0) {
                        Intent intent = new Intent(TiKuPracticeList.this, TiKuPracticeA.class);
                        intent.putExtra("id", showList.get(position).getId());
                        ILog.d("id=============" + showList.get(position).getId());
                        intent.putExtra("type", 20);
                        intent.putExtra("title", showList.get(position).getSectionname());
                        startActivity(intent);
                    } else {
                        ToastUtil.show(TiKuPracticeList.this, "题暂未上传", 2);
                    }
                }

            }
        });

    }

}
