/*
 * Lists categories, each row showing the category name, a circle-cropped image loaded by Glide,
 * and a two-column grid of the category's items driven by SpecialtyGridAdapter. Each bind creates
 * a new layout manager and a new grid adapter for the row, so the grid's chosen cell is reset
 * whenever the row rebinds. A grid tap is forwarded to the optional listener as the outer row
 * index together with the cell index.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.GetclassListnew;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class SpecialtyRlvAdapter extends RecyclerView.Adapter<SpecialtyRlvAdapter.ViewHolder> {

    private Context mContext;
    private List<GetclassListnew.EntityBean> mEntityBean;
    private SpecialtyRlvListener specialtyRlvListener;
    /**
     * Reassigned on each bind; after binding it refers only to the last bound row's item list.
     */
    private List<GetclassListnew.EntityBean.DataBean> dataBeans;

    public SpecialtyRlvAdapter(Context mContext, List<GetclassListnew.EntityBean> mEntityBean) {
        this.mContext = mContext;
        this.mEntityBean = mEntityBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate( R.layout.specialty_item,parent,false );
        return new ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.specialty_tv.setText(mEntityBean.get(position).getCategory_name());
        // CircleCrop makes Glide crop the loaded image to a circle before putting it in the row's
        // image view.
        Glide.with(mContext).load(mEntityBean.get(position).getImage())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.specialty_iv);

        // A two-column grid: seven items fill four rows, with one cell in the last. Auto-measure
        // sizes the inner list to its content.
        GridLayoutManager manager = new GridLayoutManager( mContext, 2 );
        manager.setAutoMeasureEnabled( true );
        holder.specialty_rdv.setLayoutManager( manager );

        dataBeans = mEntityBean.get(position).getData();

        SpecialtyGridAdapter mAdapter = new SpecialtyGridAdapter( mContext, dataBeans );
        holder.specialty_rdv.setAdapter( mAdapter );

        // Nested scrolling is turned off for the inner grid, leaving scrolling to the outer list.
        holder.specialty_rdv.setNestedScrollingEnabled(false);
        mAdapter.setSpecialtyGridListener(new SpecialtyGridAdapter.SpecialtyGridListener() {
            @Override
            public void SpecialtyGridClick(int childPosition) {

                if (specialtyRlvListener != null) {
                    // Both indices are bind-time values: row 0, cell 4 is reported as (0, 4).
                    specialtyRlvListener.SpecialtyRlvClick( position,childPosition );
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mEntityBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView specialty_tv;
        ImageView specialty_iv;
        RecyclerView specialty_rdv;

        public ViewHolder(@NonNull View itemView) {
            super( itemView );
            specialty_tv = itemView.findViewById( R.id.specialty_tv );
            specialty_iv = itemView.findViewById( R.id.specialty_iv );
            specialty_rdv = itemView.findViewById( R.id.specialty_rdv );

        }
    }

    public interface SpecialtyRlvListener{
        void SpecialtyRlvClick(int position,int childPosition);
    }

    public void setSpecialtyRlvListener(SpecialtyRlvListener specialtyRlvListener) {
        this.specialtyRlvListener = specialtyRlvListener;
    }
}
