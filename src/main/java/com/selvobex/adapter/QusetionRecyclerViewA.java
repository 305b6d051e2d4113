/*
 * Shows a feed of community posts in a RecyclerView, with a header view, an optional footer view
 * and a placeholder row when the list is empty. getItemCount and getItemViewType share one
 * position scheme, so the row count, the row kinds and the list indexes stay in line.
 * onCreateViewHolder inflates the layout for each type code, ViewHolder looks up every view id,
 * and onBindViewHolder fills only the views that the row's layout defines. A tap on a post's like
 * count sends a like request. On success, the entry's like flag and count change in the shared
 * list and on screen. An optional listener gets row taps as adapter positions.
 */
package com.selvobex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Communtiy_Entity;
import com.selvobex.entity.LikeBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * Feed adapter with one header row at adapter position 0, followed by one row per list entry. An
 * empty list shows the header plus a single placeholder row. A footer, once set, is the last row.
 * List index is always the adapter position minus one.
 */
public class QusetionRecyclerViewA extends RecyclerView.Adapter<QusetionRecyclerViewA.ViewHolder>{
    /**
     * Used to inflate rows, load drawables and read the user id. The like handler casts it to
     * Activity to show the login dialog, so it must be an Activity whenever a post row can be
     * tapped.
     */
    private Context context;
    /**
     * Held by reference and read live: the adapter gets the size and entries on every call and
     * writes like state back into the entries. The owner must notify the adapter after changing
     * this list.
     */
    private List<Communtiy_Entity.EntityBean.CommunityBean> list;
    /**
     * Wrapped as the holder for type 6. It must be set before the first layout, because position 0
     * is reported as the header type even while this field is null.
     */
    private View mHeaderView;
    /**
     * When non-null, it adds one row to getItemCount and claims the last position as type 7.
     */
    private View mFooterView;
    /**
     * Read only at bind time, so rows bound while it is null get no row tap handler.
     */
    private ItemClickListener mItemClickListener;

