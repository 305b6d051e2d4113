/*
 * Shows the signed-in user's course favourites as a paged pull-to-refresh list and lets the user
 * select entries and delete them on the server. initView sets up the views and fetches page 1.
 * onRefresh, onLoadMore and a successful delete all go back through getInfoCollect, which appends
 * the returned entries to the shared list. The parallel booleans list holds one selection flag per
 * entry. setShow switches between opening a course on tap and toggling its flag, and the
 * select-all and delete buttons read and write those same flags.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CourseCollectionBaseAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.LiveDetailsActivity;
import com.selvobex.jinyingjie.MyCollection;
import com.selvobex.jinyingjie.R;
import com.selvobex.http.Address;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面-课程收藏
 */
public class CourseCollectionFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Root view inflated by getLayoutView; initView looks up every child view through it, so it
     * must be set before initView runs.
     */
    private View inflat;
    private XListView course_list;//listview条目
    private CourseCollectionBaseAdapter adapter;
    /**
     * Sent unchanged as collectType on every fetch, so this list only ever requests favourites of
     * type 1.
     */
    private int collectType = 1;//收藏类型
    /**
     * Page size sent as num: four entries per request.
     */
    private int num = 4;//每页条数
    /**
     * Page number of the last request; it is reset to 1 by a refresh or a successful delete and
     * raised by load-more.
     */
    private int page = 1;//页数
    private String userId;
    private LinearLayout empty_layout;//空布局
    /**
     * Entries from every page loaded so far, in arrival order; the adapter is built on this same
     * list object, so it is changed in place and never replaced.
     */
    private List<EntityPublicString> list;
    private LinearLayout select_layout;//选择布局
    private TextView select_all;//全选反选
    private TextView delete;//删除
    /**
     * True while select-all is applied, so the next press on select_all clears every flag instead
     * of setting it.
     */
    private boolean temp;
    /**
     * Selection flags kept index-aligned with list: each appended entry adds a false flag and both
     * lists are cleared together, so booleans.get(i) is the flag of list.get(i).
     */
    private List<Boolean> booleans;
    /**
     * Set only by setShow; when true a row tap toggles its flag instead of opening the course.
     */
    private boolean isEdit;
    private IDialog iDialog;
    private AsyncHttpClient httpClient;
    /**
     * Comma-joined ids built by the delete button and read later by the confirm button of the
     * dialog.
     */
    String substring;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflat = inflater.inflate(R.layout.fragment_course_collection, container, false);
        return inflat;
    }

    @Override
    public void initView() {
        list = new ArrayList<EntityPublicString>();
        booleans = new ArrayList<Boolean>();
        userId = SPManager.getUserId(getActivity());
        httpClient = new AsyncHttpClient();
        course_list = (XListView) inflat.findViewById(R.id.course_list);
        select_layout = (LinearLayout) inflat.findViewById(R.id.select_layout);
        select_all = (TextView) inflat.findViewById(R.id.select_all);
        delete = (TextView) inflat.findViewById(R.id.delete);
        // Load-more starts enabled and is switched off only once a response reports the last page.
        course_list.setPullLoadEnable(true);
        course_list.setXListViewListener(this);
        empty_layout = (LinearLayout) inflat.findViewById(R.id.empty_layout);

        getInfoCollect(userId, collectType, num, page);
    }

    /**
     * Puts the current time, in the pattern yyyy-MM-dd HH:mm:ss, into the list header as the last
     * refresh time.
     */
    private void refreshTime() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString = format.format(date);
        course_list.setRefreshTime(timeString);
    }

    /**
     * 获取课程收藏
     */
    private void getInfoCollect(String userId, int collectType, int num, final int page) {
        // Posts the page request; page is final so the callbacks can compare it with the page
        // field after the response arrives.
        RequestParams params = new RequestParams();
        params.put("Sign", MD5Util.getMD5());
        params.put("userid", userId);
        params.put("collectType", collectType);
        params.put("num", num);
        params.put("page", page);
        ILog.d(Address.SHOWMYINFOCOLLECTFORAPP + "?" + params + "-------------我的课程收藏");
        httpClient.post(Address.SHOWMYINFOCOLLECTFORAPP, params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在加载");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The dialog and both list spinners are stopped before parsing, so they end even
                // when the body is empty or fails to parse.
                dismissDialog();
                course_list.stopRefresh();
                course_list.stopLoadMore();
                refreshTime();
                try {
                    if (!TextUtils.isEmpty(responseString)) {
                        PublicEntityString entity = JSON.parseObject(responseString, PublicEntityString.class);
                        String success = entity.getSuccess();
                        entity.getMessage();
                        // success is compared as the string "true", not a boolean.
                        if (success.equals("true")) {
                            EntityPublicString entityInfo = entity.getEntity();
                            // Once the requested page reaches totalPage, load-more is turned off;
                            // with totalPage 3, pages 1 and 2 keep it on and page 3 turns it off.
                            if (page >= entityInfo.getTotalPage()) {
                                course_list.setPullLoadEnable(false);
                            }
                            List<EntityPublicString> collectList = entity.getEntity().getVideoInfo();
                            // Each new entry is appended with a false flag, keeping booleans the
                            // same length as list.
                            for (int i = 0; i < collectList.size(); i++) {
                                list.add(collectList.get(i));
                                booleans.add(false);
                            }

                            // The adapter is created on the first successful response and only
                            // notified afterwards, since it already holds list and booleans.
                            if (adapter == null) {
                                adapter = new CourseCollectionBaseAdapter(getActivity(), list, booleans);
                                course_list.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // MyCollection is told whether any entry exists, and either the list
                            // or the empty layout is shown.
                            if (list.size() > 0) {
                                MyCollection.setLoadSize(true);
                                empty_layout.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                MyCollection.setLoadSize(false);
                                empty_layout.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }
                        } else {
                            // When the server does not report success, nothing is appended and the
                            // view just reflects what is already loaded.
                            if (list.size() > 0) {
                                ILog.d(list.size() + "--------------");
                                MyCollection.setLoadSize(true);
                                empty_layout.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                ILog.d(list.size() + "+++++++++++++");
                                MyCollection.setLoadSize(false);
                                empty_layout.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the spinners stop, nothing is appended and a failed later page is
                // asked for again on the next load-more.
                dismissDialog();
                course_list.stopRefresh();
                course_list.stopLoadMore();
                // For example, a failed page 3 after load-more moves the field back to 2, so the
                // next load-more asks for 3 again; the equality check leaves it alone if a refresh
                // has meanwhile reset the field, and page 1 is never lowered.
                if (page > 1 && CourseCollectionFragment.this.page == page) {
                    CourseCollectionFragment.this.page--;
                }
            }
        });
    }

    @Override
    public void addOnClick() {
        // The fragment itself handles row taps and both button clicks through onItemClick and
        // onClick.
        course_list.setOnItemClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_all:
                // Select-all toggles all flags at once and swaps the label and check icon to match
                // the new state.
                if (temp) {
                    temp = false;
                    for (int i = 0; i < booleans.size(); i++) {
                        booleans.set(i, false);
                    }
                    adapter.notifyDataSetChanged();
                    select_all.setText("全选");
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.downloading_select_n);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // from its minimum size first; without them the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null, null, null);
                } else {
                    temp = true;
                    for (int i = 0; i < booleans.size(); i++) {
                        booleans.set(i, true);
                    }
                    adapter.notifyDataSetChanged();
                    select_all.setText("反选");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_y);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.delete:
                final StringBuffer buffer = new StringBuffer();
                // Collects the item id of each flagged entry; with entries 12 and 30 flagged the
                // buffer holds "12,30," and the trailing comma is cut to give "12,30".
                for (int i = 0; i < booleans.size(); i++) {
                    if (booleans.get(i)) {
                        buffer.append(list.get(i).getItem_id() + ",");
                    }
                }
                if (buffer.length() > 0) {
                    substring = buffer.substring(0, buffer.length() - 1);
                    ILog.d(substring);
                    // Nothing is sent until the user confirms; rightButton leaves the favourites
                    // untouched.
                    iDialog = new IDialog() {

                        @Override
                        public void rightButton() {
                        }

                        @Override
                        public void leftButton() {
                            // 确认删除
                            removeError(substring, userId);
                        }
                    };
                    iDialog.show(getActivity(), "提示", "确定要删除该课程吗？", "确认", "取消");
                } else {
                    // With no flag set, only a toast is shown and no request is made.
                    ToastUtil.show(getActivity(), "请选择要删除的收藏课程!", Toast.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * 删除收藏的课程
     */
    private void removeError(String buffer, String userId) {
        RequestParams params = new RequestParams();
        params.put("Sign", MD5Util.getMD5());
        params.put("userid", userId);
        // The id parameter carries every selected item id in one comma-separated string, so a
        // single request deletes them all.
        params.put("id", buffer);
        ILog.d("?" + params + "-------------删除课程收藏");
        ILog.d(Address.DELMYCOURSECOURSEFORAPP + "?" + params + "-------------删除课程收藏");

        httpClient.post(Address.DELMYCOURSECOURSEFORAPP, params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在删除");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissDialog();
                try {
                    if (!TextUtils.isEmpty(responseString)) {
                        PublicEntityString entity = JSON.parseObject(responseString, PublicEntityString.class);
                        String success = entity.getSuccess();
                        String message = entity.getMessage();
                        if (success.equals("true")) {
                            // On success the select-all state is reset, then paging restarts from
                            // page 1 with empty lists, so the view is rebuilt from the server
                            // rather than by removing rows locally.
                            temp = false;
                            select_all.setText("全选");
                            Drawable drawable = getResources().getDrawable(
                                    R.drawable.downloading_select_n);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            select_all.setCompoundDrawables(drawable, null, null, null);
                            page = 1;
                            course_list.setPullLoadEnable(true);
                            list.clear();
                            booleans.clear();
                            getInfoCollect(userId, collectType, num, page);

                            // Edit mode is closed in the view and the adapter, and a broadcast
                            // with action "bianji" and extra boolean true is sent.
                            select_layout.setVisibility(View.GONE);
                            adapter.setShow(false);
                            Intent intent = new Intent();
                            intent.setAction("bianji");
                            intent.putExtra("boolean", true);
                            getActivity().sendBroadcast(intent);
                        } else {
                            // On a reported failure the server message is shown and the loaded
                            // list stays as it was.
                            ToastUtil.show(getActivity(), message, Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed delete only closes the dialog, leaving selections and the list
                // unchanged.
                dismissDialog();
            }
        });
    }

    /**
     * Clears both lists and notifies the adapter before fetching, so the old rows disappear at
     * once and page 1 repopulates from empty; load-more is re-enabled because the total may have
     * changed.
     */
    @Override
    public void onRefresh() {
        // 刷新
        page = 1;
        course_list.setPullLoadEnable(true);
        list.clear();
        booleans.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getInfoCollect(userId, collectType, num, page);
    }

    /**
     * The page field is raised before the request; if the request fails, onFailure lowers it
     * again.
     */
    @Override
    public void onLoadMore() {
        // 加载
        ++page;
        getInfoCollect(userId, collectType, num, page);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        super.onItemClick(arg0, arg1, position, arg3);
        // Row positions run one ahead of list indices, so position 1 maps to list.get(0).
        if (isEdit) {
            ImageView select_img = (ImageView) arg1.findViewById(R.id.select_img);
            // In edit mode only the flag and the tapped row's icon change; the adapter is not
            // notified.
            if (booleans.get(position - 1)) {
                select_img.setBackgroundResource(R.drawable.downloading_select_n);
                booleans.set(position - 1, false);
            } else {
                select_img.setBackgroundResource(R.drawable.downloading_select_y);
                booleans.set(position - 1, true);
            }
        } else {
            String id = list.get(position - 1).getId();
            // The entry id must parse as an int; it is turned back into a string for the extras.
            int courseId = Integer.parseInt(id);
            Intent intent = new Intent();
            // item_type chooses the detail screen: "netWork" passes courseId and bg_img, while
            // "live" and "jinyingLive" pass id, title and image.
            switch (list.get(position - 1).getItem_type()) {
                case "netWork":
                    intent.setClass(getActivity(), FreeCourseDefaultActivity.class);
                    intent.putExtra("courseId", courseId + "");
                    intent.putExtra("bg_img", list.get(position - 1).getSmallimage());
                    break;
                case "live":
                    intent.setClass(getActivity(), LiveDetailsActivity.class);
                    intent.putExtra("id", courseId + "");
                    intent.putExtra("title", list.get(position - 1).getName());
                    intent.putExtra("image", list.get(position - 1).getImage());
                    break;
                case "jinyingLive":
                    intent.setClass(getActivity(), JinYingLiveDefaultActivity.class);
                    intent.putExtra("id", courseId + "");
                    intent.putExtra("title", list.get(position - 1).getName());
                    intent.putExtra("image", list.get(position - 1).getImage());
                    break;

                default:
                    break;
            }
            startActivity(intent);
        }
    }

    /**
     * Called with true to enter edit mode and false to leave it; the parameter shadows the temp
     * field, hence this.temp below.
     */
    public void setShow(boolean temp) {
        this.isEdit = temp;
        if (adapter != null) {
            adapter.setShow(temp);
            adapter.notifyDataSetChanged();
        }
        // The select bar is shown only when entries exist, and select-all always starts in its
        // cleared state.
        if (temp) {
            if (list != null && list.size() > 0) {
                select_layout.setVisibility(View.VISIBLE);
                this.temp = false;
                select_all.setText("全选");
                Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                select_all.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // Leaving edit mode clears every flag so the next edit session starts with nothing
            // selected.
            if (booleans != null) {
                for (int i = 0; i < booleans.size(); i++) {
                    booleans.set(i, false);
                }
            }
            select_layout.setVisibility(View.GONE);
        }
    }


}
