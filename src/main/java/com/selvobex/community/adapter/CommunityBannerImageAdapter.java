/*
 * Feeds the banner widget one rounded image per ad. Each holder is inflated from the banner item
 * layout, and each bind loads the ad's image URL into it with Glide.
 */
package com.selvobex.community.adapter;

import android.view.ViewGroup;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.RecommendedBean;
import com.selvobex.jinyingjie.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class CommunityBannerImageAdapter extends BannerAdapter<RecommendedBean.EntityBean.AdBean, ImageHolder> {

    public CommunityBannerImageAdapter(List<RecommendedBean.EntityBean.AdBean> data) {
        super(data);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The root of item_homebanner must be a RoundedImageView, or this cast throws
        // ClassCastException.
        RoundedImageView imageView = (RoundedImageView) BannerUtils.getView(parent, R.layout.item_homebanner);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, RecommendedBean.EntityBean.AdBean data, int position, int size) {
        // Using the holder's view as the Glide context ties the request to that view, so it is
        // cleared when the view is detached.
        Glide.with(holder.itemView)
                .load(data.getImage())
                .into(holder.imageView);
    }
}
