/*
 * Binds each reply to a comment as one HTML-styled line. The author's name comes first in green,
 * followed either by the content or by a reply marker and the replied-to name.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.selvobex.application.BaseAdapter;
import com.selvobex.entity.CommendListBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/*
* 回复列表的Adapter
* */
public class ReplyCommentAdapter extends BaseAdapter<CommendListBean.ReplyListBean> {

    public ReplyCommentAdapter(Context mContext, int layoutId, List<CommendListBean.ReplyListBean> mDatas) {
        super(mContext, layoutId, mDatas);
    }

    @Override
    protected void bindData(com.selvobex.application.ViewHolder holder, CommendListBean.ReplyListBean bean, int position) {
        String stringText = "";
        // A reply_major of 0 gives "name:   content"; any other number adds "回复" and the second
        // name.
        if (Integer.parseInt(bean.getReply_major()) == 0) {
            stringText = "<font color='#00AF6B'>" + htmlText(bean.getUid_name()) + "</font>:   " + htmlText(bean.getContent());
        } else {
            stringText = "<font color='#00AF6B'>" + htmlText(bean.getUid_name()) + "</font>  回复" + "  <font color='#00AF6B'>" + htmlText(bean.getRuid_name()) + "</font>:" + htmlText(bean.getContent());
        }
        ((TextView)holder.getView(R.id.textView_repalyCommentContent)).setText(Html.fromHtml(stringText));
    }

    /**
     * HTML-escapes a value so that < or & in names or content show as text. A null value becomes
     * "null".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Inserts the new reply at the top and redraws the whole list.
     */
    public void refreshReplyCommentContent(CommendListBean.ReplyListBean bean){
        mDatas.add(0,bean);
        notifyDataSetChanged();
    }
}
