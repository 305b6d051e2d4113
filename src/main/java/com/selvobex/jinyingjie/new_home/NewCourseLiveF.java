/*
 * Shows a paged, pull-to-refresh list of courses fetched with type "live", five per request, and
 * sends a tapped row to one of two screens by its is_class_service value. initView must run before
 * onResume, because it creates mList, which the fragment fills and the adapter reads as the same
 * object. onResume and onRefresh clear the list and fetch from offset 0, and onLoadMore fetches
 * the next batch and appends it. Every reply or failure ends in showRowsOrEmpty, and the adapter
 * is created on the first successful reply and only notified afterwards.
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
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.livecollege.MyCourseA;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class NewCourseLiveF extends BaseFragment implements XListView.IXListViewListener {

    private XListView course_list;
    /**
     * Stays null until a reply succeeds, so every notify before that is guarded.
     */
    private NewCoureLiveAdapter mNewCoureLiveAdapter;
    /**
     * Rows loaded so far, in arrival order, shared by reference with the adapter; a change here
     * shows on screen after notifyDataSetChanged.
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
        // Clearing first resets the offset that initData sends to 0, and the notify stops the list
        // from drawing rows that were just removed.
        mList.clear();
        if (mNewCoureLiveAdapter != null) {
            mNewCoureLiveAdapter.notifyDataSetChanged();
        }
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
                // first row. Only the exact value "1" opens MyCourseA with new_live_id, image and
                // name; any other value takes the else branch. The value must be non-null, since
                // equals is called on it.
                if (mList.get(position - 1).getIs_class_service().equals("1")) {
                    Intent courseIntent = new Intent(getContext(), MyCourseA.class);
                    courseIntent.putExtra("liveId", mList.get(position - 1).getNew_live_id());
                    courseIntent.putExtra("imageStr", mList.get(position - 1).getImage());
                    courseIntent.putExtra("courseName", mList.get(position - 1).getName());
                    startActivity(courseIntent);
                } else {
                    // This screen gets the other id field, liveid, under the key "id", and the
                    // name under "title".
                    Intent courseIntent = new Intent(getActivity(), JinYingLiveDefaultActivity.class);
                    courseIntent.putExtra("id", mList.get(position - 1).getLiveid());
                    courseIntent.putExtra("title", mList.get(position - 1).getName());
                    startActivity(courseIntent);
                }
            }
        });
    }

    @Override
    public void addOnClick() {
    }

    private void initData() {
        RequestParams entity = new RequestParams();
        entity.put("type", "live");
        entity.put("num", "5");
        // The offset is the row count, not a page number: after two full batches of five,
        // mList.size() is 10, so the request sends 10 and asks for the rows after those ten.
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
                // fastjson maps the reply onto NewCourseBean; a missing entity adds nothing, but
                // the adapter is still created or notified.
                NewCourseBean mCourseBean = JSON.parseObject(json, NewCourseBean.class);
                if (mCourseBean.isSuccess()){
                    List<NewCourseBean.EntityBean> entity = mCourseBean.getEntity();
                    if (entity != null){
                        mList.addAll(entity);
                    }
                    // Created once, wrapped around mList itself; later replies only need a notify,
                    // because the new rows were added to the shared list.
                    if (mNewCoureLiveAdapter == null){
                        mNewCoureLiveAdapter = new NewCoureLiveAdapter(mList,getActivity());
                        course_list.setAdapter(mNewCoureLiveAdapter);
                    } else {
                        mNewCoureLiveAdapter.notifyDataSetChanged();
                    }
                }
                // On any reply, also an unsuccessful one, the view shows whatever items
                // earlier batches left, or the empty text if there are none.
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
        // A refresh clears and refetches like onResume, and it also re-enables loading more so
        // paging works again afterwards.
        mList.clear();
        if (mNewCoureLiveAdapter != null) {
            mNewCoureLiveAdapter.notifyDataSetChanged();
        }
        course_list.setPullLoadEnable(true);
        initData();
    }

    @Override
    public void onLoadMore() {
        // Appends the next batch; initData takes its offset from how many rows mList already
        // holds.
        initData();
    }

    /**
     * Draws each live-course row from the list given to its constructor. getItem returns null and
     * getItemId returns 0, so the click handler reads mList directly instead.
     */
    class NewCoureLiveAdapter extends BaseAdapter {
        private List<NewCourseBean.EntityBean> mList;
        private Context mContext;
        public NewCoureLiveAdapter(List<NewCourseBean.EntityBean> mList, Context context){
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
            // A freshly inflated row stores its view lookups in a ViewHolder on its tag; a
            // recycled row reads them back instead of searching again.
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
            // The second text view shows time_stage here, where the other course list shows state.
            viewHolder.course_texttime.setText(mList.get(position).getTime_stage());

            // Each row needs head_photo entries at indices 0, 1 and 2; the first avatar is always
            // filled, and the second and third are hidden when their img is empty.
            viewHolder.course_imagetext1.setText(mList.get(position).getHead_photo().get(0).getName());
            ImageUtils.showPicture(mList.get(position).getHead_photo().get(0).getImg(),viewHolder.course_imageview1);
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg())){
                // Visibility is set in both branches because a recycled row may still be hidden or
                // shown from the row it displayed before.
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

            LinearLayout live_ing; // 正在进行中
            LinearLayout not_yet_begun; // 尚未开始
            LinearLayout end_text; // 已经结束

        }
    }
}
