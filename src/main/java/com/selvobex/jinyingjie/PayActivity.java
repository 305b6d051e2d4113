/*
 * Runs the order-confirmation screen. Intent extras set goodsType; each onResume requests that
 * type's price quote, fills the price, address, gift and item views, then fetches the contract
 * configuration that sets contract_type. Submit posts the order with a request for that type; its
 * reply fills the agreement_* fields. Contract type 2 pre-signs then pays, 1 or 3 opens an
 * agreement WebView whose script bridge starts payment, and other types pay at once. Payment uses
 * the vivo SDK on the vivo channel, otherwise WeChat or Alipay per payType, and coupon and
 * attendee screens report back through onActivityResult.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.baijiayun.glide.Glide;
import com.google.gson.Gson;
import com.selvobex.adapter.GiftAdapter;
import com.selvobex.adapter.GiftBookAdapter;
import com.selvobex.adapter.LearnAdapter;
import com.selvobex.adapter.ShopAdapter;
import com.selvobex.adapter.ShopPayRecyclerAdapter;
import com.selvobex.adapter.ShopPayRecyclerAdapters;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.ContractConfigBean;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.GetStudentListBean;
import com.selvobex.entity.HighDetails;
import com.selvobex.entity.LiveBuy;
import com.selvobex.entity.LiveBuyEntity;
import com.selvobex.entity.PayAgreementBean;
import com.selvobex.entity.PayBean;
import com.selvobex.entity.PayBookE;
import com.selvobex.entity.PayJinyE;
import com.selvobex.entity.PublicEntity;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.entity.ShopCarOrderE;
import com.selvobex.entity.TikuOriderE;
import com.selvobex.entity.VIPPayE;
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
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * All quote, coupon and order state lives in fields that the network callbacks read and overwrite,
 * so a later quote reply replaces most values left by an earlier one; the callbacks update views
 * directly from the reply they parse.
 */
public class PayActivity extends BaseActivity {

    /**
     * Price and address labels written by the quote callbacks; all_price takes the original total,
     * really_price the payable amount, and coupon_price the instant reduction or coupon offset,
     * depending on the goods type and whether a coupon is applied.
     */
    private TextView address_name, address_phone, address_text, add_address, all_price, really_price, site,
            coupon_price;
    /**
     * Freight label; several quote callbacks write it only when the server freight string is
     * non-empty, so an empty freight keeps whatever text the label already had.
     */
    private TextView yunfei_price;
    private TextView select_name;//选择上课人
    private LinearLayout ll_pay;//支付
    /**
     * Payment method read by initJYZB; the Alipay and WeChat rows in onClick switch it between
     * "alipay" and "wechat", and it starts as "wechat". Any other value makes initJYZB start no
     * payment.
     */
    private String payType = "wechat";
    //0.金英杰直播 1.直播 2.面授 4.实体书 5.题库 6.商城
    private int goodsType;
    /**
     * Item count, goods id, item type and type come from the launch intent or the coupon screen's
     * reply and are passed unchanged to the quote, submit and coupon requests.
     */
    private String itemCount;
    private String goodsid;
    private String goodsPayType;
    private String type;
    /**
     * Optional referrer input; the submit requests send its text as extenduid only when it is
     * non-empty.
     */
    private EditText etRecomment;
    private LinearLayout one_address, two_address, location;
    private TextView mode;
    private String place, method;
    /**
     * Question-bank extras sent to setTikuInfo, getOrderForTiku and the coupon screen; coupon_code
     * is the code string the coupon screen returns as codeStr and is handed back to it on the next
     * visit when non-empty.
     */
    private String tkPrice, tkImageUrl, tkName, tkMatchId, tkId, coupon_code;
    /**
     * Id of the address shown on the page, taken from the latest quote; submit and tv_Pay stop
     * with an address toast when it is empty and the quote required an address, except for goods
     * types 5 and 1.
     */
    private String addressId;
    private String city_id;
    private TextView tv_coupon;
    private RecyclerView shop_recyclerView;
    /**
     * Book items from getPayOrder; it only grows there, while onActivityResult empties it for
     * every returned result before onResume asks for the quote again.
     */
    private List<PayBookE.EntityBean.ShopInfoBean> list;
    private LinearLayout alipay_layout, we_chat_layout;
    private ImageView alipay_view, we_chat;
    private TextView submit;
    private LinearLayout lin_livestate;
    private RelativeLayout rl_SelectClass;
    /**
     * Sent unchanged as isGaoDuan in the face-to-face quote request.
     */
    private String isGaoDuan;
    private LinearLayout mianshou_lin;
    private TextView mianshou_price, mianshou_num, mianshou_title, pt_num, pt_oldprice;
    private LinearLayout ll_YHJ;
    private ImageView live_img;
    private LinearLayout ll_Time;
    private TextView pt_hour, pt_minute, pt_second, tv_agreement;
    /**
     * Agreement dialog built once by AgreementDialog and reused; the page's type 1 bridge call
     * dismisses it, and onDestroy dismisses it if it is still showing.
     */
    private Dialog agreementdialog;
    /**
     * Today's date as yyyy-MM-dd, written by isTodayFirst and compared with the stored date.
     */
    private String currentDateTime;
    /**
     * JSON array form of agreement_goods_code, built by each quote callback and sent as goods_code
     * by PreContract.
     */
    private String goodsSn;
    /**
     * Timer of the latest discount-order countdown; each quote with a discount order assigns a new
     * one here, and onDestroy cancels the one held.
     */
    private CountDownTimer countDownTimer;
    private LinearLayout ll_Supporting_goods, ll_ShopList;
    private TextView tv_Learning_package, tv_Gift, tv_GiftNumber, tv_ShopNumber, tv_icon, tv_Discount, tv_Pay, tv_book;
    /**
     * dialog is the loading dialog managed by showDialog and dismissDialog; dialog1 is the gift
     * popup from showPopupWindow, which is shown only after initHttp's reply succeeds.
     */
    private Dialog dialog, dialog1;
    /**
     * Backing lists for the gift popup's three adapters; initHttp empties and refills them from
     * its reply, then notifies each adapter.
     */
    private List<PayJinyE.EntityBean.Giving_liveBean> mList = new ArrayList<>();
    private List<PayJinyE.EntityBean.Package_infoBean> mLists = new ArrayList<>();
    private List<PayJinyE.EntityBean.Giving_Book> mListBook = new ArrayList<>();
    private GiftAdapter giftAdapter;
    private LearnAdapter learnAdapter;
    private GiftBookAdapter giftBookAdapter;
    /**
     * Cart items appended by getShoppingInfo on each successful reply.
     */
    private List<ShopCarOrderE.EntityBean.ShopInfoBean> shopList;
    /**
     * Cart items displayed by both the inline strip adapter and the popup's ShopAdapter;
     * getShoppingInfo clears and refills it so a re-quote replaces rather than appends.
     */
    private List<ShopCarOrderE.EntityBean.ShopInfoBean> lists = new ArrayList<>();
    /**
     * Book items displayed for goodsType 4, cleared and refilled by getPayOrder on each successful
     * reply.
     */
    private List<PayBookE.EntityBean.ShopInfoBean> shop_lists = new ArrayList<>();
    private String city_name;
    /**
     * When 1, quotes show the group price and hide the coupon row, and a refused book quote closes
     * the page with the server message.
     */
    private int is_group_booking;//是否是拼团.
    /**
     * Value of the is_ct extra, sent as booking_id in the jinying, live and book quote requests.
     */
    private String ct;
    /**
     * When 1, each quote callback hides the coupon row at its end, after its price branches may
     * have shown it.
     */
    private int flash_state;//判断是否秒杀
    /**
     * Sent as checkCoupon in quote and submit requests; set from the launch intent or the coupon
     * screen's reply, and set to null by noCoupon and when a quote is refused.
     */
    private String privilege_id;//优惠券id
    /**
     * Coupon id and type returned by the coupon screen and sent with every submit; reset to null
     * when the coupon screen returns without data.
     */
    private String coupon_id, coupon_type;
    /**
     * Adapters bound to the book strip, cart strip and cart popup; onResume and
     * showShopPopupWindow create new ones, and quote replies notify whichever is current.
     */
    private ShopPayRecyclerAdapter shopPayRecyclerAdapter;
    private ShopAdapter shopsAdapter;
    private ShopPayRecyclerAdapters shopPayRecyclerAdapters;
    /**
     * Attendee id returned by SelectClassActivity under request code 1011 and posted by
     * initStudent; null until an attendee is picked.
     */
    private String id_code;
    /**
     * Identity value from the initStudent reply, sent as id_code when submitting a face-to-face
     * order.
     */
    private String identidy;
    /**
     * Location extra sent as place in the face-to-face quote, but only when it is non-null and
     * non-empty.
     */
    private String loactionCity;
    /**
     * Coupon amount text returned by the coupon screen; tv_coupon shows it after a minus sign, and
     * it is passed back to that screen while a coupon is chosen.
     */
    private String couponc;
    /**
     * Latest face-to-face quote reply, parsed and stored by getGoodsPay.
     */
    private HighDetails highDetails;
    /**
     * Value of the sb extra, sent as place when submitting a face-to-face order.
     */
    private String sb;
    private String province_id;

