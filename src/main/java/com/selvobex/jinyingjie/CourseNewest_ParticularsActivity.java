/*
 * Shows one community question with its comments and lets the user comment, reply, like, collect,
 * share, delete or report, and view pictures full screen. Pull-to-refresh calls
 * getCadetCommunityDetail, whose response refills list and entityBean and builds a new
 * QuestionParticularsAdapter; that adapter reports taps back through the
 * QuestionParticularsListener methods here. Each action posts a request through HH and, on
 * success, either edits the shared beans and notifies an adapter or starts another refresh.
 * replyType and mPosition decide whether text from the bottom input becomes a new comment or a
 * reply. mPicList (local paths) and mList (uploaded URLs) hold the one attachable picture as
 * parallel lists, and bt_type picks whether it belongs to the page input or the reply dialog.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.engine.DiskCacheStrategy;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.selvobex.adapter.CourseNewestVpAdapter;
import com.selvobex.adapter.MoreListAdapter;
import com.selvobex.adapter.QuestionParticularsAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CommentZhuTieSuccessBean;
import com.selvobex.entity.DeleteBean;
import com.selvobex.entity.GetCadetCommunityisListBean;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.MyStudentShareE;
import com.selvobex.entity.QuestionParticularsBean;
import com.selvobex.entity.ReplyCommentSuccessBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.note.GridViewAdapter;
import com.selvobex.jinyingjie.note.PictureSelectorConfig;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.oss.OssManager;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.PinchImageView;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements the adapter's listener, so every tap inside the comment list arrives at one of the
 * callback methods below; initView and addOnClick are the BaseActivity hooks that set the screen
 * up.
 */
public class CourseNewest_ParticularsActivity extends BaseActivity implements QuestionParticularsAdapter.QuestionParticularsListener {

    private LinearLayout question_particulars_ll;
    private RecyclerView question_particulars_rv, more_listRecyclerview;
    private SmartRefreshLayout question_particulars_smart;
    private EditText question_particulars_edt;
    private QuestionParticularsAdapter questionParticularsAdapter;
    private int page = 1;
    private int num = 10;
    /**
     * Top-level comments of the question, handed to QuestionParticularsAdapter as the same list
     * object; the positions the adapter passes back, and mPosition, index into it.
     */
    private List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean> list = new ArrayList<>();
    private MoreListAdapter moreListAdapter;
    private PopupWindow mPopupWindow;
    private ImageView iv_picture, iv_jubao, dialog_iv_picture, item_item_question_particulars_iv2;
    private NoScrollGridView gridView;
    private EditText dialog_question_particulars_edt;
    private Intent intent;
    private RoundedImageView iv1;
    private ImageView iv2;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private LinearLayout ll_more_list;
    private TextView tv_num;
    /**
     * Replies of the comment open in the reply dialog, taken from that comment in init_Popwindow
     * and edited by init_Dianzan when its type is "3".
     */
    private List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> reply_list;
    private QuestionParticularsBean recommendedDetailBean;
    /**
     * 1 makes the bottom input post a new comment on the question; 2 makes it reply to the comment
     * at mPosition. Every reply response sets it back to 1.
     */
    private int replyType = 1;
    /**
     * Flipped between 0 and 1 on each like tap in the reply dialog; being static, it is shared by
     * every instance of this activity.
     */
    public static int flag;
    private NoScrollGridView dialog_gridView;
    /**
     * Question id read from the launching intent and sent with the detail and comment requests.
     */
    private String community_id;

