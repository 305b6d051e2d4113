/*
 * Lists the products of a live room and keeps them current by sending the list request again every
 * five seconds. initView reads name, liveId and ids from the arguments and binds the list to the
 * adapter. It makes one request at once and schedules the first repeat. The runnable reschedules
 * itself until onDestroy removes it, and each successful reply replaces the whole list. A tap on a
 * row opens a detail screen chosen by the product's flash type, carrying liveId as the section the
 * visitor came from.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.LiveShop_adapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.RoomProductBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.DetailsActivity;
import com.selvobex.jinyingjie.FenXiaoDetailsA;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

//直播商品json解析逻辑

public class CcLivePlayShopPingFragment extends BaseFragment {
    /**
     * Created in initView and shared with the adapter, so its contents are replaced in place
     * rather than the list being reassigned.
     */
    List<RoomProductBean.EntityBean.DataBean> list;
    private RecyclerView liveShopLv;
    private LiveShop_adapter adapter;
    private View view;
    /**
     * ids is sent as live_id, while liveId is sent as section_id and passed on to detail screens
     * as from_section_id.
     */
    private String ids,liveId;
    private String name;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.cc_live_shop,container,false);
        return view;
    }

    @Override
    public void initView() {
        // Expects arguments carrying the keys name, liveId and ids.
        name = getArguments().getString("name");
        liveId = getArguments().getString("liveId");
        ids = getArguments().getString("ids");
        list=new ArrayList<>();
        liveShopLv = (RecyclerView) view.findViewById(R.id.live_shop_lv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        liveShopLv.setLayoutManager(layoutManager);
        adapter = new LiveShop_adapter(list, getContext());
        // With nested scrolling off, scroll gestures are handled by an enclosing scrolling parent
        // rather than shared with it.
        liveShopLv.setNestedScrollingEnabled(false);

        liveShopLv.setAdapter(adapter);
        initData(name);
        // First repeat after 5 000 ms; the request just above covers the initial load.
        handler.postDelayed(runnable, 5 * 1000);

    }

    @Override
    public void addOnClick() {
        adapter.onClick(new LiveShop_adapter.ItemClick() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // The type string picks the screen. 1 opens a detail screen with title, image and
                // type "2", and 2 and 3 open goods and study-bag details. 4 also adds
                // profession_id, 5 and 6 share one screen, and any other number starts nothing.
                switch (Integer.parseInt(list.get(position).getFlash_product_type())){
                    case 1:
                        intent.setClass(getContext(), JinYingJieDetailsA.class);
                        intent.putExtra("id",list.get(position).getFlash_product_id());
                        intent.putExtra("title",list.get(position).getFlash_product_name());
                        intent.putExtra("image",list.get(position).getImage());
                        intent.putExtra("is_live_shop",1);
                        intent.putExtra("from_section_id",liveId);
                        // For types 1 to 3, flash_state is added only when non-empty; types 4 to 6
                        // always add it.
                        if (!TextUtils.isEmpty(list.get(position).getFlash_state())) {
                            intent.putExtra("flash_state",list.get(position).getFlash_state());
                        }
                        intent.putExtra("type","2");
                        startActivity(intent);

                        break;
                    case 2:
                        intent.setClass(getContext(), GoodsDetailsActivity.class);
                        // Prefixing "" stores the id as a String extra, while types 1, 4, 5 and 6
                        // pass the getter's value as returned.
                        intent.putExtra("id",""+list.get(position).getFlash_product_id());
                        if (!TextUtils.isEmpty(list.get(position).getFlash_state())) {
                            intent.putExtra("flash_state",list.get(position).getFlash_state());
                        }
                        intent.putExtra("is_live_shop",1);
                        intent.putExtra("from_section_id",liveId);
                        startActivity(intent);

                        break;
                    case 3:
                        intent.setClass(getContext(), StudyBagDetailsActivity.class);
                        intent.putExtra("id",""+list.get(position).getFlash_product_id());
                        if (!TextUtils.isEmpty(list.get(position).getFlash_state())) {
                            intent.putExtra("flash_state",list.get(position).getFlash_state());
                        }
                        intent.putExtra("is_live_shop",1);
                        intent.putExtra("from_section_id",liveId);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(getContext(), FenXiaoDetailsA.class);
                        intent.putExtra("id",list.get(position).getFlash_product_id());
                        intent.putExtra("flash_state",list.get(position).getFlash_state());
                        intent.putExtra("is_live_shop",1);
                        intent.putExtra("from_section_id",liveId);
                        intent.putExtra("profession_id",list.get(position).getProfession_id());
                        startActivity(intent);
                        break;
                    case 5:
                    case 6:
                        intent.setClass(getContext(), DetailsActivity.class);
                        intent.putExtra("id",list.get(position).getFlash_product_id());
                        intent.putExtra("flash_state",list.get(position).getFlash_state());
                        intent.putExtra("is_live_shop",1);
                        intent.putExtra("from_section_id",liveId);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
    /**
     * Both are field initializers, so they exist before initView posts the runnable; the Handler
     * binds to the thread that constructs the fragment.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //每5秒刷新一次商品列表
            initData(name);
            // Rescheduling from inside run keeps the five-second cycle going; each cycle sends one
            // request whether or not the previous one has answered.
            handler.postDelayed(this, 5 * 1000);
        }
    };

    /**
     * class_name carries the name argument; the same three parameters go with every poll.
     */
    private void initData(String class_name){
        RequestParams params=new RequestParams();
        params.put("class_name",class_name);
        params.put("live_id",ids);
        params.put("section_id",liveId);

        HH.init(Address.GETLIVEROOMPRODUCT,params).call(new EntityHttpResponseHandler(){
            @Override
            public void callBack(String response) {
                RoomProductBean entityListString = JSON.parseObject(response, RoomProductBean.class);
                // Clearing before addAll makes each poll replace the list; a reply not marked
                // success leaves the previous products on screen.
                if (entityListString.isSuccess()){
                    list.clear();
                    list.addAll(entityListString.getEntity().getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
            }
        }).post();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable ends the cycle; otherwise it would keep posting requests
        // after the fragment is destroyed.
        handler.removeCallbacks(runnable);
    }
}
