/*
 * Shows the user's collected items of type 2 as a paged list fetched from the server, with
 * pull-to-refresh and load-more through XListView. `list` holds the rows, and `booleans` holds one
 * selection flag per row at the same index. The outside caller switches edit mode through
 * `setShow`. In edit mode a row click toggles its flag, the select-all button sets or clears every
 * flag, and delete sends the selected item ids to the server after a confirm dialog. A successful
 * delete resets paging and selection and reloads page 1. `getLayoutView` must run before
 * `initView`, because `initView` finds its views inside the stored `inflat`.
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
import com.selvobex.adapter.CommodityCollectionAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.MyCollection;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;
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
 * 商品收藏
 *
 */
public class CommodityCollectionFrangment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Comma-joined item ids of the selected rows, built when the delete button is pressed and read
     * later by the dialog's confirm callback.
     */
    String substring;
    private View inflat;//主布局
    private XListView commodity_list;//列表
    private LinearLayout empty_layout;//空布局
    private CommodityCollectionAdapter adapter;//适配器

    /**
     * Kept parallel to `booleans`: every appended row gets a false flag, and both lists are always
     * cleared together, so index i in each refers to the same item.
     */
    private List<EntityPublicString> list;//数据
    private List<Boolean> booleans;//选中状态

    /**
     * Sent as `collectType`, `num` and `page`; `page` is 1-based, raised by `onLoadMore` and
     * lowered again when a request fails.
     */
    private int collectType = 2;//收藏类型
    private int num = 4;//每页显示的数量
    private int page = 1;//页码

    // 判断是否编辑状态
    private boolean isEdit;

    //联网请求使用
    private String userId;
    private AsyncHttpClient httpClient;

    private LinearLayout select_layout;
    private TextView select_all;
    /**
     * True after select-all has been applied, so the next press of the same button clears every
     * flag instead.
     */
    private boolean temp;//全选用的
    private TextView delete;

    private IDialog iDialog;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored because `initView` looks up all child views in this layout.
        inflat = inflater.inflate(R.layout.frangment_commodity_collection, container, false);
        return inflat;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        booleans = new ArrayList<>();

        // Read once here and reused for both the list request and the delete request.
        userId = SPManager.getUserId(getActivity());
        httpClient = new AsyncHttpClient();

        commodity_list = (XListView) inflat.findViewById(R.id.commodity_list);
        empty_layout = (LinearLayout) inflat.findViewById(R.id.empty_layout);

        select_layout = (LinearLayout) inflat.findViewById(R.id.select_layout);
        select_all = (TextView) inflat.findViewById(R.id.select_all);
        delete = (TextView) inflat.findViewById(R.id.delete);


        // Refresh and a successful delete turn load-more back on the same way.
        commodity_list.setPullLoadEnable(true);
        //添加刷新
        commodity_list.setXListViewListener(this);

        // The first page loads as soon as the views are ready.
        getInfoCollect(userId, collectType, num, page);
    }

    /**
     * Stamps the list header with the current time in "yyyy-MM-dd HH:mm:ss" form after each
     * successful response.
     */
    private void refreshTime() {
        long time = System.currentTimeMillis();
        java.sql.Date date = new java.sql.Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = format.format(date);
        commodity_list.setRefreshTime(str);


    }

