/*
 * Feeds a list view from a list of reply beans, one row per reply, each row a single text view
 * showing who replied to whom and the reply text. The adapter keeps a reference to the caller's
 * list, so count and items follow that list's current contents once the adapter is notified.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.Community_Deils_E;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Community_Deils_pinlun_Adapter extends BaseAdapter {
    private List<Community_Deils_E.EntityBean.CommendBean.ReplylistBean> replylist;
    private Context context;

    public Community_Deils_pinlun_Adapter(Context context, List<Community_Deils_E.EntityBean.CommendBean.ReplylistBean> replylist) {
        this.replylist = replylist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return replylist.size();
    }

    @Override
    public Object getItem(int position) {
        return replylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=View.inflate(context, R.layout.community_deils_pllist_item,null);
        ViewHolder viewHolder=new ViewHolder();
        viewHolder.item=view.findViewById(R.id.community_deils_tv_item);

        view.setTag(viewHolder);
        // The row text is built as HTML: uid_name in #333333, a fixed label in #999999 padded by
        // two spaces on each side, ruid_name in #333333, then a colon and the content with no
        // color tag. For A, B and hi it reads A, the label, B, then :hi.
        viewHolder.item.setText(Html.fromHtml("<font color=\"#333333\">"+replylist.get(position).getUid_name()+"</font><font color=\"#999999\">  回复  </font><font color=\"#333333\">"+replylist.get(position).getRuid_name()+"</font>:"+replylist.get(position).getContent()));
        return view;
    }



    class ViewHolder{
        TextView item;
    }
}
