/*
 * Binds the buy-list entries of a VipTikuBean into cards inflated from R.layout.viptikubuy. Each
 * card shows a Glide-loaded image, with tk_mr_two as its placeholder, and the product name. Only
 * the tv_beforePicture view gets a click handler in this adapter. Tapping it passes the bound
 * position to the listener's onClicks, and this adapter sets no handler on the rest of the card.
 */
package com.selvobex.adapter;

import android.content.Context;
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

public class VipTikuBuyAdapter extends RecyclerView.Adapter<VipTikuBuyAdapter.ViewHolder> {
    /**
     * The caller's list is kept as given, without a copy.
     */
    private List<VipTikuBean.EntityBean.BuyListBean> list;
    private Context context;
    private OnItemClickListener listener;
    public VipTikuBuyAdapter(Context context, List<VipTikuBean.EntityBean.BuyListBean> list ){
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.viptikubuy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.tk_mr_two);
        Glide.with(context).load(list.get(position).getImage()).apply(options).into(holder.iv_picture);
        holder.tv_titile.setText(list.get(position).getProduct_name());
        // The handler sits on the tv_beforePicture view, not on itemView, and is replaced on each
        // bind so it carries the newly bound position.
        holder.tv_beforePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until setOnItemClickListener has supplied a listener.
                if(listener!=null){
                    listener.onClicks(position);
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
        private TextView tv_titile,tv_beforePicture;
        public ViewHolder(View view) {
            super(view);
            iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
            tv_titile= (TextView) view.findViewById(R.id.tv_title);
            tv_beforePicture= (TextView) view.findViewById(R.id.tv_beforePicture);

        }
    }
    /**
     * The callback method is named onClicks here, so it cannot be shared with VipTikuAdapter's
     * listener type.
     */
    public interface OnItemClickListener{
        void onClicks(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
