/*
 * Shows the user's collected items of one collect type in a pull-to-refresh list and lets them
 * select and delete them in an edit mode. getInfoCollect fetches a batch and appends it to
 * listEntity, which backs the adapter. Refresh and delete empty listEntity before fetching again,
 * so the next request starts from zero. In edit mode, item clicks and the select-all button keep
 * each entry's isCheck flag and the index map in step. The delete button joins the checked item
 * ids and sends them after the user confirms in a dialog.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CourseCollectionBaseAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.CollectVideoEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gets both pull-to-refresh and load-more callbacks from the XListView, and uses the click and
 * item-click hooks that it overrides from BaseFragment.
 */
public class CollectionLiveF extends BaseFragment implements XListView.IXListViewListener {

    private XListView xlist;
    private View view;
    /**
     * Sent as the collectType parameter on every list request.
     */
    private int collectType = 2;
    private List<CollectVideoEntity.Entity> listEntity;
    private CourseCollectionBaseAdapter adapter;

    /**
     * Keys are listEntity indexes of checked entries; onItemClick compares its size with
     * listEntity's size to choose the select-all label.
     */
    private HashMap map;
    /**
     * True while every entry is selected; decides whether the select-all button checks or unchecks
     * everything.
     */
    private boolean temp;
    private TextView select_all, delete, tv_null;
    /**
     * Batch size sent as num on each list request.
     */
    private int num = 10;

