/*
 * Fetches the user's error-book exercises from the server and lists them, and opens an exercise
 * when its row is tapped. Every onResume posts the user id, profession, subject, type and live id,
 * and a successful reply installs a fresh adapter. The inner adapter draws each exercise's name
 * and error count. Tapping a row opens TikuTiNoSaveA with type 6 and passes this screen's type on
 * as tikuType, along with the exam id and the exercise name.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TikuErrorBookE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 错题本列表页面
 */

public class TikuErrorBookOneA extends BaseActivity {
    private TextView tvName;
    private ListView listView;
    /**
     * Read from the intent with a default of 0. It is sent to the server, adds a title prefix when
     * it is 3, and is forwarded as tikuType.
     */
    private int type;
    private String liveId;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_chongci, "错题本");
        type = getIntent().getIntExtra("type", 0);
        liveId = getIntent().getStringExtra("liveId");

        listView = (ListView) findViewById(R.id.list_tiku_chongci);
        tvName = (TextView) findViewById(R.id.tv_tiku_chongci_name);
        // This screen has no name header, so the view is hidden.
        tvName.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    //获取试卷列表
    private void getData() {

        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("professionid",SPManager.getTKProfessionId(this));
        params.put("type", type);
        // The subject id is sent as a string.
        params.put("subjectid", SPManager.getKemuId(this) + "");
        params.put("liveid", liveId);

        HH.init(Address.TKERRORLIST, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String result) {
                TikuErrorBookE opinionE = JSON.parseObject(result, TikuErrorBookE.class);
                // Only a successful reply replaces the adapter; otherwise the previously shown
                // list stays.
                if (opinionE.isSuccess()) {
                    listView.setAdapter(new TikuErrorbookAdapter(opinionE.getEntity(), TikuErrorBookOneA.this));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Rows are read straight from listEntity by position, and a null list counts as empty.
     */
    class TikuErrorbookAdapter extends BaseAdapter {
        private List<TikuErrorBookE.EntityBean> listEntity;
        private Context context;

        public TikuErrorbookAdapter(List<TikuErrorBookE.EntityBean> listEntity, Context context) {
            this.listEntity = listEntity;
            this.context = context;
        }

        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Reuses a recycled row and its holder instead of inflating and looking up the views
            // again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.a_tiku_item_moni, null);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_tiku_moni_item_title);
                holder.tvError = (TextView) convertView.findViewById(R.id.tv_tiku_moni_item_yct);
                holder.tvDone = (TextView) convertView.findViewById(R.id.tv_tiku_moni_item_done);
                holder.tvRate = (TextView) convertView.findViewById(R.id.tv_tiku_moni_item_zql);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Type 3 entries get a fixed prefix before the exercise name.
            if (type == 3) {
                holder.tvTitle.setText("疯狂练习室 " + listEntity.get(position).getExercise_name());
            } else {
                holder.tvTitle.setText(listEntity.get(position).getExercise_name());
            }
            // Only the title and error count are written here; the other two holder views keep
            // their layout content.
            holder.tvError.setText(listEntity.get(position).getError_num() + "道错题");

            // The listener is set again on every bind, so a recycled row opens its current entry,
            // not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, TikuTiNoSaveA.class);
                    intent.putExtra("type", 6);
                    intent.putExtra("tikuType", type);
                    // The exam id is passed as a Long under "id".
                    intent.putExtra("id", Long.valueOf(listEntity.get(position).getExamid()));
                    intent.putExtra("title", listEntity.get(position).getExercise_name());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tvTitle; //标题
            TextView tvRate; //得分率
            TextView tvError; //错题
            TextView tvDone; //已做
        }

    }

}
