/*
 * Shows one comment from the personal center as a two-row list: row 0 holds the main comment and
 * row 1 holds a nested list of its replies. The adapter keeps the comment bean and an accumulated
 * reply list as state. refreshCommentList replaces the replies and loadMore appends a page, and
 * both redraw through notifyDataSetChanged. View types come only from the row position, and
 * onCreateViewHolder inflates one layout and one holder per type.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.CadetCommendListBean;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心评论详情Adapter
 */
public class RecommentDetailFromPersonalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The latest comment bean, replaced by each refresh or load-more call.
     */
    private CadetCommendListBean.EntityBean.DataBean mDataBean;
    private Context mContext;
    /**
     * Replies collected across pages; only refreshCommentList clears them.
     */
    private List<CadetCommendListBean.EntityBean.DataBean.ReplyListBean> replyListBeans = new ArrayList<>();
    //回复列表
    private final int REOLY_COMMENT_LIST = 2;
    //评论主要内容
    private final int MAIN_COMMENT_CONTENT = 1;
    private com.baijiayun.glide.request.RequestOptions options;
    private CommentDetailReplyListAdapter commentDetailReplyListAdapter;
    public RecommentDetailFromPersonalAdapter(Context mContext, CadetCommendListBean.EntityBean.DataBean bean) {
        this.mContext = mContext;
        this.mDataBean = bean;
        // Avatar options, built once for this adapter: circle crop, with the default head image on
        // error.
        options = new com.baijiayun.glide.request.RequestOptions().transform(new CircleCrop())
                .error(R.drawable.defualthead);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 maps to the main-comment type and row 1 to the reply-list type. Because the count
        // is fixed at two, the super fallback is never reached.
        if (position == 0) {
            return MAIN_COMMENT_CONTENT;
        }else if (position == 1){
            return REOLY_COMMENT_LIST;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating against parent with attachToRoot set to false keeps the root's layout params
        // and leaves attaching the view to RecyclerView.
        if (MAIN_COMMENT_CONTENT == viewType) {
            View inflate = layoutInflater.inflate(R.layout.item_comment_content_from_personal, parent, false);
            viewHolder = new CommentContentFromPersonalViewHolder(inflate);
        } else if (REOLY_COMMENT_LIST == viewType) {
            View inflate = layoutInflater.inflate(R.layout.item_reply_comment_list, parent, false);
            viewHolder = new ReplyCommentListFromPersonalViewHolder(inflate);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentContentFromPersonalViewHolder) {

        }else if (holder instanceof ReplyCommentListFromPersonalViewHolder){

        }
    }

    /**
     * Resets the reply list to the given page. A list of 10 replies refreshed with a page of 3
     * ends up holding those 3.
     */
    public void refreshCommentList(CadetCommendListBean.EntityBean.DataBean bean){
        this.mDataBean = bean;
        if (replyListBeans.size() !=0){
            replyListBeans.clear();
        }
        // getReply_list must not return null here, because addAll throws NullPointerException on a
        // null collection.
        replyListBeans.addAll(bean.getReply_list());
        notifyDataSetChanged();
    }
    /**
     * Appends to the accumulated list and hands the whole list on. commentDetailReplyListAdapter
     * is never assigned here, so while it is null both rows are redrawn instead.
     */
    public void loadMore(CadetCommendListBean.EntityBean.DataBean bean){
        this.mDataBean = bean;
        // Appending keeps earlier pages, so 10 replies plus a page of 5 give 15.
        replyListBeans.addAll(bean.getReply_list());
        if (commentDetailReplyListAdapter != null) {
            commentDetailReplyListAdapter.loadMore(replyListBeans);
        } else {
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        // The row count stays at two whatever the number of replies, because the replies live
        // inside the nested list of row 1.
        return 2;
    }
    /**
     * Holds the views of the main comment row, each looked up once by id when the holder is
     * created.
     */
    public class CommentContentFromPersonalViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView_commentFromPersonalHeadImage;
        private TextView textView_commentFromPersonalNickName;
        private TextView textView_commentFromPersonalCreateTime;
        private LinearLayout linearLayput_commentFromPersonalGiveLike;
        private TextView textView_commentFromPersonalGiveLikeNum;
        private TextView textView_commentFromPersonalCommentContent;
        private TextView textView_commentFromPersonalContent;
        private TextView textView_commentFromPersonalReplyNum;
        public CommentContentFromPersonalViewHolder(View itemView) {
            super(itemView);
            imageView_commentFromPersonalHeadImage = itemView.findViewById(R.id.imageView_commentFromPersonalHeadImage);
            textView_commentFromPersonalNickName = itemView.findViewById(R.id.textView_commentFromPersonalNickName);
            textView_commentFromPersonalCreateTime = itemView.findViewById(R.id.textView_commentFromPersonalCreateTime);
            linearLayput_commentFromPersonalGiveLike = itemView.findViewById(R.id.linearLayput_commentFromPersonalGiveLike);
            textView_commentFromPersonalGiveLikeNum = itemView.findViewById(R.id.textView_commentFromPersonalGiveLikeNum);
            textView_commentFromPersonalCommentContent = itemView.findViewById(R.id.textView_commentFromPersonalCommentContent);
            textView_commentFromPersonalContent = itemView.findViewById(R.id.textView_commentFromPersonalContent);
            textView_commentFromPersonalReplyNum = itemView.findViewById(R.id.textView_commentFromPersonalReplyNum);
        }
    }


    /**
     * Holds the nested RecyclerView that lists the replies in row 1.
     */
    public class ReplyCommentListFromPersonalViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView recyclerView_replyCommentList;

        public ReplyCommentListFromPersonalViewHolder(View itemView) {
            super(itemView);
            recyclerView_replyCommentList = itemView.findViewById(R.id.recyclerView_replyCommentList);
        }
    }
}
