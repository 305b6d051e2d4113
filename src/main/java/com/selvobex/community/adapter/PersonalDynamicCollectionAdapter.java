/*
 * Fills a recycled row from one post bean: avatar, role badge, time, title and body text, a photo
 * grid, and read, like and comment counts. Every listener is attached again on each bind so it
 * captures the current bean and position. Taps on the like and comment counts are forwarded to a
 * PersonalDynamicCollectionClick registered through the setter. Photo, topic and body taps start
 * activities from mContext directly. Tapping the see-all link also posts a task-execution request
 * for the logged-in user, and giveLikeSuccess lets the host redraw one row.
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
import com.selvobex.entity.PersonalDynamicCollectionBean;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.SpannableTextView;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicCollectionAdapter extends BaseAdapter<PersonalDynamicCollectionBean.EntityBean.ListBean> {

    private RequestOptions options;
    /**
     * Host callback for like and comment taps; until setPersonalDynamicCollectionClick is called
     * it is null, and those taps do nothing.
     */
    private PersonalDynamicCollectionClick personalDynamicCollectionClick;

    public void setPersonalDynamicCollectionClick(PersonalDynamicCollectionClick personalDynamicCollectionClick) {
        this.personalDynamicCollectionClick = personalDynamicCollectionClick;
    }


    /**
     * Recyclerview中的item点击的方法抽象
     */
    public interface PersonalDynamicCollectionClick {
        //给赞
        void giveLike(PersonalDynamicCollectionBean.EntityBean.ListBean listBean, int position);

        //去评论
        void toComment(PersonalDynamicCollectionBean.EntityBean.ListBean listBean, int position);
    }

    public PersonalDynamicCollectionAdapter(Context context, int layoutId, List<PersonalDynamicCollectionBean.EntityBean.ListBean> list) {
        super(context, layoutId, list);
        // A single options instance serves every row: avatars are circle-cropped and fall back to
        // the default head image on error.
        options = new RequestOptions()
                .transform(new CircleCrop())
                .error(R.drawable.defualthead);
    }


    @Override
    protected void bindData(com.selvobex.application.ViewHolder viewHolder, final PersonalDynamicCollectionBean.EntityBean.ListBean dataBean, final int position) {
        //用户头像+用户昵称+发帖时间+角色
        RoundedImageView imageView_hotPostHeadImage = (RoundedImageView) viewHolder.getView(R.id.imageView_hotPostHeadImage);
        Glide.with(mContext).load(dataBean.getUser_image()).apply(options).into(imageView_hotPostHeadImage);
        viewHolder.setText(R.id.textView_hotPostNickName, dataBean.getUser_name());
        ImageView imageView_postAccount = (ImageView) viewHolder.getView(R.id.imageView_postAccount);
        //根据角色显示标识：3官方账号，4讲师
        if (dataBean.getRole() == 1) {
            // Roles 1 and 2 hide the badge, and only roles 3 and 4 show one; visibility is set in
            // each handled case because a recycled row may still show the previous post's badge.
            imageView_postAccount.setVisibility(View.GONE);
        } else if (dataBean.getRole() == 2) {
            imageView_postAccount.setVisibility(View.GONE);
        } else if (dataBean.getRole() == 3) {
            imageView_postAccount.setVisibility(View.VISIBLE);
            imageView_postAccount.setImageResource(R.drawable.community_office_account);
        } else if (dataBean.getRole() == 4) {
            imageView_postAccount.setVisibility(View.VISIBLE);
            imageView_postAccount.setImageResource(R.drawable.community_teacher_account);
        }
        viewHolder.setText(R.id.textView_recommendedPostingTime, dataBean.getCtime());
        //话题标题+话题二级标题
        TextView textView_recommendedHotPostTitle = (TextView) viewHolder.getView(R.id.textView_recommendedHotPostTitle);
        SpannableTextView textView_recommendedHotPostSubTitle = (SpannableTextView) viewHolder.getView(R.id.textView_recommendedHotPostSubTitle);
        // community_type and is_like are numeric strings parsed with Integer.parseInt, which
        // throws NumberFormatException on null or non-numeric text; a type other than 1 or 2
        // updates neither text view.
        if (Integer.parseInt(dataBean.getCommunity_type()) == 1) {
            // For type 1, roles 1 and 2 have no title, so their content fills the subtitle view;
            // other roles show title and subtitle. The prefix length is 0 because nothing is
            // prepended.
            if (dataBean.getRole() == 1 || dataBean.getRole() == 2) {
                textView_recommendedHotPostTitle.setVisibility(View.GONE);
                textView_recommendedHotPostSubTitle.setText(dataBean.getContent(), 0);
            } else {
                textView_recommendedHotPostTitle.setVisibility(View.VISIBLE);
                textView_recommendedHotPostTitle.setText(dataBean.getTitle());
                textView_recommendedHotPostSubTitle.setText(dataBean.getSubtitle(), 0);
            }
        } else if (Integer.parseInt(dataBean.getCommunity_type()) == 2) {
            // Type 2 always hides the title and prepends the topic name, passing its length; for
            // example, topic "AI" with subtitle "news" gives "AInews" and 2.
            textView_recommendedHotPostTitle.setVisibility(View.GONE);
            if (dataBean.getRole() == 1 || dataBean.getRole() == 2) {
                textView_recommendedHotPostSubTitle.setText(dataBean.getTopic_name() + dataBean.getContent(), dataBean.getTopic_name().length());
            } else {
                textView_recommendedHotPostTitle.setText(dataBean.getTitle());
                textView_recommendedHotPostSubTitle.setText(dataBean.getTopic_name() + dataBean.getSubtitle(), dataBean.getTopic_name().length());
            }
        }
        //多图集
        NoScrollGridView noScrollGridView_recommendedHotPost = (NoScrollGridView) viewHolder.getView(R.id.noScrollGridView_recommendedHotPost);
        // getPhoto() must not be null; an empty list hides the grid, otherwise a new image adapter
        // is attached for this post's photos.
        if (dataBean.getPhoto().size() != 0) {
            noScrollGridView_recommendedHotPost.setVisibility(View.VISIBLE);
            List<PersonalDynamicCollectionBean.EntityBean.ListBean.PhotoBean> photo = dataBean.getPhoto();
            PersonalDynamicCollectionImageAdapter personalDynamicCollectionImageAdapter = new PersonalDynamicCollectionImageAdapter(photo, mContext);
            noScrollGridView_recommendedHotPost.setAdapter(personalDynamicCollectionImageAdapter);
            //单张图片一列显示，多张三列显示
            if(dataBean.getPhoto().size()==1){
                noScrollGridView_recommendedHotPost.setNumColumns(1);
            }else {
                noScrollGridView_recommendedHotPost.setNumColumns(3);
            }
        } else {
            noScrollGridView_recommendedHotPost.setVisibility(View.GONE);
        }
        //阅读量
        viewHolder.setText(R.id.textView_recommendedHotPostReadNum, "阅读  " + dataBean.getRead_num());
        //给的赞
        TextView textView_recommendedHotPostLikeNum = (TextView) viewHolder.getView(R.id.textView_recommendedHotPostLikeNum);
        textView_recommendedHotPostLikeNum.setText(dataBean.getLike_num());
        // 0 picks the unliked icon, and any other value picks the liked one.
        if (Integer.parseInt(dataBean.getIs_like()) == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_dz);
            // setCompoundDrawables uses the drawable's current bounds, so without setBounds the
            // icon would draw at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_recommendedHotPostLikeNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_ldz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_recommendedHotPostLikeNum.setCompoundDrawables(drawable, null, null, null);
        }
        //写的评论
        viewHolder.setText(R.id.textView_recommendedHotPostCommentNum, dataBean.getComment_num());
        //gridView的条目点击事件
        noScrollGridView_recommendedHotPost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the tapped photo's index and shadows the row's; every URL of
                // the post goes with it, so tapping the first of two photos sends two URLs and 0.
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < dataBean.getPhoto().size(); i++) {
                    strings.add(dataBean.getPhoto().get(i).getUrl());
                }
                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", strings);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        // The like and comment count TextViews are themselves the tap targets, and each forwards
        // this row's bean and position to the host callback.
        textView_recommendedHotPostLikeNum.setOnClickListener(v -> {
            if (personalDynamicCollectionClick != null) {
                personalDynamicCollectionClick.giveLike(dataBean, position);
            }
        });
        viewHolder.getView(R.id.textView_recommendedHotPostCommentNum).setOnClickListener(v -> {
            if (personalDynamicCollectionClick != null) {
                personalDynamicCollectionClick.toComment(dataBean, position);
            }
        });
        //内容中的话题和全文
        textView_recommendedHotPostSubTitle.setTextViewOnClick(new SpannableTextView.TextViewOnClick() {
            @Override
            public void clickTopic() {
                Intent intent = new Intent(mContext, TopicHomePageActivity.class);
                intent.putExtra("topic_id", dataBean.getTopic_id());
                mContext.startActivity(intent);
            }
            @Override
            public void clickSeeAllContent() {
                Intent intent = new Intent(mContext, RecommendedDetailActivity.class);
                intent.putExtra("community_id", dataBean.getId());
                mContext.startActivity(intent);
                // Only this see-all path posts the task; the body and row taps below open the same
                // page without it. startActivity returns at once, so the request goes out while
                // the detail page is starting.
                initDatas();
            }
        });
        textView_recommendedHotPostSubTitle.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RecommendedDetailActivity.class);
            intent.putExtra("community_id", dataBean.getId());
            mContext.startActivity(intent);
        });
        viewHolder.getView(R.id.linearLayout_item).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RecommendedDetailActivity.class);
            intent.putExtra("community_id", dataBean.getId());
            mContext.startActivity(intent);
        });
    }

    //给赞和取消给赞都可以
    public void giveLikeSuccess(PersonalDynamicCollectionBean.EntityBean.ListBean listBeans, int plusOrReduce) {
        // Redraws only the row at index plusOrReduce with the bean as payload, whether the like
        // was added or removed.
        notifyItemChanged(plusOrReduce, listBeans);
    }

    /**
     * Sends the user id read from SPManager as a form parameter to Address.TASKEXEC, with
     * task_id=12 appended to the URL string.
     */
    private void initDatas() {
        //添加任务
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(mContext));
        // HH.init builds the request, call attaches the response handler and post sends it.
        // callBack gets the response body, which fastjson parses into TaskExecBean, and failures
        // go on to the base handler's onFailure.
        HH.init(Address.TASKEXEC + "&task_id=" + 12, params).call(new EntityHttpResponseHandler(mContext, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean taskExecBean = JSON.parseObject(response, TaskExecBean.class);
                taskExecBean.isSuccess();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

}
