/*
 * Supplies one image row per photo from one of two photo lists and loads each photo's URL through
 * ImageUtils. The two-argument constructor leaves type at 0, which selects photolist. The
 * three-argument constructor stores its type, and any nonzero value selects photolisttwo.
 * getCount, getItem and getView all test the same field, so they always read the same list.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvobex.entity.Community_Deils_E;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class Community_DeilsAdapter extends BaseAdapter{
    private Context context;
    private  List<Community_Deils_E.EntityBean.PhotoBean> photolist;
    private List<Community_Deils_E.EntityBean.CommendBean.PhotoBean> photolisttwo;
    private int type;
    public Community_DeilsAdapter(Context context, List<Community_Deils_E.EntityBean.PhotoBean> photolist) {
        this.photolist=photolist;
        this.context=context;

    }
    public Community_DeilsAdapter(Context context, List<Community_Deils_E.EntityBean.CommendBean.PhotoBean> photolisttwo,int type) {
        this.photolisttwo=photolisttwo;
        this.context=context;
        this.type=type;

    }
    @Override
    public int getCount() {
        if(type!=0){
            return photolisttwo.size();
        }else{
            return photolist.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if(type!=0){
            return photolisttwo.get(i);
        }else{
            return photolist.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row and holder are inflated on every call and convertView is not reused, so each
        // call loads the image into a fresh ImageView.
        View v=View.inflate(context,R.layout.community_deils_imagelist_item,null);
        ViewHolder vh=new ViewHolder();
        vh.ima=v.findViewById(R.id.community_deils_item);
        v.setTag(vh);
        if(type!=0){
            ImageUtils.showPicture(photolisttwo.get(i).getUrl(),vh.ima);
        }else{
            ImageUtils.showPicture(photolist.get(i).getUrl(),vh.ima);

        }
        return v;
    }
    class ViewHolder{
        ImageView ima;
    }
}
