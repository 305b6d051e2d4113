/*
 * Shows one study-package product page and its purchase sheet. initView reads the intent extras
 * and calls getData, whose response fills publicEntity, the square image banner, the price labels,
 * the HTML description and, for flash sales, a once-a-second countdown driven by handler2. show()
 * builds a bottom dialog from publicEntity and registers a receiver whose "updatePrice" broadcasts
 * replace the shared price, isSelect and chuanId fields. The buy button turns those fields, or the
 * bundled tuiJianList, into a goods id string and either adds it to the cart or opens PayActivity.
 * dismissDialog resets num, chuanId and isSelect, and onDestroy stops the countdown and
 * unregisters the receiver.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.sliderlibrary.SliderLayout;
import com.example.sliderlibrary.SliderTypes.BaseSliderView;
import com.example.sliderlibrary.SliderTypes.TextSliderView;
import com.selvobex.adapter.ButtonStudyDialogAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AddShopCarE;
import com.selvobex.entity.BuyVerificationBean;
import com.selvobex.entity.EntityGoods;
import com.selvobex.entity.GetBookPriceBean;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.mq.YLActivity;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ShopAnimationA;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StudyBagDetailsActivity extends BaseActivity {
    private SliderLayout goodsBanner;
    private TextSliderView textSliderView;
    private TextView goods_name, now_price, before_price, is_baoyou, buy_now;
    private LinearLayout lin_miaosha, book_layout, yuanprice_ll, item_privilege;
    private WebView webView;
    private int width;
    private TextView pt_day;
    private TextView pt_hour, pt_minute, pt_second;
    /**
     * Product id from the "id" extra; sent to the goods-info request, the single-item add-to-cart
     * and every price lookup.
     */
    private String bookId;
    private ShareUtils shareUtils;
    /**
     * Parsed goods-info response; stays null until getData's callback runs, which is why the share
     * handler checks it first.
     */
    private GoodsEntity publicEntity;
    /**
     * Items bundled with the package, taken from the goods entity when the dialog is built; used
     * to assemble chuanId when no selection broadcast has arrived.
     */
    private List<EntityGoods> tuiJianList;
    private List<String> bannerList;
    private String type;
    private String courseId;
    /**
     * Running dialog total, meant to equal unit price times num; the quantity buttons keep it by
     * adding or subtracting one unit price per step.
     */
    private double buy_price;
    private ImageView goods_img;
    private NoScrollGridView gridView;
    private TextView xianprice, yuanprice, buy_num, goods_price;
    /**
     * price is the unit price as text, set by show() or by the updatePrice broadcast; chuanId is
     * the goods id string sent to the cart or payment, and it carries a trailing separator that is
     * cut off just before use.
     */
    private String price, chuanId;
    /**
     * Item type read from the goods entity each time the buy button is pressed; it chooses how
     * chuanId is assembled and is sent as the cart or payment type.
     */
    private String type1;
    private Dialog dialog;
    private TextView add_shop_car;
    private ImageView custom_shoppingcar;
    private ButtonStudyDialogAdapter adapter1;
    private ImageView add_num, jian_num;
    private TextView buy_btn, privilege_price;
    /**
     * Quantity in the purchase dialog; starts at 1, the minus button never takes it below 1, and
     * dismissDialog puts it back to 1.
     */
    private int num = 1;
    private ImageView exit;
    /**
     * Reused for the payment launch; created together with the dialog and retargeted to
     * PayActivity only when buying.
     */
    private Intent intent;
    private getSelectTypeMessage selectTypeMessage;
    /**
     * Set by the updatePrice broadcast; when true the broadcast chuanId is used as-is, otherwise
     * chuanId is rebuilt from tuiJianList.
     */
    private boolean isSelect;
    private String from_section_id;
    private String flash_state;
    private Integer is_live_shop;
    private LinearLayout ll_customer_service;
    private String privilege_id;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0x1;
    /**
     * Seconds left in the flash sale; set from the server times on the first tick and lowered by
     * one on each later tick.
     */
    private int differTime;
    // Flash-sale countdown: the first message carries server times, later ones tick down once a second.
    private Handler handler2 = new Handler() {
        // Only what == 1 is handled; the same what value is used both for the first message, which
        // carries data, and for the empty follow-up ticks.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String nowTime = msg.getData().getString("nowtime");
                        String pt_endTime = msg.getData().getString("pt_endtime");
                        // Follow-up ticks are sent with sendEmptyMessageDelayed and carry no
                        // bundle, so both strings are null and the count drops by one; only the
                        // first message recomputes from the server, e.g. nowtime "1000" and
                        // pt_endtime "4725" give 3725 seconds.
                        if (TextUtils.isEmpty(nowTime) && TextUtils.isEmpty(pt_endTime)) {
                            differTime -= 1;
                        } else {
                            differTime = (Integer.parseInt(pt_endTime) - Integer.parseInt(nowTime));
                        }

                        // The formatted time is split on ":" and the number of parts decides which
                        // labels get values, with leading units shown as "00"; for example, a
                        // three-part result fills hour, minute and second and sets day to "00".
                        String secToTime = FormatUtils.secToTime(differTime);
                        String[] data = incise(secToTime);
                        switch (data.length) {
                            case 1:
                                pt_day.setText("00");
                                pt_hour.setText("00");
                                pt_minute.setText("00");
                                pt_second.setText(data[0]);
                                break;
                            case 2:
                                pt_day.setText("00");
                                pt_hour.setText("00");
                                pt_minute.setText(data[0]);
                                pt_second.setText(data[1]);
                                break;
                            case 3:
                                pt_day.setText("00");
                                pt_hour.setText(data[0]);
                                pt_minute.setText(data[1]);
                                pt_second.setText(data[2]);
                                break;
                            case 4:
                                pt_day.setText(data[0]);
                                pt_hour.setText(data[1]);
                                pt_minute.setText(data[2]);
                                pt_second.setText(data[3]);

                                break;
                        }


                    }
                });
                // Schedules the next tick one second later; the loop keeps running until onDestroy
                // removes all pending messages.
                handler2.sendEmptyMessageDelayed(1, 1000);
            }
        }

        ;
    };

    /**
     * Splits on ":"; text without a colon yields a one-element array, which the countdown shows as
     * seconds only.
     */
    private String[] incise(String s2) {

        return s2.split(":");
    }

    /**
     * Reads the product id, type and flash state from the launching intent; an empty or missing
     * type falls back to "studypackage", so the goods-info and price requests always send a type.
     */
    public void getIntnentMessage() {
        Intent intent = getIntent();
        bookId = intent.getStringExtra("id");
        type = intent.getStringExtra("bookType");
        flash_state = intent.getStringExtra("flash_state");
        if (android.text.TextUtils.isEmpty(type)) {
            type = "studypackage";
        }
    }

    /**
     * Sets the layout and title bar, reads the extras before getData needs bookId, binds the views
     * and then starts the goods-info request.
     */
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_study_bay_test, "精品图书", R.drawable.book_share);
        getIntnentMessage();
        shareUtils = new ShareUtils(this);
        width = getResources().getDisplayMetrics().widthPixels;
        goods_name = (TextView) findViewById(R.id.goods_name);
        now_price = (TextView) findViewById(R.id.now_price);
        before_price = (TextView) findViewById(R.id.before_price);
        book_layout = (LinearLayout) findViewById(R.id.book_layout);
        goodsBanner = (SliderLayout) findViewById(R.id.goods_banner);
        // Setting the banner height to the screen width in pixels makes the image slider square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsBanner.getLayoutParams();
        layoutParams.height = width;
        goodsBanner.setLayoutParams(layoutParams);
        webView = (WebView) findViewById(R.id.goods_info_web);
        buy_now = (TextView) findViewById(R.id.shop_buy_now);
        xianprice = (TextView) findViewById(R.id.xianprice);
        yuanprice_ll = (LinearLayout) findViewById(R.id.yuanprice_ll);
        yuanprice = (TextView) findViewById(R.id.yuanprice);
        lin_miaosha = (LinearLayout) findViewById(R.id.lin_miaosha);
        pt_day = (TextView) findViewById(R.id.pt_day);
        pt_hour = (TextView) findViewById(R.id.pt_hour);
        pt_minute = (TextView) findViewById(R.id.pt_minute);
        pt_second = (TextView) findViewById(R.id.pt_second);
        add_shop_car = (TextView) findViewById(R.id.add_shop_car);
        custom_shoppingcar = (ImageView) findViewById(R.id.custom_shoppingcar);
        item_privilege = (LinearLayout) findViewById(R.id.item_privilege);
        privilege_price = (TextView) findViewById(R.id.privilege_price);
        ll_customer_service = (LinearLayout) findViewById(R.id.ll_customer_service);
        // Appending "" turns a missing id into the text "null" instead of passing a null
        // reference.
        getData(bookId + "", flash_state);

    }

    /**
     * Posts id, type and flash_state to the goods-info address; the page is filled only when the
     * parsed response reports success, and a failure goes to the base handler unchanged.
     */
    private void getData(String id, String flash_state) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        params.put("flash_state", flash_state);
        HH.init(Address.GOODSINFO, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                publicEntity = JSON.parseObject(response, GoodsEntity.class);
                if (publicEntity.isSuccess()) {
                    privilege_id = publicEntity.getEntity().getPrivilege_id();
                    bannerList = publicEntity.getEntity().getImages();
                    // Slides are added only for a non-empty image list, one fit-scaled slider per
                    // URL, and the transformer, centred indicator and 3000 ms duration are set
                    // only in that case.
                    if (bannerList != null) {
                        if (bannerList.size() > 0) {
                            for (int i = 0; i < bannerList.size(); i++) {
                                textSliderView = new TextSliderView(StudyBagDetailsActivity.this);
                                textSliderView.image(bannerList.get(i)).setScaleType(BaseSliderView.ScaleType.Fit);
                                goodsBanner.addSlider(textSliderView);
                            }
                            goodsBanner.setPresetTransformer(SliderLayout.Transformer.Default);
                            goodsBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            goodsBanner.setDuration(3000);

                        }
                    }

                    goods_name.setText(publicEntity.getEntity().getName());
                    String original_price = publicEntity.getEntity().getOriginal_price();
                    String current_price = publicEntity.getEntity().getCurrent_price();

                    // A current price of "0" means there is no discount: only the original price
                    // is shown and the struck-through labels are hidden. Otherwise, for example
                    // with original "59" and current "39", the current price is shown as the main
                    // price and 59 appears struck through in both the page and the bottom bar.
                    if (publicEntity.getEntity().getCurrent_price().equals("0")) {
                        now_price.setText("价格：" + original_price + "元");
                        before_price.setVisibility(View.GONE);
                        xianprice.setText(original_price);
                        yuanprice_ll.setVisibility(View.GONE);
                    } else {
                        before_price.setVisibility(View.VISIBLE);
                        now_price.setText("优惠价：" + current_price + "元");
                        before_price.setText("原价：" + original_price + "元");
                        before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        yuanprice_ll.setVisibility(View.VISIBLE);
                        xianprice.setText(current_price);
                        yuanprice.setText(original_price);
                        yuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    // The description is shown in a single column after getNewContent rewrites its
                    // images, loaded as UTF-8 HTML with no base URL.
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webView.loadDataWithBaseURL(null, getNewContent(publicEntity.getEntity().getDescription()), "text/html", "utf-8", null);

                    // Only flash_state 1 shows the countdown row and sends the first message
                    // immediately, carrying the server's current and end times.
                    if (publicEntity.getEntity().getFlash_state() == 1) {
                        lin_miaosha.setVisibility(View.VISIBLE);
                        Message message = handler2.obtainMessage(1);
                        message.what = 1;
                        Bundle b = new Bundle();
                        b.putString("nowtime", publicEntity.getEntity().getFlash_now_time());
                        b.putString("pt_endtime", publicEntity.getEntity().getFlash_end_time());
                        message.setData(b);
                        handler2.sendMessageDelayed(message, 0);
                    }

                    // A privilege status of 0 hides the privilege row; any other value shows it
                    // with the privilege price.
                    if (publicEntity.getEntity().getPrivilege_status() == 0) {
                        item_privilege.setVisibility(View.GONE);
                    } else {
                        item_privilege.setVisibility(View.VISIBLE);
                        privilege_price.setText(publicEntity.getEntity().getPrivilege_price() + "");
                    }


                }

            }

        }).post();

    }

    // Scales every image in the description HTML to the page width.
    private String getNewContent(String tmptex) {
        Document doc = Jsoup.parse(tmptex);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        // Jsoup.parse wraps the fragment in a full html/head/body document, and that whole
        // document is what gets returned.
        return doc.toString();
    }

    /**
     * Binds the page buttons. ll_customer_service gets a second setOnClickListener further down,
     * which replaces the activity listener, so its taps go to conversationWrapper.
     */
    @Override
    public void addOnClick() {
        book_layout.setOnClickListener(this);
        ll_customer_service.setOnClickListener(this);
        // Sharing needs showLoginDialog to return true and the goods entity to be loaded; the
        // first banner image is used as the thumbnail, or an empty string when there are no
        // images.
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.showLoginDialog(StudyBagDetailsActivity.this)) {
                    if (publicEntity != null && publicEntity.getEntity() != null) {
                        shareUtils.showWithNet("studypackage", publicEntity.getEntity().getId(),
                                publicEntity.getEntity().getName(),
                                publicEntity.getEntity().getName(), bannerList != null && !bannerList.isEmpty() ? bannerList.get(0) : "");
                    }
                }
            }
        });
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the login helper returns false, a source path built from the package id and
                // the stored profession id is saved through SPManager; when it returns true, the
                // purchase dialog opens in buy mode, and any exception thrown by show is
                // discarded.
                if (!LoginUtils.showLoginDialogToLogin(StudyBagDetailsActivity.this, "购买—学习包购买")) {
                    String sourceUrl = "home/studyPageDetail/studyPageID/" + publicEntity.getEntity().getId() + "/professionid/" + SPManager.getProfessionId(StudyBagDetailsActivity.this);
                    SPManager.setModule_Source(StudyBagDetailsActivity.this, sourceUrl);
                } else {
                    try {
                        show(StudyBagDetailsActivity.this, publicEntity, false);
                    } catch (Exception e) {
                    }

                }
            }
        });
        add_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds only this package with a fixed quantity of "1" and type "studypackage",
                // with no dialog, after the login check passes.
                if (LoginUtils.showLoginDialog(StudyBagDetailsActivity.this)) {
                    addShopCar(bookId, "studypackage", "1");
                }
            }
        });
        custom_shoppingcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudyBagDetailsActivity.this, ShoppingCarActivity.class);
                startActivity(intent);
            }
        });
        ll_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conversationWrapper();

            }
        });

    }

    /**
     * Only super's handling takes effect; the book_layout case does nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.book_layout:

                break;
        }
    }

    /**
     * Builds the bottom purchase dialog once and keeps it in the dialog field; dismissDialog nulls
     * that field, so the next call inflates fresh views and a fresh adapter. The button listeners
     * are attached again on every call, so each handler reads the latest postData and isAdd.
     */
    public void show(final Context context, final GoodsEntity postData, final boolean isAdd) {
        if (dialog == null) {
            intent = new Intent();
            dialog = new Dialog(context, R.style.loading_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_study_dialog, null);
            add_num = (ImageView) view.findViewById(R.id.add_num);
            buy_num = (TextView) view.findViewById(R.id.buy_num);
            jian_num = (ImageView) view.findViewById(R.id.jian_num);
            is_baoyou = (TextView) view.findViewById(R.id.is_baoyou);
            buy_btn = (TextView) view.findViewById(R.id.buy_btn);
            goods_price = (TextView) view.findViewById(R.id.goods_price);
            goods_img = (ImageView) view.findViewById(R.id.goods_img);
            exit = (ImageView) view.findViewById(R.id.dialog_edit);
            // The receiver is registered only once per activity, guarded by the null check; on API
            // 33 and later it is registered as not exported. onDestroy unregisters it.
            if (selectTypeMessage == null) {
                selectTypeMessage = new getSelectTypeMessage();
                IntentFilter filter = new IntentFilter();
                filter.addAction("updatePrice");
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(selectTypeMessage, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(selectTypeMessage, filter);
                }
            }
            // Same unit-price rule as the page: a current price of "0" means the original price is
            // charged.
            if (postData.getEntity().getCurrent_price().equals("0")) {
                price = postData.getEntity().getOriginal_price();
                goods_price.setText("¥ " + price);
            } else {
                goods_price.setText("¥ " + postData.getEntity().getCurrent_price());
                price = String.valueOf(postData.getEntity().getCurrent_price());
            }
            // Chooses the shipping label with a threshold of 20 on the total; for example, a unit
            // price of "12.5" gives the "no" text, and raising the quantity to 2 (a total of 25)
            // switches it to "yes".
            buy_price = Double.valueOf(price);
            if (buy_price >= 20) {
                is_baoyou.setText("是否包邮:是");
            } else {
                is_baoyou.setText("是否包邮:否");
            }
            // Shows the first product image, or passes an empty string when the list is null or
            // empty.
            ImageUtils.showPicture(postData.getEntity().getImages() != null && !postData.getEntity().getImages().isEmpty() ? postData.getEntity().getImages().get(0) : "", goods_img);

            gridView = (NoScrollGridView) view.findViewById(R.id.studyDialog_gridView);
            tuiJianList = postData.getEntity().getTuijian();
            String itemType = postData.getEntity().getItemType();
            String professionid = postData.getEntity().getProfessionid();
            courseId = postData.getEntity().getId();
            List<EntityGoods> learnpackagecurrent_price = postData.getEntity().getLearnpackagecurrent_price();


            // The adapter receives the bundled items, the unit price as a double, the item type,
            // the profession, the package id and the package price list.
            adapter1 = new ButtonStudyDialogAdapter(context, tuiJianList, Double.valueOf(price), itemType, professionid, courseId, learnpackagecurrent_price);
            gridView.setAdapter(adapter1);
            // Anchors the dialog to the bottom with no decor padding, full screen width and
            // content height; these window attributes are set before the content is added and the
            // dialog is shown.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(view);
            dialog.show();

        } else {
            dialog.show();
        }
        // For flash-sale goods the server is asked first to confirm the sale, and the purchase
        // continues only if the response's flash_state is still 1; otherwise its flash_msg is
        // shown as a toast. Other goods skip the check. Both paths then choose between the
        // broadcast chuanId and one built from tuiJianList.
        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type1 = postData.getEntity().getItemType();

                if (postData.getEntity().getFlash_state() == 1) {
                    RequestParams params = new RequestParams();
                    params.put("product_id", courseId);
                    params.put("product_type", "studypackage");
                    params.put("product_num", String.valueOf(num));
                    // The request sends "1" only when the is_live_shop extra is exactly 1, and "0"
                    // otherwise, including when the extra is absent.
                    is_live_shop = getIntent().getIntExtra("is_live_shop", 0);
                    if (is_live_shop.equals(1)) {
                        params.put("is_live_shop", "1");
                    } else {
                        params.put("is_live_shop", "0");
                    }
                    from_section_id = getIntent().getStringExtra("from_section_id");
                    params.put("from_section_id", from_section_id);
                    HH.init(Address.CHECKFLASHPRODUCTBYID, params).call(new EntityHttpResponseHandler(StudyBagDetailsActivity.this, true) {
                        @Override
                        public void callBack(String response) {

                            BuyVerificationBean buyVerificationBean = JSON.parseObject(response, BuyVerificationBean.class);
                            if (buyVerificationBean.isSuccess()) {
                                if (buyVerificationBean.getEntity().getFlash_state() == 1) {
                                    // A selection broadcast supplied chuanId with a trailing
                                    // separator; the last character is cut before the id is used.
                                    if (isSelect) {
                                        if (isAdd) {
                                            chuanId = chuanId.substring(0, chuanId.length() - 1);
                                            addShopCar(chuanId, type1, String.valueOf(num));
                                            dismissDialog();
                                        } else {
                                            chuanId = chuanId.substring(0, chuanId.length() - 1);
                                            // Payment receives the item type, goods id string,
                                            // quantity, goodsType 4, flash_state 1, live-shop
                                            // flag, section id and privilege id; the dialog is
                                            // dismissed after the launch.
                                            intent.setClass(context, PayActivity.class);
                                            intent.putExtra("type", type1);
                                            intent.putExtra("goodsid", chuanId);
                                            intent.putExtra("itemCount", String.valueOf(num));
                                            intent.putExtra("goodsType", 4);
                                            intent.putExtra("flash_state", 1);
                                            Integer is_live_shop = Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0));
                                            if (is_live_shop.equals(1)) {
                                                intent.putExtra("is_live_shop", 1);
                                            } else {
                                                intent.putExtra("is_live_shop", 0);
                                            }
                                            String from_section_id = getIntent().getStringExtra("from_section_id");
                                            intent.putExtra("from_section_id", from_section_id);
                                            intent.putExtra("privilege_id", privilege_id);
                                            context.startActivity(intent);
                                            dismissDialog();
                                        }
                                    } else {
                                        // studypackage joins each bundled item as its type
                                        // followed by its id and "_", zuheStudypackage joins ids
                                        // followed by "-", and any other type leaves the string
                                        // empty.
                                        chuanId = "";
                                        if (type1.equals("studypackage")) {
                                            if (tuiJianList != null && tuiJianList.size() > 0) {
                                                for (int i = 0; i < tuiJianList.size(); i++) {
                                                    String str = tuiJianList.get(i).getType() + tuiJianList.get(i).getId() + "_";
                                                    chuanId = chuanId + str;
                                                }
                                            }
                                        } else if (type1.equals("zuheStudypackage")) {
                                            if (tuiJianList != null && tuiJianList.size() > 0) {
                                                for (int i = 0; i < tuiJianList.size(); i++) {
                                                    String str = tuiJianList.get(i).getId() + "-";
                                                    chuanId = chuanId + str;
                                                }
                                            }
                                        }


                                        if (isAdd) {
                                            // Prefixes the package id and cuts the final
                                            // separator. For example, package 7 with bundled
                                            // (book,3) and (video,5) gives "book3_video5_", then
                                            // "7_book3_video5_", then "7_book3_video5"; with no
                                            // bundled items, "7_" becomes "7".
                                            chuanId = courseId + "_" + chuanId;
                                            chuanId = chuanId.substring(0, chuanId.length() - 1);
                                            addShopCar(chuanId, type1, String.valueOf(num));
                                            dismissDialog();
                                        } else {
                                            chuanId = courseId + "_" + chuanId;
                                            chuanId = chuanId.substring(0, chuanId.length() - 1);
                                            intent.setClass(context, PayActivity.class);
                                            intent.putExtra("type", type1);
                                            intent.putExtra("goodsid", chuanId);
                                            intent.putExtra("goodsType", 4);
                                            intent.putExtra("itemCount", String.valueOf(num));
                                            intent.putExtra("flash_state", 1);
                                            Integer is_live_shop = Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0));
                                            if (is_live_shop.equals(1)) {
                                                intent.putExtra("is_live_shop", 1);
                                            } else {
                                                intent.putExtra("is_live_shop", 0);
                                            }
                                            String from_section_id = getIntent().getStringExtra("from_section_id");
                                            intent.putExtra("from_section_id", from_section_id);
                                            intent.putExtra("privilege_id", privilege_id);
                                            context.startActivity(intent);
                                            dismissDialog();
                                        }
                                    }
                                } else {
                                    ToastUtil.show(StudyBagDetailsActivity.this, buyVerificationBean.getEntity().getFlash_msg(), 2);
                                }
                            }
                        }
                    }).post();
                } else {
                    // Same flow as the flash-sale branch, but reached without server verification,
                    // and the payment intent gets no flash_state extra.
                    if (isSelect) {
                        if (isAdd) {
                            chuanId = chuanId.substring(0, chuanId.length() - 1);
                            addShopCar(chuanId, type1, String.valueOf(num));
                            dismissDialog();
                        } else {
                            chuanId = chuanId.substring(0, chuanId.length() - 1);
                            intent.setClass(context, PayActivity.class);
                            intent.putExtra("type", type1);
                            intent.putExtra("goodsid", chuanId);
                            intent.putExtra("itemCount", String.valueOf(num));
                            intent.putExtra("goodsType", 4);
                            Integer is_live_shop = Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0));
                            if (is_live_shop.equals(1)) {
                                intent.putExtra("is_live_shop", 1);
                            } else {
                                intent.putExtra("is_live_shop", 0);
                            }
                            String from_section_id = getIntent().getStringExtra("from_section_id");
                            intent.putExtra("from_section_id", from_section_id);
                            intent.putExtra("privilege_id", privilege_id);
                            context.startActivity(intent);
                            dismissDialog();
                        }
                    } else {
                        // Rebuilds chuanId from scratch so that ids from an earlier press are not
                        // carried over.
                        chuanId = "";
                        if (type1.equals("studypackage")) {
                            if (tuiJianList != null && tuiJianList.size() > 0) {
                                for (int i = 0; i < tuiJianList.size(); i++) {
                                    String str = tuiJianList.get(i).getType() + tuiJianList.get(i).getId() + "_";
                                    chuanId = chuanId + str;
                                }
                            }
                        } else if (type1.equals("zuheStudypackage")) {
                            if (tuiJianList != null && tuiJianList.size() > 0) {
                                for (int i = 0; i < tuiJianList.size(); i++) {
                                    String str = tuiJianList.get(i).getId() + "-";
                                    chuanId = chuanId + str;
                                }
                            }
                        }


                        if (isAdd) {
                            chuanId = courseId + "_" + chuanId;
                            chuanId = chuanId.substring(0, chuanId.length() - 1);
                            addShopCar(chuanId, type1, String.valueOf(num));
                            dismissDialog();
                        } else {
                            // Example for zuheStudypackage: package 7 with bundled ids 3 and 5
                            // gives "3-5-", then "7_3-5-", then "7_3-5".
                            chuanId = courseId + "_" + chuanId;
                            chuanId = chuanId.substring(0, chuanId.length() - 1);
                            intent.setClass(context, PayActivity.class);
                            intent.putExtra("type", type1);
                            intent.putExtra("goodsid", chuanId);
                            intent.putExtra("goodsType", 4);
                            intent.putExtra("itemCount", String.valueOf(num));
                            Integer is_live_shop = Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0));
                            if (is_live_shop.equals(1)) {
                                intent.putExtra("is_live_shop", 1);
                            } else {
                                intent.putExtra("is_live_shop", 0);
                            }
                            String from_section_id = getIntent().getStringExtra("from_section_id");
                            intent.putExtra("from_section_id", from_section_id);
                            intent.putExtra("privilege_id", privilege_id);

                            context.startActivity(intent);
                            dismissDialog();
                        }
                    }
                }
            }
        });
        // Adds one unit price to the running total, e.g. 12.5 becomes 25.0, updates the labels,
        // then asks the server for the price at the new quantity.
        add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buy_price = buy_price + Double.valueOf(price);
                num++;
                goods_price.setText("¥ " + buy_price);
                buy_num.setText(String.valueOf(num));
                if (buy_price >= 20) {
                    is_baoyou.setText("是否包邮:是");
                } else {
                    is_baoyou.setText("是否包邮:否");
                }
                // The price lookup uses bookId and the page type rather than type1; its response
                // only affects privilege_id.
                getBookPrice(bookId, type, num);

            }
        });
        jian_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At a quantity of 1 nothing is subtracted, but the labels are still redrawn and
                // the price request is still sent.
                if (num > 1) {
                    num--;
                    buy_price = buy_price - Double.valueOf(price);
                }
                goods_price.setText("¥ " + buy_price);
                buy_num.setText(String.valueOf(num));
                if (buy_price >= 20) {
                    is_baoyou.setText("是否包邮:是");
                } else {
                    is_baoyou.setText("是否包邮:否");
                }
                getBookPrice(bookId, type, num);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissDialog already resets num when a dialog exists; this second reset also
                // covers the case where the dialog field is already null.
                dismissDialog();
                num = 1;
            }
        });
    }

    /**
     * Posts the id, type and quantity; privilege_id is replaced only when the response reports
     * privilege status 1, and otherwise keeps the value from goods info. The displayed total does
     * not change from this response.
     */
    private void getBookPrice(String item_id, String type, int num) {
        RequestParams params = new RequestParams();
        params.put("id", item_id);
        params.put("type", type);
        params.put("item_count", num);
        HH.init(Address.GETBOOKPRICE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                GetBookPriceBean getBookPriceBean = JSON.parseObject(response, GetBookPriceBean.class);
                if (getBookPriceBean.isSuccess()) {
                    if (getBookPriceBean.getEntity().getPrivilege().getPrivilege_status() == 1) {
                        privilege_id = getBookPriceBean.getEntity().getPrivilege().getPrivilege_id();
                    }

                }
            }
        }).post();
    }

    /**
     * Posts the item id string, type and count with from_client "android"; on success it runs the
     * flying animation from the add button and shows a success toast, and otherwise it shows the
     * server's message.
     */
    private void addShopCar(String itemId, String itemtype, String itemCount) {
        RequestParams params = new RequestParams();
        params.put("itemId", itemId);
        params.put("itemType", itemtype);
        params.put("itemCount", itemCount);
        params.put("from_client", "android");
        HH.init(Address.ADDSHAPPCAR, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String response) {
                AddShopCarE addShopCarE = JSON.parseObject(response, AddShopCarE.class);
                String message = addShopCarE.getMessage();
                if (addShopCarE.isSuccess()) {
                    startAnim(add_shop_car);
                    ToastUtil.show(StudyBagDetailsActivity.this, "添加成功", 0);
                } else {
                    ToastUtil.show(StudyBagDetailsActivity.this, message, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Measures the window positions of the tapped view and of the cart icon and gives both,
     * together with a new ball image and a 1000 ms duration, to ShopAnimationA; the begin and end
     * callbacks do nothing.
     */
    public void startAnim(View v) {
        ShopAnimationA animation = new ShopAnimationA();
        int[] start_location = new int[2];
        int[] end_location = new int[2];
        v.getLocationInWindow(end_location);
        custom_shoppingcar.getLocationInWindow(start_location);
        ImageView ball = new ImageView(this);
        ball.setImageResource(R.drawable.sign);
        animation.setTime(1000);
        animation.setAnim(this, ball, end_location, start_location);
        animation.setOnAnimListener(new ShopAnimationA.AnimListener() {
            @Override
            public void setAnimBegin(ShopAnimationA a) {

            }

            @Override
            public void setAnimEnd(ShopAnimationA a) {

            }
        });
    }

    /**
     * Does nothing when no dialog exists. Otherwise it resets quantity, chuanId and selection so
     * the next dialog starts clean, and nulls the field so show() rebuilds the views and the
     * adapter.
     */
    @Override
    public void dismissDialog() {
        if (dialog != null) {
            num = 1;
            chuanId = "";
            isSelect = false;
            dialog.dismiss();
            dialog = null;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending countdown tick so the once-a-second loop stops with the activity.
        handler2.removeCallbacksAndMessages(null);
        if (selectTypeMessage != null) {
            unregisterReceiver(selectTypeMessage);
        }
    }


    /**
     * Receives "updatePrice" broadcasts while the dialog is in use. It replaces the unit price,
     * sets the total to price times num, shows the unit price rather than that total, and stores
     * the selection flag and the chuanId that the buy button uses next. For example, price "30"
     * with num 2 gives buy_price 60 while the label reads "¥ 30".
     */
    class getSelectTypeMessage extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updatePrice")) {
                price = intent.getStringExtra("price");
                buy_price = Double.valueOf(price) * num;
                goods_price.setText("¥ " + price);
                isSelect = intent.getBooleanExtra("isSelect", false);
                chuanId = intent.getStringExtra("chuanId");
            }
        }
    }

    /**
     * Opens the customer-service screen through conversation, which starts YLActivity with this
     * activity as context.
     */
    private void conversationWrapper() {
        conversation();
    }

    private void conversation() {
        YLActivity.startActivity(this);
    }

}
