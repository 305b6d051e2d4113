/*
 * Shows the signed-in user's personal activity page: a header with nickname and round avatar, and
 * five tabs backed by fragments in a ViewPager. initView binds the views and then calls initData,
 * which posts a request with the stored user and profession ids. Only a successful response fills
 * the title, badge-count and fragment lists and wires the adapter and tabs, so until then the
 * pager has no pages. The tabs at positions 1 and 2 show counts from the like and comment totals,
 * and selecting either tab zeroes its count and rebuilds its tab view.
 */
package com.selvobex.community;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.community.personallist.PersonalCollectionFragment;
import com.selvobex.community.personallist.PersonalCommentFragment;
import com.selvobex.community.personallist.PersonalDynamicFragment;
import com.selvobex.community.personallist.PersonalFocusOnFragment;
import com.selvobex.community.personallist.PersonalGiveLikeFragment;
import com.selvobex.entity.CadetPersonalCenterHeaderBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/*
 *
 * 个人动态
 *
 * */
public class PersonalDynamicActivity extends BaseActivity {

    private ImageView imageView_personalDynamicBack;
    private TabLayout tabLayout_personalDynamic;
    private ViewPager viewpager_personalDynamic;
    /**
     * Titles, badge counts and fragments are parallel lists indexed by tab position; the success
     * callback fills all three together, five entries each, in matching order.
     */
    private List<String> mPageTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ImageView imageView_personalDynamicHeadImage;
    private RequestOptions options;
    /**
     * Only positions 1 and 2 can hold nonzero values, taken from the response; the other entries
     * are always 0.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();
    private TextView textView_personalDynamicNickName;
    private PersonalDynamicPagerAdapter personalDynamicPagerAdapter;

    @Override
    public void initView() {
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_personal_dynamic);
        tabLayout_personalDynamic = findViewById(R.id.tabLayout_personalDynamic);
        viewpager_personalDynamic = findViewById(R.id.viewpager_personalDynamic);
        imageView_personalDynamicHeadImage = findViewById(R.id.imageView_personalDynamicHeadImage);

        textView_personalDynamicNickName = findViewById(R.id.textView_personalDynamicNickName);

        imageView_personalDynamicBack = findViewById(R.id.imageView_personalDynamicBack);
        // Runs after every view is found because its callback writes into the nickname, avatar,
        // tab and pager views.
        initData();
    }

    private void initData() {

        // Avatars are cropped to a circle, and the default head drawable is shown if loading
        // fails.
        options = new RequestOptions().transform(new CircleCrop()).error
                (R.drawable.defualthead);

        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(this));
        requestParams.put("profession_id", SPManager.getProfessionId(this));
        // The request is asynchronous, so the header and tabs appear only when callBack runs after
        // the response.
        HH.init(Address.CADET_PERSONAL_CENTER_HEADER, requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String result) {
                CadetPersonalCenterHeaderBean cadetPersonalCenterHeaderBean = JSON.parseObject(result,
                        CadetPersonalCenterHeaderBean.class);
                // A null parse result builds no tabs; an unsuccessful flag also builds none and
                // only toasts the server message.
                if (cadetPersonalCenterHeaderBean != null) {
                    if (cadetPersonalCenterHeaderBean.isSuccess()) {
                        textView_personalDynamicNickName.setText(cadetPersonalCenterHeaderBean.getEntity()
                                .getUser_name());
                        Glide.with(PersonalDynamicActivity.this)
                                .load(cadetPersonalCenterHeaderBean.getEntity().getUser_image())
                                .apply(options)
                                .into(imageView_personalDynamicHeadImage);

                        // The order must match the titles below: like_num 3 and commend_num 0
                        // gives [0, 3, 0, 0, 0], so only the second tab shows a badge.
                        mBadgeCountList.add(0);
                        mBadgeCountList.add(cadetPersonalCenterHeaderBean.getEntity().getLike_num());
                        mBadgeCountList.add(cadetPersonalCenterHeaderBean.getEntity().getCommend_num());
                        mBadgeCountList.add(0);
                        mBadgeCountList.add(0);

                        mPageTitleList.add("动态");
                        mPageTitleList.add("点赞");
                        mPageTitleList.add("评论");
                        mPageTitleList.add("关注");
                        mPageTitleList.add("收藏");

                        mFragmentList.add(new PersonalDynamicFragment());
                        mFragmentList.add(new PersonalGiveLikeFragment());
                        mFragmentList.add(new PersonalCommentFragment());
                        mFragmentList.add(new PersonalFocusOnFragment());
                        mFragmentList.add(new PersonalCollectionFragment());

                        // Linking before setAdapter still creates the tabs, because TabLayout
                        // reacts when the pager's adapter is set; false stops later data changes
                        // from rebuilding the tabs and dropping the custom views.
                        tabLayout_personalDynamic.setupWithViewPager(viewpager_personalDynamic, false);
                        personalDynamicPagerAdapter = new PersonalDynamicPagerAdapter(getSupportFragmentManager());
                        viewpager_personalDynamic.setAdapter(personalDynamicPagerAdapter);
                        // Each tab gets its title, then a custom view carrying the title and, for
                        // positions 1 and 2, the count.
                        for (int i = 0; i < mPageTitleList.size(); i++) {
                            tabLayout_personalDynamic.getTabAt(i).setText(mPageTitleList.get(i));
                            tabLayout_personalDynamic.getTabAt(i).setCustomView(makeTabViewText(i));
                        }
                    } else {
                        ToastUtils.show(cadetPersonalCenterHeaderBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorString, Throwable exception) {
                super.onFailure(statusCode, headers, errorString, exception);

            }
        }).post();
    }

    /**
     * Pages come straight from mFragmentList; because the adapter is state-based, pages that are
     * not near the current one can be destroyed and rebuilt from saved state.
     */
    public class PersonalDynamicPagerAdapter extends FragmentStatePagerAdapter {

