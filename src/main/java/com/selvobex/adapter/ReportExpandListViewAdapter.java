/*
 * Backs a two-level ExpandableListView. Groups are SectionAnswerInfoBean entries, and each group's
 * children come from its getChild list. A group row shows the name, an expand or collapse icon,
 * and a view that is visible only while the group is expanded. A child row shows the correct
 * count, the wrong count and the correct rate, plus a separator that is hidden under the last
 * child. Both levels recycle rows through static holders kept in the view's tag.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.GetReportCenterBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * 二级列表适配器
 */
public class ReportExpandListViewAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<GetReportCenterBean.EntityBean.SectionAnswerInfoBean> group;

    public ReportExpandListViewAdapter(List<GetReportCenterBean.EntityBean.SectionAnswerInfoBean> group, Context mContext) {
        this.group = group;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Reads getChild on each call. An empty child list gives a group that expands to nothing.
        return group.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return group.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within their group: child 0 of every group returns 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FirstViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_first_labelss, null);
            holder = new FirstViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FirstViewHolder) convertView.getTag();
        }
        holder.tvName.setText(group.get(groupPosition).getName());
        // isExpanded sets both the icon and the visibility of views, so a recycled row always
        // reflects its own group's state.
        if (isExpanded) {
            holder.mGroupimage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_group_minus));
            holder.views.setVisibility(View.VISIBLE);
        } else {
            holder.mGroupimage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_group_ad));
            holder.views.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SecondViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_labels, null);
            holder = new SecondViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SecondViewHolder) convertView.getTag();
        }
        holder.tvChildName.setText(group.get(groupPosition).getChild().get(childPosition).getName());
        // The counts and the rate are shown as the bean returns them. For example, 8, 2 and 80
        // produce texts containing 8, 2 and 80% between the fixed labels.
        holder.tv_answer.setText("做对" + group.get(groupPosition).getChild().get(childPosition).getCorrect_number() + "题");
        holder.tv_Wrong.setText("做错" + group.get(groupPosition).getChild().get(childPosition).getError_number() + "题");
        holder.tv_Noanswer.setText("正确率" + group.get(groupPosition).getChild().get(childPosition).getCorrect_rate() + "%");
        // Hiding openview on the last child leaves no separator at the bottom of an expanded
        // group.
        if (isLastChild) {
            holder.openview.setVisibility(View.GONE);
        } else {
            holder.openview.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Static holders keep only view references, not the adapter or its context.
     */
    static class FirstViewHolder {
        ImageView mGroupimage;
        TextView tvName;
        View views;

        FirstViewHolder(View view) {
            // tvName is looked up with an id from the live UI library's R class, while mGroupimage
            // and views use the app's R.
            tvName = (TextView) view.findViewById(com.baijiayun.live.ui.R.id.tv_name);
            mGroupimage = (ImageView) view.findViewById(R.id.mGroupimage);
            views = view.findViewById(R.id.views);
        }
    }

    static class SecondViewHolder {
        TextView tvChildName;
        TextView tv_answer;
        TextView tv_Wrong;
        TextView tv_Noanswer;
        View openview;

        SecondViewHolder(View view) {
            tvChildName = (TextView) view.findViewById(R.id.tv_child_name);
            tv_answer = (TextView) view.findViewById(R.id.tv_answer);
            tv_Wrong = (TextView) view.findViewById(R.id.tv_Wrong);
            tv_Noanswer = (TextView) view.findViewById(R.id.tv_Noanswer);
            openview = view.findViewById(R.id.openview);
        }
    }
}
