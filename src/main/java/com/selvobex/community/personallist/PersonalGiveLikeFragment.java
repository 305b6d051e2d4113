/*
 * Shows the current user's received-like records as a paged list: each request sends user id,
 * profession id, page and num to CADET_PERSONAL_CENTER_LIKE_LIST, and the reply either replaces or
 * extends the adapter's rows. The page field is shared state: the refresh and load-more listeners
 * change it before calling initData, and the response and failure callbacks read it afterwards to
 * decide which spinner to stop and whether to replace or append. addOnClick routes a tapped record
 * to a detail screen chosen by its like_type, and an item tap on type 6 also posts a task-exec
 * request.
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
import com.selvobex.community.adapter.CadetPersonalCenterLikeListAdapter;
import com.selvobex.entity.CadetPersonalCenterLikeListBean;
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

public class PersonalGiveLikeFragment extends BaseFragment {

    private TextView textView_personalDynamic;

    private LinearLayout linearLayout_personalDynamic;

    private RecyclerView recyclerView_personalDynamic;

    private CadetPersonalCenterLikeListAdapter cadetPersonalCenterLikeListAdapter;

    private SmartRefreshLayout smartRefreshLayout_personalDynamic;

    /**
     * Root view inflated in getLayoutView; initView finds every child through it, so inflation has
     * to happen before initView runs.
     */
    private View view;
    /**
     * One-based page index sent with each request; onLoadMore raises it before requesting,
     * onRefresh resets it to 1, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent to the server; the end-of-list checks in the callback compare with a literal
     * 10, so changing this value means changing those checks with it.
     */
    private int num = 10;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment's host, not
        // here.
        view = inflater.inflate(R.layout.fragment_personal_dynamic, container, false);
        return view;
    }

    @Override
    public void initView() {
        smartRefreshLayout_personalDynamic = view.findViewById(R.id.smartRefreshLayout_personalDynamic);
        recyclerView_personalDynamic = view.findViewById(R.id.recyclerView_personalDynamic);
        textView_personalDynamic = view.findViewById(R.id.textView_personalDynamic);
        linearLayout_personalDynamic = view.findViewById(R.id.linearLayout_personalDynamic);
        // Text of the empty-state block, which becomes visible only when page 1 comes back with no
        // rows.
        textView_personalDynamic.setText("暂时没有人对您点赞哦~");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_personalDynamic.setLayoutManager(manager);
        // The adapter starts with no data; rows arrive later through refreshData or loadMore.
        cadetPersonalCenterLikeListAdapter = new CadetPersonalCenterLikeListAdapter(getActivity(), R.layout.item_personal_dynamic_givelike_list, null);
        recyclerView_personalDynamic.setAdapter(cadetPersonalCenterLikeListAdapter);
        smartRefreshLayout_personalDynamic.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // Blocking content while refreshing or loading keeps the list from being touched while its
        // data is about to be replaced or extended.
        smartRefreshLayout_personalDynamic.setDisableContentWhenRefresh(true);
        smartRefreshLayout_personalDynamic.setDisableContentWhenLoading(true);
        smartRefreshLayout_personalDynamic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                // A short page may have turned load-more off; a refresh starts again from page 1,
                // so it is turned back on here.
                smartRefreshLayout_personalDynamic.setEnableLoadMore(true);
                initData();
            }
        });
        // First load happens as soon as the views are set up, with page still 1.
        initData();
    }

    /**
     * Builds the request from the current page and num and posts it; since the callbacks read page
     * when the reply arrives, page must not change while a request is in flight.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getActivity()));
        params.put("profession_id", SPManager.getProfessionId(getActivity()));
        params.put("page", page);
        params.put("num", num);
        HH.init(Address.CADET_PERSONAL_CENTER_LIKE_LIST, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String responseBody) {
                // The spinner is stopped before parsing, so it ends even when the reply is
                // unsuccessful and the list is left untouched.
                if (page == 1) {
                    smartRefreshLayout_personalDynamic.finishRefresh();
                } else {
                    smartRefreshLayout_personalDynamic.finishLoadMore();
                }
                CadetPersonalCenterLikeListBean cadetPersonalCenterLikeListBean = JSON.parseObject(responseBody, CadetPersonalCenterLikeListBean.class);
                if (cadetPersonalCenterLikeListBean != null && cadetPersonalCenterLikeListBean.isSuccess()) {
                    if (page == 1) {
                        // An empty first page hides the refresh layout and shows the empty-state
                        // block in its place.
                        if (cadetPersonalCenterLikeListBean.getEntity().getList().size() == 0) {
                            linearLayout_personalDynamic.setVisibility(View.VISIBLE);
                            smartRefreshLayout_personalDynamic.setVisibility(View.GONE);
                        } else {
                            linearLayout_personalDynamic.setVisibility(View.GONE);
                            smartRefreshLayout_personalDynamic.setVisibility(View.VISIBLE);
                            // Fewer than 10 rows means the server has no further page; for example
                            // 7 rows turns load-more off so no page 2 is requested.
                            if (cadetPersonalCenterLikeListBean.getEntity().getList().size() < 10) {
                                smartRefreshLayout_personalDynamic.setEnableLoadMore(false);
                            }
                            // refreshData replaces the whole list for page 1, while loadMore below
                            // appends later pages to it.
                            cadetPersonalCenterLikeListAdapter.refreshData(cadetPersonalCenterLikeListBean.getEntity().getList());
                        }
                    } else {
                        if (cadetPersonalCenterLikeListBean.getEntity().getList().size() < 10) {
                            smartRefreshLayout_personalDynamic.setEnableLoadMore(false);
                        }
                        cadetPersonalCenterLikeListAdapter.loadMore(cadetPersonalCenterLikeListBean.getEntity().getList());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                if (page == 1) {
                    smartRefreshLayout_personalDynamic.finishRefresh();
                } else {
                    smartRefreshLayout_personalDynamic.finishLoadMore();
                    // Rolling the page back lets the next load-more ask for the same page again;
                    // for example a failed page 3 leaves page at 2, and the next pull requests 3.
                    page--;
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Button taps and item taps map a record to the same destination screens; the image
        // callback performs no action.
        cadetPersonalCenterLikeListAdapter.setImgOrBtnOnClickListener(new BaseAdapter.ImgOrBtnOnClickListener<CadetPersonalCenterLikeListBean.EntityBean.ListBean>() {
            @Override
            public void btnOnClickListener(CadetPersonalCenterLikeListBean.EntityBean.ListBean listBean, int position) {
                Intent intent = null;
                // like_type arrives as a numeric string and Integer.parseInt throws on anything
                // else; 6 opens RecommendedDetailActivity with main_id as community_id, while 7
                // and 8 both open CommentDetailActivity with comment_id as commend_id.
                if (Integer.parseInt(listBean.getLike_type()) == 6) {
                    intent = new Intent(getActivity(), RecommendedDetailActivity.class);
                    intent.putExtra("community_id", listBean.getMain_id());
                } else if (Integer.parseInt(listBean.getLike_type()) == 7) {
                    intent = new Intent(getActivity(), CommentDetailActivity.class);
                    intent.putExtra("commend_id", listBean.getComment_id());
                } else if (Integer.parseInt(listBean.getLike_type()) == 8) {
                    intent = new Intent(getActivity(), CommentDetailActivity.class);
                    intent.putExtra("commend_id", listBean.getComment_id());
                }
                startActivity(intent);
            }

            @Override
            public void imgOnClickListener(CadetPersonalCenterLikeListBean.EntityBean.ListBean listBean, int position) {

            }

            @Override
            public void itemOnClickListener(CadetPersonalCenterLikeListBean.EntityBean.ListBean listBean, int position) {
                Intent intent = null;
                if (Integer.parseInt(listBean.getLike_type()) == 6) {
                    intent = new Intent(getActivity(), RecommendedDetailActivity.class);
                    intent.putExtra("community_id", listBean.getMain_id());
                    // Only the item tap on a type 6 record posts the task-exec request, and it
                    // does so before the detail screen starts.
                    initDatas();
                } else if (Integer.parseInt(listBean.getLike_type()) == 7) {
                    intent = new Intent(getActivity(), CommentDetailActivity.class);
                    intent.putExtra("commend_id", listBean.getComment_id());
                } else if (Integer.parseInt(listBean.getLike_type()) == 8) {
                    intent = new Intent(getActivity(), CommentDetailActivity.class);
                    intent.putExtra("commend_id", listBean.getComment_id());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Posts user_id to TASKEXEC with task_id=12 appended to the URL; the reply is parsed but
     * changes nothing on screen.
     */
    private void initDatas() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getContext()));
        HH.init(Address.TASKEXEC + "&task_id=12", params).call(new EntityHttpResponseHandler(getContext(), false) {
            @Override
            public void callBack(String responseBody) {
                TaskExecBean taskExecBean = JSON.parseObject(responseBody, TaskExecBean.class);
                if (taskExecBean.isSuccess()) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }
        }).post();
    }
}
