/*
 * Favorites screen with three fragment tabs held in a ViewPager. Tapping a tab header changes the
 * page, and the title's right button switches the current fragment in and out of edit mode. Edit
 * mode starts only when that fragment reports isNull as false. Each page change calls setCourse
 * first, which takes every fragment out of edit mode and greys out all headers. It then resets the
 * button to 编辑 and highlights only the selected tab.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.CollectionFreeF;
import com.selvobex.fragment.CollectionLiveF;
import com.selvobex.fragment.CollectionNewsF;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 *
 */
public class CollectManagerA extends BaseActivity implements ViewPager.OnPageChangeListener {
	private TextView tv_live, tv_free, tv_news;
	private LinearLayout ll_free, ll_live, ll_news;
	private View view_free, view_live, view_news;
	private CollectionFreeF freeF;
	private CollectionLiveF liveF;
	private CollectionNewsF newsF;
	private ViewPager vp_collecte;
	private MyPagerAdapter adapter;
	/**
	 * The insertion order fixes the page indexes: 0 is free, 1 is live and 2 is news. The onClick
	 * and onPageSelected cases rely on these numbers.
	 */
	private List<Fragment> fragmentList;

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.activity_my_collection, "我的收藏");
		tv_while_right.setText("编辑");
		fragmentList = new ArrayList<Fragment>();
		freeF = new CollectionFreeF();
		liveF = new CollectionLiveF();
		newsF = new CollectionNewsF();
		fragmentList.add(freeF);
		fragmentList.add(liveF);
		fragmentList.add(newsF);

		// The ids are crossed against the field names: tv_live uses the commodity views and page
		// 1, while tv_free uses the course views and page 0.
		tv_live = (TextView) findViewById(R.id.commodity);
		tv_free = (TextView) findViewById(R.id.course);
		tv_news = (TextView) findViewById(R.id.tv_collection_news);

		ll_free = (LinearLayout) findViewById(R.id.course_layout);
		ll_live = (LinearLayout) findViewById(R.id.commodity_layout);
		ll_news = (LinearLayout) findViewById(R.id.ll_collection_news);

		view_live = findViewById(R.id.commodity_view);
		view_free = findViewById(R.id.course_view);
		view_news = findViewById(R.id.view_collection_news);

		vp_collecte = (ViewPager) findViewById(R.id.collection_pager);

		adapter = new MyPagerAdapter(getSupportFragmentManager());
		// A limit equal to the page count (3) keeps every fragment page alive while the user
		// swipes between them.
		vp_collecte.setOffscreenPageLimit(fragmentList.size());
		vp_collecte.setAdapter(adapter);

		vp_collecte.setOnPageChangeListener(this);
	}

	@Override
	public void addOnClick() {
		ClickUtils.setClickListener(this, ll_free, ll_live, ll_news, tv_while_right);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.course_layout:
				vp_collecte.setCurrentItem(0);
				break;
			case R.id.tv_title2_right:
				// The button text is the only record of edit mode: 编辑 means not editing and 完成
				// means editing.
				if ("编辑".equals(tv_while_right.getText().toString())) {
					if(vp_collecte.getCurrentItem()==0){
						// If the current fragment is empty, nothing changes and the label stays
						// 编辑.
						if(!freeF.isNull()){
							freeF.setShow(true);
							tv_while_right.setText("完成");
						}
					}else if(vp_collecte.getCurrentItem() == 1){
						if(!liveF.isNull()){
							liveF.setShow(true);
							tv_while_right.setText("完成");
						}
					}else{
						if(!newsF.isNull()){
							newsF.setShow(true);
							tv_while_right.setText("完成");
						}
					}

				} else {
					// Only the current page's fragment is switched off here. Pages left earlier
					// were already switched off by setCourse in onPageSelected.
					if(vp_collecte.getCurrentItem()==0){
						freeF.setShow(false);
					}else if(vp_collecte.getCurrentItem() == 1){
						liveF.setShow(false);
					}else{
						newsF.setShow(false);
					}
					tv_while_right.setText("编辑");
				}
				break;
			case R.id.ll_collection_news:
				vp_collecte.setCurrentItem(2);
				break;
			case R.id.commodity_layout:
				vp_collecte.setCurrentItem(1);
				break;
			default:
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

		// The reset has to run before the switch, or it would overwrite the highlight that the
		// switch applies to the selected tab.
		setCourse();
		tv_while_right.setText("编辑");
		switch (arg0) {
			case 0:
				tv_free.setTextColor(getResources().getColor(R.color.Main_Green));
				view_free.setBackgroundResource(R.color.Main_Green);
				break;
			case 1:
				tv_live.setTextColor(getResources().getColor(R.color.Main_Green));
				view_live.setBackgroundResource(R.color.Main_Green);
				break;
			case 2:
				tv_news.setTextColor(getResources().getColor(R.color.Main_Green));
				view_news.setBackgroundResource(R.color.Main_Green);
				break;
			default:
				break;
		}
	}

	private void setCourse() {
		freeF.setShow(false);
		liveF.setShow(false);
		newsF.setShow(false);
		tv_free.setTextColor(getResources().getColor(R.color.color_64));
		tv_live.setTextColor(getResources().getColor(R.color.color_64));
		tv_news.setTextColor(getResources().getColor(R.color.color_64));
		view_free.setBackgroundResource(R.color.White);
		view_live.setBackgroundResource(R.color.White);
		view_news.setBackgroundResource(R.color.White);
	}

	/**
	 * Pages are served straight from fragmentList, so the pager's page count and order always
	 * match that list.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragmentList.get(arg0);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

	}
}
