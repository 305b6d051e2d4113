package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.GetclassListnew;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * Grid of class items for one category; a tap restyles the cell and reports its position.
 */
public class SpecialtyGridAdapter extends RecyclerView.Adapter<SpecialtyGridAdapter.ViewHolder> {

    private Context mContext;
    public List<GetclassListnew.EntityBean.DataBean> mDataBean;
    private SpecialtyGridListener specialtyGridListener;

    public SpecialtyGridAdapter(Context mContext, List<GetclassListnew.EntityBean.DataBean> mDataBean) {
        this.mContext = mContext;
        this.mDataBean = mDataBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate( R.layout.specialty_grid_item,parent,false );
        return new ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.specialty_grid_tv.setText(mDataBean.get(position).getName());
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tapped style is set on the view alone, not in the data, and bind never
                // resets it, so a recycled holder can show it on a different item.
                holder.specialty_grid_tv.setBackgroundResource(R.drawable.backtextcolor057);
                holder.specialty_grid_tv.setTextColor(Color.parseColor("#00AF6B"));
                if (specialtyGridListener != null) {
                    // The listener may be null; the style change happens either way.
                    specialtyGridListener.SpecialtyGridClick( position );

                }

            }
        } );

    }

    @Override
    public int getItemCount() {
        return mDataBean.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView specialty_grid_tv;
        public ViewHolder(@NonNull View itemView) {
            super( itemView );
            specialty_grid_tv = itemView.findViewById( R.id.specialty_grid_tv );
        }
    }

    public interface SpecialtyGridListener{
        void SpecialtyGridClick(int position);
    }

    public void setSpecialtyGridListener(SpecialtyGridListener specialtyGridListener) {
        this.specialtyGridListener = specialtyGridListener;
    }
}
