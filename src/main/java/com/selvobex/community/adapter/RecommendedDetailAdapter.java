/*
 * Builds a two-row detail list for a post: row 0 shows the post body and row 1 shows its comments.
 * The body row takes one of two paths. For role 1 or 2 it shows the topic name plus text and a
 * photo grid. For any other role it loads the post's mobile URL into a WebView that exposes a
 * JavaScript bridge named "android". The comment row creates a nested comment adapter over the
 * shared dataBeans list and passes each of its clicks to the RecommendedDetailClick listener. The
 * WebView client records each page's URL, and the bridge acts only when that page's host matches
 * the post URL's host.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.community.TopicHomePageActivity;
import com.selvobex.entity.CommendListBean;
import com.selvobex.entity.RecommendedDetailBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.SpannableTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private RecommendedDetailBean.EntityBean.DataBean dataBean;
    /**
     * getItemViewType maps position 0 to CONTENT (1) and position 1 to COMMENT (2), and
     * onCreateViewHolder picks the layout by these same values.
     */
    private final int CONTENT = 0b00000001;            //0b00000001
    private final int COMMENT = 0b00000010;            //0b00000010

    /**
     * The one list instance handed to the nested comment adapter. refreshData replaces its
     * contents and loadMore appends to them.
     */
    private List<CommendListBean> dataBeans = new ArrayList<>();

    /**
     * Captured from the comment holder each time row 1 is bound.
     */
    private RecyclerView recyclerView_recommendedDetailComment;
    private LinearLayout linearLayout_recommendedEmpty;

    private RecommendedDetailClick recommendedDetailClick;
    /**
     * Created only when row 1 is bound with a non-empty comment list. recommendedGiveLike,
     * refreshCommentList and refreshReplyCommentContent use it directly, so they require that
     * binding to have happened first.
     */
    private RecommendedDetailCommentAdapter recommendedDetailCommentAdapter;

    /**
     * Volatile because the WebViewClient writes it on the UI thread, while the JavaScript bridge
     * reads it from the WebView's background thread.
     */
    private volatile String currentPageUrl;

    public RecommendedDetailAdapter(Context context, RecommendedDetailBean.EntityBean.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    public void setRecommendedDetailClick(RecommendedDetailClick recommendedDetailClick) {
        this.recommendedDetailClick = recommendedDetailClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // For any other viewType the holder stays null; the two positions only ever produce 1 or
        // 2.
        if (CONTENT == viewType) {
            view = inflater.inflate(R.layout.item_recomment_detail_content, parent, false);
            viewHolder = new ContentViewHolder(view);
        } else if (COMMENT == viewType) {
            view = inflater.inflate(R.layout.item_recommended_detail_comment, parent, false);
            viewHolder = new CommnentViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            if (dataBean != null) {
                ContentViewHolder contentHolder = (ContentViewHolder) holder;
                //找控件
                WebView webView = contentHolder.webView_recommendedDetail;

                LinearLayout linearLayout = contentHolder.linearLayout_recommendedDetailUnofficial;
                SpannableTextView textView = contentHolder.textView_recommendedDetailDetailCotent;

                // Roles 1 and 2 get the native text-and-grid layout and the WebView is hidden.
                // Every other role gets the WebView instead.
                if (dataBean.getRole() == 1 || dataBean.getRole() == 2) {
                    NoScrollGridView noScrollGridView = contentHolder.noScrollGridView_recommendedDetailDetail;
                    linearLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    // The topic name is prepended to the content, and its length is passed so the
                    // view knows where that prefix ends.
                    textView.setText(dataBean.getTopic_name() + dataBean.getContent(), dataBean.getTopic_name().length());

                    List<RecommendedDetailBean.EntityBean.DataBean.PhotoBean> list = dataBean.getPhoto();
                    noScrollGridView.setAdapter(new RecommendedDetailImageAdapter(list, context));
                    // A single photo gets one column so the image adapter's single-photo sizing
                    // applies. Two or more photos use three columns.
                    if (dataBean.getPhoto().size() == 1) {
                        noScrollGridView.setNumColumns(1);
                    } else {
                        noScrollGridView.setNumColumns(3);
                    }

                    textView.setTextViewOnClick(new SpannableTextView.TextViewOnClick() {
                        @Override
                        public void clickTopic() {
                            Intent intent = new Intent(context, TopicHomePageActivity.class);
                            intent.putExtra("topic_id", dataBean.getTopic_id());
                            context.startActivity(intent);
                        }

                        @Override
                        public void clickSeeAllContent() {

                        }
                    });

                    noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Collects every photo URL and passes the tapped position, so the
                            // viewer opens on the image that was tapped.
                            ArrayList<String> urls = new ArrayList<>();
                            for (int i = 0; i < dataBean.getPhoto().size(); i++) {
                                urls.add(dataBean.getPhoto().get(i).getUrl());
                            }
                            Intent intent = new Intent(context, PlusImageActivity.class);
                            intent.putStringArrayListExtra("img_list", urls);
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    linearLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    //设置支持javascript
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setAllowFileAccess(true);
                    settings.setBuiltInZoomControls(true);
                    settings.setBlockNetworkImage(false);
                    // The mixed-content setting is applied only on API levels above 21.
                    if (Build.VERSION.SDK_INT > 21) {
                        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }
                    //点击链接继续在当前Webview中继续
                    webView.setWebViewClient(new MyWebViewClient());

                    webView.loadUrl(dataBean.getM_url());
                    // Page script reaches JSWhitAndroid as window.android.
                    webView.addJavascriptInterface(new JSWhitAndroid(), "android");
                }
                TextView textViewDetailNum = contentHolder.textView_recommendedDetailDetailReadNum;
                // Both layout paths show the read count.
                textViewDetailNum.setText("阅读 " + dataBean.getRead_num());
            }

        } else if (holder instanceof CommnentViewHolder) {
            if (dataBean != null) {
                CommnentViewHolder commnentHolder = (CommnentViewHolder) holder;
                //评论列表
                recyclerView_recommendedDetailComment = commnentHolder.recyclerView_recommendedDetailComment;
                //当recyclerView无数据的时候显示的布局
                linearLayout_recommendedEmpty = commnentHolder.linearLayout_recommendedEmpty;
                //解决recyclerView滑动卡顿的问题
                recyclerView_recommendedDetailComment.setNestedScrollingEnabled(false);

                TextView textView_recommendedDetailDetailCommentNum = commnentHolder.textView_recommendedDetailDetailCommentNum;
                textView_recommendedDetailDetailCommentNum.setText("共" + dataBean.getComment_num() + "条评论");

                // With no comments, the nested list is hidden and the empty layout is shown
                // instead.
                if (dataBeans.size() != 0) {
                    recyclerView_recommendedDetailComment.setVisibility(View.VISIBLE);
                    linearLayout_recommendedEmpty.setVisibility(View.GONE);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_recommendedDetailComment.setLayoutManager(linearLayoutManager);

                    // A fresh nested adapter is made on every bind of row 1. Each callback below
                    // is forwarded only when a listener has been set.
                    recommendedDetailCommentAdapter = new RecommendedDetailCommentAdapter(context, R.layout.item_comment_details, dataBeans);
                    recyclerView_recommendedDetailComment.setAdapter(recommendedDetailCommentAdapter);
                    recommendedDetailCommentAdapter.setSeeAllReplyCommentClick(new RecommendedDetailCommentAdapter.SeeAllReplyCommentClick() {
                        @Override
                        public void commentGiveLike(CommendListBean dataBean, int position) {
                            if (recommendedDetailClick != null) {
                                recommendedDetailClick.giveLikeClick(dataBean, position);
                            }
                        }

                        @Override
                        public void clickCommentContent(CommendListBean commendListBean, int position) {
                            //对评论进行评论
                            if (recommendedDetailClick != null) {
                                recommendedDetailClick.replyCommentClick(commendListBean, position);
                            }
                        }

                        @Override
                        public void textViewSeeAllReplyCommentClick(CommendListBean commendListBean) {
                            if (recommendedDetailClick != null) {
                                recommendedDetailClick.textViewSeeAllReplyCommentClick(commendListBean);
                            }
                        }

                        @Override
                        public void recyclerViewSeeAllReplyCommentClick(CommendListBean commendListBean) {
                            if (recommendedDetailClick != null) {
                                recommendedDetailClick.recyclerViewSeeAllReplyCommentClick(commendListBean);
                            }
                        }
                    });
                } else {
                    recyclerView_recommendedDetailComment.setVisibility(View.GONE);
                    linearLayout_recommendedEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Always two rows. When dataBean is null, both rows bind without filling any views.
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CONTENT;
        } else if (position == 1) {
            return COMMENT;
        }
        // Fallback for positions other than 0 and 1, which a count of 2 does not produce.
        return super.getItemViewType(position);
    }


    /**
     * Swaps in new post data, replaces all comments and rebinds both rows. data.getCommend_list()
     * must not be null, because addAll reads it.
     */
    public void refreshData(RecommendedDetailBean.EntityBean.DataBean data) {
        dataBean = data;
        if (dataBeans.size() != 0) {
            dataBeans.clear();
        }
        dataBeans.addAll(data.getCommend_list());
        notifyDataSetChanged();
    }

    public void loadMore(RecommendedDetailBean.EntityBean.DataBean data) {
        dataBean = data;
        dataBeans.addAll(data.getCommend_list());
        // Only row 1 rebinds, which builds a new nested adapter over the grown list.
        notifyItemChanged(1);
    }

    public void recommendedGiveLike(CommendListBean dataBean, int position) {
        // The comment is passed as a payload so the nested adapter can update just that row.
        recommendedDetailCommentAdapter.notifyItemChanged(position, dataBean);
    }

    public void refreshCommentList(List<CommendListBean> list) {
        recommendedDetailCommentAdapter.refreshData(list);
    }

    public void refreshReplyCommentContent(CommendListBean.ReplyListBean replyListBean, int position) {
        recommendedDetailCommentAdapter.refreshReplyCommentContent(replyListBean, position);
    }

    private boolean isContentPageOrigin() {
        // Reads both shared fields into locals once, so the check uses one consistent pair even if
        // the UI thread changes them meanwhile.
        String pageUrl = currentPageUrl;
        RecommendedDetailBean.EntityBean.DataBean data = dataBean;
        if (pageUrl == null || data == null || data.getM_url() == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String contentHost = Uri.parse(data.getM_url()).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(contentHost);
    }

/**
 * Holder for row 0: finds the WebView, the native container, the topic text, the photo grid and
 * the read count.
 */
class ContentViewHolder extends RecyclerView.ViewHolder {
    private WebView webView_recommendedDetail;
    private LinearLayout linearLayout_recommendedDetailUnofficial;
    private SpannableTextView textView_recommendedDetailDetailCotent;
    private NoScrollGridView noScrollGridView_recommendedDetailDetail;
    private TextView textView_recommendedDetailDetailReadNum;

    public ContentViewHolder(View itemView) {
        super(itemView);
        webView_recommendedDetail = (WebView) itemView.findViewById(R.id.webView_recommendedDetail);
        linearLayout_recommendedDetailUnofficial = (LinearLayout) itemView.findViewById(R.id.linearLayout_recommendedDetailUnofficial);
        textView_recommendedDetailDetailCotent = (SpannableTextView) itemView.findViewById(R.id.textView_recommendedDetailDetailCotent);
        noScrollGridView_recommendedDetailDetail = (NoScrollGridView) itemView.findViewById(R.id.noScrollGridView_recommendedDetailDetail);
        textView_recommendedDetailDetailReadNum = (TextView) itemView.findViewById(R.id.textView_recommendedDetailDetailReadNum);
    }
}

/**
 * Holder for row 1: finds the nested list, its empty layout and the comment total.
 */
class CommnentViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView_recommendedDetailComment;
    private LinearLayout linearLayout_recommendedEmpty;
    private TextView textView_recommendedDetailDetailCommentNum;

    public CommnentViewHolder(View itemView) {
        super(itemView);
        recyclerView_recommendedDetailComment = (RecyclerView) itemView.findViewById(R.id.recyclerView_recommendedDetailComment);
        linearLayout_recommendedEmpty = (LinearLayout) itemView.findViewById(R.id.linearLayout_recommendedEmpty);
        textView_recommendedDetailDetailCommentNum = (TextView) itemView.findViewById(R.id.textView_recommendedDetailDetailCommentNum);
    }
}

//点击链接继续在当前Webview中继续
private class MyWebViewClient extends WebViewClient {
    /**
     * Runs for each new page, including links re-loaded by shouldOverrideUrlLoading, so
     * currentPageUrl follows navigation.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        currentPageUrl = url;
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Returning true tells the WebView the app handled the URL. The explicit loadUrl then keeps
     * the navigation in this view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

/**
 * 在js中调用window.android.buyNew(json)，便会触发此方法。
 */
public class JSWhitAndroid {
    @JavascriptInterface
    public void buyNew(String text) {
        // Calls from a page whose host differs from the post URL's host are dropped.
        if (!isContentPageOrigin()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(text);
            int type = jsonObject.getInt("type");
            // Type 100 opens the topic page for "id". Type 101 opens the image viewer. For
            // example, {"type":101,"imgArr":["a.jpg","b.jpg"],"index":1} opens the viewer on the
            // second image. Any other type does nothing.
            if (type == 100) {
                String topicId = jsonObject.getString("id");
                Intent intent = new Intent(context, TopicHomePageActivity.class);
                intent.putExtra("topic_id", topicId);
                context.startActivity(intent);
            } else if (type == 101) {
                JSONArray jsonArray = jsonObject.getJSONArray("imgArr");
                int index = jsonObject.getInt("index");
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // toString turns each array element into a string, even when it is not a JSON
                    // string.
                    urls.add(jsonArray.get(i).toString());
                }
                Intent intent = new Intent(context, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", urls);
                intent.putExtra("position", index);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

//定义点击事件回调接口
public interface RecommendedDetailClick {
    /**
     * Implemented by the hosting screen. It receives the nested comment adapter's like, reply and
     * see-all-replies events.
     */
    void giveLikeClick(CommendListBean commendListBean, int position);

    void replyCommentClick(CommendListBean commendListBean, int position);

    void textViewSeeAllReplyCommentClick(CommendListBean commendListBean);

    void recyclerViewSeeAllReplyCommentClick(CommendListBean commendListBean);
}
}
