/*
 * Shows the user's mock exam papers. On start it posts the user, subject and profession ids from
 * SPManager to the TKMONI address. A successful reply fills a header line with the purchase
 * validity period and binds the paper list to an inner adapter. The title bar's right button opens
 * TikuErrorBookOneA with type 2, and tapping a row opens TikuTiNoSaveA for that paper. getData
 * must run after both views are found, because its callback writes into them.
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

public class TikuMoniA extends BaseActivity {

    private ListView listView;
    private TextView tvName;

    @Override
    public void initView() {
        // Sets the layout with a titled bar and a right-hand icon, which becomes tv_while_right.
        // The listener below needs that view to exist, so this call comes first.
        setContentViewWhileBar(R.layout.a_tiku_moni, "精品模拟卷", R.drawable.tk_ctb);
        listView = (ListView) findViewById(R.id.list_tiku_moni);
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TikuMoniA.this, TikuErrorBookOneA.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        // tvName must be found before getData runs, because the response callback writes the
        // validity period into it.
        tvName = (TextView) findViewById(R.id.tv_tiku_moni_name);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(TikuMoniA.this));
        // Appending an empty string turns the subject id into a String before it is put.
        params.put("subjectid", SPManager.getKemuId(TikuMoniA.this) + "");
        params.put("professionid", SPManager.getTKProfessionId(TikuMoniA.this));
        HH.init(Address.TKMONI, params).call(new EntityHttpResponseHandler(TikuMoniA.this) {
            @Override
            public void callBack(String result) {
                TKMoniE e = JSON.parseObject(result, TKMoniE.class);
                // When the reply reports failure, neither the header nor the list is touched.
                if (e.isSuccess()) {
                    // Joins the purchase start and end times from buyInfo after a fixed label,
                    // e.g. start S and end E give the label, then S, then " 至 ", then E.
                    tvName.setText("模拟试卷有效期：" + e.getEntity().getBuyInfo().getStartTime() + " 至 " + e.getEntity().getBuyInfo().getEndTime());
                    // A fresh adapter is built on each successful reply, so every load replaces
                    // the whole list rather than appending to it.
                    listView.setAdapter(new TKMoniAdapter(e.getEntity().getProductInfo(), TikuMoniA.this));
                }
            }

            // Failure handling is left entirely to EntityHttpResponseHandler.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Adapter over the reply's product list. It keeps the list reference it is given and reads
     * rows by position only, so getItem and getItemId carry no data.
     */
    class TKMoniAdapter extends BaseAdapter {
        private List<TKMoniE.EntityBean.ProductInfoBean> listEntity;
        private Context context;

        public TKMoniAdapter(List<TKMoniE.EntityBean.ProductInfoBean> entity, Context context) {
            listEntity = entity;
            this.context = context;
        }


        @Override
        public int getCount() {
            // A null product list counts as empty, so a reply without products shows no rows
            // instead of throwing.
            return listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // A recycled row reuses the ViewHolder stored in its tag and skips inflation and
            // lookups. A fresh row inflates the layout and stores a new holder.
            if (view == null) {
                vh = new ViewHolder();
                view = View.inflate(context, R.layout.a_tiku_item_moni, null);
                vh.tvTitle = (TextView) view.findViewById(R.id.tv_tiku_moni_item_title);
                vh.tvError = (TextView) view.findViewById(R.id.tv_tiku_moni_item_yct);
                vh.tvDone = (TextView) view.findViewById(R.id.tv_tiku_moni_item_done);
                vh.tvRate = (TextView) view.findViewById(R.id.tv_tiku_moni_item_zql);
                vh.moni_num = (TextView) view.findViewById(R.id.moni_num);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            vh.moni_num.setText(listEntity.get(position).getTotalQuestionNum() + "道题");
            vh.tvTitle.setText(listEntity.get(position).getExamname());
            vh.tvDone.setText(listEntity.get(position).getTotalDoNum() + "人做过");
            vh.tvError.setText("易错题" + listEntity.get(position).getEasyErrorQuestionNum() + "道");
            vh.tvRate.setText("上次正确率" + listEntity.get(position).getEasyErrorQuestionNum() + "%");
            // A new listener is set on every bind, because a recycled view must open the paper at
            // its current position. position is final so the anonymous class can capture it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(TikuMoniA.this, TikuTiNoSaveA.class);
                    // Fixed type values for TikuTiNoSaveA, followed by the row's subject id and
                    // paper id wrapped as Long and its exam name as the title.
                    intent.putExtra("type", 14);
                    intent.putExtra("tikuType", 2);
                    intent.putExtra("subjectId", Long.valueOf(listEntity.get(position).getSubjectid()));
                    intent.putExtra("id", Long.valueOf(listEntity.get(position).getId()));
                    intent.putExtra("title", listEntity.get(position).getExamname());
                    startActivity(intent);
                }
            });
            return view;
        }

        /**
         * Caches the five row TextViews so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView moni_num;
            TextView tvTitle;
            TextView tvError;
            TextView tvDone;
            TextView tvRate;
        }
    }

}
