/*
 * Binds each reply of a comment into a row built by BaseAdapter from the given layout. It loads a
 * circular avatar, shows a role badge, picks the like icon, and formats the reply text as HTML
 * with the target user's name. The like area and the content text pass the reply (and its row
 * position) to a ReplyCommentGiveLikeClick listener set by CommentDetailAdapter. The host uses
 * that position later to update the same row. setReplyCommentSuccess puts a newly posted reply at
 * the top of the list.
 */
package com.selvobex.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseAdapter;
import com.selvobex.entity.CadetCommendListBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class CommentDetailReplyListAdapter extends BaseAdapter<CadetCommendListBean.EntityBean.DataBean.ReplyListBean> {
    /**
     * Circular crop, with the default head drawable shown when the avatar fails to load.
     */
    private RequestOptions options;

    public void setReplyCommentGiveLike(ReplyCommentGiveLikeClick replyCommentGiveLikeClick) {
        this.replyCommentGiveLikeClick = replyCommentGiveLikeClick;
    }

    private ReplyCommentGiveLikeClick replyCommentGiveLikeClick;

    public CommentDetailReplyListAdapter(Context context, int layoutId, List<CadetCommendListBean.EntityBean.DataBean.ReplyListBean> mBeans) {
        super(context, layoutId, mBeans);
        options = new RequestOptions().transform(new CircleCrop()).error(R.drawable.defualthead);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindData(com.selvobex.application.ViewHolder viewHolder, CadetCommendListBean.EntityBean.DataBean.ReplyListBean replyListBean, int position) {
        ImageView imageView_commentDetailReplyHeadImage = (ImageView) viewHolder.getView(R.id.imageView_commentDetailReplyHeadImage);
        Glide.with(mContext).load(replyListBean.getUid_image()).apply(options).into(imageView_commentDetailReplyHeadImage);
        viewHolder.setText(R.id.textView_commentDetailReplyNickName, replyListBean.getUid_name());
        //用户类型 1、2 不显示标识，3、4 显示对应账号标识
        ImageView imageView_commentDetailReplyAccount = (ImageView) viewHolder.getView(R.id.imageView_commentDetailReplyAccount);
        // Roles 1 and 2 hide the badge, and 3 and 4 each show their own badge drawable. Any other
        // value leaves the badge's visibility and image unchanged. A non-numeric role makes
        // parseInt throw.
        if (Integer.parseInt(replyListBean.getUid_role()) == 1 || Integer.parseInt(replyListBean.getUid_role()) == 2) {
            imageView_commentDetailReplyAccount.setVisibility(View.GONE);
        } else if (Integer.parseInt(replyListBean.getUid_role()) == 3) {
            imageView_commentDetailReplyAccount.setVisibility(View.VISIBLE);
            imageView_commentDetailReplyAccount.setImageResource(R.drawable.community_office_account);
        } else if (Integer.parseInt(replyListBean.getUid_role()) == 4) {
            imageView_commentDetailReplyAccount.setVisibility(View.VISIBLE);
            imageView_commentDetailReplyAccount.setImageResource(R.drawable.community_teacher_account);
        }
        viewHolder.setText(R.id.textView_commentDetailReplyCreateTime, replyListBean.getCtime());
        TextView textView_commentDetailReplyGiveLikeNum = (TextView) viewHolder.getView(R.id.textView_commentDetailReplyGiveLikeNum);
        textView_commentDetailReplyGiveLikeNum.setText(replyListBean.getLike_num());
        // setCompoundDrawables needs explicit bounds, so each like icon is sized to its minimum
        // dimensions before it is attached.
        if (Integer.parseInt(replyListBean.getIs_like()) == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_dz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_commentDetailReplyGiveLikeNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_ldz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView_commentDetailReplyGiveLikeNum.setCompoundDrawables(drawable, null, null, null);
        }
        TextView textView_commentDetailReplyContent = (TextView) viewHolder.getView(R.id.textView_commentDetailReplyContent);
        // Direct replies (reply_major 1) show only their content. Otherwise the target user's name
        // is placed before it in green. For example, ruid_name "name" and content "ok" become
        // "回复<font color='#00AF6B'>name</font>ok", which Html.fromHtml turns into styled text.
        textView_commentDetailReplyContent.setText(Html.fromHtml(Integer.parseInt(replyListBean.getReply_major()) == 1 ? replyListBean.getContent() : "回复<font color='#00AF6B'>" + replyListBean.getRuid_name() + "</font>" + replyListBean.getContent()));
        // The captured position is the row index at bind time.
        // CommentDetailAdapter.replyCommentGiveLike later uses it as an index into its reply list.
        viewHolder.getView(R.id.linearLayput_commentDetailReplyGiveLike).setOnClickListener(v -> {
            if (replyCommentGiveLikeClick != null) {
                //0：未点赞 1：已点赞
                replyCommentGiveLikeClick.replyCommentGiveLike(replyListBean.getId(), replyListBean.getIs_like(), position);
            }
        });

        // Tapping the reply text starts a reply to that reply rather than to the main comment.
        textView_commentDetailReplyContent.setOnClickListener(v -> {
            if (replyCommentGiveLikeClick != null) {
                replyCommentGiveLikeClick.replyReplyComment(replyListBean);
            }
        });
    }

    public void setReplyCommentSuccess(CadetCommendListBean.EntityBean.DataBean.ReplyListBean replyListBean) {
        // Inserting at index 0 moves every row down by one. A full refresh rebinds all rows so the
        // positions captured in the click handlers match their rows again.
        mDatas.add(0, replyListBean);
        //全局刷新
        notifyDataSetChanged();
    }

    public interface ReplyCommentGiveLikeClick {
        //回复other人回复主评论的评论的点赞
        void replyCommentGiveLike(String id, String isLike, int position_comment);

        //回复other人回复主评论的评论的回复
        void replyReplyComment(CadetCommendListBean.EntityBean.DataBean.ReplyListBean replyListBean);
    }
}
