/*
 * Shows the signed-in user's own comments as a pull-to-refresh, load-more list, and opens the
 * reply screen for a tapped entry. initView wires the list and sends the first request. onRefresh
 * and onLoadMore reuse that same request method, which appends each response to listEntity, the
 * one list shared with the adapter. The request offset comes from that list's size, so a refresh
 * must clear the list before fetching.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.QMCommentAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.MyCommentListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SubCommentActivity;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class QMCommentFragment extends BaseFragment implements XListView.IXListViewListener {


    View view;
    private XListView listview;
    private TextView tv_null;
    private List<MyCommentListEntity.Entity> listEntity;
    private QMCommentAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the unread count is zeroed each
        // time the fragment comes back to the foreground.
        SPManager.setUnCommentsMessage(getActivity(), 0); // 进页面清空未读消息条数

    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_xlist_delete, container, false);
        return view;
    }

    @Override
    public void initView() {
        listview = (XListView) view.findViewById(R.id.xlist);
        tv_null = (TextView) view.findViewById(R.id.tv_null);
        // listEntity must exist before getCommentList runs, because the request reads its size and
        // the callback appends to it; the adapter later holds this same instance.
        listEntity = new ArrayList<MyCommentListEntity.Entity>();

        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);

        getCommentList();
    }

    private void getCommentList() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getActivity()));
        params.put("num", 10);
        // The "page" value is the number of items already loaded, not a page index: with 10 items
        // loaded, a load-more sends 10, and after a refresh clears the list it sends 0.
        params.put("page", listEntity.size());
        HH.init(Address.MYCOMMENTLIST, params).call(
                new EntityHttpResponseHandler(getActivity(), true, listview) {
                    @Override
                    public void callBack(String json) {
                        MyCommentListEntity entity = JSON.parseObject(json, MyCommentListEntity.class);
                        // Only a successful response adds items or creates the adapter. The
                        // adapter is created once and afterwards only notified, since it shares
                        // listEntity.
                        if (entity.isSuccess()) {
                            if (entity.getEntity() != null) {
                                listEntity.addAll(entity.getEntity());
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new QMCommentAdapter(getActivity(), listEntity);
                                listview.setAdapter(adapter);
                            }
                        }
                        // The empty-state check runs whether or not the response succeeded, so a
                        // failed first load with nothing loaded shows tv_null instead of the list.
                        if (listEntity == null || listEntity.size() == 0) {
                            listview.setVisibility(View.GONE);
                            tv_null.setVisibility(View.VISIBLE);
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            tv_null.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2,
                                          Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                    }

                }).post();
    }

    @Override
    public void addOnClick() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //交流回复
                if (listEntity.get(position - 1) != null) {
                    Intent intent = new Intent(getActivity(), SubCommentActivity.class);
                    intent.putExtra("id", Integer.valueOf(listEntity.get(position - 1).getId()));


                    // The entry type picks the extras: "1" sends liketype 2 and commenttype 1, "2"
                    // sends 5 and 2, and any other value sends 4 and 3.
                    if (listEntity.get(position - 1).getType().equals("1")) {
                        intent.putExtra("liketype", 2);
                        intent.putExtra("commenttype", 1);
                    } else if (listEntity.get(position - 1).getType().equals("2")) {
                        intent.putExtra("liketype", 5);
                        intent.putExtra("commenttype", 2);
                    } else {
                        intent.putExtra("liketype", 4);
                        intent.putExtra("commenttype", 3);
                    }
                    startActivity(intent);

                }
            }
        });

    }


    @Override
    public void onRefresh() {
        // Clearing first both empties the visible rows and makes the next request send page 0, so
        // the list is rebuilt from the start.
        listEntity.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getCommentList();

    }

    @Override
    public void onLoadMore() {
        getCommentList();
    }
}
