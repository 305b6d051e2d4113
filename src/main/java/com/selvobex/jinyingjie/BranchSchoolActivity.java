/*
 * Shows a list of branch-school in-person courses that can be filtered by city and course
 * category, and can also run a 30-second timed task banner. initView wires the views and fires the
 * first list request through crash(). It also fires the city-list request through DiglogCity().
 * Every later category change, pull-to-refresh or city pick goes back through crash(), which
 * empties the shared highlist and calls getData with the current city and ms_type. getData refills
 * highlist, which F2Adapter was built on, so list rows and item clicks index the same data.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvobex.adapter.F2Adapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.city.AreaPickerView;
import com.selvobex.city.CityAddBean;
import com.selvobex.entity.HighListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class BranchSchoolActivity extends BaseActivity {

    private LinearLayout choicecity, choicetype,type_0,type_1,type_2,type_3,type_4,type_5,type_6;
    private TextView no_commodity,type_name,city_name,tv_task_time,tv_task_state;
    private ImageView img_type,iv_task_ok;
    /**
     * Category value sent as ms_type with each list request; it starts at 0, shown as 全部, and
     * onClick sets it to 0, 1, 2, 4, 5 or 6 depending on the popup row chosen.
     */
    private int ms_type = 0;
    private ListView xlv;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout ll_h5task;
    /**
     * Read from the launching intent; only the value 1 shows the task banner and starts the
     * countdown.
     */
    private int task_status;
    /**
     * Seconds left on the task countdown, shown in tv_task_time and decremented once per tick
     * until it reaches 0.
     */
    private int num;
    private String task_url;
    private CountDownTimer mCountDownTimer;

    /**
     * Backing list handed to f2Adapter at construction; the code clears and refills this same
     * instance and then notifies the adapter, rather than assigning a new list.
     */
    private List<HighListE.EntityBean> highlist;
    private F2Adapter f2Adapter;
    /**
     * Current city name, sent as the place parameter, plus province and city ids; all three stay
     * null until the area picker callback sets them, and all three are forwarded to the detail
     * screen.
     */
    private String city,province_id,city_id;
    private PopupWindow popupWindow;
    private List<CityAddBean.EntityBean.CityBean> cityX;
    private AreaPickerView areaPickerView;
    /**
     * Indexes last returned by the area picker (province, then city), fed back through setSelect
     * so reopening the picker restores the previous choice.
     */
    private int[] selectedIndexes;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_branch_school, "分校面授");
        task_status = getIntent().getIntExtra("task_status",0);
        task_url = getIntent().getStringExtra("task_url");
        refreshLayout = findViewById(R.id.refreshLayout);
        highlist = new ArrayList<>();
        choicecity = (LinearLayout) findViewById(R.id.choicecity);
        choicetype = (LinearLayout) findViewById(R.id.choicetype);
        img_type = (ImageView) findViewById(R.id.img_type);
        no_commodity = (TextView) findViewById(R.id.no_commodity);
        type_name = (TextView) findViewById(R.id.type_name);
        city_name = (TextView) findViewById(R.id.city_name);
        xlv = (ListView) findViewById(R.id.coahinf_xlv);
        ll_h5task = findViewById(R.id.ll_h5task);
        tv_task_time = findViewById(R.id.tv_task_time);
        tv_task_state = findViewById(R.id.tv_task_state);
        iv_task_ok = findViewById(R.id.iv_task_ok);
        // Blocks interaction with the list while a refresh runs; the spinner is closed by
        // finishRefresh in getData's callBack.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses crash(), so a refresh clears the list and re-requests
                // with the current city and ms_type filters.
                crash();
            }
        });
        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(BranchSchoolActivity.this, FenXiaoDetailsA.class);
                // Position i indexes highlist directly, which matches the row tapped because the
                // adapter displays that same list.
                intent.putExtra("id", highlist.get(i).getId());
                intent.putExtra("flash_state", highlist.get(i).getFlash_state() + "");
                intent.putExtra("is_live_shop", 0);
                intent.putExtra("city", city);
                intent.putExtra("city_id", city_id);
                intent.putExtra("province_id", province_id);
                startActivity(intent);
            }
        });
        // The first load happens before any city is picked, so city is still null here; DiglogCity
        // then separately fetches the cities for the picker.
        crash();
        DiglogCity();
        if(task_status == 1){
            ll_h5task.setVisibility(View.VISIBLE);
            num = 30;
            // Runs for (30 + 2) * 1000 = 32000 ms with 1000 ms ticks, leaving room for the label
            // to count 30s, 29s ... 0s. num is printed first and only then decremented, and it
            // stops at 0.
            mCountDownTimer = new CountDownTimer((num + 2) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_task_time.setText(num+"s");
                    if (num != 0){
                        num--;
                    }
                }

                @Override
                public void onFinish() {
                    // On completion the banner switches to its done state and reports the task to
                    // the server once.
                    iv_task_ok.setVisibility(View.VISIBLE);
                    tv_task_time.setVisibility(View.GONE);
                    tv_task_state.setText("已完成");
                    initTask();
                }
            };
            mCountDownTimer.start();
        }
        // Tapping the banner opens the task URL in NewHightActivity and finishes this screen.
        ll_h5task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BranchSchoolActivity.this,NewHightActivity.class);
                intent.putExtra("url",task_url);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Posts type=2 to APIZTDKFOUR when the countdown finishes; the response is not read, so the
     * visible done state does not depend on this request.
     */
    private void initTask() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type",2);
        HH.init(Address.APIZTDKFOUR,requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {

            }
        }).post();
    }

    /**
     * Requests the course list for a place and category and puts the result into highlist,
     * switching between the list and the empty-state text.
     */
    private void getData(String city, int ms_type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("place",city);
        requestParams.put("ms_type",ms_type);
        HH.init(Address.HIGHLIST, requestParams).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                refreshLayout.finishRefresh();
                HighListE highListE = JSONObject.parseObject(response, HighListE.class);
                if (highListE.isSuccess()){
                    List<HighListE.EntityBean> entity = highListE.getEntity();
                    // crash() emptied highlist before this request, so after this addAll it holds
                    // only the new entity rows; an empty result shows no_commodity instead of the
                    // list.
                    highlist.addAll(entity);
                    if (highlist.size() == 0){
                        no_commodity.setVisibility(View.VISIBLE);
                        xlv.setVisibility(View.GONE);
                    }else {
                        no_commodity.setVisibility(View.GONE);
                        xlv.setVisibility(View.VISIBLE);
                        // The first non-empty result creates the adapter on highlist; later
                        // results clear and re-add entity, which leaves the same contents, and
                        // then only notify the existing adapter.
                        if (f2Adapter == null){
                            f2Adapter = new F2Adapter(BranchSchoolActivity.this, highlist);
                            xlv.setAdapter(f2Adapter);
                        }else {
                            highlist.clear();
                            highlist.addAll(entity);
                            f2Adapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    // An unsuccessful response hides the list in the same way as an empty one.
                    no_commodity.setVisibility(View.VISIBLE);
                    xlv.setVisibility(View.GONE);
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
        // Only the two filter bars are registered here; the popup rows are registered in
        // showPopupWindowType each time the popup opens.
        ClickUtils.setClickListener(this, choicecity, choicetype);
    }

    /**
     * Central reload: it clears highlist and notifies the adapter so stale rows disappear at once,
     * then requests data with the current filters. highlist is created in initView before the
     * first call.
     */
    private void crash() {
        if (highlist != null) {
            highlist.clear();
            if (f2Adapter != null) {
                f2Adapter.notifyDataSetChanged();
            }

        }
        getData(city,ms_type);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.choicetype://选择课程分类
                showPopupWindowType();
                break;
            case R.id.choicecity://选择城市
                // The picker exists only after DiglogCity's request succeeds; until then, tapping
                // the city bar does nothing.
                if (areaPickerView != null) {
                    areaPickerView.setSelect(selectedIndexes);
                    areaPickerView.show();
                }
                break;
            // Each category row sets the label and ms_type, closes the popup and reloads. The
            // values sent skip 3: type_3 sends 4, type_4 sends 5 and type_5 sends 6.
            case R.id.type_0:
                type_name.setText("全部");
                ms_type = 0;
                popupWindow.dismiss();
                crash();
                break;
            case R.id.type_1:
                type_name.setText("公开体验课");
                ms_type = 1;
                popupWindow.dismiss();
                crash();
                break;
            case R.id.type_2:
                type_name.setText("精品面授课");
                ms_type = 2;
                popupWindow.dismiss();
                crash();
                break;
            case R.id.type_3:
                type_name.setText("高端班体验营");
                ms_type = 4;
                popupWindow.dismiss();
                crash();
                break;
            case R.id.type_4:
                type_name.setText("庆功交流会");
                ms_type = 5;
                popupWindow.dismiss();
                crash();
                break;
            case R.id.type_5:
                type_name.setText("培优双师课");
                ms_type = 6;
                popupWindow.dismiss();
                crash();
                break;
        }
    }

    /**
     * Loads the province/city tree and builds the picker from it; the picker's callback is the
     * only place where city, province_id and city_id are assigned.
     */
    private void DiglogCity() {
        HH.init(Address.GETCOURSECITYV2).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String response) {
                CityAddBean cityBean = JSONObject.parseObject(response, CityAddBean.class);
                if (cityBean.isSuccess()) {
                    cityX = new ArrayList<>();
                    cityX.addAll(cityBean.getEntity().getCity());
                    areaPickerView = new AreaPickerView(BranchSchoolActivity.this, R.style.loading_dialog, cityX);

                    areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
                        @Override
                        public void callback(int... array) {
                            selectedIndexes = array;
                            // array[0] selects the province in cityX and array[1] the city inside
                            // that province's list, e.g. [2, 0] takes the first city of the third
                            // province.
                            city = cityX.get(array[0]).getCity().get(array[1]).getCity_name();
                            city_name.setText(cityX.get(array[0]).getCity().get(array[1]).getCity_name());
                            province_id = cityX.get(array[0]).getProvince_id();
                            city_id = cityX.get(array[0]).getCity().get(array[1]).getCity_id();
                            // Reloading after these assignments makes the new city the place
                            // filter for this request and for later ones.
                            crash();
                        }
                    });
                }
            }
        }).post();
    }

    /**
     * Builds a new full-size focusable popup on each open and registers every row with this
     * activity's onClick.
     */
    private void showPopupWindowType() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_type, null);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        type_0 = (LinearLayout) contentView.findViewById(R.id.type_0);
        type_0.setOnClickListener(this);
        type_1 = (LinearLayout) contentView.findViewById(R.id.type_1);
        type_1.setOnClickListener(this);
        type_2 = (LinearLayout) contentView.findViewById(R.id.type_2);
        type_2.setOnClickListener(this);
        type_3 = (LinearLayout) contentView.findViewById(R.id.type_3);
        type_3.setOnClickListener(this);
        type_4 = (LinearLayout) contentView.findViewById(R.id.type_4);
        type_4.setOnClickListener(this);
        type_5 = (LinearLayout) contentView.findViewById(R.id.type_5);
        type_5.setOnClickListener(this);
        type_6 = (LinearLayout) contentView.findViewById(R.id.type_6);
        type_6.setOnClickListener(this);
        //设置PopupWindow窗口外可点击
        popupWindow.setTouchable(true);
        // A background drawable is set so the focusable popup can be dismissed by touches outside
        // it; the interceptor returns false, which leaves every touch to normal handling.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;

            }
        });
        //API 24及以上：高度设为锚点下方剩余的屏幕高度
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(choicetype);
            img_type.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
        } else {
            Rect rect = new Rect();
            choicetype.getGlobalVisibleRect(rect);
            // Height is the screen height minus the bar's bottom edge, e.g. 2340 - 420 = 1920 px,
            // so the popup fills only the area below the bar.
            int h = choicetype.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(choicetype, 0, 0);
            img_type.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
        }
    }
}
