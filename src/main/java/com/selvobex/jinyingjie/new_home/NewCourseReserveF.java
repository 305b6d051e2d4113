/*
 * Shows a pull-to-refresh list of reserved courses, fetched from the server in batches, and opens
 * a live activity when a row is tapped. onResume, onRefresh and onLoadMore all go through getData.
 * getData posts a request whose page value is the number of rows already held, then appends the
 * parsed rows to mList. The fragment and its inner adapter share that one list, so rows on screen
 * change when the list is appended to or cleared and the adapter is notified. After every
 * response, success or failure, showRowsOrEmpty switches between the list and the empty text.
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
import com.selvobex.entity.newCourseReserveBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class NewCourseReserveF extends BaseFragment implements XListView.IXListViewListener {

    private View view;
    private XListView xlist;
    /**
     * Created on the first successful response and reused afterwards, so later loads only notify
     * it.
     */
    private CalendarLiveAdapter mCalendarLiveAdapter;
    private TextView tv_null;
    /**
     * Holds every row loaded so far; its size is the offset sent to the server, and it is the same
     * list object the adapter reads.
     */
    private List<newCourseReserveBean.EntityBean> mList;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView looks up its children from this root.
        view = inflater.inflate(R.layout.f_xlist_delete, container, false);
        return view;
    }

    @Override
    public void initView() {

        tv_null = (TextView) view.findViewById(R.id.tv_null);
        xlist = (XListView) view.findViewById(R.id.xlist);
        xlist.setPullLoadEnable(true);
        xlist.setPullRefreshEnable(true);
        // Created here, before onResume first calls getData, which reads its size.
        mList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts another fetch, and its rows are appended after the rows already held.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("type", "appointment");
        // The row count, not a page index: the first load sends 0, and after ten rows have arrived
        // a load-more sends 10.
        params.put("page", mList.size());
        params.put("num", 10);
        HH.init(Address.SHOWNETWORKORLIVEFORAPP, params)
                .call(new EntityHttpResponseHandler(
                        new EntityHttpResponseHandler.catchThrowable() {

                            @Override
                            public void catchT(String responseString, Throwable throwable) {
                                // On a failed request the list keeps its rows, and only the
                                // visibility is brought in line with them.
                                showRowsOrEmpty();
                            }
                        }, getActivity(), true, xlist) {
                    @Override
                    public void callBack(String responseString) {
                        newCourseReserveBean bean = JSON.parseObject(responseString,
                                newCourseReserveBean.class);
                        // When the server reports failure nothing is added, but the visibility
                        // update below still runs.
                        if (bean.isSuccess()) {
                            List<newCourseReserveBean.EntityBean> entity = bean.getEntity();
                            // A null entity adds no rows, and the adapter is still created or
                            // notified.
                            if (entity != null) {
                                mList.addAll(entity);
                            }
                            // The adapter is built lazily, so the list gets an adapter only after
                            // data has come back.
                            if (mCalendarLiveAdapter == null) {
                                mCalendarLiveAdapter = new CalendarLiveAdapter(
                                        mList, getActivity());
                                xlist.setAdapter(mCalendarLiveAdapter);
                            } else {
                                mCalendarLiveAdapter.notifyDataSetChanged();
                            }
                        }
                        showRowsOrEmpty();
                    }
                }).post();
    }

    /** The list when rows are loaded, else the empty view. */
    private void showRowsOrEmpty() {
        if (mList.size() > 0) {
            tv_null.setVisibility(View.GONE);
            xlist.setVisibility(View.VISIBLE);
        } else {
            tv_null.setVisibility(View.VISIBLE);
            xlist.setVisibility(View.GONE);
        }
    }

    @Override
    public void addOnClick() {
        xlist.setXListViewListener(this);
        xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), JinYingLiveDefaultActivity.class);
                // The tapped position is one past the row index, so position 1 maps to
                // mList.get(0).
                intent.putExtra("id", mList.get(position - 1).getId());
                intent.putExtra("title", mList.get(position - 1).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing first resets the offset that getData sends to 0, so the refresh fetches from
        // the start.
        mList.clear();
        if (mCalendarLiveAdapter != null) {
            // Notified at once so the list does not keep drawing rows that were just removed.
            mCalendarLiveAdapter.notifyDataSetChanged();
        }
        getData();
    }

    @Override
    public void onLoadMore() {
        // Sends the current row count, so the next batch follows the rows already shown.
        getData();
    }

    //行事历直播的Adapter
    class CalendarLiveAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * The same list object as the fragment's mList, not a copy, so rows added there appear
         * after notifyDataSetChanged.
         */
        private List<newCourseReserveBean.EntityBean> mList;

        public CalendarLiveAdapter(List<newCourseReserveBean.EntityBean> mList, Context mContext) {
            this.mList = mList;
            this.mContext = mContext;

        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Not used by this fragment: the click handler reads rows straight from mList.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderA holder = null;
            View view;
            // A new row view is inflated once and its child views are cached in a ViewHolderA
            // stored as the tag; a recycled view just fetches that holder.
            if(convertView == null){
                holder = new ViewHolderA();
                view = View.inflate(mContext, R.layout.calendarlive_adapter, null);
                holder.course_textname = (TextView) view.findViewById(R.id.course_textname);
                holder.course_texttime = (TextView) view.findViewById(R.id.course_texttime);
                holder.course_image1 = (LinearLayout) view.findViewById(R.id.course_image1);
                holder.course_image2 = (LinearLayout) view.findViewById(R.id.course_image2);
                holder.course_image3 = (LinearLayout) view.findViewById(R.id.course_image3);
                holder.course_imageview1 = (CircleImageView) view.findViewById(R.id.course_imageview1);
                holder.course_imageview2 = (CircleImageView) view.findViewById(R.id.course_imageview2);
                holder.course_imageview3 = (CircleImageView) view.findViewById(R.id.course_imageview3);
                holder.course_imagetext1 = (TextView) view.findViewById(R.id.course_imagetext1);
                holder.course_imagetext2 = (TextView) view.findViewById(R.id.course_imagetext2);
                holder.course_imagetext3 = (TextView) view.findViewById(R.id.course_imagetext3);
                holder.live_ing = (LinearLayout) view.findViewById(R.id.live_ing);
                holder.not_yet_begun = (LinearLayout) view.findViewById(R.id.not_yet_begun);
                holder.end_text = (LinearLayout) view.findViewById(R.id.end_text);
                view.setTag(holder);
            }else{
                view = convertView;
                holder = (ViewHolderA) view.getTag();
            }
            holder.course_textname.setText(mList.get(position).getName());
            holder.course_texttime.setText(mList.get(position).getTime_stage());
            // Each entry must carry at least three head photos, since indexes 0, 1 and 2 are read
            // unconditionally; the first slot is always filled.
            holder.course_imagetext1.setText(mList.get(position).getHead_photo().get(0).getName());
            ImageUtils.showPicture(mList.get(position).getHead_photo().get(0).getImg(), holder.course_imageview1);
            // The second and third slots are hidden when their image address is empty; for
            // example, an entry whose photo 1 has an empty img shows that slot as gone.
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg())){
                holder.course_image2.setVisibility(View.GONE);
            }else{
                // recycled rows may have hidden this slot before
                holder.course_image2.setVisibility(View.VISIBLE);
                holder.course_imagetext2.setText(mList.get(position).getHead_photo().get(1).getName());
                ImageUtils.showPicture(mList.get(position).getHead_photo().get(1).getImg(), holder.course_imageview2);
            }
            if (TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg())){
                holder.course_image3.setVisibility(View.GONE);
            }else{
                holder.course_image3.setVisibility(View.VISIBLE);
                holder.course_imagetext3.setText(mList.get(position).getHead_photo().get(2).getName());
                ImageUtils.showPicture(mList.get(position).getHead_photo().get(2).getImg(), holder.course_imageview3);
            }
            // State "1" shows the live badge, "0" the not-yet-begun badge, and any other value the
            // ended badge; exactly one badge is visible, so a recycled row never keeps an old one.
            // getState() must not return null here.
            if(mList.get(position).getState().equals("1")){
                holder.end_text.setVisibility(View.GONE);
                holder.live_ing.setVisibility(View.VISIBLE);
                holder.not_yet_begun.setVisibility(View.GONE);
            }else if(mList.get(position).getState().equals("0")){
                holder.end_text.setVisibility(View.GONE);
                holder.live_ing.setVisibility(View.GONE);
                holder.not_yet_begun.setVisibility(View.VISIBLE);
            }else{
                holder.end_text.setVisibility(View.VISIBLE);
                holder.live_ing.setVisibility(View.GONE);
                holder.not_yet_begun.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Caches the child views of one row so getView does not repeat findViewById when a view is
         * reused.
         */
        class ViewHolderA{
            TextView course_textname;
            TextView course_texttime;
            LinearLayout course_image1;
            LinearLayout course_image2;
            LinearLayout course_image3;
            CircleImageView course_imageview1;
            CircleImageView course_imageview2;
            CircleImageView course_imageview3;
            TextView course_imagetext1;
            TextView course_imagetext2;
            TextView course_imagetext3;
            LinearLayout live_ing;
            LinearLayout not_yet_begun;
            LinearLayout end_text;
        }
    }
}
