/*
 * Binds a list of textbook entries into rows that show name, price and cover, with a quantity
 * stepper and buttons for buying now or adding to the shopping cart. getView wires one
 * CustonListener per row bind to the plus, minus, buy and cart views, and that listener keeps the
 * row's count and checks for a stored user id before acting. Buy-now hands the shown quantity, the
 * item id and fixed type values to PayActivity through one shared Intent. Add-to-cart posts the
 * item to the cart endpoint and reports the outcome in a toast.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.SPManager;
import com.selvobex.entity.FreeVideoInfoE;
import com.selvobex.entity.PublicEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 干货分享MAdapter(图书)
 */

public class FreeCourseBookAdapter extends BaseAdapter {
    private Context context;
    private List<FreeVideoInfoE.EntityBean.JiaocaiBean> entityPublics;
    /**
     * Read at construction and again on every click, so a login that happens after the adapter is
     * built is seen by the next tap.
     */
    private String userId;
    /**
     * One Intent is reused for every buy-now click, and each click overwrites the same four extras
     * before starting PayActivity.
     */
    private Intent intent;

    public FreeCourseBookAdapter(Context context, List<FreeVideoInfoE.EntityBean.JiaocaiBean> videoListEntity) {
        this.context = context;
        this.entityPublics = videoListEntity;
        intent = new Intent();
        userId = SPManager.getUserId(context);
    }

    @Override
    public int getCount() {
        return entityPublics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the textbook bean; code that needs the bean
        // indexes entityPublics.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_free_course_book, null);
            viewHolder.title = convertView.findViewById(R.id.courseBook_title);
            viewHolder.price = convertView.findViewById(R.id.courseBook_price);
            viewHolder.img = convertView.findViewById(R.id.courseBook_img);
            viewHolder.add = convertView.findViewById(R.id.item_freeBook_add);
            viewHolder.decrease = convertView.findViewById(R.id.item_freeBook_decrease);
            viewHolder.quantity = convertView.findViewById(R.id.item_freeBook_num);
            viewHolder.purchase = convertView.findViewById(R.id.purchase);
            viewHolder.addShoppingCart = convertView.findViewById(R.id.addShoppingCart);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new listener per bind, so the quantity counter restarts at 1 whenever a row is
        // rebound, for example after scrolling, and the shown count is reset to match.
        // The field only keeps the last one made.
        listener = new CustonListener(position, viewHolder.quantity, viewHolder.addShoppingCart);
        viewHolder.quantity.setText("1");
        viewHolder.title.setText(entityPublics.get(position).getName());//教材名称
        String num = entityPublics.get(position).getBook_original_price();
        // Drops the last character of the original price, so "35.00" shows as "价格：35.0元"; the
        // price string must hold at least one character.
        viewHolder.price.setText("价格：" + num.substring(0, num.length() - 1) + "元");//教材原价
        ImageUtils.showPicture(entityPublics.get(position).getBook_image(), viewHolder.img);           //教材图片
        // The tags carry the position, though the listener uses the position it was built with.
        viewHolder.add.setTag(position);
        viewHolder.decrease.setTag(position);
        viewHolder.addShoppingCart.setTag(position);
        viewHolder.add.setOnClickListener(listener);                                             //加号
        viewHolder.decrease.setOnClickListener(listener);                                        //减号
        viewHolder.purchase.setOnClickListener(listener);                                        //立即购买
        viewHolder.addShoppingCart.setOnClickListener(listener);                            //添加购物车
        return convertView;
    }

    /**
     * Holds only the listener from the most recent getView call; each row's views keep their own
     * reference to the listener set on them.
     */
    private CustonListener listener;

    class ViewHolder {
        TextView title, price, quantity;
        ImageView img, add, decrease;
        TextView purchase, addShoppingCart;
    }

    /**
     * 添加购物车
     *
     * @param id   商品id
     * @param type 类型：book教材
     * @param num  数量
     */
    private void addShopCar(String id, String type, String num) {
        // Sends item id, type and count as request parameters to the cart endpoint; the result
        // comes back later through the handler below.
        RequestParams params = new RequestParams();
        params.put("itemId", id);
        params.put("itemType", type);
        params.put("itemCount", num);
        HH.init(Address.ADDSHOPCART, params).call(new EntityHttpResponseHandler(context) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                // Only delegates to the base handler; nothing row-specific happens on failure.
                super.onFailure(statusCode, headers, responseString, error);
            }

            @Override
            public void callBack(String content) {
                // The reply is parsed as PublicEntity: on success a fixed confirmation toast is
                // shown, otherwise the server's message.
                PublicEntity entity = JSON.parseObject(content, PublicEntity.class);
                String message = entity.getMessage();
                if (entity.isSuccess()) {
                    ToastUtil.show(context, "添加成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(context, message, Toast.LENGTH_SHORT);
                }
            }
        }).post();
    }

    /**
     * Click handler for one row bind: num is that row's quantity, starting at 1, and position
     * picks the bean for id lookups.
     */
    class CustonListener implements View.OnClickListener {
        private TextView quantityText;
        private TextView addShoppingCart;
        private int num = 1;                           //设置一个初始的数量
        private int position;

        public CustonListener(int position, TextView quantityText, TextView addShoppingCart) {
            this.position = position;
            this.quantityText = quantityText;
            this.addShoppingCart = addShoppingCart;
        }

        @Override
        public void onClick(View v) {
            // An empty stored user id counts as not logged in, and then only the prompt dialog is
            // shown; no quantity change, purchase or cart request happens.
            userId = SPManager.getUserId(context);
            if (TextUtils.isEmpty(userId)) {
                // Both button callbacks are empty, so neither choice triggers further action from
                // this adapter.
                IDialog iDialog = new IDialog() {
                    @Override
                    public void leftButton() {
                    }

                    @Override
                    public void rightButton() {
                    }
                };
                iDialog.show(context, "提示", "该功能需登录后使用", "登录", "取消");
            } else {
                switch (v.getId()) {
                    case R.id.item_freeBook_add:                                        //增加
                        num++;
                        quantityText.setText("" + num);
                        break;
                    case R.id.item_freeBook_decrease:                                     //减少
                        // Keeps a floor of 1: from 1 a tap makes num 0, which is set back to 1
                        // while the text, already "1", is left alone; from 3 it becomes 2 and is
                        // shown.
                        num--;
                        if (num < 1) {
                            num = 1;
                        } else {
                            quantityText.setText("" + num);
                        }
                        break;
                    case R.id.purchase: {                           //立即购买 ----获取商品id,type统一修改为book  num:数量
                        // Buy-now sends the shown text, while add-to-cart sends the counter; the
                        // text is reset with num on each bind, so they agree.
                        String num = quantityText.getText().toString();
                        String goodsId = entityPublics.get(position).getId();
                        intent.setClass(context, PayActivity.class);
                        intent.putExtra("type", "book");//type统一修改为book
                        intent.putExtra("goodsid", goodsId);//商品id
                        intent.putExtra("itemCount", num);//商品数量
                        // Type "book" and goodsType 4 are the same for every textbook row.
                        intent.putExtra("goodsType", 4);
                        context.startActivity(intent);
                        break;
                    }
                    case R.id.addShoppingCart:                       //添加购物车 ----获取商品id,type统一修改为book  num:数量
                        String id = entityPublics.get(position).getId();
                        // Sends the counter num as a string, with the fixed type "book".
                        addShopCar(id, "book", String.valueOf(num));
                        break;

                }
            }
        }
    }
}
