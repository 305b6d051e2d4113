/*
 * Lists mall books and study bags, four per page, in an XListView with pull-to-refresh and
 * load-more. Unlike the sibling fragment, the first fetch runs from initView, and Load only
 * records the loaded flag. getData clears the list and resets the page when asked to refresh, then
 * appends each page's items to bookListEntity for the shared adapter. Tapping a row opens a detail
 * screen picked by item type and by whether group-booking info exists.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.MarketBookCourseListAdapter;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.entity.BookInfoEntity;
import com.selvobex.entity.BookInfoEntity.BookItemEntity;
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

import cz.msebera.android.httpclient.Header;

/**
 * 商城图书列表
 */
public class BooksFragment extends BasePagerFragment implements OnItemClickListener,XListView.IXListViewListener {
	private View mRootView;
	private boolean isInited,isLoaded;
	private Intent intent;
	private XListView books_listView;
	private List<BookItemEntity> bookListEntity;
	private MarketBookCourseListAdapter adapter;
	/**
	 * typeId is never null, so optionClassify is always sent.
	 */
	private String typeId = "";
	private int totalPage;
	/**
	 * pageNum is the page size sent as num; page is 1-based.
	 */
	private int pageNum=4,page=1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_books, container, false);
			initView();
			addClick();

			isInited = true;
			Load();
		}
		return mRootView;
	}

	@Override
	protected void Load() {
		if (!isInited || !isVisible || isLoaded) {
			return;
		}
		isLoaded = true;
	}

	private void initView() {
		intent = new Intent();
		books_listView = (XListView) mRootView.findViewById(R.id.books_listView);
		bookListEntity = new ArrayList<BookInfoEntity.BookItemEntity>();
                getData(typeId,true);
	}

	private void addClick() {
		books_listView.setOnItemClickListener(this);
		books_listView.setXListViewListener(this);
		books_listView.setPullLoadEnable(true);
	}

	/**
	 * A refresh empties the list and notifies the adapter before requesting page 1; load-more
	 * keeps the rows and requests the page already advanced by onLoadMore.
	 */
	private void getData(String optionClassify,boolean isRefresh){
		if(isRefresh){
			if(bookListEntity!=null){
				bookListEntity.clear();
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
			}
			page=1;
		}
		RequestParams rp=new RequestParams();
		if(optionClassify!=null){
			rp.put("optionClassify",optionClassify);
		}
		rp.put("num",pageNum);
		rp.put("page",page);
		HH.init(Address.SHOPLISTFORAPP,rp).call(new EntityHttpResponseHandler(getActivity(),false,books_listView) {
			@Override
			public void callBack(String message) {
				BookListEntity entity=JSON.parseObject(message, BookListEntity.class);
				String msg=entity.getMessage();
				boolean success = entity.isSuccess();
				if(success){
					// totalPage is stored from each successful response.
					totalPage = entity.getEntity().getTotalPage();
					List<BookItemEntity> item=entity.getEntity().getBookList();
					for(int i=0;i<item.size();i++){
						bookListEntity.add(item.get(i));
					}
					// The adapter is built once over bookListEntity itself, so notifying it picks
					// up the appended items.
					if(adapter==null){
						adapter=new MarketBookCourseListAdapter(getActivity(), bookListEntity, null);
						books_listView.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
				}else{
					// Undoes the advance made by onLoadMore when the server reports failure, then
					// shows the server message.
					page--;
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Undoes the page advance on a network or HTTP failure as well.
				page--;
			}
		}).post();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Click positions are one ahead of list indexes: position 1 reads bookListEntity index 0.
		if(bookListEntity.get(position - 1)==null){
			return;
		}
		// An item of type book opens a book screen, and any other type opens a study bag screen;
		// in each branch, a non-empty group-booking list chooses the group-booking activity.
		if (bookListEntity.get(position - 1).getItemType().equals("book")) {
			if(bookListEntity.get(position - 1).getGroupBookingInfo().size() != 0){
				intent.setClass(getActivity(), Group_Booking_Book_A.class);
			}else{
				intent.setClass(getActivity(), GoodsDetailsActivity.class);
				intent.putExtra("source", "商城");
			}
		}else{
			if(bookListEntity.get(position - 1).getGroupBookingInfo().size() != 0){
				intent.setClass(getActivity(), Group_Booking_StudyBag_A.class);
			}else{
				intent.setClass(getActivity(), StudyBagDetailsActivity.class);
			}
			// Only study bag screens receive the item type, as bookType.
			intent.putExtra("bookType", bookListEntity.get(position - 1).getItemType());
		}
		// The id is passed as a String by concatenating it with an empty string.
		intent.putExtra("id", bookListEntity.get(position - 1).getId()+"");
		startActivity(intent);

	}

	@Override
	public void onRefresh() {
		getData(typeId,true);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request and rolled back if it then fails.
		page+=1;
		getData(typeId,false);
	}
}
