/*
 * Pages a list of image address strings in a ViewPager, loading each into a zoomable PhotoView
 * with Glide and passing a tap to the FinishImageClick callback if one is set. Each page's key
 * object is its own root view, and every page is reported as changed.
 */
package com.selvobex.jinyingjie.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.baijiayun.glide.Glide;
import com.selvobex.jinyingjie.R;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imgList;

    public void setFinishImageClick(FinishImageClick finishImageClick) {
        this.finishImageClick = finishImageClick;
    }
    /**
     * Read at tap time, so a callback set after pages exist still takes effect; while it is null,
     * taps do nothing.
     */
    private FinishImageClick finishImageClick;

    /**
     * 图片点击回调，图片点击时关闭改照片
     */
    public interface FinishImageClick{
        void finishImage();
    }


    public ViewPagerAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;

    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(R.layout.view_pager_img);
        PhotoView imageView = view.findViewById(R.id.img_iv);
        Glide.with(context).load(imgList.get(position)).into(imageView);
        container.addView(view);
        imageView.setOnClickListener(v -> {
            if(finishImageClick!=null){
                finishImageClick.finishImage();
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // edits to imgList show up.
        return POSITION_NONE;
    }

    private View getItemView(int layoutId) {
        // With a null parent, the layout root's layout_ attributes are dropped, and addView in
        // instantiateItem gives it the container's default params.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }
}
