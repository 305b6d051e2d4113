/*
 * Lists RoomProductBean products in a RecyclerView built from live_shoplist rows. Each row shows a
 * number, the product name, the flash price and a rounded cover loaded through Glide, plus an
 * explain block that is hidden only when is_explain is "0". A tap on a row's liveshop_lin passes
 * its position to the ItemClick registered through onClick(ItemClick). That callback must be
 * registered before any tap, because the row listener calls it without a null check.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.RoomProductBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class LiveShop_adapter  extends RecyclerView.Adapter<LiveShop_adapter.ViewHolder>{
    private Context context;
    List<RoomProductBean.EntityBean.DataBean> list;
    /**
     * Holds the single tap callback. It stays null until onClick(ItemClick) is called.
     */
    ItemClick itemClick;
    public LiveShop_adapter(List<RoomProductBean.EntityBean.DataBean> list,Context context) {
       this.list=list;
       this.context=context;
    }
    @Override
    public LiveShop_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_shoplist, parent, false);

        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

           holder.tv_class_openClass.setText(list.get(position).getNumber());
           holder.liveshopName.setText(list.get(position).getFlash_product_name());
           // Prefixes the flash price with the currency sign, so "19.9" shows as "￥19.9".
           holder.liveshopPrice.setText("￥" + list.get(position).getFlash_price());
           //加载圆角图片
           com.baijiayun.glide.request.RequestOptions options=new RequestOptions();
           // Replaces the options created on the line before. Corners get a 22-pixel radius, and
           // ad_space_map is shown if the image fails to load.
           options =  RequestOptions.bitmapTransform(new RoundedCorners(22)).error(R.drawable.ad_space_map);
           Glide.with(context).asBitmap().load(list.get(position).getImage()).apply(options)
                   .into(holder.iv_image);
           // Only the exact value "0" hides the explain block, and any other value shows it. Both
           // branches set visibility, so recycled rows stay consistent, and a null value throws on
           // equals.
           if(list.get(position).getIs_explain().equals("0")){
               holder.ll_live_explain.setVisibility(View.GONE);
           }else{
               holder.ll_live_explain.setVisibility(View.VISIBLE);
           }
         holder.liveshopLin.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
           // Passes the position captured at bind time to the registered callback.
           itemClick.onClick(position);
             }
         });

    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_openClass, liveshopName, liveshopPrice,tv_time;
        LinearLayout liveshopLin;
        ImageView iv_image;
        LinearLayout ll_live_explain;
        public ViewHolder(View itemView) {
            super(itemView);
            ll_live_explain=(LinearLayout) itemView.findViewById(R.id.ll_live_explain);
            tv_class_openClass = itemView.findViewById(R.id.tv_class_openClass);
            liveshopName = itemView.findViewById(R.id.liveshop_name);
            liveshopPrice = itemView.findViewById(R.id.liveshop_price);
            liveshopLin = itemView.findViewById(R.id.liveshop_lin);
            iv_image=itemView.findViewById(R.id.iv_image);
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }
    /**
     * Receives the adapter position of the tapped product row.
     */
    public interface   ItemClick{
        void onClick(int position);
    }
    /**
     * Stores the callback and replaces any earlier one.
     */
    public  void onClick( ItemClick itemClick){
        this.itemClick=itemClick;
    }
}