        public PersonalDynamicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 while the list is empty, so the pager shows nothing before the header
            // response is handled.
            return (mFragmentList != null && !mFragmentList.isEmpty()) ? mFragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so this index stays within the
            // list.
            return mFragmentList.get(position);
        }
    }

    @Override
    public void addOnClick() {
        // The back icon just closes this screen.
        imageView_personalDynamicBack.setOnClickListener(view -> finish());
        tabLayout_personalDynamic.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Only the like and comment tabs carry counts; other positions are ignored.
                if (position == 1 || position == 2) {
                    // clear the badge of the selected tab
                    mBadgeCountList.set(position, 0);
                    // The old custom view is removed first so that a fresh view, built with a
                    // count of 0, replaces it; the fresh view never makes the number visible or
                    // sets its text.
                    tabLayout_personalDynamic.getTabAt(position).setCustomView(null);
                    tabLayout_personalDynamic.getTabAt(position).setCustomView(makeTabViewText(position));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 返回指定位置上的TabItemView
     */
    private View makeTabViewText(int position) {
        // Inflating with no parent means TabLayout supplies the layout params when the view is
        // attached.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_text_value, null);
        TextView title = view.findViewById(R.id.textView_tabPersonalDynamic);
        TextView value = view.findViewById(R.id.textView_tabPersonalDynamicNum);
        title.setText(mPageTitleList.get(position));
        //头部显示的数字
        if (position == 1 || position == 2) {
            // A zero count skips both steps, so the number is shown only when the likes or
            // comments total is nonzero.
            if (mBadgeCountList.get(position) != 0) {
                value.setVisibility(View.VISIBLE);
                value.setText(String.valueOf(mBadgeCountList.get(position)));
            }
        }
        // The text colour is set on every path, whether or not the number is shown.
        value.setTextColor(getResources().getColor(R.color.White));
        return view;
    }
}
