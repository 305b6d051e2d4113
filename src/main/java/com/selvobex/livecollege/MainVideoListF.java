package com.selvobex.livecollege;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LivecMainVideoE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.LiveCourseActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.AutoLoadListener;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ImageUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of live-course videos for the current user, loaded 20 items per request and appended as the
 * grid scrolls.
 */
public class MainVideoListF extends BaseFragment {
    private View view;
    private GridView gridView;
    private VideoGridAdapter adapter;
    private List<LivecMainVideoE.EntityBean> list = new ArrayList<>();

    /**
     * Advances to the next page, then requests it only while isHave is still true.
     */
    AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
        @Override
        public void execute() {
            page++;
            if (isHave == true) {
                getData();
            }
        }
    };

    IDialog iDialog = new IDialog() {
        @Override
        public void leftButton() {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            // If starting it throws, for example with no dialer installed, the same prompt is
            // shown again.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                iDialog.isCancelable = true;
                iDialog.show(getContext(), "提示", "您还没有购买本专业的直播课程", "联系客服", "立即购买");
            }
        }

        @Override
        public void rightButton() {
            Intent intent = new Intent(getContext(), LiveCourseActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_livecollege_main_videolist, container, false);
        return view;
    }

    @Override
    public void initView() {
        gridView = (GridView) view.findViewById(R.id.grid_livecollege_main_videolist);
        // The scroll listener triggers callBack for later pages; the first page is requested here
        // directly.
        AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
        gridView.setOnScrollListener(autoLoadListener);
        getData();
    }

    @Override
    public void addOnClick() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only items whose pay_status is "1" open MyCourseA with their id, image and name;
                // any other value shows the dialog.
                if (list.get(position).getPay_status().equals("1")) {
                    Intent intent = new Intent(getContext(), MyCourseA.class);
                    intent.putExtra("liveId", list.get(position).getNew_live_id());
                    intent.putExtra("imageStr", list.get(position).getImage());
                    intent.putExtra("courseName", list.get(position).getName());
                    startActivity(intent);
                }else{
                    iDialog.isCancelable = true;
                    iDialog.show(getContext(), "提示", "您还没有购买本专业的直播课程", "联系客服", "立即购买");
                }

            }
        });
    }

    /**
     * page is 1-based and goes up by one per scroll-triggered load.
     */
    private int page = 1;
    /**
     * Set to false once a response reports failure; no further pages are requested after that.
     */
    private boolean isHave = true;

    private void getData() {
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(getContext()));
        rp.put("num", 20);
        rp.put("page", page);
        HH.init(Address.LCMAINVIDEO, rp).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String response) {
                LivecMainVideoE entity = JSON.parseObject(response, LivecMainVideoE.class);
                if (entity.isSuccess()) {
                    // Appends rather than replaces. list is the same object the adapter holds, so
                    // after the first page notifyDataSetChanged is enough.
                    list.addAll(entity.getEntity());
                    // The adapter is created on the first successful response, so the grid has no
                    // adapter until then.
                    if (adapter == null) {
                        adapter = new VideoGridAdapter(getActivity(), list);
                        gridView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    isHave = false;
                }
            }
        }).post();

    }


    public class VideoGridAdapter extends BaseAdapter {
        private List<LivecMainVideoE.EntityBean> list;
        private Context context;

        public VideoGridAdapter(Context context, List<LivecMainVideoE.EntityBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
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
            ViewH holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_livecollege_videolist, null);
                holder = new ViewH();
                holder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_livecollege_video);
                holder.iv_buy = (ImageView) convertView.findViewById(R.id.iv_livecollege_video_buy);
                holder.tv_text = (TextView) convertView.findViewById(R.id.tv_livecollege_video);
                convertView.setTag(holder);
            } else {
                holder = (ViewH) convertView.getTag();
            }
            ImageUtils.showPicture(list.get(position).getImage(), holder.iv_bg);
            // Visibility is set in both branches because a recycled row keeps whatever state the
            // previous item left on it.
            if (list.get(position).getPay_status().equals("1")) {
                holder.iv_buy.setVisibility(View.VISIBLE);
            } else {
                holder.iv_buy.setVisibility(View.GONE);
            }
            holder.tv_text.setText(list.get(position).getName());
            return convertView;
        }

        class ViewH {
            ImageView iv_bg, iv_buy;
            TextView tv_text;
        }
    }

}
