/*
 * Shows a paged list of goods of type qgfacetoface, five per page, optionally filtered by a school
 * the user picks in SelectShoolActivity. The first load runs once the fragment is both created and
 * visible. Pull-to-refresh, load-more and a new school choice all call getData, which appends the
 * server results to liveList and refreshes HightAdapter. Load-more advances page before the
 * request and rolls it back on failure. Each row's pay button sends a logged-in user to
 * PayActivity with that row's goods id.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.entity.EntityGoods;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SelectShoolActivity;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

public class AllOfCoutureFragment extends BasePagerFragment implements OnClickListener,XListView.IXListViewListener{
    private View mRootView;
    /**
     * isInited is set once the view exists, and isLoaded is set after the first fetch, so Load
     * fetches at most once.
     */
    private boolean isInited,isLoaded;
    private TextView select_city;
    private XListView all_listView;
    private Intent intent;
    private HightAdapter adapter;
    private List<EntityGoods> liveList;
    /**
     * A single holder field is shared by every row; getView overwrites it on each call before
     * using it.
     */
    private HolderView holderView=null;
    private String major,shool;
    /**
     * A value of 0 means no school filter, because getData omits optionClassify when it is 0.
     */
    private int shoolId=0;
    private int page=1;
    private String zhuanye="全部";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached, so recreating the view reuses it and does not trigger
        // another first load.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_all_of_couture, container, false);
            initView();

            isInited = true;
            Load();
        }
        return mRootView;
    }

    @Override
    protected void Load() {
        // isVisible comes from BasePagerFragment. Both flags must be true and no load may have run
        // yet; otherwise this returns without fetching.
        if (!isInited || !isVisible || isLoaded) {
            return;
        }
        getData(shoolId,5,page,"qgfacetoface");
        isLoaded = true;
    }

    private void initView() {
        intent=new Intent();
        liveList=new ArrayList<>();
        all_listView=(XListView)mRootView.findViewById(R.id.all_listView);
        select_city=(TextView)mRootView.findViewById(R.id.select_city);
        select_city.setOnClickListener(this);
        all_listView.setXListViewListener(this);
        all_listView.setPullLoadEnable(true);
    }

    /**
     * optionClassify is sent only when it is nonzero. num is the page size and page is 1-based.
     */
    private void getData(int optionClassify,int num,int page,String type){
        RequestParams rp=new RequestParams();
        if(optionClassify!=0){
            rp.put("optionClassify",optionClassify);
        }
        rp.put("num",num);
        rp.put("page",page);
        rp.put("type",type);
        HH.init(Address.SHOPLISTFORAPP,rp).call(new EntityHttpResponseHandler(getActivity(), true, all_listView) {
            @Override
            public void callBack(String message) {
                GoodsEntity entity= JSON.parseObject(message, GoodsEntity.class);
                // Results are only appended, so callers that start over must clear liveList first,
                // as onRefresh and onActivityResult do.
                if (entity.isSuccess()) {
                    List<EntityGoods> goodList = entity.getEntity().getList();
                    if (goodList != null) {
                        if (goodList.size() > 0) {
                            for (int i = 0; i < goodList.size(); i++) {
                                EntityGoods eg = goodList.get(i);
                                liveList.add(eg);
                            }
                        }
                    }
                    // The adapter is created and attached on the first successful response; later
                    // responses only notify it.
                    if (null==adapter){
                        adapter=new HightAdapter();
                        all_listView.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                } else if (page > 1 && AllOfCoutureFragment.this.page == page) {
                    AllOfCoutureFragment.this.page--;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (page > 1 && AllOfCoutureFragment.this.page == page) {
                    AllOfCoutureFragment.this.page--;
                }
            }
        }).post();
    }

    @Override
    public void onRefresh() {
        if(liveList!=null){
            liveList.clear();
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
        page=1;
        all_listView.setPullLoadEnable(true);
        getData(shoolId,5,page,"qgfacetoface");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failed request rolls it back.
        page += 1;
        getData(shoolId,5,page,"qgfacetoface");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_city:      //切换地区
                // Request code 2 is the one onActivityResult checks for the school choice.
                intent.setClass(getActivity(), SelectShoolActivity.class);
                startActivityForResult(intent,2);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 2:
                // If no result intent comes back, data.getStringExtra throws before any state
                // changes, and the catch leaves the filter and list as they were.
                try {
                    shool=data.getStringExtra("shoolName");
                    shoolId=data.getIntExtra("shoolId",0);
                    select_city.setText(shool);
                    // Clears old results and resets to page 1 so that only the chosen school's
                    // goods are shown.
                    liveList.clear();
                    page=1;
                    all_listView.setPullLoadEnable(true);
                    getData(shoolId,5,page,"qgfacetoface");
                } catch (Exception e) {

                }
                break;

        }
    }

    /**
     * Reads liveList directly, so the row count follows whatever getData and the reset paths put
     * in the list.
     */
    class HightAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return liveList.size();
        }

        @Override
        public Object getItem(int position) {
            return liveList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The holder pattern: child views are looked up once per inflated row and reused
            // through the view tag.
            if(convertView==null){
                holderView=new HolderView();
                convertView= LayoutInflater.from(getActivity()).inflate(R.layout.item_hight_list,parent,false);
                holderView.class_name=(TextView)convertView.findViewById(R.id.class_name);
                holderView.class_special=(TextView)convertView.findViewById(R.id.class_special);
                holderView.open_time=(TextView)convertView.findViewById(R.id.open_time);
                holderView.class_hour=(TextView)convertView.findViewById(R.id.class_hour);
                holderView.pass_investment=(TextView)convertView.findViewById(R.id.pass_investment);
                holderView.pay_now=(Button)convertView.findViewById(R.id.pay_now);
                convertView.setTag(holderView);
            }else{
                holderView=(HolderView)convertView.getTag();
            }
            holderView.class_name.setText(liveList.get(position).getName());
            holderView.class_special.setText(liveList.get(position).getDesc());
            holderView.open_time.setText(liveList.get(position).getStime());
            holderView.class_hour.setText(liveList.get(position).getContinue_time());
            holderView.pass_investment.setText("过关投资："+liveList.get(position).getPrice()+"元");
            // The listener is set again on each bind, so a recycled row's button uses its current
            // position.
            holderView.pay_now.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pay screen opens only when this call returns true.
                    boolean islogin = LoginUtils.showLoginDialog(getActivity());
                    if(islogin){
                        Intent i=new Intent();
                        i.setClass(getActivity(), PayActivity.class);
                        i.putExtra("goodsid",liveList.get(position).getId());
                        i.putExtra("goodsType",2);
                        startActivity(i);
                    }
                }
            });
            return convertView;
        }
    }

    class HolderView{
        TextView class_name;
        TextView class_special;
        TextView open_time;
        TextView class_hour;
        TextView pass_investment;
        Button pay_now;

    }
}