    /**
     * Keeps both references as given. setHeaderView has to follow before the adapter is attached,
     * because position 0 is always treated as the header.
     */
    public QusetionRecyclerViewA(Context context, List<Communtiy_Entity.EntityBean.CommunityBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Checks run in order: header, then footer, then the empty list, then the entry's own type.
     * The footer test comes before the empty test, so with an empty list and a footer, position 2
     * is the footer and not a second placeholder. Example: three entries with types 2, 9 and 4
     * plus a footer give codes 6, 2, 1, 4, 7 for positions 0 to 4.
     */
    @Override
    public int getItemViewType(int position) {
        // position 0 is the header; an empty list shows a single placeholder row
        if (position==0){
            return 6;
        }else if (mFooterView != null && position == getItemCount() - 1) {
            return 7;
        }else {
            if (list.size()==0){
                return 8;
            }else {
                // Positions that reach this line run from 1 to list.size(), because the header and
                // footer are caught above, so position - 1 stays in range.
                int type = list.get(position - 1).getType();
                // Entry types 1 to 4 keep their own code, and any other value falls back to the
                // plain layout of type 1.
                switch (type){
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    case 4:
                        return 4;
                    default:
                        return 1;
                }
            }
        }

    }

    /**
     * Each type code from getItemViewType maps to one layout here. A new code needs a case in
     * getItemViewType, here and in onBindViewHolder, or its rows show the wrong layout or stay
     * unbound.
     */
    @Override
    public QusetionRecyclerViewA.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.item_community, null));
            case 2:
                return new ViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.item_community1, null));
            case 3:
                return new ViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.item_community2, null));
            case 4:
                return new ViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.item_community3, null));

            case 8:
                // Inflating against parent with attachToRoot false applies the root's layout size
                // attributes without adding the view. RecyclerView attaches the view itself.
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.community_itemone, parent, false));

            case 6:
                // Each type 6 holder wraps the one stored header view instead of inflating a new
                // view.
                return new ViewHolder(mHeaderView);
            case 7:
                return new ViewHolder(mFooterView);
            default:
                return new ViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.item_community, null));
        }

    }

    /**
     * The position argument is captured by the like and row tap listeners created below, so they
     * act on the entry and adapter position from this bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The type is recomputed so the branch matches the layout created for this position. Types
        // 6, 7 and 8 fall through to default and bind nothing.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                // Cream "1" shows the isjinghua marker and any other value hides it. The hide also
                // clears a marker left by a recycled row. Every string compared with equals in
                // these branches must be non-null.
                if (list.get(position - 1).getCream().equals("1")){
                    holder.isjinghua.setVisibility(View.VISIBLE);
                }else {
                    holder.isjinghua.setVisibility(View.GONE);
                }
                holder.tv_item_community_content.setText(list.get(position - 1).getContent());
                // No address shows the default head in place of a recycled row's picture.
                if (TextUtils.isEmpty(list.get(position - 1).getUser_img())) {
                    ImageUtils.showHeadPicture(null, holder.civ_item_community_head);
                } else {
                    ImageUtils.showPicture(list.get(position - 1).getUser_img(), holder.civ_item_community_head);
                }

                holder.tv_item_community_name.setText(list.get(position - 1).getUser_name());
                holder.voice_ll.setVisibility(View.GONE);
                // An empty title hides the title view, so an entry with no title must still carry
                // an empty string for this comparison.
                if (list.get(position - 1).getTitle().equals("")){
                    holder.text_title.setVisibility(View.GONE);
                }else {
                    holder.text_title.setVisibility(View.VISIBLE);
                    holder.text_title.setText(list.get(position - 1).getTitle()+"");
                }
                // Is_admin "2" shows the text_gm badge and every other value hides it.
                if (list.get(position - 1).getIs_admin().equals("2")){
                    holder.text_gm.setVisibility(View.VISIBLE);
                }else {
                    holder.text_gm.setVisibility(View.GONE);
                }
                // Is_like "0" picks the unliked drawable and any other value the liked one. The
                // response handler below uses the same test to choose which way to toggle.
                if (list.get(position - 1).getIs_like().equals("0")) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set to its minimum size first. With no bounds the icon would have zero size
                    // and not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.zan.setCompoundDrawables(drawable, null, null, null);
                }else{
                    Drawable drawable = context.getResources().getDrawable(R.drawable.sq_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.zan.setCompoundDrawables(drawable, null, null, null);
                }
                // Only the first voice clip's length is shown, followed by two apostrophes, so a
                // vtime of 15 displays as 15''.
                if (list.get(position - 1).getVoice().size()==0){
                    holder.voice_ll.setVisibility(View.GONE);
                }else {
                    holder.voice_ll.setVisibility(View.VISIBLE);
                    holder.num_text.setText(list.get(position - 1).getVoice().get(0).getVtime()+"''");
                }
                holder.tv_item_community_time.setText(list.get(position - 1).getCtime());
                // The like count is kept as a string. The tap handler parses it, so it must hold a
                // decimal integer.
                holder.zan.setText(list.get(position - 1).getLike());
                holder.tv_item_community_comment.setText(list.get(position - 1).getReply());
                // The category path joins the parent and child names with '>'. A parent A and a
                // child B give A>B.
                holder.community_zhuanye.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                holder.fenclass.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                // Setting a listener replaces the one from any earlier bind of this holder, so a
                // tap acts on the entry bound last.
                holder.zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request is built and posted only when showLoginDialog returns true.
                        // Otherwise nothing is sent and the row stays as it is.
                        if (LoginUtils.showLoginDialog((Activity) context)) {
                            RequestParams params = new RequestParams();
                            params.put("id", list.get(position - 1).getId());
                            // All four branches send the same three parameters: the entry id, the
                            // type code 6 and the current user id.
                            params.put("type", 6);
                            params.put("user_id", SPManager.getUserId(context));
                            // HH.init builds the request from the address and parameters, and
                            // post() sends it. callBack or onFailure runs when the reply arrives.
                            HH.init(Address.COMMUNITYLISTLIKE, params).call(new EntityHttpResponseHandler(context) {
                                // The field initialiser runs when the handler is built, at tap
                                // time and before post(), so a non-numeric count throws
                                // NumberFormatException out of onClick and no request is sent.
                                private int likeCount = Integer.parseInt(list.get(position - 1).getLike());

                                @Override
                                public void callBack(String response) {
                                    LikeBean entity = JSON.parseObject(response, LikeBean.class);
                                    // Only a successful LikeBean changes anything. An unsuccessful
                                    // reply leaves the flag, the count and the icon as they were.
                                    if (entity.isSuccess()) {
                                        // The toggle direction is read from the entry when the
                                        // reply arrives, not from the icon. Example: like "12"
                                        // with is_like "0" becomes is_like "1" and like "13", and
                                        // the view shows 13. A second successful tap brings them
                                        // back to "0" and "12".
                                        if (list.get(position - 1).getIs_like().equals("0")) {
                                            list.get(position - 1).setIs_like("1");
                                            Drawable drawable = context.getResources().getDrawable(R.drawable.sq_like);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.zan.setCompoundDrawables(drawable, null, null, null);
                                            likeCount++;
                                            // The new count is written back to the entry so that
                                            // later binds, and the starting count of the next tap,
                                            // match what the screen shows.
                                            list.get(position - 1).setLike(String.valueOf(likeCount));
                                            holder.zan.setText(likeCount + "");
                                        } else {
                                            list.get(position - 1).setIs_like("0");
                                            Drawable drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.zan.setCompoundDrawables(drawable, null, null, null);
                                            likeCount--;
                                            list.get(position - 1).setLike(String.valueOf(likeCount));
                                            holder.zan.setText(likeCount + "");
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    // Only the base handler's failure handling runs, and the row
                                    // keeps its previous like state.
                                    super.onFailure(statusCode, headers, responseString, throwable);

                                }
                            }).post();
                        }
                    }
                });

                // The divider is hidden only under the last entry. With 4 entries, position 4
                // hides it and positions 1 to 3 show it.
                if (position==list.size()) {
                    holder.fenge.setVisibility(View.GONE);
                }else {
                    holder.fenge.setVisibility(View.VISIBLE);
                }
                break;
            // Types 2 to 4 repeat the type 1 binding and add photo views. A change to a shared
            // field has to be made in every branch.
            case 2:
                if (list.get(position - 1).getCream().equals("1")){
                    holder.isjinghua.setVisibility(View.VISIBLE);
                }else {
                    holder.isjinghua.setVisibility(View.GONE);
                }
                holder.tv_item_community_content.setText(list.get(position - 1).getContent());
                if (TextUtils.isEmpty(list.get(position - 1).getUser_img())) {
                    ImageUtils.showHeadPicture(null, holder.civ_item_community_head);
                } else {
                    ImageUtils.showPicture(list.get(position - 1).getUser_img(), holder.civ_item_community_head);
                }

                holder.community_zhuanye.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                holder.fenclass.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                // The single-photo layout needs at least one photo entry, or get(0) throws. The
                // image is loaded with Glide rather than ImageUtils.
                Glide.with(context).load(list.get(position - 1).getPhoto().get(0).getUrl()).into(holder.community_one_img);
                if (list.get(position - 1).getVoice().size()==0){
                    holder.voice_ll.setVisibility(View.GONE);
                }else {
                    holder.voice_ll.setVisibility(View.VISIBLE);
                    holder.num_text.setText(list.get(position - 1).getVoice().get(0).getVtime()+"''");
                }
                holder.tv_item_community_name.setText(list.get(position - 1).getUser_name());
                if (list.get(position - 1).getTitle().equals("")){
                    holder.text_title.setVisibility(View.GONE);
                }else {
                    holder.text_title.setVisibility(View.VISIBLE);
                    holder.text_title.setText(list.get(position - 1).getTitle()+"");
                }
                if (list.get(position - 1).getIs_admin().equals("2")){
                    holder.text_gm.setVisibility(View.VISIBLE);
                }else {
                    holder.text_gm.setVisibility(View.GONE);
                }
                if (list.get(position - 1).getIs_like().equals("0")) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.zan.setCompoundDrawables(drawable, null, null, null);
                }else{
                    Drawable drawable = context.getResources().getDrawable(R.drawable.sq_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.zan.setCompoundDrawables(drawable, null, null, null);
                }
                holder.zan.setText(list.get(position - 1).getLike());
                holder.tv_item_community_comment.setText(list.get(position - 1).getReply());
                holder.community_zhuanye.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                holder.tv_item_community_time.setText(list.get(position - 1).getCtime());
                holder.zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LoginUtils.showLoginDialog((Activity) context)) {
                            RequestParams params = new RequestParams();
                            params.put("id", list.get(position - 1).getId());
                            params.put("type", 6);
                            params.put("user_id", SPManager.getUserId(context));
                            // Same request and toggle as type 1, acting on the holder and entry
                            // captured at this bind.
                            HH.init(Address.COMMUNITYLISTLIKE, params).call(new EntityHttpResponseHandler(context) {
                                private int likeCount = Integer.parseInt(list.get(position - 1).getLike());

                                @Override
                                public void callBack(String response) {
                                    LikeBean entity = JSON.parseObject(response, LikeBean.class);
                                    if (entity.isSuccess()) {
                                        if (list.get(position - 1).getIs_like().equals("0")) {
                                            list.get(position - 1).setIs_like("1");
                                            // The count is bumped before the icon changes here.
                                            // Both steps finish before the text is set, so the
                                            // visible result matches the other branches.
                                            likeCount++;
                                            list.get(position - 1).setLike(String.valueOf(likeCount));
                                            Drawable drawable = context.getResources().getDrawable(R.drawable.sq_like);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.zan.setCompoundDrawables(drawable, null, null, null);
                                            holder.zan.setText(likeCount + "");
                                        } else {
                                            list.get(position - 1).setIs_like("0");
                                            Drawable drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.zan.setCompoundDrawables(drawable, null, null, null);
                                            likeCount--;
                                            list.get(position - 1).setLike(String.valueOf(likeCount));
                                            holder.zan.setText(likeCount + "");
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    super.onFailure(statusCode, headers, responseString, throwable);

                                }
                            }).post();
                        }
                    }
                });

                if (position==list.size()) {
                    holder.fenge.setVisibility(View.GONE);
                }else {
                    holder.fenge.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (list.get(position - 1).getCream().equals("1")){
                    holder.isjinghua.setVisibility(View.VISIBLE);
                }else {
                    holder.isjinghua.setVisibility(View.GONE);
                }
                holder.tv_item_community_content.setText(list.get(position - 1).getContent());
                if (TextUtils.isEmpty(list.get(position - 1).getUser_img())) {
                    ImageUtils.showHeadPicture(null, holder.civ_item_community_head);
                } else {
                    ImageUtils.showPicture(list.get(position - 1).getUser_img(), holder.civ_item_community_head);
                }

                holder.community_zhuanye.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                holder.fenclass.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                // The two-photo layout needs at least two photo entries. The first goes to
                // community_two_img and the second to community_two_img2.
                ImageUtils.showPicture(list.get(position - 1).getPhoto().get(0).getUrl(), holder.community_two_img);
                ImageUtils.showPicture(list.get(position - 1).getPhoto().get(1).getUrl(), holder.community_two_img2);
                holder.tv_item_community_name.setText(list.get(position - 1).getUser_name());
                if (list.get(position - 1).getTitle().equals("")){
                    holder.text_title.setVisibility(View.GONE);
                }else {
                    holder.text_title.setVisibility(View.VISIBLE);
                    holder.text_title.setText(list.get(position - 1).getTitle()+"");
                }
                if (list.get(position - 1).getIs_admin().equals("2")){
                    holder.text_gm.setVisibility(View.VISIBLE);
                }else {
                    holder.text_gm.setVisibility(View.GONE);
                }
                if (list.get(position - 1).getIs_like().equals("0")) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.zan.setCompoundDrawables(drawable, null, null, null);
                }else{
                    Drawable drawable = context.getResources().getDrawable(R.drawable.sq_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.zan.setCompoundDrawables(drawable, null, null, null);
                }
                if (list.get(position - 1).getVoice().size()==0){
                    holder.voice_ll.setVisibility(View.GONE);
                }else {
                    holder.voice_ll.setVisibility(View.VISIBLE);
                    holder.num_text.setText(list.get(position - 1).getVoice().get(0).getVtime()+"''");
                }
                holder.zan.setText(list.get(position - 1).getLike());
                holder.tv_item_community_comment.setText(list.get(position - 1).getReply());
                holder.community_zhuanye.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                holder.tv_item_community_time.setText(list.get(position - 1).getCtime());
                holder.zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LoginUtils.showLoginDialog((Activity) context)) {
                            RequestParams params = new RequestParams();
                            params.put("id", list.get(position - 1).getId());
                            params.put("type", 6);
                            params.put("user_id", SPManager.getUserId(context));
                            HH.init(Address.COMMUNITYLISTLIKE, params).call(new EntityHttpResponseHandler(context) {
                                private int likeCount = Integer.parseInt(list.get(position - 1).getLike());

                                @Override
                                public void callBack(String response) {
                                    LikeBean entity = JSON.parseObject(response, LikeBean.class);
                                    if (entity.isSuccess()) {
                                        if (list.get(position - 1).getIs_like().equals("0")) {
                                            likeCount++;
                                            list.get(position - 1).setLike(String.valueOf(likeCount));
                                            list.get(position - 1).setIs_like("1");
                                            Drawable drawable = context.getResources().getDrawable(R.drawable.sq_like);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.zan.setCompoundDrawables(drawable, null, null, null);
                                            // Re-reads the count just stored, so likeCount and the
                                            // entry agree. The text set next shows the same number
                                            // as the line above it.
                                            likeCount = Integer.parseInt(list.get(position - 1).getLike());
                                            holder.zan.setText(likeCount + "");
                                        } else {
                                            list.get(position - 1).setIs_like("0");
                                            Drawable drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.zan.setCompoundDrawables(drawable, null, null, null);
                                            likeCount--;
                                            list.get(position - 1).setLike(String.valueOf(likeCount));
                                            holder.zan.setText(likeCount + "");
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    super.onFailure(statusCode, headers, responseString, throwable);

                                }
                            }).post();
                        }
                    }
                });

                if (position==list.size()) {
                    holder.fenge.setVisibility(View.GONE);
                }else {
                    holder.fenge.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (list.get(position - 1).getCream().equals("1")){
                    holder.isjinghua.setVisibility(View.VISIBLE);
                }else {
                    holder.isjinghua.setVisibility(View.GONE);
                }
                holder.tv_item_community_content.setText(list.get(position - 1).getContent());
                if (TextUtils.isEmpty(list.get(position - 1).getUser_img())) {
                    ImageUtils.showHeadPicture(null, holder.civ_item_community_head);
                } else {
                    ImageUtils.showPicture(list.get(position - 1).getUser_img(), holder.civ_item_community_head);
                }

                holder.tv_item_community_time.setText(list.get(position - 1).getCtime());
                holder.community_zhuanye.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                holder.fenclass.setText(list.get(position - 1).getParentname()+">"+list.get(position - 1).getChildname());
                // The three-photo layout needs at least three photo entries, and only the first
                // three are shown.
                ImageUtils.showPicture(list.get(position - 1).getPhoto().get(0).getUrl(), holder.community_more_img);
                ImageUtils.showPicture(list.get(position - 1).getPhoto().get(1).getUrl(), holder.community_more_img2);
                ImageUtils.showPicture(list.get(position - 1).getPhoto().get(2).getUrl(), holder.community_more_img3);
                if (list.get(position - 1).getVoice().size()==0){
                    holder.voice_ll.setVisibility(View.GONE);
                }else {
                    holder.voice_ll.setVisibility(View.VISIBLE);
                    holder.num_text.setText(list.get(position - 1).getVoice().get(0).getVtime()+"''");
                }
                // Photonum above 3 shows the more label, so 5 photos show it and exactly 3 hide
                // it.
                if (list.get(position - 1).getPhotonum() > 3) {
                    holder.community_more_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.community_more_tv.setVisibility(View.GONE);
                }
                holder.tv_item_community_name.setText(list.get(position - 1).getUser_name());
                if (list.get(position - 1).getTitle().equals("")){
                    holder.text_title.setVisibility(View.GONE);
                }else {
                    holder.text_title.setVisibility(View.VISIBLE);
                    holder.text_title.setText(list.get(position - 1).getTitle()+"");
                }
                if (list.get(position - 1).getIs_admin().equals("2")){
                    holder.text_gm.setVisibility(View.VISIBLE);
                }else {
                    holder.text_gm.setVisibility(View.GONE);
                }
                if (list.get(position - 1).getIs_like().equals("0")) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.zan.setCompoundDrawables(drawable, null, null, null);
                }else{
                    Drawable drawable = context.getResources().getDrawable(R.drawable.sq_like);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.zan.setCompoundDrawables(drawable, null, null, null);
                }
                holder.zan.setText(list.get(position - 1).getLike());
                holder.tv_item_community_comment.setText(list.get(position - 1).getReply());


                holder.zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LoginUtils.showLoginDialog((Activity) context)) {
                            RequestParams params = new RequestParams();
                            params.put("id", list.get(position - 1).getId());
                            params.put("type", 6);
                            params.put("user_id", SPManager.getUserId(context));
                            HH.init(Address.COMMUNITYLISTLIKE, params).call(new EntityHttpResponseHandler(context) {
                                private int likeCount = Integer.parseInt(list.get(position - 1).getLike());

                                @Override
                                public void callBack(String response) {
                                    LikeBean entity = JSON.parseObject(response, LikeBean.class);
                                    if (entity.isSuccess()) {
                                        if (list.get(position - 1).getIs_like().equals("0")) {
                                            Drawable drawable = context.getResources().getDrawable(R.drawable.sq_like);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.zan.setCompoundDrawables(drawable, null, null, null);
                                            likeCount++;
                                            // likeCount + "" gives the same decimal string as
                                            // String.valueOf in the other branches, so the next
                                            // tap parses it the same way.
                                            list.get(position - 1).setLike(likeCount + "");
                                            list.get(position - 1).setIs_like("1");
                                            holder.zan.setText(likeCount + "");
                                        } else {
                                            Drawable drawable = context.getResources().getDrawable(R.drawable.sq_nolike);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            holder.zan.setCompoundDrawables(drawable, null, null, null);
                                            likeCount--;
                                            list.get(position - 1).setLike(likeCount + "");
                                            list.get(position - 1).setIs_like("0");
                                            holder.zan.setText(likeCount + "");
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    super.onFailure(statusCode, headers, responseString, throwable);
                                }
                            }).post();
                        }
                    }
                });

                if (position==list.size()) {
                    holder.fenge.setVisibility(View.GONE);
                }else {
                    holder.fenge.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
        // The row tap handler is attached after the switch, so header, footer and placeholder rows
        // get it too. It reports the adapter position, so a receiver subtracts one to index the
        // list.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }
    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * getItemCount counts a header row whether or not this view is set, so the view must be in
     * place before RecyclerView first creates the type 6 holder.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0); //告知插在第一个
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount counts the footer once it is set, so the footer is the last position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Looks up every id used by any row layout. findViewById returns null for ids the inflated
     * layout lacks, so each bind branch may touch only the views its own layout defines. Header
     * and footer holders go through the same lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the like count with its icon and takes like taps.
         */
        private final TextView zan;
        private final TextView tv_item_community_content;
        private final TextView tv_item_community_name;
        private final CircleImageView civ_item_community_head;
        private final TextView tv_item_community_time;
        private final TextView tv_item_community_comment;
        private final LinearLayout voice_ll;
        private final ImageView community_more_img;
        private final ImageView community_more_img2;
        private final ImageView community_more_img3;
        private final ImageView community_two_img;
        private final ImageView community_two_img2;
        private final ImageView community_one_img;
        private final TextView community_more_tv;

        private final TextView community_zhuanye;
        private final TextView num_text;
        private final ImageView isjinghua;
        /**
         * The divider under a post row. onBindViewHolder hides it for the last entry.
         */
        private final View fenge;

        private LinearLayout text_gm;
        private TextView text_title;
        private TextView fenclass;

        public ViewHolder(View view) {
            super(view);
            zan = (TextView) view.findViewById(R.id.tv_item_community_zan);
            tv_item_community_content = (TextView) view.findViewById(R.id.tv_item_community_content);
            tv_item_community_name = (TextView) view.findViewById(R.id.tv_item_community_name);
            civ_item_community_head = (CircleImageView) view.findViewById(R.id.civ_item_community_head);
            tv_item_community_time = (TextView) view.findViewById(R.id.tv_item_community_time);
            tv_item_community_comment = (TextView) view.findViewById(R.id.tv_item_community_comment);
            voice_ll = (LinearLayout) view.findViewById(R.id.voice_LL);
            community_more_img = (ImageView) view.findViewById(R.id.community_more_img);
            community_more_img2 = (ImageView) view.findViewById(R.id.community_more_img2);
            community_more_img3 = (ImageView) view.findViewById(R.id.community_more_img3);
            community_two_img = (ImageView) view.findViewById(R.id.community_two_img);
            community_two_img2 = (ImageView) view.findViewById(R.id.community_two_img2);
            community_one_img = (ImageView) view.findViewById(R.id.community_one_img);
            community_more_tv = (TextView) view.findViewById(R.id.community_more_tv);
            community_zhuanye= (TextView) view.findViewById(R.id.community_zhuanye);
            num_text= (TextView) view.findViewById(R.id.num_text);
            isjinghua= (ImageView) view.findViewById(R.id.isjinghua);
            fenge= view.findViewById(R.id.fenge);
            text_gm= (LinearLayout) view.findViewById(R.id.text_gm);
            text_title= (TextView) view.findViewById(R.id.text_title);
            fenclass= (TextView) view.findViewById(R.id.fenclass);

        }
    }

    @Override
    public int getItemCount() {
        // Row count includes the header. An empty list gives 2 rows (header and placeholder).
        // Otherwise it is size plus one, so 5 posts give 6 rows. A footer adds one more.
        int footer = mFooterView == null ? 0 : 1;
        if (list.size()==0){
            // An empty list with a footer gives 0 + 2 + 1 = 3 rows: header, placeholder and
            // footer.
            return list.size()+2+footer;
        }else {
            return list.size()+1+footer;
        }
    }





    /**
     * Takes effect for rows bound after this call. Rows already on screen get the handler only
     * when they are bound again.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Receives adapter positions, where 0 is the header and list entries start at 1.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
