/*
 * Shows one news article with its comment thread. initView reads the article id from the intent
 * and posts the first comment-page request and the article request without waiting for either. The
 * article HTML is rewritten so images fit the screen before it goes into the WebView. Comments are
 * paged by offset into listEntity, which the adapter shows. The next page loads when the scroll
 * view reaches bottom, and a single entry is refreshed after returning from SubCommentActivity. A
 * bottom popup takes new comments and keeps an unsent draft between openings, and a second popup
 * offers favorite and share. The fields isover, isC and scrolly carry loading and scroll state
 * between network callbacks and click handlers.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CommentInfoAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.InfoDetailsEntity;
import com.selvobex.entity.NewsInfoEntity;
import com.selvobex.entity.NewsListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsActivity extends BaseActivity {

    private WebView webView;
    TextView tv_title, tv_time, tv_author;
    /**
     * Article id from the launching intent; it is sent as id for the article, as qid for comments
     * and likes, and as itemId for favorites.
     */
    private String id;

    NoScrollListView list;

    private NewsListEntity entity;

    /**
     * Backing list shared with the adapter; its size is passed as the page offset when more
     * comments load, so appending whole pages keeps offsets aligned with what the server returns.
     */
    private List<NewsListEntity.Entity> listEntity;

    private CommentInfoAdapter adapter;

    private ScrollView sv_newsinfo;

    private ImageView mHeaderImage;

    /**
     * Filled from the article response, as is newsTitle; until that arrives the share action
     * passes null for both.
     */
    String shareUrl;

    RelativeLayout rl_comment;

    ImageView iv_more;

    PopupWindow popWnd, popMore;

    TextView tv_comment_show, tv_comment_num;

    ImageView iv_zan;

    EditText et_comment;
    TextView tv_send;

    /**
     * Scroll position saved before jumping to the comments; the large start value makes a first
     * jump back land at the bottom, because ScrollView.scrollTo clamps to its scroll range.
     */
    private int scrolly = 999999;

    /**
     * Unsent comment text, saved each time the comment popup closes and restored when it reopens;
     * cleared only after a successful send.
     */
    String commend_content = "";

    String newsTitle;

    private ShareUtils shareUtils;

    /**
     * isC marks that a comment was just sent, so the next successful list load scrolls to the
     * comments; isover is false while a comment request is pending and blocks the scroll-to-bottom
     * load.
     */
    boolean isC = false, isover = false;

    /**
     * Passes each download URL from the WebView to an ACTION_VIEW intent so another app fetches
     * the file; the other arguments are ignored.
     */
    class MyDownloadStart implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            ILog.d(url + "--download");

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void initView() {

        id = getIntent().getStringExtra("id");
        listEntity = new ArrayList<>();
        setContentView(R.layout.activity_newsinfo);
        webView = (WebView) findViewById(R.id.webview_newsinfo);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDownloadListener(new MyDownloadStart());
        tv_title = (TextView) findViewById(R.id.tv_newsinfo_title);
        tv_time = (TextView) findViewById(R.id.tv_newsinfo_time);
        tv_author = (TextView) findViewById(R.id.tv_newsinfo_author);
        list = (NoScrollListView) findViewById(R.id.list_newsinfo);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_newsinfo_comment);
        iv_more = (ImageView) findViewById(R.id.iv_newsinfo_more);
        tv_comment_num = (TextView) findViewById(R.id.tv_newsinfo_commentnum);
        tv_comment_show = (TextView) findViewById(R.id.tv_newsinfo_comment);
        iv_zan = (ImageView) findViewById(R.id.iv_newsinfo_like);

        adapter = new CommentInfoAdapter(this, listEntity, 2);
        sv_newsinfo = (ScrollView) findViewById(R.id.sv_newsinfo);
        mHeaderImage = (ImageView) findViewById(R.id.titleView_img);
        // The header image is only made visible when the comment request reports failure and no
        // comments are listed; tapping it opens the comment popup.
        mHeaderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComment();
            }
        });

        shareUtils = new ShareUtils(this);


        list.setAdapter(adapter);
        // Offset is the current list size, 0 here, and mode 0 appends; the article request below
        // is posted right after, and the two callbacks may arrive in either order.
        getCommentList(20, listEntity.size(), 0);
        getNews(id);
    }

    /**
     * Posts the user id and article id; on a success response it fills title, time, author,
     * comment count and body, and any other response leaves the screen as laid out.
     */
    private void getNews(String id) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("id", id);
        HH.init(Address.GETNEWSINFO, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void callBack(String body) {
                InfoDetailsEntity mInfo = JSON.parseObject(body, InfoDetailsEntity.class);
                if (mInfo.getSuccess().equals("true")) {
                    tv_title.setText(mInfo.getEntity().getTitle());
                    newsTitle = mInfo.getEntity().getTitle();
                    shareUrl = mInfo.getEntity().getShare_url();
                    // The count is kept as text here and parsed back to an int by sendCommend,
                    // which adds one after each send.
                    tv_comment_num.setText(mInfo.getEntity().getComment_num());

                    // With a null base URL the WebView uses about:blank as the page's base, so
                    // relative links in the content do not resolve to the site.
                    webView.loadDataWithBaseURL(null, getNewContent(mInfo.getEntity().getApp_content()),
                            "text/html", "utf-8", null);

                    String author = mInfo.getEntity().getAuthor();
                    // A null or empty author hides the field instead of leaving a blank line.
                    if (TextUtils.isEmpty(author)) tv_author.setVisibility(View.GONE);
                    else tv_author.setText(author);
                    tv_time.setText(mInfo.getEntity().getCtime());

                    // Only "0" shows like_on and keeps the button clickable; any other value shows
                    // like_off and disables it, the same state doLike sets after its request.
                    if (mInfo.getEntity().getIs_like().equals("0")) {
                        iv_zan.setImageResource(R.drawable.like_on);
                    } else {
                        iv_zan.setImageResource(R.drawable.like_off);
                        iv_zan.setClickable(false);
                    }

                }
            }
        }).post();

    }

    /**
     * 让正文中的图片宽度适应屏幕
     */
    private String getNewContent(String src) {
        // Jsoup wraps the fragment in a full html/head/body document and toString returns that
        // whole document; for example <img src=a.png> comes out with width="100%" and
        // height="auto", so it scales to the view width.
        Document doc = Jsoup.parse(src);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    /**
     * Reads the draft from the popup's EditText, so showComment must have run first; empty text
     * shows a toast and sends nothing. On success it bumps the shown count, loads comments past
     * the current list and sets isC so the view jumps to them.
     */
    private void sendCommend(String newId) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("qid", newId);
        params.put("type", 1);
        String s = et_comment.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.show(this, "请输入内容", 2);
            return;
        }
        params.put("content", s);
        HH.init(Address.SENDCOMMEND, params).call(new EntityHttpResponseHandler(
                this) {

            @Override
            public void callBack(String body) {
                // Dismissing runs the popup's dismiss listener, which copies the field into
                // commend_content; clearing it below, after that, is what keeps a sent comment
                // from being restored next time. A failed send keeps the draft.
                popWnd.dismiss();
                NewsInfoEntity entity = JSON.parseObject(body, NewsInfoEntity.class);
                if (entity.getSuccess().equals("true")) {
                    // The label must hold a plain integer here, e.g. "12" becomes "13"; any other
                    // text makes Integer.valueOf throw.
                    int num = Integer.valueOf(tv_comment_num.getText().toString());
                    tv_comment_num.setText(num + 1 + "");
                    getCommentList(20, listEntity.size(), 0);
                    commend_content = "";
                    isC = true;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

        }).post();
    }

    /**
     * Requests size comments starting at offset page, which callers set to the list size or to a
     * row index. Mode 0 appends every returned entry; any other mode replaces the row at index
     * page with the first returned entry, which is how onActivityResult refreshes one row with
     * size 1. For example, with 40 comments shown the request carries num=20 and page=40.
     */
    private void getCommentList(int size, int page, final int i) {
        // Cleared before posting so the scroll listener cannot start another load while this one
        // is pending; callBack sets it back.
        isover = false;
        RequestParams params = new RequestParams();
        params.put("qid", id);
        params.put("type", 1);
        params.put("uid", SPManager.getUserId(this));
        params.put("num", size);
        params.put("page", page);
        HH.init(Address.GETCOMMEDTLIST, params).call(new EntityHttpResponseHandler(
                this) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void callBack(String body) {
                isover = true;
                entity = JSON.parseObject(body, NewsListEntity.class);
                ILog.d("====================" + body);
                if (entity.getSuccess().equals("true")) {


                    if (i == 0) {
                        if (entity.getEntity() != null)
                            listEntity.addAll(entity.getEntity());
                    } else {
                        // listEntity.set needs page to be an existing index, otherwise it throws
                        // IndexOutOfBoundsException.
                        if (entity.getEntity() != null && entity.getEntity().size() > 0)
                            listEntity.set(page, entity.getEntity().get(0));
                    }
                    if (adapter != null) adapter.notifyDataSetChanged();
                    // Saving the position into scrolly first lets the comment bar toggle back to
                    // where the reader was.
                    if (isC) {
                        scrolly = sv_newsinfo.getScrollY();
                        sv_newsinfo.scrollTo(0, list.getTop());
                        isC = false;
                    }
                } else {
                    if (adapter.getCount() == 0) mHeaderImage.setVisibility(View.VISIBLE);
                }

            }

        }).post();
    }


    /**
     * 点赞
     */
    private void doLike(String id) {

        // callBack switches to like_off and disables the button whatever the body says, so a
        // second like cannot be sent from this screen.
        RequestParams params = new RequestParams();
        // 新闻
        params.put("qid", id);
        params.put("type", 1);
        params.put("uid", SPManager.getUserId(this));
        HH.init(Address.DIANZAN, params).call(new EntityHttpResponseHandler(this,
                false) {
            @Override
            public void callBack(String body) {
                iv_zan.setImageResource(R.drawable.like_off);
                iv_zan.setClickable(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

        }).post();
    }

    /**
     * 收藏
     */
    private void collection(String id) {

        // Posts the article id with item type 7 and shows the message field of the reply as a
        // toast.
        RequestParams params = new RequestParams();
        // 收藏新闻
        params.put("itemId", id);
        params.put("itemType", 7);
        HH.init(Address.ADDSTATICORDELFAVORITE, params).call(new EntityHttpResponseHandler(this,
                false) {
            @Override
            public void callBack(String body) {
                BaseEntity entity = JSON.parseObject(body, BaseEntity.class);
                ToastUtil.show(NewsActivity.this, entity.getMessage(), 2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

        }).post();
    }


    @Override
    public void addOnClick() {
        // Routes these views to onClick; the send button lives in the comment popup and is wired
        // in showComment instead.
        ClickUtils.setClickListener(this, findViewById(R.id.iv_newsinfo_back), iv_more,
                iv_zan, rl_comment, tv_comment_show);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long rowId) {

                if (listEntity.size() < position) return;
                if (listEntity.size() > 0) {

                    // Request code 20 is what onActivityResult matches; the result code that comes
                    // back is then used as the row to refresh.
                    Intent intent = new Intent(NewsActivity.this, SubCommentActivity.class);
                    intent.putExtra("id", listEntity.get(position).getId());
                    intent.putExtra("item", position);
                    intent.putExtra("liketype", 2);
                    intent.putExtra("commenttype", 1);
                    startActivityForResult(intent, 20);
                }

            }
        });

        sv_newsinfo.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        // Bottom test: with content 3000 px tall, a 1000 px viewport and scrollY
                        // 2000, 3000 <= 3000, so the next page loads when the finger lifts; isover
                        // stops a pending load from being repeated.
                        if (sv_newsinfo.getChildAt(0).getMeasuredHeight() <= sv_newsinfo.getScrollY()
                                + sv_newsinfo.getHeight() && isover) {
                            getCommentList(20, listEntity.size(), 0);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ScrollView, so scrolling itself still
                // works.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 20) {

            ILog.d(resultCode + "-----");
            // resultCode serves as both the offset and the row index to replace, with size 1 and
            // mode 1; a cancelled return carries RESULT_CANCELED, which is 0, and so refreshes the
            // first row.
            getCommentList(1, resultCode, 1);

        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_newsinfo_back:
                finish();
                break;

            case R.id.iv_newsinfo_more:
                showMore();
                break;

            case R.id.iv_newsinfo_like:
                // Liking and sending only go ahead when LoginUtils.showLoginDialog returns true.
                if (LoginUtils.showLoginDialog(this)) {
                    doLike(id);
                }
                break;

            case R.id.tv_newsinfo_comment:
                showComment();
                break;
            case R.id.tv_newsinfo_send:
                if (LoginUtils.showLoginDialog(this)) {
                    sendCommend(id);
                }
                break;

            case R.id.rl_newsinfo_comment:
                ILog.d(list.getTop() + "---" + sv_newsinfo.getScrollY());
                // The comment bar toggles: above the list it saves the position and jumps to the
                // comments, otherwise it returns to scrolly; with no comments it does nothing.
                if (listEntity.size() == 0) return;
                if (sv_newsinfo.getScrollY() < list.getTop()) {
                    scrolly = sv_newsinfo.getScrollY();
                    sv_newsinfo.scrollTo(0, list.getTop());
                } else sv_newsinfo.scrollTo(0, scrolly);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a new popup on each call, anchored under the more icon. Share needs the login check
     * to pass and then closes the popup. Collect calls collection when the check passes, otherwise
     * stores a path with this article and the profession id in SPManager, and closes the popup
     * either way.
     */
    private void showMore() {
        View moreView = View.inflate(this, R.layout.pop_newsinfo_right, null);

        TextView tv_like = (TextView) moreView.findViewById(R.id.tv_pop_more_collect);
        TextView tv_share = (TextView) moreView.findViewById(R.id.tv_pop_more_share);

        tv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LoginUtils.showLoginDialog(NewsActivity.this)) {
                    ILog.d(newsTitle + "--" + shareUrl);
                    popMore.dismiss();
                    shareUtils.show(shareUrl, "示例学堂", newsTitle, null);
                }
            }
        });

        tv_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LoginUtils.showLoginDialog(NewsActivity.this)) {
                    collection(id);
                } else {
                    String module_source = "home/newMessageDetail/" + id
                            + "/professionid/" + SPManager.getProfessionId(NewsActivity.this);
                    SPManager.setModule_Source(NewsActivity.this, module_source);
                }
                popMore.dismiss();
            }
        });

        popMore = new PopupWindow(this);
        popMore.setContentView(moreView);
        popMore.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMore.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMore.setOutsideTouchable(true);
        popMore.setFocusable(true);
        // The empty background together with outside touch lets a tap outside close the popup.
        popMore.setBackgroundDrawable(new BitmapDrawable());
        popMore.showAsDropDown(iv_more, 0, 0);
    }

    /**
     * Inflates a new popup at the bottom on each call, so et_comment, tv_send and popWnd always
     * refer to the latest one; the draft is restored into the field and the keyboard is toggled.
     */
    private void showComment() {
        View view = View.inflate(this, R.layout.pop_comment, null);
        tv_send = (TextView) view.findViewById(R.id.tv_newsinfo_send);
        et_comment = (EditText) view.findViewById(R.id.et_newsinfo_comment);
        tv_send.setOnClickListener(this);
        popWnd = new PopupWindow(this);
        popWnd.setContentView(view);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set just above, so resize is the mode in effect.
        popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWnd.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);
        // Runs on every close, including the dismiss inside sendCommend, so the field's text is
        // saved before a send clears it.
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                commend_content = et_comment.getText().toString();
            }
        });
        et_comment.setText(commend_content);
        // Places the cursor after the restored draft.
        et_comment.setSelection(commend_content.length());

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, which normally opens it for the new
        // field.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
