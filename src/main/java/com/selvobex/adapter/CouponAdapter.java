/*
 * Binds coupon beans to coupon_item rows and turns a tap on a row's button into a server action.
 * The int type chosen at construction fixes how every row looks and acts: 1 offers a claim, 2
 * offers use, and 3 and 4 show a fixed label with a button that does nothing. A claim goes through
 * couPonget and, on success, removes that coupon from the shared list and refreshes. A use goes
 * through usePrivilege, whose reply picks a screen in useCoupon. addMore grows the same list the
 * rows read from.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.glide.Glide;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CouponNewE;
import com.selvobex.entity.GetCoupon;
import com.selvobex.entity.UseCouponEntity;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.F2FActivity;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.LiveCourseActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * Caches a row's views after one findViewById pass and is stored as the row's tag, so a
     * recycled row skips the lookups.
     */
    class HolderView {
        ImageView cou_yinzhang;
        ImageView isnewcou;
        TextView coupon_text, tv_item_time, tv_item_price, tv_itemcoupon_inf,
                tv_itemcoupon_typ, tv_itemcoupon_price, tv_itemcoupon_info,cou_isuse;
        RelativeLayout cou_per;
    }
    /**
     * Shared across getView calls; each call points it at the current row's holder before any use,
     * so it is only meaningful within that call.
     */
    private HolderView holderView;
    private List<CouponNewE.EntityBean> entity;
    /**
     * Fixed per adapter; getView binds rows only for the values 1 to 4, and any other value leaves
     * a row with nothing set but the isuse label.
     */
    private int type;
    /**
     * Initial label for cou_isuse; each of types 1 to 4 replaces it, so it only shows when type
     * holds some other value.
     */
    private String isuse;

    public CouponAdapter(Context context, List<CouponNewE.EntityBean> lis, String isuse, int type) {
        this.context = context;
        this.isuse=isuse;
        this.type=type;
        entity=lis;
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor, which couPonget shrinks and addMore grows.
        return entity.size();
    }

    @Override
    public Object getItem(int position) {
        return entity.get(position);
    }
    /**
     * Each bean is inserted one at a time. When addTotop is true it goes in at index 0, so a batch
     * lands reversed: adding [a, b] to [x] gives [b, a, x]. Otherwise beans are appended in order,
     * giving [x, a, b]. The adapter is notified after every insert.
     */
    public void addMore(List<CouponNewE.EntityBean> listNewGoodRecommendE,boolean addTotop){
        for (CouponNewE.EntityBean entity : listNewGoodRecommendE) {
            if(addTotop){
                this.entity.add(0,entity);
                notifyDataSetChanged();
            }else{
                this.entity.add(entity);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // With no recycled row, coupon_item is inflated against parent without attaching it, since
        // the list view attaches rows itself, and every child is looked up once.
        if (view == null) {
            holderView = new HolderView();
            LayoutInflater factory = LayoutInflater.from(context);
            view = factory.inflate(R.layout.coupon_item, parent, false);
            holderView.isnewcou=view.findViewById(R.id.isnewcou);
            holderView.coupon_text = view.findViewById(R.id.coupon_text);
            holderView.cou_per = view.findViewById(R.id.cou_per);
            holderView.tv_itemcoupon_typ = view.findViewById(R.id.tv_itemcoupon_typ);
            holderView.tv_item_time = view.findViewById(R.id.tv_item_time);
            holderView.tv_itemcoupon_inf = view.findViewById(R.id.tv_itemcoupon_inf);
            holderView.tv_item_price = view.findViewById(R.id.tv_item_price);
            holderView.tv_itemcoupon_price = view.findViewById(R.id.tv_itemcoupon_price);
            holderView.cou_isuse=view.findViewById(R.id.cou_isuse);
            holderView.cou_yinzhang=view.findViewById(R.id.cou_yinzhang);
            view.setTag(holderView);

        } else {
            holderView = (HolderView) view.getTag();
        }
        // Default label; each type branch below overwrites it.
        holderView.cou_isuse.setText(isuse);
        // The four branches share the same badge and text binding. They differ in the cou_per
        // backgrounds, the button label and the tap action.
        if(type==1){
            ILog.d("=============105===="+ entity.get(position).getIsnew());
            // Boolean.parseBoolean is true only for "true" in any letter case. Null, empty or any
            // other text, such as "1", counts as false.
            if( Boolean.parseBoolean( entity.get(position).getOverdue())){
                Glide.with(context).load(R.drawable.duecoupon).into(holderView.isnewcou);
                holderView.isnewcou.setVisibility(View.VISIBLE);
            }else{
                holderView.isnewcou.setVisibility(View.GONE);
            }
            if( Boolean.parseBoolean( entity.get(position).getIsnew())){
                Glide.with(context).load(R.drawable.newcont).into(holderView.isnewcou);
                holderView.isnewcou.setVisibility(View.VISIBLE);
            }else{
                holderView.isnewcou.setVisibility(View.GONE);
            }
            holderView.coupon_text.setText(entity.get(position).getTitle());
            holderView.tv_itemcoupon_typ.setText(entity.get(position).getContent());
            holderView.tv_item_time.setText(entity.get(position).getDate());
            holderView.tv_itemcoupon_inf.setText(entity.get(position).getDiscount_info());
            holderView.tv_item_price.setText(entity.get(position).getMoney_info());
            holderView.tv_itemcoupon_price.setText(entity.get(position).getMoney_condition());
            // getDiscount must hold an integer string, because Integer.parseInt throws
            // NumberFormatException on null or on text like "1.0", which ends the bind. The values
            // 1, 2 and 3 each pick a cou_per background, and 4 hides it.
            int discount = Integer.parseInt(entity.get(position).getDiscount());
            switch (discount) {
                case 1:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.dijin);
                    break;
                case 2:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.manjian);
                    break;
                case 3:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.zhekou);
                    break;
                case 4:
                    holderView.cou_per.setVisibility(View.GONE);
                    break;

            }
            holderView.cou_isuse.setText("立即领取");
            // position is captured per bind, but the bean is read only at tap time, so the tap
            // acts on whatever bean sits at that index at that moment.
            holderView.cou_isuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        couPonget(position,entity.get(position).getPrivilege_id());
                }
            });
        }else if(type==2){
                // This branch binds the badge, texts and cou_per exactly as type 1 does; only the
                // button label and the tap action differ.
                if(Boolean.parseBoolean(entity.get(position).getOverdue())){
                    Glide.with(context).load(R.drawable.duecoupon).into(holderView.isnewcou);
                    holderView.isnewcou.setVisibility(View.VISIBLE);
                }else{
                    holderView.isnewcou.setVisibility(View.GONE);
                }
                if(Boolean.parseBoolean(entity.get(position).getIsnew())){
                    Glide.with(context).load(R.drawable.newcont).into(holderView.isnewcou);
                    holderView.isnewcou.setVisibility(View.VISIBLE);
                }else{
                    holderView.isnewcou.setVisibility(View.GONE);
                }
                holderView.coupon_text.setText(entity.get(position).getTitle());
                holderView.tv_itemcoupon_typ.setText(entity.get(position).getContent());
                holderView.tv_item_time.setText(entity.get(position).getDate());
                holderView.tv_itemcoupon_inf.setText(entity.get(position).getDiscount_info());
                holderView.tv_item_price.setText(entity.get(position).getMoney_info());
                holderView.tv_itemcoupon_price.setText(entity.get(position).getMoney_condition());
            int discount = Integer.parseInt(entity.get(position).getDiscount());
            switch (discount) {
                case 1:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.dijin);
                    break;
                case 2:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.manjian);
                    break;
                case 3:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.zhekou);
                    break;
                case 4:
                    holderView.cou_per.setVisibility(View.GONE);
                    break;

            }
                holderView.cou_isuse.setText("立即使用");
                holderView.cou_isuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        usePrivilege(position);
                    }
                });
        }else if(type==3){
            if(Boolean.parseBoolean(entity.get(position).getOverdue())){
                Glide.with(context).load(R.drawable.duecoupon).into(holderView.isnewcou);
                holderView.isnewcou.setVisibility(View.VISIBLE);
            }else{
                holderView.isnewcou.setVisibility(View.GONE);
            }
            if(Boolean.parseBoolean(entity.get(position).getIsnew())){
                Glide.with(context).load(R.drawable.newcont).into(holderView.isnewcou);
                holderView.isnewcou.setVisibility(View.VISIBLE);
            }else{
                holderView.isnewcou.setVisibility(View.GONE);
            }
            holderView.coupon_text.setText(entity.get(position).getTitle());
            holderView.tv_itemcoupon_typ.setText(entity.get(position).getContent());
            holderView.tv_item_time.setText(entity.get(position).getDate());
            holderView.tv_itemcoupon_inf.setText(entity.get(position).getDiscount_info());
            holderView.tv_item_price.setText(entity.get(position).getMoney_info());
            holderView.tv_itemcoupon_price.setText(entity.get(position).getMoney_condition());
            // Maps the same discount values as types 1 and 2, but to the quan backgrounds. Here a
            // default branch also hides cou_per for any value outside 1 to 3.
            int discount = Integer.parseInt(entity.get(position).getDiscount());
            switch (discount) {
                case 1:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.dijinquan);
                    break;
                case 2:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.manjianquan);
                    break;
                case 3:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.zhekouquan);
                    break;
                case 4:
                default:
                    holderView.cou_per.setVisibility(View.GONE);
                    break;

            }
            holderView.cou_isuse.setText("已使用");
            // An empty listener replaces any listener left by an earlier bind, so tapping the
            // label does nothing.
            holderView.cou_isuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }else if(type==4){
            if(Boolean.parseBoolean(entity.get(position).getOverdue())){
                Glide.with(context).load(R.drawable.duecoupon).into(holderView.isnewcou);
                holderView.isnewcou.setVisibility(View.VISIBLE);
            }else{
                holderView.isnewcou.setVisibility(View.GONE);
            }
            if(Boolean.parseBoolean(entity.get(position).getIsnew())){
                Glide.with(context).load(R.drawable.newcont).into(holderView.isnewcou);
                holderView.isnewcou.setVisibility(View.VISIBLE);
            }else{
                holderView.isnewcou.setVisibility(View.GONE);
            }
            holderView.coupon_text.setText(entity.get(position).getTitle());
            holderView.tv_itemcoupon_typ.setText(entity.get(position).getContent());
            holderView.tv_item_time.setText(entity.get(position).getDate());
            holderView.tv_itemcoupon_inf.setText(entity.get(position).getDiscount_info());
            holderView.tv_item_price.setText(entity.get(position).getMoney_info());
            holderView.tv_itemcoupon_price.setText(entity.get(position).getMoney_condition());
            int discount = Integer.parseInt(entity.get(position).getDiscount());
            switch (discount) {
                case 1:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.dijinquan);
                    break;
                case 2:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.manjianquan);
                    break;
                case 3:
                    holderView.cou_per.setVisibility(View.VISIBLE);
                    holderView.cou_per.setBackgroundResource(R.drawable.zhekouquan);
                    break;
                case 4:
                    holderView.cou_per.setVisibility(View.GONE);
                    break;

            }
            holderView.cou_isuse.setText("已过期");
            holderView.cou_isuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Runs after the switch, so guoqi replaces whichever discount background the switch
            // set. For discount 4, cou_per is still hidden.
            holderView.cou_per.setBackgroundResource(R.drawable.guoqi);
            // Only this branch touches cou_yinzhang; rows of the other types leave it as the
            // layout inflated it.
            holderView.cou_yinzhang.setVisibility(View.VISIBLE);

        }
        return view;
    }

    /**
     * 领取优惠劵
     */
    private void couPonget(int position,String id) {
        final CouponNewE.EntityBean item = entity.get(position);
        RequestParams params=new RequestParams();
        // uid comes from SPManager, gettype is fixed at 1, and privilege_id is the id passed in,
        // which getView takes from the same bean.
        params.put("uid", SPManager.getUserId(context));
          params.put("gettype",1);
        params.put("privilege_id",id);
        // The handler's callBack receives the reply body as a string, and fastjson maps it onto
        // GetCoupon.
        HH.init(Address.GETCOUPON,params).call(new EntityHttpResponseHandler(context) {
            @Override
            public void callBack(String response) {
                    GetCoupon getCoupon=JSON.parseObject(response,GetCoupon.class);
                    // Either form of success counts: the boolean accessor, or a success string
                    // that parses as "true". Anything else shows the server message with 1 instead
                    // of 0 as the last argument and leaves the list unchanged.
                    if (getCoupon.isSuccess()||Boolean.parseBoolean(getCoupon.getSuccess())) {
                        // The claimed item was captured when the request was sent, so it is the
                        // one removed even if the list changed before the reply came back.
                        entity.remove(item);
                        ToastUtil.show(context, getCoupon.getMessage(), 0);
                        // The refresh is needed because count and rows read this same list, so the
                        // claimed row disappears only once the view redraws.
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.show(context, getCoupon.getMessage(), 1);
                    }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // On failure only the base handler's behavior runs; the list and the row stay
                // unchanged.
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();

    }
    /**
     * 使用优惠券
     *
     */
    private void usePrivilege(final int position) {
          RequestParams params=new RequestParams();
          // Only privilege_id is sent, read from the row's bean when the tap happens.
          params.put("privilege_id",entity.get(position).getPrivilege_id());
        HH.init(Address.USECOUPON,params).call(new EntityHttpResponseHandler(context) {
            @Override
            public void callBack(String response) {
                UseCouponEntity useCouponEntity=JSONObject.parseObject(response,UseCouponEntity.class);
                // A success reply lets its entity's type and id choose the screen. When isSuccess
                // is false, type 5 with id "0" opens New_MainActivityA instead.
                if(useCouponEntity.isSuccess()){
                    useCoupon(useCouponEntity.getEntity().getType(),useCouponEntity.getEntity().getId());
                }else{
                    useCoupon(5,"0");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // A failed call also falls back to type 5 after the base handler has run, so it
                // still opens New_MainActivityA.
                useCoupon(5,"0");
            }
        }).post();
    }

    /**
     * 使用优惠券后按类型跳转
     *
     *            0 直播课程 4 面授
     *            5 默认值
     *            6 商品
     *            10、11 学习包
     * @param id 跳转页面的id
     */
    private void useCoupon(int type, String id) {
        // Types 5, 6, 7, 0, 4, 10 and 11 each open a screen; any other type leaves intent null
        // and opens nothing.
        Intent intent = null;
        switch (type) {
            case 5:
                intent = new Intent(context, New_MainActivityA.class);
                // Type 5 ignores the id argument and passes SPManager.getA as the id extra.
                intent.putExtra("id", SPManager.getA(context));
                break;
            case 6:
                intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", id);
                break;
            case 7:
                intent = new Intent(context, JinYingJieDetailsA.class);
                intent.putExtra("id", id);
                // Only this case also adds a source extra, set to a fixed string.
                intent.putExtra("source", "优惠券");
                break;
            case 0:
                // Types 0 and 4 open their screens with no extras.
                intent = new Intent(context, LiveCourseActivity.class);
                break;
            case 4:
                intent = new Intent(context, F2FActivity.class);
                break;
            case 10:
            case 11:
                intent = new Intent(context, StudyBagDetailsActivity.class);
                intent.putExtra("id", id);
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

}
