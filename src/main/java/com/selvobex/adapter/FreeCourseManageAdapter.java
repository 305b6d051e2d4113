/*
 * Shows free courses with cover, name, teacher and study state, plus a check mark that appears
 * only in selection mode. Rows come either as course beans directly or, through the first
 * constructor, as beans and check flags converted into the same bean type. setShow switches
 * selection mode, and getView then draws each row's check state. The state text is green for the
 * finished state and another color otherwise.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.CourseManagerEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

/**
 * 免费课程管理adapter
 */

public class FreeCourseManageAdapter extends BaseAdapter {
    private Context context;
    private List<CourseManagerEntity.Entity> list;
    /**
     * Shared across calls and replaced on every getView, so it only refers to the holder of the
     * row last bound.
     */
    private HolderView holderView = null;
    /**
     * Selection mode flag, false until setShow is called.
     */
    private boolean isShow;

    /** The collection/manage fragments' form: their beans and check flags, read as rows of this adapter's bean. */
    public FreeCourseManageAdapter(Context context, List<EntityPublicString> beans, List<Boolean> checks) {
        this(context, CourseManagerEntity.Entity.rowsOf(beans, checks));
    }

    public FreeCourseManageAdapter(Context context, List<CourseManagerEntity.Entity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.item_free_course_manage, viewGroup, false);
            holderView.image_view = view.findViewById(R.id.image_view);
            holderView.name = view.findViewById(R.id.name);
            holderView.teacher = view.findViewById(R.id.teacher);
            holderView.time = view.findViewById(R.id.time);
            holderView.select_img = view.findViewById(R.id.select_img);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }

        if (isShow) {
            holderView.select_img.setVisibility(View.VISIBLE);
            // isCheck is read directly as a field of the row bean, and the check drawable is set
            // as the view's background.
            if (list.get(i).isCheck) {
                holderView.select_img.setBackgroundResource(R.drawable.downloading_select_y);
            } else {
                holderView.select_img.setBackgroundResource(R.drawable.downloading_select_n);
            }
        } else {
            holderView.select_img.setVisibility(View.GONE);
        }

        holderView.name.setText(list.get(i).getName());
        holderView.teacher.setText(list.get(i).getTeacherName());
        String state = list.get(i).getState();
        // Only the exact state "已学完" gets the green color; every other value, including null,
        // takes the other color.
        if ("已学完".equals(state)) {
            holderView.time.setText(state);
            holderView.time.setTextColor(context.getResources().getColor(R.color.Main_Green));
        } else {
            holderView.time.setText(state);
            holderView.time.setTextColor(context.getResources().getColor(R.color.color_FF5F4A));
        }
        ImageUtils.showPicture(list.get(i).getBigimage(), holderView.image_view);
        return view;
    }

    class HolderView {
        ImageView image_view, select_img;
        TextView name, teacher, time;
    }

    /**
     * Only stores the flag; rows reflect it when getView next binds them.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
