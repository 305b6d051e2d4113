/*
 * Shows five order lists as swipeable pages under a tab strip, and keeps the highlighted tab in
 * step with the visible page. initView builds the fragment list, looks up the tab views, and
 * attaches the pager adapter and page listener. addOnClick then wires the tab rows, so it depends
 * on initView having assigned them first. A tab click highlights its tab and moves the pager,
 * while a swipe reaches onPageSelected, which highlights the matching tab. Each fragment's index
 * in fragmentList is the page number that the hard-coded 0 to 4 cases in onClick and
 * onPageSelected refer to.
 */
package com.selvobex.jinyingjie;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.AllOrderFragment;
import com.selvobex.fragment.CommentOrderFragment;
import com.selvobex.fragment.GetOrderFragment;
import com.selvobex.fragment.PayingOrderFragment;
import com.selvobex.fragment.WaitOrderFragment;
import com.selvobex.utils.UMengUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

	private ViewPager order_pager;
	/**
	 * Pages in display order: index 0 is the all-orders fragment and index 4 the comment one,
	 * matching the case values used for the tabs.
	 */
	private List<Fragment> fragmentList;
	private MyPagerAdapter adapter;
	
	/**
	 * Tab labels; the selected one is tinted Main_Green and the rest color_64.
	 */
	private TextView all,paying,wait,get,comment;
	/**
	 * Underline bars under each tab, Main_Green for the selected tab and White otherwise.
	 */
	private View all_view,paying_view,wait_view,get_view,comment_view;
	/**
	 * Clickable tab rows; onClick switches on their ids, not on the ids of the labels.
	 */
	private LinearLayout all_layout,paying_layout,wait_layout,get_layout,comment_layout;
	@Override
	public void initView() {
		UMengUtils.buriedPoint(MyOrderActivity.this, "myorder");
		setContentViewWhileBar(R.layout.activity_my_order, "我的订单");
		
		// Fragments are created once here and reused by the adapter, so adding or reordering a tab
		// means updating this list, both switch statements and the set methods together.
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new AllOrderFragment());
		fragmentList.add(new PayingOrderFragment());
		fragmentList.add(new WaitOrderFragment());
		fragmentList.add(new GetOrderFragment());
		fragmentList.add(new CommentOrderFragment());
		
		order_pager = (ViewPager) findViewById(R.id.order_pager);
		all = (TextView) findViewById(R.id.all);
		paying = (TextView) findViewById(R.id.paying);
		wait = (TextView) findViewById(R.id.wait);
		get = (TextView) findViewById(R.id.get);
		comment = (TextView) findViewById(R.id.comment);
		
		all_view = findViewById(R.id.all_view);
		paying_view = findViewById(R.id.paying_view);
		wait_view = findViewById(R.id.wait_view);
		get_view = findViewById(R.id.get_view);
		comment_view = findViewById(R.id.comment_view);
		
		all_layout = (LinearLayout) findViewById(R.id.all_layout);
		paying_layout = (LinearLayout) findViewById(R.id.paying_layout);
		wait_layout = (LinearLayout) findViewById(R.id.wait_layout);
		get_layout = (LinearLayout) findViewById(R.id.get_layout);
		comment_layout = (LinearLayout) findViewById(R.id.comment_layout);
		
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		// With five pages, a limit of five keeps every page within range of any current one, so no
		// fragment is torn down and rebuilt while swiping between tabs.
		order_pager.setOffscreenPageLimit(fragmentList.size());
		order_pager.setAdapter(adapter);
		// The activity itself listens, so swipes update the tab highlight through onPageSelected.
		order_pager.setOnPageChangeListener(MyOrderActivity.this);
	}

	@Override
	public void addOnClick() {
		all_layout.setOnClickListener(this);
		paying_layout.setOnClickListener(this);
		wait_layout.setOnClickListener(this);
		get_layout.setOnClickListener(this);
		comment_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.all_layout:
				// The highlight is set directly because setCurrentItem reports no selection when
				// the tapped tab is already the current page. When the page does change,
				// onPageSelected repeats the same styling, which has no further effect.
				setAll();
				order_pager.setCurrentItem(0);
				break;
			case R.id.paying_layout:
				setPaying();
				order_pager.setCurrentItem(1);
				break;
			case R.id.wait_layout:
				setWait();
				order_pager.setCurrentItem(2);
				break;
			case R.id.get_layout:
				setGet();
				order_pager.setCurrentItem(3);
				break;
			case R.id.comment_layout:
				setComment();
				order_pager.setCurrentItem(4);
				break;
			
		}
	}

	/**
	 * Serves the prebuilt fragments by position; FragmentPagerAdapter calls getItem only for a
	 * page whose fragment the fragment manager does not already hold.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The pager asks only for positions from 0 to getCount() minus one, so this stays
			// inside the list.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * Runs for swipes and for setCurrentItem changes alike; a position outside 0 to 4 matches no
	 * case and leaves the tabs as they are.
	 */
	@Override
	public void onPageSelected(int position) {
		switch (position) {
			case 0:
				setAll();
				break;
			case 1:
				setPaying();
				break;
			case 2:
				setWait();
				break;
			case 3:
				setGet();
				break;
			case 4:
				setComment();
				break;
		}
	}
	
	/**
	 * Each set method repaints all five tabs rather than just the old and new ones, so no previous
	 * selection has to be tracked. For example, setWait turns the third label and bar green and
	 * resets the other four.
	 */
	private void setAll(){
		all.setTextColor(getResources().getColor(R.color.Main_Green));
		paying.setTextColor(getResources().getColor(R.color.color_64));
		wait.setTextColor(getResources().getColor(R.color.color_64));
		get.setTextColor(getResources().getColor(R.color.color_64));
		comment.setTextColor(getResources().getColor(R.color.color_64));
		
		all_view.setBackgroundResource(R.color.Main_Green);
		paying_view.setBackgroundResource(R.color.White);
		wait_view.setBackgroundResource(R.color.White);
		get_view.setBackgroundResource(R.color.White);
		comment_view.setBackgroundResource(R.color.White);
	}
	
	private void setPaying(){
		all.setTextColor(getResources().getColor(R.color.color_64));
		paying.setTextColor(getResources().getColor(R.color.Main_Green));
		wait.setTextColor(getResources().getColor(R.color.color_64));
		get.setTextColor(getResources().getColor(R.color.color_64));
		comment.setTextColor(getResources().getColor(R.color.color_64));
		
		all_view.setBackgroundResource(R.color.White);
		paying_view.setBackgroundResource(R.color.Main_Green);
		wait_view.setBackgroundResource(R.color.White);
		get_view.setBackgroundResource(R.color.White);
		comment_view.setBackgroundResource(R.color.White);
	}
	
	private void setWait(){
		all.setTextColor(getResources().getColor(R.color.color_64));
		paying.setTextColor(getResources().getColor(R.color.color_64));
		wait.setTextColor(getResources().getColor(R.color.Main_Green));
		get.setTextColor(getResources().getColor(R.color.color_64));
		comment.setTextColor(getResources().getColor(R.color.color_64));
		
		all_view.setBackgroundResource(R.color.White);
		paying_view.setBackgroundResource(R.color.White);
		wait_view.setBackgroundResource(R.color.Main_Green);
		get_view.setBackgroundResource(R.color.White);
		comment_view.setBackgroundResource(R.color.White);
	}
	
	private void setGet(){
		all.setTextColor(getResources().getColor(R.color.color_64));
		paying.setTextColor(getResources().getColor(R.color.color_64));
		wait.setTextColor(getResources().getColor(R.color.color_64));
		get.setTextColor(getResources().getColor(R.color.Main_Green));
		comment.setTextColor(getResources().getColor(R.color.color_64));
		
		all_view.setBackgroundResource(R.color.White);
		paying_view.setBackgroundResource(R.color.White);
		wait_view.setBackgroundResource(R.color.White);
		get_view.setBackgroundResource(R.color.Main_Green);
		comment_view.setBackgroundResource(R.color.White);
	}
	
	private void setComment(){
		all.setTextColor(getResources().getColor(R.color.color_64));
		paying.setTextColor(getResources().getColor(R.color.color_64));
		wait.setTextColor(getResources().getColor(R.color.color_64));
		get.setTextColor(getResources().getColor(R.color.color_64));
		comment.setTextColor(getResources().getColor(R.color.Main_Green));
		
		all_view.setBackgroundResource(R.color.White);
		paying_view.setBackgroundResource(R.color.White);
		wait_view.setBackgroundResource(R.color.White);
		get_view.setBackgroundResource(R.color.White);
		comment_view.setBackgroundResource(R.color.Main_Green);
	}

}
