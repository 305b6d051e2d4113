/*
 * Shows a screen with three order fragments in a ViewPager and three tab labels whose colour marks
 * the current page. Tab clicks and swipes both go through setAll, setPaying or setWait and then
 * select the matching page. The "type" intent extra picks the starting page: "1" opens page 1 and
 * any other value opens page 0. On every resume the screen posts the "orderid" extra to a
 * payment-check address. On a success response it clears orderid and shows a full-screen popup
 * filled from the first entry of the response.
 */
package com.selvobex.jinyingjie;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.selvobex.adapter.LazyPagerAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.PayCouponE;
import com.selvobex.fragment.OrderAllF;
import com.selvobex.fragment.OrderNoPayF;
import com.selvobex.fragment.OrderPayedF;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OrderListA extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Set from the "orderid" intent extra in initView and reset to null after a successful pay
     * check; each later onResume sends whatever value it then holds.
     */
    private String orderid;

    private ViewPager order_pager;
    private TextView all;
    private LinearLayout all_layout;
    private TextView paying;
    private LinearLayout paying_layout;
    private TextView wait;
    private LinearLayout wait_layout;
    /**
     * Serves two roles: it is the anchor the coupon popup drops down from, and its post() queue is
     * where the popup gets built.
     */
    private LinearLayout all_ll;

    private LazyPagerAdapter lazyPagerAdapter;
    private List<Fragment> fragmentList;
    private String type;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_my_order, "我的订单");
        // Reads orderid here so the pay check in onResume has a value to send.
        getIntentDate();

        order_pager = (ViewPager) findViewById(R.id.order_pager);
        all = (TextView) findViewById(R.id.all);

        all_ll = (LinearLayout) findViewById(R.id.all_ll);

        paying = (TextView) findViewById(R.id.paying);
        wait = (TextView) findViewById(R.id.wait);
        all_layout = (LinearLayout) findViewById(R.id.all_layout);
        paying_layout = (LinearLayout) findViewById(R.id.paying_layout);
        wait_layout = (LinearLayout) findViewById(R.id.wait_layout);

        // The order of this list is the page order: index 0 belongs to all_layout, 1 to
        // paying_layout and 2 to wait_layout, and the switch statements below rely on it.
        fragmentList = new ArrayList<>();
        fragmentList.add(new OrderAllF());
        fragmentList.add(new OrderNoPayF());
        fragmentList.add(new OrderPayedF());
        lazyPagerAdapter = new LazyPagerAdapter(getSupportFragmentManager(), fragmentList);
        order_pager.setAdapter(lazyPagerAdapter);
        order_pager.setOnPageChangeListener(this);


        // A null or unknown extra falls to the else branch, because "1".equals(null) is false; for
        // example, a missing "type" opens page 0 with the first label green.
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            setPaying();
            order_pager.setCurrentItem(1);
        } else {
            setAll();
            order_pager.setCurrentItem(0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after initView and every return from
        // another screen, so the check can repeat.
        isCheckPaySuccess();
    }

    @Override
    public void addOnClick() {
        all_layout.setOnClickListener(this);
        paying_layout.setOnClickListener(this);
        wait_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Label colours are set before the page switch; a swipe reaches the same colour setters
        // through onPageSelected instead.
        switch (v.getId()) {
            case R.id.all_layout:
                setAll();
                order_pager.setCurrentItem(0);
                break;
            case R.id.paying_layout:
                setPaying();
                order_pager.setCurrentItem(1);

                break;
            case R.id.wait_layout:
                setWait();
                order_pager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the label colours in step with swipes; the setCurrentItem calls here target the
        // page that was just selected.
        switch (position) {
            case 0:
                setAll();
                order_pager.setCurrentItem(0);
                break;
            case 1:
                setPaying();
                order_pager.setCurrentItem(1);
                break;
            case 2:
                setWait();
                order_pager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void getIntentDate() {
        orderid = getIntent().getStringExtra("orderid");
    }

    /**
     * Exactly one label is green and the other two are black; setPaying and setWait follow the
     * same pattern for their own label.
     */
    private void setAll() {
        all.setTextColor(getResources().getColor(R.color.Main_Green));
        paying.setTextColor(getResources().getColor(R.color.black));
        wait.setTextColor(getResources().getColor(R.color.black));
    }

    private void setPaying() {
        all.setTextColor(getResources().getColor(R.color.black));
        paying.setTextColor(getResources().getColor(R.color.Main_Green));
        wait.setTextColor(getResources().getColor(R.color.black));
    }

    private void setWait() {
        all.setTextColor(getResources().getColor(R.color.black));
        paying.setTextColor(getResources().getColor(R.color.black));
        wait.setTextColor(getResources().getColor(R.color.Main_Green));
    }

    // Asks the server whether the order was paid and, if so, shows the coupon popup.
    private void isCheckPaySuccess() {

        RequestParams params = new RequestParams();
        params.put("orderid", orderid);
        HH.init(Address.PAYSUCCESS, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                // The raw response is parsed as one PayCouponE, and nothing is shown unless
                // isSuccess() is true.
                final PayCouponE payCouponE = JSONObject.parseObject(response, PayCouponE.class);
                if (payCouponE.isSuccess()) {
                    orderid = null;
                    // Posting to all_ll runs paySuccess on the UI thread's queue, and the popup is
                    // then anchored to that same view.
                    all_ll.post(new Runnable() {
                        @Override
                        public void run() {
                            List<PayCouponE.EntityBean> entity = payCouponE.getEntity();
                            paySuccess(entity);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The failure case only passes through to the base handler, so no popup appears
                // and orderid is kept.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    private void paySuccess(List<PayCouponE.EntityBean> entity) {
        final PopupWindow popMore = new PopupWindow(this);
        View view = View.inflate(this, R.layout.shape, null);
        ImageView close_pop = view.findViewById(R.id.close_pop);
        TextView jl_price = view.findViewById(R.id.jl_price);
        TextView jl_mode = view.findViewById(R.id.jl_mode);
        TextView jl_condition = view.findViewById(R.id.jl_condition);
        TextView jl_title = view.findViewById(R.id.jl_title);
        TextView jl_content = view.findViewById(R.id.jl_content);
        TextView jl_time = view.findViewById(R.id.jl_time);
        // Only the first entry is displayed and any others are ignored; an empty list leaves every
        // text view at its layout default.
        if (entity.size() != 0) {
            jl_price.setText(entity.get(0).getPrivilege_id());
            jl_mode.setText(entity.get(0).getDiscount_info());
            jl_condition.setText(entity.get(0).getMoney_condition());
            jl_title.setText(entity.get(0).getTitle());
            jl_content.setText(entity.get(0).getContent());
            jl_time.setText(entity.get(0).getDate());
        }

        // The close icon is the explicit way to dismiss; outside touches are also enabled below.
        close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMore.dismiss();
            }
        });
        popMore.setContentView(view);
        // The popup fills the whole window at MATCH_PARENT width and height, even though it is
        // placed with showAsDropDown.
        popMore.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popMore.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popMore.setOutsideTouchable(true);
        popMore.setFocusable(true);
        popMore.setBackgroundDrawable(new BitmapDrawable());

        popMore.showAsDropDown(all_ll, 0, 0);
        // After the popup is shown, null is passed to SPManager.setOrderid.
        SPManager.setOrderid(this, null);
    }
}
