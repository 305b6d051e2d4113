/*
 * Shows monthly exam groups in a two-level expandable list: each group row shows the group's name,
 * its completed count over its total, and its start and end times, and each child row shows one
 * exam and one action view chosen by the exam's status. Group and child counts and lookups all
 * index into the list given to the constructor, through each group's getExamList. getGroupView and
 * getChildView reuse recycled rows by keeping a holder in the row's tag. The child views' click
 * handlers show a toast or start an activity with the exam's ids.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.NewAssessBean.EntityBean.MonthExamTagListBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.CepingTikuFinishA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.ToastUtil;

import java.util.List;

public class New_Month_ExpandListViewAdapter extends BaseExpandableListAdapter {



    /**
     * Group list; every count and lookup below indexes into it, so each position the framework
     * passes must lie within its current size.
     */
    private List<MonthExamTagListBean> mFirstItemList;
    /**
     * Used to inflate rows, load the arrow drawables, show the toast and start activities.
     */
    private Context mContext;

    //参数1：ExpandableListView需要绑定的N个一级item的数据列表
    public New_Month_ExpandListViewAdapter(List<MonthExamTagListBean> firstItemList, Context context) {
        mFirstItemList = firstItemList;
        mContext = context;

    }

    // 分别返回第一级Item view 和第二级Item view的id获得相应的 view
    static class FirstViewHolder {
        TextView tvName;
        TextView first_tvNum;
        TextView first_tvNumTotal;
        ImageView ivState;
        View first_view;
        TextView tv_time;

        /**
         * Looks each view up once when a row is inflated; recycled rows get this holder back from
         * the tag and skip the lookups.
         */
        FirstViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            first_tvNum = (TextView) view.findViewById(R.id.first_tvNum);
            first_tvNumTotal = (TextView) view.findViewById(R.id.first_tvNumTotal);
            ivState = (ImageView) view.findViewById(R.id.ivState);
            first_view = view.findViewById(R.id.first_view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Non-static inner class, so each holder also keeps a reference to its adapter instance.
     */
    public class SecondViewHolder {
        TextView tvChildName;
        TextView tv_test;
        TextView tv_success;
        TextView tv_btest;
        TextView tv_notest;
        /**
         * Hidden on the last child of a group and shown on every other child.
         */
        View views;
        SecondViewHolder(View view) {
            tvChildName = (TextView) view.findViewById(R.id.tv_child_name);
            tv_test= (TextView) view.findViewById(R.id.tv_test);
            tv_btest= (TextView) view.findViewById(R.id.tv_btest);
            tv_success= (TextView) view.findViewById(R.id.tv_success);
            tv_notest= (TextView) view.findViewById(R.id.tv_notest);
            views= view.findViewById(R.id.views);
        }
    }
    /**
     * @return 获取组的个数
     */
    @Override
    public int getGroupCount() {
        return mFirstItemList.size();
    }


    //获取指定组中的数据数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads getExamList on every call, so the count follows that list's current size.
        return mFirstItemList.get(groupPosition).getExamList().size();
    }

    //获取指定组中的数据
    @Override
    public Object getGroup(int groupPosition) {
        return mFirstItemList.get(groupPosition);
    }

    //获取指定组中的指定子元素数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mFirstItemList.get(groupPosition).getExamList().get(childPosition);
    }

    //获取指定组的ID，这个组ID必须是唯一的
    @Override
    public long getGroupId(int groupPosition) {
        // The group's id is its index, so the first group is 0 and the third is 2.
        return groupPosition;
    }

    //获取子元素的ID，这个ID必须是唯一的
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    /**
     * @return 获取具体的一级Item的View
     * groupPosition：当前Item的位置
     * isExpanded：是否已经展开
     * convertView：被复用的View
     * parent：父级ViewGroup
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled one to reuse; its holder goes into
        // the tag, and later calls take it back out of the tag.
        FirstViewHolder firstViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_assess_first, null);
            firstViewHolder = new FirstViewHolder(convertView);
            convertView.setTag(firstViewHolder);
        } else {
            firstViewHolder = (FirstViewHolder) convertView.getTag();
        }
        final MonthExamTagListBean firstItemInfo = mFirstItemList.get(groupPosition);
        firstViewHolder.tvName.setText(firstItemInfo.getTag_first_name());
        // The count is shown as text in both branches; only a zero count also gets its text colour
        // set, so 0 of 5 shows "0" in that colour followed by "/5".
        if (firstItemInfo.getCompleteNum() != 0) {
            firstViewHolder.first_tvNum.setText(firstItemInfo.getCompleteNum() + "");
        } else {
            firstViewHolder.first_tvNum.setText(firstItemInfo.getCompleteNum() + "");
            firstViewHolder.first_tvNum.setTextColor(Color.parseColor("#999999"));
        }
        // The slash prefix makes the two views read as one fraction, so 3 completed of 10 shows
        // "3/10".
        firstViewHolder.first_tvNumTotal.setText("/" + firstItemInfo.getNumber());
        // Start and end times are joined with a hyphen and no spaces.
        firstViewHolder.tv_time.setText(firstItemInfo.getTag_first_start_time() + "-" + firstItemInfo.getTag_first_end_time());
        // The framework passes isExpanded on every bind, and both branches set the icon and
        // first_view, so a recycled row never keeps the state of its last group.
        if (isExpanded) {
            firstViewHolder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_huanzhe_xiala3));
            firstViewHolder.first_view.setVisibility(View.GONE);
        } else {
            firstViewHolder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_huanzhe_xiala1));
            firstViewHolder.first_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SecondViewHolder secondViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_assess_second, null);
            secondViewHolder = new SecondViewHolder(convertView);
            convertView.setTag(secondViewHolder);
        } else {
            secondViewHolder = (SecondViewHolder) convertView.getTag();
        }
        // Compares with the last index of this group's exams: in a group of 3, only childPosition
        // 2 hides `views`.
        if (mFirstItemList.get(groupPosition).getExamList().size() - 1 == childPosition) {
            secondViewHolder.views.setVisibility(View.GONE);
        } else {
            secondViewHolder.views.setVisibility(View.VISIBLE);
        }
        // Declared final so the click listeners below can capture it. Listeners are replaced on
        // every bind, so a recycled row acts on the exam it now shows.
        final MonthExamTagListBean.ExamListBeanX secondItemInfo = mFirstItemList.get(groupPosition).getExamList().get(childPosition);
        secondViewHolder.tvChildName.setText(secondItemInfo.getTest_name());
        // Built as HTML so only the number and percent sign take the font colour; a correct rate
        // of 85 shows as the label followed by "85%".
        secondViewHolder.tv_success.setText(Html.fromHtml("正确率 <font color=#FD0E16>" + secondItemInfo.getCorrect_rate() + "%</font>"));
        // Exactly one of the four action views stays visible: 1 shows tv_notest, 2 shows tv_test,
        // 3 shows tv_btest, and any other value, such as 0 or 4, shows tv_success.
        int status = secondItemInfo.getStatus();
        if (status == 1) {
            secondViewHolder.tv_notest.setVisibility(View.VISIBLE);
            secondViewHolder.tv_test.setVisibility(View.GONE);
            secondViewHolder.tv_btest.setVisibility(View.GONE);
            secondViewHolder.tv_success.setVisibility(View.GONE);
        } else if (status == 2) {
            secondViewHolder.tv_notest.setVisibility(View.GONE);
            secondViewHolder.tv_test.setVisibility(View.VISIBLE);
            secondViewHolder.tv_btest.setVisibility(View.GONE);
            secondViewHolder.tv_success.setVisibility(View.GONE);
        } else if (status == 3) {
            secondViewHolder.tv_notest.setVisibility(View.GONE);
            secondViewHolder.tv_test.setVisibility(View.GONE);
            secondViewHolder.tv_btest.setVisibility(View.VISIBLE);
            secondViewHolder.tv_success.setVisibility(View.GONE);
        } else {
            secondViewHolder.tv_notest.setVisibility(View.GONE);
            secondViewHolder.tv_test.setVisibility(View.GONE);
            secondViewHolder.tv_btest.setVisibility(View.GONE);
            secondViewHolder.tv_success.setVisibility(View.VISIBLE);
        }
        // This view only shows a toast; it does not start an activity.
        secondViewHolder.tv_notest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(mContext, "未开考", 2);
            }
        });
        // Opens CepingTikuFinishA with the exam's practice record id converted through
        // Long.valueOf. It passes the same type value, 17, as the other two handlers.
        secondViewHolder.tv_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, CepingTikuFinishA.class);
                intent.putExtra("type", 17);
                intent.putExtra("recordid", Long.valueOf(secondItemInfo.getPractice_record_id()));
                mContext.startActivity(intent);
            }
        });
        // tv_test and tv_btest start TikuTiNoSaveA with identical extras (test id, type 17 and the
        // same title); they differ only in which status makes them visible.
        secondViewHolder.tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, TikuTiNoSaveA.class);
                intent.putExtra("id", Long.valueOf(secondItemInfo.getTest_id()));
                intent.putExtra("type", 17);
                intent.putExtra("title","每日一练");
                mContext.startActivity(intent);
            }
        });
        // Same action as tv_test; this view is shown when status is 3.
        secondViewHolder.tv_btest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, TikuTiNoSaveA.class);
                intent.putExtra("id", Long.valueOf(secondItemInfo.getTest_id()));
                intent.putExtra("type", 17);
                intent.putExtra("title","每日一练");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Every child row reports itself as selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
