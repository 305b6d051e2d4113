/*
 * Shows another user's profile and a paged list of their community posts, with like toggling and a
 * full-size image viewer. initView binds views and builds circular-crop avatar options, then
 * initData reads the intent extras, fills both the expanded and the collapsed header, sets up the
 * list and the refresh layout, and requests page 1. The page field is shared state: refresh resets
 * it to 1, load-more increments it, and getOtherCommounityMsg uses it both to build the request
 * and to choose between replacing and appending results. addOnClick uses the adapter created in
 * initData, so it relies on initView having run first.
 */
package com.selvobex.community;

import android.content.Intent;
import android.view.View;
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
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.community.adapter.OtherCommunityHomePageAdapter;
import com.selvobex.entity.LikeBean;
import com.selvobex.entity.OtherCommunityHomePageBean;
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
 * 他人个人主页
 */

public class OtherCommunityHomePageActivity extends BaseActivity {
    private ImageView imageView_otherCommunityHomePageBack;
    private ImageView imageView_otherCommunityHomePageTitleHeadImage;
    private TextView textView_otherCommunityHomePageTitleNickName;
    private ImageView imageView_otherCommunityHomePageTitleIsOffice;
    private ImageView imageView_otherCommunityHomePageContentHeadImage;
    private TextView textView_otherCommunityHomePageContentNickName;
    private ImageView imageView_otherCommunityHomePageContentIsOffice;
    private SmartRefreshLayout smartRefreshLayout_otherCommunityHomePage;
    private RecyclerView recyclerView_otherCommunityHomePage;
    private RelativeLayout relativeLayout_otherCommunityHomePage;
    private LinearLayout linearLayout_otherCommunityHomePage;
    private AppBarLayout appBarLayout_otherCommunityHomePage;

    /**
     * User whose posts are listed, sent as "list_user" with every page request.
     */
    private String userId;
    private String headImage;
    private String nickName;
    /**
     * Read from the "Role" extra and parsed with Integer.parseInt, so it must be a numeric string;
     * null or non-numeric text throws NumberFormatException.
     */
    private String role;
    /**
     * Sent as "profession_id" with every page request.
     */
    private String professionId;

    private RequestOptions options;

    private OtherCommunityHomePageAdapter otherCommunityHomePageAdapter;

    /**
     * One-based page index; num is the page size, and a page shorter than num turns load-more off.
     */
    private int page = 1;
    private int num = 10;

    @Override
    public void initView() {
        setContentView(R.layout.activity_other_community_home_page);
        imageView_otherCommunityHomePageBack = findViewById(R.id.imageView_otherCommunityHomePageBack);
        imageView_otherCommunityHomePageTitleHeadImage = findViewById(R.id.imageView_otherCommunityHomePageTitleHeadImage);
        textView_otherCommunityHomePageTitleNickName = findViewById(R.id.textView_otherCommunityHomePageTitleNickName);
        imageView_otherCommunityHomePageTitleIsOffice = findViewById(R.id.imageView_otherCommunityHomePageTitleIsOffice);
        imageView_otherCommunityHomePageContentHeadImage = findViewById(R.id.imageView_otherCommunityHomePageContentHeadImage);
        textView_otherCommunityHomePageContentNickName = findViewById(R.id.textView_otherCommunityHomePageContentNickName);
        imageView_otherCommunityHomePageContentIsOffice = findViewById(R.id.imageView_otherCommunityHomePageContentIsOffice);
        smartRefreshLayout_otherCommunityHomePage = findViewById(R.id.smartRefreshLayout_otherCommunityHomePage);
        recyclerView_otherCommunityHomePage = findViewById(R.id.recyclerView_otherCommunityHomePage);
        relativeLayout_otherCommunityHomePage = findViewById(R.id.relativeLayout_otherCommunityHomePage);
        linearLayout_otherCommunityHomePage = findViewById(R.id.linearLayout_otherCommunityHomePage);
        appBarLayout_otherCommunityHomePage = findViewById(R.id.appBarLayout_otherCommunityHomePage);

        // Avatars are circle-cropped and skip both disk and memory cache, so each load fetches the
        // image again; a failed load shows defualthead.
        options = new RequestOptions().transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.defualthead);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        headImage = intent.getStringExtra("headImage");
        nickName = intent.getStringExtra("nickName");
        role = intent.getStringExtra("Role");
        professionId = intent.getStringExtra("professionId");

