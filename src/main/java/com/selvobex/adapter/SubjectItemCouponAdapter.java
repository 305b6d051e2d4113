/*
 * Lists sections by name and tints one row as chosen: the subject id saved through SPManager is
 * compared with each row's position, so a saved value of 2 highlights the third row. The saved
 * value is read again on every bind, so calling changeState after saving a new id repaints the
 * list with the new highlight. Row taps go to the listener set with setSpecialtyGridListener,
 * which is called without a null check and so must be set first.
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

import com.selvobex.application.SPManager;
import com.selvobex.entity.SectionBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * 触发优惠券
 */
public class SubjectItemCouponAdapter extends RecyclerView.Adapter<SubjectItemCouponAdapter.ViewHolder> {

    private Context mContext;
    private SpecialtyGridListener specialtyGridListener;
    public List<SectionBean.EntityBean.ListBean> mDataBean;
    private int selectorPosition;



    public SubjectItemCouponAdapter(Context mContext, List<SectionBean.EntityBean.ListBean> mDataBean) {
        this.mContext = mContext;
        this.mDataBean = mDataBean;
    }

    /**
     * Stores the position and rebinds every row, which rereads the saved subject id for each one.
     */
    public void changeState(int position){
        selectorPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( mContext ).inflate( R.layout.subjectitem, parent, false );
        return new ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.live_subjectName.setText( mDataBean.get( position ).getName() );
        // The Integer is unboxed for the comparison with position, which is why the null case is
        // handled separately.
        Integer subjectId = SPManager.getSubjectId( mContext );
        if (subjectId != null) {
            if (subjectId == position){
                holder.live_subjectName.setTextColor( Color.parseColor( "#00AF6B" ) );
            }else {
                holder.live_subjectName.setTextColor( Color.parseColor( "#000000" ) );
            }
        }else {
            // With no saved id, no row is highlighted.
            holder.live_subjectName.setTextColor( Color.parseColor( "#000000" ) );
        }

        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports only the row position; the listener gets no section object.
                specialtyGridListener.SpecialtyGridClick( position );

            }
        } );
    }

    @Override
    public int getItemCount() {
        return mDataBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView live_subjectName;

        public ViewHolder(@NonNull View itemView) {
            super( itemView );
            live_subjectName = itemView.findViewById( R.id.live_subjectName );
        }
    }


    public interface SpecialtyGridListener {
        void SpecialtyGridClick(int position);
    }

    public void setSpecialtyGridListener(SpecialtyGridListener specialtyGridListener) {
        this.specialtyGridListener = specialtyGridListener;
    }
}
