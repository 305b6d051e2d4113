/*
 * Shows paged comments for the item whose id arrives in the intent, and opens
 * TeacherCommentInfoActivity with that same id so the user can write one. getData posts the id, a
 * batch size of 10 and an offset equal to the number already loaded. It appends each non-empty
 * batch to listEntity, creating the adapter on the first data and notifying it afterwards. Loading
 * runs on every onResume and on each XListView load-more. Pull refresh is disabled and nothing
 * clears listEntity, so the list only grows while the activity lives.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.TeacherCommentEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommentListActivity extends BaseActivity implements
        XListView.IXListViewListener {

    private XListView xlist;
    private TeacherCommentAdapter adapter;
    /**
     * The adapter holds this same list by reference, so appending here and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<TeacherCommentEntity.CommentEntity> listEntity;
    private String id;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_teachercommentlist, "学员评论");
        id = getIntent().getStringExtra("id");
        xlist = (XListView) findViewById(R.id.xlist_teachercommentlist);
        findViewById(R.id.tv_teacher_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TeacherCommentListActivity.this,TeacherCommentInfoActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        listEntity = new ArrayList<TeacherCommentEntity.CommentEntity>();
        xlist.setPullLoadEnable(true);
        xlist.setPullRefreshEnable(false);
        xlist.setXListViewListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on every return, for example after posting a comment.
        // Each time it fetches the next batch at the current offset instead of reloading from
        // zero.
        getData(id);
    }

    private void getData(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("num", 10);
        // page carries the number of comments already held and works as an offset: the first call
        // sends 0, and after one full batch of 10 it sends 10.
        params.put("page", listEntity.size());
        HH.init(Address.TEACHERCOMMENT, params)
                .call(new EntityHttpResponseHandler(this, true, xlist) {
                    @Override
                    public void callBack(String response) {
                        TeacherCommentEntity entity = JSON.parseObject(response, TeacherCommentEntity.class);
                        if (entity.isSuccess()) {
                            List<TeacherCommentEntity.CommentEntity> list = entity.getEntity();
                            // A null or empty batch is treated as the end: the footer reads no
                            // more instead of rows being added.
                            if (list != null && list.size() > 0)
                                listEntity.addAll(list);
                            else
                                xlist.setFootText("没有更多了");

                            // With nothing loaded yet, the adapter is not created; a later
                            // non-empty batch still creates it.
                            if (listEntity == null || listEntity.size() <= 0)
                                return;
                            // The adapter is built once, wrapping listEntity itself, so later
                            // batches only need a notify.
                            if (adapter == null) {
                                adapter = new TeacherCommentAdapter(
                                        TeacherCommentListActivity.this, listEntity);
                                xlist.setAdapter(adapter);
                            } else
                                adapter.notifyDataSetChanged();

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

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        getData(id);
    }

    public class TeacherCommentAdapter extends BaseAdapter {

        private Context context;
        private List<TeacherCommentEntity.CommentEntity> listEntity;

        public TeacherCommentAdapter(Context context, List<TeacherCommentEntity.CommentEntity> listEntity) {
            this.context = context;
            this.listEntity = listEntity;
        }

        @Override
        public int getCount() {
            // Reads the shared list's size, so new rows appear as soon as the activity appends and
            // notifies.
            return listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0, so row data has to be read from
            // listEntity by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A new row inflates item_newsinfo_comment and hides its extra parts once: tv_zan and
            // tv_comment become INVISIBLE and keep their space, and ll_sub becomes GONE. Recycled
            // rows keep these settings and get their holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = View.inflate(context,
                        R.layout.item_newsinfo_comment, null);
                holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_zan);
                holder.tv_zan.setVisibility(View.INVISIBLE);
                holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_comment);
                holder.tv_comment.setVisibility(View.INVISIBLE);
                holder.ll_sub = (LinearLayout) convertView.findViewById(R.id.ll_item_newsinfo_sub);
                holder.ll_sub.setVisibility(View.GONE);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_name);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_time);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_item_newsinfo_content);
                holder.iv_head = (CircleImageView) convertView.findViewById(R.id.civ_item_newsinfo_head);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Name, comment text, time and avatar are set again on every call, overwriting
            // whatever a recycled view showed.
            holder.tv_name.setText(listEntity.get(position).getName());
            holder.tv_content.setText(listEntity.get(position).getComment());
            holder.tv_time.setText(listEntity.get(position).getCtime());
            ImageUtils.showHeadPicture(listEntity.get(position).getImg(), holder.iv_head);
            return convertView;
        }

        /**
         * Keeps the row's child views on the row's tag, so findViewById runs only when a row is
         * inflated.
         */
        class ViewHolder {
            LinearLayout ll_sub;
            CircleImageView iv_head;
            TextView tv_name, tv_time, tv_content, tv_zan, tv_comment;
        }

    }
}
