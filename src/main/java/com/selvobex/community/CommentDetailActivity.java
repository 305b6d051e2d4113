/*
 * Shows one comment with its replies, loaded in pages of 10, and lets the user like the comment or
 * a reply and post a reply. The refresh layout drives loading: autoRefresh at start fires
 * onRefresh, which resets page to 1, and onLoadMore advances page; both call getCadetCommendList,
 * whose success handler either replaces or appends the adapter's data. Adapter callbacks set the
 * shared fields type, community_id, replyCommentGiveLikePosition, replyBean and commentType before
 * calling giveLike or focusing the input, and the editor's send action reads those fields in
 * replyComment. Liking and replying go ahead only when LoginUtils.showLoginDialogToLogin returns
 * true.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.community.adapter.CommentDetailAdapter;
import com.selvobex.entity.CadetCommendListBean;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.ReplyCommentSuccessBean;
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

public class CommentDetailActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout_commentDetail;
    private RecyclerView recyclerView_commentDetail;
    private LinearLayout linearLayout_bottomInput;
    private EditText editText_commentDetail;
    /**
     * Id of the comment shown, read from the launching Intent's "commend_id" extra and sent with
     * every list request.
     */
    private String commend_id;
    /**
     * Page of the next list request: onRefresh sets it to 1, onLoadMore increments it, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    private int num = 10;
    private CommentDetailAdapter commentDetailAdapter;
    /**
     * Latest parsed list response; replyComment reads the main comment's ids from it when the
     * reply targets the main comment.
     */
    private CadetCommendListBean cadetCommendListBean;
    private int type;//点赞操作:type:2是评论点赞，3是回复点赞
    private String community_id;
    /**
     * Any value other than 1 sends the reply to replyBean; while replyBean is unset, such a send
     * does nothing.
     */
    private int commentType = -1;//评论操作:-1无操作，1是主评论，2是回复回复
    /**
     * Row index of the reply being liked, kept so giveLike's success handler updates that row in
     * the adapter.
     */
    private int replyCommentGiveLikePosition;//回复点赞position
    /**
     * Reply picked through the adapter's replyReplyComment callback; nothing in this class clears
     * it, so it stays set after the reply is sent.
     */
    private CadetCommendListBean.EntityBean.DataBean.ReplyListBean replyBean;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_comment_detail, "评论详情");
        smartRefreshLayout_commentDetail = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout_commentDetail);
        recyclerView_commentDetail = (RecyclerView) findViewById(R.id.recyclerView_commentDetail);
        linearLayout_bottomInput = (LinearLayout) findViewById(R.id.linearLayout_bottomInput);
        editText_commentDetail = (EditText) findViewById(R.id.editText_commentDetail);
        initData();
    }

    private void initData() {
        commend_id = getIntent().getStringExtra("commend_id");
        // Without a stored user id the input can't take focus, so taps go to its click listener,
        // which calls the login dialog helper, instead of opening the keyboard.
        if (TextUtils.isEmpty(SPManager.getUserId(this))){
            editText_commentDetail.setFocusable(false);
        }
        smartRefreshLayout_commentDetail.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // Content touches are blocked while a refresh or load-more runs, so the list can't be
        // tapped mid-update.
        smartRefreshLayout_commentDetail.setDisableContentWhenRefresh(true);
        smartRefreshLayout_commentDetail.setDisableContentWhenLoading(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_commentDetail.setLayoutManager(layoutManager);
        // The adapter starts without data; the first response passed to refreshCommentList fills
        // it.
        commentDetailAdapter = new CommentDetailAdapter(this, null);
        recyclerView_commentDetail.setAdapter(commentDetailAdapter);
        // Fires onRefresh, registered in addOnClick, which sends the first page request.
        smartRefreshLayout_commentDetail.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so the input's focusability follows the stored user id
        // after returning from another screen.
        if (TextUtils.isEmpty(SPManager.getUserId(this))){
            editText_commentDetail.setFocusable(false);
        }else {
            editText_commentDetail.setFocusable(true);
        }
    }

    @Override
    public void addOnClick() {
        smartRefreshLayout_commentDetail.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // With commentType at -1 during a load, a send does nothing unless a reply target
                // was already picked; a successful load sets it back to 1.
                commentType = -1;
                getCadetCommendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                commentType = -1;
                // Load-more is re-enabled on refresh because a short page may have switched it off
                // earlier.
                smartRefreshLayout_commentDetail.setEnableLoadMore(true);
                getCadetCommendList();
            }
        });

        // Taps on the input call LoginUtils.showLoginDialogToLogin; its return value is ignored
        // here.
        editText_commentDetail.setOnClickListener(view -> {
            LoginUtils.showLoginDialogToLogin(this,"评论详情");
        });

        commentDetailAdapter.setCommentDetailClick(new CommentDetailAdapter.CommentDetailClick() {
            @Override
            public void giveLikeMainComment(String commentId, String isLike) {
                // type 2 marks a like on the main comment; giveLike sends it and its success
                // handler uses it to pick the adapter update.
                type = 2;
                community_id = commentId;
                giveLike(isLike);
            }

            @Override
            public void replyCommentGiveLike(String commentId, String isLike, int position) {
                // type 3 marks a like on a reply; the position is saved so the success handler
                // updates that reply's row.
                type = 3;
                community_id = commentId;
                replyCommentGiveLikePosition = position;
                giveLike(isLike);
            }

            @Override
            public void replyReplyComment(CadetCommendListBean.EntityBean.DataBean.ReplyListBean replyListBean) {
                // Storing the reply and setting commentType to 2 routes the next send through
                // replyComment's replyBean branch; the input then takes focus and the keyboard
                // opens.
                replyBean = replyListBean;
                commentType = 2;
                InputMethodManager imm = (InputMethodManager) editText_commentDetail.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    editText_commentDetail.requestFocus();
                    imm.showSoftInput(editText_commentDetail, 0);
                }
            }
        });

        editText_commentDetail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts the IME send or done action, or a hardware Enter key-down; returning
                // true consumes every editor action, including ones not matched here.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                        && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {

                    String replyCommentContent = editText_commentDetail.getText().toString().trim();
                    // The keyboard is hidden before the text is checked, so it closes even when
                    // the input is empty.
                    hideSoftKeyboard();
                    if (!TextUtils.isEmpty(replyCommentContent)) {
                        replyComment(replyCommentContent);
                    } else {
                        ToastUtils.show("请输入回复内容!");
                    }
                }
                return true;
            }
        });
    }

    //回复评论
    private void replyComment(String content) {
        // Stops when the main comment isn't targeted (commentType 1) and no reply was picked; e.g.
        // commentType -1 during a load with replyBean unset sends nothing.
        if (commentType != 1 && replyBean == null) {
            return;
        }
        if (LoginUtils.showLoginDialogToLogin(this,"评论详情")){
            RequestParams requestParams = new RequestParams();
            requestParams.put("uid", SPManager.getUserId(this));
            requestParams.put("type", 4);
            requestParams.put("content", content);
            // commentType 1 replies to the main comment using the last list response, with
            // reply_id 0; any other value takes the ids from replyBean and sends its id as
            // reply_id.
            if (commentType == 1) {
                requestParams.put("qid", cadetCommendListBean.getEntity().getData().getId());
                requestParams.put("rid", cadetCommendListBean.getEntity().getData().getCommunity_id());
                requestParams.put("ruid", cadetCommendListBean.getEntity().getData().getUser_id());
                requestParams.put("ruid_name", cadetCommendListBean.getEntity().getData().getUser_name());
                // is_admin is sent as 0 when the comment's is_admin is "0" or "1" and as 1 for any
                // other value; the replyBean branch sends no is_admin.
                if (cadetCommendListBean.getEntity().getData().getIs_admin().equals("0") || cadetCommendListBean.getEntity().getData().getIs_admin().equals("1")) {
                    requestParams.put("is_admin", 0);
                } else {
                    requestParams.put("is_admin", 1);
                }
                requestParams.put("reply_id", 0);
            } else {
                requestParams.put("qid", replyBean.getQid());
                requestParams.put("rid", replyBean.getRid());
                requestParams.put("ruid", replyBean.getUid());
                requestParams.put("ruid_name", replyBean.getUid_name());
                requestParams.put("reply_id", replyBean.getId());
            }
            requestParams.put("is_new_cadet", 1);
            // On success the input is cleared and page 1 is reloaded with load-more re-enabled, so
            // the new reply shows in the freshly fetched list.
            HH.init(Address.DOCOMMENDFORUSER, requestParams).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String s) {
                    ReplyCommentSuccessBean replyCommentSuccessBean = JSON.parseObject(s, ReplyCommentSuccessBean.class);
                    if (replyCommentSuccessBean.isSuccess()) {
                        hideSoftKeyboard();
                        editText_commentDetail.setText("");
                        page = 1;
                        smartRefreshLayout_commentDetail.setEnableLoadMore(true);
                        getCadetCommendList();
                    } else {
                        ToastUtils.show(replyCommentSuccessBean.getMessage());
                    }
                    // commentType returns to 1 whether the server accepted the reply or not, and
                    // onFailure does the same, so the next send targets the main comment unless
                    // another reply is picked.
                    commentType = 1;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    commentType = 1;
                }
            }).post();
        }

    }

    private void getCadetCommendList() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("commend_id", commend_id);
        requestParams.put("user_id", SPManager.getProfessionId(this));
        requestParams.put("page", page);
        requestParams.put("num", num);
        HH.init(Address.GET_CADET_COMMEND_LIST, requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String s) {
                // page decides whether the refresh or the load-more indicator is finished; this
                // runs before parsing, so the indicator stops even on an unsuccessful response.
                if (page == 1) {
                    smartRefreshLayout_commentDetail.finishRefresh();
                } else {
                    smartRefreshLayout_commentDetail.finishLoadMore();
                }
                // The parsed response replaces cadetCommendListBean on load-more too, so
                // replyComment reads the main comment from the most recent page.
                cadetCommendListBean = JSON.parseObject(s, CadetCommendListBean.class);
                if (cadetCommendListBean.isSuccess()) {
                    if (page == 1) {
                        // Fewer than 10 replies in a page means there is no further page, so
                        // load-more is switched off; e.g. a page of 7 disables it, a page of 10
                        // leaves it on.
                        if (cadetCommendListBean.getEntity().getData().getReply_list().size() < 10) {
                            smartRefreshLayout_commentDetail.setEnableLoadMore(false);
                        }
                        commentDetailAdapter.refreshCommentList(cadetCommendListBean.getEntity().getData());
                    } else {
                        if (cadetCommendListBean.getEntity().getData().getReply_list().size() < 10) {
                            smartRefreshLayout_commentDetail.setEnableLoadMore(false);
                        }
                        commentDetailAdapter.loadMore(cadetCommendListBean.getEntity().getData());
                    }
                    // Only a successful load makes the main comment the reply target again.
                    commentType = 1;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (page == 1) {
                    smartRefreshLayout_commentDetail.finishRefresh();
                } else {
                    smartRefreshLayout_commentDetail.finishLoadMore();
                    // A failed load-more steps page back so the next attempt requests the same
                    // page; a failed refresh leaves page at 1.
                    page--;
                }
            }
        }).post();
    }

    //点赞操作
    private void giveLike(String isLike) {
        if (LoginUtils.showLoginDialogToLogin(this,"评论详情")){
            RequestParams requestParams = new RequestParams();
            requestParams.put("type", type);
            requestParams.put("user_id", SPManager.getUserId(this));
            // isLike must be an integer string, since the success handler parses it with
            // Integer.parseInt before passing it to the adapter.
            requestParams.put("operation", isLike);
            requestParams.put("community_id", community_id);
            HH.init(Address.GETCADETCOMMUNITYISLIST, requestParams).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String s) {
                    LikeBean likeBean = JSON.parseObject(s, LikeBean.class);
                    if (likeBean.isSuccess()) {
                        // type picks the adapter update: 2 updates the main comment, 3 the reply
                        // at replyCommentGiveLikePosition, and any other value changes nothing.
                        if (type == 2) {
                            commentDetailAdapter.mainCommentGiveLike(Integer.parseInt(isLike));
                        } else if (type == 3) {
                            commentDetailAdapter.replyCommentGiveLike(Integer.parseInt(isLike), replyCommentGiveLikePosition);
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
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // The focused view supplies the window token; with no focused view the keyboard is left as
        // it is.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7000 is handled whatever the resultCode: the input becomes focusable and
        // takes focus while the keyboard stays hidden.
        if (requestCode == 7000){
            editText_commentDetail.setFocusable(true);
            editText_commentDetail.setFocusableInTouchMode(true);
            editText_commentDetail.requestFocus();
            hideSoftKeyboard();
        }
    }
}
