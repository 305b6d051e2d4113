/*
 * Shows one or more advertisement images, one per row, loaded with Glide using rounded corners and
 * a shared placeholder image. The size of the whole list, not the row, picks which of three image
 * views in each row is shown: one ad uses the first view, two use the second and three use the
 * third. For any other size, no branch runs, so visibility stays as inflated and no image loads. A
 * tap checks for a stored user id. Without one, it opens the one-click login screen; otherwise it
 * forwards the tapped entry's fields to IntentGoUtils for navigation.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.SPManager;
import com.selvobex.entity.MyAdavertisingE;
import com.selvobex.jinyingjie.R;
import com.selvobex.login.OneclickLogin;
import com.selvobex.utils.IntentGoUtils;

import java.util.List;

public class AdvertisingRvAdapter extends RecyclerView.Adapter<AdvertisingRvAdapter.ViewHolder> {

    private  Context mContext;
    /**
     * May be null; getItemCount then reports no rows, so binding never reads it.
     */
    private  List<MyAdavertisingE.EntityBean> mList;

    public AdvertisingRvAdapter(Context mContext, List<MyAdavertisingE.EntityBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.advertising_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

      // Because the branch depends on the list size, every row in one list uses the same slot. For
      // example, two ads bind both rows into advertising_image2 with a corner radius of 3, and the
      // other two views are hidden.
      if(mList.size() == 1){
            holder.advertising_image1.setVisibility(View.VISIBLE);
            holder.advertising_image2.setVisibility(View.GONE);
            holder.advertising_image3.setVisibility(View.GONE);

          // A single ad gets a larger corner radius (10) than the two- and three-ad layouts (3).
          RoundedCorners roundedCorners = new RoundedCorners(10);
          // Placeholder is shown while loading, fallback when getImage() is null, and error when
          // the load fails, all using the same ad_space_map drawable.
          RequestOptions options1 = RequestOptions.bitmapTransform(roundedCorners) .placeholder(R.drawable.ad_space_map).fallback(R.drawable.ad_space_map).error(R.drawable.ad_space_map);
          Glide.with(mContext).load(mList.get(position).getImage()).apply(options1).into(holder.advertising_image1);
        }else if(mList.size() == 2){
          holder.advertising_image1.setVisibility(View.GONE);
            holder.advertising_image2.setVisibility(View.VISIBLE);
            holder.advertising_image3.setVisibility(View.GONE);

          RoundedCorners roundedCorners = new RoundedCorners(3);
          RequestOptions options1 = RequestOptions.bitmapTransform(roundedCorners) .placeholder(R.drawable.ad_space_map).fallback(R.drawable.ad_space_map).error(R.drawable.ad_space_map);
          Glide.with(mContext).load(mList.get(position).getImage()).apply(options1).into(holder.advertising_image2);
        }else if(mList.size() == 3){
          holder.advertising_image1.setVisibility(View.GONE);
            holder.advertising_image2.setVisibility(View.GONE);
            holder.advertising_image3.setVisibility(View.VISIBLE);

          RoundedCorners roundedCorners = new RoundedCorners(3);
          RequestOptions options1 = RequestOptions.bitmapTransform(roundedCorners) .placeholder(R.drawable.ad_space_map).fallback(R.drawable.ad_space_map).error(R.drawable.ad_space_map);
          Glide.with(mContext).load(mList.get(position).getImage()).apply(options1).into(holder.advertising_image3);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entry is read when the tap happens, using the position captured at bind
                // time.
                MyAdavertisingE.EntityBean entityBean = mList.get(position);
                // TextUtils.isEmpty treats a null or empty stored user id as logged out, so no
                // navigation happens before login.
                if (TextUtils.isEmpty(SPManager.getUserId(mContext))) {
                    Intent secondary_classification = new Intent(mContext, OneclickLogin.class);
                    // The login screen receives an empty phone value and a fixed label naming
                    // where the tap came from.
                    secondary_classification.putExtra("phone", "");
                    secondary_classification.putExtra("information", "首页—首页中间广告栏");
                    mContext.startActivity(secondary_classification);
                } else {

                    // The first argument is the literal 1. Type and id are each passed more than
                    // once, and the last two arguments are empty strings; the argument order must
                    // match IntentGoUtils.intentName.
                    new IntentGoUtils().intentName(1,
                            mContext,
                            entityBean.getFlash_state(),
                            entityBean.getType(),
                            entityBean.getId(),
                            entityBean.getTitle(),
                            entityBean.getType(),
                            entityBean.getId(),
                            entityBean.getKemuId(),
                            entityBean.getId(),
                            entityBean.getActivity_id(),
                            entityBean.getProfession_id(),
                            entityBean.getImage(), "", "");
                }

        }});

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        int count = 0;
        if (mList == null) count = 0;
        else   count = mList.size();
        return count;
    }

    /**
     * Holds all three image views so each bind can show exactly one and hide the others.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView advertising_image1, advertising_image2, advertising_image3;

        public ViewHolder(View itemView) {
            super(itemView);
            advertising_image1 = itemView.findViewById(R.id.advertising_image1);
            advertising_image2 = itemView.findViewById(R.id.advertising_image2);
            advertising_image3 = itemView.findViewById(R.id.advertising_image3);

        }
    }
}
