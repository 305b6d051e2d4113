/*
 * Shows a book's detail page with its group-booking offer. On start it reads the goods id from the
 * intent and posts it to the goods-info endpoint; the parsed GoodsEntity then fills the banner,
 * prices, description, catalog and the open-group row. A self-rescheduling handler refreshes the
 * booking countdown and the open group's remaining time once per second until onDestroy clears its
 * messages. Four tabs switch between description, catalog, related courses and comments, and the
 * last two are fetched again on every tap. Cart, buy-now and group-buy buttons open bottom sheets
 * that share one quantity counter and either add the item to the cart or start PayActivity.
 */
package com.selvobex.jinyingjie.group_booking;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.selvobex.adapter.GoodsCommentAdapter;
import com.selvobex.adapter.GoodsForCourseAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AddShopCarE;
import com.selvobex.entity.EntityGoods;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.entity.GroupBeanInfo;
import com.selvobex.entity.PublicEntity;
import com.selvobex.entity.PublicList;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ShoppingCarActivity;
import com.selvobex.mq.YLActivity;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HtmlImageGetter;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ShopAnimationA;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Group_Booking_Book_A extends BaseActivity {
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    private GoodsForCourseAdapter adapter;
    private GoodsCommentAdapter adapterComment;
    private ImageView add_num;
    private TextView add_shop_car;
    private TextView allofcouture;
    private LinearLayout allofcouture_layout;
    private View allofcouture_view;
    private List<String> bannerList;
    private TextView before_price;
    private TextView book;
    private LinearLayout bookCourseList;
    private LinearLayout bookInfo;
    private LinearLayout bookList;
    private LinearLayout book_layout;
    private View book_view;
    private LinearLayout bookcomment;
    private TextView buy_btn;
    private LinearLayout buy_now;
    private TextView buy_num;
    /**
     * Unit price parsed from the string given to show(). A non-numeric price makes Double.valueOf
     * throw, and the calling click handlers catch and log that.
     */
    private double buy_price;
    private ImageView car;
    private ImageView close_pt;
    private List<EntityPublic> commentList;
    /**
     * Context of the latest show() or showTwo() call. addShopCar builds its response handler and
     * its toasts from it, and it is only reached from those dialogs' buttons.
     */
    private Context context;
    private ImageView custom_service;
    private LinearLayout defaultLin_goodsComment;
    private LinearLayout defaultLin_goodsCourse;
    /**
     * Built lazily by show() and reused until dismissDialog() closes it and sets it back to null.
     * After that, the next show() rebuilds it with the new price and image.
     */
    private Dialog dialog;
    private Dialog dialogTwo;
    /**
     * Seconds left on the booking countdown. The first tick sets it from the server times, and
     * each later tick lowers it by one.
     */
    private int differTime;
    private TextView go_pt;
    private SliderLayout goodsBanner;
    private ImageView goods_img;
    private TextView goods_name;
    private TextView goods_price;
    private TextView hight;
    private LinearLayout hight_layout;
    private View hight_view;
    private Intent intent;
    private TextView is_baoyou;
    private ImageView jian_num;
    /**
     * Id of the user's own group, taken from the goods response. Both group buttons treat an empty
     * value or "0" as no group joined yet.
     */
    private String join_booking_id;
    private List<EntityPublic> listEntity;
    private NoScrollListView listView;
    private NoScrollListView listViewComment;
    private TextView liveing;
    private LinearLayout liveing_layout;
    private View liveing_view;
    private Dialog loadingDialog;
    private TextView now_price;
    /**
     * Price string last chosen by a purchase button: the original price when current_price is "0",
     * otherwise current_price.
     */
    private String price;
    private TextView pt_add_num;
    private LinearLayout pt_book;
    private TextView pt_buy_btn;
    private TextView pt_buy_num;
    private LinearLayout pt_ct_ll;
    private TextView pt_day;
    private ImageView pt_goods_img;
    private TextView pt_goods_price;
    private TextView pt_hour;
    private ImageView pt_img;
    private TextView pt_is_baoyou;
    private TextView pt_jian_num;
    private TextView pt_lack_num;
    private TextView pt_lack_time;
    private TextView pt_minute;
    private TextView pt_name;
    private TextView pt_num;
    private TextView pt_old_price;
    private TextView pt_price;
    private TextView pt_rult;
    private TextView pt_second;
    /**
     * Parsed goods response. It is null until the GOODSINFO response arrives, which is why the
     * purchase handlers wrap their work in try/catch.
     */
    private GoodsEntity publicEntity;
    private ShareUtils shareUtils;
    private LinearLayout shop_buy_now;
    private TextSliderView textSliderView;
    private WebView webViewInfo;
    private TextView webViewList;
    private String bookId;
    /**
     * Item type from the goods response, sent with the course and comment requests. It is still
     * null if those tabs are opened before the response arrives.
     */
    private String bookType;
    private int width;
    /**
     * Seconds left for the first open group, kept as a string. The tick handler parses it, lowers
     * it by one and formats it into pt_lack_time.
     */
    private String pt_joinendtime;
    // Ticks every second to refresh the group-booking countdown
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what equal to 1 are handled. The first one carries the server
            // times in its Bundle. The follow-ups queued below are empty messages, so getData()
            // returns a Bundle without those keys and both countdowns then run down locally.
            if (1 == msg.what) {
                // The handler was created with the main-thread looper while the activity was being
                // built, so handleMessage already runs on the UI thread and runOnUiThread runs
                // this Runnable at once.
                Group_Booking_Book_A.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String postTime = msg.getData().getString("nowtime");
                        String pt_endtime = msg.getData().getString("pt_endtime");
                        if (Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().size() != 0) {
                            // The open group's seconds come from the first message and then drop
                            // by one per tick. For example, "120" becomes "119" on the next tick;
                            // parseInt needs the stored value to be a plain integer string.
                            if (!TextUtils.isEmpty(msg.getData().getString("pt_join_endtime"))) {
                                Group_Booking_Book_A.this.pt_joinendtime = msg.getData().getString("pt_join_endtime");
                            } else {
                                Group_Booking_Book_A.this.pt_joinendtime = (Integer.parseInt(Group_Booking_Book_A.this.pt_joinendtime) - 1) + "";
                            }
                        }
                        // With the first message's times, the remaining seconds are end minus now;
                        // for example, end 4600 and now 1000 give 3600. On the empty follow-up
                        // messages, differTime just drops by one, so 3600 becomes 3599.
                        if (!TextUtils.isEmpty(postTime) || !TextUtils.isEmpty(pt_endtime)) {
                            long endTime = Integer.parseInt(pt_endtime.trim());
                            long now_time = Integer.parseInt(postTime);
                            Group_Booking_Book_A.this.differTime = Integer.valueOf(String.valueOf(endTime - now_time)).intValue();
                        } else {
                            Group_Booking_Book_A.this.differTime--;
                        }
                        String s = FormatUtils.secToTime(Group_Booking_Book_A.this.differTime);
                        // The formatted text is split on colons and the parts are filled from the
                        // right, so the last part goes to the seconds field. For example, the two
                        // parts of "05:30" set minutes 05 and seconds 30, while days and hours
                        // show "00". Any other part count leaves the four fields as they were.
                        String[] arr = Group_Booking_Book_A.this.incise(s);
                        switch (arr.length) {
                            case 1:
                                Group_Booking_Book_A.this.pt_day.setText("00");
                                Group_Booking_Book_A.this.pt_hour.setText("00");
                                Group_Booking_Book_A.this.pt_minute.setText("00");
                                Group_Booking_Book_A.this.pt_second.setText(arr[0]);
                                break;
                            case 2:
                                Group_Booking_Book_A.this.pt_day.setText("00");
                                Group_Booking_Book_A.this.pt_hour.setText("00");
                                Group_Booking_Book_A.this.pt_minute.setText(arr[0]);
                                Group_Booking_Book_A.this.pt_second.setText(arr[1]);
                                break;
                            case 3:
                                Group_Booking_Book_A.this.pt_day.setText("00");
                                Group_Booking_Book_A.this.pt_hour.setText(arr[0]);
                                Group_Booking_Book_A.this.pt_minute.setText(arr[1]);
                                Group_Booking_Book_A.this.pt_second.setText(arr[2]);
                                break;
                            case 4:
                                Group_Booking_Book_A.this.pt_day.setText(arr[0]);
                                Group_Booking_Book_A.this.pt_hour.setText(arr[1]);
                                Group_Booking_Book_A.this.pt_minute.setText(arr[2]);
                                Group_Booking_Book_A.this.pt_second.setText(arr[3]);
                                break;
                        }
                        // The open group's remaining time is refreshed only while the goods
                        // response listed an open group; otherwise pt_lack_time is left untouched.
                        if (Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().size() != 0) {
                            String jointime = FormatUtils.secToTime(Integer.parseInt(Group_Booking_Book_A.this.pt_joinendtime));
                            Group_Booking_Book_A.this.pt_lack_time.setText("剩余" + jointime + "结束");
                        }
                    }
                });
                // Each handled tick queues the next one a second later, which keeps the countdown
                // running until onDestroy clears the queue.
                Group_Booking_Book_A.this.handler2.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    };
    private int num = 1;

    /**
     * Closes whichever purchase sheets are open and nulls their fields, so the next show() or
     * showTwo() rebuilds the sheet. num goes back to 1 here and again in each dialog's dismiss
     * listener. A sheet closed any other way keeps its field set, and the next call reshows it
     * with the price and image it was built with.
     */
    @Override
    public void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.num = 1;
            this.dialog = null;
        }
        Dialog dialog2 = this.dialogTwo;
        if (dialog2 != null) {
            dialog2.dismiss();
            this.num = 1;
            this.dialogTwo = null;
        }
    }

    /**
     * Removing every pending message stops the self-rescheduling tick chain. Without it, the
     * handler would keep firing every second after the activity is gone and go on writing to its
     * views.
     */
    @Override
    protected void onDestroy() {
        this.handler2.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * String.split drops trailing empty strings. So "01:02:03" gives three parts, while an empty
     * string gives one empty part, which the countdown switch treats as seconds.
     */
    private String[] incise(String s) {
        return s.split(":");
    }

    /**
     * Reads the goods id extra. It stays null when the intent lacks it and is then handed as is to
     * getData and to the tab requests.
     */
    public void getIntnentMessage() {
        this.bookId = getIntent().getStringExtra("id");
    }

    /**
     * The id is read first because getData needs it. The layout is set before any findViewById
     * lookup, and the goods request starts only after all views are bound, because its callback
     * writes into them.
     */
    @Override
    public void initView() {
        getIntnentMessage();
        setContentViewWhileBar(R.layout.group_booking_book_a, "精品图书", R.drawable.free_course_share);
        this.width = getResources().getDisplayMetrics().widthPixels;
        this.goods_name = (TextView) findViewById(R.id.goods_name);
        this.now_price = (TextView) findViewById(R.id.now_price);
        this.before_price = (TextView) findViewById(R.id.before_price);
        this.go_pt = (TextView) findViewById(R.id.go_pt);
        this.add_shop_car = (TextView) findViewById(R.id.add_shop_car);
        this.buy_now = (LinearLayout) findViewById(R.id.buy_now);
        this.book_layout = (LinearLayout) findViewById(R.id.book_layout);
        this.liveing_layout = (LinearLayout) findViewById(R.id.liveing_layout);
        this.hight_layout = (LinearLayout) findViewById(R.id.hight_layout);
        this.pt_book = (LinearLayout) findViewById(R.id.pt_book);
        this.car = (ImageView) findViewById(R.id.custom_shoppingcar);
        this.allofcouture_layout = (LinearLayout) findViewById(R.id.allofcouture_layout);
        this.book = (TextView) findViewById(R.id.book);
        this.pt_rult = (TextView) findViewById(R.id.pt_rult_tv);
        this.liveing = (TextView) findViewById(R.id.liveing);
        this.hight = (TextView) findViewById(R.id.hight);
        this.allofcouture = (TextView) findViewById(R.id.allofcouture);
        this.book_view = findViewById(R.id.book_view);
        this.liveing_view = findViewById(R.id.liveing_view);
        this.pt_day = (TextView) findViewById(R.id.pt_day);
        this.pt_hour = (TextView) findViewById(R.id.pt_hour);
        this.pt_minute = (TextView) findViewById(R.id.pt_minute);
        this.pt_second = (TextView) findViewById(R.id.pt_second);
        this.pt_num = (TextView) findViewById(R.id.pt_num);
        this.pt_img = (ImageView) findViewById(R.id.pt_img);
        this.pt_name = (TextView) findViewById(R.id.pt_name);
        this.pt_lack_num = (TextView) findViewById(R.id.pt_lack_num);
        this.pt_lack_time = (TextView) findViewById(R.id.pt_lack_time);
        this.pt_old_price = (TextView) findViewById(R.id.pt_oldprice);
        this.pt_price = (TextView) findViewById(R.id.pt_price);
        this.pt_ct_ll = (LinearLayout) findViewById(R.id.pt_ct_ll);
        this.hight_view = findViewById(R.id.hight_view);
        this.custom_service = (ImageView) findViewById(R.id.custom_service);
        this.allofcouture_view = findViewById(R.id.allofcouture_view);
        this.goodsBanner = (SliderLayout) findViewById(R.id.goods_banner);
        // The banner's height is set to the screen width, which makes it square; the cast requires
        // its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.goodsBanner.getLayoutParams();
        layoutParams.height = this.width;
        this.goodsBanner.setLayoutParams(layoutParams);
        this.bookInfo = (LinearLayout) findViewById(R.id.book_book_info);
        this.bookList = (LinearLayout) findViewById(R.id.book_book_list);
        this.bookCourseList = (LinearLayout) findViewById(R.id.book_book_courseList);
        this.bookcomment = (LinearLayout) findViewById(R.id.book_comment);
        this.webViewInfo = (WebView) findViewById(R.id.goods_info_web);
        this.webViewList = (TextView) findViewById(R.id.goods_list_web);
        // Both lists are created here so the course and comment callbacks can clear and refill
        // them in place.
        this.listEntity = new ArrayList();
        this.listView = (NoScrollListView) findViewById(R.id.goodsCourse_listView);
        this.commentList = new ArrayList();
        this.defaultLin_goodsCourse = (LinearLayout) findViewById(R.id.goodsCourse_defaultLin);
        this.defaultLin_goodsComment = (LinearLayout) findViewById(R.id.goodsComment_defaultLin);
        this.listViewComment = (NoScrollListView) findViewById(R.id.goodsComment_listView);
        // The cart row opens ShoppingCarActivity directly, with no login check at this point.
        LinearLayout shoppingcar = (LinearLayout) findViewById(R.id.shopcargo);
        shoppingcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Group_Booking_Book_A.this.startActivity(new Intent(Group_Booking_Book_A.this, ShoppingCarActivity.class));
            }
        });
        getData(this.bookId);
    }

    /**
     * Posts the id with type "book" to the goods-info endpoint. Everything on the page that
     * depends on the goods, including the start of the countdown, happens inside callBack.
     */
    private void getData(String pid) {
        RequestParams params = new RequestParams();
        params.put("id", pid);
        params.put("type", "book");
        HH.init(Address.GOODSINFO, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
                super.onFailure(statusCode, headers, string, error);
            }

            @Override
            public void callBack(String response) {
                // The parsed result is stored even when isSuccess() is false, so publicEntity
                // stops being null after any parsed response.
                Group_Booking_Book_A.this.publicEntity = JSON.parseObject(response, GoodsEntity.class);
                // When isSuccess() is false, nothing on the page is filled and the countdown never
                // starts.
                if (Group_Booking_Book_A.this.publicEntity.isSuccess()) {
                    Group_Booking_Book_A.this.bannerList = Group_Booking_Book_A.this.publicEntity.getEntity().getImages();
                    // Each image URL becomes its own TextSliderView added to the banner, and the
                    // textSliderView field keeps only the last one. With no images, the banner
                    // gets no slides and no transformer, indicator or duration settings.
                    if (Group_Booking_Book_A.this.bannerList != null && Group_Booking_Book_A.this.bannerList.size() > 0) {
                        for (int i = 0; i < Group_Booking_Book_A.this.bannerList.size(); i++) {
                            Group_Booking_Book_A.this.textSliderView = new TextSliderView(Group_Booking_Book_A.this);
                            Group_Booking_Book_A.this.textSliderView.image(Group_Booking_Book_A.this.bannerList.get(i)).setScaleType(BaseSliderView.ScaleType.Fit);
                            Group_Booking_Book_A.this.goodsBanner.addSlider(Group_Booking_Book_A.this.textSliderView);
                        }
                        Group_Booking_Book_A.this.goodsBanner.setPresetTransformer(SliderLayout.Transformer.Default);
                        Group_Booking_Book_A.this.goodsBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        Group_Booking_Book_A.this.goodsBanner.setDuration(3000L);
                    }
                    // Stored for the group buttons, which read it when they are tapped.
                    Group_Booking_Book_A.this.join_booking_id = Group_Booking_Book_A.this.publicEntity.getEntity().getJoin_booking_id();
                    Group_Booking_Book_A.this.go_pt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the group details for the first booking offer with type 1. It
                            // passes the user's own group id when that is set and not "0",
                            // otherwise the id of the first open group in the list.
                            Intent intent = new Intent(Group_Booking_Book_A.this, GroupDetailsA.class);
                            intent.putExtra("booking_id", Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getId());
                            if (!TextUtils.isEmpty(Group_Booking_Book_A.this.join_booking_id) && !Group_Booking_Book_A.this.join_booking_id.equals("0")) {
                                intent.putExtra("join_booking_id", Group_Booking_Book_A.this.join_booking_id);
                            } else {
                                intent.putExtra("join_booking_id", Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().get(0).getId());
                            }
                            intent.putExtra("type", 1);
                            Group_Booking_Book_A.this.startActivity(intent);
                        }
                    });
                    Group_Booking_Book_A.this.goods_name.setText(Group_Booking_Book_A.this.publicEntity.getEntity().getName());
                    String orginalPrice = Group_Booking_Book_A.this.publicEntity.getEntity().getOriginal_price();
                    Group_Booking_Book_A.this.publicEntity.getEntity().getCurrent_price();
                    Group_Booking_Book_A.this.pt_price.setText(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price());
                    Group_Booking_Book_A.this.now_price.setText(Html.fromHtml("<samll>¥</small>") + Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price());
                    Group_Booking_Book_A.this.before_price.setVisibility(View.VISIBLE);
                    Group_Booking_Book_A.this.before_price.setText(orginalPrice);
                    // The original price is drawn struck through.
                    Group_Booking_Book_A.this.before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // The first tick gets the server's current and end times in its Bundle, plus
                    // the open group's remaining seconds when there is one. Sending it with zero
                    // delay queues it behind this callback.
                    Message m = Group_Booking_Book_A.this.handler2.obtainMessage(1);
                    m.what = 1;
                    Bundle data = new Bundle();
                    data.putString("nowtime", Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getNow_time());
                    data.putString("pt_endtime", Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_end_time());
                    // The "join a group" row appears only when the list has an open group, and its
                    // end time is passed to the handler as remaining seconds.
                    if (Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().size() != 0) {
                        Group_Booking_Book_A.this.pt_ct_ll.setVisibility(View.VISIBLE);
                        data.putString("pt_join_endtime", Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().get(0).getBooking_end_time());
                    } else {
                        Group_Booking_Book_A.this.pt_ct_ll.setVisibility(View.GONE);
                    }
                    m.setData(data);
                    Group_Booking_Book_A.this.handler2.sendMessageDelayed(m, 0L);
                    // The countdown is also drawn right here from the same numbers, so the fields
                    // are filled before the queued first tick runs. Both times must be decimal
                    // integers or parseInt throws; for example, end "4600" and now "1000" give
                    // 3600 seconds.
                    int endTime = Integer.parseInt(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_end_time().trim());
                    int now_time = Integer.parseInt(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getNow_time());
                    String s = FormatUtils.secToTime(endTime - now_time);
                    String[] arr = Group_Booking_Book_A.this.incise(s);
                    switch (arr.length) {
                        case 1:
                            Group_Booking_Book_A.this.pt_day.setText("00");
                            Group_Booking_Book_A.this.pt_hour.setText("00");
                            Group_Booking_Book_A.this.pt_minute.setText("00");
                            Group_Booking_Book_A.this.pt_second.setText(arr[0]);
                            break;
                        case 2:
                            Group_Booking_Book_A.this.pt_day.setText("00");
                            Group_Booking_Book_A.this.pt_hour.setText("00");
                            Group_Booking_Book_A.this.pt_minute.setText(arr[0]);
                            Group_Booking_Book_A.this.pt_second.setText(arr[1]);
                            break;
                        case 3:
                            Group_Booking_Book_A.this.pt_day.setText("00");
                            Group_Booking_Book_A.this.pt_hour.setText(arr[0]);
                            Group_Booking_Book_A.this.pt_minute.setText(arr[1]);
                            Group_Booking_Book_A.this.pt_second.setText(arr[2]);
                            break;
                        case 4:
                            Group_Booking_Book_A.this.pt_day.setText(arr[0]);
                            Group_Booking_Book_A.this.pt_hour.setText(arr[1]);
                            Group_Booking_Book_A.this.pt_minute.setText(arr[2]);
                            Group_Booking_Book_A.this.pt_second.setText(arr[3]);
                            break;
                    }
                    Group_Booking_Book_A.this.pt_old_price.setText(Html.fromHtml("<small>￥</small>" + Group_Booking_Book_A.this.publicEntity.getEntity().getOriginal_price()));
                    Group_Booking_Book_A.this.pt_price.setText(Html.fromHtml("<small>￥</small>" + Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price()));
                    // Shows the group size as booking_num followed by "人拼团"; for example,
                    // booking_num "3" gives "3人拼团".
                    Group_Booking_Book_A.this.pt_num.setText(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                    // With no open group the row stays hidden, as set above. Otherwise it is
                    // filled from the first entry of the group list.
                    if (Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().size() == 0) {
                        Group_Booking_Book_A.this.pt_ct_ll.setVisibility(View.GONE);
                    } else {
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).override(300, 300).circleCrop();
                        // The first open group's user avatar is loaded with Glide at 300 by 300
                        // with the crop options built above.
                        Glide.with(Group_Booking_Book_A.this).load(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().get(0).getUserInfo().getImg()).apply(options).into(Group_Booking_Book_A.this.pt_img);
                        Group_Booking_Book_A.this.pt_name.setText(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().get(0).getUserInfo().getName());
                        // Missing members are the offer's group size minus the first open group's
                        // member count. For example, booking_num "3" and num "1" give "还差2人成团";
                        // both strings must parse as integers.
                        int lack_num = Integer.parseInt(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_num()) - Integer.parseInt(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().get(0).getNum());
                        Group_Booking_Book_A.this.pt_lack_num.setText("还差" + lack_num + "人成团");
                        // The open group's booking_end_time is formatted directly as a count of
                        // seconds. It is the same value the tick handler then lowers by one each
                        // second.
                        String lack_time = FormatUtils.secToTime(Integer.parseInt(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingList().get(0).getBooking_end_time()));
                        Group_Booking_Book_A.this.pt_lack_time.setText("剩余" + lack_time + "结束");
                    }
                    Group_Booking_Book_A.this.pt_num.setText(Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                    // The description HTML has its images resized by getNewContent and is loaded
                    // as UTF-8 text/html with no base URL.
                    Group_Booking_Book_A.this.webViewInfo.loadDataWithBaseURL(null, Group_Booking_Book_A.this.getNewContent(Group_Booking_Book_A.this.publicEntity.getEntity().getDescription()), "text/html", "utf-8", null);
                    Drawable drawable = Group_Booking_Book_A.this.getResources().getDrawable(R.drawable.sprite);
                    // The catalog HTML is rendered into a TextView. Html.fromHtml asks the
                    // HtmlImageGetter, built with the sprite drawable and "/esun_msg", for a
                    // Drawable for each img tag.
                    Group_Booking_Book_A.this.webViewList.setText(Html.fromHtml(Group_Booking_Book_A.this.publicEntity.getEntity().getCatalog(), new HtmlImageGetter(Group_Booking_Book_A.this, Group_Booking_Book_A.this.webViewList, "/esun_msg", drawable), null));
                    // Kept for the course and comment tabs, which send it as their type parameter.
                    Group_Booking_Book_A.this.bookType = Group_Booking_Book_A.this.publicEntity.getEntity().getItemType();
                }
            }
        }).post();
    }

    // Makes embedded images fit the WebView width
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in a full html, head and body document, and toString returns
        // that whole document rather than just the fragment.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Setting the attributes replaces any width or height an image already carried.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void addOnClick() {
        // The customer-service icon reaches YLActivity through conversationWrapper and
        // conversation.
        this.custom_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Group_Booking_Book_A.this.conversationWrapper();
            }
        });
        this.book_layout.setOnClickListener(this);
        this.liveing_layout.setOnClickListener(this);
        this.pt_rult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Group_Booking_Book_A.this.pt_Rult_Show();
            }
        });
        this.hight_layout.setOnClickListener(this);
        this.allofcouture_layout.setOnClickListener(this);
        this.shareUtils = new ShareUtils(this);
        this.tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs LoginUtils.showLoginDialog to return true, a loaded goods entity
                // and at least one banner image; otherwise nothing is shared. The goods name fills
                // two parameters, and the first banner image is the picture.
                if (LoginUtils.showLoginDialog(Group_Booking_Book_A.this) && Group_Booking_Book_A.this.publicEntity != null && Group_Booking_Book_A.this.publicEntity.getEntity() != null && Group_Booking_Book_A.this.bannerList != null && Group_Booking_Book_A.this.bannerList.size() > 0) {
                    Group_Booking_Book_A.this.shareUtils.showWithNet("book", Group_Booking_Book_A.this.publicEntity.getEntity().getId(), Group_Booking_Book_A.this.publicEntity.getEntity().getName(), Group_Booking_Book_A.this.publicEntity.getEntity().getName(), Group_Booking_Book_A.this.bannerList.get(0));
                }
            }
        });
        this.add_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try/catch covers taps before the goods response arrives (publicEntity still
                // null), a missing or empty banner list, and a non-numeric price in show(). The
                // exception message is only logged.
                try {
                    // For example, current_price "0" with original_price "39.9" sends "39.9" to
                    // the sheet, while any other current price is used as it is.
                    if (Group_Booking_Book_A.this.publicEntity.getEntity().getCurrent_price().equals("0")) {
                        Group_Booking_Book_A.this.price = Group_Booking_Book_A.this.publicEntity.getEntity().getOriginal_price();
                    } else {
                        Group_Booking_Book_A.this.price = Group_Booking_Book_A.this.publicEntity.getEntity().getCurrent_price() + "";
                    }
                    // A last argument of true makes the sheet's button add the item to the cart
                    // instead of paying.
                    Group_Booking_Book_A.this.show(Group_Booking_Book_A.this, Group_Booking_Book_A.this.price, Group_Booking_Book_A.this.bannerList.get(0), Group_Booking_Book_A.this.publicEntity.getEntity().getId(), Group_Booking_Book_A.this.publicEntity.getEntity().getItemType(), true);
                } catch (Exception e) {
                    ILog.err(e.getMessage());
                }
            }
        });
        // An empty or "0" join_booking_id means the user has no group yet. Only that case opens
        // the group purchase dialog with the booking price. Otherwise the user's existing group
        // opens in GroupDetailsA.
        this.pt_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (TextUtils.isEmpty(Group_Booking_Book_A.this.join_booking_id) || Group_Booking_Book_A.this.join_booking_id.equals("0")) {
                        if (Group_Booking_Book_A.this.publicEntity.getEntity().getCurrent_price().equals("0")) {
                            Group_Booking_Book_A.this.price = Group_Booking_Book_A.this.publicEntity.getEntity().getOriginal_price();
                        } else {
                            Group_Booking_Book_A.this.price = Group_Booking_Book_A.this.publicEntity.getEntity().getCurrent_price() + "";
                        }
                        // The group sheet shows the first offer's booking price. Passing false
                        // sends its button to PayActivity with is_group_booking set.
                        Group_Booking_Book_A.this.showTwo(Group_Booking_Book_A.this, Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getBooking_price(), Group_Booking_Book_A.this.bannerList.get(0), Group_Booking_Book_A.this.publicEntity.getEntity().getId(), Group_Booking_Book_A.this.publicEntity.getEntity().getItemType(), false);
                        return;
                    }
                    Intent i = new Intent(Group_Booking_Book_A.this, GroupDetailsA.class);
                    i.putExtra("booking_id", Group_Booking_Book_A.this.publicEntity.getEntity().getGroupBookingInfo().get(0).getId());
                    i.putExtra("join_booking_id", Group_Booking_Book_A.this.join_booking_id);
                    i.putExtra("type", 1);
                    Group_Booking_Book_A.this.startActivity(i);
                } catch (Exception e) {
                    ILog.err(e.getMessage());
                }
            }
        });
        this.buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Group_Booking_Book_A.this.publicEntity.getEntity().getCurrent_price().equals("0")) {
                        Group_Booking_Book_A.this.price = Group_Booking_Book_A.this.publicEntity.getEntity().getOriginal_price();
                    } else {
                        Group_Booking_Book_A.this.price = Group_Booking_Book_A.this.publicEntity.getEntity().getCurrent_price() + "";
                    }
                    // Passing false makes the shared sheet's button start PayActivity with the
                    // chosen quantity instead of adding to the cart.
                    Group_Booking_Book_A.this.show(Group_Booking_Book_A.this, Group_Booking_Book_A.this.price, Group_Booking_Book_A.this.bannerList.get(0), Group_Booking_Book_A.this.publicEntity.getEntity().getId(), Group_Booking_Book_A.this.publicEntity.getEntity().getItemType(), false);
                } catch (Exception e) {
                    ILog.err(e.getMessage());
                }
            }
        });
    }

    /**
     * BaseActivity's onClick sees the click first. Then each tab id highlights its tab and shows
     * its panel: book_layout shows 0, liveing_layout 1, hight_layout 2 and allofcouture_layout 3.
     * Other ids do nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.allofcouture_layout:
                setAllofCouture();
                showBook(3);
                return;
            case R.id.book_layout:
                setBook();
                showBook(0);
                return;
            case R.id.hight_layout:
                setHight();
                showBook(2);
                return;
            case R.id.liveing_layout:
                setLiveing();
                showBook(1);
                return;
            default:
                return;
        }
    }

    /**
     * Each of the four tab setters gives its own tab Main_Green text and a Main_Green underline.
     * It resets the other three to color_64 text and a color_f5 underline, so one tab is
     * highlighted at a time.
     */
    private void setBook() {
        this.book.setTextColor(getResources().getColor(R.color.Main_Green));
        this.liveing.setTextColor(getResources().getColor(R.color.color_64));
        this.hight.setTextColor(getResources().getColor(R.color.color_64));
        this.allofcouture.setTextColor(getResources().getColor(R.color.color_64));
        this.book_view.setBackgroundResource(R.color.Main_Green);
        this.liveing_view.setBackgroundResource(R.color.color_f5);
        this.hight_view.setBackgroundResource(R.color.color_f5);
        this.allofcouture_view.setBackgroundResource(R.color.color_f5);
    }

    private void setLiveing() {
        this.book.setTextColor(getResources().getColor(R.color.color_64));
        this.liveing.setTextColor(getResources().getColor(R.color.Main_Green));
        this.hight.setTextColor(getResources().getColor(R.color.color_64));
        this.allofcouture.setTextColor(getResources().getColor(R.color.color_64));
        this.book_view.setBackgroundResource(R.color.color_f5);
        this.liveing_view.setBackgroundResource(R.color.Main_Green);
        this.hight_view.setBackgroundResource(R.color.color_f5);
        this.allofcouture_view.setBackgroundResource(R.color.color_f5);
    }

    private void setHight() {
        this.book.setTextColor(getResources().getColor(R.color.color_64));
        this.liveing.setTextColor(getResources().getColor(R.color.color_64));
        this.hight.setTextColor(getResources().getColor(R.color.Main_Green));
        this.allofcouture.setTextColor(getResources().getColor(R.color.color_64));
        this.book_view.setBackgroundResource(R.color.color_f5);
        this.liveing_view.setBackgroundResource(R.color.color_f5);
        this.hight_view.setBackgroundResource(R.color.Main_Green);
        this.allofcouture_view.setBackgroundResource(R.color.color_f5);
    }

    private void setAllofCouture() {
        this.book.setTextColor(getResources().getColor(R.color.color_64));
        this.liveing.setTextColor(getResources().getColor(R.color.color_64));
        this.hight.setTextColor(getResources().getColor(R.color.color_64));
        this.allofcouture.setTextColor(getResources().getColor(R.color.Main_Green));
        this.book_view.setBackgroundResource(R.color.color_f5);
        this.liveing_view.setBackgroundResource(R.color.color_f5);
        this.hight_view.setBackgroundResource(R.color.color_f5);
        this.allofcouture_view.setBackgroundResource(R.color.Main_Green);
    }

    /**
     * Exactly one of the four panels is visible after a call. Values 2 and 3 also start a fresh
     * request, and any value other than 0, 1 or 2 is treated as the comment tab.
     */
    private void showBook(int value) {
        if (value == 0) {
            this.bookInfo.setVisibility(View.VISIBLE);
            this.bookList.setVisibility(View.GONE);
            this.bookCourseList.setVisibility(View.GONE);
            this.bookcomment.setVisibility(View.GONE);
        } else if (value == 1) {
            this.bookInfo.setVisibility(View.GONE);
            this.bookList.setVisibility(View.VISIBLE);
            this.bookCourseList.setVisibility(View.GONE);
            this.bookcomment.setVisibility(View.GONE);
        } else if (value == 2) {
            this.bookInfo.setVisibility(View.GONE);
            this.bookList.setVisibility(View.GONE);
            this.bookCourseList.setVisibility(View.VISIBLE);
            this.bookcomment.setVisibility(View.GONE);
            // bookId + "" turns a null id into the text "null". The request repeats on every tap
            // of this tab.
            getVideoCourse(this.bookId + "", this.bookType);
        } else {
            this.bookInfo.setVisibility(View.GONE);
            this.bookList.setVisibility(View.GONE);
            this.bookCourseList.setVisibility(View.GONE);
            this.bookcomment.setVisibility(View.VISIBLE);
            getComment(this.bookId + "", this.bookType);
        }
    }

    /**
     * Posts the id and item type to the course endpoint and fills the course list from the reply.
     */
    public void getVideoCourse(String id, String type) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        HH.init(Address.VIDEOTOPROJECTFORAPP, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
                super.onFailure(statusCode, headers, string, error);
            }

            @Override
            public void callBack(String response) {
                // Fetched entries replace the previous contents of listEntity.
                if (!TextUtils.isEmpty(response)) {
                    PublicList entity = JSON.parseObject(response, PublicList.class);
                    if (entity.isSuccess()) {
                        List<EntityPublic> playlist = entity.getEntity();
                        Group_Booking_Book_A.this.listEntity.clear();
                        for (int i = 0; i < playlist.size(); i++) {
                            Group_Booking_Book_A.this.listEntity.add(playlist.get(i));
                        }
                        Group_Booking_Book_A.this.defaultLin_goodsCourse.setVisibility(View.GONE);
                        Group_Booking_Book_A.this.listView.setVisibility(View.VISIBLE);
                        // A new adapter over listEntity is set on each successful fetch.
                        Group_Booking_Book_A.this.adapter = new GoodsForCourseAdapter(Group_Booking_Book_A.this, Group_Booking_Book_A.this.listEntity);
                        Group_Booking_Book_A.this.listView.setAdapter(Group_Booking_Book_A.this.adapter);
                        return;
                    }
                    return;
                }
                Group_Booking_Book_A.this.listView.setVisibility(View.GONE);
                Group_Booking_Book_A.this.defaultLin_goodsCourse.setVisibility(View.VISIBLE);
            }
        }).post();
    }

    /**
     * Follows the same flow as getVideoCourse, but for comments. The response is parsed without an
     * emptiness check, and any unsuccessful reply hides the list and shows the comment
     * placeholder.
     */
    private void getComment(String id, String type) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        HH.init(Address.EVALUATETOPROJECT, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
                super.onFailure(statusCode, headers, string, error);
            }

            @Override
            public void callBack(String response) {
                PublicEntity entity = JSON.parseObject(response, PublicEntity.class);
                if (entity.isSuccess()) {
                    // Comments likewise replace the previous contents of commentList on every fetch.
                    List<EntityPublic> commentt = entity.getEntity().getItemComment();
                    Group_Booking_Book_A.this.commentList.clear();
                    for (int i = 0; i < commentt.size(); i++) {
                        Group_Booking_Book_A.this.commentList.add(commentt.get(i));
                    }
                    Group_Booking_Book_A.this.defaultLin_goodsComment.setVisibility(View.GONE);
                    Group_Booking_Book_A.this.listViewComment.setVisibility(View.VISIBLE);
                    Group_Booking_Book_A.this.adapterComment = new GoodsCommentAdapter(Group_Booking_Book_A.this, Group_Booking_Book_A.this.commentList);
                    Group_Booking_Book_A.this.listViewComment.setAdapter(Group_Booking_Book_A.this.adapterComment);
                    return;
                }
                Group_Booking_Book_A.this.listViewComment.setVisibility(View.GONE);
                Group_Booking_Book_A.this.defaultLin_goodsComment.setVisibility(View.VISIBLE);
            }
        }).post();
    }

    private void conversationWrapper() {
        conversation();
    }

    /**
     * Hands this activity to YLActivity's static startActivity.
     */
    private void conversation() {
        YLActivity.startActivity(this);
    }

    /**
     * Reads the window positions of the given view and the cart icon. It passes both, with a new
     * sign image, to ShopAnimationA for a 1000 ms animation; the listener callbacks do nothing.
     */
    public void startAnim(View view) {
        int[] arrImf = new int[2];
        int[] arrGouwuche = new int[2];
        view.getLocationInWindow(arrGouwuche);
        this.car.getLocationInWindow(arrImf);
        ImageView ivContent = new ImageView(this);
        ivContent.setImageResource(R.drawable.sign);
        ShopAnimationA anim = new ShopAnimationA();
        anim.setTime(1000L);
        anim.setAnim(this, ivContent, arrGouwuche, arrImf);
        anim.setOnAnimListener(new ShopAnimationA.AnimListener() {
            @Override
            public void setAnimBegin(ShopAnimationA shopAnimationA) {
            }

            @Override
            public void setAnimEnd(ShopAnimationA shopAnimationA) {
            }
        });
    }

    /**
     * Shows the shared quantity sheet for cart and buy-now. The dialog, its views and buy_price
     * are set up only on the first call after dismissDialog, and later calls just reshow it. The
     * button listeners are rebound on every call, so the captured id, type and add_or_buy follow
     * the latest tap even though the sheet is reused.
     */
    public void show(Context context, String price, String imgUrl, final String id, final String type, final boolean add_or_buy) {
        if (this.dialog == null) {
            this.context = context;
            this.intent = new Intent();
            // Double.valueOf throws NumberFormatException for a non-numeric price, before the
            // dialog is created.
            this.buy_price = Double.valueOf(price).doubleValue();
            this.dialog = new Dialog(context, R.style.loading_dialog);
            View inflate = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, null);
            this.add_num = (ImageView) inflate.findViewById(R.id.add_num);
            this.buy_num = (TextView) inflate.findViewById(R.id.buy_num);
            this.jian_num = (ImageView) inflate.findViewById(R.id.jian_num);
            this.is_baoyou = (TextView) inflate.findViewById(R.id.is_baoyou);
            this.buy_btn = (TextView) inflate.findViewById(R.id.buy_btn);
            this.goods_price = (TextView) inflate.findViewById(R.id.goods_price);
            this.goods_img = (ImageView) inflate.findViewById(R.id.goods_img);
            this.goods_price.setText("¥ " + price);
            ImageUtils.showPicture(imgUrl, this.goods_img);
            Window window = this.dialog.getWindow();
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog shows as a full-width sheet
            // at the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
            this.dialog.setContentView(inflate);
            // Dismissal by any path, including back or an outside tap, resets the quantity to 1
            // and the counter text to "1".
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    Group_Booking_Book_A.this.num = 1;
                    Group_Booking_Book_A.this.buy_num.setText("1");
                }
            });
            this.dialog.show();
        } else {
            this.dialog.show();
        }
        this.buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when SPManager has no user id stored.
                if (!TextUtils.isEmpty(SPManager.getUserId(Group_Booking_Book_A.this))) {
                    if (add_or_buy) {
                        // The count string is built before dismissDialog resets num to 1, so a
                        // quantity of 3 is sent as "3".
                        Group_Booking_Book_A.this.addShopCar(id, type, String.valueOf(Group_Booking_Book_A.this.num));
                        Group_Booking_Book_A.this.dismissDialog();
                        return;
                    }
                    // The intent field is shared and reused, and each purchase overwrites its
                    // extras; goodsType is set to 4.
                    Group_Booking_Book_A.this.intent.setClass(context, PayActivity.class);
                    Group_Booking_Book_A.this.intent.putExtra("type", type);
                    Group_Booking_Book_A.this.intent.putExtra("goodsid", id);
                    Group_Booking_Book_A.this.intent.putExtra("goodsType", 4);
                    Group_Booking_Book_A.this.intent.putExtra("itemCount", String.valueOf(Group_Booking_Book_A.this.num));
                    context.startActivity(Group_Booking_Book_A.this.intent);
                    Group_Booking_Book_A.this.dismissDialog();
                }
            }
        });
        // The plus button has no upper limit. The minus button below stops at 1: a tap at 1 keeps
        // the quantity at 1 and only rewrites the text.
        this.add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Group_Booking_Book_A.this.num++;
                Group_Booking_Book_A.this.buy_num.setText(String.valueOf(Group_Booking_Book_A.this.num));
            }
        });
        this.jian_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Group_Booking_Book_A.this.num > 1) {
                    Group_Booking_Book_A group_Booking_Book_A = Group_Booking_Book_A.this;
                    group_Booking_Book_A.num--;
                }
                Group_Booking_Book_A.this.buy_num.setText(String.valueOf(Group_Booking_Book_A.this.num));
            }
        });
    }

    /**
     * Group-buy variant of show(), using the pt_bottom_dialog layout and the pt_ fields. It shares
     * num with show() and does not set buy_price.
     */
    public void showTwo(Context context, String price, String imgUrl, final String id, final String type, final boolean add_or_buy) {
        if (this.dialogTwo == null) {
            this.context = context;
            this.intent = new Intent();
            this.dialogTwo = new Dialog(context, R.style.loading_dialog);
            View inflate = LayoutInflater.from(context).inflate(R.layout.pt_bottom_dialog, null);
            this.pt_add_num = (TextView) inflate.findViewById(R.id.add_num);
            this.pt_buy_num = (TextView) inflate.findViewById(R.id.buy_num);
            this.pt_jian_num = (TextView) inflate.findViewById(R.id.jian_num);
            this.pt_is_baoyou = (TextView) inflate.findViewById(R.id.is_baoyou);
            this.pt_buy_btn = (TextView) inflate.findViewById(R.id.buy_btn);
            this.pt_goods_price = (TextView) inflate.findViewById(R.id.goods_price);
            this.pt_goods_img = (ImageView) inflate.findViewById(R.id.goods_img);
            this.pt_goods_price.setText("¥ " + price);
            ImageUtils.showPicture(imgUrl, this.pt_goods_img);
            Window window = this.dialogTwo.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
            this.dialogTwo.setContentView(inflate);
            this.dialogTwo.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    Group_Booking_Book_A.this.num = 1;
                    Group_Booking_Book_A.this.pt_buy_num.setText("1");
                }
            });
            this.dialogTwo.show();
        } else {
            this.dialogTwo.show();
        }
        this.pt_buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(SPManager.getUserId(Group_Booking_Book_A.this))) {
                    if (add_or_buy) {
                        Group_Booking_Book_A.this.addShopCar(id, type, String.valueOf(Group_Booking_Book_A.this.num));
                        Group_Booking_Book_A.this.dismissDialog();
                        return;
                    }
                    Group_Booking_Book_A.this.intent.setClass(context, PayActivity.class);
                    Group_Booking_Book_A.this.intent.putExtra("type", type);
                    Group_Booking_Book_A.this.intent.putExtra("goodsid", id);
                    Group_Booking_Book_A.this.intent.putExtra("goodsType", 4);
                    Group_Booking_Book_A.this.intent.putExtra("itemCount", String.valueOf(Group_Booking_Book_A.this.num));
                    // This extra is the one show() does not set, and it marks the order as a group
                    // booking.
                    Group_Booking_Book_A.this.intent.putExtra("is_group_booking", 1);
                    context.startActivity(Group_Booking_Book_A.this.intent);
                    Group_Booking_Book_A.this.dismissDialog();
                }
            }
        });
        // Behaves like show()'s counter, but here the plus and minus controls are TextViews.
        this.pt_add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Group_Booking_Book_A.this.num++;
                Group_Booking_Book_A.this.pt_buy_num.setText(String.valueOf(Group_Booking_Book_A.this.num));
            }
        });
        this.pt_jian_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Group_Booking_Book_A.this.num > 1) {
                    Group_Booking_Book_A group_Booking_Book_A = Group_Booking_Book_A.this;
                    group_Booking_Book_A.num--;
                }
                Group_Booking_Book_A.this.pt_buy_num.setText(String.valueOf(Group_Booking_Book_A.this.num));
            }
        });
    }

    /**
     * Posts the item id, type, count and from_client "android" to the add-to-cart endpoint, using
     * the sheet's context. On success it toasts "添加成功" and runs the cart animation from the
     * add-to-cart button; on failure it toasts the server's message.
     */
    private void addShopCar(String id, String type, String count) {
        RequestParams params = new RequestParams();
        params.put("itemId", id);
        params.put("itemType", type);
        params.put("itemCount", count);
        params.put("from_client", "android");
        HH.init(Address.ADDSHAPPCAR, params).call(new EntityHttpResponseHandler(this.context, true) {
            @Override
            public void callBack(String response) {
                AddShopCarE addShopCar = JSON.parseObject(response, AddShopCarE.class);
                String message = addShopCar.getMessage();
                if (addShopCar.isSuccess()) {
                    ToastUtil.show(Group_Booking_Book_A.this.context, "添加成功", 0);
                    Group_Booking_Book_A.this.startAnim(Group_Booking_Book_A.this.add_shop_car);
                    return;
                }
                ToastUtil.show(Group_Booking_Book_A.this.context, message, 1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable error) {
                super.onFailure(statusCode, headers, string, error);
            }
        }).post();
    }

    /**
     * Builds a new rules dialog on every tap, sized to wrap its layout. setCancelable(false) stops
     * the back key from closing it, so the close_pt icon is the way out.
     */
    private void pt_Rult_Show() {
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View view = View.inflate(this, R.layout.pt_rult_showd, null);
        this.close_pt = (ImageView) view.findViewById(R.id.close_pt);
        this.close_pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(-2, -2));
        dialog.show();
    }
}
