/*
 * Fills the list with the comment's photos, one ImageView row per PhotoBean, each loaded from its
 * URL through ImageUtils. It reads the list the activity passes in, and the activity refills that
 * list in place and calls notifyDataSetChanged.
 */
package com.selvobex.jinyingjie.note;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class SubCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubCommentBean.EntityBean.CommendBean.PhotoBean> mArr;

    public SubCommentAdapter(Context mContext, List<SubCommentBean.EntityBean.CommendBean.PhotoBean> mArr) {
        this.mContext = mContext;
        this.mArr = mArr;
    }

    @Override
    public int getCount() {
        // Follows the size of the shared list, so an empty photo list shows no rows.
        return mArr.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler mViewHoler;
        // Inflates a row and its holder only when no recycled view is given. Otherwise it reuses
        // the holder stored in the view's tag, so findViewById runs once per row view.
        if (convertView == null) {
            mViewHoler = new ViewHoler();
            convertView = View.inflate(mContext, R.layout.subcomment_list, null);
            mViewHoler.mImageView = (ImageView) convertView.findViewById(R.id.image_list);
            convertView.setTag(mViewHoler);
        } else {
            mViewHoler = (ViewHoler) convertView.getTag();
        }
        ImageUtils.showPicture(mArr.get(position).getUrl(),mViewHoler.mImageView);
        return convertView;
    }

    class ViewHoler {
        private ImageView mImageView;
    }
}
