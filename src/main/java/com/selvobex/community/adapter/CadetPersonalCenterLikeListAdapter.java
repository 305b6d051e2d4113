/*
 * Binds each row of the personal-center list of likes the user received, choosing the label and
 * content by like_type. Both the row and its see-details text forward clicks, with the item and
 * position, to the inherited imgOrBtnOnClickListener, but only when it is non-null.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selvobex.application.BaseAdapter;
import com.selvobex.entity.CadetPersonalCenterLikeListBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * @Package com.selvobex.community.adapter
 */

public class CadetPersonalCenterLikeListAdapter extends BaseAdapter<CadetPersonalCenterLikeListBean.EntityBean.ListBean> {

    public CadetPersonalCenterLikeListAdapter(Context context, int layoutId, List<CadetPersonalCenterLikeListBean.EntityBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void bindData(com.selvobex.application.ViewHolder viewHolder, CadetPersonalCenterLikeListBean.EntityBean.ListBean itemData, int position) {
        viewHolder.setText(R.id.textView_giveLikeListGiveLikeName, itemData.getUser_name());
        // Holds this row's like-type label; the variable name matches the comment adapter's, but
        // the id is the like row's.
        TextView textView_commentListCommentType = (TextView) viewHolder.getView(R.id.textView_giveLikeListGiveLikeType);
        // like_type is parsed in each branch. 6 is a like on a post and shows main_content. 7 and
        // 8 both show the comment label but read comment_content and reply_content respectively.
        // Any other value leaves the label and content untouched.
        if(Integer.parseInt(itemData.getLike_type())==6){
            textView_commentListCommentType.setText("赞了我的帖子");
            viewHolder.setText(R.id.textView_giveLikeListGiveLikeContent,"原文<<"+itemData.getMain_content()+">>");
        } else if(Integer.parseInt(itemData.getLike_type())==7){
            textView_commentListCommentType.setText("赞了我的评论");
            viewHolder.setText(R.id.textView_giveLikeListGiveLikeContent,"我的评论: "+itemData.getComment_content());
        } else if(Integer.parseInt(itemData.getLike_type())==8){
            textView_commentListCommentType.setText("赞了我的评论");
            viewHolder.setText(R.id.textView_giveLikeListGiveLikeContent,"我的评论: "+itemData.getReply_content());
        }
        viewHolder.setText(R.id.textView_giveLikeListGiveLikeTime,itemData.getCtime());
        // A row click goes to itemOnClickListener and a see-details click to btnOnClickListener,
        // so the caller can tell the two apart.
        viewHolder.getView(R.id.linearLayout_giveLike).setOnClickListener(view -> {
            if(imgOrBtnOnClickListener!=null){
                imgOrBtnOnClickListener.itemOnClickListener(itemData,position);
            }
        });
        viewHolder.getView(R.id.textView_seeDetails).setOnClickListener(view -> {
            if(imgOrBtnOnClickListener!=null){
                imgOrBtnOnClickListener.btnOnClickListener(itemData,position);
            }
        });
    }
}
