/*
 * Shows a paged list of live courses in a pull-to-refresh list and lets the user sort and filter
 * it. Every reload goes through initData, which posts the current page, sort key and filter ids to
 * the live-list endpoint and either replaces or extends mList, the one list object that the
 * fragment and its row adapter share. The sort popup and the filter dialog only change the shared
 * fields paixu, type_id1, list_id1, type_id2 and list_id2 and then restart from page 1, while
 * pull-up loading advances page and reuses the same fields. When task_status is 1 it also tracks a
 * day-count task against a fixed total of 3 and reports each opened course until that count is
 * reached.
 */
package com.selvobex.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.LiveFiltConditionBean;
import com.selvobex.entity.MyDurationTaskBean;
import com.selvobex.entity.SectionBean;
import com.selvobex.entity.newLiveListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.NewHightActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LiveCurriculumFragment extends BaseFragment {

    /**
     * Root layout inflated in getLayoutView; initView looks up every child view inside it, so it
     * has to be set before initView runs.
     */
    private View view;
    private ImageView img_paixu1, img_paixu2;
    private LinearLayout paixu1, paixu2, ll_All;
    private PopupWindow popupWindow;
    /**
     * Request state shared by every reload: paixu is the order key sent as "order", the two
     * type/list id pairs come from the filter dialog's two grids, and id and task_url come from
     * the fragment arguments. These keep their values across reloads, so choosing a new sort keeps
     * the current filter and applying a filter keeps the current sort.
     */
    private String paixu, type_id1, type_id2, list_id2, list_id1, name, filtrate, id, task_url;
    /**
     * type 0 shows the sort and filter bar and sends no label; any other value hides the bar and
     * sends id as label_id. task_status 1 turns on the task banner, the progress request and
     * per-click reporting.
     */
    private int type, task_status;
    private ListView xlist;
    /**
     * Page number of the most recent list request; 1 means the list is rebuilt from scratch,
     * higher pages are appended to what is already shown.
     */
    private int page = 1;
    private List<SectionBean.EntityBean.ListBean> list = new ArrayList<>();
    /**
     * Rows on screen. The row adapter keeps this same list object rather than a copy, so clearing
     * or filling it here and then calling notifyDataSetChanged is what redraws the list.
     */
    private List<newLiveListBean.EntityBean.LiveListBean> mList;
    private newLiveListAdapter mNewLiveListAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Items of the first filter grid. It is cleared and refilled in place on each successful
     * dialog load, so the grid's click listener reads the same items its adapter draws.
     */
    private List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> mEntityBeanListntity;
    private LiveFiltAdapter mLiveFiltAdapter;
    private LiveFiltAdapterA mLiveFiltAdapterA;
    /**
     * Items of the second filter grid, kept in step with that grid's adapter in the same way as
     * the first grid's list.
     */
    private List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data;
    private RelativeLayout ll_h5task;
    private TextView tv_paixu1, tv_paixu2;
    private TextView tv_null;
    private TextView tv_task_time, tv_task_state;
    /**
     * num is the day count last reported by the task endpoint and total the target; once they are
     * equal the banner shows the done state and item clicks stop reporting courses.
     */
    private int num = 0, total = 3;
    private ImageView iv_task_ok;
    /**
     * Replaced with a fresh Intent on every list item click, so extras and target class never
     * carry over between clicks.
     */
    private Intent intent;
    private TextView live_paixu1, live_paixu2, live_paixu3, live_paixu4, live_paixu5;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_live_courses, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the onRefresh listener set up in initView, so every return to the
        // fragment reloads page 1; this relies on initView having already assigned refreshLayout.
        refreshLayout.autoRefresh();
        if (task_status == 1) {
            // Progress is fetched only in task mode, and the banner stays hidden as laid out
            // unless the response reports success.
            HH.init(Address.APIZTDKFOURDAYTASKNUM)
                    .call(new EntityHttpResponseHandler() {
                        @Override
                        public void callBack(String response) {
                            MyDurationTaskBean myDurationTaskBean = JSON.parseObject(response, MyDurationTaskBean.class);
                            if (myDurationTaskBean.isSuccess()) {
                                ll_h5task.setVisibility(View.VISIBLE);
                                // day_num arrives as a string and parseInt throws on non-numeric
                                // text. For "2" num becomes 2 and the banner reads "2/3"; for "3"
                                // num equals total, so the count text is hidden and the done icon
                                // and state text appear instead.
                                num = Integer.parseInt(myDurationTaskBean.getEntity().getDay_num());
                                if (num == total) {
                                    tv_task_time.setVisibility(View.GONE);
                                    iv_task_ok.setVisibility(View.VISIBLE);
                                    tv_task_state.setText("已完成");
                                } else {
                                    tv_task_time.setText(myDurationTaskBean.getEntity().getDay_num() + "/" + total);
                                }
                            }
                        }
                    }).post();
        }
    }

    @Override
    public void initView() {
        // Without arguments type and task_status stay 0 and id stays null, so the filter bar
        // shows, no label is sent and the task flow stays off.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            id = getArguments().getString("id");
            task_url = getArguments().getString("task_url");
            task_status = getArguments().getInt("task_status");
        }
        intent = new Intent();
        refreshLayout = (SmartRefreshLayout) view.findViewById(com.baijiayun.live.ui.R.id.refreshLayout);
        tv_paixu2 = (TextView) view.findViewById(R.id.tv_paixu2);
        tv_paixu1 = (TextView) view.findViewById(R.id.tv_paixu1);
        paixu1 = (LinearLayout) view.findViewById(R.id.paixu1);
        paixu2 = (LinearLayout) view.findViewById(R.id.paixu2);
        img_paixu1 = (ImageView) view.findViewById(R.id.img_paixu1);
        img_paixu2 = (ImageView) view.findViewById(R.id.img_paixu2);
        xlist = (ListView) view.findViewById(R.id.xlist);
        tv_null = (TextView) view.findViewById(R.id.tv_null);
        ll_All = (LinearLayout) view.findViewById(R.id.ll_All);

        ll_h5task = view.findViewById(R.id.ll_h5task);
        tv_task_time = view.findViewById(R.id.tv_task_time);
        tv_task_state = view.findViewById(R.id.tv_task_state);
        iv_task_ok = view.findViewById(R.id.iv_task_ok);
        mList = new ArrayList<>();
        mEntityBeanListntity = new ArrayList<>();
        type_data = new ArrayList<>();
        // Blocking the content while refreshing or loading more keeps the user from tapping rows
        // while mList is being cleared and refilled, since the item click reads mList by position.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request and is rolled back if the request fails, so
                // the next attempt asks for the same page again.
                page++;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu, name, filtrate);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are cleared and the adapter notified before the request so stale rows
                // vanish at once; the page-1 response clears again before adding, in case rows
                // were appended in the meantime.
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu, name, filtrate);
            }
        });

        // The sort and filter bar is only offered for the unlabelled list; a labelled list is
        // already narrowed by label_id.
        if (type == 0) {
            ll_All.setVisibility(View.VISIBLE);
        } else {
            ll_All.setVisibility(View.GONE);
        }

        // The task banner opens NewHightActivity with task_url passed under "url".
        ll_h5task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NewHightActivity.class)
                        .putExtra("url", task_url));
            }
        });

    }


    /**
     * Posts a report for one opened course, with type 1 and the course id as live_id. It is called
     * from the list item click while task_status is 1 and the day count is below total.
     */
    private void initTask(String id) {
        RequestParams params = new RequestParams();
        params.put("type", 1);
        params.put("live_id", id);
        HH.init(Address.APIZTDKFOUR, params)
                .call(new EntityHttpResponseHandler() {
                    @Override
                    public void callBack(String responseString) {
                    }
                }).post();
    }

    /**
     * Takes every request value as a parameter instead of reading the fields, so the callbacks
     * below can compare the page that was asked for with the field's current value. Each page
     * holds ten rows, and label_id is added only for a non-zero type.
     */
    private void initData(int page, String type_id1, String list_id1, String type_id2, String list_id2, String paixu, String name, String filtrate) {
        RequestParams params = new RequestParams();
        if (type != 0) {
            params.put("label_id", id);
        }
        params.put("num", "10");
        params.put("page", page);
        params.put("type_one_id", type_id1);
        params.put("type_one_ids", list_id1);
        params.put("type_two_id", type_id2);
        params.put("type_two_ids", list_id2);
        params.put("order", paixu);
        params.put("category_id", name);
        // A null filtrate and an empty one both go out as an empty string.
        if (TextUtils.isEmpty(filtrate)) {
            params.put("filtrate", "");
        } else {
            params.put("filtrate", filtrate);
        }
        HH.init(Address.GETLIVELIST, params).call(new EntityHttpResponseHandler(getContext(), false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                    error) {
                super.onFailure(statusCode, headers, responseString, error);
                // The page parameter, not the field, decides which indicator to stop, so a late
                // reply ends the gesture that started it: page 1 ends the refresh, any other page
                // ends load-more.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    // The field is rolled back only if it still equals the failed page. Example:
                    // loading page 3 fails while page is 3, so page becomes 2 and the next pull
                    // asks for 3 again; if a refresh has meanwhile set page to 1, 1 differs from 3
                    // and the field is left alone.
                    if (LiveCurriculumFragment.this.page == page) {
                        LiveCurriculumFragment.this.page--;
                    }
                }
            }

            @Override
            public void callBack(String response) {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // When the success flag is false no rows are added or removed; only the empty view
                // and the list are toggled below.
                newLiveListBean mResponseBean = JSON.parseObject(response, newLiveListBean.class);
                if (mResponseBean.isSuccess()) {
                    List<newLiveListBean.EntityBean.LiveListBean> liveListBeans = mResponseBean.getEntity().getLiveList();
                    // Page 1 replaces the rows and later pages append; a null live list adds
                    // nothing but still lets the adapter and the empty view update.
                    if (page == 1) {
                        mList.clear();
                    }
                    if (liveListBeans != null) {
                        mList.addAll(mResponseBean.getEntity().getLiveList());
                    }
                    // The adapter is made on the first successful reply and bound to mList itself,
                    // so every later reply only needs to notify it.
                    if (mNewLiveListAdapter == null) {
                        mNewLiveListAdapter = new newLiveListAdapter(mList, getContext());
                        xlist.setAdapter(mNewLiveListAdapter);
                    } else {
                        mNewLiveListAdapter.notifyDataSetChanged();
                    }
                    // Exactly one of the placeholder and the list is visible: an empty mList shows
                    // tv_null, any rows show xlist.
                    if (mList.size() > 0) {
                        tv_null.setVisibility(View.GONE);
                        xlist.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                        xlist.setVisibility(View.GONE);
                    }
                } else {
                    if (mList.size() > 0) {
                        tv_null.setVisibility(View.GONE);
                        xlist.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                        xlist.setVisibility(View.GONE);
                    }
                }
            }
        }).post();

    }

    @Override
    public void addOnClick() {
        // Clicks on the two bar headers go to onClick below, which opens the sort popup or the
        // filter dialog.
        ClickUtils.setClickListener(this, paixu1, paixu2);
        // A new intent is built for every click, so nothing from an earlier click carries over;
        // only a jinyingLive item sets a target class, and an item without one opens nothing.
        xlist.setOnItemClickListener((parent, view, position, id) -> {
            intent = new Intent();
            // Only rows whose type is "jinyingLive" get a target: those with at least one
            // group-booking entry open Group_Booking_JinyingA, the rest open JinYingJieDetailsA,
            // and both get the same "source" extra. getType and getGroupBookingInfo must not be
            // null here.
            if (mList.get(position).getType().equals("jinyingLive")) {
                if (mList.get(position).getGroupBookingInfo().size() != 0) {
                    intent.putExtra("source", "直播列表");
                    intent.setClass(getContext(), Group_Booking_JinyingA.class);
                } else {
                    intent.putExtra("source", "直播列表");
                    intent.setClass(getContext(), JinYingJieDetailsA.class);
                }
            }
            // The course is reported whenever the task is active and unfinished, before checking
            // whether any activity will be opened.
            if (task_status == 1 && num != total) {
                initTask(mList.get(position).getId());
            }
            // Extras describe the clicked row; flash_state is sent as a string, so 1 becomes "1".
            intent.putExtra("id", mList.get(position).getId());
            intent.putExtra("title", mList.get(position).getTitle());
            intent.putExtra("image", mList.get(position).getImage());
            intent.putExtra("flash_state", "" + mList.get(position).getFlash_state());
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // BaseFragment handles the click first; only the two bar headers are handled here and
        // other ids fall through.
        switch (view.getId()) {
            case R.id.paixu1:
                showPopupWindow1();
                break;
            case R.id.paixu2:
                showPopupWindow2();
                break;
        }
    }

    private void showPopupWindow2() {
        // A new dialog and content view are built on every call, but the chosen filter ids live in
        // fields and are kept across openings.
        final Dialog dialog = new Dialog(getContext(), R.style.loading_dialog);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(R.layout.popwindows_live_shaixuan, null, false);
        NoScrollGridView grid = (NoScrollGridView) contentView.findViewById(R.id.gridView1);
        NoScrollGridView grid2 = (NoScrollGridView) contentView.findViewById(R.id.gridView2);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//可以设置显示的位置
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        // The dialog is shown only after the filter options arrive with a success flag; on a
        // failed request or an unsuccessful response it is never shown.
        HH.init(Address.LIVESCREEN)
                .call(new EntityHttpResponseHandler() {
                    @Override
                    public void callBack(String response) {
                        LiveFiltConditionBean mResponseBean = JSON.parseObject(response, LiveFiltConditionBean.class);
                        if (mResponseBean.isSuccess()) {
                            dialog.show();
                            // Only the first entity is read; its "one" group feeds the first grid
                            // and its "two" group the second, so the response needs at least one
                            // entity.
                            List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> type_data = mResponseBean.getEntity().get(0).getOne().getType_data();
                            List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data1 = mResponseBean.getEntity().get(0).getTwo().getType_data();
                            // Clearing and refilling the field lists in place keeps them the same
                            // objects that the grid click listeners below read by position.
                            if (mEntityBeanListntity.size() > 0) {
                                mEntityBeanListntity.clear();
                            }
                            if (LiveCurriculumFragment.this.type_data.size() > 0) {
                                LiveCurriculumFragment.this.type_data.clear();
                            }

                            if (type_data != null) {
                                mEntityBeanListntity.addAll(type_data);
                            }
                            if (type_data1 != null) {
                                LiveCurriculumFragment.this.type_data.addAll(type_data1);
                            }

                            // Adapters are rebuilt on each load, and a new adapter's
                            // selectorPosition starts at 0, so the first option of each grid is
                            // highlighted when the dialog opens.
                            mLiveFiltAdapter = new LiveFiltAdapter(mEntityBeanListntity, getContext());
                            grid.setAdapter(mLiveFiltAdapter);

                            mLiveFiltAdapterA = new LiveFiltAdapterA(LiveCurriculumFragment.this.type_data, getContext());
                            grid2.setAdapter(mLiveFiltAdapterA);

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                        super.onFailure(statusCode, headers, responseString, error);
                    }
                }).post();

        // The bar arrow shows zb_sj while the dialog is open and goes back to zb_zhpx when it
        // closes.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                img_paixu2.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                img_paixu2.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
            }
        });

        // Tapping an option only highlights it and stores its ids; no list request is sent until
        // the confirm button is pressed.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLiveFiltAdapter.changeState(position);
                type_id1 = mEntityBeanListntity.get(position).getType_id();
                list_id1 = mEntityBeanListntity.get(position).getList_id();
                ILog.d("type_id1===" + type_id1);
                ILog.d("list_id1===" + list_id1);
            }
        });

        // type_data here is the field, the same list that backs grid2's adapter, not the local
        // list read inside the response callback.
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLiveFiltAdapterA.changeState(position);
                type_id2 = type_data.get(position).getType_id();
                list_id2 = type_data.get(position).getList_id();
                ILog.d("type_id2===" + type_id2);
                ILog.d("list_id2===" + list_id2);
            }
        });

        // Confirm restarts the list from page 1 with both filter pairs and the current sort key,
        // then closes the dialog.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu, name, filtrate);
                dialog.dismiss();
                img_paixu2.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
            }
        });
    }

    /**
     * Opens the sort menu as a popup below the bar; each of its five options sets a sort key and
     * reloads the list from page 1.
     */
    private void showPopupWindow1() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View contentView = layoutInflater.inflate(R.layout.popwindows_live_pauxus, null, false);
        // The window and the five option views are bound once, on the first call; after that the
        // popup keeps its first content view, and the option fields point into it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(
                    contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            live_paixu1 = (TextView) contentView.findViewById(R.id.live_paixu1);
            live_paixu2 = (TextView) contentView.findViewById(R.id.live_paixu2);
            live_paixu3 = (TextView) contentView.findViewById(R.id.live_paixu3);
            live_paixu4 = (TextView) contentView.findViewById(R.id.live_paixu4);
            live_paixu5 = (TextView) contentView.findViewById(R.id.live_paixu5);
        }
        popupWindow.setTouchable(true);
        // A non-null background lets a PopupWindow be dismissed by touches outside it and by the
        // back key on older platforms; the touch interceptor returns false so touches still reach
        // the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Below API 24 the popup is shown at its MATCH_PARENT height; from 24 on its height is cut
        // to the space below paixu1. Example: a 1920 px screen with paixu1 ending at 400 px gives
        // a popup 1520 px high.
        int i = Build.VERSION.SDK_INT;
        if (i < 24) {
            popupWindow.showAsDropDown(ll_All);
            img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
        } else {
            Rect rect = new Rect();
            paixu1.getGlobalVisibleRect(rect);
            int h = paixu1.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(ll_All, 0, 0);
            img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
        }

        // Each option sets the sort key, header label and colors, clears the rows and reloads page
        // 1. The keys are "normal", "hot", "pricedown", "priceup" and "time"; the chosen option
        // turns #00AF6B green and the other four black.
        live_paixu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paixu = "normal";
                tv_paixu1.setText("综合排序");
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                live_paixu5.setTextColor(Color.parseColor("#000000"));
                live_paixu4.setTextColor(Color.parseColor("#000000"));
                live_paixu3.setTextColor(Color.parseColor("#000000"));
                live_paixu2.setTextColor(Color.parseColor("#000000"));
                live_paixu1.setTextColor(Color.parseColor("#00AF6B"));
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu, name, filtrate);
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
            }
        });

        // Sort key "hot"; same steps as the first option, with this option highlighted.
        live_paixu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paixu = "hot";
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                tv_paixu1.setText("人气从高到低");
                popupWindow.dismiss();
                live_paixu5.setTextColor(Color.parseColor("#000000"));
                live_paixu4.setTextColor(Color.parseColor("#000000"));
                live_paixu3.setTextColor(Color.parseColor("#000000"));
                live_paixu2.setTextColor(Color.parseColor("#00AF6B"));
                live_paixu1.setTextColor(Color.parseColor("#000000"));
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu, name, filtrate);

                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
            }
        });

        // Sort key "pricedown"; same steps as the first option, with this option highlighted.
        live_paixu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paixu = "pricedown";
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                tv_paixu1.setText("价格从高到低");
                popupWindow.dismiss();
                live_paixu5.setTextColor(Color.parseColor("#000000"));
                live_paixu4.setTextColor(Color.parseColor("#000000"));
                live_paixu3.setTextColor(Color.parseColor("#00AF6B"));
                live_paixu2.setTextColor(Color.parseColor("#000000"));
                live_paixu1.setTextColor(Color.parseColor("#000000"));
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu, name, filtrate);

                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
            }
        });

        // Sort key "priceup"; same steps as the first option, with this option highlighted.
        live_paixu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paixu = "priceup";
                tv_paixu1.setText("价格从低到高");
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                live_paixu5.setTextColor(Color.parseColor("#000000"));
                live_paixu4.setTextColor(Color.parseColor("#00AF6B"));
                live_paixu3.setTextColor(Color.parseColor("#000000"));
                live_paixu2.setTextColor(Color.parseColor("#000000"));
                live_paixu1.setTextColor(Color.parseColor("#000000"));
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu, name, filtrate);

                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
            }
        });

        // Sort key "time"; same steps as the first option, with this option highlighted.
        live_paixu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paixu = "time";
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                tv_paixu1.setText("最新发布");
                popupWindow.dismiss();
                live_paixu5.setTextColor(Color.parseColor("#00AF6B"));
                live_paixu4.setTextColor(Color.parseColor("#000000"));
                live_paixu3.setTextColor(Color.parseColor("#000000"));
                live_paixu2.setTextColor(Color.parseColor("#000000"));
                live_paixu1.setTextColor(Color.parseColor("#000000"));
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu, name, filtrate);

                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
            }
        });

        // However the popup closes, by an option or by an outside touch, the arrow goes back to
        // zb_zhpx.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));
            }
        });
    }


    /**
     * Draws the first filter grid from the fragment's own list object, showing each option's
     * list_name with one highlighted position.
     */
    class LiveFiltAdapter extends BaseAdapter {
        private List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> mEntityBeanListntity;
        private Context mContext;
        /**
         * Starts at 0, so the first option looks selected until changeState is called.
         */
        private int selectorPosition;

        public LiveFiltAdapter(List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> mEntityBeanListntity, Context mContext) {
            this.mEntityBeanListntity = mEntityBeanListntity;
            this.mContext = mContext;
        }

        /**
         * Redraws the whole grid so the old highlight is dropped and only the new position is
         * drawn as selected.
         */
        public void changeState(int pos) {
            selectorPosition = pos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mEntityBeanListntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Cells are recycled through a ViewHolder stored as the view tag; both branches set
         * background and text color, so a recycled cell never keeps a highlight from another
         * position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.livelistfilt_adapter, null);
                viewHolder.live_linlayout = (LinearLayout) convertView.findViewById(R.id.live_linlayout);
                viewHolder.text_name = (TextView) convertView.findViewById(R.id.text_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text_name.setText(mEntityBeanListntity.get(position).getList_name());
            if (selectorPosition == position) {
                viewHolder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor068);
                viewHolder.text_name.setTextColor(Color.parseColor("#00AF6B"));
            } else {
                viewHolder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor067);
                viewHolder.text_name.setTextColor(Color.parseColor("#333333"));
            }
            return convertView;
        }

        /**
         * Caches the two child views of a grid cell so recycled cells skip findViewById.
         */
        class ViewHolder {
            LinearLayout live_linlayout;
            TextView text_name;
        }
    }

    /**
     * Draws the second filter grid in the same way as LiveFiltAdapter, from the fragment's second
     * option list.
     */
    class LiveFiltAdapterA extends BaseAdapter {
        private List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data;
        private Context mContext;
        /**
         * Starts at 0, so the first option is highlighted until a tap changes it.
         */
        private int selectorPosition;

        public LiveFiltAdapterA(List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data, Context mContext) {
            this.type_data = type_data;
            this.mContext = mContext;
        }

        public void changeState(int pos) {
            selectorPosition = pos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return type_data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Same recycling and highlight rules as the first grid's adapter, reading names from the
         * second list.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.livelistfilt_adapter, null);
                viewHolder.live_linlayout = (LinearLayout) convertView.findViewById(R.id.live_linlayout);
                viewHolder.text_name = (TextView) convertView.findViewById(R.id.text_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text_name.setText(type_data.get(position).getList_name());
            if (selectorPosition == position) {
                viewHolder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor068);
                viewHolder.text_name.setTextColor(Color.parseColor("#00AF6B"));
            } else {
                viewHolder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor067);
                viewHolder.text_name.setTextColor(Color.parseColor("#333333"));
            }
            return convertView;
        }

        class ViewHolder {
            LinearLayout live_linlayout;
            TextView text_name;
        }
    }


    /**
     * Draws one course row from the shared mList: flash-sale or regular price section, three
     * teacher slots, price line and up to four tags.
     */
    class newLiveListAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * The initial list here is replaced by the constructor's argument, so the adapter reads
         * the fragment's mList directly.
         */
        private List<newLiveListBean.EntityBean.LiveListBean> mList = new
                ArrayList<newLiveListBean.EntityBean.LiveListBean>();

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
            return this.mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every visible part is set on each call, both shown and hidden branches, so a recycled
         * row does not keep another course's state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoleder viewHoleder = null;
            if (convertView == null) {
                viewHoleder = new ViewHoleder();
                convertView = View.inflate(mContext, R.layout.new_livelist_adapter, null);
                viewHoleder.course_textname = (TextView) convertView.findViewById(R.id.course_textname);
                viewHoleder.course_texttime = (TextView) convertView.findViewById(R.id.course_texttime);
                viewHoleder.course_image1 = (LinearLayout) convertView.findViewById(R.id.course_image1);
                viewHoleder.course_image2 = (LinearLayout) convertView.findViewById(R.id.course_image2);
                viewHoleder.course_image3 = (LinearLayout) convertView.findViewById(R.id.course_image3);
                viewHoleder.course_imageview1 = (ImageView) convertView.findViewById(R.id.course_imageview1);
                viewHoleder.course_imageview2 = (ImageView) convertView.findViewById(R.id.course_imageview2);
                viewHoleder.course_imageview3 = (ImageView) convertView.findViewById(R.id.course_imageview3);
                viewHoleder.course_imagetext1 = (TextView) convertView.findViewById(R.id.course_imagetext1);
                viewHoleder.course_imagetext2 = (TextView) convertView.findViewById(R.id.course_imagetext2);
                viewHoleder.course_imagetext3 = (TextView) convertView.findViewById(R.id.course_imagetext3);
                viewHoleder.live_money = (TextView) convertView.findViewById(R.id.live_money);
                viewHoleder.live_text = (TextView) convertView.findViewById(R.id.live_text);
                viewHoleder.sy_kk = (TextView) convertView.findViewById(R.id.sy_kk);
                viewHoleder.live_money_kk = (TextView) convertView.findViewById(R.id.live_money_kk);
                viewHoleder.price_symbol = (TextView) convertView.findViewById(R.id.price_symbol);
                viewHoleder.tag_linear = (LinearLayout) convertView.findViewById(R.id.tag_linear);
                viewHoleder.tag_linear1 = (LinearLayout) convertView.findViewById(R.id.tag_linear1);
                viewHoleder.tag_linear2 = (LinearLayout) convertView.findViewById(R.id.tag_linear2);
                viewHoleder.tag_linear3 = (LinearLayout) convertView.findViewById(R.id.tag_linear3);
                viewHoleder.tag_linear4 = (LinearLayout) convertView.findViewById(R.id.tag_linear4);

                viewHoleder.tag_text1 = (TextView) convertView.findViewById(R.id.tag_text1);
                viewHoleder.tag_text2 = (TextView) convertView.findViewById(R.id.tag_text2);
                viewHoleder.tag_text3 = (TextView) convertView.findViewById(R.id.tag_text3);
                viewHoleder.tag_text4 = (TextView) convertView.findViewById(R.id.tag_text4);
                viewHoleder.putong_list = convertView.findViewById(R.id.putong_list);
                viewHoleder.miaosha_list = convertView.findViewById(R.id.miaosha_list);
                viewHoleder.miaosha_money = convertView.findViewById(R.id.miaosha_money);
                viewHoleder.miaosha_sellout = convertView.findViewById(R.id.miaosha_sellout);
                viewHoleder.progress_bar = convertView.findViewById(R.id.progress_bar);
                viewHoleder.tv_privilege_status = convertView.findViewById(R.id.tv_privilege_status);
                viewHoleder.iv_UnlockIcon = convertView.findViewById(R.id.iv_UnlockIcon);
                convertView.setTag(viewHoleder);
            } else {
                viewHoleder = (ViewHoleder) convertView.getTag();
            }

            // flash_state 1 shows the flash-sale section with its price and sold share; 0 or any
            // other value shows the regular section.
            if (mList.size() == 0) {
                viewHoleder.putong_list.setVisibility(View.VISIBLE);
                viewHoleder.miaosha_list.setVisibility(View.GONE);
            } else {
                if (mList.get(position).getFlash_state() == 0) {
                    viewHoleder.putong_list.setVisibility(View.VISIBLE);
                    viewHoleder.miaosha_list.setVisibility(View.GONE);
                } else if (mList.get(position).getFlash_state() == 1) {
                    viewHoleder.putong_list.setVisibility(View.GONE);
                    viewHoleder.miaosha_list.setVisibility(View.VISIBLE);
                    viewHoleder.miaosha_money.setText(mList.get(position).getFlash_price());
                    // The sold percentage feeds both the text and the bar: 45 gives "已售45%" and
                    // progress 45.
                    viewHoleder.miaosha_sellout.setText("已售" + mList.get(position).getFlash_percentage() + "%");
                    viewHoleder.progress_bar.setProgress(mList.get(position).getFlash_percentage());
                } else {
                    viewHoleder.putong_list.setVisibility(View.VISIBLE);
                    viewHoleder.miaosha_list.setVisibility(View.GONE);
                }
            }


            // The privilege label is shown for any non-zero privilege_status.
            if (mList.get(position).getPrivilege_status() == 0) {
                viewHoleder.tv_privilege_status.setVisibility(View.GONE);
            } else {
                viewHoleder.tv_privilege_status.setVisibility(View.VISIBLE);
            }

            viewHoleder.course_textname.setText(mList.get(position).getTitle());
            viewHoleder.course_texttime.setText(mList.get(position).getTime_stage());
            // Head photos at indexes 0, 1 and 2 are read without a size check, so each row needs
            // at least three entries.
            viewHoleder.course_imagetext1.setText(mList.get(position).getHead_photo().get(0).getName());

            // A teacher slot is hidden only when both its image and its name are empty; either one
            // alone keeps it visible.
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getImg()) &&
                    TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getName())) {
                viewHoleder.course_image1.setVisibility(View.GONE);
            } else {
                viewHoleder.course_image1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg())
                    && TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getName())) {
                viewHoleder.course_image2.setVisibility(View.GONE);
            } else {
                viewHoleder.course_image2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg())
                    && TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getName())) {
                viewHoleder.course_image3.setVisibility(View.GONE);
            } else {
                viewHoleder.course_image3.setVisibility(View.VISIBLE);
            }

            // Non-empty image URLs are loaded by Glide with a circle crop.
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getImg())) {
                Glide.with(mContext).load(mList.get(position).getHead_photo().get(0).getImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(viewHoleder.course_imageview1);

            } else {
                // A missing image clears what Glide loaded for an earlier row and sets the
                // default background.
                Glide.with(mContext).clear(viewHoleder.course_imageview1);
                viewHoleder.course_imageview1.setBackgroundResource(R.drawable.defualthead);
            }
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg())) {
                Glide.with(mContext).load(mList.get(position).getHead_photo().get(1).getImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(viewHoleder.course_imageview2);
            } else {
                Glide.with(mContext).clear(viewHoleder.course_imageview2);
                viewHoleder.course_imageview2.setBackgroundResource(R.drawable.defualthead);
            }
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg())) {
                Glide.with(mContext).load(mList.get(position).getHead_photo().get(2).getImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(viewHoleder.course_imageview3);
            } else {
                Glide.with(mContext).clear(viewHoleder.course_imageview3);
                viewHoleder.course_imageview3.setBackgroundResource(R.drawable.defualthead);
            }

            // An empty name is shown as the fallback text "示例教辅" instead of leaving the slot
            // blank.
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getName())) {
                viewHoleder.course_imagetext1.setText(mList.get(position).getHead_photo().get
                        (0).getName());
            } else {
                viewHoleder.course_imagetext1.setText("示例教辅");
            }
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getName())) {
                viewHoleder.course_imagetext2.setText(mList.get(position).getHead_photo().get
                        (1).getName());
            } else {
                viewHoleder.course_imagetext2.setText("示例教辅");
            }
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getName())) {
                viewHoleder.course_imagetext3.setText(mList.get(position).getHead_photo().get
                        (2).getName());
            } else {
                viewHoleder.course_imagetext3.setText("示例教辅");
            }

            // share_state 1 shows the unlock icon; any other value hides it.
            if (mList.get(position).getShare_state() == 1) {
                viewHoleder.iv_UnlockIcon.setVisibility(View.VISIBLE);
            } else {
                viewHoleder.iv_UnlockIcon.setVisibility(View.GONE);
            }

            viewHoleder.live_text.setText(mList.get(position).getPerson_loot());

            // With group booking, the first entry's booking price is both shown and compared with
            // the original price, and sy_kk reads the booking count plus "人拼团", e.g. 5 gives
            // "5人拼团". Without it the regular price is used and sy_kk is hidden.
            if (mList.get(position).getGroupBookingInfo().size() != 0) {
                comparePrice(mList.get(position).getGroupBookingInfo().get(0).getBooking_price(),
                        mList.get(position).getOriginal_price(), viewHoleder.live_money_kk, viewHoleder.price_symbol);
                viewHoleder.live_money.setText(mList.get(position).getGroupBookingInfo().get(0)
                        .getBooking_price());
                viewHoleder.live_money.setText(mList.get(position).getGroupBookingInfo().get(0)
                        .getBooking_price());
                viewHoleder.sy_kk.setVisibility(View.VISIBLE);
                viewHoleder.sy_kk.setText(mList.get(position).getGroupBookingInfo().get(0)
                        .getBooking_num() + "人拼团");
            } else {
                viewHoleder.live_money.setText(mList.get(position).getPrice());
                comparePrice(mList.get(position).getPrice(), mList.get(position).getOriginal_price(), viewHoleder.live_money_kk, viewHoleder.price_symbol);
                viewHoleder.sy_kk.setVisibility(View.GONE);
            }
            // course_tag must not be null; at most its first four tags are drawn, one per slot.
            List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> course_tag = mList.get(position).getCourse_tag();
            int course_tag_size = course_tag.size();

            if (course_tag_size == 0) {
                viewHoleder.tag_linear.setVisibility(View.GONE);
            } else {
                viewHoleder.tag_linear.setVisibility(View.VISIBLE);
            }
            // A slot shows only when its tag exists and has non-empty info. tag_type "1" uses the
            // green backtextcolor010 style and "2" the orange-red backtextcolor011 style; tag_type
            // must not be null once info is present.
            if (course_tag_size > 0 && !TextUtils.isEmpty(course_tag.get(0).getTag_info())) {
                viewHoleder.tag_linear1.setVisibility(View.VISIBLE);
                String tag_type = course_tag.get(0).getTag_type();
                viewHoleder.tag_text1.setText(course_tag.get(0).getTag_info());
                if (tag_type.equals("1")) {
                    viewHoleder.tag_linear1.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor010));
                    viewHoleder.tag_text1.setTextColor(Color.parseColor("#00AF6B"));

                } else if (tag_type.equals("2")) {
                    viewHoleder.tag_linear1.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor011));
                    viewHoleder.tag_text1.setTextColor(Color.parseColor("#F25514"));

                }

            } else {
                viewHoleder.tag_linear1.setVisibility(View.GONE);
            }

            // Second tag slot, same rules as the first.
            if (course_tag_size > 1 && !TextUtils.isEmpty(course_tag.get(1).getTag_info())) {
                viewHoleder.tag_linear2.setVisibility(View.VISIBLE);
                String tag_type = course_tag.get(1).getTag_type();
                viewHoleder.tag_text2.setText(course_tag.get(1).getTag_info());
                if (tag_type.equals("1")) {
                    viewHoleder.tag_linear2.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor010));
                    viewHoleder.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
                } else if (tag_type.equals("2")) {
                    viewHoleder.tag_linear2.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor011));
                    viewHoleder.tag_text2.setTextColor(Color.parseColor("#F25514"));
                }

            } else {
                viewHoleder.tag_linear2.setVisibility(View.GONE);

            }

            // Third tag slot, same rules as the first.
            if (course_tag_size > 2 && !TextUtils.isEmpty(course_tag.get(2).getTag_info())) {
                viewHoleder.tag_linear3.setVisibility(View.VISIBLE);
                String tag_type = course_tag.get(2).getTag_type();
                viewHoleder.tag_text3.setText(course_tag.get(2).getTag_info());
                if (tag_type.equals("1")) {
                    viewHoleder.tag_linear3.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor010));
                    viewHoleder.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
                } else if (tag_type.equals("2")) {
                    viewHoleder.tag_linear3.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor011));
                    viewHoleder.tag_text3.setTextColor(Color.parseColor("#F25514"));
                }

            } else {
                viewHoleder.tag_linear3.setVisibility(View.GONE);
            }

            // Fourth tag slot, same rules as the first; tags past the fourth are not drawn.
            if (course_tag_size > 3 && !TextUtils.isEmpty(course_tag.get(3).getTag_info())) {
                viewHoleder.tag_linear4.setVisibility(View.VISIBLE);
                String tag_type = course_tag.get(3).getTag_type();
                viewHoleder.tag_text4.setText(course_tag.get(3).getTag_info());
                if (tag_type.equals("1")) {
                    viewHoleder.tag_linear4.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor010));
                    viewHoleder.tag_text4.setTextColor(Color.parseColor("#00AF6B"));

                } else if (tag_type.equals("2")) {
                    viewHoleder.tag_linear4.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor011));
                    viewHoleder.tag_text4.setTextColor(Color.parseColor("#F25514"));
                }
            } else {
                viewHoleder.tag_linear4.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Holds every child view the row binds, looked up once when the row is inflated.
         */
        class ViewHoleder {
            TextView course_textname, course_texttime;
            ImageView course_imageview1, course_imageview2, course_imageview3, iv_UnlockIcon;
            TextView course_imagetext1, course_imagetext2, course_imagetext3, live_text;
            LinearLayout course_image1, course_image2, course_image3;
            TextView live_money, sy_kk, live_money_kk, price_symbol;

            LinearLayout tag_linear, tag_linear1, tag_linear2, tag_linear3, tag_linear4;
            TextView tag_text1, tag_text2, tag_text3, tag_text4;
            LinearLayout putong_list, miaosha_list;
            TextView miaosha_money, miaosha_sellout, tv_privilege_status;
            ProgressBar progress_bar;
        }
    }

    /**
     * Shows the original price struck through only when it is above the current price, and hides
     * the currency symbol for a free course. An empty price leaves both views untouched.
     */
    private void comparePrice(String price, String original_price, TextView original_price_tv, TextView price_symbol) {
        if (!TextUtils.isEmpty(price)) {
            price_symbol.setVisibility(View.VISIBLE);
            double r_price;
            // "免费" is treated as zero for the comparison and hides the symbol. Example: price "免费"
            // and original "99" give 0.00 < 99, so "99" is shown struck through.
            if (price.equals("免费")) {
                price_symbol.setVisibility(View.GONE);
                price = "0.00";
            }
            // Any price other than "免费" must be numeric text, as must a non-empty original price,
            // since parseDouble throws on anything else.
            r_price = Double.parseDouble(price);
            if (!TextUtils.isEmpty(original_price)) {
                // Example: price "50" with original "80" shows "80" struck through; with original
                // "30" or "50" the original-price view is hidden.
                if (Double.parseDouble(original_price) > r_price) {
                    original_price_tv.setVisibility(View.VISIBLE);
                    original_price_tv.setText(original_price);
                    original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    original_price_tv.setVisibility(View.GONE);
                }
            }
        }
    }

}
