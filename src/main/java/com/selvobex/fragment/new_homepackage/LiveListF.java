/*
 * Shows a paged list of live sessions from the server, with a sort popup and a two-group filter
 * popup above it. The sort key in paixu and the four filter ids are fields that both popups share.
 * Every load passes all of them to initData along with the page number, whether it comes from
 * resume, pull-to-refresh, load-more, a sort choice or the filter confirm button. initData fills
 * mList, which is the same list object the row adapter reads, so the screen changes by clearing or
 * filling mList and then notifying the adapter. Tapping a row opens one of three detail screens,
 * chosen by the row's type and its group-booking data.
 */
package com.selvobex.fragment.new_homepackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.LiveFiltConditionBean;
import com.selvobex.entity.newLiveListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.jinyingjie.LiveDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Acts as the list view's refresh and load-more listener. initView and all later methods look
 * their views up through the root that getLayoutView stores, so the layout must be inflated before
 * initView runs.
 */
public class LiveListF extends BaseFragment implements XListView.IXListViewListener {

    private View view;
    private XListView xlist;
    private TextView tv_paixu1, tv_paixu2;
    private LinearLayout paixu1, paixu2;
    private newLiveListAdapter mNewLiveListAdapter;
    /**
     * Rows shown by the list. The same object is handed to newLiveListAdapter, so each clear or
     * addAll here changes what the adapter reports once it is notified.
     */
    private List<newLiveListBean.EntityBean.LiveListBean> mList;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it, and a failed or
     * unsuccessful reply for a later page lowers it again.
     */
    private int page = 1;
    private ImageView img_paixu1, img_paixu2;
    private TextView tv_null;
    /**
     * Options of the first filter group, refilled each time the filter popup opens. A grid tap
     * reads them by index.
     */
    private List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> mEntityBeanListntity;
    /**
     * Options of the second filter group, refilled and read the same way as the first group.
     */
    private List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data;
    private LiveFiltAdapter mLiveFiltAdapter;
    private LiveFiltAdapterA mLiveFiltAdapterA;
    /**
     * Current filter ids and sort key. They stay null until a popup sets them, and they keep their
     * values through every later reload, including resume and pull-to-refresh.
     */
    private String type_id1, list_id1, type_id2, list_id2, paixu;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field because initView and the popups find their child views
        // through it.
        view = inflater.inflate(R.layout.livelistf, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page with the current filter and sort, so returning
        // from a detail screen refreshes the list.
        page = 1;
        initData(page, type_id1, list_id1, type_id2, list_id2, paixu);
    }

