/*
 * Lists the signed-in user's own questions with pull-to-refresh and load-more, and opens the
 * question screen for a tapped row. One fetch method serves the first load, refresh and load-more.
 * It appends into listEntity and uses the list size as the request offset. The unread question
 * count is zeroed when the layout is inflated, so only on view creation, not on each resume.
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
import com.selvobex.adapter.QMQusetionAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.MyQuestionListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.QuestionActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class QMQusetionFragment extends BaseFragment implements XListView.IXListViewListener {


    View view;

    private XListView listview;

    private TextView tv_null;
    private List<MyQuestionListEntity.Entity> listEntity;
    private QMQusetionAdapter adapter;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_xlist_delete, container, false);
        // Zeroing here ties the reset to view creation; returning to a fragment whose view already
        // exists does not reset it again.
        SPManager.setUnQuestionMessage(getActivity(), 0);
        return view;
    }

    @Override
    public void initView() {
        // Created before the views and the first request, because getQuestionList reads its size
        // for the offset and the callback appends to it.
        listEntity = new ArrayList<MyQuestionListEntity.Entity>();


        listview = (XListView) view.findViewById(R.id.xlist);
        tv_null = (TextView) view.findViewById(R.id.tv_null);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);

        getQuestionList();
    }

    private void getQuestionList() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getActivity()));
        params.put("num", 10);
        // The item count doubles as the offset: an empty list sends 0, and after two loads of 10
        // items a load-more sends 20.
        params.put("page", listEntity.size());
        HH.init(Address.MYQUESTIONLIST, params).call(
                new EntityHttpResponseHandler(getActivity(), true, listview) {
                    @Override
                    public void callBack(String json) {
                        MyQuestionListEntity entity = JSON.parseObject(json, MyQuestionListEntity.class);
                        // An unsuccessful response leaves the list and adapter untouched but still
                        // falls through to the empty-state check below.
                        if (entity.isSuccess()) {
                            if (entity.getEntity() != null) {
                                listEntity.addAll(entity.getEntity());
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new QMQusetionAdapter(getActivity(), listEntity);
                                listview.setAdapter(adapter);
                            }
                        }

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
                    Intent intent = new Intent(getActivity(), QuestionActivity.class);
                    // Unlike the comments list, the id is passed as the entity returns it, with no
                    // conversion.
                    intent.putExtra("id", listEntity.get(position - 1).getId());
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    public void onRefresh() {
        // Clearing before fetching resets the offset to 0, so a refresh reloads from the first
        // item instead of appending after the old ones.
        listEntity.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getQuestionList();
    }

    @Override
    public void onLoadMore() {
        getQuestionList();
    }
}
