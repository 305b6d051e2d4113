/*
 * Fetches the free textbook list from the server on every resume and shows it in a ListView, or
 * shows the no_commodity text when the list is empty or the request fails. initView looks up both
 * views and creates the two lists. The response callback in getBookList clears those lists and
 * refills them, so it relies on initView having run first. Tapping a row either shows a "not yet
 * uploaded" toast or opens FreeCourseDefaultActivity with that book's id, image and name.
 */
package com.selvobex.fragment.new_homepackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.FreeCourseBookListAdapter;
import com.selvobex.adapter.FreeCourseListAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.FreeCourseEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
* 免费加载页面
*/
public class FreeListF extends BaseFragment {
    private ListView free_list_xlv;
    private View view;
    private FreeCourseListAdapter adapter;
    /**
     * Holds the server list in the same order as the ListView rows, so a click position indexes
     * straight into it.
     */
    private List<FreeCourseEntity.EntityBean> bookEntity;
    /**
     * The same books with a synthetic "全部" entry at index 0, so its indices are one higher than
     * bookEntity's (book 0 here is at index 1).
     */
    private List<FreeCourseEntity.EntityBean> popupBookEntity;
    private FreeCourseBookListAdapter bookadapter;
    private FreeCourseEntity.EntityBean oneEntity ;
    private TextView no_commodity;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.freelistf, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getBookList();
    }

    /**
     * Builds an entry that did not come from the server. true gives an HTML-marked notice (br and
     * font tags) for a textbook without chapters. false gives the "全部" label placed at the head of
     * popupBookEntity. Each call replaces oneEntity.
     */
    private  FreeCourseEntity.EntityBean getOneEntity(boolean isIftrue){
        oneEntity = new FreeCourseEntity.EntityBean();
        if(isIftrue){
            oneEntity.setName("本教材没有章节<br/>请直接<font color=blue>观看视频</font>");
        }else {
            oneEntity.setName("全部");
        }
        return oneEntity ;
    }


    //获取免费教材列表
    public void getBookList() {
        // Posts to the TEXTBOOKFORAPP endpoint; fastjson parses the raw response string into
        // FreeCourseEntity inside callBack.
        HH.init(Address.TEXTBOOKFORAPP)
                .call(new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void callBack(String result) {
                        FreeCourseEntity freeCourseEntity = JSON.parseObject(result, FreeCourseEntity.class);
                        boolean success = freeCourseEntity.isSuccess();
                        String message = freeCourseEntity.getMessage();
                        if (success) {
                            List<FreeCourseEntity.EntityBean> list = freeCourseEntity.getEntity();
                            // onResume calls this every time, so the lists are emptied before
                            // refilling. Without this, 3 books would become 6 after a second
                            // resume.
                            if (FreeListF.this.popupBookEntity != null) {
                                FreeListF.this.popupBookEntity.clear();
                            }
                            if (FreeListF.this.bookEntity != null) {
                                FreeListF.this.bookEntity.clear();
                            }
                            if (FreeListF.this.bookEntity != null) {
                                FreeListF.this.bookEntity.clear();
                            }
                            //弹窗列表头部添加“全部”项
                            FreeListF.this.popupBookEntity.add(getOneEntity(false));
                            FreeListF.this.popupBookEntity.addAll(list);
                            FreeListF.this.bookEntity.addAll(list);
                            // An empty list swaps the ListView for the no_commodity text; a
                            // non-empty one does the reverse.
                            if (FreeListF.this.bookEntity.size() == 0){
                                no_commodity.setVisibility(View.VISIBLE);
                                free_list_xlv.setVisibility(View.GONE);
                            }else {
                                no_commodity.setVisibility(View.GONE);
                                free_list_xlv.setVisibility(View.VISIBLE);
                            }
                            // A fresh adapter is built over the response list on every load. Its
                            // rows follow the same order as bookEntity, so position maps to the
                            // same book in the click handler below.
                            bookadapter =new FreeCourseBookListAdapter(getActivity(),list);
                            free_list_xlv.setAdapter(bookadapter);
                            free_list_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // State "0" only shows a toast. Any other state opens the
                                    // detail screen, with the id converted to a String and
                                    // "isplay" set to false.
                                    if (bookEntity.get(position).getState().equals("0")){
                                        ToastUtil.show(getActivity(),"暂未上传，敬请期待",2);
                                    }else {
                                        Intent intent = new Intent(getActivity(),FreeCourseDefaultActivity.class);
                                        intent.putExtra("courseId",bookEntity.get(position).getId()+"");
                                        intent.putExtra("isplay",false);
                                        intent.putExtra("bg_img",bookEntity.get(position).getImage());
                                        intent.putExtra("name",bookEntity.get(position).getName());
                                        getActivity().startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            // On a failed response the empty view is shown and the server's
                            // message is toasted.
                            no_commodity.setVisibility(View.VISIBLE);
                            free_list_xlv.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .post();
    }

    @Override
    public void initView() {
        no_commodity = (TextView) view.findViewById(R.id.no_commodity);
        free_list_xlv = (ListView) view.findViewById(R.id.free_list_xlv);
        free_list_xlv.setOnItemClickListener(this);
        // The two list instances are created only here; getBookList only clears and refills them,
        // never replaces them.
        popupBookEntity = new ArrayList<>();
        bookEntity = new ArrayList<>();
    }

    @Override
    public void addOnClick() {

    }

}
