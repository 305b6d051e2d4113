/*
 * Shows one row per head-photo bean: a circle-cropped avatar that Glide loads from the bean's
 * image string, with a default head drawable as background when that string is empty, and the
 * bean's name or a fixed fallback label beneath it. The list passed to the constructor is kept by
 * reference; both the row count and each bind read it directly.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.NewClassServiceListE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class LearnHeaderPhotoAdapter extends RecyclerView.Adapter<LearnHeaderPhotoAdapter.ViewHolder> {
    private List<NewClassServiceListE.EntityBean.LiveListLearnBean.HeadPhotoBean> list;
    private Context context;

    public LearnHeaderPhotoAdapter(List<NewClassServiceListE.EntityBean.LiveListLearnBean.HeadPhotoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row's layout params fit the
        // RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.headerphoto, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewClassServiceListE.EntityBean.LiveListLearnBean.HeadPhotoBean bean = list.get(position);
        if (!TextUtils.isEmpty(list.get(position).getImg())) {
            // Cropping to a circle happens in Glide's bitmap transform before the result is set
            // into the view.
            Glide.with(context).load(list.get(position).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.course_imageview1);
        } else {
            // Cancels any Glide request still bound to this recycled ImageView and drops its
            // image, so the default drawable set next as background is not hidden by another row's
            // avatar.
            Glide.with(context).clear(holder.course_imageview1);
            holder.course_imageview1.setBackgroundResource(R.drawable.defualthead);
        }

        // Both branches write the text, so a reused holder cannot show a stale name.
        if (!TextUtils.isEmpty(list.get(position).getName())) {
            holder.course_imagetext1.setText(list.get(position).getName());
        } else {
            holder.course_imagetext1.setText("启航教辅");
        }

    }

    @Override
    public int getItemCount() {
        // Row count is read from the shared list on each call.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView course_imageview1;
        private TextView course_imagetext1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            course_imagetext1 = itemView.findViewById(R.id.course_imagetext1);
            course_imageview1 = itemView.findViewById(R.id.course_imageview1);
        }
    }
}
