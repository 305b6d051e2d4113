/*
 * Lists collected news items with title, time, comment count and like count, where the like count
 * carries an icon that reflects is_like. setShow switches on a selection mode that shows each
 * item's check image according to its isCheck flag. Tapping the like count of an item not yet
 * liked raises the shown count by one and marks the entry liked. It also swaps the icon and posts
 * a like request with the user id, the item id and type 1. Tapping an item already liked only
 * shows a toast.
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
import com.selvobex.entity.CollectNewsEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CollectNewsAdapter extends BaseAdapter {
    /**
     * Starts false. It is read only in getView, so a change through setShow shows up once the list
     * redraws its rows.
     */
    private boolean isShow;
    private List<CollectNewsEntity.Entity> listEntity;
    private Context context;


    public CollectNewsAdapter(List<CollectNewsEntity.Entity> listEntity, Context context) {
        this.listEntity = listEntity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listEntity.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so callers have to read
        // entries from listEntity directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // view ends up as either the freshly inflated row or the recycled convertView, and it is
        // the row returned.
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_collect_new, null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_item_collect_title);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_item_collect_time);
            holder.tv_zan = (TextView) view.findViewById(R.id.tv_item_collect_zan);
            holder.tv_comment = (TextView) view.findViewById(R.id.tv_item_collect_comment);
            holder.select_img = (ImageView) view.findViewById(R.id.iv_collectnew_select);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.tv_title.setText(listEntity.get(position).getTitle());
        holder.tv_time.setText(listEntity.get(position).getCtime());
        holder.tv_comment.setText(listEntity.get(position).getComment_num()+"");
        holder.tv_zan.setText(listEntity.get(position).getLike_num()+"");
        if (listEntity.get(position).getIs_like() == 0) {//没有点过赞
            // setCompoundDrawables draws a drawable using its current bounds, so setBounds to its
            // minimum size is needed or the icon would not show.
            Drawable drawable = context.getResources().getDrawable(R.drawable.like_on);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tv_zan.setCompoundDrawables(drawable,null,null,null);
        }else{
            Drawable drawable = context.getResources().getDrawable(R.drawable.like_off);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tv_zan.setCompoundDrawables(drawable,null,null,null);
        }

        // When isShow is false the image is set GONE, so it takes no space.
        if (isShow) {
            holder.select_img.setVisibility(View.VISIBLE);
            // Both check states set a background, so recycled rows never keep the previous item's
            // selection.
            if (listEntity.get(position).isCheck) {
                holder.select_img.setBackgroundResource(R.drawable.downloading_select_y);
            } else {
                holder.select_img.setBackgroundResource(R.drawable.downloading_select_n);
            }
        } else {
            holder.select_img.setVisibility(View.GONE);
        }

        // The anonymous listener needs an effectively final reference, and holder is reassigned
        // above.
        final ViewHolder finalHolder = holder;
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listEntity.get(position).getIs_like() ==0) {//没有点过赞,可以点赞
                    // For example, like_num 12 shows 13 right away, before any server reply.
                    int str =Integer.valueOf(listEntity.get(position).getLike_num()) +1;
                    finalHolder.tv_zan.setText(str + "");
                    // is_like is set before the request goes out, so a second tap takes the toast
                    // branch whatever the server answers.
                    listEntity.get(position).setIs_like(1);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.like_off);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    finalHolder.tv_zan.setCompoundDrawables(drawable,null,null,null);
                    addLike(listEntity.get(position).getItem_id()+"");
                } else {//点过赞
                    ToastUtil.show(context, "您已经点过赞了", 2);
                }

            }
        });


        return view;
    }

    class ViewHolder {
        TextView tv_title, tv_time, tv_zan, tv_comment;
        ImageView select_img;
    }

    /**
     * Only stores the flag. The rows change on the next getView.
     */
    public void setShow(boolean show) {
        this.isShow = show;
    }

    /*
    点赞
     */
    private void addLike(String id) {
        // uid comes from SPManager for the current context, qid is the item id passed in, and type
        // is fixed at 1. The request is posted to Address.DIANZAN.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", SPManager.getUserId(context));
        requestParams.put("qid", id);
        requestParams.put("type", 1);
        HH.init(Address.DIANZAN, requestParams).call(new EntityHttpResponseHandler(context, false){
            // The response body is ignored, so the count and icon already changed in getView stay
            // as they are.
            @Override
            public void callBack(String content) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();

    }


}
