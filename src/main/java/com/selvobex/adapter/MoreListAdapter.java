/*
 * Shows the replies under a question comment as a RecyclerView list, binding each ReplyListBean to
 * a row with an avatar, a role badge, a name line, the time, the text, an optional photo and a
 * like counter. Taps are not handled here: the like counter, the iv_jubao icon and the photo pass
 * the row's position and ids to a QuestionParticularsListener registered through
 * setQuestionParticularsListener, and nothing is passed on while it is null. The like counter
 * changes its own icon, colour and count at once, before the listener is told. CourseNewestClick
 * separately opens a full-screen popup with one zoomable image, kept in the static mPopupWindow
 * field so the image's tap handler can close it.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.engine.DiskCacheStrategy;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.QuestionParticularsBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.PinchImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MoreListAdapter extends RecyclerView.Adapter<MoreListAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing rows, held by reference to the caller's list, so getItemCount and every bind read it
     * directly and each bound position must stay valid in it.
     */
    private List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> list;
    private QuestionParticularsListener questionParticularsListener;
    View view = null;
    /**
     * Alternates between 0 and 1 on each like tap that reaches the listener; it is one value for
     * the whole adapter, not one per row.
     */
    public int flag = 0;
    /**
     * Static, so one popup reference is shared by all adapter instances; each CourseNewestClick
     * call replaces it, and the image tap dismisses whichever popup it holds at that moment.
     */
    public static PopupWindow mPopupWindow;

    public MoreListAdapter(Context context, List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.more_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Avatar requests are cropped to a circle and skip both the disk cache and the memory
        // cache, so every bind fetches the image again; a failed load shows the defualthead
        // drawable.
        RequestOptions mRequestOptions = new RequestOptions()
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.defualthead);

        Glide.with(context).load(list.get(position).getUid_image()).apply(mRequestOptions).into(holder.iv1);

        // Roles 1 and 2 get no badge, role 3 gets the office-account badge, and every other role
        // gets the teacher badge. Visibility is set in both branches because holders are recycled
        // between rows.
        if (list.get(position).getUid_role() == 1 || list.get(position).getUid_role() == 2) {
            holder.iv2.setVisibility(View.GONE);
        } else {
            holder.iv2.setVisibility(View.VISIBLE);
            if (list.get(position).getUid_role() == 3) {
                holder.iv2.setImageResource(R.drawable.community_office_account);
            } else {
                holder.iv2.setImageResource(R.drawable.community_teacher_account);
            }
        }

        //设置回复人
        if (list.get(position).getRuid_name().equals("")) {
            holder.tv1.setText(list.get(position).getUid_name());
        } else {
            String str = "";
            if (Integer.parseInt(list.get(position).getReply_major()) == 0) {// 不显示回复对象
                str = "<font color='#333333'>" + list.get(position).getUid_name() + "</font>";
            } else {
                str = "<font color='#333333'>" + list.get(position).getUid_name() +
                        "</font><font color='#666666'>" + "   回复   " + "</font><font color='#333333'>" + list.get(position).getRuid_name() + "</font>";
            }
            holder.tv1.setText(Html.fromHtml(str));

        }

        holder.tv2.setText(list.get(position).getCtime());
        holder.tv3.setText(list.get(position).getContent());

        // like_num is a String, so this goes through setText(CharSequence) and is not read as a
        // resource id.
        holder.tv4.setText(list.get(position).getLike_num());

        // An empty photo string hides the image view; the other branch makes it visible again,
        // since a recycled holder may have been hidden.
        if (list.get(position).getPhoto().equals("")) {
            holder.item_item_question_particulars_iv2.setVisibility(View.GONE);
        } else {
            holder.item_item_question_particulars_iv2.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getPhoto()).into(holder.item_item_question_particulars_iv2);
        }

        // is_like 0 draws the plain thumb icon in grey, and any other value draws the liked icon
        // in green. setBounds is needed because setCompoundDrawables uses the drawable's current
        // bounds, and without them the icon would not be drawn.
        if (Integer.parseInt(list.get(position).getIs_like()) == 0) {
            Drawable drawableTop = context.getResources().getDrawable(R.drawable.login_dz);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            holder.tv4.setCompoundDrawables(drawableTop, null, null, null);
            holder.tv4.setTextColor(context.getResources().getColor(R.color.color_99));
        } else {
            Drawable drawableTop = context.getResources().getDrawable(R.drawable.login_ldz);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            holder.tv4.setCompoundDrawables(drawableTop, null, null, null);
            holder.tv4.setTextColor(context.getResources().getColor(R.color.color_greens));
        }

        // position is captured when the row is bound, so the tap acts on the bean at that index in
        // list.
        holder.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionParticularsListener != null) {

                    if (flag == 0) {
                        flag = 1;
                        // The new state comes from the bean, not from what the view shows. With
                        // is_like 0 and like_num "5", the row turns green and shows 6 (5 + 1 is
                        // added before it is joined to ""), and GiveLikeClick gets "0". With
                        // is_like 1, the row turns grey, shows 4 and GiveLikeClick gets "1".
                        // like_num must parse as an integer.
                        if (Integer.parseInt(list.get(position).getIs_like()) == 0) {
                            Drawable drawableTop = context.getResources().getDrawable(R.drawable.login_ldz);
                            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                            holder.tv4.setCompoundDrawables(drawableTop, null, null, null);
                            holder.tv4.setTextColor(context.getResources().getColor(R.color.color_greens));
                            holder.tv4.setText(Integer.valueOf(list.get(position).getLike_num()) + 1 + "");
                            questionParticularsListener.GiveLikeClick(position, list.get(position).getId(), "0");
                        } else {
                            Drawable drawableTop = context.getResources().getDrawable(R.drawable.login_dz);
                            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                            holder.tv4.setCompoundDrawables(drawableTop, null, null, null);
                            holder.tv4.setTextColor(context.getResources().getColor(R.color.color_99));
                            holder.tv4.setText(Integer.valueOf(list.get(position).getLike_num()) - 1 + "");
                            questionParticularsListener.GiveLikeClick(position, list.get(position).getId(), "1");
                        }
                    } else {
                        // Makes the same update as the branch above; only the value left in flag
                        // differs.
                        flag = 0;
                        if (Integer.parseInt(list.get(position).getIs_like()) == 0) {
                            Drawable drawableTop = context.getResources().getDrawable(R.drawable.login_ldz);
                            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                            holder.tv4.setCompoundDrawables(drawableTop, null, null, null);
                            holder.tv4.setTextColor(context.getResources().getColor(R.color.color_greens));
                            holder.tv4.setText(Integer.valueOf(list.get(position).getLike_num()) + 1 + "");
                            questionParticularsListener.GiveLikeClick(position, list.get(position).getId(), "0");
                        } else {
                            Drawable drawableTop = context.getResources().getDrawable(R.drawable.login_dz);
                            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                            holder.tv4.setCompoundDrawables(drawableTop, null, null, null);
                            holder.tv4.setTextColor(context.getResources().getColor(R.color.color_99));
                            holder.tv4.setText(Integer.valueOf(list.get(position).getLike_num()) - 1 + "");
                            questionParticularsListener.GiveLikeClick(position, list.get(position).getId(), "1");
                        }
                    }

                }

            }
        });

        // Hands the reply id and its author's uid to DeleteClick; what that does is up to the
        // listener.
        holder.iv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionParticularsListener != null) {
                    questionParticularsListener.DeleteClick(list.get(position).getId(), list.get(position).getUid());
                }
            }
        });

        // Passes the photo's position and URL to LookPicrure; the view is GONE when photo is
        // empty, so this fires only for rows that show a picture.
        holder.item_item_question_particulars_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionParticularsListener != null) {
                    questionParticularsListener.LookPicrure(position, list.get(position).getPhoto());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's child views, found once in the constructor so that binds do not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv1;
        private ImageView iv2;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private ImageView iv_jubao;
        private ImageView item_item_question_particulars_iv2;

        public ViewHolder(View view) {
            super(view);

            iv1 = view.findViewById(R.id.item_question_particulars_iv1);
            iv2 = view.findViewById(R.id.item_question_particulars_iv2);
            tv1 = view.findViewById(R.id.item_question_particulars_tv1);
            tv2 = view.findViewById(R.id.item_question_particulars_tv2);
            tv3 = view.findViewById(R.id.item_question_particulars_tv3);
            tv4 = view.findViewById(R.id.item_question_particulars_tv4);
            iv_jubao = view.findViewById(R.id.iv_jubao);
            item_item_question_particulars_iv2 = view.findViewById(R.id.item_item_question_particulars_iv2);

        }
    }

    public void setQuestionParticularsListener(QuestionParticularsListener questionParticularsListener) {
        this.questionParticularsListener = questionParticularsListener;
    }

    /**
     * Row actions passed on by the adapter; the is_like argument of GiveLikeClick is the state
     * before the tap, "0" for not yet liked and "1" for liked.
     */
    public interface QuestionParticularsListener {

        void GiveLikeClick(int position, String id, String is_like);

        void ListCommentClick(int position);

        void DeleteClick(String id,String uid);

        void LookPicrure(int position,String photo);

    }

    /**
     * 以弹窗方式显示图片
     */
    public void CourseNewestClick(int positions, String photo) {
        // Builds the popup from the popupitem layout, matching the parent's width and height.
        View view = LayoutInflater.from(context).inflate(R.layout.popupitem, null, false);
        ViewPager itemPopupVp = view.findViewById(R.id.item_popup_vp);
        TextView itemPopupTv = view.findViewById(R.id.item_popup_tv);

        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setTouchable(true);
        mPopupWindow.showAsDropDown(this.view);

        // Only one page is added, holding the given photo in a zoomable PinchImageView; tapping it
        // closes the popup through the static field.
        ArrayList<View> views = new ArrayList<>();

        View view_view = LayoutInflater.from(context).inflate(R.layout.item_viewpager, null);
        PinchImageView iv = view_view.findViewById(R.id.iv);

        Glide.with(context).load(photo).into(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        views.add(view_view);

        CourseNewestVpAdapter adapter = new CourseNewestVpAdapter(views);
        itemPopupVp.setAdapter(adapter);

        // With a single page, ViewPager limits the requested index to 0, so any positions value
        // opens that one page.
        itemPopupVp.setCurrentItem(positions);

        itemPopupVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
