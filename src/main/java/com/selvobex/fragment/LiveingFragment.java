/*
 * Shows the shop's live courses as a paged XListView with pull-to-refresh and load-more. Each
 * request posts num=5, the page number and type "live" to SHOPLISTFORAPP. Successful responses
 * append their live list to liveList, which LiveCourseAdapter renders, including group-booking
 * prices when an item has them. The first fetch waits until the view exists and the page is
 * visible. onRefresh restarts from page 1 and onLoadMore asks for the next page. Tapping a row
 * passes a login check and then opens a screen chosen by the item's type and group-booking info.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.entity.EntityGoods;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.jinyingjie.LiveDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 此Fragment是商城直播课列表的fragment
 */
public class LiveingFragment extends BasePagerFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * Backing list for the adapter; each page is appended to it, and only onRefresh clears it.
     */
    private List<EntityGoods> liveList;
    /**
     * Holds the last page received until its items are copied into liveList.
     */
    private List<EntityGoods> tempList;


    //Views

    private View mRootView;

    private LiveCourseAdapter adapter;

    //标识
    private boolean isInited, isLoaded;
    /**
     * Page number sent with the next request; it starts at 1, onRefresh resets it and onLoadMore
     * increments it.
     */
    private int page = 1;
    /**
     * Shared by all getView calls; each row keeps its own holder in its tag, so this field only
     * points at the row currently being bound.
     */
    private HolderView holderView = null;
    private XListView liveing_listView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept, so initView and the first Load run only once
        // and later calls return the same view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_liveing, container, false);
            initView();
            isInited = true;
            Load();
        }
        return mRootView;
    }

    @Override
    protected void Load() {
        // Fetches only when the view exists, the page is visible and no first load has happened;
        // otherwise nothing is requested until Load is called again under these conditions.
        if (!isInited || !isVisible || isLoaded) {
            return;
        }
        // Five items per page, of type "live".
        getData(5, page, "live");
        isLoaded = true;
    }

    private void initView() {
        liveList = new ArrayList<>();

        liveing_listView = (XListView) mRootView.findViewById(R.id.liveing_listView);
        liveing_listView.setXListViewListener(this);
        // Load-more starts enabled; onRefresh turns it on again for a new first page.
        liveing_listView.setPullLoadEnable(true);
        liveing_listView.setOnItemClickListener(this);
    }


    /**
     * 直播课
     */
    class LiveCourseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return liveList.size();
        }

        @Override
        public Object getItem(int i) {
            return liveList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new row gets its views looked up once and stored in its tag; a recycled row reuses
            // that holder.
            if (convertView == null) {
                holderView = new HolderView();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_livevideo_list, viewGroup, false);

                holderView.tv_teacher_livevideo = (TextView) convertView.findViewById(R.id.tv_item_livevideo_teacher);
                holderView.tv_info_livevideo = (TextView) convertView.findViewById(R.id.tv_item_livevideo_info);
                holderView.tv_title_livevideo = (TextView) convertView.findViewById(R.id.tv_item_livevideo_name);
                holderView.tv_price_livevideo = (TextView) convertView.findViewById(R.id.tv_item_livevideo_price);
                holderView.iv_video_livevideo = (ImageView) convertView.findViewById(R.id.iv_item_livevideo_video);
                holderView.iv_icon_livevideo = (ImageView) convertView.findViewById(R.id.iv_item_livevideo_playicon);
                holderView.old_price = (TextView) convertView.findViewById(R.id.tv_item_old_price);
                holderView.pt_num = (TextView) convertView.findViewById(R.id.tv_item_join_num);

                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.tv_title_livevideo.setText(liveList.get(i).getTitle());
            // The teacher label is set only when a name is present.
            if (!TextUtils.isEmpty(liveList.get(i).getTeacherName())) {
                holderView.tv_teacher_livevideo.setText("主讲人：" + liveList.get(i).getTeacherName());
            }
            String price = liveList.get(i).getPrice();
            ImageUtils.showPicture(liveList.get(i).getImage(), holderView.iv_video_livevideo);
            // A finished live shows the play icon instead of the state text; any other state is
            // shown as text.
            if ("直播结束".equals(liveList.get(i).getState())) {
                holderView.iv_icon_livevideo.setVisibility(View.VISIBLE);
                holderView.tv_info_livevideo.setVisibility(View.GONE);
            } else {
                holderView.iv_icon_livevideo.setVisibility(View.GONE);
                holderView.tv_info_livevideo.setVisibility(View.VISIBLE);
                holderView.tv_info_livevideo.setText(liveList.get(i).getState());
            }
            // With no group-booking entries, a single price is shown. Otherwise the first entry's
            // booking price is the main price, and the normal price is shown struck through next
            // to the group size.
            if (liveList.get(i).getGroupBookingInfo().size() == 0) {
                holderView.old_price.setVisibility(View.GONE);
                holderView.pt_num.setVisibility(View.GONE);
                if (liveList.get(i).getIs_free().equals("1")) {
                    holderView.tv_price_livevideo.setText("免费");
                } else {
                    // The price string loses its last character, e.g. "99.00" shows as "￥99.0", so
                    // price must be non-empty for paid items.
                    holderView.tv_price_livevideo.setText("￥" + price.substring(0, price.length() - 1));
                }
            } else {
                holderView.old_price.setVisibility(View.VISIBLE);
                holderView.pt_num.setVisibility(View.VISIBLE);
                // Html.fromHtml renders the currency sign smaller than the booking price.
                holderView.tv_price_livevideo.setText(Html.fromHtml("<small>￥</small>" + liveList.get(i).getGroupBookingInfo().get(0).getBooking_price()));
                if (liveList.get(i).getIs_free().equals("1")) {
                    holderView.old_price.setText("免费");
                } else {
                    holderView.old_price.setText("￥" + price.substring(0, price.length() - 1));
                }
                // setFlags replaces all paint flags, so anti-alias is passed along with
                // strike-through to keep the text smooth.
                holderView.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // For example, a booking_num of 3 reads "3人成团".
                holderView.pt_num.setText(liveList.get(i).getGroupBookingInfo().get(0).getBooking_num() + "人成团");
            }
            return convertView;
        }
    }

    class HolderView {
        ImageView iv_video_livevideo, iv_icon_livevideo;
        TextView tv_teacher_livevideo, tv_info_livevideo, tv_title_livevideo, tv_price_livevideo, old_price, pt_num;
    }

    /**
     * 刷新,加载更多
     */
    @Override
    public void onRefresh() {
        // Rows are cleared and the adapter notified before the request, so the list is empty while
        // page 1 reloads.
        if (liveList != null) {
            liveList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        liveing_listView.setPullLoadEnable(true);
        getData(5, page, "live");
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request, and getData appends the next five items to
        // liveList.
        page++;
        getData(5, page, "live");
    }

    /**
     * ListView条目点击监听
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
        // Navigation happens only when showLoginDialog returns true.
        if (LoginUtils.showLoginDialog(getActivity())) {
            // Any exception while building or starting the intent, such as an index out of range,
            // is caught and the tap does nothing.
            try {
                Intent intent = new Intent();
                // The data index is i1 - 1, so position 0 of the XListView is not treated as a
                // row. jinyingLive items open the group-booking screen when they have booking
                // info, and otherwise the default live screen with a source tag. Other types open
                // LiveDetailsActivity with id and title.
                if (liveList.get(i1 - 1).getType().equals("jinyingLive")) {
                    if (liveList.get(i1-1).getGroupBookingInfo().size() != 0) {
                        intent.setClass(getActivity(), Group_Booking_JinyingA.class);
                        intent.putExtra("id", liveList.get(i1 - 1).getId());
                    } else {
                        intent.setClass(getActivity(), JinYingLiveDefaultActivity.class);
                        intent.putExtra("id", liveList.get(i1 - 1).getId());
                        intent.putExtra("source", "商城直播课");
                    }
                } else {
                    intent.setClass(getActivity(), LiveDetailsActivity.class);
                    intent.putExtra("id", liveList.get(i1 - 1).getId());
                    intent.putExtra("title", liveList.get(i1 - 1).getTitle());
                }
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 请求网络，获取数据
     */
    private void getData(int num, int page, String type) {
        RequestParams params = new RequestParams();
        params.put("num", num);
        params.put("page", page);
        params.put("type", type);
        // The handler is also given the list view; callBack receives the raw response JSON.
        HH.init(Address.SHOPLISTFORAPP, params).call(new EntityHttpResponseHandler(getActivity(), true, liveing_listView) {
            @Override
            public void callBack(String json) {
                GoodsEntity entity = JSON.parseObject(json, GoodsEntity.class);
                boolean success = entity.isSuccess();
                // A response that is not successful leaves both the list and the adapter
                // unchanged.
                if (success) {
                    tempList = entity.getEntity().getLiveList();
                    // A null or empty page adds nothing, but the adapter is still created or
                    // notified below.
                    if (tempList != null && tempList.size() > 0) {
                        for (int i = 0; i < tempList.size(); i++) {
                            liveList.add(tempList.get(i));
                        }
                    }
                    // The adapter is created on the first successful response and kept, so later
                    // pages only need a notify.
                    if (adapter == null) {
                        adapter = new LiveCourseAdapter();
                        liveing_listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }).post();

    }

}
