/*
 * Shows a paged list of periodical items for one column, with pull-to-refresh and load-more on an
 * XListView. The column id comes from the "type" argument. Each request asks for 4 more items, and
 * the number already loaded is sent as "page". New items are appended to the shared list, and a
 * "no data" text is shown while that list is empty.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.KanwuAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.KanwuEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class KanwuF extends BaseFragment implements XListView.IXListViewListener{
    private View view;
    private KanwuAdapter adapter;
    private XListView xlist;
    private TextView tv_null;//没数据显示
    private List<KanwuEntity.Entity> listEntity;
    private String type;//栏目id
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_kanwu,container,false);
        // The arguments must carry a "type" string. It is sent on every request to pick the
        // column.
        type = getArguments().getString("type");
        return view;
    }

    @Override
    public void initView() {
        tv_null = (TextView) view.findViewById(R.id.tv_null);
        xlist =(XListView)view.findViewById(R.id.xlist_kanwu);
        xlist.setPullLoadEnable(true);
        xlist.setPullRefreshEnable(true);
        listEntity = new ArrayList<>();
        // The first page is requested during initView, before addOnClick hooks up the refresh and
        // load-more listener.
        getData();
    }
    //获取信息
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("type",type);
        // The count of items loaded so far is sent, not a page index. After two full loads, 8 goes
        // here, and after a refresh, 0.
        params.put("page",listEntity.size());
        params.put("num",4);
        // The list is passed to the response handler, which lets the base handler work with the
        // XListView.
        HH.init(Address.GETKANWU,params).call(new EntityHttpResponseHandler(getActivity(),true,xlist){

            @Override
            public void callBack(String responseBody) {
                KanwuEntity kanwuEntity = JSON.parseObject(responseBody, KanwuEntity.class);
                if (kanwuEntity.isSuccess()){
                    if (kanwuEntity.getEntity()!=null&&kanwuEntity.getEntity().size()>0){
                        // Results are appended. A successful but empty reply adds nothing, so
                        // load-more at the end leaves the list as it is.
                        listEntity.addAll(kanwuEntity.getEntity());
                        if (adapter==null){
                            adapter = new KanwuAdapter(getActivity(),listEntity);
                            xlist.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // The empty-state text is updated after every reply, including unsuccessful ones,
                // based only on what is already in the list.
                if (listEntity==null||listEntity.size()==0){
                    tv_null.setVisibility(View.VISIBLE);
                }else{
                    tv_null.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();
    }
    @Override
    public void addOnClick() {
        xlist.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the request goes out, so the next
        // request sends page 0 and the old rows are not shown meanwhile.
        listEntity.clear();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }
}
