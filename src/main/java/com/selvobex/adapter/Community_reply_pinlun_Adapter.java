/*
 * Feeds a list view from the sub-comment bean's reply list, one row per reply, each row a single
 * text view naming the replier, the person replied to and the reply text. It keeps a reference to
 * the caller's list, so count and items follow that list's current contents.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.note.SubCommentBean;

import java.util.List;

public class Community_reply_pinlun_Adapter extends BaseAdapter {
    private List<SubCommentBean.EntityBean.CommendBean.ReplylistBean> list;
    private Context context;

    public Community_reply_pinlun_Adapter(Context context, List<SubCommentBean.EntityBean.CommendBean.ReplylistBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=View.inflate(context, R.layout.community_deils_pllist_item,null);
       ViewHolder viewHolder=new ViewHolder();
       viewHolder.item=view.findViewById(R.id.community_deils_tv_item);
       view.setTag(viewHolder);
       // Uses the same HTML layout as the detail adapter's rows, but the gray label has no spaces
       // around it, so the names and the label run together. For A, B and hi it reads A, the
       // label, B, then :hi.
       viewHolder.item.setText(Html.fromHtml("<font color=\"#333333\">"+list.get(position).getUid_name()+"</font><font color=\"#999999\">回复</font><font color=\"#333333\">"+list.get(position).getRuid_name()+"</font>:"+list.get(position).getContent()));
        return view;
    }
    class ViewHolder{
        TextView item;
    }
}
