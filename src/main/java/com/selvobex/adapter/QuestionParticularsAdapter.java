/*
 * Feeds a RecyclerView that shows one question at the top and its comments beneath it. When
 * dataBean.getData() is non-null, adapter position 0 is a header row built from that data, and
 * each later position p shows mList entry p - 1. Otherwise every position maps straight to mList.
 * Binding reads numeric flags stored as strings, sets icons and counts, and sends every tap to one
 * QuestionParticularsListener, which must be set through setQuestionParticularsListener before
 * taps reach anyone. Each comment row previews at most two replies through a nested
 * ReplyCommentAdapters, and tapping a reply's image opens a full-screen PopupWindow from
 * CourseNewestClick.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.engine.DiskCacheStrategy;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.community.adapter.ReplyCommentAdapters;
import com.selvobex.entity.QuestionParticularsBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.PinchImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestionParticularsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Comments shown after the header; an adapter position is turned into an index here by
     * subtracting the header slot.
     */
    private List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean> mList;
    /**
     * Static, so one popup reference is shared by every instance of this adapter, and each
     * CourseNewestClick call overwrites it.
     */
    public static  PopupWindow mPopupWindow;
    /**
     * Recreated on each header bind, because the column count depends on how many photos the
     * question has.
     */
    private GridLayoutManager manager;
    /**
     * Source of the header row; its getData() result decides whether slot 0 is a header in the
     * count, type and bind methods.
     */
    private QuestionParticularsBean.EntityBean dataBean;
    /**
     * Null until setQuestionParticularsListener is called; every click handler checks it, so taps
     * before that do nothing.
     */
    private QuestionParticularsListener questionParticularsListener;

    /**
     * The list and header bean are kept by reference, not copied, so the caller can change them
     * and then notify the adapter. dataBean must be non-null, because the count, type and bind
     * methods all call dataBean.getData().
     */
    public QuestionParticularsAdapter(Context context, List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean> list, QuestionParticularsBean.EntityBean dataBean) {
        this.mContext = context;
        this.mList = list;
        this.dataBean = dataBean;
    }

    /**
     * Position 0 is reported as the header type whenever header data is present.
     */
    @Override
    public int getItemViewType(int position) {
        //        头部 数据不一样
        if (position == 0 && dataBean.getData() != null) {
            return 0;
        } else {
            // Every position other than 0 is a comment row, and so is position 0 when there is no
            // header data.
            return 1;
        }


    }

    /**
     * Inflates the header layout for type 0 and the comment layout for type 1. getItemViewType
     * returns only those two values, so the null result is not reached from this adapter. Each
     * inflation also stores the new row in the view field.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_question_title, parent, false);
            viewHolder = new ViewHolder1(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_question_particulars, parent, false);
            viewHolder = new ViewHolder2(view);
        }
        return viewHolder;
    }

    /**
     * Holds the row most recently inflated by onCreateViewHolder, and stays null until the first
     * row is created. CourseNewestClick anchors its popup to whichever row this holds at the time.
     */
    View view = null;

    /**
     * Rebuilds every view of the row, including fresh click listeners, because RecyclerView reuses
     * holders and leftovers from an earlier bind would show another item's state. The listeners
     * capture position and the mList index as they were at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //        头部
        if (getItemViewType(position) == 0) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            holder1.tv_share.setText(dataBean.getData().getShare_num());
            //        图片列表
            List<QuestionParticularsBean.EntityBean.DataBean.PhotoBean> photo = dataBean.getData().getPhoto();

            // One photo gets a single full-width column. Any other count, including zero, gets
            // three columns, so 4 photos lay out as a row of 3 and a row of 1.
            if (photo.size() == 1) {
                manager = new GridLayoutManager(mContext, 1);
            } else {
                manager = new GridLayoutManager(mContext, 3);
            }
            // Auto-measure lets the inner grid size itself to its content inside the outer list.
            // Turning off nested scrolling below keeps drags going to the outer list instead of
            // the grid.
            manager.setAutoMeasureEnabled(true);
            holder1.rv.setLayoutManager(manager);
            CourseNewest_ParticularsImgAdapter adapterImg = new CourseNewest_ParticularsImgAdapter(mContext, photo);
            holder1.rv.setAdapter(adapterImg);
            holder1.rv.setNestedScrollingEnabled(false);
            // A tap in the photo grid passes the tapped index and the string list from
            // CourseNewest_ParticularsImgAdapter straight on to LookClick.
            adapterImg.setCourseNewestGridListener(new CourseNewest_ParticularsImgAdapter.CourseNewestGridListener() {
                @Override
                public void CourseNewestGridClick(int postion, List<String> list) {
                    if (questionParticularsListener != null) {
                        questionParticularsListener.LookClick(postion, list);
                    }
                }
            });

            //        请求的工具类
            RequestOptions options = new RequestOptions()
                    .transform(new CircleCrop())//圆形裁剪
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.defualthead);
            // The options crop the avatar to a circle and skip both Glide caches, so the image is
            // fetched again on every bind; a failed load shows the defualthead drawable.
            Glide.with(mContext).load(dataBean.getData().getUser_image()).apply(options).into(holder1.iv1);
            //        头像右下角的标志 按角色判断
            if (dataBean.getData().getRole() == 1 || dataBean.getData().getRole() == 2) {
                // Roles 1 and 2 show no badge. Role 3 gets the office badge below, and any other
                // value, such as 0 or 4, falls through to the teacher badge.
                holder1.iv2.setVisibility(View.GONE);
            } else {
                holder1.iv2.setVisibility(View.VISIBLE);
                if (dataBean.getData().getRole() == 3) {
                    holder1.iv2.setImageResource(R.drawable.community_office_account);
                } else {
                    holder1.iv2.setImageResource(R.drawable.community_teacher_account);
                }
            }

            //        点赞的icon
            if (Integer.parseInt(dataBean.getData().getIs_like()) == 0) {
                //                没有被点赞  那么 就是这个
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.dy_jushous);
                // Is_like is a numeric string: "0" gives the unselected look with black text, and
                // any other number gives the selected look with white text. A non-numeric value
                // makes Integer.parseInt throw NumberFormatException, and the bind fails.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                // setCompoundDrawables draws with the drawable's own bounds, so setBounds must
                // come first or the icon has zero size. The same step is repeated for every icon
                // in this method.
                holder1.tv4.setCompoundDrawables(drawable1, null, null, null);
                holder1.tv4.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.black));
                holder1.tv4.setBackgroundResource(R.drawable.answer_selected_leftss);
            } else {


                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.dy_jushou_bai);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder1.tv4.setCompoundDrawables(drawable1, null, null, null);
                holder1.tv4.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.white));
                holder1.tv4.setBackgroundResource(R.drawable.answer_selected_left);
            }

            // Is_reply is already a boolean, so the comment icon switches between the green
            // selected look and the grey unselected look without any parsing.
            if (dataBean.getData().isIs_reply()) {
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.answer_selected);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder1.tv5.setCompoundDrawables(drawable1, null, null, null);
                holder1.tv5.setTextColor(mContext.getResources().getColor(R.color.color_greens));

            } else {

                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.answer_unselected);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder1.tv5.setCompoundDrawables(drawable1, null, null, null);
                holder1.tv5.setTextColor(mContext.getResources().getColor(R.color.color_99));
            }

            //        判断是否收藏
            if (Integer.parseInt(dataBean.getData().getIs_collection()) == 0) {
                //                未收藏
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.dy_shoucang);
                // Is_collection follows the same string rule as Is_like: "0" means not collected
                // and shows the grey icon, and any other number shows the green one.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder1.tv_dy_shoucang.setCompoundDrawables(drawable1, null, null, null);
                holder1.tv_dy_shoucang.setTextColor(mContext.getResources().getColor(R.color.color_99));
            } else {
                //                收藏
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.dy_shoucangs);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder1.tv_dy_shoucang.setCompoundDrawables(drawable1, null, null, null);
                holder1.tv_dy_shoucang.setTextColor(mContext.getResources().getColor(R.color.color_greens));
            }

            holder1.tv1.setText(dataBean.getData().getUser_name());
            holder1.tv2.setText(dataBean.getData().getCtime());

            //        内容
            if (dataBean.getData().getContent().equals("")) {
                // An empty content string hides the text view entirely, so the header has no blank
                // gap. The equals call needs content to be non-null.
                holder1.item_item_question_particulars_tv3.setVisibility(View.GONE);
            } else {
                holder1.item_item_question_particulars_tv3.setVisibility(View.VISIBLE);
                holder1.item_item_question_particulars_tv3.setText(dataBean.getData().getContent());
            }
            holder1.tv4.setText("想问 " + dataBean.getData().getLike_num());
            holder1.tv5.setText(dataBean.getData().getComment_num());
            // tv4 and tv5 keep the icons set above, and only their text changes here. For a
            // comment count of 12, tv6 reads 12条评论.
            holder1.tv6.setText(dataBean.getData().getComment_num() + "条评论");
            holder1.tv_dy_shoucang.setText(dataBean.getData().getCollection_num());
//            想问
            holder1.tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionParticularsListener != null) {
                        questionParticularsListener.WantToAskClick();
                    }
                }
            });
            // Tapping the question text calls ParticularsCommentClick, which targets the question
            // itself; ListCommentClick is used for a single comment row instead.
            holder1.item_item_question_particulars_tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "222222", Toast.LENGTH_SHORT);
                    if(questionParticularsListener!=null){
                        questionParticularsListener.ParticularsCommentClick();
                    }
                }
            });
//            举报删除
            holder1.iv_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionParticularsListener != null) {
                        // Passes the question id and its author's user id, the same pair that
                        // DeleteClick receives for a comment.
                        questionParticularsListener.OneDeleteClick(dataBean.getData().getId(), dataBean.getData().getUser_id());
                    }
                }
            });

//            收藏
            holder1.tv_dy_shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionParticularsListener != null) {

                        // The second argument is the current state, not the requested one: 0 when
                        // not collected and 1 otherwise, so an Is_collection of "2" is also
                        // reported as 1. The position passed is the header's, which is 0.
                        if (Integer.parseInt(dataBean.getData().getIs_collection()) == 0) {

                            questionParticularsListener.CadetCommunityisList(position, 0);
                        } else {

                            questionParticularsListener.CadetCommunityisList(position, 1);
                        }
                    }
                }
            });
//            分享
            holder1.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionParticularsListener != null) {
                        // position is always 0 here, because the header branch runs only when
                        // getItemViewType(position) returned 0, and that happens only at position
                        // 0.
                        questionParticularsListener.ShareClick(position, dataBean.getData().getId());
                    }
                }
            });
        } else {
            //        评论列表项
            final int finalMPosition = position - (dataBean.getData() != null ? 1 : 0);

            // finalMPosition turns the adapter position into an mList index by removing the header
            // slot. With header data, adapter position 3 is mList index 2; without it, position 3
            // is index 3. Most comment callbacks below receive this index.
            ViewHolder2 holder1 = (ViewHolder2) holder;
            //        请求的工具类
            RequestOptions options = new RequestOptions()
                    .transform(new CircleCrop())//圆形裁剪
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.defualthead);
            // Uses the same circle-crop, no-cache avatar options as the header, rebuilt for each
            // bind.
            Glide.with(mContext).load(mList.get(finalMPosition).getUser_image()).apply(options).into(holder1.iv1);

            //        判断角色
            if (mList.get(finalMPosition).getRole() == 1 || mList.get(finalMPosition).getRole() == 2) {
                // Same badge rule as the header: roles 1 and 2 get no badge, 3 gets the office
                // badge, and anything else gets the teacher badge.
                holder1.iv2.setVisibility(View.GONE);
            } else {
                holder1.iv2.setVisibility(View.VISIBLE);
                if (mList.get(finalMPosition).getRole() == 3) {
                    holder1.iv2.setImageResource(R.drawable.community_office_account);
                } else {
//                    teacher
                    holder1.iv2.setImageResource(R.drawable.community_teacher_account);
                }
            }

            holder1.tv1.setText(mList.get(finalMPosition).getUser_name());
            holder1.tv2.setText(mList.get(finalMPosition).getCtime());
            holder1.tv3.setText(mList.get(finalMPosition).getContent());
            holder1.tv4.setText(mList.get(finalMPosition).getLike_num());
            //        获取图片
            if (mList.get(finalMPosition).getPhoto().equals("")) {
                // An empty photo string hides the attached image. Otherwise the image loads with
                // Glide's default options, so unlike the avatar it can come from cache.
                holder1.item_item_question_particulars_iv2.setVisibility(View.GONE);
            } else {
                holder1.item_item_question_particulars_iv2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mList.get(finalMPosition).getPhoto()).into(holder1.item_item_question_particulars_iv2);
            }

            //        点赞
            if (Integer.parseInt(mList.get(finalMPosition).getIs_like()) == 0) {
                //                没有被点赞  那么 就是这个
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.login_dz);
                // Comment likes use their own icon pair: "0" shows grey and not liked, and any
                // other number shows green and liked. A non-numeric value throws, as in the
                // header.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder1.tv4.setCompoundDrawables(drawable1, null, null, null);
                holder1.tv4.setTextColor(mContext.getResources().getColor(R.color.color_99));
            } else {
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.login_ldz);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder1.tv4.setCompoundDrawables(drawable1, null, null, null);
                holder1.tv4.setTextColor(mContext.getResources().getColor(R.color.color_greens));
            }
            //        处理评论
            final List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> reply_list = mList.get(finalMPosition).getReply_list();
            // The reply list and the "more" link start hidden, and are shown below only when
            // there are replies.
            holder1.recyclerView_commentOther.setVisibility(View.GONE);
            holder1.look.setVisibility(View.GONE);
            holder1.look.setText("");
            // A null reply_list skips this whole block, so the nested list and the more link keep
            // the hidden state set just above.
            if (reply_list != null) {
                if (reply_list.size() != 0) {
                    holder1.recyclerView_commentOther.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holder1.recyclerView_commentOther.setLayoutManager(linearLayoutManager);
                    holder1.recyclerView_commentOther.setNestedScrollingEnabled(false);


                    // Only the first two replies are copied into the preview list, so 5 replies
                    // show as 2 rows. The full reply_list is kept, and its size is what
                    // detail_popwindow receives.
                    final List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> replyListBeans = new ArrayList<>();
                    for (int i1 = 0; i1 < reply_list.size(); i1++) {
                        if (i1 < 2) {
                            replyListBeans.add(reply_list.get(i1));
                        }

                    }

                    // The more link follows the comment's Comment_num, not the size of reply_list.
                    // A Comment_num of "7" shows 共7条回复>>, while "2" or less keeps the link hidden
                    // even if reply_list holds more entries.
                    if (Integer.parseInt(mList.get(finalMPosition).getComment_num()) > 2) {
                        holder1.look.setVisibility(View.VISIBLE);
                        holder1.look.setText("共" + mList.get(finalMPosition).getComment_num() + "条回复>>");
                    } else {
                        holder1.look.setVisibility(View.GONE);
                        holder1.look.setText("");
                    }

                    // A new reply adapter is built on every bind, over the two-item preview list
                    // only.
                    ReplyCommentAdapters replyCommentAdapters = new ReplyCommentAdapters(mContext, R.layout.dy_item_reply_comment, replyListBeans);

                    holder1.recyclerView_commentOther.setAdapter(replyCommentAdapters);



                    replyCommentAdapters.setQuestionParticularsListener(new ReplyCommentAdapters.QuestionParticularsListener() {
                        @Override
                        public void LookClick(int postion, String postions) {
                            // The reply adapter reports the tapped row index, and that index is
                            // looked up in the preview list, so it must be 0 or 1. The image
                            // string is read from that reply bean.
                            CourseNewestClick(postion, replyListBeans.get(postion).getPhoto());
                        }
                    });
                }else{
                    holder1.recyclerView_commentOther.setVisibility(View.GONE);
                }
            }
            //        查看更多
            holder1.look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionParticularsListener != null) {
                        questionParticularsListener.detail_popwindow(finalMPosition, reply_list == null ? 0 : reply_list.size(),
                                mList.get(finalMPosition).getId(), mList.get(finalMPosition).getUser_id());
                    }
                }
            });
//            点赞的监听
            holder1.tv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionParticularsListener != null) {
                        // GiveLikeClick receives the current Is_like string unchanged, so the
                        // listener must decide whether the tap likes or unlikes and then refresh
                        // the row.
                        questionParticularsListener.GiveLikeClick(finalMPosition,
                                mList.get(finalMPosition).getId(), mList.get(finalMPosition).getIs_like());
                    }
                }
            });
            //        点击评论
            holder1.tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "111111", Toast.LENGTH_SHORT);
                    if (questionParticularsListener != null) {
                        // Passes only the mList index, so the listener looks up the comment in its
                        // own copy of the list.
                        questionParticularsListener.ListCommentClick(finalMPosition);
                    }

                }
            });

            holder1.iv_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionParticularsListener != null) {
                        // Passes the comment's id and its author's user id, which mirrors
                        // OneDeleteClick for the question.
                        questionParticularsListener.DeleteClick(mList.get(finalMPosition).getId(), mList.get(finalMPosition).getUser_id());
                    }
                }
            });


            //        查看大图
            holder1.item_item_question_particulars_iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionParticularsListener != null) {
                        // This passes the mList index plus 1, unlike the other comment callbacks,
                        // which pass the mList index. Callers must subtract 1 to index mList.
                        questionParticularsListener.LookPicrure(finalMPosition + 1, mList.get(finalMPosition).getPhoto());
                    }
                }
            });


        }

    }

    /**
     * The extra 1 is the header row. With no header data the count equals mList.size(), and
     * every position is a comment.
     */
    @Override
    public int getItemCount() {
        // Uses the same getData() null check as getItemViewType and the index offset in
        // onBindViewHolder, so all three agree on whether slot 0 is the header.
        if (dataBean.getData() != null) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }

    }

    //    评论列表项
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        private RoundedImageView iv1;
        private ImageView iv2;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView look;
        private RecyclerView recyclerView_commentOther;
        private ImageView item_item_question_particulars_iv2;
        private RecyclerView item_question_particulars_rv;
        private TextView item_item_question_particulars_tv3;
        private ImageView iv_jubao;

        /**
         * Looks up the comment row's views once, so that each bind reuses them. The ids come from
         * item_question_particulars.
         */
        public ViewHolder2(View itemView) {
            super(itemView);
            //        头像
            iv1 = itemView.findViewById(R.id.item_question_particulars_iv1);
            //        右下角的标志
            iv2 = itemView.findViewById(R.id.item_question_particulars_iv2);
            //        昵称
            tv1 = itemView.findViewById(R.id.item_question_particulars_tv1);
            //        时间
            tv2 = itemView.findViewById(R.id.item_question_particulars_tv2);
            // Comment text; tapping it fires ListCommentClick with the comment's mList index.
            tv3 = itemView.findViewById(R.id.item_question_particulars_tv3);

            //        点赞
            tv4 = itemView.findViewById(R.id.item_question_particulars_tv4);
            //        查看更多
            look = itemView.findViewById(R.id.item_question_particulars_more_look);

            //        内容
            item_item_question_particulars_tv3 = itemView.findViewById(R.id.item_item_question_particulars_tv3);

            // Hosts the preview of up to two replies and stays hidden when there are none.
            recyclerView_commentOther = itemView.findViewById(R.id.recyclerView_commentOther);
            // Report/delete icon for the comment, wired to DeleteClick.
            iv_jubao = itemView.findViewById(R.id.iv_jubao);
            item_item_question_particulars_iv2 = itemView.findViewById(R.id.item_item_question_particulars_iv2);
        }
    }

    //    头部
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        private RoundedImageView iv1;
        private ImageView iv2;
        private TextView tv1;
        private TextView tv2;
        private TextView item_item_question_particulars_tv3;
        private TextView tv4;
        private TextView tv5;
        private TextView tv6;
        private ImageView iv_jubao;
        private RecyclerView rv;
        private TextView tv_dy_shoucang;
        private TextView tv_share;

        /**
         * Looks up the header views from item_question_title. Several fields have the same names
         * as those in ViewHolder2 but point at different ids, so onBindViewHolder casts to the
         * right holder first.
         */
        public ViewHolder1(View itemView) {
            super(itemView);
            //        头像
            iv1 = itemView.findViewById(R.id.question_particulars_title_iv1);
            //        右下角的标志
            iv2 = itemView.findViewById(R.id.question_particulars_title_iv2);
            //        昵称
            tv1 = itemView.findViewById(R.id.question_particulars_title_tv1);
            //        时间
            tv2 = itemView.findViewById(R.id.question_particulars_title_tv2);
            //        内容
            item_item_question_particulars_tv3 = itemView.findViewById(R.id.question_particulars_title_tv3);
            //        点赞
            tv4 = itemView.findViewById(R.id.question_particulars_title_tv4);
            //        评论
            tv5 = itemView.findViewById(R.id.question_particulars_title_tv5);
            //       评论数
            tv6 = itemView.findViewById(R.id.question_particulars_title_tv6);

            // Photo grid whose layout manager and adapter are replaced on every header bind.
            rv = itemView.findViewById(R.id.question_particulars_title_rv);
            iv_jubao = itemView.findViewById(R.id.iv_jubao);
            tv_dy_shoucang = itemView.findViewById(R.id.tv_dy_shoucang);
            tv_share = itemView.findViewById(R.id.tv_share);
        }
    }

    /**
     * Callbacks from both row types. The comment-row methods take the mList index, except
     * LookPicrure, which takes the index plus one. The header methods take no position or the
     * header's position 0, and LookClick gets the index inside the photo grid. The first String
     * parameter of DeleteClick and OneDeleteClick carries an item id from getId().
     */
    public interface QuestionParticularsListener {
        /**
         * 删除
         */
        void DeleteClick(String postion, String user_id);

        //        查看大图
        void LookPicrure(int postion, String photo);

        //        查看大图
        void LookClick(int postion, List<String> photo);

        //        评论
        void ParticularsCommentClick();

        //        删除也是这个逻辑
        void OneDeleteClick(String postion, String user_id);

        //        点赞
        void GiveLikeClick(int position, String id, String isLike);

        //        查看更多
        void detail_popwindow(int position, int cout, String second_id, String user_id);

        //        评论
        void ListCommentClick(int postion);

        //        想问
        void WantToAskClick();

        //        收藏
        void CadetCommunityisList(int position, int is_collection);

        //分享
        void ShareClick(int position, String community_id);
    }

    /**
     * Stores the single receiver for all row callbacks. The click handlers read this field when
     * tapped, so rows that are already bound use a newly set listener without being rebound.
     */
    public void setQuestionParticularsListener(QuestionParticularsListener questionParticularsListener) {
        this.questionParticularsListener = questionParticularsListener;
    }

    /**
     * Opens a full-screen PopupWindow showing the one image in position_img inside a
     * PinchImageView, placed on a one-page ViewPager. Tapping the image dismisses the popup. It is
     * reached from the reply preview's image taps.
     */
    public void CourseNewestClick(int position, String position_img) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popupitem, null, false);
        final ViewPager vp = popupView.findViewById(R.id.item_popup_vp);
        final TextView tv = popupView.findViewById(R.id.item_popup_tv);
        // Each call creates a new window and stores it in the static field, replacing any earlier
        // one. The dismiss handler below closes whichever window the field holds when it is
        // tapped.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setTouchable(true);

        //        添加进去
        mPopupWindow.showAsDropDown(view);
//        弹窗中的viewpager
        ArrayList<View> list = new ArrayList<>();

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, null);
        PinchImageView iv = inflate.findViewById(R.id.iv);

        // Loads the image with Glide's default options, so it can come from cache, unlike the
        // avatars.
        Glide.with(mContext).load(position_img).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        list.add(inflate);

        vp.setAdapter(new CourseNewestVpAdapter(list));
        // The pager holds a single page at index 0, so position, the tapped reply row, has no
        // other page it could select.
        vp.setCurrentItem(position);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
