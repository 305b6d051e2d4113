/*
 * Hosts the BooksFragment, LiveingFragment and HeightFragment pages in a ViewPager, with a row of
 * three tabs above it and a location label at the top right. Tab clicks and swipes both go through
 * the same set* helpers, so the tab colours and the label's visibility follow the selected page,
 * and the label is shown only on page 2. The label text is reloaded from MainActivity's city name
 * on every resume, and a result for request code 3 that carries a "dizhi" extra replaces it.
 * initView relies on getLayoutView having set view, and addOnClick relies on initView having
 * looked up the tab layouts.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.LocationA;
import com.selvobex.jinyingjie.MainActivity;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseFragment {

    /**
     * Root inflated by getLayoutView; initView looks up every child widget from it.
     */
    private View view;

    /**
     * Tab containers, tab labels and the underline bars below them; the set* helpers recolour the
     * labels and bars together.
     */
    private LinearLayout book_layout, liveing_layout, hight_layout;
    private TextView book, liveing, hight;

    private View book_view, liveing_view, hight_view;

    /**
     * The order of this list fixes the page indices that the pager listener and onClick use: 0
     * books, 1 liveing, 2 hight.
     */
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private MyPagerAdapter adapter;
    private TextView tv_while_right;
    /**
     * Last city name read from MainActivity in onResume.
     */
    private String cityName;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_two, container, false);
        return view;
    }

    /**
     * Request code used when opening LocationA; onActivityResult matches on it.
     */
    private final int ACT_PAY = 3;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 is handled; a null Intent or an empty "dizhi" extra leaves the label
        // unchanged.
        switch (requestCode) {
            case ACT_PAY:
                if (requestCode == ACT_PAY && data != null) {
                    String json = data.getStringExtra("dizhi");
                    if (!TextUtils.isEmpty(json)) {
                        tv_while_right.setText(json);
                    }

                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Casts the host to MainActivity, so this fragment needs that activity. Because this runs
        // on every resume, a name set from a location result is replaced by the activity's city
        // name the next time the fragment resumes.
        cityName = ((MainActivity) getActivity()).cityName();
        tv_while_right.setText(cityName);
    }

    @Override
    public void initView() {
        tv_while_right = (TextView) view.findViewById(R.id.tv_while_right);
        // setCompoundDrawables needs explicit bounds. The left icon is dingwei and the right icon
        // is choose_major_black1, and both take dingwei's minimum width and height.
        Drawable drawable = getResources().getDrawable(R.drawable.dingwei);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable1 = getResources().getDrawable(R.drawable.choose_major_black1);
        drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_while_right.setCompoundDrawables(drawable, null, drawable1, null);
        tv_while_right.setCompoundDrawablePadding(10);
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 2 as the "type" extra and starts LocationA through the host activity with
                // request code 3.
                Intent intent = new Intent(getActivity(), LocationA.class);
                intent.putExtra("type", 2);
                getActivity().startActivityForResult(intent, ACT_PAY);
            }
        });
        fragments = new ArrayList<Fragment>();
        fragments.add(new BooksFragment());
        fragments.add(new LiveingFragment());
        fragments.add(new HeightFragment());

        book_layout = (LinearLayout) view.findViewById(R.id.book_layout);
        liveing_layout = (LinearLayout) view.findViewById(R.id.liveing_layout);
        hight_layout = (LinearLayout) view.findViewById(R.id.hight_layout);

        book = (TextView) view.findViewById(R.id.book);
        liveing = (TextView) view.findViewById(R.id.liveing);
        hight = (TextView) view.findViewById(R.id.hight);

        book_view = view.findViewById(R.id.book_view);
        liveing_view = view.findViewById(R.id.liveing_view);
        hight_view = view.findViewById(R.id.hight_view);

        viewPager = (ViewPager) view.findViewById(R.id.mall_pager);
        // The adapter is given the activity's fragment manager, not the child fragment manager.
        adapter = new MyPagerAdapter(getActivity()
                .getSupportFragmentManager());
        // The limit equals the page count (3), so once all pages are created they stay attached
        // rather than being destroyed when swiped out of view.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

                // Swipes arrive here. As in onClick, only page 2 shows the location label.
                switch (arg0) {
                    case 0:
                        tv_while_right.setVisibility(View.GONE);
                        setBook();
                        break;
                    case 1:
                        tv_while_right.setVisibility(View.GONE);
                        setLiveing();

                        break;
                    case 2:
                        tv_while_right.setVisibility(View.VISIBLE);
                        setHight();


                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    @Override
    public void addOnClick() {
        // The fragment itself is the listener; its onClick routes by view id.
        book_layout.setOnClickListener(this);
        liveing_layout.setOnClickListener(this);
        hight_layout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Styling is applied before switching pages. When the page actually changes,
        // onPageSelected applies the same styling again.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.book_layout:
                tv_while_right.setVisibility(View.GONE);
                setBook();
                viewPager.setCurrentItem(0);
                break;
            case R.id.liveing_layout:
                tv_while_right.setVisibility(View.GONE);
                setLiveing();
                viewPager.setCurrentItem(1);
                break;
            case R.id.hight_layout:
                tv_while_right.setVisibility(View.VISIBLE);
                setHight();
                viewPager.setCurrentItem(2);
                break;

        }

    }

    /**
     * Serves the prebuilt fragments by index. FragmentPagerAdapter calls getItem only for pages it
     * has not already created.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }


    /**
     * Jumps to page 1, with its tab highlighted and the location label hidden.
     */
    public void videopay() {
        setLiveing();
        tv_while_right.setVisibility(View.GONE);
        viewPager.setCurrentItem(1);
    }

    /**
     * Each set* helper colours the chosen tab's label and bar Main_Green, and resets the other two
     * tabs to color_64 text and White bars.
     */
    private void setBook() {
        book.setTextColor(getResources().getColor(R.color.Main_Green));
        liveing.setTextColor(getResources().getColor(R.color.color_64));
        hight.setTextColor(getResources().getColor(R.color.color_64));

        book_view.setBackgroundResource(R.color.Main_Green);
        liveing_view.setBackgroundResource(R.color.White);
        hight_view.setBackgroundResource(R.color.White);
    }

    private void setLiveing() {
        book.setTextColor(getResources().getColor(R.color.color_64));
        liveing.setTextColor(getResources().getColor(R.color.Main_Green));
        hight.setTextColor(getResources().getColor(R.color.color_64));

        book_view.setBackgroundResource(R.color.White);
        liveing_view.setBackgroundResource(R.color.Main_Green);
        hight_view.setBackgroundResource(R.color.White);
    }

    private void setHight() {
        book.setTextColor(getResources().getColor(R.color.color_64));

        liveing.setTextColor(getResources().getColor(R.color.color_64));
        hight.setTextColor(getResources().getColor(R.color.Main_Green));

        book_view.setBackgroundResource(R.color.White);
        liveing_view.setBackgroundResource(R.color.White);
        hight_view.setBackgroundResource(R.color.Main_Green);
    }

    /**
     * Puts all three tabs in the unselected look.
     */
    private void setAllofCouture() {
        book.setTextColor(getResources().getColor(R.color.color_64));
        liveing.setTextColor(getResources().getColor(R.color.color_64));
        hight.setTextColor(getResources().getColor(R.color.color_64));

        book_view.setBackgroundResource(R.color.White);
        liveing_view.setBackgroundResource(R.color.White);
        hight_view.setBackgroundResource(R.color.White);
    }


}
