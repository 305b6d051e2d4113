/*
 * Draws a flat list of Points as an indented outline in a ListView, using item_tikuindex rows and
 * a VH holder cached in each row's tag. The first point's level marks top-level rows. is_child and
 * isExpanded pick the node icon, and the up and down connector views link child rows to their
 * neighbours. The title gets a question count from getChildError when isError is set and from
 * getHasquestionsnumber otherwise. No click handling is attached here.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.dao.Points;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class TiKuPracticeListAdapter extends BaseAdapter {
    private List<Points> pointsList;
    private Context context;
    /**
     * Chooses which count follows the section name; it is fixed for the adapter's life.
     */
    private boolean isError;

    public TiKuPracticeListAdapter(List<Points> pointsList, Context context, boolean isError) {
        this.pointsList = pointsList;
        this.context = context;
        this.isError = isError;
    }

    @Override
    public int getCount() {
        // The list must not be null. getView runs only for positions below this count, so its read
        // of element 0 always finds a point.
        return pointsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        VH vh;
        if (view == null) {
            view = View.inflate(context, R.layout.item_tikuindex, null);
            vh = new VH();
            vh.tv_f = (TextView) view.findViewById(R.id.tv_tikuindex_f);
            vh.tv_title = (TextView) view.findViewById(R.id.tv_tikuindex_title);
            vh.iv_do = (ImageView) view.findViewById(R.id.iv_tikuindex_num);
            vh.view_down = view.findViewById(R.id.view_tikuindex_down);
            vh.view_up = view.findViewById(R.id.view_tikuindex_up);
            vh.iv_index = (ImageView) view.findViewById(R.id.iv_tikuindex_index);
            view.setTag(vh);
        } else {
            vh = (VH) view.getTag();
        }
            //第一级目录
            if(pointsList.get(position).getLevel()==pointsList.get(0).getLevel()){
                if (pointsList.get(position).getIs_child() == 0) {
                    vh.iv_index.setImageResource(R.drawable.index_02);
                    vh.view_up.setVisibility(View.INVISIBLE);
                    vh.view_down.setVisibility(View.INVISIBLE);
                } else {
                    if (pointsList.get(position).isExpanded()) {
                        vh.iv_index.setImageResource(R.drawable.index_00);
                        vh.view_up.setVisibility(View.INVISIBLE);
                        vh.view_down.setVisibility(View.VISIBLE);
                    } else {
                        vh.iv_index.setImageResource(R.drawable.index_01);
                        vh.view_up.setVisibility(View.INVISIBLE);
                        vh.view_down.setVisibility(View.INVISIBLE);
                    }
                }
            }else {
                // Child rows: no children gives index_12, expanded gives index_10 and collapsed
                // gives index_11.
                if (pointsList.get(position).getIs_child() == 0){
                    vh.iv_index.setImageResource(R.drawable.index_12);
                } else {
                    if (pointsList.get(position).isExpanded()) {
                        vh.iv_index.setImageResource(R.drawable.index_10);
                    } else {
                        vh.iv_index.setImageResource(R.drawable.index_11);
                    }
                }


                //判断下一个是否为第一级目录，如果是，向上画一条线，否则画两条线
                if (pointsList.size() - 1 == position){
                    vh.view_up.setVisibility(View.VISIBLE);
                    vh.view_down.setVisibility(View.INVISIBLE);
                } else {
                    if(pointsList.get(position+1).getLevel()==pointsList.get(0).getLevel()){
                        vh.view_up.setVisibility(View.VISIBLE);
                        vh.view_down.setVisibility(View.INVISIBLE);
                    }else{
                        vh.view_up.setVisibility(View.VISIBLE);
                        vh.view_down.setVisibility(View.VISIBLE);
                    }
                }
            }


        // Joins is_child and path with a colon: is_child 1 and path p give "1:p".
        vh.tv_f.setText(pointsList.get(position).getIs_child()+":"+pointsList.get(position).getPath());

        if(isError){
            // Line breaks are removed from the section name, then the chosen count is appended in
            // parentheses.
            vh.tv_title.setText(pointsList.get(position).getSectionname().replace("\n","")+"("+pointsList.get(position).getChildError()+"道题)");
        }else{
            vh.tv_title.setText(pointsList.get(position).getSectionname().replace("\n","")+"("+pointsList.get(position).getHasquestionsnumber()+"道题)");
        }

        return view;
    }

    class VH {
        TextView tv_f;
        TextView tv_title;
        ImageView iv_do;
        View view_down, view_up;
        ImageView iv_index;
    }
}
