/*
 * Shows the user's collected items as a paged list that reloads on pull and loads more on request,
 * with an edit mode for checking items and deleting them on the server. getInfoCollect posts the
 * current list length as the page offset and appends each response to listEntity, which the
 * adapter, the select-all toggle, the row clicks and the delete path all read. Checked rows are
 * tracked twice: the isCheck flag on each entity and the map of checked indices, whose size
 * against the list size decides the select-all label. A successful delete clears the list, resets
 * the toggle, leaves edit mode and fetches again from offset zero. initView must run after
 * getLayoutView, because it finds its views in the stored layout.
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
import com.selvobex.adapter.CollectNewsAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.CollectNewsEntity;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.NewsActivity;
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
 * Acts as its own XListView listener, so pull-to-refresh and load-more both end in getInfoCollect,
 * and as the click target for rows and both edit-bar buttons.
 */
public class CollectionNewsF extends BaseFragment implements XListView.IXListViewListener {
    /**
     * 收藏
     */
    private int collectType = 3;
    /**
     * Page size sent as num; each load-more asks for up to this many entries after those already
     * held.
     */
    private int num = 10;
    private TextView tv_null;
    /**
     * All loaded entries in display order; cleared on refresh and after a delete, and indexed by
     * list position minus one in onItemClick.
     */
    private List<CollectNewsEntity.Entity> listEntity;
    private XListView xlist;
    private View inflat;
    /**
     * True while rows can be checked; set through setShow and cleared after a successful delete,
     * it decides whether a row click toggles a check or opens the item.
     */
    private boolean isEdit;
    private LinearLayout select_layout;
    private TextView select_all, delete;
    /**
     * True when every loaded row is checked, so the next select_all click clears all instead of
     * checking all.
     */
    private boolean temp;
    /**
     * Maps a listEntity index to true for each checked row; only its size is read, compared with
     * listEntity.size() to pick the select-all label.
     */
    private HashMap<Integer, Boolean> map;
    private CollectNewsAdapter adapter;
    private IDialog iDialog;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in inflat because initView looks up its child views there.
        inflat = inflater.inflate(R.layout.f_xlist_delete, container, false);
        return inflat;
    }

    /**
     * Clears the record of checked indices each time the page becomes visible; the entities'
     * isCheck flags are not touched here.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Guarded because the hint can arrive before initView has created the map.
            if (map != null) {
                map.clear();
            }
        }
    }

    @Override
    public void initView() {
        map = new HashMap<Integer, Boolean>();
        listEntity = new ArrayList<>();
        xlist = (XListView) inflat.findViewById(R.id.xlist);
        tv_null = (TextView) inflat.findViewById(R.id.tv_null);
        select_layout = (LinearLayout) inflat.findViewById(R.id.select_layout);
        select_all = (TextView) inflat.findViewById(R.id.select_all);
        delete = (TextView) inflat.findViewById(R.id.delete);
        // Enables load-more so onLoadMore can fetch the next slice.
        xlist.setPullLoadEnable(true);
        xlist.setXListViewListener(this);
        // The first fetch runs with an empty list, so it sends page 0.
        getInfoCollect();

    }

    private void getInfoCollect() {
        RequestParams params = new RequestParams();
        params.put("collectType", collectType);
        params.put("num", num);
        // The offset is the number of entries already held, not a page counter: with num 10, the
        // first call sends 0 and the next, after ten entries arrived, sends 10.
        params.put("page", listEntity.size());
        HH.init(Address.SHOWMYINFOCOLLECTFORAPP, params)
                .call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {

                    @Override
                    public void catchT(String error, Throwable e) {
                        // Shows the empty view only while nothing is loaded, so a failed load-more
                        // keeps the rows already on screen.
                        if (listEntity.size() == 0) {
                            tv_null.setVisibility(View.VISIBLE);
                            xlist.setVisibility(View.GONE);
                        }
                    }
                }, getActivity(), true, xlist) {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // A network failure shows the empty view only when nothing has been
                        // loaded.
                        if (listEntity.size() == 0) {
                            tv_null.setVisibility(View.VISIBLE);
                            xlist.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void callBack(String entity) {
                        CollectNewsEntity parseObject = JSON.parseObject(entity, CollectNewsEntity.class);
                        boolean success = parseObject.isSuccess();
                        if (success) {
                            // Each successful response resets the select-all text and icon to the
                            // unchecked look.
                            select_all.setText("全选");
                            Drawable drawable = getResources().getDrawable(
                                    R.drawable.downloading_select_n);
                            drawable.setBounds(0, 0,
                                    drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            select_all.setCompoundDrawables(drawable, null,
                                    null, null);
                            List<CollectNewsEntity.Entity> listEntity1 = parseObject.getEntity();
                            // A null entity list counts as an empty page, so the size checks below
                            // still decide the empty view.
                            if (listEntity1 != null) {
                                listEntity.addAll(listEntity1);
                            }
                            // The adapter is built on the first success; later pages only notify
                            // it.
                            if (adapter == null) {
                                adapter = new CollectNewsAdapter(listEntity, getActivity());
                                xlist.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // Shows the list when at least one entry is held, counting earlier
                            // pages as well as this one.
                            if (listEntity.size() > 0) {
                                tv_null.setVisibility(View.GONE);
                                xlist.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                xlist.setVisibility(View.GONE);
                            }
                        } else {
                            // When the server reports failure, earlier pages stay visible; the
                            // empty view appears only if none were loaded.
                            if (listEntity.size() > 0) {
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
        // The fragment itself handles row clicks and both buttons, through onItemClick and onClick
        // below.
        xlist.setOnItemClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.select_all:
                // temp true means all rows are checked, so this click unchecks every entry and
                // empties the map.
                if (temp) {
                    temp = false;
                    for (int i = 0; i < listEntity.size(); i++) {
                        listEntity.get(i).isCheck = false;

                    }
                    map.clear();
                    adapter.notifyDataSetChanged();

                    select_all.setText("全选");
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.downloading_select_n);
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null,
                            null, null);

                } else {
                    // Checks every entry and records each index, so map.size() equals
                    // listEntity.size() and later row clicks see the all-checked state; the label
                    // then shows the reverse-select text.
                    temp = true;
                    for (int i = 0; i < listEntity.size(); i++) {
                        listEntity.get(i).isCheck = true;
                        map.put(i, true);
                    }
                    adapter.notifyDataSetChanged();
                    select_all.setText("反选");
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.downloading_select_y);
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null,
                            null, null);
                }

                break;
            case R.id.delete://删除
                // Collects the checked ids with a comma after each: ids 5 and 8 give "5,8," before
                // the trailing comma is cut.
                StringBuffer substring = new StringBuffer();//要删除的id的集合
                for (int i = 0; i < listEntity.size(); i++) {
                    if (listEntity.get(i).isCheck) {//选中的收藏
                        substring.append(listEntity.get(i).getId() + ",");
                    }
                }
                // An empty buffer means nothing is checked, so a toast asks for a choice instead
                // of opening the dialog.
                if (substring.length() > 0) {
                    // Stored in the field because the dialog callback runs later and reads the ids
                    // from there.
                    this.substring = substring.substring(0, substring.length() - 1);
                    ILog.d(this.substring);
                    iDialog = new IDialog() {
                        @Override
                        public void rightButton() {

                        }

                        // The left button sends the delete; the right button does nothing, leaving
                        // the selection as it was.
                        @Override
                        public void leftButton() {
                            removeError(CollectionNewsF.this.substring);
                        }
                    };
                    iDialog.show(getActivity(), "提示",
                            "确定要删除该商品吗？", "确认", "取消");

                } else {
                    ToastUtil.show(getActivity(), "请选择要删除的收藏商品!",
                            1);
                }

                break;
        }
    }

    /**
     * Comma-separated ids awaiting confirmation; written only in onClick's delete case.
     */
    String substring;

    /**
     * Posts all ids as one id parameter. On success it resets the toggle, clears the list, reloads
     * from offset 0, hides the edit bar and leaves edit mode; otherwise it shows the server
     * message and the checks remain.
     */
    private void removeError(String substring) {
        RequestParams params = new RequestParams();
        params.put("id", substring);
        HH.init(Address.DELMYCOURSECOURSEFORAPP, params)
                .call(new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String entity) {
                        PublicEntityString object = JSON.parseObject(entity, PublicEntityString.class);

                        String success = object.getSuccess();
                        String message = object.getMessage();
                        if (success.equals("true")) {
                            // 将全选图片变成没选中的样式
                            temp = false;
                            // 将全选的文字变回全选
                            select_all.setText("全选");
                            Drawable drawable1 = getResources().getDrawable(R.drawable.downloading_select_n);
                            drawable1.setBounds(0, 0,
                                    drawable1.getMinimumWidth(),
                                    drawable1.getMinimumHeight());
                            select_all.setCompoundDrawables(drawable1,
                                    null, null, null);
                            xlist.setPullLoadEnable(true);
                            // The list is emptied before getInfoCollect so its page parameter
                            // restarts at 0.
                            listEntity.clear();
                            adapter.notifyDataSetChanged();
                            getInfoCollect();
                            select_layout.setVisibility(View.GONE);
                            // Leaves edit mode in the adapter and in this fragment.
                            isEdit = false;
                            adapter.setShow(false);

                        } else {
                            ToastUtil.show(getActivity(), message,
                                    1);

                        }
                    }
                }).post();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from offset 0 by emptying the list first, and empties the map so the
        // select-all count matches the cleared list.
        xlist.setPullLoadEnable(true);
        listEntity.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        map.clear();
        getInfoCollect();
    }

    @Override
    public void onLoadMore() {
        // The offset sent is the current list size, so this appends the next slice after the
        // entries already shown.
        getInfoCollect();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The clicked position is one higher than the listEntity index, so position 1 is entry 0;
        // the map uses the same shifted key.
        if (isEdit) {
            // Edit mode changes the checked icon on the clicked row view directly and updates the
            // entity flag and map to match, without notifying the adapter.
            ImageView select = (ImageView) view.findViewById(R.id.iv_collectnew_select);

            if (listEntity.get(position - 1).isCheck) {
                select.setBackgroundResource(R.drawable.downloading_select_n);
                listEntity.get(position - 1).isCheck = false;
                map.remove(position - 1);
            } else {
                select.setBackgroundResource(R.drawable.downloading_select_y);
                listEntity.get(position - 1).isCheck = true;
                map.put(position - 1, true);
            }
        } else {
            // Outside edit mode the click opens NewsActivity with the entry's item id as the id
            // extra.
            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), NewsActivity.class);
            mIntent.putExtra("id", listEntity.get(position - 1).getItem_id());
            startActivity(mIntent);
        }

        // Runs after every click, including the opening case: with 3 entries and all 3 in the map,
        // temp becomes true and the label switches to reverse-select; fewer resets it to
        // select-all.
        if (map.size() == listEntity.size()) {
            temp = true;
            select_all.setText("反选");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.downloading_select_y);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            select_all.setCompoundDrawables(drawable, null,
                    null, null);
        } else {
            temp = false;
            select_all.setText("全选");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.downloading_select_n);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            select_all.setCompoundDrawables(drawable, null,
                    null, null);
        }
    }

    /**
     * True before initView creates the list or when no entry is loaded.
     */
    public boolean isNull() {
        if (listEntity == null || listEntity.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Switches edit mode for this fragment and, once it exists, its adapter.
     */
    public void setShow(boolean isEdit) {
        this.isEdit = isEdit;
        if (adapter != null) {
            adapter.setShow(isEdit);
            adapter.notifyDataSetChanged();
        }
        // Returns before touching the edit bar when initView has not yet built the list.
        if (listEntity == null) {
            return;
        }
        // Entering edit mode shows the select bar and resets the toggle only when entries exist;
        // with none, the bar keeps its current visibility.
        if (isEdit) {
            if (listEntity == null || listEntity.size() <= 0) {

            } else {
                select_layout.setVisibility(View.VISIBLE);
                temp = false;
                select_all.setText("全选");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.downloading_select_n);
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                select_all.setCompoundDrawables(drawable, null,
                        null, null);
            }
        } else {
            // Leaving edit mode clears every isCheck flag and hides the bar; the map keeps its
            // entries.
            for (int i = 0; i < listEntity.size(); i++) {
                listEntity.get(i).isCheck = false;

            }
            select_layout.setVisibility(View.GONE);
        }
    }
}
