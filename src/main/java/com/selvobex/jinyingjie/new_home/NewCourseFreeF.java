/*
 * Shows a paged, pull-to-refresh list of courses fetched with type "netWork", five per request,
 * and opens FreeCourseDefaultActivity when a row is tapped. initView must run before onResume,
 * because it creates mList, the single list that the fragment fills and the adapter draws.
 * onResume and onRefresh empty that list and fetch from offset 0, while onLoadMore fetches the
 * next batch and appends it. Every reply or failure ends in showRowsOrEmpty, which shows either
 * the list or the empty text. The adapter is created on the first successful reply and is only
 * notified after that.
 */
package com.selvobex.jinyingjie.new_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.NewCourseBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.FreeCourseDefaultActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class NewCourseFreeF extends BaseFragment implements XListView.IXListViewListener {

    private XListView course_list;
    /**
     * Null until the first successful reply, which is why onResume and onRefresh check it before
     * notifying.
     */
    private NewCoureLiveAdapter mNewCoureLiveAdapter;
    /**
     * Rows loaded so far, in arrival order; the adapter holds this same list object, so clearing
     * or appending here changes what it draws once notifyDataSetChanged runs.
     */
    private List<NewCourseBean.EntityBean> mList;
    private TextView tv_null;
    private View mView;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.new_courelive, container, false);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropping the old rows makes the request start from the beginning, because initData sends
        // the current row count as its page value.
        mList.clear();
        // Notifying right after the clear keeps the list from drawing positions that no longer
        // exist while the request is still running.
        if (mNewCoureLiveAdapter != null) mNewCoureLiveAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void initView() {
        course_list = (XListView) mView.findViewById(R.id.xlist);
        tv_null = (TextView) mView.findViewById(R.id.tv_null);
        mList = new ArrayList<>();
        course_list.setPullLoadEnable(true);
        course_list.setXListViewListener(this);
        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position runs one ahead of the mList index, so position 1 reads the
                // first course. The vid is parsed as an int and sent on as a string, which
                // requires it to be numeric.
                int courseId = Integer.parseInt(mList.get(position - 1).getVid());
                Intent intent = new Intent(getActivity(), FreeCourseDefaultActivity.class);
                intent.putExtra("courseId", courseId + "");
                // The resume time is passed only when the row's state is not the literal 已学完;
                // otherwise the extra is left out.
                if (!"已学完".equals(mList.get(position - 1).getState()))
                    intent.putExtra("continue_time", mList.get(position - 1).getContinue_time());
                startActivity(intent);
            }
        });
    }

    @Override
    public void addOnClick() {
    }

    private void initData() {
        RequestParams entity = new RequestParams();
        entity.put("type", "netWork");
        entity.put("num", "5");
        // This sends the number of rows already held, not a page index: the first call sends 0
        // and, after one full batch of five, the next sends 5, so each load asks for the items
        // after those on screen.
        entity.put("page", mList.size());
        HH.init(Address.SHOWNETWORKORLIVEFORAPP, entity).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String error, Throwable t) {
                // A failed request keeps the rows already loaded; the empty text shows only
                // when there are none.
                showRowsOrEmpty();
            }
        }, getActivity(), true, course_list) {
            @Override
            public void callBack(String json) {
                // fastjson maps the reply onto NewCourseBean; if entity is missing, the list stays
                // as it was but the adapter is still created or notified.
                NewCourseBean mCourseBean = JSON.parseObject(json, NewCourseBean.class);
                if (mCourseBean.isSuccess()){
                    List<NewCourseBean.EntityBean> entity = mCourseBean.getEntity();
                    if (entity != null){
                        mList.addAll(entity);
                    }
                    // The adapter is built once, around mList itself; later replies only notify
                    // it, since the new rows were appended to the shared list above.
                    if (mNewCoureLiveAdapter == null){
                        mNewCoureLiveAdapter = new NewCoureLiveAdapter(mList,getActivity());
                        course_list.setAdapter(mNewCoureLiveAdapter);
                    } else {
                        mNewCoureLiveAdapter.notifyDataSetChanged();
                    }
                }
                // When success is false nothing is added, and visibility still follows whether
                // earlier pages left any items.
                showRowsOrEmpty();
            }
        }).post();
    }

    /** The list when rows are loaded, else the empty view. */
    private void showRowsOrEmpty() {
        if (mList.size() > 0) {
            tv_null.setVisibility(View.GONE);
            course_list.setVisibility(View.VISIBLE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
            course_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over like onResume, and it also turns loading more back on so
        // paging works again.
        mList.clear();
        if (mNewCoureLiveAdapter != null) mNewCoureLiveAdapter.notifyDataSetChanged();
        course_list.setPullLoadEnable(true);
        initData();
    }

    @Override
    public void onLoadMore() {
        // The offset for the next batch comes from the current size of mList inside initData.
        initData();
    }

    /**
     * Draws each course row from the list given to its constructor. getItem and getItemId return
     * fixed values, so the click handler reads mList directly.
     */
    class NewCoureLiveAdapter extends BaseAdapter {
        private List<NewCourseBean.EntityBean> mList;
        private Context mContext;
        public NewCoureLiveAdapter(List<NewCourseBean.EntityBean> mList,Context context){
            this.mList = mList;
            this.mContext = context;
        }
        @Override
        public int getCount() {
            return mList.size();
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
            ViewHolder viewHolder = null;
            // A new row looks up its views once and keeps them in a ViewHolder on its tag; a
            // recycled row reuses that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.new_course_adapter, null);
                viewHolder.course_textname = convertView.findViewById(R.id.course_textname); // 课程名称
                viewHolder.course_texttime = convertView.findViewById(R.id.course_texttime); // 时间段
                viewHolder.course_image1 = convertView.findViewById(R.id.course_image1);
                viewHolder.course_image2 = convertView.findViewById(R.id.course_image2);
                viewHolder.course_image3 = convertView.findViewById(R.id.course_image3);

                viewHolder.course_imageview1 = convertView.findViewById(R.id.course_imageview1);
                viewHolder.course_imageview2 = convertView.findViewById(R.id.course_imageview2);
                viewHolder.course_imageview3 = convertView.findViewById(R.id.course_imageview3);
                viewHolder.course_imagetext1 = convertView.findViewById(R.id.course_imagetext1);
                viewHolder.course_imagetext2 = convertView.findViewById(R.id.course_imagetext2);
                viewHolder.course_imagetext3 = convertView.findViewById(R.id.course_imagetext3);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.course_textname.setText(mList.get(position).getName());
            viewHolder.course_texttime.setText(mList.get(position).getState());
            // Each row needs head_photo entries at indices 0, 1 and 2; the first is always shown,
            // and the second and third are hidden when their img is empty.
            viewHolder.course_imagetext1.setText(mList.get(position).getHead_photo().get(0).getName());
            ImageUtils.showPicture(mList.get(position).getHead_photo().get(0).getImg(),viewHolder.course_imageview1);
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg())){
                // Visibility is set in both branches because a recycled row may still carry the
                // visibility of the row it showed before.
                viewHolder.course_image2.setVisibility(View.GONE);
            } else {
                viewHolder.course_image2.setVisibility(View.VISIBLE);
                viewHolder.course_imagetext2.setText(mList.get(position).getHead_photo().get(1).getName());
                ImageUtils.showPicture(mList.get(position).getHead_photo().get(1).getImg(),viewHolder.course_imageview2);
            }
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg())){
                viewHolder.course_image3.setVisibility(View.GONE);
            } else {
                viewHolder.course_image3.setVisibility(View.VISIBLE);
                viewHolder.course_imagetext3.setText(mList.get(position).getHead_photo().get(2).getName());
                ImageUtils.showPicture(mList.get(position).getHead_photo().get(2).getImg(),viewHolder.course_imageview3);
            }
            return convertView;
        }
        class ViewHolder {
            TextView course_textname;  // 课程名称
            TextView course_texttime;  // 时间段
            LinearLayout course_image1;
            LinearLayout course_image2;
            LinearLayout course_image3;

            CircleImageView course_imageview1;
            CircleImageView course_imageview2;
            CircleImageView course_imageview3;

            TextView course_imagetext1;
            TextView course_imagetext2;
            TextView course_imagetext3;
        }
    }
}
