/*
 * Lists the teacher team under a fixed header, loading 10 entries at a time through XListView
 * load-more. getTeachers sends the number already loaded as page and appends each successful batch
 * to listEntity. It creates the adapter on the first data and notifies it after that. The first
 * request starts in initView rather than onResume, so returning to the screen does not reload.
 * onRefresh clears the list, so the next request starts again at offset 0.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.TeacherListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师团队列表
 *
 */
public class TeacherListActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView xlist;
    private TeacherAdapter adapter;
    private List<TeacherListEntity.TeacherEntity> listEntity;
    /**
     * The header is inflated from head_teacherlist and added to the list in initView, before any
     * adapter is set.
     */
    View headview;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_teacherlist, "名师团队");
        headview = View.inflate(this, R.layout.head_teacherlist, null);
        xlist = (XListView) findViewById(R.id.xlist_teacherlist);
        xlist.addHeaderView(headview);
        listEntity = new ArrayList<TeacherListEntity.TeacherEntity>();
        xlist.setPullLoadEnable(true);
        xlist.setPullRefreshEnable(false);
        xlist.setXListViewListener(this);
        // This is the only initial load; later loads come from onLoadMore or onRefresh.
        getTeachers();
    }

    private void getTeachers() {
        RequestParams params = new RequestParams();
        params.put("num", 10);
        // page is an offset, not a page number: 0 on the first call, 10 after one full batch and
        // 20 after two.
        params.put("page", listEntity.size());
        HH.init(Address.TEACHERLIST, params).call(new EntityHttpResponseHandler(this, true, xlist) {
            @Override
            public void callBack(String response) {
                TeacherListEntity entity = JSON.parseObject(response, TeacherListEntity.class);
                // A missing, failed or entity-less reply leaves the list and adapter as they were.
                // Unlike the comment list, it sets no footer text.
                if (entity == null || !entity.isSuccess())
                    return;
                if (entity.getEntity() == null)
                    return;
                listEntity.addAll(entity.getEntity());
                // The adapter wraps listEntity itself, so later batches only need a notify.
                if (adapter == null) {
                    adapter = new TeacherAdapter(listEntity, TeacherListActivity.this);
                    xlist.setAdapter(adapter);
                } else
                    adapter.notifyDataSetChanged();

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

    @Override
    public void onRefresh() {
        // Clearing before the request resets the offset to 0; note that pull refresh is disabled
        // in initView.
        listEntity.clear();
        getTeachers();
    }

    @Override
    public void onLoadMore() {
        getTeachers();
    }

    class TeacherAdapter extends BaseAdapter {
        private List<TeacherListEntity.TeacherEntity> listEntity;

        private Context context;

        public TeacherAdapter(List<TeacherListEntity.TeacherEntity> listEntity, Context context) {
            this.listEntity = listEntity;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The only list ever passed to this adapter is the activity's, which initView creates,
            // so it is never null here.
            return listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0, so rows read their data from
            // listEntity by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_teacherlist, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_teachers_name);
                holder.tv_profession = (TextView) convertView.findViewById(R.id.tv_item_teachers_profession);
                holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_item_teachers_pic);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            // Name, photo and description are set again on every call, so a recycled row always
            // shows its current entry.
            holder.tv_name.setText(listEntity.get(position).getTeacher_name());
            ImageUtils.showPicture(listEntity.get(position).getTeacher_person_img(), holder.iv_pic);
            holder.tv_profession.setText(listEntity.get(position).getTeacher_description());
            return convertView;
        }

        class ViewHolder {
            TextView tv_name, tv_profession;
            ImageView iv_pic;
        }

    }

}
