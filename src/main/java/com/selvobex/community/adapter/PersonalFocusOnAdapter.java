/*
 * Binds one followed-topic row: it writes the topic title, sets the follow button's label from the
 * is_checked flag, and passes taps on the title to the click listener that the BaseAdapter parent
 * holds.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selvobex.application.BaseAdapter;
import com.selvobex.application.ViewHolder;
import com.selvobex.entity.PersonalFoucsOnBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class PersonalFocusOnAdapter extends BaseAdapter<PersonalFoucsOnBean.EntityBean.ListBean> {
    public PersonalFocusOnAdapter(Context context, int layoutId, List<PersonalFoucsOnBean.EntityBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void bindData(ViewHolder holder, PersonalFoucsOnBean.EntityBean.ListBean datasBean, int position) {
            holder.setText(R.id.textView_personalDynamicTopicName,datasBean.getTopic_title());
            TextView button = (TextView) holder.getView(R.id.textView_personalDynamicFoucs);
        // An is_checked value of "1" shows the followed label, and any other number shows the
        // follow prompt. Integer.parseInt throws if the value is null or not a decimal integer.
        if (Integer.parseInt(datasBean.getIs_checked()) == 1) {
            button.setText("已关注") ;
        }else {
            button.setText("+关注") ;
        }
        // Only the title view gets a listener here, so taps on the follow button do nothing in
        // this adapter.
        holder.getView(R.id.textView_personalDynamicTopicName).setOnClickListener(v -> {
            if (imgOrBtnOnClickListener != null) {
                imgOrBtnOnClickListener.itemOnClickListener(datasBean,position);
            }
        });
    }
}
