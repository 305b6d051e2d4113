/*
 * Displays a purchasable study package with a group-buy offer. The activity reads the item id and
 * type from its launch intent, fetches the item detail, and then chains a second request for the
 * item's reviews. The detail response fills the image banner, the prices, a description WebView
 * and the group-buy panel. It also seeds handler2, which redraws the deal countdown and the open
 * group's remaining time once a second until onDestroy clears its queue. Two bottom-sheet dialogs,
 * show for a single purchase and showTwo for a group purchase, share the fields num, price,
 * chuanId and isSelect, which an "updatePrice" broadcast can set before a buy tap.
 */
package com.selvobex.jinyingjie.group_booking;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.example.sliderlibrary.SliderLayout;
import com.example.sliderlibrary.SliderTypes.BaseSliderView;
import com.example.sliderlibrary.SliderTypes.TextSliderView;
import com.selvobex.adapter.ButtonStudyDialogAdapter;
import com.selvobex.adapter.GoodsCommentAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityGoods;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.entity.GroupBeanInfo;
import com.selvobex.entity.PublicEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ShoppingCarActivity;
import com.selvobex.mq.YLActivity;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ShopAnimationA;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Group_Booking_StudyBag_A extends BaseActivity {
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    private SliderLayout goodsBanner;
    private TextSliderView textSliderView;
    private List<String> bannerList;
    /**
     * Screen width in pixels, taken in initView and used as the banner height so the banner area
     * is square.
     */
    private int width;

    private TextView goods_name;

    private ImageView custom_service;

    private TextView now_price;

    private TextView before_price;

    private ImageView car;

    private LinearLayout buy_now;

    private LinearLayout book_layout;

    private LinearLayout allofcouture_layout;

    private TextView book;

    private TextView allofcouture;

    private View book_view;

    private View allofcouture_view;

    private LinearLayout pt_study;

    private LinearLayout bookInfo;

    private WebView webView;

    private LinearLayout bookComment;

    private NoScrollListView listView;

    private GoodsCommentAdapter adapter;

    private NoScrollGridView gridView;

    private NoScrollGridView pt_gridView;

    private ButtonStudyDialogAdapter adapter1;

    private Context context;

    private Intent intent;

    private Dialog dialog;

    private ImageView add_num;

    private TextView buy_num;

    private ImageView jian_num;

    private TextView is_baoyou;

    private TextView buy_btn;

    private TextView goods_price;

    private ImageView goods_img;

    /**
     * Quantity chosen in either purchase dialog. It starts at 1, the minus buttons never take it
     * below 1, and it goes back to 1 whenever a dialog is dismissed.
     */
    private int num = 1;

    /**
     * Running total of quantity times unit price, kept in step with num by the plus and minus
     * buttons.
     */
    private double buy_price;

    /**
     * Unit price as a string, set when a dialog is built: the current price, or the original price
     * when the current price is "0".
     */
    private String price;

    /**
     * Set by the "updatePrice" broadcast. When true, the buy buttons use the broadcast chuanId
     * instead of building one from the recommended items; dismissDialog sets it back to false.
     */
    private boolean isSelect;

    /**
     * Goods id string sent to PayActivity as "goodsid". It may come from the broadcast or be built
     * in a buy button, and in both cases it ends in one separator that the buy button trims off.
     */
    private String chuanId;

    /**
     * Id of the main item, placed in front of a built chuanId.
     */
    private String courseId;

    private ImageView exit;

    /**
     * Item type sent with the detail request; it defaults to "studypackage" when the launch intent
     * has none.
     */
    private String type;

    /**
     * Item type of the loaded entity, read again on every buy tap to choose how chuanId is joined.
     */
    private String type1;

    /**
     * Recommended items of the loaded entity; their ids make up chuanId when no selection has been
     * broadcast.
     */
    private List<EntityGoods> tuiJianList;


    private String bookId;

    private List<EntityPublic> commentList;
    private LinearLayout defaultLin;

    /**
     * Parsed item detail from the first request. It stays null until that response succeeds, so
     * the click handlers and dialogs that read it rely on the load having finished.
     */
    private GoodsEntity publicEntity;

    private TextView pt_num;

    private TextView pt_day;

    private TextView pt_hour;

    private TextView pt_minute;

    private TextView pt_second;

    private ImageView pt_img;

    private TextView pt_name;

    private TextView pt_lack_num;

    private TextView pt_lack_time;

    private TextView go_pt;


    private Dialog dialogTwo;


    private TextView pt_num1;

    private TextView pt_buy_num;

    private TextView pt_jian_num;

    private TextView pt_is_baoyou;

    private TextView pt_buy_btn;

    private TextView pt_goods_price;

    private ImageView pt_goods_img;

    private ImageView pt_exit;

    private TextView pt_rult_tv;

    private TextView pt_oldprice;

    private TextView pt_price;

    private LinearLayout pt_ct_ll;

    private String Intentprice;

    /**
     * Id of a group the user already belongs to, as the detail response reports it. Empty or "0"
     * counts as none, and this decides whether the group buttons start a new group or open the
     * existing one.
     */
    private String join_booking_id;

    /**
     * Seconds left for the first open group, held as a string. It is seeded from the detail
     * response and lowered by one on each tick that brings no new value.
     */
    private String pt_joinendtime;

    /**
     * Seconds left until the group-buy deal ends, as last shown by the countdown.
     */
    private int differTime;
    // 每秒刷新一次拼团倒计时
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled. The first message, sent from getData, carries "nowtime",
            // "pt_endtime" and, when groups exist, "pt_join_endtime". Every later message is the
            // empty one posted below, whose bundle has none of these keys, so the code falls back
            // to decrementing the stored values.
            switch (msg.what) {
                case 1:
                    // runOnUiThread runs the block at once when called on the main thread, where
                    // this handler was created. That means msg is read before the looper recycles
                    // it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String nowtime = msg.getData().getString("nowtime");
                            String pt_endtime = msg.getData().getString("pt_endtime");
                            // The open-group countdown only advances while the loaded entity lists
                            // at least one open group.
                            if (publicEntity.getEntity().getGroupBookingList().size() != 0) {
                                if (!TextUtils.isEmpty(msg.getData().getString("pt_join_endtime"))) {
                                    pt_joinendtime = msg.getData().getString("pt_join_endtime");
                                } else {
                                    // Example: a stored "120" becomes "119", so the value drops
                                    // one per second.
                                    pt_joinendtime = String.valueOf(Integer.parseInt(pt_joinendtime) - 1);
                                }
                            }
                            if (TextUtils.isEmpty(nowtime) && TextUtils.isEmpty(pt_endtime)) {
                                differTime = differTime - 1;
                            } else {
                                // Example: now 1000 and end 4600 give 3600 seconds, and later
                                // ticks subtract one from that.
                                differTime = Integer.parseInt(pt_endtime) - Integer.parseInt(nowtime);
                            }
                            // secToTime returns colon-separated parts, and the number of parts
                            // picks which fields get values. Any field the string lacks shows
                            // "00"; for example, a two-part string such as "05:30" puts 05 in
                            // minutes and 30 in seconds.
                            String time = FormatUtils.secToTime(differTime);
                            String[] time_array = incise(time);
                            switch (time_array.length) {
                                case 1:
                                    pt_day.setText("00");
                                    pt_hour.setText("00");
                                    pt_minute.setText("00");
                                    pt_second.setText(time_array[0]);
                                    break;
                                case 2:
                                    pt_day.setText("00");
                                    pt_hour.setText("00");
                                    pt_minute.setText(time_array[0]);
                                    pt_second.setText(time_array[1]);
                                    break;
                                case 3:
                                    pt_day.setText("00");
                                    pt_hour.setText(time_array[0]);
                                    pt_minute.setText(time_array[1]);
                                    pt_second.setText(time_array[2]);
                                    break;
                                case 4:
                                    pt_day.setText(time_array[0]);
                                    pt_hour.setText(time_array[1]);
                                    pt_minute.setText(time_array[2]);
                                    pt_second.setText(time_array[3]);
                                    break;
                            }
                            // The open group's remaining time uses the same formatter, but is
                            // shown as one whole string instead of being split into fields.
                            if (publicEntity.getEntity().getGroupBookingList().size() != 0) {
                                String lack_time = FormatUtils.secToTime(Integer.parseInt(pt_joinendtime));
                                pt_lack_time.setText("剩余" + lack_time + "结束");
                            }

                        }
                    });
                    // Reposting on every tick keeps the countdown running until onDestroy removes
                    // all pending messages.
                    handler2.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };

    /*************************************************************** 购物动画 **************************************************************************************************/
    /** 动画管理类 */
    private ShopAnimationA mAniManager;

    private getSelectTypeMessage selectTypeMessage;

    private ShareUtils shareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reading the extras first, before the layout and super.onCreate, means bookId and type
        // are filled by the time initView sends the detail request.
        getIntnentMessage();
        setContentViewWhileBar(R.layout.group_booking_studybag_a, "精品图书", R.drawable.free_course_share);
        mAniManager = new ShopAnimationA();
        super.onCreate(savedInstanceState);

    }

    /**
     * Splits a secToTime string on ':'. A string without a colon gives a one-element array, which
     * the countdown switch treats as seconds only.
     */
    private String[] incise(String str) {
        String result[] = str.split(":");
        return result;
    }

    /**
     * Reads "id" and "bookType" from the launch intent; a missing or empty bookType falls back to
     * "studypackage".
     */
    public void getIntnentMessage() {
        Intent intent = getIntent();
        bookId = intent.getStringExtra("id");
        type = intent.getStringExtra("bookType");
        if (android.text.TextUtils.isEmpty(type)) {
            type = "studypackage";
        }
    }

    @Override
    public void initView() {
        shareUtils = new ShareUtils(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        goods_name = (TextView) findViewById(R.id.goods_name);
        custom_service = (ImageView) findViewById(R.id.custom_service);
        now_price = (TextView) findViewById(R.id.now_price);
        before_price = (TextView) findViewById(R.id.before_price);
        car = (ImageView) findViewById(R.id.custom_shoppingcar);
        buy_now = (LinearLayout) findViewById(R.id.buy_now);
        book_layout = (LinearLayout) findViewById(R.id.book_layout);
        allofcouture_layout = (LinearLayout) findViewById(R.id.allofcouture_layout);
        book = (TextView) findViewById(R.id.book);
        allofcouture = (TextView) findViewById(R.id.allofcouture);
        book_view = findViewById(R.id.book_view);
        allofcouture_view = findViewById(R.id.allofcouture_view);
        goodsBanner = (SliderLayout) findViewById(R.id.goods_banner);
        // The params object is changed in place and only reapplied with setLayoutParams further
        // down, after the rule link has been wired.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsBanner.getLayoutParams();
        // 设置图片的高度与屏幕的宽度一致
        layoutParams.height = width;
        pt_study = (LinearLayout) findViewById(R.id.pt_study);
        pt_rult_tv = (TextView) findViewById(R.id.pt_rult_tv);
        pt_rult_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pt_Rult_Show();
            }
        });
        goodsBanner.setLayoutParams(layoutParams);
        bookInfo = (LinearLayout) findViewById(R.id.book_info);
        bookComment = (LinearLayout) findViewById(R.id.book_comment);
        webView = (WebView) findViewById(R.id.goods_info_web);
        commentList = new ArrayList<>();
        defaultLin = (LinearLayout) findViewById(R.id.goodsComment_defaultLin);
        listView = (NoScrollListView) findViewById(R.id.goodsComment_listView);

        pt_day = (TextView) findViewById(R.id.pt_day);
        pt_hour = (TextView) findViewById(R.id.pt_hour);
        pt_minute = (TextView) findViewById(R.id.pt_minute);
        pt_second = (TextView) findViewById(R.id.pt_second);
        pt_num = (TextView) findViewById(R.id.pt_num);
        pt_img = (ImageView) findViewById(R.id.pt_img);
        pt_name = (TextView) findViewById(R.id.pt_name);
        pt_lack_num = (TextView) findViewById(R.id.pt_lack_num);
        pt_lack_time = (TextView) findViewById(R.id.pt_lack_time);
        go_pt = (TextView) findViewById(R.id.go_pt);
        pt_oldprice = (TextView) findViewById(R.id.price);
        pt_price = (TextView) findViewById(R.id.pt_price);
        pt_ct_ll = (LinearLayout) findViewById(R.id.pt_ct_ll);


        // The cart entry opens ShoppingCarActivity directly, without any login check.
        LinearLayout shopcargo = findViewById(R.id.shopcargo);
        shopcargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Group_Booking_StudyBag_A.this, ShoppingCarActivity.class);
                startActivity(intent);
            }
        });

        // The detail request starts last, once every view it fills has been looked up. bookId + ""
        // turns a missing id into the text "null".
        getData(bookId + "");
    }


    /**
     * Posts the item id and type to the goods-info address and, on a successful response, fills
     * the whole page from the parsed GoodsEntity, then requests the reviews. Element 0 of
     * getGroupBookingInfo is read without a size check, so a successful response is expected to
     * carry at least one group-buy entry.
     */
    private void getData(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        HH.init(Address.GOODSINFO, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Failure handling is left to the base handler, and the page views keep their
                // layout defaults.
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String json) {

                publicEntity = JSON.parseObject(json, GoodsEntity.class);
                if (publicEntity.isSuccess()) {
                    bannerList = publicEntity.getEntity().getImages();
                    // Each image URL becomes one slider. The transformer, indicator and 3000 ms
                    // autoplay are only set up when there is at least one image.
                    if (bannerList != null && bannerList.size() > 0) {
                        for (int i = 0; i < bannerList.size(); i++) {
                            textSliderView = new TextSliderView(Group_Booking_StudyBag_A.this);
                            textSliderView.image(bannerList.get(i)).setScaleType(BaseSliderView.ScaleType.Fit);
                            goodsBanner.addSlider(textSliderView);
                        }
                        goodsBanner.setPresetTransformer(SliderLayout.Transformer.Default);
                        goodsBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        goodsBanner.setDuration(3000);
                    }
                    // The first countdown message carries the server's current time and the deal's
                    // end time. The join end time is added only when an open group exists, which
                    // is also the only case in which the tick handler reads it.
                    Message message = handler2.obtainMessage(1);
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("nowtime", publicEntity.getEntity().getGroupBookingInfo().get(0).getNow_time());
                    bundle.putString("pt_endtime", publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_end_time());
                    if (publicEntity.getEntity().getGroupBookingList().size() != 0) {
                        pt_ct_ll.setVisibility(View.VISIBLE);
                        bundle.putString("pt_join_endtime", publicEntity.getEntity().getGroupBookingList().get(0).getBooking_end_time());
                    }
                    message.setData(bundle);
                    // A zero delay still queues the message. The synchronous code below therefore
                    // fills the countdown fields first, and the first tick then writes the same
                    // values again.
                    handler2.sendMessageDelayed(message, 0);


                    // Same calculation as the first tick: end time minus now in seconds, split
                    // into up to four fields.
                    String time = FormatUtils.secToTime(Integer.parseInt(publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_end_time())-Integer.parseInt(publicEntity.getEntity().getGroupBookingInfo().get(0).getNow_time()));
                    String[] time_array = incise(time);
                    switch (time_array.length) {
                        case 1:
                            pt_day.setText("00");
                            pt_hour.setText("00");
                            pt_minute.setText("00");
                            pt_second.setText(time_array[0]);
                            break;
                        case 2:
                            pt_day.setText("00");
                            pt_hour.setText("00");
                            pt_minute.setText(time_array[0]);
                            pt_second.setText(time_array[1]);
                            break;
                        case 3:
                            pt_day.setText("00");
                            pt_hour.setText(time_array[0]);
                            pt_minute.setText(time_array[1]);
                            pt_second.setText(time_array[2]);
                            break;
                        case 4:
                            pt_day.setText(time_array[0]);
                            pt_hour.setText(time_array[1]);
                            pt_minute.setText(time_array[2]);
                            pt_second.setText(time_array[3]);
                            break;
                    }



                    goods_name.setText(publicEntity.getEntity().getName());
                    String old_price = publicEntity.getEntity().getOriginal_price();
                    String new_price = publicEntity.getEntity().getCurrent_price();

                    // The headline price is the group-buy price; the original price beside it is
                    // struck through further down.
                    now_price.setText(Html.fromHtml("<small>¥</samll>" + publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price()));
                    before_price.setText(Html.fromHtml("<small>¥</samll>" + old_price));


                    // Shows how many people the deal needs; for example, a booking_num of 3 reads
                    // "3人拼团".
                    pt_num.setText(publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                    if (publicEntity.getEntity().getGroupBookingList().size() != 0) {
                        pt_ct_ll.setVisibility(View.VISIBLE);
                        pt_name.setText(publicEntity.getEntity().getGroupBookingList().get(0).getUserInfo().getName());
                        // The organizer's avatar is loaded at 300 by 300 pixels and cropped to a
                        // circle.
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).override(300,300).circleCrop();
                        Glide.with(Group_Booking_StudyBag_A.this).load(publicEntity.getEntity().getGroupBookingList().get(0).getUserInfo().getImg()).apply(options).into(pt_img);
                        // People still missing is the required size minus the current members; for
                        // example, 3 - 1 = 2 gives "还差2人成团".
                        int differ_num = Integer.parseInt(publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_num()) - Integer.parseInt(publicEntity.getEntity().getGroupBookingList().get(0).getNum());
                        pt_lack_num.setText("还差" + differ_num + "人成团");
                        // The group's booking_end_time is formatted directly as a duration, so
                        // here it stands for seconds left rather than a timestamp, and the tick
                        // handler counts down the same value.
                        String lack_time = FormatUtils.secToTime(Integer.parseInt(publicEntity.getEntity().getGroupBookingList().get(0).getBooking_end_time()));
                        pt_lack_time.setText("剩余" + lack_time + "结束");
                    } else {
                        pt_ct_ll.setVisibility(View.GONE);
                    }
                    // Kept for the two group buttons, where it decides between opening the user's
                    // existing group and offering a new group purchase.
                    join_booking_id = publicEntity.getEntity().getJoin_booking_id();
                    go_pt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When the user has no group of their own, the details page opens for
                            // the first open group in the list. This listener is set only after a
                            // successful load, so go_pt does nothing before then.
                            Intent intent = new Intent(Group_Booking_StudyBag_A.this, GroupDetailsA.class);
                            intent.putExtra("booking_id", publicEntity.getEntity().getGroupBookingInfo().get(0).getId());
                            if (android.text.TextUtils.isEmpty(join_booking_id) || join_booking_id.equals("0")) {
                                intent.putExtra("join_booking_id", publicEntity.getEntity().getGroupBookingList().get(0).getId());
                            } else {
                                intent.putExtra("join_booking_id", join_booking_id);
                            }
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }
                    });

                    // The group panel's reference price is the current price, or the original
                    // price when the current price is the string "0". The dialogs use the same
                    // rule for the unit price.
                    if (publicEntity.getEntity().getCurrent_price().equals("0")) {
                        pt_oldprice.setText(Html.fromHtml("<small>¥</samll>" + old_price + "元"));
                    } else {
                        pt_oldprice.setText(Html.fromHtml("<small>¥</samll>" + new_price + "元"));
                    }
                    pt_price.setText(Html.fromHtml("<small>¥</samll>" + publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price()));

                    // The flags passed here replace the paint's earlier flags with strike-through
                    // plus anti-aliasing.
                    before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删划线

                    // SINGLE_COLUMN layout, together with the full-width images from
                    // getNewContent, keeps the description inside the screen width.
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webView.loadDataWithBaseURL(null, getNewContent(publicEntity.getEntity().getDescription()), "text/html", "utf-8", null);
                    // The review request is chained after the detail load because its type comes
                    // from the entity's item type.
                    getData(bookId + "", publicEntity.getEntity().getItemType());
                }
            }
        }).post();
    }


    @Override
    public void addOnClick() {
        custom_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conversationWrapper();
            }
        });
        // Both tabs are routed to this activity's onClick, which swaps the highlight and the
        // visible panel.
        book_layout.setOnClickListener(this);
        allofcouture_layout.setOnClickListener(this);
        // Sharing needs a true result from LoginUtils.showLoginDialog and a loaded entity. The
        // first banner image is used as the thumbnail, or an empty string when there are no
        // images.
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.showLoginDialog(Group_Booking_StudyBag_A.this))
                    if (publicEntity != null && publicEntity.getEntity() != null) {
                        shareUtils.showWithNet("studypackage",
                                publicEntity.getEntity().getId(),
                                publicEntity.getEntity().getName(),
                                publicEntity.getEntity().getName(),
                                bannerList != null && !bannerList.isEmpty() ? bannerList.get(0) : "");

                    }
            }
        });
        // With a true login check, an empty or "0" join_booking_id opens the group purchase
        // dialog, and any other value opens GroupDetailsA for that group. Exceptions inside, such
        // as from a null publicEntity before the load finishes, are caught, and the tap then has
        // no effect.
        pt_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.showLoginDialog(Group_Booking_StudyBag_A.this)) {
                    try {
                        ILog.d(publicEntity.getEntity().getOriginal_price() + ".......");
                        if (android.text.TextUtils.isEmpty(join_booking_id) || join_booking_id.equals("0")) {
                            showTwo(Group_Booking_StudyBag_A.this, publicEntity, false);
                        } else {
                            Intent intent = new Intent(Group_Booking_StudyBag_A.this, GroupDetailsA.class);
                            intent.putExtra("booking_id", publicEntity.getEntity().getGroupBookingInfo().get(0).getId());
                            intent.putExtra("join_booking_id", join_booking_id);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                    }

                } else {
                    // When the login check returns false, a page path built from this item's id
                    // and the stored profession id is saved through SPManager.setModule_Source.
                    String source = "home/studyPageDetail/studyPageID/" + publicEntity.getEntity().getId() + "/professionid/" + SPManager.getProfessionId(Group_Booking_StudyBag_A.this);
                    SPManager.setModule_Source(Group_Booking_StudyBag_A.this, source);
                }
            }
        });
        // Opens the single-purchase dialog in paying mode (isOnlyBuy false) after a true login
        // check, catching errors the same way as the group button.
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.showLoginDialog(Group_Booking_StudyBag_A.this))
                    try {
                        ILog.d(publicEntity.getEntity().getOriginal_price() + ".......");
                        show(Group_Booking_StudyBag_A.this, publicEntity, false);
                    } catch (Exception e) {
                    }
                else {
                    String source = "home/studyPageDetail/studyPageID/" + publicEntity.getEntity().getId() + "/professionid/" + SPManager.getProfessionId(Group_Booking_StudyBag_A.this);
                    SPManager.setModule_Source(Group_Booking_StudyBag_A.this, source);
                }

            }
        });
    }


    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first; the switch then covers the two tabs.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.book_layout:
                setBook();
                showStudyBagBook(0);
                break;
            case R.id.allofcouture_layout:
                setAllofCouture();
                showStudyBagBook(1);
                break;
        }
    }

    /**
     * Highlights the book tab with green text and underline, and sets the other tab to grey text
     * with a white underline.
     */
    private void setBook() {
        book.setTextColor(getResources().getColor(R.color.Main_Green));
        allofcouture.setTextColor(getResources().getColor(R.color.color_64));
        book_view.setBackgroundResource(R.color.Main_Green);
        allofcouture_view.setBackgroundResource(R.color.White);
    }

    private void setAllofCouture() {
        book.setTextColor(getResources().getColor(R.color.color_64));
        allofcouture.setTextColor(getResources().getColor(R.color.Main_Green));
        book_view.setBackgroundResource(R.color.White);
        allofcouture_view.setBackgroundResource(R.color.Main_Green);
    }

    /**
     * 0 shows the description panel and hides the reviews; any other value does the reverse.
     */
    private void showStudyBagBook(int arg) {
        if (arg == 0) {
            bookInfo.setVisibility(View.VISIBLE);
            bookComment.setVisibility(View.GONE);
        } else {
            bookInfo.setVisibility(View.GONE);
            bookComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the reviews for the item with the given item type and appends them to commentList.
     * That list is created once in initView and is not cleared here, and a new adapter is set on
     * each response.
     */
    private void getData(String id, String itemtype) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", itemtype);
        HH.init(Address.EVALUATETOPROJECT, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String json) {
                // This local publicEntity shadows the field, so the page's GoodsEntity is left as
                // it was.
                PublicEntity publicEntity = JSON.parseObject(json, PublicEntity.class);
                if (publicEntity.isSuccess()) {
                    List<EntityPublic> commentEntity = publicEntity.getEntity().getItemComment();
                    for (int i = 0; i < commentEntity.size(); i++) {
                        commentList.add(commentEntity.get(i));
                    }
                    // A successful response replaces the placeholder with the list even when it
                    // holds no reviews; only an unsuccessful response keeps the placeholder.
                    defaultLin.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter = new GoodsCommentAdapter(Group_Booking_StudyBag_A.this, commentList);
                    listView.setAdapter(adapter);
                } else {
                    listView.setVisibility(View.GONE);
                    defaultLin.setVisibility(View.VISIBLE);
                }
            }
        }).post();
    }

    private void conversationWrapper() {
        conversation();
    }

    private void conversation() {
        YLActivity.startActivity(this);
    }

    /**
     * Parses the description HTML with Jsoup and sets every img to width 100% and automatic height
     * so pictures scale to the WebView width. It returns the whole document serialised again, with
     * the html, head and body wrappers that Jsoup adds when the input lacks them.
     */
    private String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);

        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /*************************************************************** 购物动画 **************************************************************************************************/
    /** 开启动画，需要在动画开始作用的view加 */
    public void startAnim(View view) {
        int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        int[] end_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        view.getLocationInWindow(start_location);// 获取当前按钮的位置
        // Start and end are window coordinates of the tapped view and of the cart icon, and both
        // are handed to ShopAnimationA with a 1000 ms duration.
        car.getLocationInWindow(end_location);
        // 动画效果
        ImageView ball = new ImageView(this);
        ball.setImageResource(R.drawable.sign);// 设置图片

        mAniManager.setTime(1000);
        mAniManager.setAnim(this, ball, start_location, end_location);// 开始执行动画
        // 动画监听事件
        mAniManager.setOnAnimListener(new ShopAnimationA.AnimListener() {
            @Override
            public void setAnimBegin(ShopAnimationA mAnimation) {
            }

            @Override
            public void setAnimEnd(ShopAnimationA mAnimation) {
            }
        });
    }

    /*************************************************************** 单独购买 **************************************************************************************************/
    /** 单独购买 */
    public void show(Context context, GoodsEntity publicEntity, boolean isOnlyBuy) {
        // The dialog and its views are built only when no dialog exists. dismissDialog sets it
        // back to null, so each reopening after a dismiss inflates a new view and adapter. The
        // listeners below are reattached on every call so that they use this call's publicEntity
        // and isOnlyBuy.
        if (dialog == null) {
            this.context = context;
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
            // The price receiver is registered at most once per activity, is shared by both
            // dialogs, and is unregistered in onDestroy.
            if (selectTypeMessage == null) {
                selectTypeMessage = new getSelectTypeMessage();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("updatePrice");
                registerPriceReceiver(context, intentFilter);
            }
            // Example of the unit price rule: original "99" with current "0" gives price "99" and
            // buy_price 99.0; original "99" with current "59" gives "59".
            if (publicEntity.getEntity().getCurrent_price().equals("0")) {
                price = publicEntity.getEntity().getOriginal_price();
                goods_price.setText("¥ " + price);
            } else {
                goods_price.setText("¥ " + publicEntity.getEntity().getCurrent_price());
                price = publicEntity.getEntity().getCurrent_price() + "";
            }
            buy_price = Double.valueOf(price);
            String img = publicEntity.getEntity().getImages() + "";
            // getImages() + "" prints the list as bracketed text. Cutting the first and last
            // characters leaves the single URL when the list holds one image, so "[x]" becomes
            // "x".
            ImageUtils.showPicture(img.substring(1, img.length() - 1), goods_img);
            gridView = (NoScrollGridView) view.findViewById(R.id.studyDialog_gridView);
            tuiJianList = publicEntity.getEntity().getTuijian();

            String itemtype = publicEntity.getEntity().getItemType();

            String profession = publicEntity.getEntity().getProfessionid();
            courseId = publicEntity.getEntity().getId();
            List<EntityGoods> tuijian_price = publicEntity.getEntity().getLearnpackagecurrent_price();
            // The grid adapter receives the recommended items, the unit price, the item type, the
            // profession, the main id and the package prices for those items.
            adapter1 = new ButtonStudyDialogAdapter(context, tuiJianList,
                    Double.valueOf(price), itemtype, profession, courseId, tuijian_price);
            gridView.setAdapter(adapter1);
            // Bottom gravity, zero decor padding and full width turn the dialog into a full-width
            // sheet at the bottom of the screen.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(view);
            // Every dismissal, including back or an outside tap, resets the quantity and its
            // label.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    num = 1;
                    buy_num.setText("1");
                }
            });
            dialog.show();
        } else {
            dialog.show();
        }
        // Buy tap. With a broadcast selection, the broadcast chuanId is used after its last
        // character is removed; without one, chuanId is built from courseId and the recommended
        // items. isOnlyBuy true only closes the dialog, while false opens PayActivity with type,
        // goodsid, itemCount and goodsType 4.
        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type1 = publicEntity.getEntity().getItemType();
                if (isSelect) {
                    if (isOnlyBuy) {
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        dismissDialog();
                    } else {
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        intent.setClass(context, PayActivity.class);
                        intent.putExtra("type", type1);
                        intent.putExtra("goodsid", chuanId);
                        intent.putExtra("itemCount", String.valueOf(num));
                        intent.putExtra("goodsType", 4);
                        context.startActivity(intent);
                        dismissDialog();
                    }
                } else {
                    // Example for "studypackage": courseId 7 with items (type c, id 3) and (type
                    // c, id 4) builds "c3_c4_", then "7_c3_c4_", which trims to "7_c3_c4". With
                    // "zuheStudypackage" the same items give "7_3-4". Any other type, or no items,
                    // leaves "7_", which trims to "7".
                    chuanId = "";
                    if (type1.equals("studypackage")) {
                        if (tuiJianList != null && tuiJianList.size() > 0) {
                            for (int i = 0; i < tuiJianList.size(); i++) {
                                String b = tuiJianList.get(i).getType() + tuiJianList.get(i).getId() + "_";
                                chuanId = chuanId + b;
                            }
                        }
                    } else if (type1.equals("zuheStudypackage")) {
                        if (tuiJianList != null && tuiJianList.size() > 0) {
                            for (int i = 0; i < tuiJianList.size(); i++) {
                                String b = tuiJianList.get(i).getId() + "-";
                                chuanId = chuanId + b;
                            }
                        }
                    }

                    if (isOnlyBuy) {
                        chuanId = courseId + "_" + chuanId;
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        dismissDialog();
                    } else {
                        chuanId = courseId + "_" + chuanId;
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        intent.setClass(context, PayActivity.class);
                        intent.putExtra("type", type1);
                        intent.putExtra("goodsid", chuanId);
                        intent.putExtra("goodsType", 4);
                        intent.putExtra("itemCount", String.valueOf(num));
                        context.startActivity(intent);
                        dismissDialog();
                    }
                }
            }
        });
        // Plus has no upper limit, and each tap adds one unit price to the total.
        add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy_price = buy_price + Double.valueOf(price);
                num = num + 1;
                buy_num.setText(String.valueOf(num));
            }
        });
        // Minus stops at 1, and the total changes only when the count does.
        jian_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 1) {
                    num = num - 1;
                    buy_price = buy_price - Double.valueOf(price);
                }
                buy_num.setText(String.valueOf(num));
            }
        });
        // dismissDialog already sets num to 1, and the dismiss listener resets the label.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                num = 1;
            }
        });
    }


    /**
     * Group-purchase counterpart of show, built lazily on dialogTwo and using the same shared
     * counters. Its header shows the group-buy price, while price, and so the adapter's unit
     * price, still follows the current-or-original rule. Its buy tap adds is_group_booking 1 to
     * the PayActivity extras.
     */
    public void showTwo(Context context, GoodsEntity publicEntity, boolean isOnlyBuy) {
        if (dialogTwo == null) {
            this.context = context;
            intent = new Intent();
            dialogTwo = new Dialog(context, R.style.loading_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.pt_bottom_study_dialog, null);
            pt_num1 = (TextView) view.findViewById(R.id.add_num);
            pt_buy_num = (TextView) view.findViewById(R.id.buy_num);
            pt_jian_num = (TextView) view.findViewById(R.id.jian_num);
            pt_is_baoyou = (TextView) view.findViewById(R.id.is_baoyou);
            pt_buy_btn = (TextView) view.findViewById(R.id.buy_btn);
            pt_goods_price = (TextView) view.findViewById(R.id.goods_price);
            pt_goods_img = (ImageView) view.findViewById(R.id.goods_img);
            pt_exit = (ImageView) view.findViewById(R.id.dialog_edit);
            if (selectTypeMessage == null) {
                selectTypeMessage = new getSelectTypeMessage();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("updatePrice");
                registerPriceReceiver(context, intentFilter);
            }
            // Both branches show the group-buy price; they differ only in the stored unit price.
            if (publicEntity.getEntity().getCurrent_price().equals("0")) {
                price = publicEntity.getEntity().getOriginal_price();
                pt_goods_price.setText("¥ " + publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price());
            } else {
                pt_goods_price.setText("¥ " + publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price());
                price = publicEntity.getEntity().getCurrent_price() + "";
            }
            buy_price = Double.valueOf(price);
            String img = publicEntity.getEntity().getImages() + "";
            ImageUtils.showPicture(img.substring(1, img.length() - 1), pt_goods_img);
            pt_gridView = (NoScrollGridView) view.findViewById(R.id.studyDialog_gridView);
            tuiJianList = publicEntity.getEntity().getTuijian();

            String itemtype = publicEntity.getEntity().getItemType();

            String profession = publicEntity.getEntity().getProfessionid();
            courseId = publicEntity.getEntity().getId();
            List<EntityGoods> tuijian_price = publicEntity.getEntity().getLearnpackagecurrent_price();
            adapter1 = new ButtonStudyDialogAdapter(context, tuiJianList,
                    Double.valueOf(price), itemtype, profession, courseId, tuijian_price);
            pt_gridView.setAdapter(adapter1);
            Window window = dialogTwo.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogTwo.setContentView(view);
            dialogTwo.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    num = 1;
                    pt_buy_num.setText("1");
                }
            });
            dialogTwo.show();
        } else {
            dialogTwo.show();
        }
        pt_buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type1 = publicEntity.getEntity().getItemType();
                if (isSelect) {
                    if (isOnlyBuy) {
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        dismissDialog();
                    } else {

                        // With a broadcast selection in paying mode, an entity join_booking_id
                        // that is neither "0" nor empty opens GroupDetailsA instead of payment,
                        // and the dialog stays open.
                        if (!publicEntity.getEntity().getJoin_booking_id().equals("0") && !android.text.TextUtils.isEmpty(publicEntity.getEntity().getJoin_booking_id())) {
                            Intent intent = new Intent(Group_Booking_StudyBag_A.this, GroupDetailsA.class);
                            intent.putExtra("booking_id", publicEntity.getEntity().getGroupBookingInfo().get(0).getId());
                            if (android.text.TextUtils.isEmpty(join_booking_id) || join_booking_id.equals("0")) {
                                intent.putExtra("join_booking_id", publicEntity.getEntity().getGroupBookingList().get(0).getId());
                            } else {
                                intent.putExtra("join_booking_id", join_booking_id);
                            }
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        } else {
                            chuanId = chuanId.substring(0, chuanId.length() - 1);
                            intent.setClass(context, PayActivity.class);
                            intent.putExtra("type", type1);
                            intent.putExtra("is_group_booking", 1);
                            intent.putExtra("goodsid", chuanId);
                            intent.putExtra("itemCount", String.valueOf(num));
                            intent.putExtra("goodsType", 4);
                            context.startActivity(intent);
                            dismissDialog();
                        }
                    }
                } else {
                    chuanId = "";
                    if (type1.equals("studypackage")) {
                        if (tuiJianList != null && tuiJianList.size() > 0) {
                            for (int i = 0; i < tuiJianList.size(); i++) {
                                String b = tuiJianList.get(i).getType() + tuiJianList.get(i).getId() + "_";
                                chuanId = chuanId + b;
                            }
                        }
                    } else if (type1.equals("zuheStudypackage")) {
                        if (tuiJianList != null && tuiJianList.size() > 0) {
                            for (int i = 0; i < tuiJianList.size(); i++) {
                                String b = tuiJianList.get(i).getId() + "-";
                                chuanId = chuanId + b;
                            }
                        }
                    }

                    if (isOnlyBuy) {
                        chuanId = courseId + "_" + chuanId;
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        dismissDialog();
                    } else {
                        chuanId = courseId + "_" + chuanId;
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        intent.setClass(context, PayActivity.class);
                        intent.putExtra("type", type1);
                        intent.putExtra("goodsid", chuanId);
                        intent.putExtra("goodsType", 4);
                        intent.putExtra("itemCount", String.valueOf(num));
                        intent.putExtra("is_group_booking", 1);
                        context.startActivity(intent);
                        dismissDialog();
                    }
                }
            }
        });
        // pt_num1 is this layout's plus control (R.id.add_num); plus and minus behave as they do
        // in show.
        pt_num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy_price = buy_price + Double.valueOf(price);
                num = num + 1;
                pt_buy_num.setText(String.valueOf(num));
            }
        });
        pt_jian_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 1) {
                    num = num - 1;
                    buy_price = buy_price - Double.valueOf(price);
                }
                pt_buy_num.setText(String.valueOf(num));
            }
        });
        pt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                num = 1;
            }
        });
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            num = 1;
            chuanId = "";
            isSelect = false;
            dialog.dismiss();
            dialog = null;
        }

        if (dialogTwo != null) {
            num = 1;
            chuanId = "";
            isSelect = false;
            dialogTwo.dismiss();
            dialogTwo = null;

        }

    }

    private void registerPriceReceiver(Context context, IntentFilter intentFilter) {
        // From Android 13 (TIRAMISU), a runtime receiver is registered with an export flag, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Older versions use the
        // two-argument form. Both callers pass this activity, so the unregisterReceiver in
        // onDestroy matches the registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(selectTypeMessage, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(selectTypeMessage, intentFilter);
        }
    }

    /**
     * Shows the group rules in a dialog that back presses cannot close; only close_pt dismisses
     * it. A new dialog is built on every call.
     */
    private void pt_Rult_Show() {
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View view = View.inflate(this, R.layout.pt_rult_showd, null);
        ImageView close_pt = (ImageView) view.findViewById(R.id.close_pt);
        close_pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue stops the self-reposting countdown, so no tick touches the views
        // after destruction.
        handler2.removeCallbacksAndMessages(null);
        // The receiver exists only once a purchase dialog has been opened, which is the only place
        // it gets registered.
        if (selectTypeMessage != null) {
            unregisterReceiver(selectTypeMessage);
        }
        super.onDestroy();
    }

    /**
     * Handles "updatePrice" broadcasts by showing the sent price in the single-purchase dialog's
     * price label and storing isSelect and chuanId for the next buy tap. The group dialog's price
     * label is not updated here.
     */
    class getSelectTypeMessage extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updatePrice")) {
                String price = intent.getStringExtra("price");
                // goods_price stays null until show has been called at least once.
                if (goods_price != null) {
                    goods_price.setText("¥ " + price);
                }
                isSelect = intent.getBooleanExtra("isSelect", false);
                chuanId = intent.getStringExtra("chuanId");
            }
        }
    }
}
