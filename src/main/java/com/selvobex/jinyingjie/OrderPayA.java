/*
 * Shows the payment screen for one order. On every resume it posts the order id to the
 * order-commit endpoint, fills the address, price and item views from the returned OrderInfoNewE,
 * and keeps that entity for the submit step. Submit opens a bottom dialog whose WebView loads an
 * agreement page built from the order; the page calls back through the "android" JavaScript bridge
 * either to close the dialog or to start payment. Payment is routed by the UMENG_CHANNEL metadata:
 * the vivo channel goes through the vivo union SDK, and any other channel uses the Alipay or
 * WeChat flow picked in payType. Both the Alipay success path and the vivo success path open
 * Success_CancleActivity with the order id read back from SPManager, then finish this screen.
 */
package com.selvobex.jinyingjie;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.selvobex.adapter.OrderPayAdapter;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.HuaweiPayBean;
import com.selvobex.entity.OrderInfoNewE;
import com.selvobex.entity.PayAgreementBean;
import com.selvobex.entity.PayBean;
import com.selvobex.entity.VivoOrderBean;
import com.selvobex.entity.WeChatApi;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.CustomDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.Utils;
import com.selvobex.utils.zfbpay.PayResult;
import com.selvobex.view.NoAdWebViewClient;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单页面
 */
public class OrderPayA extends BaseActivity {
    private LinearLayout lin_livestate, alipay_layout, we_chat_layout, one_address, two_address, mianshou_lin, ll_zfb, ll_wx, ll_Money, ll_Pay;
    private NoScrollListView list_view;
    private TextView all_price, yunfei_price, really_price, really_prices, tv_coupon, coupon_price, coupon_prices,
            address_name, address_phone, address_text, add_address, tv_agreement, mianshou_price, mianshou_title, tv_title, tv_Discount;
    private ImageView alipay_view, we_chat;
    private Dialog dialog, agreementdialog;
    private TextView submit;
    private RelativeLayout rl_SelectClass;
    /**
     * payType starts as "wechat", so submitting without tapping a method uses WeChat; initJYZB
     * only acts on the exact values "alipay" and "wechat".
     */
    private String payType = "wechat", orderId, type;
    private List<OrderInfoNewE.EntityBean.OrderItemsListBean> list;
    /**
     * Message code shared by the Alipay worker thread, which sends it, and mHandler, which
     * switches on it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private TextView tv_allPrice;
    /**
     * Filled only when type is "2"; submit then sends it as the pay amount, so its double text
     * form (for example 99.0 gives "99.0") is what goes into the agreement URL.
     */
    private double sum_price;
    /**
     * Set by initType before the agreement dialog opens, because the JavaScript callback that
     * triggers Payment carries only an action type and no order id.
     */
    private String itemType, agreementOrderid;
    private HuaweiPayBean huaweiPayBean;
    private Intent intent;
    /**
     * Sub-order number from the last commitOrder response; used instead of orderId when type is
     * "2".
     */
    private String add_orderId;
    /**
     * Both are assigned only in the commitOrder success callback, and the submit branch of onClick
     * dereferences them, so submit relies on at least one successful response having arrived.
     */
    private OrderInfoNewE publicEntity;
    private OrderInfoNewE.EntityBean entity;

