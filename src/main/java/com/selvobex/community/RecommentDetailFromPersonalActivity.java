/*
 * Shows the replies under one comment in a paged list with pull-to-refresh and load-more. The
 * comment id comes from the launching intent. initView finds the views and calls initData, which
 * reads that id, sets up the list and starts an automatic refresh. addOnClick attaches the
 * listener that sets page and calls getCadetCommendList for a refresh or a load-more. That
 * request's handlers stop the matching indicator and replace or append the adapter's replies.
 * commentType is set to -1 before each request and to 1 when the request completes, except after
 * an unsuccessful response.
 */
package com.selvobex.community;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.community.adapter.RecommentDetailFromPersonalAdapter;
import com.selvobex.entity.CadetCommendListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

public class RecommentDetailFromPersonalActivity extends BaseActivity {

    private SmartRefreshLayout smartRefreshLayout_commentFromPersonalDetail;
    private RecyclerView recyclerView_commentFromPersonalDetail;

    private LinearLayout linearLayout_commentFromPersonalbottomInput;
    private EditText editText_commentFromPersonalDetail;

    /**
     * Read from the "commend_id" intent extra in initData and sent with every page request.
     */
    private String commend_id;
    private String community_id;
    /**
     * 1-based page number shared by the listener and the response handlers, which read it to tell
     * a refresh from a load-more.
     */
    private int page = 1;
    private int num = 10;

    private RecommentDetailFromPersonalAdapter recommentDetailFromPersonalAdapter;

    private CadetCommendListBean cadetCommendListBean;

    private CadetCommendListBean.EntityBean.DataBean.ReplyListBean replyBean;

    private int type;
    private int replyCommentGiveLikePosition;

    /**
     * -1 while a page request is pending. It becomes 1 on a successful response or on a failure.
     * An unsuccessful response leaves it at -1.
     */
    private int commentType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

        setContentViewWhileBar(R.layout.activity_recomment_detail_from_personal, "评论详情");

        smartRefreshLayout_commentFromPersonalDetail = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout_commentFromPersonalDetail);
        recyclerView_commentFromPersonalDetail = (RecyclerView) findViewById(R.id.recyclerView_commentFromPersonalDetail);

        linearLayout_commentFromPersonalbottomInput = (LinearLayout) findViewById(R.id.linearLayout_commentFromPersonalbottomInput);
        editText_commentFromPersonalDetail = (EditText) findViewById(R.id.editText_commentFromPersonalDetail);

        // Must run after the findViewById calls above, because initData configures the refresh
        // layout and the list it finds there.
        initData();
    }

    private void initData() {

        // Read before autoRefresh below, because the first page request sends this id.
        commend_id = getIntent().getStringExtra("commend_id");

        smartRefreshLayout_commentFromPersonalDetail.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        smartRefreshLayout_commentFromPersonalDetail.setDisableContentWhenRefresh(true);
        smartRefreshLayout_commentFromPersonalDetail.setDisableContentWhenLoading(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_commentFromPersonalDetail.setLayoutManager(layoutManager);
        // The adapter starts empty; refreshCommentList fills it when the first page arrives.
        recommentDetailFromPersonalAdapter = new RecommentDetailFromPersonalAdapter(this,null);
        recyclerView_commentFromPersonalDetail.setAdapter(recommentDetailFromPersonalAdapter);

        smartRefreshLayout_commentFromPersonalDetail.autoRefresh();


    }

    @Override
    public void addOnClick() {

        smartRefreshLayout_commentFromPersonalDetail.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both paths reset commentType to -1 before the request; only page differs, going
                // up by one for load-more or back to 1 for refresh.
                page ++;
                commentType = -1;
                getCadetCommendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                commentType = -1;
                getCadetCommendList();
            }
        });
    }

    private void getCadetCommendList(){
        RequestParams params = new RequestParams();
        params.put("commend_id", commend_id);
        params.put("user_id", SPManager.getProfessionId(this));
        params.put("page", page);
        params.put("num", num);

        HH.init(Address.GET_CADET_COMMEND_LIST,params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                // page == 1 means the response answers a refresh, so the refresh indicator is
                // stopped; otherwise the load-more indicator is stopped.
                if(page == 1){
                    smartRefreshLayout_commentFromPersonalDetail.finishRefresh();
                }else {
                    smartRefreshLayout_commentFromPersonalDetail.finishLoadMore();
                }
                 cadetCommendListBean = JSON.parseObject(json,CadetCommendListBean.class);
                if(cadetCommendListBean.isSuccess()){
                    if (page == 1) {
                        // Fewer than 10 replies marks the last page. For example, page 2 with 7
                        // replies turns load-more off, while 10 replies leave it on.
                        if (cadetCommendListBean.getEntity().getData().getReply_list().size() < 10) {
                            smartRefreshLayout_commentFromPersonalDetail.setEnableLoadMore(false);
                        }
                        // Page 1 replaces the adapter's data; later pages append through loadMore.
                        recommentDetailFromPersonalAdapter.refreshCommentList(cadetCommendListBean.getEntity().getData());
                    } else {
                        if (cadetCommendListBean.getEntity().getData().getReply_list().size() < 10) {
                            smartRefreshLayout_commentFromPersonalDetail.setEnableLoadMore(false);
                        }
                        recommentDetailFromPersonalAdapter.loadMore(cadetCommendListBean.getEntity().getData());
                    }
                    commentType = 1;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failure also marks the request as complete, and then stops whichever indicator
                // page selects.
                commentType = 1;
                if(page==1){
                    smartRefreshLayout_commentFromPersonalDetail.finishRefresh();
                }else {
                    smartRefreshLayout_commentFromPersonalDetail.finishLoadMore();
                }
            }
        }).post();
    }
}
