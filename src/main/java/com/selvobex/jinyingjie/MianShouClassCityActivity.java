/*
 * Shows a city picker. initView binds the views, seeds both lists as empty and calls initData.
 * initData posts a request to Address.COURSECITY and parses the JSON into MianShouCityBean. The
 * callback fills a grid of previously chosen cities and a list of letter groups, where each group
 * row holds its own nested list of city names. A tap on a city in the grid or in any nested list
 * stores that name with SPManager.setCity and finishes the activity. The grid's click listener and
 * the callback share choose_city_history, so the listener always indexes the list the grid adapter
 * currently shows.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.MianShouCityBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.XListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MianShouClassCityActivity extends BaseActivity{
    private GridView city_gridview;
    /**
     * Backs the history grid; the grid click listener reads positions from this field, and the
     * callback assigns it together with the adapter so the two stay in step.
     */
    private List<String> choose_city_history;
    private XListView city_xlistview;
    /**
     * Letter groups from the response, each holding a letter and the city names under it.
     */
    private List<MianShouCityBean.EntityBean.CityBean> city;

    private LinearLayout historycity;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_mianshoucity, "选择城市");

        historycity = findViewById(R.id.historycity);
        city_gridview = findViewById(R.id.city_gridview);
        city_xlistview = findViewById(R.id.city_xlistview);

        // Both lists start empty so nothing touches a null list before the response arrives.
        choose_city_history = new ArrayList<>();
        city = new ArrayList<>();

        // The whole list arrives in one response, so pull-to-refresh and load-more are both
        // switched off.
        city_xlistview.setPullRefreshEnable(false);
        city_xlistview.setPullLoadEnable(false);
        // Called last because its callback writes to the views and lists bound above.
        initData();

    }

    @Override
    public void addOnClick() {
        city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list handed to HistoryCityAdapter, so tapping the
                // third cell picks the third history city.
                String no = choose_city_history.get(position); //历史城市
                SPManager.setCity(MianShouClassCityActivity.this,no);
                finish();
            }
        });
    }

    private void initData() {
        // onFailure only defers to the handler's default, so on failure the history block and the
        // letter list stay empty.
        HH.init(Address.COURSECITY).call(new EntityHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                MianShouCityBean jsonDate = JSON.parseObject(json,MianShouCityBean.class);

                if (jsonDate.isSuccess()){
                    // An empty history hides the whole history block instead of showing an empty
                    // grid; in that case no adapter is set on the grid.
                    if (jsonDate.getEntity().getChoose_city_history().size()==0){
                        historycity.setVisibility(View.GONE);
                    }else {
                        historycity.setVisibility(View.VISIBLE);
                        choose_city_history = jsonDate.getEntity().getChoose_city_history(); //历史城市
                        HistoryCityAdapter historyCityAdapter = new HistoryCityAdapter(choose_city_history,MianShouClassCityActivity.this);
                        city_gridview.setAdapter(historyCityAdapter);
                    }
                    // The letter groups are shown whether or not there is any history.
                    city = jsonDate.getEntity().getCity();
                    CityTitleAdapter cityTitleAdapter = new CityTitleAdapter(city,MianShouClassCityActivity.this);
                    city_xlistview.setAdapter(cityTitleAdapter);
                }
            }
        }).post();
    }

    /**
     * Grid adapter that shows one history city name per cell, reusing cells through a ViewHolder.
     */
    class HistoryCityAdapter extends BaseAdapter{
        private List<String> choose_city_history;
        private Context context;

        HistoryCityAdapter(List<String> choose_city_history,Context context){
            this.choose_city_history = choose_city_history;
            this.context = context;
        }
        @Override
        public int getCount() {
            return choose_city_history.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated and its TextView is cached in the tag; a recycled cell takes
            // its holder back from the tag, so findViewById runs once per cell.
            ViewHolder holder = null;
            if (convertView==null){
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.adapter_historycity,null);
                holder.city_name = convertView.findViewById(R.id.city_name);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.city_name.setText(choose_city_history.get(position));
            return convertView;
        }
        class ViewHolder{
            TextView city_name;

        }
    }

    /**
     * Outer list adapter; each row shows a group letter above a NoScrollListView holding that
     * group's city names.
     */
    class CityTitleAdapter extends BaseAdapter{
        private List<MianShouCityBean.EntityBean.CityBean> city;
        private Context context;

        CityTitleAdapter(List<MianShouCityBean.EntityBean.CityBean> city,Context context){
            this.city = city;
            this.context = context;
        }

        @Override
        public int getCount() {
            return city.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView==null){
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.adapter_citytitle,null);
                holder.citytitle = convertView.findViewById(R.id.citytitle);
                holder.xListView = convertView.findViewById(R.id.xlistview);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.citytitle.setText(city.get(position).getLetter());
            // Final so the click listener below captures this row's group. The adapter and
            // listener are replaced on every getView, so a recycled row never keeps the names of
            // the group it showed before.
            final List<String> cityNames = city.get(position).getCity();
            CityNameAdapter cityNameAdapter = new CityNameAdapter(cityNames,context);
            holder.xListView.setAdapter(cityNameAdapter);
            holder.xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                        long arg3) {
                    // This position is the index within the group. For a group whose names are
                    // ["Beijing", "Baoding"], a tap on position 1 stores "Baoding".
                    String no = cityNames.get(position);
                    SPManager.setCity(MianShouClassCityActivity.this,no); //底部城市
                    finish();
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView citytitle;
            NoScrollListView xListView;
        }
    }

    /**
     * Inner adapter that shows one city name per row of a letter group.
     */
    class CityNameAdapter extends BaseAdapter{
        private List<String> citya;
        private Context context;

        CityNameAdapter(List<String> citya,Context context){
            this.citya = citya;
            this.context = context;
        }

        @Override
        public int getCount() {
            return citya.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView==null){
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.adapter_cityname,null);
                holder.cityname = convertView.findViewById(R.id.cityname);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.cityname.setText(citya.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView cityname;
        }
    }
}
