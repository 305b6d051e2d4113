/*
 * Lists recommended books as cards with a cover, title, struck-through original price and current
 * price. Optional parts are chosen by flags on each entry: a group-buy count, a flash-sale block
 * and a privilege label. The flash_state value decides whether the flash-sale block shows and, on
 * tap, which screen opens; the tapped entry's id and flash_state are passed along as string
 * extras. Each optional part is shown or hidden on every bind, so a recycled card never keeps
 * another entry's visibility.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.Success_CancleBean;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;

import java.util.List;

public class SuccessBookAdapter extends RecyclerView.Adapter<SuccessBookAdapter.ViewHolder> {

    private Context mContext;
    private List<Success_CancleBean.EntityBean.RecommendProductBean.BookBean> mList;

    public SuccessBookAdapter(Context mContext, List<Success_CancleBean.EntityBean.RecommendProductBean.BookBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public SuccessBookAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( mContext ).inflate( R.layout.success_book, parent, false );
        return new SuccessBookAdapter.ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull SuccessBookAdapter.ViewHolder holder, final int position) {
        Glide.with( mContext )
                .load( mList.get( position ).getImage() ).into( holder.item_book_Img );

        holder.item_title.setText( mList.get( position ).getTitle() );
        holder.item_old_price.setText( mList.get( position ).getOriginal_price() );
        // setFlags sets the paint's flag word to exactly this value, which is what draws the old
        // price struck through.
        holder.item_old_price.getPaint().setFlags(  Paint.STRIKE_THRU_TEXT_FLAG);
        holder.item_price.setText( mList.get( position ).getCurrent_price() );

        // is_group 0 shows the count, and any other value hides it; a booking_num of 3 shows 3
        // followed by a fixed suffix.
        if (mList.get( position ).getIs_group() == 0) {
            holder.item_pt_num.setVisibility( View.VISIBLE );
            holder.item_pt_num.setText( mList.get( position ).getBooking_num() + "人拼团" );
        } else {
            holder.item_pt_num.setVisibility( View.GONE );
        }

        // The flash sale is off at 0. For any other value the block shows the current price again
        // and uses flash_percentage twice: 40 becomes the text 40 and a progress of 40.
        if (mList.get(position).getFlash_state()==0){
            holder.miaosha_list.setVisibility( View.GONE );
        }else {
            holder.miaosha_list.setVisibility( View.VISIBLE );
            holder.miaosha_money.setText( mList.get( position ).getCurrent_price() );
            holder.miaosha_sellout.setText( String.valueOf( mList.get( position ).getFlash_percentage() ) );
            holder.progress_bar.setProgress( mList.get( position ).getFlash_percentage() );
        }
        // privilege_status 0 hides the label and any other value shows it.
        if (mList.get( position ).getPrivilege_status() == 0) {
            holder.item_privilege.setVisibility( View.GONE );
        } else {
            holder.item_privilege.setVisibility( View.VISIBLE );
        }

        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The same flash_state test as in binding picks the screen: 0 opens
                // GoodsDetailsActivity with an added source label, and anything else opens
                // Group_Booking_Book_A.
                if (mList.get(position).getFlash_state()==0){
                    intent.setClass(mContext, GoodsDetailsActivity.class);
                    intent.putExtra( "source","图书列表页面" );
                }else {
                    intent.setClass(mContext, Group_Booking_Book_A.class);
                }
                // Appending an empty string turns the values into strings, so an id of 15 is sent
                // as "15"; both screens receive id and flash_state the same way.
                intent.putExtra( "id", mList.get( position ).getId() + "" );
                intent.putExtra( "flash_state", mList.get( position ).getFlash_state() + "" );//判断是不是秒杀
                // Starts the screen from the adapter's context; the entry is read from mList at
                // tap time by its bind-time position.
                mContext.startActivity( intent );
            }
        } );

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView item_title;
        private TextView item_price;
        private TextView item_rob;
        private ImageView item_book_Img;
        private TextView item_old_price;
        private TextView item_pt_num;
        private TextView item_privilege;
        LinearLayout putong_list;
        LinearLayout miaosha_list;
        TextView miaosha_money;
        TextView miaosha_sellout;
        ProgressBar progress_bar;


        public ViewHolder(@NonNull View itemView) {
            super( itemView );
            item_title = (TextView) itemView.findViewById( R.id.item_title );
            item_price = (TextView) itemView.findViewById( R.id.item_price );
            item_rob = (TextView) itemView.findViewById( R.id.item_rob );
            item_book_Img = (ImageView) itemView.findViewById( R.id.item_book_Img );
            item_old_price = (TextView) itemView.findViewById( R.id.item_old_price6 );
            item_pt_num = (TextView) itemView.findViewById( R.id.item_pt_num );
            item_privilege = (TextView) itemView.findViewById( R.id.item_privilege );

            putong_list = itemView.findViewById( R.id.putong_list );
            miaosha_list = itemView.findViewById( R.id.miaosha_list );
            miaosha_money = itemView.findViewById( R.id.miaosha_money );
            miaosha_sellout = itemView.findViewById( R.id.miaosha_sellout );
            progress_bar = itemView.findViewById( R.id.progress_bar );

        }
    }
}
