/*
 * Shows live courses in a paged, pull-to-refresh list, with a title-bar popup that filters between
 * all, free and paid entries. Tapping a row opens either a group-booking screen or a details
 * screen. getData is the single loader: a refresh clears liveList and resets the page to 1, and
 * each successful response appends its items to liveList. onRefresh, onLoadMore and the three
 * filter buttons all go through getData. A filter change therefore reloads from page 1, with
 * selectIsFree sent as "filtrate" when it is non-empty.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.LiveCourseAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.EntityGoods;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.utils.ILog;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/*********************************
 * @Description:直播课程列表
 ***********************************
 */

public class LiveCourseActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private XListView live_course_listView;
    private List<EntityGoods> liveList;
    private LiveCourseAdapter adapter;

    /**
     * The 1-based page last asked for. Load-more advances it, while refresh and filter changes
     * reset it to 1.
     */
    private int page = 1;
    /**
     * An empty string means no filter, so the parameter is left out; otherwise it is "free" or
     * "charge".
     */
    private String selectIsFree = "";
    /**
     * Page size sent to the server as "num".
     */
    private int nums = 10;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_live_course, "直播课程");
        tv_while_right.setText("筛选");
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopwindow();
            }
        });
        setDrawableRight(R.drawable.choose_major_black1);

        liveList = new ArrayList<>();
        live_course_listView = (XListView) findViewById(R.id.live_course_listView);
        getData(nums, page, true);
    }

    @Override
    public void setDrawableRight(int resDrawable) {
        // Bounds must be set by hand, since setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing for a drawable with empty bounds.
        Drawable mDrawable = getResources().getDrawable(resDrawable);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        tv_while_right.setCompoundDrawables(null, null, mDrawable, null);
    }

    @Override
    public void addOnClick() {
        live_course_listView.setXListViewListener(this);
        // Turns on the load-more footer so onLoadMore can fire.
        live_course_listView.setPullLoadEnable(true);
        live_course_listView.setOnItemClickListener(this);
    }

    private void showPopwindow() {
        PopupWindow popWnd = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_livevideo_filter, null);
        RadioButton all = (RadioButton) contentView.findViewById(R.id.tv_popup_livevideo_all);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads only when the choice changes; picking the active filter just closes the
                // popup. The same rule holds for the free and charge buttons below.
                if (!selectIsFree.equals("")) {
                    selectIsFree = "";
                    getData(nums, page, true);
                }
                popWnd.dismiss();
            }
        });
        all.setChecked(true);
        RadioButton free = (RadioButton) contentView.findViewById(R.id.tv_popup_livevideo_free);
        free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selectIsFree.equals("free")) {
                    selectIsFree = "free";
                    getData(nums, page, true);
                }
                popWnd.dismiss();
            }
        });
        RadioButton charge = (RadioButton) contentView.findViewById(R.id.tv_popup_livevideo_charge);
        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(selectIsFree.equals("charge"))) {
                    selectIsFree = "charge";
                    getData(nums, page, true);
                }
                popWnd.dismiss();
            }
        });

        popWnd.setContentView(contentView);
        popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
        popWnd.setFocusable(true);
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the default title icon however the popup was closed, including by a
                // touch outside it.
                setDrawableRight(R.drawable.choose_major_black1);
            }
        });
        // 设置PopupWindow的背景
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.showAsDropDown(rl_title, 2000, 0);
    }

    @Override
    public void onRefresh() {
        // Turns load-more back on and then reloads page 1 with the current filter.
        liveList.clear();
        page = 1;
        live_course_listView.setPullLoadEnable(true);
        getData(nums, page, true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is answered; a failed request rolls it back.
        page = page + 1;
        getData(nums, page, false);
    }

    private void refreshTime() {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat beijingTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString = beijingTime.format(date);
        live_course_listView.setRefreshTime(timeString);
    }

    private void getData(int nums, int page, boolean isRefresh) {
        // A refresh empties the list and notifies the adapter at once, so the old rows go before
        // the response arrives. Both the parameter and the field are reset, so the request asks
        // for page 1 and later load-more continues from 2.
        if (isRefresh) {
            liveList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;
            this.page = 1;
        }

        RequestParams params = new RequestParams();
        // Sent only when a filter is chosen, so "all" sends no "filtrate" key at all.
        if (!TextUtils.isEmpty(selectIsFree)) {
            params.put("filtrate", selectIsFree);
        }
        params.put("num", nums);
        params.put("page", page);
        // Records which page this request asked for, so a failure can tell whether the field still
        // points at it.
        final int asked = page;

        HH.init(Address.GETLIVELIST, params)
                .call(new EntityHttpResponseHandler(this, true, live_course_listView) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // Only a failed load-more is rolled back, and only if no other call has
                        // moved the page since. For example, page 3 failing while page is still 3
                        // goes back to 2. If a refresh has already reset page to 1, it is left
                        // alone.
                        if (!isRefresh && LiveCourseActivity.this.page == asked) {
                            LiveCourseActivity.this.page--;
                        }
                    }

                    @Override
                    public void callBack(String var) {
                        GoodsEntity ge = JSON.parseObject(var, GoodsEntity.class);

                        if (ge.isSuccess()) {
                            // This local list shadows the field; items are appended to the field
                            // through LiveCourseActivity.this.
                            List<EntityGoods> liveList = ge.getEntity().getLiveList();
                            ge.getEntity().getTotalPage();

                            // A null or empty page adds nothing, but the adapter is still created
                            // or notified below.
                            if (liveList != null && liveList.size() > 0) {
                                for (int i = 0; i < liveList.size(); i++) {
                                    LiveCourseActivity.this.liveList.add(liveList.get(i));
                                }
                            }
                            // The adapter is created on the first successful response and given
                            // the activity's list. Later responses only call notifyDataSetChanged.
                            if (adapter == null) {
                                adapter = new LiveCourseAdapter(LiveCourseActivity.this, LiveCourseActivity.this.liveList);
                                live_course_listView.setAdapter(LiveCourseActivity.this.adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }).post();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as a position outside the list, is logged and the tap does nothing
        // further.
        try {
            Intent mIntent = new Intent();
            // The list position is shifted by one, so position 1 maps to liveList index 0.
            // Position 0 gives index -1, which throws and is caught below.
            if (liveList.get(position - 1).getType().equals("jinyingLive")) {
                // If group-booking entries exist, the group-booking screen opens; otherwise the
                // details screen opens with a source tag.
                if (liveList.get(position - 1).getGroupBookingInfo().size() != 0) {// 可参团
                    mIntent.setClass(LiveCourseActivity.this, Group_Booking_JinyingA.class);
                } else {
                    mIntent.putExtra("source","直播课程");
                    mIntent.setClass(this, JinYingJieDetailsA.class);
                }
            }
            // id, title and image from the tapped course are passed as extras to whichever screen
            // was chosen.
            mIntent.putExtra("id", liveList.get(position - 1).getId());
            ILog.d("===========secondid===" + liveList.get(position - 1).getId());
            mIntent.putExtra("title", liveList.get(position - 1).getTitle());
            mIntent.putExtra("image", liveList.get(position - 1).getImage());
            startActivity(mIntent);
        } catch (Exception e) {
            ILog.err(e.getMessage());
        }
    }
}
