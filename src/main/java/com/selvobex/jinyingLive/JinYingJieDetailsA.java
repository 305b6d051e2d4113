/*
 * Shows the detail page for one live course. It reads the course id and flags from the launching
 * intent, fetches the course on every resume, and fills the header, price row, tag labels, a
 * flash-sale countdown and a bottom action bar chosen from the course's share, contact and
 * purchase states. Three fragment pages (details, catalogue, teacher) sit in a ViewPager whose tab
 * headers follow the selected page. Purchases go through a bottom popup where stages, subjects or
 * a study package are picked; selection broadcasts reach the inner receiver, which recomputes the
 * shown price, may ask the server for a privilege-adjusted price and refreshes the related-product
 * lists. The click handlers, the receiver and payGo share many fields (publicentity, the id lists,
 * pipeiId, payPrice, tab), and the popup views they touch exist only after showPayPopup has run.
 */
package com.selvobex.jinyingLive;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.selvobex.adapter.MyViewpagerAdapter;
import com.selvobex.adapter.WebBookAdapter;
import com.selvobex.adapter.WebLearnPackAdapter;
import com.selvobex.adapter.WebLiveAdapter;
import com.selvobex.adapter.WebMsAdapter;
import com.selvobex.adapter.WebStudyPackAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BuyVerificationBean;
import com.selvobex.entity.CourseBean;
import com.selvobex.entity.EntityJinying;
import com.selvobex.entity.FreeLiveBuyE;
import com.selvobex.entity.GetprivilegeBean;
import com.selvobex.entity.JinYingEntity;
import com.selvobex.entity.LiveQrCodeBean;
import com.selvobex.entity.LiveShareBean;
import com.selvobex.entity.PublicEntity;
import com.selvobex.entity.WebLiveBean;
import com.selvobex.fragment.ClassDetailsF;
import com.selvobex.fragment.TeacherIntroduceF;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.Course_DetailsA;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.Success_CancleActivity;
import com.selvobex.mq.YLActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class JinYingJieDetailsA extends BaseActivity {

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    /**
     * Chooses how showPayPopup offsets the popup from the bottom edge. It starts at 2, which takes
     * the branch that checks navigationBarHeightIfRoom. A value of 0 reuses or measures the
     * navigation bar height, and any other value shows the popup flush at the bottom.
     */
    private int isShowBottomBar = 2;
    private AppBarLayout appBarLayout;
    private ImageView livedetails_back;
    private TextView livedetails_title;
    private ImageView livedetails_share;
    private ImageView livedetails_zixun;
    private LinearLayout label_ll;
    private TextView label_tvthree;
    private TextView label_tvtwo;
    private TextView label_tvone;
    private TextView class_title;
    private TextView class_time;
    private LinearLayout class_details_ll;
    private TextView class_details_tv;
    private View class_details_view;
    private LinearLayout class_list_ll;
    private TextView class_list_tv;
    private View class_list_view;
    private LinearLayout class_teacher_ll;
    private TextView class_teacher_tv;
    private View class_teacher_view;
    private ViewPager viewpager;
    private ArrayList<Fragment> fragmentlist;
    private ClassDetailsF detailsF;
    private JinYingCatalogueFragment classListF;
    private TeacherIntroduceF introduceF;
    private String from_section_id;
    /**
     * Set from the buy_state and is_buy_word fields of the detail response in getLive. Together
     * with share_state and contactState they decide which bottom-bar variant is shown, and onClick
     * reads contactState again to pick the pay_tv action.
     */
    private Integer is_live_shop;
    private String is_buy_word;
    public String liveId;
    private String id_live;
    private String category_id;
    private int contactState;
    private int buy_state;
    private JinYingEntity publicentity;
    private TextView xianprice;
    private LinearLayout yuanprice_ll;
    private TextView yuanprice;
    private TextView pay_tv;
    private LinearLayout goclass_ll;
    private int shareId;
    private ShareUtils shareUtils;
    private String imageUrl;
    private boolean tab;
    private LinearLayout lin_miaosha;
    private TextView pt_day, pt_hour, pt_minute, pt_second;
    private LinearLayout pay_ll;
    private LinearLayout free_collection;
    private TextView tv_freeName;
    private RelativeLayout rl_Reference_group;
    private ImageView iv_GroupImage;
    private TextView tv_GroupTitle;
    private TextView tv_GroupContent;
    private TextView tv_GroupAdd;
    private int navigationBarHeightIfRoom;

    /**
     * Splits the countdown text on colons. handler2 uses the number of pieces to decide which of
     * the day, hour, minute and second fields each piece fills.
     */
    private String[] incise(String s) {
        return s.split(":");
    }

    /**
     * Runs getIntentMessage first because liveId must be known before the catalogue fragment's
     * arguments are built. The three fragments are added in tab order (details 0, catalogue 1,
     * teacher 2), which is the order the page listener and the tab clicks in onClick depend on.
     * init() comes last because it hands fragmentlist to the ViewPager adapter.
     */
    @Override
    public void initView() {
        setContentView(R.layout.jinyingjiedetailsa);
        getIntentMessage(); //获取intent传过来的值
        fragmentlist = new ArrayList<>();
        detailsF = new ClassDetailsF();
        fragmentlist.add(detailsF);
        classListF = new JinYingCatalogueFragment();
        // The catalogue fragment receives only a PublicEntity wrapper whose entity carries nothing
        // but the live id. The wrapper is passed under the "publicEntity" key.
        PublicEntity course = new PublicEntity();
        course.setEntity(new PublicEntity.EntityBean());
        course.getEntity().setId(liveId);
        Bundle catalogue = new Bundle();
        catalogue.putSerializable("publicEntity", course);
        classListF.setArguments(catalogue);
        fragmentlist.add(classListF);
        introduceF = new TeacherIntroduceF();
        fragmentlist.add(introduceF);
        init();
    }

    private void init() {
        shareUtils = new ShareUtils(this);
        subjectListOne = new ArrayList<>();
        sectionListOne = new ArrayList<>();
        label_ll = findViewById(R.id.label_ll);
        livedetails_zixun = findViewById(R.id.livedetails_zixun);
        livedetails_share = findViewById(R.id.livedetails_share);
        livedetails_title = findViewById(R.id.livedetails_title);
        livedetails_back = findViewById(R.id.livedetails_back);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        class_title = findViewById(R.id.class_title);
        class_time = findViewById(R.id.class_time);
        label_tvone = findViewById(R.id.label_tvone);
        label_tvtwo = findViewById(R.id.label_tvtwo);
        label_tvthree = findViewById(R.id.label_tvthree);
        class_details_ll = findViewById(R.id.class_details_ll);
        class_details_tv = findViewById(R.id.class_details_tv);
        class_details_view = findViewById(R.id.class_details_view);
        class_list_ll = findViewById(R.id.class_list_ll);
        class_list_tv = findViewById(R.id.class_list_tv);
        class_list_view = findViewById(R.id.class_list_view);
        class_teacher_ll = findViewById(R.id.class_teacher_ll);
        class_teacher_tv = findViewById(R.id.class_teacher_tv);
        class_teacher_view = findViewById(R.id.class_teacher_view);
        xianprice = findViewById(R.id.xianprice);
        yuanprice = findViewById(R.id.yuanprice);
        yuanprice_ll = findViewById(R.id.yuanprice_ll);
        pay_tv = findViewById(R.id.pay_tv);
        viewpager = findViewById(R.id.jinyingdetails_viewpager);
        goclass_ll = findViewById(R.id.goclass_ll);
        lin_miaosha = findViewById(R.id.lin_miaosha);
        pt_day = findViewById(R.id.pt_day);
        pt_hour = findViewById(R.id.pt_hour);
        pt_minute = findViewById(R.id.pt_minute);
        pt_second = findViewById(R.id.pt_second);
        pay_ll = findViewById(R.id.pay_ll);
        free_collection = findViewById(R.id.free_collection);
        tv_freeName = findViewById(R.id.tv_freeName);
        rl_Reference_group = findViewById(R.id.rl_Reference_group);
        iv_GroupImage = findViewById(R.id.iv_GroupImage);
        tv_GroupTitle = findViewById(R.id.tv_GroupTitle);
        tv_GroupContent = findViewById(R.id.tv_GroupContent);
        tv_GroupAdd = findViewById(R.id.tv_GroupAdd);

        // With three pages, an offscreen limit of 2 keeps every fragment alive from any selected
        // page. getLive can then push data into detailsF and introduceF whichever tab is showing.
        viewpager.setAdapter(new MyViewpagerAdapter(getSupportFragmentManager(), fragmentlist));
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the highlight on all three tabs before highlighting the selected one, so
                // exactly one tab is green and underlined at a time.
                defaultVisibView();
                switch (position) {
                    case 0:
                        class_details_tv.setTextColor(getResources().getColor(R.color.color_green02));
                        class_details_view.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        class_list_tv.setTextColor(getResources().getColor(R.color.color_green02));
                        class_list_view.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        class_teacher_tv.setTextColor(getResources().getColor(R.color.color_green02));
                        class_teacher_view.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Shows the "课程详情" title only while the app bar is fully collapsed. When the bar is
        // expanded or moving between states, the title is blank.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    livedetails_title.setText("");
                } else if (state == State.COLLAPSED) {
                    livedetails_title.setText("课程详情");
                } else {
                    livedetails_title.setText("");
                }
            }
        });

    }

    @Override
    public void addOnClick() {
        // Hands these views to ClickUtils together with this activity. onClick below has a case
        // for each of them except tv_GroupAdd, which gets its own listener inside initQrCode.
        ClickUtils.setClickListener(this, goclass_ll, pay_tv, livedetails_zixun, livedetails_share,
                livedetails_back, class_details_ll, class_list_ll, class_teacher_ll, free_collection,
                tv_GroupAdd);
    }

    Drawable drawable;

    /**
     * 金英接直播详情
     *
     * @param id
     * @param flash_state
     */
    public void getLive(String id, String flash_state) {
        // onResume calls this on every resume, so every field set in the callback is refreshed
        // each time the page returns to the front. The flash_state extra is forwarded to the
        // server unchanged.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("flash_state", flash_state);
        HH.init(Address.JINYINGLIVEDETAIL, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String responseInfo) {
                // Stored in a field because onClick, showPayPopup, judgeprice, payGo and the
                // receiver all read the entity later. Those paths assume this call has already
                // succeeded at least once.
                publicentity = JSON.parseObject(responseInfo, JinYingEntity.class);
                if (publicentity.isSuccess()) {
                    contactState = publicentity.getEntity().getContactState();
                    buy_state = publicentity.getEntity().getBuy_state();
                    is_buy_word = publicentity.getEntity().getIs_buy_word();
                    imageUrl = publicentity.getEntity().getImage();
                    privilege_id = publicentity.getEntity().getPrivilege_id();
                    // Pushes the description image into the details tab and the course id into the
                    // teacher tab, because the fragments do not fetch the course themselves.
                    detailsF.getImageUrl(publicentity.getEntity().getDescription_image());

                    introduceF.initData(publicentity.getEntity().getId());
                    class_title.setText(publicentity.getEntity().getTitle());
                    int is_try_see = publicentity.getEntity().getIs_try_see();
                    // An is_try_see value of 1 puts a video icon to the right of the catalogue tab
                    // label. The bounds must be set explicitly because setCompoundDrawables does
                    // not size the drawable itself.
                    if (is_try_see == 1) {
                        drawable = getResources().getDrawable(R.drawable.shipin_2);
                        class_list_tv.setCompoundDrawablePadding(10);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        class_list_tv.setCompoundDrawables(null, null, drawable, null);
                    }
                    // Shows the start and end times joined by a dash exactly as the server sends
                    // them, with no formatting.
                    class_time.setText(publicentity.getEntity().getStart_time() + "-" + publicentity.getEntity().getEnd_time());
                    if (publicentity.getEntity().getPrice() != null) {
                        showPrice(publicentity.getEntity().getPrice(), publicentity.getEntity().getYprice());
                    }

                    // The bottom bar is chosen in priority order. A share_state of 1 shows
                    // "N次分享解锁" with the remaining share count and hides goclass_ll. Otherwise a
                    // contactState of 1 shows the enrolment-consultation button. Otherwise
                    // buy_state and is_buy_word decide. For example, buy_state 1 with is_buy_word
                    // "1" shows free_collection labelled "立即学习" and loads the QR-code group card.
                    // buy_state 0 with is_buy_word "0" shows the buy button, labelled "领劵购买" when
                    // privilege_status is non-zero.
                    if (publicentity.getEntity().getShare_state() == 1) {
                        pay_ll.setVisibility(View.VISIBLE);
                        free_collection.setVisibility(View.GONE);
                        pay_tv.setBackground(getResources().getDrawable(R.drawable.xq_gm));
                        goclass_ll.setVisibility(View.GONE);
                        if(publicentity.getEntity().getShare()!=null){
                            int remaining_times = publicentity.getEntity().getShare().getRemaining_times();
                            shareId = publicentity.getEntity().getShare().getId();
                            pay_tv.setText(remaining_times+"次分享解锁");
                        }

                    } else if (contactState == 1) {
                        pay_ll.setVisibility(View.VISIBLE);
                        free_collection.setVisibility(View.GONE);
                        goclass_ll.setVisibility(View.GONE);
                        pay_tv.setText("报名咨询");
                    } else {
                        // The is_buy_word.equals calls assume the field arrived non-null. A bought
                        // course also shows goclass_ll in both sub-branches.
                        if (buy_state == 1) {
                            if (is_buy_word.equals("1")) {
                                pay_ll.setVisibility(View.GONE);
                                free_collection.setVisibility(View.VISIBLE);
                                tv_freeName.setText("立即学习");
                                initQrCode();
                            } else {
                                pay_ll.setVisibility(View.VISIBLE);
                                free_collection.setVisibility(View.GONE);
                                pay_tv.setText("已购买");
                                pay_tv.setBackground(getResources().getDrawable(R.drawable.an_yg));
                            }
                            goclass_ll.setVisibility(View.VISIBLE);
                        } else {
                            if (is_buy_word.equals("1")) {
                                pay_ll.setVisibility(View.GONE);
                                free_collection.setVisibility(View.VISIBLE);
                                tv_freeName.setText("免费领取");
                            } else {
                                pay_ll.setVisibility(View.VISIBLE);
                                goclass_ll.setVisibility(View.GONE);
                                free_collection.setVisibility(View.GONE);
                                pay_tv.setBackground(getResources().getDrawable(R.drawable.xq_gm));
                                if (publicentity.getEntity().getPrivilege_status() == 0) {
                                    pay_tv.setText("购买");

                                } else {
                                    pay_tv.setText("领劵购买");

                                }
                            }
                        }
                    }
                    // An empty course_tag list hides the whole label row. Otherwise lobelShow
                    // fills up to three labels.
                    if (publicentity.getEntity().getCourse_tag().size() == 0) {
                        label_ll.setVisibility(View.GONE);
                    } else {
                        label_ll.setVisibility(View.VISIBLE);
                        lobelShow(publicentity.getEntity().getCourse_tag().size(), publicentity.getEntity().getCourse_tag());
                    }
                    // A flash_state of 1 shows the countdown row. The first message carries the
                    // server's current time and end time so handler2 can work out the remaining
                    // seconds; later ticks carry no data.
                    if (publicentity.getEntity().getFlash_state() == 1) {
                        lin_miaosha.setVisibility(View.VISIBLE);
                        // 重新开始倒计时，避免多次进入页面时叠加计时
                        handler2.removeMessages(1);
                        Message message = handler2.obtainMessage(1);
                        message.what = 1;
                        Bundle b = new Bundle();
                        b.putString("nowtime", publicentity.getEntity().getFlash_now_time());
                        b.putString("pt_endtime", publicentity.getEntity().getFlash_end_time());
                        message.setData(b);
                        handler2.sendMessageDelayed(message, 0);

                    }
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
        }).post();
    }

    /**
     * Formats the current and original price for the header. "免费" counts as "0.00". Values go
     * through Double, so "99.00" appears as "99.0". The original price is struck through and shown
     * only when it is strictly greater than the current price: "99.00" and "199.00" show both,
     * while equal prices hide the original row. An empty price leaves the row untouched, and a
     * non-numeric price throws out of the callback.
     */
    private void showPrice(String price, String yprice) {
        if (!TextUtils.isEmpty(price)) {
            if (price.equals("免费")) {
                price = "0.00";
            }
            double parseDouble = Double.parseDouble(price);
            if (!TextUtils.isEmpty(yprice)) {
                double yPrice = Double.parseDouble(yprice);
                if (yPrice > parseDouble) {
                    yuanprice_ll.setVisibility(View.VISIBLE);
                    xianprice.setText(parseDouble + "");
                    yuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    yuanprice.setText(yPrice + "");
                } else {
                    yuanprice_ll.setVisibility(View.GONE);
                    xianprice.setText(parseDouble + "");
                }
            } else {
                yuanprice_ll.setVisibility(View.GONE);
                xianprice.setText(parseDouble + "");
            }
        }
    }

    /**
     * Registered once in onResume and unregistered in onDestroy. It receives the popup's selection
     * broadcasts.
     */
    private getIsOk getisok;
    /**
     * Remaining flash-sale seconds. It is set from end minus now on the first tick, then
     * decremented by one on every later tick.
     */
    private int differTime;

    // 秒杀倒计时，每秒刷新一次
    private Handler handler2 = new Handler() {
        // Runs on the thread that created the activity, which is the main thread here. The first
        // message (what 1) carries "nowtime" and "pt_endtime". At the end of each tick the handler
        // re-posts an empty what-1 message a second later, so the countdown keeps running until
        // onDestroy removes the messages.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String nowtime = msg.getData().getString("nowtime");
                        String endtime = msg.getData().getString("pt_endtime");
                        // Self-posted ticks have no data, so both strings read as null. The
                        // remaining time is then decremented instead of recomputed. Only the
                        // message from getLive has both values. For example, now "1000" and end
                        // "4600" give 3600 seconds, and the next ticks give 3599, 3598 and so on.
                        if (TextUtils.isEmpty(nowtime) && TextUtils.isEmpty(endtime)) {
                            differTime = differTime - 1;
                        } else {
                            differTime = Integer.parseInt(endtime) - Integer.parseInt(nowtime);
                        }
                        // The display depends only on how many colon-separated fields secToTime
                        // returns. One field fills seconds; "05:30" fills minutes 05 and seconds
                        // 30; three fields add hours; four add days. Fields not provided show
                        // "00".
                        String time = FormatUtils.secToTime(differTime);
                        String[] parts = incise(time);
                        switch (parts.length) {
                            case 1:
                                pt_day.setText("00");
                                pt_hour.setText("00");
                                pt_minute.setText("00");
                                pt_second.setText(parts[0]);
                                break;
                            case 2:
                                pt_day.setText("00");
                                pt_hour.setText("00");
                                pt_minute.setText(parts[0]);
                                pt_second.setText(parts[1]);
                                break;
                            case 3:
                                pt_day.setText("00");
                                pt_hour.setText(parts[0]);
                                pt_minute.setText(parts[1]);
                                pt_second.setText(parts[2]);
                                break;
                            case 4:
                                pt_day.setText(parts[0]);
                                pt_hour.setText(parts[1]);
                                pt_minute.setText(parts[2]);
                                pt_second.setText(parts[3]);
                                break;
                        }
                    }
                });
                // The next tick is scheduled outside the posted Runnable, so the loop does not
                // depend on the UI update succeeding.
                handler2.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from registering a second receiver. Registering
        // with RECEIVER_NOT_EXPORTED means only broadcasts from within this app reach it.
        if (getisok == null) {
            getisok = new getIsOk();
            IntentFilter filter = new IntentFilter();
            filter.addAction("oneIsOk");
            filter.addAction("twoCheck");
            filter.addAction("oneCheck");
            ContextCompat.registerReceiver(this, getisok, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Refetches the course each time the page resumes, for example after returning from
        // payment, so the buy state and the bottom bar stay current.
        getLive(liveId, flash_state);
    }

    /**
     * 获取直播二维码
     */
    private void initQrCode() {
        // Called only when the course is bought and is_buy_word is "1". It looks up the
        // study-group QR code for this live course and shows it in one of two ways, depending on
        // is_showPop.
        RequestParams params = new RequestParams();
        params.put("live_id", liveId);
        HH.init(Address.GETLIVEQRCODE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String responseInfo) {
                LiveQrCodeBean liveQrCodeBean = JSON.parseObject(responseInfo, LiveQrCodeBean.class);
                if (liveQrCodeBean.isSuccess()) {
                    // A non-empty is_ShowPop extra opens the teacher QR dialog instead of filling
                    // the inline group card. For type 1 the chart image is shown; for type 2 the
                    // qr_code_url is shown. Closing that dialog clears is_showPop and calls this
                    // method again, so the second pass fills the inline card.
                    if(!TextUtils.isEmpty(is_showPop)){
                        Log.i("hjsahjsh","1");
                        if (liveQrCodeBean.getEntity().getQr_code().getType() == 1) {
                            showTeacherPopupWindow(liveQrCodeBean.getEntity().getQr_code().getQr_code().getRemark(),
                                    liveQrCodeBean.getEntity().getQr_code().getQr_code().getChart_img(),liveQrCodeBean.getEntity().getQr_code().getApp_id());
                        } else if (liveQrCodeBean.getEntity().getQr_code().getType() == 2) {
                            showTeacherPopupWindow(liveQrCodeBean.getEntity().getQr_code().getQr_code().getRemark(),
                                    liveQrCodeBean.getEntity().getQr_code().getQr_code().getQr_code_url(),liveQrCodeBean.getEntity().getQr_code().getApp_id());
                        } else {
                            rl_Reference_group.setVisibility(View.GONE);
                        }
                    }else{
                        // For the inline card, type 1 shows the chart image and its name, type 2
                        // shows the QR URL image and its remark, and any other type hides the
                        // card. tv_GroupAdd is rebound on every call so it always uses the latest
                        // app id.
                        Log.i("hjsahjsh","2");
                        if (liveQrCodeBean.getEntity().getQr_code().getType() == 1) {
                            rl_Reference_group.setVisibility(View.VISIBLE);
                            Glide.with(JinYingJieDetailsA.this).load(liveQrCodeBean.getEntity().getQr_code().getQr_code().getChart_img()).into(iv_GroupImage);
                            tv_GroupContent.setText(liveQrCodeBean.getEntity().getQr_code().getQr_code().getName());
                        } else if (liveQrCodeBean.getEntity().getQr_code().getType() == 2) {
                            rl_Reference_group.setVisibility(View.VISIBLE);
                            Glide.with(JinYingJieDetailsA.this).load(liveQrCodeBean.getEntity().getQr_code().getQr_code().getQr_code_url()).into(iv_GroupImage);
                            tv_GroupContent.setText(liveQrCodeBean.getEntity().getQr_code().getQr_code().getRemark());
                        } else {
                            rl_Reference_group.setVisibility(View.GONE);
                        }
                        // The app id is read from the response when the button is clicked, so each
                        // click opens the mini program prompt for the QR data of the latest
                        // successful load.
                        tv_GroupAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showOpenWxPopupWindow(liveQrCodeBean.getEntity().getQr_code().getApp_id());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
        }).post();
    }

    private List<Integer> checkTwoPosition;

    /**
     * Asks the server for the privilege deduction on the current selection. categeId (stages) and
     * subjectId (subjects) are each joined with commas and sent with the chosen package id.
     */
    public void initGetSubject(final Double privilege_priceCount) {

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < categeId.size(); i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(categeId.get(i));
        }

        StringBuilder stringBuilders = new StringBuilder();
        for (int i = 0; i < subjectId.size(); i++) {
            if (stringBuilders.length() > 0) {
                stringBuilders.append(",");
            }
            stringBuilders.append(subjectId.get(i));
        }

        RequestParams params = new RequestParams();
        params.put("live_id", liveId);
        params.put("category_id", stringBuilder.toString());
        params.put("subject_id", stringBuilders.toString());
        params.put("package_id", pipeiId);
        HH.init(Address.GETLIVEPRICE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String responseInfo) {
                GetprivilegeBean getprivilegeBean = JSON.parseObject(responseInfo, GetprivilegeBean.class);
                if (getprivilegeBean.isSuccess()) {
                    String money_info = getprivilegeBean.getEntity().getPrivilege().getMoney_info();
                    // The price shown is the selection total truncated to an int minus money_info.
                    // For example, 199.5 with money_info "20" gives 199 - 20 = 179. money_info
                    // must parse as an integer; a decimal string throws.
                    Integer integer = privilege_priceCount.intValue();
                    int moneyPrivilege = Integer.valueOf(money_info);
                    title_price.setText(integer - moneyPrivilege + "");
                    // The joined strings were built before the lists are cleared, so initWebLive
                    // still receives the selected ids. Clearing here means the next selection
                    // broadcast starts from empty lists.
                    if (categeId.size() > 0) {
                        categeId.clear();
                        initWebLive(stringBuilder.toString());
                    }
                    if (subjectId.size() > 0) {
                        subjectId.clear();
                        initWebLive(stringBuilders.toString());

                    }
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
        }).post();

    }

    /**
     * Loads the products related to the selected stage or subject ids and refreshes the five lists
     * in the popup: live courses, books, ms items, study packages and learning packages. It relies
     * on showPayPopup having created the section views and adapters, because the callback touches
     * them directly.
     */
    private void initWebLive(final String s) {
        RequestParams params = new RequestParams();
        params.put("live_id", liveId);
        params.put("category_ids", s);
        HH.init(Address.WEBGETLIVE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String responseInfo) {
                WebLiveBean webLiveBean = JSON.parseObject(responseInfo, WebLiveBean.class);
                if (webLiveBean.isSuccess()) {
                    // The receiver and initGetSubject also empty the selection lists. Clearing
                    // them again here means each new selection in the popup starts from empty id
                    // lists.
                    if (categeId.size() > 0) {
                        categeId.clear();
                    }
                    if (subjectId.size() > 0) {
                        subjectId.clear();
                    }
                    if (jinyingliveBeanList.size() > 0) {
                        jinyingliveBeanList.clear();
                    }
                    if (webLiveBean.getEntity().getList().getJinyinglive().getList().size() > 0) {
                        ll_WebLive.setVisibility(View.VISIBLE);
                    } else {
                        ll_WebLive.setVisibility(View.GONE);
                    }
                    if (bookBeanList.size() > 0) {
                        bookBeanList.clear();
                    }
                    if (webLiveBean.getEntity().getList().getBook().getList().size() > 0) {
                        ll_WebBook.setVisibility(View.VISIBLE);
                    } else {
                        ll_WebBook.setVisibility(View.GONE);

                    }
                    if (msBeanList.size() > 0) {
                        msBeanList.clear();
                    }
                    if (webLiveBean.getEntity().getList().getMs().getList().size() > 0) {
                        ll_WebMS.setVisibility(View.VISIBLE);
                    } else {
                        ll_WebMS.setVisibility(View.GONE);

                    }
                    if (studypackageBeanList.size() > 0) {
                        studypackageBeanList.clear();
                    }
                    if (webLiveBean.getEntity().getList().getStudypackage().getList().size() > 0) {
                        ll_WebStudyPack.setVisibility(View.VISIBLE);
                    } else {
                        ll_WebStudyPack.setVisibility(View.GONE);

                    }
                    if (learnpackageBeanList.size() > 0) {
                        learnpackageBeanList.clear();
                    }
                    if (webLiveBean.getEntity().getList().getLearnpackage().getList().size() > 0) {
                        ll_WebLearnPack.setVisibility(View.VISIBLE);
                    } else {
                        ll_WebLearnPack.setVisibility(View.GONE);

                    }
                    // The backing lists are cleared and refilled in place, not replaced, because
                    // each adapter was built over these same list objects in showPayPopup.
                    // notifyDataSetChanged is enough to redraw them.
                    jinyingliveBeanList.addAll(webLiveBean.getEntity().getList().getJinyinglive().getList());
                    bookBeanList.addAll(webLiveBean.getEntity().getList().getBook().getList());
                    msBeanList.addAll(webLiveBean.getEntity().getList().getMs().getList());
                    studypackageBeanList.addAll(webLiveBean.getEntity().getList().getStudypackage().getList());
                    learnpackageBeanList.addAll(webLiveBean.getEntity().getList().getLearnpackage().getList());
                    webLiveAdapter.notifyDataSetChanged();
                    webBookAdapter.notifyDataSetChanged();
                    webMsAdapter.notifyDataSetChanged();
                    webStudyPackAdapter.notifyDataSetChanged();
                    webLearnPackAdapter.notifyDataSetChanged();
                } else {
                    // On an unsuccessful response only the live-course section is hidden. The
                    // other four sections keep whatever they showed before.
                    ll_WebLive.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
        }).post();


    }


    /**
     * Fills up to three label views from the course tags. A tag_type of "1" gets the green style;
     * anything else gets the orange style. Sizes above three match no case, so the label row stays
     * visible with its labels unchanged. Labels not named in the matching case keep their layout
     * visibility.
     */
    private void lobelShow(int lableSize, List<CourseBean> list) {

        switch (lableSize) {
            case 1:
                label_tvone.setVisibility(View.VISIBLE);
                if (list.get(0).getTag_type().equals("1")) {
                    label_tvone.setBackground(getResources().getDrawable(R.drawable.backtextcolor010));
                    label_tvone.setTextColor(getResources().getColor(R.color.details_text_green));
                } else {
                    label_tvone.setBackground(getResources().getDrawable(R.drawable.backtextcolor011));
                    label_tvone.setTextColor(getResources().getColor(R.color.details_text_orange));
                }
                label_tvone.setText(list.get(0).getTag_info());
                break;
            case 2:
                label_tvone.setVisibility(View.VISIBLE);
                label_tvtwo.setVisibility(View.VISIBLE);
                if (list.get(0).getTag_type().equals("1")) {
                    label_tvone.setBackground(getResources().getDrawable(R.drawable.backtextcolor010));
                    label_tvone.setTextColor(getResources().getColor(R.color.details_text_green));
                } else {
                    label_tvone.setBackground(getResources().getDrawable(R.drawable.backtextcolor011));
                    label_tvone.setTextColor(getResources().getColor(R.color.details_text_orange));

                }
                label_tvone.setText(list.get(0).getTag_info());
                if (publicentity.getEntity().getCourse_tag().get(1).getTag_type().equals("1")) {
                    label_tvtwo.setBackground(getResources().getDrawable(R.drawable.backtextcolor010));
                    label_tvtwo.setTextColor(getResources().getColor(R.color.details_text_green));
                } else {
                    label_tvtwo.setBackground(getResources().getDrawable(R.drawable.backtextcolor011));
                    label_tvtwo.setTextColor(getResources().getColor(R.color.details_text_orange));

                }
                label_tvtwo.setText(list.get(1).getTag_info());

                break;

            case 3:
                label_tvone.setVisibility(View.VISIBLE);
                label_tvtwo.setVisibility(View.VISIBLE);
                label_tvthree.setVisibility(View.VISIBLE);
                if (list.get(0).getTag_type().equals("1")) {
                    label_tvone.setBackground(getResources().getDrawable(R.drawable.backtextcolor010));
                    label_tvone.setTextColor(getResources().getColor(R.color.details_text_green));
                } else {
                    label_tvone.setBackground(getResources().getDrawable(R.drawable.backtextcolor011));
                    label_tvone.setTextColor(getResources().getColor(R.color.details_text_orange));

                }
                label_tvone.setText(list.get(0).getTag_info());
                if (list.get(1).getTag_type().equals("1")) {
                    label_tvtwo.setBackground(getResources().getDrawable(R.drawable.backtextcolor010));
                    label_tvtwo.setTextColor(getResources().getColor(R.color.details_text_green));
                } else {
                    label_tvtwo.setBackground(getResources().getDrawable(R.drawable.backtextcolor011));
                    label_tvtwo.setTextColor(getResources().getColor(R.color.details_text_orange));

                }
                label_tvtwo.setText(list.get(1).getTag_info());
                if (list.get(2).getTag_type().equals("1")) {
                    label_tvthree.setBackground(getResources().getDrawable(R.drawable.backtextcolor010));
                    label_tvthree.setTextColor(getResources().getColor(R.color.details_text_green));
                } else {
                    label_tvthree.setBackground(getResources().getDrawable(R.drawable.backtextcolor011));
                    label_tvthree.setTextColor(getResources().getColor(R.color.details_text_orange));

                }
                label_tvthree.setText(list.get(2).getTag_info());

                break;
        }

    }

    private String is_tiku;
    private String flash_state;
    private String is_showPop;

    /**
     * Reads the launch extras. "id" becomes liveId, which the fragments, every request and payGo
     * use. "flash_state" is forwarded to getLive and PayActivity, "is_Tiku" to PayActivity, and a
     * non-empty "is_ShowPop" makes initQrCode open the teacher dialog.
     */
    public void getIntentMessage() {
        Intent intent = getIntent();
        liveId = intent.getStringExtra("id");
        id_live = intent.getStringExtra("id_live");
        category_id = intent.getStringExtra("category_id");
        flash_state = intent.getStringExtra("flash_state");
        is_tiku = intent.getStringExtra("is_Tiku");
        is_showPop = intent.getStringExtra("is_ShowPop");
    }

    /**
     * Resets all three tabs to black text with hidden underlines, so onPageSelected only needs to
     * highlight the new one.
     */
    private void defaultVisibView() {
        class_details_view.setVisibility(View.GONE);
        class_teacher_view.setVisibility(View.GONE);
        class_list_view.setVisibility(View.GONE);
        class_details_tv.setTextColor(getResources().getColor(R.color.Black));
        class_teacher_tv.setTextColor(getResources().getColor(R.color.Black));
        class_list_tv.setTextColor(getResources().getColor(R.color.Black));

    }

    private void conversationWrapper() {
        YLActivity.startActivity(this);
    }

    /**
     * Every case that reads publicentity assumes getLive has already succeeded. The tabs only move
     * the ViewPager, which then restyles the tab headers through its page listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.free_collection:
                // The label text set in getLive decides the action. "免费领取" claims the free course;
                // the other label, "立即学习", opens the course page with type "2".
                if (tv_freeName.getText().equals("免费领取")) {
                    showFreeDialog();
                } else {
                    Intent intent = new Intent(JinYingJieDetailsA.this, Course_DetailsA.class);
                    intent.putExtra("title", "" + publicentity.getEntity().getTitle());
                    intent.putExtra("id", "" + liveId);
                    intent.putExtra("starttime", publicentity.getEntity().getStart_time());
                    intent.putExtra("endtime", publicentity.getEntity().getEnd_time());
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
                break;
            // Opens the course page with the same extras as the free_collection path but without a
            // type extra.
            case R.id.goclass_ll:
                Intent intent = new Intent(this, Course_DetailsA.class);
                intent.putExtra("title", "" + publicentity.getEntity().getTitle());
                intent.putExtra("id", "" + liveId);
                intent.putExtra("starttime", publicentity.getEntity().getStart_time());
                intent.putExtra("endtime", publicentity.getEntity().getEnd_time());
                startActivity(intent);
                break;
            case R.id.pay_tv:
                // In share-unlock mode, asks the server for share data. An empty path in the
                // response opens the app's share sheet with the course title and image. A
                // non-empty path launches the returned mini program release build at that path
                // instead.
                if (publicentity.getEntity().getShare_state() == 1) {
                    RequestParams params = new RequestParams();
                    params.put("id", publicentity.getEntity().getId());
                    params.put("type", "jinyingzhibo");
                    params.put("share_id", shareId);
                    HH.init(Address.SHEARKNOWLEDGE, params).call(new EntityHttpResponseHandler() {
                        @Override
                        public void callBack(String responseInfo) {
                            LiveShareBean jsonBean = JSON.parseObject(responseInfo, LiveShareBean.class);
                            if (jsonBean.isSuccess()) {
                                if (TextUtils.isEmpty(jsonBean.getPath())) {
                                    if (publicentity != null && publicentity.getEntity() != null) {
                                        shareUtils.show(0, jsonBean.getEntity(), publicentity.getEntity().getTitle(), publicentity.getEntity().getTitle(), imageUrl);
                                    }
                                } else {
                                    //微信小程序打开
                                    IWXAPI api = WXAPIFactory.createWXAPI(JinYingJieDetailsA.this, "WECHAT_APP_ID_PLACEHOLDER");
                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    req.userName = jsonBean.getAppid();
                                    req.path = jsonBean.getPath();
                                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
                                    api.sendReq(req);
                                }
                            }
                        }
                    }).post();
                } else {
                    //是否需要显示该系咨询
                    if (contactState == 1) {
                        // The toast is shown for any response body the handler passes to callBack,
                        // because the response is not parsed.
                        RequestParams params = new RequestParams();
                        params.put("id", liveId);
                        HH.init(Address.YSCHECKCOURSE, params).call(new EntityHttpResponseHandler() {
                            @Override
                            public void callBack(String responseInfo) {
                                ToastUtil.show(JinYingJieDetailsA.this, "已收到您的报名咨询，课程老师马上联系您进行报名！", 0);
                            }
                        }).post();
                    } else {
                        // Opens the purchase popup only when the course is not bought. For bought
                        // courses the pay button does nothing.
                        if (publicentity != null && publicentity.getEntity() != null) {
                            if (publicentity.getEntity().getBuy_state() != 1) {
                                showPayPopup();
                            }
                        }
                    }
                }
                break;
            case R.id.class_details_ll:
                viewpager.setCurrentItem(0);
                break;
            case R.id.class_list_ll:
                viewpager.setCurrentItem(1);
                break;
            case R.id.class_teacher_ll:
                viewpager.setCurrentItem(2);
                break;
            case R.id.livedetails_back:
                finish();
                break;
            case R.id.livedetails_share:
                if (LoginUtils.showLoginDialog(this)){
                    if (publicentity != null && publicentity.getEntity() != null) {
                        shareUtils.showWithNet("jinyingzhibo", publicentity.getEntity().getId(), publicentity.getEntity().getTitle(), publicentity.getEntity().getTitle(), imageUrl);
                    }
                }
                break;
            case R.id.livedetails_zixun:
                conversationWrapper();
                break;
            // This id belongs to the package toggle button inside the purchase popup. showPayPopup
            // registers this activity as its listener, and ClickMatch calls StudyPack(1).
            case R.id.jinying_subject_btnLin:
                ClickMatch();
                break;
        }
    }

    /**
     * Used only for flash-sale courses. It asks the server whether the flash product can still be
     * bought; the server's flash_state of 1 proceeds to payGo, and any other value shows the
     * server's message. is_live_shop is sent as "1" only when the extra equals 1, and "0"
     * otherwise, including when it is absent.
     */
    private void BuyVerification() {
        RequestParams params = new RequestParams();
        params.put("product_id", liveId);
        params.put("product_type", "jinyinglive");
        params.put("product_num", "");
        is_live_shop = getIntent().getIntExtra("is_live_shop", 0);
        from_section_id = getIntent().getStringExtra("from_section_id");
        if (is_live_shop.equals(1)) {
            params.put("is_live_shop", "1");
        } else {
            params.put("is_live_shop", "0");
        }
        params.put("from_section_id", from_section_id);
        HH.init(Address.CHECKFLASHPRODUCTBYID, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String responseInfo) {
                BuyVerificationBean entity = JSON.parseObject(responseInfo, BuyVerificationBean.class);
                if (entity.isSuccess()) {
                    if (entity.getEntity().getFlash_state() == 1) {
                        payGo();
                    } else {
                        ToastUtil.show(JinYingJieDetailsA.this, entity.getEntity().getFlash_msg(), 2);
                    }
                }
            }

        }).post();
    }

    private void ClickMatch() {
        StudyPack(1);
    }

    /**
     * 直播课免费领取
     */
    private void showFreeDialog() {
        // Claims the free course right away without showing a dialog. On success it opens the
        // result page with type "3", the order id and the live id, then closes this page. An
        // unsuccessful response shows the login dialog.
        RequestParams params = new RequestParams();
        params.put("live_id", liveId);
        HH.init(Address.FREELIVEBUY, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String responseInfo) {
                FreeLiveBuyE entity = JSON.parseObject(responseInfo, FreeLiveBuyE.class);
                if (entity.isSuccess()) {
                    String order_id = entity.getEntity().getOrder_id();
                    Intent intent = new Intent(JinYingJieDetailsA.this, Success_CancleActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("orderid", order_id);
                    intent.putExtra("live_id", liveId);
                    startActivity(intent);
                    finish();
                } else {
                    LoginUtils.showLoginDialog(JinYingJieDetailsA.this);
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
        }).post();

    }


    /**
     * Builds a two-button dialog from d_dialog. The left button only closes it; the right one
     * opens the course page for this live course and then closes it. setCancelable(false) means
     * back does not close it, and any exception from show() is swallowed, so the dialog simply
     * does not appear.
     */
    public void showOneBt(final Context c, String title, String content, String BT1name, final String BT2name) {
        final Dialog dialog = new Dialog(c, R.style.loading_dialog);
        View view = View.inflate(c, R.layout.d_dialog, null);
        TextView dialog_title = (TextView) view.findViewById(com.baijiayun.live.ui.R.id.tv_dialog_title);
        dialog_title.setText(title);
        View dialog_View = view.findViewById(R.id.view_line);
        dialog_View.setVisibility(View.GONE);
        TextView dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        dialog_content.setText(content);
        TextView dialog_left = (TextView) view.findViewById(R.id.tv_dialog_left);
        dialog_left.setText(BT1name);
        TextView dialog_right = (TextView) view.findViewById(R.id.tv_dialog_right);
        dialog_right.setText(BT2name);
        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(c, Course_DetailsA.class);
                intent.putExtra("title", "" + publicentity.getEntity().getTitle());
                intent.putExtra("id", "" + liveId);
                intent.putExtra("starttime", publicentity.getEntity().getStart_time());
                intent.putExtra("endtime", publicentity.getEntity().getEnd_time());
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        try {
            dialog.show();
        } catch (Exception localException) {
        }
    }

    private TextView title;
    private LinearLayout kemu;
    private LinearLayout jieduan;
    private NoScrollGridView jieduanGrid;
    private NoScrollGridView kemuGrid;
    private NoScrollGridView pipeiGrid;
    private TextView title_price;
    private LinearLayout pipeiBtn;
    private boolean checkNum = false;

    private boolean isBuy;
    /**
     * Ids of the selected stages (categeId) and subjects (subjectId), filled by the receiver and
     * emptied after initGetSubject or initWebLive uses them.
     */
    private List<String> categeId = new ArrayList<>();
    private List<String> subjectId = new ArrayList<>();
    /**
     * The package choice sent to the server and to PayActivity. 0 means no package, StudyPack sets
     * 1, and a package-grid click sets the study_id of the chosen package.
     */
    private int pipeiId = 0;
    private String privilege_id;
    private String rule_current_price;


    /**
     * The price of the current selection without a package. StudyPack and package deselection fall
     * back to it, and the receiver sets it from each broadcast.
     */
    private String payPrice;

    /**
     * Goes ahead only when a user id is stored and the receiver has reported a selection
     * (checkNum). On either path it then resets the selection state, the package button style and
     * the grid adapters, so reopening the popup starts fresh.
     */
    private void payGo() {
        if (!android.text.TextUtils.isEmpty(SPManager.getUserId(this))) {
            if (!isAddCar) {
                if (checkNum) {
                    Intent intent = new Intent(JinYingJieDetailsA.this, PayActivity.class);
                    // liveIdList from the receiver is joined with a trailing comma, which the
                    // substring drops. For example, ["12","15"] becomes "12,15," and is sent as
                    // "12,15". The substring needs at least one id, because an empty idList gives
                    // substring(0, -1).
                    for (int i = 0; i < liveIdList.size(); i++) {
                        idList += liveIdList.get(i) + ",";
                    }
                    intent.putExtra("goodsType", 0);
                    intent.putExtra("livestate", 1);
                    intent.putExtra("goodsid", idList.substring(0, idList.length() - 1));
                    intent.putExtra("JinYingPackage", pipeiId + "");
                    intent.putExtra("privilege_id", privilege_id);
                    if (flash_state != null && !flash_state.equals("")) {
                        intent.putExtra("flash_state", Integer.valueOf(flash_state));
                    }
                    Integer is_live_shop = getIntent().getIntExtra("is_live_shop", 0);
                    String from_section_id = getIntent().getStringExtra("from_section_id");
                    if (is_live_shop.equals(1)) {
                        intent.putExtra("is_live_shop", 1);
                    } else {
                        intent.putExtra("is_live_shop", 0);
                    }
                    intent.putExtra("from_section_id", from_section_id);
                    intent.putExtra("is_Tiku", is_tiku);
                    intent.putExtra("product_name",publicentity.getEntity().getTitle());
                    startActivity(intent);
                    // Clearing idList here matters because the loop above appends to it. Without
                    // this, a second purchase would carry the previous ids.
                    checkNum = false;
                    idList = "";
                    isokOne = false;
                    subjectBtnImg.setBackgroundResource(R.drawable.backtextcolor03);
                    subjectBtnImg.setTextColor(Color.parseColor("#333333"));
                    tab = false;
                    oneAdapter = new JinYingDefauleOneAdapter(JinYingJieDetailsA.this, subjectListOne);
                    jieduanGrid.setAdapter(oneAdapter);
                    if (category == 1) {
                        twoAdapter = new JinYingDefauleTwoAdapter(JinYingJieDetailsA.this, sectionListOne);
                        kemuGrid.setAdapter(twoAdapter);
                        isokTwo = false;
                    } else if (category == 3) {
                        threeAdapter = new JinYingDefauleThreeAdapter(JinYingJieDetailsA.this, publicentity.getEntity().getRule_package_price());
                        pipeiGrid.setAdapter(threeAdapter);
                    }
                } else {
                    ToastUtil.show(this, "请选择后再点击购买", 1);
                }

            } else {
                // This branch runs the same id join and state reset as the buy path but starts no
                // activity.
                if (checkNum) {
                    for (int i = 0; i < liveIdList.size(); i++) {
                        idList += liveIdList.get(i) + ",";
                    }

                    checkNum = false;
                    isokOne = false;
                    subjectBtnImg.setBackgroundResource(R.drawable.backtextcolor03);
                    subjectBtnImg.setTextColor(Color.parseColor("#333333"));
                    tab = false;
                    oneAdapter = new JinYingDefauleOneAdapter(JinYingJieDetailsA.this, subjectListOne);
                    jieduanGrid.setAdapter(oneAdapter);
                    if (category == 1) {
                        twoAdapter = new JinYingDefauleTwoAdapter(JinYingJieDetailsA.this, sectionListOne);
                        kemuGrid.setAdapter(twoAdapter);
                        isokTwo = false;
                    } else if (category == 3) {
                        threeAdapter = new JinYingDefauleThreeAdapter(JinYingJieDetailsA.this, publicentity.getEntity().getRule_package_price());
                        pipeiGrid.setAdapter(threeAdapter);
                    }
                    idList = "";
                } else {
                    ToastUtil.show(this, "请选择后再点击加入购物车", 1);
                }

            }
        }

    }

    /**
     * Creates a new popup on each call and reassigns every popup view field. The receiver,
     * judgeprice, StudyPack and payGo then work on this latest popup.
     */
    private void showPayPopup() {
        //利用layoutInflater获得View
        final PopupWindow popWnd = new PopupWindow(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View popupView = inflater.inflate(R.layout.popup_livecharge_pay, null);
        pop_oldprice = popupView.findViewById(R.id.pop_oldprice);
        TextView payButton = (TextView) popupView.findViewById(R.id.llpopup_popup_livecharge_pay);
        title = (TextView) popupView.findViewById(R.id.jinying_titleCourse);
        jieduan = popupView.findViewById(R.id.jinying_jieduan_buyLin);
        kemu = popupView.findViewById(R.id.jinying_subject_buyLin);
        pipei = popupView.findViewById(R.id.jinying_pipei_buyLin);
        pipeiBtn = popupView.findViewById(R.id.jinying_subject_btnLin);
        // This activity handles both the package toggle button (through onClick and ClickMatch)
        // and package-grid taps (through onItemClick and defultStudentPackageTwo).
        pipeiBtn.setOnClickListener(this);
        jieduanGrid = popupView.findViewById(R.id.jinying_gridView_jieduan);
        kemuGrid = popupView.findViewById(R.id.jinying_gridView_kemu);
        pipeiGrid = popupView.findViewById(R.id.jinying_gridView_pipei);
        pipeiGrid.setOnItemClickListener(this);
        subjectBtnImg = popupView.findViewById(R.id.jinying_subject_btnImg);
        title_price = popupView.findViewById(R.id.jinying_price);
        recyclerview = popupView.findViewById(R.id.recyclerview);
        ll_WebLive = popupView.findViewById(R.id.ll_WebLive);
        book_recyclerview = popupView.findViewById(R.id.book_recyclerview);
        ll_WebBook = popupView.findViewById(R.id.ll_WebBook);
        ms_recyclerview = popupView.findViewById(R.id.ms_recyclerview);
        ll_WebMS = popupView.findViewById(R.id.ll_WebMS);
        StudyPack_recyclerview = popupView.findViewById(R.id.StudyPack_recyclerview);
        ll_WebStudyPack = popupView.findViewById(R.id.ll_WebStudyPack);
        LearnPack_recyclerview = popupView.findViewById(R.id.LearnPack_recyclerview);
        ll_WebLearnPack = popupView.findViewById(R.id.ll_WebLearnPack);
        popWnd.setContentView(popupView);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);

        // The label follows privilege_status the same way getLive labels pay_tv: 0 shows plain
        // buy, anything else shows the coupon-buy text.
        if (publicentity.getEntity().getPrivilege_status() == 0) {
            payButton.setText("立即购买");
        } else {
            payButton.setText("领劵购买");
        }
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs first, and the purchase continues only when it returns
                // true. Flash-sale courses are checked with the server before payGo.
                if (LoginUtils.showLoginDialogToLogin(JinYingJieDetailsA.this, "购买—直播课程购买")) {
                    popWnd.dismiss();
                    backgroundAlpha(1f);
                    if (publicentity.getEntity().getFlash_state() == 1) {
                        BuyVerification();
                    } else {
                        payGo();
                    }
                }
            }
        });
        // Dismissing the popup by any route, including an outside touch, restores full window
        // brightness.
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popWnd.setBackgroundDrawable(null);

        popWnd.setTouchable(true);
        if (isShowBottomBar == 2) {
            if (navigationBarHeightIfRoom != 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(JinYingJieDetailsA.this);
                popWnd.showAtLocation(popupView, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                popWnd.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            }
        } else if (isShowBottomBar == 0) {
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(JinYingJieDetailsA.this);
            }
            popWnd.showAtLocation(popupView, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {
            popWnd.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
        // judgeprice runs after the popup views are found because it fills their grids. The
        // adapters below are created before initWebLive is called, and its asynchronous callback
        // notifies them.
        judgeprice();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        webLiveAdapter = new WebLiveAdapter(jinyingliveBeanList, this);
        recyclerview.setAdapter(webLiveAdapter);

        LinearLayoutManager managers = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        book_recyclerview.setLayoutManager(managers);
        webBookAdapter = new WebBookAdapter(bookBeanList, this);
        book_recyclerview.setAdapter(webBookAdapter);
        LinearLayoutManager managerss = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ms_recyclerview.setLayoutManager(managerss);
        webMsAdapter = new WebMsAdapter(msBeanList, this);
        ms_recyclerview.setAdapter(webMsAdapter);
        LinearLayoutManager managerss1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        StudyPack_recyclerview.setLayoutManager(managerss1);
        webStudyPackAdapter = new WebStudyPackAdapter(studypackageBeanList, this);
        StudyPack_recyclerview.setAdapter(webStudyPackAdapter);
        LinearLayoutManager managerss2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LearnPack_recyclerview.setLayoutManager(managerss2);
        webLearnPackAdapter = new WebLearnPackAdapter(learnpackageBeanList, this);
        LearnPack_recyclerview.setAdapter(webLearnPackAdapter);
        // Preloads related products for the first stage. A course with no stages only gets a
        // toast.
        if(publicentity.getEntity().getSubjectInfo().size()==0){
            ToastUtil.show(this,"该课程没有阶段",2);
        }else{
            initWebLive(publicentity.getEntity().getSubjectInfo().get(0).getId());
        }

        // Dims the whole activity window to half opacity while the popup is open. The dismiss
        // listener restores 1.
        backgroundAlpha(0.5f);//0.0-1.0
    }


    /**
     * Changes the alpha of the whole activity window, so everything behind the popup is dimmed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    private boolean twoIsAll;
    private boolean isAddCar;
    private List<Integer> checkOnePosition;
    private String twoNoAllPrice;
    private int currentNavigationBarHeight1;
    private EntityJinying entity;
    private List<EntityJinying> rule_package_price;
    private RecyclerView recyclerview;
    private WebLiveAdapter webLiveAdapter;
    private LinearLayout ll_WebLive;
    private RecyclerView book_recyclerview;
    private LinearLayout ll_WebBook;
    private WebBookAdapter webBookAdapter;
    private RecyclerView ms_recyclerview;
    private LinearLayout ll_WebMS;
    private WebMsAdapter webMsAdapter;
    private RecyclerView StudyPack_recyclerview;
    private LinearLayout ll_WebStudyPack;
    private WebStudyPackAdapter webStudyPackAdapter;
    private RecyclerView LearnPack_recyclerview;
    private LinearLayout ll_WebLearnPack;
    private WebLearnPackAdapter webLearnPackAdapter;
    private List<WebLiveBean.EntityBean.ListBeanX.JinyingliveBean.ListBean> jinyingliveBeanList = new ArrayList<>();
    private List<WebLiveBean.EntityBean.ListBeanX.BookBean.BookList> bookBeanList = new ArrayList<>();
    private List<WebLiveBean.EntityBean.ListBeanX.MsBean.MSListBean> msBeanList = new ArrayList<>();
    private List<WebLiveBean.EntityBean.ListBeanX.StudypackageBean.StudyListBean> studypackageBeanList = new ArrayList<>();
    private List<WebLiveBean.EntityBean.ListBeanX.LearnpackageBean.LearnPackListBean> learnpackageBeanList = new ArrayList<>();

    /**
     * Resets the popup to the course's defaults. It sets the title, zeroes the price and refills
     * the stage and subject lists in place, so adapters that hold these list objects see the new
     * content.
     */
    private void judgeprice() {
        if (publicentity != null) {
            if (publicentity.getEntity() != null) {
                entity = publicentity.getEntity();
                category = entity.getCategory();
                title.setText(entity.getTitle());
                title_price.setText("0.0");
                if (subjectListOne != null) {
                    subjectListOne.clear();
                }
                if (sectionListOne != null) {
                    sectionListOne.clear();
                }
                // Category 1 shows the stage and subject grids and hides the package grid. The
                // package button is hidden when the only rule has rule_num 0. Only this branch
                // assigns the rule_package_price field; the category 2 and 3 branch uses a local
                // variable of the same name.
                if (category == 1) {
                    pipei.setVisibility(View.GONE);
                    List<EntityJinying> subjectListTwo = entity.getSubjectInfo();
                    if (subjectListTwo != null) {
                        if (subjectListOne != null) {
                            subjectListOne.addAll(subjectListTwo);
                        }
                    }
                    oneAdapter = new JinYingDefauleOneAdapter(JinYingJieDetailsA.this, subjectListOne);
                    oneAdapter.firstData(0);
                    jieduanGrid.setAdapter(oneAdapter);
                    List<EntityJinying> sectionListTwo = entity.getSectionInfo();
                    if (sectionListTwo != null) {
                        if (sectionListOne != null) {
                            sectionListOne.addAll(sectionListTwo);
                        }
                    }
                    twoAdapter = new JinYingDefauleTwoAdapter(JinYingJieDetailsA.this, sectionListOne);
                    kemuGrid.setAdapter(twoAdapter);
                    rule_package_price = entity.getRule_package_price();
                    if (rule_package_price.size() == 1) {
                        if (String.valueOf(rule_package_price.get(0).getRule_num()).equals("0")) {
                            pipeiBtn.setVisibility(View.GONE);
                        }
                    }
                } else if (category == 3 || category == 2) {
                    // Categories 2 and 3 hide the subject grid and the package button and show
                    // only stages. The package grid appears only when the first package has a
                    // non-empty money value other than "0".
                    kemu.setVisibility(View.GONE);
                    pipeiBtn.setVisibility(View.GONE);
                    List<EntityJinying> subjectListTwo = entity.getSubjectInfo();
                    if (subjectListTwo != null) {
                        if (subjectListOne != null) {
                            subjectListOne.addAll(subjectListTwo);
                        }
                    }
                    oneAdapter = new JinYingDefauleOneAdapter(JinYingJieDetailsA.this, subjectListOne);
                    oneAdapter.firstData(0);
                    jieduanGrid.setAdapter(oneAdapter);
                    List<EntityJinying> rule_package_price = entity.getRule_package_price();
                    if (rule_package_price != null && rule_package_price.size() != 0
                            && !TextUtils.isEmpty(rule_package_price.get(0).getMoney()) && !rule_package_price.get(0).getMoney().equals("0")) {
                        // The loop only hides the package grid when there is exactly one package
                        // and its name is an empty string. The check is the same on every pass of
                        // the loop.
                        for (int i = 0; i < publicentity.getEntity().getRule_package_price().size(); i++) {
                            if (publicentity.getEntity().getRule_package_price().size() == 1) {
                                if (publicentity.getEntity().getRule_package_price().get(0).getName().equals("")) {
                                    pipei.setVisibility(View.GONE);
                                }
                            }
                        }
                        threeAdapter = new JinYingDefauleThreeAdapter(JinYingJieDetailsA.this, publicentity.getEntity().getRule_package_price());
                        pipeiGrid.setAdapter(threeAdapter);
                    } else {
                        pipei.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Comma-joined ids built in payGo. It is emptied after each use because payGo appends to it.
     */
    private String idList = "";
    private boolean isokOne;
    private boolean isokTwo;
    private String ininini;
    private String money;
    private List<String> liveIdList;
    private JinYingDefauleTwoAdapter twoAdapter;
    private boolean isfirst = false;
    private int category;
    private JinYingDefauleThreeAdapter threeAdapter;


    private String payoldPrice;
    private List<EntityJinying> subjectListOne;
    private List<EntityJinying> sectionListOne;
    private JinYingDefauleOneAdapter oneAdapter;
    private TextView subjectBtnImg;
    private LinearLayout pipei;
    private TextView pop_oldprice;

    /**
     * 显示原价
     */
    private void showOldPrice(String price, String yprice) {
        // Shows the selection price and the struck-through original price in the popup. With
        // privilege_status 1 the privilege price is shown instead of the given price. The original
        // price shows with a "¥" prefix when it parses to a non-zero value and is hidden
        // otherwise. For example, ("0.00", "299") shows 0.00 and a struck ¥299.
        if (!TextUtils.isEmpty(price)) {
            String title_price1 = price;
            if (price.equals("免费")) {
                title_price1 = "0.00";
            }
            // 价格格式不正确时抛出异常
            Double.parseDouble(title_price1);
            if (publicentity.getEntity().getPrivilege_status() == 1) {
                title_price.setText(publicentity.getEntity().getPrivilege_price() + "");
            } else {
                title_price.setText(title_price1);
            }

            if (!TextUtils.isEmpty(yprice)) {
                double yprice2 = Double.parseDouble(yprice);
                if (yprice2 != 0) {
                    pop_oldprice.setVisibility(View.VISIBLE);
                    pop_oldprice.setText("¥" + yprice);
                    pop_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    hideOldPrice();
                }
            } else {
                hideOldPrice();
            }

        }
    }

    private void hideOldPrice() {
        pop_oldprice.setVisibility(View.GONE);
    }

    /**
     * Called by the receiver after a selection changes. It passes category 2, so StudyPack can
     * turn the package off but never sets tab.
     */
    private void defultStudentPackage() {
        StudyPack(2);
    }

    /**
     * Handles a tap on a package in the grid. The first call, which the receiver triggers with
     * position 0, only sets isfirst, so that call never selects a package. Packages can be picked
     * only after all stages are selected (isokOne).
     */
    private void defultStudentPackageTwo(int position) {
        if (isBuy) {
            ToastUtil.show(this, "购买过部分课程无法匹配学习包", 1);
        } else {
            if (isfirst) {
                if (isokOne) {
                    if (publicentity.getEntity().getRule_package_price() != null) {
                        if (publicentity.getEntity().getRule_package_price().size() > 0) {
                            // Tapping the package that is already checked falls back to payPrice
                            // with pipeiId 0. Any other tap takes that package's money, study_id
                            // and current price. The comparison happens before isChackPosition
                            // records the new position.
                            if (threeAdapter.getCheckPosition() == position) {
                                title_price.setText(payPrice + "");
                                pipeiId = 0;
                            } else {
                                money = publicentity.getEntity().getRule_package_price().get(position).getMoney();
                                title_price.setText(publicentity.getEntity().getRule_package_price().get(position).getMoney() + "");
                                pipeiId = Integer.valueOf(publicentity.getEntity().getRule_package_price().get(position).getStudy_id());
                                rule_current_price = publicentity.getEntity().getRule_package_price().get(position).getRule_current_price();
                            }
                        }
                    }


                    threeAdapter.isChackPosition(position);

                    threeAdapter.notifyDataSetChanged();
                    // After a deselect the original price comes from the course yprice; after a
                    // selection it comes from the package's rule_current_price.
                    if (pipeiId == 0) {
                        showOldPrice(payPrice, entity.getYprice());
                    } else {
                        showOldPrice(money, rule_current_price);
                    }
                } else {
                    pipeiId = 0;
                    ToastUtil.show(this, "需全部选中阶段可购买学习包", 1);
                }
            } else {
                isfirst = true;
            }
        }

    }

    /**
     * The parameter shadows the category field. Only the button path (1) sets tab, while the
     * receiver path (2) can only turn the package off. When a package is on, the price is the rule
     * whose rule_num fits the selection. In stage mode with 4 stages, for example, the rule with
     * rule_num 3 is used, and its rule_price and rule_current_price fill the price fields.
     */
    private void StudyPack(int category) {
        if (isBuy) {
            ToastUtil.show(this, "购买过部分课程无法匹配学习包", 1);
            return;
        }
        // A package needs either all stages selected (isokOne) or a subject selected (isokTwo).
        // Otherwise the toast appears only when a package was already on.
        if (isokOne || isokTwo) {
            if (tab) {
                subjectBtnImg.setBackgroundResource(R.drawable.backtextcolor03);
                subjectBtnImg.setTextColor(Color.parseColor("#333333"));
                tab = false;
                pipeiId = 0;
                title_price.setText(payPrice + "");
                showOldPrice(payPrice, payoldPrice);
            } else {
                if (category == 1) {
                    tab = true;
                }
                pipeiId = 1;
                if (ininini.equals("阶段")) {
                    List<EntityJinying> rule_package_price = publicentity.getEntity().getRule_package_price();
                    for (int i = 0; i < rule_package_price.size(); i++) {
                        if (rule_package_price.get(i).getRule_num() == subjectListOne.size() - 1) {
                            title_price.setText(rule_package_price.get(i).getRule_price() + "");
                            showOldPrice(rule_package_price.get(i).getRule_price(), rule_package_price.get(i).getRule_current_price());

                        } else {
                            if (subjectListOne.size() - 1 == entity.getSubjectInfo().size() - 1) {
                                title_price.setText(entity.getRule_package_price().get(entity.getRule_package_price().size() - 1).getRule_price() + "");
                                showOldPrice(entity.getRule_package_price().get(entity.getRule_package_price().size() - 1).getRule_price(), entity.getRule_package_price().get(entity.getRule_package_price().size() - 1).getRule_current_price());

                            }
                        }
                    }
                } else {
                    List<EntityJinying> rule_package_price = publicentity.getEntity().getRule_package_price();
                    // In subject mode, choosing all subjects matches rule_num against the subject
                    // count minus one, and a partial choice matches it against the number of
                    // checked subjects. If no rule matches, the price stays as it was.
                    if (twoIsAll) {
                        for (int j = 0; j < rule_package_price.size(); j++) {
                            if (rule_package_price.get(j).getRule_num() == sectionListOne.size() - 1) {
                                title_price.setText(rule_package_price.get(j).getRule_price() + "");
                                showOldPrice(rule_package_price.get(j).getRule_price(), rule_package_price.get(j).getRule_current_price());
                            }
                        }
                    } else {
                        for (int j = 0; j < rule_package_price.size(); j++) {
                            if (rule_package_price.get(j).getRule_num() == checkTwoPosition.size()) {
                                title_price.setText(rule_package_price.get(j).getRule_price() + "");
                                showOldPrice(rule_package_price.get(j).getRule_price(), rule_package_price.get(j).getRule_current_price());
                            }
                        }
                    }

                }
                subjectBtnImg.setBackgroundResource(R.drawable.backtextcolor057);
                subjectBtnImg.setTextColor(Color.parseColor("#00AF6B"));
            }

        } else {
            if (tab) {
                ToastUtil.show(this, "需全部选中阶段或选中一个科目", 1);
            }
        }
    }

    /**
     * Only the package grid registers this activity for item clicks, so every item click is a
     * package choice.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        defultStudentPackageTwo(position);
    }

    //拨打电话
    private void call() {
        // Any failure to start the dialer, such as no app handling ACTION_DIAL, is swallowed.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 打开小程序提示弹窗
     */
    private void showOpenWxPopupWindow(final String app_id) {
        // A bottom-anchored, full-size dialog that asks before leaving for the mini program.
        // Cancel only closes it.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.open_wx, null);
        TextView tv_Title = v.findViewById(R.id.tv_Title);
        TextView tv_Dimess = v.findViewById(R.id.tv_Dimiss);
        TextView tv_Finish = v.findViewById(R.id.tv_Finish);

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogStyle);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.show();
        tv_Dimess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_Finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                IWXAPI api = WXAPIFactory.createWXAPI(JinYingJieDetailsA.this, "WECHAT_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = app_id;  // 填小程序原始id
                req.path = "pages/code/code?live_id="+liveId+"&user_id="+SPManager.getUserId(JinYingJieDetailsA.this);                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }

    /**
     * 老师二维码弹窗
     */
    private void showTeacherPopupWindow(String text, String url, final String app_id) {
        // Shows the group QR image and text in a bottom full-size dialog. Closing it clears
        // is_showPop and reloads the QR data, so the inline group card appears afterwards. The add
        // button closes it and opens the mini program with the same path format as
        // showOpenWxPopupWindow.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.show_teacher, null);
        TextView tv_Name = v.findViewById(R.id.tv_Name);
        TextView tv_Add = v.findViewById(R.id.tv_Add);
        ImageView iv_Dimiss = v.findViewById(R.id.iv_Dimess);
        ImageView iv_QR = v.findViewById(R.id.iv_EWM);

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogStyle);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.show();
        tv_Name.setText(text);
        Glide.with(this).load(url).into(iv_QR);
        iv_Dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                is_showPop = null;
                initQrCode();
            }
        });
        tv_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                IWXAPI api = WXAPIFactory.createWXAPI(JinYingJieDetailsA.this, "WECHAT_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = app_id;  // 填小程序原始id
                req.path = "pages/code/code?live_id="+liveId+"&user_id="+SPManager.getUserId(JinYingJieDetailsA.this);                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removing all pending messages stops the one-second countdown loop, which would otherwise
        // keep re-posting itself and holding this activity.
        handler2.removeCallbacksAndMessages(null);
        unregisterReceiver(getisok);
        super.onDestroy();
    }

    /**
     * Turns popup selection broadcasts into prices and selected ids. "oneIsOk" carries the full
     * selection state; "twoCheck" and "oneCheck" only rebuild the stage or subject grid adapter.
     * The whole body runs inside one try block, so any parse error or missing field stops the
     * handling at that point and is only logged.
     */
    class getIsOk extends BroadcastReceiver {
        /**
         * The original price shown for the current subject selection. It becomes payoldPrice,
         * which StudyPack uses when a package is turned off.
         */
        private String kemuYPrice;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // Read before the action check. It needs publicentity, so a broadcast that arrives
                // before getLive succeeds ends in the catch block.
                List<EntityJinying> rule_price_info = publicentity.getEntity().getRule_price_info();
                isBuy = intent.getBooleanExtra("haveBuy", false);
                if (action.equals("oneIsOk")) {
                    isokOne = intent.getBooleanExtra("isokOne", false);
                    isokTwo = intent.getBooleanExtra("isokTwo", false);

                    // The old id list is cleared before it is replaced by the broadcast's list.
                    if (liveIdList != null) {
                        liveIdList.clear();
                    }

                    showOldPrice(entity.getPrice(), entity.getYprice());
                    liveIdList = (List<String>) intent.getSerializableExtra("idList");
                    ininini = intent.getStringExtra("ininin");
                    checkNum = intent.getBooleanExtra("checkNum", false);
                    checkOnePosition = (List<Integer>) intent.getSerializableExtra("checkOnePosition");
                    checkTwoPosition = (List<Integer>) intent.getSerializableExtra("checkTwoPosition");
                    // "阶段" means the selection is by stage and "科目" means it is by subject. Each
                    // branch resets the package button and pipeiId, then works out priceCount or
                    // twoNoAllPrice together with the matching id list.
                    if (ininini.equals("阶段")) {
                        double priceCount = 0;
                        subjectBtnImg.setBackgroundResource(R.drawable.backtextcolor03);
                        subjectBtnImg.setTextColor(Color.parseColor("#333333"));
                        pipeiId = 0;
                        if (isokOne) {
                            Log.i("ggggggg", "2");
                            // Counts the stages whose buystate is "1". When all stages are
                            // selected and none is bought, the price and id come from the first
                            // stage. Otherwise the prices of the checked positions are summed,
                            // skipping position 0.
                            int flag = 0;
                            for (int j = 0; j < subjectListOne.size(); j++) {
                                boolean buystate = subjectListOne.get(j).getBuystate().equals("1");
                                if (buystate) {
                                    flag++;
                                }
                            }
                            if (!tab) {
                                Log.i("ggggggg", "2-1");
                                if (flag == 0) {
                                    Log.i("ggggggg", "2-1-2");
                                    priceCount = Double.parseDouble(subjectListOne.get(0).getPrice());
                                    payoldPrice = entity.getYprice();
                                    showOldPrice(priceCount + "", entity.getYprice());
                                    String idSub = subjectListOne.get(0).getId();
                                    categeId.add(idSub);
                                    Log.i("ggggg", "id=" + subjectListOne.get(0).getId());
                                } else {
                                    Log.i("ggggggg", "2-1-1");
                                    for (int j = 0; j < checkOnePosition.size(); j++) {
                                        int position = checkOnePosition.get(j);
                                        if (position != 0) {
                                            double aDouble = Double.parseDouble(subjectListOne.get(position).getPrice());
                                            priceCount += aDouble;
                                            String idSub = subjectListOne.get(position).getId();
                                            categeId.add(idSub);
                                        }
                                    }
                                }
                            } else {
                                // With the package button on, a full stage list uses the course
                                // price. Otherwise it uses the rule whose rule_num is the stage
                                // count minus one.
                                Log.i("ggggggg", "2-2");
                                List<EntityJinying> rule_package_price1 = publicentity.getEntity().getRule_package_price();
                                if (subjectListOne.size() == entity.getSubjectInfo().size()) {
                                    priceCount = Double.parseDouble(entity.getPrice());
                                    Log.i("ggggggg", "2-2-1");
                                } else {
                                    Log.i("ggggggg", "2-2-2");
                                    for (int j = 0; j < rule_package_price1.size(); j++) {
                                        if (rule_package_price1.get(j).getRule_num() == subjectListOne.size() - 1) {
                                            priceCount = Double.parseDouble(rule_package_price1.get(j).getRule_price());
                                        }
                                    }
                                }

                            }

                        } else {
                            // With a partial stage choice, any package is dropped and the checked
                            // stage prices are summed. For example, checked positions [1, 2]
                            // priced "100" and "150" give 250.0 and add both stage ids to
                            // categeId. With nothing checked, related products load with the
                            // literal "categeId" key.
                            Log.i("ggggggg", "1");
                            tab = false;
                            pipeiId = 0;
                            subjectBtnImg.setBackgroundResource(R.drawable.backtextcolor03);
                            subjectBtnImg.setTextColor(Color.parseColor("#333333"));
                            if (threeAdapter != null) {
                                threeAdapter.isChackPosition(1000000);
                                threeAdapter.notifyDataSetChanged();
                            }
                            if (checkOnePosition.size() == 0) {
                                initWebLive("categeId");
                                Log.i("ggggggg", "1-1");
                            } else {
                                Log.i("ggggggg", "1-2");
                                for (int j = 0; j < checkOnePosition.size(); j++) {
                                    int position = checkOnePosition.get(j);
                                    double aDouble = Double.parseDouble(subjectListOne.get(position).getPrice());
                                    priceCount += aDouble;
                                    String idSub = subjectListOne.get(position).getId();
                                    categeId.add(idSub);
                                }
                            }


                            hideOldPrice();
                        }

                        // Without a privilege, only the related products are refreshed. With a
                        // privilege, the server is asked for the deducted price. The price is set
                        // just below, but initGetSubject's callback arrives later and replaces it
                        // with the deducted value.
                        if (publicentity.getEntity().getPrivilege_status() == 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < categeId.size(); i++) {
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append(",");
                                }
                                stringBuilder.append(categeId.get(i));
                            }
                            if (categeId.size() > 0) {
                                initWebLive(stringBuilder.toString());
                            } else {
                                initWebLive("categeId");
                            }
                        } else {
                            if (priceCount == 0) {
                                title_price.setText("0.0");
                            } else {
                                initGetSubject(priceCount);

                            }
                        }

                        if (priceCount == 0) {
                            title_price.setText("0.0");
                        } else {
                            title_price.setText(priceCount + "");
                        }
                        payPrice = priceCount + "";
                        // Category 3 rebuilds the package grid so that no package stays shown as
                        // selected after the stage choice changes.
                        if (category == 3) {
                            threeAdapter = new JinYingDefauleThreeAdapter(JinYingJieDetailsA.this, publicentity.getEntity().getRule_package_price());
                            pipeiGrid.setAdapter(threeAdapter);
                        }
                    } else if (ininini.equals("科目")) {
                        // Subject mode starts from the first subject's price. A single checked
                        // subject uses its own price and rule_current_price, or "0.00" when that
                        // is empty.
                        twoIsAll = intent.getBooleanExtra("twoIsAll", false);
                        subjectBtnImg.setBackgroundResource(R.drawable.backtextcolor03);
                        subjectBtnImg.setTextColor(Color.parseColor("#333333"));
                        tab = false;
                        pipeiId = 0;
                        twoNoAllPrice = sectionListOne.get(0).getPrice();
                        if (!twoIsAll) {
                            if (checkTwoPosition.size() == 1) {
                                for (int j = 0; j < checkTwoPosition.size(); j++) {
                                    int position = checkTwoPosition.get(j);
                                    twoNoAllPrice = sectionListOne.get(position).getPrice();
                                    String idSub = sectionListOne.get(position).getId();
                                    subjectId.add(idSub);
                                    if (!TextUtils.isEmpty(sectionListOne.get(position).getRule_current_price())) {
                                        kemuYPrice = sectionListOne.get(position).getRule_current_price();
                                    } else {
                                        kemuYPrice = "0.00";
                                    }
                                }
                            } else {
                                // Several subjects are summed as floats, and their ids are added
                                // to subjectId. The rule whose rule_num equals the number checked
                                // then supplies the price; with more than one checked this is the
                                // rule's rule_price.
                                float aDouble1 = 0;
                                for (int j = 0; j < checkTwoPosition.size(); j++) {
                                    int position = checkTwoPosition.get(j);
                                    String idSub = sectionListOne.get(position).getId();
                                    subjectId.add(idSub);
                                    aDouble1 += Float.parseFloat(sectionListOne.get(position).getPrice());
                                }
                                for (int i = 0; i < rule_price_info.size(); i++) {
                                    if (rule_price_info.get(i).getRule_num() == checkTwoPosition.size()) {
                                        if (checkTwoPosition.size() > 1) {
                                            sumPrice = String.valueOf(rule_price_info.get(i).getRule_price());
                                        } else {
                                            sumPrice = String.valueOf(aDouble1);
                                        }
                                        // A discount of "0.00" keeps the sum. Otherwise BigDecimal
                                        // multiplies the sum by the discount and drops the last
                                        // two characters. For example, "100.00" × "0.80" gives
                                        // "80.0000", whose scale is the sum of both scales, and
                                        // trimming leaves "80.00".
                                        String discount = rule_price_info.get(i).getDiscount();
                                        if (discount.equals("0.00")) {
                                            twoNoAllPrice = sumPrice;
                                        } else {
                                            BigDecimal price = new BigDecimal(sumPrice);
                                            BigDecimal multiply = price.multiply(new BigDecimal("" + discount));
                                            String s = String.valueOf(multiply);
                                            int num = s.length() - 2;
                                            String substring = s.substring(0, num);
                                            twoNoAllPrice = substring;
                                        }
                                    }
                                    // This line runs for every rule, not only the matching one, so
                                    // after the loop kemuYPrice holds the last rule's
                                    // rule_current_price.
                                    kemuYPrice = rule_price_info.get(i).getRule_current_price();
                                }

                            }

                        } else {
                            int flag = 1;
                            for (int j = 0; j < sectionListOne.size(); j++) {
                                boolean buystate = sectionListOne.get(j).getBuystate().equals("1");
                                if (buystate) {
                                    flag++;
                                }
                            }
                            if (flag == 0) {
                                twoNoAllPrice = sectionListOne.get(0).getPrice();
                                String idSub = sectionListOne.get(0).getId();
                                subjectId.add(idSub);
                            } else {
                                // When all subjects are chosen, the rule whose rule_num is the
                                // checked count minus one supplies the price. The id is taken from
                                // the subject at the same index as that rule.
                                for (int j = 0; j < rule_price_info.size(); j++) {
                                    if (rule_price_info.get(j).getRule_num() == checkTwoPosition.size() - 1) {
                                        twoNoAllPrice = rule_price_info.get(j).getRule_price();
                                        String idSub = sectionListOne.get(j).getId();
                                        subjectId.add(idSub);
                                    }
                                }
                            }
                            kemuYPrice = entity.getYprice();

                        }

                        // Same split as in stage mode: without a privilege, only the related
                        // products load; with a privilege, the deducted price is requested when
                        // the price is not "0.00".
                        if (publicentity.getEntity().getPrivilege_status() == 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < subjectId.size(); i++) {
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append(",");
                                }
                                stringBuilder.append(subjectId.get(i));
                            }
                            if (subjectId.size() > 0) {
                                initWebLive(stringBuilder.toString());

                            } else {
                                initWebLive("categeId");
                            }
                        } else {
                            if (twoNoAllPrice.equals("0.00")) {
                                title_price.setText("0.0");
                            } else {
                                initGetSubject(Double.parseDouble(twoNoAllPrice));

                            }
                        }

                        if (twoNoAllPrice.equals("0.00")) {
                            title_price.setText("0.0");
                        } else {
                            title_price.setText(twoNoAllPrice);
                        }

                        // With no ids in the broadcast, the course price is used for the old-price
                        // display and for payPrice.
                        if (liveIdList.size() == 0) {
                            twoNoAllPrice = entity.getPrice();
                        }
                        showOldPrice(twoNoAllPrice, kemuYPrice);

                        // With a privilege, the deducted price is requested a second time for the
                        // same selection. Without one, the plain price replaces the text set
                        // above.
                        if (publicentity.getEntity().getPrivilege_status() == 1) {
                            initGetSubject(Double.parseDouble(twoNoAllPrice));
                        } else {
                            title_price.setText(twoNoAllPrice + "");
                        }
                        // These values are kept so that StudyPack and package deselection can
                        // restore this selection's prices later.
                        payPrice = twoNoAllPrice;
                        payoldPrice = kemuYPrice;
                    }
                    // This field is only assigned by judgeprice for category 1. When it is set and
                    // has more than one rule, or a single rule whose rule_num is not 0, the
                    // package state is updated through defultStudentPackage.
                    if (rule_package_price != null) {
                        if (rule_package_price.size() == 1) {
                            if (String.valueOf(rule_package_price.get(0).getRule_num()).equals("0")) {
                                pipeiBtn.setVisibility(View.GONE);
                            } else {
                                defultStudentPackage();
                            }
                        } else {
                            defultStudentPackage();
                        }
                    }
                } else if (action.equals("twoCheck")) {
                    // Rebuilds the stage grid with a new adapter over the current stage list.
                    oneAdapter = new JinYingDefauleOneAdapter(JinYingJieDetailsA.this, subjectListOne);
                    jieduanGrid.setAdapter(oneAdapter);
                } else if (action.equals("oneCheck")) {
                    twoAdapter = new JinYingDefauleTwoAdapter(JinYingJieDetailsA.this, sectionListOne);
                    kemuGrid.setAdapter(twoAdapter);
                }
                // When the first package has a money value other than "0", each broadcast also
                // passes through the package-click logic with position 0. The first time, this
                // only sets isfirst.
                List<EntityJinying> rule_package_price1 = entity.getRule_package_price();
                if (rule_package_price1 != null && rule_package_price1.size() != 0) {
                    if (!TextUtils.isEmpty(rule_package_price1.get(0).getMoney()) && !rule_package_price1.get(0).getMoney().equals("0")) {
                        defultStudentPackageTwo(0);
                    }
                }
            } catch (Exception e) {
                ILog.d(e + "");
            }

        }
    }

    /**
     * The price for several checked subjects before the discount: the matching rule's rule_price
     * when more than one subject is checked. The receiver fills it and then reads it for the
     * BigDecimal discount.
     */
    private String sumPrice;
}
