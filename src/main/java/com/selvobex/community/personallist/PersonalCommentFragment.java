/*
 * Lists comments on the user's content in a paged pull-to-refresh list and opens the matching
 * detail screen when a row or its button is tapped. initView sets up the list and calls initData.
 * initData uses the shared page field both as a request parameter and to choose, in its callbacks,
 * between replacing and appending rows. A row whose type is 1 opens RecommendedDetailActivity with
 * its main id and fires the initDatas request. Any other type opens CommentDetailActivity with the
 * comment id.
 */
package com.selvobex.community.personallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.community.CommentDetailActivity;
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.community.adapter.CadetPersonalCenterCommentListAdapter;
import com.selvobex.entity.CadetPersonalCenterCommentBean;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

public class PersonalCommentFragment extends BaseFragment {

    /**
     * Root view inflated in getLayoutView, from which initView finds all child views.
     */
    private View view;
    private SmartRefreshLayout smartRefreshLayout_personalDynamic;
    private RecyclerView recyclerView_personalDynamic;
    private CadetPersonalCenterCommentListAdapter cadetPersonalCenterCommentListAdapter;
    private LinearLayout linearLayout_personalDynamic;
    private TextView textView_personalDynamic;


    /**
     * One-based page number used as the request parameter. The callbacks read it again to decide
     * between refreshing and appending.
     */
    private int page=1;
    /**
     * Page size sent to the server; the end-of-data checks use a literal 10, so keep the two
     * values in step.
     */
    private int num=10;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_personal_dynamic,container,false);
        return view;
    }

    @Override
    public void initView() {
        smartRefreshLayout_personalDynamic=view.findViewById(R.id.smartRefreshLayout_personalDynamic);
        recyclerView_personalDynamic=view.findViewById(R.id.recyclerView_personalDynamic);
        textView_personalDynamic=view.findViewById(R.id.textView_personalDynamic);
        linearLayout_personalDynamic=view.findViewById(R.id.linearLayout_personalDynamic);


        // This fragment shares its layout with the collection list, so the empty-state text is set
        // here.
        textView_personalDynamic.setText("暂时没有人给您评论哦~");

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_personalDynamic.setLayoutManager(layoutManager);

        // Created with no data; rows come only from initData replies.
        cadetPersonalCenterCommentListAdapter=new CadetPersonalCenterCommentListAdapter(getActivity(),R.layout.item_personal_dynamic_comment_list,null);
        recyclerView_personalDynamic.setAdapter(cadetPersonalCenterCommentListAdapter);


        smartRefreshLayout_personalDynamic.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        smartRefreshLayout_personalDynamic.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout_personalDynamic.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        smartRefreshLayout_personalDynamic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            /**
             *  下拉刷新
             */
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh goes back to page 1 and re-enables load-more in case a short
                // page had disabled it.
                page=1;
                smartRefreshLayout_personalDynamic.setEnableLoadMore(true);
                initData();
            }


            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request and rolled back on failure, so a
                // failed page is requested again by the next load-more.
                page++;
                initData();
            }
        });

        initData();
    }

    /**
     * Posts the page request for the comments list. The initial load, refresh and load-more all go
     * through here.
     */
    private void initData() {
        RequestParams params=new RequestParams();
        params.put("user_id", SPManager.getUserId(getActivity()));
        params.put("profession_id",SPManager.getProfessionId(getActivity()));
        params.put("page",page);
        params.put("num",num);
        HH.init(Address.CADET_PERSONAL_CENTER_COMMEND,params)
                .call(new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void callBack(String json) {
                        // Closes the refresh or load-more indicator before parsing, so it stops
                        // whatever the reply holds.
                        if (page==1){
                            smartRefreshLayout_personalDynamic.finishRefresh();
                        }else{
                            smartRefreshLayout_personalDynamic.finishLoadMore();
                        }
                        CadetPersonalCenterCommentBean bean = JSON.parseObject(json, CadetPersonalCenterCommentBean.class);
                        if (bean!=null&&bean.isSuccess()){
                            if (page==1){
                                // An empty first page swaps in the empty-state view and leaves the
                                // adapter's earlier rows untouched.
                                if (bean.getEntity().getList().size()==0){
                                    linearLayout_personalDynamic.setVisibility(View.VISIBLE);
                                    smartRefreshLayout_personalDynamic.setVisibility(View.GONE);
                                }else{
                                    linearLayout_personalDynamic.setVisibility(View.GONE);
                                    smartRefreshLayout_personalDynamic.setVisibility(View.VISIBLE);

                                    // Fewer than 10 rows marks the last page, so load-more is
                                    // disabled. For example, 4 rows on page 1 turn it off.
                                    if (bean.getEntity().getList().size()<10){
                                        smartRefreshLayout_personalDynamic.setEnableLoadMore(false);
                                    }
                                    cadetPersonalCenterCommentListAdapter.refreshData(bean.getEntity().getList());
                                }
                            }else{
                                // The same end-of-data test applies to appended pages.
                                if (bean.getEntity().getList().size()<10){
                                    smartRefreshLayout_personalDynamic.setEnableLoadMore(false);
                                }
                                cadetPersonalCenterCommentListAdapter.loadMore(bean.getEntity().getList());
                            }
                        }else if (page>1){
                            // An unsuccessful or unparsable reply on a later page also rolls page
                            // back, so the next load-more repeats that page. On page 1 there is
                            // nothing to roll back.
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(int code, Header[] header, String result, Throwable e) {
                        super.onFailure(code, header, result, e);
                        // Failure only closes the indicator and leaves the rows as they are.
                        if (page==1){
                            smartRefreshLayout_personalDynamic.finishRefresh();
                        }else{
                            smartRefreshLayout_personalDynamic.finishLoadMore();
                            page--;
                        }

                    }
                }).post();
    }

    @Override
    public void addOnClick() {

        // The button and whole-row callbacks route the same way; the image callback does nothing.
        cadetPersonalCenterCommentListAdapter.setImgOrBtnOnClickListener(new BaseAdapter.ImgOrBtnOnClickListener<CadetPersonalCenterCommentBean.EntityBean.ListBean>() {
            @Override
            public void btnOnClickListener(CadetPersonalCenterCommentBean.EntityBean.ListBean listBean, int position) {
                Intent intent ;
                // type goes through Integer.parseInt, so it must hold a numeric string. Type 1
                // leads to the post detail keyed by main_id, and any other value leads to the
                // comment detail under the extra name "commend_id".
                if (Integer.parseInt(listBean.getType())==1){
                    intent=new Intent(getActivity(), RecommendedDetailActivity.class);
                    intent.putExtra("community_id",listBean.getMain_id());
                    // The extra request is sent only on the post-detail branch.
                    initDatas();
                }else {
                    intent = new Intent(getActivity(), CommentDetailActivity.class);
                    intent.putExtra("commend_id",listBean.getComment_id());
                }
                startActivity(intent);
            }

            @Override
            public void imgOnClickListener(CadetPersonalCenterCommentBean.EntityBean.ListBean listBean, int position) {


            }

            @Override
            public void itemOnClickListener(CadetPersonalCenterCommentBean.EntityBean.ListBean listBean, int position) {
                Intent intent ;
                if (Integer.parseInt(listBean.getType())==1){
                    intent=new Intent(getActivity(), RecommendedDetailActivity.class);
                    intent.putExtra("community_id",listBean.getMain_id());
                    initDatas();
                }else {
                    intent = new Intent(getActivity(), CommentDetailActivity.class);
                    intent.putExtra("commend_id",listBean.getComment_id());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Same TASKEXEC request as in the collection list, here with the handler's boolean argument
     * set to false. The reply is only checked for success and nothing is updated.
     */
    private void initDatas(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(getContext()));
        HH.init(Address.TASKEXEC + "&task_id=12", requestParams).call(new EntityHttpResponseHandler(getContext(), false) {
            @Override
            public void callBack(String json) {
                TaskExecBean bean = JSON.parseObject(json, TaskExecBean.class);
                bean.isSuccess();
            }

            @Override
            public void onFailure(int code, Header[] header, String result, Throwable e) {
                super.onFailure(code, header, result, e);
            }
        }).post();
    }

}
