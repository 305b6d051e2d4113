/*
 * Lists the exam papers available for the user's current subject and profession, and shows the
 * period they are valid for. initView wires the bar's right button to the error book and calls
 * getData. getData posts uid, subjectid and professionid. On success it fills the header line and
 * sets a new TKChongciAdapter over the returned product list. Tapping a row opens TikuTiNoSaveA
 * for that paper.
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
import com.selvobex.entity.TKMoniE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TikuChongciA extends BaseActivity {

    private ListView listView;
    private TextView tvName;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_chongci, "提分必刷题", R.drawable.tk_ctb);
        // tv_while_right is provided by BaseActivity. Here it opens TikuErrorBookOneA with type 1.
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TikuChongciA.this, TikuErrorBookOneA.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        listView = (ListView) findViewById(R.id.list_tiku_chongci);
        tvName = (TextView) findViewById(R.id.tv_tiku_chongci_name);
        getData();

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(TikuChongciA.this));
        // The subject id is sent as a string by appending "".
        params.put("subjectid", SPManager.getKemuId(this) + "");
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCHONGCI, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String data) {
                TKMoniE entity = JSON.parseObject(data, TKMoniE.class);
                if (entity.isSuccess()) {
                    // The start and end times are shown exactly as the server returns them.
                    tvName.setText("模拟试卷有效期：" + entity.getEntity().getBuyInfo().getStartTime() +
                            " 至 " + entity.getEntity().getBuyInfo().getEndTime());
                    // A new adapter is set on each successful response instead of an existing one
                    // being updated.
                    listView.setAdapter(new TKChongciAdapter(entity.getEntity().getProductInfo(), TikuChongciA.this));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }

    class TKChongciAdapter extends BaseAdapter {
        private List<TKMoniE.EntityBean.ProductInfoBean> listEntity;
        private Context context;

        public TKChongciAdapter(List<TKMoniE.EntityBean.ProductInfoBean> listEntity, Context context) {
            this.listEntity = listEntity;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null product list gives zero rows instead of an exception.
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
            // Holder pattern: the title view is looked up once when a row is inflated, then reused
            // through the tag when the row is recycled.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.a_tiku_item_chongci, null);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_tiku_chongci_item_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The title is the paper name followed by its question count. For example, a name with
            // 20 questions shows as "name(20题)".
            holder.tvTitle.setText(listEntity.get(position).getExamname() + "(" + listEntity.get(position).getTotalQuestionNum() + "题)");
            // A new listener is set on every bind, so the captured position matches the row now
            // shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(TikuChongciA.this, TikuTiNoSaveA.class);
                    // The extras for TikuTiNoSaveA are a fixed type 13 and tikuType 1, plus this
                    // row's subject id, paper id and name as the title.
                    intent.putExtra("type", 13);
                    intent.putExtra("tikuType", 1);
                    intent.putExtra("subjectId", Long.valueOf(listEntity.get(position).getSubjectid()));
                    intent.putExtra("id", Long.valueOf(listEntity.get(position).getId()));
                    intent.putExtra("title", listEntity.get(position).getExamname());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Caches the title view so a recycled row does not search its layout again.
         */
        class ViewHolder {
            TextView tvTitle;
        }
    }
}
