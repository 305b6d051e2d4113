/*
 * Binds each reply in the question detail screen as one HTML-styled line in grey tones, and shows
 * a link for viewing its picture when it has one. Taps on that link go to the
 * QuestionParticularsListener set through the setter, along with the row position and the photo
 * string.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvobex.application.BaseAdapter;
import com.selvobex.entity.QuestionParticularsBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/*
 * 回复列表的Adapter
 * */
public class ReplyCommentAdapters extends BaseAdapter<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> {

    public ReplyCommentAdapters(Context mContext, int layoutId, List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> mDatas) {
        super(mContext, layoutId, mDatas);
    }

    @Override
    protected void bindData(com.selvobex.application.ViewHolder holder, QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean replyListBean, int position) {
        String stringText = "";
        // A reply_major of 0 gives name, colon, then content. Any other number puts "回复" and the
        // replied-to name between the name and the colon. Each part is separated by literal runs
        // of three spaces.
        if (Integer.parseInt(replyListBean.getReply_major()) == 0) {
            stringText = "<font color='#666666'>" + htmlText(replyListBean.getUid_name()) + "</font>" + "   " + ":" + "   " + "<font color='#333333'>" + htmlText(replyListBean.getContent()) + "</font>";
        } else {
            stringText = "<font color='#666666'>" + htmlText(replyListBean.getUid_name()) + "</font>" + "<font color='#333333'>" + "   " + "回复" + "   " + "</font>" + "<font color='#666666'>" + htmlText(replyListBean.getRuid_name()) + "</font>" + "   "+ ":" + "   " + "<font color='#333333'>" + htmlText(replyListBean.getContent()) + "</font>";
        }
        ((TextView) holder.getView(R.id.textView_repalyCommentContent)).setText(Html.fromHtml(stringText));

        TextView tv_lookPicture = (TextView) holder.getView(R.id.tv_lookPicture);
        // Only an empty photo string hides the link. Visibility is set again on every bind, so a
        // recycled row never keeps the previous state.
        if (replyListBean.getPhoto().equals("")) {
            tv_lookPicture.setVisibility(View.GONE);
        } else {
            tv_lookPicture.setVisibility(View.VISIBLE);
        }
        tv_lookPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the tap does nothing.
                if (questionParticularsListener != null) {
                    questionParticularsListener.LookClick(position, replyListBean.getPhoto());
                }
            }
        });
    }

    /**
     * Escapes text before it goes inside the HTML, so Html.fromHtml shows it literally. A null
     * value becomes "null".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Adds the new reply as the first row and redraws everything.
     */
    public void refreshReplyCommentContent(QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean bean) {
        mDatas.add(0, bean);
        notifyDataSetChanged();
    }

    public interface QuestionParticularsListener {
        void LookClick(int position, String photo);

    }

    public void setQuestionParticularsListener(QuestionParticularsListener questionParticularsListener) {
        this.questionParticularsListener = questionParticularsListener;
    }

    /**
     * Null until setQuestionParticularsListener is called.
     */
    private QuestionParticularsListener questionParticularsListener;
}
