/*
 * Lets the user browse campus locations in two tabs, branch campuses and cities, and search for a
 * place. initView binds the widgets, starts the suggestion request (getCityName) and the location
 * request (getDate), and wires the tabs and the province menu. getDate rebuilds the province menu
 * (lv_menu) and the detail list (lv_home) from each successful response. The field type tracks the
 * active tab: 1 means branches and 2 means cities. It decides which data getDate shows and which
 * result code the back button returns. campus, cityname and pla are replaced on every successful
 * response and are read later by the menu click handler and CheckListAdapter.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.selvobex.adapter.HomeAdapter;
import com.selvobex.adapter.MenuAdapter;
import com.selvobex.adapter.SuggestPoiAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.LocationE;
import com.selvobex.entity.SearchCityInfo;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LocationA extends BaseActivity {

    private ViewPager vip;
    private LinearLayout branch, city;
    private TextView city_text, branch_text, tv_title;
    private PopupWindow popMore;
    private ListView lv_menu, lv_home;
    private MenuAdapter menuAdapter;
    private HomeAdapter homeAdapter;
    private AutoCompleteTextView search;
    /**
     * Active tab: 1 for branches, 2 for cities; the back button sends result code 2 for 1 and 3
     * for any other value.
     */
    private int type;
    /**
     * Optional filter that getDate sends as the place parameter, and only when it is non-empty;
     * the cancel button resets it to null.
     */
    private String place;
    /**
     * Place names from the last location response; CheckListAdapter reads them and getDate logs
     * them.
     */
    private List<String> pla;
    /**
     * Scroll target in lv_home for each menu position; for the city tab getDate fills it with the
     * indices 0..n-1.
     */
    private List<Integer> showTitle;
    /**
     * Suggestion strings from the city search request; SuggestPoiAdapter is built on this list.
     */
    private List<String> entity;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.location, "分校校区");
        showTitle = new ArrayList<>();
        // Back button: the result code tells the caller which tab was active when leaving, 2 for
        // branches and 3 otherwise.
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    setResult(3, intent);
                    finish();
                }
            }
        });
        // getView must run first because it binds every widget that the listeners and requests
        // below use.
        getView();
        getCityName();
        // Replaces the type extra read in getView, so the screen always opens on the branch tab
        // and loads branch data.
        type = 1;
        getDate(1);
        // Resets both tabs, highlights this one at once and reloads; the response callback
        // highlights it again when it arrives.
        branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                regin();
                branch_text.setTextColor(getResources().getColor(R.color.color_green));
                branch_view.setBackgroundColor(getResources().getColor(R.color.color_green));
                getDate(1);
            }
        });
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                regin();
                city_text.setTextColor(getResources().getColor(R.color.color_green));
                city_view.setBackgroundColor(getResources().getColor(R.color.color_green));
                getDate(2);
            }
        });
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View convertView, int positon, long id) {
                // Marks the tapped row as selected; invalidating the data makes lv_menu redraw
                // every row with the new highlight.
                menuAdapter.setSelectItem(positon);
                menuAdapter.notifyDataSetInvalidated();
                tv_title.setText(menuList.get(positon));
                lv_home.setSelection(showTitle.get(positon));
                if (type == 1) {
                    // A new HomeAdapter for the tapped entry replaces the detail list on each tap;
                    // the branch variant passes the extra argument 1.
                    homeAdapter = null;
                    if (homeAdapter == null) {
                        homeAdapter = new HomeAdapter(LocationA.this, campus.get(positon), 1);
                        lv_home.setAdapter(homeAdapter);
                    } else {
                        homeAdapter.notifyDataSetChanged();
                    }
                } else {
                    homeAdapter = null;
                    if (homeAdapter == null) {
                        homeAdapter = new HomeAdapter(LocationA.this, cityname.get(positon));
                        lv_home.setAdapter(homeAdapter);
                    } else {
                        homeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Clears both highlights right after the asynchronous getDate(1) call; the response
        // callback later highlights the active tab.
        regin();
    }

    /**
     * Paints both tab labels black and both underline views white, so that only the tab
     * highlighted after this call stands out.
     */
    private void regin() {
        city_text.setTextColor(Color.BLACK);
        city_view.setBackgroundColor(Color.WHITE);
        branch_text.setTextColor(Color.BLACK);
        branch_view.setBackgroundColor(Color.WHITE);
    }

    private View branch_view, city_view;
    /**
     * Lists from the last successful location response, one entry per menu row; the menu click
     * handler indexes into them by position.
     */
    private List<LocationE.CampusBean> campus;
    private List<LocationE.CityBean> cityname;
    private TextView cancel;
    /**
     * Province names shown in lv_menu; getDate clears and refills this same list object, and
     * MenuAdapter is built on it.
     */
    private List<String> menuList = new ArrayList<>();
    private int currentItem;
    private SuggestPoiAdapter suggestPoiAdapter;

    private void getView() {
        // Read from the launching intent, with 0 if the extra is absent; initView overwrites it
        // with 1 straight afterwards.
        type = getIntent().getIntExtra("type", 0);
        search = (AutoCompleteTextView) findViewById(R.id.location_search);
        branch = (LinearLayout) findViewById(R.id.location_branch);
        city = (LinearLayout) findViewById(R.id.location_city);
        city_text = (TextView) findViewById(R.id.city_text);
        city_view = findViewById(R.id.city_view);
        branch_text = (TextView) findViewById(R.id.branch_text);
        branch_view = findViewById(R.id.branch_view);
        lv_menu = (ListView) findViewById(R.id.lv_menu);
        tv_title = (TextView) findViewById(R.id.tv_titile);
        lv_home = (ListView) findViewById(R.id.lv_home);
        cancel = (TextView) findViewById(R.id.tv_search_cancel);
    }

    /**
     * Posts the city search request with no parameters and, on success, attaches the returned
     * strings as suggestions to the search box.
     */
    private void getCityName() {
        EntityHttpResponseHandler responseHandler = new EntityHttpResponseHandler(LocationA.this) {
            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void callBack(String response) {
                SearchCityInfo info = JSONObject.parseObject(response, SearchCityInfo.class);
                // Success is accepted either as the boolean flag or as the string "true"; any
                // other response leaves the suggestions unchanged.
                if(info.isSuccess() || "true".equals(info.getSuccess())){
                    entity = info.getEntity();
                    // Suggestions appear after a single typed character.
                    search.setThreshold(1);
                    // The suggestion adapter is created on the first successful response and
                    // reused on later ones.
                    if (suggestPoiAdapter == null) {
                        suggestPoiAdapter = new SuggestPoiAdapter(LocationA.this, entity);
                        search.setAdapter(suggestPoiAdapter);
                    } else {
                        suggestPoiAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        HH.init(Address.SEARCHCITY).call(responseHandler).post();
    }

    @Override
    public void addOnClick() {
        // Cancel clears both the typed text and the place filter, so the next getDate call sends
        // no place.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                place = null;
                search.setText("");
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH; the toast shows only when the
                // suggestion adapter exists and its iscity() returns 1.
                if (actionId == 3&&suggestPoiAdapter!=null) {
                    if (suggestPoiAdapter.iscity()==1) {
                        ToastUtil.show(LocationA.this, "暂无内容", 2);
                    }
                }
                // Returning false lets the default editor action handling run as well.
                return false;
            }
        });
    }

    /**
     * The type parameter hides the field, so the callback renders the tab that was requested, even
     * if the user switches tabs while the request is pending.
     */
    private void getDate(final int type) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(place)) {
            params.put("place", place);
        }
        HH.init(Address.LOACATION, params).call(new EntityHttpResponseHandler(LocationA.this) {

            @Override
            public void callBack(String response) {
                LocationE entity = JSONObject.parseObject(response, LocationE.class);
                if (entity.isSuccess()) {
                    ILog.d("--------244-----------" + response);
                    // All three lists are replaced whatever the tab, so the menu click handler can
                    // read either list later.
                    campus = entity.getCampus();
                    pla = entity.getPla();
                    cityname = entity.getCity();
                    if (type == 1) {
                        branch_text.setTextColor(getResources().getColor(R.color.color_green));
                        branch_view.setBackgroundColor(getResources().getColor(R.color.color_green));
                        // Assumes at least one campus; an empty list throws
                        // IndexOutOfBoundsException here. The title shows the first province,
                        // matching the first menu row.
                        tv_title.setText(campus.get(0).getProvince());
                        if (menuList != null) {
                            menuList.clear();
                        }
                        for (int i = 0; i < campus.size(); i++) {
                            if (menuList != null) {
                                menuList.add(campus.get(i).getProvince());
                            }
                        }
                        for (int i = 0; i < campus.size(); i++) {
                            // Adds one index per campus to showTitle, e.g. two campuses add 0 and
                            // 1.
                            showTitle.add(i);
                        }
                        // Both adapters are nulled before the checks, so a new MenuAdapter and a
                        // new HomeAdapter, showing the first campus, are attached on every
                        // response.
                        menuAdapter = null;
                        homeAdapter = null;
                        if (menuAdapter == null) {
                            menuAdapter = new MenuAdapter(LocationA.this, menuList);
                            lv_menu.setAdapter(menuAdapter);
                        } else {
                            menuAdapter.notifyDataSetChanged();
                        }
                        if (homeAdapter == null) {
                            homeAdapter = new HomeAdapter(LocationA.this, campus.get(0), 1);
                            lv_home.setAdapter(homeAdapter);
                        } else {
                            homeAdapter.notifyDataSetChanged();
                        }
                        // Only logs the place names; it does not change the screen.
                        for (int i = 0; i < pla.size(); i++) {
                            ILog.d("//////////////////////" + pla.get(i) + "//////////////////////");
                        }
                    } else {
                        city_text.setTextColor(getResources().getColor(R.color.color_green));
                        city_view.setBackgroundColor(getResources().getColor(R.color.color_green));
                        // Same rule as the branch path: needs at least one city entry, and the
                        // title shows the first province.
                        tv_title.setText(cityname.get(0).getProvince());
                        if (menuList != null) {
                            menuList.clear();
                        }
                        for (int i = 0; i < cityname.size(); i++) {
                            if (menuList != null) {
                                menuList.add(cityname.get(i).getProvince());
                            }
                        }
                        // showTitle is cleared and refilled, so for three cities it holds [0, 1,
                        // 2] and each menu position maps to the same row.
                        if (showTitle != null) {
                            showTitle.clear();
                        }
                        for (int i = 0; i < cityname.size(); i++) {
                            if (showTitle != null) {
                                showTitle.add(i);
                            }
                        }
                        menuAdapter = null;
                        if (menuAdapter == null) {
                            menuAdapter = new MenuAdapter(LocationA.this, menuList);
                            lv_menu.setAdapter(menuAdapter);
                        } else {
                            menuAdapter.notifyDataSetChanged();
                        }
                        homeAdapter = null;
                        if (homeAdapter == null) {
                            // The city variant of HomeAdapter takes no extra argument and shows
                            // the first city's entry.
                            homeAdapter = new HomeAdapter(LocationA.this, cityname.get(0));
                            lv_home.setAdapter(homeAdapter);
                        } else {
                            homeAdapter.notifyDataSetChanged();
                        }
                        for (int i = 0; i < pla.size(); i++) {
                            ILog.d("//////////////////////" + pla.get(i) + "//////////////////////");
                        }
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
     * Builds a dropdown under the search box with an underlined shortcut; tapping it returns place
     * "北京" with type 3 to the caller and closes the screen.
     */
    private void popWindow() {
        popMore = new PopupWindow(LocationA.this);
        View view = View.inflate(this, R.layout.cityhigh, null);
        TextView listview_check = (TextView) view.findViewById(R.id.city_beijing);
        listview_check.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        listview_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("place", "北京");
                intent.putExtra("type", 3);
                // setResult keeps only the latest call, so the caller receives result code 3 with
                // both extras.
                setResult(2, intent);
                setResult(3, intent);
                finish();
            }
        });
        popMore.setContentView(view);
        popMore.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popMore.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMore.setOutsideTouchable(true);
        // Not focusable, so the search box keeps keyboard focus while the popup is open.
        popMore.setFocusable(false);
        // A background drawable is set together with outside-touchable so that taps outside the
        // popup can dismiss it.
        popMore.setBackgroundDrawable(new BitmapDrawable());
        popMore.showAsDropDown(search, 0, 0);
    }

    /**
     * Lists the place names in pla, one TextView row each, and recycles row views through
     * ViewHolder.
     */
    public class CheckListAdapter extends BaseAdapter {

        private ViewHolder viewHolder;

        @Override
        public int getCount() {
            // Reports zero rows until a location response has set pla.
            return pla == null ? 0 : pla.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the place name.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and tags a row only when no recycled view is supplied; otherwise it reuses
            // the holder stored in the tag.
            if (convertView == null) {
                convertView = View.inflate(LocationA.this, R.layout.f2acheaklist, null);
                viewHolder = new ViewHolder();
                viewHolder.checktext = (TextView) convertView.findViewById(R.id.f2a_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.checktext.setText(pla.get(position));
            return convertView;
        }

    }

    /**
     * Caches the row's TextView so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView checktext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that is still showing before the activity goes away, which avoids a
        // leaked-window error, then drops the reference.
        if (popMore != null) {
            if (popMore.isShowing()) {
                popMore.dismiss();
            }
        }
        popMore = null;
    }

}
