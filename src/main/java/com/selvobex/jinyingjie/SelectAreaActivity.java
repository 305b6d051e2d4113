/*
 * Lets the user drill down from province to city to district in one ListView, then returns the
 * chosen names and ids to the caller. The whole tree is fetched once from the server. Each tap
 * replaces areaList with the tapped item's child list. The level counter tells both the click
 * handler and the adapter which tier is on screen. tempList holds the raw list of the current tier
 * so that child lists can be read at the tapped position. The tap on a district puts the results
 * into the intent, sets result code 1 and finishes.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.PublicList;
import com.selvobex.http.Address;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaActivity extends BaseActivity {
    private ListView area_listView;
    private PublicList publicList;
    private AsyncHttpClient httpClient;
    private AreaAdapter adapter;
    /**
     * One holder shared by every getView call; it is reassigned for each row before use.
     */
    private HolderView holderView = null;
    private List<EntityPublic> areaList;
    private List<EntityPublic> tempList;
    /**
     * Sent back as the result code, so the caller must check for 1 rather than RESULT_OK.
     */
    private final int SELECTAREA = 1;
    /**
     * Counts completed drill-down steps: 0 shows provinces, 1 cities and 2 districts; the click
     * handler reaches 3 only on a district tap.
     */
    private int level;
    /**
     * Space-joined names of the chosen province, city and district, built up one tap at a time.
     */
    private String area;
    private Intent intent;
    private String province_id;
    private String city_id;
    private String district_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewWhileBar(R.layout.select_area_activity, "选择地区");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        intent = new Intent();
        adapter = new AreaAdapter();
        httpClient = new AsyncHttpClient();
        areaList = new ArrayList<EntityPublic>();
        area_listView = (ListView) findViewById(R.id.area_listView);
        getData(MD5Util.getMD5());
    }

    @Override
    public void addOnClick() {
        area_listView.setOnItemClickListener(this);
    }

    /**
     * Parse errors are swallowed and a failed request only closes the dialog, so the list stays
     * empty. On success, tempList keeps the province list whose child lists later taps read.
     */
    private void getData(String Sign) {
        RequestParams params = new RequestParams();
        params.put("Sign", Sign);
        ILog.d(Address.GETCTIYLIST + "?" + params + "---城市列表");
        httpClient.get(Address.GETCTIYLIST, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在获取地区信息...");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissDialog();
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        publicList = JSON.parseObject(responseString, PublicList.class);
                        if (publicList.isSuccess()) {
                            tempList = publicList.getEntity();
                            // An empty or missing entity list still reaches setAdapter, which then
                            // shows no rows.
                            if (tempList != null && tempList.size() > 0)
                                areaList.addAll(tempList);
                            area_listView.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The level is raised before branching, so each branch handles the tier being entered. For
        // example, the first tap raises 0 to 1 and takes the province branch.
        level++;
        if (level == 1) {
            area = areaList.get(i).getName();
            province_id = String.valueOf(areaList.get(i).getId());
            ILog.d(areaList.size() + "---1");
            // If the chosen province has no cities, areaList stays as provinces and level goes
            // back to 0, so another province can be picked.
            List<EntityPublic> cities = tempList.get(i).getCityName();
            if (cities != null && cities.size() > 0) {
                // tempList now holds the cities, so the next tap at position i reads that city's
                // district list from the same row the user sees.
                tempList = cities;
                areaList.clear();
                areaList.addAll(tempList);
                // A fresh adapter makes the list redraw with the new level, so getView now reads
                // city names.
                area_listView.setAdapter(new AreaAdapter());
                ILog.d(areaList.size() + "---2");
            } else {
                level--;
            }
        } else if (level == 2) {
            // The name and city_id are appended only when districts exist. Otherwise the level
            // drops back to 1, the city list stays, and area is unchanged.
            List<EntityPublic> districts = tempList.get(i).getDistrictName();
            if (districts != null && districts.size() > 0) {
                area = area + " " + areaList.get(i).getCity_name();
                city_id = areaList.get(i).getCity_id();
                tempList = districts;
                areaList.clear();
                areaList.addAll(tempList);
                area_listView.setAdapter(new AreaAdapter());
            } else {
                level--;
            }
        } else {
            // For example, picking "A", then "B", then "C" gives area "A B C".
            area = area + " " + areaList.get(i).getDistrict_name();
            district_id = areaList.get(i).getDistrict_id();
            ILog.d(areaList.size() + "---3");
            intent.putExtra("area", area);
            intent.putExtra("province_id", province_id);
            intent.putExtra("city_id", city_id);
            intent.putExtra("district_id", district_id);
            setResult(SELECTAREA, intent);
            finish();
        }
    }

    /**
     * Caches a row's views so that recycled rows skip findViewById.
     */
    class HolderView {
        TextView area_name;
        ImageView area_img;
    }

    class AreaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return areaList.size();
        }

        @Override
        public Object getItem(int i) {
            return areaList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A null view means the row is new, so it is inflated and tagged with a new holder; a
            // recycled view reuses its tag.
            if (view == null) {
                holderView = new HolderView();
                view = LayoutInflater.from(SelectAreaActivity.this).inflate(
                        R.layout.item_area_list, viewGroup, false);
                holderView.area_name = (TextView) view
                        .findViewById(R.id.area_name);
                holderView.area_img = (ImageView) view
                        .findViewById(R.id.area_img);
                view.setTag(holderView);
            } else {
                holderView = (HolderView) view.getTag();
            }
            // The image is visible for provinces and cities and hidden for districts, the last
            // tier; each tier reads a different name getter.
            if (level == 0) {
                holderView.area_img.setVisibility(View.VISIBLE);
                holderView.area_name.setText(areaList.get(i).getName());
            } else if (level == 1) {
                holderView.area_img.setVisibility(View.VISIBLE);
                holderView.area_name.setText(areaList.get(i).getCity_name());
            } else {
                holderView.area_img.setVisibility(View.GONE);
                holderView.area_name.setText(areaList.get(i).getDistrict_name());
            }
            return view;
        }
    }
}
