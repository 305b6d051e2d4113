/*
 * Binds each post bean of OtherCommunityHomePageBean's list to a row: avatar, name, role badge,
 * time, text shaped by community type and role, a photo grid, and read, like and comment counts.
 * Like, comment and photo taps go to an OtherCommunityHomePageClick set through the setter. A
 * topic tap in the subtitle opens TopicHomePageActivity, and subtitle, see-all and row-body taps
 * open RecommendedDetailActivity, each also posting a task-exec request through initData.
 * otherCommunityHomePageGiveLike refreshes one row after its bean changes.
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
import com.selvobex.community.TopicHomePageActivity;
import com.selvobex.entity.OtherCommunityHomePageBean;
import com.selvobex.entity.TaskExecBean;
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

public class OtherCommunityHomePageAdapter extends BaseAdapter<OtherCommunityHomePageBean.EntityBean.ListBean> {

    /**
     * Every avatar load shares this: circle crop, with the defualthead drawable on failure.
     */
    private RequestOptions options=new RequestOptions().transform(new CircleCrop()).error(R.drawable.defualthead);
    /**
     * Optional; each forwarding listener checks it for null first, so taps before registration do
     * nothing.
     */
    private OtherCommunityHomePageClick otherCommunityHomePageClick;

    public void setOtherCommunityHomePageClick(OtherCommunityHomePageClick otherCommunityHomePageClick) {
        this.otherCommunityHomePageClick = otherCommunityHomePageClick;
    }

    public OtherCommunityHomePageAdapter(Context mContext, int layoutId, List<OtherCommunityHomePageBean.EntityBean.ListBean> mDatas) {
        super(mContext, layoutId, mDatas);
    }

    /**
     * Called per displayed row, possibly on a recycled view, which is why each listener is
     * attached again to capture this bean and its final position.
     */
    @Override
    protected void bindData(com.selvobex.application.ViewHolder holder, OtherCommunityHomePageBean.EntityBean.ListBean mData, final int position) {

        RoundedImageView roundedImageView=holder.getView(R.id.imageView_hotPostHeadImage);
        Glide.with(mContext).load(mData.getUser_image()).apply(options).into(roundedImageView);

        holder.setText(R.id.textView_hotPostNickName,mData.getUser_name());
        ImageView imageView=holder.getView(R.id.imageView_postAccount);
        // Only roles 3 and 4 show a badge; 1 and 2 hide it, and any other value keeps whatever the
        // recycled view showed.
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

        TextView recommendedLatestHotPostTitle=holder.getView(R.id.textView_recommendedHotPostTitle);
        SpannableTextView recommendedLatestHotPostSubTitle=holder.getView(R.id.textView_recommendedHotPostSubTitle);

        NoScrollGridView recommendedPostHotGridView=holder.getView(R.id.noScrollGridView_recommendedHotPost);
        // getPhoto() must not be null. The grid is shown for posts with photos and hidden for
        // posts without them.
        if (mData.getPhoto().size()!=0){
            recommendedPostHotGridView.setVisibility(View.VISIBLE);
            List<OtherCommunityHomePageBean.EntityBean.ListBean.PhotoBean> photos = mData.getPhoto();
            // A new OtherCommunityImageAdapter is built per bind; one photo gets one column and
            // two or more get three.
            recommendedPostHotGridView.setAdapter(new OtherCommunityImageAdapter(photos,mContext));
            if (mData.getPhoto().size()==1){
                recommendedPostHotGridView.setNumColumns(1);
            }else {
                recommendedPostHotGridView.setNumColumns(3);
            }
        }else {
            recommendedPostHotGridView.setVisibility(View.GONE);
        }

        // community_type must be a decimal integer string or parseInt throws
        // NumberFormatException; values other than 1 and 2 leave both text views as last bound.
        if (Integer.parseInt(mData.getCommunity_type())==1){
            // Roles 1 and 2 show just the body content; other roles show the title line and
            // subtitle. Offset 0 because nothing is prepended.
            if (mData.getRole()==1||mData.getRole()==2){
                recommendedLatestHotPostTitle.setVisibility(View.GONE);
                recommendedLatestHotPostSubTitle.setText(mData.getContent(),0);
            }else {
                recommendedLatestHotPostTitle.setVisibility(View.VISIBLE);
                recommendedLatestHotPostTitle.setText(mData.getTitle());
                recommendedLatestHotPostSubTitle.setText(mData.getSubtitle(),0);
            }
        }else if (Integer.parseInt(mData.getCommunity_type())==2){
            // Type 2 prepends the topic name with its length as the offset, e.g. a four-character
            // name gives 4, the index of the first body character.
            recommendedLatestHotPostTitle.setVisibility(View.GONE);
            if (mData.getRole()==1||mData.getRole()==2){
                recommendedLatestHotPostSubTitle.setText(mData.getTopic_name()+mData.getContent(),mData.getTopic_name().length());
            }else {
                recommendedLatestHotPostTitle.setText(mData.getTitle());
                recommendedLatestHotPostSubTitle.setText(mData.getTopic_name()+mData.getSubtitle(),mData.getTopic_name().length());
            }

        }
        holder.setText(R.id.textView_recommendedHotPostReadNum,"阅读  "+mData.getRead_num());

        TextView mTextView=holder.getView(R.id.textView_recommendedHotPostLikeNum);
        mTextView.setText(mData.getLike_num());
        // is_like must parse as an integer: 0 picks login_dz, otherwise login_ldz. Bounds are set
        // because setCompoundDrawables uses the drawable's own bounds, empty on a fresh drawable.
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

        // position1 is the tapped photo's index, distinct from the row position; URLs are gathered
        // in photo order so it points at the same image, e.g. tapping the first cell passes all
        // URLs and 0.
        recommendedPostHotGridView.setOnItemClickListener((parent, view, position1, id) -> {
            if (otherCommunityHomePageClick!=null){
                List<String>list=new ArrayList<>();
                for (int i = 0; i <mData.getPhoto().size() ; i++) {
                    list.add(mData.getPhoto().get(i).getUrl());
                }
                otherCommunityHomePageClick.otherCommunityHomePageSeeBigImage(list,position1);
            }
        });

        // Like and comment taps forward the bean with the row position captured at bind time.
        holder.getView(R.id.linearLayout_recommendedCommentGiveLike).setOnClickListener(view -> {
            if (otherCommunityHomePageClick!=null){
                otherCommunityHomePageClick.recommendedCommentGiveLike(mData, position);
            }
        });

        holder.getView(R.id.linearLayout_recommendedToComment).setOnClickListener(view -> {
            if (otherCommunityHomePageClick!=null){
                otherCommunityHomePageClick.otherHomePageToComment(mData, position);
            }
        });

        recommendedLatestHotPostSubTitle.setTextViewOnClick(new SpannableTextView.TextViewOnClick() {
            @Override
            public void clickTopic() {
                Intent intent=new Intent(mContext,TopicHomePageActivity.class);
                intent.putExtra("topic_id",mData.getTopic_id());
                mContext.startActivity(intent);
            }

            @Override
            public void clickSeeAllContent() {
                // Here and in the subtitle tap, initData runs before startActivity; the row-body
                // tap below calls it after.
                Intent intent=new Intent(mContext,RecommendedDetailActivity.class);
                intent.putExtra("community_id",mData.getId());
                initData();
                mContext.startActivity(intent);

            }
        });

        recommendedLatestHotPostSubTitle.setOnClickListener(view -> {
            Intent intent=new Intent(mContext,RecommendedDetailActivity.class);
            intent.putExtra("community_id",mData.getId());
            initData();
            mContext.startActivity(intent);
        });

        holder.getView(R.id.linearLayout_item).setOnClickListener(view -> {
            Intent intent=new Intent(mContext,RecommendedDetailActivity.class);
            intent.putExtra("community_id",mData.getId());
            mContext.startActivity(intent);
            initData();
        });
    }

    /**
     * Host callbacks, each given either the bean or the photo URL list, plus a row position or
     * photo index.
     */
    public interface OtherCommunityHomePageClick {
        void recommendedCommentGiveLike(OtherCommunityHomePageBean.EntityBean.ListBean mData, int position);
        void otherHomePageToComment(OtherCommunityHomePageBean.EntityBean.ListBean mData, int position);
        void otherCommunityHomePageSeeBigImage(List<String> mList,int position);
        void seeAllConetent(OtherCommunityHomePageBean.EntityBean.ListBean mData, int position);
    }

    /**
     * Same request as the hot-topic adapter's: posts the stored user id to TASKEXEC with
     * "&task_id=12" appended and parses the reply into a TaskExecBean.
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
     * Asks for the row at position to be refreshed with the bean as payload, so a changed like
     * state can show.
     */
    public void otherCommunityHomePageGiveLike(OtherCommunityHomePageBean.EntityBean.ListBean mData, int position){
        notifyItemChanged(position,mData);
    }
}
