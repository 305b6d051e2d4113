/*
 * Binds a list of community posts into RecyclerView rows and forwards every tap to a single
 * CourseNewestListener supplied by the host. onCreateViewHolder inflates item_course_newest, and
 * ViewHolder looks up the row's views once. onBindViewHolder reads the DataBean at the given
 * position and sets text, visibility and drawables on the reused holder: avatar, role badge,
 * counters, post text, like/reply/collection styling and labels. It also builds a nested
 * CourseNewestGridAdapter for the post's photos and relays its taps through CourseNewestClick. The
 * listener may be null, and each tap handler checks for it before calling.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.RecommendedBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.SpannableTextView;

import java.util.List;

/**
 * 推荐
 */
public class CourseNewestAdapter extends RecyclerView.Adapter<CourseNewestAdapter.ViewHolder> {

    /**
     * Used to inflate rows, start Glide requests and resolve drawables and colors.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list as given, so the caller's later changes to it are
     * what the rows show once the adapter is notified.
     */
    private List<RecommendedBean.EntityBean.DataBean> mList;
    /**
     * Stays null until setCourseNewestListener is called; taps are ignored while it is null.
     */
    private  CourseNewestListener courseNewestListener;
    /**
     * Reassigned on every bind, so each row's nested RecyclerView gets its own new manager and
     * this field only refers to the most recent one.
     */
    private GridLayoutManager manager;

    public void setCourseNewestListener(CourseNewestListener courseNewestListener) {
        this.courseNewestListener = courseNewestListener;
    }

    /**
     * The int positions passed to these callbacks are the adapter positions captured when the row
     * was bound.
     */
    public interface CourseNewestListener{
        //点击图片
        void CourseNewestClick(int position, List<String> image_list);

        //进入帖子详情
        void CommentClick(int position);
        //我想问一问
        void WantToAskClick(int position);
        //删除帖子
        void DeleteClick(String id, String userid);
        //对帖子的处理 (收藏 or 取消收藏)
        void CadetCommunityisList(int postion, int state);

        //分享
        void ShareClick(int postion,String id);
    }

    public CourseNewestAdapter(Context mContext, List<RecommendedBean.EntityBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching to RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_course_newest,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The avatar is cropped to a circle, and defualthead is shown if the image fails to load.
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop()).error(R.drawable.defualthead);
        Glide.with(mContext).load(mList.get(position).getUser_image()).apply(options).into(holder.iv1);

        ImageView iv2 = holder.iv2;

        // The role string is parsed to an int on each comparison, and a non-numeric role throws
        // NumberFormatException. Roles 1 and 2 hide the badge, 3 and 4 show their own badge
        // images, and any other value leaves iv2 as the recycled holder last had it.
        if(Integer.parseInt(mList.get(position).getRole())==1||Integer.parseInt(mList.get(position).getRole())==2){
            iv2.setVisibility(View.GONE);
        }else if(Integer.parseInt(mList.get(position).getRole())==3){
            iv2.setVisibility(View.VISIBLE);
            iv2.setImageResource(R.drawable.community_office_account);
        }else if(Integer.parseInt(mList.get(position).getRole())==4){
            iv2.setVisibility(View.VISIBLE);
            iv2.setImageResource(R.drawable.community_teacher_account);
        }

        // The getters' values go straight into the TextViews; the like count is prefixed with a
        // fixed label.
        holder.tv1.setText(mList.get(position).getUser_name());
        holder.tv2.setText(mList.get(position).getCtime());
        holder.tv4.setText("想问 "+mList.get(position).getLike_num());
        holder.tv_dy_shoucang.setText(mList.get(position).getCollection_num());
        holder.tv5.setText(mList.get(position).getComment_num());
        holder.tv_share_num.setText(mList.get(position).getShare_num());



        // getContent() must not be null because equals is called on it; empty content hides the
        // text view entirely.
        if (mList.get(position).getContent().equals("")){
            holder.tv3.setVisibility(View.GONE);
        }else {
            holder.tv3.setVisibility(View.VISIBLE);
            holder.tv3.setText(mList.get(position).getContent(), 0);
        }


