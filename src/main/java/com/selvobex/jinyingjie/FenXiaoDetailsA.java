/*
 * Shows a face-to-face course's detail screen and leads from it into sign-up or payment. initView
 * reads the launch extras, builds a three-page ViewPager with tab headers and calls initData,
 * whose server response is stored in detailsBean and fills the price bar, the three fragments and
 * an optional flash-sale countdown. The pay button, signUp, BuyVerification, payGo and DiglogCity
 * all read detailsBean and the shared city, province_id and city_id fields, which come from the
 * intent or from the city picker. Purchase runs pay button → optional DiglogCity → signUp →
 * consult request, or BuyVerification → payGo, or straight to payGo. The countdown runs on
 * handler2, which reposts itself every second until onDestroy clears it.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.glide.Glide;
import com.selvobex.adapter.MyViewpagerAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.city.AreaPickerView;
import com.selvobex.city.CityAddBean;
import com.selvobex.entity.BuyVerificationBean;
import com.selvobex.entity.DetailsBean;
import com.selvobex.fragment.FenXiaoFragment;
import com.selvobex.fragment.IntroduceFragment;
import com.selvobex.fragment.QingDanFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnPageChangeListener so that swiping the pager and tapping a tab header both end in
 * onPageSelected, which restyles the headers.
 */
public class FenXiaoDetailsA extends BaseActivity  implements ViewPager.OnPageChangeListener {

