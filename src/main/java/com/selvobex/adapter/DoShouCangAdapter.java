/*
 * Feeds an expandable list of collected or wrong-answer questions grouped by category. Each group
 * row shows a name and a plain "done/total" count. Each child row shows a section name, its count,
 * and a label chosen by the constructor's type. The list passed in is read directly, and group and
 * child ids are plain positions. An expanded group swaps its arrow image and shows a divider.
 * Child dividers are hidden on the last child of each group.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.GetDoQuestionCenterBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class DoShouCangAdapter extends BaseExpandableListAdapter {

    private List<GetDoQuestionCenterBean.EntityBean.Collect_data.GetList> group;
    private Context mContext;
    /**
     * 1 labels every child 答错; any other value, including 0, labels it 收藏.
     */
    private int type;

    public DoShouCangAdapter(List<GetDoQuestionCenterBean.EntityBean.Collect_data.GetList> group, Context mContext, int type) {
        this.group = group;
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group's getChild list must be non-null, since its size is read directly.
        return group.get(i).getChild().size();
    }

    @Override
    public Object getGroup(int i) {
        return group.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return group.get(i).getChild().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the positions themselves, so they mean the same row only while the group list
        // keeps its order.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        FirstViewHolder viewHolder;

        // A recycled view carries its FirstViewHolder as a tag, so the findViewById lookups run
        // only on first inflation.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.group_layout, null);
            viewHolder = new FirstViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FirstViewHolder) view.getTag();
        }
        viewHolder.tv_group.setText(group.get(groupPosition).getName() + "");
        // Plain text with no coloring, e.g. number 4 and questions_number 12 give "4/12".
        viewHolder.tv_number.setText(group.get(groupPosition).getNumber() + "/" + group.get(groupPosition).getQuestions_number());


        // b is the expanded flag: expanded shows iv_groups and the views divider; collapsed shows
        // iv_group alone.
        if (b) {
            viewHolder.iv_groups.setVisibility(View.VISIBLE);
            viewHolder.iv_group.setVisibility(View.GONE);
            viewHolder.views.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_group.setVisibility(View.VISIBLE);
            viewHolder.iv_groups.setVisibility(View.GONE);
            viewHolder.views.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        SecondViewHolder viewHolder1;


        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.child_layout, null);
            viewHolder1 = new SecondViewHolder(view);
            view.setTag(viewHolder1);
        } else {
            viewHolder1 = (SecondViewHolder) view.getTag();
        }

        // Set on every bind, since a recycled child row may have been bound before; the label is
        // the same for all children of one adapter.
        if (type == 1) {
            viewHolder1.tv_type.setText("答错");
        } else {
            viewHolder1.tv_type.setText("收藏");
        }

        viewHolder1.tv.setText(group.get(groupPosition).getChild().get(childPosition).getSection_name());
        viewHolder1.tv_num.setText(group.get(groupPosition).getChild().get(childPosition).getNumber());
        // Both checks hide the divider under a group's final child; the isLastChild check runs
        // second, so its result is the one that stays.
        if (group.get(groupPosition).getChild().size() - 1 == childPosition) {
            viewHolder1.child_view.setVisibility(View.GONE);
        } else {
            viewHolder1.child_view.setVisibility(View.VISIBLE);
        }
        if (isLastChild) {
            viewHolder1.child_view.setVisibility(View.GONE);
        } else {
            viewHolder1.child_view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets child rows receive child click events from the expandable list.
        return true;
    }

    static class FirstViewHolder {
        TextView tv_group;
        TextView tv_number;
        ImageView iv_group;
        ImageView iv_groups;
        View views;

        FirstViewHolder(View view) {
            this.tv_group = (TextView) view.findViewById(R.id.tv_group);
            this.tv_number = (TextView) view.findViewById(R.id.tv_number);
            this.iv_group = (ImageView) view.findViewById(R.id.iv_group);
            this.iv_groups = (ImageView) view.findViewById(R.id.iv_groups);
            this.views = view.findViewById(R.id.views);
        }


    }

    static class SecondViewHolder {
        TextView tv;
        View child_view;
        /**
         * Shows the 答错 or 收藏 label chosen from type in getChildView.
         */
        TextView tv_type;
        TextView tv_num;

        SecondViewHolder(View view) {
            this.tv = (TextView) view.findViewById(R.id.tv_child);
            this.child_view = view.findViewById(R.id.child_view);
            this.tv_type = (TextView) view.findViewById(R.id.tv_type);
            this.tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }

}
