/*
 * Binds each hot-topic post bean to a list row: avatar, name, role badge, time, text shaped by
 * community type and role, a photo grid, and read, like and comment counts. Topic, like, comment
 * and photo taps go to a TopicHomePageClick set through the setter. Taps on the subtitle or row
 * body open RecommendedDetailActivity for the post's id. recommendedGiveLike lets the host refresh
 * one row after changing its bean.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseAdapter;
import com.selvobex.application.SPManager;
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.entity.TopicDetailListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.SpannableTextView;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HotTopicAdapter extends BaseAdapter<TopicDetailListBean.EntityBean.TopicListBean> {

    /**
     * Shared by every avatar load: Glide crops the image to a circle and falls back to the
     * defualthead drawable on failure.
     */
    private RequestOptions options=new RequestOptions().transform(new CircleCrop()).error(R.drawable.defualthead);
    /**
     * May stay null; each listener checks it, so taps before registration do nothing.
     */
    private TopicHomePageClick topicHomePageClick;

    public void setTopicHomePageClick(TopicHomePageClick topicHomePageClick) {
        this.topicHomePageClick = topicHomePageClick;
    }

    public HotTopicAdapter(Context mContext, int layoutId, List<TopicDetailListBean.EntityBean.TopicListBean> mDatas) {
        super(mContext, layoutId, mDatas);
    }

    /**
     * Runs for each shown row, possibly on a recycled view, so every listener is set again to
     * capture this row's bean and final position.
     */
    @Override
    protected void bindData(com.selvobex.application.ViewHolder holder, TopicDetailListBean.EntityBean.TopicListBean mData, final int position) {

        RoundedImageView roundedImageView=holder.getView(R.id.imageView_hotPostHeadImage);
        Glide.with(mContext).load(mData.getUser_image()).apply(options).into(roundedImageView);

        holder.setText(R.id.textView_hotPostNickName,mData.getUser_name());
        ImageView imageView=holder.getView(R.id.imageView_postAccount);
        // Roles 1 and 2 hide the badge, while 3 and 4 show their own drawable; any other role
        // value leaves the badge as the recycled view last had it.
        if (mData.getRole()==1){//role判断发帖人的身份
            imageView.setVisibility(View.GONE);
        }else if (mData.getRole()==2){
            imageView.setVisibility(View.GONE);
        }else if (mData.getRole()==3){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.community_office_account);//官方号
        }else if (mData.getRole()==4){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.community_teacher_account);//老师号
        }


        holder.setText(R.id.textView_recommendedPostingTime,mData.getCtime());

        TextView recommendedHotPostTitle=holder.getView(R.id.textView_recommendedHotPostTitle);
        SpannableTextView recommendedHotPostSubTitle=holder.getView(R.id.textView_recommendedHotPostSubTitle);

        NoScrollGridView recommendedPostHotGridView=holder.getView(R.id.noScrollGridView_recommendedHotPost);
        // getPhoto() must not return null. One photo gets one column and more get three, matching
        // HotTopicImageAdapter's single-photo and fixed-square sizing.
        if (mData.getPhoto().size()!=0){
            recommendedPostHotGridView.setVisibility(View.VISIBLE);
            List<TopicDetailListBean.EntityBean.TopicListBean.PhotoBean> photos = mData.getPhoto();
            // A fresh image adapter per bind keeps a recycled grid from showing the previous
            // post's photos.
            recommendedPostHotGridView.setAdapter(new HotTopicImageAdapter(photos,mContext));
            if (mData.getPhoto().size()==1){
                recommendedPostHotGridView.setNumColumns(1);
            }else {
                recommendedPostHotGridView.setNumColumns(3);
            }
        }else {
            // The grid is hidden here and made visible again in the other branch when a
            // recycled row is bound to a post that has photos.
            recommendedPostHotGridView.setVisibility(View.GONE);
        }
        // community_type must be a decimal integer string, or parseInt throws
        // NumberFormatException; a value other than 1 or 2 leaves both text views as they were
        // last bound.
        if (Integer.parseInt(mData.getCommunity_type())==1){
            // Roles 1 and 2 show only the body content with the title hidden; others show the
            // title and subtitle. The offset 0 means no prefix is prepended.
            if (mData.getRole()==1||mData.getRole()==2){
                recommendedHotPostTitle.setVisibility(View.GONE);
                recommendedHotPostSubTitle.setText(mData.getContent(),0);
            }else {
                recommendedHotPostTitle.setVisibility(View.VISIBLE);
                recommendedHotPostTitle.setText(mData.getTitle());
                recommendedHotPostSubTitle.setText(mData.getSubtitle(),0);
            }
        }else if (Integer.parseInt(mData.getCommunity_type())==2){
            recommendedHotPostTitle.setVisibility(View.GONE);
            if (mData.getRole()==1||mData.getRole()==2){
                recommendedHotPostSubTitle.setText(mData.getTopic_name()+mData.getContent(),mData.getTopic_name().length());
            }else {
                recommendedHotPostTitle.setText(mData.getTitle());
                recommendedHotPostSubTitle.setText(mData.getTopic_name()+mData.getSubtitle(),mData.getTopic_name().length());
            }
        }
        // Opens the post's detail screen, passing its id as the community_id extra.
        recommendedHotPostSubTitle.setOnClickListener(view -> {
            TopicDetailListBean.EntityBean.TopicListBean dataBean = mData;
            Intent intent=new Intent(mContext,RecommendedDetailActivity.class);
            intent.putExtra("community_id",dataBean.getId());
            mContext.startActivity(intent);
        });

        holder.setText(R.id.textView_recommendedHotPostReadNum,"阅读  "+mData.getRead_num());

        TextView mTextView=holder.getView(R.id.textView_recommendedHotPostLikeNum);
        mTextView.setText(mData.getLike_num());
        // is_like must parse as an integer: 0 selects login_dz, anything else login_ldz. setBounds
        // is needed because setCompoundDrawables draws with the drawable's own bounds, which start
        // empty.
        if (Integer.parseInt(mData.getIs_like())==0){
            Drawable nav_up=mContext.getResources().getDrawable(R.drawable.login_dz);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mTextView.setCompoundDrawables(nav_up,null,null,null);
        }else {
            Drawable nav_up=mContext.getResources().getDrawable(R.drawable.login_ldz);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mTextView.setCompoundDrawables(nav_up,null,null,null);
        }
        holder.setText(R.id.textView_recommendedHotPostCommentNum,mData.getComment_num());

        // Forwards the bean with the row position captured at bind time, so the host can act on
        // and refresh this row.
        holder.getView(R.id.linearLayout_topic).setOnClickListener(view -> {
            if (topicHomePageClick!=null){
                topicHomePageClick.topicHomeOtherHomePage(mData,position);
            }
        });

        recommendedPostHotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (topicHomePageClick!=null){
                    List<String>list=new ArrayList<>();
                    for (int i = 0; i <mData.getPhoto().size() ; i++) {
                        list.add(mData.getPhoto().get(i).getUrl());
                    }
                    topicHomePageClick.topicHomeseeBigImage(list,position);
                }
            }
        });

        holder.getView(R.id.linearLayout_recommendedCommentGiveLike).setOnClickListener(view -> {
            if (topicHomePageClick!=null){
                topicHomePageClick.topicHomeGiveLike(mData,position);
            }
        });

        holder.getView(R.id.linearLayout_recommendedToComment).setOnClickListener(view -> {
            if (topicHomePageClick!=null){
                topicHomePageClick.topicHomeToComment(mData,position);
            }
        });

        holder.getView(R.id.linearLayout_item).setOnClickListener(view -> {
            TopicDetailListBean.EntityBean.TopicListBean dataBean = mData;
            Intent intent=new Intent(mContext,RecommendedDetailActivity.class);
            intent.putExtra("community_id",dataBean.getId());
            mContext.startActivity(intent);

        });

        recommendedHotPostSubTitle.setTextViewOnClick(new SpannableTextView.TextViewOnClick() {
            @Override
            public void clickSeeAllContent() {
                TopicDetailListBean.EntityBean.TopicListBean dataBean = mData;
                Intent intent=new Intent(mContext,RecommendedDetailActivity.class);
                intent.putExtra("community_id",dataBean.getId());
                initData();
                mContext.startActivity(intent);
            }

            @Override
            public void clickTopic() {

            }
        });

        holder.getView(R.id.linearLayout_item).setOnClickListener(view -> {
            TopicDetailListBean.EntityBean.TopicListBean dataBean = mData;
            Intent intent=new Intent(mContext,RecommendedDetailActivity.class);
            intent.putExtra("community_id",dataBean.getId());
            mContext.startActivity(intent);

        });
    }

    /**
     * Host callbacks: photo enlarging gets the URL list and tapped index; topic, like and comment
     * taps get the bean and row position.
     */
    public interface TopicHomePageClick {
        void topicHomeseeBigImage(List<String>mList, int position);
        void topicHomeOtherHomePage(TopicDetailListBean.EntityBean.TopicListBean mData, int position);
        void topicHomeGiveLike(TopicDetailListBean.EntityBean.TopicListBean mData, int position);
        void topicHomeToComment(TopicDetailListBean.EntityBean.TopicListBean mData, int position);
    }

    /**
     * Posts the user id stored in SPManager to the TASKEXEC address with "&task_id=12" appended;
     * the response is parsed into a TaskExecBean with fastjson, and failures go to the base
     * handler's onFailure.
     */
    private void initData(){
        RequestParams params=new RequestParams();
        params.put("user_id", SPManager.getUserId(mContext));
        HH.init(Address.TASKEXEC+"&task_id="+12, params).call(new EntityHttpResponseHandler(mContext, false) {
            @Override
            public void callBack(String con) {
                TaskExecBean taskExecBean=JSON.parseObject(con,TaskExecBean.class);
                taskExecBean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
            }
        }).post();
    }
    /**
     * Requests a refresh of the row at position with the bean as payload, so changes made to that
     * bean, such as its like state, can show.
     */
    public void recommendedGiveLike(int position, TopicDetailListBean.EntityBean.TopicListBean mData){
        notifyItemChanged(position,mData);
    }
}
