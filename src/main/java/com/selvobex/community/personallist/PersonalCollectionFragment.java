/*
 * Shows the user's collected posts in a paged pull-to-refresh list and lets the user like or
 * unlike an entry or open its detail screen. initView sets up the list and the refresh layout,
 * then makes the first initData call. initData sends the shared page and num fields and, depending
 * on whether page is 1, either replaces the adapter rows and switches the empty-state view or
 * appends rows. addOnClick uses the adapter created in initView, so initView must have run first.
 * collectionGiveLike changes a row in place only after the server reports success, and opening a
 * detail screen also posts a separate request through initDatas.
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
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.community.adapter.PersonalDynamicCollectionAdapter;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.PersonalDynamicCollectionBean;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LoginUtils;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

public class PersonalCollectionFragment extends BaseFragment {

    /**
     * Root view inflated in getLayoutView; initView finds every child view from it, so
     * getLayoutView must run before initView.
     */
    private View view;
    private SmartRefreshLayout smartRefreshLayout_personalDynamic;
    private RecyclerView recyclerView_personalDynamic;
    private PersonalDynamicCollectionAdapter personalDynamicCollectionAdapter;
    private LinearLayout linearLayout_personalDynamic;
    private TextView textView_personalDynamic;


    /**
     * One-based page number shared by the refresh and load-more paths. The response callbacks read
     * it again to tell a first page from an appended one.
     */
    private int page=1;
    /**
     * Page size sent to the server. The short-page checks in initData compare against a literal 10
     * rather than this field, so the two must change together.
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

        // This layout is the same one PersonalCommentFragment inflates, so the empty-state message
        // is set here to suit this list.
        textView_personalDynamic.setText("暂时没有人收藏哦~");

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_personalDynamic.setLayoutManager(layoutManager);

        // The adapter starts with no data; rows arrive later through refreshData or loadMore once
        // initData gets a reply.
        personalDynamicCollectionAdapter=new PersonalDynamicCollectionAdapter(getActivity(),R.layout.item_recommended_hot_post,null);
        recyclerView_personalDynamic.setAdapter(personalDynamicCollectionAdapter);


        smartRefreshLayout_personalDynamic.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        smartRefreshLayout_personalDynamic.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout_personalDynamic.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        smartRefreshLayout_personalDynamic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            /**
             *  下拉刷新
             */
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1 and turns load-more back on, because an earlier
                // short page may have switched it off.
                page=1;
                smartRefreshLayout_personalDynamic.setEnableLoadMore(true);
                initData();
            }


            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is made, and a failed load-more steps it
                // back, so the next load-more asks for the same page again.
                page++;
                initData();
            }
        });

        // The first load runs at once with page still at 1.
        initData();
    }

    /**
     * Requests one page for the current user and profession. The same method serves the initial
     * load, refresh and load-more, and the callbacks branch on page to tell them apart.
     */
    private void initData() {
        RequestParams params=new RequestParams();
        params.put("user_id", SPManager.getUserId(getActivity()));
        params.put("profession_id",SPManager.getProfessionId(getActivity()));

        params.put("page",page);
        params.put("num",num);
        HH.init(Address.CADET_PERSONAL_CENTER_GIVE_LIKE,params)
                .call(new EntityHttpResponseHandler(getActivity(),true) {
                    @Override
                    public void callBack(String json) {
                        // The matching indicator is closed before parsing, so it stops even when
                        // the reply is not a success.
                        if (page==1){
                            smartRefreshLayout_personalDynamic.finishRefresh();
                        }else{
                            smartRefreshLayout_personalDynamic.finishLoadMore();
                        }

                        PersonalDynamicCollectionBean bean = JSON.parseObject(json, PersonalDynamicCollectionBean.class);
                        if (bean!=null&&bean.isSuccess()){
                            if (page==1){
                                // An empty first page hides the refresh layout and shows the
                                // empty-state view. The adapter keeps whatever rows it held
                                // before.
                                if (bean.getEntity().getList().size()==0){
                                    linearLayout_personalDynamic.setVisibility(View.VISIBLE);
                                    smartRefreshLayout_personalDynamic.setVisibility(View.GONE);
                                }else{
                                    linearLayout_personalDynamic.setVisibility(View.GONE);
                                    smartRefreshLayout_personalDynamic.setVisibility(View.VISIBLE);


                                    // A page shorter than 10 means there is nothing more to fetch,
                                    // so load-more stays off until the next pull-to-refresh. For
                                    // example, 7 entries on page 1 disable it, while exactly 10
                                    // leave it on.
                                    if (bean.getEntity().getList().size()<10){
                                        smartRefreshLayout_personalDynamic.setEnableLoadMore(false);
                                    }
                                    personalDynamicCollectionAdapter.refreshData(bean.getEntity().getList());
                                }
                            }else{
                                // The same end-of-data test applies to appended pages. An empty
                                // later page disables load-more and adds no rows.
                                if (bean.getEntity().getList().size()<10){
                                    smartRefreshLayout_personalDynamic.setEnableLoadMore(false);
                                }
                                personalDynamicCollectionAdapter.loadMore(bean.getEntity().getList());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, Header[] header, String result, Throwable e) {
                        super.onFailure(code, header, result, e);
                        // On failure the existing rows are left as they are; only the running
                        // indicator is closed.
                        if (page==1){
                            smartRefreshLayout_personalDynamic.finishRefresh();
                        }else{
                            page--;
                            smartRefreshLayout_personalDynamic.finishLoadMore();
                        }

                    }
                }).post();
    }

    @Override
    public void addOnClick() {
        // Registers the row callbacks on the adapter built in initView.
        personalDynamicCollectionAdapter.setPersonalDynamicCollectionClick(new PersonalDynamicCollectionAdapter.PersonalDynamicCollectionClick() {
            @Override
            public void giveLike(PersonalDynamicCollectionBean.EntityBean.ListBean listBean, int position) {
                collectionGiveLike(listBean,position);
            }

            @Override
            public void toComment(PersonalDynamicCollectionBean.EntityBean.ListBean listBean, int position) {
                Intent intent=new Intent(getContext(), RecommendedDetailActivity.class);
                intent.putExtra("community_id",listBean.getId());
                // Sends a separate request before the detail screen opens. Its result does not
                // affect the navigation.
                initDatas();
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the user id to the TASKEXEC address. The parsed reply is only checked for success and
     * the result is discarded, so nothing on screen changes.
     */
    private void initDatas(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(getContext()));
        HH.init(Address.TASKEXEC + "&task_id=12", requestParams).call(new EntityHttpResponseHandler(getContext(), true) {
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

    /**
     * 点赞或取消点赞，成功后更新列表中的点赞状态和数量
     */
    private void collectionGiveLike(PersonalDynamicCollectionBean.EntityBean.ListBean listBean, int position) {
        //判断登录
        if (LoginUtils.showLoginDialogToLogin(getActivity(), "评论详情")) {
            // The request runs only when LoginUtils.showLoginDialogToLogin returns true. The
            // current is_like value is sent as the operation, so the server receives the state
            // from before the toggle.
            RequestParams requestParams = new RequestParams();
            requestParams.put("type", 1);
            requestParams.put("user_id", SPManager.getUserId(getActivity()));
            requestParams.put("operation", listBean.getIs_like());
            requestParams.put("community_id", listBean.getId());
            HH.init(Address.GETCADETCOMMUNITYISLIST, requestParams).call(new EntityHttpResponseHandler(getContext(), true) {
                @Override
                public void callBack(String json) {
                    LikeBean likeBean = JSON.parseObject(json, LikeBean.class);
                    if (likeBean.isSuccess()) {

                        // After a confirmed success the row flips locally instead of reloading.
                        // is_like "0" becomes "1" and the count rises by one; any other value
                        // becomes "0" and the count falls by one. For example, a count of "41"
                        // becomes "42" on a like.
                        if (Integer.parseInt(listBean.getIs_like())==0){
                            listBean.setIs_like("1");
                            // A count containing "k" would not parse with Long.parseLong, so it is
                            // left unchanged and only the flag flips.
                            if (!listBean.getLike_num().contains("k")){
                                listBean.setLike_num((Long.parseLong(listBean.getLike_num())+1)+"");
                            }
                        }else{
                            listBean.setIs_like("0");
                            if (!listBean.getLike_num().contains("k")){
                                listBean.setLike_num((Long.parseLong(listBean.getLike_num())-1)+"");
                            }
                        }
                        // Passes the changed bean and its list position back to the adapter.
                        personalDynamicCollectionAdapter.giveLikeSuccess(listBean,position);
                    }
                }

                @Override
                public void onFailure(int code, Header[] header, String result, Throwable e) {
                    super.onFailure(code, header, result, e);
                }
            }).post();
        }
    }
}
