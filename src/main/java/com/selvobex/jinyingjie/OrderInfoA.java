/*
 * Shows one order's details, reloaded from the server on every resume, and lets the user pay,
 * cancel, sign or view the contract, follow delivery and open the ordered items. initView reads
 * the order id, a paid or unpaid state and an entry type from the launching intent; these decide
 * which buttons appear and what back does. orderInfo parses the response into the entity field,
 * which later click handlers read, and starts two countdowns: a handler message chain for group
 * buys and a CountDownTimer for order closing. Cancelling passes through a confirm dialog, then a
 * reason dialog that is shown only after its reasons load, then a cancel request.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.adapter.OrderRuleAdapter;
import com.selvobex.adapter.OrderStateDialogAdapter;
import com.selvobex.adapter.Order_CancleAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.AddClassE;
import com.selvobex.entity.OrderDetailE;
import com.selvobex.entity.OrderRuleBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.group_booking.GroupDetailsA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.Utils;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能:订单详情
 */

public class OrderInfoA extends BaseActivity {
    private TextView tv_pay, tv_pays, tv_ordernum, tv_time, paytime, tv_name, tv_address,
            tv_price, tv_prices, tv_freight, message, tv_PersionAddress,
            tv_PersionName, tv_states, tv_Time, tv_OrderDetail, tv_Detail, tv_fz, tv_order_logistics;
    private TextView pt_state, tv_reson;
    private ImageView pt_img;
    private LinearLayout ll_list_orderinfo, order_state;
    private NoScrollListView listview;
    /**
     * orderId comes from the launching intent and keys every request on this page. A type of "2"
     * marks entry from the cancel flow: it retitles the page and makes back close it at once.
     */
    private String orderId, type;
    private LinearLayout ll_IsAddress, pt_ll;
    private ImageView iv_successOrerror;
    private LinearLayout putongll;
    private TextView tv_CancleOrder;
    private TextView tv_ShopPrice, tv_PriPrice, tv_PriPrices, tv_Coupon, tv_lookcontract;
    /**
     * Server-side order number from the latest load. It is shown and copied as the order number
     * and passed to the contract viewer, while requests keep using orderId from the intent.
     */
    private String mOrder_id;
    private LinearLayout ll_Cancle, ll_cancleOrder;
    private LinearLayout ll_All;
    /**
     * Set once in initView from state and read by both back paths to decide whether to ask before
     * leaving.
     */
    private int flag;//1-代表可支付 2代表不可支付
    private LinearLayout ll_Button;
    private RecyclerView recommend_recyclerView;
    private Order_CancleAdapter order_cancleAdapter;
    private Dialog orderStateDialog;
    private Dialog agreementdialog;
    /**
     * Cancel reasons shared by reference with orderRuleAdapter. getRuleOrder clears and refills
     * this same list, so the adapter sees the new items after notifyDataSetChanged without being
     * rebuilt.
     */
    private List<OrderRuleBean.EntityBean.OrderCancelTypeBean> list = new ArrayList<>();
    private OrderRuleAdapter orderRuleAdapter;
    /**
     * Index of the chosen cancel reason, -1 while none is picked. It survives between openings of
     * the reason dialog and seeds each new adapter.
     */
    private int stageposition = -1;
    /**
     * Reason dialog built by showDemissOrder. The network callbacks reach it through this field,
     * to show it once reasons load and to dismiss it after a successful cancel.
     */
    private Dialog dialog;
    /**
     * Id of the chosen cancel reason, sent as cancel_type_id. It stays null until a reason row is
     * tapped.
     */
    private String id;
    /**
     * Seconds read from the latest countdown message. It is 0 for every re-posted empty message,
     * and that 0 is what makes the handler count down instead of resetting.
     */
    private int pt_endtime;
    private int state;//0 待支付  1 支付成功
    /**
     * 1 when the loaded privilege price is non-empty and not "0", otherwise 0. An empty price
     * leaves the previous value, which starts at 0. It picks the wording of the cancel
     * confirmation.
     */
    private int is_privilege;
    /**
     * Last parsed order response. It is null until the first load succeeds, which is why the
     * contract click checks it before reading.
     */
    private OrderDetailE entity;
    /**
     * Goods code from the last load that carried one. An empty code in a later response keeps the
     * earlier value.
     */
    private String goods_code;
    private int is_need_auth;

    /**
     * 用来显示倒计时
     */
    private int lacktime;

