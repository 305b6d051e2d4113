/*
 * Lists comments for the question id given to setQid in a pull-to-refresh XListView, loading ten
 * at a time and sending the number already loaded as the page value. Tapping a comment opens
 * SubCommentActivity and remembers its index in item. When the fragment resumes, only that comment
 * is fetched again and replaced in place. sendCommend posts a new comment and, on success, clears
 * the list and reloads it from the start. listEntity is created in initView, so setQid only stores
 * the id before then.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CommentInfoAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.NewsInfoEntity;
import com.selvobex.entity.NewsListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SubCommentActivity;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费课程-评论
 */

public class FreeCourseCommentFragment extends BaseFragment implements XListView.IXListViewListener{

    private View view;
    /**
     * Question id sent with every list and send request.
     */
    public String qid;
    private XListView listView;
    private CommentInfoAdapter adapter;
    private List<NewsListEntity.Entity> listEntity;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_freecourse_comment,container,false);
        return view;
    }

    @Override
    public void initView() {
        listView= (XListView) view.findViewById(R.id.xlist_freecourse_comment);
        listEntity = new ArrayList<>();
        adapter=new CommentInfoAdapter(getActivity(),listEntity,5);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
    }

    @Override
    public void onResume() {
        // addOnClick sets item before opening a comment, and a successful fetch resets it to -1,
        // so only the first resume after returning refetches.
        super.onResume();
        /**保留的位置为item-1 是刷新一条*/
        if (item>-1)
            getCommentList(1);
    }

    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(),SubCommentActivity.class);
                // List positions run one ahead of listEntity indexes, so position 3 maps to entry
                // 2.
                intent.putExtra("id",listEntity.get(position-1).getId());
                intent.putExtra("liketype",5);
                intent.putExtra("commenttype",2);
                item=position-1;
                startActivity(intent);
            }
        });
    }

    public void setQid(String id){
        this.qid=id;
        /**回答列表内容   用于回答内容刷新*/
        if (listEntity==null)
            return;
        // Clearing first makes the page value 0, so the first ten comments of the new id are
        // loaded. While detached, no request is sent until onRefresh or onLoadMore runs.
        listEntity.clear();
        if (getActivity()!=null)
            getCommentList(0);
    }
    /**
     * 获取评论列表  type 0获取多条数据 1单个数据
     */
    private void getCommentList(final int type) {
        RequestParams params = new RequestParams();
        params.put("qid",qid);
        params.put("type",2);
        params.put("uid", SPManager.getUserId(getActivity()));
        // For type 0, page is the count already loaded: with 20 loaded, the next 10 are asked for
        // from 20. For type 1, a single comment at index item is requested.
        if (type==0) {
            params.put("num", 10);
            params.put("page", listEntity.size());
        }else {
            params.put("num", 1);
            params.put("page", item);
        }
        HH.init(Address.GETCOMMEDTLIST,params).call(new EntityHttpResponseHandler(getActivity(),true,listView) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                NewsListEntity entity= JSON.parseObject(response,NewsListEntity.class);
                if (entity!=null) {
                    // Success arrives as the string "true"; any other value leaves both the list
                    // and item unchanged.
                    if (entity.getSuccess().equals("true")) {
                        if (type==0) {
                            // An empty batch shows the end-of-list toast and adds nothing.
                            if (entity.getEntity()!=null&&entity.getEntity().size() == 0)
                                ToastUtil.show(getActivity(), "小杰君也是有底线的", 2);
                            if (entity.getEntity()!=null)
                                listEntity.addAll(entity.getEntity());
                        }else {
                         // Replaces the entry at item in place, so the list keeps its order and
                         // length.
                         if (entity.getEntity()!=null&&entity.getEntity().size()>0)
                          listEntity.set(item,entity.getEntity().get(0));
                        }
                        // Reset after every successful reply, so onResume stops refetching.
                        item=-1;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }).post();
    }
    /**
     * Index in listEntity of the comment last opened, or -1 when no single-comment refresh is
     * pending.
     */
    int item=-1;

    /**
     * 发送评论
     */
    public void sendCommend(String content){
        RequestParams params = new RequestParams();
        params.put("uid",SPManager.getUserId(getActivity()));
        params.put("qid",qid);
        params.put("type",2);
        params.put("content",content);
        HH.init(Address.SENDCOMMEND,params).call(new EntityHttpResponseHandler(getActivity(),true) {
            @Override
            public void callBack(String response) {
                NewsInfoEntity entity= JSON.parseObject(response,NewsInfoEntity.class);
                if (entity.getSuccess().equals("true")) {
                    // Clears the draft text held in the host activity's static field once the
                    // server accepts the comment.
                    FreeCourseDefaultActivity.commend_content = "";
                    listEntity.clear();
                    getCommentList(0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void onRefresh() {
        listView.stopLoadMore();
        listView.stopRefresh();
        // Clearing makes the next request start at offset 0, and the view stays empty until it
        // answers.
        listEntity.clear();
        adapter.notifyDataSetChanged();
        getCommentList(0);
    }

    @Override
    public void onLoadMore() {
        listView.stopLoadMore();
        listView.stopRefresh();
        // Appends the next batch, with the offset taken from listEntity.size().
        getCommentList(0);
    }
}
