/*
 * Shows a paged list of free courses fetched from the server, with an edit mode for selecting and
 * deleting several courses at once. initView sets up the shared list, selection map and views,
 * then getCourseManage posts a request and appends each returned page to listEntity.
 * Pull-to-refresh clears the list and reloads it, and load-more appends the next page. In edit
 * mode, switched on and off by setShow, taps toggle each item's isCheck flag and an entry in map.
 * The select-all button flips every item, and delete joins the checked ids and, once the dialog is
 * confirmed, sends them to removeError, which reloads from the start on success.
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
import com.selvobex.adapter.FreeCourseManageAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.CourseManagerEntity;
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

public class CourseFreeF extends BaseFragment implements XListView.IXListViewListener {

    private View view;
    private XListView course_list;
    private FreeCourseManageAdapter adapter;
    private List<CourseManagerEntity.Entity> listEntity;
    /**
     * Keys are listEntity indices of checked items and values are true. Only its size is read:
     * when it equals listEntity.size(), the select-all button switches to its all-selected label
     * and icon.
     */
    private HashMap map;
    /**
     * Set by setShow and cleared after a successful delete; onItemClick reads it to choose between
     * toggling a checkbox and opening the course.
     */
    private boolean isEdit;
    private TextView empty_layout;

    private LinearLayout select_layout;
    private TextView select_all;
    private TextView delete;

    /**
     * Sent unchanged with both the list request and the delete request.
     */
    private String type = "netWork";
    private IDialog iDialog;
    /**
     * True while every item counts as selected; the select_all click reads it to decide whether to
     * clear all or select all.
     */
    private boolean temp;
    /**
     * Comma-joined ids of the checked courses, kept in a field so the dialog callback can read it
     * later.
     */
    String substring;

    /**
     * 每页加载
     */
    private int num = 10;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_xlist_delete, container, false);

        return view;
    }

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// map is created in initView, so it is still null if visibility changes before then.
			if (map!=null) {
				map.clear();
			}
		}
	}
    
	
    @Override
    public void initView() {
    	// initView must run before any request, because the callbacks and getCourseManage use map
    	// and listEntity.
    	map = new HashMap();
        listEntity = new ArrayList<CourseManagerEntity.Entity>();
        course_list = (XListView) view.findViewById(R.id.xlist);
        empty_layout = (TextView) view.findViewById(R.id.tv_null);
        select_layout = (LinearLayout) view.findViewById(R.id.select_layout);
        select_all = (TextView) view.findViewById(R.id.select_all);
        delete = (TextView) view.findViewById(R.id.delete);

        course_list.setPullLoadEnable(true);
        course_list.setXListViewListener(this);

        // listEntity is empty here, so the first request asks for offset 0.
        getCourseManage();
    }

    /**
     * 网络请求，返回收藏课程列表
     */
    private void getCourseManage() {
        RequestParams params = new RequestParams();
        // 固定参数
        params.put("type", type);  //type直播或者网络公开课
        // 每页加载数
        params.put("num", num);
        // 起始位置（已加载条数）
        params.put("page", listEntity.size());

        HH.init(Address.SHOWNETWORKORLIVEFORAPP, params)
                .call(new EntityHttpResponseHandler(getActivity(), true,
                        course_list) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable error) {
                        super.onFailure(statusCode, headers, responseString, error);
                    }

                    @Override
                    public void callBack(String data) {
                        CourseManagerEntity entity = JSON.parseObject(data, CourseManagerEntity.class);
                        if (entity.isSuccess()) {
                            select_all.setText("全选");
                            Drawable nav_up = getResources().getDrawable(R.drawable.downloading_select_n);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            select_all.setCompoundDrawables(nav_up, null, null, null);
                            List<CourseManagerEntity.Entity> entity2 = entity.getEntity();
                            // A null entity list leaves listEntity unchanged, so load-more adds
                            // nothing.
                            if (entity2 != null) {
                                listEntity.addAll(entity2);
                            }

                            // The adapter is built once around listEntity itself, so later addAll
                            // or clear calls only need notifyDataSetChanged.
                            if (adapter == null) {
                                adapter = new FreeCourseManageAdapter(getActivity(),
                                        listEntity);
                                course_list.setAdapter(adapter);
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                            
                            
                        }
                        // Runs even when success is false, so the empty view always matches
                        // whatever the list currently holds.
                        if (listEntity.size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                            course_list.setVisibility(View.VISIBLE);

                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                            course_list.setVisibility(View.GONE);
                        }
                    }
                }).post();
    }

    @Override
    public void addOnClick() {
        course_list.setOnItemClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_all:

                // temp is true, so everything is selected and this branch clears every flag and
                // the map.
                if (temp) {
                    temp = false;
                    for (int i = 0; i < listEntity.size(); i++) {
                        listEntity.get(i).isCheck = false;
                    }

                    map.clear();

                    adapter.notifyDataSetChanged();

                    select_all.setText("全选");
                    Drawable nav_up = getResources().getDrawable(R.drawable.downloading_select_n);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    select_all.setCompoundDrawables(nav_up, null, null, null);

                } else {
                    temp = true;
                    for (int i = 0; i < listEntity.size(); i++) {
                        listEntity.get(i).isCheck = true;
                        // Filling every index makes map.size() equal listEntity.size(), which
                        // onItemClick treats as all selected.
                        map.put(i, true);
                    }

                    adapter.notifyDataSetChanged();

                    select_all.setText("反选");
                    Drawable nav_up = getResources().getDrawable(R.drawable.downloading_select_y);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    select_all.setCompoundDrawables(nav_up, null, null, null);
                }


                break;

            case R.id.delete:
                // With ids 5 and 9 checked, the buffer becomes "5,9," and the trailing comma is
                // then trimmed to give "5,9".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < listEntity.size(); i++) {
                    if (listEntity.get(i).isCheck) {
                        buffer.append(listEntity.get(i).getId()+",");
                    }
                }
                
                if(buffer.length()>0){
                	substring = buffer.substring(0, buffer.length()-1);
                	ILog.d(substring);
                	// Deletion runs only from leftButton; rightButton does nothing, so the dialog
                	// simply closes.
                	iDialog = new IDialog() {
                        @Override
                        public void rightButton() {

                        }

                        @Override
                        public void leftButton() {
                        	removeError(substring,type);
                        }
                    };
                    iDialog.show(getActivity(), "提示", "确定要删除该课程吗？",
                            "确认", "取消");
                }else {
					ToastUtil.show(getActivity(), "请选择要删除的收藏课程!", 1);
				}
                
                
                break;

            default:
                break;
        }
    }
    
    /**
     * Posts the comma-joined ids with the list type; on success it resets the selection UI and
     * reloads the list.
     */
    private void removeError(String substring,String type) {
        RequestParams params = new RequestParams();
        params.put("type", type);  
        params.put("id", substring);  

        HH.init(Address.DELNETWORKORLIVEFORAPP, params)
                .call(new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable error) {
                        super.onFailure(statusCode, headers, responseString, error);
                    }

                    @Override
                    public void callBack(String data) {
                        PublicEntityString entity = JSON.parseObject(data, PublicEntityString.class);
                        String success = entity.getSuccess();
                        String message = entity.getMessage();
                        // success is compared as the string "true"; a missing success field would
                        // make equals throw.
                        if (success.equals("true")) {
                        	temp=false;
                        	select_all.setText("全选");
                            Drawable nav_up = getResources().getDrawable(R.drawable.downloading_select_n);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            select_all.setCompoundDrawables(nav_up, null, null, null);
                            
                            course_list.setPullLoadEnable(true);
                            // Clearing before getCourseManage makes the reload start again at
                            // offset 0.
                            listEntity.clear();
                            map.clear();
                            adapter.notifyDataSetChanged();
                            getCourseManage();

                            select_layout.setVisibility(View.GONE);
                            // Leaving edit mode here hides the checkboxes on the adapter and
                            // resets isEdit.
                            isEdit = false;
                            adapter.setShow(false);
                        }else {
                        	ToastUtil.show(getActivity(), message, 1);
						}
                    }
                }).post();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        super.onItemClick(parent, view, position, id);
        if (isEdit) {
            // edit 编辑状态
            ImageView select_img = (ImageView) view.findViewById(R.id.select_img);
            // List positions are one ahead of listEntity indices, so position 1 is the first
            // course.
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
            // normal
            int courseId = Integer.parseInt((listEntity.get(position - 1).getVid()));
            Intent data = new Intent(getActivity(),
            		FreeCourseDefaultActivity.class);
            data.putExtra("courseId", courseId + "");
            // A resume time is only sent for courses whose state is not "已学完" (finished).
            if (!"已学完".equals(listEntity.get(position - 1).getState())) {
                data.putExtra("continue_time", listEntity.get(position - 1).getContinue_time());
            }
            startActivity(data);
        }
        // Runs after both branches. With an empty list and an empty map the sizes match, so the
        // all-selected label is shown.
        if (map.size() == listEntity.size()) {
            temp = true;
            select_all.setText("反选");
            Drawable nav_up = getResources().getDrawable(R.drawable.downloading_select_y);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            select_all.setCompoundDrawables(nav_up, null, null, null);
        } else {
            temp = false;
            select_all.setText("全选");
            Drawable nav_up = getResources().getDrawable(R.drawable.downloading_select_n);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            select_all.setCompoundDrawables(nav_up, null, null, null);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first makes the request send offset 0 and replace the list rather than append
        // to it.
        listEntity.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        course_list.setPullLoadEnable(true);
        map.clear();
        getCourseManage();
    }

    @Override
    public void onLoadMore() {

        // Sends the current list size as the offset, so the next page is appended after the loaded
        // rows.
        getCourseManage();
    }

    /**
     * True before initView creates the list or when no courses are loaded.
     */
    public boolean isNull() {
        return listEntity == null || listEntity.size() == 0;
    }

    /**
     * Turning edit mode on resets the select-all label only when there are items; turning it off
     * clears every isCheck flag and hides the selection bar.
     */
    public void setShow(boolean show) {
        isEdit = show;
        if (adapter != null) {
            adapter.setShow(show);
            adapter.notifyDataSetChanged();
        }
        if (show) {

            // EDIT
            if (listEntity != null && listEntity.size() > 0) {
                select_layout.setVisibility(View.VISIBLE);
                temp = false;
                select_all.setText("全选");
                Drawable nav_up = getResources().getDrawable(R.drawable.downloading_select_n);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                select_all.setCompoundDrawables(nav_up, null, null, null);
            }

        } else {
            // normal
            if (listEntity != null && listEntity.size() > 0) {
                for (int i = 0; i < listEntity.size(); i++) {
                    listEntity.get(i).isCheck = false;
                }
            }

            // select_layout stays null until initView runs, so setShow may be called earlier
            // without failing.
            if (select_layout != null) {
                select_layout.setVisibility(View.GONE);
            }

        }
    }
}
