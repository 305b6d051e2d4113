/*
 * Shows a catalogue for one item as an expandable list. The PublicEntity passed in the fragment
 * arguments supplies an id, which is posted with the saved user id to Address.JINYINGSERIES. The
 * parsed reply's list then feeds a JinYingMuLuAdapter. getLayoutView inflates the layout and reads
 * the arguments, and initView depends on that because it dereferences publicEntity to build the
 * request.
 */
package com.selvobex.jinyingLive;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.PublicEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.http.Address;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

public class JinYingCatalogueFragment extends BaseFragment {
    private View view;
    private PublicEntity publicEntity;

    /**
     * Cached by getInstance and overwritten with this in initView, so it holds the most recently
     * initialised instance rather than only the one getInstance created.
     */
    private static JinYingCatalogueFragment catalogueFragment = null;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fra_jinying_catalogue,container,false);
        getBundleMessage();
        return view;
    }

    public static JinYingCatalogueFragment getInstance(){
        if(catalogueFragment==null){
            catalogueFragment = new JinYingCatalogueFragment();
        }
        return  catalogueFragment;
    }
    public void getBundleMessage(){

        // Requires arguments holding a PublicEntity under the key publicEntity whose entity is
        // non-null, because the log line below dereferences both.
        publicEntity = (PublicEntity) getArguments().getSerializable("publicEntity");

        Log.i("lala",publicEntity.getEntity().getId()+"----------------------idididididid");
    }
    private AsyncHttpClient httpClient;
    private String userId;

    @Override
    public void initView() {
        catalogueFragment = this;
        userId = SPManager.getUserId(getActivity());
        httpClient=new AsyncHttpClient();
        // Concatenating with an empty string turns whatever getId returns into the String that
        // RequestParams sends.
        String id = publicEntity.getEntity().getId()+"";
        get(id,userId);
    }

    public void get(String id, String uid){

        final RequestParams params = new RequestParams();
        params.put("id",id );
        params.put("uid", uid);
        Log.i("lala",Address.JINYINGSERIES+"?"+params+"------------------mulu");

        httpClient.post(Address.JINYINGSERIES, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

                try{

                    // An empty body leaves the list without an adapter. A parse error or a missing
                    // entity is swallowed by the catch below with the same result, and onFailure
                    // does nothing either.
                    if(!TextUtils.isEmpty(s)){

                        PublicEntity entity = JSON.parseObject(s,PublicEntity.class);
                        ((ExpandableListView) view.findViewById(R.id.jinying_catalogue_list)).setAdapter(new JinYingMuLuAdapter(getActivity(), entity.getEntity().getList()));

                    }

                } catch (Exception e){
                }
            }
        });
    }
    @Override
    public void addOnClick() {

    }
}
