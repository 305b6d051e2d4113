/*
 * Expandable list adapter that shows one group row per appointment category in the given list, and
 * one child row per entry in that category's getData() list. Group rows show the name, day count,
 * child count and content text. They switch an arrow icon and the time row by expanded state, and
 * pick a sort label from selectorPosition, flags and the shared flag field. Child rows show the
 * time, address, class span, a booked/limit count and a styled appointment button. Taps are
 * forwarded to three listener interfaces, registered through setmListener and the two
 * setFirstmListener overloads. Each listener must be set before its view is tapped, because the
 * handlers call it directly.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.FacetoFacedetailBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ToBeBooksExpandListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Group data, kept as the list passed in, so getGroupCount and getChildrenCount read its
     * current sizes on every call. Each element's getData() must be non-null, because child counts
     * and child rows read it directly.
     */
    private List<FacetoFacedetailBean.EntityBean.StageDataBean.SureAppointmentBean> mFirstItemList;
    private OnItemClickListener mListener;
    private OnFirstItemClickListener mFirstListener;
    private OnFirstContentClickListener mFirstContentListener;
    /**
     * Index of the one group whose sort label follows flags; every other group follows the shared
     * flag field.
     */
    private int selectorPosition;
    /**
     * 1 selects the first sort label; any other value selects the second.
     */
    private int flags;
    /**
     * Scratch values overwritten on each child bind: the booked count and the limit, with an empty
     * string replaced by "0".
     */
    private String appointment_num, school_num;
    /**
     * Compared against each child's getInfo() to choose the button style and text; any value
     * matching neither gets the third style.
     */
    private String state_One = "预约", state_Two = "不可预约";
    /**
     * Shared by all groups: it starts at 1, and the first sort tap in any group sets it to 2.
     */
    private int flag = 1;
    boolean isExpandDescripe = false;

    public ToBeBooksExpandListViewAdapter(List<FacetoFacedetailBean.EntityBean.StageDataBean.SureAppointmentBean> mFirstItemList,
                                          Context mContext, int selectorPosition, int flags) {
        this.mFirstItemList = mFirstItemList;
        this.mContext = mContext;
        this.selectorPosition = selectorPosition;
        this.flags = flags;
    }

    /**
     * Only stores the new group and order. Labels change when the list next calls getGroupView,
     * for example after the caller notifies a data change.
     */
    public void changeState(int position, int flags) {
        this.selectorPosition = position;
        this.flags = flags;
        Log.i("jht-ajk", selectorPosition + "=======" + flags);
    }


    @Override
    public int getGroupCount() {
        // Each element of the list becomes one group row.
        return mFirstItemList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Child count is the size of that group's data list.
        return mFirstItemList.get(i).getData().size();
    }

    @Override
    public Object getGroup(int i) {
        return mFirstItemList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mFirstItemList.get(i).getData().get(i1);
    }

    @Override
    public long getGroupId(int i) {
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Holder pattern: a new row is inflated and tagged with its holder once, and a reused
        // convertView hands back that holder instead of calling findViewById again.
        FirstViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tobooks_first, null);
            viewHolder = new FirstViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FirstViewHolder) convertView.getTag();
        }
        // The time row is set to GONE rather than hidden, so a collapsed group takes no space for
        // it.
        if (isExpanded) {//展开状态
            viewHolder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xiala1));
            viewHolder.ll_Time.setVisibility(View.VISIBLE);
        } else {//伸缩状态
            viewHolder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shouqi));
            viewHolder.ll_Time.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(mFirstItemList.get(groupPosition).getCategory_name());
        viewHolder.tv_DayNumber.setText("" + mFirstItemList.get(groupPosition).getDay_num());
        viewHolder.first_tvNum.setText("(" + mFirstItemList.get(groupPosition).getData().size() + ")");

        // The choice rests on the line count the text view reports at bind time. With more than
        // one line, the text is cut to one ellipsized line, tv_Xs is shown, and a tap on the text
        // passes the group index to the content listener.
        if (viewHolder.tv_Content.getLineCount() > 1) {
            viewHolder.tv_Content.setLines(1);
            viewHolder.tv_Content.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.tv_Content.setText(mFirstItemList.get(groupPosition).getE_class_content());
            viewHolder.tv_Xs.setVisibility(View.VISIBLE);
            viewHolder.tv_Content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFirstContentListener.onFirstContentClick(groupPosition);
                }
            });

        } else {
            viewHolder.tv_Content.setText(mFirstItemList.get(groupPosition).getE_class_content());
            viewHolder.tv_Xs.setVisibility(View.GONE);
        }

        // The label is set from flags first and then overwritten below. Example: with
        // selectorPosition 2, flags 2 and flag 1, group 2 shows the second label and group 0 the
        // first.
        if (flags == 1) {
            viewHolder.tv_IsSelct.setText("时间正序");
        } else {
            viewHolder.tv_IsSelct.setText("时间倒序");
        }
        if (selectorPosition == groupPosition) {
            if (flags == 1) {
                viewHolder.tv_IsSelct.setText("时间正序");
            } else {
                viewHolder.tv_IsSelct.setText("时间倒序");
            }
        } else {
            if (flag == 1) {
                viewHolder.tv_IsSelct.setText("时间正序");
            } else {
                viewHolder.tv_IsSelct.setText("时间倒序");
            }
        }
        // Effectively final copy so the anonymous listener can capture this row's holder.
        FirstViewHolder finalViewHolder = viewHolder;
        // The tap notifies the first-item listener with the group index, then rewrites this row's
        // label. While flag is 1 it shows the first label and sets flag to 2; after that, every
        // tap in any group shows the second label.
        viewHolder.iv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirstListener.onFirstItemClick(groupPosition);
                if (flag == 1) {
                    finalViewHolder.tv_IsSelct.setText("时间正序");
                    flag = 2;
                } else {
                    finalViewHolder.tv_IsSelct.setText("时间倒序");
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SecondViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tobooks_second, null);
            viewHolder = new SecondViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SecondViewHolder) convertView.getTag();
        }
        // The child's bean feeds every field of the row.
        FacetoFacedetailBean.EntityBean.StageDataBean.SureAppointmentBean.DataBean dataBean = mFirstItemList.get(groupPosition).getData().get(childPosition);
        viewHolder.tv_Week.setText(dataBean.getKc_ks_time());
        viewHolder.tv_City.setText(dataBean.getTeaching_address());
        viewHolder.tv_ClassTime.setText(dataBean.getSk_start_time() + "至" + dataBean.getSk_end_time());
        // Only an exact empty string becomes "0"; a null passes through and string concatenation
        // prints it as "null". Example: booked "" and limit "30" display as "0/30".
        if ("".equals(dataBean.getAppointment_num())) {
            appointment_num = dataBean.getAppointment_num();
            appointment_num = "0";
        } else {
            appointment_num = dataBean.getAppointment_num();
        }
        if ("".equals(dataBean.getSchool_num_limit())) {
            school_num = dataBean.getSchool_num_limit();
            school_num = "0";
        } else {
            school_num = dataBean.getSchool_num_limit();
        }

        viewHolder.tv_Number.setText(appointment_num + "/" + school_num);
        // Button background and text come from info: state_One, state_Two, or the fallback third
        // style for anything else, including null.
        if (state_One.equals(dataBean.getInfo())) {
            viewHolder.tv_make_an_appointment.setBackgroundResource(R.drawable.backtextcolor030);
            viewHolder.tv_make_an_appointment.setText("预约");
        } else if (state_Two.equals(dataBean.getInfo())) {
            viewHolder.tv_make_an_appointment.setBackgroundResource(R.drawable.backtextcolor017);
            viewHolder.tv_make_an_appointment.setText("不可预约");
        } else {
            viewHolder.tv_make_an_appointment.setBackgroundResource(R.drawable.backtextcolor052);
            viewHolder.tv_make_an_appointment.setText("排队");
        }
        // The button, not the whole row, reports group and child index to mListener.
        viewHolder.tv_make_an_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


    /**
     * Caches the child row's text views so getChildView can rebind a reused row without lookups.
     */
    public class SecondViewHolder {
        private TextView tv_Week, tv_City, tv_ClassTime, tv_Number, tv_make_an_appointment;

        SecondViewHolder(View v) {
            tv_Week = v.findViewById(R.id.tv_Week);
            tv_City = v.findViewById(R.id.tv_City);
            tv_ClassTime = v.findViewById(R.id.tv_ClassTime);
            tv_Number = v.findViewById(R.id.tv_Number);
            tv_make_an_appointment = v.findViewById(R.id.tv_make_an_appointment);
        }
    }


    /**
     * Caches the group row's views; ll_Time and iv_sort are LinearLayouts, so the sort tap target
     * is a whole layout.
     */
    static class FirstViewHolder {
        private TextView tvName, tv_Time, tv_DayNumber, tv_Content, first_tvNum, tv_Xs, tv_IsSelct;
        private ImageView ivState;
        private LinearLayout ll_Time, iv_sort;

        FirstViewHolder(View v) {
            tvName = (TextView) v.findViewById(R.id.tv_name);
            first_tvNum = (TextView) v.findViewById(R.id.first_tvNum);
            ivState = (ImageView) v.findViewById(R.id.ivState);
            ll_Time = v.findViewById(R.id.ll_Time);
            tv_Time = v.findViewById(R.id.tv_Time);
            tv_DayNumber = v.findViewById(R.id.tv_DayNumber);
            tv_Content = v.findViewById(R.id.tv_Content);
            iv_sort = v.findViewById(R.id.iv_sort);
            tv_IsSelct = v.findViewById(R.id.tv_IsSelct);
            tv_Xs = v.findViewById(R.id.tv_Xs);

        }
    }

    /**
     * Receives appointment button taps from child rows.
     */
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The two setFirstmListener overloads differ only by parameter type. Both interfaces take a
     * single int and return void, so a lambda argument needs a cast to pick one.
     */
    public void setFirstmListener(OnFirstItemClickListener mFirstListener) {
        this.mFirstListener = mFirstListener;
    }

    /**
     * Receives taps on a group's shortened content text.
     */
    public void setFirstmListener(OnFirstContentClickListener mFirstContentListener) {
        this.mFirstContentListener = mFirstContentListener;
    }

    public interface OnFirstContentClickListener {
        void onFirstContentClick(int position);
    }

    public interface OnFirstItemClickListener {
        void onFirstItemClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

}
