/*
 * Binds each row of the personal-center list of comments aimed at the user: name, time, and a
 * label and content line chosen by the item's type. Type 1 is a comment on the user's post and
 * wraps the content in 原文<<...>>. Type 2 is a reply to the user's comment and prefixes it with
 * 我的评论:. Clicks on the whole row and on the see-details text are forwarded to the inherited
 * imgOrBtnOnClickListener, but only when one is set.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selvobex.application.BaseAdapter;
import com.selvobex.entity.CadetPersonalCenterCommentBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * @Title: 人个中心中_评论列表的适配器
 * @Package com.selvobex.community.adapter
 */
public class CadetPersonalCenterCommentListAdapter extends BaseAdapter<CadetPersonalCenterCommentBean.EntityBean.ListBean> {

    public CadetPersonalCenterCommentListAdapter(Context context, int layoutId, List<CadetPersonalCenterCommentBean.EntityBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void bindData(com.selvobex.application.ViewHolder viewHolder, CadetPersonalCenterCommentBean.EntityBean.ListBean itemData, int position) {
        viewHolder.setText(R.id.textView_commentListCommentName,itemData.getUser_name());
        TextView textView_commentListCommentType = (TextView) viewHolder.getView(R.id.textView_commentListCommentType);
        // The type string is parsed as an integer. Values other than 1 and 2 leave the label and
        // content views as this call finds them.
        if(Integer.parseInt(itemData.getType())==1){
            textView_commentListCommentType.setText("评论了我的帖子");
            viewHolder.setText(R.id.textView_commentListCommentContent,"原文<<"+itemData.getContent()+">>");
        } else if(Integer.parseInt(itemData.getType())==2){
            textView_commentListCommentType.setText("回复了我的评论");
            viewHolder.setText(R.id.textView_commentListCommentContent,"我的评论: "+itemData.getContent());
        }
        viewHolder.setText(R.id.textView_commentListCommentTime,itemData.getCtime());
        // This empty listener is replaced by the one set on the same view below, since a view
        // holds a single click listener.
        viewHolder.getView(R.id.textView_commentListCommentSeeDetails).setOnClickListener(view -> {

        });
        viewHolder.getView(R.id.linearLayout_commentList).setOnClickListener(view -> {
            if(imgOrBtnOnClickListener!=null){
                imgOrBtnOnClickListener.itemOnClickListener(itemData,position);
            }
        });
        viewHolder.getView(R.id.textView_commentListCommentSeeDetails).setOnClickListener(view -> {
            if(imgOrBtnOnClickListener!=null){
                imgOrBtnOnClickListener.btnOnClickListener(itemData,position);
            }
        });
    }
}
