/*
 * Shows the posts of one topic, identified by the topic_id argument, as a paged list requested
 * from GET_CADET_TOPIC_DETAIL_LIST with type 4. Loading is driven by onResume: autoRefresh fires
 * the refresh listener, which resets page to 1 and calls initData, so the list reloads each time
 * the fragment comes back to the foreground. The shared page field is read by the callbacks to
 * choose between replacing and appending rows and is rolled back when a later page fails. Row
 * callbacks open the author's home page, the post detail or a full-size image viewer, or toggle a
 * like and redraw that row in place.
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

public class BestNewTopicFragment extends BaseFragment {


    private RecyclerView recyclerView_hotTopic;

    private HotTopicAdapter hotTopicAdapter;

    private LinearLayout linearLayout_hotTopic;

    private TextView textView_hotTopicEmptyContent;

    private SmartRefreshLayout smartRefreshLayout_hotTopic;

    /**
     * Id of the topic whose posts are listed; read once in initView and sent with every page
     * request.
     */
    private String topic_id;

    private View view;
    /**
     * One-based page index; refresh sets it to 1, load-more raises it first, and an unsuccessful
     * later page lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent to the server; the short-page check in the callback uses a literal 10, so
     * both must change together.
     */
    private int num = 10;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hot_topic, container, false);
        return view;
    }

    @Override
    public void initView() {
        smartRefreshLayout_hotTopic = view.findViewById(R.id.smartRefreshLayout_hotTopic);
        recyclerView_hotTopic = view.findViewById(R.id.recyclerView_hotTopic);
        linearLayout_hotTopic = view.findViewById(R.id.linearLayout_hotTopic);
        textView_hotTopicEmptyContent = view.findViewById(R.id.textView_hotTopicEmptyContent);
        // The fragment has to be created with an arguments Bundle, since calling getString on a
        // null getArguments() throws.
        topic_id = this.getArguments().getString("topic_id");
        textView_hotTopicEmptyContent.setText("暂时没有最新内容哦~");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_hotTopic.setLayoutManager(manager);
        // The adapter starts empty; initView makes no request of its own, because the first load
        // comes from onResume.
        hotTopicAdapter = new HotTopicAdapter(getActivity(), R.layout.item_recommended_hot_post, null);
        recyclerView_hotTopic.setAdapter(hotTopicAdapter);
        smartRefreshLayout_hotTopic.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        smartRefreshLayout_hotTopic.setDisableContentWhenRefresh(true);
        smartRefreshLayout_hotTopic.setDisableContentWhenLoading(true);
        smartRefreshLayout_hotTopic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
                // Load-more may have been disabled by a short page, so a refresh from page 1 turns
                // it back on.
                smartRefreshLayout_hotTopic.setEnableLoadMore(true);
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh triggers onRefresh, so each resume resets page to 1 and reloads the whole
        // list.
        smartRefreshLayout_hotTopic.autoRefresh();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("topic_id", topic_id);
        params.put("user_id", SPManager.getUserId(getActivity()));
        params.put("page", page);
        params.put("num", num);
        params.put("profession_id", SPManager.getProfessionId(getActivity()));
        params.put("type", 4);
//        4最新
        HH.init(Address.GET_CADET_TOPIC_DETAIL_LIST, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String responseBody) {
                // Spinners stop before parsing, so they end whatever the reply contains.
                if (page == 1) {
                    smartRefreshLayout_hotTopic.finishRefresh();
                } else {
                    smartRefreshLayout_hotTopic.finishLoadMore();
                }
                TopicDetailListBean topicDetailListBean = JSON.parseObject(responseBody, TopicDetailListBean.class);
                if (topicDetailListBean != null && topicDetailListBean.isSuccess()) {
                    // Page 1 only swaps between the empty-state block and the list and replaces
                    // the rows; the short-page check runs from page 2 onward.
                    if (page == 1) {
                        if (topicDetailListBean.getEntity().getTopic_list().size() == 0) {
                            linearLayout_hotTopic.setVisibility(View.VISIBLE);
                            smartRefreshLayout_hotTopic.setVisibility(View.GONE);
                        } else {
                            linearLayout_hotTopic.setVisibility(View.GONE);
                            smartRefreshLayout_hotTopic.setVisibility(View.VISIBLE);
                            hotTopicAdapter.refreshData(topicDetailListBean.getEntity().getTopic_list());
                        }
                    } else {
                        // A later page with fewer than 10 posts, such as 4, means no further page
                        // exists, so load-more is switched off.
                        if (topicDetailListBean.getEntity().getTopic_list().size() < 10) {
                            smartRefreshLayout_hotTopic.setEnableLoadMore(false);
                        }
                        hotTopicAdapter.loadMore(topicDetailListBean.getEntity().getTopic_list());
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                if (page == 1) {
                    smartRefreshLayout_hotTopic.finishRefresh();
                } else {
                    smartRefreshLayout_hotTopic.finishLoadMore();
                    // Page 1 is never rolled back, so the index cannot drop below 1.
                    page--;
                }

            }
        }).post();
    }

    @Override
    public void addOnClick() {
        hotTopicAdapter.setTopicHomePageClick(new HotTopicAdapter.TopicHomePageClick() {
            @Override
            public void topicHomeOtherHomePage(TopicDetailListBean.EntityBean.TopicListBean topicListBean, int position) {
                // The author's id, image, name, role and profession are passed to the home page
                // screen; role is turned into a String through concatenation with an empty string.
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
                Intent intent = new Intent(getActivity(), RecommendedDetailActivity.class);
                intent.putExtra("community_id", topicListBean.getId());
                // Opening a post also posts the task-exec request; the request is only started
                // here and does not hold up the screen change.
                initDatas();
                startActivity(intent);
            }

            @Override
            public void topicHomeseeBigImage(List<String> imageList, int position) {
                Intent intent1 = new Intent(getActivity(), PlusImageActivity.class);
                // putStringArrayListExtra takes an ArrayList, so the list handed over by the
                // adapter must actually be one or this cast throws ClassCastException.
                intent1.putStringArrayListExtra("img_list", (ArrayList<String>) imageList);
                intent1.putExtra("position", position);
                startActivity(intent1);
            }
        });
    }

    /**
     * Posts user_id to TASKEXEC with task_id=12 in the URL; the parsed reply causes no change on
     * screen.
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


    /**
     * Sends a like toggle for one post and, once the server reports success, mirrors the change in
     * that row without reloading the list.
     */
    private void giveLike(TopicDetailListBean.EntityBean.TopicListBean topicListBean, int position) {
        // The request is sent only when LoginUtils reports a logged-in user; otherwise nothing
        // else happens here.
        if (LoginUtils.showLoginDialogToLogin(getActivity(), "社区")) {//判断是否已登录
            RequestParams params = new RequestParams();
            params.put("type", 1);
            params.put("user_id", SPManager.getUserId(getActivity()));
            // operation carries the post's current is_like before the toggle, for example "1" for
            // a post already liked.
            params.put("operation", topicListBean.getIs_like());
            params.put("community_id", topicListBean.getId());
            HH.init(Address.GETCADETCOMMUNITYISLIST, params).call(new EntityHttpResponseHandler(getActivity()) {
                @Override
                public void callBack(String responseBody) {
                    LikeBean likeBean = JSON.parseObject(responseBody, LikeBean.class);
                    if (likeBean.isSuccess()) {
                        // On success the state flips locally; for example is_like "1" with
                        // like_num "15" becomes "0" and "14", and a post not yet liked with "15"
                        // becomes "1" and "16".
                        if (Integer.parseInt(topicListBean.getIs_like()) == 1) {
                            //0未点赞 1已点赞
                            topicListBean.setIs_like("0");
                            // A count containing "k" is an abbreviated figure that parseInt cannot
                            // read, so only the like flag changes and the count text stays as it
                            // is.
                            if (!topicListBean.getLike_num().contains("k")) {
                                topicListBean.setLike_num(Integer.parseInt(topicListBean.getLike_num()) - 1 + "");
                            }
                        } else {
                            //0未点赞 1已点赞
                            topicListBean.setIs_like("1");
                            if (!topicListBean.getLike_num().contains("k")) {
                                topicListBean.setLike_num(Integer.parseInt(topicListBean.getLike_num()) + 1 + "");
                            }
                        }
                        // The adapter receives the row position and the updated bean so that it
                        // can redraw just that row.
                        hotTopicAdapter.recommendedGiveLike(position, topicListBean);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                }
            }).post();
        }
    }
}
