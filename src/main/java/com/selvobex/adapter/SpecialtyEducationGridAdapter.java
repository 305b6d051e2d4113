/*
 * Shows one group's items as a grid of labels whose background follows each item's selection flag,
 * so the list's flags are the only selection state. A tap clears every flag in the shared list,
 * sets the tapped one, rebinds the whole grid so the old choice loses its background, then passes
 * the tapped position to the optional listener. Because the flags live on the item objects, a new
 * adapter built over the same list shows the same choice.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.SpecialtyBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * Grid of items for one specialty group; each cell shows its background from the item's selection
 * flag, a tap makes that item the chosen one, and taps are reported by position to the listener.
 */
public class SpecialtyEducationGridAdapter extends RecyclerView.Adapter<SpecialtyEducationGridAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Public and held by reference: tap handling writes selection flags straight into these
     * objects, so the caller's list sees the choice.
     */
    public List<SpecialtyBean.EntityBean.DataBean> mDataBean;
    private SpecialtyEducationGridListener specialtyEducationGridListener;

    public SpecialtyEducationGridAdapter(Context mContext, List<SpecialtyBean.EntityBean.DataBean> mDataBean) {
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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: with items A, B and C and only B flagged, B is highlighted; after a tap on C
        // the loop below leaves only C flagged and the rebind highlights C alone.
        if (mDataBean.get( position ).isSelecton()) {
            holder.specialty_grid_tv.setBackgroundResource( R.drawable.selectmajorb);
        } else {
            holder.specialty_grid_tv.setBackgroundResource( R.drawable.selectmajornewb);
        }

        holder.specialty_grid_tv.setText( mDataBean.get( position ).getName() );
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped item becomes the grid's one chosen item.
                for (SpecialtyBean.EntityBean.DataBean dataBean : mDataBean) {
                    dataBean.setSelecton( false );
                }
                mDataBean.get( position ).setSelecton( true );
                // Needed because backgrounds are only set while binding; without it no cell would
                // change its look, not even the tapped one.
                notifyDataSetChanged();
                // The listener is optional; without one the selection still changes.
                if (specialtyEducationGridListener != null) {
                    specialtyEducationGridListener.SpecialtyEducationGridClick( position );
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

    public interface SpecialtyEducationGridListener {
        void SpecialtyEducationGridClick(int position);
    }

    public void setSpecialtyEducationGridListener(SpecialtyEducationGridListener specialtyEducationGridListener) {
        this.specialtyEducationGridListener = specialtyEducationGridListener;
    }
}
