/*
 * Lists specialty groups, each row showing the group name above a two-column grid of that group's
 * items, built by SpecialtyEducationGridAdapter. Every bind gives the row's inner list a fresh
 * layout manager and a fresh grid adapter over the group's data list, so inner state survives only
 * in the items' selection flags. A tap inside a grid travels up through the grid's listener and
 * leaves here as the outer row index plus the tapped cell's index.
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

import com.selvobex.entity.SpecialtyBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class SpecialtyEducationRlvAdapter extends RecyclerView.Adapter<SpecialtyEducationRlvAdapter.ViewHolder> {

    private Context mContext;
    private List<SpecialtyBean.EntityBean> mEntityBean;
    private SpecialtyEducationRlvListener specialtyEducationRlvListener;
    /**
     * Overwritten on every bind, so it holds the data list of whichever row was bound last, not of
     * any particular row.
     */
    private List<SpecialtyBean.EntityBean.DataBean> dataBeans;

    public SpecialtyEducationRlvAdapter(Context mContext, List<SpecialtyBean.EntityBean> mEntityBean) {
        this.mContext = mContext;
        this.mEntityBean = mEntityBean;
    }

    @NonNull
    @Override
    public SpecialtyEducationRlvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( mContext ).inflate( R.layout.specialty_item, parent, false );
        return new ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialtyEducationRlvAdapter.ViewHolder holder, final int position) {

        holder.specialty_tv.setText( mEntityBean.get( position ).getName() );

        // Two columns: a group of five items lays out in three rows, with one cell in the last.
        // Auto-measure lets the inner list size itself to its content inside the outer row.
        GridLayoutManager manager = new GridLayoutManager( mContext, 2 );
        manager.setAutoMeasureEnabled( true );
        holder.specialty_rdv.setLayoutManager( manager );

        dataBeans = mEntityBean.get( position ).getData();

        SpecialtyEducationGridAdapter mAdapter = new SpecialtyEducationGridAdapter( mContext, dataBeans );
        holder.specialty_rdv.setAdapter( mAdapter );

        // Turns off nested scrolling on the inner grid so scroll gestures are left to the outer
        // list.
        holder.specialty_rdv.setNestedScrollingEnabled( false );

        mAdapter.setSpecialtyEducationGridListener( new SpecialtyEducationGridAdapter.SpecialtyEducationGridListener() {


            @Override
            public void SpecialtyEducationGridClick(int childPosition) {

                if (specialtyEducationRlvListener != null) {
                    // position is the outer index captured at bind time; tapping the third cell of
                    // the second group reports (1, 2).
                    specialtyEducationRlvListener.SpecialtyEducationRlvClick( position, childPosition );
                }
            }
        } );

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

    public interface SpecialtyEducationRlvListener {
        void SpecialtyEducationRlvClick(int position, int childPosition);
    }

    public void setSpecialtyEducationRlvListener(SpecialtyEducationRlvListener specialtyEducationRlvListener) {
        this.specialtyEducationRlvListener = specialtyEducationRlvListener;
    }
}
