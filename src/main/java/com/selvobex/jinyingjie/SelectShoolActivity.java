/*
 * Lets the user pick a school starting from their current city. initView starts one low-power
 * location request. Its listener strips 市 from the located city name and passes the result to
 * getMajorList, whose response sets a default pick and fills a list of other entries. The fields
 * number and city_name hold the current pick: the first school entry sets them on load, a list tap
 * overwrites them, and the determine button returns them to the caller with result code 2.
 * onDestroy stops and releases the location client that initView created.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selvobex.adapter.SelectShoolAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectShoolActivity extends BaseActivity {
    private ListView selecy_listView;
    private TextView address;
    private TextView determine;
    private SelectShoolAdapter adapter;
    private List<EntityPublicString> entityPublics;
    private TextView city;
    /**
     * Sid of the current pick; stays 0 if the response has no school entry and no row is tapped,
     * so the caller then receives 0.
     */
    private int number=0;
    private TextView content;
    /**
     * Name of the current pick: the first school entry's city name on load, or a tapped row's name
     * later; null until either runs.
     */
    private String city_name;
    /**
     * City from the location fix, with 市 removed; shown in the address label once the list
     * response succeeds.
     */
    private String cityName;


    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewWhileBar(R.layout.activity_select_shool, "选择城市");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Created before any request so the response callback can append to it and onItemClick can
        // index it.
        entityPublics=new ArrayList<>();
        selecy_listView = (ListView) findViewById(R.id.selecy_listView);
        address = (TextView) findViewById(R.id.address);
        determine = (TextView) findViewById(R.id.determine);
        content= (TextView) findViewById(R.id.content);
        city= (TextView) findViewById(R.id.city);


        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode. Battery_Saving);//Battery_Saving低功耗定位模式
        // Asks for a single location result rather than continuous updates, so the listener
        // normally triggers one list request per screen.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    //声明AMapLocationListener回调函数
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 marks a successful fix; a null result or any other code sends no
                // request, so the labels and list stay empty.
                if (amapLocation.getErrorCode() == 0) {

                    cityName = amapLocation.getCity();

                    // Example: a located 北京市 is sent as 北京, and a name without 市 is sent
                    // unchanged; replace removes every occurrence, not only a trailing one.
                    if (cityName.indexOf("市") != -1) {
                        cityName = cityName.replace("市", "");
                    }
                    getMajorList(cityName);

                }
            }
        }
    };


    public void getMajorList(final String cityName) {
        RequestParams param = new RequestParams();
        param.put("cityName", cityName);
        HH.init(Address.LOCATIONCITY, param).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String result) {
                // success is compared as the string "true", so any other value, including null,
                // falls to the else branch and shows the server message through ToastUtil.
                PublicEntityString entityString = JSON.parseObject(result, PublicEntityString.class);

                String success = entityString.getSuccess();
                String message = entityString.getMessage();

                if ("true".equals(success)) {
                    EntityPublicString entity = entityString.getEntity();

                    List<EntityPublicString> school = entity.getSchool();

                    // When the school list has an entry, its first item gives the default
                    // selection shown and returned if the user never taps the list.
                    if (school!=null&&school.size()>0) {
                        city_name = school.get(0).getCityName();
                        number=school.get(0).getSid();
                    }

                    List<EntityPublicString> other = entity.getOther();

                    // Address shows the located city, content shows the server message, and city
                    // shows the default pick, which may still be null.
                    address.setText(cityName);
                    content.setText(message);
                    city.setText(city_name);

                    // Rows are appended to the list the adapter reads, so a tapped position in
                    // onItemClick maps directly to entityPublics.
                    if (other!=null&&other.size()>0) {
                        for (int i=0;i<other.size();i++){
                            entityPublics.add(other.get(i));
                        }
                    }

                    adapter=new SelectShoolAdapter(SelectShoolActivity.this,entityPublics);
                    selecy_listView.setAdapter(adapter);


                } else {
                    ToastUtil.show(SelectShoolActivity.this, message, 1);
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // The activity itself handles both events; each override below calls super first and then
        // acts on its own ids.
        selecy_listView.setOnItemClickListener(this);
        determine.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.determine:
                // The intent that started this activity is reused as the result, carrying shoolId
                // and shoolName with result code 2.
                Intent intent1 = getIntent();
                intent1.putExtra("shoolId", number);
                intent1.putExtra("shoolName", city_name);
                setResult(2, intent1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // A tapped row supplies its name, whereas the default pick uses the school entry's city
        // name, so which field is returned depends on how the pick was made.
        number=entityPublics.get(position).getSid();
        city_name=entityPublics.get(position).getName();
        city.setText(city_name);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is created in initView; the null check covers a destroy that happens before
        // it exists.
        if (mLocationClient!=null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
