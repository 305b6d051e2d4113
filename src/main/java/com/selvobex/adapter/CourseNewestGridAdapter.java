/*
 * Shows one post's photos as a grid inside a CourseNewestAdapter row. Each cell's size is computed
 * from the screen width and the number of photos, and each URL is loaded through Glide with
 * rounded corners. Tapping any cell collects every photo URL, in list order, into image_list and
 * passes it with the tapped index to CourseNewestGridListener.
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
import com.selvobex.entity.RecommendedBean;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

public class CourseNewestGridAdapter extends RecyclerView.Adapter<CourseNewestGridAdapter.ViewHolder> {

    private Context mContext;
    private List<RecommendedBean.EntityBean.DataBean.PhotoBean> mList;
    /**
     * A single list shared by all cells and reused across taps, so the listener always receives
     * the same object; its contents are replaced on the next tap.
     */
    private List<String> image_list = new ArrayList<>();
    private  CourseNewestGridListener courseNewestGridListener;

    public void setCourseNewestGridListener(CourseNewestGridListener courseNewestGridListener) {
        this.courseNewestGridListener = courseNewestGridListener;
    }

    public interface CourseNewestGridListener{
        void CourseNewestGridClick(int position, List<String> image_list);
    }

    public CourseNewestGridAdapter(Context mContext, List<RecommendedBean.EntityBean.DataBean.PhotoBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_course_newestgrid,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageView iv = holder.iv;

        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's full width in pixels each time a cell is bound.
        int screenWidth = wm.getDefaultDisplay().getWidth();

        // A lone photo is two thirds of the screen wide and 450 px high: a 1080 px screen gives
        // 720. Otherwise each cell is (width - 50) / 3 wide and 260 px high: 1080 gives 343.
        if (mList.size() == 1){
            ViewGroup.LayoutParams ivParams = iv.getLayoutParams();
            ivParams.width = (int) (screenWidth/1.5);
            ivParams.height = 450;
            iv.setLayoutParams(ivParams);
        }else {
            //动态修改imageview宽高  一行三张图片
            ViewGroup.LayoutParams ivParams = iv.getLayoutParams();
            ivParams.width = (screenWidth-50)/3;
            ivParams.height = 260;
            iv.setLayoutParams(ivParams);
        }
        //圆角
        RoundedCorners transformation = new RoundedCorners(5);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.login_zw)
                .placeholder(R.drawable.login_zw);
        // Only the rounded-corner transform, with a radius of 5, is applied to the Glide load.
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(transformation);
        Glide.with(mContext).load(mList.get(position).getUrl()).apply(bitmapTransform).into(iv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseNewestGridListener != null) {
                    // Clearing before refilling keeps the list equal to mList, so URLs do not pile
                    // up over repeated taps.
                    if (image_list.size() > 0){
                       image_list.clear();
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        image_list.add(mList.get(i).getUrl());
                    }
                    // The position is the tapped photo's index within this post's photos.
                    courseNewestGridListener.CourseNewestGridClick(position,image_list);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // One cell per photo; an empty photo list shows no cells.
        return mList.size();
    }
    /**
     * Caches the single image view from item_course_newestgrid.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.hot_image);
        }
    }
}
