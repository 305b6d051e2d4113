/*
 * Shows a paged list of live courses that the user can narrow by subject, sort order and two
 * filter groups, and opens a booking or detail screen when a course is tapped. Every fetch goes
 * through initData. It reads the shared filter fields (type_id1, list_id1, type_id2, list_id2,
 * paixu, name, filtrate) and the page counter, and appends results to mList, which is the same
 * list object the row adapter draws from. The pull-to-refresh layout drives paging: onResume
 * triggers a refresh that resets page to 1, and load-more raises it. The subject popup, sort popup
 * and filter dialog each change one part of that shared state and then restart from page 1.
 * comparePrice decides per row whether a struck-through original price appears next to the current
 * price.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.adapter.SubjectItemCouponAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LiveFiltConditionBean;
import com.selvobex.entity.SectionBean;
import com.selvobex.entity.newLiveListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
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

/**
 * @package name：com.selvobex.jinyingjie
 */
public class LiveCoursesActivity extends BaseActivity {

    /**
     * Reassigned on every list tap in addOnClick before any extras are put into it, so the
     * instance built in initView carries nothing into a tap.
     */
    private Intent intent;
    /**
     * Subject id sent as category_id. It is null until a subject is picked and an empty string
     * after the all-courses entry is chosen.
     */
    private String name;
    private RecyclerView recyclerview;
    /**
     * Subjects shown in the subject popup. initGetSubject replaces its contents on each load, and
     * the subject click handler maps a tapped position back to an entry here.
     */
    private List<SectionBean.EntityBean.ListBean> list=new ArrayList();
    private SmartRefreshLayout refreshLayout;
    private TextView tv_paixu2;
    private TextView tv_paixu1;
    private TextView tv_kemu1;
    private LinearLayout paixu1;
    private LinearLayout paixu2;
    private LinearLayout kemu1;
    private ImageView img_paixu1,img_paixu2,img_kemu1;
    /**
     *直播课程
     */
    private List<newLiveListBean.EntityBean.LiveListBean> mList;
    /**
     * Created by the first successful initData response. Later responses only notify it, which is
     * enough because it holds the same mList object that initData clears and fills.
     */
    private newLiveListAdapter mNewLiveListAdapter;
    private ListView xlist;
    /**
     * Ids from the first grid of the filter dialog, sent as type_one_id and type_one_ids. Both
     * stay null until an item in that grid is tapped.
     */
    private String type_id1;
    private String list_id1;
    /**
     * Ids from the second grid of the filter dialog, sent as type_two_id and type_two_ids. Both
     * stay null until an item there is tapped.
     */
    private String type_id2;
    private String list_id2;

    /**
     * Next page to request; 1 means the list is rebuilt from scratch. Load-more raises it before
     * the request, and a failed load-more lowers it back.
     */
    private int page = 1;
    private TextView tv_null;
    /**
     * popupWindow1 is the subject popup and is rebuilt on every open; popupWindow is the sort
     * popup, built on first use and reused afterwards.
     */
    private PopupWindow popupWindow1, popupWindow;
    private LinearLayout ll_All;
    /**
     * Items of the filter dialog's first grid. LiveFiltAdapter holds the same list object, so
     * refilling this list changes what the grid shows.
     */
    private List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> mEntityBeanListntity;
    private LiveFiltAdapter mLiveFiltAdapter;
    /**
     * Items of the filter dialog's second grid, shared the same way with LiveFiltAdapterA.
     */
    private List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data;
    private LiveFiltAdapterA mLiveFiltAdapterA;
    private TextView live_subjectName;
    private String filtrate;//筛选类型id
    private TextView live_paixu1,live_paixu2,live_paixu3,live_paixu4,live_paixu5;
    /**
     * Sort key sent as order: normal, hot, pricedown, priceup or time once an option has been
     * chosen, and null before that.
     */
    private String paixu;

