/*
 * Shows the list of past exam papers for one subject and opens the paper the user taps. initView
 * takes the subject id from the "kemu" extra, or from the stored subject id if that is empty, and
 * then calls getData. getData posts the id to the exam-list address. On success the returned
 * entity list is kept in listEntity and handed to TikuOldexamAdapter; otherwise the empty-state
 * text replaces the list. The click listener from addOnClick reads that same listEntity by row
 * position, so rows only exist, and can only be tapped, after a successful load.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKManyPeopleE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 真题列表
 */

public class TikuOldExamA extends BaseActivity {

    /**
     * Sent as "subjectid". A missing or empty "kemu" extra makes it the stored subject id turned
     * into a string.
     */
    private String kemuId;
    private ListView list;
    /**
     * Set only by a successful response. The adapter holds the same list reference, so one row
     * position indexes both the shown row and this list.
     */
    private List<TKManyPeopleE.EntityBean> listEntity;
    private TextView tv_null;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_oldexam, "历年真题");
        kemuId = getIntent().getStringExtra("kemu");
        // TextUtils.isEmpty treats null and "" alike, so both fall back to SPManager.
        if (TextUtils.isEmpty(kemuId)) {
            kemuId = SPManager.getKemuId(this) + "";
        }
        tv_null = findViewById(R.id.tv_tikuoldexams_null);
        list = findViewById(R.id.list_tikuoldexam);
        // Called after the views are found, because the response callback writes to list and
        // tv_null.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("subjectid", kemuId);
        HH.init(Address.TKOLDEXAMLIST, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String str) {
                TKManyPeopleE tkManyPeopleE = JSON.parseObject(str, TKManyPeopleE.class);
                // A failed result hides the list and shows tv_null. A successful one leaves
                // tv_null as the layout sets it.
                if (tkManyPeopleE.isSuccess()) {
                    listEntity = tkManyPeopleE.getEntity();
                    list.setAdapter(new TikuOldexamAdapter(TikuOldExamA.this, listEntity));
                } else {
                    tv_null.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String str, Throwable throwable) {
                super.onFailure(statusCode, headers, str, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read once and passed unchanged to whichever screen is opened.
                String is_teacher = listEntity.get(position).getIs_teacher();

                // show_type "1" opens the analysis screen. Any other value opens the answering
                // screen with type 3 and the exam name as title. In both branches Long.valueOf
                // makes the id extra a long, and a non-numeric id string throws
                // NumberFormatException.
                if (listEntity.get(position).getShow_type().equals("1")) { //1.解析页面
                    Intent intent = new Intent(TikuOldExamA.this, TikuAnalysisA.class);
                    intent.putExtra("id", Long.valueOf(listEntity.get(position).getId()));
                    intent.putExtra("is_teacher", is_teacher);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TikuOldExamA.this, TikuTiNoSaveA.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("title", listEntity.get(position).getExamname());
                    intent.putExtra("id", Long.valueOf(listEntity.get(position).getId()));
                    intent.putExtra("is_teacher", is_teacher);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Shows only the exam name of each entry.
     */
    class TikuOldexamAdapter extends BaseAdapter {

        List<TKManyPeopleE.EntityBean> listEntity;
        private Context context;

        public TikuOldexamAdapter(Context context, List<TKManyPeopleE.EntityBean> listEntity) {
            this.context = context;
            this.listEntity = listEntity;
        }


        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not used, so every call inflates a fresh row.
            View view = View.inflate(context, R.layout.item_tikuoldexam, null);
            TextView textView = view.findViewById(R.id.tv_tikuoldexams_name);
            textView.setText(listEntity.get(position).getExamname());
            return view;
        }
    }
}
