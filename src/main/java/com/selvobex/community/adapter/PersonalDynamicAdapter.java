/*
 * Fills a recycled row from one post bean: avatar, name, role badge, time, title and body text,
 * photo grid, and read, like and comment counts. The inherited ViewHolder helpers find and set the
 * views. Every listener is attached again on each bind, so it captures the current bean and
 * position rather than those of the row's previous post. Comment and like taps go to the inherited
 * imgOrBtnOnClickListener when one is set. Photo, topic and body taps start activities from
 * mContext. giveLikeSuccess lets the host redraw a single row after a like.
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
import com.selvobex.entity.OtherCommunityHomePageBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.SpannableTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicAdapter extends BaseAdapter<OtherCommunityHomePageBean.EntityBean.ListBean> {


    /**
     * Avatar options shared by every row: the image is circle-cropped, and the default head image
     * shows if loading fails.
     */
    private RequestOptions options;

    public PersonalDynamicAdapter(Context context, int layoutId, List<OtherCommunityHomePageBean.EntityBean.ListBean> list) {
        super(context, layoutId, list);
        options = new RequestOptions()
                .transform(new CircleCrop())
                .error(R.drawable.defualthead);
    }



    @Override
    protected void bindData(com.selvobex.application.ViewHolder viewHolder, final OtherCommunityHomePageBean.EntityBean.ListBean listBean, final int position) {
        //用户头像+用户昵称+发帖时间+角色
        RoundedImageView imageView_hotPostHeadImage = (RoundedImageView) viewHolder.getView(R.id.imageView_hotPostHeadImage);
        Glide.with(mContext).load(listBean.getUser_image()).apply(options).into(imageView_hotPostHeadImage);
        viewHolder.setText(R.id.textView_hotPostNickName,listBean.getUser_name());
        ImageView imageView_postAccount = (ImageView) viewHolder.getView(R.id.imageView_postAccount);
        //根据角色显示标识：3官方账号，4讲师
        if(listBean.getRole()==1){
            // Roles 1 and 2 hide the badge; only roles 3 and 4 make it visible and set its image.
            imageView_postAccount.setVisibility(View.GONE);
        }else if (listBean.getRole()==2){
            imageView_postAccount.setVisibility(View.GONE);
        }else if (listBean.getRole()==3){
            imageView_postAccount.setVisibility(View.VISIBLE);
            imageView_postAccount.setImageResource(R.drawable.community_office_account);
        }else if (listBean.getRole()==4){
            imageView_postAccount.setVisibility(View.VISIBLE);
            imageView_postAccount.setImageResource(R.drawable.community_teacher_account);
        }
        viewHolder.setText(R.id.textView_recommendedPostingTime,listBean.getCtime());
        //话题标题+话题二级标题
        TextView textView_recommendedHotPostTitle = (TextView) viewHolder.getView(R.id.textView_recommendedHotPostTitle);
        SpannableTextView textView_recommendedHotPostSubTitle = (SpannableTextView) viewHolder.getView(R.id.textView_recommendedHotPostSubTitle);
        // community_type arrives as a string, and Integer.parseInt throws NumberFormatException on
        // null or non-numeric text; a type other than 1 or 2 changes neither text view.
        if(Integer.parseInt(listBean.getCommunity_type())==1){
            // For type 1, roles 1 and 2 have no title, so the content fills the subtitle view; the
            // second argument is 0 because nothing is prepended.
            if (listBean.getRole() == 1|| listBean.getRole() == 2) {
                textView_recommendedHotPostTitle.setVisibility(View.GONE);
                textView_recommendedHotPostSubTitle.setText(listBean.getContent(),0);
            } else {
                textView_recommendedHotPostTitle.setVisibility(View.VISIBLE);
                textView_recommendedHotPostTitle.setText(listBean.getTitle());
                textView_recommendedHotPostSubTitle.setText(listBean.getSubtitle(),0);
            }
        }else if (Integer.parseInt(listBean.getCommunity_type())==2){
            textView_recommendedHotPostTitle.setVisibility(View.GONE);
            if (listBean.getRole() == 1 || listBean.getRole() == 2) {
                // For type 2 the topic name is prepended and its length passed along. For example,
                // topic "Java" with content "hi" gives "Javahi" and 4, which marks where the topic
                // ends.
                textView_recommendedHotPostSubTitle.setText(listBean.getTopic_name()+listBean.getContent(),listBean.getTopic_name().length());
            } else {
                textView_recommendedHotPostTitle.setText(listBean.getTitle());
                textView_recommendedHotPostSubTitle.setText(listBean.getTopic_name()+listBean.getSubtitle(),listBean.getTopic_name().length());
            }
        }
        //多图集
        NoScrollGridView noScrollGridView_recommendedHotPost = (NoScrollGridView) viewHolder.getView(R.id.noScrollGridView_recommendedHotPost);
        // getPhoto() must not be null here. A new grid adapter is built on each bind because every
        // post has its own photo list; with no photos the grid is hidden.
        if (listBean.getPhoto().size() != 0) {
            noScrollGridView_recommendedHotPost.setVisibility(View.VISIBLE);
            List<OtherCommunityHomePageBean.EntityBean.ListBean.PhotoBean> photo = listBean.getPhoto();
            OtherCommunityImageAdapter otherCommunityImageAdapter = new OtherCommunityImageAdapter(photo,mContext);
            noScrollGridView_recommendedHotPost.setAdapter(otherCommunityImageAdapter);
        } else {
            noScrollGridView_recommendedHotPost.setVisibility(View.GONE);
        }
        //阅读量
        viewHolder.setText(R.id.textView_recommendedHotPostReadNum,"阅读  " +listBean.getRead_num());
        //给的赞
        TextView textView_recommendedHotPostLikeNum = (TextView) viewHolder.getView(R.id.textView_recommendedHotPostLikeNum);
        textView_recommendedHotPostLikeNum.setText(listBean.getLike_num());
        // is_like is a numeric string: 0 picks the unliked icon, and any other number picks the
        // liked one.
        if(Integer.parseInt(listBean.getIs_like())==0){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_dz);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set
            // first; a freshly loaded drawable would otherwise draw at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_recommendedHotPostLikeNum.setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_ldz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_recommendedHotPostLikeNum.setCompoundDrawables(drawable, null, null, null);
        }
        //写的评论
        viewHolder.setText(R.id.textView_recommendedHotPostCommentNum,listBean.getComment_num());

        // The comment area calls btnOnClickListener and the like area below calls
        // imgOnClickListener, each with this bean and row position; both taps do nothing while no
        // listener is registered.
        viewHolder.getView(R.id.linearLayout_recommendedToComment).setOnClickListener(v -> {
            if (imgOrBtnOnClickListener != null) {
                imgOrBtnOnClickListener.btnOnClickListener(listBean, position);
            }
        });
        viewHolder.getView(R.id.linearLayout_recommendedCommentGiveLike).setOnClickListener(v -> {
            if (imgOrBtnOnClickListener != null) {
                imgOrBtnOnClickListener.imgOnClickListener(listBean, position);
            }
        });
        //gridView的条目点击事件
        noScrollGridView_recommendedHotPost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped photo's index and shadows the row position. The
                // viewer gets every URL of the post plus that index: tapping the second of three
                // photos sends three URLs and position 1.
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < listBean.getPhoto().size(); i++) {
                    strings.add(listBean.getPhoto().get(i).getUrl());
                }
                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", strings);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        //内容中的话题和全文
        textView_recommendedHotPostSubTitle.setTextViewOnClick(new SpannableTextView.TextViewOnClick() {
            @Override
            public void clickTopic() {
                // Called by SpannableTextView when the topic part is tapped; the topic page is
                // chosen by topic_id alone.
                Intent intent = new Intent(mContext, TopicHomePageActivity.class);
                intent.putExtra("topic_id", listBean.getTopic_id());
                mContext.startActivity(intent);
            }
            @Override
            public void clickSeeAllContent() {
                Intent intent = new Intent(mContext, RecommendedDetailActivity.class);
                intent.putExtra("community_id", listBean.getId());
                mContext.startActivity(intent);
            }
        });
        // A plain tap on the body text and a tap anywhere on the row both open the same detail
        // page as the see-all link, keyed by community_id.
        textView_recommendedHotPostSubTitle.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RecommendedDetailActivity.class);
            intent.putExtra("community_id", listBean.getId());
            mContext.startActivity(intent);
        });
        viewHolder.getView(R.id.linearLayout_item).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RecommendedDetailActivity.class);
            intent.putExtra("community_id", listBean.getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Asks the base adapter to redraw only the row at index plusOrReduce, passing the updated bean
     * as the change payload; plusOrReduce serves purely as that row index.
     */
    public void giveLikeSuccess(OtherCommunityHomePageBean.EntityBean.ListBean listBeans, int plusOrReduce) {
        notifyItemChanged(plusOrReduce, listBeans);
    }

}
