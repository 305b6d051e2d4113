/*
 * RecyclerView adapter for head-photo entries, where each row pairs an image with a name. A
 * non-empty image URL loads through the Glide copy under com.baijiayun, cropped to a circle. An
 * empty or null URL clears the image and shows a default head background. An empty name falls back
 * to a fixed label.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.NewClassServiceListE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class UpdateHeaderPhotoAdapter extends RecyclerView.Adapter<UpdateHeaderPhotoAdapter.ViewHolder> {
    private Context context;
    private List<NewClassServiceListE.EntityBean.LiveListUpdateBean.HeadPhotoBeanXX> list;

    public UpdateHeaderPhotoAdapter(List<NewClassServiceListE.EntityBean.LiveListUpdateBean.HeadPhotoBeanXX> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false so RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.headerphoto, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewClassServiceListE.EntityBean.LiveListUpdateBean.HeadPhotoBeanXX item = list.get(position);
        // Empty or null image falls back to a background drawable; Glide output set earlier on a
        // recycled view is cleared first.
        if (!TextUtils.isEmpty(list.get(position).getImg())) {
            // The CircleCrop transform crops the loaded image to a circle before it is drawn into
            // the ImageView.
            Glide.with(context).load(list.get(position).getImg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.course_imageview1);
        } else {
            Glide.with(context).clear(holder.course_imageview1);
            // This sets the view's background, not its image, so the default head shows only
            // because the image was cleared first.
            holder.course_imageview1.setBackgroundResource(R.drawable.defualthead);
        }
        // TextUtils.isEmpty treats null and "" alike, so both get the fixed fallback label.
        if (!TextUtils.isEmpty(list.get(position).getName())) {
            holder.course_imagetext1.setText(list.get(position).getName());
        } else {
            holder.course_imagetext1.setText("星海教辅");
        }

    }

    @Override
    public int getItemCount() {
        // One row per head-photo entry in the constructor's list.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView course_imagetext1;
        private ImageView course_imageview1;

        public ViewHolder(View itemView) {
            super(itemView);
            course_imagetext1 = itemView.findViewById(R.id.course_imagetext1);
            course_imageview1 = itemView.findViewById(R.id.course_imageview1);
        }
    }
}