    /**
     * Binds every view, wires the title-bar back arrow, sets the payment chooser's visibility by
     * channel and then copies the launch extras into fields used by the first quote.
     */
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_pay, "确认订单");
        list = new ArrayList<>();
        shopList = new ArrayList<>();
        site = findViewById(R.id.mianshou_site);
        address_name = findViewById(R.id.address_name);
        address_phone = findViewById(R.id.address_phone);
        address_text = findViewById(R.id.address_text);
        one_address = findViewById(R.id.one_address);
        two_address = findViewById(R.id.two_address);
        location = findViewById(R.id.location);
        add_address = findViewById(R.id.add_address);
        mode = findViewById(R.id.high_mode);
        tv_coupon = findViewById(R.id.tv_coupon);
        shop_recyclerView = findViewById(R.id.shop_recyclerView);
        etRecomment = findViewById(R.id.et_pay_recommend);
        alipay_layout = findViewById(R.id.alipay_layout);
        we_chat_layout = findViewById(R.id.we_chat_layout);
        alipay_view = findViewById(R.id.alipay_view);
        we_chat = findViewById(R.id.we_chat);
        submit = findViewById(R.id.submit);
        all_price = findViewById(R.id.all_price);
        yunfei_price = findViewById(R.id.yunfei_price);
        really_price = findViewById(R.id.really_price);
        coupon_price = findViewById(R.id.coupon_price);
        mianshou_lin = findViewById(R.id.mianshou_lin);
        mianshou_price = findViewById(R.id.mianshou_price);
        mianshou_num = findViewById(R.id.mianshou_num);
        mianshou_title = findViewById(R.id.mianshou_title);
        pt_num = findViewById(R.id.pt_num);
        pt_oldprice = findViewById(R.id.pt_oldprice);
        ll_YHJ = findViewById(R.id.ll_YHJ);
        live_img = findViewById(R.id.live_img);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_allPrice = findViewById(R.id.tv_allPrice);
        lin_livestate = findViewById(R.id.lin_livestate);
        ll_pay = findViewById(R.id.ll_Pay);
        rl_SelectClass = findViewById(R.id.rl_SelectClass);
        select_name = findViewById(R.id.select_name);
        rl_SelectClassTitle = findViewById(R.id.rl_SelectClassTitle);
        ll_Time = findViewById(R.id.ll_Time);
        pt_hour = findViewById(R.id.pt_hour);
        pt_minute = findViewById(R.id.pt_minute);
        pt_second = findViewById(R.id.pt_second);
        ll_Supporting_goods = findViewById(R.id.ll_Supporting_goods);
        tv_Gift = findViewById(R.id.tv_Gift);
        tv_Learning_package = findViewById(R.id.tv_Learning_package);
        tv_book = findViewById(R.id.tv_book);
        tv_GiftNumber = findViewById(R.id.tv_GiftNumber);
        ll_ShopList = findViewById(R.id.ll_ShopList);
        tv_ShopNumber = findViewById(R.id.tv_ShopNumber);
        tv_icon = findViewById(R.id.tv_icon);
        tv_Discount = findViewById(R.id.tv_Discount);
        tv_Pay = findViewById(R.id.tv_Pay);
        // The title-bar back arrow goes through the same once-a-day exit prompt as the hardware
        // back key in onKeyDown.
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTodayFirst();
            }
        });
        // On the vivo channel the WeChat and Alipay chooser is hidden, because Payment sends that
        // channel to the vivo SDK and never reads payType.
        if (Application.getAppMetaData(getBaseContext(), "UMENG_CHANNEL").equals("vivo")) {
            ll_pay.setVisibility(View.GONE);
        } else {
            ll_pay.setVisibility(View.VISIBLE);
        }
        // Reads the extras into the fields that onResume's quote and the later submit use.
        getIntentManage();
    }

    /**
     * Bottom-bar payable total, written by every quote callback next to really_price.
     */
    private TextView tv_allPrice;

    //这里是获取合同配置的，从合同配置里面去拿到跳转什么页面
    private void getConfig() {
        // GET with the goods code and amount taken from the latest quote. contract_type starts at
        // 0, so before any reply succeeds the submit flow pays directly.
        RequestParams params = new RequestParams();
        // Each quote callback calls this once it has set agreement_goods_code and price1; the
        // question bank (goodsType 5), whose quote sets neither, calls it from onResume().
        params.put("goods_code", agreement_goods_code);
        params.put("pay_amount", price1);
        HH.init(Address.CONTRACTGETCONFIG, params)
                .call(new EntityHttpResponseHandler() {
                    @Override
                    public void callBack(String json) {
                        ContractConfigBean bean = JSON.parseObject(json, ContractConfigBean.class);
                        // Only this reply code updates contract_type; any other reply keeps the
                        // earlier value, and the submit flow then uses that older value.
                        if (bean.getCode() == 100000) {
                            contract_type = bean.getData().getContract_type();
                            if (contract_type == 1 || contract_type == 3)
                                lin_livestate.setVisibility(View.GONE);
                            else lin_livestate.setVisibility(View.VISIBLE);
                        }
                    }
                }).get();
    }

    /**
     * Copies the launch extras into fields; missing string extras become null, goodsType falls
     * back to 4, and is_group_booking and flash_state fall back to 0.
     */
    private void getIntentManage() {
        Intent intent = getIntent();
        sb = intent.getStringExtra("sb");
        method = intent.getStringExtra("method");
        goodsType = intent.getIntExtra("goodsType", 4);
        jinYingPackage = intent.getStringExtra("JinYingPackage");
        type = intent.getStringExtra("type");
        itemCount = intent.getStringExtra("itemCount");
        goodsid = intent.getStringExtra("goodsid");
        ILog.d("====108===" + goodsid + "=====数量====" + itemCount);
        goodsPayType = intent.getStringExtra("itemType");
        tkPrice = intent.getStringExtra("tkPrice");
        tkImageUrl = intent.getStringExtra("tkImageUrl");
        isGaoDuan = intent.getStringExtra("isGaoDuan");
        tkName = intent.getStringExtra("tkName");
        tkId = intent.getStringExtra("tkId");
        tkMatchId = intent.getStringExtra("tkMatchId");
        loactionCity = intent.getStringExtra("loactionCity");
        place = intent.getStringExtra("place");
        is_group_booking = intent.getIntExtra("is_group_booking", 0);
        ct = intent.getStringExtra("is_ct");
        flash_state = intent.getIntExtra("flash_state", 0);
        privilege_id = intent.getStringExtra("privilege_id");
        // Province id, city id and city name feed the face-to-face quote and submit; a non-empty
        // city_name also shows in the location row.
        province_id = getIntent().getStringExtra("province_id");
        city_id = getIntent().getStringExtra("city_id");
        city_name = getIntent().getStringExtra("city_name");
        Log.i("gggggg", "" + privilege_id);
        ILog.d("flash_state==" + flash_state);
    }

    /**
     * Study package extra sent with the jinying quote, the gift refresh, the jinying submit and
     * the coupon screen.
     */
    private String jinYingPackage;
    /**
     * Set by getConfig. After a successful submit, 2 sends PreContract and then pays, 1 and 3 open
     * the agreement dialog whose page starts payment, and any other value pays at once.
     */
    private int contract_type;
    /**
     * 1 when the latest quote requires an address, or for jinying orders that give away books;
     * submit and tv_Pay read it.
     */
    private int mIs_address;
    /**
     * Latest face-to-face submit reply; its onFailure handler shows this stored reply's message.
     */
    private PublicEntity publicEntity;
    /**
     * Contract flags from the quote's discount order, forwarded to OrderInfoA by tv_Pay; the two
     * ints are sent as strings.
     */
    private String is_show_contract;
    private int is_show_preview;
    private int is_sign_contract;
    /**
     * Discount-order id from the latest quote; tv_Pay opens OrderInfoA with it without posting a
     * new order.
     */
    private String order_id;
    /**
     * Set only by getBuyLive, from the reply entity, and passed to the coupon screen as entityStr.
     */
    private String entityStr; // 保存页面信息
    private String data; // 传给优惠券页面
    /**
     * price is the last parsed quote price; deleteprice is the coupon deduction from the coupon
     * screen's payprice, subtracted in getBuyLive and getShoppingInfo, e.g. 99 minus 20 shows
     * ¥79.0.
     */
    private float price, deleteprice;
    /**
     * Price string of the latest quote, sent as pay_amount by getConfig and used in the agreement
     * preview URL.
     */
    private String price1;
    /**
     * Coupon title from the coupon screen; onActivityResult shows it in tv_icon when non-empty and
     * hides tv_icon otherwise.
     */
    private String title;
    /**
     * Filled from a successful submit reply; AgreementDialog's URL and PreContract use them, and
     * while all four are non-empty a later submit with contract type 1 or 3 reopens the dialog.
     */
    private String agreement_orderid, agreement_goods_code, agreement_order_amount, agreement_user_phone;

    /**
     * Runs on every return to the page, including after the coupon, address and attendee screens
     * and after a refused quote, so the quote is fetched again with the current privilege_id and
     * with any extras set in onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A goodsType outside these cases sends no quote, leaving the page with its layout values.
        switch (goodsType) {
            case 1:
                getBuyLive(goodsid, goodsPayType);
                break;
            case 2:
                // Only face-to-face orders show the attendee selector and its title.
                rl_SelectClass.setVisibility(View.VISIBLE);
                rl_SelectClassTitle.setVisibility(View.VISIBLE);
                getGoodsPay(goodsid);
                break;
            case 0: //金英杰
                getJinYingLive(goodsid, jinYingPackage);
                break;
            case 4: // 实体书
                // A new horizontal adapter over shop_lists is made on each resume, so
                // getPayOrder's notifyDataSetChanged reaches the adapter currently attached.
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                shop_recyclerView.setLayoutManager(manager);
                shopPayRecyclerAdapters = new ShopPayRecyclerAdapters(this, shop_lists);
                shop_recyclerView.setAdapter(shopPayRecyclerAdapters);
                getPayOrder(goodsid, itemCount, type);
                break;
            case 5://tk
                // The question-bank quote uses the launch extras directly rather than a goods id.
                setTikuInfo(tkPrice, tkImageUrl, tkName);
                break;
            case 6: //商城
                LinearLayoutManager manager1 = new LinearLayoutManager(this);
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                shop_recyclerView.setLayoutManager(manager1);
                shopPayRecyclerAdapter = new ShopPayRecyclerAdapter(this, lists);
                shop_recyclerView.setAdapter(shopPayRecyclerAdapter);
                getShoppingInfo(goodsid, itemCount, type, "1");
                break;
        }
        // Attendee info is requested for every goods type except 0, even when the selector stays
        // hidden.
        if (goodsType != 0) {
            initStudent();
        }
        if (goodsType == 5)
            getConfig();
    }

    /**
     * Posts id_code and shows the returned student name, keeping identidy for the face-to-face
     * submit.
     */
    private void initStudent() {
        RequestParams params = new RequestParams();
        params.put("id", id_code);
        HH.init(Address.GETCLASSUSERINFO, params).call(new EntityHttpResponseHandler(PayActivity.this) {

            @Override
            public void callBack(String json) {
                GetStudentListBean getStudentListBean = JSON.parseObject(json, GetStudentListBean.class);
                // A successful reply with no entity leaves the label and identidy unchanged; a
                // refused reply resets the label to the placeholder text but keeps identidy.
                if (getStudentListBean.isSuccess()) {
                    if (getStudentListBean.getEntity() == null)
                        return;
                    identidy = getStudentListBean.getEntity().getInfo().getIdentidy();
                    select_name.setText(getStudentListBean.getEntity().getInfo().getStudent_name());
                } else {
                    select_name.setText("选择上课人");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }

    /**
     * 购买直播-金英杰
     */
    public void getJinYingLive(String courseid, String studypackage) {
        // Posts the jinying quote with the package, coupon and group-buy parameters, then fills
        // the whole page from the reply.
        RequestParams params = new RequestParams();
        params.put("id", courseid);
        params.put("studypackage", studypackage);
        params.put("checkCoupon", privilege_id);
        params.put("is_group_booking", is_group_booking);
        params.put("booking_id", ct);
        HH.init(Address.JINYINGLIVEBUY, params).call(new EntityHttpResponseHandler(PayActivity.this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(final String json) {
                // The reply is stored before the success check because showPopupWindow later reads
                // its three gift lists.
                jinyingEntity = JSON.parseObject(json, PayJinyE.class);
                if (jinyingEntity.isSuccess()) {
                    order_id = jinyingEntity.getEntity().getDiscount_order().getOrder_id();
                    is_show_contract = jinyingEntity.getEntity().getDiscount_order().getIs_show_contract();
                    is_show_preview = jinyingEntity.getEntity().getDiscount_order().getIs_show_preview();
                    is_sign_contract = jinyingEntity.getEntity().getDiscount_order().getIs_sign_contract();
                    // price1 and the goods code must be set before getConfig below, which sends
                    // both.
                    price1 = jinyingEntity.getEntity().getLiveInfo().getPrice();
                    if (!TextUtils.isEmpty(jinyingEntity.getEntity().getLiveInfo().getGoodsSn())) {
                        agreement_goods_code = jinyingEntity.getEntity().getLiveInfo().getGoodsSn(); //合同编码
                        // Comma-separated codes become a JSON array for PreContract, e.g. "A1,B2"
                        // gives ["A1","B2"]; an empty code leaves goodsSn and agreement_goods_code
                        // as before.
                        String[] arr = agreement_goods_code.split(",");
                        Gson gson = new Gson();
                        goodsSn = gson.toJson(arr);
                    }
                    getConfig();
//                    判断是否是优惠订单
                    if (jinyingEntity.getEntity().getIs_discount_order() == 0) {
                        ll_Time.setVisibility(View.GONE);
                    } else {
                        ll_Time.setVisibility(View.VISIBLE);
                        // The server gives seconds, scaled here to milliseconds; the timer ticks
                        // once a second until that time has passed.
                        int time = jinyingEntity.getEntity().getDiscount_order().getExpired_time() * 1000;
                        countDownTimer = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Ticks arriving while the page is finishing are skipped, so no
                                // label is written on a closing page.
                                if (isFinishing()) {
                                    return;
                                }

                                // Drops whole days, then splits the rest into hours, minutes and
                                // seconds; e.g. 90,125,000 ms is one day plus 3,725,000 ms, shown
                                // as 1: 2: 5.
                                long millisecond = millisUntilFinished - (millisUntilFinished / (1000 * 60 * 60 * 24) * 1000 * 60 * 60 * 24);
                                long hh = millisecond / (1000 * 60 * 60);
                                long mm = (millisecond - hh * (1000 * 60 * 60)) / (1000 * 60);
                                long ss = (millisecond - hh * (1000 * 60 * 60) - mm * (1000 * 60)) / 1000;

                                pt_hour.setText(hh + ":");
                                pt_minute.setText(mm + ":");
                                pt_second.setText(ss + "");
                            }

                            // Nothing happens at zero, so the labels keep their last tick values.
                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }
//                    判断赠品，学习包，书籍
                    if (jinyingEntity.getEntity().getGiving_live().size() > 0 && jinyingEntity.getEntity().getPackage_info().size() > 0 && jinyingEntity.getEntity().getGiving_book().size() > 0) {
                        // When all three lists are non-empty only the row is made visible; the
                        // label views and the count keep their earlier state.
                        ll_Supporting_goods.setVisibility(View.VISIBLE);
                    } else if (jinyingEntity.getEntity().getGiving_live().size() > 0 && jinyingEntity.getEntity().getPackage_info().size() == 0 && jinyingEntity.getEntity().getGiving_book().size() == 0) {
                        // Only live gifts: their label and count show, e.g. two gifts give X2.
                        ll_Supporting_goods.setVisibility(View.VISIBLE);
                        tv_Gift.setVisibility(View.VISIBLE);
                        tv_Learning_package.setVisibility(View.GONE);
                        tv_book.setVisibility(View.GONE);
                        tv_GiftNumber.setVisibility(View.VISIBLE);
                        tv_GiftNumber.setText("X" + jinyingEntity.getEntity().getGiving_live().size());
                    } else if (jinyingEntity.getEntity().getGiving_live().size() == 0 && jinyingEntity.getEntity().getPackage_info().size() > 0 && jinyingEntity.getEntity().getGiving_book().size() == 0) {
                        // Only study packages: the package label shows and the count is their
                        // number.
                        ll_Supporting_goods.setVisibility(View.VISIBLE);
                        tv_Gift.setVisibility(View.GONE);
                        tv_book.setVisibility(View.GONE);
                        tv_Learning_package.setVisibility(View.VISIBLE);
                        tv_GiftNumber.setVisibility(View.VISIBLE);
                        tv_GiftNumber.setText("X" + jinyingEntity.getEntity().getPackage_info().size());
                    } else if (jinyingEntity.getEntity().getGiving_live().size() == 0 && jinyingEntity.getEntity().getPackage_info().size() == 0 && jinyingEntity.getEntity().getGiving_book().size() > 0) {
                        // Only books: the book label shows and the count is their number.
                        ll_Supporting_goods.setVisibility(View.VISIBLE);
                        tv_Gift.setVisibility(View.GONE);
                        tv_Learning_package.setVisibility(View.GONE);
                        tv_book.setVisibility(View.VISIBLE);
                        tv_GiftNumber.setVisibility(View.VISIBLE);
                        tv_GiftNumber.setText("X" + jinyingEntity.getEntity().getGiving_book().size());
                    } else if (jinyingEntity.getEntity().getGiving_live().size() > 0 && jinyingEntity.getEntity().getPackage_info().size() > 0 && jinyingEntity.getEntity().getGiving_book().size() == 0) {
                        // Gifts and packages: the count is their sum, e.g. 2 gifts and 1 package
                        // give X3.
                        ll_Supporting_goods.setVisibility(View.VISIBLE);
                        tv_Gift.setVisibility(View.VISIBLE);
                        tv_Learning_package.setVisibility(View.VISIBLE);
                        tv_book.setVisibility(View.GONE);
                        tv_GiftNumber.setVisibility(View.VISIBLE);
                        int size = jinyingEntity.getEntity().getGiving_live().size() + jinyingEntity.getEntity().getPackage_info().size();
                        tv_GiftNumber.setText("X" + size);
                    } else if (jinyingEntity.getEntity().getGiving_live().size() == 0 && jinyingEntity.getEntity().getPackage_info().size() > 0 && jinyingEntity.getEntity().getGiving_book().size() > 0) {
                        // Packages and books: the count is their sum.
                        ll_Supporting_goods.setVisibility(View.VISIBLE);
                        tv_Gift.setVisibility(View.GONE);
                        tv_book.setVisibility(View.VISIBLE);
                        tv_Learning_package.setVisibility(View.VISIBLE);
                        tv_GiftNumber.setVisibility(View.VISIBLE);
                        int size = jinyingEntity.getEntity().getPackage_info().size() + jinyingEntity.getEntity().getGiving_book().size();
                        tv_GiftNumber.setText("X" + size);
                    } else if (jinyingEntity.getEntity().getGiving_live().size() > 0 && jinyingEntity.getEntity().getPackage_info().size() == 0 && jinyingEntity.getEntity().getGiving_book().size() > 0) {
                        // Gifts and books: the count is their sum.
                        ll_Supporting_goods.setVisibility(View.VISIBLE);
                        tv_Gift.setVisibility(View.VISIBLE);
                        tv_Learning_package.setVisibility(View.GONE);
                        tv_book.setVisibility(View.VISIBLE);
                        tv_GiftNumber.setVisibility(View.VISIBLE);
                        int size = jinyingEntity.getEntity().getGiving_live().size() + jinyingEntity.getEntity().getGiving_book().size();
                        tv_GiftNumber.setText("X" + size);
                    } else {
                        // No extras at all hides the whole supporting-goods row.
                        ll_Supporting_goods.setVisibility(View.GONE);
                    }
                    PayJinyE.EntityBean.LiveInfoBean.AddressInfoBean addressInfo = null;
                    if (jinyingEntity.getEntity().getLiveInfo().getAddressInfo() != null) {
                        addressInfo = jinyingEntity.getEntity().getLiveInfo().getAddressInfo();
                    }
                    // The live info's flag is the starting point; given books override it below.
                    mIs_address = jinyingEntity.getEntity().getLiveInfo().getIs_address();

                    // 有赠送实体书时需要填写地址
                    if (jinyingEntity.getEntity().getGiving_book() != null && jinyingEntity.getEntity().getGiving_book().size() > 0) {
                        mIs_address = 1;
                    }
                    // Address required: with no saved address the add-address row shows and
                    // addressId keeps its old value; otherwise the saved address fills the row and
                    // its id becomes addressId.
                    if (mIs_address == 1) {
                        if (addressInfo == null) {
                            one_address.setVisibility(View.GONE);
                            two_address.setVisibility(View.VISIBLE);
                        } else {
                            one_address.setVisibility(View.VISIBLE);
                            two_address.setVisibility(View.GONE);
                            addressId = addressInfo.getId() + "";
                            address_name.setText(addressInfo.getReceiver_name());
                            address_phone.setText(addressInfo.getContact_telephone());
                            address_text.setText(addressInfo.getReceipt_address());
                        }
                    } else {
                        // No address needed hides both rows; addressId is not cleared.
                        one_address.setVisibility(View.GONE);
                        two_address.setVisibility(View.GONE);
                    }
                    // Kept for getJinYingOrderForApp, which sends it as join_booking_id.
                    joinBookingId = jinyingEntity.getEntity().getJoinBookingId();
                    // typeplat 1 marks a jinying quote for the coupon screen, and data keeps the
                    // raw reply for it.
                    typeplat = 1;
                    data = json;
                    location.setVisibility(View.GONE);
                    mode.setVisibility(View.GONE);
                    mianshou_lin.setVisibility(View.VISIBLE);
                    live_img.setVisibility(View.VISIBLE);
                    mianshou_title.setText(jinyingEntity.getEntity().getLiveInfo().getName());
                    // Group buy uses the first group-booking entry's price for every total, hides
                    // the coupon row and shows the live price struck through next to the group
                    // size.
                    if (is_group_booking == 1) {
                        mianshou_price.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price()));
                        pt_num.setVisibility(View.VISIBLE);
                        ll_YHJ.setVisibility(View.GONE);
                        all_price.setText(Html.fromHtml("<small>￥</small>" + jinyingEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price()));
                        really_price.setText(Html.fromHtml("<small>￥</small>" + jinyingEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price()));
                        tv_allPrice.setText(Html.fromHtml("<small>￥</small>" + jinyingEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price()));
                        pt_num.setText(jinyingEntity.getEntity().getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                        pt_oldprice.setVisibility(View.VISIBLE);
                        pt_oldprice.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getLiveInfo().getPrice()));
                        pt_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线样式
                    } else {
                        mianshou_num.setVisibility(View.VISIBLE);
                        mianshou_price.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getOriginal_price()));
                        ll_YHJ.setVisibility(View.VISIBLE);
                        pt_oldprice.setVisibility(View.GONE);
                        pt_num.setVisibility(View.GONE);
                        // With a coupon the custom toast layout shows centered, and the totals
                        // switch to the server's actual required amount, freight and coupon
                        // offset.
                        if (!TextUtils.isEmpty(privilege_id)) {
                            Toast this_toast = new Toast(PayActivity.this);
                            LayoutInflater inflater = LayoutInflater.from(PayActivity.this);
                            View myview = inflater.inflate(R.layout.toast, null);
                            this_toast.setView(myview);
                            this_toast.setGravity(Gravity.CENTER, 0, 0);
                            this_toast.setDuration(Toast.LENGTH_SHORT);
                            this_toast.show();
                            tv_icon.setVisibility(View.VISIBLE);
                            all_price.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getTotal_original_price()));
                            really_price.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getLiveInfo().getActual_required_amount()));
                            tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getLiveInfo().getActual_required_amount()));
                            yunfei_price.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getLiveInfo().getYunfei()));
                            coupon_price.setText(Html.fromHtml("<small>-¥</small>" + jinyingEntity.getEntity().getInstant_reduction_price()));
                            mianshou_price.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getOriginal_price()));
                            tv_coupon.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getLiveInfo().getOffset_by_amount()));
                            // Finds the chosen coupon's title by privilege_id; if several entries
                            // match the last one wins, and no match leaves tv_icon's text
                            // unchanged.
                            for (int i = 0; i < jinyingEntity.getEntity().getLiveInfo().getUsablelist().size(); i++) {
                                if (jinyingEntity.getEntity().getLiveInfo().getUsablelist().get(i).getPrivilege_id().equals(privilege_id)) {
                                    tv_icon.setText(jinyingEntity.getEntity().getLiveInfo().getUsablelist().get(i).getTitle());
                                }
                            }
                        } else {
                            tv_icon.setVisibility(View.GONE);
                            all_price.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getTotal_original_price()));
                            really_price.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getLiveInfo().getPrice()));
                            tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getLiveInfo().getPrice()));
                            coupon_price.setText(Html.fromHtml("<small>-¥</small>" + jinyingEntity.getEntity().getInstant_reduction_price()));
                            // Without a coupon the freight label changes only when the server
                            // sends a non-empty freight.
                            if (!TextUtils.isEmpty(jinyingEntity.getEntity().getLiveInfo().getYunfei())) {
                                yunfei_price.setText(Html.fromHtml("<small>¥</small>" + jinyingEntity.getEntity().getLiveInfo().getYunfei()));
                            }
                            tv_coupon.setText(Html.fromHtml("<small>¥</small>" + "0.00"));
                        }
                    }

                    Glide.with(PayActivity.this).load(jinyingEntity.getEntity().getLiveInfo().getImage()).into(live_img);
                    // Flash sales hide the coupon row even when a branch above showed it.
                    if (flash_state == 1) {
                        ll_YHJ.setVisibility(View.GONE);
                    }
                    // Whole-yuan discount label: each amount is truncated before adding, e.g.
                    // instant reduction "12.80" and offset "5.50" give 12 + 5 = ¥17.
                    int reduce = (int) Double.parseDouble(jinyingEntity.getEntity().getInstant_reduction_price());
                    if (TextUtils.isEmpty(jinyingEntity.getEntity().getLiveInfo().getOffset_by_amount())) {
                        tv_Discount.setText("共优惠：¥" + reduce);
                    } else {
                        int instant = (int) Double.parseDouble(jinyingEntity.getEntity().getLiveInfo().getOffset_by_amount());
                        int final_instant = reduce + instant;
                        tv_Discount.setText("共优惠：¥" + final_instant);
                    }
                }
            }
        }).post();
    }

    /**
     * Latest jinying quote reply, assigned before its success check; showPopupWindow reads its
     * gift lists, so it is set only after a goodsType 0 quote has come back.
     */
    private PayJinyE jinyingEntity;

    /**
     * 直播
     */
    public void getBuyLive(String courseid, String type) {
        // Posts the live-course quote and fills the single-item block; it also stores the reply
        // entity for the coupon screen.
        RequestParams params = new RequestParams();
        params.put("id", courseid);
        params.put("checkCoupon", privilege_id);
        params.put("type", type);
        params.put("is_group_booking", is_group_booking);
        params.put("booking_id", ct);
        HH.init(Address.BUYLIVE, params).call(new EntityHttpResponseHandler(PayActivity.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(final String json) {
                LiveBuy liveBuy = JSON.parseObject(json, LiveBuy.class);
                // entityStr is replaced before the success check, so a refused reply also
                // overwrites it.
                entityStr = JSON.toJSONString(liveBuy.getEntity());
                if (liveBuy.isSuccess()) {
                    EntityPublic address = null;
                    if (liveBuy.getEntity().getAddressInfo() != null) {
                        address = liveBuy.getEntity().getAddressInfo();
                    }
                    // Both address rows stay hidden for live courses either way; a returned
                    // address only sets addressId and the address labels.
                    if (address == null) {
                        one_address.setVisibility(View.GONE);
                        two_address.setVisibility(View.GONE);
                    } else {
                        one_address.setVisibility(View.GONE);
                        two_address.setVisibility(View.GONE);
                        addressId = address.getId() + "";
                        address_name.setText(address.getReceiver_name());
                        address_phone.setText(address.getContact_telephone());
                        address_text.setText(address.getReceipt_address());
                    }
                    LiveBuyEntity liveBuy1 = liveBuy.getEntity().getShopInfo();
                    // price1 and the goods code are set before getConfig, which sends both.
                    price1 = liveBuy1.getPrice();
                    if (!TextUtils.isEmpty(liveBuy1.getGoods_sn())) {
                        agreement_goods_code = liveBuy1.getGoods_sn(); //合同编码
                        String[] arr = agreement_goods_code.split(",");
                        Gson gson = new Gson();
                        goodsSn = gson.toJson(arr);
                    }
                    getConfig();
                    mianshou_lin.setVisibility(View.VISIBLE);
                    mianshou_title.setText(liveBuy1.getName());
                    mianshou_price.setText(liveBuy1.getPrice());
                    live_img.setVisibility(View.VISIBLE);
                    Glide.with(PayActivity.this).load(liveBuy1.getImage()).into(live_img);
                    // The original total is the price minus the coupon deduction, e.g. price "99"
                    // with deleteprice 20 shows ¥79.0; a price that fails to parse skips the
                    // subtraction and shows the raw text.
                    try {
                        price = Float.valueOf(liveBuy1.getPrice());
                        String finals = (price - deleteprice) + "";
                        all_price.setText(Html.fromHtml("<small>¥</small>" + finals));
                        really_price.setText(Html.fromHtml("<small>¥</small>" + liveBuy1.getPrice()));
                        tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + liveBuy1.getPrice()));
                    } catch (Exception e) {
                        all_price.setText(Html.fromHtml("<small>¥</small>" + liveBuy1.getPrice()));
                        really_price.setText(Html.fromHtml("<small>¥</small>" + liveBuy1.getPrice()));
                        tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + liveBuy1.getPrice()));
                    }
                    // Freight is written even when empty, unlike the other quote callbacks.
                    yunfei_price.setText(Html.fromHtml("<small>¥</small>" + liveBuy1.getYunfei()));
                } else {
                    // A refused reply only shows its message; unlike the other quotes it neither
                    // clears the coupon nor retries.
                    ToastUtil.show(PayActivity.this, liveBuy.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }).post();
    }

    /**
     * Drops the chosen coupon, so the next quote and submit go out without checkCoupon.
     */
    public void noCoupon() {
        privilege_id = null;
    }

    /**
     * Group-buy join id from the jinying and book quotes, sent as join_booking_id when those
     * orders are submitted.
     */
    private String joinBookingId;
    /**
     * Quote kind sent to the coupon screen: 1 jinying, 2 book or cart, 3 question bank, 4
     * face-to-face; 0 until a quote succeeds.
     */
    int typeplat;

    /**
     * 实体书支付
     */
    private void getPayOrder(String goodsid, String itemCount, String itemType) {
        // Posts the book quote with the coupon and group-buy parameters, then fills addresses,
        // totals and the book strip.
        RequestParams params = new RequestParams();
        params.put("goodsid", goodsid);
        params.put("itemCount", itemCount);
        params.put("itemType", itemType);
        params.put("checkCoupon", privilege_id);
        params.put("is_group_booking", is_group_booking);
        params.put("booking_id", ct);
        HH.init(Address.PAYORDERFORAPP, params).call(new EntityHttpResponseHandler(PayActivity.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(final String json) {
                PayBookE payBookE = JSON.parseObject(json, PayBookE.class);
                if (payBookE.isSuccess()) {
                    PayBookE.EntityBean entity = payBookE.getEntity();
                    // price1 and the goods code are set before getConfig, which sends both.
                    price1 = entity.getTotalPrice();
                    if (!TextUtils.isEmpty(entity.getGoods_sn_str())) {
                        agreement_goods_code = entity.getGoods_sn_str(); //合同编码
                        String[] arr = agreement_goods_code.split(",");
                        Gson gson = new Gson();
                        goodsSn = gson.toJson(arr);
                    }
                    getConfig();
                    PayBookE.EntityBean.AddressInfoBean address = null;
                    address = entity.getAddressInfo();
                    // Discount-order fields used later by tv_Pay and forwarded to OrderInfoA.
                    order_id = payBookE.getEntity().getDiscount_order().getOrder_id();
                    is_show_contract = payBookE.getEntity().getDiscount_order().getIs_show_contract();
                    is_show_preview = payBookE.getEntity().getDiscount_order().getIs_show_preview();
                    is_sign_contract = payBookE.getEntity().getDiscount_order().getIs_sign_contract();
                    if (payBookE.getEntity().getIs_discount_order() == 0) {
                        ll_Time.setVisibility(View.GONE);
                    } else {
                        ll_Time.setVisibility(View.VISIBLE);
                        // Same countdown as the jinying quote, seconds scaled to milliseconds.
                        int time = payBookE.getEntity().getDiscount_order().getExpired_time() * 1000;
                        countDownTimer = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Removes whole days, then splits the remainder into hours,
                                // minutes and seconds for the three labels.
                                long millisecond = millisUntilFinished - (millisUntilFinished / (1000 * 60 * 60 * 24) * 1000 * 60 * 60 * 24);
                                long hh = millisecond / (1000 * 60 * 60);
                                long mm = (millisecond - hh * (1000 * 60 * 60)) / (1000 * 60);
                                long ss = (millisecond - hh * (1000 * 60 * 60) - mm * (1000 * 60)) / 1000;
                                pt_hour.setText(hh + ":");
                                pt_minute.setText(mm + ":");
                                pt_second.setText(ss + "");
                            }

                            @Override
                            public void onFinish() {

                            }
                        };

                        countDownTimer.start();

                    }
                    // Book orders take the address flag straight from the reply; the rows then
                    // follow the same rule as the jinying quote.
                    mIs_address = payBookE.getEntity().getIs_address();
                    if (mIs_address == 1) {
                        if (address == null) {
                            one_address.setVisibility(View.GONE);
                            two_address.setVisibility(View.VISIBLE);
                        } else {
                            one_address.setVisibility(View.VISIBLE);
                            two_address.setVisibility(View.GONE);
                            addressId = address.getId() + "";
                            address_name.setText(address.getReceiver_name());
                            address_phone.setText(address.getContact_telephone());
                            address_text.setText(address.getReceipt_address());
                        }
                    } else {
                        one_address.setVisibility(View.GONE);
                        two_address.setVisibility(View.GONE);
                    }
                    // Kept for getCommitOrder, which sends it as join_booking_id.
                    joinBookingId = payBookE.getEntity().getJoinBookingId();
                    data = json;
                    typeplat = 2;
                    List<PayBookE.EntityBean.ShopInfoBean> shopInfo = entity.getShopInfo();
                    if (shopInfo != null && shopInfo.size() > 0) {
                        // This list only grows here; onActivityResult is what empties it.
                        list.addAll(shopInfo);
                    }
                    // Group buy shows the total price in all three totals, a zero coupon and the
                    // instant reduction, with the coupon row hidden.
                    if (is_group_booking == 1) {
                        ll_YHJ.setVisibility(View.GONE);
                        all_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getTotalPrice()));
                        really_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getTotalPrice()));
                        tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getTotalPrice()));
                        if (!TextUtils.isEmpty(payBookE.getEntity().getFreight())) {
                            yunfei_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getFreight()));
                        }
                        tv_coupon.setText(Html.fromHtml("<small>¥</small>" + "0.00"));
                        coupon_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getInstant_reduction_price()));
                    } else {
                        // No coupon: original price against total price, freight only when
                        // non-empty.
                        if (TextUtils.isEmpty(privilege_id)) {
                            all_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getOriginal_price()));
                            really_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getTotalPrice()));
                            tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getTotalPrice()));
                            if (!TextUtils.isEmpty(payBookE.getEntity().getFreight())) {
                                yunfei_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getFreight()));
                            }
                            tv_coupon.setText(Html.fromHtml("<small>¥</small>" + "0.00"));
                            coupon_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getInstant_reduction_price()));
                        } else {
                            // With a coupon the payable total becomes the actual required amount,
                            // tv_coupon shows the offset, and tv_icon shows the chosen coupon's
                            // title.
                            tv_icon.setVisibility(View.VISIBLE);
                            all_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getOriginal_price()));
                            really_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getActual_required_amount()));
                            tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getActual_required_amount()));
                            yunfei_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getFreight()));
                            tv_coupon.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getOffset_by_amount()));
                            coupon_price.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getInstant_reduction_price()));
                            mianshou_price.setText(payBookE.getEntity().getActual_required_amount());
                            for (int i = 0; i < payBookE.getEntity().getUsablelist().size(); i++) {
                                if (payBookE.getEntity().getUsablelist().get(i).getPrivilege_id().equals(privilege_id)) {
                                    tv_icon.setText(payBookE.getEntity().getUsablelist().get(i).getTitle());
                                }
                            }
                        }
                    }

                    // Books appear in the strip, so the single-item block is hidden.
                    mianshou_lin.setVisibility(View.GONE);
                    // shop_lists is cleared before refilling so a re-quote replaces the items; the
                    // count uses the new size, e.g. three books show 共3件.
                    if (shop_lists.size() > 0) {
                        shop_lists.clear();
                    }

                    shop_lists.addAll(payBookE.getEntity().getShopInfo());
                    tv_ShopNumber.setText("共" + shop_lists.size() + "件");
                    // Refreshes the adapter that onResume attached over shop_lists.
                    shopPayRecyclerAdapters.notifyDataSetChanged();
                    if (flash_state == 1) {
                        ll_YHJ.setVisibility(View.GONE);
                    }
                    // Whole-yuan discount label, built by truncating each amount before adding, as
                    // in the jinying quote.
                    int reduce = (int) Double.parseDouble(payBookE.getEntity().getInstant_reduction_price());
                    if (TextUtils.isEmpty(payBookE.getEntity().getOffset_by_amount())) {
                        tv_Discount.setText("共优惠：¥" + reduce);
                    } else {
                        int instant = (int) Double.parseDouble(payBookE.getEntity().getOffset_by_amount());
                        int final_instant = reduce + instant;
                        tv_Discount.setText("共优惠：¥" + final_instant);
                    }

                    // The item row, whose click opens the item popup, shows only when the reply
                    // lists items.
                    if (payBookE.getEntity().getShopInfo().size() > 0) {
                        ll_ShopList.setVisibility(View.VISIBLE);
                    } else {
                        ll_ShopList.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the coupon is dropped. A group buy closes the page with the
                    // server message; otherwise the quote is requested again without the coupon,
                    // but only when itemType is non-null and the refused request carried a coupon.
                    tv_coupon.setText("-" + "¥0.00");
                    privilege_id = null;
                    if (is_group_booking == 1) {
                        ToastUtil.show(PayActivity.this, payBookE.getMessage(), Toast.LENGTH_LONG);
                        finish();
                    } else {
                        if (itemType != null && params.has("checkCoupon")) {
                            PayActivity.this.onResume();
                        }
                    }
                }
            }
        }).post();
    }

    /**
     * 获取购物车商城订单的信息
     */
    private void getShoppingInfo(String goodsid, String itemCount, String type, String flag) {
        // Cart quote. flag picks which adapter to refresh: "1" from onResume for the inline strip,
        // "2" from showShopPopupWindow for the popup list; any other flag refreshes neither.
        RequestParams params = new RequestParams();
        params.put("goodsid", goodsid);
        params.put("itemCount", itemCount);
        params.put("itemType", type);
        params.put("checkCoupon", privilege_id);
        HH.init(Address.SHOPCAR, params).call(new EntityHttpResponseHandler(PayActivity.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(final String json) {
                ShopCarOrderE payBookE = JSON.parseObject(json, ShopCarOrderE.class);
                if (payBookE.isSuccess()) {
                    ShopCarOrderE.EntityBean entity = payBookE.getEntity();
                    // price1 and the goods code are set before getConfig, which sends both.
                    price1 = entity.getTotalPrice();
                    if (!TextUtils.isEmpty(entity.getGoods_sn_str())) {
                        agreement_goods_code = entity.getGoods_sn_str(); //合同编码
                        String[] arr = agreement_goods_code.split(",");
                        Gson gson = new Gson();
                        goodsSn = gson.toJson(arr);
                    }
                    getConfig();
                    ShopCarOrderE.EntityBean.AddressInfoBean address = null;
                    address = entity.getAddressInfo();
                    order_id = payBookE.getEntity().getDiscount_order().getOrder_id();
                    is_show_contract = payBookE.getEntity().getDiscount_order().getIs_show_contract();
                    is_show_preview = payBookE.getEntity().getDiscount_order().getIs_show_preview();
                    is_sign_contract = payBookE.getEntity().getDiscount_order().getIs_sign_contract();
                    if (payBookE.getEntity().getIs_discount_order() == 0) {
                        ll_Time.setVisibility(View.GONE);
                    } else {
                        ll_Time.setVisibility(View.VISIBLE);
                        // Same countdown as the other quotes.
                        int time = payBookE.getEntity().getDiscount_order().getExpired_time() * 1000;
                        countDownTimer = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Removes whole days, then splits the remainder into hours,
                                // minutes and seconds.
                                long millisecond = millisUntilFinished - (millisUntilFinished / (1000 * 60 * 60 * 24) * 1000 * 60 * 60 * 24);
                                long hh = millisecond / (1000 * 60 * 60);
                                long mm = (millisecond - hh * (1000 * 60 * 60)) / (1000 * 60);
                                long ss = (millisecond - hh * (1000 * 60 * 60) - mm * (1000 * 60)) / 1000;
                                pt_hour.setText(hh + ":");
                                pt_minute.setText(mm + ":");
                                pt_second.setText(ss + "");
                            }

                            @Override
                            public void onFinish() {

                            }
                        };

                        countDownTimer.start();

                    }
                    mIs_address = payBookE.getEntity().getIs_address();
                    if (mIs_address == 1) {
                        if (address == null) {
                            one_address.setVisibility(View.GONE);
                            two_address.setVisibility(View.VISIBLE);
                        } else {
                            // The cart address id is already a string and is stored as is.
                            addressId = address.getId();
                            one_address.setVisibility(View.VISIBLE);
                            two_address.setVisibility(View.GONE);
                            address_name.setText(address.getReceiver_name());
                            address_phone.setText(address.getContact_telephone());
                            address_text.setText(address.getReceipt_address());
                        }
                    } else {
                        one_address.setVisibility(View.GONE);
                        two_address.setVisibility(View.GONE);
                    }
                    // typeplat 2 is shared with book orders when the coupon screen is opened.
                    data = json;
                    typeplat = 2;
                    List<ShopCarOrderE.EntityBean.ShopInfoBean> shopInfo = entity.getShopInfo();
                    if (shopInfo != null && shopInfo.size() > 0) {
                        // shopList only grows here.
                        shopList.addAll(shopInfo);
                    }
                    // Cart totals are plain text with a "¥" prefix; tv_allPrice gets the bare
                    // number.
                    if (TextUtils.isEmpty(privilege_id)) {
                        tv_icon.setVisibility(View.GONE);
                        all_price.setText("¥" + payBookE.getEntity().getOriginal_price());
                        really_price.setText("¥" + payBookE.getEntity().getTotalPrice());
                        tv_allPrice.setText(payBookE.getEntity().getTotalPrice());
                        if (!TextUtils.isEmpty(payBookE.getEntity().getFreight())) {
                            yunfei_price.setText("¥" + payBookE.getEntity().getFreight());
                        }
                        coupon_price.setText("-¥" + payBookE.getEntity().getInstant_reduction_price());
                        tv_coupon.setText(Html.fromHtml("<small>¥</small>" + "0.0"));
                    } else {
                        tv_icon.setVisibility(View.VISIBLE);
                        all_price.setText("¥" + payBookE.getEntity().getOriginal_price());
                        really_price.setText("¥" + payBookE.getEntity().getActual_required_amount());
                        tv_allPrice.setText(payBookE.getEntity().getActual_required_amount());
                        yunfei_price.setText("¥" + payBookE.getEntity().getFreight());
                        coupon_price.setText("¥" + payBookE.getEntity().getInstant_reduction_price());
                        mianshou_price.setText(payBookE.getEntity().getActual_required_amount());
                        tv_coupon.setText(Html.fromHtml("<small>¥</small>" + payBookE.getEntity().getOffset_by_amount()));
                        for (int i = 0; i < payBookE.getEntity().getUsablelist().size(); i++) {
                            if (payBookE.getEntity().getUsablelist().get(i).getPrivilege_id().equals(privilege_id)) {
                                tv_icon.setText(payBookE.getEntity().getUsablelist().get(i).getTitle());
                            }
                        }
                    }
                    // After both branches all_price is replaced by the original price minus the
                    // coupon deduction, e.g. "120" with deleteprice 20 shows ¥100.0; a parse
                    // failure keeps the text set above.
                    try {
                        price = Float.valueOf(entity.getOriginal_price());
                        String finals = (price - deleteprice) + "";
                        all_price.setText("¥" + finals);
                    } catch (Exception e) {
                    }

                    mianshou_lin.setVisibility(View.GONE);
                    // lists is cleared before refilling so the strip and popup show only this
                    // reply's items.
                    if (lists.size() > 0) {
                        lists.clear();
                    }
                    lists.addAll(payBookE.getEntity().getShopInfo());
                    tv_ShopNumber.setText("共" + lists.size() + "件");
                    // Both adapters read lists, so only the one on screen for this request needs
                    // notifying.
                    if ("1".equals(flag)) {
                        shopPayRecyclerAdapter.notifyDataSetChanged();
                    } else if ("2".equals(flag)) {
                        shopsAdapter.notifyDataSetChanged();
                    }
                    // Whole-yuan discount label, built by truncating each amount before adding.
                    int reduce = (int) Double.parseDouble(payBookE.getEntity().getInstant_reduction_price());
                    if (TextUtils.isEmpty(payBookE.getEntity().getOffset_by_amount())) {
                        tv_Discount.setText("共优惠：¥" + reduce);
                    } else {
                        int instant = (int) Double.parseDouble(payBookE.getEntity().getOffset_by_amount());
                        int final_instant = reduce + instant;
                        tv_Discount.setText("共优惠：¥" + final_instant);
                    }

                    // The item row shows only when the reply lists items.
                    if (payBookE.getEntity().getShopInfo().size() > 0) {
                        ll_ShopList.setVisibility(View.VISIBLE);
                    } else {
                        ll_ShopList.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the coupon is dropped and the quote is retried through onResume()
                    // when type is non-null and the refused request carried a coupon.
                    tv_coupon.setText("-" + "¥0.00");
                    privilege_id = null;
                    if (type != null && params.has("checkCoupon")) {
                        PayActivity.this.onResume();
                    }
                }
            }
        }).post();
    }

    /**
     * Title shown with the attendee selector for face-to-face orders.
     */
    private TextView rl_SelectClassTitle;

    /**
     * 获取题库订单信息
     */
    private void setTikuInfo(String tkPrice, String tkImageUrl, String tkName) {
        // Posts the question-bank extras and the coupon; the reply's shop info gives the price,
        // image and name.
        RequestParams requestParams = new RequestParams();
        requestParams.put("tkPrice", tkPrice);
        requestParams.put("tkImageUrl", tkImageUrl);
        requestParams.put("tkName", tkName);
        requestParams.put("tkId", tkId);
        requestParams.put("tkMatchId", tkMatchId);
        requestParams.put("checkCoupon", privilege_id);
        HH.init(Address.TIKUPAY, requestParams)
                .call(new EntityHttpResponseHandler(PayActivity.this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String string) {
                        VIPPayE vipPayE = JSONObject.parseObject(string, VIPPayE.class);
                        if (vipPayE.isSuccess()) {
                            one_address.setVisibility(View.GONE);
                            two_address.setVisibility(View.GONE);
                            data = string;
                            // price parses the reply's tkprice; Float text carries a decimal, e.g.
                            // "99" shows 99.0.
                            price = Float.valueOf(vipPayE.getEntity().getShopInfo().getTkprice());
                            pt_oldprice.setVisibility(View.GONE);
                            // No coupon: every total shows the plain price and freight is zero.
                            if (TextUtils.isEmpty(privilege_id)) {
                                yunfei_price.setText(Html.fromHtml("<small>¥</small>" + "0.00"));
                                really_price.setText(Html.fromHtml("<small>¥</small>" + price));
                                tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + price));
                                all_price.setText(Html.fromHtml("<small>¥</small>" + price));
                                mianshou_price.setText(Html.fromHtml("<small>¥</small>" + price));
                            } else {
                                // With a coupon the payable amounts and the coupon offset come
                                // from the reply's dataInfo.
                                all_price.setText(Html.fromHtml("<small>¥</small>" + price));
                                really_price.setText(Html.fromHtml("<small>¥</small>" + Float.valueOf(vipPayE.getEntity().getDataInfo().getActual_required_amount())));
                                tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + Float.valueOf(vipPayE.getEntity().getDataInfo().getActual_required_amount())));
                                coupon_price.setText(Html.fromHtml("<small>¥</small>" + Float.valueOf(vipPayE.getEntity().getDataInfo().getOffset_by_amount())));
                                mianshou_price.setText(Html.fromHtml("<small>¥</small>" + Float.valueOf(vipPayE.getEntity().getDataInfo().getActual_required_amount())));
                            }
                            mianshou_lin.setVisibility(View.VISIBLE);
                            live_img.setVisibility(View.VISIBLE);
                            mianshou_title.setText(vipPayE.getEntity().getShopInfo().getTkName());
                            // typeplat 3 marks a question-bank quote for the coupon screen.
                            typeplat = 3;
                            Glide.with(PayActivity.this).load(vipPayE.getEntity().getShopInfo().getTkImageUrl()).into(live_img);
                        } else {
                            // The retry runs whatever type is, but only when the refused request
                            // carried a coupon, so a reply that fails without one is not retried.
                            coupon_price.setText("¥" + "0.00");
                            tv_coupon.setText("-" + "¥" + "0.00");
                            privilege_id = null;
                            if (requestParams.has("checkCoupon"))
                                PayActivity.this.onResume();
                        }
                    }
                }).post();
    }

    /**
     * 获取面授直播的订单信息
     */
    public void getGoodsPay(String goodsid) {
        // Posts the face-to-face quote with location, region and coupon, then fills address,
        // badge, location and totals.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        // place is sent only for a non-empty location, so an empty one leaves the parameter out.
        if (loactionCity != null) {
            if (!"".equals(loactionCity)) {
                params.put("place", loactionCity);
            }
        }
        params.put("id", goodsid);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("isGaoDuan", isGaoDuan);
        params.put("checkCoupon", privilege_id);
        params.put("method", method);

        HH.init(Address.BUYFACETOFACES, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json) {
                highDetails = JSONObject.parseObject(json, HighDetails.class);
                if (highDetails.isSuccess()) {
                    HighDetails.UserBean user = highDetails.getUser();
                    // Face-to-face address data arrives in the user object rather than in an
                    // address entity.
                    mIs_address = highDetails.getEntity().getIs_address();

                    // price1 and the goods code are set before getConfig, which sends both.
                    price1 = highDetails.getEntity().getPrice();
                    if (!TextUtils.isEmpty(highDetails.getEntity().getGoods_sn())) {
                        agreement_goods_code = highDetails.getEntity().getGoods_sn(); //合同编码
                        String[] arr = agreement_goods_code.split(",");
                        Gson gson = new Gson();
                        goodsSn = gson.toJson(arr);
                    }
                    getConfig();
                    // Address required: a null user shows the add-address row; otherwise the
                    // user's address fills the row.
                    if (mIs_address == 1) {
                        if (user == null) {
                            one_address.setVisibility(View.GONE);
                            two_address.setVisibility(View.VISIBLE);
                        } else {
                            one_address.setVisibility(View.VISIBLE);
                            two_address.setVisibility(View.GONE);
                            address_name.setText(user.getReceiver_name());
                            address_phone.setText(user.getContact_telephone());
                            address_text.setText(user.getReceipt_address());
                        }
                    } else {
                        one_address.setVisibility(View.GONE);
                        two_address.setVisibility(View.GONE);
                    }

                    // addressId becomes "" without a user, so submit's address check fires when
                    // the quote requires an address.
                    if (user != null) {
                        addressId = user.getAddressid();
                    } else {
                        addressId = "";
                    }
                    pt_oldprice.setVisibility(View.GONE);
                    typeplat = 4;
                    data = json;
                    final HighDetails.EntityBean entity = highDetails.getEntity();
                    // The reply's method decides the badge: "1" and "2" pick their backgrounds,
                    // any other non-empty value keeps the current background, and an empty one
                    // hides the badge.
                    String method = entity.getMethod();
                    mode.setVisibility(View.VISIBLE);
                    if (method != null && !"".equals(method)) {
                        if ("1".equals(method)) {
                            mode.setBackgroundResource(R.drawable.return_read);
                        } else if ("2".equals(method)) {
                            mode.setBackgroundResource(R.drawable.return_price);
                        }
                    } else {
                        mode.setVisibility(View.GONE);
                    }

                    mianshou_lin.setVisibility(View.VISIBLE);
                    live_img.setVisibility(View.VISIBLE);
                    mianshou_title.setText(entity.getBname());
                    // The location row shows the city name from the launch intent when there is
                    // one.
                    if (TextUtils.isEmpty(city_name)) {
                        location.setVisibility(View.GONE);
                    } else {
                        location.setVisibility(View.VISIBLE);
                        site.setText(city_name);
                    }
                    // all_price shows zprice when the price is non-empty, and the price value
                    // itself otherwise.
                    if (TextUtils.isEmpty(privilege_id)) {
                        if (entity.getPrice() != null && !"".equals(entity.getPrice())) {
                            all_price.setText(Html.fromHtml("<small>¥</small>" + entity.getZprice()));
                        } else {
                            all_price.setText(Html.fromHtml("<small>¥</small>" + entity.getPrice()));
                        }
                        really_price.setText(Html.fromHtml("<small>¥</small>" + entity.getZprice()));
                        tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + entity.getZprice()));
                        if (!TextUtils.isEmpty(entity.getYunfei())) {
                            yunfei_price.setText(Html.fromHtml("<small>¥</small>" + entity.getYunfei()));
                        }
                    } else {
                        // With a coupon the payable amounts and the offset come from the reply's
                        // dataInfo.
                        all_price.setText(Html.fromHtml("<small>¥</small>" + entity.getZprice()));
                        really_price.setText(Html.fromHtml("<small>¥</small>" + highDetails.getDataInfo().getActual_required_amount()));
                        tv_allPrice.setText(Html.fromHtml("<small>¥</small>" + highDetails.getDataInfo().getActual_required_amount()));
                        if (!TextUtils.isEmpty(entity.getYunfei())) {
                            yunfei_price.setText(Html.fromHtml("<small>¥</small>" + entity.getYunfei()));
                        }
                        coupon_price.setText(Html.fromHtml("<small>¥</small>" + highDetails.getDataInfo().getOffset_by_amount()));
                        mianshou_price.setText(Html.fromHtml("<small>¥</small>" + highDetails.getDataInfo().getActual_required_amount()));
                    }

                    Glide.with(PayActivity.this).load(entity.getImage()).into(live_img);
                    // Flash sales hide the coupon row after the price branches.
                    if (flash_state == 1) {
                        ll_YHJ.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the coupon is dropped and onResume() retries when the refused
                    // request carried a coupon.
                    tv_coupon.setText("-" + "¥0.00");
                    privilege_id = null;
                    if (params.has("checkCoupon"))
                        PayActivity.this.onResume();
                }
            }
        }).post();
    }

    /**
     * Registers this activity for the clickable views; each click lands in onClick.
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, alipay_layout, we_chat_layout, tv_coupon, add_address, one_address,
                submit, tv_agreement, rl_SelectClass, tv_GiftNumber, ll_ShopList, tv_Pay);
    }

    /**
     * Runs before the onResume that follows the returning screen, so fields set here feed the
     * re-quote.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // list is emptied for every result, whatever the request code.
        list.clear();
        // Request code 4 is the coupon screen opened from tv_coupon.
        if (ACT_PAY == requestCode) {
            // Coupon screen closed without data: the coupon label, deduction, id and type are
            // reset, but privilege_id keeps its value, so the re-quote still sends it.
            if (data == null) {
                tv_coupon.setText("-" + "¥0.00");
                deleteprice = 0;
                coupon_type = null;
                coupon_id = null;
                return;
            }
            // The coupon screen returns the extras it was given and they replace the fields; a
            // missing goodsType becomes 4.
            goodsType = data.getIntExtra("goodsType", 4);
            jinYingPackage = data.getStringExtra("JinYingPackage");
            type = data.getStringExtra("type");
            itemCount = data.getStringExtra("itemCount");
            goodsid = data.getStringExtra("goodsid");
            ILog.d("====108===" + goodsid + "=====数量====" + itemCount);
            goodsPayType = data.getStringExtra("itemType");
            tkPrice = data.getStringExtra("tkPrice");
            tkImageUrl = data.getStringExtra("tkImageUrl");
            tkName = data.getStringExtra("tkName");
            tkId = data.getStringExtra("tkId");
            tkMatchId = data.getStringExtra("tkMatchId");
            // The new coupon choice; onResume's quote sends it as checkCoupon.
            privilege_id = data.getStringExtra("privilege_id");
            couponc = data.getStringExtra("couponc");
            String payString = data.getStringExtra("paystring");
            coupon_type = data.getStringExtra("coupon_type");
            coupon_id = data.getStringExtra("coupon_id");
            coupon_code = data.getStringExtra("codeStr");
            title = data.getStringExtra("title");
            // tv_coupon shows the returned amount after a minus sign, or ¥0.00 when none came
            // back.
            if (TextUtils.isEmpty(couponc)) {
                tv_coupon.setText("-" + "¥0.00");
            } else {
                tv_coupon.setText("-" + couponc);
            }
            if (!TextUtils.isEmpty(title)) {
                tv_icon.setVisibility(View.VISIBLE);
                tv_icon.setText(title);
            } else {
                tv_icon.setVisibility(View.GONE);
            }
            // payprice becomes the deduction; a missing or non-numeric value gives 0.
            try {
                deleteprice = Float.valueOf(data.getStringExtra("payprice"));
            } catch (Exception e) {
                deleteprice = 0;
            }
            ILog.d(payString + "--" + coupon_type + "--" + coupon_id + "--" + tv_coupon + "--" + deleteprice);
        }
        // Attendee screen result; a null result keeps the previous id_code.
        if (requestCode == 1011) {
            if (data != null) {
                id_code = data.getStringExtra("id_code");
            }
        }
    }

    /**
     * Message.what tag for the Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 0x0001;
    // 支付
    final int ACT_PAY = 4;

    /**
     * Posts the info, signature and pay_type code to the order callback address; the reply is
     * ignored.
     */
    private void initCallBack(String info, String huaWeiSign, int pay_type) {
        RequestParams params = new RequestParams();
        params.put("info", info);
        params.put("huaWeiSign", huaWeiSign);
        params.put("code", pay_type + "");
        HH.init(Address.HUAWEIORDERPAYCALLBACK, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {

            }
        }).post();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Shared by the address and coupon cases; the other cases build their own intents.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_ShopList: // 显示商品列表的弹窗
                showShopPopupWindow();
                break;
            // Marks Alipay as chosen and swaps the two selection icons.
            case R.id.alipay_layout://支付宝
                payType = "alipay";
                alipay_view.setBackgroundResource(R.drawable.newpayyes);
                we_chat.setBackgroundResource(R.drawable.select);
                break;
            case R.id.we_chat_layout://微信
                payType = "wechat";
                we_chat.setBackgroundResource(R.drawable.newpayyes);
                alipay_view.setBackgroundResource(R.drawable.select);
                break;
            // Both address rows open the address manager; returning runs onResume, which fetches
            // the quote and address again.
            case R.id.one_address://点击进入地址管理
                intent.setClass(PayActivity.this, AddressManageActivity.class);
                startActivity(intent);
                break;
            case R.id.add_address://点击进入地址管理
                intent.setClass(PayActivity.this, AddressManageActivity.class);
                startActivity(intent);
                break;
            // The coupon screen gets the raw quote, entityStr and every extra it needs to quote
            // again; its choice returns through onActivityResult under request code 4.
            case R.id.tv_coupon://优惠券
                intent.setClass(PayActivity.this, OrderCouponA.class);
                intent.putExtra("entityStr", entityStr);
                intent.putExtra("coupon_id", coupon_id);
                intent.putExtra("data", data);
                // The previous coupon code, amount and id go back only when set, so the screen
                // starts with the earlier choice.
                if (!TextUtils.isEmpty(coupon_code)) {
                    intent.putExtra("codeStr", coupon_code);
                }
                if (!TextUtils.isEmpty(privilege_id)) {
                    intent.putExtra("couponc", couponc);
                    intent.putExtra("privilege_id", privilege_id);
                }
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
                intent.putExtra("typeplat", typeplat);
                intent.putExtra("studypackage", jinYingPackage);
                startActivityForResult(intent, ACT_PAY);
                break;
            case R.id.submit://提交订单
                if (Utils.isFastDoubleClick()) { // 防止用户快速点击，根据时间差过滤用户的快速点击
                    return;
                }

                if (TextUtils.isEmpty(addressId)) { // 选中时没有写地址是不能支付的
                    // Question-bank and live orders skip the check; other types stop only when the
                    // latest quote set mIs_address to 1.
                    if (goodsType != 5 && goodsType != 1 && mIs_address == 1) {
                        ToastUtil.show(this, "请填写地址", Toast.LENGTH_LONG);
                        return;
                    }
                }
                // With contract type 1 or 3 and all four agreement fields filled by an earlier
                // order reply, the dialog opens with those values before the new order is posted;
                // on a first submit they are empty and nothing opens here.
                if (contract_type == 1 || contract_type == 3)
                    if (!TextUtils.isEmpty(agreement_orderid) && !TextUtils.isEmpty(agreement_goods_code)
                            && !TextUtils.isEmpty(agreement_order_amount) && !TextUtils.isEmpty(agreement_user_phone))
                        AgreementDialog(agreement_orderid, agreement_goods_code, agreement_order_amount, agreement_user_phone);

                // Posts the order for the current goods type; the reply then decides pre-signing,
                // the agreement dialog or direct payment.
                switch (goodsType) {
                    case 1: // 直播
                        getBuyLiveOrder(goodsid, goodsPayType, addressId);
                        break;
                    case 0: // 金英杰
                        getJinYingOrderForApp(goodsid, jinYingPackage, addressId);
                        break;
                    case 4: // 实体书
                        getCommitOrder(addressId, type, goodsid, itemCount);
                        break;
                    case 5: //题库TK
                        getOrderForTiku(tkId, tkMatchId);
                        break;
                    case 2: //面授直播
                        getGoodsCommitOrder(goodsid, addressId);
                        break;
                    case 6: //商城
                        getShopping(addressId, goodsid, itemCount);
                        break;
                }
                break;
            // Picks an attendee; the id returns under request code 1011 and initStudent posts it
            // on the next resume.
            case R.id.rl_SelectClass: // 选择上课人，跳转到SelectClassActivity
                Intent intentSelectClass = new Intent(PayActivity.this, SelectClassActivity.class);
                startActivityForResult(intentSelectClass, 1011);
                break;
            case R.id.tv_agreement: // 浏览合同
                // Preview URL built from the quote's goods code and price1 plus contract_type; no
                // order id exists yet at this point.
                String url = Address.XYPAY + "modules/xingyunapp_gzh/pages/contract/transition" +
                        "?from=and_yixue&goods_code=" + agreement_goods_code + "&pay_amount=" + price1 +
                        "&view_type=" + contract_type;
                Intent intentContract = new Intent(PayActivity.this, WebViewActivity.class);
                intentContract.putExtra("title", "");
                intentContract.putExtra("url", url);
                startActivity(intentContract);
                break;
            // Opens the gift popup, which reads jinyingEntity and so relies on a jinying quote
            // having come back.
            case R.id.tv_GiftNumber: // 显示赠品列表的弹窗
                showPopupWindow();
                break;
            // Uses the same address check as submit, then opens the existing discount order from
            // the quote instead of posting a new one, and closes this page.
            case R.id.tv_Pay: // 跳转到订单详情
                if (TextUtils.isEmpty(addressId)) { // 选中时没有写地址是不能支付的
                    if (goodsType != 5 && goodsType != 1 && mIs_address == 1) {
                        ToastUtil.show(this, "请填写地址", Toast.LENGTH_LONG);
                        return;
                    }
                }
                Intent wxIntent = new Intent(PayActivity.this, OrderInfoA.class);
                wxIntent.putExtra("orderId", order_id);
                wxIntent.putExtra("is_show_contract", is_show_contract);
                wxIntent.putExtra("is_sign_contract", is_sign_contract + "");
                wxIntent.putExtra("is_show_preview", is_show_preview + "");
                wxIntent.putExtra("state", 0);
                startActivity(wxIntent);
                finish();
                break;
        }
    }

    /**
     * 金英杰 购买直播培训
     */
    public void getJinYingOrderForApp(String courseid, String studypackage, String address_Id) {
        // Posts the jinying order with address, coupon, group-buy join id and user id, then moves
        // to pre-signing, the agreement dialog or payment.
        RequestParams params = new RequestParams();
        params.put("id", courseid);
        params.put("studypackage", studypackage);
        params.put("addressid", address_Id);
        params.put("coupon_id", coupon_id);
        params.put("coupon_type", coupon_type);
        params.put("checkCoupon", privilege_id);
        params.put("join_booking_id", joinBookingId);
        params.put("is_group_booking", is_group_booking);
        params.put("userid", SPManager.getUserId(PayActivity.this));
        // The referrer and the stored activity id are added only when non-empty.
        String recomment = etRecomment.getText().toString();
        String activity_id = SPManager.getActivity_Id(PayActivity.this);
        if (!TextUtils.isEmpty(recomment)) {
            params.put("extenduid", recomment);
        }
        if (!TextUtils.isEmpty(activity_id)) {
            params.put("activity_id", activity_id);
        }

        // is_live_shop comes from the launch intent's int extra and is sent as the string "1" or
        // "0".
        if (Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0)).equals(1)) {
            params.put("is_live_shop", "1");
        } else {
            params.put("is_live_shop", "0");
        }
        params.put("from_section_id", getIntent().getStringExtra("from_section_id"));

        HH.init(Address.JINYINGCOMMITLIVEORDER, params).call(new EntityHttpResponseHandler(PayActivity.this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                PublicEntity publicEntity = JSON.parseObject(json, PublicEntity.class);
                if (publicEntity.isSuccess()) {
                    // Reply fields become the agreement_* values used by the dialog URL,
                    // PreContract and later submits.
                    agreement_orderid = publicEntity.getEntity().getOrderid();
                    agreement_goods_code = publicEntity.getEntity().getGoods_code();
                    agreement_order_amount = publicEntity.getEntity().getOrder_amount();
                    agreement_user_phone = publicEntity.getEntity().getUser_phone();
                    // Type 2 sends the pre-sign request without waiting for it and then reaches
                    // Payment through the else branch below.
                    if (contract_type == 2) {
                        PreContract(agreement_orderid, goodsSn, agreement_order_amount);
                    }
                    if (contract_type == 1 || contract_type == 3) {
                        initType(agreement_orderid, agreement_goods_code, publicEntity.getEntity().getOrder_amount(), publicEntity.getEntity().getUser_phone());
                    } else {
                        Payment(agreement_orderid);
                    }
                } else {
                    // A refused order shows its message and stays on the page.
                    ToastUtil.show(PayActivity.this, publicEntity.getMessage(), 2);
                }
            }
        }).post();
    }

    /**
     * 题库 TK
     */
    private void getOrderForTiku(String tkId, String tkMatchId) {
        // Posts the question-bank order; only a successful reply is acted on, and any other reply
        // ends without a message here.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", tkId);
        requestParams.put("match_id", tkMatchId);
        requestParams.put("coupon_id", coupon_id);
        requestParams.put("checkCoupon", privilege_id);
        requestParams.put("coupon_type", coupon_type);
        String recomment = etRecomment.getText().toString();
        if (!TextUtils.isEmpty(recomment)) {
            requestParams.put("extenduid", recomment);
        }
        HH.init(Address.TKCOMMIT, requestParams).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void callBack(String string) {
                TikuOriderE tikuOriderE = JSON.parseObject(string, TikuOriderE.class);
                if (tikuOriderE.isSuccess()) {
                    agreement_orderid = tikuOriderE.getEntity().getOrderId();
                    agreement_goods_code = tikuOriderE.getEntity().getGoods_code();
                    agreement_order_amount = tikuOriderE.getEntity().getOrder_amount();
                    agreement_user_phone = tikuOriderE.getEntity().getUser_phone();
                    if (contract_type == 2) {
                        PreContract(agreement_orderid, goodsSn, agreement_order_amount);
                    }
                    if (contract_type == 1 || contract_type == 3) {
                        initType(agreement_orderid, agreement_goods_code, tikuOriderE.getEntity().getOrder_amount(), tikuOriderE.getEntity().getUser_phone());
                    } else {
                        Payment(agreement_orderid);
                    }
                }
            }
        }).post();
    }

    /**
     * 面授直播 提交订单
     * place : 定位的位置
     * id : 产品id
     * addressid : 地址id
     * coupon_id: 优惠券id
     * coupon_type: 优惠券的类型
     */

    public void getGoodsCommitOrder(String goodsid, String address_Id) {
        // Posts the face-to-face order with region, attendee identity and coupon, then moves to
        // pre-signing, the agreement dialog or payment.
        RequestParams params = new RequestParams();
        // place carries the sb extra, not the location used by the quote.
        params.put("place", sb);
        params.put("id", goodsid);
        // book_type is the stored choice from SPManager.
        params.put("book_type", SPManager.getChoice(PayActivity.this));
        params.put("addressid", address_Id);
        params.put("checkCoupon", privilege_id);
        params.put("uid", SPManager.getUserId(this));
        params.put("coupon_id", coupon_id);
        params.put("coupon_type", coupon_type);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        String recomment = etRecomment.getText().toString();
        if (!TextUtils.isEmpty(recomment)) {
            params.put("extenduid", recomment);
        }

        if (Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0)).equals(1)) {
            params.put("is_live_shop", "1");
        } else {
            params.put("is_live_shop", "0");
        }

        // identidy comes from initStudent and stays null if no attendee was found.
        params.put("id_code", identidy);
        params.put("from_section_id", getIntent().getStringExtra("from_section_id"));

        HH.init(Address.COMMITFACEFORAPP, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A network failure shows the message of the previous reply held in publicEntity,
                // so the first failure shows nothing.
                if (publicEntity != null) {
                    ToastUtil.show(PayActivity.this, publicEntity.getMessage(), 1);
                }
            }

            @Override
            public void callBack(final String json) {
                publicEntity = JSON.parseObject(json, PublicEntity.class);
                if (publicEntity.isSuccess()) {
                    agreement_orderid = publicEntity.getEntity().getOrderid();
                    agreement_goods_code = publicEntity.getEntity().getGoods_code();
                    agreement_order_amount = publicEntity.getEntity().getOrder_amount();
                    agreement_user_phone = publicEntity.getEntity().getUser_phone();
                    if (contract_type == 2) {
                        PreContract(agreement_orderid, goodsSn, agreement_order_amount);
                    }
                    if (contract_type == 1 || contract_type == 3) {
                        initType(agreement_orderid, agreement_goods_code, publicEntity.getEntity().getOrder_amount(), publicEntity.getEntity().getUser_phone());
                    } else {
                        Payment(agreement_orderid);
                    }
                } else {
                    ToastUtil.show(PayActivity.this, publicEntity.getMessage(), 1);
                }
            }
        }).post();
    }

    /**
     * Receives the Alipay result map on the main thread, posted from the pay thread started in
     * getZfbInfo.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Wraps the result map; only resultStatus is checked here.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 对于支付结果，以服务端的异步通知结果为准，同步通知结果仅作为支付结束的通知
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success opens the success page with the order id stored by getZfbInfo;
                        // this page is not finished in either branch.
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent13 = new Intent(PayActivity.this, Success_CancleActivity.class);
                        intent13.putExtra("orderid", SPManager.getOrderid(PayActivity.this));
                        intent13.putExtra("type", "1");
                        startActivity(intent13);
                    } else {
                        // Any other status opens the order list instead.
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent intent13 = new Intent(PayActivity.this, OrderListA.class);
                        intent13.putExtra("type", "1");
                        startActivity(intent13);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 实体书 提交订单
     */
    private void getCommitOrder(String addressId, String type, String goodsId, String itemCount) {
        // Posts the book order with address, coupon, group-buy join id and referrer, then moves to
        // pre-signing, the agreement dialog or payment.
        RequestParams params = new RequestParams();
        params.put("goodsid", goodsId);
        params.put("itemCount", itemCount);
        params.put("type", type);
        params.put("addressid", addressId);
        params.put("coupon_id", coupon_id);
        params.put("coupon_type", coupon_type);
        params.put("checkCoupon", privilege_id);
        params.put("join_booking_id", joinBookingId);
        params.put("is_group_booking", is_group_booking);
        String recomment = etRecomment.getText().toString();
        if (!TextUtils.isEmpty(recomment)) {
            params.put("extenduid", recomment);
        }
        String activity_id = SPManager.getActivity_Id(PayActivity.this);
        if (!TextUtils.isEmpty(activity_id)) {
            params.put("activity_id", activity_id);
        }

        // is_live_shop comes from the launch intent's int extra and is sent as "1" or "0".
        if (Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0)).equals(1)) {
            params.put("is_live_shop", "1");
        } else {
            params.put("is_live_shop", "0");
        }
        params.put("from_section_id", getIntent().getStringExtra("from_section_id"));

        HH.init(Address.COMMITORDERFORAPP, params).call(new EntityHttpResponseHandler(PayActivity.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(final String json) {
                PublicEntityString publicEntity = JSON.parseObject(json, PublicEntityString.class);
                // This reply's success flag is a string compared with "true", unlike the boolean
                // check of the live and face-to-face submits.
                if (publicEntity.getSuccess().equals("true")) {
                    agreement_orderid = publicEntity.getEntity().getOrderid();
                    agreement_goods_code = publicEntity.getEntity().getGoods_code();
                    agreement_order_amount = publicEntity.getEntity().getOrder_amount();
                    agreement_user_phone = publicEntity.getEntity().getUser_phone();
                    if (contract_type == 2) {
                        PreContract(agreement_orderid, goodsSn, agreement_order_amount);
                    }
                    if (contract_type == 1 || contract_type == 3) {
                        initType(agreement_orderid, agreement_goods_code, publicEntity.getEntity().getOrder_amount(), publicEntity.getEntity().getUser_phone());
                    } else {
                        Payment(agreement_orderid);
                    }
                } else {
                    ToastUtil.show(PayActivity.this, publicEntity.getMessage(), 1);
                }

            }
        }).post();
    }

    /**
     * 购买直播
     */
    public void getBuyLiveOrder(String goodsid, String type, String address_Id) {
        // Posts the live-course order with address and coupon, then moves to pre-signing, the
        // agreement dialog or payment.
        RequestParams params = new RequestParams();
        params.put("id", goodsid);
        params.put("type", type);
        params.put("checkCoupon", privilege_id);
        params.put("addressid", address_Id);
        params.put("coupon_id", coupon_id);
        params.put("coupon_type", coupon_type);
        String recomment = etRecomment.getText().toString();
        if (!TextUtils.isEmpty(recomment)) {
            params.put("extenduid", recomment);
        }
        String activity_id = SPManager.getActivity_Id(PayActivity.this);
        if (!TextUtils.isEmpty(activity_id)) {
            params.put("activity_id", activity_id);
        }
        if (Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0)).equals(1)) {
            params.put("is_live_shop", "1");
        } else {
            params.put("is_live_shop", "0");
        }
        params.put("from_section_id", getIntent().getStringExtra("from_section_id"));

        HH.init(Address.LIVECOMMITORDERFORAPP, params).call(new EntityHttpResponseHandler(PayActivity.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(final String json) {
                // The order reply reuses the LiveBuy shape of the quote.
                LiveBuy liveBuy = JSON.parseObject(json, LiveBuy.class);
                if (liveBuy.isSuccess()) {
                    agreement_orderid = liveBuy.getEntity().getOrderid();
                    agreement_goods_code = liveBuy.getEntity().getGoods_code();
                    agreement_order_amount = liveBuy.getEntity().getOrder_amount();
                    agreement_user_phone = liveBuy.getEntity().getUser_phone();
                    if (contract_type == 2) {
                        PreContract(agreement_orderid, goodsSn, agreement_order_amount);
                    }
                    if (contract_type == 1 || contract_type == 3) {
                        initType(agreement_orderid, agreement_goods_code, liveBuy.getEntity().getOrder_amount(), liveBuy.getEntity().getUser_phone());
                    } else {
                        Payment(agreement_orderid);
                    }
                } else
                    ToastUtil.show(PayActivity.this, liveBuy.getMessage(), Toast.LENGTH_LONG);
            }
        }).post();
    }

    /**
     * 购物车支付订单提交
     */
    private void getShopping(String addressId, String goodsid, String itemCount) {
        // Posts the cart order with address, coupon, referrer and activity id; it sends neither
        // is_live_shop nor from_section_id.
        RequestParams requestParams = new RequestParams();
        requestParams.put("goodsid", goodsid);
        requestParams.put("itemCount", itemCount);
        requestParams.put("addressid", addressId);
        requestParams.put("coupon_id", coupon_id);
        requestParams.put("coupon_type", coupon_type);
        requestParams.put("checkCoupon", privilege_id);
        String recomment = etRecomment.getText().toString();
        if (!TextUtils.isEmpty(recomment)) {
            requestParams.put("extenduid", recomment);
        }
        String activity_id = SPManager.getActivity_Id(PayActivity.this);
        if (!TextUtils.isEmpty(activity_id)) {
            requestParams.put("activity_id", activity_id);
        }
        HH.init(Address.SUBIMTSHOPCAR, requestParams).call(new EntityHttpResponseHandler(PayActivity.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                // Success is a string compared with "true", as for book orders.
                PublicEntityString publicEntity = JSON.parseObject(json, PublicEntityString.class);
                if (publicEntity.getSuccess().equals("true")) {
                    agreement_orderid = publicEntity.getEntity().getOrderid();
                    agreement_goods_code = publicEntity.getEntity().getGoods_code();
                    agreement_order_amount = publicEntity.getEntity().getOrder_amount();
                    agreement_user_phone = publicEntity.getEntity().getUser_phone();
                    if (contract_type == 2) {
                        PreContract(agreement_orderid, goodsSn, agreement_order_amount);
                    }
                    if (contract_type == 1 || contract_type == 3) {
                        initType(agreement_orderid, agreement_goods_code, publicEntity.getEntity().getOrder_amount(), publicEntity.getEntity().getUser_phone());
                    } else {
                        Payment(agreement_orderid);
                    }
                } else {
                    ToastUtil.show(PayActivity.this, publicEntity.getMessage(), 1);
                }
            }
        }).post();
    }

    /**
     * 支付宝支付
     */

    private void getZfbInfo(String orderid) {
        // The order id is saved first so mHandler can pass it to the success page.
        SPManager.setOrderid(PayActivity.this, orderid);
        // The order id is appended to the URL instead of sent as a parameter.
        HH.init(Address.ZFBURL + orderid).call(new EntityHttpResponseHandler(PayActivity.this) {
            @Override
            public void callBack(String json) {
                final PayBean payBean = JSON.parseObject(json, PayBean.class);
                final String payInfo = payBean.getData();
                ILog.d("data===" + payInfo);
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands
                // its result map to mHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Log.i("msp==", result.toString());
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
     * 微信支付
     */
    private void getWeChatInfo(String orderId) {
        // The order id is saved first for whatever screen receives the WeChat result.
        SPManager.setOrderid(PayActivity.this, orderId);
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        // Stops with a toast when the WeChat client is not installed, before any request is sent.
        if (!wx.isClientValid()) {
            ToastUtil.show(PayActivity.this, "请安装微信客户端", Toast.LENGTH_LONG);
            return;
        }
        // The stored activity id is added only when non-empty.
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        String activity_id = SPManager.getActivity_Id(PayActivity.this);
        if (!TextUtils.isEmpty(activity_id)) {
            params.put("activity_id", activity_id);
        }
        HH.init(Address.WXURL, params).call(new EntityHttpResponseHandler(PayActivity.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(final String json) {
                WeChatApi weChatApi = JSON.parseObject(json, WeChatApi.class);
                // Copies merchant id, prepay id, nonce, timestamp and sign from the reply into the
                // pay request; packageValue is the fixed "Sign=WXPay" that the WeChat SDK expects.
                if (weChatApi.getReturn_code().equals("SUCCESS")) {
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
                    msgApi.registerApp("YOUR_WECHAT_APP_ID");//微信支付 appid
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WECHAT_APP_ID";
                    req.partnerId = weChatApi.getMch_id();
                    req.prepayId = weChatApi.getPrepay_id();
                    req.packageValue = "Sign=" + "WXPay";
                    req.nonceStr = weChatApi.getNonce_str();
                    req.timeStamp = weChatApi.getTimestamp();
                    req.sign = weChatApi.getSign();
                    msgApi.sendReq(req);
                    // The loading dialog is closed in both branches; the pay result comes back
                    // outside this page.
                    dismissDialog();
                } else {
                    ToastUtil.show(PayActivity.this, "错误：" + weChatApi.getReturn_msg(), 1);
                    dismissDialog();
                }
            }
        }).post();
    }

    /**
     * vivo支付初始化接口
     */
    private void initVivoOrder(String orderId) {
        // The order id is saved first so the vivo callback can pass it to the success page.
        SPManager.setOrderid(PayActivity.this, orderId);
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HH.init(Address.GETVIVOORDERINFO, params).call(new EntityHttpResponseHandler(PayActivity.this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {
                VivoOrderBean vivoOrderBean = JSON.parseObject(s, VivoOrderBean.class);
                if (vivoOrderBean.isSuccess()) {
                    // Builds the vivo pay info from the server reply, turning the numeric amount
                    // into a string.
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
                    // The outcome arrives in mVivoPayCallback.
                    VivoUnionSDK.payV2(PayActivity.this, vivoPayInfo, mVivoPayCallback);
                } else {
                    ToastUtil.show(PayActivity.this, vivoOrderBean.getMessage(), 2);
                }
            }
        }).post();
    }

    /**
     * 支付回调
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        // Status 0 opens the success page and -1 the order list, both closing this page; any other
        // status leaves the page open.
        @Override
        public void onVivoPayResult(int statusCode, OrderResultInfo orderResultInfo) {
            switch (statusCode) {
                case 0://支付成功
                    Intent intent13 = new Intent(PayActivity.this, Success_CancleActivity.class);
                    intent13.putExtra("orderid", SPManager.getOrderid(PayActivity.this));
                    intent13.putExtra("type", "1");
                    startActivity(intent13);
                    finish();
                    break;
                case -1://支付失败
                    Intent intent = new Intent(PayActivity.this, OrderListA.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * 金英杰支付
     */
    private void initJYZB(String orderId) {
        // Starts the payment chosen in payType; any value other than "wechat" or "alipay" does
        // nothing.
        switch (payType) {
            case "wechat":
                getWeChatInfo(orderId);
                break;
            case "alipay":
                getZfbInfo(orderId);
                break;
        }
    }

    /**
     * Builds the full-screen gift popup with three tabbed lists; dialog1 is shown only after
     * initHttp's reply succeeds, and the code reads jinyingEntity, which a goodsType 0 quote sets.
     */
    private void showPopupWindow() {
        dialog1 = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.popwindows_gift, null);
        ImageView iv_Delete = (ImageView) view.findViewById(R.id.iv_Delete);
        TextView tv_Number = (TextView) view.findViewById(R.id.tv_Number);
        RecyclerView giftRecyclerview = (RecyclerView) view.findViewById(R.id.giftRecyclerview);
        RecyclerView learnRecyclerview = (RecyclerView) view.findViewById(R.id.learnRecyclerview);
        RecyclerView bookRecyclerview = (RecyclerView) view.findViewById(R.id.bookRecyclerview);
        TextView tv_Gift = (TextView) view.findViewById(R.id.tv_Gift);
        TextView tv_Learn = (TextView) view.findViewById(R.id.tv_Learn);
        TextView tv_PopBook = view.findViewById(R.id.tv_PopBook);
        Window dialogWindow = dialog1.getWindow();
        //此处可以设置dialog显示的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹出或者隐藏的动画
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
//        设置dialog四周距离屏幕的距离
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
//        设置dialog高度宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog1.setContentView(view);
        dialog1.setCancelable(true);
        iv_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // Total extras across the three lists, e.g. 2 gifts, 1 package and 1 book show 共4件.
        int size = jinyingEntity.getEntity().getGiving_live().size() + jinyingEntity.getEntity().getPackage_info().size() + jinyingEntity.getEntity().getGiving_book().size();
        tv_Number.setText("共" + size + "件");
        // Each tab highlights itself, greys the other two and shows only its own list.
        tv_Gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_Gift.setBackgroundResource(R.drawable.backtextcolor071);
                tv_Gift.setTextColor(Color.parseColor("#00AF6B"));
                tv_Learn.setBackgroundResource(R.drawable.backtextcolor072);
                tv_Learn.setTextColor(Color.parseColor("#333333"));
                tv_PopBook.setBackgroundResource(R.drawable.backtextcolor072);
                tv_PopBook.setTextColor(Color.parseColor("#333333"));
                giftRecyclerview.setVisibility(View.VISIBLE);
                learnRecyclerview.setVisibility(View.GONE);
                bookRecyclerview.setVisibility(View.GONE);
            }
        });
        tv_Learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_Learn.setBackgroundResource(R.drawable.backtextcolor071);
                tv_Learn.setTextColor(Color.parseColor("#00AF6B"));
                tv_Gift.setBackgroundResource(R.drawable.backtextcolor072);
                tv_Gift.setTextColor(Color.parseColor("#333333"));
                tv_PopBook.setBackgroundResource(R.drawable.backtextcolor072);
                tv_PopBook.setTextColor(Color.parseColor("#333333"));
                giftRecyclerview.setVisibility(View.GONE);
                bookRecyclerview.setVisibility(View.GONE);
                learnRecyclerview.setVisibility(View.VISIBLE);
            }
        });

        tv_PopBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_PopBook.setBackgroundResource(R.drawable.backtextcolor071);
                tv_PopBook.setTextColor(Color.parseColor("#00AF6B"));
                tv_Learn.setBackgroundResource(R.drawable.backtextcolor072);
                tv_Learn.setTextColor(Color.parseColor("#333333"));
                tv_Gift.setBackgroundResource(R.drawable.backtextcolor072);
                tv_Gift.setTextColor(Color.parseColor("#333333"));
                giftRecyclerview.setVisibility(View.GONE);
                learnRecyclerview.setVisibility(View.GONE);
                bookRecyclerview.setVisibility(View.VISIBLE);
            }
        });

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        giftRecyclerview.setLayoutManager(manager1);
        giftAdapter = new GiftAdapter(PayActivity.this, mList);
        giftRecyclerview.setAdapter(giftAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        learnRecyclerview.setLayoutManager(manager);
        learnAdapter = new LearnAdapter(PayActivity.this, mLists);
        learnRecyclerview.setAdapter(learnAdapter);

        // popManager keeps LinearLayoutManager's default vertical orientation; the next line sets
        // manager1 again.
        LinearLayoutManager popManager = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        bookRecyclerview.setLayoutManager(popManager);
        giftBookAdapter = new GiftBookAdapter(PayActivity.this, mListBook);
        bookRecyclerview.setAdapter(giftBookAdapter);

        // The first non-empty list, in the order gifts, packages, books, is shown first, and a tab
        // label appears for each non-empty list.
        if (jinyingEntity.getEntity().getGiving_live().size() > 0 && jinyingEntity.getEntity().getPackage_info().size() > 0 && jinyingEntity.getEntity().getGiving_book().size() > 0) {
            giftRecyclerview.setVisibility(View.VISIBLE);
            learnRecyclerview.setVisibility(View.GONE);
            bookRecyclerview.setVisibility(View.GONE);
            tv_Gift.setVisibility(View.VISIBLE);
            tv_Learn.setVisibility(View.VISIBLE);
            tv_PopBook.setVisibility(View.VISIBLE);
        } else if (jinyingEntity.getEntity().getGiving_live().size() > 0 && jinyingEntity.getEntity().getPackage_info().size() == 0 && jinyingEntity.getEntity().getGiving_book().size() == 0) {
            giftRecyclerview.setVisibility(View.VISIBLE);
            learnRecyclerview.setVisibility(View.GONE);
            bookRecyclerview.setVisibility(View.GONE);
            tv_Gift.setVisibility(View.VISIBLE);
            tv_Learn.setVisibility(View.GONE);
            tv_PopBook.setVisibility(View.GONE);
        } else if (jinyingEntity.getEntity().getGiving_live().size() == 0 && jinyingEntity.getEntity().getPackage_info().size() > 0 && jinyingEntity.getEntity().getGiving_book().size() == 0) {
            giftRecyclerview.setVisibility(View.GONE);
            learnRecyclerview.setVisibility(View.VISIBLE);
            bookRecyclerview.setVisibility(View.GONE);
            tv_Gift.setVisibility(View.GONE);
            tv_Learn.setVisibility(View.VISIBLE);
            tv_PopBook.setVisibility(View.GONE);
        } else if (jinyingEntity.getEntity().getGiving_live().size() == 0 && jinyingEntity.getEntity().getPackage_info().size() == 0 && jinyingEntity.getEntity().getGiving_book().size() > 0) {
            giftRecyclerview.setVisibility(View.GONE);
            learnRecyclerview.setVisibility(View.GONE);
            bookRecyclerview.setVisibility(View.VISIBLE);
            tv_Gift.setVisibility(View.GONE);
            tv_Learn.setVisibility(View.GONE);
            tv_PopBook.setVisibility(View.VISIBLE);
        } else if (jinyingEntity.getEntity().getGiving_live().size() > 0 && jinyingEntity.getEntity().getPackage_info().size() > 0 && jinyingEntity.getEntity().getGiving_book().size() == 0) {
            giftRecyclerview.setVisibility(View.VISIBLE);
            learnRecyclerview.setVisibility(View.GONE);
            bookRecyclerview.setVisibility(View.GONE);
            tv_Gift.setVisibility(View.VISIBLE);
            tv_Learn.setVisibility(View.VISIBLE);
            tv_PopBook.setVisibility(View.GONE);
        } else if (jinyingEntity.getEntity().getGiving_live().size() == 0 && jinyingEntity.getEntity().getPackage_info().size() > 0 && jinyingEntity.getEntity().getGiving_book().size() > 0) {
            giftRecyclerview.setVisibility(View.GONE);
            learnRecyclerview.setVisibility(View.VISIBLE);
            bookRecyclerview.setVisibility(View.GONE);
            tv_Gift.setVisibility(View.GONE);
            tv_Learn.setVisibility(View.VISIBLE);
            tv_PopBook.setVisibility(View.VISIBLE);
        } else if (jinyingEntity.getEntity().getGiving_live().size() > 0 && jinyingEntity.getEntity().getPackage_info().size() == 0 && jinyingEntity.getEntity().getGiving_book().size() > 0) {
            giftRecyclerview.setVisibility(View.VISIBLE);
            learnRecyclerview.setVisibility(View.GONE);
            bookRecyclerview.setVisibility(View.GONE);
            tv_Gift.setVisibility(View.VISIBLE);
            tv_Learn.setVisibility(View.GONE);
            tv_PopBook.setVisibility(View.VISIBLE);
        } else {
            giftRecyclerview.setVisibility(View.GONE);
            learnRecyclerview.setVisibility(View.GONE);
            bookRecyclerview.setVisibility(View.GONE);
            tv_Gift.setVisibility(View.GONE);
            tv_Learn.setVisibility(View.GONE);
            tv_PopBook.setVisibility(View.GONE);
        }
        // Fetches fresh gift lists; its reply fills the adapters and shows dialog1.
        initHttp();
        // Both listeners are empty and change nothing.
        dialog1.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

    }

    /**
     * Shows the goods popup at once; for the cart it requests the cart again with flag "2" so
     * shopsAdapter refreshes when the reply arrives.
     */
    private void showShopPopupWindow() {
        Dialog dialo = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.popwindows_shop, null);
        ImageView iv_Delete = (ImageView) view.findViewById(R.id.iv_Delete);
        TextView tv_Number = (TextView) view.findViewById(R.id.tv_Number);
        RecyclerView shopRecyclerView = (RecyclerView) view.findViewById(R.id.shopRecyclerview);
        Window dialogWindow = dialo.getWindow();
        //此处可以设置dialog显示的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹出或者隐藏的动画
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
//        设置dialog四周距离屏幕的距离
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
//        设置dialog高度宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        dialo.setContentView(view);
        dialo.setCancelable(true);
        // Unlike the gift popup, this one shows at once, before any refreshed data arrives.
        dialo.show();

        iv_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialo.dismiss();
            }
        });
        // Book orders count shop_lists and every other type counts lists, e.g. three cart items
        // show 共3件.
        tv_Number.setText("共" + (goodsType == 4 ? shop_lists.size() : lists.size()) + "件");
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        shopRecyclerView.setLayoutManager(manager1);
        // shopsAdapter is always rebuilt over lists, so the flag "2" reply of getShoppingInfo
        // refreshes this popup.
        shopsAdapter = new ShopAdapter(PayActivity.this, lists);
        // A physical-book order (goodsType 4) lists its own books; only the cart is asked again.
        shopRecyclerView.setAdapter(goodsType == 4 ? new ShopPayRecyclerAdapters(PayActivity.this, shop_lists) : shopsAdapter);
        // Only non-book orders ask for the cart again; book items are already in shop_lists.
        if (goodsType != 4)
            getShoppingInfo(goodsid, itemCount, type, "2");
    }

    /**
     * Sends the jinying quote again with the current parameters; on success it shows dialog1 and
     * replaces the three gift lists, while a refused reply never shows the popup.
     */
    private void initHttp() {
        RequestParams params = new RequestParams();
        params.put("id", goodsid);
        params.put("studypackage", jinYingPackage);
        params.put("checkCoupon", privilege_id);
        params.put("is_group_booking", is_group_booking);
        params.put("booking_id", ct);
        HH.init(Address.JINYINGLIVEBUY, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                PayJinyE payJinyE = JSON.parseObject(json, PayJinyE.class);
                if (payJinyE.isSuccess()) {
                    dialog1.show();
                    if (mList.size() > 0) {
                        mList.clear();
                    }
                    if (mLists.size() > 0) {
                        mLists.clear();
                    }
                    if (mListBook.size() > 0) {
                        mListBook.clear();
                    }
                    mList.addAll(payJinyE.getEntity().getGiving_live());
                    mLists.addAll(payJinyE.getEntity().getPackage_info());
                    mListBook.addAll(payJinyE.getEntity().getGiving_book());
                    giftAdapter.notifyDataSetChanged();
                    learnAdapter.notifyDataSetChanged();
                    giftBookAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Creates and shows the loading dialog only when none is held, so repeated calls keep one
     * dialog; errors are ignored.
     */
    @Override
    public void  showDialog(String message) {
        try {
            if (dialog == null) {
                dialog = CustomDialog.createLoadingDialog(this, message);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses and forgets the loading dialog so the next showDialog creates a new one; errors
     * are ignored.
     */
    @Override
    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The back key is consumed and routed through isTodayFirst instead of closing the page
     * directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isTodayFirst();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the last prompt date in the LastTime preferences under Time. The first exit attempt
     * on a new day records today and shows the prompt; a later attempt that day finishes the page
     * at once.
     */
    private void isTodayFirst() {//每日第一次弹窗
        //获取日期
        currentDateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SharedPreferences sharedPreferences = getSharedPreferences("LastTime", Context.MODE_PRIVATE);
        String lastTime = sharedPreferences.getString("Time", "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored string equals today's only after a prompt was shown today; the default ""
        // never matches.
        if (lastTime.equals(currentDateTime)) {
            finish();
        } else {
            editor.putString("Time", currentDateTime);
            editor.apply();
            showOpenWxPopupWindow();
        }
    }


    /**
     * Full-screen bottom prompt: tv_Dimiss only closes the prompt and keeps the page, while
     * tv_Finish closes both.
     */
    private void showOpenWxPopupWindow() {
        Dialog dialo = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
        TextView tv_Title = view.findViewById(R.id.tv_Title);
        TextView tv_Dimiss = view.findViewById(R.id.tv_Dimiss);
        TextView tv_Finish = view.findViewById(R.id.tv_Finish);
        Window dialogWindow = dialo.getWindow();
        //此处可以设置dialog显示的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹出或者隐藏的动画
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
//        设置dialog四周距离屏幕的距离
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
//        设置dialog高度宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        dialo.setContentView(view);
        dialo.setCancelable(true);
        dialo.show();
        tv_Dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialo.dismiss();
            }
        });
        tv_Finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialo.dismiss();
                PayActivity.this.finish();
            }
        });
    }

    /**
     * Cancels the countdown held in countDownTimer and dismisses a showing agreement dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (agreementdialog != null && agreementdialog.isShowing()) {
            agreementdialog.dismiss();
        }
    }

    /**
     * Bridge object added to the agreement WebView under the name android, so the page calls
     * android.android_ok with a JSON string.
     */
    public class JsInteration {
        @JavascriptInterface
        public void android_ok(String type_data) {
            Log.d("s==", type_data);
            PayAgreementBean object = JSON.parseObject(type_data, PayAgreementBean.class);
            // The JSON's type string is parsed to an int; 1 closes the dialog and 2 starts
            // payment, and other values do nothing.
            int shootType = Integer.parseInt(object.getType());
            switch (shootType) {
                case 1:
                    agreementdialog.dismiss();
                    break;
                // Payment uses agreement_orderid, the order posted by the last successful submit.
                case 2:
                    // The page calls in on its own thread; payment shows toasts and dialogs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Payment(agreement_orderid);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * The dialog and its WebView are built once. Later calls load the URL of their order arguments
     * into it and show it again.
     */
    private void AgreementDialog(String order_id, String goods_code, String order_amount, String user_phone) {
        // Agreement page URL carrying the order id, phone, goods code, amount and contract_type,
        // with is_auth fixed at 2.
        String type_data = Address.XYPAY + "modules/xingyunapp_gzh/pages/contract/transition" +
                "?from=and_yixue&order_id=" + order_id + "&phone=" + user_phone + "&goods_code=" + goods_code +
                "&pay_amount=" + order_amount + "&view_type=" + contract_type + "&is_auth=2";
        if (agreementdialog == null) {
            agreementdialog = new Dialog(this, R.style.loading_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.agreementdialog, null);
            WebView web_agreement = view.findViewById(R.id.web_agreement);
            WebSettings settings = web_agreement.getSettings();
            // Mixed content is allowed only when the SDK level is above 21.
            if (Build.VERSION.SDK_INT > 21) {
                //允许加载混合内容
                web_agreement.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            web_agreement.getSettings().setBlockNetworkImage(false);
            settings.setBlockNetworkImage(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            //JS 支持
            settings.setDomStorageEnabled(true);
            // JavaScript and DOM storage are enabled because the agreement page reports its choice
            // through the android bridge.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            web_agreement.setWebViewClient(new NoAdWebViewClient());
            web_agreement.addJavascriptInterface(new JsInteration(), "android");
            web_agreement.loadUrl(type_data);
            Logger.d(web_agreement.getUrl());
            Window dialogWindow = agreementdialog.getWindow();
            //此处可以设置dialog显示的位置
            dialogWindow.setGravity(Gravity.BOTTOM);
            //设置弹出或者隐藏的动画
            dialogWindow.setWindowAnimations(R.style.dialogStyle);
//        设置dialog四周距离屏幕的距离
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
//        设置dialog高度宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            agreementdialog.setContentView(view);
            agreementdialog.setCancelable(true);
            // The first call shows the dialog right after loading the URL.
            agreementdialog.show();
        } else {
            ((WebView) agreementdialog.findViewById(R.id.web_agreement)).loadUrl(type_data);
            // Reuse loads the new URL into the existing WebView before showing the dialog again.
            agreementdialog.show();
        }
    }

    /**
     * Records the order id in agreementOrderid, then shows the agreement dialog for that order.
     */
    private void initType(String id, String goods_code, String order_amount, String user_phone) {
        this.agreementOrderid = id;
        AgreementDialog(id, goods_code, order_amount, user_phone);
    }

    private String agreementOrderid;

    /**
     * The vivo channel pays through the vivo SDK; every other channel uses payType through
     * initJYZB.
     */
    private void Payment(String orderId) {
        if (Application.getAppMetaData(getBaseContext(), "UMENG_CHANNEL").equals("vivo")) {
            initVivoOrder(orderId);
        } else {
            initJYZB(orderId);
        }
    }

    //合同支付预签约
    private void PreContract(String order_id, String goodsSn, String order_amount) {
        // GET pre-sign request with the stored phone, order id, payable amount and the JSON array
        // of goods codes; its reply is ignored and payment does not wait for it.
        RequestParams params = new RequestParams();
        params.put("phone", SPManager.getNewPhone(this));
        params.put("order_id", order_id);
        params.put("payable_amount", order_amount);
        params.put("goods_code", goodsSn);
        HH.init(Address.PREPARESIGNCONTRACT, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String responseBody) {
            }
        }).get();
    }
}
