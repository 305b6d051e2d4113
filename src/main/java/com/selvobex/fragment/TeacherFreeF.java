/*
 * Lists a teacher's free courses ten at a time in an XListView, with the teacher id taken from the
 * fragment argument "id". Each successful page is appended to videoListEntity. The adapter is
 * built on the first non-empty result and notified after that. Load-more fetches the next page,
 * and refresh is disabled. A tap opens FreeCourseDefaultActivity only when
 * LoginUtils.showLoginDialog returns true. getLayoutView must set xlist before addOnClick and
 * initView run.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.FreeCourseListAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.VideoInfoEntity;
import com.selvobex.entity.VideoListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师公开课列表
 */
public class TeacherFreeF extends BaseFragment implements XListView.IXListViewListener {
    private FreeCourseListAdapter adapter;
    /**
     * Collects every loaded page in order. The click handler indexes it and it is handed to the
     * adapter.
     */
    private List<VideoInfoEntity.VideoItemEntity> videoListEntity;
    View view;
    private String id;
    private XListView xlist;
    /**
     * One-based number of the page most recently requested. It is rolled back on failure or on an
     * unsuccessful response.
     */
    private int page=1;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.a_teacherlist,null);
        xlist= (XListView) view.findViewById(R.id.xlist_teacherlist);
        return view;
    }

    @Override
    public void addOnClick() {
        xlist.setOnItemClickListener(this);
        xlist.setXListViewListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // BaseFragment's own handling runs first, then this fragment's navigation.
        super.onItemClick(parent, view, position, id);
         {
            try {

                // Navigation happens only when showLoginDialog returns true. Otherwise the tap
                // does nothing here.
                if (LoginUtils.showLoginDialog(getActivity())) {
                    Intent intent = new Intent(getActivity(), FreeCourseDefaultActivity.class);
                    // The row position is shifted down by one, so list position 1 opens item 0.
                    // The id is sent as a String, and the image is passed along as bg_img.
                    intent.putExtra("courseId", "" + videoListEntity.get(position-1).getId());
                    intent.putExtra("bg_img",videoListEntity.get(position-1).getImage());
                    startActivity(intent);
                }
            } catch (Exception e) {
                // Exceptions such as an index out of range are logged by message only, and nothing
                // is opened.
                ILog.err(e.getMessage());
            }
        }
    }

    @Override
    public void initView() {
        videoListEntity=new ArrayList<>();
        // Only load-more is enabled, which matches the empty onRefresh.
        xlist.setPullLoadEnable(true);
        xlist.setPullRefreshEnable(false);
        // Requires arguments carrying "id". getArguments() returns null if none were set.
        id=getArguments().getString("id");
        getData(id);
    }

    private void getData(String id) {
        RequestParams params=new RequestParams();
        params.put("teacherid",id);
        params.put("num",10);
        // This request sends the page number under the key "Page", whereas TeacherBookF uses
        // "page".
        params.put("Page",page);
        HH.init(Address.TEACHERFREE,params).call(new EntityHttpResponseHandler(getActivity(),true,xlist) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
                page--;
            }

            @Override
            public void callBack(String content) {
                VideoListEntity videoListEntity=JSON.parseObject(content,VideoListEntity.class);
                String message=videoListEntity.getMessage();
                if(videoListEntity.isSuccess()){
                    List<VideoInfoEntity.VideoItemEntity> vedieList=videoListEntity.getEntity().getVideList();

                    // A null or empty page appends nothing and sets the end-of-list footer text.
                    if(vedieList!=null&&vedieList.size()>0){
                        TeacherFreeF.this.videoListEntity.addAll(vedieList);
                    }else{
                        xlist.setFootText("没有更多了");
                    }
                    // The adapter is created only once data exists. Later pages only notify it.
                    if(TeacherFreeF.this.videoListEntity!=null&&TeacherFreeF.this.videoListEntity.size()>0){
                        if(adapter==null){
                            adapter=new FreeCourseListAdapter(getActivity(),TeacherFreeF.this.videoListEntity,null);
                            xlist.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    // An unsuccessful response moves page back so the same page is asked for
                    // again, and shows the server message as a toast.
                    page--;
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                }

            }

        }).post();
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the call and reverted when the call fails.
        page++;
        getData(id);
    }
}
