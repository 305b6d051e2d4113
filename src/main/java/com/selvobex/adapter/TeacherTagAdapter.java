/*
 * Renders tag strings in a RecyclerView with one highlighted entry at selectorPosition. A click on
 * an item only forwards its position to the ImageClick listener registered through onClick. The
 * adapter does not move the highlight itself; changeState stores a new position and rebinds every
 * row.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.R;

import java.util.List;

public class TeacherTagAdapter extends RecyclerView.Adapter<TeacherTagAdapter.ViewHolder> {

    private List<String> list;
    private Context context;
    /**
     * Index of the highlighted tag. A value outside 0 to size-1, such as -1, leaves every tag
     * unhighlighted.
     */
    private int selectorPosition;


    public TeacherTagAdapter(List<String> list, Context context,int selectorPosition) {
        this.list = list;
        this.context = context;
        this.selectorPosition = selectorPosition;
    }


    //点击切换状态
    public void changeState(int selectorPosition) {
        this.selectorPosition = selectorPosition;
        // A full rebind repaints both the previously selected row and the new one.
        notifyDataSetChanged();
    }

    @Override
    public TeacherTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teachertag, parent, false);
        return new TeacherTagAdapter.ViewHolder(view);

    }
    @Override
    public void onBindViewHolder(TeacherTagAdapter.ViewHolder holder, final int position) {
        final String str = list.get(position);
        holder.tv_Name.setText(str);
        // Both branches set text color and background because holders are reused. The selected tag
        // uses #F3591A on backtextcolor066, and the others use #999999 on backtextcolor085.
        if (selectorPosition == position) {
            holder.tv_Name.setTextColor(Color.parseColor("#F3591A"));
            holder.tv_Name.setBackgroundResource(R.drawable.backtextcolor066);

        } else {
            holder.tv_Name.setTextColor(Color.parseColor("#999999"));
            holder.tv_Name.setBackgroundResource(R.drawable.backtextcolor085);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind. The listener must have been set through
                // onClick before the first tap.
                ImageClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Name = itemView.findViewById(R.id.tv_Name);
        }
    }

    /**
     * 点击接口
     */
    public interface ImageClick {
        void onClick(int position);

    }
    /**
     * The field has the interface's name; in the click handler, ImageClick.onClick resolves to
     * this field, not to the type.
     */
    ImageClick ImageClick;

    public void onClick(ImageClick imageClick) {
        this.ImageClick = imageClick;
    }
}
