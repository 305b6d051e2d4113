/*
 * Shows the top-level practical-skill points for one subject and opens the question list for the
 * point the user taps. Points rows stored locally are loaded and shown first. If the network check
 * succeeds, a server request replaces the list contents and writes the returned rows back to the
 * local table. The activity and the inner adapter share one list object, so the server callback
 * only has to change that list in place and notify the adapter.
 */
package com.selvobex.tiku.practice;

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
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.Points;
import com.selvobex.dao.PointsDao;
import com.selvobex.entity.TKIndexEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.HttpUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践技能模块
 */
public class TiKuPracticalSkills extends BaseActivity {

    private ListView listView;
    private PointsTikuAdapter adapter;
    private PointsDao pointsDao;
    private List<Points> listPoint;
    private String kemuId;
    private String mPracticeName;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_points, "实践技能");
        String kemu = getIntent().getStringExtra("kemu");
        mPracticeName = getIntent().getStringExtra("practiceName");

        pointsDao = DaoManager.getInstance().getSession().getPointsDao();
        // The "kemu" extra wins when present; otherwise the stored subject id is turned into text,
        // so a stored 5 becomes "5" for both the query and the request.
        if(TextUtils.isEmpty(kemu)){

            kemuId = SPManager.getKemuId(TiKuPracticalSkills.this) + "";
        }else{
            kemuId = kemu;
        }
        listView = (ListView) findViewById(R.id.list_tiku_points);
        listPoint = new ArrayList<>();
        /**
         * 最初加载本地
         */
        listPoint = pointsDao.queryBuilder().orderAsc(PointsDao.Properties.Sort).where(PointsDao.Properties.Subjectid.eq(kemuId), PointsDao.Properties.Sectionprent.eq(0), PointsDao.Properties.Level.eq(1)).list();
        // The adapter keeps this exact list reference, which is what lets the server callback
        // refresh the rows by clearing and refilling it rather than building a new adapter.
        adapter = new PointsTikuAdapter(listPoint, TiKuPracticalSkills.this);
        listView.setAdapter(adapter);
        // The request is sent only when the check reports success; without a connection the screen
        // keeps showing the locally stored points.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean success, long right) {
                if (success) {
                    getDataFromNet();
                }

            }
        });
    }

    /**
     * 从网络获取数据
     */
    private void getDataFromNet() {
        //参数
        RequestParams params = new RequestParams();
        // Uses the same subject id as the local query, so the server and the cache describe the
        // same subject.
        params.put("subjectid", kemuId);
        params.put("professionid", SPManager.getTKProfessionId(TiKuPracticalSkills.this));
        params.put("practiceName", mPracticeName);

        //从网络请求知识点列表数据
        HH.init(Address.TKPOINT, params)
                .call(new EntityHttpResponseHandler(TiKuPracticalSkills.this) {

                    @Override
                    public void callBack(String response) {
                        TKIndexEntity entity = JSON.parseObject(response, TKIndexEntity.class);
                        // On an unsuccessful result nothing changes, and the locally loaded rows
                        // stay on screen.
                        if (entity.isSuccess()) {
                            //先清空集合
                            listPoint.clear();
                            //填充Item数据,按顺序显示
                            listPoint.addAll(entity.getEntity());
                            // Must follow the in-place clear and addAll; the list view only
                            // redraws after this notification.
                            adapter.notifyDataSetChanged();
                            // Rows whose key already exists are overwritten, and other rows are
                            // added, so the next offline visit shows this data.
                            pointsDao.insertOrReplaceInTx(entity.getEntity());
                        }

                    }

                    @Override
                    public void onFailure(int arg0, Header[] headers, String responseString, Throwable arg3) {
                        // Only the base handler's failure handling runs, so the displayed list is
                        // left as it was.
                        super.onFailure(arg0, headers, responseString, arg3);
                    }
                }).post();
    }

    @Override
    public void addOnClick() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TiKuPracticalSkills.this, TiKuPracticeList.class);
                // The position indexes listPoint, the same list the adapter draws, so the tapped
                // row and the extras always refer to the same point.
                intent.putExtra("id", listPoint.get(position).getId());
                intent.putExtra("title", listPoint.get(position).getSectionname());
                startActivity(intent);
            }
        });
    }

    public class PointsTikuAdapter extends BaseAdapter {

        private List<Points> pointsList;
        Context context;

        public PointsTikuAdapter(List<Points> pointsList, Context context) {
            this.pointsList = pointsList;
            this.context = context;
        }


        @Override
        public int getCount() {
            // A null list is shown as an empty screen instead of throwing.
            return pointsList == null ? 0 : pointsList.size();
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
            View item = View.inflate(context, R.layout.item_tikumain, null);
            TextView tvPointName = (TextView) item.findViewById(R.id.tv_tiku_item);
            // Line breaks are stripped so a name such as "A\nB" shows as "AB"; a point with a null
            // section name would throw here.
            tvPointName.setText(pointsList.get(position).getSectionname().replace("\n", ""));

            return item;
        }
    }
}