//获取数据
    private void getInfoCollect(String userId, int type, int num, int page) {
        // Results are appended to `list`, never replaced, so callers that want a fresh list
        // (refresh, delete) clear `list` and `booleans` first.
        RequestParams params = new RequestParams();
        params.put("Sign", MD5Util.getMD5());
        params.put("userid", userId);
        params.put("collectType", type);
        params.put("num", num);
        params.put("page", page);

        ILog.d(Address.SHOWMYINFOCOLLECTFORAPP + "?" + params + "-------------我的商品收藏");
        httpClient.post(Address.SHOWMYINFOCOLLECTFORAPP, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在加载");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // The spinners stop and the time is stamped before parsing, so the refresh and
                // load-more indicators end even if parsing throws.
                dismissDialog();
                commodity_list.stopRefresh();
                commodity_list.stopLoadMore();
                refreshTime();
                try {
                    if (!TextUtils.isEmpty(s)) {
                        PublicEntityString entityPublic = JSON.parseObject(s, PublicEntityString.class);
                        String successString = entityPublic.getSuccess();
                        entityPublic.getMessage();
                        // Any exception while reading the response, such as a missing field, goes
                        // to the catch block, which shows the empty layout.
                        if (successString.equals("true")) {
                            List<EntityPublicString> shopInfo = entityPublic.getEntity().getShopInfo();

                            // Each new row is added with an unselected flag, keeping `booleans`
                            // the same length as `list`.
                            for (int i1 = 0; i1 < shopInfo.size(); i1++) {
                                list.add(shopInfo.get(i1));
                                booleans.add(false);
                            }


                            // The adapter is built once over these same list objects, so later
                            // pages only need a data-changed notice.
                            if (adapter == null) {
                                adapter = new CommodityCollectionAdapter(getActivity(), list, booleans);
                                commodity_list.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // Tells `MyCollection` whether any item is loaded, and swaps between
                            // the list and the empty layout.
                            if (list.size() > 0) {
                                ILog.d(list.size() + "--------------");
                                MyCollection.setLoadingSize(true);

                                empty_layout.setVisibility(View.GONE);
                                commodity_list.setVisibility(View.VISIBLE);

                            } else {

                                ILog.d(list.size() + "+++++++++++++");
                                MyCollection.setLoadingSize(false);

                                empty_layout.setVisibility(View.VISIBLE);
                                commodity_list.setVisibility(View.GONE);
                            }
                        } else {

                            // When the server answers without success, the page adds nothing, and
                            // visibility depends only on rows already loaded.
                            if (list.size() > 0) {
                                ILog.d(list.size() + "--------------");
                                MyCollection.setLoadingSize(true);

                                empty_layout.setVisibility(View.GONE);
                                commodity_list.setVisibility(View.VISIBLE);

                            } else {

                                ILog.d(list.size() + "+++++++++++++");
                                MyCollection.setLoadingSize(false);

                                empty_layout.setVisibility(View.VISIBLE);
                                commodity_list.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (Exception e) {
                    empty_layout.setVisibility(View.VISIBLE);
                    commodity_list.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // A failed request keeps any rows already shown; the empty layout appears only
                // when nothing was loaded.
                if (list.isEmpty()) {
                    empty_layout.setVisibility(View.VISIBLE);
                    commodity_list.setVisibility(View.GONE);
                }
                // Undoes the increment from `onLoadMore` so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (CommodityCollectionFrangment.this.page > 1) {
                    CommodityCollectionFrangment.this.page--;
                }
                dismissDialog();

                commodity_list.stopRefresh();
                commodity_list.stopLoadMore();
            }
        });
    }

    @Override
    public void addOnClick() {
        // All three listeners are this fragment, so clicks arrive in `onClick` and `onItemClick`
        // below, and each calls the base class first.
        commodity_list.setOnItemClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_all://全选
                // Toggles between clearing every flag, with the label "全选" and the unselected
                // icon, and setting every flag, with the label "反选" and the selected icon.
                if (temp) {
                    temp = false;
                    for (int i = 0; i < booleans.size(); i++) {
                        booleans.set(i, false);
                    }
                    adapter.notifyDataSetChanged();
                    select_all.setText("全选");
                    Drawable select_all_drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                    // `setCompoundDrawables` draws using the drawable's bounds, so they are set to
                    // its minimum size first; otherwise the icon would have no size.
                    select_all_drawable.setBounds(0, 0, select_all_drawable.getMinimumWidth(), select_all_drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(select_all_drawable, null, null, null);

                } else {
                    temp = true;
                    for (int i = 0; i < booleans.size(); i++) {
                        booleans.set(i, true);
                    }
                    adapter.notifyDataSetChanged();
                    select_all.setText("反选");
                    Drawable select_all_drawable = getResources().getDrawable(R.drawable.downloading_select_y);
                    select_all_drawable.setBounds(0, 0, select_all_drawable.getMinimumWidth(), select_all_drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(select_all_drawable, null, null, null);
                }


                break;
            case R.id.delete://删除
                //要删除清单
                StringBuffer buffer = new StringBuffer();
                // Selected rows add their item id followed by a comma, and the trailing comma is
                // cut off below; for example, selected ids 12 and 30 give "12,30," and then
                // "12,30".
                for (int i = 0; i < booleans.size(); i++) {
                    if (booleans.get(i)) {
                        buffer.append(list.get(i).getItem_id() + ",");
                    }
                }
                // An empty buffer means no flag is set, so a toast asks the user to choose items
                // instead of opening the dialog.
                if (buffer.length() > 0) {
                    substring = buffer.substring(0, buffer.length() - 1);
                    ILog.d(substring);
                    iDialog = new IDialog() {
                        @Override
                        public void leftButton() {

                            // Only the left button sends the delete; the right button just closes
                            // without changing anything.
                            removeError(substring, userId);
                        }

                        @Override
                        public void rightButton() {

                        }
                    };
                    iDialog.show(getActivity(), "提示", "确定要删除该商品吗？", "确认", "取消");

                } else {
                    ToastUtil.show(getActivity(), "请选择要删除的收藏商品!", Toast.LENGTH_LONG);
                }


                break;
        }
    }
//删除
    private void removeError(String id, String userId) {
        // Sends the comma-separated item ids in one "id" field, so a single request removes every
        // selected item.
        RequestParams params = new RequestParams();
        params.put("Sign", MD5Util.getMD5());
        params.put("userid", userId);
        params.put("id", id);

        ILog.d("?" + params + "-------------删除课程收藏");
        ILog.d(Address.DELMYCOURSECOURSEFORAPP+"?" + params + "-------------删除课程收藏");
        httpClient.post(Address.DELMYCOURSECOURSEFORAPP, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在删除");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                dismissDialog();
                try {
                    if (!TextUtils.isEmpty(s)) {
                        PublicEntityString entityPublic = JSON.parseObject(s, PublicEntityString.class);
                        String successString = entityPublic.getSuccess();
                        String message = entityPublic.getMessage();
                        if (successString.equals("true")) {

                            //删除成功后初始化
                            temp = false;
                            // After a successful delete, select-all goes back to its unselected
                            // label and icon, matching the cleared flags below.
                            select_all.setText("全选");
                            Drawable select_all_drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                            select_all_drawable.setBounds(0, 0, select_all_drawable.getMinimumWidth(), select_all_drawable.getMinimumHeight());
                            select_all.setCompoundDrawables(select_all_drawable, null, null, null);

                            // Paging starts again from page 1 on emptied lists, so the reload
                            // shows only the items that remain.
                            page = 1;
                            commodity_list.setPullLoadEnable(true);
                            list.clear();
                            booleans.clear();
                            getInfoCollect(userId, collectType, num, page);

                            select_layout.setVisibility(View.GONE);
                            // `adapter` exists here, because a delete needs at least one selected
                            // row, and rows only appear once the adapter is built.
                            adapter.setShow(false);

                            // 发送广播
                            Intent intent = new Intent();
                            // Broadcasts the "bianji" action with the extra "boolean" set to true
                            // once the selection bar is hidden.
                            intent.setAction("bianji");
                            intent.putExtra("boolean", true);
                            getActivity().sendBroadcast(intent);
                        } else {
                            // The server's message is shown only when it reports failure; an empty
                            // response or a parse error is ignored silently.
                            ToastUtil.show(getActivity(), message, Toast.LENGTH_LONG);
                        }

                    }
                } catch (Exception e) {
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // A network failure only closes the dialog; selections stay, so the user can press
                // delete again.
                dismissDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing both lists and notifying the adapter before the request removes old rows at
        // once, and page 1 then refills them.
        page = 1;
        commodity_list.setPullLoadEnable(true);
        list.clear();
        booleans.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        getInfoCollect(userId, collectType, num, page);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; `onFailure` lowers it again if the load fails.
        page++;
        getInfoCollect(userId, collectType, num, page);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        super.onItemClick(adapterView, view, i, l);
        // XListView counts its header as position 0, so the row at position i is `list` index i-1;
        // for example, tapping the first item gives i=1 and index 0.
        if (isEdit) {
            ImageView select_img = (ImageView) view.findViewById(R.id.select_img);
            if (booleans.get(i - 1)) {
                // In edit mode the flag and the row's icon are changed directly on the clicked
                // view, without a full adapter refresh.
                select_img.setBackgroundResource(R.drawable.downloading_select_n);
                booleans.set(i - 1, false);
            } else {
                select_img.setBackgroundResource(R.drawable.downloading_select_y);
                booleans.set(i - 1, true);
            }
        } else {
            //按收藏类型区分跳转
            String item_type = (list.get(i - 1).getItem_type());

            Intent intent = new Intent();
            if (item_type.equals("book")) {
                intent.setClass(getActivity(), GoodsDetailsActivity.class);
            } else {
                intent.setClass(getActivity(), StudyBagDetailsActivity.class);
            }
            String id = list.get(i - 1).getId();
            // Parsing to int and back gives the id in plain form, for example "007" becomes "7";
            // an id that is not a number throws `NumberFormatException`.
            int parseInt = Integer.parseInt(id);
            intent.putExtra("id", "" + parseInt);
            startActivity(intent);
        }
    }

    //设置选择状态
    public void setShow(boolean isShow) {
        // Entering edit mode keeps the current flags and shows the selection bar only when items
        // are loaded; leaving it clears every flag and hides the bar.
        isEdit = isShow;
        if (adapter != null) {
            adapter.setShow(isShow);
            adapter.notifyDataSetChanged();
        }
        if (isShow) {
            ILog.d("走了");
            if (list != null && list.size() > 0) {

                ILog.d("走了111111111111111");
                select_layout.setVisibility(View.VISIBLE);

                // Resets select-all so its next press selects everything, matching the unselected
                // label and icon set below.
                temp = false;
                select_all.setText("全选");
                Drawable select_all_drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                select_all_drawable.setBounds(0, 0, select_all_drawable.getMinimumWidth(), select_all_drawable.getMinimumHeight());
                select_all.setCompoundDrawables(select_all_drawable, null, null, null);

            }
        } else {
            for (int i = 0; i < booleans.size(); i++) {
                booleans.set(i, false);
            }
            select_layout.setVisibility(View.GONE);
        }
    }
}
