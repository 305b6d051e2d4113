/*
 * Shows one community post with its replies: initView reads the post id from the intent and builds
 * the views, and each onResume posts that id with the user id to fetch the post and its comments.
 * The response fills the shared info field and dataList. headSetDate binds info to a header view
 * placed above the comment ListView, while the comment adapter is built once and afterwards only
 * notified. Taps on the header and toolbar go through onClick, which uses info and id for reply,
 * delete, share and voice playback. Tapping a comment opens its sub-comment page.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.Community_DeilsAdapter;
import com.selvobex.adapter.Community_Deils_Adapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Community_Deils_E;
import com.selvobex.entity.DelBean;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.ShareBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.note.NoteReplyActivity;
import com.selvobex.jinyingjie.note.SubCommentA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区帖子详情页
 */
public class Community_DeilsA extends BaseActivity {

    private LinearLayout community_deails_ll;
    private NoScrollListView sq_deils_nolist;
    private ImageView sq_deils_icon;
    private TextView sq_deils_name;
    private TextView sq_deils_check;
    private TextView sq_deils_data;
    private TextView sq_deils_date;
    /**
     * Comment rows shown below the header. The same list instance is handed to the adapter, so
     * setData refills it in place rather than replacing it.
     */
    private ArrayList<Community_Deils_E.EntityBean.CommendBean> dataList;
    private ListView community_deails_xlv;
    private TextView sq_deils_pinglun;
    private TextView sq_deils_zan;
    private Community_Deils_Adapter adapter;
    /**
     * Post id from the launching intent, used both to fetch the details and for the share request.
     */
    private String id;
    /**
     * Post details from the latest fetch. It is null until the first response arrives, which the
     * reply tap checks for.
     */
    private Community_Deils_E.EntityBean.InfoBean info;
    private TextView tv_back;
    private TextView tv_share;
    private View view;
    private TextView sq_deils_pinglunsum;
    private LinearLayout sq_deils_voice_ll;
    private ImageView sq_deils_voice_img;
    private TextView sq_deils_voice_time;
    /**
     * Player for the post's voice clip. It is replaced on each play tap and released and nulled in
     * several places, so every use checks it for null first.
     */
    public MediaPlayer mediaPlayer;
    private TextView sq_deils_del;
    /**
     * URL of the first voice clip. headSetDate sets it only when the post has voice entries.
     */
    private String mVurl;
    private LinearLayout text_gm;
    private TextView fenclass;
    private TextView text_title;

