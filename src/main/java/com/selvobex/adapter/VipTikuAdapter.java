/*
 * Binds the live-list entries of a VipTikuBean into cards inflated from R.layout.viptiku. Each
 * card shows an image loaded through Glide, a name, a buyer count, the current price and a
 * struck-through original price. RecyclerView calls onCreateViewHolder to inflate a card and then
 * onBindViewHolder to fill it for a position. A tap anywhere on a card is passed as that position
 * to the OnItemClickListener, if one has been set through setOnItemClickListener.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.VipTikuBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class VipTikuAdapter extends RecyclerView.Adapter<VipTikuAdapter.ViewHolder> {
    /**
     * The caller's list is stored as given, so getItemCount and each bind read its current
     * contents.
     */
    private List<VipTikuBean.EntityBean.LiveListBean> list;
    private Context context;
    private OnItemClickListener listener;
    public VipTikuAdapter(Context context, List<VipTikuBean.EntityBean.LiveListBean> list ){
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viptiku, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The placeholder drawable is shown in the ImageView while Glide loads the entry's image.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.tk_mr_one);
        Glide.with(context).load(list.get(position).getImage()).apply(options).into(holder.iv_picture);
        holder.tv_titile.setText(list.get(position).getName());
        // Builds the caption from the play count, so a count of 12 gives "已有12人购买".
        holder.tv_number.setText("已有"+list.get(position).getPlay_count()+"人购买");
        holder.tv_afterPicture.setText(list.get(position).getCurrent_price());
        holder.tv_beforePicture.setText("原价"+list.get(position).getOriginal_price());
        // The flag is set on every bind, so each holder shows the original price struck through
        // whichever entry it held before.
        holder.tv_beforePicture.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线/删除线
        // A new click listener is attached on each bind and captures the position bound this time,
        // so the list must be rebound after it changes for taps to report current positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until setOnItemClickListener has been called, taps are ignored.
                if(listener!=null){
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_picture;
        private TextView tv_titile,tv_number,tv_afterPicture,tv_beforePicture;
        public ViewHolder(View view) {
            super(view);
            iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
            tv_titile= (TextView) view.findViewById(R.id.tv_title);
            tv_number= (TextView) view.findViewById(R.id.tv_number);
            tv_afterPicture= (TextView) view.findViewById(R.id.tv_afterPicture);
            tv_beforePicture= (TextView) view.findViewById(R.id.tv_beforePicture);

        }
    }
    /**
     * Receives the adapter position of the tapped card, taken from its last bind.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