    /**
     * Replaced by initGridView each time the grid it feeds changes, so code that notifies it must
     * read the field rather than keep an older reference.
     */
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Local compressed paths of picked pictures, shown by the grid adapter; the entry at index i
     * pairs with the URL at index i of mList.
     */
    private ArrayList<String> mPicList;
    /**
     * URLs of uploaded pictures; only index 0 is ever sent as the photo parameter.
     */
    private ArrayList<String> mList;
    private String mCompressPath;
    private String mName;
    /**
     * Index into list of the comment a reply goes to; set by ListCommentClick and by the reply
     * dialog's input before replyComment reads it.
     */
    private int mPosition;
    /**
     * Question header data; the adapter receives this same object, so changing its fields and
     * notifying the adapter updates the header without a new request.
     */
    private QuestionParticularsBean.EntityBean entityBean = new QuestionParticularsBean.EntityBean();
    /**
     * 0 when a picture is being picked for the page input, 1 for the reply dialog's input; read
     * when the picker result is handled.
     */
    public int bt_type=0;
    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it from
     * the upload thread run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_course_newest_particulars, "问题详情");
        intent = getIntent();
        community_id = intent.getStringExtra("community_id");
        question_particulars_ll = findViewById(R.id.question_particulars_ll);
        question_particulars_rv = findViewById(R.id.question_particulars_rv);
        question_particulars_smart = findViewById(R.id.question_particulars_smart);
        question_particulars_edt = findViewById(R.id.question_particulars_edt);
        iv_picture = findViewById(R.id.iv_picture);
        gridView = findViewById(R.id.gridView);
        // initRecycleView starts an automatic refresh, which loads the detail through onRefresh;
        // the next line also requests it directly.
        initRecycleView();
        getCadetCommunityDetail();
        // Both picture lists must exist before initGridView hands mPicList to the adapter and
        // before any picker result is added to them.
        mList = new ArrayList<>();
        mPicList = new ArrayList<>();
        // 0 binds the adapter to the page grid; myOnclick then needs that adapter to be set.
        initGridView(0);
        myOnclick(0);
    }

    /**
     * Registers the refresh listener and starts a refresh; it is called again after deletes and
     * likes, each time replacing the listener and reloading the whole detail.
     */
    private void initRecycleView() {
        // Content taps are blocked while refreshing or loading, so no row of a list that is being
        // cleared can be touched.
        question_particulars_smart.setDisableContentWhenRefresh(true);
        question_particulars_smart.setDisableContentWhenLoading(true);
        question_particulars_smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more only stops the animation: the detail response already carries every
                // comment.
                question_particulars_smart.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // list is filled only in the response that also creates
                // questionParticularsAdapter, so when list is non-empty the adapter exists and can
                // be notified here.
                page = 1;
                if (list != null && list.size() > 0) {
                    list.clear();
                    questionParticularsAdapter.notifyDataSetChanged();
                }
                getCadetCommunityDetail();
                // The request is asynchronous, so the refresh animation ends at once rather than
                // when the response arrives.
                question_particulars_smart.finishRefresh();
            }
        });
        // Triggers onRefresh through the listener just set.
        question_particulars_smart.autoRefresh();
    }

    /**
     * Fetches the question with its comments and rebuilds the list from the response.
     */
    private void getCadetCommunityDetail() {
        RequestParams params = new RequestParams();
        params.put("community_id", community_id);
        params.put("user_id", SPManager.getProfessionId(CourseNewest_ParticularsActivity.this));
        HH.init(Address.COURSENEWESTPARTICULARS, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String result) {
                recommendedDetailBean = JSON.parseObject(result, QuestionParticularsBean.class);
                if (recommendedDetailBean != null) {
                    if (recommendedDetailBean.isSuccess()) {
                        // On success the comments are replaced, not appended, so a second response
                        // for the same refresh does not duplicate rows.
                        list.clear();
                        QuestionParticularsBean.EntityBean.DataBean data = recommendedDetailBean.getEntity().getData();
                        if (data != null) {
                            // entityBean keeps the response's data object, which the adapter and
                            // the like, collect and share actions read afterwards.
                            entityBean.setData(recommendedDetailBean.getEntity().getData());
                            for (int i = 0; i < recommendedDetailBean.getEntity().getData().getCommend_list().size(); i++) {
                                list.add(recommendedDetailBean.getEntity().getData().getCommend_list().get(i));
                            }
                            // A new layout manager and adapter are made on each response, so the
                            // list scrolls back to the top after every reload.
                            LinearLayoutManager manager = new LinearLayoutManager(CourseNewest_ParticularsActivity.this);
                            question_particulars_rv.setLayoutManager(manager);
                            questionParticularsAdapter = new QuestionParticularsAdapter(CourseNewest_ParticularsActivity.this, list, entityBean);
                            question_particulars_rv.setAdapter(questionParticularsAdapter);
                            // The listener has to be set again because the adapter is new.
                            questionParticularsAdapter.setQuestionParticularsListener(CourseNewest_ParticularsActivity.this);
                        } else {
                            // Only a missing data object turns load more off; an unsuccessful or
                            // unparsable response leaves the list as it was.
                            question_particulars_smart.setEnableLoadMore(false);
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

    @Override
    public void addOnClick() {
        // Sends on the keyboard's send or done action, or on an Enter key-down; returning true
        // consumes the event so no newline is typed.
        question_particulars_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                                && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    String trim = question_particulars_edt.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        // replyType, set by the comment or reply taps, decides the request.
                        if (replyType == 1) {
                            initComment(trim);
                        } else {
                            replyComment(trim, "1");
                        }
                        // The request parameters were already built in the call above, so the
                        // photo URL is in them before the attached picture is cleared here.
                        if (mPicList.size() != 0 || mList.size() != 0) {
                            mPicList.remove(0);
                            mList.remove(0);
                            mGridViewAddImgAdapter.notifyDataSetChanged();
                            gridView.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show("请输入回复内容!");
                    }
                    return true;
                }
                return false;
            }
        });
        iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the page input as the target for the picked picture.
                bt_type=0;
                // Asks for the pictures left of the one-picture limit: 1 with nothing attached, 0
                // with one attached.
                selectPic(1-mPicList.size());
            }
        });
    }

    /**
     * Posts a reply to the comment at mPosition, taking its ids and author from that entry in
     * list; type "1" comes from the page input and "2" from the reply dialog.
     */
    private void replyComment(String trim, String type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(CourseNewest_ParticularsActivity.this));
        params.put("type", 4);
        params.put("content",trim);
        params.put("qid",list.get(mPosition).getId());
        params.put("rid",list.get(mPosition).getCommunity_id());
        params.put("ruid",list.get(mPosition).getUser_id());
        params.put("ruid_name",list.get(mPosition).getUser_name());
        // With no uploaded picture an empty photo value is sent.
        if (mList.size() == 0) {
            params.put("photo", "");
        }else {
            params.put("photo", mList.get(0));
        }
        // "0" sends 0; any other value, "1" included, sends 1.
        if (list.get(mPosition).getIs_admin().equals("0")){
            params.put("is_admin", 0);
        }else {
            params.put("is_admin",1);
        }
        params.put("reply_id", 0);
        params.put("is_new_cadet",1);
        HH.init(Address.COURSENEWESTPARTICULARSLISTCOMMENT, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String result) {
                ReplyCommentSuccessBean replyCommentSuccessBean = JSON.parseObject(result, ReplyCommentSuccessBean.class);
                // Page input: success reloads the detail and clears the text; failure clears it
                // and shows the server's message.
                if (type.equals("1")) {
                    if (replyCommentSuccessBean.isSuccess()) {
                        question_particulars_smart.autoRefresh();
                        hideSoftKeyboard();
                        question_particulars_edt.setText("");
                    } else {
                        hideSoftKeyboard();
                        question_particulars_edt.setText("");
                        ToastUtils.show(replyCommentSuccessBean.getMessage());
                    }
                    // The next send from the bottom input is a new question comment again.
                    replyType = 1;
                } else {
                    if (replyCommentSuccessBean.isSuccess()) {
                        question_particulars_smart.autoRefresh();
                        hideSoftKeyboard();
                        question_particulars_edt.setText("");
                    } else {
                        hideSoftKeyboard();
                        question_particulars_edt.setText("");
                        ToastUtils.show(replyCommentSuccessBean.getMessage());
                    }
                    hideSoftKeyboard();
                    // The reply dialog closes after every response, success or not; its dismiss
                    // listener then clears any attached picture.
                    dialogs.dismiss();
                    replyType = 1;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure clears the text and resets replyType but leaves the reply
                // dialog open.
                super.onFailure(statusCode, headers, responseString, throwable);
                hideSoftKeyboard();
                question_particulars_edt.setText("");
                replyType = 1;
            }
        }).post();
    }

    /**
     * Posts a new top-level comment on the question, with the first uploaded URL as photo or an
     * empty value.
     */
    private void initComment(String trim) {
        RequestParams params = new RequestParams();
        params.put("community_id", community_id);
        params.put("user_id", SPManager.getUserId(CourseNewest_ParticularsActivity.this));
        params.put("content", trim);
        if (mList.size() == 0) {
            params.put("photo", "");
        }else {
            params.put("photo", mList.get(0));
        }
        HH.init(Address.COURSENEWESTPARTICULARSCOMMENT, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String result) {
                CommentZhuTieSuccessBean commentZhuTieSuccessBean = JSON.parseObject(result, CommentZhuTieSuccessBean.class);
                // Success reloads the detail; failure only shows the message and keeps the typed
                // text so it can be sent again.
                if (commentZhuTieSuccessBean.isSuccess()) {
                    question_particulars_smart.autoRefresh();
                    hideSoftKeyboard();
                    question_particulars_edt.setText("");
                } else {
                    ToastUtils.show(commentZhuTieSuccessBean.getMessage());

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Uses the focused view's window token; when nothing has focus the keyboard is left alone.
     */
    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                setResult(6000, intent);
                finish();
            }
        } else {
            setResult(6000, intent);
            finish();
        }
    }

    /**
     * Opens a full-screen pager over the given picture URLs, one page per URL, starting at pos.
     */
    @Override
    public void LookClick(int pos, List<String> list) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupitem, null, false);
        ViewPager item_popup_vp = inflate.findViewById(R.id.item_popup_vp);
        TextView item_popup_tv = inflate.findViewById(R.id.item_popup_tv);
        // Each call makes a new popup and stores it in mPopupWindow, so onBackPressed only sees
        // the latest one.
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setTouchable(true);
        // Anchored below question_particulars_ll.
        mPopupWindow.showAsDropDown(question_particulars_ll);
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View inflate1 = LayoutInflater.from(this).inflate(R.layout.item_viewpager, null);
            PinchImageView imageView = inflate1.findViewById(R.id.iv);
            Glide.with(this).load(list.get(i)).into(imageView);
            // Tapping any picture closes the viewer.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });
            views.add(inflate1);
        }
        item_popup_vp.setAdapter(new CourseNewestVpAdapter(views));
        item_popup_vp.setCurrentItem(pos);
        // Counter is one-based: pos 1 of 3 pictures shows "2/3".
        item_popup_tv.setText((pos + 1) + "/" + list.size());
        item_popup_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                item_popup_tv.setText((i + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * A single picture from the list opens in the viewer anchored to the page layout ("1").
     */
    @Override
    public void LookPicrure(int postion, String photo) {
        lookOnePicture(postion, photo, "1");
    }

    /**
     * Toggles the like on the question itself: the current is_like goes out as operation, and on
     * success the local state is flipped.
     */
    @Override
    public void WantToAskClick() {
        RequestParams params = new RequestParams();
        params.put("type", 1);
        params.put("user_id", SPManager.getUserId(CourseNewest_ParticularsActivity.this));
        params.put("operation", entityBean.getData().getIs_like());
        params.put("community_id", entityBean.getData().getId());
        HH.init(Address.COURSENEWESTWANTTOASK, params).call(new EntityHttpResponseHandler(CourseNewest_ParticularsActivity.this) {
            @Override
            public void callBack(String result) {
                LikeBean likeBean = JSON.parseObject(result, LikeBean.class);
                if (likeBean.isSuccess()) {
                    // Example: is_like "1" with like_num "12" becomes "0" and "11"; "0" with "12"
                    // becomes "1" and "13". Counts containing "k" are kept as sent.
                    if (Integer.parseInt(entityBean.getData().getIs_like()) == 1) {
                        entityBean.getData().setIs_like("0");
                        if (!entityBean.getData().getLike_num().contains("k")){
                            entityBean.getData().setLike_num((Integer.parseInt(entityBean.getData().getLike_num()) - 1) + "");
                        }
                    } else {
                        entityBean.getData().setIs_like("1");
                        if (!entityBean.getData().getLike_num().contains("k")){
                            entityBean.getData().setLike_num((Integer.parseInt(entityBean.getData().getLike_num()) + 1) + "");
                        }
                    }
                    // The adapter reads entityBean, so notifying it is enough to show the new
                    // count.
                    questionParticularsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void ParticularsCommentClick() {
        replyType = 1;
        InputMethodManager inputManger = (InputMethodManager) question_particulars_edt.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputManger != null) {
            question_particulars_edt.requestFocus();
            inputManger.showSoftInput(question_particulars_edt, 0);
        }

    }

    @Override
    public void GiveLikeClick(int postion, String id, String is_Like) {
        init_Dianzan(postion, id, is_Like, "2");
    }

    @Override
    public void ListCommentClick(int postion) {
        mPosition = postion;
        replyType = 2;
        InputMethodManager inputManger = (InputMethodManager) question_particulars_edt.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputManger != null) {
            question_particulars_edt.requestFocus();
            inputManger.showSoftInput(question_particulars_edt, 0);
        }
    }

    /**
     * Collects or uncollects the question: operation 1 cancels the collection, any other value
     * adds it.
     */
    @Override
    public void CadetCommunityisList(int postion, int operation) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(CourseNewest_ParticularsActivity.this));
        params.put("profession_id", SPManager.getProfessionId(CourseNewest_ParticularsActivity.this));
        params.put("type", 4);
        params.put("operation", operation);
        params.put("community_id", entityBean.getData().getId());
        HH.init(Address.GETCOADETLIST, params).call(new EntityHttpResponseHandler(CourseNewest_ParticularsActivity.this) {
            @Override
            public void callBack(String result) {
                GetCadetCommunityisListBean getCadetCommunityisListBean = JSON.parseObject(result, GetCadetCommunityisListBean.class);
                if (getCadetCommunityisListBean.isSuccess()) {
                    if (operation == 1) {
                        ToastUtil.DYshowCollect(CourseNewest_ParticularsActivity.this, "收藏取消", 0);
                        Drawable nav_up = getResources().getDrawable(R.drawable.tk_collect0);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    } else {
                        ToastUtil.DYshowCollect(CourseNewest_ParticularsActivity.this, "收藏成功", 1);
                        Drawable nav_up = getResources().getDrawable(R.drawable.tk_collect1);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    }
                    // Operation 1 removes the collection, so the count goes down by one; otherwise
                    // it goes up by one. Short forms like "1k" are left as the server sent them.
                    if (operation == 1) {
                        if (!entityBean.getData().getCollection_num().contains("k")){
                            entityBean.getData().setCollection_num((Integer.parseInt(entityBean.getData().getCollection_num()) - 1) + "");
                        }
                    } else {
                        if (!entityBean.getData().getCollection_num().contains("k")){
                            entityBean.getData().setCollection_num((Integer.parseInt(entityBean.getData().getCollection_num()) + 1) + "");
                        }
                    }
                    // The reload that follows replaces entityBean's data with what the server
                    // returns.
                    question_particulars_smart.autoRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Requests share info for the id and, if the response says success, opens the share view
     * filled from entityBean rather than from the response.
     */
    @Override
    public void ShareClick(int postion, String id) {
        RequestParams params = new RequestParams();
        params.put("type", "1");
        params.put("id", id);
        HH.init(Address.SHAREINFO, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String result) {
                MyStudentShareE myStudentShareE = JSON.parseObject(result, MyStudentShareE.class);
                // The success flag arrives as a string; Boolean.parseBoolean accepts only "true",
                // ignoring case.
                if (Boolean.parseBoolean(myStudentShareE.getSuccess())) {
                    ShareUtils shareUtils = new ShareUtils(CourseNewest_ParticularsActivity.this, 1, entityBean.getData().getUser_image(), entityBean.getData().getUser_name(), entityBean.getData().getPhoto(), entityBean.getData().getContent(), "答疑专区详情页分享");
                    shareUtils.preservation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The share layout's drawing cache is built now and read one second
                            // later, then saved, freed and the share dialog closed.
                            shareUtils.ll_all.setDrawingCacheEnabled(true);
                            shareUtils.ll_all.buildDrawingCache();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = shareUtils.ll_all.getDrawingCache();
                                    // Stored under a fixed name, so each save replaces the
                                    // previous image file.
                                    savePicture(bitmap, "shareimg.png");
                                    shareUtils.ll_all.destroyDrawingCache();
                                    shareUtils.dialog.dismiss();
                                }
                            }, 1000);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void DeleteClick(String id, String ower_id) {
        show(CourseNewest_ParticularsActivity.this, id, ower_id, 2);
    }

    @Override
    public void OneDeleteClick(String id, String ower_id) {
        show(CourseNewest_ParticularsActivity.this, id, ower_id, 1);
    }

    @Override
    public void detail_popwindow(int position, int reply_count, String id, String user_id) {
        init_Popwindow(position, reply_count, id, user_id);
    }

    /**
     * Delete or report sheet; set to null on every close so the next show builds it again with the
     * new arguments.
     */
    Dialog dialog;
    /**
     * Reply dialog, made anew by each init_Popwindow call.
     */
    Dialog dialogs;
    TextView select_finish;
    TextView select_cancel;

    /**
     * Bottom sheet that offers delete when the current user is ower_id, and report
     * otherwise. type picks the delete request and what happens next: 1 post (finish), 2 comment
     * (reload), 3 reply in dialog, 4 comment from the dialog (close dialogs and reload).
     */
    public void show(Context context, final String id, final String ower_id, final int type) {
        // Every close path sets dialog to null and the sheet cannot be cancelled, so a non-null
        // dialog is the one already showing.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.loading_dialog);
            View chView = LayoutInflater.from(context).inflate(R.layout.dy_d_layout, null);
            select_finish = (TextView) chView.findViewById(R.id.select_finish);
            select_cancel = (TextView) chView.findViewById(R.id.select_cancel);
            // Delete is offered only when the user's own id (the stored id without its six padding
            // characters at each end) equals ower_id.
            if (SPManager.getUId(CourseNewest_ParticularsActivity.this).equals(ower_id)) {
                select_finish.setText("删除");
            } else {
                select_finish.setText("举报");
            }
            select_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        if (select_finish.getText().toString().equals("删除")) {
                            RequestParams params = new RequestParams();
                            params.put("user_id", SPManager.getUserId(CourseNewest_ParticularsActivity.this));
                            params.put("id", id);
                            // Request type by caller: 1 sends 1, 2 and 4 send an empty value, 3
                            // sends 2.
                            if (type == 1) {
                                params.put("type", 1);
                            } else if (type == 2) {
                                params.put("type", "");
                            } else if (type==4){
                                params.put("type","");
                            }else {
                                params.put("type", 2);
                            }
                            HH.init(Address.DELETE, params).call(new EntityHttpResponseHandler(CourseNewest_ParticularsActivity.this) {
                                @Override
                                public void callBack(String result) {
                                    DeleteBean deleteBean = JSON.parseObject(result, DeleteBean.class);
                                    // On success the sheet closes first; on an unsuccessful
                                    // response it stays open.
                                    if (deleteBean.isSuccess()) {
                                        dialog.cancel();
                                        dialog = null;
                                        // 2 reloads the list, 3 and 4 also close the reply dialog,
                                        // 1 finishes the screen since the question is gone.
                                        if (type == 2) {
                                            initRecycleView();
                                        } else if (type == 3) {
                                            dialogs.dismiss();
                                            initRecycleView();
                                        } else if (type == 1) {
                                            finish();
                                        } else {
                                            dialogs.dismiss();
                                            initRecycleView();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    super.onFailure(statusCode, headers, responseString, throwable);
                                }
                            }).post();
                        } else {
                            // Report just closes the sheet without a request.
                            dialog.cancel();
                            dialog = null;
                        }
                    }
                }
            });
            select_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.cancel();
                        dialog = null;
                    }
                }
            });
            // Bottom sheet, full width, as tall as its content, with no decor padding.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(chView);
            // Not cancellable, so only the two buttons close it and clear the field.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog.show();
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 90 to the named file in /sdcard/, adds it to the media
     * store and asks for a media scan.
     */
    public void savePicture(Bitmap bm, String picName) {
        // A null bitmap, for example when the drawing cache could not be built, shows a message
        // and writes nothing.
        if (bm == null) {
            Toast.makeText(this, "savePicture null !", Toast.LENGTH_SHORT).show();
            Log.d("SSSSSSSSSSS", "savePicture: savePicture null ");
            return;
        }
        File file = null;
        File foder = new File("/sdcard/");
        if (!foder.exists()) {
            foder.mkdirs();
        }
        file = new File(foder, picName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so an earlier image of the same name is
            // overwritten.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A failed media-store insert is only logged; the success message still shows.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), picName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getPath()));
        sendBroadcast(intent);
        Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows one picture in the viewer; kind "1" anchors it to the page layout, anything else to
     * ll_more_list, which exists only after the reply dialog was built.
     */
    private void lookOnePicture(int pos, String photo, String kind) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupitem, null, false);
        ViewPager item_popup_vp = inflate.findViewById(R.id.item_popup_vp);
        TextView item_popup_tv = inflate.findViewById(R.id.item_popup_tv);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setTouchable(true);
        if (kind.equals("1"))
            mPopupWindow.showAsDropDown(question_particulars_ll);
        else
            mPopupWindow.showAsDropDown(ll_more_list);
        ArrayList<View> views = new ArrayList<>();
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.item_viewpager, null);
        PinchImageView imageView = inflate1.findViewById(R.id.iv);
        Glide.with(this).load(photo).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        views.add(inflate1);
        item_popup_vp.setAdapter(new CourseNewestVpAdapter(views));
        // With a single page the pager stays on page 0 whatever pos is, so the counter is always
        // "1/1".
        item_popup_vp.setCurrentItem(pos);
        item_popup_tv.setText("1/1");
        item_popup_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                item_popup_tv.setText("1/1");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Builds a new adapter over mPicList and binds it to the page grid when s is 0, or to the
     * reply dialog's grid otherwise.
     */
    private void initGridView(int s) {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        if (s == 0) {
            gridView.setAdapter(mGridViewAddImgAdapter);
        } else {
            dialog_gridView.setAdapter(mGridViewAddImgAdapter);
        }
        // The item click listener is attached to the page grid in both cases.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the last cell picks a picture unless three are already attached; other
                // cells open the preview.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 3) {
                        viewPluImg(position);
                    } else {
                        // Asks for as many pictures as are left of the single-picture limit, the
                        // same as the input buttons.
                        selectPic(1 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * Sets the delete callback of the current grid adapter; t 0 hides the page grid afterwards,
     * anything else the dialog grid.
     */
    private void myOnclick(int t) {
        mGridViewAddImgAdapter.delete(new GridViewAdapter.Det() {
            @Override
            public void del(int i) {
                if (t==0){
                    // Index 0 is removed whatever i is; with at most one picture attached that is
                    // the tapped one, and both lists drop it together.
                    mPicList.remove(0);
                    mList.remove(0);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                    gridView.setVisibility(View.GONE);
                }else {
                    mPicList.remove(0);
                    mList.remove(0);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                    dialog_gridView.setVisibility(View.GONE);
                }
                ILog.d("mPicList=="+mPicList.toString());
                ILog.d("mList=="+mList.toString());
            }
        });
    }

    /**
     * Opens the preview with the local paths; its answer comes back to onActivityResult with
     * request code 10.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * The picker's result comes back to onActivityResult under request code 188.
     */
    private void selectPic(int s) {
        PictureSelectorConfig.initMultiConfig(this, s);
    }

    /**
     * Uploads each compressed picture on a new thread, then adds the path and URL pairs on the UI
     * thread; uncompressed items are skipped.
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> urls = new ArrayList<>();
                final ArrayList<String> paths = new ArrayList<>();
                final boolean[] failed = {false};
                for (LocalMedia localMedia : picList) {
                    if (localMedia.isCompressed()) {
                        mCompressPath = localMedia.getCompressPath();
                        // A random name per upload keeps pictures from replacing each other in
                        // storage, and the URL is built from that name.
                        mName = UUID.randomUUID().toString();
                        ILog.d("compressPath" + mCompressPath);
                        ILog.d("nameAAA" + mName);
                        // The upload is waited for on this worker thread; a picture whose upload
                        // failed is not recorded, so no URL without an image is posted.
                        try {
                            OssManager.getInstance().init(CourseNewest_ParticularsActivity.this, "http://oss-cn-hangzhou.aliyuncs.com", "app-uploads").upload(mName, mCompressPath).getResult();
                        } catch (Exception e) {
                            failed[0] = true;
                            continue;
                        }
                        String url = "https://app-uploads.cdn.example/" + mName;
                        ILog.d("url=======" + url);
                        // The pairs are collected here and added to the lists on the UI thread,
                        // which reads them.
                        urls.add(url);
                        paths.add(mCompressPath);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mList.addAll(urls);
                        mPicList.addAll(paths);
                        if (failed[0]) {
                            ToastUtil.show(CourseNewest_ParticularsActivity.this, "图片上传失败", 1);
                        }
                        // The page grid keeps its adapter and is just notified; the dialog grid
                        // gets a new adapter and delete callback.
                        if (bt_type==0){
                            mGridViewAddImgAdapter.notifyDataSetChanged();
                        }else {
                            initGridView(1);
                            myOnclick(1);
                        }
                        ILog.d("list" + mList.toString());
                        ILog.d("mPicList=" + mPicList.toString());
                    }
                });
            }
        }).start();
    }

    /**
     * Toggles a like on a comment (type "2", entry in list) or a reply (type "3", entry in
     * reply_list); is_Like goes out as operation.
     */
    private void init_Dianzan(int postion, String id, String is_Like, String type) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("user_id", SPManager.getUserId(CourseNewest_ParticularsActivity.this));
        params.put("operation", is_Like);
        params.put("community_id", id);
        HH.init(Address.COURSENEWESTPARTICULARSLISTLIKE, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String result) {
                LikeBean likeBean = JSON.parseObject(result, LikeBean.class);
                if (likeBean.isSuccess()) {
                    if (type.equals("2")) {
                        // On success the entry flips: is_like "0" with like_num "7" becomes "1"
                        // and "8", and "1" with "7" becomes "0" and "6". Counts containing "k" are
                        // not changed.
                        if (Integer.parseInt(list.get(postion).getIs_like()) == 0) {
                            list.get(postion).setIs_like("1");
                            if (!list.get(postion).getLike_num().contains("k")){
                                list.get(postion).setLike_num((Long.parseLong(list.get(postion).getLike_num()) + 1) + "");
                            }
                        } else {
                            list.get(postion).setIs_like("0");
                            if (!list.get(postion).getLike_num().contains("k")){
                                list.get(postion).setLike_num((Long.parseLong(list.get(postion).getLike_num()) - 1) + "");
                            }
                        }
                        questionParticularsAdapter.notifyDataSetChanged();
                    } else {
                        if (Integer.parseInt(reply_list.get(postion).getIs_like()) == 0) {
                            reply_list.get(postion).setIs_like("1");
                            if (!reply_list.get(postion).getLike_num().contains("k")){
                                reply_list.get(postion).setLike_num((Long.parseLong(reply_list.get(postion).getLike_num()) + 1) + "");
                            }
                        } else {
                            reply_list.get(postion).setIs_like("0");
                            if (!reply_list.get(postion).getLike_num().contains("k")){
                                reply_list.get(postion).setLike_num((Long.parseLong(reply_list.get(postion).getLike_num()) - 1) + "");
                            }
                        }
                        moreListAdapter.notifyDataSetChanged();
                    }
                    // Each successful like also reloads the whole detail.
                    initRecycleView();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Builds the reply dialog for the comment at position: header from that entry of list, its
     * replies in a separate adapter, and an input that always answers this comment.
     */
    private void init_Popwindow(int position, int reply_count, String id, String user_id) {
        dialogs = new Dialog(this, R.style.loading_dialog);
        View contentView = LayoutInflater.from(CourseNewest_ParticularsActivity.this).inflate(R.layout.more_list_popwindow,
                null);
        Window window = dialogs.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 90 percent of the display height, for example 1800 pixels on a 2000-pixel display.
        lp.height = (int) (getWindow().getWindowManager().getDefaultDisplay().getHeight() * 0.9);
        window.setAttributes(lp);
        dialogs.setContentView(contentView);
        iv1 = contentView.findViewById(R.id.item_question_particulars_iv1);
        iv2 = contentView.findViewById(R.id.item_question_particulars_iv2);
        tv1 = contentView.findViewById(R.id.item_question_particulars_tv1);
        tv2 = contentView.findViewById(R.id.item_question_particulars_tv2);
        tv3 = contentView.findViewById(R.id.item_question_particulars_tv3);
        tv4 = contentView.findViewById(R.id.item_question_particulars_tv4);
        item_item_question_particulars_iv2 = contentView.findViewById(R.id.item_item_question_particulars_iv2);
        ll_more_list = contentView.findViewById(R.id.ll_more_list);
        tv_num = contentView.findViewById(R.id.tv_num);
        more_listRecyclerview = contentView.findViewById(R.id.more_listRecyclerview);
        iv_jubao = contentView.findViewById(R.id.iv_jubao);
        // These ids match the page's own views, so they are looked up in contentView to reach the
        // dialog's copies.
        dialog_gridView = contentView.findViewById(R.id.gridView);
        dialog_question_particulars_edt = contentView.findViewById(R.id.question_particulars_edt);
        dialog_iv_picture = contentView.findViewById(R.id.iv_picture);
        tv_num.setText(reply_count + "条回复");
        // Avatar is cropped to a circle, never cached, and falls back to the default head on
        // error.
        RequestOptions requestOptions = new RequestOptions().transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.defualthead);
        Glide.with(this).load(list.get(position).getUser_image()).apply(requestOptions).into(iv1);
        // Roles 1 and 2 show no badge; role 3 shows one badge image and any other role another.
        if (list.get(position).getRole() == 1 || list.get(position).getRole() == 2) {
            iv2.setVisibility(View.GONE);
        } else {
            iv2.setVisibility(View.VISIBLE);
            if (list.get(position).getRole() == 3) {
                iv2.setImageResource(R.drawable.community_office_account);
            } else {
                iv2.setImageResource(R.drawable.community_teacher_account);
            }
        }
        // Icon and colour show whether the user has liked this comment.
        if (Integer.parseInt(list.get(position).getIs_like()) == 0) {
            Drawable nav_up = getResources().getDrawable(R.drawable.login_dz);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv4.setCompoundDrawables(nav_up, null, null, null); //设置左图标
            tv4.setTextColor(getResources().getColor(R.color.color_99));
            tv4.setText(list.get(position).getLike_num());
        } else {
            Drawable nav_up = getResources().getDrawable(R.drawable.login_ldz);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv4.setCompoundDrawables(nav_up, null, null, null); //设置左图标
            tv4.setTextColor(getResources().getColor(R.color.color_greens));
            tv4.setText(list.get(position).getLike_num());
        }
        tv1.setText(list.get(position).getUser_name());
        tv2.setText(list.get(position).getCtime());
        tv3.setText(list.get(position).getContent());
        tv4.setText(list.get(position).getLike_num());
        // The report icon opens the sheet with type 4, so a delete from here also closes this
        // dialog.
        iv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(CourseNewest_ParticularsActivity.this, id, user_id, 4);
            }
        });
        // Updates the icon and count at once, then sends the like request, which flips the entry
        // in list on success.
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 0) {
                    flag = 1;
                    // Not liked: shows the count plus one, e.g. "5" becomes "6", and sends
                    // operation "0"; liked sends "1" and shows the count minus one.
                    if (Integer.parseInt(list.get(position).getIs_like()) == 0) {
                        Drawable nav_up = getResources().getDrawable(R.drawable.login_ldz);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tv4.setCompoundDrawables(nav_up, null, null, null); //设置左图标
                        tv4.setTextColor(getResources().getColor(R.color.color_greens));
                        tv4.setText((Integer.valueOf(list.get(position).getLike_num()) + 1) + "");
                        init_Dianzan(position, id, "0", "2");
                    } else {
                        Drawable nav_up = getResources().getDrawable(R.drawable.login_dz);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tv4.setCompoundDrawables(nav_up, null, null, null); //设置左图标
                        tv4.setTextColor(getResources().getColor(R.color.color_99));
                        tv4.setText((Integer.valueOf(list.get(position).getLike_num()) - 1) + "");
                        init_Dianzan(position, id, "1", "2");
                    }
                } else {
                    flag = 0;
                    if (Integer.parseInt(list.get(position).getIs_like()) == 0) {
                        Drawable nav_up = getResources().getDrawable(R.drawable.login_ldz);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tv4.setCompoundDrawables(nav_up, null, null, null); //设置左图标
                        tv4.setTextColor(getResources().getColor(R.color.color_greens));
                        tv4.setText((Integer.valueOf(list.get(position).getLike_num()) + 1) + "");
                        init_Dianzan(position, id, "0", "2");
                    } else {
                        Drawable nav_up = getResources().getDrawable(R.drawable.login_dz);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tv4.setCompoundDrawables(nav_up, null, null, null); //设置左图标
                        tv4.setTextColor(getResources().getColor(R.color.color_99));
                        tv4.setText((Integer.valueOf(list.get(position).getLike_num()) - 1) + "");
                        init_Dianzan(position, id, "1", "2");
                    }
                }
            }
        });
        // An empty photo hides the comment's picture.
        if (list.get(position).getPhoto().equals("")) {
            item_item_question_particulars_iv2.setVisibility(View.GONE);
        } else {
            item_item_question_particulars_iv2.setVisibility(View.VISIBLE);
            Glide.with(this).load(list.get(position).getPhoto()).into(item_item_question_particulars_iv2);
        }
        // The comment's own reply list object, so like changes made on reply_list show in
        // moreListAdapter.
        reply_list = list.get(position).getReply_list();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        more_listRecyclerview.setLayoutManager(linearLayoutManager);
        moreListAdapter = new MoreListAdapter(CourseNewest_ParticularsActivity.this, reply_list);
        more_listRecyclerview.setAdapter(moreListAdapter);
        moreListAdapter.setQuestionParticularsListener(new MoreListAdapter.QuestionParticularsListener() {
            @Override
            public void LookPicrure(int postion, String photo) {
                // "2" anchors the viewer inside this dialog.
                lookOnePicture(postion, photo, "2");
            }

            @Override
            public void ListCommentClick(int postion) {
            }

            @Override
            public void GiveLikeClick(int postion, String id, String is_Like) {
                Log.i("debug_position", reply_list.get(postion).getContent());
                Log.i("debug_is_like", reply_list.get(postion).getIs_like() + "======" + is_Like);
                // Reply likes use type "3", which edits reply_list and notifies moreListAdapter.
                init_Dianzan(postion, id, is_Like, "3");
            }

            @Override
            public void DeleteClick(String id, String ower_id) {
                // Type 3 closes this dialog and reloads after a delete.
                show(CourseNewest_ParticularsActivity.this, id, ower_id, 3);
            }
        });
        dialog_iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the dialog input as the target for the picked picture.
                bt_type=1;
                selectPic(1-mPicList.size());
            }
        });
        dialog_question_particulars_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                                && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    String trim = dialog_question_particulars_edt.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        // Sends to the comment this dialog shows.
                        mPosition = position;
                        // Type "2" closes this dialog once the response arrives.
                        replyComment(trim, "2");
                        // The request above already copied the photo URL, so the picture can be
                        // cleared now.
                        if (mPicList.size() != 0 || mList.size() != 0) {
                            mPicList.remove(0);
                            mList.remove(0);
                            mGridViewAddImgAdapter.notifyDataSetChanged();
                            dialog_gridView.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show("请输入回复内容!");
                    }
                    return true;
                }
                return false;
            }
        });
        // Any attached picture is dropped when the dialog closes, so it does not carry over to the
        // page input.
        dialogs.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mPicList.size() != 0 || mList.size() != 0) {
                    mPicList.remove(0);
                    mList.remove(0);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                    dialog_gridView.setVisibility(View.GONE);
                }
            }
        });
        dialogs.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the picture selector
                case 188:
                    // The upload runs on another thread, so mPicList still has its old size here;
                    // the grid is shown now and filled when the uploads finish.
                    refreshAdapter(PictureSelector.obtainMultipleResult(data));
                    if (mPicList.size()+1 > 0) {
                        Log.i("debug_bttype==",bt_type+"");
                        // bt_type picks which grid to show.
                        if (bt_type==0){
                            gridView.setVisibility(View.VISIBLE);
                        }else {
                            dialog_gridView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (bt_type==0){
                            gridView.setVisibility(View.GONE);
                        }else {
                            dialog_gridView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
        // Preview result: code 11 replaces the local paths with the edited list. URLs whose path
        // was removed are dropped from mList first, so the two lists stay in step.
        if (requestCode == 10) {
            if (resultCode == 11) {
                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("img_list");
                    if (list != null) {
                        // Walks backwards so removals keep lower indexes valid: paths [a, b] with
                        // [b] returned keep b, drop the URL at index 0, and mPicList becomes [b].
                        for (int i = mPicList.size() - 1; i >= 0; i--) {
                            if (!list.contains(mPicList.get(i))) {
                                mList.remove(i);
                            }
                        }
                        mPicList.clear();
                        mPicList.addAll(list);
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
