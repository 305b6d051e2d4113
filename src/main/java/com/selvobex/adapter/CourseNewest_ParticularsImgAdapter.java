/*
 * Shows the photos of a single question's detail view as a grid, the same way
 * CourseNewestGridAdapter does for feed rows but over QuestionParticularsBean photos. Each cell is
 * sized from the screen width and the photo count, then loaded through Glide with rounded corners.
 * A tap rebuilds the shared image_list with every photo URL in order and passes it, with the
 * tapped index, to this class's own CourseNewestGridListener.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.QuestionParticularsBean;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

public class CourseNewest_ParticularsImgAdapter extends RecyclerView.Adapter<CourseNewest_ParticularsImgAdapter.ViewHolder> {

    private Context mContext;
    private List<QuestionParticularsBean.EntityBean.DataBean.PhotoBean> mList;
    /**
     * One list reused across taps, so listeners receive the same object each time, refilled with
     * the current URLs.
     */
    private List<String> image_list = new ArrayList<>();
    private CourseNewestGridListener courseNewestGridListener;

    public void setCourseNewestGridListener(CourseNewestGridListener courseNewestGridListener) {
        this.courseNewestGridListener = courseNewestGridListener;
    }

    /**
     * A separate interface from the one in CourseNewestGridAdapter, so a host has to implement
     * each one.
     */
    public interface CourseNewestGridListener {
        void CourseNewestGridClick(int position, List<String> image_list);
    }

    public CourseNewest_ParticularsImgAdapter(Context mContext, List<QuestionParticularsBean.EntityBean.DataBean.PhotoBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_course_newestgrid, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageView iv = holder.iv;

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's width in pixels for each bind.
        int screenWidth = wm.getDefaultDisplay().getWidth();

        // A lone photo spans the full screen width at 450 px high: a 1080 px screen gives 1080.
        // Otherwise each cell is (width - 50) / 3 wide and 260 px high: 1080 gives 343.
        if (mList.size() == 1) {
            ViewGroup.LayoutParams ivParams = iv.getLayoutParams();
            ivParams.width = screenWidth;
            ivParams.height = 450;
            iv.setLayoutParams(ivParams);
        } else {
            //动态修改imageview宽高  一行三张图片
            ViewGroup.LayoutParams ivParams = iv.getLayoutParams();
            ivParams.width = (screenWidth - 50) / 3;
            ivParams.height = 260;
            iv.setLayoutParams(ivParams);
        }
        //圆角
        RoundedCorners transformation = new RoundedCorners(5);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.login_zw)
                .placeholder(R.drawable.login_zw);
        // Only the radius-5 rounded-corner transform is applied to the load.
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(transformation);
        Glide.with(mContext).load(mList.get(position).getUrl()).apply(bitmapTransform).into(iv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseNewestGridListener != null) {
                    // Clearing first keeps the list identical to mList on every tap, with no
                    // entries left over from earlier taps.
                    if (image_list.size() > 0) {
                        image_list.clear();
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        image_list.add(mList.get(i).getUrl());
                    }
                    // The position is the tapped photo's index within this question's photos.
                    courseNewestGridListener.CourseNewestGridClick(position, image_list);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // mList must be non-null; an empty list yields no cells.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.hot_image);
        }
    }
}
