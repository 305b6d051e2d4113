/*
 * Shows the coupons that can be applied to a pending payment and returns the chosen one to the
 * screen that started it. getInteng copies the caller's intent extras into fields. initView then
 * parses the JSON in data into one of four response types, chosen by the typeplat extra, keeps
 * that coupon list in the matching field, and hands it to CouponAdapter to draw the rows. A coupon
 * whose discount is 4 is also shown in a header view above the list. Tapping a row's button or the
 * header's button calls inTent, which finishes with result code 4 and the coupon's id, its money
 * text and the echoed order extras; cancelling calls inTent2, which finishes with the same code
 * and empty coupon fields.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.HighDetails;
import com.selvobex.entity.PayBookE;
import com.selvobex.entity.PayJinyE;
import com.selvobex.entity.VIPPayE;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.XListView;

import java.util.List;

/**
 * Activity whose string and int fields hold the order extras received in getInteng; inTent and
 * inTent2 write them back into the result intent, so the caller gets its order details back along
 * with the coupon choice.
 */
public class OrderCouponA extends BaseActivity {
    private XListView xlistView;
    private TextView tv_add;
    /**
     * Raw JSON from the data extra; when it is null or empty, initView goes straight to the
     * empty-state layout and parses nothing.
     */
    private String data;  //优惠券 JSON 数据
    /**
     * Copied from the typeplat extra, default 0. Values 1 to 4 choose which response type and list
     * initView, inTent and CouponAdapter use; any other value matches no switch case, so no
     * adapter is ever set and the list stays empty.
     */
    private int type1; //支付的类型
    /**
     * Only the list matching type1 is filled; the other three stay null, and every lookup in
     * inTent and the adapter goes through the same type1 switch so it only touches the filled one.
     */
    private List<PayJinyE.EntityBean.LiveInfoBean.UsablelistBean> usablelist;  //PayJinyE 的优惠券
    private List<PayBookE.EntityBean.UsablelistBean> usablelist1 = null;  //书籍的优惠券
    private List<VIPPayE.EntityBean.UsablelistBean> usablelist3 = null;  //vip的优惠券
    private List<HighDetails.UsablelistBean> usablelist4 = null;  //high的优惠券
    private LinearLayout nocoupon;
    private String addressId;
    private String goodsid;
    private String itemCount;
    /**
     * Read from the itemType extra and returned under the same key.
     */
    private String goodsPayType;
    private String tkPrice; //价格
    private String tkImageUrl; //缩略图
    private String tkName; //标题
    private String tkId;//id
    private String tkMatchId;
    private String couponc;
    /**
     * jinYingPackage is read from the studypackage extra but returned under the JinYingPackage
     * key; privilege_id and type are returned under their own names.
     */
    private String jinYingPackage, privilege_id, type;
    /**
     * Falls back to 4 when the caller sends no goodsType extra.
     */
    private int goodsType;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_order_coupon, "选择优惠券");
        // Must run before the parsing below, because data and type1 decide which branch runs.
        getInteng();
        // The header is inflated once here and only attached to the list when a coupon with
        // discount 4 is found.
        viewc = View.inflate(this, R.layout.coupontop, null);
        // Cancelling also ends with result code 4, through inTent2, but with empty coupon fields.
        tv_while_right.setText("取消");
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inTent2(2);
            }
        });

        nocoupon = (LinearLayout) findViewById(R.id.nocoupon);
        xlistView = (XListView) findViewById(R.id.coupon_xlistview);
        tv_add = (TextView) findViewById(R.id.tv_add);
        // The list shows only what arrived in the data extra, so pull-to-load and pull-to-refresh
        // are both turned off.
        xlistView.setPullLoadEnable(false);
        xlistView.setPullRefreshEnable(false);
        // An absent or empty data extra takes the else branch and shows the empty-state layout
        // instead of the list.
        if (data != null && !data.equals("")) {
            switch (type1) {
                case 1:
                    // fastjson maps the JSON onto PayJinyE, whose coupons sit under
                    // entity.liveInfo.usablelist. If isSuccess is false nothing else happens: no
                    // adapter is set and the empty layout keeps its state from the layout file.
                    PayJinyE payJinyE = JSON.parseObject(data, PayJinyE.class);
                    if (payJinyE.isSuccess()) {
                        usablelist = payJinyE.getEntity().getLiveInfo().getUsablelist();

                        // A null list shows the empty layout and returns early; an empty but
                        // non-null list still gets an adapter, which then draws no rows.
                        if (usablelist == null) {
                            xlistView.setVisibility(View.GONE);
                            nocoupon.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The adapter copies the usablelist reference in its constructor, so the
                        // field has to be assigned before this line.
                        xlistView.setAdapter(new CouponAdapter(type1));
                        // Every coupon whose discount parses to 4 fills the header. Removing
                        // before adding keeps a single header, so when several coupons qualify,
                        // the last one wins; for example, discount 4 at indexes 1 and 3 leaves
                        // index 3 in the header. Integer.parseInt throws NumberFormatException for
                        // a null or non-numeric discount.
                        for (int i = 0; i < usablelist.size(); i++) {
                            if (Integer.parseInt(usablelist.get(i).getDiscount()) == 4) { //顶部显示商品抵扣券
                                viewc.setVisibility(View.VISIBLE);
                                xlistView.removeHeaderView(viewc);
                                xlistView.addHeaderView(viewc);
                                ((TextView) viewc.findViewById(R.id.coupon_price)).setText(usablelist.get(i).getMoney_info());
                                ((TextView) viewc.findViewById(R.id.coupon_tiaojian)).setText(usablelist.get(i).getMoney_condition());
                                ((TextView) viewc.findViewById(R.id.coupon_time)).setText(usablelist.get(i).getDate());
                                ((TextView) viewc.findViewById(R.id.coupon_title)).setText(usablelist.get(i).getTitle());
                                TextView tvc = (TextView) viewc.findViewById(R.id.coupon_use);
                                tvc.setVisibility(View.VISIBLE);
                                // The index is copied into a final local for the listener; it
                                // indexes usablelist directly, which is the same index inTent
                                // reads.
                                final int finalI = i;
                                tvc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        inTent(finalI);
                                    }
                                });

                            }
                        }
                    }

                    break;
                case 2:
                    // Same flow as case 1, but PayBookE keeps its coupons directly under
                    // entity.usablelist.
                    PayBookE payBookE = JSON.parseObject(data, PayBookE.class);
                    if (payBookE.isSuccess()) {
                        usablelist1 = payBookE.getEntity().getUsablelist();
                        if (usablelist1 == null) {
                            xlistView.setVisibility(View.GONE);
                            nocoupon.setVisibility(View.VISIBLE);
                            return;
                        }
                        xlistView.setAdapter(new CouponAdapter(type1));
                        for (int i = 0; i < usablelist1.size(); i++) {
                            if (Integer.parseInt(usablelist1.get(i).getDiscount()) == 4) { //顶部显示商品抵扣券
                                viewc.setVisibility(View.VISIBLE);
                                xlistView.removeHeaderView(viewc);
                                xlistView.addHeaderView(viewc);
                                ((TextView) viewc.findViewById(R.id.coupon_price)).setText(usablelist1.get(i).getMoney_info());
                                ((TextView) viewc.findViewById(R.id.coupon_tiaojian)).setText(usablelist1.get(i).getMoney_condition());
                                ((TextView) viewc.findViewById(R.id.coupon_time)).setText(usablelist1.get(i).getDate());
                                ((TextView) viewc.findViewById(R.id.coupon_title)).setText(usablelist1.get(i).getTitle());
                                TextView tvc = (TextView) viewc.findViewById(R.id.coupon_use);
                                tvc.setVisibility(View.VISIBLE);
                                final int finalI = i;
                                tvc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        inTent(finalI);
                                    }
                                });

                            }
                        }
                    }

                    break;
                case 3:
                    // Same flow for VIPPayE, whose coupons are under entity.usablelist.
                    VIPPayE vipPayE = JSON.parseObject(data, VIPPayE.class);
                    if (vipPayE.isSuccess()) {
                        usablelist3 = vipPayE.getEntity().getUsablelist();
                        if (usablelist3 == null) {
                            xlistView.setVisibility(View.GONE);
                            nocoupon.setVisibility(View.VISIBLE);
                            return;
                        }
                        xlistView.setAdapter(new CouponAdapter(type1));
                        for (int i = 0; i < usablelist3.size(); i++) {
                            if (Integer.parseInt(usablelist3.get(i).getDiscount()) == 4) { //顶部显示商品抵扣券
                                viewc.setVisibility(View.VISIBLE);
                                xlistView.removeHeaderView(viewc);
                                xlistView.addHeaderView(viewc);
                                ((TextView) viewc.findViewById(R.id.coupon_price)).setText(usablelist3.get(i).getMoney_info());
                                ((TextView) viewc.findViewById(R.id.coupon_tiaojian)).setText(usablelist3.get(i).getMoney_condition());
                                ((TextView) viewc.findViewById(R.id.coupon_time)).setText(usablelist3.get(i).getDate());
                                ((TextView) viewc.findViewById(R.id.coupon_title)).setText(usablelist3.get(i).getTitle());
                                TextView tvc = (TextView) viewc.findViewById(R.id.coupon_use);
                                tvc.setVisibility(View.VISIBLE);
                                final int finalI = i;
                                tvc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        inTent(finalI);
                                    }
                                });

                            }
                        }
                    }

                    break;
                case 4:
                    // Same flow for HighDetails, whose usablelist sits at the top level of the
                    // response rather than under an entity.
                    HighDetails highDetails = JSON.parseObject(data, HighDetails.class);
                    if (highDetails.isSuccess()) {
                        usablelist4 = highDetails.getUsablelist();
                        if (usablelist4 == null) {
                            xlistView.setVisibility(View.GONE);
                            nocoupon.setVisibility(View.VISIBLE);
                            return;
                        }
                        xlistView.setAdapter(new CouponAdapter(type1));
                        for (int i = 0; i < usablelist4.size(); i++) {
                            if (Integer.parseInt(usablelist4.get(i).getDiscount()) == 4) { //顶部显示商品抵扣券
                                viewc.setVisibility(View.VISIBLE);
                                xlistView.removeHeaderView(viewc);
                                xlistView.addHeaderView(viewc);
                                ((TextView) viewc.findViewById(R.id.coupon_price)).setText(usablelist4.get(i).getMoney_info());
                                ((TextView) viewc.findViewById(R.id.coupon_tiaojian)).setText(usablelist4.get(i).getMoney_condition());
                                ((TextView) viewc.findViewById(R.id.coupon_time)).setText(usablelist4.get(i).getDate());
                                ((TextView) viewc.findViewById(R.id.coupon_title)).setText(usablelist4.get(i).getTitle());
                                TextView tvc = (TextView) viewc.findViewById(R.id.coupon_use);
                                tvc.setVisibility(View.VISIBLE);
                                final int finalI = i;
                                tvc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        inTent(finalI);
                                    }
                                });

                            }
                        }
                    }
                    break;
            }

        } else {
            xlistView.setVisibility(View.GONE);
            nocoupon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Header row for the discount-4 coupon; initView fills its four texts and wires its coupon_use
     * button to inTent.
     */
    private View viewc;

    /**
     * Copies each extra the caller sent into a field. Missing string extras become null, goodsType
     * falls back to 4, and typeplat falls back to 0.
     */
    private void getInteng() {
        Intent invoice = getIntent();
        data = invoice.getStringExtra("data");
        privilege_id = invoice.getStringExtra("privilege_id");
        ILog.d("/////////////////////////////" + data);
        goodsType = invoice.getIntExtra("goodsType", 4);
        jinYingPackage = invoice.getStringExtra("studypackage");
        type = invoice.getStringExtra("type");
        itemCount = invoice.getStringExtra("itemCount");
        goodsid = invoice.getStringExtra("goodsid");
        ILog.d("====108===" + goodsid + "=====数量====" + itemCount);
        goodsPayType = invoice.getStringExtra("itemType");
        tkPrice = invoice.getStringExtra("tkPrice");
        tkImageUrl = invoice.getStringExtra("tkImageUrl");
        tkName = invoice.getStringExtra("tkName");
        tkId = invoice.getStringExtra("tkId");
        tkMatchId = invoice.getStringExtra("tkMatchId");
        type1 = invoice.getIntExtra("typeplat", 0);
        couponc = invoice.getStringExtra("couponc");
    }

    @Override
    public void addOnClick() {
        // Routes taps on tv_add to this activity's onClick.
        ClickUtils.setClickListener(this, tv_add);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Whatever its previous state, the empty-state layout ends up visible after this case.
            case R.id.tv_add:
                nocoupon.setVisibility(View.GONE);
                nocoupon.setVisibility(View.VISIBLE);
                break;


        }
    }

    /**
     * Builds the cancel result with the order extras echoed back. When a is 1 and both fields are
     * non-empty, the incoming privilege_id and couponc are copied first. However, the later puts
     * under the same keys keep the last value, so the result always carries empty privilege_id and
     * couponc, whatever a is.
     */
    private void inTent2(int a) {
        Intent intent = new Intent();
        PayActivity payActivity = new PayActivity();
        payActivity.noCoupon();

        intent.putExtra("goodsType", goodsType);
        intent.putExtra("JinYingPackage", jinYingPackage);
        intent.putExtra("type", type);
        if ((a == 1) && (!TextUtils.isEmpty(privilege_id)) && (!TextUtils.isEmpty(couponc))) {
            intent.putExtra("privilege_id", privilege_id);
            intent.putExtra("couponc", couponc);
        }
        intent.putExtra("itemCount", itemCount);
        intent.putExtra("goodsid", goodsid);
        ILog.d("====108===" + goodsid + "=====数量====" + itemCount);
        intent.putExtra("itemType", goodsPayType);
        intent.putExtra("tkPrice", tkPrice);
        intent.putExtra("tkImageUrl", tkImageUrl);
        intent.putExtra("tkName", tkName);
        intent.putExtra("tkId", tkId);
        intent.putExtra("tkMatchId", tkMatchId);

        intent.putExtra("privilege_id", "");//优惠券id
        intent.putExtra("couponc", "");
        // Result code 4 is shared with inTent; here privilege_id is empty, whereas inTent fills it
        // from the chosen coupon.
        setResult(4, intent);
        finish();
    }


    /**
     * Returns the coupon at position in the list that type1 selects. Boolean.parseBoolean treats
     * only the text true, in any case, as true, so a null or any other usable value shows a toast
     * and returns without finishing. For a usable coupon, the result carries its privilege_id and
     * its money_info as couponc, then the order extras.
     */
    private void inTent(int position) {
        Intent intent = new Intent();
        switch (type1) {
            case 1:
                if (Boolean.parseBoolean(usablelist.get(position).getUsable())) {

                    intent.putExtra("privilege_id", usablelist.get(position).getPrivilege_id());
                    intent.putExtra("couponc", usablelist.get(position).getMoney_info());
                } else {
                    Toast.makeText(this, "当前优惠券不可使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 2:
                if (Boolean.parseBoolean(usablelist1.get(position).getUsable())) {
                    intent.putExtra("privilege_id", usablelist1.get(position).getPrivilege_id());
                    intent.putExtra("couponc", usablelist1.get(position).getMoney_info());
                    // Only the book case also returns the coupon title.
                    intent.putExtra("title", usablelist1.get(position).getTitle());
                } else {
                    Toast.makeText(this, "当前优惠券不可使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 3:
                if (Boolean.parseBoolean(usablelist3.get(position).getUsable())) {
                    intent.putExtra("privilege_id", usablelist3.get(position).getPrivilege_id());
                    intent.putExtra("couponc", usablelist3.get(position).getMoney_info());
                } else {
                    Toast.makeText(this, "当前优惠券不可使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 4:
                if (Boolean.parseBoolean(usablelist4.get(position).getUsable())) {
                    intent.putExtra("privilege_id", usablelist4.get(position).getPrivilege_id());
                    intent.putExtra("couponc", usablelist4.get(position).getMoney_info());
                } else {
                    Toast.makeText(this, "当前优惠券不可使用", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }

        // These order extras are the same set inTent2 returns, so the caller receives them whether
        // or not a coupon was picked.
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("JinYingPackage", jinYingPackage);
        intent.putExtra("type", type);
        intent.putExtra("itemCount", itemCount);
        intent.putExtra("goodsid", goodsid);
        ILog.d("====108===" + goodsid + "=====数量====" + itemCount);
        intent.putExtra("itemType", goodsPayType);
        intent.putExtra("tkPrice", tkPrice);
        intent.putExtra("tkImageUrl", tkImageUrl);
        intent.putExtra("tkName", tkName);
        intent.putExtra("tkId", tkId);
        intent.putExtra("tkMatchId", tkMatchId);
        // Sets result code 4 and closes this screen, returning control to the activity that
        // started it.
        setResult(4, intent);
        finish();
    }

    //适配器

    public class CouponAdapter extends BaseAdapter {
        /**
         * Only the list matching type is set by the constructor; the other three stay null.
         */
        private List<PayJinyE.EntityBean.LiveInfoBean.UsablelistBean> list;
        private List<HighDetails.UsablelistBean> list4;
        private List<VIPPayE.EntityBean.UsablelistBean> list3;
        private List<PayBookE.EntityBean.UsablelistBean> list1;
        /**
         * Same meaning as the activity's type1: 1 PayJinyE, 2 book, 3 VIP, 4 high.
         */
        private int type;
        /**
         * Shared across calls; each getView reassigns it to the holder of the row being bound
         * before reading it.
         */
        private HolderView holderView;

        /**
         * Stores the activity's list object for type rather than a copy. Changes inside that list
         * are seen on the next getCount, but later reassignment of the activity field is not.
         */
        public CouponAdapter(int type) {
            this.type = type;
            switch (type) {
                case 1:
                    list = OrderCouponA.this.usablelist;
                    break;
                case 2:
                    list1 = OrderCouponA.this.usablelist1;
                    break;
                case 3:
                    list3 = OrderCouponA.this.usablelist3;
                    break;
                case 4:
                    list4 = OrderCouponA.this.usablelist4;
                    break;

            }
        }

        @Override
        public int getCount() {
            // Reads the size of the list chosen by type; the null-checked fallback on list is only
            // reached for a type outside 1 to 4.
            switch (type) {
                case 1:
                    return list.size();

                case 2:
                    return list1.size();

                case 3:
                    return list3.size();

                case 4:
                    return list4.size();

            }
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            switch (type) {
                case 1:
                    return list.get(position);
                case 2:
                    return list1.get(position);
                case 3:
                    return list3.get(position);
                case 4:
                    return list4.get(position);


            }
            // Only reached for a type outside 1 to 4; with list null it returns the Integer 0 as
            // the item.
            return list == null ? 0 : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // list is only set for type 1, so types 2 to 4 give 0 for every row, while type 1
            // gives the position.
            return list == null ? 0 : position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // Rows are recycled. A row is inflated and its child views cached in a HolderView tag
            // only when convertView is null; otherwise the cached holder is read back from the
            // tag.
            if (convertView == null) {
                holderView = new HolderView();
                view = LayoutInflater.from(OrderCouponA.this).inflate(R.layout.coupon_item, parent, false);
                //判定是不是新优惠券
                holderView.isnewcou = (ImageView) view.findViewById(R.id.isnewcou);
                holderView.coupon_text = (TextView) view.findViewById(R.id.coupon_text);
                holderView.cou_per = (RelativeLayout) view.findViewById(R.id.cou_per);
                holderView.tv_itemcoupon_typ = (TextView) view.findViewById(R.id.tv_itemcoupon_typ);
                holderView.tv_item_time = (TextView) view.findViewById(R.id.tv_item_time);
                holderView.tv_itemcoupon_inf = (TextView) view.findViewById(R.id.tv_itemcoupon_inf);
                holderView.tv_item_price = (TextView) view.findViewById(R.id.tv_item_price);
                holderView.tv_itemcoupon_price = (TextView) view.findViewById(R.id.tv_itemcoupon_price);
                holderView.cou_isuse = (TextView) view.findViewById(R.id.cou_isuse);
                holderView.cou_yinzhang = (ImageView) view.findViewById(R.id.cou_yinzhang);
                view.setTag(holderView);
            } else {
                view = convertView;
                holderView = (HolderView) view.getTag();
            }

            // Each case binds the same row fields from its own list; only the element type
            // differs.
            switch (type) {
                case 1:
                    // getNewX and getUsable return strings. Only the text true, in any case,
                    // parses as true, so null or any other text hides the new badge and marks the
                    // coupon unusable.
                    if (Boolean.parseBoolean(list.get(position).getNewX())) {
                        holderView.isnewcou.setVisibility(View.VISIBLE);
                    } else {
                        holderView.isnewcou.setVisibility(View.GONE);
                    }
                    if (Boolean.parseBoolean(list.get(position).getUsable())) {
                        holderView.cou_isuse.setText("立即使用");
                        holderView.cou_per.setAlpha(1);
                    } else {
                        // Unusable coupons fade the background panel to 30% opacity. The usable
                        // branch resets alpha to 1 because a recycled row may still carry the
                        // faded value.
                        holderView.cou_per.setAlpha((float) 0.3);
                        holderView.cou_isuse.setText("不可使用");
                    }
                    holderView.coupon_text.setText(list.get(position).getTitle());//顶部标题
                    holderView.tv_itemcoupon_typ.setText(list.get(position).getContent());
                    holderView.tv_item_time.setText(list.get(position).getDate());//日期
                    holderView.tv_itemcoupon_inf.setText(list.get(position).getDiscount_info());//折扣
                    holderView.tv_item_price.setText(list.get(position).getMoney_info());//优惠价格
                    holderView.tv_itemcoupon_price.setText(list.get(position).getMoney_condition());//适用范围
                    // discount picks the panel style: 1, 2 and 3 show the panel with different
                    // drawables, and 4 hides it. Any other value leaves the panel as the recycled
                    // row last had it. Integer.parseInt throws NumberFormatException for
                    // non-numeric text.
                    switch (Integer.parseInt(list.get(position).getDiscount())) { //根据类型设置不同样式的背景
                        case 1:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.dijin);//减现金
                            break;
                        case 2:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.manjian);//满减
                            break;
                        case 3:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.zhekou);//折扣
                            break;
                        case 4:
                            holderView.cou_per.setVisibility(View.GONE);//抵扣券
                            break;

                    }
                    // The listener is replaced on every bind so a recycled row calls inTent with
                    // its current position. The button stays clickable for unusable coupons, and
                    // inTent then shows the toast instead of finishing.
                    holderView.cou_isuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inTent(position);
                        }
                    });
                    break;
                case 2:
                    // Same binding as case 1, read from the book list.
                    if (Boolean.parseBoolean(list1.get(position).getNewX())) {
                        holderView.isnewcou.setVisibility(View.VISIBLE);
                    } else {
                        holderView.isnewcou.setVisibility(View.GONE);
                    }
                    if (Boolean.parseBoolean(list1.get(position).getUsable())) {
                        holderView.cou_isuse.setText("立即使用");
                        holderView.cou_per.setAlpha(1);
                    } else {
                        holderView.cou_per.setAlpha((float) 0.3);
                        holderView.cou_isuse.setText("不可使用");
                    }
                    holderView.coupon_text.setText(list1.get(position).getTitle());//顶部标题
                    holderView.tv_itemcoupon_typ.setText(list1.get(position).getContent());
                    holderView.tv_item_time.setText(list1.get(position).getDate());//日期
                    holderView.tv_itemcoupon_inf.setText(list1.get(position).getDiscount_info());//折扣
                    holderView.tv_item_price.setText(list1.get(position).getMoney_info());//优惠价格
                    holderView.tv_itemcoupon_price.setText(list1.get(position).getMoney_condition());//适用范围
                    switch (Integer.parseInt(list1.get(position).getDiscount())) { //根据类型设置不同样式的背景
                        case 1:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.dijin);//减现金
                            break;
                        case 2:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.manjian);//满减
                            break;
                        case 3:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.zhekou);//折扣
                            break;
                        case 4:
                            holderView.cou_per.setVisibility(View.GONE);//抵扣券
                            break;

                    }
                    holderView.cou_isuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inTent(position);
                        }
                    });
                    break;
                case 3:
                    // Same binding as case 1, read from the VIP list.
                    if (Boolean.parseBoolean(list3.get(position).getNewX())) {
                        holderView.isnewcou.setVisibility(View.VISIBLE);
                    } else {
                        holderView.isnewcou.setVisibility(View.GONE);
                    }
                    if (Boolean.parseBoolean(list3.get(position).getUsable())) {
                        holderView.cou_isuse.setText("立即使用");
                        holderView.cou_per.setAlpha(1);
                    } else {
                        holderView.cou_per.setAlpha((float) 0.3);
                        holderView.cou_isuse.setText("不可使用");
                    }
                    holderView.coupon_text.setText(list3.get(position).getTitle());//顶部标题
                    holderView.tv_itemcoupon_typ.setText(list3.get(position).getContent());
                    holderView.tv_item_time.setText(list3.get(position).getDate());//日期
                    holderView.tv_itemcoupon_inf.setText(list3.get(position).getDiscount_info());//折扣
                    holderView.tv_item_price.setText(list3.get(position).getMoney_info());//优惠价格
                    holderView.tv_itemcoupon_price.setText(list3.get(position).getMoney_condition());//适用范围
                    switch (Integer.parseInt(list3.get(position).getDiscount())) { //根据类型设置不同样式的背景
                        case 1:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.dijin);//减现金
                            break;
                        case 2:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.manjian);//满减
                            break;
                        case 3:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.zhekou);//折扣
                            break;
                        case 4:
                            holderView.cou_per.setVisibility(View.GONE);//抵扣券
                            break;

                    }
                    holderView.cou_isuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inTent(position);
                        }
                    });
                    break;
                case 4:
                    // Same binding as case 1, read from the high list.
                    if (Boolean.parseBoolean(list4.get(position).getNewX())) {
                        holderView.isnewcou.setVisibility(View.VISIBLE);
                    } else {
                        holderView.isnewcou.setVisibility(View.GONE);
                    }
                    if (Boolean.parseBoolean(list4.get(position).getUsable())) {
                        holderView.cou_isuse.setText("立即使用");
                        holderView.cou_per.setAlpha(1);
                    } else {
                        holderView.cou_per.setAlpha((float) 0.3);
                        holderView.cou_isuse.setText("不可使用");
                    }
                    holderView.coupon_text.setText(list4.get(position).getTitle());//顶部标题
                    holderView.tv_itemcoupon_typ.setText(list4.get(position).getContent());
                    holderView.tv_item_time.setText(list4.get(position).getDate());//日期
                    holderView.tv_itemcoupon_inf.setText(list4.get(position).getDiscount_info());//折扣
                    holderView.tv_item_price.setText(list4.get(position).getMoney_info());//优惠价格
                    holderView.tv_itemcoupon_price.setText(list4.get(position).getMoney_condition());//适用范围
                    switch (Integer.parseInt(list4.get(position).getDiscount())) { //根据类型设置不同样式的背景
                        case 1:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.dijin);//减现金
                            break;
                        case 2:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.manjian);//满减
                            break;
                        case 3:
                            holderView.cou_per.setVisibility(View.VISIBLE);
                            holderView.cou_per.setBackgroundResource(R.drawable.zhekou);//折扣
                            break;
                        case 4:
                            holderView.cou_per.setVisibility(View.GONE);//抵扣券
                            break;

                    }
                    holderView.cou_isuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inTent(position);
                        }
                    });
                    break;
            }


            return view;
        }

        /**
         * Caches a row's child views so findViewById runs once per inflated row instead of on
         * every bind.
         */
        class HolderView {
            TextView cou_isuse;
            ImageView isnewcou;
            RelativeLayout cou_per;
            ImageView cou_yinzhang;
            TextView coupon_text;//优惠券种类
            TextView tv_itemcoupon_info;
            TextView tv_itemcoupon_typ;
            TextView tv_itemcoupon_inf;
            TextView tv_itemcoupon_price;
            TextView tv_item_time;
            TextView tv_item_price;
        }


    }

}
