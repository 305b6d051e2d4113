/*
 * Feeds an expandable catalogue in which each EntityPublic in muluList is a group and its
 * getSectionInfo() list supplies the children. Groups show an expand arrow, a play icon and a
 * try-see label when getCat_is_try_see() is 1. Children show teacher, start–end time, name and
 * state, with try-see markers when getIs_try_see() is "1". The caller marks one child as current
 * through setSelectEntity, and getChildView shades that child by reference identity.
 */
package com.selvobex.jinyingLive;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.EntityPublic;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * 目录
 */
public class JinYingMuLuAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<EntityPublic> muluList;
    /**
     * Child to shade. It is compared with ==, so it must be the same instance that muluList holds.
     * While it is null, getChildView sets no child background.
     */
    private EntityPublic entityCourse = null;//被选中的对象

    public JinYingMuLuAdapter(Context context, List<EntityPublic> muluList) {
        this.context = context;
        this.muluList = muluList;
    }

    /**
     * Only stores the reference and triggers no redraw, so the shading shows on the next bind.
     */
    public void setSelectEntity(EntityPublic entityCourse) {
        this.entityCourse = entityCourse;
    }

    @Override
    public int getGroupCount() {
        // Each entry of muluList becomes one group; the list must not be null.
        return muluList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no section list has no children.
        if (muluList.get(groupPosition).getSectionInfo() != null) {
            return muluList.get(groupPosition).getSectionInfo().size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return muluList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (muluList.get(groupPosition).getSectionInfo() != null) {
            return muluList.get(groupPosition).getSectionInfo().get(childPosition);
        } else {
            return 0;
        }

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups, in line with hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewParent holder;
        if (convertView == null) {
            holder = new ViewParent();
            // Rows are inflated without a parent and reused through the ViewParent holder stored
            // in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_details_list, null);
            holder.textParent = (TextView) convertView.findViewById(R.id.detailsList_title);
            holder.iconParent = (ImageView) convertView.findViewById(R.id.detailsList_img);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.trysee = (TextView) convertView.findViewById(R.id.trysee);
            convertView.setTag(holder);
        } else
            holder = (ViewParent) convertView.getTag();
        // The arrow drawable is set on every bind because views are recycled across groups.
        if (isExpanded) {
            holder.icon.setImageResource(R.drawable.icon_huanzhe_xiala1);
        } else {
            holder.icon.setImageResource(R.drawable.icon_huanzhe_xiala3);
        }
        // The group-level try-see flag is an int, unlike the string flag on children.
        if (muluList.get(groupPosition).getCat_is_try_see() == 1) {
            holder.trysee.setVisibility(View.VISIBLE);
        } else {
            holder.trysee.setVisibility(View.GONE);
        }
        holder.icon.setVisibility(View.VISIBLE);
        holder.iconParent.setImageResource(R.drawable.detail_play);
        holder.textParent.setText(muluList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewChild child;
        if (convertView == null) {
            child = new ViewChild();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jinying_child_list, null);
            child.textChile = (TextView) convertView.findViewById(R.id.jinying_child_title);
            child.time = (TextView) convertView.findViewById(R.id.jinying_child_time);
            child.linChile = (LinearLayout) convertView.findViewById(R.id.jinying_child_lin);
            child.child_name = (TextView) convertView.findViewById(R.id.child_name);//老师姓名
            child.btn = (TextView) convertView.findViewById(R.id.jinying_child_btn);
            child.trysee = (TextView) convertView.findViewById(R.id.trysee);
            convertView.setTag(child);
        } else
            child = (ViewChild) convertView.getTag();
        // There is no null check here: getChildrenCount returns 0 for a missing section list, so
        // the list asks for children only when the section list exists.
        EntityPublic entity = muluList.get(groupPosition).getSectionInfo().get(childPosition);
        // Once a selection exists, the matching child gets the grey shade and every other child is
        // reset to white.
        if (entityCourse != null) {
            if (entity == entityCourse) {
                child.linChile.setBackgroundResource(R.color.color_f5);
            } else {
                child.linChile.setBackgroundResource(R.color.White);
            }
        }
        // The try-see label and btn both depend on is_try_see being "1". The TextUtils check below
        // only keeps equals from running on a null value.
        if ("1".equals(muluList.get(groupPosition).getSectionInfo().get(childPosition).getIs_try_see())) {
            child.trysee.setVisibility(View.VISIBLE);
        } else {
            child.trysee.setVisibility(View.GONE);
        }

        child.child_name.setText(muluList.get(groupPosition).getSectionInfo().get(childPosition).getTeacher_name());
        // Time reads "start - end" from the new_ fields through string concatenation, so a null
        // value prints as "null".
        child.time.setText(muluList.get(groupPosition).getSectionInfo().get(childPosition).getNew_start_time()
                + " - " + muluList.get(groupPosition).getSectionInfo().get(childPosition).getNew_end_time());
        child.textChile.setText(muluList.get(groupPosition).getSectionInfo().get(childPosition).getName());
        if (!TextUtils.isEmpty(muluList.get(groupPosition).getSectionInfo().get(childPosition).getIs_try_see())) {
            if (muluList.get(groupPosition).getSectionInfo().get(childPosition).getIs_try_see().equals("1")) {
                //可以试看，显示状态
                child.btn.setVisibility(View.VISIBLE);
            } else {
                child.btn.setVisibility(View.GONE);
            }
        } else {
            child.btn.setVisibility(View.GONE);
        }

        // btn text is set even when the button is hidden.
        child.btn.setText(muluList.get(groupPosition).getSectionInfo().get(childPosition).getState());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's click listener.
        return true;
    }

    /**
     * Cached views of a group row, kept in the row's tag.
     */
    class ViewParent {
        private TextView textParent;
        private ImageView iconParent, icon;
        private TextView trysee;
    }

    class ViewChild {
        private TextView textChile;//科目标题
        private TextView time;//时间
        private LinearLayout linChile;//线性布局
        private TextView child_name;//老师姓名
        private TextView btn;//视频状态
        private TextView trysee;
    }
}
