/*
 * Feeds a ListView of news entries and picks one of three row layouts for each entry from its
 * image count: one image, three images, or a text-only row. getView inflates a row or recycles one
 * of the same type, keeps its child views in a holder class for that type, and fills in the title,
 * time, comment count and like count. It also sets the like icon from the entry's is_like flag.
 * Tapping the like count on an entry not yet liked updates the row and the shared entity in place,
 * and addLike then posts the like to the server. Tapping an entry already liked only shows a
 * toast.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.entity.InfoListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    /**
     * Held by reference from the caller, so when a click handler sets is_like here the caller's
     * list sees it, and later rebinds of that entry draw the liked icon.
     */
    private List<InfoListEntity.EntityBean> listEntity;
    private Context context;

    public NewsAdapter(List<InfoListEntity.EntityBean> listEntity, Context context) {
        this.listEntity = listEntity;
        this.context = context;
    }

    /**
     * View type ids returned by getItemViewType. They must stay within 0 to getViewTypeCount()
     * minus 1, which is why they are 0, 1 and 2.
     */
    private static final int typeone = 0;
    private static final int typetwo = 1;
    private static final int typethree = 2;

    /**
     * Maps app_image_num to a layout type. A count of 1 gives typeone, 3 gives typetwo, and any
     * other count, such as 0 or 2, falls to typethree. getView switches on the same value, so a
     * recycled convertView always carries the holder class that its case casts the tag to.
     */
    @Override
    public int getItemViewType(int position) {
        if (listEntity.get(position).getApp_image_num() == 1) {
            return typeone;
        } else if (listEntity.get(position).getApp_image_num() == 3) {
            return typetwo;
        } else {
            return typethree;
        }
    }

    /**
     * Must match the number of distinct values getItemViewType can return. The ListView keeps a
     * separate recycle pool per type, so a three-image row is never handed to a one-image entry.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return listEntity.size();
    }

    @Override
    public Object getItem(final int position) {
        return listEntity.get(position);
    }

    /**
     * The id follows the row position rather than the entity's own id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type decides both which layout to inflate and which holder class the recycled view's
        // tag is cast to.
        int viewType = getItemViewType(position);
        //2.根据布局的类型创建响应的ViewHolder对象
        switch (viewType) {
            case typeone:
                ViewHolderB vhB;
                // A null convertView means no row is available for reuse. The layout is inflated
                // and its child views are found once, then stored in the tag so later rebinds skip
                // findViewById.
                if (convertView == null) {
                    //新建View 和ViewHolder
                    vhB = new ViewHolderB();
                    convertView = View.inflate(context, R.layout.item_list_zixun, null);
                    vhB.tv_title = (TextView) convertView.findViewById(R.id.tv_item_infolist_titleB);
                    vhB.tv_time = (TextView) convertView.findViewById(R.id.tv_item_infolist_timeB);
                    vhB.tv_zan = (TextView) convertView.findViewById(R.id.tv_item_infolist_zanB);
                    vhB.tv_comment = (TextView) convertView.findViewById(R.id.tv_item_infolist_commentB);
                    vhB.iv_towB = (ImageView) convertView.findViewById(R.id.iv_towB);
                    convertView.setTag(vhB);
                } else {
                    //优化ListView
                    vhB = (ViewHolderB) convertView.getTag();
                }
                //设置数据
                ImageUtils.showPicture(listEntity.get(position).getApp_images().get(0),
                        vhB.iv_towB);

                // This case is only reached when app_image_num is 1, so only the first URL in
                // app_images is shown, in iv_towB.
                vhB.tv_title.setText(listEntity.get(position).getTitle());
                vhB.tv_time.setText(listEntity.get(position).getCtime());
                // Appending to an empty string turns the count into text, so setText never gets a
                // bare int, which it would read as a string resource id.
                vhB.tv_comment.setText(listEntity.get(position).getComment_num() + "");
                vhB.tv_zan.setText(listEntity.get(position).getLike_num() + "");

                // Each bind sets the icon for both states, because a recycled row still carries
                // the icon of the entry it showed before. An is_like of 0 gets like_on and any
                // other value gets like_off.
                if (listEntity.get(position).getIs_like() == 0) {
                    //没有赞过

                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.like_on);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // setCompoundDrawables draws the drawable with the bounds already set on it,
                    // not its intrinsic size, so setBounds must run first with the drawable's
                    // minimum width and height.
                    vhB.tv_zan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    //赞过
                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.like_off);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vhB.tv_zan.setCompoundDrawables(drawable, null, null, null);
                }
                // The listener is replaced on every bind, so it always acts on this bind's
                // position and holder, even after the row has been recycled for another entry.
                final ViewHolderB finalVhb = vhB;
                vhB.tv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // is_like is checked at click time, not bind time. After a first tap sets
                        // it to 1, a second tap on the same row goes to the else branch.
                        if (listEntity.get(position).getIs_like() == 0) {
                            // 没有赞过
                            int is_like = Integer.valueOf(listEntity.get(position).getLike_num());
                            // Example: a like count of 12 is shown as 13. Only the TextView gets
                            // the new count; the entity keeps its like_num, and only its is_like
                            // is written, as 1.
                            is_like += 1;
                            finalVhb.tv_zan.setText(is_like + "");
                            listEntity.get(position).setIs_like(1);
                            Drawable drawable = context.getResources().getDrawable(
                                    R.drawable.like_off);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            finalVhb.tv_zan.setCompoundDrawables(drawable, null, null, null);
                            // The row and the entity are already updated before this request is
                            // sent, and neither callback in addLike changes them afterwards.
                            addLike(listEntity.get(position).getId()+"");
                        } else {
                            //赞过
                            ToastUtil.show(context, "您已经点过赞了", 2);
                        }
                    }
                });
                break;
            // Three-image entries: app_images entries 0, 1 and 2 go to iv_A, iv_B and iv_C, so an
            // entry with app_image_num 3 needs at least three URLs in that list.
            case typetwo:
                ViewHolderA vh;



                // Same inflate-or-reuse pattern as the one-image case, with the layout and ids of
                // the three-image row.
                if (convertView == null) {
                    //新建View 和ViewHolder
                    vh = new ViewHolderA();
                    convertView = View.inflate(context, R.layout.item_list_infolist, null);
                    vh.tv_title = (TextView) convertView.findViewById(R.id.tv_item_infolist_title);
                    vh.tv_time = (TextView) convertView.findViewById(R.id.tv_item_infolist_time);
                    vh.tv_zan = (TextView) convertView.findViewById(R.id.tv_item_infolist_zan);
                    vh.tv_comment = (TextView) convertView.findViewById(R.id.tv_item_infolist_comment);
                    vh.iv_A = (ImageView) convertView.findViewById(R.id.iv_A);
                    vh.iv_B = (ImageView) convertView.findViewById(R.id.iv_B);
                    vh.iv_C = (ImageView) convertView.findViewById(R.id.iv_C);
                    convertView.setTag(vh);
                } else {
                    //优化ListView
                    vh = (ViewHolderA) convertView.getTag();
                }
                //设置数据
                ImageUtils.showPicture(listEntity.get(position).getApp_images().get(0),
                        vh.iv_A);
                ImageUtils.showPicture(listEntity.get(position).getApp_images().get(1),
                        vh.iv_B);
                ImageUtils.showPicture(listEntity.get(position).getApp_images().get(2),
                        vh.iv_C);


                vh.tv_title.setText(listEntity.get(position).getTitle());
                vh.tv_time.setText(listEntity.get(position).getCtime());
                vh.tv_comment.setText(listEntity.get(position).getComment_num() + "");
                vh.tv_zan.setText(listEntity.get(position).getLike_num() + "");
                // Same icon choice and like handling as the one-image case, applied to this
                // holder's tv_zan.
                if (listEntity.get(position).getIs_like() == 0) {
                    //没有赞过

                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.like_on);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vh.tv_zan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    //赞过
                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.like_off);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vh.tv_zan.setCompoundDrawables(drawable, null, null, null);
                }

                final ViewHolderA finalVh = vh;
                vh.tv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listEntity.get(position).getIs_like() == 0) {
                            //没有赞过  可以点赞
                            int is_like = Integer.valueOf(listEntity.get(position).getLike_num());
                            is_like += 1;
                            finalVh.tv_zan.setText(is_like + "");
                            listEntity.get(position).setIs_like(1);
                            Drawable drawable = context.getResources().getDrawable(
                                    R.drawable.like_off);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            finalVh.tv_zan.setCompoundDrawables(drawable, null, null, null);
                            addLike(listEntity.get(position).getId()+"");
                        } else {
                            //赞过 不可以点赞了
                            ToastUtil.show(context, "您已经点过赞了", 2);
                        }
                    }
                });
                break;
            // Any image count other than 1 or 3 lands here. This holder binds no image, so
            // app_images is never read for these entries.
            case typethree:
                ViewHolderC vhc;
                if (convertView == null) {
                    //新建View 和ViewHolder
                    vhc = new ViewHolderC();
                    convertView = View.inflate(context, R.layout.item_list_infolistthree, null);
                    vhc.tv_title = (TextView) convertView.findViewById(R.id.tv_item_infolist_titlethree);
                    vhc.tv_time = (TextView) convertView.findViewById(R.id.tv_item_infolist_timethree);
                    vhc.tv_zan = (TextView) convertView.findViewById(R.id.tv_item_infolist_zanthree);
                    vhc.tv_comment = (TextView) convertView.findViewById(R.id.tv_item_infolist_commentthree);
                    convertView.setTag(vhc);
                } else {
                    //优化ListView
                    vhc = (ViewHolderC) convertView.getTag();
                }

                vhc.tv_title.setText(listEntity.get(position).getTitle());
                vhc.tv_time.setText(listEntity.get(position).getCtime());
                vhc.tv_comment.setText(listEntity.get(position).getComment_num() + "");
                vhc.tv_zan.setText(listEntity.get(position).getLike_num() + "");
                // As in the other cases, the icon is set in both branches so that a recycled row
                // drops the previous entry's icon.
                if (listEntity.get(position).getIs_like() == 0) {
                    //没有赞过

                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.like_on);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vhc.tv_zan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    //赞过
                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.like_off);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vhc.tv_zan.setCompoundDrawables(drawable, null, null, null);
                }

                final ViewHolderC finalVhc = vhc;
                vhc.tv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: a count of 5 becomes 6 in the view, the entity's is_like
                        // becomes 1, and further taps on this row only show the toast.
                        if (listEntity.get(position).getIs_like() == 0) {
                            //没有赞过
                            int is_like = Integer.valueOf(listEntity.get(position).getLike_num());
                            is_like += 1;
                            finalVhc.tv_zan.setText(is_like + "");
                            listEntity.get(position).setIs_like(1);
                            Drawable drawable = context.getResources().getDrawable(
                                    R.drawable.like_off);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            finalVhc.tv_zan.setCompoundDrawables(drawable, null, null, null);
                            addLike(listEntity.get(position).getId()+"");
                        } else {
                            //赞过
                            ToastUtil.show(context, "您已经点过赞了", 2);
                        }
                    }
                });
                break;
        }
        // convertView now holds a view of this position's type, either freshly inflated or
        // recycled and rebound.
        return convertView;

    }

    /**
     * Posts the like to Address.DIANZAN with the stored user id as uid, the entry id as qid, and
     * type 1. The success callback is empty and a failure is passed to the base handler, so
     * nothing from the response reaches the list or the row.
     */
    private void addLike(String id) {
        RequestParams params = new RequestParams();
        params.put("uid",SPManager.getUserId(context));
        params.put("qid",id);
        params.put("type",1);
        HH.init(Address.DIANZAN, params)
                .call(new EntityHttpResponseHandler(context, false) {
                    @Override
                    public void callBack(String json) {
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();

    }


    /**
     * Child views of the three-image row, kept in the row's tag so that rebinding skips the
     * lookups.
     */
    class ViewHolderA {
        TextView tv_info;
        TextView tv_title;
        TextView tv_time;
        TextView tv_zan;
        TextView tv_comment;
        ImageView iv_A;
        ImageView iv_B;
        ImageView iv_C;
    }

    /**
     * Child views of the one-image row. Its single image goes into iv_towB.
     */
    class ViewHolderB {
        TextView tv_info;
        TextView tv_title;
        TextView tv_time;
        TextView tv_zan;
        TextView tv_comment;
        ImageView iv_towB;
    }

    /**
     * Child views of the text-only row, which has no image view.
     */
    class ViewHolderC {
        TextView tv_info;
        TextView tv_title;
        TextView tv_time;
        TextView tv_zan;
        TextView tv_comment;
    }
}
