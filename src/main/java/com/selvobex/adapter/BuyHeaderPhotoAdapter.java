/*
 * Binds a list of buyer head photos into a RecyclerView, showing each as a circle-cropped image
 * with the buyer's name beneath it, or a default head picture and fixed text when the image URL or
 * the name is empty.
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

public class BuyHeaderPhotoAdapter extends RecyclerView.Adapter<BuyHeaderPhotoAdapter.ViewHolder> {
    private List<NewClassServiceListE.EntityBean.LiveListBuyBean.HeadPhotoBeanX> list;
    private Context context;

    public BuyHeaderPhotoAdapter(List<NewClassServiceListE.EntityBean.LiveListBuyBean.HeadPhotoBeanX> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The item is inflated against the RecyclerView parent without attaching it, so the layout
        // parameters from headerphoto apply and RecyclerView adds the view itself.
        View leafView = LayoutInflater.from(context).inflate(R.layout.headerphoto, viewGroup, false);
        return new ViewHolder(leafView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // headPhotoBeanX holds the same item that the lines below read again through list.get(i).
        NewClassServiceListE.EntityBean.LiveListBuyBean.HeadPhotoBeanX headPhotoBeanX = list.get(i);
        // Empty image url shows the default head as background; any Glide image or pending load
        // left on a recycled view is cleared first.
        if (!TextUtils.isEmpty(list.get(i).getImg())){
            Glide.with(context).load(list.get(i).getImg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(viewHolder.course_imageview1);
        }else {
            Glide.with(context).clear(viewHolder.course_imageview1);
            viewHolder.course_imageview1.setBackgroundResource(R.drawable.defualthead);
        }
        // An empty or null name shows the fixed label instead, so a recycled row never keeps an
        // earlier buyer's name.
        if (!TextUtils.isEmpty(list.get(i).getName())){
            viewHolder.course_imagetext1.setText(list.get(i).getName());
        }else {
            viewHolder.course_imagetext1.setText("星辰教辅");
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly here.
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
