/*
 * Lists free courses with a cover image, a title and a teacher name, drawing from one of two
 * sources chosen at construction. When the video list passed in is null the adapter works from the
 * search results, otherwise from the video items, and getCount and getView follow the same choice.
 * Video names and teacher names are rendered as HTML, search results as plain text.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.EntitySearch;
import com.selvobex.entity.VideoInfoEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

/**
 * 干货分享MAdapter
 */

public class FreeCourseListAdapter extends BaseAdapter {
    private Context context;
    private List<VideoInfoEntity.VideoItemEntity> videoListEntity;
    private List<EntitySearch> searchList;

    public FreeCourseListAdapter(Context context, List<VideoInfoEntity.VideoItemEntity> videoListEntity, List<EntitySearch> searchList) {
        this.context = context;
        // Only one list is stored: passing a non-null video list leaves searchList null even when
        // search results are also given.
        if (videoListEntity == null) {
            this.searchList = searchList;
        } else {
            this.videoListEntity = videoListEntity;
        }
    }

    @Override
    public int getCount() {
        // Gives 0 when both lists are null, so an adapter built with neither list shows no rows.
        if (videoListEntity == null) {
            if (searchList != null) {
                return searchList.size();
            } else {
                return 0;
            }
        } else {
            if (videoListEntity != null) {
                return videoListEntity.size();
            } else {
                return 0;
            }
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not an entry from either list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_free_course_list, null);
            viewHolder.courseImg = convertView.findViewById(R.id.freeCourse_courseImg);
            viewHolder.title = convertView.findViewById(R.id.freeCourse_title);
            viewHolder.name = convertView.findViewById(R.id.freeCourse_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (videoListEntity == null) {
            ImageUtils.showPicture(searchList.get(position).getImage(), viewHolder.courseImg);
            viewHolder.title.setText(searchList.get(position).getName());
            // An empty teacher name clears the text, so a recycled row does not show the
            // previous row's teacher.
            if (!TextUtils.isEmpty(searchList.get(position).getTeacherName())) {
                viewHolder.name.setText(searchList.get(position).getTeacherName());
            } else {
                viewHolder.name.setText("");
            }
        } else {
            ImageUtils.showPicture(videoListEntity.get(position).getImage(), viewHolder.courseImg);
            // Html.fromHtml turns markup in the name into styled text, so tags in the data are not
            // shown literally.
            viewHolder.title.setText(Html.fromHtml(videoListEntity.get(position).getName()));
            if (!TextUtils.isEmpty(videoListEntity.get(position).getTeacherName())) {
                viewHolder.name.setText(Html.fromHtml(videoListEntity.get(position).getTeacherName()));
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView courseImg;
        TextView name, title;
    }
}
