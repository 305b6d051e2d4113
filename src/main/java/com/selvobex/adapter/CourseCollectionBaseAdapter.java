/*
 * Shows collected courses as rows with a cover image, name and teacher, plus a select mark when
 * the list is in edit mode. The adapter reads every row through a List of
 * CollectVideoEntity.Entity. The first constructor builds that list as a live view over the
 * caller's beans and check flags, and the second takes such a list directly. setShow turns the
 * select mark on or off for rows bound after the change.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.CollectVideoEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class CourseCollectionBaseAdapter extends BaseAdapter {
    private Context context;

    class HolderView {
        ImageView course_img,select_img;
        TextView course_name, course_teacher;
    }

    /**
     * Shared across getView calls and reset at the start of each, so it is only meaningful inside
     * one call.
     */
    private HolderView holderView = null;
    private List<CollectVideoEntity.Entity> list;
    /**
     * Stays false until setShow is called, so select marks start hidden.
     */
    private boolean isShow;

    /** The collection/manage fragments' form: their beans and check flags, read as rows of this adapter's bean. */
    public CourseCollectionBaseAdapter(Context context, final List<EntityPublicString> beans, final List<Boolean> checks) {
        // The wrapper copies nothing up front. size follows beans.size(), and each get round-trips
        // beans.get(i) through fastjson into a fresh Entity whose isCheck comes from
        // checks.get(i). Changes to the caller's lists therefore show on the next read. checks
        // needs an entry for every bean index, and setting isCheck on a returned row does not
        // reach checks.
        this(context, new java.util.AbstractList<CollectVideoEntity.Entity>() {
            public CollectVideoEntity.Entity get(int i) {
                CollectVideoEntity.Entity row = JSON.parseObject(JSON.toJSONString(beans.get(i)), CollectVideoEntity.Entity.class);
                row.isCheck = checks.get(i);
                return row;
            }
            public int size() { return beans.size(); }
        });
    }

    public CourseCollectionBaseAdapter(Context context, List<CollectVideoEntity.Entity> list) {
        this.context = context;
        this.list=list;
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
        View view = convertView;
        if (view == null) {
            holderView = new HolderView();
            LayoutInflater factory = LayoutInflater.from(context);
            view = factory.inflate(R.layout.item_course_collection, parent, false);
            holderView.course_img = view.findViewById(R.id.iv_collect);
            holderView.course_name = view.findViewById(R.id.tv_collect_name);
            holderView.course_teacher=view.findViewById(R.id.tv_collect_teacher);
            holderView.select_img = view.findViewById(R.id.select_img);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        // In edit mode the mark shows the row's isCheck state with a selected or unselected
        // drawable. Otherwise it is GONE, so it takes no space in the row.
        if (isShow) {
            holderView.select_img.setVisibility(View.VISIBLE);
            if(list.get(position).isCheck){
                holderView.select_img.setBackgroundResource(R.drawable.downloading_select_y);
            }else{
                holderView.select_img.setBackgroundResource(R.drawable.downloading_select_n);
            }
        } else {
            holderView.select_img.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty is true for null or "", so a row with no image falls back to its small
        // image. For example, image null and smallimage "s.jpg" loads s.jpg.
        if (TextUtils.isEmpty(list.get(position).getImage())){
            ImageUtils.showPicture(   list.get(position).getSmallimage(), holderView.course_img);
        }else{
            ImageUtils.showPicture(  list.get(position).getImage(), holderView.course_img);
        }
        holderView.course_teacher.setText(list.get(position).getTeacherName());
        holderView.course_name.setText(list.get(position).getName());
        return view;
    }


    /**
     * Only stores the flag; rows change when the list next calls getView, for example after
     * notifyDataSetChanged.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
