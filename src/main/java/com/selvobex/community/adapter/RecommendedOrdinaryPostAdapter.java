/*
 * Binds each ordinary community post to a list row: the author's avatar, name and role badge, the
 * time, an optional photo grid, a title and subtitle chosen by community type and role, and the
 * read, like and comment counts. Photo, like, comment, avatar and body taps go to the
 * RecommendedHotPostAdapterClick set through the setter. Topic taps and whole-row taps start
 * activities directly. Role, type and like flag arrive as strings and go through Integer.parseInt,
 * so a non-numeric value throws NumberFormatException during binding.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseAdapter;
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.community.TopicHomePageActivity;
import com.selvobex.entity.RecommendedBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.SpannableTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通帖子
 */
public class RecommendedOrdinaryPostAdapter extends BaseAdapter<RecommendedBean.EntityBean.DataBean> {
    /**
     * Null until setRecommendedHotPostAdapterClick is called. Each callback below checks it, so
     * the taps that depend on it are ignored until then.
     */
    private RecommendedHotPostAdapterClick recommendedHotPostAdapterClick;
    private RequestOptions options;

    public void setRecommendedHotPostAdapterClick(RecommendedHotPostAdapterClick recommendedHotPostAdapterClick) {
        this.recommendedHotPostAdapterClick = recommendedHotPostAdapterClick;
    }

    public RecommendedOrdinaryPostAdapter(Context mContext, int layoutId, List<RecommendedBean.EntityBean.DataBean> mDatas) {
        super(mContext, layoutId, mDatas);
        // Built once and shared by all rows. Avatars are circle-cropped and fall back to the
        // default head image on error.
        options = new RequestOptions().transform(new CircleCrop())
                .error(R.drawable.defualthead);
    }

