/*
 * Shows a paged list of books and study bags fetched from the shop list endpoint, and opens a
 * detail or group-buying screen when a row is tapped. onResume and pull-to-refresh both empty the
 * shared list and reset to page 1. Load-more increments the page and appends the next batch. The
 * response callback appends to bookListEntity, switches between the list and the empty-state text,
 * and creates the adapter on the first successful response. initView must run before any response
 * arrives, because the callback uses the list and the views it assigns.
 */
package com.selvobex.fragment.new_homepackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.MarketBookCourseListAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.BookInfoEntity;
import com.selvobex.entity.BookListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书列表
 */
public class BookListF extends BaseFragment implements XListView.IXListViewListener {

    private View view;
    private XListView xlv;
    private Intent intent;
    private List<BookInfoEntity.BookItemEntity> bookListEntity;
    private TextView no_commodity;
    private MarketBookCourseListAdapter adapter;

    /**
     * Page size, sent as "num"; page is the page index, starting at 1 and sent as "page".
     */
    private int pageNum = 10;
    private int page = 1;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.booklistf, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptying the list before the new request keeps entries from an earlier visit from being
        // appended twice; notifying the adapter shows the empty list while the request runs.
        if (bookListEntity != null) {
            bookListEntity.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        page = 1;
        getData(pageNum + "", page + "");

    }

    //请求数据
    private void getData(String pageStr, String pageNumStr) {
        // pageStr carries the page size, sent as num, and pageNumStr carries the page index, sent
        // as page. With the defaults, the first call posts num=10 and page=1.
        RequestParams params = new RequestParams();
        params.put("num", pageStr);
        params.put("page", pageNumStr);
        HH.init(Address.SHOPLISTFORAPP, params).call(new EntityHttpResponseHandler(getActivity(), true, xlv) {
            @Override
            public void callBack(String json) {
                BookListEntity object = JSON.parseObject(json,
                        BookListEntity.class);
                String message = object.getMessage();
                if (object.isSuccess()) {
                    List<BookInfoEntity.BookItemEntity> bookBooks = object.getEntity().getBookList();
                    // Pages accumulate: after a page 1 of 10 items, page 2 grows the list to as
                    // many as 20.
                    for (int i = 0; i < bookBooks.size(); i++) {
                        bookListEntity.add(bookBooks.get(i));
                    }
                    // The empty-state check uses the whole accumulated list, so an empty later
                    // page keeps earlier rows visible.
                    if (bookListEntity.size() == 0) {
                        no_commodity.setVisibility(View.VISIBLE);
                        xlv.setVisibility(View.GONE);
                    } else {
                        no_commodity.setVisibility(View.GONE);
                        xlv.setVisibility(View.VISIBLE);
                    }
                    // The adapter is built once on the same list object; later responses only
                    // notify it.
                    if (adapter == null) {
                        adapter = new MarketBookCourseListAdapter(getActivity(), bookListEntity, null);
                        xlv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any unsuccessful response hides the list, even when earlier pages loaded,
                    // and toasts the server's message.
                    no_commodity.setVisibility(View.VISIBLE);
                    xlv.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

        }).post();
    }

    @Override
    public void initView() {
        no_commodity = (TextView) view.findViewById(R.id.no_commodity);
        xlv = (XListView) view.findViewById(R.id.book_xlv);
        xlv.setXListViewListener(this);
        xlv.setPullLoadEnable(true);

        bookListEntity = new ArrayList<>();
        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Any exception during the lookup or the launch, such as a position outside the
                // list, is caught and ignored. Positions are shifted by one against
                // bookListEntity, so row 1 maps to index 0.
                try {
                    if (bookListEntity.get(position - 1) == null) {
                        return;
                    }
                    // An itemType of "book" leads to the book screens and any other type to the
                    // study-bag screens. A non-empty getGroupBookingInfo selects the group-booking
                    // screen of each pair.
                    if (bookListEntity.get(position - 1).getItemType().equals("book")) {
                        if (bookListEntity.get(position - 1).getGroupBookingInfo().size() != 0) {//是否为团
                            intent.setClass(getActivity(), Group_Booking_Book_A.class);
                        } else {
                            intent.setClass(getActivity(), GoodsDetailsActivity.class);
                            intent.putExtra("source", "图书列表页面");
                        }
                    } else {
                        if (bookListEntity.get(position - 1).getGroupBookingInfo().size() != 0) {//是否为团
                            intent.setClass(getActivity(), Group_Booking_StudyBag_A.class);
                        } else {
                            intent.setClass(getActivity(), StudyBagDetailsActivity.class);
                        }
                        intent.putExtra("bookType",bookListEntity.get(position - 1).getItemType() );
                    }

                    intent.putExtra("id", bookListEntity.get(position - 1).getId() + "");
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        // One Intent is created here and reused for every click. Each click resets the target
        // class and overwrites the "id" extra.
        intent = new Intent();
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onRefresh() {
        // Same reset as onResume, so a refresh always restarts from page 1 with an empty list.
        page = 1;
        if (bookListEntity != null) {
            bookListEntity.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        getData(pageNum + "", page + "");
    }

    @Override
    public void onLoadMore() {
        // Advances from the current page; after a refresh page is 1, so the first load-more
        // requests page 2.
        page++;
        getData(pageNum + "", page + "");
    }
}
