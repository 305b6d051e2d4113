/*
 * Shows one group-buying offer and lets the user share it, join it or open a new group. Each
 * onResume posts booking_id and join_booking_id, parses the reply into activityE and, on success,
 * fills in the product header, member avatars, status line and the two bottom buttons. The labels
 * and click actions of those buttons follow the reply's header and bottom states. handler2 runs a
 * once-a-second countdown seeded from the reply's last_time, and onPause stops it. By type, the
 * buy buttons open a book dialog, a study-package dialog or a live-course popup, and their buy
 * actions start PayActivity with is_group_booking 1 and, when joining an existing group, is_ct set
 * to join_booking_id. The study dialog is kept current by an "updatePrice" broadcast, and a
 * settings observer tracks the navigation bar so the live-course popup can sit above it.
 */
package com.selvobex.jinyingjie.group_booking;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.adapter.ButtonStudyDialogAdapter;
import com.selvobex.adapter.GroupBookingCheckA;
import com.selvobex.adapter.GroupDetailsAdapter;
import com.selvobex.adapter.GroupDetailsLAdapter;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityGoods;
import com.selvobex.entity.GroupDetailsActivityE;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class GroupDetailsA extends BaseActivity {
    private ImageView pt_details_img;//商品图片
    private TextView pt_details_title;//标题
    private TextView pt_details_price;//售价
    private TextView pt_details_oldprice;//原价
    private TextView pt_details_num;//成团人数
    private TextView pt_details_lackxinxi;//拼团信息
    private TextView pt_details_day;//拼团时间·
    private TextView pt_details_hour;//小时
    private TextView pt_details_minute;//分钟
    private TextView pt_details_second;//秒
    private TextView pt_details_lacknum;//少了多
    private LinearLayout pt_details_headl;//一行
    private ImageView pt_details_headimg_1;//头像
    private TextView pt_details_iscaptain1;
    private LinearLayout pt_details_head2;//一行
    private ImageView pt_details_headimg_2;//头像2
    private TextView pt_details_iscaptain2;
    private LinearLayout pt_details_head3;//一行
    private ImageView pt_details_headimg_3;//头像3
    private TextView pt_details_iscaptain3;
    private LinearLayout pt_details_head4;//一行
    private ImageView pt_details_headimg_4;//头像4
    private TextView pt_details_iscaptain4;
    private LinearLayout pt_details_head5;//最后一行
    private ImageView pt_details_headimg_5;//头像5
    private TextView pt_details_iscaptain5;
    private TextView pt_details_iscaptain51;

    private LinearLayout pt_playdata;//玩法规则
    private ListView pt_details_lv;//参团列表
    private TextView pt_details_left;//去首页
    private TextView pt_details_right;//参团
    private NoScrollGridView pt_details_imggrid;//多人参团
    private LinearLayout pt_details_time_ll;//时间和拼几人所在LL

    /**
     * Item type string of the study package, copied from the product detail when the study
     * dialog's buy button is tapped and sent to PayActivity as the "type" extra; showBook has a
     * parameter of the same name that hides this field inside it.
     */
    private String type1;
    /**
     * Views of the study-package dialog, looked up only while showStudy builds dialogTwo for the
     * first time; later calls reuse them.
     */
    private TextView pt_study_num1, pt_study_buy_num, pt_study_jian_num, pt_study_is_baoyou, pt_study_goods_price, pt_study_buy_btn;
    private ImageView pt_study_exit, pt_study_goods_img;
    /**
     * Running total in the study dialog: it grows by price on each plus tap and shrinks by price
     * on a minus tap only while num is above 1, so it starts at 0.0 rather than at one unit.
     */
    private double buy_price;
    /**
     * Purchase quantity shared by the book and study dialogs and sent as the "itemCount" extra; it
     * starts at 1, never drops below 1 through the minus buttons, and is reset to 1 only by the
     * study dialog's close button.
     */
    private int num = 1;
    private ButtonStudyDialogAdapter adapter1;
    /**
     * Bottom dialog built by whichever of showStudy or showBook runs first and reused on every
     * later call, because both only build it when it is null and nothing sets it back to null.
     */
    private Dialog dialogTwo;
    /**
     * Created together with dialogTwo and reused for every PayActivity launch from the dialogs, so
     * extras put on an earlier tap stay in it unless a later tap overwrites them.
     */
    private Intent intent;
    /**
     * Latest successful details reply; replaced only when isSuccess() is true, and every click
     * handler reads it when tapped, so they always see the most recent refresh.
     */
    private GroupDetailsActivityE activityE;
    private ShareUtils shareUtils;
    /**
     * Read from the launching intent and sent with join_booking_id on every details request.
     */
    private String booking_id; //拼团商品id
    /**
     * Also read from the intent; besides the request, it is what the pay screen receives as
     * "is_ct" when the user joins this group (ct or is_ct equal to 1).
     */
    private String join_booking_id;
    private NoScrollGridView pt_study_gridView;
    /**
     * Recommended goods of the study package; when no selection broadcast has arrived, their types
     * and ids are joined into chuanId on buy.
     */
    private List<EntityGoods> tuiJianList;
    /**
     * Unit price of the study package as text: the original price when the current price is "0",
     * otherwise the current price; the plus and minus buttons parse it again on each tap.
     */
    private String price;
    /**
     * Product id of the study package; it becomes the leading part of the chuanId built on buy.
     */
    private String courseId;
    private ImageView pt_book_goods_img; //书籍商品图片
    private TextView pt_book_add_num; //加数量
    private TextView pt_book_buy_num; //购买数量
    private TextView pt_book_jian_num; //减数量
    private TextView pt_book_is_baoyou;
    private TextView pt_book_buy_btn; //购买
    private TextView pt_book_goods_price; //售价
    private Double pt_book_buy_price; //售价Double类
    /**
     * Goods id sent by the live-course popup; set to the first subject id or the first section id
     * depending on buy_type and category, and left as it was when neither rule applies.
     */
    private String goodid = "";//商品ID
    /**
     * Product type: 1 book, 2 study package, 3 live course. The intent may leave it at 0, in which
     * case the first successful reply fills it from booking_product_type, before the header and
     * buttons switch on it.
     */
    private int type;//商品类型
    /**
     * When 1, leaving by the back key or the title-bar back button opens New_MainActivityA before
     * this screen finishes.
     */
    private int isGroup;
    /**
     * Adapter of the matching-question grid for non-live products; assigned only when the first
     * rule package has a price, and used by the grid's item click to move the check mark.
     */
    private GroupBookingCheckA checkA;
    /**
     * Goods id string for the study-package purchase: either taken from the "updatePrice"
     * broadcast or assembled from courseId and tuiJianList, and in both paths its last character
     * is cut off before sending.
     */
    private String chuanId;
    /**
     * Set by the "updatePrice" broadcast; true makes the study buy button use the broadcast
     * chuanId instead of assembling one.
     */
    private boolean isSelect;
    /**
     * Receiver for "updatePrice", created and registered once, on the first build of the study
     * dialog, so it exists only after the study views it writes to; onDestroy unregisters it only
     * if it was created.
     */
    private getSelectTypeMessage selectTypeMessage;
    /**
     * Countdown driver. It is created on the main thread, so it uses the main looper. A what==1
     * message whose bundle has a non-empty endtime resets differTime to that many seconds; the
     * bare messages it posts to itself have no bundle, so each later tick subtracts one second.
     * The value is formatted, split on ':' and placed right-aligned across day, hour, minute and
     * second, with missing leading fields shown as "00". Messages with any other what are ignored
     * and not re-posted.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // handleMessage already runs on the main thread, so runOnUiThread runs this
                    // Runnable at once. msg is therefore read while it is still being dispatched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String endtime = msg.getData().getString("endtime");
                            if (!TextUtils.isEmpty(endtime)) {
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // endtime, and that exception would be raised on the main thread.
                                differTime = Integer.parseInt(endtime);
                            } else {
                                differTime = differTime - 1;
                            }
                            String i = FormatUtils.secToTime(differTime);
                            String[] s = incise(i);
                            // Example: a split of ["05","10","30"] has length 3, so day shows 00,
                            // hour 05, minute 10 and second 30; a split of ["45"] shows 00:00:00
                            // and 45 seconds.
                            if (s.length == 4) {
                                pt_details_day.setText(s[0]);
                                pt_details_hour.setText(s[1]);
                                pt_details_minute.setText(s[2]);
                                pt_details_second.setText(s[3]);
                            } else if (s.length == 3) {
                                pt_details_day.setText("00");
                                pt_details_hour.setText(s[0]);
                                pt_details_minute.setText(s[1]);
                                pt_details_second.setText(s[2]);
                            } else if (s.length == 2) {
                                pt_details_day.setText("00");
                                pt_details_hour.setText("00");
                                pt_details_minute.setText(s[0]);
                                pt_details_second.setText(s[1]);
                            } else if (s.length == 1) {
                                pt_details_day.setText("00");
                                pt_details_hour.setText("00");
                                pt_details_minute.setText("00");
                                pt_details_second.setText(s[0]);
                            }
                        }
                    });
                    // Posts a bare message one second later to keep the tick going. The loop runs
                    // until onPause removes all pending messages, and the next getData restarts it
                    // with a fresh endtime from the reply.
                    handler2.sendEmptyMessageDelayed(1, 1000); // send message
                    break;
            }
        }
    };

    //计时
    private String[] incise(String a) {
        // Splits a formatted time on ':'; "1:02:03" gives three parts, and a string with no ':'
        // gives one part, which the countdown code treats as seconds.
        return a.split(":");
    }

    /**
     * Package id sent as "JinYingPackage" by the live-course popup. For live courses it is 1 when
     * there is no priced rule package and 0 otherwise; for other products it is the study_id of
     * the preselected or tapped matching package.
     */
    private int pipeiId = 0;
    /**
     * Live-course popup; a new one is made on each pt_Show_Specification call, and the
     * navigation-bar observer dismisses it and sets this field to null.
     */
    private PopupWindow popWnd;

    /**
     * Bottom offset last used for the popup, measured by the navigation-bar helper; in the
     * observer-reported 0 state it is measured only while it is still 0.
     */
    private int currentNavigationBarHeight1;

    /**
     * Watches the "navigationbar_is_min" setting. It is built with a main-thread Handler, so
     * onChange runs on the main thread. Each change stores the new value in isShowBottomBar and
     * throws away the open popup, so the next pt_Show_Specification positions a new popup for the
     * new state.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int showNavigationBar;
            // Below API 21 the key is read from Settings.System, and from API 21 on from
            // Settings.Global, the same tables that registerNavigationBarObserver listens to; a
            // missing key reads as 0.
            if (Build.VERSION.SDK_INT < 21) {
                showNavigationBar = android.provider.Settings.System.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            } else {
                showNavigationBar = android.provider.Settings.Global.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            }
            ILog.d("onChange: " + showNavigationBar);
            isShowBottomBar = showNavigationBar;
            // Both branches dismiss the popup and set it to null, so after any change the
            // live-course popup has to be opened again.
            switch (showNavigationBar) {
                case 1://隐藏底部导航
                    if (popWnd != null) {
                        popWnd.dismiss();
                    }
                    popWnd = null;
                    break;
                default://显示底部导航
                    if (popWnd != null) {
                        popWnd.dismiss();
                    }
                    popWnd = null;
                    break;
            }

        }
    };
    /**
     * Seconds left on the countdown, reset from each reply's last_time on the first tick and then
     * decreased by one per tick.
     */
    private int differTime;
    /**
     * Last value reported by the navigation-bar observer; it stays 2 until the first change
     * arrives, and 2 makes the popup depend on navigationBarHeightIfRoom.
     */
    private int isShowBottomBar = 2;
    /**
     * Navigation-bar height measured once in initView; when it is 0 and no change has been
     * observed, the popup is shown with no bottom offset.
     */
    private int navigationBarHeightIfRoom;


    /**
     * Removing callbacks and messages with a null token drops every pending countdown tick, so the
     * timer does not run while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler2.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches the details again on every resume, which resets the countdown from the server and
     * rebuilds the share and bottom-button listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Undoes the registrations made by initView and showStudy before the activity is torn down;
     * the receiver is unregistered only if showStudy created it.
     */
    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        if (selectTypeMessage != null) {
            unregisterReceiver(selectTypeMessage);
        }
        super.onDestroy();
    }

    /**
     * With isGroup 1 the back key opens New_MainActivityA before finishing; any other back press
     * only finishes. Both still pass the event to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isGroup == 1) {
            startActivity(new Intent(this, New_MainActivityA.class));
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Reads the launch extras and starts listening to the navigation-bar setting. The view lookups
     * in myView and the ShareUtils created here must exist before getData's reply is handled,
     * because the callback and the share button use them.
     */
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.group_detailsa, "拼团详情", R.drawable.pt_shape);
        Intent intent = getIntent();
        registerNavigationBarObserver();
        // Measured only once, here; pt_Show_Specification uses a non-zero value to decide whether
        // to measure the current bar height while the observer has not reported anything.
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);
        booking_id = intent.getStringExtra("booking_id");
        join_booking_id = intent.getStringExtra("join_booking_id");
        // 0 means the caller did not say; getData then takes the type from the reply's
        // booking_product_type.
        type = intent.getIntExtra("type", 0);
        isGroup = intent.getIntExtra("isGroup", 0);
        // Title-bar back mirrors onKeyUp: with isGroup 1 it opens New_MainActivityA first,
        // otherwise it only finishes.
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isGroup == 1) {
                    startActivity(new Intent(GroupDetailsA.this, New_MainActivityA.class));
                    finish();
                } else {
                    finish();
                }

            }
        });


        myView();
        //分享工具类
        shareUtils = new ShareUtils(this);
    }

    /**
     * Looks up every header, countdown, avatar-row and bottom-button view of the main layout.
     * These fields must be set before the first reply arrives, because getData writes to all of
     * them.
     */
    private void myView() {

        pt_details_img = (ImageView) findViewById(R.id.pt_details_img);
        pt_details_title = (TextView) findViewById(R.id.pt_details_title);
        pt_details_price = (TextView) findViewById(R.id.pt_details_price);
        pt_details_oldprice = (TextView) findViewById(R.id.pt_details_oldprice);
        pt_details_num = (TextView) findViewById(R.id.pt_details_num);
        pt_details_lackxinxi = (TextView) findViewById(R.id.pt_details_lackxinxi);
        pt_details_day = (TextView) findViewById(R.id.pt_details_day);
        pt_details_hour = (TextView) findViewById(R.id.pt_details_hour);
        pt_details_minute = (TextView) findViewById(R.id.pt_details_minute);
        pt_details_second = (TextView) findViewById(R.id.pt_details_second);
        pt_details_lacknum = (TextView) findViewById(R.id.pt_details_lacknum);
        pt_details_headl = (LinearLayout) findViewById(R.id.pt_details_headl);
        pt_details_headimg_1 = (ImageView) findViewById(R.id.pt_details_headimg_1);
        pt_details_iscaptain1 = (TextView) findViewById(R.id.pt_details_iscaptain1);
        pt_details_head2 = (LinearLayout) findViewById(R.id.pt_details_head2);
        pt_details_headimg_2 = (ImageView) findViewById(R.id.pt_details_headimg_2);
        pt_details_iscaptain2 = (TextView) findViewById(R.id.pt_details_iscaptain2);
        pt_details_head3 = (LinearLayout) findViewById(R.id.pt_details_head3);
        pt_details_headimg_3 = (ImageView) findViewById(R.id.pt_details_headimg_3);
        pt_details_iscaptain3 = (TextView) findViewById(R.id.pt_details_iscaptain3);
        pt_details_head4 = (LinearLayout) findViewById(R.id.pt_details_head4);
        pt_details_headimg_4 = (ImageView) findViewById(R.id.pt_details_headimg_4);
        pt_details_iscaptain4 = (TextView) findViewById(R.id.pt_details_iscaptain4);
        pt_details_head5 = (LinearLayout) findViewById(R.id.pt_details_head5);
        pt_details_headimg_5 = (ImageView) findViewById(R.id.pt_details_headimg_5);
        pt_details_iscaptain5 = (TextView) findViewById(R.id.pt_details_iscaptain5);
        pt_playdata = (LinearLayout) findViewById(R.id.pt_playdata);
        pt_details_lv = (ListView) findViewById(R.id.pt_details_lv);
        pt_details_left = (TextView) findViewById(R.id.pt_details_left);
        pt_details_right = (TextView) findViewById(R.id.pt_details_right);
        pt_details_imggrid = (NoScrollGridView) findViewById(R.id.pt_details_imggrid);
        pt_details_time_ll = (LinearLayout) findViewById(R.id.pt_details_time_ll);

        // Tapping the play-rules row opens the rules dialog built by pt_Rult_Show.
        pt_playdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pt_Rult_Show();
            }
        });
    }

    //隐藏参团列表
    private void hidePtHeadLL() {

        // Hides all five avatar rows and the many-member grid, so that each refresh starts from a
        // blank state and shows only the slots that match the current group size.
        pt_details_headl.setVisibility(View.GONE);
        pt_details_head2.setVisibility(View.GONE);
        pt_details_head3.setVisibility(View.GONE);
        pt_details_head4.setVisibility(View.GONE);
        pt_details_head5.setVisibility(View.GONE);
        pt_details_imggrid.setVisibility(View.GONE);

    }

    //请求数据的
    public void getData() {
        // Requests the group details and, on success, redraws the whole screen from the reply. The
        // request is sent by post(); callBack receives the body as a string and parses it with
        // fastjson into GroupDetailsActivityE. Any step below that indexes get(0) or parses a
        // number depends on the reply having those entries in numeric form.
        RequestParams params = new RequestParams();
        params.put("booking_id", booking_id);
        params.put("join_booking_id", join_booking_id);
        HH.init(Address.GROUPBOOKINGDETAILS, params)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String s) {

                        GroupDetailsActivityE answer = JSON.parseObject(s, GroupDetailsActivityE.class);
                        // A reply without success returns early, so activityE keeps the previous
                        // data and none of the views or listeners below are touched.
                        if (answer.isSuccess()) {
                            activityE = answer;
                            // Share button: books and study packages share their name and first
                            // image, live courses their title and image, each with its own kind
                            // string. type is read when tapped, so a value filled in from the
                            // reply is used.
                            tv_while_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    switch (type) {
                                        case 1://图书
                                            shareUtils.showWithNet("book", activityE.getEntity().getProductDetail().getId(),
                                                    activityE.getEntity().getProductDetail().getName(), activityE.getEntity().getProductDetail().getName(),
                                                    activityE.getEntity().getProductDetail().getImages().get(0));

                                            break;
                                        case 2://学习包
                                            shareUtils.showWithNet("studypackage", activityE.getEntity().getProductDetail().getId(),
                                                    activityE.getEntity().getProductDetail().getName(), activityE.getEntity().getProductDetail().getName(),
                                                    activityE.getEntity().getProductDetail().getImages().get(0));
                                            break;
                                        case 3://直播课
                                            shareUtils.showWithNet("jinyingzhibo", activityE.getEntity().getProductDetail().getId(),
                                                    activityE.getEntity().getProductDetail().getTitle(), activityE.getEntity().getProductDetail().getTitle(),
                                                    activityE.getEntity().getProductDetail().getImage());

                                            break;
                                    }

                                }
                            });
                            // Seeds the countdown with last_time. handler2 reads only endtime from
                            // the bundle; nowtime is stored but not read there. The message is
                            // sent with a delay of 0 after the boxes are filled directly below, so
                            // the first tick sets differTime and schedules the per-second loop.
                            Message message = handler2.obtainMessage(1);
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("endtime", activityE.getEntity().getGroupBookingDetail().getLast_time());
                            bundle.putString("nowtime", activityE.getEntity().getProductDetail().getGroupBookingInfo().get(0).getNow_time());
                            message.setData(bundle);
                            // Computes end time minus current time of the first group entry only
                            // for the log line below; Integer.parseInt throws if either value is
                            // not numeric.
                            int x = Integer.parseInt(activityE.getEntity().getProductDetail().getGroupBookingInfo().get(0).getBooking_end_time());
                            int y = Integer.parseInt(activityE.getEntity().getProductDetail().getGroupBookingInfo().get(0).getNow_time());
                            int z = (x - y);

                            ILog.d("/////////////////////////////238////////" + z);


                            // Fills the countdown boxes right away from last_time, so the time
                            // shows without waiting for the first handler tick; the layout rules
                            // match the ones in handler2.
                            String i = FormatUtils.secToTime(Integer.parseInt(activityE.getEntity().getGroupBookingDetail().getLast_time()));
                            // Must run before the header switch below and before any button tap,
                            // since both switch on type.
                            if (type == 0) {
                                type = Integer.parseInt(activityE.getEntity().getGroupBookingDetail().getBooking_product_type());
                            }
                            String[] ss = incise(i);
                            if (ss.length == 4) {
                                pt_details_day.setText(ss[0]);
                                pt_details_hour.setText(ss[1]);
                                pt_details_minute.setText(ss[2]);
                                pt_details_second.setText(ss[3]);
                            } else if (ss.length == 3) {
                                pt_details_day.setText("00");
                                pt_details_hour.setText(ss[0]);
                                pt_details_minute.setText(ss[1]);
                                pt_details_second.setText(ss[2]);
                            } else if (ss.length == 2) {
                                pt_details_day.setText("00");
                                pt_details_hour.setText("00");
                                pt_details_minute.setText(ss[0]);
                                pt_details_second.setText(ss[1]);
                            } else if (ss.length == 1) {
                                pt_details_day.setText("00");
                                pt_details_hour.setText("00");
                                pt_details_minute.setText("00");
                                pt_details_second.setText(ss[0]);
                            }

                            //倒计时
                            handler2.sendMessageDelayed(message, 0);

                            // Header by product type. Books and study packages show name, first
                            // image and struck-through original price; live courses show title,
                            // single image and their price as the struck-through figure. Other
                            // type values leave the header as it was.
                            switch (type) {
                                case 1://图书
                                    pt_details_oldprice.setText(Html.fromHtml("<small>" + "\u00a5" + "</small>" + activityE.getEntity().getProductDetail().getOriginal_price()));
                                    pt_details_title.setText(activityE.getEntity().getProductDetail().getName());
                                    Glide.with(GroupDetailsA.this).load(activityE.getEntity().getProductDetail().getImages().get(0)).into(pt_details_img);
                                    break;
                                case 2://学习包
                                    pt_details_oldprice.setText(Html.fromHtml("<small>" + "\u00a5" + "</small>" + activityE.getEntity().getProductDetail().getOriginal_price()));
                                    pt_details_title.setText(activityE.getEntity().getProductDetail().getName());
                                    Glide.with(GroupDetailsA.this).load(activityE.getEntity().getProductDetail().getImages().get(0)).into(pt_details_img);
                                    break;
                                case 3://直播课
                                    pt_details_oldprice.setText(Html.fromHtml("<small>" + "\u00a5" + "</small>" + activityE.getEntity().getProductDetail().getPrice()));
                                    Glide.with(GroupDetailsA.this).load(activityE.getEntity().getProductDetail().getImage()).into(pt_details_img);
                                    pt_details_title.setText(activityE.getEntity().getProductDetail().getTitle());
                                    break;
                            }
                            // Group size text and booking price; the price comes from the first
                            // group entry only.
                            pt_details_num.setText(activityE.getEntity().getGroupBookingDetail().getBooking_num() + "人拼团");
                            pt_details_price.setText(Html.fromHtml("<small>" + "\u00a5" + "</small>"
                                    + activityE.getEntity().getProductDetail().getGroupBookingInfo().get(0).getBooking_price()));
                            // setFlags replaces all paint flags, so anti-aliasing is set again
                            // together with the strike-through.
                            pt_details_oldprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

                            hidePtHeadLL();
                            // This local num is the group size and, inside this callback, hides
                            // the purchase-quantity field of the same name.
                            int num = Integer.parseInt(activityE.getEntity().getGroupBookingDetail().getBooking_num());
                            switch (num) {
                                // Each size case from 1 to 5 shows that many avatar rows. Slot i
                                // loads member i's image circle-cropped at 300 by 300, uses
                                // defualthead if that member has no image, and uses nopeople if
                                // the list has fewer members than slots. Example: size 3 with two
                                // members shows two avatars and a nopeople slot.
                                case 1://单人参团时
                                    pt_details_headl.setVisibility(View.VISIBLE);
                                    pt_details_iscaptain1.setVisibility(View.VISIBLE);
                                    if (activityE.getEntity().getGroupBookingList().size() >= 1) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(0).getUserInfo().getImg())) {
                                            // The options are applied to Glide's request; the
                                            // placeholders below are set as the view background,
                                            // not as its image.
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(0).getUserInfo().getImg()).apply(options).into(pt_details_headimg_1);
                                        } else {
                                            pt_details_headimg_1.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_1.setBackground(getDrawable(R.drawable.nopeople));
                                    }

                                    break;
                                case 2://两人参团时
                                    pt_details_headl.setVisibility(View.VISIBLE);
                                    pt_details_iscaptain1.setVisibility(View.VISIBLE);
                                    pt_details_head2.setVisibility(View.VISIBLE);
                                    if (activityE.getEntity().getGroupBookingList().size() >= 1) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(0).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(0).getUserInfo().getImg()).apply(options).into(pt_details_headimg_1);
                                        } else {
                                            pt_details_headimg_1.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_1.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 2) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(1).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(1).getUserInfo().getImg()).apply(options).into(pt_details_headimg_2);
                                        } else {
                                            pt_details_headimg_2.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_2.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    break;

                                case 3://三人参团时
                                    pt_details_headl.setVisibility(View.VISIBLE);
                                    pt_details_iscaptain1.setVisibility(View.VISIBLE);
                                    pt_details_head2.setVisibility(View.VISIBLE);
                                    pt_details_head3.setVisibility(View.VISIBLE);
                                    if (activityE.getEntity().getGroupBookingList().size() >= 1) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(0).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(0).getUserInfo().getImg()).apply(options).into(pt_details_headimg_1);
                                        } else {
                                            pt_details_headimg_1.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_1.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 2) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(1).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(1).getUserInfo().getImg()).apply(options).into(pt_details_headimg_2);
                                        } else {
                                            pt_details_headimg_2.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_2.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 3) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(2).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(2).getUserInfo().getImg()).apply(options).into(pt_details_headimg_3);
                                        } else {
                                            pt_details_headimg_3.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_3.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    break;
                                case 4://四人参团时
                                    pt_details_iscaptain1.setVisibility(View.VISIBLE);
                                    pt_details_headl.setVisibility(View.VISIBLE);
                                    pt_details_head2.setVisibility(View.VISIBLE);
                                    pt_details_head3.setVisibility(View.VISIBLE);
                                    pt_details_head4.setVisibility(View.VISIBLE);
                                    if (activityE.getEntity().getGroupBookingList().size() >= 1) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(0).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(0).getUserInfo().getImg()).apply(options).into(pt_details_headimg_1);
                                        } else {
                                            pt_details_headimg_1.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_1.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 2) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(1).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(1).getUserInfo().getImg()).apply(options).into(pt_details_headimg_2);
                                        } else {
                                            pt_details_headimg_2.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_2.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 3) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(2).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(2).getUserInfo().getImg()).apply(options).into(pt_details_headimg_3);
                                        } else {
                                            pt_details_headimg_3.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_3.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 4) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(3).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(3).getUserInfo().getImg()).apply(options).into(pt_details_headimg_4);
                                        } else {
                                            pt_details_headimg_4.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_4.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    break;
                                case 5://5人参团时
                                    pt_details_iscaptain1.setVisibility(View.VISIBLE);
                                    pt_details_headl.setVisibility(View.VISIBLE);
                                    pt_details_head2.setVisibility(View.VISIBLE);
                                    pt_details_head3.setVisibility(View.VISIBLE);
                                    pt_details_head4.setVisibility(View.VISIBLE);
                                    pt_details_head5.setVisibility(View.VISIBLE);
                                    if (activityE.getEntity().getGroupBookingList().size() >= 1) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(0).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(0).getUserInfo().getImg()).apply(options).into(pt_details_headimg_1);
                                        } else {
                                            pt_details_headimg_1.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_1.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 2) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(1).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(1).getUserInfo().getImg()).apply(options).into(pt_details_headimg_2);
                                        } else {
                                            pt_details_headimg_2.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_2.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 3) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(2).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(2).getUserInfo().getImg()).apply(options).into(pt_details_headimg_3);
                                        } else {
                                            pt_details_headimg_3.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_3.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 4) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(3).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(3).getUserInfo().getImg()).apply(options).into(pt_details_headimg_4);
                                        } else {
                                            pt_details_headimg_4.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_4.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    if (activityE.getEntity().getGroupBookingList().size() >= 5) {
                                        if (!TextUtils.isEmpty(activityE.getEntity()
                                                .getGroupBookingList().get(4).getUserInfo().getImg())) {
                                            RequestOptions options = RequestOptions
                                                    .bitmapTransform(new RoundedCorners(30))
                                                    .override(300, 300)
                                                    .circleCrop();
                                            Glide.with(GroupDetailsA.this).load(activityE.getEntity()
                                                    .getGroupBookingList().get(4).getUserInfo().getImg()).apply(options).into(pt_details_headimg_5);
                                        } else {
                                            pt_details_headimg_5.setBackground(getDrawable(R.drawable.defualthead));
                                        }
                                    } else {
                                        pt_details_headimg_5.setBackground(getDrawable(R.drawable.nopeople));
                                    }
                                    break;
                                // Covers every size outside 1 to 5, including 0 and anything above
                                // 5: the avatar rows stay hidden and the grid adapter receives the
                                // group size and the member list.
                                default:
                                    pt_details_imggrid.setVisibility(View.VISIBLE);
                                    List<GroupDetailsActivityE.EntityBean.GroupBookingListBeanX> groupBookingList = activityE.getEntity().getGroupBookingList();
                                    pt_details_imggrid.setAdapter(new GroupDetailsAdapter(GroupDetailsA.this, Integer.parseInt(activityE.getEntity().getGroupBookingDetail().getBooking_num()), groupBookingList));
                            }
                        } else {
                            // Ends the callback on failure, so the state and button code below
                            // runs only with a fresh successful activityE.
                            return;
                        }

                        //正下方总的提示信息，和按钮的点击
                        int state = activityE.getEntity().getStateInfo().getHeaderState();
                        // Header state from the reply. 1 and 2 show a remaining-time label and the
                        // shortfall, booking_num minus member count; e.g. booking_num 5 with 3
                        // members prints 2 in red. 3 shows completion and hides the shortfall and
                        // countdown row. Other values leave both texts unchanged.
                        switch (state) {
                            case 1://拼团中
                                pt_details_lackxinxi.setText("拼团中,剩余时间");
                                pt_details_lacknum.setText(Html.fromHtml("还差" + "<font color=Red>" + (Integer.parseInt(activityE.getEntity().getGroupBookingDetail().getBooking_num()) - activityE.getEntity().getGroupBookingList().size()) + "</font>" + "人成团，快邀请好友参加吧！"));
                                break;
                            case 2://邀请好友参团
                                pt_details_lackxinxi.setText("剩余时间");
                                pt_details_lacknum.setText(Html.fromHtml("还差" + "<font color=Red>" + (Integer.parseInt(activityE.getEntity().getGroupBookingDetail().getBooking_num()) - activityE.getEntity().getGroupBookingList().size()) + "</font>" + "人成团，快邀请好友参加吧！"));
                                break;
                            case 3://拼团完成
                                pt_details_lackxinxi.setText("拼团完成");
                                pt_details_lacknum.setVisibility(View.GONE);
                                pt_details_time_ll.setVisibility(View.GONE);
                                break;
                        }
                        //底部按钮的逻辑
                        int bottomState = activityE.getEntity().getStateInfo().getBottomState();
                        // Bottom state from the reply. 1 keeps only a home button. 2 adds an
                        // invite button that shares after login. 3 joins this group. 4 starts a
                        // new group because this one is full. 5 greys the right button as ended.
                        // Every case sets the left button to go home through goMainA.
                        switch (bottomState) {
                            case 1:
                                pt_details_left.setText("去首页逛一逛");
                                pt_details_left.setTextColor(getColor(R.color.white));
                                pt_details_left.setBackground(getResources().getDrawable(R.drawable.bottom_backcolor_r));
                                pt_details_right.setVisibility(View.GONE);
                                pt_details_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goMainA();
                                    }
                                });
                                break;
                            case 2://拼团中 自己参团了
                                pt_details_right.setText("邀请好友参团");
                                pt_details_left.setText("去首页逛一逛");
                                pt_details_left.setBackground(getResources().getDrawable(R.drawable.pt_back_r2));
                                pt_details_right.setBackground(getResources().getDrawable(R.drawable.pt_back_r_right));
                                pt_details_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goMainA();
                                    }
                                });
                                pt_details_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The share sheet opens only when
                                        // LoginUtils.showLoginDialog returns true, using the
                                        // reply's shareInfo link, title, subhead and image.
                                        if (LoginUtils.showLoginDialog(GroupDetailsA.this)) {
                                            shareUtils.show(activityE.getEntity().getShareInfo().getReturnUrl(), activityE.getEntity().getShareInfo().getTitle(), activityE.getEntity().getShareInfo().getSubhead(), activityE.getEntity().getShareInfo().getImage());
                                        }
                                    }
                                });
                                break;
                            case 3://我也要参团
                                pt_details_right.setText("我也要参团");
                                pt_details_right.setBackground(getResources().getDrawable(R.drawable.pt_back_r_right));
                                pt_details_left.setText("去首页逛一逛");
                                pt_details_left.setBackground(getResources().getDrawable(R.drawable.pt_back_r2));
                                pt_details_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareUtils.show(activityE.getEntity().getShareInfo().getReturnUrl(), activityE.getEntity().getShareInfo().getTitle(), activityE.getEntity().getShareInfo().getSubhead(), activityE.getEntity().getShareInfo().getImage());
                                    }
                                });

                                // Joining this group. After the login check it dispatches by type
                                // with is_ct 1, so the pay screen receives join_booking_id; the
                                // book path passes the first entry of images as the picture.
                                pt_details_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (LoginUtils.showLoginDialog(GroupDetailsA.this)) {
                                            switch (type) {
                                                case 1://图书
                                                    showBook(activityE.getEntity().getProductDetail().getGroupBookingInfo().get(0).getBooking_price(),
                                                            activityE.getEntity().getProductDetail().getImages().get(0), activityE.getEntity().getProductDetail().getId(), activityE.getEntity().getProductDetail().getItemType(),//type
                                                            false, 1);
                                                    break;
                                                case 2://学习包
                                                    showStudy(activityE.getEntity(), false, 1);
                                                    break;
                                                case 3://直播课
                                                    pt_Show_Specification(1);
                                                    break;
                                            }
                                        }

                                    }
                                });
                                pt_details_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goMainA();
                                    }
                                });
                                break;
                            case 4://人数已满,自己开团
                                pt_details_right.setText("人数已满,自己开团");
                                pt_details_left.setText("去首页逛一逛");
                                pt_details_left.setBackground(getResources().getDrawable(R.drawable.pt_back_r2));
                                pt_details_right.setBackground(getResources().getDrawable(R.drawable.pt_back_r_right));
                                pt_details_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goMainA();
                                    }
                                });
                                // Group full. Same dispatch as joining but with is_ct 0, so no
                                // join id is passed; the book path here passes getImage() rather
                                // than the first entry of images.
                                pt_details_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (LoginUtils.showLoginDialog(GroupDetailsA.this)) {
                                            switch (type) {
                                                case 1://图书
                                                    showBook(activityE.getEntity().getProductDetail().getGroupBookingInfo().get(0).getBooking_price(),
                                                            activityE.getEntity().getProductDetail().getImage(), activityE.getEntity().getProductDetail().getId(), activityE.getEntity().getProductDetail().getItemType(),//type
                                                            false, 0);
                                                    break;
                                                case 2://学习包
                                                    showStudy(activityE.getEntity(), false, 0);
                                                    break;
                                                case 3://直播课
                                                    pt_Show_Specification(0);
                                                    break;
                                            }
                                        }
                                    }
                                });
                                break;
                            case 5:
                                pt_details_left.setText("去首页逛一逛");
                                pt_details_right.setText("活动结束");
                                pt_details_left.setBackground(getResources().getDrawable(R.drawable.pt_back_r2));
                                // Only restyles the right button; this case sets no listener on
                                // it.
                                pt_details_right.setBackground(getResources().getDrawable(R.drawable.pt_back_gray));
                                pt_details_right.setTextColor(getColor(R.color.bbBlack));
                                pt_details_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goMainA();
                                    }
                                });
                                break;
                        }

                        // The member list is rebuilt from the reply on every successful refresh.
                        pt_details_lv.setAdapter(new GroupDetailsLAdapter(GroupDetailsA.this, activityE.getEntity().getGroupBookingList()));
                    }
                }).post();
    }

    //直播申商品规格的弹框
    private void pt_Show_Specification(int ct) {
        // Builds a new live-course popup on each call and stores it in popWnd, replacing any
        // earlier reference. ct 1 adds is_ct to the pay intent and 0 leaves it out. The defaults
        // for goodid and pipeiId are chosen below from the subject, section and rule-package data
        // before the popup is shown.
        popWnd = new PopupWindow(GroupDetailsA.this);
        View v1 = LayoutInflater.from(GroupDetailsA.this).inflate(R.layout.pop_jinyingjielive_speification, null);
        NoScrollGridView jieDuan = (NoScrollGridView) v1.findViewById(R.id.pt_gridView_jieduan);
        NoScrollGridView shiTi = (NoScrollGridView) v1.findViewById(R.id.pt_gridView_kemu);
        NoScrollGridView pipeiShiti = (NoScrollGridView) v1.findViewById(R.id.pt_gridView_pipei);
        TextView tv_pipei = (TextView) v1.findViewById(R.id.pipeitv);

        // Tapping this area of the popup's layout dismisses it.
        View view_popup_livechare = v1.findViewById(R.id.view_popup_livechare);
        view_popup_livechare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        TextView pt_price = (TextView) v1.findViewById(R.id.pt_price);
        TextView pt_oldprice = (TextView) v1.findViewById(R.id.pt_oldprice);
        pt_price.setText(Html.fromHtml("<small>" + "\u00a5" + "</small>"
                + activityE.getEntity().getProductDetail().getGroupBookingInfo().get(0).getBooking_price()));

        // The struck-through figure is the live price, next to the booking price from the first
        // group entry; here setFlags leaves only the strike-through flag set.
        pt_oldprice.setText(Html.fromHtml("<small>" + "\u00a5" + "</small>" + activityE.getEntity().getProductDetail().getPrice()));

        pt_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView item_name = (TextView) v1.findViewById(R.id.jinying_titleCourse);
        item_name.setText(activityE.getEntity().getProductDetail().getTitle());

        LinearLayout jinying_jieduan_buyLin = (LinearLayout) v1.findViewById(R.id.jinying_jieduan_buyLin);
        LinearLayout jinying_subject_buyLin = (LinearLayout) v1.findViewById(R.id.jinying_subject_buyLin);
        LinearLayout jinying_pipei_buyLin = (LinearLayout) v1.findViewById(R.id.jinying_pipei_buyLin);
        TextView pt_pay = (TextView) v1.findViewById(R.id.pt_pay);
        //当前课程种类
        final int category = activityE.getEntity().getProductDetail().getCategory();
        pt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-zero is_buyAll blocks the purchase with a long toast and keeps the popup
                // open.
                if (activityE.getEntity().getProductDetail().getIs_buyAll() != 0) {
                    ToastUtil.show(GroupDetailsA.this, "您已购买过,无法重复购买", Toast.LENGTH_LONG);
                    return;
                }
                //去订单的页面进行确定支付
                if (category == 1) {
                    //直播
                    Intent intent = new Intent(GroupDetailsA.this, PayActivity.class);
                    // goodid and pipeiId are read when tapped, so they hold the defaults chosen
                    // below or, for non-live products, the last tapped matching package. Both
                    // category branches put the same extras, then close dialogTwo and the popup if
                    // they exist.
                    intent.putExtra("goodsType", 0);
                    intent.putExtra("goodsid", goodid);
                    intent.putExtra("JinYingPackage", pipeiId);
                    intent.putExtra("is_group_booking", 1);
                    if (ct == 1) {
                        intent.putExtra("is_ct", join_booking_id);
                    }
                    startActivity(intent);
                    if (dialogTwo != null) {
                        dialogTwo.dismiss();
                    }
                    if (popWnd != null) {
                        popWnd.dismiss();
                    }
                } else {
                    //其他
                    Intent intent = new Intent(GroupDetailsA.this, PayActivity.class);
                    intent.putExtra("goodsType", 0);
                    intent.putExtra("goodsid", goodid);
                    intent.putExtra("JinYingPackage", pipeiId);
                    intent.putExtra("is_group_booking", 1);
                    if (ct == 1) {
                        intent.putExtra("is_ct", join_booking_id);
                    }
                    startActivity(intent);
                    if (dialogTwo != null) {
                        dialogTwo.dismiss();
                    }
                    if (popWnd != null) {
                        popWnd.dismiss();
                    }
                }

            }
        });

        //判断是什么类型的商品
        if (category == 1) {
            // Live courses: the stage, section and matching rows are set up from the product
            // detail; the matching row ends up hidden in this branch.
            activityE.getEntity().getProductDetail();
            //阶段

            if (activityE.getEntity().getProductDetail().getSubjectInfo().size() != 0) {
                //阶段适配器
                GroupBookingCheckA priceAdapter = new GroupBookingCheckA(this, activityE.getEntity().getProductDetail(), 1);
                // The stage grid becomes the default when buy_type is 0, or 1 with is_buyAll 0 or
                // 1: goodid becomes the first subject id and DefultShow(1) is called. Any other
                // buy_type calls DefultShow(2) and leaves goodid unchanged.
                if (activityE.getEntity().getProductDetail().getBuy_type() == 0
                        || (activityE.getEntity().getProductDetail().getBuy_type() == 1 && activityE.getEntity().getProductDetail().getIs_buyAll() == 0)
                        || (activityE.getEntity().getProductDetail().getBuy_type() == 1 && activityE.getEntity().getProductDetail().getIs_buyAll() == 1)) {
                    //全购
                    goodid = activityE.getEntity().getProductDetail().getSubjectInfo().get(0).getId();
                    priceAdapter.DefultShow(1);
                } else {

                    priceAdapter.DefultShow(2);
                }
                jieDuan.setAdapter(priceAdapter);
            } else {
                jinying_jieduan_buyLin.setVisibility(View.GONE);
            }

            //科目阶段
            if (activityE.getEntity().getProductDetail().getSectionInfo().size() != 0) {
                //科目购买
                GroupBookingCheckA aa = new GroupBookingCheckA(this, activityE.getEntity().getProductDetail(), 2);
                // buy_type 2 with is_buyAll 0 or 1 makes the first section the default. This block
                // runs after the stage block, so its id overwrites goodid. Example: buy_type 2
                // with both lists filled ends with the first section id, while buy_type 1 ends
                // with the first subject id.
                if ((activityE.getEntity().getProductDetail().getBuy_type() == 2 && activityE.getEntity().getProductDetail().getIs_buyAll() == 0)
                        || (activityE.getEntity().getProductDetail().getBuy_type() == 2 && activityE.getEntity().getProductDetail().getIs_buyAll() == 1)) {
                    //单科购买
                    goodid = activityE.getEntity().getProductDetail().getSectionInfo().get(0).getId();
                    aa.DefultShow(1);
                } else {

                    aa.DefultShow(2);
                }
                shiTi.setAdapter(aa);
            } else {
                jinying_subject_buyLin.setVisibility(View.GONE);
            }
            //匹配试题
            if (activityE.getEntity().getProductDetail().getRule_package_price().size() == 0
                    || cz.msebera.android.httpclient.util.TextUtils.isEmpty(activityE.getEntity().getProductDetail().getRule_package_price().get(0).getMoney())
                    || activityE.getEntity().getProductDetail().getRule_package_price().get(0).getMoney().equals("0")) {
                tv_pipei.setVisibility(View.VISIBLE);
                pipeiId = 1;
            } else {
                tv_pipei.setVisibility(View.GONE);
                pipeiId = 0;
            }
            jinying_pipei_buyLin.setVisibility(View.GONE);
        } else {
            // Non-live products: the section row and tv_pipei are hidden, and goodid defaults to
            // the first subject id when the subject list is not empty.
            jinying_subject_buyLin.setVisibility(View.GONE);
            tv_pipei.setVisibility(View.GONE);
            //如果阶段不为空，则设置适配器
            if (activityE.getEntity().getProductDetail().getSubjectInfo().size() != 0) {
                goodid = activityE.getEntity().getProductDetail().getSubjectInfo().get(0).getId();
                jieDuan.setAdapter(new GroupBookingCheckA(this, activityE.getEntity().getProductDetail(), 1));
            }

            // A priced first rule package shows the matching grid with its study_id preselected as
            // pipeiId, and Integer.valueOf throws NumberFormatException if that id is not numeric;
            // without a priced package the row is hidden.
            if (activityE.getEntity().getProductDetail().getRule_package_price().size() == 0
                    || cz.msebera.android.httpclient.util.TextUtils.isEmpty(activityE.getEntity().getProductDetail().getRule_package_price().get(0).getMoney())
                    || activityE.getEntity().getProductDetail().getRule_package_price().get(0).getMoney().equals("0")) {
                jinying_pipei_buyLin.setVisibility(View.GONE);
            } else {
                pipeiId = Integer.valueOf(activityE.getEntity().getProductDetail().getRule_package_price().get(0).getStudy_id());
                checkA = new GroupBookingCheckA(GroupDetailsA.this, activityE.getEntity().getProductDetail(), 3);
                pipeiShiti.setAdapter(checkA);
            }
            // A tap moves the check mark through checkA and switches pipeiId to the tapped
            // package's study_id, then redraws the grid.
            pipeiShiti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    checkA.checkPosition(position);
                    pipeiId = Integer.valueOf(activityE.getEntity().getProductDetail().getRule_package_price().get(position).getStudy_id());
                    checkA.notifyDataSetChanged();
                }
            });
        }
        // Full width and content height; outside touches and focus let the popup close on a tap
        // outside or on back.
        popWnd.setContentView(v1);
        popWnd.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        popWnd.setBackgroundDrawable(new BitmapDrawable());

        int isShow = isShowBottomBar;
        // Bottom offset by navigation-bar state. State 2 (nothing observed yet) measures the
        // current bar height whenever initView saw a bar, otherwise no offset. State 0 measures
        // only if nothing is cached. Any other value uses no offset. Example: in state 0 with a
        // measured 126, the popup's bottom edge sits 126 px above the screen bottom.
        switch (isShow) {
            case 2:
                if (navigationBarHeightIfRoom != 0) {
                    currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                    popWnd.showAtLocation(pt_details_title, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                    ILog.d("我的距底部高度为" + "************************" + currentNavigationBarHeight1);
                } else {
                    popWnd.showAtLocation(pt_details_title, Gravity.BOTTOM, 0, 0);
                }
                break;
            case 0:
                if (currentNavigationBarHeight1 == 0) {
                    currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                }
                popWnd.showAtLocation(pt_details_title, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                break;
            default:
                popWnd.showAtLocation(pt_details_title, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    //直接刷新进去首页
    private void goMainA() {
        // Starts the main activity first, then hands the instance returned by getIntence to the
        // two application-level calls; this activity itself is not finished here.
        startActivity(new Intent(this, New_MainActivityA.class));
        Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
        Application.getInstance().finishActivity(New_MainActivityA.getIntence());
    }

    //查看玩法规则
    private void pt_Rult_Show() {
        // Builds a new rules dialog on each tap. It is not cancelable, so the back key does not
        // close it and only the close image dismisses it.
        final Dialog dialog = new Dialog(GroupDetailsA.this, R.style.loading_dialog);
        View view = View.inflate(GroupDetailsA.this, R.layout.pt_rult_showd, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.close_pt);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    //学习包的选课dialog
    public void showStudy(final GroupDetailsActivityE.EntityBean publicEntity, final boolean isAdd, final int is_ct) {
        // Study-package dialog. The first call builds dialogTwo, registers the price receiver,
        // computes price and fills the price, image and recommendation grid; later calls only show
        // the same dialog, so those values stay as the first call set them. The button listeners
        // below are set on every call, so they see the current publicEntity, isAdd and is_ct; the
        // callers shown pass isAdd false.
        if (dialogTwo == null) {
            intent = new Intent();
            dialogTwo = new Dialog(this, R.style.loading_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.pt_bottom_study_dialog, null);
            pt_study_num1 = (TextView) view.findViewById(R.id.add_num);
            pt_study_buy_num = (TextView) view.findViewById(R.id.buy_num);
            pt_study_jian_num = (TextView) view.findViewById(R.id.jian_num);
            pt_study_is_baoyou = (TextView) view.findViewById(R.id.is_baoyou);
            pt_study_buy_btn = (TextView) view.findViewById(R.id.buy_btn);
            pt_study_goods_price = (TextView) view.findViewById(R.id.goods_price);
            pt_study_goods_img = (ImageView) view.findViewById(R.id.goods_img);
            pt_study_exit = (ImageView) view.findViewById(R.id.dialog_edit);
            // Registered only here, after the study views exist, because onReceive writes to
            // pt_study_goods_price. From API 33 on it is registered as not exported, so only
            // broadcasts from within the app reach it.
            if (selectTypeMessage == null) {
                selectTypeMessage = new getSelectTypeMessage();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("updatePrice");
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiver(selectTypeMessage, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(selectTypeMessage, intentFilter);
                }
            }

            // The displayed price is always the booking price of the first group entry. price
            // falls back to the original price when current_price is "0"; e.g. current "0" and
            // original "99" give "99", and current "59" gives "59".
            if (publicEntity.getProductDetail().getCurrent_price().equals("0")) {
                price = publicEntity.getProductDetail().getOriginal_price();
                pt_study_goods_price.setText("¥ " + publicEntity.getProductDetail().getGroupBookingInfo().get(0).getBooking_price());
            } else {
                pt_study_goods_price.setText("¥ " + publicEntity.getProductDetail().getGroupBookingInfo().get(0).getBooking_price());
                price = String.valueOf(publicEntity.getProductDetail().getCurrent_price());
            }
            Double buy_p = Double.valueOf(price);
            // The image list is turned into text and its first and last characters are cut off, so
            // a one-element list printed as "[x]" yields "x" for ImageUtils.
            String ss = String.valueOf(publicEntity.getProductDetail().getImages());
            //显示图片
            String substring = ss.substring(1, ss.length() - 1);
            ImageUtils.showPicture(substring, pt_study_goods_img);
            pt_study_gridView = (NoScrollGridView) view.findViewById(R.id.studyDialog_gridView);
            tuiJianList = publicEntity.getProductDetail().getTuijian();
            String temp = publicEntity.getProductDetail().getItemType();
            String temp_name = publicEntity.getProductDetail().getProfessionid();
            courseId = publicEntity.getProductDetail().getId();
            List<EntityGoods> learnpackagecurrent_price = publicEntity.getProductDetail().getLearnpackagecurrent_price();
            // The grid gets the recommended goods, the unit price as a number and the ids it
            // needs; Double.valueOf throws if price is not numeric.
            adapter1 = new ButtonStudyDialogAdapter(this, tuiJianList, Double.valueOf(price), temp, temp_name, courseId, learnpackagecurrent_price);
            pt_study_gridView.setAdapter(adapter1);

            // Anchors the dialog at the bottom, full width and content height, with no decor
            // padding.
            Window window = dialogTwo.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            dialogTwo.setContentView(view);
            dialogTwo.show();
        } else {
            dialogTwo.show();
        }
        pt_study_buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type1 = publicEntity.getProductDetail().getItemType();
                // With a selection from the broadcast, the broadcast chuanId is used and only its
                // last character is cut off. Without isAdd the pay intent gets type1, the id,
                // goodsType 4, the quantity and, for is_ct 1, the join id.
                if (isSelect) {
                    if (isAdd) {
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        //去购物车
                        dismissDialog();
                    } else {
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        //进行购买
                        intent.setClass(GroupDetailsA.this, PayActivity.class);
                        intent.putExtra("type", type1);
                        intent.putExtra("is_group_booking", 1);
                        intent.putExtra("goodsid", chuanId);
                        if (is_ct == 1) {
                            intent.putExtra("is_ct", join_booking_id);
                        }
                        intent.putExtra("itemCount", String.valueOf(num));
                        intent.putExtra("goodsType", 4);
                        startActivity(intent);
                        if (dialogTwo != null) {
                            dialogTwo.dismiss();
                        }
                        dismissDialog();
                        if (dialogTwo != null) {
                            dialogTwo.dismiss();
                        }
                        if (popWnd != null) {
                            popWnd.dismiss();
                        }
                    }

                } else {
                    // Without a broadcast selection the id is assembled. A study package joins
                    // type+id+"_" per recommended item, a combined package joins id+"-", and other
                    // types add nothing. courseId and "_" are put in front and the last character
                    // is cut off.
                    chuanId = "";
                    if (type1.equals("studypackage")) {

                        if (tuiJianList != null && tuiJianList.size() > 0) {
                            for (int i = 0; i < tuiJianList.size(); i++) {
                                String temp = tuiJianList.get(i).getType() + tuiJianList.get(i).getId() + "_";
                                chuanId = chuanId + temp;
                            }
                        }
                    } else if (type1.equals("zuheStudypackage")) {
                        if (tuiJianList != null && tuiJianList.size() > 0) {
                            for (int i = 0; i < tuiJianList.size(); i++) {
                                String coure = tuiJianList.get(i).getId() + "-";
                                chuanId = chuanId + coure;
                            }
                        }
                    }


                    if (isAdd) {
                        chuanId = courseId + "_" + chuanId;
                        chuanId = chuanId.substring(0, chuanId.length() - 1);

                        //去购物车
                        dismissDialog();
                    } else {
                        // Example: courseId "10" with items c5 and c7 gives "c5_c7_", then
                        // "10_c5_c7_", then "10_c5_c7". A combined package with ids 5 and 7 gives
                        // "10_5-7". An empty list gives "10_", cut to "10".
                        chuanId = courseId + "_" + chuanId;
                        chuanId = chuanId.substring(0, chuanId.length() - 1);
                        //进行购买
                        intent.setClass(GroupDetailsA.this, PayActivity.class);
                        intent.putExtra("type", type1);
                        intent.putExtra("goodsid", chuanId);
                        intent.putExtra("goodsType", 4);
                        intent.putExtra("itemCount", String.valueOf(num));
                        intent.putExtra("is_group_booking", 1);
                        if (is_ct == 1) {
                            intent.putExtra("is_ct", join_booking_id);
                        }
                        startActivity(intent);
                        if (dialogTwo != null) {
                            dialogTwo.dismiss();
                        }
                        if (popWnd != null) {
                            popWnd.dismiss();
                        }
                        dismissDialog();
                    }
                }
            }
        });

        // Plus has no upper bound; it raises the shared quantity and the running total by one unit
        // price.
        pt_study_num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy_price += Double.valueOf(price);
                num++;
                pt_study_buy_num.setText(String.valueOf(num));
            }
        });

        // Minus stops at 1, and the total only shrinks when the quantity actually drops.
        pt_study_jian_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 1) {
                    num--;
                    buy_price -= Double.valueOf(price);
                }
                pt_study_buy_num.setText(String.valueOf(num));
            }
        });
        // Closing is the only place the quantity goes back to 1, so a later dialog starts from one
        // unit.
        pt_study_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                num = 1;
            }
        });
    }

    //书籍参团dialog
    public void showBook(String price, String imgs, String goodsid, String type1, final boolean isAdd, final int is_ct) {
        // Book dialog. The first call builds dialogTwo from the given price and picture; later
        // calls only show it, so the shown price and picture stay as the first call set them. The
        // buy listener is set on every call with the current goodsid, type1, isAdd and is_ct.
        if (dialogTwo == null) {
            intent = new Intent();
            // Double.valueOf throws NumberFormatException if the booking price is not numeric.
            pt_book_buy_price = Double.valueOf(price);
            dialogTwo = new Dialog(this, R.style.loading_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.pt_bottom_dialog, null);
            pt_book_add_num = (TextView) view.findViewById(R.id.add_num);
            pt_book_buy_num = (TextView) view.findViewById(R.id.buy_num);
            pt_book_jian_num = (TextView) view.findViewById(R.id.jian_num);
            pt_book_is_baoyou = (TextView) view.findViewById(R.id.is_baoyou);
            pt_book_buy_btn = (TextView) view.findViewById(R.id.buy_btn);
            pt_book_goods_price = (TextView) view.findViewById(R.id.goods_price);
            pt_book_goods_img = (ImageView) view.findViewById(R.id.goods_img);
            pt_book_goods_price.setText("¥ " + price);
            ImageUtils.showPicture(imgs, pt_book_goods_img);
            Window window = dialogTwo.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            dialogTwo.setContentView(view);
            dialogTwo.show();
        } else {
            dialogTwo.show();
        }

        pt_book_buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The purchase goes ahead only when SPManager holds a non-empty user id; otherwise
                // the tap does nothing.
                if (!TextUtils.isEmpty(SPManager.getUserId(GroupDetailsA.this))) {
                    if (isAdd) {
                        //去购物车
                        dismissDialog();
                    } else {
                        //进行购买
                        intent.setClass(GroupDetailsA.this, PayActivity.class);
                        // Books send their own item type and id with goodsType 4 and the shared
                        // quantity; is_ct 1 adds the join id.
                        intent.putExtra("type", type1);
                        intent.putExtra("goodsid", goodsid);
                        intent.putExtra("goodsType", 4);
                        intent.putExtra("itemCount", String.valueOf(num));
                        intent.putExtra("is_group_booking", 1);
                        if (is_ct == 1) {
                            intent.putExtra("is_ct", join_booking_id);
                        }
                        startActivity(intent);
                        if (dialogTwo != null) {
                            dialogTwo.dismiss();
                        }
                        if (popWnd != null) {
                            popWnd.dismiss();
                        }
                        dismissDialog();
                    }
                }
            }
        });

        // Unlike the study dialog, plus and minus here change only the quantity, and the shown
        // price stays the unit booking price.
        pt_book_add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                pt_book_buy_num.setText(String.valueOf(num));
            }
        });

        pt_book_jian_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > 1) {
                    num--;
                }
                pt_book_buy_num.setText(String.valueOf(num));
            }
        });

    }

    //接收价格更新的广播
    class getSelectTypeMessage extends BroadcastReceiver {
        /**
         * Handles only "updatePrice": it shows the new price, stores isSelect (false if the extra
         * is missing) and takes the selected goods id that the study buy button uses next.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("updatePrice")) {
                String updateprice = intent.getStringExtra("price");
                pt_study_goods_price.setText("¥ " + updateprice);
                isSelect = intent.getBooleanExtra("isSelect", false);
                chuanId = intent.getStringExtra("chuanId");
            }
        }
    }

    //监听底部导航栏的显示状态
    private void registerNavigationBarObserver() {
        // Listens on the same table that the observer reads from, System below API 21 and Global
        // from 21 on, with descendant URIs included; onDestroy unregisters it.
        if (Build.VERSION.SDK_INT < 21) {
            getContentResolver()
                    .registerContentObserver(
                            android.provider.Settings.System
                                    .getUriFor("navigationbar_is_min"), true,
                            mNavigationBarObserver);
        } else {
            getContentResolver()
                    .registerContentObserver(
                            android.provider.Settings.Global
                                    .getUriFor("navigationbar_is_min"), true,
                            mNavigationBarObserver);
        }
    }
}