    @Override
    public void initView() {
        setContentView(R.layout.community_deailsa);
        id = getIntent().getStringExtra("id");
        mediaPlayer = new MediaPlayer();

        dataList = new ArrayList<>();
        // myView must run after setContentView, because it looks up the ListView in the activity
        // layout.
        myView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the post, counts and comments are reloaded after returning from
        // the reply or sub-comment screens.
        setData();

        // Any clip still playing when the screen comes back is stopped and its player released.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("user_id", SPManager.getUserId(this));
        // On a success flag the comments replace dataList's contents and the header is rebound.
        // Otherwise the server message is shown and the screen closes.
        HH.init(Address.COMMUNITYDEILS, requestParams).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String result) {
                Community_Deils_E bean = JSON.parseObject(result, Community_Deils_E.class);
                if (bean.isSuccess()) {
                    List<Community_Deils_E.EntityBean.CommendBean> commend = bean.getEntity().getCommend();
                    info = bean.getEntity().getInfo();
                    if (dataList != null) {
                        dataList.clear();
                    }
                    if (dataList != null) {
                        dataList.addAll(commend);
                    }
                    // With no comments the divider height is set to 0, so no line is drawn below
                    // the header.
                    if (dataList != null && dataList.size() == 0) {
                        community_deails_xlv.setDividerHeight(0);
                    }
                    headSetDate(info);
                    // The adapter is created only on the first response and reused on later
                    // refreshes. Reuse works because the adapter holds dataList, and that list was
                    // refilled in place.
                    if (adapter == null) {
                        adapter = new Community_Deils_Adapter(Community_DeilsA.this, dataList);
                        community_deails_xlv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(Community_DeilsA.this, bean.getMessage(), 2);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String
                    responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Binds the post fields to the header views and rewires the like button. It is called on each
     * refresh, so visibility is set in both branches and the like listener is replaced each time.
     */
    private void headSetDate(final Community_Deils_E.EntityBean.InfoBean info) {
        if (TextUtils.isEmpty(info.getUser_img())) {
            sq_deils_icon.setBackground(getResources().getDrawable(R.drawable.defualthead));
        } else {
            ImageUtils.showPicture(info.getUser_img(), sq_deils_icon);
        }
        // The text_gm row is shown only when is_admin equals "2"; any other value hides it.
        if (info.getIs_admin().equals("2")) {
            text_gm.setVisibility(View.VISIBLE);
        } else {
            text_gm.setVisibility(View.GONE);
        }
        // When the response has no title, the existing title text is kept as it is.
        if (!TextUtils.isEmpty(info.getTitle())) {
            text_title.setText(info.getTitle());
        }
        // Category path as parent>child. For example, parent A and child B give "A>B", and the
        // same text goes to two views.
        fenclass.setText(info.getParentname() + ">" + info.getChildname());
        sq_deils_name.setText(info.getUser_name());
        sq_deils_check.setText(info.getParentname() + ">" + info.getChildname());
        sq_deils_data.setText(info.getContent());
        sq_deils_date.setText(info.getCtime());
        sq_deils_pinglunsum.setText("全部回复(" + info.getReply() + ")");
        // is_like "0" shows the empty icon and any other value shows the filled one. setBounds is
        // needed because setCompoundDrawables draws a drawable using the bounds already set on it.
        if (info.getIs_like().equals("0")) {
            Drawable nav_up = getResources().getDrawable(R.drawable.sq_nolike);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            sq_deils_zan.setCompoundDrawables(nav_up, null, null, null);
            sq_deils_zan.setText(info.getLike());
        } else {
            Drawable nav_up = getResources().getDrawable(R.drawable.sq_like);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            sq_deils_zan.setCompoundDrawables(nav_up, null, null, null);
            sq_deils_zan.setText(info.getLike());
        }
        sq_deils_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like request is sent only when the login helper returns true. The post id is
                // sent together with the fixed type value 6.
                if (LoginUtils.showLoginDialogToLogin(Community_DeilsA.this, "社区")) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("id", info.getId());
                    requestParams.put("type", 6);
                    requestParams.put("user_id", SPManager.getUserId(Community_DeilsA.this));
                    HH.init(Address.COMMUNITYLISTLIKE, requestParams).call(new EntityHttpResponseHandler
                            (Community_DeilsA.this, true) {

                        // Count parsed from info when the handler is created, that is at tap time.
                        // It is adjusted only after the server reports success.
                        int i = Integer.parseInt(info.getLike());

                        @Override
                        public void callBack(String result) {

                            LikeBean bean = JSON.parseObject(result, LikeBean.class);
                            if (bean.isSuccess()) {

                                // Toggles locally from the current is_like state. For example,
                                // like "12" with is_like "0" becomes 13 and is_like "1"; tapping
                                // again turns 13 back into 12 and is_like "0". info is updated
                                // too, so the next tap starts from the new values.
                                if (info.getIs_like().equals("0")) {
                                    info.setIs_like("1");
                                    Drawable nav_up = getResources().getDrawable(R.drawable.sq_like);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    sq_deils_zan.setCompoundDrawables(nav_up, null, null, null);
                                    i++;
                                    info.setLike(i + "");
                                    sq_deils_zan.setText("" + i);
                                } else {
                                    i--;
                                    info.setLike(i + "");
                                    info.setIs_like("0");
                                    Drawable nav_up = getResources().getDrawable(R.drawable.sq_nolike);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    sq_deils_zan.setCompoundDrawables(nav_up, null, null, null);
                                    sq_deils_zan.setText("" + i);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String
                                responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    }).post();
                }
            }
        });
        sq_deils_pinglun.setText(info.getReply());
        // Only the first voice entry is used, for its duration label (seconds followed by '') and
        // for its URL.
        if (info.getVoice().size() != 0) {
            sq_deils_voice_ll.setVisibility(View.VISIBLE);
            sq_deils_voice_time.setText(info.getVoice().get(0).getVtime() + "''");
            mVurl = info.getVoice().get(0).getVurl();
        } else {
            sq_deils_voice_ll.setVisibility(View.GONE);
        }

        // The delete control is hidden when is_del is "0" and shown for any other value.
        if (info.getIs_del().equals("0")) {
            sq_deils_del.setVisibility(View.GONE);
        } else {
            sq_deils_del.setVisibility(View.VISIBLE);
        }

        // Photos go to a non-scrolling list inside the header, through a new adapter on each
        // refresh.
        if (info.getPhoto().size() == 0) {
            sq_deils_nolist.setVisibility(View.GONE);
        } else {
            final Community_DeilsAdapter adapter = new Community_DeilsAdapter(this, info.getPhoto());
            sq_deils_nolist.setAdapter(adapter);
        }
    }

    /**
     * Inflates the post header and looks up its views, then finds the activity's own views.
     */
    private void myView() {
        view = View.inflate(this, R.layout.community_deailsa_head, null);
        sq_deils_icon = (ImageView) view.findViewById(R.id.sq_deils_icon);
        sq_deils_name = (TextView) view.findViewById(R.id.sq_deils_name);
        sq_deils_check = (TextView) view.findViewById(R.id.sq_deils_check);
        sq_deils_data = (TextView) view.findViewById(R.id.sq_deils_data);
        sq_deils_date = (TextView) view.findViewById(R.id.sq_deils_date);
        sq_deils_zan = (TextView) view.findViewById(R.id.sq_deils_zan);
        sq_deils_pinglun = (TextView) view.findViewById(R.id.sq_deils_pinglun);
        sq_deils_pinglunsum = (TextView) view.findViewById(R.id.sq_deils_pinglunsum);
        sq_deils_nolist = (NoScrollListView) view.findViewById(R.id.sq_deils_nolist);
        sq_deils_voice_ll = (LinearLayout) view.findViewById(R.id.sq_deils_voice_ll);
        sq_deils_voice_img = (ImageView) view.findViewById(R.id.sq_deils_voice_img);
        sq_deils_voice_time = (TextView) view.findViewById(R.id.sq_deils_voice_time);
        sq_deils_del = (TextView) view.findViewById(R.id.sq_deils_del);
        text_gm = (LinearLayout) view.findViewById(R.id.text_gm);
        text_title = (TextView) view.findViewById(R.id.text_title);
        fenclass = (TextView) view.findViewById(R.id.fenclass);

        community_deails_xlv = (ListView) findViewById(R.id.community_deails_xlv);
        // The header takes list position 0, which shifts every comment row by one. It is added
        // before setData attaches an adapter, as older Android versions require.
        community_deails_xlv.addHeaderView(view);
        community_deails_ll = (LinearLayout) findViewById(R.id.community_deails_ll);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_share = (TextView) findViewById(R.id.tv_share);

        community_deails_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Comment taps need login. A tap on the header (position 0), or any tap while the
                // list is empty, does nothing.
                if (LoginUtils.showLoginDialog(Community_DeilsA.this)) {
                    if (dataList.size() == 0) {
                        return;
                    }
                    if (position != 0) {
                        Intent intent = new Intent(Community_DeilsA.this, SubCommentA.class);
                        // Subtracting one skips the header: tapping position 1 opens the
                        // sub-comments of dataList.get(0).
                        intent.putExtra("id", dataList.get(position - 1).getId());
                        startActivity(intent);//去往子评论页面
                    }
                }
            }
        });
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, sq_deils_zan, sq_deils_del, community_deails_ll, sq_deils_voice_ll,
                tv_back, tv_share);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.community_deails_ll:
                // Reply opens only after the post has loaded and the login check passes. qid is
                // added only when the post id is non-empty, while the author name is always added.
                if (info != null && LoginUtils.showLoginDialogToLogin(this, "论坛—帖子说两句")) {
                    Intent intent = new Intent(this, NoteReplyActivity.class);
                    if (!TextUtils.isEmpty(info.getId())) {
                        intent.putExtra("qid", info.getId());
                    }
                    intent.putExtra("username", info.getUser_name());
                    startActivity(intent);
                }
                break;
            case R.id.sq_deils_del:
                // Deletes by the loaded post's id. Success closes the screen; failure shows the
                // server message.
                RequestParams requestParams = new RequestParams();
                requestParams.put("id", info.getId());
                requestParams.put("user_id", SPManager.getUserId(this));
                HH.init(Address.COMMUNITYDEL, requestParams).call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void callBack(String result) {
                        DelBean bean = JSON.parseObject(result, DelBean.class);
                        if (bean.isSuccess()) {
                            finish();
                        } else {
                            ToastUtil.show(Community_DeilsA.this, bean.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;
            case R.id.sq_deils_voice_ll:
                // The animation is started before the branch. The stop branch then halts it and
                // restores the static icon.
                sq_deils_voice_img.setImageResource(R.drawable.record_animlist);
                ((AnimationDrawable) sq_deils_voice_img.getDrawable()).start();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    ((AnimationDrawable) sq_deils_voice_img.getDrawable()).stop();
                    sq_deils_voice_img.setImageResource(R.drawable.ccccc);
                } else {
//                音频播放的代码
                    try {
                        // A leftover player that is not playing is released before a new one is
                        // made, so only one player exists at a time.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(mVurl);
                        // Preparation is asynchronous, so playback, disabling the voice row and
                        // the countdown all start only in onPrepared.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                sq_deils_voice_ll.setEnabled(false);
                                final String vtime = info.getVoice().get(0).getVtime();
                                // vtime is in seconds. For example, "5" gives a 5000 ms timer that
                                // ticks every 1000 ms, each tick showing the whole seconds left,
                                // and onFinish restores "5''".
                                new CountDownTimer(Long.valueOf(vtime) * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        sq_deils_voice_time.setText((millisUntilFinished / 1000) + "''");
                                    }

                                    @Override
                                    public void onFinish() {
                                        sq_deils_voice_time.setText(vtime + "''");
                                    }
                                }.start();
                            }
                        });
                        // On completion the animation stops, the static icon returns and the row
                        // becomes tappable again.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                ((AnimationDrawable) sq_deils_voice_img.getDrawable()).stop();
                                sq_deils_voice_img.setImageResource(R.drawable.ccccc);
                                sq_deils_voice_ll.setEnabled(true);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                RequestParams param = new RequestParams();
                // Share uses the intent id rather than info, so it does not depend on the details
                // having loaded. On success the returned url, title, content and photo go to the
                // share helper.
                param.put("id", id);
                HH.init(Address.COMMUNITYSHARE, param).call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void callBack(String result) {
                        ShareBean bean = JSON.parseObject(result, ShareBean.class);
                        if (bean.isSuccess()) {
                            new ShareUtils(Community_DeilsA.this).show(bean.getEntity().getUrl(), bean.getEntity()
                                    .getTitle(), bean.getEntity().getContent(), bean.getEntity().getPhoto());
                        } else {
                            ToastUtil.show(Community_DeilsA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both pause and destroy stop the adapter's playback; destroy releases the header player in
        // any state, pause only if it is still playing.
        if (adapter != null) {
            adapter.stop();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.stop();
        }
        // A playing clip is stopped and released, and the voice row's icon and enabled state are
        // reset the same way as on completion.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            ((AnimationDrawable) sq_deils_voice_img.getDrawable()).stop();
            sq_deils_voice_img.setImageResource(R.drawable.ccccc);
            sq_deils_voice_ll.setEnabled(true);
        }
    }
}
