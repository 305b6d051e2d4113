/*
 * Shows the user's free online courses as a paged, pull-to-refresh list, and lets the user check
 * rows and delete them. initView reads the user id and requests the first page. onRefresh and
 * onLoadMore request later pages through getCourseManage, whose success handler appends rows to
 * list and an unchecked flag for each to booleans. In edit mode, switched by the host through
 * setShow, row taps flip single flags and select-all flips every flag. Delete sends the ids of
 * checked rows through removeError, and a successful delete clears both lists, reloads page 1 and
 * leaves edit mode. Outside edit mode a row tap opens FreeCourseDefaultActivity for that row.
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

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.FreeCourseManageAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.jinyingjie.CourseManageActivity;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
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
 * 描述：课程管理——免费网课
 */
public class FreeCourseManageFragment extends BaseFragment implements XListView.IXListViewListener{

    /**
     * Root view inflated in getLayoutView; initView looks up every control inside it, so it must
     * be set before initView runs.
     */
    private View view;
    private AsyncHttpClient httpClient;
    private IDialog iDialog;
    /**
     * Check flag per row: booleans.get(i) tells whether list.get(i) is checked, so both lists are
     * appended and cleared together to keep indexes aligned.
     */
    private List<Boolean> booleans;
    //数据处理
    private List<EntityPublicString> list;

    //界面控件
    private XListView course_list;
    private LinearLayout empty_layout,select_layout;
    /**
     * Created on the first successful load over the shared list and booleans, so later changes to
     * those lists only need notifyDataSetChanged.
     */
    private FreeCourseManageAdapter adapter;
    private TextView select_all,delete;

    //全选标志
    private boolean temp;

    //编辑标志
    private boolean isEdit;

    //类型  直播网课
    private String type = "netWork";
    /**
     * Rows asked for per page, sent as the num parameter.
     */
    private int num = 4;
    /**
     * 1-based page last requested; onLoadMore raises it before the request, refresh and delete
     * reset it to 1, and failure paths may roll it back.
     */
    private int page = 1;
    private String userId;

