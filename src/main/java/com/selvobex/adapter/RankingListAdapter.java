/*
 * Shows a ranking of EntityPublic entries, one row each with its place counted from 1, the name, a
 * time and a round head image loaded through ImageUtils.showHeadPicture. Rows are inflated once
 * and then reused through a holder kept in the view's tag.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.EntityPublic;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;

import java.util.List;

// 排行Adapter
public class RankingListAdapter extends BaseAdapter{

    private Context context;
    private List<EntityPublic> rankInfo;

    public RankingListAdapter(Context context, List<EntityPublic> rankInfo){
        this.context = context;
        this.rankInfo = rankInfo;
    }

    @Override
    public int getCount() {
        return rankInfo.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as an Integer, not the entry, so callers must index rankInfo
        // themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            holder = new ViewHolder();
            // The row is inflated with a null parent, so layout parameters on the item layout's
            // root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_ranking_list,null);
            holder.num = (TextView) view.findViewById(R.id.rankingList_num);
            holder.title = (TextView) view.findViewById(R.id.rankingList_title);
            holder.time = (TextView) view.findViewById(R.id.rankingList_time);
            holder.img = (CircleImageView) view.findViewById(R.id.rankingList_img);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // The place comes from the position: index 0 shows "1" and index 9 shows "10".
        holder.num.setText(""+(i+1));
        holder.title.setText(rankInfo.get(i).getName());
        holder.time.setText(rankInfo.get(i).getTime());
        // Image loading is handed to ImageUtils, so this bind does not wait for the picture.
        ImageUtils.showHeadPicture(rankInfo.get(i).getSimage(),holder.img);
        return view;
    }

    class ViewHolder{
        TextView num;
        TextView title;
        TextView time;
        CircleImageView img;
    }
}
