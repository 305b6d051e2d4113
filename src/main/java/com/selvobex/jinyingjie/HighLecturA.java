/*
 * Shows the detail page of a face-to-face course product, fetched by the "id" intent extra, and
 * lets the user pick a city and then add the product to the cart or go to payment. initView binds
 * the views through getView, selects the intro tab and starts the asynchronous getDate request.
 * Its callback stores entity and modell and fills in the price, promotion, countdown, city grid,
 * banner, comment and HTML description views. addOnClick sends the cart and buy buttons through
 * clickData, which reads the shared fields isaddcar and loactionCity. For products whose isGaoDuan
 * is 1, the cart path opens buyDialog so the user can choose between the modell and entity
 * variants; that choice sets shop_id and method before addShopCar posts the request and startAnim
 * plays the fly-to-cart animation.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.glide.Glide;
import com.example.sliderlibrary.SliderLayout;
import com.example.sliderlibrary.SliderTypes.TextSliderView;
import com.selvobex.adapter.All_Comment_Adapter;
import com.selvobex.adapter.City_GridAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AddShopCarE;
import com.selvobex.entity.Face_Particulars;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShopAnimationA;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.BadgeView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HighLecturA extends BaseActivity {
    private LinearLayout student_city;
    private GridView city_grid;
    private WebView good_web;
    /**
     * Product id taken from the intent in getView and sent as the only request parameter in
     * getDate.
     */
    private String id;
    private City_GridAdapter city_gridA;
    private TextView high_price;
    private TextView return_price;
    private TextView title;
    private TextView repetition_read;
    private ImageView img;
    private Dialog dialog;
    private TextView buy_btn;
    private TextSliderView textSliderView;
    /**
     * Alternative variant from the same response, offered as the return-price option in buyDialog;
     * it is set only together with entity.
     */
    private Face_Particulars.ModellBean modell;
    /**
     * Main product data from the response, null until getDate succeeds; clickData returns early on
     * the cart path while it is still null.
     */
    private Face_Particulars.EntityBean entity;
    private ListView comment_list;
    private TextView book;
    private TextView allofcouture;
    private RelativeLayout highComment;
    private LinearLayout highInfo;
    private View allofcouture_view;
    private View book_view;
    private SliderLayout goodsBanner;
    private TextView oldprice;
    /**
     * City chosen in the grid; it stays null until the user taps a cell, and clickData refuses
     * both the cart and buy actions until it is set.
     */
    private String loactionCity;
    /**
     * City list from the response, backing the grid adapter; the grid click handler indexes into
     * it by position.
     */
    private List<String> place;
    private LinearLayout evaluation;
    private LinearLayout notcomment;
    private PopupWindow popWnd;
    private ArrayList<String> titleList;
    private TextView buy_now;
    private ImageView car;
    private TextView shop_car;
    private View fen02;
    /**
     * Set to true by the cart button and false by the buy button just before clickData runs; it
     * stays null before the first tap, so it is only read after one of those buttons has been
     * pressed.
     */
    private Boolean isaddcar;
    /**
     * Purchase method of the currently selected variant; buyDialog sets it from entity, and the
     * two options in the dialog overwrite it.
     */
    private String method;
    /**
     * Price of the last variant picked in the dialog; it is set only when an option is tapped.
     */
    private String mdPrice;
    /**
     * Id of the variant to buy or add to the cart; it is combined with the city as "id_city" when
     * added to the cart.
     */
    private String shop_id;
    private ImageView particulars_istuijian;//推荐
    private TextView particulars_title;//标题
    private TextView particulars_price, particulars_old_price;//现价,原价
    private TextView particularsjilu;//记录
    private TextView particulars_time;//剩余时间
    private LinearLayout particulars_zeng;//赠品容器
    private ImageView particulars_zeng_img;//赠品图片
    private TextView particulars_zeng_text;//赠品文字描述
    private LinearLayout particulars_zhe;//折扣容器
    private ImageView particulars_zhe_img;//折扣图片
    private TextView particulars_zhe_text;//折扣文字描述
    private LinearLayout particulars_manjian;//满减容器
    private ImageView particulars_manjian_img;//满减图片
    private TextView particulars_manjian_text;//满减文字描述
    private BadgeView buyNumView;
    /**
     * Records which dialog option was picked last: 0 for return price, 1 for repeat reading.
     */
    private int istuifei = 0;
    private LinearLayout original_price;
    private LinearLayout particulars_coupon;
    private LinearLayout call_phone;

    /**
     * 网络获取数据
     */
    private void getDate() {
        // Posts the product id, then parses the reply as Face_Particulars on the callback; a
        // failed request is left to the base handler.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        HH.init(Address.FACEPARTICULARS, requestParams).call(new EntityHttpResponseHandler(HighLecturA.this) {


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
            }

            @Override
            public void callBack(String response) {

                Face_Particulars model = JSONObject.parseObject(response, Face_Particulars.class);
                // If the reply reports failure, its message is shown and the page closes; a
                // successful reply with a null entity leaves every view untouched.
                if (model.isSuccess()) {
                    if (model.getEntity() != null) {
                        modell = model.getModell();
                        entity = model.getEntity();
                        particulars_title.setText(entity.getBname()+"|"+entity.getName());//标题
                        particulars_price.setText("￥"+entity.getZprice());//价格
                        // Shows the recommended badge only when isGaoDuan parses to exactly 1.
                        if (Integer.parseInt(entity.getIsGaoDuan()) == 1) {
                            particulars_istuijian.setVisibility(View.VISIBLE);
                        }
                        particularsjilu.setText(entity.getNumber()+"人购买了");
                        // With no original price the struck-through old price is hidden; otherwise
                        // it gets a strike-through paint flag.
                        if (TextUtils.isEmpty(entity.getPrice())) {
                            particulars_old_price.setVisibility(View.GONE);
                        } else {
                            particulars_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            particulars_old_price.setText("￥"+entity.getPrice());//原始价格
                            particulars_old_price.setVisibility(View.VISIBLE);
                        }
                        // A discount of 10.0 means full price, so the coupon block and its divider
                        // are hidden only when there is no gift and no real discount; a
                        // full-reduction offer alone does not keep them visible.
                        if (TextUtils.isEmpty(entity.getGift_name()) && (TextUtils.isEmpty(entity.getZhekou()) || 10.0 == Double.parseDouble(entity.getZhekou())) ) {
                            particulars_coupon.setVisibility(View.GONE);
                            fen02.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(entity.getGift_name())) {
                            particulars_zeng.setVisibility(View.VISIBLE);
                            particulars_zeng_text.setText(entity.getGift_name());//赠品
                        } else {
                            particulars_zeng.setVisibility(View.GONE);
                        }
                        // The original-price row needs a non-empty price that is not numerically
                        // zero, so "0" and "0.00" both hide it.
                        if (!TextUtils.isEmpty(entity.getPrice()) && Double.parseDouble(entity.getPrice()) != 0) {
                            original_price.setVisibility(View.VISIBLE);
                        } else {
                            original_price.setVisibility(View.GONE);
                        }
                        // Shows the discount row for any value other than 10.0; for example "8.5"
                        // shows it with the zkname text, while "10" hides it.
                        if (!TextUtils.isEmpty(entity.getZhekou()) && 10.0 != Double.parseDouble(entity.getZhekou())) {
                            particulars_zhe.setVisibility(View.VISIBLE);
                            particulars_zhe_text.setText(entity.getZkname());//折扣
                        } else {
                            particulars_zhe.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(entity.getManjian())) {
                            particulars_manjian.setVisibility(View.VISIBLE);
                            particulars_manjian_text.setText(entity.getManjian());
                        } else {
                            particulars_manjian.setVisibility(View.GONE);
                        }

                        //倒计时
                        long time = Long.parseLong(entity.getPrivi_endtime()) * 1000 - new Date().getTime();

                        try {
                            // Whole days first, then the leftover hours; for example, 90,000,000
                            // ms gives 1 day (86,400,000 ms) and 3,600,000 ms left, which is 1
                            // hour, so the label reads "1天1小时".
                            long day = time / (24 * 60 * 60 * 1000);
                            long hour = time % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                            particulars_time.setText(day + "天" + hour + "小时");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        place = entity.getPlace();
                        // A product without any city cannot be ordered, so the page closes;
                        // otherwise the adapter is created on the first load and only refreshed
                        // later.
                        if (place.size() != 0) {
                            if (city_gridA == null) {
                                city_gridA = new City_GridAdapter(HighLecturA.this, place);
                                city_grid.setAdapter(city_gridA);
                            } else {
                                city_gridA.notifyDataSetChanged();
                            }
                        } else {
                            finish();
                        }
                        // Each call adds another slider to the banner rather than replacing the
                        // existing one.
                        topImage(entity.getImage());

                        // Chooses between the comment area and the no-comment placeholder based
                        // only on whether the comment field is null.
                        if (entity.getComment() == null) {
                            evaluation.setVisibility(View.GONE);
                            notcomment.setVisibility(View.VISIBLE);
                        } else {
                            evaluation.setVisibility(View.VISIBLE);
                            notcomment.setVisibility(View.GONE);
                        }

                        // The learning-target HTML goes through getNewContent first so its images
                        // fit the WebView width; with a null base URL, relative links have no page
                        // to resolve against.
                        good_web.loadDataWithBaseURL(null, getNewContent(entity.getLearn_target()), "text/html", "utf-8", null);
                    }
                } else {
                    ToastUtil.show(HighLecturA.this, model.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }


        }).post();


    }
    /**
     * Parses the HTML with Jsoup and forces every img to width 100% and auto height, so an image
     * declared as width 800 scales to the screen; the result is the full re-serialized document,
     * including html, head and body wrappers.
     */
    private String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {

            element.attr("width", "100%").attr("height", "auto");

        }

        return doc.toString();

    }

    /**
     * 获取控件
     */
    private void getView() {
        // Sets the layout with its title bar before any findViewById call, since the lookups below
        // depend on that content.
        setContentViewWhileBar(R.layout.highlecture, "商品详情");
        id = getIntent().getStringExtra("id");
        car= (ImageView) findViewById(R.id.custom_shoppingcar);
        original_price= (LinearLayout) findViewById(R.id.original_price);
        notcomment= (LinearLayout) findViewById(R.id.notcomment);
        evaluation= (LinearLayout) findViewById(R.id.evaluation);
        good_web= (WebView) findViewById(R.id.goods_info_web);
        particulars_coupon = (LinearLayout) findViewById(R.id.particulars_coupon);
        particulars_old_price= (TextView) findViewById(R.id.particulars_old_price);
        particulars_price= (TextView) findViewById(R.id.particulars_price);
        particulars_istuijian= (ImageView) findViewById(R.id.particulars_istuijian);
        particulars_title= (TextView) findViewById(R.id.particulars_title);
        particularsjilu= (TextView) findViewById(R.id.particulars_jilu);
        particulars_time= (TextView) findViewById(R.id.particulars_time);
        particulars_zeng= (LinearLayout) findViewById(R.id.particulars_zeng);
        particulars_zeng_img= (ImageView) findViewById(R.id.particulars_zeng_img);
        particulars_zeng_text= (TextView) findViewById(R.id.particulars_zeng_text);
        particulars_zhe= (LinearLayout) findViewById(R.id.particulars_zhe);
        particulars_zhe_img= (ImageView) findViewById(R.id.particulars_zhe_img);
        particulars_zhe_text= (TextView) findViewById(R.id.particulars_zhe_text);
        particulars_manjian= (LinearLayout) findViewById(R.id.particulars_manjian);
        particulars_manjian_img= (ImageView) findViewById(R.id.particulars_manjian_img);
        particulars_manjian_text= (TextView) findViewById(R.id.particulars_manjian_text);
        student_city = (LinearLayout) findViewById(R.id.student_city);
        fen02=  findViewById(R.id.particulars_fen02);
        comment_list = (ListView) findViewById(R.id.comment_list);
        call_phone = (LinearLayout) findViewById(R.id.call_phone);
        buy_now = (TextView) findViewById(R.id.buy_now);
        highComment = (RelativeLayout) findViewById(R.id.book_comment);
        highInfo = (LinearLayout) findViewById(R.id.book_info);
        goodsBanner = (SliderLayout) findViewById(R.id.goods_banner);
        city_grid = (GridView) findViewById(R.id.city_grid);
        book = (TextView) findViewById(R.id.book);
        oldprice = (TextView) findViewById(R.id.oldprice);
        // Combines strike-through with anti-aliasing so the crossed-out old price is drawn
        // smoothly.
        oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        allofcouture = (TextView) findViewById(R.id.allofcouture);
        allofcouture_view = findViewById(R.id.allofcouture_view);
        book_view = findViewById(R.id.book_view);
        shop_car = (TextView) findViewById(R.id.add_shop_car);
        LinearLayout shopcargo = (LinearLayout) findViewById(R.id.shopcargo);
        // Opens the shopping cart screen; it does not need product data, so it works before the
        // request returns.
        shopcargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HighLecturA.this, ShoppingCarActivity.class));

            }
        });
    }

    /**
     * 设置字体颜色
     */
    private void checktext() {
        // Puts both tabs back into the unselected grey text and white underline; Show then
        // highlights exactly one of them.
        book.setTextColor(getResources().getColor(R.color.color_64));
        allofcouture.setTextColor(getResources().getColor(R.color.color_64));

        book_view.setBackgroundResource(R.color.White);
        allofcouture_view.setBackgroundResource(R.color.White);

    }

    @Override
    public void initView() {
        // getView must run first, because every statement below uses the fields it assigns.
        getView();
        All_Comment_Adapter all_comment_adapter = new All_Comment_Adapter(HighLecturA.this);
        comment_list.setAdapter(all_comment_adapter);

        TextView all_comment = (TextView) findViewById(R.id.all_comment);
        all_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HighLecturA.this, All_CommentA.class);
                startActivity(intent);
            }
        });
        // Starts on the intro tab; the two tab layouts switch between intro (0) and comments (1).
        Show(0);
        LinearLayout allofcouture_layout = (LinearLayout) findViewById(R.id.allofcouture_layout);
        allofcouture_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Show(1);
            }
        });
        LinearLayout book_layout = (LinearLayout) findViewById(R.id.book_layout);
        book_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Show(0);
            }
        });
        // The request is asynchronous, so entity, modell and place stay null until its callback
        // runs.
        getDate();
        city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid has no adapter until the response arrives, so a click always finds
                // place filled; the tapped city becomes the order city and is highlighted.
                loactionCity = place.get(i);

                city_gridA.setSelection(i);
                city_gridA.notifyDataSetChanged();
            }
        });