    /**
     * Comma-joined ids from the last delete click, kept in a field so the confirm dialog's
     * callback can hand them to removeError.
     */
    String  substring;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_free_course_manage,container,false);
        return view;
    }

    @Override
    public void initView() {
        httpClient = new AsyncHttpClient();
        list = new ArrayList<>();
        booleans = new ArrayList<>();
        userId = SPManager.getUserId(getActivity());
        course_list = (XListView) view.findViewById(R.id.course_list);
        empty_layout = (LinearLayout) view.findViewById(R.id.empty_layout);
        select_layout = (LinearLayout) view.findViewById(R.id.select_layout);
        select_all = (TextView) view.findViewById(R.id.select_all);
        delete = (TextView) view.findViewById(R.id.delete);
        // Load-more starts enabled; a successful load turns it off once the requested page reaches
        // the server's total.
        course_list.setPullLoadEnable(true);
        course_list.setXListViewListener(this);
        getCourseManage(userId,type,num,page);
    }

    //刷新当前时间
    private void refreshTime(){
        // Builds the local clock time to the second, shown by the list as the last refresh time.
        long l = System.currentTimeMillis();
        java.sql.Date date = new Date(l);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(date);
        //显示更新时间
        course_list.setRefreshTime(time);
    }

    /**
     * Posts userid, type, num and page to the listing endpoint. page is final so the handlers can
     * compare the page this request asked for with the field, which may have moved since.
     */
    private void getCourseManage(String userId, String type, int num, final int page){
        RequestParams params = new RequestParams();
        params.put("Sign",MD5Util.getMD5());
        params.put("userid",userId);
        //类型-直播/网课/直播网课
        params.put("type",type);
        //请求的记录条数
        params.put("num",num);
        //页码
        params.put("page",page);
        ILog.d(Address.SHOWNETWORKORLIVEFORAPP+"?"+params+"-------------免费网课");
        httpClient.post(Address.SHOWNETWORKORLIVEFORAPP,params,new TextHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在加载");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Spinner and both pull indicators are stopped before parsing, so they end even
                // when the body is empty or parsing throws.
                dismissDialog();
                course_list.stopRefresh();
                course_list.stopLoadMore();
                refreshTime();
                try{
                    if(!TextUtils.isEmpty(responseString)){
                        PublicEntityString publicEntityString = JSON.parseObject(responseString, PublicEntityString.class);
                        String success = publicEntityString.getSuccess();
                        publicEntityString.getMessage();
                        // The server's flag is compared as the string "true"; any other value
                        // takes the else branch.
                        if(success.equals("true")){
                            EntityPublicString entity = publicEntityString.getEntity();
                            int  totalPage = entity.getTotalCount();
                            // Example: with a total of 3, requesting page 3 disables load-more
                            // while page 2 keeps it enabled.
                            if (page >= totalPage){
                                course_list.setPullLoadEnable(false);
                            }
                            //免费网课数据
                            List<EntityPublicString> netWorkInfo = publicEntityString.getEntity().getNetWorkInfo();
                            // Each new row gets an unchecked flag at the same index, keeping
                            // booleans aligned with list.
                            for (int i = 0; i < netWorkInfo.size(); i++){
                                list.add(netWorkInfo.get(i));
                                booleans.add(false);
                            }

                            if(adapter == null) {
                                adapter = new FreeCourseManageAdapter(getActivity(), list,booleans);
                                course_list.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                            // The empty view depends on all rows loaded so far, not just this
                            // page; setLoadSize tells the host activity whether any rows exist.
                            if(list.size()>0){
                                CourseManageActivity.setLoadSize(true);
                                empty_layout.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            }else{
                                CourseManageActivity.setLoadSize(false);
                                empty_layout.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);

                            }

                        }else{
                            // Rolls back only if no newer request has moved the field: asking for
                            // page 3 while the field is 3 sets it to 2, so the next load-more asks
                            // for 3 again; after a refresh reset it to 1 nothing changes.
                            if (page > 1 && FreeCourseManageFragment.this.page == page) {
                                FreeCourseManageFragment.this.page--;
                            }
                            // Same visibility choice as on success, so rows from earlier pages
                            // stay shown when a later page is refused.
                            if(list.size()>0){
                                ILog.d(list.size()+"--------------");
                                CourseManageActivity.setLoadSize(true);
                                empty_layout.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            }else{
                                ILog.d(list.size()+"+++++++++++++");
                                CourseManageActivity.setLoadSize(false);
                                empty_layout.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }
                        }
                    }
                }catch (Exception e){

                }
            }

            // On a network failure the dialog and refresh indicators are reset and a failed later
            // page is asked for again on the next load-more; list contents stay as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissDialog();
                course_list.stopRefresh();
                course_list.stopLoadMore();
                if (page > 1 && FreeCourseManageFragment.this.page == page) {
                    FreeCourseManageFragment.this.page--;
                }
            }
        });
    }

    @Override
    public void addOnClick() {
        // The fragment handles these clicks itself, in onItemClick and onClick below.
        course_list.setOnItemClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.select_all:
                //全选或反选
                if(temp){
                    temp = false;
                    for (int i = 0; i < booleans.size(); i++){
                        booleans.set(i,false);
                    }
                    adapter.notifyDataSetChanged();
                    select_all.setText("全选");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null, null, null);
                }else {
                    temp = true;
                    for (int i = 0; i < booleans.size(); i++){
                        booleans.set(i,true);
                    }
                    adapter.notifyDataSetChanged();
                    select_all.setText("反选");
                    Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_y);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    select_all.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.delete:
                //删除
                StringBuffer buffer = new StringBuffer();
                // Collects the id of each checked row with a trailing comma; example: checked ids
                // 12 and 15 give "12,15,".
                for (int i = 0; i < booleans.size(); i++){
                    if(booleans.get(i)){
                        buffer.append(list.get(i).getId()+",");
                    }
                }
                if(buffer.length() > 0){
                    // Drops the final comma, so "12,15," becomes "12,15".
                    substring = buffer.substring(0, buffer.length() - 1);
                    ILog.d(substring);
                    // leftButton sends the delete; rightButton does nothing, leaving selections as
                    // they were.
                    iDialog = new IDialog() {
                        @Override
                        public void leftButton() {
                            removeError(substring,type);
                        }

                        @Override
                        public void rightButton() {

                        }
                    };
                    iDialog.show(getActivity(),"提示","确定要删除该课程吗？","确认","取消");
                }else{
                    // With nothing checked only a toast appears and no request is sent.
                    ToastUtil.show(getActivity(),"请选择要删除的收藏课程!",1);
                }
                break;

        }
    }

    /**
     * Posts the comma-joined ids with the type to the delete endpoint; no user id is sent.
     */
    private void removeError(String buffer, String type){
        RequestParams params = new RequestParams();
        params.put("Sign",MD5Util.getMD5());
        //类型
        params.put("type",type);
        //id
        params.put("id",buffer);
        ILog.d(Address.DELNETWORKORLIVEFORAPP+"?"+params+"-------------删除网课直播");
        httpClient.post(Address.DELNETWORKORLIVEFORAPP,params,new TextHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在删除");
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissDialog();
                try{
                    if(!TextUtils.isEmpty(responseString)){
                        PublicEntityString publicEntityString = JSON.parseObject(responseString,PublicEntityString.class);
                        String success = publicEntityString.getSuccess();
                        String message = publicEntityString.getMessage();
                        // On success the select-all state, paging, load-more and both lists are
                        // reset before getCourseManage runs, so the reload starts from an empty
                        // list at page 1 instead of appending to stale rows.
                        if(success.equals("true")){
                             temp = false;
                            select_all.setText("全选");
                            Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            select_all.setCompoundDrawables(drawable, null, null, null);
                            page = 1;
                            course_list.setPullLoadEnable(true);
                            list.clear();
                            booleans.clear();
                            getCourseManage(userId,type,num,page);
                            // The selection bar is hidden and the adapter leaves its edit display;
                            // select flags are already gone with the cleared lists.
                            select_layout.setVisibility(View.GONE);
                            adapter.setShow(false);
                            Intent intent = new Intent();
                            // Announces the finished delete on the "bianjiManage" action with
                            // boolean true, for any receiver registered for that action.
                            intent.setAction("bianjiManage");
                            intent.putExtra("boolean", true);
                            getActivity().sendBroadcast(intent);
                        }else {
                            // A refused delete shows the server's message and keeps the list and
                            // selections.
                            ToastUtil.show(getActivity(),message,1);
                        }
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure only closes the spinner; list and selections are unchanged.
                dismissDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // List positions are offset by one from list and booleans indexes: position 1 maps to
        // index 0. In edit mode the tap flips that row's flag and swaps its icon directly.
        if(isEdit){
            ImageView imageView = (ImageView) view.findViewById(R.id.select_img);
            if(booleans.get(position-1)){
                imageView.setBackgroundResource(R.drawable.downloading_select_n);
                booleans.set((position-1),false);
            }else{
                imageView.setBackgroundResource(R.drawable.downloading_select_y);
                booleans.set((position-1),true);
            }
        }else {
            String courseId = list.get(position - 1).getVid();
            // vid must hold an integer, since parseInt throws otherwise; it is passed on as a
            // string with the row's continue_time.
            int id2 = Integer.parseInt(courseId);
            Intent intent = new Intent(getActivity(), FreeCourseDefaultActivity.class);
            intent.putExtra("courseId", ""+id2);
            intent.putExtra("continue_time", list.get(position - 1).getContinue_time());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Page, rows and flags are reset and shown empty before the request, so page 1 replaces
        // the list instead of adding to it.
        page = 1;
        list.clear();
        booleans.clear();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        course_list.setPullLoadEnable(true);
        getCourseManage(userId,type,num,page);
    }

    @Override
    public void onLoadMore() {
        // page is bumped before the request and is rolled back on failure, so a failed
        // load-more asks for that page again on the next attempt.
        page++;
        getCourseManage(userId,type,num,page);
    }

    /**
     * Switches edit mode for row taps and the adapter. Entering it shows the selection bar with
     * select-all reset, but only when rows exist; leaving it unchecks every row and hides the bar.
     */
    public void setShow(boolean isShow){
        isEdit = isShow;
        if(adapter!=null){
            adapter.setShow(isShow);
            adapter.notifyDataSetChanged();
        }
        if(isShow){
            // With no rows loaded the bar stays hidden, since there is nothing to select.
            if(list != null && list.size() > 0){
                select_layout.setVisibility(View.VISIBLE);
                temp = false;
                select_all.setText("全选");
                Drawable drawable = getResources().getDrawable(R.drawable.downloading_select_n);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                select_all.setCompoundDrawables(drawable, null, null, null);
            }
        }
        else{
            // Clears each flag in place instead of emptying booleans, so it keeps one entry per
            // row in list.
            for (int i = 0; i < booleans.size(); i++){
                booleans.set(i,false);
            }
            select_layout.setVisibility(View.GONE);
        }
    }
}
