/*
 * Shows one topic's hot posts in a pull-to-refresh list, loading them page by page from the server
 * for the topic_id in the fragment arguments. initView binds the views, builds the adapter and
 * refresh listeners, and requests page 1. Each refresh resets page to 1 and each load-more
 * advances it before initData posts the request. The page field is shared between the listeners
 * and the callbacks, which read it when the reply arrives to decide whether to replace the list,
 * append to it or show the empty layout. addOnClick wires row actions to the poster's home page,
 * the post detail, the big-image viewer and a like toggle that edits the row's bean in place.
 */
package com.selvobex.community.topic;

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
import com.selvobex.community.OtherCommunityHomePageActivity;
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.community.adapter.HotTopicAdapter;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.entity.TopicDetailListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.utils.LoginUtils;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个话题的热门列表
 */
public class HotTopicFragment extends BaseFragment {
    /**
     * Root of the inflated layout; initView looks up every child view through it, so getLayoutView
     * must have run first.
     */
    private View view;
    private SmartRefreshLayout smartRefreshLayout_hotTopic;
    private RecyclerView recyclerView_hotTopic;
    private LinearLayout linearLayout_hotTopic;
    private TextView textView_hotTopicEmptyContent;
    private String topic_id;
    //设置页面和数量
    private int page = 1,num = 10;
    //话题热门
    private HotTopicAdapter hotTopicAdapter;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the view is returned to the host to attach.
        view = inflater.inflate(R.layout.fragment_hot_topic,container,false);
        return view;
    }

    @Override
    public void initView() {
        smartRefreshLayout_hotTopic = view.findViewById(R.id.smartRefreshLayout_hotTopic);
        recyclerView_hotTopic = view.findViewById(R.id.recyclerView_hotTopic);
        linearLayout_hotTopic = view.findViewById(R.id.linearLayout_hotTopic);
        textView_hotTopicEmptyContent = view.findViewById(R.id.textView_hotTopicEmptyContent);
        //初始化数据
        topic_id = getArguments().getString("topic_id");
        // The empty layout holding this text is shown only when page 1 comes back with no items.
        textView_hotTopicEmptyContent.setText("暂时没有热门内容哦~");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_hotTopic.setLayoutManager(linearLayoutManager);
        // Created with no data; the list is filled later by refreshData for page 1 and by loadMore
        // for later pages.
        hotTopicAdapter = new HotTopicAdapter(getActivity(),R.layout.item_recommended_hot_post,null);
        recyclerView_hotTopic.setAdapter(hotTopicAdapter);
        smartRefreshLayout_hotTopic.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // Both flags make the list content ignore touches while a refresh or a load-more is in
        // progress.
        smartRefreshLayout_hotTopic.setDisableContentWhenRefresh(true);
        smartRefreshLayout_hotTopic.setDisableContentWhenLoading(true);
        smartRefreshLayout_hotTopic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is bumped before the request; on failure it is rolled back, so the next
                // load-more asks for the failed page again.
                page++;
                initData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on, since an earlier short
                // page may have switched it off.
                page = 1;
                smartRefreshLayout_hotTopic.setEnableLoadMore(true);
                initData();
            }
        });
        // Loads page 1 once when the view is set up, before the user pulls.
        initData();
    }
    /**
     * 获取话题热门列表
     */

    private void initData() {
        // Each call requests the current page of num items for this topic and user; type is always
        // sent as 3.
        RequestParams requestParams = new RequestParams();
        requestParams.put("topic_id",topic_id);
        requestParams.put("user_id", SPManager.getUserId(getActivity()));
        requestParams.put("page",page);
        requestParams.put("num",num);
        requestParams.put("profession_id",SPManager.getProfessionId(getActivity()));
        requestParams.put("type",3);
        HH.init(Address.GET_CADET_TOPIC_DETAIL_LIST,requestParams).call(new EntityHttpResponseHandler(getActivity()){
            @Override
            public void callBack(String result) {
                // The spinner is stopped before parsing, so it stops even when the reply is not a
                // success.
                if (page == 1) {
                    smartRefreshLayout_hotTopic.finishRefresh();
                } else {
                    smartRefreshLayout_hotTopic.finishLoadMore();
                }
                TopicDetailListBean topicDetailListBean = JSON.parseObject(result, TopicDetailListBean.class);
                // A null bean or a false success flag leaves both the list and page as they are.
                if (topicDetailListBean != null && topicDetailListBean.isSuccess()) {
                    if (page == 1) {
                        smartRefreshLayout_hotTopic.finishRefresh();
                        // An empty first page swaps the refresh layout for the empty layout;
                        // otherwise refreshData replaces whatever the adapter held.
                        if (topicDetailListBean.getEntity().getTopic_list().size() == 0) {
                            linearLayout_hotTopic.setVisibility(View.VISIBLE);
                            smartRefreshLayout_hotTopic.setVisibility(View.GONE);
                        } else {
                            linearLayout_hotTopic.setVisibility(View.GONE);
                            smartRefreshLayout_hotTopic.setVisibility(View.VISIBLE);
                            hotTopicAdapter.refreshData(topicDetailListBean.getEntity().getTopic_list());
                        }
                    } else {
                        smartRefreshLayout_hotTopic.finishLoadMore();
                        // A page shorter than 10 items marks the end. For example, if page 3
                        // returns 4 items, load-more is switched off and those 4 are still
                        // appended. A full page of 10 leaves load-more on.
                        if (topicDetailListBean.getEntity().getTopic_list().size() < 10) {
                            smartRefreshLayout_hotTopic.setEnableLoadMore(false);
                        }
                        hotTopicAdapter.loadMore(topicDetailListBean.getEntity().getTopic_list());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Page 1 is not decremented on failure, so page never drops below 1.
                if (page == 1) {
                    smartRefreshLayout_hotTopic.finishRefresh();
                } else {
                    smartRefreshLayout_hotTopic.finishLoadMore();
                    page--;
                }
            }
        }).post();

    }
    /**
     * Relies on initView having created hotTopicAdapter, since the listener is set on it directly.
     */
    @Override
    public void addOnClick() {
        //主页、点赞、评论、查看大图
        hotTopicAdapter.setTopicHomePageClick(new HotTopicAdapter.TopicHomePageClick() {
            @Override
            public void topicHomeOtherHomePage(TopicDetailListBean.EntityBean.TopicListBean topicListBean, int position) {
                // Opens the poster's home page; Role is turned into a String with + "" before it
                // goes into the intent.
                Intent intent = new Intent(getActivity(), OtherCommunityHomePageActivity.class);
                intent.putExtra("userId", topicListBean.getUser_id());
                intent.putExtra("headImage", topicListBean.getUser_image());
                intent.putExtra("nickName", topicListBean.getUser_name());
                intent.putExtra("Role", topicListBean.getRole() + "");
                intent.putExtra("professionId", topicListBean.getProfession_id());
                startActivity(intent);
            }

            @Override
            public void topicHomeGiveLike(TopicDetailListBean.EntityBean.TopicListBean topicListBean, int position) {
                giveLike(topicListBean, position);
            }

            @Override
            public void topicHomeToComment(TopicDetailListBean.EntityBean.TopicListBean topicListBean, int position) {
                //跳转都浏览评论
                Intent intent = new Intent(getActivity(), RecommendedDetailActivity.class);
                intent.putExtra("community_id", topicListBean.getId());
                // Reports the task through initDatas without waiting for the reply, then opens the
                // post detail for community_id.
                initDatas();
                startActivity(intent);
            }

            @Override
            public void topicHomeseeBigImage(List<String> stringList, int id) {
                Intent intent = new Intent(getActivity(), PlusImageActivity.class);
                // The cast needs the adapter to pass an ArrayList; any other List type would throw
                // ClassCastException here.
                intent.putStringArrayListExtra("img_list", (ArrayList<String>) stringList);
                intent.putExtra("position", id);
                startActivity(intent);
            }
        });
    }
    /**
     * Posts the user id to the task endpoint with task_id=12 added to the URL; nothing on screen
     * depends on the reply.
     */
    private void initDatas() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(getContext()));
        HH.init(Address.TASKEXEC + "&task_id=12",requestParams).call(new EntityHttpResponseHandler(getContext(),false) {
            @Override
            public void callBack(String result) {
                TaskExecBean taskExecBean = JSON.parseObject(result, TaskExecBean.class);
                taskExecBean.isSuccess();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }
    /**
     * 点赞
     */
    private void giveLike(final TopicDetailListBean.EntityBean.TopicListBean topicListBean, final int position) {
        // The request is sent only when LoginUtils.showLoginDialogToLogin returns true.
        if (LoginUtils.showLoginDialogToLogin(getActivity(), "社区")) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("type", 1);
            requestParams.put("user_id", SPManager.getUserId(getActivity()));
            // The current is_like value is sent as the operation, and the local bean changes only
            // after the server reports success.
            requestParams.put("operation", topicListBean.getIs_like());
            requestParams.put("community_id", topicListBean.getId());
            HH.init(Address.GETCADETCOMMUNITYISLIST, requestParams).call(new EntityHttpResponseHandler(getActivity()) {
                @Override
                public void callBack(String result) {
                    LikeBean likeBean = JSON.parseObject(result, LikeBean.class);
                    if (likeBean.isSuccess()) {
                        // On success the flag and count flip locally. is_like "1" with like_num
                        // "25" becomes "0" and "24", while "0" with "25" becomes "1" and "26". A
                        // count containing k is left as it is. is_like, and any count without k,
                        // must parse as integers.
                        if (Integer.parseInt(topicListBean.getIs_like()) == 1) {
                            topicListBean.setIs_like("0");
                            //字符串出现k  那就是占时不能改变
                            if (!topicListBean.getLike_num().contains("k")) {
                                topicListBean.setLike_num((Integer.parseInt(topicListBean.getLike_num()) - 1) + "");
                            }
                        } else {
                            topicListBean.setIs_like("1");
                            //字符串出现k  那就是占时不能改变
                            if (!topicListBean.getLike_num().contains("k")) {
                                topicListBean.setLike_num((Integer.parseInt(topicListBean.getLike_num()) + 1) + "");
                            }
                        }
                        // Hands the edited bean back to the adapter so the row at position redraws
                        // with the new state.
                        hotTopicAdapter.recommendedGiveLike(position, topicListBean);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();
        }
    }
}
