/*
 * Shows one community post with its author header, like and collection state, and a paged comment
 * list, and lets the user like, collect, share, comment or reply. initView binds the views, sets
 * up the refresh layout and adapter, and starts the page-1 detail request; addOnClick then
 * attaches handlers to those same views and adapter, so it relies on initView having run first.
 * Each detail response replaces recommendedDetailBean, and the like, collection and share handlers
 * read that field. The field page tracks pagination, and type chooses which button a like/collect
 * response updates. replyType, replyCommendListBean and replyPosition carry a reply target from a
 * comment tap to the next send from the input box.
 */
package com.selvobex.community;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.engine.DiskCacheStrategy;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.community.adapter.RecommendedDetailAdapter;
import com.selvobex.entity.CommendListBean;
import com.selvobex.entity.CommentZhuTieSuccessBean;
import com.selvobex.entity.GetShareInfoBean;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.RecommendedDetailBean;
import com.selvobex.entity.ReplyCommentSuccessBean;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the starting Intent to carry a "community_id" string extra; detail loads and new
 * top-level comments are keyed on it, while likes, collections and shares use the id returned in
 * the detail response.
 */
public class RecommendedDetailActivity extends BaseActivity {

    /**
     * Read once in initView and not changed afterwards; getStringExtra gives null when the extra
     * is absent, and that null is then sent as the request parameter.
     */
    private String community_id;
    private ImageView imageView_recommendedDetailDetailBack;
    private LinearLayout linearLayout_recommendedDetailDetailTitle;
    private ImageView imageView_recommendedDetailDetailTitleHeadImage;
    private TextView textView_recommendedDetailDetailTitleNickName;
    private ImageView imageView_recommendedDetailDetailTitleRole;
    private ImageView imageView_recommendedDetailDetailHeadImage;
    private TextView textView_recommendedDetailDetailNickName;
    private ImageView imageView_recommendedDetailDetailRole;
    private TextView textView_recommendedDetailDetailCreateTime;

    private SmartRefreshLayout smartRefreshLayout_recommendedDetail;
    private RecyclerView recyclerView_recommendedDetail;

    private EditText editText_recommendedDetailDetailInput;
    private RelativeLayout relativeLayout_recommendedDetailGiveLike;
    private ImageView imageView_recommendedDetailGiveLike;
    private TextView textView_recommendedDetailGiveLikeNum;
    private LinearLayout linearLayout_recommendedDetailCollection;
    private ImageView imageView_recommendedDetailCollection;
    private LinearLayout linearLayout_recommendedDetailShare;

    private AppBarLayout appBarLayout_recommendedDetails;

    /**
     * Index of the last comment page requested, starting at 1; refresh and the post-comment reload
     * reset it to 1, and load-more raises it.
     */
    private int page = 1;
    /**
     * Page size sent with each detail request; the end-of-list checks compare a page's comment
     * count with the literal 10, which matches this value.
     */
    private int num = 10;

    /**
     * Latest parsed detail response, replaced on every detail callback, including one whose
     * success flag is false; after a load-more it holds that page's response rather than page 1's.
     */
    private RecommendedDetailBean recommendedDetailBean;
    private RecommendedDetailAdapter recommendedDetailAdapter;
    /**
     * Shared by both avatar loads: circle crop, no disk or memory caching, and the default head
     * drawable when loading fails.
     */
    private RequestOptions options;
    /**
     * Operation code sent to GETCADETCOMMUNITYISLIST: 1 likes the post, 4 collects it, 2 likes a
     * comment. giveLike's callback reads this field when the response arrives, not when the
     * request was sent.
     */
    private int type;

