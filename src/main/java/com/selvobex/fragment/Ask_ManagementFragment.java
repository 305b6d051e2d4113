/*
 * Shows one of three question-management lists, chosen by the "position" argument, and reloads it
 * on pull-to-refresh. initView picks the endpoint and connects the RecyclerView to the shared
 * mList through the adapter. It then sends the first request. initHttp clears mList and posts the
 * profession and user ids. On a successful reply with rows, it fills mList and swaps the empty
 * placeholder for the list. Taps come back from the adapter through Ask_managementClick, which
 * reads the tapped row from the same mList to open its detail screen.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.Ask_managementAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.QuestionManageEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.CourseNewest_ManagementActivity;
import com.selvobex.jinyingjie.CourseNewest_ParticularsActivity;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class Ask_ManagementFragment extends BaseFragment implements Ask_managementAdapter.Ask_managementListener {


    private View view;
    private LinearLayout ask_management_iv;
    private RecyclerView ask_management_rv;
    private SmartRefreshLayout ask_management_smart;
    /**
     * Set only when the host is CourseNewest_ManagementActivity; any other host leaves it null.
     */
    private CourseNewest_ManagementActivity activity;
    private Ask_managementAdapter ask_managementAdapter;
    /**
     * Endpoint chosen in initView; it stays empty when the fragment has no arguments.
     */
    private String url="";
    /**
     * Tab index from the arguments; the adapter receives the same index.
     */
    private int position;


    /**
     * Backing list shared with the adapter by reference, so each change here needs a
     * notifyDataSetChanged call before it shows on screen.
     */
    private List<QuestionManageEntity.EntityBean> mList =new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CourseNewest_ManagementActivity){
            activity = (CourseNewest_ManagementActivity) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ask_management, container,false);
        return view;
    }

    @Override
    public void initView() {

        Bundle arguments = getArguments();

        if (arguments != null) {
            // Maps the index to an endpoint: 0 gives the ask list, 1 the answer list, and any
            // other value, such as 2 or -1, falls to the want-to-ask list.
            position = arguments.getInt("position",0);
            if (position==0){
                url=Address.ASKAQUESTIONMANAGE;
            }else if (position==1){
                url=Address.ANSWERMANAGE;
            }else {
                url=Address.WANTTOASKMANAGE;
            }
        }

        ask_management_smart = view.findViewById(R.id.ask_management_smart);
        ask_management_rv =  view.findViewById(R.id.ask_management_rv);
        ask_management_iv =  view.findViewById(R.id.ask_management_iv);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ask_management_rv.setLayoutManager(layoutManager);
        // The adapter holds mList itself, so the clear and addAll in initHttp reach it without
        // building a new adapter.
        ask_managementAdapter = new Ask_managementAdapter(getActivity(), mList,position);
        ask_management_rv.setAdapter(ask_managementAdapter);
        ask_managementAdapter.setAsk_managementListener(this);
        // The first request goes out before the refresh listener is set; both only touch views
        // already found above.
        initHttp();
        initRecycleView();
    }


    //初始化RecycleView
    private void initRecycleView() {
        // Only pull-to-refresh is used; onLoadMore stays empty because load-more is off and each
        // request fetches the whole list.
        ask_management_smart.setEnableLoadMore(false);
        ask_management_smart.setDisableContentWhenRefresh(true);
        ask_management_smart.setDisableContentWhenLoading(true);

        ask_management_smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initHttp();
                // Closes the refresh indicator as soon as the request is sent, not when its
                // response comes back.
                ask_management_smart.finishRefresh();
            }
        });
    }




    /**
     * Posts profession_id and userid from SPManager to the endpoint picked in initView; called
     * once from initView and again on each refresh.
     */
    private void initHttp() {

        // Clearing before the request means a refresh replaces the rows instead of appending them;
        // the list is emptied and the adapter told even if the request then fails, so the old rows
        // leave the screen at once.
        if(mList!=null&&mList.size()>0){
            mList.clear();
            ask_managementAdapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams();
        params.put("profession_id" ,SPManager.getProfessionId(getContext()));
        params.put("userid" ,SPManager.getUserId(getContext()));

        HH.init(url,params).call(new EntityHttpResponseHandler(){

            @Override
            public void callBack(String response) {



                QuestionManageEntity questionManageEntity =
                        JSON.parseObject(response, QuestionManageEntity.class);
                // A null parse or a reply not marked success leaves mList empty and both views'
                // visibility as it was.
                if (questionManageEntity!=null&&questionManageEntity.isSuccess()){
                    if (questionManageEntity.getEntity()!=null&&questionManageEntity.getEntity().size()>0){
                        ask_management_rv.setVisibility(View.VISIBLE);
                        ask_management_iv.setVisibility(View.GONE);
                        mList.addAll(questionManageEntity.getEntity());
                        ask_managementAdapter.notifyDataSetChanged();
                    }else {
                        ask_management_rv.setVisibility(View.GONE);
                        ask_management_iv.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
            }
        }).post();

    }



    @Override
    public void addOnClick() {

    }

    @Override
    public void Ask_managementClick(int position) {


        Intent intent = new Intent(getActivity(), CourseNewest_ParticularsActivity.class);
        intent.putExtra("community_id", mList.get(position).getId());
        startActivity(intent);


    }
}
