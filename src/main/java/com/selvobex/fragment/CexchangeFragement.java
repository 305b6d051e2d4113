/*
 * Shows points-exchange goods in a ListView that loads lazily inside a pager. onCreateView
 * inflates the view once, keeps it, and then tries Load. Load sends the request only when the view
 * exists and the page is visible, and only the first time. A successful reply appends the items
 * and creates the adapter on first use; a failed one shows the server message as a toast.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CexchangeAdapter;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.entity.EntityList;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CexchangeFragement extends BasePagerFragment {
    private View view;
    /**
     * isInited marks that the view and list exist; isLoaded marks that the request has already
     * been sent.
     */
    private boolean isInited;
    private boolean isLoaded;
    private ListView list_view;
    private CexchangeAdapter adapter;
    private List<EntityPublicString> list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view on later calls keeps the list and adapter instead of loading
        // again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragement_cexchange, container, false);
            // initView must run before isInited is set and Load is called, because the reply
            // writes into list and list_view.
            initView();
            isInited = true;
            Load();
        }

        return view;
    }

    @Override
    protected void Load() {
        // isVisible comes from BasePagerFragment; together the three flags let the request go out
        // at most once.
        if (!isInited || !isVisible || isLoaded) {
            return;
        }
        getIntergralGoods();
        // Set when the request is sent, not when it succeeds, so Load never sends it a second
        // time.
        isLoaded = true;
    }

    //获取积分商品
    private void getIntergralGoods() {
        HH.init(Address.INFO_INTERGRALGOODS).call(new EntityHttpResponseHandler(getActivity()) {

            @Override
            public void callBack(String responseString) {
                EntityList entityListString = JSON.parseObject(responseString, EntityList.class);

                boolean success = entityListString.isSuccess();
                String message = entityListString.getMessage();
                if (success) {
                    List<EntityPublicString> entity = entityListString.getEntity();
                    if (entity != null && entity.size() > 0) {
                        for (int i = 0; i < entity.size(); i++) {
                            list.add(entity.get(i));
                        }
                    }
                    // The adapter is built on the first successful reply and only notified after
                    // that.
                    if (adapter == null) {
                        adapter = new CexchangeAdapter(getActivity(), list);
                        list_view.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(getActivity(), message, 1);
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();
    }



    public void initView() {
        list = new ArrayList<>();
        // The ListView id is taken from com.baijiayun.live.ui.R.
        list_view = view.findViewById(com.baijiayun.live.ui.R.id.list_view);
    }


}