    // 1: the input comments on the post, 2: the input replies to replyCommendListBean
    private int replyType = -1;
    /**
     * Comment chosen by replyCommentClick; replyComment reads its id, community id, user id and
     * is_admin flag to build the reply request.
     */
    private CommendListBean replyCommendListBean;
    /**
     * Adapter position of that comment, handed back to the adapter so the new reply is shown under
     * the right item.
     */
    private int replyPosition;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recommended_detail);
        // getIntent() returns the Intent that started this activity, so the post id is known
        // before the first request below is built.
        community_id = getIntent().getStringExtra("community_id");
        imageView_recommendedDetailDetailBack = (ImageView) findViewById(R.id.imageView_recommendedDetailDetailBack);
        linearLayout_recommendedDetailDetailTitle = (LinearLayout) findViewById(R.id.linearLayout_recommendedDetailDetailTitle);
        imageView_recommendedDetailDetailTitleHeadImage = (ImageView) findViewById(R.id.imageView_recommendedDetailDetailTitleHeadImage);
        textView_recommendedDetailDetailTitleNickName = (TextView) findViewById(R.id.textView_recommendedDetailDetailTitleNickName);
        imageView_recommendedDetailDetailTitleRole = (ImageView) findViewById(R.id.imageView_recommendedDetailDetailTitleRole);
        imageView_recommendedDetailDetailHeadImage = (ImageView) findViewById(R.id.imageView_recommendedDetailDetailHeadImage);
        textView_recommendedDetailDetailNickName = (TextView) findViewById(R.id.textView_recommendedDetailDetailNickName);
        imageView_recommendedDetailDetailRole = (ImageView) findViewById(R.id.imageView_recommendedDetailDetailRole);
        textView_recommendedDetailDetailCreateTime = (TextView) findViewById(R.id.textView_recommendedDetailDetailCreateTime);
        smartRefreshLayout_recommendedDetail = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout_recommendedDetail);
        recyclerView_recommendedDetail = (RecyclerView) findViewById(R.id.recyclerView_recommendedDetail);
        editText_recommendedDetailDetailInput = (EditText) findViewById(R.id.editText_recommendedDetailDetailInput);
        relativeLayout_recommendedDetailGiveLike = (RelativeLayout) findViewById(R.id.relativeLayout_recommendedDetailGiveLike);
        imageView_recommendedDetailGiveLike = (ImageView) findViewById(R.id.imageView_recommendedDetailGiveLike);
        textView_recommendedDetailGiveLikeNum = (TextView) findViewById(R.id.textView_recommendedDetailGiveLikeNum);
        linearLayout_recommendedDetailCollection = (LinearLayout) findViewById(R.id.linearLayout_recommendedDetailCollection);
        imageView_recommendedDetailCollection = (ImageView) findViewById(R.id.imageView_recommendedDetailCollection);
        linearLayout_recommendedDetailShare = (LinearLayout) findViewById(R.id.linearLayout_recommendedDetailShare);
        appBarLayout_recommendedDetails = (AppBarLayout) findViewById(R.id.appBarLayout_recommendedDetails);

        //判断是否登录
        if (TextUtils.isEmpty(SPManager.getUserId(RecommendedDetailActivity.this))) {
            // With no stored user id, the input cannot take focus, so tapping it cannot open the
            // keyboard; a result with request code 7000 in onActivityResult makes it focusable
            // again.
            editText_recommendedDetailDetailInput.setFocusable(false);
        }

        // FixedBehind keeps the refresh header drawn behind the content while it is pulled down.
        smartRefreshLayout_recommendedDetail.setRefreshHeader(new ClassicsHeader(RecommendedDetailActivity.this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // The list ignores touches while a refresh or load-more is running, so rows cannot be
        // tapped while their data is being replaced.
        smartRefreshLayout_recommendedDetail.setDisableContentWhenRefresh(true);
        smartRefreshLayout_recommendedDetail.setDisableContentWhenLoading(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecommendedDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_recommendedDetail.setLayoutManager(linearLayoutManager);
        // Starts with no data; the first successful page-1 response fills it through refreshData.
        recommendedDetailAdapter = new RecommendedDetailAdapter(RecommendedDetailActivity.this, null);
        recyclerView_recommendedDetail.setAdapter(recommendedDetailAdapter);

        options = new RequestOptions().transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).error(R.drawable.defualthead);

        // Runs with page still at 1, so its callback fills the header and replaces the adapter
        // data rather than appending.
        getCadetCommunityDetail();

        //友盟自定义事件统计
        Map<String, Object> zhuanyeId = new HashMap<>();
        // Analytics event 59 records the viewer's profession id, the post id from the Intent and a
        // fixed source tag.
        zhuanyeId.put("zhuanye", SPManager.getProfessionId(RecommendedDetailActivity.this));
        zhuanyeId.put("_id", community_id);
        zhuanyeId.put("laiyuan", "sqlbym");
        UMengUtils.onEventObject(RecommendedDetailActivity.this, 59, zhuanyeId);
    }

    @Override
    public void addOnClick() {
        // Back arrow just closes the screen; no state is saved.
        imageView_recommendedDetailDetailBack.setOnClickListener(v -> finish());

        smartRefreshLayout_recommendedDetail.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and is rolled back if the request fails,
                // so a failed load-more asks for the same page on the next try.
                page++;
                getCadetCommunityDetail();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A short page turns load-more off, so a pull-to-refresh turns it back on before
                // asking for page 1 again.
                smartRefreshLayout_recommendedDetail.setEnableLoadMore(true);
                page = 1;
                getCadetCommunityDetail();
            }
        });

        // The compact author bar in the toolbar is shown only when the app bar is fully collapsed;
        // when it is expanded or partly scrolled, the large header already shows the author.
        appBarLayout_recommendedDetails.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    linearLayout_recommendedDetailDetailTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    linearLayout_recommendedDetailDetailTitle.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    linearLayout_recommendedDetailDetailTitle.setVisibility(View.GONE);
                }
            }
        });

        // Shows the login prompt when the input is tapped; the boolean it returns is ignored here,
        // and for a signed-in user the focused input opens the keyboard as usual.
        editText_recommendedDetailDetailInput.setOnClickListener((View v) -> {
            LoginUtils.showLoginDialogToLogin(RecommendedDetailActivity.this,"推荐详情");
        });

        relativeLayout_recommendedDetailGiveLike.setOnClickListener((View v) -> {
            // Returns early when no successful detail is held, because every line below reads
            // recommendedDetailBean.
            if (detailNotLoaded()) return;
            //友盟自定义事件统计
            Map<String, Object> zhuanyeId = new HashMap<>();
            zhuanyeId.put("zhuanye", SPManager.getProfessionId(RecommendedDetailActivity.this));
            // These handlers read recommendedDetailBean, so they do nothing until a detail load
            // has succeeded.
            zhuanyeId.put("_id", recommendedDetailBean.getEntity().getData().getId());
            // Analytics event 68 records a post-like tap with profession id and post id.
            UMengUtils.onEventObject(RecommendedDetailActivity.this, 68, zhuanyeId);
            type = 1;
            // Sends the current is_like value as the operation; the callback flips it locally only
            // after the server reports success.
            giveLike(recommendedDetailBean.getEntity().getData().getIs_like());
        });

        linearLayout_recommendedDetailCollection.setOnClickListener((View v) -> {
            if (detailNotLoaded()) return;
            //友盟自定义事件统计
            Map<String, Object> zhuanyeId = new HashMap<>();
            zhuanyeId.put("zhuanye", SPManager.getProfessionId(RecommendedDetailActivity.this));
            zhuanyeId.put("_id", recommendedDetailBean.getEntity().getData().getId());
            // Analytics event 66 records a collection tap.
            UMengUtils.onEventObject(RecommendedDetailActivity.this, 66, zhuanyeId);
            type = 4;
            // Same request path as the like button, told apart only by type 4 and the
            // is_collection value sent as the operation.
            giveLike(recommendedDetailBean.getEntity().getData().getIs_collection());
        });

        recommendedDetailAdapter.setRecommendedDetailClick(new RecommendedDetailAdapter.RecommendedDetailClick() {
            @Override
            public void giveLikeClick(CommendListBean adapterCommendListBean, int position) {
                // Set before the login check, so it changes the shared field even when the user is
                // not signed in; this request is handled entirely in the callback below, not
                // through giveLike.
                type = 2;
                if (LoginUtils.showLoginDialogToLogin(RecommendedDetailActivity.this,"推荐详情")) {
                    RequestParams params = new RequestParams();
                    params.put("type",type);
                    params.put("user_id", SPManager.getUserId(RecommendedDetailActivity.this));
                    // The comment's current is_like value goes out as the operation, and the
                    // server response decides whether the local toggle below happens.
                    params.put("operation", adapterCommendListBean.getIs_like());
                    params.put("community_id", adapterCommendListBean.getId());
                    HH.init(Address.GETCADETCOMMUNITYISLIST,params).call(new EntityHttpResponseHandler() {
                        @Override
                        public void callBack(String response) {
                            LikeBean likeBean = JSON.parseObject(response,LikeBean.class);
                            if (likeBean.isSuccess()){
                                    // Toggles the comment's like state and count: with is_like "0"
                                    // and like_num "12", a success sets is_like to "1" and
                                    // like_num to "13"; undoing a like gives "11". A count
                                    // containing "k" is an abbreviated value and is left as is.
                                    if(Integer.parseInt(adapterCommendListBean.getIs_like()) == 0){
                                        adapterCommendListBean.setIs_like("1");
                                        if (!adapterCommendListBean.getLike_num().contains("k")){
                                            adapterCommendListBean.setLike_num(Long.parseLong(adapterCommendListBean.getLike_num()) + 1 + "");
                                        }
                                    }else{
                                        adapterCommendListBean.setIs_like("0");
                                        if (!adapterCommendListBean.getLike_num().contains("k")){
                                            adapterCommendListBean.setLike_num(Long.parseLong(adapterCommendListBean.getLike_num()) - 1 + "");
                                        }
                                    }
                                // Hands the changed bean and its position back so the adapter can
                                // redraw that row.
                                recommendedDetailAdapter.recommendedGiveLike(adapterCommendListBean,position);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    }).post();
                }
            }

            @Override
            public void replyCommentClick(CommendListBean commendListBean,int cadetReplyPosition) {
                replyType = 2;
                replyCommendListBean = commendListBean;
                replyPosition = cadetReplyPosition;
                InputMethodManager imm = (InputMethodManager) editText_recommendedDetailDetailInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Focus is requested before showSoftInput because the keyboard is shown only
                    // for a view that has focus; for a signed-out user the input is not focusable,
                    // so this does not take effect.
                    editText_recommendedDetailDetailInput.requestFocus();
                    imm.showSoftInput(editText_recommendedDetailDetailInput, 0);
                }
            }

            @Override
            public void textViewSeeAllReplyCommentClick(CommendListBean commendListBean) {
                // Both "see all replies" taps open CommentDetailActivity with the comment id under
                // the "commend_id" key.
                Intent intent = new Intent(RecommendedDetailActivity.this,CommentDetailActivity.class);
                intent.putExtra("commend_id",commendListBean.getId());
                startActivity(intent);
            }

            @Override
            public void recyclerViewSeeAllReplyCommentClick(CommendListBean commendListBean) {
                Intent intent = new Intent(RecommendedDetailActivity.this,CommentDetailActivity.class);
                intent.putExtra("commend_id",commendListBean.getId());
                startActivity(intent);
            }
        });

        editText_recommendedDetailDetailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's Send or Done action, or a hardware Enter key-down; event
                // is null for IME actions, so the key check comes after the null test.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        ((event != null) && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Surrounding whitespace is trimmed, so input of only spaces counts as empty
                    // and shows the toast instead of sending.
                    String content = editText_recommendedDetailDetailInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // replyType 1 posts a new top-level comment on the post. replyType 2
                        // replies to the comment stored by replyCommentClick. Every request
                        // callback resets it to 1, so a reply target lasts for one send only.
                        if (replyType == 1) {
                             //友盟自定义事件统计
                             Map<String, Object> zhuanyeId = new HashMap<>();
                             zhuanyeId.put("zhuanye", SPManager.getProfessionId(RecommendedDetailActivity.this));
                             zhuanyeId.put("_id", recommendedDetailBean.getEntity().getData().getId());
                             // Analytics event 69 records a new top-level comment on the post.
                             UMengUtils.onEventObject(RecommendedDetailActivity.this, 69, zhuanyeId);
                            sendMessage(content, community_id);
                        } else if (replyType == 2) {
                            replyComment(content);
                        }
                    } else {
                        ToastUtils.show("请输入回复内容!");
                    }
                    // Returning true consumes the action even for empty text, so the keyboard's
                    // default action does not also run.
                    return true;
                }
                return false;
            }
        });

        // Analytics event 67 is recorded before the share data is fetched; the login check happens
        // inside getShareInfo, so the event is logged even for signed-out users.
        linearLayout_recommendedDetailShare.setOnClickListener((View v) -> {
            if (detailNotLoaded()) return;
            //友盟自定义事件统计
            Map<String, Object> zhuanyeId = new HashMap<>();
            zhuanyeId.put("zhuanye", SPManager.getProfessionId(RecommendedDetailActivity.this));
            zhuanyeId.put("_id", recommendedDetailBean.getEntity().getData().getId());
            UMengUtils.onEventObject(RecommendedDetailActivity.this, 67, zhuanyeId);
            getShareInfo();
        });
    }

    /**
     * Sends type 2 and the post id to GET_SHARE_INFO and passes the returned URL, title,
     * description and image URL to ShareUtils; an unsuccessful response shows the server message
     * in a toast instead.
     */
    private void getShareInfo() {
        if (LoginUtils.showLoginDialogToLogin(RecommendedDetailActivity.this,"推荐详情")) {
            RequestParams params = new RequestParams();
            params.put("type", 2);
            params.put("id", recommendedDetailBean.getEntity().getData().getId());
            HH.init(Address.GET_SHARE_INFO, params).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String response) {
                    GetShareInfoBean getShareInfoBean = JSON.parseObject(response, GetShareInfoBean.class);
                    if (getShareInfoBean.isSuccess()) {
                        ShareUtils shareUtils = new ShareUtils(RecommendedDetailActivity.this);
                        String shareUrl = getShareInfoBean.getEntity().getShare_url();
                        String shareTitle = getShareInfoBean.getEntity().getShare_title();
                        String shareDesc = getShareInfoBean.getEntity().getShare_desc();
                        String shareImg = getShareInfoBean.getEntity().getImage_url();
                        shareUtils.show(shareUrl, shareTitle, shareDesc, shareImg);
                    } else {
                        ToastUtils.show(getShareInfoBean.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();
        }
    }

    /**
     * Posts content as a new top-level comment for the given post id. On success it reports the
     * task, hides the keyboard, clears the input and reloads page 1 so the new comment appears in
     * the list.
     */
    private void sendMessage(String content,String community_id) {
        if(LoginUtils.showLoginDialogToLogin(RecommendedDetailActivity.this,"推荐详情")){
            RequestParams params = new RequestParams();
            params.put("community_id", community_id);
            params.put("user_id", SPManager.getUserId(RecommendedDetailActivity.this));
            params.put("content", content);
            HH.init(Address.ADD_CADET_COMMEND, params).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String response) {
                    // Reset before parsing, so after any response the next send is a top-level
                    // comment again.
                    replyType = 1;
                    CommentZhuTieSuccessBean commentZhuTieSuccessBean = JSON.parseObject(response, CommentZhuTieSuccessBean.class);
                    if (commentZhuTieSuccessBean.isSuccess()) {
                        // Sent without waiting; its result does not gate the steps that follow.
                        initDatass();
                        hideSoftKeyboard();//隐藏键盘
                        editText_recommendedDetailDetailInput.setText("");
                        // Reloads from page 1, dropping any pages already loaded with load-more.
                        commentSuccessgetCadetCommunityDetail();

                    } else {
                        ToastUtils.show(commentZhuTieSuccessBean.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // A network failure also returns the input to top-level comment mode.
                    replyType = 1;
                }
            }).post();
        }
    }

    /**
     * Reports to TASKLIST with task_id 10 appended to the URL and the user id in the body; nothing
     * on screen is updated from its response.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(RecommendedDetailActivity.this));
        HH.init(Address.TASKLIST + "&task_id=" + 10, params).call(new EntityHttpResponseHandler(RecommendedDetailActivity.this, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean taskExecBean = JSON.parseObject(response, TaskExecBean.class);
                taskExecBean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Reloads page 1 after a new comment without touching the refresh indicator, because no
     * refresh or load-more animation started this request. It redraws the header and replaces the
     * adapter data on success. It turns load-more off when fewer than 10 comments come back but
     * never turns it back on.
     */
    private void commentSuccessgetCadetCommunityDetail(){
        page = 1;
        RequestParams params = new RequestParams();
        params.put("community_id", community_id);
        params.put("user_id", SPManager.getProfessionId(RecommendedDetailActivity.this));
        params.put("page", page);
        params.put("num", num);
        HH.init(Address.GET_CADET_COMMUNITY_DETAIL, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {
                if (recommendedDetailBean != null){
                    recommendedDetailBean = null;
                }
                recommendedDetailBean = JSON.parseObject(response, RecommendedDetailBean.class);
                if (recommendedDetailBean != null){
                    if (recommendedDetailBean.isSuccess()){
                        if (recommendedDetailBean.getEntity().getData().getCommend_list().size() < 10) {
                            smartRefreshLayout_recommendedDetail.setEnableLoadMore(false);
                        }
                        initSuccessData();
                        recommendedDetailAdapter.refreshData(recommendedDetailBean.getEntity().getData());
                    }
                }
                // Runs whether or not the response succeeded, so the input returns to top-level
                // comment mode either way.
                replyType = 1;
            }
        }).post();
    }

    /**
     * Shared by the first load, pull-to-refresh and load-more; the current value of page decides
     * both the request and how the response is applied.
     */
    private void getCadetCommunityDetail() {
        RequestParams params = new RequestParams();
        params.put("community_id", community_id);
        params.put("user_id", SPManager.getProfessionId(RecommendedDetailActivity.this));
        params.put("page", page);
        params.put("num", num);
        HH.init(Address.GET_CADET_COMMUNITY_DETAIL, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {
                // Stops whichever indicator started this request: the refresh header for page 1,
                // or the load-more footer for later pages.
                if (page == 1) {
                    smartRefreshLayout_recommendedDetail.finishRefresh();
                } else {
                    smartRefreshLayout_recommendedDetail.finishLoadMore();
                }
                if (recommendedDetailBean != null){
                    recommendedDetailBean = null;
                }
                recommendedDetailBean = JSON.parseObject(response, RecommendedDetailBean.class);
                if (recommendedDetailBean != null){
                    if (recommendedDetailBean.isSuccess()){
                        // Page 1 replaces the adapter data and redraws the author header. For
                        // example, 7 comments on page 1 turns load-more off, and the next
                        // pull-to-refresh turns it back on.
                        if (page == 1) {
                            recommendedDetailAdapter.refreshData(recommendedDetailBean.getEntity().getData());
                            if (recommendedDetailBean.getEntity().getData().getCommend_list().size() < 10) {
                                smartRefreshLayout_recommendedDetail.setEnableLoadMore(false);
                            }
                            initSuccessData();
                            recommendedDetailAdapter.refreshData(recommendedDetailBean.getEntity().getData());
                        } else {
                            // Later pages are appended through loadMore; a page with fewer than 10
                            // comments, such as 4 on page 3, marks the end and disables further
                            // load-more.
                            if (recommendedDetailBean.getEntity().getData().getCommend_list().size() < 10) {
                                smartRefreshLayout_recommendedDetail.setEnableLoadMore(false);
                            }
                            recommendedDetailAdapter.loadMore(recommendedDetailBean.getEntity().getData());
                        }
                        // The first successful load sets replyType to 1, so before any data
                        // arrives an editor action with text sends nothing.
                        replyType = 1;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed page-1 request leaves the list, header, page and recommendedDetailBean
                // unchanged.
                if (page == 1) {
                    smartRefreshLayout_recommendedDetail.finishRefresh();
                } else {
                    smartRefreshLayout_recommendedDetail.finishLoadMore();
                    page--;
                }
            }
        }).post();
    }

    /**
     * Fills both the collapsed toolbar bar and the expanded header with the same author data, then
     * sets the like count and the like and collection icons. Role 1 or 2 hides the badge, 3 shows
     * the office badge, and any other value shows the teacher badge.
     */
    private void initSuccessData() {
        //数据渲染仅限刷新请求时
        Glide.with(RecommendedDetailActivity.this)
                .load(recommendedDetailBean.getEntity().getData().getUser_image())
                .apply(options)
                .into(imageView_recommendedDetailDetailTitleHeadImage);
        textView_recommendedDetailDetailTitleNickName.setText(recommendedDetailBean.getEntity().getData().getUser_name());
        if (recommendedDetailBean.getEntity().getData().getRole() == 1 || recommendedDetailBean.getEntity().getData().getRole() == 2){
            imageView_recommendedDetailDetailTitleRole.setVisibility(View.GONE);
        }else{
            imageView_recommendedDetailDetailTitleRole.setVisibility(View.VISIBLE);
            if (recommendedDetailBean.getEntity().getData().getRole() == 3){
                imageView_recommendedDetailDetailTitleRole.setImageResource(R.drawable.community_office_account);
            }else{
                imageView_recommendedDetailDetailTitleRole.setImageResource(R.drawable.community_teacher_account);
            }
        }
        Glide.with(RecommendedDetailActivity.this)
                .load(recommendedDetailBean.getEntity().getData().getUser_image())
                .apply(options)
                .into(imageView_recommendedDetailDetailHeadImage);
        textView_recommendedDetailDetailNickName.setText(recommendedDetailBean.getEntity().getData().getUser_name());
        if (recommendedDetailBean.getEntity().getData().getRole() == 1 || recommendedDetailBean.getEntity().getData().getRole() == 2){
            imageView_recommendedDetailDetailRole.setVisibility(View.GONE);
        }else{
            imageView_recommendedDetailDetailRole.setVisibility(View.VISIBLE);
            if (recommendedDetailBean.getEntity().getData().getRole() == 3){
                imageView_recommendedDetailDetailRole.setImageResource(R.drawable.community_office_account);
            }else{
                imageView_recommendedDetailDetailRole.setImageResource(R.drawable.community_teacher_account);
            }
        }
        textView_recommendedDetailDetailCreateTime.setText(recommendedDetailBean.getEntity().getData().getCtime());
        textView_recommendedDetailGiveLikeNum.setText(recommendedDetailBean.getEntity().getData().getLike_num());
        // Integer.parseInt requires is_like to be a numeric string; 0 shows the empty thumb, and
        // any other number shows the filled one.
        if (Integer.parseInt(recommendedDetailBean.getEntity().getData().getIs_like()) == 0){
            imageView_recommendedDetailGiveLike.setImageResource(R.drawable.recommended_list_not_thumb_up);
        }else{
            imageView_recommendedDetailGiveLike.setImageResource(R.drawable.recommended_list_give_like);
        }
        // is_collection follows the same rule: 0 shows the empty icon, and any other number shows
        // the collected icon.
        if (Integer.parseInt(recommendedDetailBean.getEntity().getData().getIs_collection()) == 0){
            imageView_recommendedDetailCollection.setImageResource(R.drawable.recommend_detail_no_collection);
        }else{
            imageView_recommendedDetailCollection.setImageResource(R.drawable.recommend_detail_collection);
        }
    }

    /**
     * Sends a like or collection toggle for the post, using the type set by the caller and the
     * current state as operation. On success it flips the local state and redraws the button, so
     * the UI changes only after the server accepts the request.
     */
    private void giveLike(String operation) {
            if(LoginUtils.showLoginDialogToLogin(RecommendedDetailActivity.this,"推荐详情")){
                RequestParams params = new RequestParams();
                params.put("type",type);
                params.put("user_id", SPManager.getUserId(RecommendedDetailActivity.this));
                params.put("operation", operation);
                // Uses the id from the loaded detail, not the community_id extra from the Intent.
                params.put("community_id", recommendedDetailBean.getEntity().getData().getId());
                HH.init(Address.GETCADETCOMMUNITYISLIST,params).call(new EntityHttpResponseHandler() {
                    @Override
                    public void callBack(String response) {
                        LikeBean likeBean = JSON.parseObject(response,LikeBean.class);
                        if (likeBean.isSuccess()){
                            if (type == 1){
                                // A post like flips is_like and adjusts the count: "5" becomes "6"
                                // when liking, or "4" when unliking; a count containing "k" is
                                // left unchanged.
                                if (recommendedDetailBean.getEntity().getData().getIs_like().equals("0")){
                                    recommendedDetailBean.getEntity().getData().setIs_like("1");
                                    if (!recommendedDetailBean.getEntity().getData().getLike_num().contains("k")){
                                        recommendedDetailBean.getEntity().getData().setLike_num(Integer.parseInt(recommendedDetailBean.getEntity().getData().getLike_num()) + 1 + "");
                                    }
                                    textView_recommendedDetailGiveLikeNum.setText(recommendedDetailBean.getEntity().getData().getLike_num());
                                    imageView_recommendedDetailGiveLike.setImageResource(R.drawable.recommended_list_give_like);
                                }else{
                                    recommendedDetailBean.getEntity().getData().setIs_like("0");
                                    if (!recommendedDetailBean.getEntity().getData().getLike_num().contains("k")){
                                        recommendedDetailBean.getEntity().getData().setLike_num(Integer.parseInt(recommendedDetailBean.getEntity().getData().getLike_num()) - 1 + "");
                                    }
                                    textView_recommendedDetailGiveLikeNum.setText(recommendedDetailBean.getEntity().getData().getLike_num());
                                    imageView_recommendedDetailGiveLike.setImageResource(R.drawable.recommended_list_not_thumb_up);
                                }
                            }else if (type == 4){
                                // A collection flips only is_collection and its icon; there is no
                                // collection count to update.
                                if (Integer.parseInt(recommendedDetailBean.getEntity().getData().getIs_collection()) == 0){
                                    recommendedDetailBean.getEntity().getData().setIs_collection("1");
                                    imageView_recommendedDetailCollection.setImageResource(R.drawable.recommend_detail_collection);
                                }else{
                                    recommendedDetailBean.getEntity().getData().setIs_collection("0");
                                    imageView_recommendedDetailCollection.setImageResource(R.drawable.recommend_detail_no_collection);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
            }
    }

    /**
     * Sends a reply to the stored comment with type 4, the current user as uid, the comment id as
     * qid, its community id as rid and its author as ruid; is_admin is 0 when the target's
     * is_admin is "0" and 1 otherwise.
     */
    private void replyComment(String content) {
        if(LoginUtils.showLoginDialogToLogin(RecommendedDetailActivity.this,"推荐详情")){
            RequestParams params = new RequestParams();
            params.put("type", 4);
            params.put("uid", SPManager.getUserId(RecommendedDetailActivity.this));
            params.put("qid", replyCommendListBean.getId());
            params.put("rid",replyCommendListBean.getCommunity_id());
            params.put("ruid", replyCommendListBean.getUser_id());
            params.put("content", content);
            params.put("is_new_cadet",1);
            params.put("reply_id",0);
            if(replyCommendListBean.getIs_admin().equals("0")){
                params.put("is_admin",0);
            }else{
                params.put("is_admin",1);
            }

            HH.init(Address.DOCOMMENDFORUSER, params).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String response) {
                    // Reset first, so the next send is a top-level comment whatever this response
                    // contains.
                    replyType = 1;
                    try {
                        // The success flag is checked with org.json first so a server error
                        // message can be shown and the method can stop; if parsing throws, the
                        // exception is printed and the code falls through to the fastjson parse
                        // below.
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.getBoolean("success")){
                            ToastUtils.show(jsonObject.get("message"));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ReplyCommentSuccessBean replyCommentSuccessBean = JSON.parseObject(response, ReplyCommentSuccessBean.class);
                    if (replyCommentSuccessBean.isSuccess()) {
                        hideSoftKeyboard();//隐藏键盘
                        editText_recommendedDetailDetailInput.setText("");
                        // Builds the new reply from the first element of the returned reply_list
                        // and inserts it at replyPosition, updating that one row instead of
                        // reloading the whole list as a new comment does.
                        CommendListBean.ReplyListBean adapterReplyListBean = new CommendListBean.ReplyListBean();
                        adapterReplyListBean.setContent(replyCommentSuccessBean.getEntity().getReply_list().get(0).getContent());
                        adapterReplyListBean.setRuid_name(replyCommentSuccessBean.getEntity().getReply_list().get(0).getRuid_name());
                        adapterReplyListBean.setUid_name(replyCommentSuccessBean.getEntity().getReply_list().get(0).getUid_name());
                        adapterReplyListBean.setReply_major(replyCommentSuccessBean.getEntity().getReply_list().get(0).getReply_major());
                        recommendedDetailAdapter.refreshReplyCommentContent(adapterReplyListBean,replyPosition);
                    } else {
                        ToastUtils.show(replyCommentSuccessBean.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    replyType = 1;
                }
            }).post();
        }
    }

    /**
     * True when no detail response has arrived yet or the latest one reports failure; the like,
     * collection and share handlers check it before reading the bean.
     */
    private boolean detailNotLoaded() {
        return recommendedDetailBean == null || !recommendedDetailBean.isSuccess();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        // The keyboard is closed through the focused view's window token; with nothing focused
        // there is no token to pass, so the method returns early.
        View focus = this.getCurrentFocus();
        if (focus == null) return;
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 7000, undoes the focus block set in initView and focuses the input,
        // then hides the keyboard so gaining focus does not leave it open.
        if (requestCode == 7000) {
            editText_recommendedDetailDetailInput.setFocusable(true);
            editText_recommendedDetailDetailInput.setFocusableInTouchMode(true);
            editText_recommendedDetailDetailInput.requestFocus();
            hideSoftKeyboard();//隐藏键盘
        }
    }
}
