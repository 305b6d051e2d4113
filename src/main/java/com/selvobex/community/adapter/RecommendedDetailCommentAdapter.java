/*
 * Binds each comment row: a round avatar, nickname, role badge, time, like count with a liked or
 * unliked icon, the text, and a nested list of up to three replies with a "see all" link. Taps on
 * the like area, the text, the link and the reply list go to one listener, set through the setter.
 * The listener lives in a field shared by all rows, so it can be set after the adapter is built.
 * refreshReplyCommentContent edits mDatas directly and then rebinds just that row.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseAdapter;
import com.selvobex.entity.CommendListBean;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendedDetailCommentAdapter extends BaseAdapter<CommendListBean> {
    /**
     * Built once and shared by every row: avatars are cropped to a circle, and the head drawable
     * is shown when loading fails.
     */
    private RequestOptions options = new RequestOptions()
            .transform(new CircleCrop())
            .error(R.drawable.head);
    private SeeAllReplyCommentClick seeAllReplyCommentClick;
    /**
     * Replaced with a new adapter on each bind that has replies, so it only ever holds the adapter
     * of the row bound last.
     */
    private ReplyCommentAdapter replyCommentAdapter;

    /**
     * May stay null. Every click handler checks for null first, so taps before this is set do
     * nothing.
     */
    public void setSeeAllReplyCommentClick(SeeAllReplyCommentClick seeAllReplyCommentClick) {
        this.seeAllReplyCommentClick = seeAllReplyCommentClick;
    }

    public RecommendedDetailCommentAdapter(Context context, int layoutId, List<CommendListBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void bindData(com.selvobex.application.ViewHolder holder, CommendListBean dataBean, int position) {
        //头像
        ImageView imageViewHeadImage = (ImageView) holder.getView(R.id.imageView_commentHeadImage);
        Glide.with(mContext)
                .load(dataBean.getUser_image())
                .apply(options)
                .into(imageViewHeadImage);
        //昵称
        holder.setText(R.id.textView_commentNickName, dataBean.getUser_name());
        //昵称
        holder.setText(R.id.textView_commentNickName, dataBean.getUser_name());
        //官方账号
        ImageView imageViewAccount = (ImageView) holder.getView(R.id.imageView_commentAccount);
        // Role 1 or 2 hides the badge, 3 shows the office badge and 4 the teacher badge. Any other
        // role leaves the visibility and image as the recycled view last had them.
        if (dataBean.getRole() == 1 || dataBean.getRole() == 2) {
            imageViewAccount.setVisibility(View.GONE);
        } else if (dataBean.getRole() == 3) {
            imageViewAccount.setVisibility(View.VISIBLE);
            imageViewAccount.setImageResource(R.drawable.community_office_account);
        } else if (dataBean.getRole() == 4) {
            imageViewAccount.setVisibility(View.VISIBLE);
            imageViewAccount.setImageResource(R.drawable.community_teacher_account);
        }
        //发布时间
        holder.setText(R.id.textView_commentCreateTime, dataBean.getCtime());
        //点赞数量
        TextView textViewGiveLikeNum = (TextView) holder.getView(R.id.textView_commentGiveLikeNum);
        textViewGiveLikeNum.setText(dataBean.getLike_num());
        //点赞状态
        if (Integer.parseInt(dataBean.getIs_like()) == 0) {
            // Reached when is_like parses to 0, giving the unliked icon. Any other number gives
            // the liked icon, and a non-numeric value makes parseInt throw.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_dz);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewGiveLikeNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_ldz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewGiveLikeNum.setCompoundDrawables(drawable, null, null, null);
        }
        //评论内容
        TextView textViewCommentContent = (TextView) holder.getView(R.id.textView_commentContent);
        textViewCommentContent.setText(dataBean.getContent());
        //查看所有回复评论
        TextView textView_seeAllReplyComment = (TextView) holder.getView(R.id.textView_seeAllReplyComment);
        //评论列表
        RecyclerView reply_list = (RecyclerView) holder.getView(R.id.recyclerView_commentOther);
        // A null reply list and an empty one are treated alike: both hide the nested list and the
        // "see all" link.
        if (dataBean.getReply_list() != null) {
            if (dataBean.getReply_list().size() != 0) {
                reply_list.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                reply_list.setLayoutManager(linearLayoutManager);
                // Turned off so the inner list does not scroll on its own inside the outer one.
                reply_list.setNestedScrollingEnabled(false);

                List<CommendListBean.ReplyListBean> replyList = new ArrayList<>();
                // Copies at most the first three replies. For example, with 5 replies only indices
                // 0, 1 and 2 are shown.
                for (int i = 0; i < dataBean.getReply_list().size() && i < 3; i++) {
                    replyList.add(dataBean.getReply_list().get(i));
                }

                replyCommentAdapter = new ReplyCommentAdapter(mContext, R.layout.item_reply_comment, replyList);
                reply_list.setAdapter(replyCommentAdapter);
                // Whether the link shows depends on comment_num, not on the size of the reply
                // list. For example, "7" shows the link with 7 in its text, while "3" hides it.
                // This is only checked when the reply list is non-empty.
                if (Integer.parseInt(dataBean.getComment_num()) > 3) {
                    textView_seeAllReplyComment.setVisibility(View.VISIBLE);
                    textView_seeAllReplyComment.setText("查看全部共" + dataBean.getComment_num() + "条回复>>>");
                } else {
                    textView_seeAllReplyComment.setVisibility(View.GONE);
                }
            } else {
                reply_list.setVisibility(View.GONE);
                textView_seeAllReplyComment.setVisibility(View.GONE);
            }
        } else {
            reply_list.setVisibility(View.GONE);
            textView_seeAllReplyComment.setVisibility(View.GONE);
        }

        View linearLayout_commentGiveLike = holder.getView(R.id.linearLayout_commentGiveLike);
        // These lambdas capture dataBean and position as they were at this bind. They stay in
        // place until the row is bound again.
        linearLayout_commentGiveLike.setOnClickListener(view -> {
            if (seeAllReplyCommentClick != null) {
                seeAllReplyCommentClick.commentGiveLike(dataBean, position);
            }
        });

        textViewCommentContent.setOnClickListener(view -> {
            if (seeAllReplyCommentClick != null) {
                seeAllReplyCommentClick.clickCommentContent(dataBean, position);
            }
        });

        textView_seeAllReplyComment.setOnClickListener(view -> {
            if (seeAllReplyCommentClick != null) {
                seeAllReplyCommentClick.textViewSeeAllReplyCommentClick(dataBean);
            }
        });

        reply_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP fires the callback, so a drag that ends on the list counts too.
                // Returning false lets the RecyclerView still handle the event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (seeAllReplyCommentClick != null) {
                        seeAllReplyCommentClick.recyclerViewSeeAllReplyCommentClick(dataBean);
                    }
                }
                return false;
            }
        });
    }

    //定义点击事件回调接口
    public interface SeeAllReplyCommentClick {
        /**
         * The like-area tap, which passes the item and its bound position. The two "see all"
         * callbacks get only the item.
         */
        void commentGiveLike(CommendListBean dataBean, int position);

        void clickCommentContent(CommendListBean commendListBean, int position);

        void textViewSeeAllReplyCommentClick(CommendListBean commendListBean);

        void recyclerViewSeeAllReplyCommentClick(CommendListBean commendListBean);
    }

    /**
     * Creates the reply list if it is null, then inserts at index 0 so the new reply is among the
     * three shown. position must be a valid index into mDatas. comment_num is not changed, so the
     * count in the link stays the same.
     */
    public void refreshReplyCommentContent(CommendListBean.ReplyListBean replyListBean, int position) {
        if (mDatas.get(position).getReply_list() == null) {
            mDatas.get(position).setReply_list(new ArrayList<>());
        }
        mDatas.get(position).getReply_list().add(0,replyListBean);
        // Rebinds only this row, which rebuilds its nested reply adapter from the updated list.
        notifyItemChanged(position);
    }
}
