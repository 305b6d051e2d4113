/*
 * Lists search results in a ListView with a single row layout that shows title, time, comment
 * count and like count, plus a like icon chosen from each result's is_like flag. Rows are recycled
 * through a holder stored in the view's tag. Tapping the like count on a result not yet liked
 * raises the shown count by one, marks the shared entity as liked, swaps the icon and posts the
 * like through addLike. A result that is already liked only gets a toast.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.entity.EntitySearch;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class NewsSearchAdapter extends BaseAdapter {

    private List<EntitySearch> listEntity;
    private Context context;

    public NewsSearchAdapter(List<EntitySearch> listEntity, Context context) {
        this.listEntity = listEntity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listEntity.size();
    }

    /**
     * getItem and getItemId return fixed values instead of list data, so the results are read only
     * through getView's own access to listEntity.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        if (convertView == null) {
            //新建View 和ViewHolder
            vh = new ViewHolder();
            // Reuses the three-image news row layout but looks up only its text views; the image
            // views in that layout are not bound here.
            convertView = View.inflate(context, R.layout.item_list_infolist, null);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_item_infolist_title);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_item_infolist_time);
            vh.tv_zan = (TextView) convertView.findViewById(R.id.tv_item_infolist_zan);
            vh.tv_comment = (TextView) convertView.findViewById(R.id.tv_item_infolist_comment);
            convertView.setTag(vh);
        } else {
            //优化ListView
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_title.setText(listEntity.get(position).getTitle());
        vh.tv_time.setText(listEntity.get(position).getCtime());
        vh.tv_comment.setText(listEntity.get(position).getComment_num() + "");
        // Appending to an empty string makes the count text, so setText never treats it as a
        // resource id.
        vh.tv_zan.setText(listEntity.get(position).getLike_num() + "");

        // Both branches set the icon because a recycled row keeps the icon of the result it showed
        // before. An is_like of 0 gets like_on and any other value gets like_off.
        if (listEntity.get(position).getIs_like()==0){
            //没有赞过
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.like_on);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The bounds set just above are what setCompoundDrawables draws with, so without them
            // the icon would not appear.
            vh.tv_zan.setCompoundDrawables(drawable, null, null, null);
        }else {
            //赞过
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.like_off);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.tv_zan.setCompoundDrawables(drawable, null, null, null);
        }
        final ViewHolder finalVh = vh;
        // The listener is replaced on each bind so that it uses the current position and holder.
        vh.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a like count of 7 shows as 8. Only is_like is written back to the
                // entity, so the raised count exists in the TextView alone.
                if (listEntity.get(position).getIs_like() == 0) {
                    //没有赞过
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
                    //赞过
                    ToastUtil.show(context, "您已经点过赞了", 2);
                }
            }
        });
        return convertView;
    }

    /**
     * Sends the same like request as the news list: uid from the stored user id, qid as the result
     * id, and type 1. The response is not used.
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

    class ViewHolder {
        TextView tv_info;
        TextView tv_title;
        TextView tv_time;
        TextView tv_zan;
        TextView tv_comment;
    }

}
