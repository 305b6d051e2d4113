/*
 * Shows a paged list of live sessions for the id passed in the fragment arguments. initView
 * requests page 1, and each pull-to-load-more increments page and requests the next ten items.
 * Successful pages are appended to one shared list that the adapter wraps. A failed or
 * unsuccessful request rolls page back so the next attempt asks for the same page. Tapping a row
 * opens a details screen with that session's id, title and image.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TeacherLiveAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.TeacherLiveEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师直播
 */
public class TeacherLiveF extends BaseFragment implements XListView.IXListViewListener {


    private TeacherLiveAdapter adapter;
    /**
     * Found in getLayoutView, so that method must run before initView and addOnClick, which both
     * use it.
     */
    private XListView xlist;

    /**
     * Page numbers start at 1. onLoadMore increments the page before each request, and a failed
     * request rolls it back.
     */
    private int page = 1;

    /**
     * Read from the fragment arguments in initView and reused for every page request; the
     * arguments must be present and hold an "id" string.
     */
    private String id;


    /**
     * The adapter is built around this list and the list is appended to in place, so
     * notifyDataSetChanged is enough to show a new page.
     */
    private List<TeacherLiveEntity.LiveInfoEntity> liveListEntity;
    View view;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInenstanceState) {
        view = inflater.inflate(R.layout.a_teacherlist, null);
        xlist = (XListView) view.findViewById(R.id.xlist_teacherlist);

        return view;
    }


    @Override
    public void initView() {
        liveListEntity = new ArrayList<TeacherLiveEntity.LiveInfoEntity>();
        // Loading more pages is on and pull-to-refresh is off, which is why onRefresh can stay
        // empty.
        xlist.setPullLoadEnable(true);
        xlist.setPullRefreshEnable(false);
        id = getArguments().getString("id");
        /**
         * 加载名师直播列表
         */
        getData(id);
    }

    private void getData(String id) {

        RequestParams params = new RequestParams();

        params.put("id", id);
        // Ten items are requested per page, together with the current page number.
        params.put("num", 10);
        params.put("page", page);


        /**
         * 名师直播
         */
        HH.init(Address.TEACHERLIVE, params).call(new EntityHttpResponseHandler(getActivity(), true, xlist) {
            @Override
            public void callBack(String content) {
                /**
                 * 名师直播json数据
                 */
                TeacherLiveEntity teacherLiveEntity = JSON.parseObject(content, TeacherLiveEntity.class);

                String message = teacherLiveEntity.getMessage();

                if (teacherLiveEntity.isSuccess()) {

                    /**
                     * 名师直播item信息
                     */
                    List<TeacherLiveEntity.LiveInfoEntity> liveinfo = teacherLiveEntity.getEntity();
                    // An empty or missing page adds nothing and switches the footer text to a
                    // no-more-items message.
                    if (liveinfo != null && liveinfo.size() > 0) {
                        liveListEntity.addAll(liveinfo);
                    } else {
                        xlist.setFootText("没有更多了");
                    }

                    if (liveListEntity != null && liveListEntity.size() > 0) {
                        /**
                         * 名师直播适配器
                         */
                        if (null == adapter) {
                            // The adapter is created only once, for the first non-empty page;
                            // later pages reach it through the shared list.
                            adapter = new TeacherLiveAdapter(getActivity(), liveListEntity);
                            xlist.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // An unsuccessful response undoes the increment from onLoadMore and shows the
                    // server's message.
                    page--;
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] header, String content, Throwable error) {
                super.onFailure(statusCode, header, content, error);
                // Same rollback as for an unsuccessful response, so a retry requests the same page
                // again.
                page--;
            }

        }).post();


    }


    @Override
    public void addOnClick() {
        /**
         * 点击事件
         */
        xlist.setOnItemClickListener(this);
        // The fragment itself handles both row taps and load-more events.
        xlist.setXListViewListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        intent = new Intent();

        if (null != liveListEntity) {
            // Positions are offset by one from the list: row position 1 reads liveListEntity index
            // 0.
            if (liveListEntity.get(position - 1) != null) {
                intent.setClass(getActivity(), JinYingJieDetailsA.class);
                // The numeric id is turned into a string by concatenating it with an empty string,
                // so the details screen reads it as a String extra.
                intent.putExtra("id", "" + liveListEntity.get(position - 1).getId());
                intent.putExtra("source", "名师团队");
                intent.putExtra("title", liveListEntity.get(position - 1).getTitle());
                intent.putExtra("image", liveListEntity.get(position - 1).getImage());

                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it; both failure paths in getData step it back.
        page++;

        getData(id);
    }
}