    /**
     * Binds the views, reads the optional filtrate extra, which nothing else in this class
     * reassigns, and wires paging. The first fetch is not made here but through the refresh that
     * onResume triggers.
     */
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_live_courses, "直播课程");
        filtrate = getIntent().getStringExtra("filtrate");
        intent = new Intent();
        //下拉刷新
        refreshLayout = findViewById(R.id.refreshLayout);
        tv_paixu2 = findViewById(R.id.tv_paixu2);
        tv_paixu1 = findViewById(R.id.tv_paixu1);
        tv_kemu1 = findViewById(R.id.tv_kemu1);
        paixu1 = findViewById(R.id.paixu1);
        paixu2 = findViewById(R.id.paixu2);
        kemu1 = findViewById(R.id.kemu1);
        img_paixu1 = findViewById(R.id.img_paixu1);
        img_paixu2 = findViewById(R.id.img_paixu2);
        img_kemu1 = findViewById(R.id.img_kemu1);
        xlist = findViewById(R.id.xlist);
        tv_null = findViewById(R.id.tv_null);
        ll_All = findViewById(R.id.ll_All);

        mList = new ArrayList<>();
        mEntityBeanListntity = new ArrayList<>();
        type_data = new ArrayList<>();

        // Blocking the list while loading keeps taps from reaching rows of an mList that is being
        // cleared or appended.
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Raises page before requesting, so the request asks for the next page; if it fails,
            // initData's failure path lowers the counter again.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData(page, type_id1, list_id1, type_id2, list_id2,paixu,name,filtrate);
            }

            // Clearing and notifying before the request takes stale rows off screen while the
            // refresh runs. Because page is 1, callBack clears the list once more when the reply
            // arrives.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2,paixu,name,filtrate);
            }
        });
    }

    /**
     * autoRefresh fires the onRefresh listener set in initView, so every return to this screen
     * reloads from page 1 with the current filters and sort.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
    }

    /**
     * 直播课程列表
     */
    private void initData(int page, String type_id1, String list_id1, String type_id2, String list_id2, String paixu, String name, String filtrate) {
        // The parameters shadow the fields of the same names, so the callbacks compare the
        // requested page with the field through LiveCoursesActivity.this.page. Ten items are
        // requested per page. Null ids or sort keys are passed to RequestParams unchanged, while
        // filtrate is sent as an empty string when it is null or empty.
        RequestParams params = new RequestParams();
        params.put("num", "10");
        params.put("page", page);
        params.put("type_one_id", type_id1);
        params.put("type_one_ids", list_id1);
        params.put("type_two_id", type_id2);
        params.put("type_two_ids", list_id2);
        params.put("order", paixu);
        params.put("category_id", name);
        if (TextUtils.isEmpty(filtrate)){
            params.put("filtrate", "");
        }else {
            params.put("filtrate", filtrate);
        }

        // callBack and onFailure both stop the refresh or load-more animation first, choosing
        // which one by whether the requested page is 1.
        HH.init(Address.GETLIVELIST, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed page-1 request only ends the refresh. The list keeps whatever it holds,
                // which after onRefresh is nothing.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // Rolls the counter back only if nothing has moved it since. Example: a
                    // load-more for page 3 fails while page is still 3, so page becomes 2 and the
                    // next load-more asks for 3 again. If a refresh has already reset page to 1,
                    // it stays 1.
                    if (LiveCoursesActivity.this.page == page) {
                        LiveCoursesActivity.this.page--;
                    }
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void callBack(String result) {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // fastjson maps the body onto newLiveListBean, and its success flag decides
                // whether mList is touched at all.
                newLiveListBean mNewLiveListBean = JSON.parseObject(result, newLiveListBean.class);
                if (mNewLiveListBean.isSuccess()) {
                    List<newLiveListBean.EntityBean.LiveListBean> liveList = mNewLiveListBean.getEntity().getLiveList();
                    // Page 1 replaces the list instead of appending. This matters for the
                    // subject-selection path, which fetches without clearing mList first.
                    if (page == 1) {
                        mList.clear();
                    }
                    // A null liveList adds nothing, but the code still falls through to the
                    // adapter notify and the empty-state check.
                    if (liveList != null) {
                        mList.addAll(mNewLiveListBean.getEntity().getLiveList());
                    }
                    if (mNewLiveListAdapter == null) {
                        mNewLiveListAdapter = new newLiveListAdapter(mList, LiveCoursesActivity.this);
                        xlist.setAdapter(mNewLiveListAdapter);
                    } else {
                        mNewLiveListAdapter.notifyDataSetChanged();
                    }
                    // The empty text and the list swap visibility based on the whole accumulated
                    // list, not just this page. A load-more that returns no rows therefore keeps
                    // the earlier rows visible.
                    if(mList.size()>0){
                        tv_null.setVisibility(View.GONE);
                        xlist.setVisibility(View.VISIBLE);
                    }else {
                        tv_null.setVisibility(View.VISIBLE);
                        xlist.setVisibility(View.GONE);
                    }
                } else {
                    // An unsuccessful reply leaves mList as it is and only decides again which of
                    // the two views is shown.
                    if(mList.size()>0){
                        tv_null.setVisibility(View.GONE);
                        xlist.setVisibility(View.VISIBLE);
                    }else {
                        tv_null.setVisibility(View.VISIBLE);
                        xlist.setVisibility(View.GONE);
                    }
                }
            }
        }).post();
    }

    /**
     * 获取专题列表
     */
    public void initGetSubject() {
        // Loads the subjects for the profession id stored by SPManager and wires the popup's
        // entries. The callback uses recyclerview, live_subjectName and popupWindow1, so
        // showPopupWindows must assign them before calling this.
        RequestParams params = new RequestParams();
        params.put("profession_id", SPManager.getProfessionId(this));
        HH.init(Address.GETCLASSSUBJECTLIST, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String result) {
                SectionBean mSubjectBean = JSON.parseObject(result, SectionBean.class);
                if (mSubjectBean.isSuccess()) {
                    // Replaces the subjects instead of appending to them, so reopening the popup
                    // does not duplicate entries.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(mSubjectBean.getEntity().getList());
                    // A fresh layout manager and adapter are attached on every load because
                    // showPopupWindows inflates a new RecyclerView on each open.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(LiveCoursesActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerview.setLayoutManager(layoutManager);
                    SubjectItemCouponAdapter subjectItemAdapter = new SubjectItemCouponAdapter(LiveCoursesActivity.this, list);
                    recyclerview.setAdapter(subjectItemAdapter);
                    // The all-courses entry clears the subject id, sets the sort key to normal,
                    // resets the tab label and refetches page 1. Old rows go away when the page-1
                    // reply clears mList.
                    live_subjectName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            name="";
                            paixu ="normal";
                            tv_kemu1.setText("全部课程");
                            popupWindow1.dismiss();
                            page = 1;
                            initData(page, type_id1, list_id1, type_id2, list_id2, paixu,name,filtrate);
                            img_kemu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
                        }
                    });
                    // Tapping a subject stores its position through SPManager.setSubjectId, sends
                    // the entry's id as category_id and shows its name on the tab. It then
                    // refetches page 1 with the sort key set to normal.
                    subjectItemAdapter.setSpecialtyGridListener(new SubjectItemCouponAdapter.SpecialtyGridListener() {
                        @Override
                        public void SpecialtyGridClick(int position) {
                            SPManager.setSubjectId(LiveCoursesActivity.this,position);
                            name=list.get(position).getId();
                            paixu ="normal";
                            tv_kemu1.setText(list.get(position).getName());
                            popupWindow1.dismiss();
                            page = 1;
                            initData(page, type_id1, list_id1, type_id2, list_id2, paixu,name,filtrate);
                            img_kemu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
                        }
                    });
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
        // Registers this activity as the click handler for the three tab rows; onClick dispatches
        // on the view id.
        ClickUtils.setClickListener(this, paixu1, paixu2, kemu1);
        // A new intent is built for every click, so nothing from an earlier click carries over.
        xlist.setOnItemClickListener((parent, view, position, id) -> {
            intent = new Intent();
            // Only rows of type jinyingLive get a target. A non-empty group booking list leads to
            // Group_Booking_JinyingA, and any other case leads to JinYingJieDetailsA; both add the
            // same source extra.
            if (mList.get(position).getType().equals("jinyingLive")) {
                if (mList.get(position).getGroupBookingInfo().size() != 0) {
                    intent.putExtra("source", "直播列表");
                    intent.setClass(LiveCoursesActivity.this, Group_Booking_JinyingA.class);
                } else {
                    intent.putExtra("source", "直播列表");
                    intent.setClass(LiveCoursesActivity.this, JinYingJieDetailsA.class);
                }
            }
            // These extras are added for every row type. For other types the intent has no
            // component, so the check below skips startActivity and the tap does nothing.
            intent.putExtra("id", mList.get(position).getId());
            intent.putExtra("title", mList.get(position).getTitle());
            intent.putExtra("image", mList.get(position).getImage());
            // flash_state is an int on the bean; appending an empty string puts it into the intent
            // as a String, e.g. 1 becomes "1".
            intent.putExtra("flash_state", mList.get(position).getFlash_state() + "");
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        });
    }

    /**
     * 直播课程适配器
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
            return position;
        }

        /**
         * Binds one course row. Each visual state is set in both directions (visible or gone, real
         * or default text, loaded or cleared image) because a recycled convertView still carries
         * the previous row's state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoleder holeder;
            View view;
            // On first use the row is inflated and its child views are cached in a holder stored
            // as the view's tag. Recycled views read that holder back instead of searching the
            // tree again.
            if (convertView == null) {
                holeder = new ViewHoleder();
                view = View.inflate(mContext, R.layout.new_livelist_adapter, null);
                holeder.course_textname = view.findViewById(R.id.course_textname);
                holeder.course_texttime = view.findViewById(R.id.course_texttime);
                holeder.course_image1 = view.findViewById(R.id.course_image1);
                holeder.course_image2 = view.findViewById(R.id.course_image2);
                holeder.course_image3 = view.findViewById(R.id.course_image3);
                holeder.course_imageview1 = view.findViewById(R.id.course_imageview1);
                holeder.course_imageview2 = view.findViewById(R.id.course_imageview2);
                holeder.course_imageview3 = view.findViewById(R.id.course_imageview3);
                holeder.course_imagetext1 = view.findViewById(R.id.course_imagetext1);
                holeder.course_imagetext2 = view.findViewById(R.id.course_imagetext2);
                holeder.course_imagetext3 = view.findViewById(R.id.course_imagetext3);
                holeder.live_money = view.findViewById(R.id.live_money);
                holeder.live_text = view.findViewById(R.id.live_text);
                holeder.sy_kk = view.findViewById(R.id.sy_kk);
                holeder.live_money_kk = view.findViewById(R.id.live_money_kk);
                holeder.price_symbol = view.findViewById(R.id.price_symbol);

                holeder.tag_linear = view.findViewById(R.id.tag_linear);
                holeder.tag_linear1 = view.findViewById(R.id.tag_linear1);
                holeder.tag_linear2 = view.findViewById(R.id.tag_linear2);
                holeder.tag_linear3 = view.findViewById(R.id.tag_linear3);
                holeder.tag_linear4 = view.findViewById(R.id.tag_linear4);
                holeder.tag_text1 = view.findViewById(R.id.tag_text1);
                holeder.tag_text2 = view.findViewById(R.id.tag_text2);
                holeder.tag_text3 = view.findViewById(R.id.tag_text3);
                holeder.tag_text4 = view.findViewById(R.id.tag_text4);

                holeder.putong_list = view.findViewById(R.id.putong_list);//普通的直播
                holeder.miaosha_list = view.findViewById(R.id.miaosha_list);//限时秒杀
                holeder.miaosha_money = view.findViewById(R.id.miaosha_money);
                holeder.miaosha_sellout = view.findViewById(R.id.miaosha_sellout);
                holeder.progress_bar = view.findViewById(R.id.progress_bar);

                holeder.tv_privilege_status = view.findViewById(R.id.tv_privilege_status);//我的特权标签

                view.setTag(holeder);
            } else {
                holeder = (ViewHoleder) convertView.getTag();
                view = convertView;
            }

            //限时秒杀--》普通直播

            if (mList.size() == 0 || mList.get(position).getFlash_state() == 0) {
                // A flash_state of 0, or any value other than 1, shows the normal block. A value
                // of 1 shows the flash-sale block instead, with its price, the sold share as text
                // such as 已售45%, and the same number as progress.
                holeder.putong_list.setVisibility(View.VISIBLE);
                holeder.miaosha_list.setVisibility(View.GONE);
            } else if (mList.get(position).getFlash_state() == 1) {
                //秒杀直播
                holeder.putong_list.setVisibility(View.GONE);
                holeder.miaosha_list.setVisibility(View.VISIBLE);
                holeder.miaosha_money.setText(mList.get(position).getFlash_price());//秒杀金额
                holeder.miaosha_sellout.setText("已售" + mList.get(position).getFlash_percentage() + "%");
                // The progress bar takes the raw percentage, so 45 percent sold sets progress to
                // 45.
                holeder.progress_bar.setProgress(mList.get(position).getFlash_percentage());
            } else {
                holeder.putong_list.setVisibility(View.VISIBLE);
                holeder.miaosha_list.setVisibility(View.GONE);
            }

            // Any non-zero privilege_status shows the privilege label.
            if (mList.get(position).getPrivilege_status() == 0) {
                holeder.tv_privilege_status.setVisibility(View.GONE);
            } else {
                holeder.tv_privilege_status.setVisibility(View.VISIBLE);
            }

            holeder.course_textname.setText(mList.get(position).getTitle());
            holeder.course_texttime.setText(mList.get(position).getTime_stage());

            // head_photo is read at indexes 0, 1 and 2 throughout getView, so a course with fewer
            // than three entries makes get throw IndexOutOfBoundsException.
            holeder.course_imagetext1.setText(mList.get(position).getHead_photo().get(0).getName());
            // A head slot is hidden only when both its image and its name are empty. A name
            // without an image still shows the slot, with the default head behind it.
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getImg())
                    && TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getName())) {
                holeder.course_image1.setVisibility(View.GONE);
            } else {
                holeder.course_image1.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg())
                    && TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getName())) {
                holeder.course_image2.setVisibility(View.GONE);
            } else {
                holeder.course_image2.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg())
                    && TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getName())) {
                holeder.course_image3.setVisibility(View.GONE);
            } else {
                holeder.course_image3.setVisibility(View.VISIBLE);
            }

            // With an image URL, Glide loads it circle-cropped into the slot. Without one, clear
            // cancels any load still pending on this recycled ImageView so it cannot land on this
            // row, and the default head is set as the background.
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getImg())) {
                Glide.with(mContext)
                        .load(mList.get(position).getHead_photo().get(0).getImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holeder.course_imageview1);
            } else {
                Glide.with(mContext).clear(holeder.course_imageview1);
                holeder.course_imageview1.setBackgroundResource(R.drawable.defualthead);
            }
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg())) {
                Glide.with(mContext)
                        .load(mList.get(position).getHead_photo().get(1).getImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holeder.course_imageview2);
            } else {
                Glide.with(mContext).clear(holeder.course_imageview2);
                holeder.course_imageview2.setBackgroundResource(R.drawable.defualthead);
            }
            if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg())) {
                Glide.with(mContext)
                        .load(mList.get(position).getHead_photo().get(2).getImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holeder.course_imageview3);
            } else {
                Glide.with(mContext).clear(holeder.course_imageview3);
                holeder.course_imageview3.setBackgroundResource(R.drawable.defualthead);
            }

            // An empty name falls back to the fixed label 示例教辅; the same rule applies to the
            // second and third slots.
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
            holeder.live_text.setText(mList.get(position).getPerson_loot());

            //没有拼团显示
            if (mList.get(position).getGroupBookingInfo().size() == 0) {
                // Without group booking, the row shows the regular price, comparePrice decides
                // whether the original price appears struck through, and the group-size label is
                // hidden.
                holeder.live_money.setText(mList.get(position).getPrice());
                comparePrice(mList.get(position).getPrice(), mList.get(position).getOriginal_price(),
                        holeder.live_money_kk, holeder.price_symbol);
                holeder.sy_kk.setVisibility(View.GONE);
            } else {
                //拼团优先显示
                comparePrice(mList.get(position).getGroupBookingInfo().get(0).getBooking_price(),
                        mList.get(position).getOriginal_price(), holeder.live_money_kk, holeder.price_symbol);

                // With group booking, the first entry's booking price replaces the regular price
                // both on screen and in the comparison. sy_kk shows that entry's booking_num, e.g.
                // 3 gives 3人拼团.
                holeder.live_money.setText(mList.get(position).getGroupBookingInfo().get(0).getBooking_price());
                holeder.live_money.setText(mList.get(position).getGroupBookingInfo().get(0).getBooking_price());
                holeder.sy_kk.setVisibility(View.VISIBLE);
                holeder.sy_kk.setText(mList.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
            }

            //标签 数据
            List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> course_tag = mList.get(position).getCourse_tag();
            /* 标签
                    tag_type 标签类型（青底黄字1，黄色燕尾2）*/
            int list_size = course_tag.size();
            // The tag container is hidden when the tag list is empty. Each of the four slots below
            // is shown only if the list reaches that index and the tag's text is non-empty; for
            // example, two tags fill slots 1 and 2 and hide 3 and 4.
            if (list_size == 0) {
                holeder.tag_linear.setVisibility(View.GONE);
            } else {
                holeder.tag_linear.setVisibility(View.VISIBLE);
            }

            if (list_size > 0 && !TextUtils.isEmpty(course_tag.get(0).getTag_info())) {
                holeder.tag_linear1.setVisibility(View.VISIBLE);
                String tag_type = course_tag.get(0).getTag_type();
                holeder.tag_text1.setText(course_tag.get(0).getTag_info());
                // tag_type 1 uses backtextcolor010 with green text, and 2 uses backtextcolor011
                // with text color F25514. Any other value leaves the slot's background and text
                // color as this view last had them.
                if (tag_type.equals("1")) {
                    holeder.tag_linear1.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor010));
                    holeder.tag_text1.setTextColor(Color.parseColor("#00AF6B"));
                } else if (tag_type.equals("2")) {
                    holeder.tag_linear1.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor011));
                    holeder.tag_text1.setTextColor(Color.parseColor("#F25514"));
                }
            } else {
                holeder.tag_linear1.setVisibility(View.GONE);
            }

            // Slots 2 to 4 follow the slot 1 rule with indexes 1 to 3.
            if (list_size > 1 && !TextUtils.isEmpty(course_tag.get(1).getTag_info())) {
                holeder.tag_linear2.setVisibility(View.VISIBLE);
                String tag_type = course_tag.get(1).getTag_type();
                holeder.tag_text2.setText(course_tag.get(1).getTag_info());
                if (tag_type.equals("1")) {
                    holeder.tag_linear2.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor010));
                    holeder.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
                } else if (tag_type.equals("2")) {
                    holeder.tag_linear2.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor011));
                    holeder.tag_text2.setTextColor(Color.parseColor("#F25514"));
                }
            } else {
                holeder.tag_linear2.setVisibility(View.GONE);
            }

            if (list_size > 2 && !TextUtils.isEmpty(course_tag.get(2).getTag_info())) {
                holeder.tag_linear3.setVisibility(View.VISIBLE);
                String tag_type = course_tag.get(2).getTag_type();
                holeder.tag_text3.setText(course_tag.get(2).getTag_info());

                if (tag_type.equals("1")) {
                    holeder.tag_linear3.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor010));
                    holeder.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
                } else if (tag_type.equals("2")) {
                    holeder.tag_linear3.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor011));
                    holeder.tag_text3.setTextColor(Color.parseColor("#F25514"));
                }
            } else {
                holeder.tag_linear3.setVisibility(View.GONE);
            }

            if (list_size > 3 && !TextUtils.isEmpty(course_tag.get(3).getTag_info())) {
                holeder.tag_linear4.setVisibility(View.VISIBLE);
                String tag_type = course_tag.get(3).getTag_type();
                holeder.tag_text4.setText(course_tag.get(3).getTag_info());
                if (tag_type.equals("1")) {
                    holeder.tag_linear4.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor010));
                    holeder.tag_text4.setTextColor(Color.parseColor("#00AF6B"));
                } else if (tag_type.equals("2")) {
                    holeder.tag_linear4.setBackground(mContext.getResources().getDrawable(R.drawable.backtextcolor011));
                    holeder.tag_text4.setTextColor(Color.parseColor("#F25514"));
                }
            } else {
                holeder.tag_linear4.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Caches a row's child views, so each inflated row looks them up only once.
         */
        class ViewHoleder {
            TextView course_textname, course_texttime, course_imagetext1, course_imagetext2, course_imagetext3, live_money,
                    live_text, sy_kk, tag_text1, tag_text2, tag_text3, tag_text4,miaosha_money,miaosha_sellout,price_symbol;

            TextView live_money_kk;
            LinearLayout course_image1, course_image2, course_image3,
                    tag_linear, tag_linear1, tag_linear2, tag_linear3, tag_linear4, putong_list, miaosha_list;
            ImageView course_imageview1, course_imageview2, course_imageview3;
            ProgressBar progress_bar;
            TextView tv_privilege_status;

        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first. Then the tab id picks the subject popup, the sort
        // popup or the filter dialog; other ids do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.kemu1:
                showPopupWindows();
                break;
            case R.id.paixu1:
                showPopupWindow1();
                break;
            case R.id.paixu2:
                showPopupWindow2();
                break;
        }
    }

    /**
     * 课程popupwindow
     */
    private void showPopupWindows() {
        // Inflates a new popup layout on every open, then points the recyclerview and
        // live_subjectName fields at its views before initGetSubject's callback uses them.
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.subjectpopwindows, null);
        // The last argument makes the popup focusable, so it takes input, including the back key,
        // while it is shown.
        popupWindow1 = new PopupWindow(inflate1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        recyclerview = inflate1.findViewById(R.id.recyclerview);
        live_subjectName = inflate1.findViewById(R.id.live_subjectName);
        initGetSubject();
        //设置PopupWindow触摸消失属性
        popupWindow1.setTouchable(true);
        //点击外部可以消失
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        // Returning false lets every touch go on to the popup's normal handling instead of being
        // consumed here.
        popupWindow1.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //设置点击外部是否消失
                return false;
            }
        });

        // Below API 24 the match-parent popup is dropped under ll_All as it is, and the tab arrow
        // is set to zb_zhpx.
        if (Build.VERSION.SDK_INT < 24) {
            //在ll_All下方显示窗口popupwindow
            popupWindow1.showAsDropDown(ll_All);
            img_kemu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
        } else {
            //统一获取该控件的位置信息保存到局部变量中
            Rect rect = new Rect();
            // From API 24 the popup height is the screen height minus the tab's bottom edge, e.g.
            // 1920 minus 300 gives 1620 pixels, so it covers only the area below the tab. The
            // arrow switches to zb_sj.
            kemu1.getGlobalVisibleRect(rect);
            //再获取可视范围高我整个视图的高 用整个视图的高减去可视范围能得到  上面控件有多高 也就是距离顶部多高
            int h = kemu1.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow1.setHeight(h); //及时更新高度
            popupWindow1.showAsDropDown(ll_All, 0, 0);
            img_kemu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));

        }
        // Every dismissal, whether from a subject tap or an outside touch, sets the arrow back to
        // zb_zhpx.
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                img_kemu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
            }
        });


    }

    /**
     * 筛选数据
     */
    private int selectorPosition1 = 0; //筛选popupwindow 直播房间
    /**
     * Hold the index last tapped in the first and second grids of the filter dialog.
     */
    private int selectorPosition2 = 0; //筛选popupwindow 排课状态
    private int selectorPosition3 = 0;

    /**
     * Builds a new bottom dialog for the two filter groups on each call. It is shown only after
     * the LIVESCREEN request succeeds, so a failed or unsuccessful reply means no dialog appears.
     * Tapping grid items only updates the filter fields; the list is fetched again when ok_tv is
     * pressed.
     */
    private void showPopupWindow2() {
        final Dialog dialog = new Dialog(LiveCoursesActivity.this, R.style.loading_dialog); //加载数据
        View view = LayoutInflater.from(LiveCoursesActivity.this).inflate(R.layout.popwindows_live_shaixuan, null);
        NoScrollGridView noScrollGridView1 = view.findViewById(R.id.gridView1);//直播房间
        NoScrollGridView noScrollGridView2 = view.findViewById(R.id.gridView2);//排课状态
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        //设置dialog在显示界面的上面及内容顶部占满
        Window win = dialog.getWindow();
        // Bottom gravity, match-parent width, wrap-content height and zero decor padding together
        // make the dialog a full-width sheet along the bottom edge.
        win.setGravity(Gravity.BOTTOM);//显示在底部
        win.setWindowAnimations(R.style.dialogStyle);//进行效果
        win.getDecorView().setPadding(0, 0, 0, 0);//左右顶底边框
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //默认 满屏
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //默认自动
        win.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(true);//是否可以点击空白处消失
        // No parameters are sent. Both grids are filled from element 0 of the entity array, so an
        // empty array makes get throw.
        HH.init(Address.LIVESCREEN).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String jsonStr) {
                LiveFiltConditionBean mLiveFiltConditionBean = JSON.parseObject(jsonStr, LiveFiltConditionBean.class);
                if (mLiveFiltConditionBean.isSuccess()) {
                    dialog.show();//显示
                    List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> type_data1 = mLiveFiltConditionBean.getEntity().get(0).getOne().getType_data();
                    List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data12 = mLiveFiltConditionBean.getEntity().get(0).getTwo().getType_data();
                    // Both shared lists are emptied and then refilled, so reopening the dialog
                    // does not stack duplicates. A null group leaves its grid empty.
                    if (mEntityBeanListntity.size() > 0) {
                        mEntityBeanListntity.clear();
                    }
                    if (type_data.size() > 0) {
                        type_data.clear();
                    }
                    if (type_data1 != null) {
                        mEntityBeanListntity.addAll(type_data1);
                    }
                    if (type_data12 != null) {
                        type_data.addAll(type_data12);
                    }

                    // New adapters start with selectorPosition 0, so the first item of each grid
                    // is highlighted every time the dialog opens, whatever filter was applied
                    // last.
                    mLiveFiltAdapter = new LiveFiltAdapter(mEntityBeanListntity, LiveCoursesActivity.this);
                    noScrollGridView1.setAdapter(mLiveFiltAdapter);

                    mLiveFiltAdapterA = new LiveFiltAdapterA(type_data, LiveCoursesActivity.this);
                    noScrollGridView2.setAdapter(mLiveFiltAdapterA);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();

        //筛选箭头显示逻辑
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            // The filter tab's arrow follows the dialog: zb_sj while it is shown and zb_zhpx after
            // it is dismissed.
            @Override
            public void onShow(DialogInterface dialog) {
                img_paixu2.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                img_paixu2.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
            }
        });


        // For the first group, highlights the tapped item and stores its type_id and list_id. No
        // request is sent until ok_tv is pressed.
        noScrollGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLiveFiltAdapter.changeState(position);
                selectorPosition1 = position;

                type_id1 = mEntityBeanListntity.get(position).getType_id();
                list_id1 = mEntityBeanListntity.get(position).getList_id();

                ILog.d("type_id1===" + type_id1);
                ILog.d("list_id1===" + list_id1);
            }
        });

        // For the second group, highlights the tapped item and stores type_id2 and list_id2, again
        // without fetching.
        noScrollGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLiveFiltAdapterA.changeState(position);
                selectorPosition2 = position;
                type_id2 = type_data.get(position).getType_id();
                list_id2 = type_data.get(position).getList_id();

                ILog.d("type_id2===" + type_id2);
                ILog.d("list_id2===" + list_id2);
            }
        });
        // Confirms the filters. The list is cleared and notified first so old rows disappear, page
        // is reset, and initData fetches page 1 with the new ids plus the current sort and
        // subject.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空数据，页数归到第一页
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                page = 1;
                //重新请求数据
                initData(page, type_id1, list_id1, type_id2, list_id2,paixu,name,filtrate);
                dialog.dismiss();

                img_paixu2.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
            }
        });
    }

    /**
     * 筛选条件
     */
    class LiveFiltAdapter extends BaseAdapter {
        /**
         * Same list object as the activity's mEntityBeanListntity, so refilling that field changes
         * this grid after a notify.
         */
        private List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> mEntityBeanListntity;

        /**
         * Stores the selected index and redraws, so only that item carries the highlight.
         */
        public void changeState(int selectorPosition) {
            this.selectorPosition = selectorPosition;
            notifyDataSetChanged();
        }

        private int selectorPosition;
        private Context mContext;

        public LiveFiltAdapter(List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> mEntityBeanListntity, Context mContext) {
            this.mEntityBeanListntity = mEntityBeanListntity;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return mEntityBeanListntity.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null here and 0 from getItemId; the click handlers read the activity's lists
            // by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            View view;
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                //将布局填充给view
                view = View.inflate(mContext, R.layout.livelistfilt_adapter, null);
                mViewHolder.live_linlayout = view.findViewById(R.id.live_linlayout);
                mViewHolder.text_name = view.findViewById(R.id.text_name);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            mViewHolder.text_name.setText(mEntityBeanListntity.get(position).getList_name());
            // The selected index gets backtextcolor068 with green text, and every other item gets
            // backtextcolor067 with #333333. Both branches set their values because views are
            // recycled.
            if (selectorPosition == position) {
                mViewHolder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor068);//绿色背景
                mViewHolder.text_name.setTextColor(Color.parseColor("#00AF6B"));//绿色字体
            } else {
                mViewHolder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor067);//灰色背景
                mViewHolder.text_name.setTextColor(Color.parseColor("#333333"));//灰色字体
            }
            return view;
        }

        class ViewHolder {
            TextView text_name;
            LinearLayout live_linlayout;
        }
    }

    /**
     * 筛选条件
     */
    class LiveFiltAdapterA extends BaseAdapter {
        /**
         * Works like LiveFiltAdapter for the second filter group and shares the activity's
         * type_data list object.
         */
        private List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data;

        public void changeState(int selectorPosition) {
            this.selectorPosition = selectorPosition;
            notifyDataSetChanged();
        }

        private int selectorPosition;
        private Context mContext;

        public LiveFiltAdapterA(List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data, Context mContext) {
            this.type_data = type_data;
            this.mContext = mContext;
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


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            View view;
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                //将布局填充给view
                view = View.inflate(mContext, R.layout.livelistfilt_adapter, null);
                mViewHolder.live_linlayout = view.findViewById(R.id.live_linlayout);
                mViewHolder.text_name = view.findViewById(R.id.text_name);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            mViewHolder.text_name.setText(type_data.get(position).getList_name());
            if (selectorPosition == position) {
                mViewHolder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor068);//绿色背景
                mViewHolder.text_name.setTextColor(Color.parseColor("#00AF6B"));//绿色字体
            } else {
                mViewHolder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor067);//灰色背景
                mViewHolder.text_name.setTextColor(Color.parseColor("#333333"));//灰色字体
            }
            return view;
        }

        class ViewHolder {
            TextView text_name;
            LinearLayout live_linlayout;
        }
    }

    /**
     * 筛选排序
     */
    private void showPopupWindow1() {
        // A layout is inflated on every call, but only the first call uses it. The popup and its
        // five option views are created once and reused, so the chosen option's color stays in
        // place between openings.
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.popwindows_live_pauxus, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(inflate1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            live_paixu1 = inflate1.findViewById(R.id.live_paixu1);
            live_paixu2 = inflate1.findViewById(R.id.live_paixu2);
            live_paixu3 = inflate1.findViewById(R.id.live_paixu3);
            live_paixu4 = inflate1.findViewById(R.id.live_paixu4);
            live_paixu5 = inflate1.findViewById(R.id.live_paixu5);

        }
        //设置PopupWindow触摸消失属性
        popupWindow.setTouchable(true);
        //点击外部可以消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //设置点击外部是否消失
                return false;
            }
        });

        // Positions the popup the same way as showPopupWindows, but uses paixu1's bottom edge for
        // the height on API 24 and up.
        if (Build.VERSION.SDK_INT < 24) {
            //在ll_All下方显示窗口popupwindow
            popupWindow.showAsDropDown(ll_All);
            img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
        } else {
            //统一获取该控件的位置信息保存到局部变量中
            Rect rect = new Rect();
            paixu1.getGlobalVisibleRect(rect);
            //再获取可视范围高我整个视图的高 用整个视图的高减去可视范围能得到  上面控件有多高 也就是距离顶部多高
            int h = paixu1.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h); //及时更新高度
            popupWindow.showAsDropDown(ll_All, 0, 0);
            img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_sj));
        }
        //排序
        live_paixu1.setOnClickListener(new View.OnClickListener() {
            // Option listeners are set again on each open. Each one sets paixu, updates the tab
            // label, clears and notifies the list, dismisses the popup, colors itself #00AF6B and
            // the other four black, then fetches page 1.
            @Override
            public void onClick(View v) {
                paixu="normal";
                tv_paixu1.setText("综合排序");

                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                popupWindow.dismiss();

                //变色
                live_paixu5.setTextColor(Color.parseColor("#000000"));
                live_paixu4.setTextColor(Color.parseColor("#000000"));
                live_paixu3.setTextColor(Color.parseColor("#000000"));
                live_paixu2.setTextColor(Color.parseColor("#000000"));
                live_paixu1.setTextColor(Color.parseColor("#00AF6B"));

                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu,name,filtrate);

                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
            }
        });

        live_paixu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends order=hot with the label 人气从高到低.
                paixu="hot";
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                tv_paixu1.setText("人气从高到低");

                popupWindow.dismiss();

                //变色
                live_paixu5.setTextColor(Color.parseColor("#000000"));
                live_paixu4.setTextColor(Color.parseColor("#000000"));
                live_paixu3.setTextColor(Color.parseColor("#000000"));
                live_paixu2.setTextColor(Color.parseColor("#00AF6B"));
                live_paixu1.setTextColor(Color.parseColor("#000000"));

                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu,name,filtrate);
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
            }
        });

        live_paixu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pricedown goes with the label 价格从高到低, and priceup below goes with 价格从低到高.
                paixu="pricedown";
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                tv_paixu1.setText("价格从高到低");

                popupWindow.dismiss();

                //变色
                live_paixu5.setTextColor(Color.parseColor("#000000"));
                live_paixu4.setTextColor(Color.parseColor("#000000"));
                live_paixu3.setTextColor(Color.parseColor("#00AF6B"));
                live_paixu2.setTextColor(Color.parseColor("#000000"));
                live_paixu1.setTextColor(Color.parseColor("#000000"));

                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu,name,filtrate);
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
            }
        });
        live_paixu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paixu="priceup";
                tv_paixu1.setText("价格从低到高");
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                popupWindow.dismiss();

                //变色
                live_paixu5.setTextColor(Color.parseColor("#000000"));
                live_paixu4.setTextColor(Color.parseColor("#00AF6B"));
                live_paixu3.setTextColor(Color.parseColor("#000000"));
                live_paixu2.setTextColor(Color.parseColor("#000000"));
                live_paixu1.setTextColor(Color.parseColor("#000000"));

                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu,name,filtrate);

                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
            }
        });
        live_paixu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time goes with the label 最新发布.
                paixu="time";
                mList.clear();
                if (mNewLiveListAdapter != null) mNewLiveListAdapter.notifyDataSetChanged();
                tv_paixu1.setText("最新发布");

                popupWindow.dismiss();

                //变色
                live_paixu5.setTextColor(Color.parseColor("#00AF6B"));
                live_paixu4.setTextColor(Color.parseColor("#000000"));
                live_paixu3.setTextColor(Color.parseColor("#000000"));
                live_paixu2.setTextColor(Color.parseColor("#000000"));
                live_paixu1.setTextColor(Color.parseColor("#000000"));

                page = 1;
                initData(page, type_id1, list_id1, type_id2, list_id2, paixu,name,filtrate);

                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
            }
        });
        // Sets the sort arrow back to zb_zhpx on every dismissal, including outside touches.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                img_paixu1.setImageDrawable(getResources().getDrawable(R.drawable.zb_zhpx));//箭头向下
            }
        });
    }
    /**
     * 拼团比较的方法
     *
     */
    private void comparePrice(String booking_price, String original_price, TextView live_money_kk, TextView price_symbol) {

        // An empty current price leaves the currency sign as the recycled row had it and hides the original price.
        if (!TextUtils.isEmpty(booking_price)) {
            //金钱号
            price_symbol.setVisibility(View.VISIBLE);

            //优先显示 拼团价格
            if (booking_price.equals("免费")) {
                //免费课程不显示金钱号，按 0.00 比较
                price_symbol.setVisibility(View.GONE);
                // 免费 is mapped to 0.00 so the parse below succeeds, and then any original price
                // above zero is shown struck through.
                booking_price = "0.00";
            }
            // Any other non-numeric value makes parseDouble throw NumberFormatException, and the
            // same holds for original_price below.
            double price = Double.parseDouble(booking_price);//拼团或者活动价格(newPrice)

            // An empty original price hides live_money_kk.
            if (!TextUtils.isEmpty(original_price)) {
                //原价格
                double oldPrice = Double.parseDouble(original_price);

                // The original price is shown only when it is strictly higher. A price of 99
                // against an original of 199 shows 199 struck through; equal prices hide it.
                if (oldPrice > price) {
                    //最新价格 < 原价格
                    live_money_kk.setVisibility(View.VISIBLE);
                    live_money_kk.setText(original_price);
                    // setFlags replaces all of the paint's flags with strike-through plus
                    // anti-aliasing instead of adding to the existing flags.
                    live_money_kk.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    live_money_kk.setVisibility(View.GONE);
                }
            } else {
                live_money_kk.setVisibility(View.GONE);
            }

        } else {
            live_money_kk.setVisibility(View.GONE);
        }
    }
}
