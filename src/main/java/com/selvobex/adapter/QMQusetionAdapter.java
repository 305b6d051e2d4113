/*
 * Feeds a ListView with one row per question, showing its content, its answer count followed by
 * "个回答", and its time. A row is inflated only when none is recycled, and its holder is stored in
 * the tag so that later binds only set text.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.MyQuestionListEntity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class QMQusetionAdapter extends BaseAdapter {
    private Context context;
    private List<MyQuestionListEntity.Entity> listEntity;

    public QMQusetionAdapter(Context cotext, List<MyQuestionListEntity.Entity> list) {
        this.context = cotext;
        this.listEntity = list;
    }

    @Override
    public int getCount() {
        return listEntity.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a new row gets a holder; reused rows already carry one in their tag.
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_qm_question, null);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_qmq_q_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_qmq_q_time);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_qmq_q_num);
            convertView.setTag(viewHolder);
        }

        // The holder is read from the tag on both paths, so each new row must have its tag set
        // before this point.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tv_content.setText(listEntity.get(position).getContent());
        // The count is joined to the suffix by string concatenation, for example 5 becomes "5个回答".
        holder.tv_num.setText(listEntity.get(position).getComment_num() + "个回答");
        holder.tv_time.setText(listEntity.get(position).getCtime());
        return convertView;
    }

    class ViewHolder {
        TextView tv_content, tv_time, tv_num;
    }
}
