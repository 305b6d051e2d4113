/*
 * Lists students by name and mobile number, showing an extra label only for entries whose is_save
 * value is 2. A tap on the whole row reports its position through the ImageClick callback. A tap
 * on the ll_issave area reports the position plus the entry's id through ItemClick. Both callbacks
 * are registered through overloads of onClick told apart by parameter type, and the handlers call
 * them without a null check, so both must be set before the first tap.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.GetAttendClassUserListBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class StudentItemAdapter extends RecyclerView.Adapter<StudentItemAdapter.ViewHolder> {
    private Context context;
    private List<GetAttendClassUserListBean.EntityBean.ListBean> list;
    /**
     * Set through onClick(ItemClick); receives taps on the ll_issave area.
     */
    ItemClick itemClick;
    /**
     * Set through onClick(ImageClick); receives taps on the whole row.
     */
    ImageClick ImageClick;
    public StudentItemAdapter(List<GetAttendClassUserListBean.EntityBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate( R.layout.studentitem,viewGroup,false);
        return new ViewHolder( itemView );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tv_name.setText( list.get( position ).getStudent_name() );
        viewHolder.tv_phone.setText( list.get( position ).getMobile() );
        // Any value other than 2, including 0, hides the label; GONE also removes its space from
        // the row.
        if (list.get( position ).getIs_save() == 2) {
            //显示禁言
            viewHolder.tv_Issave.setVisibility( View.VISIBLE );
        } else {
            //显示已经开启
            viewHolder.tv_Issave.setVisibility( View.GONE );
        }
        viewHolder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageClick.onClick( position );

            }
        } );
        viewHolder.ll_issave.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the list at tap time, using the bind-time position.
                itemClick.onClick( position, list.get( position ).getId() );
            }
        } );
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_phone;
        private ImageView iv_IsSelect;
        private TextView tv_Issave;
        private LinearLayout ll_issave;
        public ViewHolder(@NonNull View itemView) {
            super( itemView );
            // The name view's id comes from the live UI library's resource class rather than this
            // app's R.
            tv_name = (TextView) itemView.findViewById( com.baijiayun.live.ui.R.id.tv_name );
            tv_phone = (TextView) itemView.findViewById( R.id.tv_phone );
            iv_IsSelect = (ImageView) itemView.findViewById( R.id.iv_IsSelect );
            tv_Issave = (TextView) itemView.findViewById( R.id.tv_Issave );
            ll_issave = (LinearLayout) itemView.findViewById( R.id.ll_issave );
        }
    }

    public interface ItemClick {
        void onClick(int position, String id);
    }

    public void onClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ImageClick {
        void onClick(int position);
    }

    public void onClick(ImageClick ImageClick) {
        this.ImageClick = ImageClick;
    }
}
