/*
 * Shows one note comment, fetched by the "id" intent extra, with its author, text, photos, an
 * optional voice clip, its like and reply counts, and the replies under it. initView binds the
 * views and calls initData. initData posts a detail request whose callback stores the returned
 * commend list, fills the header and wires up taps on reply rows. Replies go through subcomment,
 * either from the inline box, which targets the comment itself, or from a popup opened on a reply
 * row, which targets that reply; a successful post reloads through initData. Handlers that read
 * commend expect a load to have succeeded first, and onPause and onDestroy stop voice playback.
 */
package com.selvobex.jinyingjie.note;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.Community_reply_pinlun_Adapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Community_futieE;
import com.selvobex.entity.LikeBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 回复
 */

public class SubCommentA extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Comment list from the last successful detail response. Only element 0 is ever read, and its
     * getReplylist indexes line up with the row positions of list_subcomment.
     */
    private List<SubCommentBean.EntityBean.CommendBean> commend;
    private TextView tv_item_community_time;
    private TextView tv_newsinfo_send;
    private TextView tv_item_community_comment;
    private TextView tv_item_community_zan;
    private PopupWindow popWnd;
    private TextView tv_send;
    private View popupView;
    private EditText et_comment;
    private LinearLayout sub_ll;
    private String qid;
    private String uid;
    private String id;
    private String username;
    /**
     * URL of the first voice clip and its length in seconds, kept as a string. mVtime is parsed
     * with Long.valueOf when playback starts and shown with a '' suffix.
     */
    private String mVurl;
    private String mVtime;
    /**
     * Replaced by a new player on each play and set to null after it is stopped, so every use
     * checks for null.
     */
    public MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    private NoScrollListView head_subcomment_list;
    private LinearLayout voice_LL;
    private ImageView iv_bubble;
    private TextView num_text;
    /**
     * The same list object is shared with mSubCommentAdapter. It is cleared and refilled in place
     * so that notifyDataSetChanged shows the new photos without building a new adapter.
     */
    private List<SubCommentBean.EntityBean.CommendBean.PhotoBean> mArr;
    private SubCommentAdapter mSubCommentAdapter;
    private EditText tv_subcomment_comment;

    @Override
    public void initView() {

        // Read before anything else because initData, called at the end of initView, sends this id
        // to the server.
        id = getIntent().getStringExtra("id");

        setContentViewWhileBar(R.layout.newsinfo_subcomment, "回复");
        civ_item_community_head = (CircleImageView) findViewById(R.id.civ_item_community_head);
        tv_item_community_name = (TextView) findViewById(R.id.tv_item_community_name);
        tv_item_community_content = (TextView) findViewById(R.id.tv_item_community_content);
        voice_LL = (LinearLayout) findViewById(R.id.voice_LL);
        iv_bubble = (ImageView) findViewById(R.id.iv_bubble);
        num_text = (TextView) findViewById(R.id.num_text);
        sub_ll = (LinearLayout) findViewById(R.id.sub_ll);
        head_subcomment_list = (NoScrollListView) findViewById(R.id.head_subcomment_list);

        tv_item_community_time = (TextView) findViewById(R.id.tv_item_community_time);
        tv_item_community_zan = (TextView) findViewById(R.id.tv_item_community_zan);
        tv_item_community_comment = (TextView) findViewById(R.id.tv_item_community_comment);
        list_subcomment = (NoScrollListView) findViewById(R.id.list_subcomment);
        tv_subcomment_comment = (EditText) findViewById(R.id.tv_subcomment_comment);
        tv_newsinfo_send = (TextView) findViewById(R.id.tv_newsinfo_send);

        mediaPlayer = new MediaPlayer();
        mArr = new ArrayList<>();
        mSubCommentAdapter = new SubCommentAdapter(this, mArr);
        head_subcomment_list.setAdapter(mSubCommentAdapter);
        // Must run after all views are bound, because both the response callback and the like
        // listener write to these fields.
        initData();
    }

    private NoScrollListView list_subcomment;
    private CircleImageView civ_item_community_head;
    private TextView tv_item_community_name;
    private TextView tv_item_community_content;
    /**
     * Draft text of the reply popup, kept between openings. onDismiss saves it and showComment
     * puts it back with the cursor at the end.
     */
    private String commend_content = "";
    /**
     * Holds "0" or "1". Each load overwrites it with comment 0's value, and a popup send
     * overwrites it again before posting.
     */
    private String is_admin = "0";
    private String temp_id;

    /**
     * Builds a new popup on every call and anchors it to the bottom of tv_while_title. position is
     * a row index into comment 0's replylist, and hint reads, for example, "回复:" followed by that
     * reply's user name.
     */
    private void showComment(String hint, final int position) {
        popupView = View.inflate(this, R.layout.pop_comment, null);
        tv_send = (TextView) popupView.findViewById(R.id.tv_newsinfo_send);
        et_comment = (EditText) popupView.findViewById(R.id.et_newsinfo_comment);
        ILog.d("123++++输入的值为" + et_comment.getText().toString());
        if (!TextUtils.isEmpty(hint)) {
            et_comment.setHint(hint);
        }
        tv_send.setOnClickListener(this);
        popWnd = new PopupWindow(this);
        if (popWnd.isShowing()) {
            popWnd.dismiss();
        }
        popWnd.setContentView(popupView);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        // The popup is focusable and touchable outside and has a background drawable set, which
        // lets a tap outside the popup dismiss it.
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popWnd.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWnd.showAtLocation(tv_while_title, Gravity.BOTTOM, 0, 0);
        // Saves whatever is in the input when the popup closes, so reopening it restores the
        // unsent draft.
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                commend_content = et_comment.getText().toString();
                temp_id = uid;
            }
        });
        //添加数据
        et_comment.setText(commend_content);
        et_comment.setSelection(commend_content.length());

        //弹出软键盘
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so that it comes up with the newly shown popup.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // Replaces the activity listener attached above, so a tap on the popup's send button never
        // reaches onClick.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_comment.getText().toString().trim())) {
                    // A target reply whose is_admin is "0" or "1" is sent with "0"; any other
                    // value is sent with "1". For example, a reply with "2" posts is_admin "1".
                    // Both branches send the reply's qid, rid and uid as qid, rid and ruid.
                    if (commend.get(0).getReplylist().get(position).getIs_admin().equals("0") || commend.get(0).getReplylist().get(position).getIs_admin().equals("1")) {

                        is_admin = "0";
                        subcomment(commend.get(0).getReplylist().get(position).getQid(),
                                commend.get(0).getReplylist().get(position).getRid(),
                                commend.get(0).getReplylist().get(position).getUid(),
                                et_comment.getText().toString().trim(), is_admin);
                    } else {
                        is_admin = "1";
                        subcomment(commend.get(0).getReplylist().get(position).getQid(),
                                commend.get(0).getReplylist().get(position).getRid(),
                                commend.get(0).getReplylist().get(position).getUid(),
                                et_comment.getText().toString().trim(), is_admin);
                    }

                    // Clears the field at once, while the request is still in flight. When a
                    // success later dismisses the popup, onDismiss therefore saves an empty draft.
                    et_comment.setText("");
                } else {
                    ToastUtil.show(SubCommentA.this, "评论不能为空", Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Posts only when LoginUtils.showLoginDialog returns true. The request sends type 4, the
     * stored user id and the given fields to DOCOMMENDFORUSER. On success it closes the popup and
     * keyboard, resets the inline box and its hint, and reloads. A response that is not a success
     * changes nothing on screen.
     */
    private void subcomment(final String qid, String rid, String ruid, String content, final String is_admin) {
        if (LoginUtils.showLoginDialog(SubCommentA.this)) {
            RequestParams params = new RequestParams();
            params.put("type", 4);
            params.put("uid", SPManager.getUserId(this));
            params.put("qid", qid);
            params.put("rid", rid);
            params.put("ruid", ruid);
            params.put("content", content);
            params.put("is_admin", is_admin);
            HH.init(Address.DOCOMMENDFORUSER, params)
                    .call(new EntityHttpResponseHandler(getApplicationContext()) {
                        @Override
                        public void callBack(String response) {
                            Community_futieE community_futieE = JSON.parseObject(response, Community_futieE.class);
                            if (community_futieE.isSuccess()) {
                                if (popWnd != null && popWnd.isShowing()) {
                                    popWnd.dismiss();
                                }
                                hideInput();
                                tv_subcomment_comment.setText("");
                                tv_subcomment_comment.setHint("回复:" + commend.get(0).getUser_name());
                                ToastUtil.show(SubCommentA.this, "评论成功", Toast.LENGTH_SHORT);
                                // Replies come only from the server, so the page reloads to show
                                // the new one.
                                initData();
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
     * Posts user_id and id to NOTEDETAILS and fills the page from the reply. Every call also
     * attaches a fresh like listener to tv_item_community_zan, replacing the previous one.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("id", id);
        HH.init(Address.NOTEDETAILS, params)
                .call(new EntityHttpResponseHandler(SubCommentA.this, true) {
                    // Each initData call creates a new handler, so this field starts as null in
                    // each callBack and a new reply adapter is set on every load.
                    private Community_reply_pinlun_Adapter adapter;

                    @Override
                    public void callBack(String response) {
                        SubCommentBean subCommentBean = JSON.parseObject(response, SubCommentBean.class);
                        if (subCommentBean.isSuccess()) {
                            commend = subCommentBean.getEntity().getCommend();
                            // Kept for the inline send button, which passes it unchanged to
                            // subcomment.
                            is_admin = subCommentBean.getEntity().getCommend().get(0).getIs_admin();
                            mArr.clear();
                            mArr.addAll(subCommentBean.getEntity().getCommend().get(0).getPhoto());
                            tv_subcomment_comment.setHint("回复:" + subCommentBean.getEntity().getCommend().get(0).getUser_name());
                            // An empty avatar URL falls back to the default head drawable, set as
                            // the background of the image view.
                            if (TextUtils.isEmpty(subCommentBean.getEntity().getCommend().get(0).getUser_img())) {
                                civ_item_community_head.setBackground(getResources().getDrawable(R.drawable.defualthead));
                            } else {
                                ImageUtils.showPicture(subCommentBean.getEntity().getCommend().get(0).getUser_img(), civ_item_community_head);
                            }
                            tv_item_community_name.setText(subCommentBean.getEntity().getCommend().get(0).getUser_name());
                            tv_item_community_content.setText(subCommentBean.getEntity().getCommend().get(0).getContent());

                            // An empty voice list hides the voice block. Otherwise only the first
                            // clip is used, and its length is shown as, for example, "15''".
                            if (subCommentBean.getEntity().getCommend().get(0).getVoice().size() == 0) {
                                voice_LL.setVisibility(View.GONE);
                            } else {
                                voice_LL.setVisibility(View.VISIBLE);
                                mVurl = subCommentBean.getEntity().getCommend().get(0).getVoice().get(0).getVurl();
                                num_text.setText(subCommentBean.getEntity().getCommend().get(0).getVoice().get(0).getVtime() + "''");
                                mVtime = subCommentBean.getEntity().getCommend().get(0).getVoice().get(0).getVtime();
                            }


                            tv_item_community_time.setText(subCommentBean.getEntity().getCommend().get(0).getCtime());//添加时间
                            tv_item_community_zan.setText(subCommentBean.getEntity().getCommend().get(0).getLike());
                            tv_item_community_comment.setText(subCommentBean.getEntity().getCommend().get(0).getReply());
                            mSubCommentAdapter.notifyDataSetChanged();
                            if (adapter == null) {
                                adapter = new Community_reply_pinlun_Adapter(SubCommentA.this, subCommentBean.getEntity().getCommend().get(0).getReplylist());
                                list_subcomment.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        }
                        // Set after every response, whether it succeeded or not. Tapping a row
                        // opens the reply popup for that row's position.
                        list_subcomment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                showComment("回复:" + commend.get(0).getReplylist().get(position).getUid_name(), position);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();

        // Toggles the like on comment 0. It posts id, type 6 and user_id to COMMUNITYLISTLIKE and,
        // on success, flips is_like and changes the count locally instead of reloading.
        tv_item_community_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                params.put("id", commend.get(0).getId());
                params.put("type", 6);
                params.put("user_id", SPManager.getUserId(SubCommentA.this));
                HH.init(Address.COMMUNITYLISTLIKE, params)
                        .call(new EntityHttpResponseHandler(SubCommentA.this) {
                            // Taken when the tap creates the handler. It throws
                            // NumberFormatException if the like text is not an integer.
                            int likeCount = Integer.parseInt(commend.get(0).getLike());

                            @Override
                            public void callBack(String response) {
                                LikeBean likeBean = JSON.parseObject(response, LikeBean.class);
                                if (likeBean.isSuccess()) {
                                    // "0" means not yet liked. For example, like "7" with is_like
                                    // "0" becomes is_like "1", count 8 and the sq_like icon. Any
                                    // other is_like value is treated as liked and decrements the
                                    // count.
                                    if (commend.get(0).getIs_like().equals("0")) {
                                        commend.get(0).setIs_like("1");
                                        Drawable drawable = getResources().getDrawable(R.drawable.sq_like);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tv_item_community_zan.setCompoundDrawables(drawable, null, null, null);
                                        likeCount = likeCount + 1;
                                        commend.get(0).setLike(String.valueOf(likeCount));
                                        tv_item_community_zan.setText("" + likeCount);
                                    } else {
                                        likeCount = likeCount - 1;
                                        commend.get(0).setLike(String.valueOf(likeCount));
                                        commend.get(0).setIs_like("0");
                                        Drawable drawable = getResources().getDrawable(R.drawable.sq_nolike);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tv_item_community_zan.setCompoundDrawables(drawable, null, null, null);
                                        tv_item_community_zan.setText("" + likeCount);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                            }

                        }).post();
                // Installs the same reply-row listener as the one set in the load callback.
                SubCommentA.this.list_subcomment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showComment("回复:" + commend.get(0).getReplylist().get(position).getUid_name(), position);
                    }
                });
            }
        });
    }

    @Override
    public void addOnClick() {
        // Sends taps on the voice bubble and the inline send button to onClick.
        ClickUtils.setClickListener(this,
                iv_bubble, tv_newsinfo_send);
    }

    /**
     * peekDecorView returns null until the window's decor exists, and in that case there is no
     * window token to hide the keyboard from.
     */
    protected void hideInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Called first so that BaseActivity can handle its own views before the switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_newsinfo_send://点击发送按钮
                if (!TextUtils.isEmpty(tv_subcomment_comment.getText().toString().trim())) {
                    // Replies to the comment itself rather than to a reply. The comment's id goes
                    // in as qid, its qid as rid and its author's user_id as ruid. The text is sent
                    // untrimmed; only the emptiness check trims it.
                    subcomment(commend.get(0).getId(),
                            commend.get(0).getQid(),
                            commend.get(0).getUser_id(),
                            tv_subcomment_comment.getText().toString(),
                            is_admin);
                } else {
                    ToastUtil.show(this, "请输入评论", Toast.LENGTH_LONG);
                }
                break;
            case R.id.iv_bubble:
                // The animation starts before the player state is checked. If a clip is already
                // playing, the next branch stops it and puts the still image back, so a tap either
                // starts or stops playback.
                iv_bubble.setImageResource(R.drawable.record_animlist);
                ((AnimationDrawable) iv_bubble.getDrawable()).start();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    ((AnimationDrawable) iv_bubble.getDrawable()).stop();
                    iv_bubble.setImageResource(R.drawable.ccccc);
                } else {
                    try {
                        // Each play uses a new player loaded from mVurl. An IOException from
                        // setDataSource is only logged, and the bubble keeps animating.
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(mVurl);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                // Disables the bubble while the clip plays. It is enabled again by
                                // the completion listener or by onPause.
                                iv_bubble.setEnabled(false);
                                final Long duration = Long.valueOf(mVtime);
                                // Counts down mVtime seconds, one tick per second, showing the
                                // whole seconds left. For example, "5" runs 5000 ms, and onFinish
                                // sets the text back to the full "5''".
                                countDownTimer = new CountDownTimer(duration * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        num_text.setText(millisUntilFinished / 1000 + "''");
                                    }

                                    @Override
                                    public void onFinish() {
                                        num_text.setText(String.valueOf(duration) + "''");
                                    }
                                }.start();
                            }
                        });
                        // When playback ends, the still bubble image is restored and the bubble
                        // becomes tappable again.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                ((AnimationDrawable) iv_bubble.getDrawable()).stop();
                                iv_bubble.setImageResource(R.drawable.ccccc);
                                iv_bubble.setEnabled(true);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player only if it is still playing. The countdown timer is not touched
        // here.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops playback, cancels the countdown and resets the bubble so the clip
        // can be played again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            ((AnimationDrawable) iv_bubble.getDrawable()).stop();
            iv_bubble.setImageResource(R.drawable.ccccc);
            iv_bubble.setEnabled(true);
            num_text.setText(mVtime + "''");
        }
    }

    /**
     * Required by XListView.IXListViewListener. The page loads everything through initData, so
     * pull-to-refresh and load-more do nothing.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

}
