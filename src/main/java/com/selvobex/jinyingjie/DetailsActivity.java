/*
 * Shows one face-to-face course product. It reads an id and flash_state from the launching intent,
 * posts them to the details endpoint, and fills in the header image, the prices and three tab
 * fragments; for flash-sale items it also runs a once-a-second countdown through handler2. The tab
 * row and the ViewPager stay in step through onClick (tab to page) and onPageSelected (page to
 * highlight). Tapping pay either sends an enrolment inquiry or opens a bottom dialog where the
 * user picks up to two cities and, when required, a practising or assistant track. Confirming the
 * dialog opens PayActivity directly, or for flash sales only after a server check in
 * BuyVerification; detailsBean, province_android_arr, selectedList and the stored SPManager choice
 * are the state these steps share.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.adapter.MyViewpagerAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BuyVerificationBean;
import com.selvobex.entity.DetailsBean;
import com.selvobex.fragment.CurriculumFragment;
import com.selvobex.fragment.IntroduceFragment;
import com.selvobex.fragment.QingDanFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private Dialog dialog;
    private ImageView livedetails_share, livedetails_back, detailed_image;
    private LinearLayout curriculum_ll, introduce_ll, qingdan_ll;
    private TextView curriculum_tv, introduce_tv, qingdan_tv;

    private View curriculum_view, introduce_view, qingdan_view;

    private ViewPager viewpager;

    private CurriculumFragment curriculumFragment;
    private IntroduceFragment introduceFragment;
    private QingDanFragment qingDanFragment;
    private ArrayList<Fragment> fragmentlist;
    private LinearLayout lin_miaosha;

    private TextView xianprice;
    private TextView yuanprice;
    /**
     * Names of the cities picked in the dialog, in tap order. The grid click handler keeps it at
     * two entries at most, and the field outlives each dialog, so reopening the dialog keeps
     * earlier picks.
     */
    private ArrayList<String> selectedList = new ArrayList<String>();
    private TextView pay_tv, pt_day, pt_minute, pt_second, pt_hour;
    private LinearLayout yuanprice_ll;
    private NoScrollGridView noScrollGridView;
    private Gridadapter gridadapter;
    private DetailsBean detailsBean;
    /**
     * Seconds left in the flash sale. The first tick sets it from the server times and each later
     * tick lowers it by one.
     */
    private int differTime;
    /**
     * Copied from the details response. A value of 1 turns the pay button into an enrolment
     * inquiry instead of opening the city dialog.
     */
    private int contactState;
    /**
     * Read from the entity when pay is tapped. A value of 1 means a practising or assistant choice
     * must be stored before PayActivity can open.
     */
    private int is_show_type;
    /**
     * Boxed copy of the intent's is_live_shop extra, which defaults to 0. It is assigned in
     * BuyVerification and compared with equals(1).
     */
    private Integer is_live_shop;
    /**
     * Cities offered in the dialog. The same list object is handed to Gridadapter, so toggling a
     * bean's selectedState here changes what the grid draws after notifyDataSetChanged.
     */
    private List<DetailsBean.EntityBean.ProvinceAndroidArrBean> province_android_arr;
    /**
     * Assigned only in BuyVerification, from the intent extra. The non-flash confirm path forwards
     * whatever the field holds at that moment.
     */
    private String from_section_id;
    private String flash_state;
    private String id;

    /**
     * Breaks the text from FormatUtils.secToTime at each colon. The tick handler fills the day,
     * hour, minute and second fields from the right, so the number of parts decides which leading
     * fields show 00.
     */
    private String[] incise(String str) {
        return str.split(":");
    }

    /**
     * Runs the flash-sale countdown on message what 1. The first message carries nowtime and
     * pt_endtime in its bundle and sets differTime from them. Every later tick is an empty
     * message, so both strings come back empty and differTime just drops by one.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                DetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String nowtime = msg.getData().getString("nowtime");
                        String pt_endtime = msg.getData().getString("pt_endtime");
                        // Example: a first message with pt_endtime "1000" and nowtime "940" gives
                        // differTime 60, and the next empty tick gives 59.
                        if (TextUtils.isEmpty(nowtime) && TextUtils.isEmpty(pt_endtime)) {
                            differTime = differTime - 1;
                        } else {
                            differTime = Integer.parseInt(pt_endtime) - Integer.parseInt(nowtime);  //秒级别
                        }
                        String str = FormatUtils.secToTime(differTime);
                        String[] split = incise(str);
                        // A three-part result such as "01:02:03" forces the day field to 00, and
                        // hours, minutes and seconds take the parts in order. A part count outside
                        // one to four leaves all four fields unchanged.
                        switch (split.length) {
                            case 1:
                                pt_day.setText("00");
                                pt_hour.setText("00");
                                pt_minute.setText("00");
                                pt_second.setText(split[0]);
                                break;
                            case 2:
                                pt_day.setText("00");
                                pt_hour.setText("00");
                                pt_minute.setText(split[0]);
                                pt_second.setText(split[1]);
                                break;
                            case 3:
                                pt_day.setText("00");
                                pt_hour.setText(split[0]);
                                pt_minute.setText(split[1]);
                                pt_second.setText(split[2]);
                                break;
                            case 4:
                                pt_day.setText(split[0]);
                                pt_hour.setText(split[1]);
                                pt_minute.setText(split[2]);
                                pt_second.setText(split[3]);
                                break;
                        }
                    }
                });
                // The handler posts its next tick here and onDestroy removes it. The
                // countdown keeps running once a second, and it does not stop at zero, so
                // differTime can go negative.
                handler2.sendEmptyMessageDelayed(1, 1000);

            }
        }
    };

    @Override
    public void initView() {
        // Every view field is bound before initData runs, because the response callback writes
        // into these views.
        setContentView(R.layout.details_activity);
        Intent intent = getIntent();
        flash_state = intent.getStringExtra("flash_state");
        id = intent.getStringExtra("id");
        // Clears the stored practising or assistant choice so that the dialog's isEmpty check
        // starts unset for this course, rather than reusing a value saved earlier.
        SPManager.setChoice(this, "");
        province_android_arr = new ArrayList<>();
        livedetails_share = (ImageView) findViewById(R.id.livedetails_share);
        livedetails_back = (ImageView) findViewById(R.id.livedetails_back);
        detailed_image = (ImageView) findViewById(R.id.detailed_image);
        curriculum_ll = (LinearLayout) findViewById(R.id.curriculum_ll);
        introduce_ll = (LinearLayout) findViewById(R.id.introduce_ll);
        qingdan_ll = (LinearLayout) findViewById(R.id.qingdan_ll);
        curriculum_tv = (TextView) findViewById(R.id.curriculum_tv);
        introduce_tv = (TextView) findViewById(R.id.introduce_tv);
        qingdan_tv = (TextView) findViewById(R.id.qingdan_tv);
        curriculum_view = findViewById(R.id.curriculum_view);
        introduce_view = findViewById(R.id.introduce_view);
        qingdan_view = findViewById(R.id.qingdan_view);
        viewpager = (ViewPager) findViewById(R.id.details_viewpager);
        xianprice = (TextView) findViewById(R.id.xianprice);
        yuanprice = (TextView) findViewById(R.id.yuanprice);
        yuanprice_ll = (LinearLayout) findViewById(R.id.yuanprice_ll);
        pay_tv = (TextView) findViewById(R.id.pay_tv);
        lin_miaosha = (LinearLayout) findViewById(R.id.lin_miaosha);
        pt_day = (TextView) findViewById(R.id.pt_day);
        pt_hour = (TextView) findViewById(R.id.pt_hour);
        pt_minute = (TextView) findViewById(R.id.pt_minute);
        pt_second = (TextView) findViewById(R.id.pt_second);
        // The request is sent before the fragments below exist. Its callBack calls getData on
        // curriculumFragment, introduceFragment and qingDanFragment, which are assigned right
        // after this line in the same method.
        initData();
        fragmentlist = new ArrayList<Fragment>();
        curriculumFragment = new CurriculumFragment();
        introduceFragment = new IntroduceFragment();
        qingDanFragment = new QingDanFragment();
        // The add order sets the page indices: 0 is curriculumFragment, 1 is introduceFragment and
        // 2 is qingDanFragment. onClick and onPageSelected use the same numbering.
        fragmentlist.add(curriculumFragment);
        fragmentlist.add(introduceFragment);
        fragmentlist.add(qingDanFragment);
        viewpager.setAdapter(new MyViewpagerAdapter(getSupportFragmentManager(), fragmentlist));
        // With three pages, a limit of 2 keeps every page within range of whichever page is shown,
        // so none of the fragments is torn down as the user moves between tabs.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(this);
    }


    private void initData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("flash_state", flash_state);
        HH.init(Address.FACEPARTICULARS, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String result) {
                // Runs on each response. detailsBean stays null until this line, which is why the
                // pay click checks it for null.
                detailsBean = JSON.parseObject(result, DetailsBean.class);
                if (detailsBean.isSuccess()) {
                    Glide.with(DetailsActivity.this).load(detailsBean.getEntity().getImage()).into(detailed_image);
                    xianprice.setText(detailsBean.getEntity().getSale_price());
                    contactState = detailsBean.getEntity().getContactState();
                    // Compares the price strings exactly. For example, price "199" with sale price
                    // "99" shows the struck-through original price, while equal strings hide that
                    // row.
                    if (detailsBean.getEntity().getPrice().equals(detailsBean.getEntity().getSale_price())) {
                        yuanprice_ll.setVisibility(View.GONE);
                    } else {
                        yuanprice.setText(detailsBean.getEntity().getPrice());
                        yuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        yuanprice_ll.setVisibility(View.VISIBLE);
                    }
                    // Appends to the list the dialog's adapter later wraps, so the grid offers the
                    // cities from this response.
                    province_android_arr.addAll(detailsBean.getEntity().getProvince_android_arr());
                    curriculumFragment.getData(detailsBean.getEntity());
                    introduceFragment.getData(detailsBean.getEntity().getCourse_introduction_url()); //详情
                    qingDanFragment.getData(detailsBean.getEntity().getCourse_product_url()); //清单
                    if (contactState == 1) { //报名咨询
                        pay_tv.setText("报名咨询");
                    }
                    // For a flash-sale entity the countdown row is shown and the first tick is
                    // queued with the server's current and end times. Later ticks reschedule
                    // themselves inside handler2.
                    if (detailsBean.getEntity().getFlash_state() == 1) {//1秒杀产品
                        lin_miaosha.setVisibility(View.VISIBLE);
                        Message message = handler2.obtainMessage(1);
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("nowtime", detailsBean.getEntity().getFlash_now_time());
                        bundle.putString("pt_endtime", detailsBean.getEntity().getFlash_end_time());
                        message.setData(bundle);
                        // A delay of 0 queues the first tick straight away on handler2's looper.
                        handler2.sendMessageDelayed(message, 0);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headerArray, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headerArray, responseString, throwable);
            }
        }).post();
    }


    @Override
    public void addOnClick() {
        // All six views route to onClick below, which switches on the view id.
        ClickUtils.setClickListener(this, livedetails_share, livedetails_back, curriculum_ll, introduce_ll, qingdan_ll, pay_tv);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending countdown tick so the handler stops rescheduling itself once the
        // activity goes away.
        handler2.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pay_tv://支付
                // detailsBean is set only when initData succeeds. A tap before that point
                // does nothing.
                if (detailsBean == null || detailsBean.getEntity() == null) {
                    break;
                }
                // Captured here, and read later by the dialog's confirm handler and by
                // BuyVerification's callback.
                is_show_type = detailsBean.getEntity().getIs_show_type();
                // Continues only when LoginUtils.showLoginDialogToLogin returns true.
                if (LoginUtils.showLoginDialogToLogin(DetailsActivity.this, "")) {
                    if (contactState == 1) {   //报名咨询
                        // Inquiry path: posts only the course id and shows a confirmation toast
                        // when callBack runs. No dialog or payment screen opens.
                        RequestParams params = new RequestParams();
                        params.put("id", id);
                        HH.init(Address.YSCHECKCOURSE, params).call(new EntityHttpResponseHandler() {
                            @Override
                            public void callBack(String result) {
                                ToastUtil.show(DetailsActivity.this, "已收到您的报名咨询，课程老师马上联系您进行报名！", 0);
                            }
                        }).post();
                    } else {   //正常流程 弹框选择城市
                        //判断是否是登录
                        if (LoginUtils.showLoginDialog(DetailsActivity.this))
                            myDialog();
                    }
                }
                break;
            case R.id.curriculum_ll:
                // Tab taps jump to the page without animation, and onPageSelected then updates the
                // highlight.
                viewpager.setCurrentItem(0, false);
                break;
            case R.id.introduce_ll:
                viewpager.setCurrentItem(1, false);
                break;
            case R.id.qingdan_ll:
                viewpager.setCurrentItem(2, false);
                break;
            case R.id.livedetails_back:
                finish();
                break;
        }
    }

    /**
     * Resets all three tabs to grey with no underline, so onPageSelected can highlight exactly
     * one.
     */
    private void defaultVisibView() {
        curriculum_view.setVisibility(View.GONE);
        introduce_view.setVisibility(View.GONE);
        qingdan_view.setVisibility(View.GONE);
        curriculum_tv.setTextColor(getResources().getColor(R.color.color_FF666666));
        introduce_tv.setTextColor(getResources().getColor(R.color.color_FF666666));
        qingdan_tv.setTextColor(getResources().getColor(R.color.color_FF666666));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        defaultVisibView();
        switch (i) {
            case 0:
                curriculum_tv.setTextColor(getResources().getColor(R.color.color_green02));
                curriculum_view.setVisibility(View.VISIBLE);
                break;
            case 1:
                introduce_tv.setTextColor(getResources().getColor(R.color.color_green02));
                introduce_view.setVisibility(View.VISIBLE);
                break;
            case 2:
                qingdan_tv.setTextColor(getResources().getColor(R.color.color_green02));
                qingdan_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    private void myDialog() {
        // A new dialog is built on each call, but province_android_arr and selectedList are
        // fields, so selections carry over between openings.
        dialog = new Dialog(this, R.style.loading_dialog);
        View dview = View.inflate(this, R.layout.city_dialog, null);
        LinearLayout curriculum_choice = (LinearLayout) dview.findViewById(R.id.curriculum_choice);
        final LinearLayout lin_practising = (LinearLayout) dview.findViewById(R.id.lin_practising);
        final TextView practising_text = (TextView) dview.findViewById(R.id.practising_text);
        final LinearLayout lin_assistant = (LinearLayout) dview.findViewById(R.id.lin_assistant);
        final TextView assistant_text = (TextView) dview.findViewById(R.id.assistant_text);
        noScrollGridView = (NoScrollGridView) dview.findViewById(R.id.gridView_month);
        TextView ok_tv = (TextView) dview.findViewById(R.id.ok_tv);
        ImageView close_dia = (ImageView) dview.findViewById(R.id.close_dia);
        // The practising/assistant row is shown only when the entity's is_show_type is 1.
        if (detailsBean.getEntity().getIs_show_type() == 1) {//显示执业或者助理
            curriculum_choice.setVisibility(View.VISIBLE);
        } else {
            curriculum_choice.setVisibility(View.GONE);
        }
        // The new adapter wraps the shared province_android_arr list, so a bean's selectedState
        // set in an earlier opening still draws as selected.
        gridadapter = new Gridadapter(province_android_arr, DetailsActivity.this);
        noScrollGridView.setAdapter(gridadapter);
        // Anchors the dialog to the bottom at full screen width, sizes its height to the content
        // and removes the decor padding.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(dview);
        /**
         * 关闭dialog
         */
        close_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        /**
         * dialog关闭监听
         */
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ILog.d("关闭dialog-------------");
            }
        });
        /**
         * 执业
         */
        lin_practising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "1" as the choice and swaps the two buttons' styles. The confirm handlers
                // only check that the stored choice is non-empty.
                SPManager.setChoice(DetailsActivity.this, "1");
                lin_assistant.setBackgroundResource(R.drawable.backtextcolor007);
                assistant_text.setTextColor(Color.parseColor("#333333"));
                lin_practising.setBackgroundResource(R.drawable.backtextcolor008);
                practising_text.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        /**
         * 助理
         */
        lin_assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "2" as the choice. The same drawable pair the city grid uses marks which
                // of the two buttons is active.
                SPManager.setChoice(DetailsActivity.this, "2");
                lin_practising.setBackgroundResource(R.drawable.backtextcolor007);
                lin_assistant.setBackgroundResource(R.drawable.backtextcolor008);
                assistant_text.setTextColor(Color.parseColor("#ffffff"));
                practising_text.setTextColor(Color.parseColor("#333333"));
            }
        });
        /**
         * 选择城市
         */
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a selected city unselects it and removes its name from selectedList.
                // Tapping an unselected city adds it, unless two are already chosen; then a toast
                // shows and the grid is not refreshed. Example: with A and B selected, tapping C
                // is refused, and tapping A leaves only B.
                if (province_android_arr.get(position).isSelectedState()) {
                    //点击的是选中的
                    province_android_arr.get(position).setSelectedState(false);
                    selectedList.remove(province_android_arr.get(position).getName());
                } else {
                    //点击的是未选中状态
                    if (selectedList.size() >= 2) {
                        Toast.makeText(DetailsActivity.this, "最多选择两个城市！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    province_android_arr.get(position).setSelectedState(true);
                    selectedList.add(province_android_arr.get(position).getName());
                }
                gridadapter.notifyDataSetChanged();

            }
        });

        /**
         * 支付方式
         */
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //秒杀
                if (detailsBean.getEntity().getFlash_state() == 1) {
                    BuyVerification();
                } else {  //正常流程
                    StringBuilder builder = new StringBuilder();
                    if (selectedList.size() == 0) {
                        ToastUtil.show(DetailsActivity.this, "至少选择一个城市！", 2);
                    } else {
                        for (int i = 0; i < selectedList.size(); i++) {
                            // Each chosen name is followed by a tilde, so picking A then B gives
                            // "A~B~". This string goes to PayActivity as sb.
                            builder.append(selectedList.get(i) + "~");
                        }
                        // When a track is required, the stored choice must be non-empty before
                        // PayActivity opens.
                        if (is_show_type == 1) {//1需要选择执业助理
                            if (android.text.TextUtils.isEmpty(SPManager.getChoice(DetailsActivity.this))) {
                                ToastUtil.show(DetailsActivity.this, "请选择执业或助理", 2);
                            } else {
                                Intent intent = new Intent(DetailsActivity.this, PayActivity.class);
                                // goodsType 2 together with goodsid identifies the face-to-face
                                // product to PayActivity.
                                intent.putExtra("goodsType", 2);//2面授
                                intent.putExtra("sb", builder + "");
                                intent.putExtra("isGaoDuan", detailsBean.getEntity().getIsGaoDuan());
                                intent.putExtra("goodsid", detailsBean.getEntity().getId());
                                // The launching intent's is_live_shop extra is forwarded as 1 only
                                // when it was 1. Otherwise it is forwarded as 0, including when
                                // the extra is missing.
                                if ((Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0))).equals(1)) {
                                    intent.putExtra("is_live_shop", 1);
                                } else
                                    intent.putExtra("is_live_shop", 0);

                                intent.putExtra("from_section_id", from_section_id);
                                startActivity(intent);
                            }
                        } else {
                            if (selectedList.size() == 0) {
                                ToastUtil.show(DetailsActivity.this, "至少选择一个城市！", 2);
                            } else {
                                Intent intent = new Intent(DetailsActivity.this, PayActivity.class);
                                intent.putExtra("goodsType", 2);//2面授
                                intent.putExtra("isGaoDuan", detailsBean.getEntity().getIsGaoDuan());
                                intent.putExtra("goodsid", detailsBean.getEntity().getId());
                                intent.putExtra("sb", builder.toString());
                                if ((Integer.valueOf(getIntent().getIntExtra("is_live_shop", 0))).equals(1)) {
                                    intent.putExtra("is_live_shop", 1);
                                } else
                                    intent.putExtra("is_live_shop", 0);

                                intent.putExtra("from_section_id", from_section_id);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks the server whether the flash sale for this product still holds before checking the
     * dialog's selections. product_type is fixed to facetoface and product_num is sent empty.
     */
    private void BuyVerification() {//秒杀有效 秒杀信息是否有效
        RequestParams params = new RequestParams();  //课程秒杀 校验
        params.put("product_id", detailsBean.getEntity().getId());
        params.put("product_type", "facetoface");
        params.put("product_num", "");
        is_live_shop = getIntent().getIntExtra("is_live_shop", 0);
        if (is_live_shop.equals(1)) {
            params.put("is_live_shop", "1");
        } else {
            params.put("is_live_shop", "0");
        }
        // This is where from_section_id is filled from the intent. It is then used both in the
        // request and in the PayActivity intent.
        from_section_id = getIntent().getStringExtra("from_section_id");
        params.put("from_section_id", from_section_id);
        HH.init(Address.CHECKFLASHPRODUCTBYID, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String result) {
                BuyVerificationBean bean = JSON.parseObject(result, BuyVerificationBean.class);
                if (bean.isSuccess()) {
                    // The response's own flash_state decides what happens. A value of 1 continues
                    // to the selection checks, and any other value shows the server's flash_msg.
                    if (bean.getEntity().getFlash_state() == 1) {    //flash_state   1秒杀产品
                        StringBuilder builder = new StringBuilder();
                        // Unlike the non-flash path, the track choice is checked here before the
                        // city count.
                        if (is_show_type == 1) {//1需要选择执业助理
                            if (android.text.TextUtils.isEmpty(SPManager.getChoice(DetailsActivity.this))) {
                                ToastUtil.show(DetailsActivity.this, "请选择执业或助理", 2);
                            } else {
                                if (selectedList.size() == 0) {
                                    ToastUtil.show(DetailsActivity.this, "至少选择一个城市！", 2);
                                } else {
                                    for (int i = 0; i < selectedList.size(); i++) {
                                        builder.append(selectedList.get(i) + "~");
                                    }
                                    Intent intent = new Intent(DetailsActivity.this, PayActivity.class);
                                    intent.putExtra("goodsType", 2);//2面授
                                    intent.putExtra("sb", builder + "");
                                    intent.putExtra("isGaoDuan", detailsBean.getEntity().getIsGaoDuan());
                                    intent.putExtra("goodsid", detailsBean.getEntity().getId());
                                    // flash_state here is the string extra from the launching
                                    // intent, parsed to an int for PayActivity.
                                    intent.putExtra("flash_state", Integer.valueOf(flash_state));  //标示是否是秒杀
                                    if (is_live_shop.equals(1)) {
                                        intent.putExtra("is_live_shop", 1);
                                    } else {
                                        intent.putExtra("is_live_shop", 0);
                                    }
                                    intent.putExtra("from_section_id", from_section_id);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            if (selectedList.size() == 0) {
                                ToastUtil.show(DetailsActivity.this, "至少选择一个城市！", 2);
                            } else {
                                Intent intent = new Intent(DetailsActivity.this, PayActivity.class);
                                intent.putExtra("goodsType", 2);//2面授
                                intent.putExtra("isGaoDuan", detailsBean.getEntity().getIsGaoDuan());
                                intent.putExtra("goodsid", detailsBean.getEntity().getId());
                                intent.putExtra("flash_state", Integer.valueOf(flash_state));  //标示是否是秒杀
                                if (is_live_shop.equals(1)) {
                                    intent.putExtra("is_live_shop", 1);
                                } else {
                                    intent.putExtra("is_live_shop", 0);
                                }
                                intent.putExtra("from_section_id", from_section_id);
                                startActivity(intent);
                            }
                        }
                    } else {
                        ToastUtil.show(DetailsActivity.this, bean.getEntity().getFlash_msg(), 2);
                    }
                }
            }
        }).post();
    }

    /**
     * Adapter for the city grid. It holds the list by reference and draws each bean's name and
     * selected state.
     */
    public class Gridadapter extends BaseAdapter {
        private List<DetailsBean.EntityBean.ProvinceAndroidArrBean> mList;
        private Context context;

        public Gridadapter(List<DetailsBean.EntityBean.ProvinceAndroidArrBean> list, Context context) {
            this.mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Returns the same value as mList.size() in both branches; an empty list gives 0.
            return mList.isEmpty() ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses its AlarmHolder and skips findViewById. A fresh row is
            // inflated only when convertView is null.
            AlarmHolder holder = null;
            if (null == convertView) {
                holder = new AlarmHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.livelistfilt_adapter, null);
                holder.live_linlayout = (LinearLayout) convertView.findViewById(R.id.live_linlayout);
                holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
                convertView.setTag(holder);
            } else {
                holder = (AlarmHolder) convertView.getTag();
            }


            holder.text_name.setText(mList.get(position).getName());
            // Selected cities use the backtextcolor008 background with white text, and the others
            // use backtextcolor007 with dark text, matching the track buttons in the dialog.
            if (mList.get(position).isSelectedState()) {
                holder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor008);
                holder.text_name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor007);
                holder.text_name.setTextColor(Color.parseColor("#FF333333"));

            }
            return convertView;
        }

        /**
         * Caches the two views of one grid row and is stored as that row's tag.
         */
        class AlarmHolder {
            TextView text_name;
            LinearLayout live_linlayout;

        }
    }

}