        // A tap anywhere on the post text opens the post detail through CommentClick.
        holder.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseNewestListener != null) {
                    courseNewestListener.CommentClick(position);
                }
            }
        });


        // The topic span and the see-all-content span inside SpannableTextView route to the same
        // CommentClick as a plain tap.
        holder.tv3.setTextViewOnClick(new SpannableTextView.TextViewOnClick() {
            @Override
            public void clickTopic() {
                if (courseNewestListener != null) {
                    courseNewestListener.CommentClick(position);
                }
            }

            @Override
            public void clickSeeAllContent() {
                if (courseNewestListener != null) {
                    courseNewestListener.CommentClick(position);
                }
            }
        });


        // Is_like of "0" selects the dark icon, black text and the leftss background; any other
        // number selects the white icon, white text and the other background.
        if (Integer.parseInt(mList.get(position).getIs_like()) == 0) {
            Drawable drawableleft = mContext.getResources().getDrawable(R.drawable.dy_jushous);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is
            // first given bounds equal to its minimum size.
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            holder.tv4.setCompoundDrawables(drawableleft, null, null, null);
            holder.tv4.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.black));
            holder.tv4.setBackgroundResource(R.drawable.answer_selected_leftss);
        } else {
            Drawable drawableleft = mContext.getResources().getDrawable(R.drawable.dy_jushou_bai);
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            holder.tv4.setCompoundDrawables(drawableleft, null, null, null);
            holder.tv4.setTextColor(mContext.getResources().getColor(bokecc.sdk.R.color.white));
            holder.tv4.setBackgroundResource(R.drawable.answer_selected_left);
        }

        // A true is_reply shows the selected comment icon in green text; false shows the
        // unselected icon in gray.
        if (mList.get(position).isIs_reply()) {
            Drawable drawableleft = mContext.getResources().getDrawable(R.drawable.answer_selected);
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            holder.tv5.setCompoundDrawables(drawableleft, null, null, null);
            holder.tv5.setTextColor(mContext.getResources().getColor(R.color.color_greens));
        } else {
            Drawable drawableleft = mContext.getResources().getDrawable(R.drawable.answer_unselected);
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            holder.tv5.setCompoundDrawables(drawableleft, null, null, null);
            holder.tv5.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }

        //收藏按钮
        if (Integer.parseInt(mList.get(position).getCollection()) == 0){
            // Collection "0" gets the outline icon and gray text, and any other number gets the
            // filled icon and green text; the click handler below reads the same field.
            Drawable drawableleft = mContext.getResources().getDrawable(R.drawable.dy_shoucang);
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            holder.tv_dy_shoucang.setCompoundDrawables(drawableleft, null, null, null);
            holder.tv_dy_shoucang.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }else {
            Drawable drawableleft = mContext.getResources().getDrawable(R.drawable.dy_shoucangs);
            drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());
            holder.tv_dy_shoucang.setCompoundDrawables(drawableleft, null, null, null);
            holder.tv_dy_shoucang.setTextColor(mContext.getResources().getColor(R.color.color_greens));
        }

        // The teacher label is shown only when is_teacher is exactly "1".
        if (mList.get(position).getIs_teacher().equals("1")) {
            holder.tv_teacher.setVisibility(View.VISIBLE);
        } else {
            holder.tv_teacher.setVisibility(View.GONE);
        }

        // The good-answer label appears once the like count reaches 10: "12" shows it and "9"
        // hides it. A non-numeric count throws NumberFormatException.
        if (Integer.valueOf(mList.get(position).getLike_num()) >= 10) {
            holder.tv_good_answer.setVisibility(View.VISIBLE);
        } else {
            holder.tv_good_answer.setVisibility(View.GONE);
        }

        // The photo list must be non-null. Exactly one photo gets a one-column grid; zero or
        // several photos get three columns.
        List<RecommendedBean.EntityBean.DataBean.PhotoBean> photo = mList.get(position).getPhoto();
        if (photo.size() == 1) {
            manager = new GridLayoutManager(mContext, 1);
        } else {
            manager = new GridLayoutManager(mContext, 3);
        }

        // Auto-measure lets the nested grid size itself to its content inside the row.
        manager.setAutoMeasureEnabled(true);
        holder.rv.setLayoutManager(manager);
        // A new grid adapter is built on every bind. It sizes each cell from the same photo count,
        // so a lone photo fills one wider cell.
        CourseNewestGridAdapter adapter = new CourseNewestGridAdapter(mContext, photo);

        holder.rv.setAdapter(adapter);
        // Turning off nested scrolling leaves scrolling to the outer list.
        holder.rv.setNestedScrollingEnabled(false);

        // Passes on the tapped photo's index within this post and the full list of that post's
        // photo URLs.
        adapter.setCourseNewestGridListener(new CourseNewestGridAdapter.CourseNewestGridListener() {
            @Override
            public void CourseNewestGridClick(int position, List<String> image_list) {
                if (courseNewestListener != null) {
                    courseNewestListener.CourseNewestClick(position,image_list);
                }
            }
        });

        // The want-to-ask counter reports only the row position; updating the count and styling is
        // left to the host.
        holder.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseNewestListener != null) {
                    courseNewestListener.WantToAskClick(position);
                }
            }
        });

        holder.tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseNewestListener != null) {
                    courseNewestListener.CommentClick(position);
                }
            }
        });

        // Hands the post id and author id to DeleteClick; what happens next is up to the host.
        holder.iv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseNewestListener != null){
                    courseNewestListener.DeleteClick(mList.get(position).getId(),mList.get(position).getUser_id());
                }
            }
        });

        // Reports the current collection state: 0 when it is "0", otherwise 1. The adapter does
        // not change the state itself, so the host must update the list and rebind the row.
        holder.tv_dy_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseNewestListener != null){
                    if (Integer.parseInt(mList.get(position).getCollection()) == 0){
                        courseNewestListener.CadetCommunityisList(position,0);
                    }else {
                        courseNewestListener.CadetCommunityisList(position,1);
                    }
                }
            }
        });

        //点击分享
        holder.tv_share_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseNewestListener != null){
                    // Share passes both the position and the post id, so the host does not need to
                    // look the item up again.
                    courseNewestListener.ShareClick(position,mList.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, because its size is read directly.
        return mList.size();
    }

    /**
     * Holds the row's views so that each reuse skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv1;
        private ImageView iv2;
        private TextView tv1;
        private TextView tv2;
        private SpannableTextView tv3;
        private TextView tv4;
        private TextView tv5;
        private RecyclerView rv;
        private  TextView tv_dy_shoucang;
        private ImageView iv_jubao;//举报三个点按钮
        private TextView tv_share_num;    //分享
        private TextView tv_teacher;    //老师
        private TextView tv_good_answer;    //优质回复

        public ViewHolder(View itemView) {
            super(itemView);

            // Ids come from item_course_newest; the collection counter is found under the id
            // tv_dy_shoucangs.
            iv1 = (ImageView) itemView.findViewById(R.id.item_course_newest_iv1);
            iv2 = (ImageView) itemView.findViewById(R.id.item_course_newest_iv2);
            tv1 = (TextView) itemView.findViewById(R.id.item_course_newest_tv1);
            tv2 = (TextView) itemView.findViewById(R.id.item_course_newest_tv2);
            tv3 = (SpannableTextView) itemView.findViewById(R.id.item_course_newest_tv3);
            tv4 = (TextView) itemView.findViewById(R.id.item_course_newest_tv4);
            tv5 = (TextView) itemView.findViewById(R.id.item_course_newest_tv5);
            rv = (RecyclerView) itemView.findViewById(R.id.item_course_newest_rv);
            tv_dy_shoucang = (TextView) itemView.findViewById(R.id.tv_dy_shoucangs);
            iv_jubao = (ImageView) itemView.findViewById(R.id.iv_jubao);
            tv_share_num = (TextView) itemView.findViewById(R.id.tv_share_num);
            tv_teacher = (TextView) itemView.findViewById(R.id.tv_teacher);
            tv_good_answer = (TextView) itemView.findViewById(R.id.tv_good_answer);
        }
    }
}