    private boolean isEdit;// 点击编辑时true ，否则false
    private LinearLayout select_layout;
    private IDialog iDialog;
    /**
     * Comma-joined ids kept in a field so the dialog's leftButton callback can pass them to
     * removeError.
     */
    String substring;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because initView looks up its child views from it.
        view = inflater.inflate(R.layout.f_xlist_delete, container, false);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Selections are dropped each time the fragment becomes visible; map is still null if this
        // runs before initView.
        if (isVisibleToUser){
            if (map != null) {
                map.clear();
            }
        }
    }

    @Override
    public void initView() {
        // The map and list must exist before getInfoCollect, because the request parameters and
        // callbacks read them.
        map = new HashMap();
        listEntity = new ArrayList<CollectVideoEntity.Entity>();
        xlist = (XListView) view.findViewById(R.id.xlist);
        tv_null = (TextView) view.findViewById(R.id.tv_null);

        select_layout = (LinearLayout) view.findViewById(R.id.select_layout);
        select_all = (TextView) view.findViewById(R.id.select_all);
        delete = (TextView) view.findViewById(R.id.delete);

        // Registering this fragment routes the list's refresh and load-more gestures to onRefresh
        // and onLoadMore.
        xlist.setPullLoadEnable(true);
        xlist.setXListViewListener(this);
        getInfoCollect();
    }

    private void getInfoCollect() {
        RequestParams params = new RequestParams();
        params.put("collectType", collectType);
        params.put("num", num);
        // The page value is the number of entries already loaded; for example, after one batch of
        // 10 the next request sends page 10.
        params.put("page", listEntity.size());
        HH.init(Address.SHOWMYINFOCOLLECTFORAPP, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String result, Throwable throwable) {
                // Error path: the empty text replaces the list only when nothing has been loaded,
                // so existing rows stay on screen.
                if (listEntity.size() == 0) {
                    tv_null.setVisibility(View.VISIBLE);
                    xlist.setVisibility(View.GONE);
                }
            }
        }, getActivity(), true, xlist) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (listEntity.size() == 0) {
                    tv_null.setVisibility(View.VISIBLE);
                    xlist.setVisibility(View.GONE);
                }
            }

            @Override
            public void callBack(String result) {

                // Each successful batch resets the select-all button to its unselected text and
                // icon.
                CollectVideoEntity entity = JSON.parseObject(result, CollectVideoEntity.class);
                if (entity.isSuccess() == true) {

                    select_all.setText("全选");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null, null, null);

                    List<CollectVideoEntity.Entity> entity1 = entity.getEntity();

                    if (entity1 != null) {
                        // Appends rather than replaces, so load-more accumulates entries; refresh
                        // and delete clear the list before calling here.
                        listEntity.addAll(entity1);
                    }
                    // The adapter is built on the first successful response; later responses only
                    // notify it of changes.
                    if (adapter == null) {
                        adapter = new CourseCollectionBaseAdapter(getActivity(),
                                listEntity);
                        xlist.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }

                // Runs whether or not the response reported success, so an unsuccessful first load
                // also shows the empty text.
                if (listEntity.size() > 0) {
                    tv_null.setVisibility(View.GONE);
                    xlist.setVisibility(View.VISIBLE);
                } else {
                    tv_null.setVisibility(View.VISIBLE);
                    xlist.setVisibility(View.GONE);
                }
            }
        }

        ).post();
    }

    @Override
    public void addOnClick() {
        // The fragment itself is the listener for row clicks and both buttons.
        xlist.setOnItemClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_all:
                // If all are selected, every entry is unchecked and the map is cleared. Otherwise
                // every entry is checked and each index is put into the map.
                if (temp == true) {
                    temp = false;
                    for (int i = 0; i < listEntity.size(); i++) {
                        listEntity.get(i).isCheck = false;
                    }

                    map.clear();
                    adapter.notifyDataSetChanged();
                    select_all.setText("全选");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null, null, null);

                } else if (temp == false) {
                    temp = true;
                    for (int i = 0; i < listEntity.size(); i++) {
                        listEntity.get(i).isCheck = true;

                        // Integer index keys match the keys that onItemClick puts and removes with
                        // position - 1.
                        map.put(i, true);
                    }
                    adapter.notifyDataSetChanged();
                    select_all.setText("反选");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_y);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null, null, null);
                }

                break;

            case R.id.delete:

                // Collects the ids of checked entries, each followed by a comma; for example, ids
                // 5 and 9 give "5,9,", which is trimmed to "5,9".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < listEntity.size(); i++) {
                    if (listEntity.get(i).isCheck == true) {
                        sb.append(listEntity.get(i).getItem_id() + ",");
                    }
                }

                // With nothing checked, a toast is shown instead of the confirm dialog.
                if (sb.length() > 0) {
                    substring = sb.substring(0, sb.length() - 1);
                    ILog.d(substring);
                    iDialog = new IDialog() {
                        @Override
                        public void leftButton() {
                            // Only the left button starts the delete; the right button just closes
                            // the dialog.
                            removeError(substring);
                        }

                        @Override
                        public void rightButton() {

                        }
                    };
                    iDialog.show(getActivity(), "提示", "确定要删除该商品吗？", "确认", "取消");
                } else {
                    ToastUtil.show(getActivity(), "请选择要删除的收藏商品!",
                            1);
                }

                break;
        }
    }

    private void removeError(String substring) {
        RequestParams params = new RequestParams();
        // All selected ids go in one request as the single comma-separated id parameter.
        params.put("id", substring);
        HH.init(Address.DELMYCOURSECOURSEFORAPP, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String result) {

                CollectVideoEntity entity = JSON.parseObject(result, CollectVideoEntity.class);
                String message = entity.getMessage();
                // On success the selection state resets, the list is cleared, and data is fetched
                // again from page 0. Then edit mode ends and the action bar is hidden.
                if (entity.isSuccess() == true) {

                    temp = false;
                    select_all.setText("全选");
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.downloading_select_n);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null, null, null);

                    xlist.setPullLoadEnable(true);


                    listEntity.clear();
                    // Notifying before the fetch stops the adapter from showing deleted rows while
                    // the new batch loads.
                    adapter.notifyDataSetChanged();
                    getInfoCollect();
                    // After a successful delete the screen leaves edit mode.
                    isEdit = false;
                    select_layout.setVisibility(View.GONE);
                    adapter.setShow(false);
                } else {
                    // On an unsuccessful response, the server's message is shown and the list
                    // stays as it is.
                    ToastUtil.show(getActivity(), message, 1);
                }
            }
        }

        ).post();
    }

    @Override
    public void onRefresh() {
        xlist.setPullLoadEnable(true);
        // Clearing the list first makes the next request send page 0. The map is cleared because
        // its indexes referred to the old rows.
        listEntity.clear();
        // A refresh can happen before the first successful load has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        map.clear();
        getInfoCollect();
    }

    @Override
    public void onLoadMore() {
        // Sends the current entry count as page, so the next batch is appended after the rows
        // already shown.
        getInfoCollect();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        super.onItemClick(parent, itemView, position, id);
        // In edit mode a click flips the row's check icon, its isCheck flag and its map entry.
        // Otherwise it opens the details screen with the entry's id, name and image.
        if (isEdit) {
            ImageView select_img = (ImageView) itemView.findViewById(R.id.select_img);
            // List positions are one ahead of listEntity indexes; position 1 is entry 0.
            if (listEntity.get(position - 1).isCheck) {
                select_img.setBackgroundResource(R.drawable.downloading_select_n);
                listEntity.get(position - 1).isCheck = false;
                map.remove(position - 1);

            } else {
                select_img.setBackgroundResource(R.drawable.downloading_select_y);
                listEntity.get(position - 1).isCheck = true;
                map.put(position - 1, true);
            }

        } else {

            Intent intent = new Intent();
            intent.setClass(getActivity(), JinYingJieDetailsA.class);
            intent.putExtra("id", listEntity.get(position - 1).getId());
            intent.putExtra("title", listEntity.get(position - 1).getName());
            intent.putExtra("image", listEntity.get(position - 1).getSmallimage());
            startActivity(intent);
        }

        // Runs after every click, including outside edit mode. For example, with 3 entries and 3
        // map keys, the button switches to the all-selected state; otherwise it shows the
        // unselected state.
        if (map.size() == listEntity.size()) {
            temp = true;
            select_all.setText("反选");
            Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_y);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            select_all.setCompoundDrawables(drawable, null, null, null);
        } else {
            temp = false;
            select_all.setText("全选");
            Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            select_all.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 判断是否为空
     *
     * @return 为空时返回true
     */
    public boolean isNull() {
        // True when listEntity is still null (before initView) or holds no entries.
        return listEntity == null || listEntity.size() == 0;
    }

    /**
     * Enters or leaves edit mode. The adapter is updated only once it exists.
     */
    public void setShow(boolean isEdit) {
        this.isEdit = isEdit;
        if (adapter != null) {
            adapter.setShow(isEdit);
            adapter.notifyDataSetChanged();
        }
        // Before initView the list and views are still null, so the method returns before touching
        // them.
        if (listEntity == null) {
            return;
        }
        if (isEdit) {//编辑状态
            // The select action bar appears only when there are entries; the select-all state is
            // reset each time edit mode is entered.
            if (listEntity != null && listEntity.size() > 0) {
                select_layout.setVisibility(View.VISIBLE);
                temp = false;
                select_all.setText("全选");
                Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                select_all.setCompoundDrawables(drawable, null, null, null);


            }
        } else {//正常状态
            if (listEntity != null) {
                // Leaving edit mode unchecks every entry and hides the action bar.
                for (int i = 0; i < listEntity.size(); i++) {
                    listEntity.get(i).isCheck = false;
                }
            }
            select_layout.setVisibility(View.GONE);
        }
    }
}
