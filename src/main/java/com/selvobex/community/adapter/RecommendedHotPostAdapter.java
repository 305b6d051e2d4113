/*
 * Binds each hot post to a list row: a title carrying a "热门" label, a cover image loaded through
 * Glide, a subtitle and a creation time. A tap on the row goes to the listener held by the base
 * adapter, if one is set.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseAdapter;
import com.selvobex.entity.RecommendedBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.TitleTipUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 推荐热帖
 */
public class RecommendedHotPostAdapter extends BaseAdapter<RecommendedBean.EntityBean.HotBean> {

    public RecommendedHotPostAdapter(Context mContext, int layoutId, List<RecommendedBean.EntityBean.HotBean> mDatas) {
        super(mContext, layoutId, mDatas);
    }

    @Override
    protected void bindData(com.selvobex.application.ViewHolder holder, RecommendedBean.EntityBean.HotBean hotBean, int position) {
        // The label text and the three numbers are passed unchanged to TitleTipUtils, and the
        // styled text it returns becomes the row's title.
        SpannableStringBuilder spannableStringBuilder = TitleTipUtils.titleTipUtils
                (mContext, "热门", hotBean.getTitle(), 14f, 16, 8);
        ((TextView) holder.getView(R.id.textView_recommendHotTitle)).setText(spannableStringBuilder);
        RoundedImageView roundedImageView = ((RoundedImageView) holder.getView(R.id.roundedImageView_hotImage));
        // When the photo fails to load, the banner error shape is drawn in its place.
        Glide.with(mContext).load(hotBean.getPhoto()).apply(RequestOptions.errorOf(R.drawable.shape_banner_error)).into(roundedImageView);
        holder.setText(R.id.textView_hotSubTitle, hotBean.getSubtitle());
        holder.setText(R.id.textView_recommendedReleaseHotTime, hotBean.getCtime());
        // The post and the position are captured when the row is bound. With no listener set, the
        // tap does nothing.
        holder.getView(R.id.linearLayout_recommendedHot).setOnClickListener(v -> {
            if (imgOrBtnOnClickListener != null) {
                imgOrBtnOnClickListener.itemOnClickListener(hotBean, position);
            }
        });
    }
}
