/*
 * Lists a teacher's books and learning packages ten at a time in an XListView, with the teacher id
 * taken from the fragment argument "id". Each successful page is appended to bookListEntity. The
 * adapter is created on the first non-empty result and only notified after that. Load-more moves
 * to the next page, and pull-to-refresh is switched off. A tap opens GoodsDetailsActivity for
 * items whose type is "book" and StudyBagDetailsActivity for anything else. getLayoutView must set
 * xlist before addOnClick and initView use it.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师图书列表
 *
 */
public class TeacherBookF extends BaseFragment implements XListView.IXListViewListener {
    private XListView xlist;
    /**
     * One-based number of the page most recently requested. It is moved back when a request fails.
     */
    private int page=1;
    private MarketBookCourseListAdapter adapter;
    /**
     * Collects every loaded page in order. The click handler indexes it and it is handed to the
     * adapter.
     */
    private List<BookInfoEntity.BookItemEntity> bookListEntity;
    private String id;
    View view;



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row position is shifted down by one before indexing, so list position 1 maps to item
        // 0. Any exception, such as an index out of range, is swallowed and the tap does nothing.
        try {
            Intent intent = new Intent();
            // Only the exact type "book" goes to the goods screen. Every other type, or a null
            // type via the caught exception, is handled elsewhere.
            if (bookListEntity.get(position-1).getItemType().equals("book")) {
                intent.setClass(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("source","老师列表");
            } else {
                intent.setClass(getActivity(), StudyBagDetailsActivity.class);
                intent.putExtra("bookType",bookListEntity.get(position-1).getItemType());
            }
            intent.putExtra("id", "" + bookListEntity.get(position-1).getId());
            // bookType is put for both branches. In the else branch it replaces the value put just
            // above with the same value.
            intent.putExtra("bookType",bookListEntity.get(position-1).getItemType());
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the root layout's own layout params are not applied
        // against a parent here.
        view=inflater.inflate(R.layout.a_teacherlist,null);
        xlist= (XListView) view.findViewById(R.id.xlist_teacherlist);
        return view;
    }

    @Override
    public void addOnClick() {
        // The fragment itself handles both row taps and the XListView load and refresh callbacks.
        xlist.setOnItemClickListener(this);
        xlist.setXListViewListener(this);
    }


    @Override
    public void initView() {
        bookListEntity=new ArrayList<>();
        // Only load-more is enabled, which matches the empty onRefresh.
        xlist.setPullLoadEnable(true);
        xlist.setPullRefreshEnable(false);
        // Requires arguments carrying "id". getArguments() returns null if the fragment was
        // created without them.
        id=getArguments().getString("id");
        getData(id);
    }

    /**
     * 获取图书数据
     * @param id
     */
    private void getData(String id) {

        RequestParams requestParams=new RequestParams();
        requestParams.put("optionClassify","book");
        requestParams.put("teacherid",id);
        // Requests ten items per page, using the current page number.
        requestParams.put("num",10);
        requestParams.put("page",page);

        // The handler is also given xlist, alongside the activity and the true flag.
        HH.init(Address.TEACHERBOOK,requestParams).call(new EntityHttpResponseHandler(getActivity(),true,xlist) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
                page--;
            }

            @Override
            public void callBack(String content) {
                BookListEntity bookListEntity= JSON.parseObject(content,BookListEntity.class);

                String message=bookListEntity.getMessage();
                if(bookListEntity.isSuccess()){
                    List<BookInfoEntity.BookItemEntity> bookList=bookListEntity.getEntity().getBookList();
                    // A null or empty page adds nothing and sets the end-of-list footer text.
                    // Earlier items stay in place.
                    if(bookList!=null&&bookList.size()>0){
                        TeacherBookF.this.bookListEntity.addAll(bookList);
                    }else{
                        xlist.setFootText("没有更多了");
                    }
                    // The adapter is created only once the list has data. An empty first response
                    // therefore leaves the list without an adapter.
                    if(TeacherBookF.this.bookListEntity!=null&&TeacherBookF.this.bookListEntity.size()>0){
                        if(adapter==null){
                            adapter=new MarketBookCourseListAdapter(getActivity(),TeacherBookF.this.bookListEntity,null);
                            xlist.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    // An unsuccessful response rolls back page, like a network failure does, and
                    // shows the server message as a toast.
                    page--;
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                }

            }

        }).post();
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request and rolled back if the call fails, so a failed
        // page is requested again on the next load-more.
        page++;
        getData(id);
    }
}
