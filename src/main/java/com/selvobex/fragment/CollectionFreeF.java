/*
 * Shows the user's collected free courses in a paged, pull-to-refresh list, with an edit mode for
 * picking entries and deleting them on the server. initView sets up state and starts the first
 * fetch, and each response is appended to listEntity, which the adapter holds by reference.
 * Refresh and a successful delete clear that list before fetching again, so paging starts over. A
 * selection is recorded twice: as the isCheck flag on each entity and as an index key in map. The
 * select-all toggle is worked out by comparing map's size with the list size. setShow switches
 * edit mode and touches views, so it depends on initView having run.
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
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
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

public class CollectionFreeF extends BaseFragment implements XListView.IXListViewListener {
    private View inflat;
    //免费课程的收藏
    private int collectType = 1;
    private XListView xlist;
    /**
     * Page size, sent as the num parameter.
     */
    private int num = 10;
    private List<CollectVideoEntity.Entity> listEntity;
    private CourseCollectionBaseAdapter adapter;
    private TextView tv_null;
    private LinearLayout select_layout;
    /**
     * True while in edit mode, so item taps toggle selection instead of opening the course.
     */
    private boolean isEdit;
    /**
     * True when the select-all button is in its all-selected state; the next tap on it unchecks
     * everything.
     */
    private boolean temp;
    private TextView delete;
    /**
     * Comma-joined item ids of checked entries, read later by the confirm callback of the delete
     * dialog.
     */
    String substring;
    /**
     * Raw map from list index to true for each checked row; only its size is compared with the
     * list size.
     */
    private HashMap map;
    private TextView select_all;
    private IDialog iDialog;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflat = inflater.inflate(R.layout.f_xlist_delete, container, false);
        return inflat;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // map is null until initView runs, so the check avoids a crash if visibility changes
        // earlier.
        if (isVisibleToUser && map != null) {
            map.clear();
        }
    }

    @Override
    public void initView() {
        map = new HashMap();
        listEntity = new ArrayList<>();
        xlist = (XListView) inflat.findViewById(R.id.xlist);
        select_layout = (LinearLayout) inflat.findViewById(R.id.select_layout);
        select_all = (TextView) inflat.findViewById(R.id.select_all);
        delete = (TextView) inflat.findViewById(R.id.delete);
        xlist.setPullLoadEnable(true);
        xlist.setXListViewListener(this);
        tv_null = (TextView) inflat.findViewById(R.id.tv_null);
        getInfoCollect();
    }

    private void getInfoCollect() {
        RequestParams params = new RequestParams();
        params.put("collectType", collectType);
        params.put("num", num);
        // The page parameter is the number of items already loaded, not a page index: with 20
        // items loaded, the next request sends page=20, and after a clear it sends 0.
        params.put("page", listEntity.size());
        HH.init(Address.SHOWMYINFOCOLLECTFORAPP, params)
                .call(new EntityHttpResponseHandler(getActivity(), true, xlist) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String responseString) {
                        CollectVideoEntity entity = JSON.parseObject(responseString, CollectVideoEntity.class);
                        // A successful response clears map and resets the select-all label before
                        // appending. A null entity list appends nothing, so a load-more that
                        // returns no data leaves the list unchanged.
                        if (entity.isSuccess()) {
                            map.clear();
                            select_all.setText("全选");
                            Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            select_all.setCompoundDrawables(drawable, null, null, null);
                            List<CollectVideoEntity.Entity> entity1 = entity.getEntity();
                            if (entity1 != null) {
                                listEntity.addAll(entity1);
                            }
                            // The adapter is created on the first successful response and shares
                            // listEntity, so later appends and clears only need a notify.
                            if (adapter == null) {
                                adapter = new CourseCollectionBaseAdapter(getActivity(), listEntity);
                                xlist.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The empty-view toggle runs even when the response reports failure, so it
                        // always reflects what is loaded.
                        if (listEntity.size() > 0) {
                            tv_null.setVisibility(View.GONE);
                            xlist.setVisibility(View.VISIBLE);
                        } else {
                            tv_null.setVisibility(View.VISIBLE);
                            xlist.setVisibility(View.GONE);
                        }
                    }
                }).post();
    }

    @Override
    public void addOnClick() {
        // Item taps and button clicks are routed to this fragment's onItemClick and onClick
        // overrides.
        xlist.setOnItemClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_all:
                // When everything is selected, every entity is unchecked and map is emptied.
                // Otherwise every entity is checked and each index is put in map, so map's size
                // equals the list size, the same test onItemClick uses.
                if (temp) {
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
                } else {
                    temp = true;
                    for (int i = 0; i < listEntity.size(); i++) {
                        listEntity.get(i).isCheck = true;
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
                // The ids come from the isCheck flags, not from map: checked ids 5 and 9 build
                // "5,9,", and the trailing comma is cut to give "5,9".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < listEntity.size(); i++) {
                    if (listEntity.get(i).isCheck) {
                        buffer.append(listEntity.get(i).getItem_id() + ",");
                    }
                }
                // An empty buffer means nothing is checked, so a toast is shown instead of the
                // dialog.
                if (buffer.length() > 0) {
                    substring = buffer.substring(0, buffer.length() - 1);
                    ILog.d(substring);
                    iDialog = new IDialog() {

                        @Override
                        public void leftButton() {
                            // Confirming sends the substring field as it stands when the button is
                            // pressed.
                            removeError(substring);
                        }

                        @Override
                        public void rightButton() {
                        }
                    };
                    iDialog.show(getActivity(), "提示", "确定要删除该课程吗？", "确认", "取消");
                } else {
                    ToastUtil.show(getActivity(), "请选择要删除的收藏课程!", 1);
                }
                break;
        }
    }

    /**
     * Sends all chosen ids as one comma-separated id parameter.
     */
    private void removeError(String substring) {
        RequestParams params = new RequestParams();
        params.put("id", substring);
        HH.init(Address.DELMYCOURSECOURSEFORAPP, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String responseString) {
                PublicEntityString entity = JSON.parseObject(responseString, PublicEntityString.class);
                String success = entity.getSuccess();
                String message = entity.getMessage();
                // The server's success flag arrives as a string and is compared with "true". Any
                // other value shows the server message and leaves the list and selection as they
                // are.
                if (success.equals("true")) {
                    temp = false;
                    select_all.setText("全选");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null, null, null);
                    xlist.setPullLoadEnable(true);
                    // After a delete the list is reloaded from the start, and the fragment leaves
                    // edit mode by hiding the select bar and the adapter checkboxes and clearing
                    // isEdit.
                    isEdit = false;
                    listEntity.clear();
                    adapter.notifyDataSetChanged();
                    // listEntity was just cleared, so this fetch requests from offset 0.
                    getInfoCollect();
                    select_layout.setVisibility(View.GONE);
                    adapter.setShow(false);
                } else {
                    ToastUtil.show(getActivity(), message, 1);
                }
            }
        }).post();
    }

    @Override
    public void onRefresh() {
        // Clears the list and map so the following fetch sends page=0. The adapter can still be
        // null if no fetch has succeeded yet.
        xlist.setPullLoadEnable(true);
        if (listEntity != null) {
            listEntity.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        map.clear();
        getInfoCollect();
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page, offset by the current item count.
        getInfoCollect();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (isEdit) {
            // In edit mode the tapped row's image is changed directly rather than through a full
            // adapter refresh.
            ImageView select_img = (ImageView) view.findViewById(R.id.select_img);
            // List positions are offset by one from listEntity, so tapping position 1 addresses
            // entry 0; the same offset is used for the map key.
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
            intent.setClass(getActivity(), FreeCourseDefaultActivity.class);//跳转到免费课程页面
            // Outside edit mode the tap opens the course page, passing the entry's id and small
            // image.
            intent.putExtra("courseId", listEntity.get(position - 1).getId());
            intent.putExtra("bg_img",listEntity.get(position-1).getSmallimage());
            startActivity(intent);
        }
        // Runs after both branches. For example, with 3 entries all checked, map holds 3 keys, and
        // the button switches to its all-selected state. If any entry is unchecked, it returns to
        // the select-all state.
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

    public boolean isNull() {
        // True for a list that is not yet created or has no entries.
        if (listEntity == null || listEntity.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setShow(boolean show) {
        // Updates the adapter's show flag and refreshes it when the adapter exists. Entering edit
        // mode shows the select bar only if entries exist, and resets the select-all toggle.
        // Leaving clears every isCheck flag and hides the bar, while map is left as it is.
        this.isEdit = show;
        if (adapter != null) {
            adapter.setShow(show);
            adapter.notifyDataSetChanged();
        }
        if (show) {
            if (listEntity != null && listEntity.size() > 0) {
                select_layout.setVisibility(View.VISIBLE);
                temp = false;
                select_all.setText("全选");
                Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                select_all.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            if (listEntity != null) {
                for (int i = 0; i < listEntity.size(); i++) {
                    listEntity.get(i).isCheck = false;
                }
            }
            select_layout.setVisibility(View.GONE);
        }
    }
}
