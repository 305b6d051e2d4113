/*
 * Shows a grid of practice items for one live class and lets the user filter them and open one. On
 * resume, getData posts the live id, the user id and type to the server and sorts the entries into
 * three cached lists: all, uid "0", and the rest. The tab views and the refresh copy one of those
 * lists into showEntity, which is the same list object both adapters read. isWhich remembers the
 * chosen tab, so a refresh keeps the filter. type (1, 2 or 3) picks the adapter and the extras
 * passed to the error-book and quiz screens.
 */
package com.selvobex.livecollege;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LivecGetMoreTiE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuErrorBookOneA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DayWordA extends BaseActivity{

    GridView gridView;
    private String liveId;
    private int type;

    @Override
    public void initView() {
        // Read from the intent before any view or request uses them; getData sends both values to
        // the server.
        liveId = getIntent().getStringExtra("liveId");
        type = getIntent().getIntExtra("type",1); //1,2,3
        setContentViewWhileBar(R.layout.a_livec_daywork,"学习中心",R.drawable.tk_ctb);
        // Maps type to the error-book screen's type: 1 → 4, 2 → 6, 3 → 5; any other value starts
        // the screen with no type extra.
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DayWordA.this, TikuErrorBookOneA.class);
                if(type == 1)
                    intent.putExtra("type",4);
                else if(type ==2)
                    intent.putExtra("type",6);
                else if(type == 3)
                    intent.putExtra("type",5);
                startActivity(intent);
            }
        });
        tv_7day = (TextView) findViewById(R.id.tv_livec_center_cc_7);
        tv_15day = (TextView) findViewById(R.id.tv_livec_center_cc_15);
        tv_30day = (TextView) findViewById(R.id.tv_livec_center_cc_30);
        gridView = (GridView) findViewById(R.id.grid_livec_daywork);

        // Both adapters keep a reference to showEntity itself, so showEntity must be changed in
        // place (clear/addAll), never reassigned, or the grid would stop seeing updates.
        if(type!=3)
            adapter = new DayWordA.LivecCenterGridAdapter(showEntity,DayWordA.this);
        else
            adapter = new DayWordA.SuitGridAdapter(showEntity,DayWordA.this);

        gridView.setAdapter(adapter);

    }




    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so items finished in the quiz screen show their new state when
        // the user comes back.
        getData();
    }


    /**
     * showEntity is what the grid displays; allEntity holds the whole last response and is
     * refilled only by getData.
     */
    private List<LivecGetMoreTiE.EntityBean> showEntity = new ArrayList<>();
    private List<LivecGetMoreTiE.EntityBean> allEntity = new ArrayList<>();

    /**
     * The split depends only on uid: entries whose uid is "0" go to noReadyEntity, all others to
     * readyEntity.
     */
    private List<LivecGetMoreTiE.EntityBean> readyEntity = new ArrayList<>();
    private List<LivecGetMoreTiE.EntityBean> noReadyEntity = new ArrayList<>();

    private TextView tv_7day,tv_15day,tv_30day;
    private BaseAdapter adapter;

    /**
     * Each call posts a new request; the callback rebuilds all four lists from scratch and
     * refreshes the grid.
     */
    private synchronized void getData(){
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("live_id", liveId);
        params.put("type",type);
        params.put("is_end",0);  //是否已结束
        HH.init(Address.LC_CENTER_MORETI,params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json) {
                LivecGetMoreTiE tiE = JSON.parseObject(json, LivecGetMoreTiE.class);
                // The lists are cleared before the success check, so a failed response leaves an
                // empty grid instead of stale entries.
                showEntity.clear();
                allEntity.clear();
                noReadyEntity.clear();
                readyEntity.clear();
                if(tiE.isSuccess()){
                    if(tiE.getEntity() != null){
                        allEntity.addAll(tiE.getEntity());
                    }
                    // Example: uids ["0", "12", "0"] give noReadyEntity 2 items and readyEntity 1;
                    // allEntity keeps all 3 in server order.
                    if(tiE.getEntity() != null && tiE.getEntity().size() != 0) {
                        for(int i=0;i<tiE.getEntity().size();i++){
                            if(tiE.getEntity().get(i).getUid().equals("0")){
                                noReadyEntity.add(tiE.getEntity().get(i));
                            }else
                                readyEntity.add(tiE.getEntity().get(i));
                        }
                    }
                    // Applies the current tab again so a reload does not reset the filter: 0 =
                    // all, 1 = uid "0", anything else = the rest.
                    if(isWhich==0){
                        showEntity.addAll(allEntity);
                    }else if(isWhich==1){
                        showEntity.addAll(noReadyEntity);
                    }else{
                        showEntity.addAll(readyEntity);
                    }
                }
                // Runs on failure as well, so the cleared grid is redrawn.
                adapter.notifyDataSetChanged();
            }

        }).post();
    }

    /**
     * Tab index set in onClick and read by getData; starts at 0 (all entries).
     */
    private int isWhich = 0;

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this,tv_7day,tv_15day,tv_30day);
        // The position indexes showEntity directly, because the adapters' getItem returns null.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(DayWordA.this, TikuTiNoSaveA.class);
                intent.putExtra("id",Long.valueOf(showEntity.get(i).getTest_id()));
                // Maps type to the quiz screen's type and title: 1 → 16, 2 → 17, 3 → 18; other
                // values send only the id.
                if(type == 1){
                    intent.putExtra("type",16);
                    intent.putExtra("title","每日一练");
                }else if(type == 2){
                    intent.putExtra("type",17);
                    intent.putExtra("title","月度考试");
                }else if(type==3){
                    intent.putExtra("type",18);
                    intent.putExtra("title","随堂练习");
                }
                    startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab gives itself a white background and the other two light grey. It then refills
        // showEntity from the cached lists with no new request.
        switch (v.getId()){
            case R.id.tv_livec_center_cc_7:
                tv_7day.setBackgroundColor(0xffFFFFFF);
                tv_15day.setBackgroundColor(0xffF5F5F5);
                tv_30day.setBackgroundColor(0xffF5F5F5);
                isWhich = 0;
                showEntity.clear();
                showEntity.addAll(allEntity);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_livec_center_cc_15:
                tv_7day.setBackgroundColor(0xffF5F5F5);
                tv_15day.setBackgroundColor(0xffFFFFFF);
                tv_30day.setBackgroundColor(0xffF5F5F5);
                isWhich = 1;
                showEntity.clear();
                showEntity.addAll(noReadyEntity);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_livec_center_cc_30:
                tv_7day.setBackgroundColor(0xffF5F5F5);
                tv_15day.setBackgroundColor(0xffF5F5F5);
                tv_30day.setBackgroundColor(0xffFFFFFF);
                isWhich = 2;
                showEntity.clear();
                showEntity.addAll(readyEntity);
                adapter.notifyDataSetChanged();
                break;
        }
    }


    //每日一练 监督 随堂 GridView
    class LivecCenterGridAdapter extends BaseAdapter {

        /**
         * listEntity is the activity's showEntity, shared by reference.
         */
        private Context context;
        private List<LivecGetMoreTiE.EntityBean> listEntity;

        public LivecCenterGridAdapter(List<LivecGetMoreTiE.EntityBean> listEntity, Context context){
            this.listEntity = listEntity;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The null check only guards a null list; an empty list gives 0 cells.
            return listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int i) {
            // Always null, so callers must read showEntity by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled cell's holder from its tag; a new cell is inflated and tagged only
            // when none is given.
            ViewHolderw holder = null;
            if(view == null){
                holder = new ViewHolderw();
                view = View.inflate(context, R.layout.item_livec_newdayp,null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_item_livec_name); //日
                holder.tvState = (TextView) view.findViewById(R.id.tv_item_livc_pc_state); //2016.09
                holder.iv = (ImageView) view.findViewById(R.id.iv_item_livec_bg);
                holder.iv_icon = (ImageView) view.findViewById(R.id.iv_item_livec_icon);
                view.setTag(holder);
            } else {
                holder = (ViewHolderw)view.getTag();
            }
            ILog.d(listEntity.get(i).getExamdate() + "_____time");
	            // Example: examdate "2016-09-05" splits into 3 parts, giving tvState "2016.09" and
	            // tvTime "05"; any other number of parts leaves both texts unchanged.
	            String[] s = listEntity.get(i).getExamdate().split("-");
	            if(s != null && s.length == 3) {
	                holder.tvState.setText(s[0] + "." + s[1]);
	                holder.tvTime.setText(s[2]);
	            }


            // The icon shows the uid split: uid "0" gets livec_worknof, every other uid gets
            // livec_workf.
            if(listEntity.get(i).getUid().equals("0")){
	                holder.iv_icon.setImageResource(R.drawable.livec_worknof);
            }else
	                holder.iv_icon.setImageResource(R.drawable.livec_workf);
            return view;
        }

        class ViewHolderw {
            TextView tvTime,tvState;
            ImageView iv,iv_icon;
        }
    }


    //每日一练 监督 随堂 GridView
    class SuitGridAdapter extends BaseAdapter {

        private Context context;
        private List<LivecGetMoreTiE.EntityBean> listEntity;

        /**
         * Used when type is 3; the cells show section name and date instead of a split date.
         */
        public SuitGridAdapter(List<LivecGetMoreTiE.EntityBean> listEntity, Context context){
            this.listEntity = listEntity;
            this.context = context;
        }

        @Override
        public int getCount() {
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if(view == null){
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.item_livec_dayp,null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_item_livec_name);
                holder.tvState = (TextView) view.findViewById(R.id.tv_item_livc_pc_state); //第- -章-- 第 - -节
                holder.iv = (ImageView) view.findViewById(R.id.iv_item_livec_bg);
                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }
            // Unlike the other adapter, examdate is shown as the raw string, not split.
            holder.tvState.setText(listEntity.get(i).getSection_name());
            holder.tvTime.setText(listEntity.get(i).getExamdate());
            // The background image, not an icon, marks uid "0" (livec_nof) against others
            // (livec_f).
            if(listEntity.get(i).getUid().equals("0")){
                holder.iv.setImageResource(R.drawable.livec_nof);
            }else
                holder.iv.setImageResource(R.drawable.livec_f);
            return view;
        }

        class ViewHolder {
            TextView tvTime,tvState;
            ImageView iv;
        }
    }
}
