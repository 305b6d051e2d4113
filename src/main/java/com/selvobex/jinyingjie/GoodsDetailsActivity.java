/*
 * Shows one book product and lets the user share it, add it to the cart, or buy it. Each onResume
 * posts the product id and flash-sale flag from the launching intent to the goods-info endpoint.
 * The callback fills the banner slider, the price labels, the HTML description and the coupon row,
 * and for a flash sale it starts handler2's once-a-second countdown. The buy button opens a
 * reusable bottom dialog with a quantity stepper, where num, buy_price and privilege_id are kept
 * in fields. Confirming either checks flash-sale eligibility with the server or goes straight to
 * PayActivity.
 */
package com.selvobex.jinyingjie;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.example.sliderlibrary.SliderLayout;
import com.example.sliderlibrary.SliderTypes.BaseSliderView;
import com.example.sliderlibrary.SliderTypes.TextSliderView;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AddShopCarE;
import com.selvobex.entity.BuyVerificationBean;
import com.selvobex.entity.GetBookPriceBean;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.mq.YLActivity;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ShopAnimationA;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity
{
    /*商品标题*/
    private TextView goods_name;
    /*轮播图*/
    private SliderLayout goodsBanner;
    /*滑动图片界面*/
    private TextSliderView textSliderView;
    /*现价*/
    private TextView now_price;
    /*原价*/
    private TextView before_price;
    /*图书*/
    private TextView book;
    /*图书布局*/
    private LinearLayout book_layout;
    /*详情-webview*/
    private WebView webViewInfo;
    /**
     * Created in addOnClick and used by the title-bar share listener; it needs the loaded entity
     * and at least one banner image.
     */
    private ShareUtils shareUtils;

    /*立即购买*/
    private TextView shop_buy_now;
    /*加入购物车*/
    private TextView add_shop_car;
    /*商品详情解析响应体*/
    private GoodsEntity publicEntity;
    /*商品轮播图片集合*/
    private  List<String> bannerList;
    /*直播-闪购*/
    private LinearLayout lin_miaosha;
    /*倒计时-天*/
    private TextView pt_day;
    /*倒计时-时*/
    private TextView pt_hour;
    /*倒计时-分*/
    private TextView pt_minute;
    /*倒计时-秒*/
    private TextView pt_second;
    /*时间差*/
    private int differTime;
    /*接收闪购标识*/
    private String flash_state;

    /**
     * Shows the estimated after-coupon price; it is visible only when the loaded entity's
     * privilege_status is not 0.
     */
    private TextView privilege_price;
    private LinearLayout item_privilege;

    /**
     * Coupon id passed to PayActivity; it is set from the goods response and replaced by
     * getBookPrice whenever the server reports privilege_status 1 for the new quantity.
     */
    private String privilege_id;

    /*购买弹框控件*/
    private ImageView add_num;//添加
    private TextView buy_num;//购买数量显示
    private ImageView jian_num;//减少
    private TextView is_baoyou;//是否包邮
    private ImageView goods_img;//商品图片
    private TextView goods_price;//商品价格
    private TextView buy_btn;//购买立即购买
    private TextView yuanprice;
    private TextView xianprice;
    private LinearLayout yuanprice_ll;
    /**
     * Quantity chosen in the buy dialog; it never goes below 1 and is reset to 1 by dismissDialog.
     */
    private int num = 1;
    /**
     * Built lazily by show and reused while non-null; dismissDialog nulls it so the next show
     * inflates a fresh layout.
     */
    private Dialog dialog;
    /**
     * One Intent object is reused for every PayActivity launch from the dialog, with extras set on
     * it just before starting.
     */
    private Intent intent;
    /**
     * Running total of unit price times quantity, used only to decide the free-shipping label; it
     * starts at the unit price when the dialog is created.
     */
    private double buy_price;
    /**
     * Unit price chosen at the moment the buy button is pressed: the original price when the
     * current price string is "0", otherwise the current price.
     */
    private String price;
    /**
     * Read from the launching intent at purchase time and forwarded to the flash-sale check and to
     * PayActivity.
     */
    private String from_section_id;//接收来源
    private Integer is_live_shop;
    private String bookId;
    private ImageView custom_shoppingcar;
    private Context context;
    private LinearLayout ll_customer_service;
    /**
     * Request code for the storage permission request in conversationWrapper.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    /**
     * Countdown driver for the flash-sale banner: the first message carries server times, and
     * every later tick is an empty message that just subtracts one second.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Because this handler runs on the main thread, runOnUiThread executes the
                // runnable immediately, so msg's data is read before the message is recycled.
                case 1:
                    GoodsDetailsActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            //后台服务器返回的数据
                            String nowTime = msg.getData().getString("nowtime");//当前时间
                            String ptEndTime = msg.getData().getString("pt_endtime");//结束时间

                            // Self-scheduled ticks carry no bundle, so both strings come back
                            // empty and the remaining time drops by one; a message from getData
                            // recomputes it, e.g. end 1000 minus now 900 gives 100 seconds.
                            if (TextUtils.isEmpty(nowTime) && TextUtils.isEmpty(ptEndTime)) {
                                differTime = differTime - 1;
                            } else {
                                differTime = Integer.parseInt(ptEndTime) - Integer.parseInt(nowTime);
                            }

                            // The formatted string is split on ':' and the number of parts decides
                            // which fields are filled; shorter results leave the leading fields at
                            // "00".
                            String formatDate = FormatUtils.secToTime(differTime);
                            //拆分
                            String[] times = incise(formatDate);
                            // For example, "05:30" splits into two parts, so days and hours show
                            // "00", minutes "05" and seconds "30".
                            switch (times.length){
                                case 1://秒 --> 不足一分钟
                                    pt_day.setText("00");
                                    pt_hour.setText("00");
                                    pt_minute.setText("00");
                                    pt_second.setText(times[0]);
                                    break;
                                case 2://分:秒 --> 不足一小时
                                    pt_day.setText("00");
                                    pt_hour.setText("00");
                                    pt_minute.setText(times[0]);
                                    pt_second.setText(times[1]);
                                    break;
                                case 3://时:分:秒 --> 不足一天
                                    pt_day.setText("00");
                                    pt_hour.setText(times[0]);
                                    pt_minute.setText(times[1]);
                                    pt_second.setText(times[2]);
                                    break;
                                case 4://天:时:分:秒 --> 超出一天
                                    pt_day.setText(times[0]);
                                    pt_hour.setText(times[1]);
                                    pt_minute.setText(times[2]);
                                    pt_second.setText(times[3]);
                                    break;
                            }

                        }
                    });

                    /*延迟一秒*/
                    handler2.sendEmptyMessageDelayed(1,1*1000);
                    // Each tick queues the next one a second later, so the countdown keeps running
                    // until getData removes pending messages or onDestroy clears the handler.
                    break;
            }
        }
    };


    /**
     * 拆分
     * @param date 时间
     * @return
     */
    private String[] incise(String date) {
        // Splits a colon-separated time string into its parts, largest unit first, for the
        // countdown switch in handler2.
        return date.split(":");
    }


    /**
     * 获取intent意图（商品id）*/
    public void getIntnentMessage() {
        // Both extras may be absent, in which case null is sent as the id and flash_state request
        // parameters.
        Intent intent = getIntent();
        bookId = intent.getStringExtra("id");
        flash_state = intent.getStringExtra("flash_state");
    }


    /**
     * Reads the intent extras before building the layout, so bookId and flash_state are ready when
     * onResume calls getData.
     */
    @Override
    public void initView() {
        getIntnentMessage();//获取意图
        // Sets the content layout with a title bar; the right-hand drawable becomes the share
        // button wired up in addOnClick.
        setContentViewWhileBar(R.layout.activity_goods, "精品图书", R.drawable.book_share);

        goods_name = (TextView) findViewById(R.id.goods_name);
        now_price = (TextView) findViewById(R.id.now_price);
        before_price = (TextView) findViewById(R.id.before_price);

        book_layout = (LinearLayout) findViewById(R.id.book_layout);
        book = (TextView) findViewById(R.id.book);

        /*轮播图*/
        goodsBanner = (SliderLayout) findViewById(R.id.goods_banner);
        /*webView详情*/
        webViewInfo = (WebView) findViewById(R.id.goods_info_web);

        //立即购买按钮
        shop_buy_now = findViewById(R.id.shop_buy_now);
        //加入购物车
        add_shop_car = findViewById(R.id.add_shop_car);

        xianprice = (TextView) findViewById(R.id.xianprice);
        yuanprice_ll = (LinearLayout) findViewById(R.id.yuanprice_ll);
        yuanprice = (TextView) findViewById(R.id.yuanprice);
        //直播闪购倒计时
        lin_miaosha = findViewById(R.id.lin_miaosha);
        pt_day = findViewById(R.id.pt_day);//天
        pt_hour = findViewById(R.id.pt_hour);//时
        pt_minute = findViewById(R.id.pt_minute);//分
        pt_second = findViewById(R.id.pt_second);//秒

        item_privilege = (LinearLayout) findViewById(R.id.item_privilege);
        privilege_price = (TextView) findViewById(R.id.privilege_price);

        //联系客服
        ll_customer_service = (LinearLayout) findViewById(R.id.ll_customer_service);
        //悬浮-购物车图标
        custom_shoppingcar = (ImageView) findViewById(R.id.custom_shoppingcar);
    }

    /**
     * Product data is reloaded on every resume, so prices and flash-sale state refresh when the
     * user comes back from payment or the cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(bookId,flash_state);//获取数据
    }

    /**
     * 获取商品信息
     * @param bookId 商品id
     * @param flash_state 闪购
     */
    private void getData(String bookId,String flash_state) {
        // Requests the book's details; the response feeds every visible section of the screen and
        // sets publicEntity, which the buy and share listeners require.
        RequestParams params=new RequestParams();
        params.put("id",bookId);
        params.put("type","book");
        params.put("flash_state",flash_state);
        HH.init(Address.GOODSINFO, params).call(new EntityHttpResponseHandler(this,true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String t) {
                // The whole response is stored in publicEntity because the click listeners read
                // price, id, item type and flash state from it later.
                publicEntity = JSON.parseObject(t, GoodsEntity.class);
                if (publicEntity.isSuccess()) {
                    privilege_id = publicEntity.getEntity().getPrivilege_id();
                    bannerList = publicEntity.getEntity().getImages();//商品轮播图片集合

                    /**设置轮播图*/
                    if (bannerList != null && bannerList.size() > 0) {
                        // Old slides are removed first so repeated resumes don't stack duplicate
                        // banner images.
                        if (goodsBanner != null) {goodsBanner.removeAllSliders();}
                            for (int i = 0; i < bannerList.size(); i++) {
                                /*创建轮播项*/
                                textSliderView = new TextSliderView(GoodsDetailsActivity.this);
                                /*图片集合*/
                                textSliderView.image(bannerList.get(i)).setScaleType(BaseSliderView.ScaleType.Fit);
                                /*轮播实现*/
                                goodsBanner.addSlider(textSliderView);
                            }
                            /*设置切换效果*/
                            goodsBanner.setPresetTransformer(SliderLayout.Transformer.Default);
                            /*位置*/
                            goodsBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            /*时间*/
                            goodsBanner.setDuration(3000);
                    }

                    /*商品标题*/
                    goods_name.setText(publicEntity.getEntity().getName());
                    // Both prices are kept as strings from the response and shown as received;
                    // only the zero test parses them.
                    String o_price = publicEntity.getEntity().getOriginal_price();
                    String c_price = publicEntity.getEntity().getCurrent_price();


                        // A current price of zero means no discount, so only the original price is
                        // shown and the struck-through original-price views are hidden.
                        if (Double.parseDouble(publicEntity.getEntity().getCurrent_price())==0){
                            //现价
                            now_price.setText("价格：" + o_price + "元");
                            before_price.setVisibility(View.GONE);
                            xianprice.setText(o_price);
                            yuanprice_ll.setVisibility(View.GONE);


                        }else {
                            // With a discount, the current price is shown as the offer price and
                            // the original price is drawn with a strike-through in both the header
                            // and the price row.
                            before_price.setVisibility(View.VISIBLE);
                            //现价
                            now_price.setText("优惠价：" + c_price + "元");
                            before_price.setText("原价：" + o_price + "元");
                            //中间横线
                            before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                            yuanprice_ll.setVisibility(View.VISIBLE);
                            xianprice.setText(c_price);
                            yuanprice.setText(o_price);
                            yuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }


                    /*加载webview*/
                    webViewInfo.loadDataWithBaseURL(null, getNewContent(publicEntity.getEntity().getDescription()), "text/html", "utf-8", null);
                    // A flash sale reveals the countdown row and sends one message carrying the
                    // server's now and end times; earlier messages are removed first so a second
                    // resume doesn't start a second ticking chain.
                    if (publicEntity.getEntity().getFlash_state() == 1){
                        lin_miaosha.setVisibility(View.VISIBLE);

                        Message msg2= handler2.obtainMessage(1);
                        msg2.what = 1;
                        Bundle b2 = new Bundle();
                        b2.putString("nowtime",publicEntity.getEntity().getFlash_now_time());
                        b2.putString("pt_endtime",publicEntity.getEntity().getFlash_end_time());
                        msg2.setData(b2);
                        handler2.removeMessages(1);
                        handler2.sendMessageDelayed(msg2, 0);

                    }
                    // Status 0 hides the coupon row and labels the button as a plain buy; any
                    // other value shows the estimated coupon price and a claim-coupon-and-buy
                    // label.
                    if (publicEntity.getEntity().getPrivilege_status() == 0){
                        item_privilege.setVisibility(View.GONE);
                        shop_buy_now.setText("购买");
                    }else{
                        item_privilege.setVisibility(View.VISIBLE);
                        privilege_price.setText("劵后预估：¥"+publicEntity.getEntity().getPrivilege_price());
                        shop_buy_now.setText("领劵购买");
                    }
                }
            }
        }).post();
    }

    /**
     * 调整图片宽高
     * @param htmlStr
     * @return
     */
    private String getNewContent(String htmlStr) {
        // Jsoup wraps the fragment in a full html/head/body document, and that whole document is
        // what gets returned.
        Document doc = Jsoup.parse(htmlStr);
        Elements elements = doc.getElementsByTag("img");
        // Every img is forced to the WebView's width with automatic height, so description images
        // scale to the screen instead of overflowing.
        for (Element element : elements) {
            /*重新设置宽高*/
            element.attr("width", "100%")
                    .attr("height", "auto");
        }
        return doc.toString();
    }


    /**
     * Registers all click handlers; called by the base class alongside initView.
     */
    @Override
    public void addOnClick() {
        /*图书*/
        book_layout.setOnClickListener(this);
        //微聊
        ll_customer_service.setOnClickListener(this);

        //分享按钮
        shareUtils = new ShareUtils(this);
        // Sharing asks for login first and then needs the loaded entity and at least one banner
        // image, whose first entry is used as the share picture.
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.showLoginDialog(GoodsDetailsActivity.this)) {
                    return;
                }
                if (publicEntity != null&&publicEntity.getEntity() != null&&bannerList != null && bannerList.size() > 0) {
                    shareUtils.showWithNet("book",publicEntity.getEntity().getId(), publicEntity.getEntity().getName(), publicEntity.getEntity().getName(), bannerList.get(0));
                }
            }
        });

        //立即购买
        shop_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the product details have loaded.
                if (publicEntity != null&&publicEntity.getEntity() !=null){
                    try {
                        // This zero test compares strings, so only the exact text "0" selects the
                        // original price.
                        if (publicEntity.getEntity().getCurrent_price().equals("0")){
                            price = publicEntity.getEntity().getOriginal_price();
                        }else{
                            price = String.valueOf(publicEntity.getEntity().getCurrent_price());
                        }
                        // If bannerList is null or empty, get(0) throws and the catch below only
                        // logs it, so no dialog opens.
                        show(GoodsDetailsActivity.this, price, bannerList.get(0), publicEntity.getEntity().getId(),publicEntity.getEntity().getItemType(),false);
                    }catch (Exception e){
                        ILog.err(e.getMessage());
                    }
                }
            }
        });

        //加入购物车
        add_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding to the cart requires login; on success addShopCar plays the fly-to-cart
                // animation from this button.
                if (!LoginUtils.showLoginDialog(GoodsDetailsActivity.this)) {
                    return;
                }
                addShopCar(bookId,"book","1");//加入购物车网络请求，弹出一个效果
            }
        });

        //点击购物车跳转到购物车
        custom_shoppingcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailsActivity.this, ShoppingCarActivity.class);
                startActivity(intent);
            }
        });

        //微聊
        ll_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conversation();
            }
        });
    }

    /**
     * 加入购物车动画
     * @param view
     */
    public void startAnim(View view) {
        // Animates a new image from the clicked view's window position to the floating cart icon's
        // position over 1000 ms; both ends are read at call time, so the views must already be
        // laid out.
        ShopAnimationA shopAnim = new ShopAnimationA();//进行动画的工具
        final ImageView imageviewProduct = new ImageView(this);//新建一个图片
        int[] start_location = new int[2];//获取位置用于确定动画启动位置
        int[] end_location = new int[2];//动画结束位置
        view.getLocationInWindow(start_location);
        custom_shoppingcar.getLocationInWindow(end_location);
        imageviewProduct.setImageResource(R.drawable.sign);//设置图片
        shopAnim.setTime(1000);//设置动画时间
        shopAnim.setAnim(this, imageviewProduct, start_location, end_location);//动画开始
        shopAnim
                .setOnAnimListener(new ShopAnimationA.AnimListener() {
                    @Override
                    public void setAnimEnd(ShopAnimationA shopAnim) {
                        //动画结束后运行
                        //此处如果加一个增加数字的方法就可以实现数字加一的商品效果
                    }
                    @Override
                    public void setAnimBegin(ShopAnimationA shopAnim) {
                        //动画开始前运行
                    }
                });
    }

    /**
     * Only book_layout routes here; other ids fall through after the base-class handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            /*图书*/
            case R.id.book_layout:
                setBook();//图书状态
                break;
        }
    }

    /**
     * 设置图书选中状态
     */
    private void setBook() {
        book.setTextColor(getResources().getColor(R.color.Main_Green));
    }


    /**
     * 购买弹框
     */
    public void show(final Context context, String price, String headUrl, final String id, final String type, final boolean isMarriage) {
        // The dialog is inflated and sized once; later calls just show it again, while the click
        // listeners below are attached on every call.
        if (dialog == null) {
            this.context = context;
            intent = new Intent();
            // Total starts at one unit price; the stepper listeners add or subtract the unit price
            // from here.
            buy_price = Double.valueOf(price);

            dialog = new Dialog(context, R.style.loading_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, null);// 加载底部弹框布局

            /*初始化*/
            add_num = view.findViewById(R.id.add_num);//添加
            buy_num = view.findViewById(R.id.buy_num);//数量
            jian_num = view.findViewById(R.id.jian_num);//减少
            is_baoyou = view.findViewById(R.id.is_baoyou);//是否包邮
            buy_btn = view.findViewById(R.id.buy_btn);//购买
            goods_price = view.findViewById(R.id.goods_price);//价格
            goods_img = view.findViewById(R.id.goods_img);//商品图片
            
            goods_price.setText("¥ "+price);
            
            /*判断是否大于20，是否包邮显示*/
            if (Double.parseDouble(price) >= 20) {
                is_baoyou.setText("是否包邮:是");
            } else {
                is_baoyou.setText("是否包邮:否");
            }

            //图片请求
            ImageUtils.showPicture(headUrl,  goods_img);

            // The window is anchored to the bottom at full width with no decor padding, so the
            // dialog behaves as a bottom sheet.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            //动画
            window.setWindowAnimations(R.style.dialogStyle);
            // 去掉padding值
            window.getDecorView().setPadding(0, 0, 0, 0);
            /*宽高*/
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(view);
            dialog.show();
        } else {
            dialog.show();
        }
        /*购买*/
        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*判断是否登录*/
                if (!LoginUtils.showLoginDialogToLogin(GoodsDetailsActivity.this,  "购买—图书购买")) {
                    return;
                }
                // The flash-sale branch is chosen by the detail response's flag, and the server is
                // asked whether the sale still applies before paying.
                if (publicEntity.getEntity().getFlash_state() == 1){
                    //闪购状态-校验
                    RequestParams params=new RequestParams();
                    params.put("product_id",id);
                    params.put("product_type","book");
                    params.put("product_num",String.valueOf(num));
                    // The live-shop flag comes from the launching intent, defaults to 0, and is
                    // sent as the string "1" or "0".
                    is_live_shop = getIntent().getIntExtra("is_live_shop",0);
                    if (is_live_shop.equals(1)){
                        params.put("is_live_shop","1");//直播购买是否通过闪购活动购买
                    }else{
                        params.put("is_live_shop","0");//直播购买是否通过闪购活动购买
                    }
                    from_section_id = getIntent().getStringExtra("from_section_id");
                    params.put("from_section_id", from_section_id);

                    HH.init(Address.CHECKFLASHPRODUCTBYID,params).call(new EntityHttpResponseHandler(GoodsDetailsActivity.this,true) {
                        @Override
                        public void callBack(String t) {
                            BuyVerificationBean bean= JSON.parseObject(t,BuyVerificationBean.class);
                            if (bean.isSuccess()) {
                                // Payment opens only if the check response still reports
                                // flash_state 1; otherwise the server's flash_msg is shown as a
                                // toast.
                                if (bean.getEntity().getFlash_state() == 1){
                                    /*支付界面*/
                                    intent.setClass(context, PayActivity.class);
                                    intent.putExtra("type", type);
                                    /*商品id*/
                                    intent.putExtra("goodsid", id);
                                    /*商品类型*/
                                    intent.putExtra("goodsType", 4);
                                    /*传递商品数量*/
                                    intent.putExtra("itemCount", String.valueOf(num));
                                    intent.putExtra("flash_state", 1);
                                    intent.putExtra("privilege_id",privilege_id);
                                    /*is_live_shop是否是直播 1是  0不是*/
                                    if (is_live_shop.equals(1)){
                                        intent.putExtra("is_live_shop", 1);
                                    }else{
                                        intent.putExtra("is_live_shop", 0);
                                    }
                                    /*判断来源*/
                                    intent.putExtra("from_section_id", from_section_id);
                                    /*跳转*/
                                    context.startActivity(intent);
                                    // Dismissing also resets num to 1 and drops the dialog, so the
                                    // next purchase starts fresh.
                                    dismissDialog();
                                }else{
                                    ToastUtil.show(GoodsDetailsActivity.this,bean.getEntity().getFlash_msg(),2);
                                }

                            }
                        }
                    }).post();

                }else{
                    // Without a flash sale, payment starts only when a user id is stored; with
                    // none, the click does nothing more after the login prompt.
                    if (!android.text.TextUtils.isEmpty(SPManager.getUserId(GoodsDetailsActivity.this))){
                        /*支付界面*/
                        intent.setClass(context, PayActivity.class);
                        intent.putExtra("type", type);
                        /*商品id*/
                        intent.putExtra("goodsid", id);
                        /*商品类型*/
                        intent.putExtra("goodsType", 4);
                        /*传递商品数量*/
                        intent.putExtra("itemCount", String.valueOf(num));
                        intent.putExtra("privilege_id",privilege_id);
                        /*领卷-判断是否是直播
                         * is_live_shop是否是直播 1是  0不是*/
                        Integer is_live_shop = getIntent().getIntExtra("is_live_shop",0);
                        if (is_live_shop.equals(1)){
                            intent.putExtra("is_live_shop", 1);
                        }else{
                            intent.putExtra("is_live_shop", 0);
                        }
                        /*通用-来源id*/
                        String from_section_id = getIntent().getStringExtra("from_section_id");
                        intent.putExtra("from_section_id", from_section_id);

                        context.startActivity(intent);
                        dismissDialog();
                    }
                }
            }
        });

        /*加上*/
        add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击商品加一*/
                num++;
                // The free-shipping decision uses the running total, not the unit price.
                buy_price = buy_price + Double.valueOf(price);

                //商品总价大于等于20元，包邮显示“是”，否则显示“否”
                if (buy_price >= 20) {
                    is_baoyou.setText("是否包邮:是");
                } else {
                    is_baoyou.setText("是否包邮:否");
                }
                buy_num.setText(String.valueOf(num));

                // After each change the server is asked for the price at the new quantity; only
                // the coupon id from that reply is used.
                getBookPrice(id,"book", num);

            }
        });


        /*减去*/
        jian_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品数量减一，但如果等于一了，就不再减少了
                if (num > 1) {
                    num--;
                    /*总价减去单价*/
                    buy_price = buy_price - Double.valueOf(price);
                    /*商品总价大于等于20元，包邮显示“是”，否则显示“否”*/
                    if (buy_price >= 20) {
                        is_baoyou.setText("是否包邮:是");
                    } else {
                        is_baoyou.setText("是否包邮:否");
                    }

                }
                buy_num.setText(String.valueOf(num));

                getBookPrice(id,"book", num);
            }
        });
    }


    /**
     * 关闭dialog
     */
    @Override
    public void dismissDialog() {
        // Safe to call when no dialog exists; it also resets the quantity for the next show.
        if (dialog != null) {
            dialog.dismiss();
            num = 1;
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all pending messages stops the countdown chain so no ticks run against a
        // destroyed activity.
        handler2.removeCallbacksAndMessages(null);
        goodsBanner.removeAllSliders();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops cycling while the screen is hidden.
        goodsBanner.stopAutoCycle();
    }

    /**
     * Posts the product id, type and quantity; on success with coupon status 1 the coupon id is
     * replaced so PayActivity receives the one matching this quantity.
     */
    private void getBookPrice(String id,String booktype,int num) {
        RequestParams params=new RequestParams();
        params.put("id",id);
        params.put("type",booktype);
        params.put("item_count",num);
        HH.init(Address.GETBOOKPRICE, params).call(new EntityHttpResponseHandler(this,true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String t) {
                GetBookPriceBean bean = JSON.parseObject(t, GetBookPriceBean.class);
                if (bean.isSuccess()) {
                    if (bean.getEntity().getPrivilege().getPrivilege_status()==1){
                        privilege_id = bean.getEntity().getPrivilege().getPrivilege_id();
                    }
                }
            }
        }).post();
    }

    /*购物车请求网络*/
    private void addShopCar(String itemId,String itemType,String itemCount) {
        // Posts one item to the cart with the client platform fixed to android; the server's
        // message is shown on failure.
        RequestParams params=new RequestParams();
        /*商品id*/
        params.put("itemId",itemId);
        /*商品类型*/
        params.put("itemType",itemType);
        /*商品数量*/
        params.put("itemCount",itemCount);
        /*平台-安卓为android*/
        params.put("from_client","android");
        HH.init(Address.ADDSHAPPCAR, params).call(new EntityHttpResponseHandler(this,true) {
            @Override
            public void callBack(String t) {
                AddShopCarE e=JSON.parseObject(t,AddShopCarE.class);
                String msg=e.getMessage();

                if (e.isSuccess()) {
                    // The animation and success toast run only when the server reports success.
                    startAnim(add_shop_car);

                    ToastUtil.show(GoodsDetailsActivity.this, "添加成功", 0);
                }else{
                    ToastUtil.show(GoodsDetailsActivity.this, msg, 1);

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Opens customer-service chat directly when write-storage permission is already granted;
     * otherwise it only requests the permission, and the chat is not opened here.
     */
    private void conversationWrapper() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    /**
     * Opens the customer-service chat screen through YLActivity.
     */
    private void conversation() {
        /*跳转客服*/
        YLActivity.startActivity(this);
    }
}