        // The title bar avatar is filled here and the content header below gets the same image and
        // name, so both headers always match.
        Glide.with(this).load(headImage).apply(options).into(imageView_otherCommunityHomePageTitleHeadImage);
        textView_otherCommunityHomePageTitleNickName.setText(nickName);
        // Roles 1 and 2 hide the badge, role 3 shows the office badge, and any other value shows
        // the teacher badge; for example, "4" shows the teacher badge.
        if (Integer.parseInt(role) == 1 || Integer.parseInt(role) == 2) {
            imageView_otherCommunityHomePageTitleIsOffice.setVisibility(View.GONE);
        } else {
            imageView_otherCommunityHomePageTitleIsOffice.setVisibility(View.VISIBLE);
            if (Integer.parseInt(role) == 3) {
                imageView_otherCommunityHomePageTitleIsOffice.setImageResource(R.drawable.community_office_account);
            } else {
                imageView_otherCommunityHomePageTitleIsOffice.setImageResource(R.drawable.community_teacher_account);
            }
        }

        Glide.with(this).load(headImage).apply(options).into(imageView_otherCommunityHomePageContentHeadImage);
        textView_otherCommunityHomePageContentNickName.setText(nickName);
        if (Integer.parseInt(role) == 1 || Integer.parseInt(role) == 2) {
            imageView_otherCommunityHomePageContentIsOffice.setVisibility(View.GONE);
        } else {
            imageView_otherCommunityHomePageContentIsOffice.setVisibility(View.VISIBLE);
            if (Integer.parseInt(role) == 3) {
                imageView_otherCommunityHomePageContentIsOffice.setImageResource(R.drawable.community_office_account);
            } else {
                imageView_otherCommunityHomePageContentIsOffice.setImageResource(R.drawable.community_teacher_account);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_otherCommunityHomePage.setLayoutManager(linearLayoutManager);
        // The adapter starts without data and is filled by the first response.
        otherCommunityHomePageAdapter = new OtherCommunityHomePageAdapter(this, R.layout.item_recommended_hot_post, null);
        recyclerView_otherCommunityHomePage.setAdapter(otherCommunityHomePageAdapter);

        smartRefreshLayout_otherCommunityHomePage.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // Content is disabled while refreshing or loading so the list cannot be touched while its
        // data is being replaced or extended.
        smartRefreshLayout_otherCommunityHomePage.setDisableContentWhenRefresh(true);
        smartRefreshLayout_otherCommunityHomePage.setDisableContentWhenLoading(true);
        smartRefreshLayout_otherCommunityHomePage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; onFailure lowers it again if the request
                // fails.
                page += 1;
                getOtherCommounityMsg();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Load-more is turned back on because an earlier short page may have turned it
                // off.
                smartRefreshLayout_otherCommunityHomePage.setEnableLoadMore(true);
                getOtherCommounityMsg();
            }
        });

        // Initial load uses page 1, so the response replaces the adapter's empty data.
        getOtherCommounityMsg();
    }

    private void getOtherCommounityMsg() {
        RequestParams params = new RequestParams();
        params.put("list_user", userId);
        params.put("profession_id", professionId);
        params.put("type", 5);
        params.put("page", page);
        params.put("num", num);
        HH.init(Address.CADET_PERSONAL_CENTER_DYNAMIC, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {
                // The spinner that matches the current page is stopped before parsing, so it stops
                // even when the body is empty or reports no success.
                if (page == 1) {
                    smartRefreshLayout_otherCommunityHomePage.finishRefresh();
                } else {
                    smartRefreshLayout_otherCommunityHomePage.finishLoadMore();
                }

                OtherCommunityHomePageBean otherCommunityHomePageBean = JSON.parseObject(response, OtherCommunityHomePageBean.class);
                if (otherCommunityHomePageBean != null) {
                    if (otherCommunityHomePageBean.isSuccess()) {
                        if (page == 1) {
                            // For example, with num 10 a first page of 7 posts turns load-more
                            // off. A last page of exactly 10 leaves it on, and the next load
                            // returns fewer than 10 and turns it off then.
                            if (otherCommunityHomePageBean.getEntity().getList().size() < num) {
                                smartRefreshLayout_otherCommunityHomePage.setEnableLoadMore(false);
                            }
                            // Page 1 replaces the whole list through refreshData; later pages are
                            // appended through loadMore.
                            otherCommunityHomePageAdapter.refreshData(otherCommunityHomePageBean.getEntity().getList());
                        } else {
                            if (otherCommunityHomePageBean.getEntity().getList().size() < num) {
                                smartRefreshLayout_otherCommunityHomePage.setEnableLoadMore(false);
                            }
                            otherCommunityHomePageAdapter.loadMore(otherCommunityHomePageBean.getEntity().getList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (page == 1) {
                    smartRefreshLayout_otherCommunityHomePage.finishRefresh();
                } else {
                    smartRefreshLayout_otherCommunityHomePage.finishLoadMore();
                    // The failed page number is rolled back so the next pull requests the same
                    // page again; a failed page 1 leaves page at 1.
                    page -= 1;
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        imageView_otherCommunityHomePageBack.setOnClickListener(v -> OtherCommunityHomePageActivity.this.finish());

        // Swaps the top bar between its expanded and collapsed looks as the app bar scrolls.
        appBarLayout_otherCommunityHomePage.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded and intermediate states look the same: back_button icon, hidden title
                // row and transparent bar. Only the fully collapsed state shows the title row on
                // white with the login_fh icon.
                if (state == State.EXPANDED) {
                    imageView_otherCommunityHomePageBack.setImageResource(R.drawable.back_button);
                    linearLayout_otherCommunityHomePage.setVisibility(View.GONE);
                    relativeLayout_otherCommunityHomePage.setBackgroundColor(getResources().getColor(R.color.transparenc));
                } else if (state == State.COLLAPSED) {
                    imageView_otherCommunityHomePageBack.setImageResource(R.drawable.login_fh);
                    linearLayout_otherCommunityHomePage.setVisibility(View.VISIBLE);
                    relativeLayout_otherCommunityHomePage.setBackgroundColor(getResources().getColor(bokecc.sdk.R.color.white));
                } else {
                    imageView_otherCommunityHomePageBack.setImageResource(R.drawable.back_button);
                    linearLayout_otherCommunityHomePage.setVisibility(View.GONE);
                    relativeLayout_otherCommunityHomePage.setBackgroundColor(getResources().getColor(R.color.transparenc));
                }
            }
        });

        otherCommunityHomePageAdapter.setOtherCommunityHomePageClick(new OtherCommunityHomePageAdapter.OtherCommunityHomePageClick() {
            @Override
            public void recommendedCommentGiveLike(OtherCommunityHomePageBean.EntityBean.ListBean listBean, int position) {
                giveALike(listBean, position);
            }

            @Override
            public void otherHomePageToComment(OtherCommunityHomePageBean.EntityBean.ListBean listBean, int position) {

            }

            @Override
            public void otherCommunityHomePageSeeBigImage(List<String> Image, int position) {
                // 跳转到查看大图页面
                Intent intent = new Intent(OtherCommunityHomePageActivity.this, PlusImageActivity.class);
                // The cast requires the adapter to pass an ArrayList; any other List type throws
                // ClassCastException here.
                intent.putStringArrayListExtra("img_list", (ArrayList<String>) Image);
                // position is the tapped image's index within Image and is passed to the viewer as
                // the "position" extra.
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void seeAllConetent(OtherCommunityHomePageBean.EntityBean.ListBean listBean, int position) {
            }
        });
    }

    /**
     * Sends the post's current is_like value as "operation" and flips the local state only after
     * the server reports success.
     */
    private void giveALike(OtherCommunityHomePageBean.EntityBean.ListBean listBean, int position) {
        if (LoginUtils.showLoginDialogToLogin(this, "他人界面")) {
            RequestParams params = new RequestParams();
            params.put("type", 1);
            // The logged-in user's id comes from SPManager, while community_id names the post
            // being liked.
            params.put("user_id", SPManager.getUserId(this));
            params.put("operation", listBean.getIs_like());
            params.put("community_id", listBean.getId());
            HH.init(Address.GETCADETCOMMUNITYISLIST, params).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String s) {
                    LikeBean likeBean = JSON.parseObject(s, LikeBean.class);
                    if (likeBean.isSuccess()) {
                        // A post with is_like "0" becomes "1" and its count rises by one, for
                        // example "12" to "13". Any other is_like value becomes "0" and the count
                        // falls by one.
                        if (Integer.parseInt(listBean.getIs_like()) == 0) {
                            listBean.setIs_like("1");
                            // Counts containing "k" are abbreviated display text that cannot be
                            // parsed as a number, so only the like flag changes for them.
                            if (!listBean.getLike_num().contains("k")) {
                                long addLike = Long.parseLong(listBean.getLike_num()) + 1;
                                listBean.setLike_num(addLike + "");
                            }
                        } else {
                            listBean.setIs_like("0");
                            if (!listBean.getLike_num().contains("k")) {
                                long addLike = Long.parseLong(listBean.getLike_num()) - 1;
                                listBean.setLike_num(addLike + "");
                            }
                        }
                        // The adapter is given the updated item and its position so it can redraw
                        // that row.
                        otherCommunityHomePageAdapter.otherCommunityHomePageGiveLike(listBean, position);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On failure listBean is left unchanged, so the row keeps its previous like
                    // state.
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();
        }
    }
}
