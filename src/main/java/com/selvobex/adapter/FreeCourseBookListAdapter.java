/*
 * Binds course entries into rows that show a title and up to three teacher blocks, each with a
 * circle-cropped photo and a name. getView handles head_photo entries 0, 1 and 2 of each row in
 * the same way. A block is hidden when both its photo and name are empty, a missing photo falls
 * back to a default drawable and a missing name to a fixed label. Each entry's head_photo list
 * must hold at least three items, since all three indexes are read for every row.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.FreeCourseEntity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class FreeCourseBookListAdapter extends BaseAdapter{
    private Context context;

    /**
     * Course entries, one row each; the list is held by reference as passed in.
     */
    private List<FreeCourseEntity.EntityBean> data;

    public FreeCourseBookListAdapter(Context context,List<FreeCourseEntity.EntityBean> data){

        this.context=context;
        this.data=data;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself for the position.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_7, null);
            viewHolder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.item_name1 = (TextView) convertView.findViewById(R.id.item_name1);
            viewHolder.item_name2 = (TextView) convertView.findViewById(R.id.item_name2);
            viewHolder.item_name3 = (TextView) convertView.findViewById(R.id.item_name3);
            viewHolder.item_img1 = (ImageView) convertView.findViewById(R.id.item_img1);
            viewHolder.item_img2 = (ImageView) convertView.findViewById(R.id.item_img2);
            viewHolder.item_img3 = (ImageView) convertView.findViewById(R.id.item_img3);
            viewHolder.item_teacher2  = (LinearLayout) convertView.findViewById(R.id.item_teacher2);
            viewHolder.item_teacher1  = (LinearLayout) convertView.findViewById(R.id.item_teacher1);
            viewHolder.item_teacher3  = (LinearLayout) convertView.findViewById(R.id.item_teacher3);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        viewHolder.item_title.setText(data.get(position).getName());
        // INVISIBLE rather than GONE, so an empty slot keeps its space and the other blocks stay
        // in place; a slot is shown when either the photo or the name is present.
        if(TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg())&&TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())){
            viewHolder.item_teacher1.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.item_teacher1.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg())&&TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())){
            viewHolder.item_teacher2.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.item_teacher2.setVisibility(View.VISIBLE);
        }if(TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg())&&TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())){
            viewHolder.item_teacher3.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.item_teacher3.setVisibility(View.VISIBLE);
        }
        // Non-empty URLs load circle-cropped through Glide. An empty URL clears an image drawn
        // earlier into a recycled view and sets a default background.
        if(!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg())){
            Glide.with(context)
                    .load(data.get(position).getHead_photo().get(0).getImg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(viewHolder.item_img1);
        }else {
            Glide.with(context).clear(viewHolder.item_img1);
            viewHolder.item_img1.setBackgroundResource(R.drawable.defualthead);
        }

        if(!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg())){
            Glide.with(context)
                    .load(data.get(position).getHead_photo().get(1).getImg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(viewHolder.item_img2);
        }else {

            Glide.with(context).clear(viewHolder.item_img2);
            viewHolder.item_img2.setBackgroundResource(R.drawable.defualthead);
        }

        if(!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg())){
            Glide.with(context)
                    .load(data.get(position).getHead_photo().get(2).getImg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(viewHolder.item_img3);
        }else {
            Glide.with(context).clear(viewHolder.item_img3);
            viewHolder.item_img3.setBackgroundResource(R.drawable.defualthead);
        }

        // A slot with no name gets the fixed label even when a photo is present; for a slot hidden
        // above, the label is still set but not seen.
        if(!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())){
            viewHolder.item_name1.setText(data.get(position).getHead_photo().get(0).getName());
        }else {
            viewHolder.item_name1.setText("金英杰教辅");
        }
        if(!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())){
            viewHolder.item_name2.setText(data.get(position).getHead_photo().get(1).getName());
        }else {
            viewHolder.item_name2.setText("金英杰教辅");
        }

        if(!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())){
            viewHolder.item_name3.setText(data.get(position).getHead_photo().get(2).getName());
        }else {
            viewHolder.item_name3.setText("金英杰教辅");
        }

        return convertView;
    }

    /**
     * Views found once when a row is inflated, then fetched again through the view's tag on
     * recycled rows.
     */
    class ViewHolder{

        TextView title ;

        private TextView item_title,item_name1,item_name2,item_name3;

        private LinearLayout item_teacher1,item_teacher2,item_teacher3;

        private ImageView item_img1,item_img2,item_img3;
    }
}
