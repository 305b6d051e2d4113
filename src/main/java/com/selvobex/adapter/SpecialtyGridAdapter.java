/*
 * Shows one category's items as a two-colour grid where at most one cell, the last tapped, is
 * styled as chosen; its index is kept in selectedPosition. Binding styles each cell from that
 * index. A tap records the index, restyles the tapped holder at once and reports the position to
 * an optional listener. No rebind follows a tap, so a cell chosen earlier keeps its chosen style
 * until it is bound again.
 */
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

public class SpecialtyGridAdapter extends RecyclerView.Adapter<SpecialtyGridAdapter.ViewHolder> {

    private Context mContext;
    public List<GetclassListnew.EntityBean.DataBean> mDataBean;
    private SpecialtyGridListener specialtyGridListener;
    /**
     * -1 matches no position, so a new adapter starts with every cell plain; SpecialtyRlvAdapter
     * builds a new one on each outer bind, which resets the choice.
     */
    private int selectedPosition = -1;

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
        // The tapped cell's style follows its position, so a recycled holder shows its own item's.
        if (position == selectedPosition) {
            holder.specialty_grid_tv.setBackgroundResource(R.drawable.backtextcolor057);
            holder.specialty_grid_tv.setTextColor(Color.parseColor("#00AF6B"));
        } else {
            holder.specialty_grid_tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.specialty_grid_tv.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the tapped holder is restyled here; other cells pick up the new index the
                // next time they are bound. For example, tapping index 3 after index 1 leaves
                // index 1 styled until it rebinds.
                selectedPosition = position;
                holder.specialty_grid_tv.setBackgroundResource(R.drawable.backtextcolor057);
                holder.specialty_grid_tv.setTextColor(Color.parseColor("#00AF6B"));
                if (specialtyGridListener != null) {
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
