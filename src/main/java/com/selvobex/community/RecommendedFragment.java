/*
 * Shows a paged, scrollable list of community posts loaded from the server, with pull-to-refresh,
 * load-more, a button that opens the post-creation screen and a like toggle on each row. initView
 * builds the list and the refresh layout, then calls autoRefresh, which goes through onRefresh to
 * initData. The page field is shared by the refresh listener, initData's response handlers and
 * refreshDate. The handlers read page when a response arrives to decide whether to stop the
 * refresh or the load-more indicator. Each successful response also stores is_release, which the
 * post button checks before opening the editor. Like taps send a request and, on success, change
 * the row's bean in place.
 */
package com.selvobex.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.community.adapter.RecommendedAdapter;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.RecommendedBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class RecommendedFragment extends BaseFragment {

    private View view;

    private SmartRefreshLayout smartRefreshLayout_recommended;

    private RecyclerView recyclerView_recommendedHotPost;

    private RecommendedAdapter recommendedHotAdapter;


    private ImageView imageView_RecommendedPageReleasePost;

    /**
     * page is 1-based and always holds the page being requested; num is the page size sent to the
     * server.
     */
    private int page = 1;
    private int num = 10;

    /**
     * Set only from a successful list response, so it stays null until the first page loads and
     * the post button does nothing before then.
     */
    private String is_release;// "0" means the user may post


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommended, container, false);
        return view;
    }

    @Override
    public void initView() {

        recyclerView_recommendedHotPost = (RecyclerView) view.findViewById(R.id.recyclerView_recommendedHotPost);

        smartRefreshLayout_recommended = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout_recommended);

        imageView_RecommendedPageReleasePost = (ImageView) view.findViewById(R.id.imageView_RecommendedPageReleasePost);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_recommendedHotPost.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive through refreshData and loadMore once the
        // first response is parsed.
        recommendedHotAdapter = new RecommendedAdapter(getActivity(), null);
        recyclerView_recommendedHotPost.setAdapter(recommendedHotAdapter);

        smartRefreshLayout_recommended.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // The content stays disabled while a refresh or load-more runs, so rows cannot be tapped
        // while their data is about to be replaced or appended.
        smartRefreshLayout_recommended.setDisableContentWhenRefresh(true);
        smartRefreshLayout_recommended.setDisableContentWhenLoading(true);

        smartRefreshLayout_recommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more steps it back, so the
                // next load-more asks for the same page again.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // A short page may have turned load-more off, so it is turned back on before page
                // 1 is fetched again.
                smartRefreshLayout_recommended.setEnableLoadMore(true);

                initData();
            }
        });

        // autoRefresh plays the header and fires onRefresh, so the first page loads through the
        // same path as a manual pull.
        smartRefreshLayout_recommended.autoRefresh();
    }


    private void initData() {

        RequestParams params = new RequestParams();
        // The stored profession id is added only when it is non-empty; otherwise the request has
        // no profession_id parameter at all.
        if (!TextUtils.isEmpty(SPManager.getProfessionId(getContext()))) {
            params.put("profession_id", SPManager.getProfessionId(getContext()));
        }
        params.put("type", 1);
        params.put("page", page);
        params.put("num", num);

        HH.init(Address.CADETCOMMUNITYINDEX, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {

                // page is read when the response arrives, not when the request was sent: 1 means
                // this answered a refresh, anything higher a load-more.
                if (page == 1) {
                    smartRefreshLayout_recommended.finishRefresh();
                } else {
                    smartRefreshLayout_recommended.finishLoadMore();
                }

                RecommendedBean recommendedBean = JSON.parseObject(json, RecommendedBean.class);
                // A null bean or an unsuccessful response leaves the list and is_release
                // unchanged; the indicator has already been stopped above.
                if (recommendedBean != null && recommendedBean.isSuccess()) {

                    is_release = recommendedBean.getEntity().getIs_release();

                    if (page == 1) {
                        // A page with fewer than 10 posts is treated as the last one. For example,
                        // page 3 returning 4 posts turns load-more off. A full page of 10 leaves
                        // it on, and the next page is then checked the same way.
                        if (recommendedBean.getEntity().getData().size() < 10) {
                            smartRefreshLayout_recommended.setEnableLoadMore(false);
                        }
                        // Page 1 replaces the adapter's contents; the else branch appends later
                        // pages through loadMore.
                        recommendedHotAdapter.refreshData(recommendedBean.getEntity());
                    } else {
                        if (recommendedBean.getEntity().getData().size() < 10) {
                            smartRefreshLayout_recommended.setEnableLoadMore(false);
                        }
                        recommendedHotAdapter.loadMore(recommendedBean.getEntity());
                    }
                }



            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                if (page == 1) {
                    smartRefreshLayout_recommended.finishRefresh();
                } else {
                    smartRefreshLayout_recommended.finishLoadMore();
                    // Undoes the increment made in onLoadMore, so page again points at the last
                    // page that loaded.
                    page--;
                }
            }
        }).post();

    }

    @Override
    public void addOnClick() {

        // The editor opens only when the login check returns true and is_release is known. "0"
        // opens it, and any other value shows a toast saying the post is refused.
        imageView_RecommendedPageReleasePost.setOnClickListener((v) -> {

            if (LoginUtils.showLoginDialog(getActivity())) {

                if (!TextUtils.isEmpty(is_release)) {

                    if (is_release.equals("0")) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("zhuanye", SPManager.getProfessionId(getContext()));
                        // Records an analytics event whose attribute map holds the user's
                        // profession id.
                        UMengUtils.onEventObject(getContext(), 64, map);

                        Intent intent = new Intent(getActivity(), QuestionCreateActivity.class);
                        // The activity is started from the parent fragment, so Android delivers
                        // the result for request code 6000 to the parent's onActivityResult, not
                        // to this fragment.
                        getParentFragment().startActivityForResult(intent, 6000);
                    } else {
                        ToastUtils.show("禁言用户暂不支持发帖！");
                    }
                }


            }
        });

        recommendedHotAdapter.setRecommendedInterFace(new RecommendedAdapter.RecommendedInterFace() {
            @Override
            public void listGiveLike(RecommendedBean.EntityBean.DataBean dataBean, int position) {

                if (LoginUtils.showLoginDialogToLogin(getActivity(), "社区")) {

                    RequestParams params = new RequestParams();
                    params.put("type", 1);
                    params.put("user_id", SPManager.getUserId(getActivity()));
                    // operation sends is_like as it was before the tap. The toggle below is
                    // applied only after the server reports success.
                    params.put("operation", dataBean.getIs_like());
                    params.put("community_id", dataBean.getId());

                    HH.init(Address.GETCADETCOMMUNITYISLIST, params).call(new EntityHttpResponseHandler(getActivity()) {
                        @Override
                        public void callBack(String json) {

                            LikeBean likeBean = JSON.parseObject(json, LikeBean.class);

                            // The row is updated locally without reloading the list: is_like is
                            // flipped between "1" and "0", and the shown count moves by one.
                            if (likeBean.isSuccess()) {
                                if (Integer.parseInt(dataBean.getIs_like()) == 1) {
                                    dataBean.setIs_like("0");
                                    // A count containing "k" is an abbreviated string that
                                    // parseInt cannot read, so it is left as is. For example, "15"
                                    // becomes "14" when un-liking, while "1.2k" stays "1.2k".
                                    if (!dataBean.getLike_num().contains("k")) {
                                        int likeNum = Integer.parseInt(dataBean.getLike_num());
                                        likeNum -= 1;
                                        dataBean.setLike_num(likeNum + "");
                                    }

                                } else {
                                    dataBean.setIs_like("1");

                                    if (!dataBean.getLike_num().contains("k")) {
                                        int likeNum = Integer.parseInt(dataBean.getLike_num());
                                        likeNum += 1;
                                        dataBean.setLike_num(likeNum + "");
                                    }
                                }

                                // Hands the changed bean and its row position back to the adapter
                                // so that row can show the new state.
                                recommendedHotAdapter.recommendedGiveLike(position, dataBean);


                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);

                        }


                    }).post();
                }
            }
        });
    }


    /**
     * Lets other code reload the first page. It calls initData directly, so no header is shown,
     * and unlike onRefresh it does not turn load-more back on.
     */
    public void refreshDate() {
        page = 1;
        initData();
    }

}
