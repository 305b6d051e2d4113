/*
 * Shows an order confirmation with the delivery address, item list, freight and total, and starts
 * a WeChat app payment. initView reads the order id and an EntityPublic from the Intent and fills
 * the views from that entity. The two payment layouts switch payType and the selection icons.
 * Submit first checks that the WeChat client is installed, then, for "wechat", getWeChatInfo posts
 * the order id to the server. If the reply has return_code "SUCCESS", its fields are copied into a
 * PayReq and sent through the WeChat SDK. A progress dialog covers the request from onStart until
 * a result is handled.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.OrderPayAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.OrderInfoNewE;
import com.selvobex.entity.WeChatApi;
import com.selvobex.http.Address;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OrderPayActivity extends BaseActivity {
    //微信开放平台的应用ID
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private TextView mianshou_price;
    private TextView mianshou_title;
    private TextView renminbi;
    private TextView address_name;
    private TextView address_phone;
    private TextView address_text;
    private LinearLayout one_address;
    private LinearLayout two_address;
    private OrderPayAdapter adapter;
    private NoScrollListView list_view;
    private TextView freight_cost;
    private LinearLayout alipay_layout;
    private LinearLayout we_chat_layout;
    private ImageView alipay_view;
    private ImageView we_chat;
    private TextView price_view;
    private TextView add_address;
    private TextView submit;
    private List<OrderInfoNewE.EntityBean.OrderItemsListBean> list;
    private AsyncHttpClient httpClient;
    private String userId;
    //微信或者支付宝
    private String payType = "wechat";
    //用户传过来的订单参数
    private String orderId;
    //实体
    private EntityPublic entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewWhileBar(R.layout.activity_pay, "确认订单");
        getIntentManage();
        super.onCreate(savedInstanceState);
    }

    private void getIntentManage() {
        userId = SPManager.getUserId(this);

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // initView reads fields of this entity with no null check, so the launching Intent must
        // carry "orderInfo".
        entity = (EntityPublic) intent.getSerializableExtra("orderInfo");
        // ShareSDK is initialised here because onClick later asks it for the Wechat platform to
        // check that the client is installed.
        ShareSDK.initSDK(this);
        httpClient = new AsyncHttpClient();
        mianshou_price = (TextView) findViewById(R.id.mianshou_price);
        mianshou_title = (TextView) findViewById(R.id.mianshou_title);
        renminbi = (TextView) findViewById(R.id.renminbi);
        list = new ArrayList<>();
        address_name = (TextView) findViewById(R.id.address_name);
        address_phone = (TextView) findViewById(R.id.address_phone);
        address_text = (TextView) findViewById(R.id.address_text);
        one_address = (LinearLayout) findViewById(R.id.one_address);
        two_address = (LinearLayout) findViewById(R.id.two_address);
        add_address = (TextView) findViewById(R.id.add_address);
        list_view = (NoScrollListView) findViewById(R.id.list_view);
        price_view = (TextView) findViewById(R.id.price_view);
        freight_cost = (TextView) findViewById(R.id.freight_cost);
        alipay_layout = (LinearLayout) findViewById(R.id.alipay_layout);
        we_chat_layout = (LinearLayout) findViewById(R.id.we_chat_layout);
        alipay_view = (ImageView) findViewById(R.id.alipay_view);
        we_chat = (ImageView) findViewById(R.id.we_chat);
        submit = (TextView) findViewById(R.id.submit);
        // The filled-address panel is shown and the add-address panel hidden, since the address
        // comes from the order entity. The three mianshou/renminbi views are not used on this
        // page.
        one_address.setVisibility(View.VISIBLE);
        two_address.setVisibility(View.GONE);
        address_name.setText(entity.getReceiver_name());
        address_phone.setText(entity.getContact_mobile());
        address_text.setText(entity.getPost_address());
        // Example: an express charge of 12 shows as "含运费：¥12". The total on the next lines is
        // shown as the server sent it, with no local arithmetic.
        freight_cost.setText("含运费：" + "¥" + entity.getExpress_charge());
        mianshou_title.setVisibility(View.GONE);
        mianshou_price.setVisibility(View.GONE);
        renminbi.setVisibility(View.GONE);
        price_view.setText("总计:" + entity.getActual_required_amount());
        // The round trip through JSON text converts whatever element type getOrder_items_list
        // returns into OrderItemsListBean objects for OrderPayAdapter.
        list.addAll(JSON.parseArray(JSON.toJSONString(entity.getOrder_items_list()), OrderInfoNewE.EntityBean.OrderItemsListBean.class));
        list_view.setAdapter(new OrderPayAdapter(this, list));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void addOnClick() {
        alipay_layout.setOnClickListener(this);
        we_chat_layout.setOnClickListener(this);
        add_address.setOnClickListener(this);
        one_address.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.submit:
                // The installed-client check wraps the whole switch, so the install toast appears
                // for either payment choice. The "alipay" branch takes no action.
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    switch (payType) {
                        case "wechat":
                            // The Sign value comes from MD5Util.getMD5() with no arguments, so it
                            // does not depend on the order id.
                            getWeChatInfo(orderId, MD5Util.getMD5());
                            break;
                        case "alipay":
                            break;
                    }
                } else {
                    ToastUtil.show(this, "请安装微信客户端", 1);
                }
                break;
            case R.id.one_address:
                // The filled-address panel and the add-address link both open the same address
                // management screen.
                intent.setClass(OrderPayActivity.this, AddressManageActivity.class);
                startActivity(intent);
                break;
            case R.id.add_address:
                intent.setClass(OrderPayActivity.this, AddressManageActivity.class);
                startActivity(intent);
                break;
            case R.id.alipay_layout:
                // payType must be exactly one of the strings matched in the submit switch. The
                // selected option gets the select_ed drawable and the other gets select.
                payType = "alipay";
                alipay_view.setBackgroundResource(R.drawable.select_ed);
                we_chat.setBackgroundResource(R.drawable.select);
                break;
            case R.id.we_chat_layout:
                payType = "wechat";
                alipay_view.setBackgroundResource(R.drawable.select);
                we_chat.setBackgroundResource(R.drawable.select_ed);
                break;
        }

    }

    private void getWeChatInfo(String order_id, String Sign) {

        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        params.put("Sign", Sign);
        ILog.d(Address.WXURL + "?" + params + "---微信Api");

        httpClient.post(Address.WXURL, params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is dismissed in onFailure and in each branch of onSuccess
                // that handles a non-empty reply.
                showDialog("获取订单中...");
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                dismissDialog();
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String arg2) {


                if (!TextUtils.isEmpty(arg2)) {
                    try {

                        WeChatApi entity = JSON.parseObject(arg2, WeChatApi.class);
                        // If return_code is missing, equals throws NullPointerException. That
                        // lands in the catch below, which shows the data-error toast.
                        if (entity.getReturn_code().equals("SUCCESS")) {
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderPayActivity.this, WECHAT_APP_ID);
                            msgApi.registerApp(WECHAT_APP_ID);
                            PayReq request = new PayReq();
                            request.appId = WECHAT_APP_ID;
                            request.partnerId = entity.getMch_id();
                            request.prepayId = entity.getPrepay_id();
                            // "Sign=WXPay" is the fixed package value of a WeChat app-pay request.
                            // Partner id, prepay id, nonce, timestamp and signature all come from
                            // the server reply and are passed on unchanged, because the signature
                            // covers them.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = entity.getNonce_str();
                            request.timeStamp = entity.getTimestamp();
                            request.sign = entity.getSign();
                            dismissDialog();
                            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                            msgApi.sendReq(request);
                            dismissDialog();
                        } else {
                            // A non-SUCCESS reply shows the server's return_msg after the "错误："
                            // prefix.
                            ToastUtil.show(OrderPayActivity.this, "错误：" + entity.getReturn_msg(), 1);
                            dismissDialog();
                        }
                    } catch (Exception e) {
                        ToastUtil.show(OrderPayActivity.this, "返回数据异常", 1);
                        dismissDialog();
                    }
                }
            }

        });

    }

}
