/*
 * Loads an exchange record list once and shows it in a ListView, or shows an empty layout when
 * there are no records. The view is inflated and initialized only on the first onCreateView and
 * reused afterwards. Load sends the request only when the view is initialized, the isVisible flag
 * from the base class is set and no load has happened yet. The list is therefore fetched at most
 * once per fragment instance.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.RecordAdapoter;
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

/**
 * 交换记录
 */
public class RecordFragment extends BasePagerFragment {
    private RecordAdapoter adapter;


    private ListView list_view;
    private LinearLayout empty_layout;
    private List<EntityPublicString> list;
    private boolean isInited;

    private View view;

    private boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Caching the view keeps the list, the adapter and the loaded records when the view is
        // requested again, instead of inflating and fetching again.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_record, container, false);
            initView();
            isInited = true;
            // Called here so a page that is already visible when its view is built loads at once;
            // otherwise the call does nothing until the conditions in Load hold.
            this.Load();
        }
        return view;
    }

    @Override
    protected void Load() {
        if (isInited && isVisible && !isLoaded) {
            getExchangeRecord();
            // Set as soon as the request is sent, so later Load calls do not retry after a failed
            // or unsuccessful response.
            isLoaded = true;
        }
    }

    private void getExchangeRecord() {
        HH.init(Address.INFO_EXCHANGERECORD).call(
                new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                    }

                    @Override
                    public void callBack(String entity) {
                        EntityList entityList = JSON.parseObject(entity, EntityList.class);
                        boolean success = entityList.isSuccess();
                        String info = entityList.getMessage();
                        if (success) {
                            List<EntityPublicString> t = entityList.getEntity();
                            if (null != t && t.size() > 0) {
                                for (int i = 0; i < t.size(); i++) {
                                    list.add(t.get(i));
                                }
                            }

                            // Visibility depends on the accumulated list, not only on this
                            // response, so a response with no records keeps any rows already
                            // shown.
                            if (list.size() > 0) {
                                list_view.setVisibility(View.VISIBLE);
                                empty_layout.setVisibility(View.GONE);
                            } else {
                                list_view.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                            }
                            if (null == adapter) {
                                adapter = new RecordAdapoter(getActivity(), list);
                                list_view.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On an unsuccessful response the server message is shown in a long
                            // toast, and the views keep their current state.
                            ToastUtil.show(getActivity(), info,
                                    Toast.LENGTH_LONG);
                        }
                    }
                }).post();
    }

    public void initView() {
        list = new ArrayList<EntityPublicString>();
        list_view = view.findViewById(R.id.list_view);
        empty_layout = view.findViewById(R.id.empty_layout);
    }
}