    private ImageView livedetails_share,detailed_image,livedetails_back;
    private LinearLayout curriculum_ll,introduce_ll,qingdan_ll,yuanprice_ll,lin_miaosha;
    private TextView curriculum_tv,introduce_tv,qingdan_tv,xianprice,yuanprice,pay_tv,pt_day,pt_hour,pt_minute,pt_second;
    private View curriculum_view, introduce_view, qingdan_view;
    private ViewPager viewpager;
    private FenXiaoFragment curriculumFragment;
    private IntroduceFragment introduceFragment;
    private QingDanFragment qingDanFragment;
    private ArrayList<Fragment> fragmentlist;
    /**
     * contactState comes from the details response, and 1 switches the pay button to a consult
     * request. differTime is the remaining flash-sale time in seconds: it is computed on the first
     * countdown tick and decremented on each later tick.
     */
    private int contactState,differTime;
    /**
     * id is sent as "id" or "course_id" depending on the request. city, province_id and city_id
     * start from the intent and are overwritten when the user picks in the city picker.
     */
    private String id,city,province_id,city_id,flash_state,from_section_id,profession_id;
    /**
     * Stores the last picker choice so a reopened picker starts on it. It is null until the first
     * pick.
     */
    private int [] selectedIndexes;
    private Integer is_live_shop;//是否是直播间带单
    private List<CityAddBean.EntityBean.CityBean> cityX;
    private CityAddBean cityAddBean;
    private AreaPickerView areaPickerView;
    private DetailsBean detailsBean;
    /**
     * Splits the FormatUtils.secToTime text on colons; the handler picks which countdown fields to
     * fill from the number of parts.
     */
    private  String[] incise(String s) {
        return s.split(":");
    }
    @Override
    public void initView() {
        setContentView(R.layout.details_activity);
        id=getIntent().getStringExtra("id");
        city=getIntent().getStringExtra("city");
        city_id=getIntent().getStringExtra("city_id");
        province_id=getIntent().getStringExtra("province_id");
        flash_state=getIntent().getStringExtra("flash_state");
        // getIntExtra yields 0 when the extra is absent, so is_live_shop is never null here and
        // the later equals(1) checks are well defined.
        is_live_shop=getIntent().getIntExtra("is_live_shop",0);
        profession_id=getIntent().getStringExtra("profession_id");
        SPManager.setChoice(this,"1");
        livedetails_share = findViewById(R.id.livedetails_share);
        livedetails_back = findViewById(R.id.livedetails_back);
        detailed_image = findViewById(R.id.detailed_image);
        curriculum_ll = findViewById(R.id.curriculum_ll);
        introduce_ll = findViewById(R.id.introduce_ll);
        qingdan_ll = findViewById(R.id.qingdan_ll);
        curriculum_tv = findViewById(R.id.curriculum_tv);
        introduce_tv = findViewById(R.id.introduce_tv);
        qingdan_tv = findViewById(R.id.qingdan_tv);

        curriculum_view = findViewById(R.id.curriculum_view);
        introduce_view = findViewById(R.id.introduce_view);
        qingdan_view = findViewById(R.id.qingdan_view);
        viewpager = (ViewPager) findViewById(R.id.details_viewpager);

        xianprice = findViewById(R.id.xianprice);
        yuanprice = findViewById(R.id.yuanprice);
        yuanprice_ll = findViewById(R.id.yuanprice_ll);
        pay_tv = findViewById(R.id.pay_tv);
        lin_miaosha = findViewById(R.id.lin_miaosha);

        pt_day = findViewById(R.id.pt_day);
        pt_hour = findViewById(R.id.pt_hour);
        pt_minute = findViewById(R.id.pt_minute);
        pt_second = findViewById(R.id.pt_second);


        // The order of this list fixes the page indices used elsewhere: 0 is the course page, 1
        // the introduction and 2 the list page. The tab clicks and onPageSelected both depend on
        // that order.
        fragmentlist = new ArrayList<>();
        curriculumFragment = new FenXiaoFragment();
        introduceFragment = new IntroduceFragment();
        qingDanFragment = new QingDanFragment();
        fragmentlist.add(curriculumFragment);
        fragmentlist.add(introduceFragment);
        fragmentlist.add(qingDanFragment);
        viewpager.setAdapter(new MyViewpagerAdapter(getSupportFragmentManager(), fragmentlist));
        // With three pages, a limit of 2 keeps every page resident, so none is torn down and
        // rebuilt while the user swipes between far tabs.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
        // The listener is added after the initial setCurrentItem(0), so the first page is not
        // reported through onPageSelected. The first tab's look comes from its starting view
        // state.
        viewpager.addOnPageChangeListener(this);

        cityX = new ArrayList<>();


        // Runs last because its response callback writes into the views and fragments created
        // above.
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("flash_state",flash_state);
        // An explicit profession_id extra wins; otherwise the stored preference is sent.
        // BuyVerification and DiglogCity choose professionid the same way.
        if(android.text.TextUtils.isEmpty(profession_id)){
            params.put("professionid", SPManager.getProfessionId(this));
        }else{
            params.put("professionid", profession_id);
        }
        HH.init(Address.FACEPARTICULARS, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                detailsBean = JSON.parseObject(s, DetailsBean.class);
                // When the response is not successful, nothing on screen changes, but detailsBean
                // is still assigned. The pay button then relies on its own entity check.
                if (detailsBean.isSuccess()) {
                    Glide.with(FenXiaoDetailsA.this).load(detailsBean.getEntity().getImage()).into(detailed_image);
                    xianprice.setText(detailsBean.getEntity().getSale_price());
                    contactState=detailsBean.getEntity().getContactState();
                    // Prices are compared as strings. For example, price "299" with sale price
                    // "199" shows 299 struck through next to 199, while equal strings hide the
                    // original-price row.
                    if(detailsBean.getEntity().getPrice().equals(detailsBean.getEntity().getSale_price())){
                        yuanprice_ll.setVisibility(View.GONE);
                    }else{
                        yuanprice.setText(detailsBean.getEntity().getPrice());
                        yuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        yuanprice_ll.setVisibility(View.VISIBLE);
                    }
                    curriculumFragment.getData(detailsBean.getEntity(),city);
                    introduceFragment.getData(detailsBean.getEntity().getCourse_introduction_url());
                    qingDanFragment.getData(detailsBean.getEntity().getCourse_product_url());
                    // Only the value 1 changes the label. Any other state keeps the button text
                    // from the layout.
                    if(contactState==1){
                        pay_tv.setText("报名咨询");
                    }

                    // Starts the countdown. The first message carries the server's current and end
                    // times, so the remaining time is measured against the server clock, not the
                    // device clock. Posting with a delay of 0 queues the tick rather than running
                    // it inline.
                    if(detailsBean.getEntity().getFlash_state()==1){
                        lin_miaosha.setVisibility(View.VISIBLE);
                        Message send1 =handler2.obtainMessage(1);
                        send1.what=1;
                        Bundle data = new Bundle();
                        data.putString("nowtime", detailsBean.getEntity().getFlash_now_time());
                        data.putString("pt_endtime", detailsBean.getEntity().getFlash_end_time());
                        send1.setData(data);
                        handler2.sendMessageDelayed(send1, 0);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Registers all six views with this activity; onClick then dispatches on the view id.
        ClickUtils.setClickListener(this, livedetails_share, livedetails_back,curriculum_ll,introduce_ll,qingdan_ll, pay_tv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.livedetails_back:
                finish();
                break;
            case R.id.qingdan_ll:
                // Passing false jumps to the page without animation. The pager still reports the
                // change to onPageSelected, which highlights the matching header.
                viewpager.setCurrentItem(2,false);
                break;
            case R.id.introduce_ll:
                viewpager.setCurrentItem(1,false);
                break;
            case R.id.curriculum_ll:
                viewpager.setCurrentItem(0,false);
                break;
            // detailsBean is only set after the details request returns, so the click is ignored
            // until a response with an entity has arrived. With no campus cities the user can buy
            // directly, or sends a consult request when contactState is 1. Otherwise a city must
            // already be chosen, or the picker is shown first.
            case R.id.pay_tv:
                if (detailsBean == null || detailsBean.getEntity() == null) {
                    break;
                }
                if (detailsBean.getEntity().getCityCampusInfo() == null || detailsBean.getEntity().getCityCampusInfo().size() == 0) {
                    signUp();
                } else {
                    if (android.text.TextUtils.isEmpty(city_id)&&android.text.TextUtils.isEmpty(province_id)){
                        DiglogCity();
                    } else {
                        signUp();
                    }
                }
                break;

            default:
                break;
        }
    }

    /** Sends the consult request when contactState is 1, else goes on to buy. */
    private void signUp() {
        if (contactState==1){
            // The consult request sends only the course id. Its reply is not parsed: any call to
            // callBack shows the confirmation toast.
            RequestParams params = new RequestParams();
            params.put("id",id);
            HH.init(Address.YSCHECKCOURSE, params).call(new EntityHttpResponseHandler() {
                @Override
                public void callBack(String s) {
                    ToastUtil.show(FenXiaoDetailsA.this,"已收到您的报名咨询，课程老师马上联系您进行报名！",0);
                }
            }).post();
        }else{
            // During a flash sale the server must confirm availability in BuyVerification before
            // the payment screen opens. Outside one, payGo runs directly.
            if(detailsBean.getEntity().getFlash_state()==1){
                BuyVerification();
            }else{
                payGo();
            }
        }
    }


    /**
     * Greys every header and hides every indicator, so onPageSelected only has to turn on the one
     * for the chosen page.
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        defaultVisibView();
        switch (position) {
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
    public void onPageScrollStateChanged(int state) {

    }

    private void BuyVerification() {
        RequestParams params = new RequestParams();
        // The product type is fixed to "facetoface" and product_num is sent as an empty string.
        // The id comes from the response entity, not from the id extra.
        params.put("product_id", detailsBean.getEntity().getId());
        params.put("product_type","facetoface");
        params.put("product_num","");
        // The extra is sent as "1" only when it was exactly 1; any other value is sent as "0".
        // payGo maps it the same way.
        if(is_live_shop.equals(1)){
            params.put("is_live_shop","1");
        }else{
            params.put("is_live_shop","0");
        }
        // from_section_id is read from the intent here and kept in the field, which payGo later
        // forwards. This method is the only place that assigns it.
        from_section_id=getIntent().getStringExtra("from_section_id");
        params.put("from_section_id",from_section_id);
        if(android.text.TextUtils.isEmpty(profession_id)){
            params.put("professionid", SPManager.getProfessionId(this));
        }else{
            params.put("professionid", profession_id);
        }
        HH.init(Address.CHECKFLASHPRODUCTBYID, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                BuyVerificationBean bean = JSON.parseObject(s, BuyVerificationBean.class);
                // A reply that is not successful is ignored silently. A successful reply whose
                // flash_state is no longer 1 shows the server's flash_msg instead of opening
                // payment.
                if (bean.isSuccess()){
                    if(bean.getEntity().getFlash_state()==1){
                        payGo();
                    }else{
                        ToastUtil.show(FenXiaoDetailsA.this,bean.getEntity().getFlash_msg(),2);
                    }
                }
            }
        }).post();
    }

    private void payGo(){
        Intent intent1 = new Intent(FenXiaoDetailsA.this, PayActivity.class);
        // PayActivity receives goodsType 2, the entity's id and high-end flag, and the sale,
        // live-room, section and city values gathered on this screen.
        intent1.putExtra("goodsType", 2);
        intent1.putExtra("isGaoDuan", detailsBean.getEntity().getIsGaoDuan());
        intent1.putExtra("goodsid", detailsBean.getEntity().getId());

        // The flash_state extra arrives as text and is parsed, so "1" becomes 1. A null or empty
        // extra becomes 0.
        if(android.text.TextUtils.isEmpty(flash_state)){
            intent1.putExtra("flash_state", 0);
        }else{
            intent1.putExtra("flash_state", Integer.valueOf(flash_state));
        }
        if(is_live_shop.equals(1)){
            intent1.putExtra("is_live_shop", 1);
        }else{
            intent1.putExtra("is_live_shop", 0);
        }
        intent1.putExtra("from_section_id", from_section_id);
        intent1.putExtra("province_id", province_id);
        intent1.putExtra("city_id", city_id);
        // A city chosen in the picker or passed in the intent wins. Otherwise the first
        // province_arr entry is used, and an empty list leaves city_name out of the intent.
        if(android.text.TextUtils.isEmpty(city)){
            if(detailsBean.getEntity().getProvince_arr().size()!=0){
                intent1.putExtra("city_name", detailsBean.getEntity().getProvince_arr().get(0));
            }
        }else{
            intent1.putExtra("city_name", city);
        }
        startActivity(intent1);
    }

    private void DiglogCity() {
        // Clearing first stops a reopened picker from listing each city twice after a second load.
        cityX.clear();
        RequestParams params = new RequestParams();
        params.put("course_id", id);
        if(android.text.TextUtils.isEmpty(profession_id)){
            params.put("professionid", SPManager.getProfessionId(this));
        }else{
            params.put("professionid", profession_id);
        }
        HH.init(Address.GETCOURSECITYV2, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                cityAddBean = JSONObject.parseObject(s, CityAddBean.class);
                if (cityAddBean.isSuccess()) {
                    cityX.addAll(cityAddBean.getEntity().getCity());
                    // Each load builds a new picker over the fresh list, so the callback below
                    // always indexes the same cityX it was built from.
                    areaPickerView = new AreaPickerView(FenXiaoDetailsA.this, R.style.loading_dialog,cityX);
                    areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
                        @Override
                        public void callback(int... index) {
                            // index[0] selects the province and index[1] a city inside it. The
                            // chosen name and ids replace the shared fields, and signUp then
                            // continues the purchase with them.
                            selectedIndexes = index;
                            city = cityX.get(index[0]).getCity().get(index[1]).getCity_name();
                            province_id = cityX.get(index[0]).getProvince_id();
                            city_id = cityX.get(index[0]).getCity().get(index[1]).getCity_id();
                            signUp();
                        }
                    });
                    // With no cities the user only sees a toast; the picker object exists but is
                    // never shown.
                    if (cityX.size()==0){
                        ToastUtil.show(FenXiaoDetailsA.this, "暂无上课城市！", 2);
                    } else {
                        if (areaPickerView != null) {
                            // selectedIndexes is null on the first open and holds the previous
                            // choice on later opens.
                            areaPickerView.setSelect(selectedIndexes);
                            areaPickerView.show();
                        }
                    }
                } else {
                    ToastUtil.show(FenXiaoDetailsA.this, cityAddBean.getMessage(), 2);
                }
            }
        }).post();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the one
     * running the field initialiser. Each tick that passes the what check reposts itself, so the
     * loop continues until onDestroy. Reposted messages carry no data, so both times read as null
     * and the branch below decrements instead of recomputing. For example, end 1000 and now 400
     * give 600 seconds on the first tick and 599 on the next.
     */
    private Handler handler2 =  new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                FenXiaoDetailsA.this.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        String nowTime=msg.getData().getString("nowtime");
                        String pt_endtime=msg.getData().getString("pt_endtime");
                        if(TextUtils.isEmpty(nowTime)&&TextUtils.isEmpty(pt_endtime)){
                            differTime--;
                        }else{
                            differTime=Integer.parseInt(pt_endtime)-Integer.parseInt(nowTime);
                        }
                        String s = FormatUtils.secToTime(differTime);
                        String[] s1 = incise(s);
                        // The part count sets which fields receive text, and the missing leading
                        // fields show "00". For example, if secToTime returned "10:00", the two
                        // parts fill minutes and seconds while days and hours read "00".
                        switch (s1.length) {
                            case 1:
                                pt_day.setText("00");
                                pt_hour.setText("00");
                                pt_minute.setText("00");
                                pt_second.setText(s1[0]);
                                break;
                            case 2:
                                pt_day.setText("00");
                                pt_hour.setText("00");
                                pt_minute.setText(s1[0]);
                                pt_second.setText(s1[1]);
                                break;
                            case 3:
                                pt_day.setText("00");
                                pt_hour.setText(s1[0]);
                                pt_minute.setText(s1[1]);
                                pt_second.setText(s1[2]);
                                break;
                            case 4:
                                pt_day.setText(s1[0]);
                                pt_hour.setText(s1[1]);
                                pt_minute.setText(s1[2]);
                                pt_second.setText(s1[3]);
                                break;
                        }
                    }
                });
                // Reposted without data, so the next tick takes the decrement branch rather than
                // parsing times again.
                handler2.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the self-reposting countdown stops and no longer updates this
        // activity's views once it is destroyed.
        handler2.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
