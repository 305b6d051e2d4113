/*
 * Shows a paged list of store items (books, live courses and other item types) with
 * pull-to-refresh and load-more, and opens a detail or group-buying screen for the tapped item
 * based on its type. bookListEntity and page are shared by the refresh listener, the getData
 * callback, the click handler and the adapter. The list is loaded only through the refresh layout:
 * onResume calls autoRefresh, which resets to page 1, clears the list and requests data again.
 * When the task_status extra is 1, a task banner counts down 30 seconds and then reports
 * completion to the server.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.MarketBookCourseListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.BookInfoEntity;
import com.selvobex.entity.BookListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

//精品课程
public class QualityBooksActivity extends BaseActivity {
    private ListView xlv;
    /**
     * Accumulates every loaded page. The adapter receives this same list, so later changes only
     * need notifyDataSetChanged.
     */
    private List<BookInfoEntity.BookItemEntity> bookListEntity;
    private MarketBookCourseListAdapter adapter;
    /**
     * One Intent instance is reused for every item tap, with its target class and extras reset on
     * each click.
     */
    private Intent intent;    //跳转页面

    private SmartRefreshLayout refreshLayout; //刷新控件
    /**
     * pageNum is the page size sent as "num"; page is the 1-based index of the last requested
     * page.
     */
    private int pageNum = 10;
    private int page = 1;

    private TextView no_commodity;
    private RelativeLayout ll_h5task;
    private TextView tv_task_time, tv_task_state;
    private ImageView iv_task_ok;
    private CountDownTimer mCountDownTimer;
    private int task_status;
    private int num;
    private String task_url;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_quality_books, "畅销图书", R.drawable.book_shop);
        // A value of 1 enables the countdown banner; any other value, including the default 0,
        // leaves it hidden.
        task_status = getIntent().getIntExtra("task_status", 0);
        task_url = getIntent().getStringExtra("task_url");

        //右侧购物车
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QualityBooksActivity.this, ShoppingCarActivity.class);
                startActivity(intent);
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        no_commodity = (TextView) findViewById(R.id.no_commodity);
        xlv = (ListView) findViewById(R.id.book_xlv);
        ll_h5task = (RelativeLayout) findViewById(R.id.ll_h5task);
        tv_task_time = (TextView) findViewById(R.id.tv_task_time);
        tv_task_state = (TextView) findViewById(R.id.tv_task_state);
        iv_task_ok = (ImageView) findViewById(R.id.iv_task_ok);

        bookListEntity = new ArrayList<>();
        intent = new Intent();

        // Content is locked during refresh and loading because onRefresh clears the list before
        // new data arrives, and a tap in that gap would index into an empty list.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request, so callbacks for a later page
                // see page > 1 and finish load-more instead of refresh.
                page++;
                getData(pageNum + "", page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is reset here so the callback's addAll rebuilds it starting from page
                // 1.
                page = 1;
                if (bookListEntity != null) {
                    bookListEntity.clear();
                }
                getData(pageNum + "", page);
            }
        });

        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Routing by item type: "book" and "jinyingLive" each pick a group-booking screen
                // when getGroupBookingInfo is non-empty and a details screen otherwise. Any other
                // type goes to the study-bag screens and also receives its type as "bookType".
                if (bookListEntity.get(position).getItemType().equals("book")) {
                    if (bookListEntity.get(position).getGroupBookingInfo().size() != 0) {
                        intent.setClass(QualityBooksActivity.this, Group_Booking_Book_A.class);
                    } else {
                        intent.setClass(QualityBooksActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("source", "图书列表页面");
                    }
                } else if (bookListEntity.get(position).getItemType().equals("jinyingLive")) {
                    if (bookListEntity.get(position).getGroupBookingInfo().size() != 0) {
                        intent.putExtra("source", "直播列表");
                        intent.setClass(QualityBooksActivity.this, Group_Booking_JinyingA.class);
                    } else {
                        intent.putExtra("source", "直播列表");
                        intent.setClass(QualityBooksActivity.this, JinYingJieDetailsA.class);
                    }
                    intent.putExtra("title", bookListEntity.get(position).getTitle());
                    intent.putExtra("image", bookListEntity.get(position).getImage());
                } else {
                    if (bookListEntity.get(position).getGroupBookingInfo().size() != 0) {
                        intent.setClass(QualityBooksActivity.this, Group_Booking_StudyBag_A.class);
                    } else {
                        intent.setClass(QualityBooksActivity.this, StudyBagDetailsActivity.class);
                    }
                    intent.putExtra("bookType", bookListEntity.get(position).getItemType());
                }
                // Every route passes the item id and flash_state as strings.
                intent.putExtra("id", "" + bookListEntity.get(position).getId());
                intent.putExtra("flash_state", "" + bookListEntity.get(position).getFlash_state());
                startActivity(intent);
            }
        });
        if (task_status == 1) {
            ll_h5task.setVisibility(View.VISIBLE);
            num = 30;
            // The timer runs for (30 + 2) * 1000 = 32000 ms with 1 s ticks. onTick shows num and
            // then decrements it, so the labels run 30s down to 0s over the first 31 ticks. The !=
            // 0 guard keeps 0s on screen for any later tick until onFinish.
            mCountDownTimer = new CountDownTimer((num + 2) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_task_time.setText(num + "s");
                    if (num != 0) {
                        num--;
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown finishes, the timer is replaced by a done mark and
                    // completion is reported through initTask.
                    iv_task_ok.setVisibility(View.VISIBLE);
                    tv_task_time.setVisibility(View.GONE);
                    tv_task_state.setText("已完成");
                    initTask();
                }
            };
            mCountDownTimer.start();
        }

        // The listener is attached even when the banner stays hidden. It opens task_url, which may
        // be null if the extra was not supplied.
        ll_h5task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualityBooksActivity.this, NewHightActivity.class);
                intent.putExtra("url", task_url);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts type 3 to the task endpoint. The response is ignored.
     */
    private void initTask() {
        RequestParams params = new RequestParams();
        params.put("type", 3);
        HH.init(Address.APIZTDKFOUR, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {

            }
        }).post();

    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list also reloads after returning from a detail screen.
        // This is the first load as well, because initView never calls getData.
        refreshLayout.autoRefresh();
    }

    /**
     * The page argument is final so the callbacks can tell a refresh (page 1) from a load-more.
     * The pageNum parameter shadows the field of the same name.
     */
    private void getData(String pageNum, final int page) {
        RequestParams params = new RequestParams();
        params.put("num", pageNum);
        params.put("page", page);
        HH.init(Address.SHOPLISTFORAPP, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
                // The refresh or load-more animation is stopped even on failure, otherwise the
                // layout would stay locked.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void callBack(String response) {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // In each page, books are appended first and then its live items, so the list runs
                // page-1 books, page-1 lives, page-2 books, and so on.
                BookListEntity entity = JSON.parseObject(response, BookListEntity.class);
                String message = entity.getMessage();
                if (entity.isSuccess()) {
                    List<BookInfoEntity.BookItemEntity> data = entity.getEntity().getBookList();
                    List<BookInfoEntity.LiveListBean> lives = entity.getEntity().getLiveList();
                    bookListEntity.addAll(data);
                    if (lives != null && lives.size() != 0) {
                        pooledData(bookListEntity, lives);
                    }
                    // The empty view depends on the whole accumulated list, so an empty later page
                    // does not hide items already loaded.
                    if (bookListEntity.size() == 0) {
                        no_commodity.setVisibility(View.VISIBLE);
                        xlv.setVisibility(View.GONE);
                    } else {
                        no_commodity.setVisibility(View.GONE);
                        xlv.setVisibility(View.VISIBLE);
                    }

                    // The adapter is created on the first successful response and bound to
                    // bookListEntity. Later responses only notify it.
                    if (adapter == null) {
                        adapter = new MarketBookCourseListAdapter(QualityBooksActivity.this, bookListEntity, null);
                        xlv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A response with success false hides the list, even if earlier pages are
                    // loaded, and shows the server message.
                    no_commodity.setVisibility(View.VISIBLE);
                    xlv.setVisibility(View.GONE);
                    Toast.makeText(QualityBooksActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        }).post();
    }

    /**
     * Converts each live entry into a BookItemEntity and appends it to books. The id and
     * is_collect strings go through Integer.parseInt, which throws NumberFormatException on a
     * non-numeric value.
     */
    private void pooledData(List<BookInfoEntity.BookItemEntity> books, List<BookInfoEntity.LiveListBean> lives) {
        for (BookInfoEntity.LiveListBean live : lives) {
            BookInfoEntity.BookItemEntity bookItemEntity = new BookInfoEntity.BookItemEntity(live.getOriginal_price(), live.getCourse_tag(),
                    Integer.parseInt(live.getId()), live.getTitle(), live.getImage(), live.getTeacherName(), live.getPlay_count(),
                    live.getStart_time(), live.getEnd_time(), live.getCreate_time(), live.getIs_free(), live.getPrice(), live.getIs_discount(),
                    live.getDiscount(), live.getType(), Integer.parseInt(live.getIs_collect()), live.getTime_stage(), live.getPerson_loot(), live.getTeacher_number(),
                    live.getYuan_price(), live.getXian_price(), live.getGroupBookingInfo(), live.getHead_photo(), live.getFlash_state(), live.getFlash_price(),
                    live.getFlash_now_time(), live.getFlash_end_time(), live.getFlash_percentage(), live.getLive_status(), live.getPrivilege_status()
            );
            books.add(bookItemEntity);
        }
    }
}
