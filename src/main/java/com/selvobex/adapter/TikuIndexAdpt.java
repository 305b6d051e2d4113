/*
 * Draws Points as nested rows in a ListView, like the practice list. Icons and connectors come
 * from each point's level relative to the first point, its is_child and its isExpanded, and the
 * title carries a question count. The iv_do icon in every row also opens a screen for that point.
 * In error mode that is TikuErrorA; otherwise it is TikuTiA when the point has questions, and a
 * toast when it has none.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.dao.Points;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuErrorA;
import com.selvobex.tiku.TikuTiA;
import com.selvobex.utils.ToastUtil;

import java.util.List;

public class TikuIndexAdpt extends BaseAdapter {
    private List<Points> pointsList;
    private Context context;
    /**
     * Switches both the count shown in titles and the screen opened on tap.
     */
    private boolean isError;



    public TikuIndexAdpt(List<Points> pointsList, Context context, boolean isError) {
        this.pointsList = pointsList;
        this.context = context;
        this.isError = isError;
    }



    @Override
    public int getCount() {
        // The list must not be null. getView reads element 0 as the top-level reference, which
        // exists whenever this count is above zero.
        return pointsList.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id lookup is offered, so rows read pointsList by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        VH vh;
        // Rows are inflated without a parent, and holders are reused from the tag. Each cached
        // view is reassigned below, so recycled rows carry no state from their previous position.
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


        // Joins is_child and path with a colon: is_child 0 and path p give "0:p".
        vh.tv_f.setText(pointsList.get(position).getIs_child()+":"+pointsList.get(position).getPath());

        // The error count in error mode, or the question count otherwise, follows the section name
        // with its line breaks removed.
        if(isError){
            vh.tv_title.setText(pointsList.get(position).getSectionname().replace("\n","")+"("+pointsList.get(position).getChildError()+"道题)");
        }else{
            vh.tv_title.setText(pointsList.get(position).getSectionname().replace("\n","")+"("+pointsList.get(position).getHasquestionsnumber()+"道题)");
        }

        // A new listener is set on each bind so a recycled row acts on its current position. Error
        // mode always opens TikuErrorA with id and title. Otherwise a point whose
        // getHasquestionsnumber is 0 only shows a toast, and any other count opens TikuTiA with
        // id, type 1 and title, without the moshi extra that the result list adds.
        vh.iv_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isError){
                    Intent intent = new Intent(context, TikuErrorA.class);
                    intent.putExtra("id",pointsList.get(position).getId());
                    intent.putExtra("title",pointsList.get(position).getSectionname());
                    context.startActivity(intent);
                } else{
                    if (pointsList.get(position).getHasquestionsnumber() != 0) {
                        Intent intent = new Intent(context, TikuTiA.class);
                        intent.putExtra("id", pointsList.get(position).getId());
                        intent.putExtra("type",1);
                        intent.putExtra("title",pointsList.get(position).getSectionname());
                        context.startActivity(intent);
                    }else{
                        ToastUtil.show(context,"题暂未上传",2);
                    }
                }
            }
        });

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
