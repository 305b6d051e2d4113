/*
 * Fills a list of course items, each row showing an image, a name, the sale price and a count of
 * people who have grabbed it. Items whose flash_state is 1 hide the normal block and show a
 * flash-sale block with a price, a sold-percent label and a bar fed the same percent. When the
 * list price differs from the sale price, the list price is shown struck through beside the sale
 * price. Rows are recycled through a view-holder tag, so every bind resets the visibility it
 * depends on.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.HighListE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class F2Adapter extends BaseAdapter {
    private List<HighListE.EntityBean> list;
    private Context context;

    public F2Adapter(Context context,List<HighListE.EntityBean> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows inflate mianshou_list once and keep their views in a ViewHolor tag. Recycled rows
        // read the tag back instead of looking views up again.
        ViewHolor holor=null;
        if (convertView==null){
            holor=new ViewHolor();
            convertView=View.inflate(context, R.layout.mianshou_list,null);
            holor.f2_list_title=(TextView)convertView.findViewById(R.id.f2_list_title);
            holor.f2_ll_paynum=(TextView)convertView.findViewById(R.id.f2_ll_paynum);
            holor.f2_ll_payprice=(TextView)convertView.findViewById(R.id.f2_ll_payprice);
            holor.text_discount=(TextView)convertView.findViewById(R.id.text_discount);
            holor.lin_discount=(LinearLayout)convertView.findViewById(R.id.lin_discount);
            holor.im_ms=(ImageView)convertView.findViewById(R.id.im_ms);

            holor.putong_list=(LinearLayout)convertView.findViewById(R.id.putong_list);//普通列表
            holor.miaosha_list=(LinearLayout)convertView.findViewById(R.id.miaosha_list);//秒杀列表
            holor.miaosha_money=(TextView)convertView.findViewById(R.id.miaosha_money);
            holor.miaosha_sellout=(TextView)convertView.findViewById(R.id.miaosha_sellout);
            holor.progress_bar=(ProgressBar)convertView.findViewById(R.id.progress_bar);
            convertView.setTag(holor);
        }else {
            holor=(ViewHolor) convertView.getTag();
        }



        // flash_state 1 means a flash sale, and any other value uses the normal block. The same
        // percent feeds the label and the bar; for example 40 gives "已售40%" and a bar progress of
        // 40.
        if (list.get(position).getFlash_state()==1){//秒杀
            holor.putong_list.setVisibility(View.GONE);
            holor.miaosha_list.setVisibility(View.VISIBLE);
            holor.miaosha_money.setText(list.get(position).getFlash_price());
            holor.miaosha_sellout.setText("已售"+list.get(position).getFlash_percentage()+"%");
            holor.progress_bar.setProgress(list.get(position).getFlash_percentage());
        }else {//普通列表
            holor.putong_list.setVisibility(View.VISIBLE);
            holor.miaosha_list.setVisibility(View.GONE);
        }

        // Glide loads the item image into im_ms on every bind, so a recycled row gets the new
        // image. The load is tied to the adapter's context.
        Glide.with(context).load(list.get(position).getImage()).into(holor.im_ms);
        holor.f2_list_title.setText(list.get(position).getName());
        holor.f2_ll_payprice.setText("￥"+list.get(position).getSale_price());
        holor.f2_ll_paynum.setText(list.get(position).getNumber()+"人已抢");

        // Equal prices hide the old-price block. Otherwise the list price appears there, struck
        // through, next to the sale price.
        if (list.get(position).getPrice().equals(list.get(position).getSale_price())){
            holor.lin_discount.setVisibility(View.GONE);
        }else {
            holor.lin_discount.setVisibility(View.VISIBLE);
            holor.text_discount.setText("￥"+list.get(position).getPrice());
            // setFlags replaces the paint's flags with the strike-through flag. It runs on each
            // bind that shows the block, so reused rows keep the line.
            holor.text_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
        }

        return convertView;
    }

    /**
     * Holds the row's views so getView looks each one up only once, when the row is first
     * inflated.
     */
    private class ViewHolor{
        TextView f2_list_title;
        TextView f2_ll_paynum;
        TextView f2_ll_payprice;
        TextView text_discount;
        LinearLayout lin_discount;
        ImageView im_ms;

        LinearLayout putong_list;//普通列表
        LinearLayout miaosha_list;//秒杀列表
        TextView miaosha_money;//秒杀价格
        TextView miaosha_sellout;
        ProgressBar progress_bar;
    }
}