    /**
     * Drives the group-buy countdown on the main looper. The first message carries the server's
     * remaining seconds under "pt_endtime". Every message handled with what == 1 re-posts an empty
     * what == 1 message one second later while time remains, so the chain runs until the count
     * reaches zero or removeMessages(1) is called.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The Handler is created during activity construction on the main thread, so
                // runOnUiThread runs this Runnable at once. msg is therefore still valid when its
                // data is read inside it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty re-posted message has an empty data bundle, so getInt returns 0
                        // and the count drops by one. The first message carries the server value
                        // and resets it. Example: the server sends 90, so the ticks show 90, then
                        // 89, then 88, and so on.
                        pt_endtime = msg.getData().getInt("pt_endtime");
                        if (pt_endtime == 0) {
                            lacktime = lacktime - 1;
                        } else {
                            lacktime = pt_endtime;
                        }
                        String times = FormatUtils.secToTime(lacktime);
                        // The secToTime text is split on colons, and the number of parts picks the
                        // unit labels: one part is seconds, two are minutes and seconds, three add
                        // hours and four add days. For example, "05:30" gives two parts and reads
                        // "05分30秒".
                        String[] timess = incise(times);
                        if (timess.length == 1) {
                            // The missing-member count always comes from the first booking of the
                            // first group-buy entry in the last loaded order.
                            message.setText("还差" + entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩" + timess[0] + "秒结束");
                        }
                        if (timess.length == 2) {
                            message.setText("还差" + entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩" + timess[0] + "分" + timess[1] + "秒结束");
                        }
                        if (timess.length == 3) {
                            message.setText("还差" + entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩" + timess[0] + "时" + timess[1] + "分" + timess[2] + "秒结束");
                        }
                        if (timess.length == 4) {
                            message.setText("还差" + entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩" + timess[0] + "天" + timess[1] + "时" + timess[2] + "分" + timess[3] + "秒结束");
                        }
                    }
                });
                // Re-arms the next tick while time remains. It runs on the handler thread after the
                // Runnable is queued, so the text update and the re-post happen in that order each second.
                if (lacktime > 0) {
                    handler2.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }

    };

    @Override
    public void initView() {
        // The three intent extras are read before any view setup because the visibility choices
        // below depend on them. state falls back to 0, the unpaid case, when the extra is absent.
        setContentViewWhileBar(R.layout.a_orderinfo, "订单详情", R.drawable.newpayphone);
        orderId = getIntent().getStringExtra("orderId");
        state = getIntent().getIntExtra("state", 0);
        type = getIntent().getStringExtra("type");
        tv_pay = (TextView) findViewById(R.id.tv_orderinfo_pay);
        tv_pays = (TextView) findViewById(R.id.tv_orderinfo_pays);
        tv_ordernum = (TextView) findViewById(R.id.tv_orderinfo_ordernum);
        putongll = findViewById(R.id.putong_ll);
        pt_ll = findViewById(R.id.pt_ll);
        pt_img = findViewById(R.id.pt_img);
        pt_state = findViewById(R.id.pt_state);
        message = findViewById(R.id.pt_message);
        tv_time = (TextView) findViewById(R.id.tv_orderinfo_time); //下单或支付时间
        paytime = findViewById(R.id.paytime);
        tv_name = (TextView) findViewById(R.id.tv_orderinfo_name);
        tv_address = (TextView) findViewById(R.id.tv_orderinfo_address);
        tv_price = (TextView) findViewById(R.id.tv_orderinfo_price);
        tv_prices = (TextView) findViewById(R.id.tv_orderinfo_prices);
        tv_freight = (TextView) findViewById(R.id.tv_orderinfo_freight);
        listview = (NoScrollListView) findViewById(R.id.list_orderinfo);
        ll_list_orderinfo = findViewById(R.id.ll_list_orderinfo);
        order_state = findViewById(R.id.order_state);//物流的ll
        tv_lookcontract = findViewById(R.id.tv_lookcontract);//查看合同
        tv_PersionName = findViewById(R.id.tv_PersionName);
        tv_PersionAddress = findViewById(R.id.tv_PersionAddress);
        ll_IsAddress = findViewById(R.id.ll_IsAddress);
        tv_states = findViewById(R.id.tv_states);
        iv_successOrerror = findViewById(R.id.iv_successOrerror);
        tv_Time = findViewById(R.id.tv_Time);
        tv_OrderDetail = findViewById(R.id.tv_OrderDetail);
        tv_Detail = findViewById(R.id.tv_Detail);
        ll_All = findViewById(R.id.ll_All);
        tv_ShopPrice = findViewById(R.id.tv_ShopPrice);
        tv_PriPrice = findViewById(R.id.tv_PriPrice);
        tv_PriPrices = findViewById(R.id.tv_PriPrices);
        tv_Coupon = findViewById(R.id.tv_Coupon);
        tv_CancleOrder = findViewById(R.id.tv_CancleOrder);
        ll_Button = findViewById(R.id.ll_Button);
        ll_Cancle = findViewById(R.id.ll_Cancle);
        tv_reson = findViewById(R.id.tv_reson);
        tv_fz = findViewById(R.id.tv_fz);
        ll_cancleOrder = findViewById(R.id.ll_cancleOrder);
        recommend_recyclerView = findViewById(R.id.recommend_recyclerView);
        tv_order_logistics = findViewById(R.id.tv_order_logistics);
        // Unpaid orders get both pay buttons, the cancel button and the close timer, and set flag
        // 1 so back asks first. Any other state hides these, shows the contract button and sets
        // flag 2.
        if (state == 0) {
            tv_lookcontract.setVisibility(View.GONE);
            tv_pay.setVisibility(View.VISIBLE);
            tv_pays.setVisibility(View.VISIBLE);
            tv_CancleOrder.setVisibility(View.VISIBLE);
            iv_successOrerror.setBackgroundResource(R.drawable.newpayerror);
            tv_states.setText("等待付款");
            tv_states.setTextColor(Color.parseColor("#F25514"));
            tv_pay.setText("立即支付");
            tv_pays.setText("立即支付");
            tv_Time.setVisibility(View.VISIBLE);
            // Both pay buttons do the same thing: open the pay screen with this order id and type
            // "1".
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(OrderInfoA.this, OrderPayA.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            });
            tv_pays.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(OrderInfoA.this, OrderPayA.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            });
            flag = 1;
        } else {
            tv_pay.setVisibility(View.GONE);
            tv_pays.setVisibility(View.GONE);
            tv_CancleOrder.setVisibility(View.GONE);
            flag = 2;
            tv_lookcontract.setVisibility(View.VISIBLE);
        }
        // The title only reflects the entry type. The paid state does not change it.
        if ("2".equals(type)) {
            tv_while_title.setText("取消订单");
        } else {
            tv_while_title.setText("订单详情");
        }
        /**
         * 返回的时候
         */
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(type)) {
                    finish();
                } else {
                    if (flag == 1) {
                        showOpenWxPopupWindow();
                    } else {
                        finish();
                    }
                }
            }
        });
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_DIAL only fills in the dialer and places no call. A failure to start
                    // it, such as no app handling the intent, is swallowed with no message.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order reloads on every resume, so coming back from payment, signing or group details
        // shows fresh data. Each reload reruns all of callBack's view setup.
        orderInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops the group-buy message chain so it no longer re-posts ticks once the screen is
        // gone.
        handler2.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void addOnClick() {
        // Sends clicks from these six views to onClick below. Other ids fall through to the
        // default branch.
        ClickUtils.setClickListener(this, order_state, tv_lookcontract, tv_OrderDetail,
                tv_Detail, tv_fz, tv_CancleOrder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_lookcontract://查看合同
                // Ignores the second tap of a fast double tap, so one page opens instead of two.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (entity != null) {
                    if (entity.getEntity() != null) {
                        // The contract button follows the same three states as its label. Unsigned
                        // opens the signing page. Signed with is_need_auth "1" opens verification.
                        // Anything else opens the signed contract, keyed by the server order id
                        // from the last load. A null is_need_auth opens the signed contract.
                        if (entity.getEntity().getIs_sign_contract() == 0) {
                            initType(orderId, goods_code, entity.getEntity().getActual_required_amount(), entity.getEntity().getUser_phone());
                        } else if ("1".equals(entity.getEntity().getIs_need_auth())) {//实名认证
                            String url = Address.XYPAY + "modules/xingyunapp_gzh/pages/contract/transition?from=and_yixue" +
                                    "&goods_code=" + goods_code + "&pay_amount=" + entity.getEntity().getActual_required_amount()
                                    + "&order_id=" + orderId
                                    + "&phone=" + entity.getEntity().getUser_phone()
                                    + "&source=contractView"
                                    + "&isvcode=true";
                            Intent w = new Intent(OrderInfoA.this, WebViewActivity.class);
                            w.putExtra("title", "实名认证");
                            w.putExtra("url", url);
                            startActivity(w);
                        } else {
                            Intent intent = new Intent(OrderInfoA.this, PactActivity.class);
                            intent.putExtra("guId", mOrder_id);
                            intent.putExtra("is_look", "1");
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.order_state:
                // The logistics dialog exists only after a load with express status 3 and a
                // non-empty express list. In every other state this tap does nothing.
                if (orderStateDialog != null) {
                    orderStateDialog.show();
                }
                break;
            case R.id.tv_OrderDetail:
                // The two toggles swap which one is visible, and they show or hide the price
                // breakdown in ll_All.
                tv_Detail.setVisibility(View.VISIBLE);
                tv_OrderDetail.setVisibility(View.GONE);
                ll_All.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_Detail:
                tv_Detail.setVisibility(View.GONE);
                tv_OrderDetail.setVisibility(View.VISIBLE);
                ll_All.setVisibility(View.GONE);
                break;
            case R.id.tv_fz:
                // Copies the order number as currently displayed, which is the server order_id
                // from the last load.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_ordernum.getText());
                Toast.makeText(OrderInfoA.this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_CancleOrder:
                // Passes the privilege flag so the confirm text can mention the discount.
                showShopPopupWindow(is_privilege);
                break;
            default:
                break;
        }
    }


    private void orderInfo() {
        RequestParams params = new RequestParams();
        params.put("orderid", orderId);
        HH.init(Address.ORDERINFO, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                // Every later step reads entity.getEntity() and its lists without checks. The
                // response must therefore carry an entity with non-null group-booking and item
                // lists, and, at express status 3, an express list.
                entity = JSON.parseObject(json, OrderDetailE.class);
                // Cancelled orders swap the normal section and buttons for the cancel reason and a
                // vertical recommended-products list.
                if (entity.getEntity().getIs_order_cancel() == 1) {//1 代表存在取消订单
                    putongll.setVisibility(View.GONE);
                    ll_Button.setVisibility(View.GONE);
                    ll_Cancle.setVisibility(View.VISIBLE);
                    tv_reson.setText("取消原因：" + entity.getEntity().getOrder_cancel_type_name());
                    ll_cancleOrder.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderInfoA.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recommend_recyclerView.setLayoutManager(linearLayoutManager);
                    OrderDetailE.RecommendProduct recommend_product = entity.getEntity().getRecommend_product();
                    order_cancleAdapter = new Order_CancleAdapter(OrderInfoA.this, recommend_product);
                    recommend_recyclerView.setAdapter(order_cancleAdapter);
                } else {
                    putongll.setVisibility(View.VISIBLE);
                    ll_Button.setVisibility(View.VISIBLE);
                    ll_Cancle.setVisibility(View.GONE);
                    ll_cancleOrder.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(entity.getEntity().getGoods_code())) {
                    goods_code = entity.getEntity().getGoods_code();
                }
                // The contract label is set only for paid orders. With is_sign_contract 1 and an
                // empty is_need_auth, the label keeps whatever text the layout gave it.
                if (state == 1) {//是否签署合同  0 是未签署
                    if (entity.getEntity().getIs_sign_contract() == 0) {
                        tv_lookcontract.setText("签署合同");
                    } else if (entity.getEntity().getIs_sign_contract() == 1) {
                        if (!TextUtils.isEmpty(entity.getEntity().getIs_need_auth())) {
                            if (entity.getEntity().getIs_need_auth().equals("1")) {//需要认证
                                tv_lookcontract.setText("实名认证");
                            } else {
                                tv_lookcontract.setText("查看合同");
                            }
                        }
                    }
                }
                tv_price.setText("￥" + entity.getEntity().getActual_required_amount());
                tv_prices.setText("￥" + entity.getEntity().getActual_required_amount());
                tv_freight.setText("￥" + entity.getEntity().getFreight());
                // Unpaid orders show the creation time. All others show the payment time.
                if (state == 0) {
                    paytime.setText("下单时间: ");
                    tv_time.setText(entity.getEntity().getCreate_time());
                } else {
                    paytime.setText("支付时间: ");
                    tv_time.setText(entity.getEntity().getTrade_success_time());
                }
                // A non-empty group-buy list makes this a group-buy order. The plain section is
                // hidden, and only the first entry's first booking decides the state shown.
                if (entity.getEntity().getGroupBookingInfo().size() != 0) { //判断是否是拼团订单
                    putongll.setVisibility(View.GONE);
                    pt_ll.setVisibility(View.VISIBLE);
                    if (entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getState() == 1) { //判断拼团的状态
                        pt_img.setBackgroundResource(R.drawable.shijian);
                        pt_state.setText("拼团中");
                        // 只保留一条倒计时消息链
                        handler2.removeMessages(1);
                        // This local Message hides the message TextView field, hence
                        // OrderInfoA.this.message below. The state-2 branch uses the field
                        // directly because the local is out of scope there.
                        Message message = handler2.obtainMessage(1);
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("pt_endtime", entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime());
                        message.setData(bundle);
                        // A zero delay queues the first tick, which carries lastTime and resets
                        // lacktime. The text set just below shows the same value until that tick
                        // runs.
                        handler2.sendMessageDelayed(message, 0);
                        String times = FormatUtils.secToTime(entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime());
                        String[] timess = incise(times);
                        if (timess.length == 4) {
                            OrderInfoA.this.message.setText("还差" + entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩" + timess[0] + "天" + timess[1] + "时" + timess[2] + "分" + timess[3] + "秒结束");
                        } else if (timess.length == 3) {
                            OrderInfoA.this.message.setText("还差" + entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩" + timess[0] + "时" + timess[1] + "分" + timess[2] + "秒结束");
                        } else if (timess.length == 2) {
                            OrderInfoA.this.message.setText("还差" + entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩" + timess[0] + "分" + timess[1] + "秒结束");
                        } else if (timess.length == 1) {
                            OrderInfoA.this.message.setText("还差" + entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩" + timess[0] + "秒结束");
                        }
                    } else if (entity.getEntity().getGroupBookingInfo().get(0).getBookingInfo().get(0).getState() == 2) {
                        pt_img.setBackgroundResource(R.drawable.tianjiachenggong);
                        pt_state.setText("拼团完成");
                        // A finished group buy needs no countdown, so the line is hidden and no
                        // message chain is started.
                        message.setVisibility(View.GONE);
                    }
                }
                // The listener is set on every load, but this code only makes pt_ll visible for
                // group buys. A tap opens group details for the first booking order of the first
                // entry.
                pt_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(OrderInfoA.this, GroupDetailsA.class);
                        intent.putExtra("booking_id", entity.getEntity().getGroupBookingInfo().get(0).getBookingOrderList().get(0).getBooking_id());
                        intent.putExtra("join_booking_id", entity.getEntity().getGroupBookingInfo().get(0).getBookingOrderList().get(0).getId());
                        startActivity(intent);
                    }
                });
                // Kept separately from orderId because the contract viewer needs the server's
                // order number.
                mOrder_id = entity.getEntity().getOrder_id();
                tv_ordernum.setText(entity.getEntity().getOrder_id());
                tv_name.setText(entity.getEntity().getReceiver_name());
                tv_PersionName.setText(entity.getEntity().getReceiver_name());
                tv_address.setText(entity.getEntity().getPost_address());
                tv_PersionAddress.setText(entity.getEntity().getPost_address());
                listview.setAdapter(new OrderChildAdapter(OrderInfoA.this, entity.getEntity().getOrder_items_list()));
                // An empty post address hides the address block. Items likewise show only when the
                // list has entries.
                if (entity.getEntity().getPost_address().equals("")) {
                    ll_IsAddress.setVisibility(View.GONE);
                } else {
                    ll_IsAddress.setVisibility(View.VISIBLE);
                }
                if (entity.getEntity().getOrder_items_list().size() > 0) {
                    ll_list_orderinfo.setVisibility(View.VISIBLE);
                } else {
                    ll_list_orderinfo.setVisibility(View.GONE);
                }
                // Express status 1 hides the logistics row. Status 2 shows the status name on a
                // fixed background. Status 3 adds a details hint and builds the tap-to-open dialog
                // when entries exist. Any other value leaves the row as it was.
                if (entity.getEntity().getExpress_status() == 1) {
                    order_state.setVisibility(View.GONE);
                } else if (entity.getEntity().getExpress_status() == 2) {
                    order_state.setVisibility(View.VISIBLE);
                    tv_order_logistics.setText(entity.getEntity().getExpress_status_name());
                    order_state.setBackgroundResource(R.drawable.backtextcolor017);
                } else if (entity.getEntity().getExpress_status() == 3) {
                    order_state.setVisibility(View.VISIBLE);
                    tv_order_logistics.setText(entity.getEntity().getExpress_status_name() + "（查看详情）");
                    if (entity.getEntity().getExpress_list().size() != 0) {
                        List<OrderDetailE.ExpressListBean> express_list = entity.getEntity().getExpress_list();
                        OrderStateDialog(express_list);
                    }
                }
                // Each price falls back to a zero text when its field is empty. The original price
                // is shown exactly as the server sends it, with no currency sign added.
                if (!TextUtils.isEmpty(entity.getEntity().getOriginal_price())) {
                    tv_ShopPrice.setText(entity.getEntity().getOriginal_price() + "");
                } else {
                    tv_ShopPrice.setText("¥ 0.00");
                }
                if (!TextUtils.isEmpty(entity.getEntity().getInstant_reduction_price())) {
                    tv_PriPrice.setText("- ¥" + entity.getEntity().getInstant_reduction_price());
                } else {
                    tv_PriPrice.setText("- ¥ 0.00");
                }
                // The total-discount line repeats the instant reduction only. The coupon amount is
                // shown on its own line and is not added in.
                if (!TextUtils.isEmpty(entity.getEntity().getInstant_reduction_price())) {
                    tv_PriPrices.setText("总优惠：¥" + entity.getEntity().getInstant_reduction_price());
                } else {
                    tv_PriPrices.setText("总优惠：¥ 0.00");
                }
                if (!TextUtils.isEmpty(entity.getEntity().getPrivilege_price())) {
                    tv_Coupon.setText("- ¥" + entity.getEntity().getPrivilege_price() + "");
                } else {
                    tv_Coupon.setText("- ¥ 0.00");
                }
                // Seconds until the order closes. 0 hides the close timer and the pay button. Any
                // other value shows both and starts a countdown, whatever the state.
                int expired_time = entity.getEntity().getExpired_time();
                /**
                 * 当时间等于0的时候订单关闭
                 */
                if (expired_time == 0) {
                    tv_Time.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                } else {
                    tv_Time.setVisibility(View.VISIBLE);
                    tv_pay.setVisibility(View.VISIBLE);
                    // The timer is not kept in a field. onTick checks isFinishing before writing,
                    // so no updates land while the page is closing.
                    new CountDownTimer(expired_time * 1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            if (!OrderInfoA.this.isFinishing()) {
                                // 判断Activity是否正在关闭
                                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                                long hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
                                long min = ((millisUntilFinished / (60 * 1000)) - day * 24 * 60 - hour * 60);
                                long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                                tv_Time.setText("订单关闭倒计时：" + hour + " : " + min + " : " + s);
                            }
                        }

                        public void onFinish() {
                        }

                    }.start();
                }
                // Derives is_privilege from the privilege price for the cancel confirmation. Only
                // "0" counts as no privilege.
                if (!TextUtils.isEmpty(entity.getEntity().getPrivilege_price())) {
                    if (entity.getEntity().getPrivilege_price().equals("0")) {
                        is_privilege = 0;
                    } else {
                        is_privilege = 1;
                    }
                }
            }
        }).post();
    }

    /**
     * Splits a formatted time on ":". The number of parts is what both countdown displays use to
     * choose their units.
     */
    private String[] incise(String list) {
        return list.split(":");
    }

    /**
     * 物流状态dialog
     */
    private void OrderStateDialog(List<OrderDetailE.ExpressListBean> express_list) {
        // Builds the logistics dialog without showing it; order_state clicks show it.
        // setCancelable(false) means back and outside taps leave it open, so only the close icon
        // dismisses it.
        orderStateDialog = new Dialog(this, R.style.loading_dialog);
        View view = View.inflate(this, R.layout.orderstatedialog, null);
        RecyclerView billRecyclerView = (RecyclerView) view.findViewById(R.id.order_rv);
        ImageView iv_off = view.findViewById(R.id.im_off);
        billRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billRecyclerView.setAdapter(new OrderStateDialogAdapter(this, express_list));
        orderStateDialog.setCancelable(false);
        orderStateDialog.setContentView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        iv_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStateDialog.dismiss();
            }
        });
    }

    /**
     * 取消订单
     *
     * @param is_privilege
     */

    private void showShopPopupWindow(int is_privilege) {
        // The parameter hides the field of the same name. The dialog is local and fills the
        // screen, anchored at the bottom with the dialogStyle animations, so each tap builds a new
        // one. Confirming closes it and opens the reason dialog.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.cancle_order, null);
        TextView tv_Title = contentView.findViewById(R.id.tv_Title);
        TextView tv_Dimiss = contentView.findViewById(R.id.tv_Dimiss);
        TextView tv_Finish = contentView.findViewById(R.id.tv_Finish);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.show();
        // The wording depends only on the privilege flag. Both texts are fixed strings.
        if (is_privilege == 1) {
            tv_Title.setText("您的商品享受优惠折扣价，是否确定取消支付？\n\n订单将在30分钟内取消，请您知悉");
        } else {
            tv_Title.setText("30分钟后，订单将会自动关闭，是否确认取消？");
        }
        tv_Dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_Finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showDemissOrder();
            }
        });
    }

    /**
     * Builds the reason dialog into the shared dialog field but leaves showing it to getRuleOrder.
     * The dialog appears only after reasons load successfully, so a failed load never shows it.
     */
    private void showDemissOrder() {
        dialog = new Dialog(this, R.style.loading_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.demiss_order, null);
        ImageView iv_Delete = contentView.findViewById(R.id.iv_Delete);
        RecyclerView choice_recyclerview = contentView.findViewById(R.id.choice_recyclerview);
        TextView tv_Commit = contentView.findViewById(R.id.tv_Commit);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderInfoA.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        choice_recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter wraps the shared list, which is refilled later, and starts from the last
        // chosen position, so a reason picked earlier stays marked.
        orderRuleAdapter = new OrderRuleAdapter(OrderInfoA.this, list, stageposition);
        choice_recyclerview.setAdapter(orderRuleAdapter);
        getRuleOrder();
        iv_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_Commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever reason id was last picked. Any response that is not a success
                // shows the choose-a-reason toast, whatever the cause.
                RequestParams requestParams = new RequestParams();
                requestParams.put("order_id", orderId);
                requestParams.put("cancel_type_id", id);
                HH.init(Address.CANCLEORDER, requestParams).call(new EntityHttpResponseHandler(OrderInfoA.this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String json) {
                        AddClassE addClassE = JSON.parseObject(json, AddClassE.class);
                        // On success the page hands over to the cancel-success screen with type
                        // "2" and closes itself, so back does not return here.
                        if (addClassE.isSuccess()) {
                            ToastUtil.show(OrderInfoA.this, addClassE.getMessage(), 0);
                            OrderInfoA.this.dialog.dismiss();
                            Intent intent = new Intent(OrderInfoA.this, Success_CancleActivity.class);
                            intent.putExtra("orderid", orderId);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.show(OrderInfoA.this, "请选择取消原因", 1);
                        }
                    }
                }).post();
            }
        });
    }

    /**
     * 获取取消的理由
     */
    private void getRuleOrder() {
        // Loads the cancel reasons. It reads the dialog and adapter fields, so it must run after
        // showDemissOrder has set them. On failure nothing is shown.
        HH.init(Address.CANCLEORDERTYPE).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                OrderRuleBean orderRuleBean = JSON.parseObject(json, OrderRuleBean.class);
                if (orderRuleBean.isSuccess()) {
                    OrderInfoA.this.dialog.show();
                    // The list is cleared before refilling so repeated openings do not stack
                    // duplicate reasons. It is refilled in place because the adapter holds this
                    // same list.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(orderRuleBean.getEntity().getOrder_cancel_type());
                    orderRuleAdapter.notifyDataSetChanged();
                    orderRuleAdapter.onClick(new OrderRuleAdapter.ImageClick() {
                        @Override
                        public void onClick(int position) {
                            // A tap records the reason id to send and its position, then asks the
                            // adapter to redraw the selection.
                            id = list.get(position).getId();
                            stageposition = position;
                            orderRuleAdapter.changeState(stageposition);
                        }
                    });
                }
            }
        }).post();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in every case, so the system never closes the page by itself. The rule
        // matches the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            if ("2".equals(type)) {
                finish();
            } else {
                if (flag == 1) {
                    showOpenWxPopupWindow();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 离开页面确认弹窗
     */
    private void showOpenWxPopupWindow() {
        // Asks before leaving an unpaid order. Confirm closes the page, and cancel only closes the
        // dialog.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_orderdetail, null);
        TextView tv_Title = contentView.findViewById(R.id.tv_Title);
        TextView tv_Dimiss = contentView.findViewById(R.id.tv_Dimiss);
        TextView tv_Finish = contentView.findViewById(R.id.tv_Finish);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.show();
        tv_Dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_Finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

    }

    /**
     * 签署合同
     **/
    private void AgreementDialog(String orderId, String goods_code, String pay_amount, String phone) {
        // Builds the signing page URL from the given order, phone, goods code and amount plus
        // fixed view_type and is_auth values. It then opens the URL in WebViewActivity titled
        // 签署合同.
        String url = Address.XYPAY + "modules/xingyunapp_gzh/pages/contract/transition?from=and_yixue&order_id=" + orderId
                + "&phone=" + phone + "&goods_code=" + goods_code + "&pay_amount=" + pay_amount
                + "&view_type=3&is_auth=2";
        Intent w = new Intent(OrderInfoA.this, WebViewActivity.class);
        w.putExtra("title", "签署合同");
        w.putExtra("url", url);
        OrderInfoA.this.startActivity(w);
    }

    private void initType(String orderId, String goods_code, String pay_amount, String phone) {
        // Only forwards its arguments to AgreementDialog unchanged.
        AgreementDialog(orderId, goods_code, pay_amount, phone);
    }

    /**
     * Binds the order's items to the no-scroll list, one row per item, and routes row taps by item
     * type to the matching detail page.
     */
    public class OrderChildAdapter extends BaseAdapter {
        private Context context;
        private List<OrderDetailE.OrderEntity.OrderItem> list;

        public OrderChildAdapter(Context context, List<OrderDetailE.OrderEntity.OrderItem> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // The row count is the size of the list passed in. The adapter holds that list, not a
            // copy.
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

        /**
         * Holder for the row being bound. It is kept as a field and reassigned on every getView
         * call before use.
         */
        private HolderView holderView = null;

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Child views are inflated and looked up only for new rows. Recycled rows reuse the
            // holder stored in their tag.
            if (view == null) {
                holderView = new HolderView();
                view = LayoutInflater.from(context).inflate(R.layout.item_order_child, parent, false);
                // 0xFFFFFF has zero alpha, so this sets a fully transparent background.
                view.setBackgroundColor(0xFFFFFF);
                holderView.order_child_img = (ImageView) view.findViewById(R.id.order_child_img);
                holderView.order_child_name = (TextView) view.findViewById(R.id.order_child_name);
                holderView.order_child_num = (TextView) view.findViewById(R.id.order_child_num);
                holderView.order_child_price = (TextView) view.findViewById(R.id.order_child_price);
                holderView.tv_Data = (TextView) view.findViewById(R.id.tv_Data);
                holderView.tv_Dive = (TextView) view.findViewById(R.id.tv_Dive);
                view.setTag(holderView);
            } else {
                holderView = (HolderView) view.getTag();
            }
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ad_space_map);
            Glide.with(context).load(list.get(position).getItemPicture()).apply(requestOptions).into(holderView.order_child_img);
            holderView.order_child_name.setText(list.get(position).getItemName());
            holderView.order_child_price.setText(list.get(position).getProduct_original_price());
            // The count text is written only when the item has a count.
            if (!TextUtils.isEmpty(list.get(position).getItemCount())) {
                holderView.order_child_num.setText("ｘ" + list.get(position).getItemCount());
            }
            // A flag of 0 hides the matching tag on the row, and any other value shows it. The
            // gift tag below works the same way.
            if (list.get(position).getIs_live_book() == 0) {
                holderView.tv_Data.setVisibility(View.GONE);
            } else {
                holderView.tv_Data.setVisibility(View.VISIBLE);
            }
            if (list.get(position).getIs_give() == 0) {
                holderView.tv_Dive.setVisibility(View.GONE);
            } else {
                holderView.tv_Dive.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing depends on itemType. facetoface only shows a toast. jinyinglive and
                    // book open their detail pages. studypackage and learnpackage open the study
                    // bag page with different bookType values. live, unknown or null types do
                    // nothing.
                    String itemType = list.get(position).getItemType();
                    Intent intent = new Intent();
                    if (itemType != null) {
                        switch (itemType) {
                            case "facetoface":
                                ToastUtil.show(OrderInfoA.this, "请到商城列表查看", 2);
                                break;
                            case "jinyinglive":
                                intent.setClass(OrderInfoA.this, JinYingJieDetailsA.class);
                                intent.putExtra("id", list.get(position).getItemId());
                                intent.putExtra("title", list.get(position).getItemName());
                                intent.putExtra("source", "订单详情");
                                startActivity(intent);
                                break;
                            case "live":
                                break;
                            case "studypackage":
                                intent.setClass(OrderInfoA.this, StudyBagDetailsActivity.class);
                                intent.putExtra("id", list.get(position).getItemId());
                                intent.putExtra("bookType", "studypackage");
                                startActivity(intent);
                                break;
                            case "learnpackage":
                                intent.setClass(OrderInfoA.this, StudyBagDetailsActivity.class);
                                intent.putExtra("id", list.get(position).getItemId());
                                intent.putExtra("bookType", "zuheStudypackage");
                                startActivity(intent);
                                break;
                            case "book":
                                intent.setClass(OrderInfoA.this, GoodsDetailsActivity.class);
                                intent.putExtra("id", list.get(position).getItemId());
                                intent.putExtra("source", "订单详情");
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            return view;
        }

        /**
         * Caches a row's views so findViewById runs once per inflated row.
         */
        class HolderView {
            ImageView order_child_img;
            TextView order_child_name, order_child_price, order_child_num, tv_Data, tv_Dive;

        }
    }
}