    /**
     * Reads the orderId and type extras; type "2" later switches both the displayed total and the
     * id and amount sent at submit.
     */
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_pay, "立即支付");
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        MobSDK.init(this);
        mianshou_price = (TextView) findViewById(R.id.mianshou_price);
        mianshou_title = (TextView) findViewById(R.id.mianshou_title);
        mianshou_lin = (LinearLayout) findViewById(R.id.mianshou_lin);
        all_price = (TextView) findViewById(R.id.all_price);
        yunfei_price = (TextView) findViewById(R.id.yunfei_price);
        really_price = (TextView) findViewById(R.id.really_price);
        really_prices = (TextView) findViewById(R.id.really_prices);
        ll_Money = (LinearLayout) findViewById(R.id.ll_Money);
        tv_allPrice = (TextView) findViewById(R.id.tv_allPrice);
        coupon_price = (TextView) findViewById(R.id.coupon_price);
        coupon_prices = (TextView) findViewById(R.id.coupon_prices);
        address_name = (TextView) findViewById(R.id.address_name);
        address_phone = (TextView) findViewById(R.id.address_phone);
        address_text = (TextView) findViewById(R.id.address_text);
        one_address = (LinearLayout) findViewById(R.id.one_address);
        two_address = (LinearLayout) findViewById(R.id.two_address);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        add_address = (TextView) findViewById(R.id.add_address);
        list_view = (NoScrollListView) findViewById(R.id.list_view);
        alipay_layout = (LinearLayout) findViewById(R.id.alipay_layout);
        we_chat_layout = (LinearLayout) findViewById(R.id.we_chat_layout);
        alipay_view = (ImageView) findViewById(R.id.alipay_view);
        we_chat = (ImageView) findViewById(R.id.we_chat);
        lin_livestate = (LinearLayout) findViewById(R.id.lin_livestate);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        ll_zfb = (LinearLayout) findViewById(R.id.ll_zfb);
        ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        tv_title = (TextView) findViewById(R.id.tv_title);

        //选择分类
        rl_SelectClass = (RelativeLayout) findViewById(R.id.rl_SelectClass);

        //优惠总价
        tv_Discount = (TextView) findViewById(R.id.tv_Discount);

        //支付区域
        ll_Pay = (LinearLayout) findViewById(R.id.ll_Pay);

        //协议文字设置下划线
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //去除锯齿状
        tv_agreement.getPaint().setAntiAlias(true);

        submit = (TextView) findViewById(R.id.submit);
        submit.setText("立即支付");
        one_address.setVisibility(View.VISIBLE);
        two_address.setVisibility(View.GONE);
        mianshou_title.setVisibility(View.GONE);
        mianshou_lin.setVisibility(View.GONE);
        mianshou_price.setVisibility(View.GONE);
        tv_coupon.setCompoundDrawables(null, null, null, null);

        // vivo builds hide the Alipay and WeChat choices and their title, because Payment sends
        // those builds to the vivo SDK whatever payType holds.
        if(Application.getAppMetaData(getBaseContext(), "UMENG_CHANNEL").equals("vivo")){
            ll_zfb.setVisibility(View.GONE);
            ll_wx.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
        }else {
            ll_zfb.setVisibility(View.VISIBLE);
            ll_wx.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
        }

        // list backs the item adapter and is refilled on every commitOrder response; intent is
        // reused for navigation from onClick.
        list = new ArrayList<>();
        intent = new Intent();
        lin_livestate.setVisibility(View.GONE);
    }

    /**
     * Posts the order id and, on success, fills every order view; a response with success false
     * only shows a toast and leaves the fields as they were.
     */
    private void commitOrder(String top_orderid) {
        RequestParams params = new RequestParams();
        params.put("orderid", top_orderid);
        HH.init(Address.COMMITORDERINORDER, params).call(new EntityHttpResponseHandler(this, true) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                publicEntity = JSON.parseObject(response, OrderInfoNewE.class);
                if (publicEntity.isSuccess()) {
                    entity = publicEntity.getEntity();
                    // Reads the item type from the first order item, so it assumes the list is
                    // non-empty before the size check below runs.
                    itemType = entity.getOrder_items_list().get(0).getItemType();
                    // An empty receiver name hides the whole address block; otherwise the name,
                    // phone and address are copied in.
                    if (TextUtils.isEmpty(entity.getReceiver_name())) {
                        one_address.setVisibility(View.GONE);
                    } else {//收货地址
                        address_name.setText(entity.getReceiver_name());
                        address_phone.setText(entity.getContact_mobile());
                        address_text.setText(entity.getPost_address());
                    }

                    ll_Pay.setVisibility(View.VISIBLE);

                    if (entity.getOrder_items_list().size() > 0) {
                        ll_Money.setVisibility(View.VISIBLE);
                    } else {
                        ll_Money.setVisibility(View.GONE);
                    }
                    tv_coupon.setText("￥" + entity.getPrivilege_price());
                    all_price.setText("¥" + entity.getOriginal_price());
                    yunfei_price.setText("¥" + entity.getExpress_charge());
                    coupon_price.setText("¥" + entity.getInstant_reduction_price());

                    // The total discount is the instant reduction plus the privilege price, each
                    // parsed as a double; for example "5.5" and "10" give 15.5, shown as
                    // "总优惠：¥15.5" and "共优惠：¥15.5".
                    double Instant_reduction_price = Double.valueOf(entity.getInstant_reduction_price());
                    double Privilege_price = Double.valueOf(entity.getPrivilege_price());
                    BigDecimal money1 = new BigDecimal(Instant_reduction_price);
                    BigDecimal money2 = new BigDecimal(Privilege_price);

                    double mSum = Double.valueOf(money1.add(money2).doubleValue());
                    coupon_prices.setText("总优惠：¥" + mSum);
                    tv_Discount.setText("共优惠：¥" + mSum);

                    // The same type check in onClick chooses the order id and amount sent to
                    // payment, so the displayed total and the charged amount stay on the same
                    // source only while both checks agree.
                    if (type.equals("2")) {//总价使用后台返回的金额
                        sum_price = Double.valueOf(entity.getSum_price());
                        really_price.setText("¥" + sum_price);
                        really_prices.setText("¥" + sum_price);
                        tv_allPrice.setText("¥" + sum_price);

                    } else {
                        really_price.setText("¥" + Double.valueOf(entity.getActual_required_amount()));
                        really_prices.setText("¥" + Double.valueOf(entity.getActual_required_amount()));
                        tv_allPrice.setText("¥" + Double.valueOf(entity.getActual_required_amount()));

                    }

                    // Clearing before addAll keeps repeated onResume fetches from showing the
                    // items twice.
                    if (list.size() > 0) {
                        list.clear();
                    }

                    list.addAll(entity.getOrder_items_list());
                    list_view.setAdapter(new OrderPayAdapter(OrderPayA.this, list));

                    // Stored for the type "2" submit path, which pays the sub-order rather than
                    // the order passed in the intent.
                    add_orderId = entity.getOrder_number_sub();//子订单
                } else {
                    ToastUtil.show(OrderPayA.this, "订单异常", 2);
                }

            }
        }).post();

    }

    /**
     * Refetches the order on every resume, including the return from a payment app or
     * SelectClassActivity, so the prices and address reflect the server's latest state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        commitOrder(orderId);
    }

    @Override
    public void addOnClick() {
        // Registers the views with ClickUtils so their taps reach onClick below, which dispatches
        // on the view id.
        ClickUtils.setClickListener(this,
                alipay_layout, we_chat_layout, tv_coupon, add_address, one_address, submit, tv_agreement,
                rl_SelectClass);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //支付宝
            case R.id.alipay_layout:
                // Selecting Alipay swaps the two radio images so that only the Alipay one shows
                // the selected drawable; the WeChat case does the mirror image.
                payType = "alipay";
                alipay_view.setBackgroundResource(R.drawable.newpayyes);
                we_chat.setBackgroundResource(R.drawable.newpayno);
                break;

            //选择分类
            case R.id.rl_SelectClass:
                intent.setClass(OrderPayA.this, SelectClassActivity.class);
                startActivity(intent);
                break;

            //提交订单
            case R.id.submit:
                // Drops rapid repeat taps so the agreement dialog is not opened twice for one
                // press.
                if (Utils.isFastDoubleClick()) {
                    break;
                }

                // goods_code is passed on unchanged as one comma-separated string into the
                // agreement URL.
                String goods_code = publicEntity.getEntity().getGoods_code();
                String[] codes = goods_code.split(",");
                Gson gson = new Gson();
                gson.toJson(codes);

                if (type.equals("2")) {
                    // For type "2" the sub-order id and sum_price are used; otherwise the intent's
                    // orderId and the server's actual required amount are used.
                    initType(add_orderId, goods_code, sum_price + "", publicEntity.getEntity().getUser_phone());
                } else {
                    initType(orderId, goods_code, entity.getActual_required_amount(), publicEntity.getEntity().getUser_phone());
                }
                break;

            //微信
            case R.id.we_chat_layout:
                payType = "wechat";

                we_chat.setBackgroundResource(R.drawable.newpayyes);
                alipay_view.setBackgroundResource(R.drawable.newpayno);
                break;

        }
    }

    /**
     * Receives the Alipay result on the main thread, since payV2 runs on a worker thread and views
     * and activities must be touched from the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than "9000", including a user cancel, takes the failure
                    // toast branch and the screen stays open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderPayA.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(OrderPayA.this, Success_CancleActivity.class);
                        // This id was saved by getZfbInfo before the Alipay request was made,
                        // which is why it is read back from SPManager here and not from a field.
                        intent.putExtra("orderid", SPManager.getOrderid(OrderPayA.this));
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        finish();

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(OrderPayA.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**vivo支付回调*/
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int i, OrderResultInfo orderResultInfo) {
            // Only result code 0 opens the success screen; any other code leaves this screen as it
            // is, with no message.
            if(i == 0){//支付成功
                Intent intent = new Intent(OrderPayA.this, Success_CancleActivity.class);
                intent.putExtra("orderid", SPManager.getOrderid(OrderPayA.this));
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            }
        }
    };


    /**
     * Saves the order id for the success screen, then asks the server for a signed Alipay order
     * string built from that id.
     */
    private void getZfbInfo(final String orderId) {
        SPManager.setOrderid(OrderPayA.this, orderId);
        HH.init(Address.ZFBURL + orderId).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                PayBean payBean = JSON.parseObject(response, PayBean.class);
                String data = payBean.getData();
                ILog.d("data==========" + data);
                // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread;
                // the result map is forwarded to mHandler as an SDK_PAY_FLAG message.
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderPayA.this);
                        Map<String, String> result = alipay.payV2(data, true);
                        ILog.d("OrderPayA=======" + result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }).post();
    }

    /**
     * Checks through ShareSDK that a WeChat client is installed; without one it shows a toast and
     * returns before storing the order id or calling the server.
     */
    private void getWeChatInfo(final String orderId) {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        if (!platform.isClientValid()) {
            ToastUtil.show(this, "请安装微信客户端", 1);
            return;
        }
        SPManager.setOrderid(OrderPayA.this, orderId);
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HH.init(Address.WXURL, params).call(new EntityHttpResponseHandler(this, true) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                WeChatApi weChatApi = JSON.parseObject(response, WeChatApi.class);
                // On SUCCESS the server's prepay fields are copied into a PayReq and handed to the
                // WeChat SDK; this activity receives no result callback here and only dismisses
                // the loading dialog.
                if (weChatApi.getReturn_code().equals("SUCCESS")) {//成功
                    // 将该app注册到微信
                    IWXAPI wxAPI = WXAPIFactory.createWXAPI(OrderPayA.this, "YOUR_WECHAT_APP_ID");
                    wxAPI.registerApp("YOUR_WECHAT_APP_ID");

                    PayReq request = new PayReq();
                    request.appId = weChatApi.getAppid();
                    request.partnerId = weChatApi.getMch_id();
                    request.prepayId = weChatApi.getPrepay_id();
                    // The package value is a fixed string rather than a server field, and it is
                    // sent together with the server-supplied signature.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = weChatApi.getNonce_str();
                    request.timeStamp = weChatApi.getTimestamp();
                    request.sign = weChatApi.getSign();
                    wxAPI.sendReq(request);
                    dismissDialog();
                } else {//失败
                    ToastUtil.show(OrderPayA.this, "错误：" + weChatApi.getReturn_msg(), 1);
                    dismissDialog();
                }
            }
        }).post();
    }

    /**
     * Fetches signed vivo order parameters for this id, builds a VivoPayInfo from them and
     * launches vivo payment, whose outcome arrives in mVivoPayCallback.
     */
    private void initVivoOrder(String orderId) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HH.init(Address.GETVIVOORDERINFO, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                VivoOrderBean vivoOrderBean = JSON.parseObject(response, VivoOrderBean.class);
                if(vivoOrderBean.isSuccess()){
                    //下单，根据服务器返回参数生成支付信息。
                    VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                            .setAppId(vivoOrderBean.getEntity().getAppId())
                            .setCpOrderNo(vivoOrderBean.getEntity().getCpOrderNumber())
                            .setExtInfo(vivoOrderBean.getEntity().getExtInfo())
                            .setNotifyUrl(vivoOrderBean.getEntity().getNotifyUrl())
                            .setOrderAmount(String.valueOf(vivoOrderBean.getEntity().getOrderAmount()))
                            .setProductDesc(vivoOrderBean.getEntity().getProductDesc())
                            .setProductName(vivoOrderBean.getEntity().getProductName())
                            .setVivoSignature(vivoOrderBean.getEntity().getVivoSignature())
                            .build();
                    //拉起Vivo支付
                    VivoUnionSDK.payV2(OrderPayA.this,vivoPayInfo,mVivoPayCallback);
                }else {
                    ToastUtil.show(OrderPayA.this,vivoOrderBean.getMessage(),2);
                }

            }

        }).post();
    }

    /**
     * Routes to the Alipay or WeChat flow according to payType; any other value starts no payment.
     */
    private void initJYZB(String orderId) {
        switch (payType) {
            case "alipay"://支付宝
                getZfbInfo(orderId);
                break;
            case "wechat"://微信
                getWeChatInfo(orderId);
                break;
        }
    }

    /**
     * Exposed to the agreement page as the "android" object; the page sends a JSON string whose
     * type field selects the action.
     */
    public class JsInteration {
        @JavascriptInterface
        public void android_ok(String s) {
            Log.d("s==", s);
            PayAgreementBean payAgreementBean = JSON.parseObject(s, PayAgreementBean.class);
            // Bridge methods run on a WebView background thread, so the dialog and payment work is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type 1 closes the agreement dialog and type 2 starts Payment; other numbers
                    // do nothing, and a non-numeric type makes parseInt throw.
                    switch (Integer.parseInt(payAgreementBean.getType())) {
                        case 1://关闭协议
                            agreementdialog.dismiss();
                            break;
                        case 2://发起支付
                            Payment();
                            break;

                    }
                }
            });
        }
    }

    /**
     * Posts the order info, signature and result code to the Huawei callback endpoint; any
     * successful HTTP response opens the success screen without inspecting the body.
     */
    private void initCallBack(String order_info, String huaweiSignature, int code) {
        RequestParams params = new RequestParams();
        params.put("info", order_info);
        params.put("huaWeiSign", huaweiSignature);
        params.put("code", code + "");
        HH.init(Address.HUAWEIORDERPAYCALLBACK, params).call(new EntityHttpResponseHandler(this, true) {

            @Override
            public void callBack(String response) {
                Intent intent = new Intent(OrderPayA.this, Success_CancleActivity.class);
                intent.putExtra("orderid", SPManager.getOrderid(OrderPayA.this));
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }


    /**
     * Keeps at most one loading dialog: while one exists, later calls ignore the new message.
     * Exceptions such as a show on a finishing window are swallowed.
     */
    @Override
    public void showDialog(String message) {
        try {
            if (dialog == null) {
                dialog = CustomDialog.createLoadingDialog(this, message);
                dialog.show();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void dismissDialog() {
        // Nulling the field after dismiss is what lets the next showDialog create a fresh dialog.
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 协议对话框
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void AgreementDialog(String orderid, String goodscode, String cash_register, String phone) {
        // The query string is built by plain concatenation, so the id, phone, goods codes and
        // amount go in exactly as passed, with no URL encoding.
        String pay_url = Address.XYPAY + "modules/xingyunapp_gzh/pages/contract/transition?from=and_yixue&order_id=" + orderid + "&phone="
                + phone + "&goods_code=" + goodscode + "&pay_amount=" + cash_register + "&view_type=3&is_auth=2";
        // The WebView is built and the URL loaded only on the first call; later calls just show
        // the existing dialog, so the page keeps the parameters it was first loaded with.
        if (agreementdialog == null) {
            agreementdialog = new Dialog(OrderPayA.this, R.style.loading_dialog);
            View agreementView = LayoutInflater.from(this).inflate(R.layout.agreementdialog, null);
            WebView text = agreementView.findViewById(R.id.web_agreement);
            WebSettings webSettings = text.getSettings();
            // Mixed-content mode allows HTTP resources inside an HTTPS page on these API levels.
            if (Build.VERSION.SDK_INT > 21) {
                text.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            text.getSettings().setBlockNetworkImage(false);//解决图片不显示
            webSettings.setBlockNetworkImage(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            // JavaScript must be on for the page to call the android bridge registered below.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//.支持通过JS打开新窗口
            text.setWebViewClient(new NoAdWebViewClient());
            text.addJavascriptInterface(new JsInteration(), "android");
            text.loadUrl(pay_url);
            Logger.d(text.getUrl());
            // The dialog window is anchored to the bottom, fills the screen in both directions and
            // has its decor padding removed so the WebView reaches the edges.
            Window dialogWindow = agreementdialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogStyle); // 添加动画
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            agreementdialog.setContentView(agreementView);
            // Back or an outside tap may dismiss the dialog, so the page's close action is not the
            // only way out.
            agreementdialog.setCancelable(true);
            agreementdialog.show();
        } else {
            agreementdialog.show();
        }
    }

    /**
     * 显示对话框
     */
    private void initType(String orderid, String goodscode, String cash_register, String phone) {
        // Recorded before the dialog opens so that Payment can use it when the page later asks to
        // pay.
        agreementOrderid = orderid;
        AgreementDialog(orderid, goodscode, cash_register, phone);
    }

    private void Payment() {
        // Uses the same channel test as initView, so vivo builds ignore payType and pay through
        // the vivo SDK.
        if(Application.getAppMetaData(getBaseContext(), "UMENG_CHANNEL").equals("vivo")){
            initVivoOrder(agreementOrderid);
        }else {
            initJYZB(agreementOrderid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a still-visible agreement dialog so it does not outlive the activity's window.
        if (agreementdialog != null && agreementdialog.isShowing()) {
            agreementdialog.dismiss();
        }
    }

}
