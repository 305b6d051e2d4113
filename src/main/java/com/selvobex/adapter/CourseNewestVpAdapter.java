/*
 * A ViewPager adapter over a fixed list of prebuilt views: each page is added to or removed from
 * the container by its index, and the view itself serves as the page key.
 */
package com.selvobex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class CourseNewestVpAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public CourseNewestVpAdapter(ArrayList<View> viewList){
        this.views = viewList;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison is enough because instantiateItem returns the page view itself as
        // the key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The view must not already have a parent, or addView throws IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view found by position in the list rather than the object passed in.
        container.removeView(views.get(position));
    }
}
