/*
 * Lists the exam points of one subject, showing cached rows at once and then refreshing them from
 * the server. initView picks the subject id and queries the local Points table for rows of that
 * subject with sectionprent 0 and level 1, ordered by Sort. It binds them through
 * PointsTikuAdapter. If a network check reports a connection, getDataFromNet posts the subject and
 * profession ids. On success it replaces the contents of the shared listPoint, notifies the
 * adapter and writes the rows back to the table. Tapping a row opens TikuIndexA with that point's
 * id and section name.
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
 * 考点练习
 */

public class TikuPointsA extends BaseActivity {

    private ListView listView;
    /**
     * Shared by the adapter and the click listener. Once the adapter is built it must be changed
     * in place, not reassigned, or the adapter would keep showing the old list.
     */
    private List<Points> listPoint;
    private String kemuId;
    private PointsDao pointsDao;
    private PointsTikuAdapter adapter;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_points, "考点练习");
        String kemu = getIntent().getStringExtra("kemu");
        pointsDao = DaoManager.getInstance().getSession().getPointsDao();
        // null and "" both fall back to the stored subject id.
        if (TextUtils.isEmpty(kemu)) {
            kemuId = SPManager.getKemuId(this) + "";

        } else {
            kemuId = kemu;
        }
        listView = findViewById(R.id.list_tiku_points);
        // This empty list is replaced by the query result on the next statement, so only the
        // query's list reaches the adapter.
        listPoint = new ArrayList<>();
        // Example: with kemuId "12", only cached rows of subject 12 that have sectionprent 0 and
        // level 1 are shown, smallest Sort first.
        listPoint = pointsDao.queryBuilder()
                .orderAsc(PointsDao.Properties.Sort)
                .where(PointsDao.Properties.Subjectid.eq(kemuId), PointsDao.Properties.Sectionprent.eq(0), PointsDao.Properties.Level.eq(1))
                .list();
        adapter = new PointsTikuAdapter(listPoint, this);
        listView.setAdapter(adapter);

        //网络请求
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean have, long time) {
                // Without a connection no request is made and the cached rows stay on screen.
                if (have) {
                    getDataFromNet();
                }
            }
        });

    }

    /**
     * 网络请求
     */
    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        params.put("subjectid", kemuId);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKPOINT, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String str) {
                TKIndexEntity tkIndexEntity = JSON.parseObject(str, TKIndexEntity.class);
                if (tkIndexEntity.isSuccess()) {

                    // Clearing and refilling keeps the same list object the adapter holds, so
                    // notifyDataSetChanged is enough to redraw. The rows then appear in the order
                    // the response gives, not in Sort order.
                    listPoint.clear();
                    listPoint.addAll(tkIndexEntity.getEntity());
                    adapter.notifyDataSetChanged();
                    // insertOrReplaceInTx writes every row in one transaction and replaces rows
                    // with the same key, so the next visit's cached query sees them. Rows absent
                    // from the response are not removed from the table.
                    pointsDao.insertOrReplaceInTx(tkIndexEntity.getEntity());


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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //考点的点击
                Intent intent = new Intent(TikuPointsA.this, TikuIndexA.class);
                // The position indexes listPoint directly, which matches the adapter because both
                // use the same list.
                intent.putExtra("id", listPoint.get(position).getId());
                intent.putExtra("title", listPoint.get(position).getSectionname());
                startActivity(intent);
            }
        });
    }


    /**
     * Adapter over the shared point list. Each call inflates a new row that shows the section
     * name.
     */
    public class PointsTikuAdapter extends BaseAdapter {

        private List<Points> pointsList;
        Context context;

        public PointsTikuAdapter(List<Points> pointsList, Context context) {
            this.pointsList = pointsList;
            this.context = context;
        }

        @Override
        public int getCount() {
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
            //小节名
            View view = View.inflate(context, R.layout.item_tikumain, null);
            TextView textView = view.findViewById(R.id.tv_tiku_item);
            // Line breaks are removed from the section name before it is shown. A null name would
            // throw here.
            textView.setText(pointsList.get(position).getSectionname().replace("\n", ""));

            return view;
        }
    }


}
