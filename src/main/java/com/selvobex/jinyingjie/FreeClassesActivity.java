/*
 * Shows the free-course book list together with a "continue watching" bar for the last free video.
 * Pulling to refresh, and every resume through autoRefresh, reloads the continue bar and the book
 * list in parallel, and the book list reply ends the refresh animation. Tapping a book opens the
 * course detail screen with the book's id, image and name plus the task extras this screen was
 * started with. The continue bar's button opens the same detail screen at the saved video and
 * time. On creation two task requests are also posted for the current user.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.FreeCourseBookListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.ConinueBean;
import com.selvobex.entity.FreeCourseEntity;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class FreeClassesActivity extends BaseActivity {
    private ListView free_list_xlv;
    /**
     * Gets a leading "全部" entry ahead of every book on each load, so its positions are shifted by
     * one relative to the list view.
     */
    private List<FreeCourseEntity.EntityBean> popupBookEntity;
    /**
     * Holds the same books in the same order as the adapter's list, which lets the item click
     * handler index it directly by list position.
     */
    private List<FreeCourseEntity.EntityBean> bookEntity;
    private FreeCourseEntity.EntityBean oneEntity;
    private FreeCourseBookListAdapter bookadapter;
    private TextView no_commodity;
    private SmartRefreshLayout refreshLayout;

    private ImageView continue_off;
    private TextView continue_text;
    private LinearLayout continue_btn;
    private LinearLayout lin_continue;
    private String vid;
    private String integra_id;
    private int task_status;
    private String task_url;

    @Override
    public void initView() {
        //免费课程已进入标识
        SPManager.setFreeLive(this, 1);
        // The task status and url extras are not used here; they are passed on to the detail
        // screen for each book that is opened.
        task_status = getIntent().getIntExtra("task_status", 0);
        task_url = getIntent().getStringExtra("task_url");
        setContentViewWhileBar(R.layout.activity_free_classes, "免费课程");
        continue_off = (ImageView) findViewById(R.id.continue_off);
        continue_text = (TextView) findViewById(R.id.continue_text);
        continue_btn = (LinearLayout) findViewById(R.id.continue_btn);
        lin_continue = (LinearLayout) findViewById(R.id.lin_continue);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        no_commodity = (TextView) findViewById(R.id.no_commodity);
        free_list_xlv = (ListView) findViewById(R.id.free_list_xlv);
        free_list_xlv.setOnItemClickListener(this);
        popupBookEntity = new ArrayList<>();
        bookEntity = new ArrayList<>();
        // Blocks interaction with the content while a refresh is running, so taps cannot land on a
        // list that is about to be replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        // Both reloads run on every refresh. Only getBookList calls finishRefresh, so the refresh
        // indicator ends when the book list reply or failure arrives, whatever happens with the
        // continue data.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initContinueData();
                getBookList();
            }
        });
        // 继续观看栏拦截触摸，不让事件穿透到下方列表
        lin_continue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        integra_id = getIntent().getStringExtra("integra_id");
        initData();
        initDatass();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting the refresh here means each return to this screen reloads both the book list
        // and the continue bar, so progress from the detail screen shows up.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds a placeholder entry and also keeps it in oneEntity. Passing true gives a notice name
     * holding HTML markup, and false gives "全部". Here it is called only with false, for the head
     * of popupBookEntity.
     */
    private FreeCourseEntity.EntityBean getOneEntity(boolean add) {
        oneEntity = new FreeCourseEntity.EntityBean();
        if (add) {
            oneEntity.setName("本教材没有章节<br/>请直接<font color=blue>观看视频</font>");
        } else {
            oneEntity.setName("全部");
        }
        return oneEntity;
    }

    public void getBookList() {
        HH.init(Address.TEXTBOOKFORAPP).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String data) {
                // The refresh is ended before parsing, so the indicator stops whether or not the
                // server reports success.
                refreshLayout.finishRefresh();
                FreeCourseEntity entity = JSON.parseObject(data, FreeCourseEntity.class);
                if (entity.isSuccess()) {
                    // The same parsed list feeds bookEntity and the adapter, which keeps click
                    // positions and rows in step. For example, with 3 books, bookEntity has 3
                    // entries while popupBookEntity has 4.
                    List<FreeCourseEntity.EntityBean> entity1 = entity.getEntity();
                    if (popupBookEntity != null) {
                        popupBookEntity.clear();
                    }
                    if (bookEntity != null) {
                        bookEntity.clear();
                    }
                    if (bookEntity != null) {
                        bookEntity.clear();
                    }
                    if (popupBookEntity != null) {
                        popupBookEntity.add(getOneEntity(false));
                        popupBookEntity.addAll(entity1);
                    }
                    if (bookEntity != null) {
                        bookEntity.addAll(entity1);
                    }
                    if (bookEntity != null) {
                        // An empty but successful reply is treated like a failure on screen: the
                        // empty notice shows and the list is hidden.
                        if (bookEntity.size() == 0) {
                            no_commodity.setVisibility(View.VISIBLE);
                            free_list_xlv.setVisibility(View.GONE);
                        } else {
                            no_commodity.setVisibility(View.GONE);
                            free_list_xlv.setVisibility(View.VISIBLE);
                        }
                    }
                    // A new adapter is created on every load instead of updating the old one, so
                    // the list always shows exactly the latest reply.
                    bookadapter = new FreeCourseBookListAdapter(FreeClassesActivity.this, entity1);
                    free_list_xlv.setAdapter(bookadapter);

                    // Replaces the item click listener set in initView with one that reads
                    // bookEntity, so the newest list is used for every later tap.
                    free_list_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A book whose state is the string "0" opens nothing and shows a
                            // notice instead. Every other state opens the detail screen.
                            if (bookEntity.get(position).getState().equals("0")) {
                                ToastUtil.show(FreeClassesActivity.this, "暂未上传，敬请期待", 2);
                            } else {
                                Intent intent = new Intent(FreeClassesActivity.this, FreeCourseDefaultActivity.class);
                                // The id is turned into a string by concatenation because the
                                // detail screen receives courseId as a string, in the same form as
                                // the continue button's vid.
                                intent.putExtra("courseId", "" + bookEntity.get(position).getId());
                                intent.putExtra("isplay", false);
                                intent.putExtra("bg_img", bookEntity.get(position).getImage());
                                intent.putExtra("name", bookEntity.get(position).getName());
                                intent.putExtra("source", "免费课程列表");
                                intent.putExtra("task_status", task_status);
                                intent.putExtra("task_url", task_url);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    no_commodity.setVisibility(View.VISIBLE);
                    free_list_xlv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                refreshLayout.finishRefresh();
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        continue_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only hides the bar until the next refresh. initContinueData shows it
                // again whenever the server still returns a watch record.
                lin_continue.setVisibility(View.GONE);
            }
        });
        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FreeClassesActivity.this, FreeCourseDefaultActivity.class);
                // Uses the vid and continueTime saved by the last successful initContinueData. If
                // no record has arrived yet, both are still null.
                intent.putExtra("courseId", vid);
                intent.putExtra("continue_time", continueTime);
                startActivity(intent);
            }
        });
    }

    private String continueTime;

    /**
     * 继续观看
     */
    private void initContinueData() {
        HH.init(Address.GETUSERFREEVIDEOWATCH).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {
                ConinueBean bean = JSON.parseObject(response, ConinueBean.class);
                if (bean.isSuccess()) {
                    // Clears the text, time and id before filling them, so a partial reply cannot
                    // mix in values from an earlier record.
                    continue_text.setText("");
                    continueTime = "";
                    vid = "";
                    lin_continue.setVisibility(View.VISIBLE);
                    // The resume time and the video id both come from the same info object, so the
                    // continue button always starts the video this record describes.
                    continueTime = bean.getEntity().getInfo().getContinue_time();
                    vid = bean.getEntity().getInfo().getVid();
                    continue_text.setText(bean.getEntity().getInfo().getName());
                } else {
                    // With no watch record the bar is hidden, and continue_btn keeps any earlier
                    // vid, but it cannot be reached while the bar is hidden.
                    lin_continue.setVisibility(View.GONE);
                }
            }
        }).post();
    }

    /*任务*/
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        // The task id comes from the integra_id extra and is added to the URL query, while the
        // user id goes in the posted params.
        HH.init(Address.TASKEXEC + "&task_id=" + integra_id, params)
                .call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String data) {
                        TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);
                        if (bean.isSuccess()) {

                        } else {

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }

    /*任务*/
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        // Unlike initData, this request always uses task id 1 and does not depend on any intent
        // extra.
        HH.init(Address.TASKLIST + "&task_id=" + 1, params)
                .call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String data) {
                        TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);
                        if (bean.isSuccess()) {

                        } else {

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }


}
