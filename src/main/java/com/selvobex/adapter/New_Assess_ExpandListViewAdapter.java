/*
 * Drives an expandable list of evaluation tags. Each group is a tag showing its completed and
 * total counts and a time span, and each child is one exam under that tag. Group and child rows
 * are reused through holders kept in the view tag. A child's integer status decides which one of
 * four action views is visible. Tapping that view either shows a message or starts a test screen
 * or a result screen, always passing type 17.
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

import com.selvobex.entity.NewAssessBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.CepingTikuFinishA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.ToastUtil;

import java.util.List;

public class New_Assess_ExpandListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;

    private List<NewAssessBean.EntityBean.EvaluationTagListBean> mFirstItemList;

    public New_Assess_ExpandListViewAdapter(List<NewAssessBean.EntityBean.EvaluationTagListBean> firstItemList, Context context) {
        this.mFirstItemList = firstItemList;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mFirstItemList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mFirstItemList.get(groupPosition).getExamList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFirstItemList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mFirstItemList.get(groupPosition).getExamList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a child's id is unique only within its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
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
            // Inflated without a parent. A reused row returns its holder through the tag, so views
            // are looked up once per inflated row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_assess_first, null);
            holder = new FirstViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FirstViewHolder) convertView.getTag();
        }

        NewAssessBean.EntityBean.EvaluationTagListBean groupBean = mFirstItemList.get(groupPosition);
        holder.tvName.setText(groupBean.getTag_first_name());
        // Both branches set the same count text; a zero count is additionally drawn in gray
        // #999999.
        if(groupBean.getCompleteNum() != 0){
            holder.first_tvNum.setText(groupBean.getCompleteNum()+"");
        }else{
            holder.first_tvNum.setText(groupBean.getCompleteNum()+"");
            holder.first_tvNum.setTextColor(Color.parseColor("#999999"));
        }
        // The total is prefixed with a slash, so a completed count of 3 and a total of 5 read as
        // 3/5.
        holder.first_tvNumTotal.setText("/"+groupBean.getNumber());
        holder.tv_time.setText(groupBean.getTag_first_start_time()+"-"+groupBean.getTag_first_end_time());
        // The group icon and the visibility of first_view both follow the expansion flag that the
        // list passes in on every redraw.
        if (isExpanded) {
            //展开
            holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_huanzhe_xiala3));
            holder.first_view.setVisibility(View.GONE);
        } else {
            //收缩状态
            holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_huanzhe_xiala1));
            holder.first_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SecondViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_assess_second, null);
            holder = new SecondViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SecondViewHolder) convertView.getTag();
        }
        // Hides the divider on the last child only. With 4 exams, only childPosition 3 hides it,
        // so no line trails the group.
        if(mFirstItemList.get(groupPosition).getExamList().size()-1 == childPosition){
            holder.views.setVisibility(View.GONE);
        }else{
            holder.views.setVisibility(View.VISIBLE);
        }
        NewAssessBean.EntityBean.EvaluationTagListBean.ExamListBean childBean = mFirstItemList.get(groupPosition).getExamList().get(childPosition);
        holder.tvChildName.setText(childBean.getTest_name());
        // Builds the label through HTML so only the rate is red; a rate of 80 shows the label
        // followed by a red "80%".
        holder.tv_success.setText(Html.fromHtml("正确率 <font color=#FD0E16>"+childBean.getCorrect_rate()+"%</font>"));
        // Exactly one of the four action views is shown: 1 shows tv_notest, 2 shows tv_test, 3
        // shows tv_btest, and any other value shows tv_success with the correct rate.
        int statu = childBean.getStatus();
        if(statu == 1){
            holder.tv_notest.setVisibility(View.VISIBLE);
            holder.tv_test.setVisibility(View.GONE);
            holder.tv_btest.setVisibility(View.GONE);
            holder.tv_success.setVisibility(View.GONE);
        }else if(statu == 2){
            holder.tv_notest.setVisibility(View.GONE);
            holder.tv_test.setVisibility(View.VISIBLE);
            holder.tv_btest.setVisibility(View.GONE);
            holder.tv_success.setVisibility(View.GONE);
        }else if(statu == 3){
            holder.tv_notest.setVisibility(View.GONE);
            holder.tv_test.setVisibility(View.GONE);
            holder.tv_btest.setVisibility(View.VISIBLE);
            holder.tv_success.setVisibility(View.GONE);
        }else{
            holder.tv_notest.setVisibility(View.GONE);
            holder.tv_test.setVisibility(View.GONE);
            holder.tv_btest.setVisibility(View.GONE);
            holder.tv_success.setVisibility(View.VISIBLE);
        }


        // Listeners are set again on every bind, replacing those from the view's earlier use. Each
        // one captures this bind's childBean.
        holder.tv_notest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a message through ToastUtil with duration code 2 and opens no screen.
                ToastUtil.show(mContext,"未开考", 2);
            }
        });
        holder.tv_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the result screen for this exam, passing the practice record id converted
                // with Long.valueOf so the extra is stored as a long.
                Intent intent = new Intent();
                intent.setClass(mContext, CepingTikuFinishA.class);
                intent.putExtra("type", 17);
                intent.putExtra("recordid", Long.valueOf(childBean.getPractice_record_id()));
                mContext.startActivity(intent);
            }
        });
        holder.tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_test and tv_btest start the same TikuTiNoSaveA screen with the same extras:
                // the test id as a long, type 17 and a fixed title.
                Intent intent = new Intent();
                intent.setClass(mContext, TikuTiNoSaveA.class);
                intent.putExtra("id", Long.valueOf(childBean.getTest_id()));
                intent.putExtra("type", 17);
                intent.putExtra("title","每日一练");
                mContext.startActivity(intent);
            }
        });
        holder.tv_btest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, TikuTiNoSaveA.class);
                intent.putExtra("id", Long.valueOf(childBean.getTest_id()));
                intent.putExtra("type", 17);
                intent.putExtra("title","每日一练");
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds the group row's views. tvName is looked up through the live UI library's R class,
     * unlike the other ids.
     */
    static class FirstViewHolder {
        TextView tvName, first_tvNum, first_tvNumTotal,tv_time;
        ImageView ivState;
        View first_view;

        FirstViewHolder(View view) {
            tvName = (TextView) view.findViewById(com.baijiayun.live.ui.R.id.tv_name);
            first_tvNum = (TextView) view.findViewById(R.id.first_tvNum);
            first_tvNumTotal = (TextView) view.findViewById(R.id.first_tvNumTotal);
            ivState = (ImageView) view.findViewById(R.id.ivState);
            first_view = view.findViewById(R.id.first_view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
    /**
     * Holds the child row's views; views is the divider that getChildView hides on the last child.
     */
    public class SecondViewHolder {
        TextView tvChildName, tv_test,tv_btest,tv_success,tv_notest;
        View views;
        SecondViewHolder(View view) {
            tvChildName = (TextView) view.findViewById(R.id.tv_child_name);
            tv_test = (TextView) view.findViewById(R.id.tv_test);
            tv_btest = (TextView) view.findViewById(R.id.tv_btest);
            tv_success = (TextView) view.findViewById(R.id.tv_success);
            tv_notest = (TextView) view.findViewById(R.id.tv_notest);
            views = view.findViewById(R.id.views);
        }
    }
}
