/*
 * Drives a ListView of CourseManagerEntity.Entity rows, each showing an image, a name and a
 * teacher, plus an optional selection icon. The isShow flag, set through setShow, decides whether
 * any row shows the icon. When the icon is shown, each row's isCheck picks the selected or
 * unselected drawable. The three-argument constructor builds its rows with
 * CourseManagerEntity.Entity.rowsOf and passes them to the two-argument one.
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

public class LiveManageAdapter extends BaseAdapter {
    private Context context;
    private List<CourseManagerEntity.Entity> listEntity;
    /**
     * Starts false, so every selection icon stays hidden until setShow(true).
     */
    private boolean isShow;
    /**
     * Holds the holder of the row being bound. getView reassigns it on every call, so it carries
     * nothing from one row to the next.
     */
    private HolderView holderView=null;
    /** The collection/manage fragments' form: their beans and check flags, read as rows of this adapter's bean. */
    public LiveManageAdapter(Context context, List<EntityPublicString> beans, List<Boolean> checks) {
        this(context, CourseManagerEntity.Entity.rowsOf(beans, checks));
    }

    public LiveManageAdapter(Context context, List<CourseManagerEntity.Entity> listEntity) {
        this.context = context;
        this.listEntity = listEntity;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read without a check.
        return listEntity.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the entity, so getItem callers receive an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null){
            holderView=new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_manage,parent,false);
            holderView.image_view = (ImageView)convertView.findViewById(R.id.image_view);
            holderView.name = (TextView)convertView.findViewById(R.id.name);
            holderView.teacher = (TextView)convertView.findViewById(R.id.teacher);
            holderView.select_img = (ImageView)convertView.findViewById(R.id.select_img);
            convertView.setTag(holderView);
        }else {
            holderView = (HolderView) convertView.getTag();
        }
        // Every branch sets the icon's visibility, and whenever the icon is visible its background
        // is set either way. A recycled row therefore never shows another row's check state.
        if (isShow){
            holderView.select_img.setVisibility(View.VISIBLE);
            if (listEntity.get(position).isCheck){
                holderView.select_img.setBackgroundResource(R.drawable.downloading_select_y);
            }else{
                holderView.select_img.setBackgroundResource(R.drawable.downloading_select_n);
            }
        }else{
            holderView.select_img.setVisibility(View.GONE);
        }

        ImageUtils.showPicture(listEntity.get(position).getImage(), holderView.image_view);
        holderView.name.setText(listEntity.get(position).getName());
        holderView.teacher.setText(listEntity.get(position).getTeacherName());

        return convertView;
    }

    class HolderView{
        ImageView image_view;
        TextView name;
        TextView teacher;
        ImageView select_img;
    }
    /**
     * Only stores the flag. Rows already on screen change after the caller redraws the list, for
     * example with notifyDataSetChanged.
     */
    public void setShow(boolean flag){
        isShow = flag;
    }
}
