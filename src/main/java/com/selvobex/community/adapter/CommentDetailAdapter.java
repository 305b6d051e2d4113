/*
 * Shows one comment thread as a two-row RecyclerView: row 0 is the main comment taken from
 * mDataBean, and row 1 holds a nested vertical list of its replies from replyListBeans. Binding
 * row 1 creates a new CommentDetailReplyListAdapter each time. Its like and reply clicks are
 * passed up through CommentDetailClick, and the main row's like click goes out the same way. The
 * host then calls refreshCommentList, loadMore, mainCommentGiveLike or replyCommentGiveLike to
 * change the data and redraw only the affected row. The last three use the nested adapter, so they
 * need row 1 to have been bound first.
 */
package com.selvobex.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.CadetCommendListBean;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer list always has exactly two rows, so each view type is tied to a fixed position rather
 * than to the data.
 */
public class CommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Glide options shared by every bind of the avatar: crop the image to a circle, and fall back
     * to the default head drawable when loading fails.
     */
    private RequestOptions options;

    //主评论内容
    private CadetCommendListBean.EntityBean.DataBean mDataBean;
    //用于回复评论嵌套回复评论列表填充
    private CommentDetailReplyListAdapter commentDetailReplyListAdapter;
    /**
     * Replies given to each new nested adapter. This list is only refilled in refreshCommentList,
     * and replyCommentGiveLike reads and changes it by row index.
     */
    private List<CadetCommendListBean.EntityBean.DataBean.ReplyListBean> replyListBeans = new ArrayList<>();

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. They only need
     * to differ from each other.
     */
    private final int MAIN_COMMENT_CONTENT = 1;
    private final int REOLY_COMMENT_LIST = 2;

    /**
     * Optional host callback. Every use checks it for null, so clicks do nothing until it is set.
     */
    private CommentDetailClick commentDetailClick;

    public void setCommentDetailClick(CommentDetailClick commentDetailClick) {
        this.commentDetailClick = commentDetailClick;
    }

    public CommentDetailAdapter(Context context, CadetCommendListBean.EntityBean.DataBean dataBean) {
        mContext = context;
        mDataBean = dataBean;
        options = new RequestOptions().transform(new CircleCrop()).error(R.drawable.defualthead);
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount is fixed at 2, so only positions 0 and 1 reach this method and the super
        // fallback is not reached in practice.
        if (position == 0) {
            return MAIN_COMMENT_CONTENT;
        } else if (position == 1) {
            return REOLY_COMMENT_LIST;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View inflate;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with attachToRoot false lets RecyclerView add the row itself. Each view type
        // gets its own layout and holder class.
        if (MAIN_COMMENT_CONTENT == viewType) {
            inflate = layoutInflater.inflate(R.layout.item_main_comment_content, parent, false);
            viewHolder = new MainCommentContentViewHolder(inflate);
        } else if (REOLY_COMMENT_LIST == viewType) {
            inflate = layoutInflater.inflate(R.layout.item_reply_comment_list, parent, false);
            viewHolder = new ReolyCommentListViewHolder(inflate);
        }
        return viewHolder;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentDetailAdapter.MainCommentContentViewHolder) {
            MainCommentContentViewHolder mainCommentContentViewHolder = (CommentDetailAdapter.MainCommentContentViewHolder) holder;
            // A null mDataBean leaves the row unbound. refreshCommentList supplies the data later
            // and rebinds both rows.
            if (mDataBean != null) {
                Glide.with(mContext).load(mDataBean.getUser_image()).apply(options).into(mainCommentContentViewHolder.imageView_hotPostHeadImage);
                mainCommentContentViewHolder.textView_mainCommentNickName.setText(mDataBean.getUser_name());
                mainCommentContentViewHolder.textView_mainCommentCreateTime.setText(mDataBean.getCtime());
                mainCommentContentViewHolder.textView_mainCommentContent.setText(mDataBean.getContent());
                mainCommentContentViewHolder.textView_mainCommentGiveLikeNum.setText(mDataBean.getLike_num());
                // is_like is a numeric string, where "0" means not liked and anything else means
                // liked. A non-numeric value makes parseInt throw NumberFormatException.
                if (Integer.parseInt(mDataBean.getIs_like()) == 0) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_dz);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // bounds are set to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mainCommentContentViewHolder.textView_mainCommentGiveLikeNum.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.login_ldz);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mainCommentContentViewHolder.textView_mainCommentGiveLikeNum.setCompoundDrawables(drawable, null, null, null);
                }
                // Prefixes the reply count with the reply label, so a comment_num of "5" becomes
                // "回复5".
                mainCommentContentViewHolder.textView_mainCommentReplyNum.setText("回复" + mDataBean.getComment_num());
                // The raw is_like string goes to the host. The host is expected to report the new
                // state back through mainCommentGiveLike.
                mainCommentContentViewHolder.linearLayput_mainCommentGiveLike.setOnClickListener(v -> {
                    if (commentDetailClick != null) {
                        //0：未点赞 1：已点赞
                        commentDetailClick.giveLikeMainComment(mDataBean.getId(), mDataBean.getIs_like());
                    }
                });
            }
        } else if (holder instanceof CommentDetailAdapter.ReolyCommentListViewHolder) {
            if (mDataBean != null) {
                // Because this runs on every bind, each notifyDataSetChanged replaces the nested
                // adapter with a new one over the current replyListBeans.
                RecyclerView recyclerView_replyCommentList = ((CommentDetailAdapter.ReolyCommentListViewHolder) holder).recyclerView_replyCommentList;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                //初始化数据
                recyclerView_replyCommentList.setLayoutManager(linearLayoutManager);
                commentDetailReplyListAdapter = new CommentDetailReplyListAdapter(mContext, R.layout.item_comment_detail_reply_list, replyListBeans);
                recyclerView_replyCommentList.setAdapter(commentDetailReplyListAdapter);
                // Only forwards the nested list's clicks to the outer callback. The row position
                // is passed on unchanged so it can later be given to replyCommentGiveLike.
                commentDetailReplyListAdapter.setReplyCommentGiveLike(new CommentDetailReplyListAdapter.ReplyCommentGiveLikeClick() {
                    @Override
                    public void replyCommentGiveLike(String id, String isLike, int position) {
                        if (commentDetailClick != null) {
                            commentDetailClick.replyCommentGiveLike(id, isLike, position);
                        }
                    }

                    @Override
                    public void replyReplyComment(CadetCommendListBean.EntityBean.DataBean.ReplyListBean replyListBean) {
                        if (commentDetailClick != null) {
                            commentDetailClick.replyReplyComment(replyListBean);
                        }
                    }
                });
            }
        }
    }

    /**
     * @desc 回复评论成功，刷新评论列表
     */
    public void refreshCommentList(CadetCommendListBean.EntityBean.DataBean dataBean) {
        // The new bean replaces the main comment, so row 0 shows its fields after the rebind.
        mDataBean = dataBean;
        if (replyListBeans.size() != 0) {
            replyListBeans.clear();
        }
        // Replies are copied, and replyCommentGiveLike later reads this list by index, so those
        // indexes match the nested adapter's rows.
        replyListBeans.addAll(mDataBean.getReply_list());
        // Rebinds both rows. Row 1 then builds a fresh nested adapter over the refilled list.
        notifyDataSetChanged();
    }

    /**
     * @desc 评论列表加载更多
     */
    public void loadMore(CadetCommendListBean.EntityBean.DataBean dataBean) {
        // Only the nested adapter receives the new replies. replyListBeans is left unchanged, so
        // this must run after row 1 has been bound.
        mDataBean = dataBean;
        commentDetailReplyListAdapter.loadMore(mDataBean.getReply_list());
    }

    /**
     * @desc 点赞or取消点赞主评论
     * @parm 0：未点赞（可点赞） 1：已点赞（可取消点赞）
     */
    public void mainCommentGiveLike(int isLike) {
        // Flips the local state without waiting for the server. For example, with is_like "1" and
        // like_num "12", the result is is_like "0" and like_num "11".
        if (isLike == 1) {
            mDataBean.setIs_like("0");
            // Abbreviated counts containing "k" cannot be parsed as numbers, so they are left as
            // they are and only the like icon changes.
            if (!mDataBean.getLike_num().contains("k")) {
                mDataBean.setLike_num(Long.parseLong(mDataBean.getLike_num()) - 1 + "");
            }
        } else {
            mDataBean.setIs_like("1");
            if (!mDataBean.getLike_num().contains("k")) {
                mDataBean.setLike_num(Long.parseLong(mDataBean.getLike_num()) + 1 + "");
            }
        }
        // Redraws only the main-comment row, so the reply list keeps its scroll position.
        notifyItemChanged(0);
    }

    /**
     * @desc 点赞other人回复主评论的评论
     */
    public void replyCommentGiveLike(int isLike, int position_comment) {
        // The flag here is the reply's current state. 0 becomes liked with count +1, and any other
        // value becomes unliked with count −1. position_comment must be a valid index into
        // replyListBeans.
        if (isLike == 0) {
            replyListBeans.get(position_comment).setIs_like("1");
            if (!replyListBeans.get(position_comment).getLike_num().contains("k")) {
                replyListBeans.get(position_comment).setLike_num(Long.parseLong(replyListBeans.get(position_comment).getLike_num()) + 1 + "");
            }
        } else {
            replyListBeans.get(position_comment).setIs_like("0");
            if (!replyListBeans.get(position_comment).getLike_num().contains("k")) {
                replyListBeans.get(position_comment).setLike_num(Long.parseLong(replyListBeans.get(position_comment).getLike_num()) - 1 + "");
            }
        }
        // Passes the changed bean as a payload and notifies only the nested adapter's row, so the
        // outer rows are not rebound. This requires row 1 to have created the nested adapter.
        commentDetailReplyListAdapter.notifyItemChanged(position_comment, replyListBeans.get(position_comment));
    }

    /**
     * One row for the main comment and one for the whole reply list, whatever the amount of data.
     */
    @Override
    public int getItemCount() {
        //主评论内容与回复列表两项
        return 2;
    }

    /**
     * Implemented by the host screen, which performs the network actions and then calls back into
     * this adapter's update methods.
     */
    public interface CommentDetailClick {
        //回复主评论内容对主评论点赞
        void giveLikeMainComment(String comment_id, String is_like);

        //回复other人回复主评论的评论的点赞
        void replyCommentGiveLike(String id, String isLike, int position_comment);

        //回复other人回复主评论的评论的回复
        void replyReplyComment(CadetCommendListBean.EntityBean.DataBean.ReplyListBean replyListBean);
    }

    //主评论内容
    class MainCommentContentViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView_hotPostHeadImage;
        TextView textView_mainCommentNickName;
        TextView textView_mainCommentCreateTime;
        LinearLayout linearLayput_mainCommentGiveLike;
        TextView textView_mainCommentGiveLikeNum;
        TextView textView_mainCommentContent;
        TextView textView_mainCommentReplyNum;

        public MainCommentContentViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView_hotPostHeadImage = itemView.findViewById(R.id.imageView_hotPostHeadImage);
            textView_mainCommentNickName = itemView.findViewById(R.id.textView_mainCommentNickName);
            textView_mainCommentCreateTime = itemView.findViewById(R.id.textView_mainCommentCreateTime);
            linearLayput_mainCommentGiveLike = itemView.findViewById(R.id.linearLayput_mainCommentGiveLike);
            textView_mainCommentGiveLikeNum = itemView.findViewById(R.id.textView_mainCommentGiveLikeNum);
            textView_mainCommentContent = itemView.findViewById(R.id.textView_mainCommentContent);
            textView_mainCommentReplyNum = itemView.findViewById(R.id.textView_mainCommentReplyNum);
        }
    }

    //主评论回复列表
    class ReolyCommentListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView_replyCommentList;

        public ReolyCommentListViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView_replyCommentList = itemView.findViewById(R.id.recyclerView_replyCommentList);
        }
    }
}