//        单列布局
        good_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * 轮播图
     */

    private void topImage(String image) {
        // Builds a single slide from the product image, sizes the banner to one third of the
        // screen height, and cycles slides every 3000 ms.
        textSliderView = new TextSliderView(HighLecturA.this);
        textSliderView.image(image);
        goodsBanner.addSlider(textSliderView);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = goodsBanner.getLayoutParams();
        params.height = dm.heightPixels / 3;
        goodsBanner.setLayoutParams(params);
        goodsBanner.setPresetTransformer(SliderLayout.Transformer.Default);
        goodsBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        goodsBanner.setDuration(3000);

    }

    /**
     * 设置是介绍还是评价，决定视图及文字颜色
     */
    private void Show(int m) {
        // Any value other than 0 selects the comment tab.
        checktext();
        if (m == 0) {
            book.setTextColor(getResources().getColor(R.color.Main_Green));
            book_view.setBackgroundColor(getResources().getColor(R.color.Main_Green));
            highInfo.setVisibility(View.VISIBLE);
            highComment.setVisibility(View.GONE);
        } else {
            allofcouture.setTextColor(getResources().getColor(R.color.Main_Green));
            allofcouture_view.setBackgroundColor(getResources().getColor(R.color.Main_Green));
            highInfo.setVisibility(View.GONE);
            highComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addOnClick() {
        // Opens the dialer with the service number already filled in, without placing the call,
        // and only when showLoginDialog returns true.
        call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.showLoginDialog(HighLecturA.this)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + "4000000000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }


        });

        shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入购物车
                isaddcar = true;
                // Both buttons share clickData; the isaddcar flag set just before tells it which
                // path to take.
                clickData();

            }
        });
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即购买
                isaddcar = false;
                clickData();
            }
        });
    }

    /**
     * 弹出购买选项框
     */
    private void showPayPopup() {

        // Delegates to buyDialog; clickData reaches it only on the cart path for products whose
        // isGaoDuan is 1, after a city has been chosen.
        buyDialog();
    }


    /**
     * 将返价和复读两个选项重置为未选中样式
     */
    public void studentMode() {
        // Resets both variant options to the unselected text colour and background before the
        // tapped one is highlighted.
        return_price.setTextColor(getResources().getColor(R.color.bbBlack));
        repetition_read.setTextColor(getResources().getColor(R.color.bbBlack));
        return_price.setBackgroundResource(R.drawable.backtextcolor02);
        repetition_read.setBackgroundResource(R.drawable.backtextcolor02);
    }

    /**
     * 选择复读和返价
     */
    public void buyDialog() {

        // Reads entity without a null check, so it relies on clickData having confirmed that the
        // product is loaded.
        dialog = new Dialog(this, R.style.loading_dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.buy_high, null);
        img = (ImageView) inflate.findViewById(R.id.high_img);
        buy_btn = (TextView) inflate.findViewById(R.id.buy_btn);
        title = (TextView) inflate.findViewById(R.id.high_title);

        return_price = (TextView) inflate.findViewById(R.id.return_price);
        repetition_read = (TextView) inflate.findViewById(R.id.repetition_read);
        high_price = (TextView) inflate.findViewById(R.id.high_price);

        title.setText(entity.getBname() + "|" + entity.getName());
        high_price.setText("￥" + entity.getZprice());
        repetition_read.setTextColor(getResources().getColor(R.color.white));
        return_price.setBackgroundResource(R.drawable.backtextcolor02);
        Glide.with(this).load(entity.getImage()).into(img);
        // Defaults the selection to the entity variant, so tapping buy without choosing an option
        // submits entity's id and method.
        shop_id = entity.getId();  //商品id，用来提交订单时使用，
        method=entity.getMethod();
        Window window = dialog.getWindow();

        // Anchors the dialog to the bottom edge at full width, with no decor padding and a height
        // that wraps its content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(inflate);
        dialog.show();

        return_price.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //返价
                if (modell.getZprice() != null) {
                    istuifei = 0;
                    studentMode();
                    shop_id = modell.getId();
                    method=modell.getMethod();
                    return_price.setTextColor( getResources().getColor(R.color.white));
                    return_price.setBackgroundResource(R.drawable.backtextcolor);
                    title.setText(entity.getBname()+"|"+entity.getName());
                    high_price.setText("￥" + modell.getZprice());
                    mdPrice = modell.getZprice();
                } else {
                    ToastUtil.show(HighLecturA.this, "暂时无法点击", Toast.LENGTH_LONG);
                }

            }
        });
        repetition_read.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //复读
                if (entity.getZprice() != null) {
                    istuifei = 1;
                    studentMode();
                    method=entity.getMethod();
                    shop_id = entity.getId();
                    repetition_read.setTextColor( getResources().getColor(R.color.white));
                    repetition_read.setBackgroundResource(R.drawable.backtextcolor);
                    title.setText(entity.getBname()+"|"+entity.getName());
                    high_price.setText("￥" + entity.getZprice());
                    mdPrice = entity.getZprice();

                } else {
                    ToastUtil.show(HighLecturA.this, "暂时无法点击", Toast.LENGTH_LONG);
                }
            }
        });


        buy_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //购买按钮
                if (!isaddcar) {
                    if (!TextUtils.isEmpty(SPManager.getUserId(HighLecturA.this))){
                        Intent intent = new Intent(HighLecturA.this, PayActivity.class);
                        intent.putExtra("goodsType", 2);
                        intent.putExtra("loactionCity", loactionCity);
                        intent.putExtra("isGaoDuan", entity.getIsGaoDuan());
                        intent.putExtra("goodsid", shop_id);
                        intent.putExtra("method", method);
                        startActivity(intent);
                    }
                } else {

                    dialog.dismiss();
                    //加入购物车
                    addShopCar(shop_id + "_" + loactionCity, "facetoface");
                }
            }

        });
    }

    /**
     * 加入购物车
     */
    private void addShopCar(String shop_id, String productType) {
        // Always adds a quantity of 1; itemId is the caller's composite id, for example entity id
        // "12" with city "Wuhan" gives "12_Wuhan".
        RequestParams requestParams = new RequestParams();
        requestParams.put("itemCount", "1");
        requestParams.put("itemId", shop_id);
        requestParams.put("itemType", productType);
        requestParams.put("from_client", "android");

        HH.init(Address.ADDSHAPPCAR, requestParams).call(new EntityHttpResponseHandler(HighLecturA.this) {

            @Override
            public void callBack(String response) {
                AddShopCarE ase = JSON.parseObject(response, AddShopCarE.class);
                String message = ase.getMessage();
                // On success, the fly-to-cart animation starts from the add-to-cart button; on
                // failure, the server message is shown instead.
                if (ase.isSuccess()) {
                    ToastUtil.show(HighLecturA.this, "添加成功", 0);
                    startAnim(shop_car);
                } else {
                    ToastUtil.show(HighLecturA.this, message, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
            }
        }).post();
    }

    /**
     * 加入购物车动画
     */
    public void startAnim(View view) {

        // A new badge is attached to the cart icon on every call.
        buyNumView = new BadgeView(this, car);
        buyNumView.setBadgePosition(5);
        buyNumView.setTextColor(Color.WHITE);// 字体颜色
        buyNumView.setBadgeBackgroundColor(Color.BLUE);// 背景颜色
        buyNumView.setTextSize(9);// 字体大小

        ShopAnimationA anim = new ShopAnimationA();

        int[] end_location = new int[2];// 存储动画结束位置的X、Y坐标
        int[] start_location = new int[2];// 存储动画开始位置的X、Y坐标
        // Window coordinates of the pressed view and of the cart icon give the start and end
        // points of a one-second flight of the marker image; the begin and end listeners do
        // nothing.
        view.getLocationInWindow(start_location);
        car.getLocationInWindow(end_location);
        ImageView goods = new ImageView(HighLecturA.this);
        goods.setImageResource(R.drawable.sign);

        anim.setTime(1000);
        anim.setAnim(HighLecturA.this, goods, start_location, end_location);

        anim.setOnAnimListener(new ShopAnimationA.AnimListener() {
            @Override
            public void setAnimBegin(ShopAnimationA animation) {

            }

            @Override
            public void setAnimEnd(ShopAnimationA animation) {
            }
        });
    }

    /**
     * 加入购物车或立即购买
     */
    private void clickData() {
        // Cart path: it stops silently if the product has not loaded. Products whose isGaoDuan is
        // not 1 go straight into the cart with the entity id, while products whose isGaoDuan is 1
        // open the variant dialog first; both need a chosen city.
        if (isaddcar) {
            if (entity == null) {
                return;
            }
            if (Integer.parseInt(entity.getIsGaoDuan()) != 1) {
                if (!"".equals(loactionCity) && loactionCity != null) {
                    shop_id = entity.getId();
                    addShopCar(shop_id + "_" + loactionCity, "facetoface");
                } else {
                    ToastUtil.show(HighLecturA.this, "您还没有选择城市", 1);
                }

            } else {
                if (!"".equals(loactionCity) && loactionCity != null) {
                    showPayPopup();
                } else {
                    ToastUtil.show(HighLecturA.this, "您还没有选择城市", 1);
                }
            }
        } else {
            // Buy path: it needs the login check to pass and a city, then opens payment with the
            // entity id and no method extra, unlike the dialog's buy branch.
            if (LoginUtils.showLoginDialog(HighLecturA.this)) {
                if (!"".equals(loactionCity) && loactionCity != null) {
                    Intent intent = new Intent(HighLecturA.this, PayActivity.class);
                    intent.putExtra("goodsType", 2);
                    intent.putExtra("isGaoDuan", entity.getIsGaoDuan());
                    intent.putExtra("loactionCity", loactionCity);
                    intent.putExtra("goodsid", entity.getId());
                    startActivity(intent);
                } else {
                    ToastUtil.show(HighLecturA.this, "您还没有选择城市", 1);
                }
            }
        }
    }

}
