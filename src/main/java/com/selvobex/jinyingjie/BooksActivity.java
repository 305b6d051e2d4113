/*
 * Shows a paged list of books and study packages from the shop endpoint, optionally limited by a
 * "liveid" extra and by a category chosen in a popup. typeId, page and bookListEntity are shared
 * across every loader. Resuming, picking a filter and pull-to-refresh each reset page to 1 and
 * clear the list before getData appends the first page. Load-more only increments page and
 * appends. Tapping an item opens a group-buying or a plain detail screen depending on its type and
 * group-booking data.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.MarketBookCourseListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.BookInfoEntity;
import com.selvobex.entity.BookListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class BooksActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private XListView books_listView;
    private MarketBookCourseListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here plus
     * notifyDataSetChanged is enough to update the view.
     */
    private List<BookInfoEntity.BookItemEntity> bookListEntity;
    private PopupWindow popMore;
    /**
     * One Intent is reused for every item click; only its target class and extras are overwritten
     * each time.
     */
    private Intent intent;

    /**
     * An empty string means all items; the popup sets it to "book" or "studypackage".
     */
    private String typeId = "";
    /**
     * Page size, sent as "num"; page is 1-based and sent as "page".
     */
    private int pageNum = 10;
    private int page = 1;
    private String liveid;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is always rebuilt from page 1 and pages
        // loaded earlier are dropped.
        if (bookListEntity != null) {
            bookListEntity.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        page = 1;
        getData(typeId, pageNum + "", page + "");
    }

    /**
     * 初始化方法
     */
    @Override
    public void initView() {
        liveid = getIntent().getStringExtra("liveid");
        setContentViewWhileBar(R.layout.activity_books, "精品图书");
        tv_while_right.setText("筛选");
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore();
            }
        });
        intent = new Intent();
        books_listView = (XListView) findViewById(R.id.books_listView);
        bookListEntity = new ArrayList<>();

    }

    //弹出万能更多菜单
    private void showMore() {
        // Each of the three popup options repeats the reset pattern with its own typeId: set the
        // filter, go back to page 1, clear the list, reload, close the popup.
        View inflate = View.inflate(this, R.layout.pop_book_right, null);
        inflate.findViewById(R.id.tv_pop_book_all)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取全部
                        typeId = "";
                        page = 1;
                        if (bookListEntity != null) {
                            bookListEntity.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        getData(typeId, pageNum + "", page + "");
                        popMore.dismiss();
                    }
                });
        inflate.findViewById(R.id.tv_pop_book_book)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取图书
                        typeId = "book";
                        page = 1;
                        if (bookListEntity != null) {
                            bookListEntity.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        getData(typeId, pageNum + "", page + "");
                        popMore.dismiss();
                    }
                });
        inflate.findViewById(R.id.tv_pop_book_bag)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取学习包
                        typeId = "studypackage";
                        page = 1;
                        if (bookListEntity != null) {
                            bookListEntity.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        getData(typeId, pageNum + "", page + "");
                        popMore.dismiss();
                    }
                });
        //修改更多弹出的布局
        popMore = new PopupWindow(this);
        popMore.setContentView(inflate);

        popMore.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMore.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMore.setOutsideTouchable(true);
        popMore.setFocusable(true);
        popMore.setBackgroundDrawable(new BitmapDrawable());
        popMore.showAsDropDown(tv_while_right, 0, 0);
    }

    /**
     * 添加点击事件
     */
    @Override
    public void addOnClick() {
        books_listView.setOnItemClickListener(this);
        books_listView.setXListViewListener(this);
        books_listView.setPullLoadEnable(true);
    }

    /**
     * Values go out as strings. "optionClassify" is added only for a non-empty tag, so "" fetches
     * every category, and "liveid" only when the extra was given.
     */
    private void getData(String tagId, String num, String page) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(tagId)) {
            params.put("optionClassify", tagId);
        }
        params.put("num", num);
        if (!TextUtils.isEmpty(liveid)) {
            params.put("liveid", liveid);
        }
        params.put("page", page);
        HH.init(Address.SHOPLISTFORAPP, params)
                .call(new EntityHttpResponseHandler(this, true, books_listView) {
                    @Override
                    public void callBack(String json) {
                        BookListEntity bookListEntity = JSON.parseObject(json, BookListEntity.class);
                        String message = bookListEntity.getMessage();
                        boolean success = bookListEntity.isSuccess();
                        if (success) {
                            List<BookInfoEntity.BookItemEntity> bookList = bookListEntity.getEntity().getBookList();
                            // Results are appended, never replaced, which is why every fresh load
                            // clears the list first.
                            for (int i = 0; i < bookList.size(); i++) {
                                BooksActivity.this.bookListEntity.add(bookList.get(i));
                            }
                            // The adapter is created on the first successful response; later
                            // responses only notify it.
                            if (adapter == null) {
                                adapter = new MarketBookCourseListAdapter(BooksActivity.this, BooksActivity.this.bookListEntity, null);
                                books_listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On failure the server message is shown and the list keeps what it
                            // had.
                            Toast.makeText(BooksActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .post();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one from the data, so position 1 maps to item 0.
        if (bookListEntity.get(position - 1) == null) {
            return;
        }
        //根据类型判断跳转的详情
        if (bookListEntity.get(position - 1).getItemType().equals("book")) {
            // A non-empty group-booking list sends the user to the group-buying screen instead of
            // the plain details.
            if (bookListEntity.get(position - 1).getGroupBookingInfo().size() != 0) {
                //如果是拼团进拼团界面
                intent.setClass(this, Group_Booking_Book_A.class);
            } else {
                //普通图书进入图书详情
                intent.setClass(this, GoodsDetailsActivity.class);
            }
        } else {
            if (bookListEntity.get(position - 1).getGroupBookingInfo().size() != 0) {
                //拼团进拼团界面
                intent.setClass(this, Group_Booking_StudyBag_A.class);
            } else {
                //学习包详情
                intent.setClass(this, StudyBagDetailsActivity.class);
            }
            // Only the study-package branch passes the item type on as "bookType".
            intent.putExtra("bookType", bookListEntity.get(position - 1).getItemType());
        }
        intent.putExtra("id", bookListEntity.get(position - 1).getId() + "");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (bookListEntity != null) {
            bookListEntity.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        getData(typeId, pageNum + "", page + "");
    }

    @Override
    public void onLoadMore() {
        // Unlike refresh, the list is not cleared, so the next page is appended below the loaded
        // ones.
        page++;
        getData(typeId, pageNum + "", page + "");
    }
}