    @Override
    public void initView() {
        tv_paixu2 = (TextView) view.findViewById(R.id.tv_paixu2);
        tv_paixu1 = (TextView) view.findViewById(R.id.tv_paixu1);
        paixu1 = (LinearLayout) view.findViewById(R.id.paixu1);
        paixu2 = (LinearLayout) view.findViewById(R.id.paixu2);
        img_paixu1 = (ImageView) view.findViewById(R.id.img_paixu1);
        img_paixu2 = (ImageView) view.findViewById(R.id.img_paixu2);
        xlist = (XListView) view.findViewById(R.id.xlist);
        tv_null = (TextView) view.findViewById(R.id.tv_null);

        // Load-more starts enabled. onRefresh and the filter confirm turn it on again, and no code
        // in this class turns it off.
        xlist.setPullLoadEnable(true);

        // This fragment receives the list's onRefresh and onLoadMore callbacks.
        xlist.setXListViewListener(this);
        mList = new ArrayList<>();
        mEntityBeanListntity = new ArrayList<>();
        type_data = new ArrayList<>();
        // List positions run one ahead of mList indexes, so each read below uses position - 1;
        // position 1 maps to mList index 0.
        xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // A jinyingLive row with at least one group booking opens the group-booking
                // screen. One with no booking opens the default live screen and adds a source
                // extra. Every other type opens the detail screen.
                if (mList.get(position - 1).getType().equals("jinyingLive")) {
                    //拼团直播
                    if (mList.get(position - 1).getGroupBookingInfo().size() != 0) {
                        intent.setClass(getActivity(), Group_Booking_JinyingA.class);
                    } else {
                        intent.putExtra("source", "直播列表");
                        intent.setClass(getActivity(), JinYingLiveDefaultActivity.class);
                    }
                } else {
                    //其他直播
                    intent.setClass(getActivity(), LiveDetailsActivity.class);
                }
                // The id, title and image extras are added for all three targets, after the target
                // class is chosen.
                intent.putExtra("id", mList.get(position - 1).getId());
                ILog.d("===========secondid===" + mList.get(position - 1).getId());
                intent.putExtra("title", mList.get(position - 1).getTitle());
                intent.putExtra("image", mList.get(position - 1).getImage());
                startActivity(intent);
            }

        });
    }

    /**
     * Requests one page of ten rows for the given page, filter ids and sort key. The parameters
     * shadow the fields of the same names, so the callbacks can compare the page this request
     * asked for with the current field and tell whether a newer load has replaced it.
     */
    private void initData(int page, String type_id1, String list_id1, String type_id2, String list_id2, String paixu) {
        RequestParams params = new RequestParams();
        params.put("num", "10");
        params.put("page", page);
        params.put("type_one_id", type_id1);
        params.put("type_one_ids", list_id1);
        params.put("type_two_id", type_id2);
        params.put("type_two_ids", list_id2);
        params.put("order", paixu);
        // A failed load keeps the rows already loaded; the empty-state text shows only when there
        // are none.
        HH.init(Address.GETLIVELIST, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String Throwable, Throwable tr) {
                showRowsOrEmpty();
            }
        }, getActivity(), true, xlist) {
            @Override
            public void callBack(String responseInfo) {
                // The reply is parsed into newLiveListBean before its success flag is checked.
                newLiveListBean mnewLiveListBean = JSON.parseObject(responseInfo, newLiveListBean.class);
                if (mnewLiveListBean.isSuccess()) {
                    List<newLiveListBean.EntityBean.LiveListBean> live_list = mnewLiveListBean.getEntity().getLiveList();

                    // Page 1 replaces the rows, and later pages append to them. The refresh, sort
                    // and filter paths also clear mList before calling, so the list empties at
                    // once instead of waiting for the reply.
                    if (page == 1) {
                        mList.clear();
                    }
                    // A null liveList leaves the rows unchanged. On page 1 this means the list
                    // stays empty and the empty text shows.
                    if (live_list != null) {
                        mList.addAll(mnewLiveListBean.getEntity().getLiveList());
                    }
                    // The adapter is created on the first successful reply and is only notified
                    // after that. It keeps reading the same mList object.
                    if (mNewLiveListAdapter == null) {
                        mNewLiveListAdapter = new newLiveListAdapter(mList, getActivity());
                        xlist.setAdapter(mNewLiveListAdapter);
                    } else {
                        mNewLiveListAdapter.notifyDataSetChanged();
                    }
                    showRowsOrEmpty();
                } else {
                    // An unsuccessful reply for a later page gives the page number back, but only
                    // while the field still equals the requested page. If load-more moved page
                    // from 2 to 3 and the reply for 3 fails, page returns to 2. If a refresh has
                    // meanwhile set page to 1, page is left at 1.
                    if (page > 1 && LiveListF.this.page == page) {
                        LiveListF.this.page--;
                    }
                    showRowsOrEmpty();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The rollback here follows the same rule as the unsuccessful-reply branch: page
                // is lowered only for a later page that is still the current one.
                super.onFailure(statusCode, headers, responseString, throwable);
                if (page > 1 && LiveListF.this.page == page) {
                    LiveListF.this.page--;
                }
            }
        }).post();
    }

    /** The list when rows are loaded, else the empty view. */
    private void showRowsOrEmpty() {
        // Chooses between the list and the empty text by mList size alone, so it gives the same
        // result for a failure, an empty reply or a filled reply.
        if (mList.size() > 0) {
            tv_null.setVisibility(View.GONE);
            xlist.setVisibility(View.VISIBLE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
            xlist.setVisibility(View.GONE);
        }
    }

    @Override
    public void addOnClick() {
        // Both header bars send their clicks to onClick below.
        ClickUtils.setClickListener(this, paixu1, paixu2);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // paixu1 opens the sort popup, and paixu2 opens the filter popup.
        switch (v.getId()) {
            case R.id.paixu1:
                showPopupWindow1();
                break;

            case R.id.paixu2:
                showPopupWindow2();
                break;

        }
    }

    /**
     * Builds a new filter popup on every call and fetches the filter options to fill it. The
     * chosen ids are stored as soon as a cell is tapped, and the list reloads only when the
     * confirm text is tapped.
     */
    private void showPopupWindow2() {

        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popwindows_live_shaixuan, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        NoScrollGridView gridView1 = (NoScrollGridView) popupView.findViewById(R.id.gridView1);
        NoScrollGridView gridView2 = (NoScrollGridView) popupView.findViewById(R.id.gridView2);
        TextView ok_tv = (TextView) popupView.findViewById(R.id.ok_tv);
        // The two grids stay empty until this reply arrives. Options come from the one and two
        // groups of the first entity. A new adapter is made for each reply, so the highlight
        // starts at index 0 on every open, whatever was chosen before.
        HH.init(Address.LIVESCREEN).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String responseInfo) {
                LiveFiltConditionBean mLiveFiltConditionBean = JSON.parseObject(responseInfo, LiveFiltConditionBean.class);
                if (mLiveFiltConditionBean.isSuccess()) {
                    List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> type_data1 = mLiveFiltConditionBean.getEntity().get(0).getOne().getType_data();
                    List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data2 = mLiveFiltConditionBean.getEntity().get(0).getTwo().getType_data();

                    // Both option lists are emptied before they are refilled, so repeated opens do
                    // not stack copies of the options.
                    if (mEntityBeanListntity.size() > 0) {
                        mEntityBeanListntity.clear();
                    }

                    if (type_data.size() > 0) {
                        type_data.clear();
                    }


                    if (type_data1 != null) {
                        mEntityBeanListntity.addAll(type_data1);
                    }

                    if (type_data2 != null) {
                        type_data.addAll(type_data2);
                    }

                    // The adapters get the fragment's own lists. The grid listeners below index
                    // the same lists that the cells display.
                    mLiveFiltAdapter = new LiveFiltAdapter(mEntityBeanListntity, getActivity());
                    gridView1.setAdapter(mLiveFiltAdapter);


                    mLiveFiltAdapterA = new LiveFiltAdapterA(type_data, getActivity());
                    gridView2.setAdapter(mLiveFiltAdapterA);
                }
            }
        }).post();
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 触摸事件不拦截，交给PopupWindow默认处理
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Below API 24 the popup drops under the bar at its MATCH_PARENT size. From API 24 its
        // height is set to the screen space below the bar. For example, a 1920-pixel-tall screen
        // with the bar's bottom at 400 gives a height of 1520.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(paixu2);
            // While the popup is open the bar icon is zb_zhpx. Confirming switches it to zb_sj.
            img_paixu2.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
        } else {
            Rect visibleFrame = new Rect();//存放图标的View的可视坐标
            paixu2.getGlobalVisibleRect(visibleFrame);
            int height = paixu2.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom; //PopupWindow 的高度为锚点View下方的屏幕高度
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(paixu2, 0, 0);
            img_paixu2.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
        }

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap moves the highlight and writes the cell's ids into the fields at once. The
                // ids stay set even if the popup is closed without confirming, and the next load
                // of any kind sends them.
                mLiveFiltAdapter.changeState(position);
                selectorPosition1 = position;
                type_id1 = mEntityBeanListntity.get(position).getType_id();
                list_id1 = mEntityBeanListntity.get(position).getList_id();

                ILog.d("type_id1===" + type_id1);
                ILog.d("list_id1===" + list_id1);
            }
        });

        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The second grid stores its ids in type_id2 and list_id2 in the same way.
                mLiveFiltAdapterA.changeState(position);
                selectorPosition2 = position;

                type_id2 = type_data.get(position).getType_id();
                list_id2 = type_data.get(position).getList_id();

                ILog.d("type_id2===" + type_id2);
                ILog.d("list_id2===" + list_id2);
            }
        });

        // Confirm empties the rows, restarts at page 1 with load-more enabled again, requests with
        // the current ids and sort key, then closes the popup.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.clear();
                if (mNewLiveListAdapter != null) { mNewLiveListAdapter.notifyDataSetChanged(); }
                page = 1;
                xlist.setPullLoadEnable(true);
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu);
                popupWindow.dismiss();
                img_paixu2.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));

            }
        });


    }

    /**
     * Index of the last tapped cell in the first grid, written by its listener.
     */
    private int selectorPosition1 = 0;
    /**
     * Index of the last tapped cell in the second grid, written by its listener.
     */
    private int selectorPosition2 = 0;

    /**
     * Grid adapter for the first filter group. It reads the list it was given, which is the
     * fragment's mEntityBeanListntity, and highlights the one cell at selectorPosition.
     */
    class LiveFiltAdapter extends BaseAdapter {
        private List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> mEntityBeanListntity;
        private Context mContext;

        public LiveFiltAdapter(List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> mEntityBeanListntity, Context mContext) {
            this.mEntityBeanListntity = mEntityBeanListntity;
            this.mContext = mContext;
        }

        /**
         * Starts at 0, so the first cell is highlighted before any tap.
         */
        private int selectorPosition;

        /**
         * Stores the new highlighted index and redraws every cell, so the previous highlight is
         * cleared.
         */
        public void changeState(int position) {
            selectorPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mEntityBeanListntity.size();
        }

        /**
         * getItem and getItemId return fixed values. The grid listeners read the cell's data from
         * the fragment's list by position instead.
         */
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
            ViewHoleder holeder = null;
            // Cells are recycled: a new cell is inflated only when none is offered, and its holder
            // is kept in the tag for reuse.
            if (convertView == null) {
                holeder = new ViewHoleder();
                convertView = View.inflate(mContext, R.layout.livelistfilt_adapter, null);
                holeder.live_linlayout = (LinearLayout) convertView.findViewById(R.id.live_linlayout);
                holeder.text_name = (TextView) convertView.findViewById(R.id.text_name);
                convertView.setTag(holeder);
            } else {
                holeder = (ViewHoleder) convertView.getTag();
            }
            holeder.text_name.setText(mEntityBeanListntity.get(position).getList_name());
            // Both branches set the background and the text colour, so a recycled cell never keeps
            // the highlight from its earlier position.
            if (selectorPosition == position) {
                holeder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor008);
                holeder.text_name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holeder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor007);
                holeder.text_name.setTextColor(Color.parseColor("#FF333333"));
            }

            return convertView;
        }

        class ViewHoleder {
            LinearLayout live_linlayout;
            TextView text_name;
        }
    }

    /**
     * Grid adapter for the second filter group. It works like LiveFiltAdapter but reads type_data
     * and uses the same cell layout and colours.
     */
    class LiveFiltAdapterA extends BaseAdapter {
        private List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data;
        private Context mContext;

        public LiveFiltAdapterA(List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data, Context mContext) {
            this.type_data = type_data;
            this.mContext = mContext;
        }

        private int selectorPosition;

        /**
         * Stores the new highlighted index and redraws every cell.
         */
        public void changeState(int position) {
            selectorPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return type_data.size();
        }

        /**
         * As in the first adapter, item lookups return fixed values, and the listener reads
         * type_data directly.
         */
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
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.livelistfilt_adapter, null);
                holder.live_linlayout = (LinearLayout) convertView.findViewById(R.id.live_linlayout);
                holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text_name.setText(type_data.get(position).getList_name());

            // Both states are set every time, so recycled cells show only the current selection.
            if (selectorPosition == position) {
                holder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor008);
                holder.text_name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor007);
                holder.text_name.setTextColor(Color.parseColor("#FF333333"));
            }

            return convertView;
        }

        class ViewHolder {
            LinearLayout live_linlayout;
            TextView text_name;
        }
    }

    /**
     * Check marks and option texts of the sort popup. They stay null until showPopupWindow1 first
     * runs.
     */
    private ImageView zb_xz1, zb_xz2, zb_xz3, zb_xz4, zb_xz5;
    /**
     * Sort popup, created on the first open and reused on every later open.
     */
    private PopupWindow popupWindow;
    private TextView live_paixu1, live_paixu2, live_paixu3, live_paixu4, live_paixu5;

    /**
     * Hides all five check marks so that the chosen option's listener can show only its own. It
     * relies on the views found in showPopupWindow1.
     */
    private void noShowimg() {
        zb_xz1.setVisibility(View.GONE);
        zb_xz2.setVisibility(View.GONE);
        zb_xz3.setVisibility(View.GONE);
        zb_xz4.setVisibility(View.GONE);
        zb_xz5.setVisibility(View.GONE);
    }

    /**
     * Shows the sort popup under the first bar. Each option sets the order value, updates the
     * label and check mark, and reloads from page 1.
     */
    private void showPopupWindow1() {
        // A content view is inflated on every call but only used on the first, when the popup and
        // its child views are created. Later calls show the first content again.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popwindows_live_pauxu, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            live_paixu1 = (TextView) contentView.findViewById(R.id.live_paixu1);
            live_paixu2 = (TextView) contentView.findViewById(R.id.live_paixu2);
            live_paixu3 = (TextView) contentView.findViewById(R.id.live_paixu3);
            live_paixu4 = (TextView) contentView.findViewById(R.id.live_paixu4);
            live_paixu5 = (TextView) contentView.findViewById(R.id.live_paixu5);

            zb_xz1 = (ImageView) contentView.findViewById(R.id.zb_xz1);
            zb_xz2 = (ImageView) contentView.findViewById(R.id.zb_xz2);
            zb_xz3 = (ImageView) contentView.findViewById(R.id.zb_xz3);
            zb_xz4 = (ImageView) contentView.findViewById(R.id.zb_xz4);
            zb_xz5 = (ImageView) contentView.findViewById(R.id.zb_xz5);
        }
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 触摸事件不拦截，交给PopupWindow默认处理
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The popup is placed the same way as the filter popup: at full size below API 24, and
        // trimmed to the space under the bar from API 24 on.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(paixu1);
            img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
        } else {
            Rect visibleFrame = new Rect();//存放图标的View的可视坐标
            paixu1.getGlobalVisibleRect(visibleFrame);
            int height = paixu1.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom; //PopupWindow 的高度为锚点View下方的屏幕高度
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(paixu1, 0, 0);
            img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
        }


        // The five listeners are set again on every open, each replacing the earlier one. Each
        // option sets the order value sent to the server, its bar label and its check mark, then
        // empties the rows, closes the popup and reloads page 1.
        live_paixu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order normal is sent as the order parameter of each later load until another
                // option is chosen.
                paixu = "normal";
                tv_paixu1.setText("综合排序");
                noShowimg();
                zb_xz1.setVisibility(View.VISIBLE);

                mList.clear();
                if (mNewLiveListAdapter != null) { mNewLiveListAdapter.notifyDataSetChanged(); }
                popupWindow.dismiss();
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu);
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
            }
        });

        live_paixu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order hot. The steps run in a different order than in the first option, but they
                // end in the same state.
                paixu = "hot";
                mList.clear();
                if (mNewLiveListAdapter != null) { mNewLiveListAdapter.notifyDataSetChanged(); }
                noShowimg();
                zb_xz2.setVisibility(View.VISIBLE);
                tv_paixu1.setText("人气从高到低");
                popupWindow.dismiss();
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu);
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
            }
        });
        live_paixu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order pricedown, with its own label and the third check mark.
                paixu = "pricedown";
                mList.clear();
                if (mNewLiveListAdapter != null) { mNewLiveListAdapter.notifyDataSetChanged(); }
                noShowimg();
                zb_xz3.setVisibility(View.VISIBLE);
                tv_paixu1.setText("价格从高到低");
                popupWindow.dismiss();
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu);
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
            }
        });
        live_paixu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order priceup, with its own label and the fourth check mark.
                paixu = "priceup";
                tv_paixu1.setText("价格从低到高");
                mList.clear();
                if (mNewLiveListAdapter != null) { mNewLiveListAdapter.notifyDataSetChanged(); }
                noShowimg();
                zb_xz4.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu);
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
            }
        });
        live_paixu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order time, with its own label and the fifth check mark.
                paixu = "time";
                mList.clear();
                if (mNewLiveListAdapter != null) { mNewLiveListAdapter.notifyDataSetChanged(); }
                noShowimg();
                zb_xz5.setVisibility(View.VISIBLE);
                tv_paixu1.setText("最新发布");
                popupWindow.dismiss();
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu);
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Empties the rows at once and reloads page 1 with the current sort and filters, enabling
        // load-more again.
        mList.clear();
        if (mNewLiveListAdapter != null) { mNewLiveListAdapter.notifyDataSetChanged(); }
        page = 1;
        xlist.setPullLoadEnable(true);
        initData(page, type_id1, list_id1, type_id2, list_id2, paixu);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The page counter is raised before the request and is lowered again when the request
        // fails; it is not lowered when the request returns nothing.
        page++;
        initData(page, type_id1, list_id1, type_id2, list_id2, paixu);
    }

    /**
     * Sets the price symbol and the struck-through old price for one row. An empty price leaves
     * both views as the recycled row had them. The text 免费 hides the symbol and counts as 0.00, so
     * an old price of 99 then shows struck through. A price of 50 against an old price of 50 hides
     * the old price, because the old price must be strictly greater. Text that is not a number
     * makes parseDouble throw NumberFormatException.
     */
    private void comparePrice(String price, String oldPrice, TextView tvOldPrice, TextView tvPriceSymbol) {
        if (!TextUtils.isEmpty(price)) {
            // The symbol is shown first and hidden again only for the 免费 case.
            tvPriceSymbol.setVisibility(View.VISIBLE);
            if (price.equals("免费")) {
                tvPriceSymbol.setVisibility(View.GONE);
                price = "0.00";
            }
            double priceDouble = Double.parseDouble(price);
            // When there is no old price, tvOldPrice is hidden.
            if (!TextUtils.isEmpty(oldPrice)) {
                //比较大小
                double oldPriceDouble = Double.parseDouble(oldPrice);
                if (oldPriceDouble > priceDouble) {
                    tvOldPrice.setVisibility(View.VISIBLE);
                    tvOldPrice.setText(oldPrice);
                    // setFlags replaces the paint's flags with strike-through plus anti-aliasing,
                    // rather than adding to them.
                    tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tvOldPrice.setVisibility(View.GONE);
                }
            } else {
                tvOldPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row adapter over the fragment's mList. Each row needs at least three head_photo entries and
     * a non-null group-booking list, because getView reads indexes 0 to 2 and the list's size
     * without checks.
     */
    class newLiveListAdapter extends BaseAdapter {
        private List<newLiveListBean.EntityBean.LiveListBean> mList;
        private Context mContext;


        public newLiveListAdapter(List<newLiveListBean.EntityBean.LiveListBean> mList, Context mContext) {
            this.mList = mList;
            this.mContext = mContext;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoleder holeder = null;
            // Rows are recycled through the holder in the tag, so every field below is set on each
            // bind to clear values left from an earlier row.
            if (convertView == null) {
                holeder = new ViewHoleder();


                convertView = View.inflate(mContext, R.layout.new_livelist_adapter, null);
                holeder.course_textname = (TextView) convertView.findViewById(R.id.course_textname);
                holeder.course_texttime = (TextView) convertView.findViewById(R.id.course_texttime);
                holeder.course_image1 = (LinearLayout) convertView.findViewById(R.id.course_image1);
                holeder.course_image2 = (LinearLayout) convertView.findViewById(R.id.course_image2);
                holeder.course_image3 = (LinearLayout) convertView.findViewById(R.id.course_image3);
                holeder.course_imageview1 = (CircleImageView) convertView.findViewById(R.id.course_imageview1);
                holeder.course_imageview2 = (CircleImageView) convertView.findViewById(R.id.course_imageview2);
                holeder.course_imageview3 = (CircleImageView) convertView.findViewById(R.id.course_imageview3);
                holeder.course_imagetext1 = (TextView) convertView.findViewById(R.id.course_imagetext1);
                holeder.course_imagetext2 = (TextView) convertView.findViewById(R.id.course_imagetext2);
                holeder.course_imagetext3 = (TextView) convertView.findViewById(R.id.course_imagetext3);
                holeder.live_money = (TextView) convertView.findViewById(R.id.live_money);
                holeder.live_text = (TextView) convertView.findViewById(R.id.live_text);
                holeder.sy_kk = (TextView) convertView.findViewById(R.id.sy_kk);
                holeder.live_money_kk = (TextView) convertView.findViewById(R.id.live_money_kk);
                holeder.price_symbol = (TextView) convertView.findViewById(R.id.price_symbol);
                convertView.setTag(holeder);
            } else {
                holeder = (ViewHoleder) convertView.getTag();
            }
            holeder.course_textname.setText(mList.get(position).getTitle());
            holeder.course_texttime.setText(mList.get(position).getTime_stage());

            // The first name is set here and set again below, either from the same entry or from
            // the fallback text.
            holeder.course_imagetext1.setText(mList.get(position).getHead_photo().get(0).getName());

            // Each of the three slots is hidden only when both its image and its name are empty. A
            // slot with just a name or just an image stays visible.
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getImg()) && TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getName())) {
                holeder.course_image1.setVisibility(View.GONE);
            } else {
                holeder.course_image1.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg()) && TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getName())) {
                holeder.course_image2.setVisibility(View.GONE);
            } else {
                holeder.course_image2.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg()) && TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getName())) {
                holeder.course_image3.setVisibility(View.GONE);
            } else {
                holeder.course_image3.setVisibility(View.VISIBLE);
            }

            // A non-empty image address loads into the slot's circle view.
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getImg())) {
                ImageUtils.showPicture(mList.get(position).getHead_photo().get(0).getImg(), holeder.course_imageview1);
            } else {
                // The empty-image branch drops an image left by a recycled row (the loader shows
                // the default head for an empty address) and sets the background.
                ImageUtils.showHeadPicture(null, holeder.course_imageview1);
                holeder.course_imageview1.setBackgroundResource(R.drawable.defualthead);
            }

            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg())) {
                ImageUtils.showPicture(mList.get(position).getHead_photo().get(1).getImg(), holeder.course_imageview2);
            } else {
                ImageUtils.showHeadPicture(null, holeder.course_imageview2);
                holeder.course_imageview2.setBackgroundResource(R.drawable.defualthead);
            }

            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg())) {
                ImageUtils.showPicture(mList.get(position).getHead_photo().get(2).getImg(), holeder.course_imageview3);
            } else {
                ImageUtils.showHeadPicture(null, holeder.course_imageview3);
                holeder.course_imageview3.setBackgroundResource(R.drawable.defualthead);
            }

            // An empty name shows the fallback text 示例教辅 instead, so a visible slot never shows
            // blank text.
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getName())) {
                holeder.course_imagetext1.setText(mList.get(position).getHead_photo().get(0).getName());
            } else {
                holeder.course_imagetext1.setText("示例教辅");
            }

            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getName())) {
                holeder.course_imagetext2.setText(mList.get(position).getHead_photo().get(1).getName());
            } else {
                holeder.course_imagetext2.setText("示例教辅");
            }

            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getName())) {
                holeder.course_imagetext3.setText(mList.get(position).getHead_photo().get(2).getName());
            } else {
                holeder.course_imagetext3.setText("示例教辅");
            }

            // The person_loot text is shown for every row, whether or not it has a group booking.
            holeder.live_text.setText(mList.get(position).getPerson_loot());
            // Rows without a group booking show their own price and hide the group-size text. Rows
            // with one show the first booking's price and its booking_num followed by a suffix, so
            // a booking_num of 3 gives 3人拼团.
            if (mList.get(position).getGroupBookingInfo().size() == 0) {
                holeder.live_money.setText(mList.get(position).getPrice());
                comparePrice(mList.get(position).getPrice(), mList.get(position).getOriginal_price(), holeder.live_money_kk, holeder.price_symbol);
                holeder.sy_kk.setVisibility(View.GONE);
            } else {
                // Here comparePrice uses the booking price, so the original price is struck
                // through only when it is greater than the booking price.
                comparePrice(mList.get(position).getGroupBookingInfo().get(0).getBooking_price(), mList.get(position).getOriginal_price(), holeder.live_money_kk, holeder.price_symbol);
                holeder.live_money.setText(mList.get(position).getGroupBookingInfo().get(0).getBooking_price());
                holeder.live_money.setText(mList.get(position).getGroupBookingInfo().get(0).getBooking_price());
                holeder.sy_kk.setVisibility(View.VISIBLE);
                holeder.sy_kk.setText(mList.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
            }
            return convertView;
        }

        /**
         * Holds the row's views, found once when the row is inflated and reused on every later
         * bind.
         */
        class ViewHoleder {
            TextView course_textname, price_symbol;
            TextView course_texttime;
            LinearLayout course_image1;
            LinearLayout course_image2;
            LinearLayout course_image3;
            CircleImageView course_imageview1;
            CircleImageView course_imageview2;
            CircleImageView course_imageview3;

            TextView course_imagetext1;
            TextView course_imagetext2;
            TextView course_imagetext3;
            TextView live_money;

            TextView live_text;
            TextView sy_kk;
            TextView live_money_kk;
        }
    }

}
