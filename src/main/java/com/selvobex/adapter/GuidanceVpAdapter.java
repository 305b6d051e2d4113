/*
 * Pages a ViewPager through a fixed list of prebuilt views, using each view itself as the page
 * key. instantiateItem adds the view to the container, destroyItem removes it, and
 * isViewFromObject compares by identity.
 */
package com.selvobex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class GuidanceVpAdapter extends PagerAdapter {
    private ArrayList<View> list;

    public GuidanceVpAdapter(ArrayList<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {//实例化item
        View view  = list.get(position);
        // addView throws if the view still has a parent, so a page must be removed by destroyItem
        // before it is added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {//销毁item
        container.removeView(list.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {//判段View和obj中的key是否相等
        return view == object;
    }
}
