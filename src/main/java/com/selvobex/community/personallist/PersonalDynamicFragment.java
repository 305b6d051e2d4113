/*
 * Shows the current user's own posts as a paged list with pull-to-refresh and load-more, and lets
 * the user like or unlike a post or open its detail screen. initView finds the views, sets up the
 * list and refresh layout, and loads page one. Each refresh or load-more changes the shared page
 * counter and calls initData again, and the response handler reads that counter to decide whether
 * the items go to the adapter's refreshData or loadMore. A like tap sends the post's current like
 * flag, and only on success flips the flag and count held in the item before telling the adapter.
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
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.community.adapter.PersonalDynamicAdapter;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.OtherCommunityHomePageBean;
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

/**
 * 个人中心 动态
 */
public class PersonalDynamicFragment extends BaseFragment {

    /**
     * Root view inflated in getLayoutView; initView reads every child view from it, so inflation
     * must happen first.
     */
    private View view;
    private LinearLayout linearLayout_personalDynamic;//没有数据
    private TextView textView_personalDynamic;//没有数据
    private RecyclerView recyclerView_personalDynamic;

    private PersonalDynamicAdapter personalDynamicAdapter;
    private SmartRefreshLayout smartRefreshLayout_personalDynamic;
    /**
     * Page to request next, starting at 1; the refresh and load-more callbacks change it, and the
     * response handlers read it to tell a first page from a later one.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and the last-page threshold: any page with fewer items than
     * this turns load-more off.
     */
    private int num = 10;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_personal_dynamic, container, false);
        return view;
    }

    @Override
    public void initView() {
        smartRefreshLayout_personalDynamic = view.findViewById(R.id.smartRefreshLayout_personalDynamic);
        recyclerView_personalDynamic = view.findViewById(R.id.recyclerView_personalDynamic);
        textView_personalDynamic = view.findViewById(R.id.textView_personalDynamic);
        linearLayout_personalDynamic = view.findViewById(R.id.linearLayout_personalDynamic);
        textView_personalDynamic.setText("您暂时没有动态哦~");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_personalDynamic.setLayoutManager(linearLayoutManager);
        // The adapter starts with no list; rows arrive later through refreshData or loadMore from
        // the response handler.
        personalDynamicAdapter = new PersonalDynamicAdapter(getActivity(), R.layout.item_recommended_hot_post, null);
        recyclerView_personalDynamic.setAdapter(personalDynamicAdapter);

        smartRefreshLayout_personalDynamic.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        smartRefreshLayout_personalDynamic.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout_personalDynamic.setDisableContentWhenLoading(true);//设置load的时候可不可以操作
        smartRefreshLayout_personalDynamic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request and is rolled back on failure, so a
                // failed load-more makes the next attempt ask for the same page again.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 and turning load-more on again undoes an earlier short page
                // that switched it off, so a refresh can page through from the start.
                page = 1;
                smartRefreshLayout_personalDynamic.setEnableLoadMore(true);
                initData();
            }
        });

        initData();
    }

    /**
     * Posts the list request for the current page; list_user and profession_id come from
     * SPManager, and the type value 6 is sent as is.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("list_user", SPManager.getUserId(getActivity()));
        params.put("profession_id", SPManager.getProfessionId(getActivity()));
        params.put("type", 6);
        params.put("page", page);
        params.put("num", num);
        HH.init(Address.CADET_PERSONAL_CENTER_DYNAMIC, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String responseString) {
                // The spinner matching this request is finished before parsing, so it stops even
                // when the body parses to null or reports no success.
                if (page == 1) {
                    smartRefreshLayout_personalDynamic.finishRefresh();
                } else {
                    smartRefreshLayout_personalDynamic.finishLoadMore();
                }
                OtherCommunityHomePageBean otherCommunityHomePageBean = JSON.parseObject(responseString, OtherCommunityHomePageBean.class);
                if (otherCommunityHomePageBean != null && otherCommunityHomePageBean.isSuccess()) {
                    if (page == 1) {
                        // Only an empty first page swaps in the no-data message and hides the
                        // refresh layout; an empty later page just goes down the loadMore branch.
                        if (otherCommunityHomePageBean.getEntity().getList().size() == 0) {
                            linearLayout_personalDynamic.setVisibility(View.VISIBLE);
                            smartRefreshLayout_personalDynamic.setVisibility(View.GONE);
                        } else {
                            linearLayout_personalDynamic.setVisibility(View.GONE);
                            smartRefreshLayout_personalDynamic.setVisibility(View.VISIBLE);

                            // Example: with num 10, a first page of 7 items disables load-more; a
                            // page of exactly 10 leaves it on, so the next load-more may come back
                            // empty and only then disables it.
                            if(otherCommunityHomePageBean.getEntity().getList().size()<num){
                                smartRefreshLayout_personalDynamic.setEnableLoadMore(false);//禁用上拉加载事件
                            }

                            personalDynamicAdapter.refreshData(otherCommunityHomePageBean.getEntity().getList());
                        }
                    } else {
                        // Same last-page check for later pages; the items still go to loadMore
                        // even when the list is short or empty.
                        if(otherCommunityHomePageBean.getEntity().getList().size()<num){
                            smartRefreshLayout_personalDynamic.setEnableLoadMore(false);//禁用上拉加载事件
                        }

                        personalDynamicAdapter.loadMore(otherCommunityHomePageBean.getEntity().getList());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On failure the matching spinner is still finished, and a failed load-more steps
                // the page counter back, so the next load-more asks for the same page again.
                if (page == 1) {
                    smartRefreshLayout_personalDynamic.finishRefresh();
                } else {
                    smartRefreshLayout_personalDynamic.finishLoadMore();
                    page--;
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // The adapter is created in initView, so this must run after it; item taps do nothing,
        // image taps like, and button taps open the detail screen.
        personalDynamicAdapter.setImgOrBtnOnClickListener(new BaseAdapter.ImgOrBtnOnClickListener<OtherCommunityHomePageBean.EntityBean.ListBean>() {
            @Override
            public void itemOnClickListener(OtherCommunityHomePageBean.EntityBean.ListBean listBean, int position) {
            }

            @Override
            public void imgOnClickListener(OtherCommunityHomePageBean.EntityBean.ListBean listBean, int position) {
                //点赞
                giveLike(listBean, position);
            }

            @Override
            public void btnOnClickListener(OtherCommunityHomePageBean.EntityBean.ListBean listBean, int position) {
                //去评论详情
                Intent intent = new Intent(getContext(), RecommendedDetailActivity.class);
                // The detail screen receives the post id under the community_id key.
                intent.putExtra("community_id", listBean.getId());
                startActivity(intent);
            }
        });
    }

    private void giveLike(OtherCommunityHomePageBean.EntityBean.ListBean listBean, int position) {
        // The like request is sent only when this call returns true; otherwise nothing changes.
        if (LoginUtils.showLoginDialogToLogin(getActivity(), "评论详情")) {
            RequestParams params = new RequestParams();
            params.put("type", 1);
            params.put("user_id", SPManager.getUserId(getActivity()));
            // operation carries the item's current like flag, so the server gets the state from
            // before the tap.
            params.put("operation", listBean.getIs_like());
            params.put("community_id", listBean.getId());
            HH.init(Address.GETCADETCOMMUNITYISLIST, params).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String responseString) {
                    LikeBean likeBean = JSON.parseObject(responseString, LikeBean.class);
                    if (likeBean.isSuccess()) {
                        // Only after a success is the local state flipped: "0" becomes "1" with
                        // the count plus one, and any other flag becomes "0" with the count minus
                        // one. A count of "41" becomes "42", while a count containing "k", such as
                        // "1.2k", is left as it was, since Long.parseLong would not accept it.
                        if (Integer.parseInt(listBean.getIs_like()) == 0) {
                            listBean.setIs_like("1");
                            if (!listBean.getLike_num().contains("k")) {
                                listBean.setLike_num(((Long.parseLong(listBean.getLike_num())) + 1) + "");
                            }
                        } else {
                            listBean.setIs_like("0");
                            if (!listBean.getLike_num().contains("k")) {
                                listBean.setLike_num(((Long.parseLong(listBean.getLike_num())) - 1) + "");
                            }
                        }
                        // The changed item and its row position are handed to the adapter.
                        personalDynamicAdapter.giveLikeSuccess(listBean, position);

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A failed like leaves the item's flag and count untouched.
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();
        }
    }
}
