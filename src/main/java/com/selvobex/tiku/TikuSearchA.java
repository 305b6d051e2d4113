/*
 * Searches questions by keyword and shows the matches in a paged, pull-to-refresh list, where
 * tapping a row opens that question on another screen. initView wires up the search button, list
 * and adapter, and schedules a keyboard toggle for 300 ms later. A new search, a refresh and a
 * load-more all go through serachTi, which posts the keyword, a page size of 10, the current page
 * and the profession id. A successful reply is appended to the shared tis list that the adapter
 * reads. A new search or refresh clears tis and resets page to 0 first, while load-more increments
 * page, so pages build up in order.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.Ti;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @class
 * 题库页面搜索页面
 */
public class TikuSearchA extends BaseActivity implements XListView.IXListViewListener{
    private EditText et_search;
    private TextView tv_search;
    private XListView listView;
    private ListAdapter adapter;
    /**
     * The adapter holds this same list object, so clearing or appending here and then calling
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private List<Ti> tis;
    /**
     * Zero-based page sent with every request: set to 0 by a new search or a refresh, and
     * increased by one on each load-more.
     */
    private int page =0;
    /**
     * Keyword of the last submitted search. Refresh and load-more reuse it, so they repeat that
     * search even if the text box has changed since.
     */
    private String content;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_search,"搜索");
        et_search = (EditText) findViewById(R.id.et_tikusearch);
        tv_search = (TextView) findViewById(R.id.tv_tiku_search_sure);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored: no request is sent and the current results stay on
                // screen.
                if (!TextUtils.isEmpty(et_search.getText())){
                    content = et_search.getText().toString();
                    // Old results are dropped before the request, so the reply replaces them
                    // instead of being appended after them.
                    tis.clear();
                    adapter.notifyDataSetChanged();
                    page = 0;
                    serachTi();
                }
            }
        });
        listView = (XListView) findViewById(R.id.list_tk_search);
        // Hidden until a reply leaves at least one item in tis; see the visibility check in
        // serachTi.
        listView.setVisibility(View.GONE);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        tis = new ArrayList<>();
        adapter = new ListAdapter(this,tis);
        listView.setAdapter(adapter);
        et_search.requestFocus();
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
       // The toggle fires 300 ms later, after the focus requests above. timer and task are field
       // initialisers, so they already exist when initView runs.
       timer.schedule(task,300);

    }
	Timer timer = new Timer();
    TimerTask task = new TimerTask(){
        public void run() {

            InputMethodManager inputManager =
						(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard if it is hidden and hides it if it is showing;
            // here it runs on the Timer's background thread.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }

    };

    @Override
    public void addOnClick() {

    }

    private void serachTi() {
        RequestParams params = new RequestParams();
        params.put("questionName",content);
        // Each request asks for at most 10 questions for the given zero-based page.
        params.put("num",10);
        params.put("page",page);
        params.put("professionid",SPManager.getTKProfessionId(TikuSearchA.this));
        HH.init(Address.TKSEARCH,params).call(new EntityHttpResponseHandler(TikuSearchA.this,true,listView) {
            @Override
            public void callBack(String s) {
                TKTisEntity tkTisEntity = JSON.parseObject(s,TKTisEntity.class);
                ILog.d("=========TiKuSearchA=====91======="+s);
                // A reply that is not a success adds nothing, but the visibility check below still
                // runs and hides the list if tis is empty.
                if (tkTisEntity.isSuccess()){
                    tis.addAll(tkTisEntity.getEntity());
                    adapter.notifyDataSetChanged();
                }
                if(tis.size()>0){
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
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
        // Refresh starts over from page 0 with the stored keyword, discarding every page loaded so
        // far.
        tis.clear();
        adapter.notifyDataSetChanged();
        page=0;
        serachTi();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so for example page 0's items stay and page 1's
        // items are appended after them.
        page++;
        serachTi();
    }

    class ListAdapter extends BaseAdapter {
        private Context context;
        private List<Ti> tis;
        public ListAdapter(Context context,List<Ti> tis){
            this.context = context;
            this.tis = tis;
        }
        @Override
        public int getCount() {
            return tis.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                convertView = View.inflate(context,R.layout.item_tiku_search,null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_tiku_mycollict_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_tiku_mycollict_time);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row shows the name in green square brackets followed by the question text, with
            // both pieces inserted into HTML markup before parsing.
            holder.tv_title.setText(Html.fromHtml("<font color=#00AF6B>["+this.tis.get(position).getName()+"]</font>"+this.tis.get(position).getQuestion()));
            // The listener is bound again on every getView call, so a recycled row opens the item
            // at its current position rather than at an earlier one.
            holder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ILog.d("----------"+position);
                    Intent intent = new Intent();
                    intent.setClass(TikuSearchA.this,TikuCollectTiA.class);
                    // The whole Ti object travels in the intent under the key "ti", which requires
                    // the runtime object to be Serializable.
                    intent.putExtra("ti", (Serializable) tis.get(position));
                    intent.putExtra("title", "搜索");
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView tv_title;
            TextView tv_time;
        }
    }



}
