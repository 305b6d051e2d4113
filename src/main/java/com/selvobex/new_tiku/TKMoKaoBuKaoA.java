/*
 * Shows a list of past mock exams for the stored profession and subject, and lets the user start
 * one as a make-up attempt. initView sets up the list with both pull gestures off, then initData
 * posts a single request. On a successful parse, the returned entries are appended to the
 * activity's list, and an adapter over that same list is set on the view. Each row's action area
 * opens the exam screen at once when the entry is unanswered; otherwise it first asks for
 * confirmation, since a make-up overwrites earlier answers.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKMoKaoBuKaoBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class TKMoKaoBuKaoA extends BaseActivity{

    /**
     * Backing list, shared by reference with the adapter so both read the same entries.
     */
    private List<TKMoKaoBuKaoBean.EntityBean> entity;
    private XListView xlist;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.tk_mokaobukao, "往期模考");

        xlist = ((XListView) findViewById(R.id.xlist));
        // With pull-to-refresh and load-more both disabled, the list is filled only by the single
        // request made from initView.
        xlist.setPullLoadEnable(false);
        xlist.setPullRefreshEnable(false);

        // Must exist before initData runs, because the response callback appends to it with
        // addAll.
        entity = new ArrayList<>();
        initData();
    }

    private void initData() {
        final RequestParams params = new RequestParams();
        // The request is scoped by the profession and subject ids kept in SPManager.
        params.put("profession_id", SPManager.getProfessionId(this));
        params.put("subject_id", SPManager.getKemuId(this));

        final HH httpHelper = HH.init(Address.SIMULATEEXAMPAST, params);
        httpHelper.call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String s) {
                TKMoKaoBuKaoBean bukao = JSON.parseObject(s, TKMoKaoBuKaoBean.class);

                // Only a successful response fills the list and sets an adapter; an unsuccessful
                // one leaves the view with no adapter and nothing shown.
                if (bukao.isSuccess()){
                    entity.addAll(bukao.getEntity());

                    // The adapter receives this same list object rather than a copy, so its rows
                    // are exactly the appended entries.
                    MoKaoBuKaoAdapter bukao_ad = new MoKaoBuKaoAdapter(TKMoKaoBuKaoA.this, entity);

                    xlist.setAdapter(bukao_ad);
                }
            }
        }).post();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void addOnClick() {

    }

    /**
     * Rows are read straight from the list passed in; getItem and getItemId expose no entry, so
     * row data is used only inside getView.
     */
    class MoKaoBuKaoAdapter extends BaseAdapter{

        Context context;
        List<TKMoKaoBuKaoBean.EntityBean> entity;
        public MoKaoBuKaoAdapter(Context context, List<TKMoKaoBuKaoBean.EntityBean> entity){
            this.context = context;
            this.entity = entity;
        }
        @Override
        public int getCount() {
            return entity.size();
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
            Viewholder holder;
            // Views are inflated and looked up only when there is no recycled row; a recycled row
            // gets its holder back from the view tag.
            if (convertView == null){
                holder = new Viewholder();

                convertView = View.inflate(context, R.layout.mokaobukao, null);
                holder.bukao_title = (TextView) convertView.findViewById(R.id.bukao_title);
                holder.bukao_name = (TextView) convertView.findViewById(R.id.bukao_name);
                holder.bukao_time = (TextView) convertView.findViewById(R.id.bukao_time);
                holder.bukao_number = (TextView) convertView.findViewById(R.id.bukao_number);
                holder.bukao_zuoti = (LinearLayout) convertView.findViewById(R.id.bukao_zuoti);

                convertView.setTag(holder);
            }else{
                holder = (Viewholder) convertView.getTag();
            }

            holder.bukao_title.setText(entity.get(position).getName());
            holder.bukao_name.setText(entity.get(position).getSubtitle());
            // The time line is the fixed label followed by the start time, a hyphen and the end
            // time, taken as the entry returns them.
            holder.bukao_time.setText("模考时间："+entity.get(position).getStart_time()+"-"+
            entity.get(position).getEnd_time());
            holder.bukao_number.setText(entity.get(position).getSignUpCount());

            // The listener is set again on every bind, capturing the current position, so a
            // recycled row opens the entry it now shows.
            holder.bukao_zuoti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An is_answer of 0 starts the exam directly; any other value goes through the
                    // confirmation dialog first.
                    if (entity.get(position).getIs_answer() == 0){
                        String dotime = entity.get(position).getExam_time();

                        Intent intent = new Intent(context, NewTKMockExamTiA.class);
                        intent.putExtra("type", 26);
                        intent.putExtra("id", Long.valueOf(entity.get(position).getId()));
                        intent.putExtra("simulate_exam_id", entity.get(position).getId());
                        intent.putExtra("isAdd", false);
                        // dotime is a String here, so Long.valueOf throws NumberFormatException if
                        // the exam time is not a plain integer.
                        intent.putExtra("dotime", Long.valueOf(dotime));
                        intent.putExtra("is_make_up", 1);
                        startActivity(intent);
                    }else {
                        // The leftButton callback starts the same screen with the same extras as
                        // the unanswered branch; rightButton does nothing, so that choice only
                        // closes the dialog.
                        new IDialog(){

                            @Override
                            public void rightButton() {

                            }

                            @Override
                            public void leftButton() {
                                String dotime = entity.get(position).getExam_time();
                                Intent intent = new Intent(context, NewTKMockExamTiA.class);
                                intent.putExtra("type", 26);
                                intent.putExtra("id", Long.valueOf(entity.get(position).getId()));
                                intent.putExtra("simulate_exam_id", entity.get(position).getId());
                                intent.putExtra("isAdd", false);
                                intent.putExtra("dotime", Long.valueOf(dotime));
                                intent.putExtra("is_make_up", 1);
                                startActivity(intent);
                            }
                        }.show(context, "补考", "补考会覆盖过去的作答记录，确定要进行补考吗?", "确定", "取消");
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the row's views so recycled rows skip findViewById; stored as the row's tag.
         */
        class Viewholder{
            TextView bukao_name,bukao_title,bukao_number,bukao_time;
            LinearLayout bukao_zuoti;
        }
    }

}
