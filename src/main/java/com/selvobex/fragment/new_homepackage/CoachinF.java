/*
 * Shows a pull-to-refresh list of lecture entries and opens HighLecturA with the id of the tapped
 * entry. Every onResume and every pull-to-refresh goes through crash, which empties highlist,
 * notifies the current adapter and then requests the list again. The response callback appends
 * entities into that same list and toggles between the list and the "no commodity" text. Load-more
 * does no paging and only ends the load-more state.
 */
package com.selvobex.fragment.new_homepackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvobex.adapter.F2Adapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.HighListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.HighLecturA;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CoachinF extends BaseFragment implements XListView.IXListViewListener {
    private View view;
    private XListView xlv;
    /**
     * Backing list shared with F2Adapter; crash clears it and getData appends to it.
     */
    private List<HighListE.EntityBean> highlist;
    private TextView no_commodity;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.coachinf, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        crash();
    }

    @Override
    public void initView() {
        highlist = new ArrayList<>();

        no_commodity = (TextView) view.findViewById(R.id.no_commodity);//暂无商品
        xlv = (XListView) view.findViewById(R.id.coahinf_xlv);
        xlv.setOnItemClickListener(this);
        xlv.setXListViewListener(this);
        xlv.setPullLoadEnable(true);
        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override//精彩回顾/跳转
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(getActivity(),HighLecturA.class);
                    // Position 0 is the XListView header, so the entry index is position minus
                    // one; for example, tapping position 3 opens highlist entry 2.
                    intent.putExtra("id",highlist.get(position-1).getId());
                    startActivity(intent);
            }
        });
    }

    @Override
    public void addOnClick() {
    }

    /**
     * The handler receives xlv as an argument along with the context.
     */
    private void getData() {//高端讲坛列表
        RequestParams params = new RequestParams();
        HH.init(Address.HIGHLIST,params)
                .call(new EntityHttpResponseHandler(getContext(),true,xlv){
                    // Belongs to this handler instance, and each getData call creates a new one,
                    // so the null branch builds and sets a fresh adapter on the first response.
                    private F2Adapter f2Adapter;
                    @Override
                    public void callBack(String json) {
                        HighListE parseObject = JSONObject.parseObject(json, HighListE.class);
                        if (parseObject.isSuccess()){
                            List<HighListE.EntityBean> entity = parseObject.getEntity();
                            // Appends without clearing; crash has already emptied the list before
                            // the request was sent.
                            for (int i = 0; i < entity.size(); i++) {
                                highlist.add(entity.get(i));
                            }
                            // A successful but empty response shows the "no commodity" text
                            // instead of the list.
                            if (highlist.size()==0){//精彩回顾展示
                                no_commodity.setVisibility(View.VISIBLE); // 无商品
                                xlv.setVisibility(View.GONE);
                            }else {
                                no_commodity.setVisibility(View.GONE);
                                xlv.setVisibility(View.VISIBLE);
                            }
                            if (f2Adapter == null) {
                                //设置适配器
                                f2Adapter = new F2Adapter(getActivity(), highlist);
                                xlv.setAdapter(f2Adapter);
                            } else {
                                f2Adapter.notifyDataSetChanged();
                            }
                        }else {
                            // A failed response also hides the list, whatever entries it held
                            // before.
                            no_commodity.setVisibility(View.VISIBLE); // 无商品
                            xlv.setVisibility(View.GONE);
                        }
                    }
                }).post();
    }

    private void crash() {
        if (highlist != null) {
            highlist.clear();
            ListAdapter adapter = xlv.getAdapter();
            // XListView wraps the adapter with its header and footer, so the wrapper is removed to
            // reach the BaseAdapter and notify it.
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
        // The request is sent even on the first resume, when highlist was already created empty in
        // initView.
        getData();
    }

    @Override
    public void onRefresh() {// 刷新
        crash();
    }
    @Override
    public void onLoadMore() {
        // No more pages are requested; this only ends the load-more indicator.
        xlv.stopLoadMore();
    }
}