    @Override
    protected void bindData(com.selvobex.application.ViewHolder holder, final RecommendedBean.EntityBean.DataBean dataBean, final int position) {
        RoundedImageView imageView_hotPostHeadImage = (RoundedImageView) holder.getView(R.id.imageView_hotPostHeadImage);
        Glide.with(mContext).load(dataBean.getUser_image()).apply(options).into(imageView_hotPostHeadImage);
        holder.setText(R.id.textView_hotPostNickName, dataBean.getUser_name());
        ImageView imageView_postAccount = (ImageView) holder.getView(R.id.imageView_postAccount);
        // Roles 1 and 2 show no badge, role 3 shows the official-account badge and role 4 shows
        // the teacher badge.
        if (Integer.parseInt(dataBean.getRole()) == 1 || Integer.parseInt(dataBean.getRole()) == 2) {
            imageView_postAccount.setVisibility(View.GONE);
        } else if (Integer.parseInt(dataBean.getRole()) == 3) {
            imageView_postAccount.setVisibility(View.VISIBLE);
            imageView_postAccount.setImageResource(R.drawable.community_office_account);
        } else if (Integer.parseInt(dataBean.getRole()) == 4) {
            imageView_postAccount.setVisibility(View.VISIBLE);
            imageView_postAccount.setImageResource(R.drawable.community_teacher_account);
        }
        holder.setText(R.id.textView_recommendedPostingTime, dataBean.getCtime());

        TextView textView_recommendedHotPostTitle = (TextView) holder.getView(R.id.textView_recommendedHotPostTitle);
        SpannableTextView textView_recommendedHotPostSubTitle = (SpannableTextView) holder.getView(R.id.textView_recommendedHotPostSubTitle);
        NoScrollGridView noScrollGridView_recommendedHotPost = (NoScrollGridView) holder.getView(R.id.noScrollGridView_recommendedHotPost);
        // The grid is shown when the post has photos and hidden otherwise, so a recycled row
        // always matches its current post.
        if (dataBean.getPhoto().size() != 0) {
            noScrollGridView_recommendedHotPost.setVisibility(View.VISIBLE);
            final List<RecommendedBean.EntityBean.DataBean.PhotoBean> photoBeans = dataBean.getPhoto();
            // A fresh image adapter is created on each bind, wrapping this post's own photo list.
            RecommendedHotPostImageAdapter recommendedHotPostImageAdapter = new RecommendedHotPostImageAdapter(photoBeans, mContext);
            noScrollGridView_recommendedHotPost.setAdapter(recommendedHotPostImageAdapter);
            // A single photo gets one column so it can take its ratio-based size. Two or more
            // photos share three columns, so five photos fill one row of three and one row of two.
            if (dataBean.getPhoto().size() == 1) {
                noScrollGridView_recommendedHotPost.setNumColumns(1);
            } else {
                noScrollGridView_recommendedHotPost.setNumColumns(3);
            }
        } else {
            noScrollGridView_recommendedHotPost.setVisibility(View.GONE);
        }
        //type == 2 时副标题前拼接话题名
        if (Integer.parseInt(dataBean.getCommunity_type()) == 1) {
            if (Integer.parseInt(dataBean.getRole()) == 1 || Integer.parseInt(dataBean.getRole()) == 2) {
                textView_recommendedHotPostTitle.setVisibility(View.GONE);
                textView_recommendedHotPostSubTitle.setText(dataBean.getContent(), 0);
            } else {
                textView_recommendedHotPostTitle.setVisibility(View.VISIBLE);
                textView_recommendedHotPostTitle.setText(dataBean.getTitle());
                textView_recommendedHotPostSubTitle.setText(dataBean.getSubtitle(), 0);
            }
        } else if (Integer.parseInt(dataBean.getCommunity_type()) == 2) {
            textView_recommendedHotPostTitle.setVisibility(View.GONE);
            if (Integer.parseInt(dataBean.getRole()) == 1 || Integer.parseInt(dataBean.getRole()) == 2) {
                // For example, topic name "AB" and content "xyz" give the text "ABxyz" with 2 as
                // the prefix length.
                textView_recommendedHotPostSubTitle.setText(dataBean.getTopic_name() + dataBean.getContent(), dataBean.getTopic_name().length());
            } else {
                textView_recommendedHotPostTitle.setText(dataBean.getTitle());
                textView_recommendedHotPostSubTitle.setText(dataBean.getTopic_name() + dataBean.getSubtitle(), dataBean.getTopic_name().length());
            }
        }
        holder.setText(R.id.textView_recommendedHotPostReadNum, "阅读  " + dataBean.getRead_num());
        TextView textView_recommendedHotPostLikeNum = (TextView) holder.getView(R.id.textView_recommendedHotPostLikeNum);
        textView_recommendedHotPostLikeNum.setText(dataBean.getLike_num());
        // An is_like of 0 shows the not-liked icon; any other number shows the liked icon.
        if (Integer.parseInt(dataBean.getIs_like()) == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_dz);
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // to its minimum size first. Without them the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_recommendedHotPostLikeNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_ldz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_recommendedHotPostLikeNum.setCompoundDrawables(drawable, null, null, null);
        }
        holder.setText(R.id.textView_recommendedHotPostCommentNum, dataBean.getComment_num());
        //查看大图监听
        noScrollGridView_recommendedHotPost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                if (recommendedHotPostAdapterClick != null) {
                    List<String> urlList = new ArrayList<>();
                    for (int i = 0; i < dataBean.getPhoto().size(); i++) {
                        urlList.add(dataBean.getPhoto().get(i).getUrl());
                    }
                    recommendedHotPostAdapterClick.seeBigImage(urlList, p);
                }
            }
        });
        //调用自己定义点击内容
        textView_recommendedHotPostSubTitle.setTextViewOnClick(new SpannableTextView.TextViewOnClick() {
            @Override
            public void clickTopic() {
                //点击话题名称进入话题主页
                Intent intent = new Intent(mContext, TopicHomePageActivity.class);
                intent.putExtra("topic_id", dataBean.getTopic_id());
                mContext.startActivity(intent);
            }

            @Override
            //点击全文
            public void clickSeeAllContent() {
                if (recommendedHotPostAdapterClick != null) {
                    recommendedHotPostAdapterClick.btnOnClickListener(dataBean, position);
                }
            }
        });

        // Listeners are replaced on every bind, so a recycled row always reports the post and
        // position it currently shows.
        textView_recommendedHotPostSubTitle.setOnClickListener(v -> {

            if (recommendedHotPostAdapterClick != null) {
                recommendedHotPostAdapterClick.btnOnClickListener(dataBean, position);
            }
        });

        imageView_hotPostHeadImage.setOnClickListener(v -> {
            if (recommendedHotPostAdapterClick != null) {
                recommendedHotPostAdapterClick.imgOnClickListener(dataBean, position);
            }
        });

        // Like and comment taps only report the post and its position; this adapter changes no
        // count or icon itself.
        holder.getView(R.id.linearLayout_recommendedCommentGiveLike).setOnClickListener(v -> {
            if (recommendedHotPostAdapterClick != null) {
                recommendedHotPostAdapterClick.giveLike(dataBean, position);
            }
        });

        holder.getView(R.id.linearLayout_recommendedToComment).setOnClickListener(v -> {
            if (recommendedHotPostAdapterClick != null) {
                recommendedHotPostAdapterClick.seeComment(dataBean, position);
            }
        });

        // The whole-row tap needs no listener: it always starts RecommendedDetailActivity with the
        // post id as community_id.
        holder.getView(R.id.linearLayout_item).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RecommendedDetailActivity.class);
            intent.putExtra("community_id", dataBean.getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Adds like, comment, big-image and see-all callbacks to the inherited image and button
     * callbacks. The host must set it for any of these taps to act.
     */
    public interface RecommendedHotPostAdapterClick extends ImgOrBtnOnClickListener<RecommendedBean.EntityBean.DataBean> {
        void giveLike(RecommendedBean.EntityBean.DataBean dataBean, int position);

        void seeComment(RecommendedBean.EntityBean.DataBean dataBean, int position);

        void seeBigImage(List<String> imageUrl, int position);

        void seeAllConetent(RecommendedBean.EntityBean.DataBean entityBean);
    }
}
