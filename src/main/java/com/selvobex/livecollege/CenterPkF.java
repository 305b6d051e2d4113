/*
 * Shows a ranking list of PK challenge records for the live course whose id comes from the host
 * CenterA activity, with two tabs that switch between two server-fetched lists. initView binds the
 * adapter to showEntity and fires two independent POST requests: one fills leftEntity, the other
 * fills rightEntity. Only the left list is copied into showEntity when it arrives, so it is what
 * appears first. The tab click handlers refill showEntity in place from one list or the other and
 * refresh the adapter. Tapping a row's go button opens PKInfoA for that row's user.
 */
package com.selvobex.livecollege;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LivecPkE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CenterPkF extends BaseFragment {

    private View view;
    private ListView listView;
    private CenterPkAdapter adapter;
    /**
     * Filled once by getLeftData from the LCPKGRADLE endpoint; the tv_gradle tab copies it back
     * into showEntity.
     */
    private List<LivecPkE.EntityBean> leftEntity = new ArrayList<>();
    /**
     * Filled once by getRightData from the LCPKCLASS endpoint; it reaches the screen only when the
     * tv_class tab is tapped.
     */
    private List<LivecPkE.EntityBean> rightEntity = new ArrayList<>();
    /**
     * The adapter keeps this exact list instance, so it must be cleared and refilled, never
     * reassigned, or the ListView would keep drawing the old list.
     */
    private List<LivecPkE.EntityBean> showEntity = new ArrayList<>();
    private TextView tv_class, tv_gradle;
    private boolean isClass = true;
    private CenterA centerA;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_livec_center_pk, container, false);
        return view;
    }

    @Override
    public void initView() {

        // The fragment must be hosted by CenterA; both requests and the row click read liveId from
        // it.
        centerA = (CenterA) getActivity();

        listView = (ListView) view.findViewById(R.id.list_livec_center_pk);
        tv_class = (TextView) view.findViewById(R.id.tv_livec_center_class);
        tv_gradle = (TextView) view.findViewById(R.id.tv_livec_center_gradle);
        adapter = new CenterPkAdapter(getContext(), showEntity);
        listView.setAdapter(adapter);

        // The two requests run concurrently and their replies may arrive in either order; each
        // callback touches only its own list.
        getLeftData();
        getRightData();
    }

    private void getLeftData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("liveId", centerA.liveId);
        HH.init(Address.LCPKGRADLE, params).call(new EntityHttpResponseHandler(getContext(), false) {
            @Override
            public void callBack(String data) {
                LivecPkE livecPkE = JSON.parseObject(data, LivecPkE.class);
                if (livecPkE.isSuccess()) {
                    // On a failed response nothing is added and the list stays as it was, possibly
                    // empty.
                    leftEntity.addAll(livecPkE.getEntity());
                    // This makes the left list the default view before any tab is tapped.
                    showEntity.addAll(leftEntity);
                    adapter.notifyDataSetChanged();
                }
            }
        }).post();
    }

    private void getRightData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("liveId", centerA.liveId);
        HH.init(Address.LCPKCLASS, params).call(new EntityHttpResponseHandler(getContext(), false) {
            @Override
            public void callBack(String data) {
                LivecPkE livecPkE = JSON.parseObject(data, LivecPkE.class);
                if (livecPkE.isSuccess()) {
                    // There is no adapter refresh here, so if the class tab is already showing
                    // when this reply lands, the new rows appear only on the next tap of that tab.
                    rightEntity.addAll(livecPkE.getEntity());
                }
            }
        }).post();
    }


    @Override
    public void addOnClick() {
        tv_gradle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_gradle.setBackgroundColor(Color.WHITE);
                tv_class.setBackgroundColor(0xfff0f0f0);
                // Clearing first keeps repeated taps from appending the same rows twice.
                showEntity.clear();
                showEntity.addAll(leftEntity);
                adapter.notifyDataSetChanged();
            }
        });

        tv_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_class.setBackgroundColor(Color.WHITE);
                tv_gradle.setBackgroundColor(0xfff0f0f0);
                showEntity.clear();
                showEntity.addAll(rightEntity);
                adapter.notifyDataSetChanged();
            }
        });
    }

    class CenterPkAdapter extends BaseAdapter {
        private List<LivecPkE.EntityBean> listEntity;
        private Context context;

        public CenterPkAdapter(Context context, List<LivecPkE.EntityBean> listEntity) {
            this.context = context;
            this.listEntity = listEntity;
        }

        @Override
        public int getCount() {
            return listEntity.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        class ViewHolder {
            CircleImageView iv_head;
            ImageView iv_rank;
            TextView tv_rank, tv_name, tv_num, tv_go;
        }

        @Override
        public View getView(final int position, View v, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (v == null) {
                holder = new ViewHolder();
                v = View.inflate(context, R.layout.item_livec_center_pk, null);
                holder.tv_go = (TextView) v.findViewById(R.id.tv_livec_center_pk_go);
                holder.tv_rank = (TextView) v.findViewById(R.id.tv_livec_center_pk_rank);
                holder.tv_name = (TextView) v.findViewById(R.id.tv_livec_center_pk_name);
                holder.tv_num = (TextView) v.findViewById(R.id.tv_livec_center_pk_num);
                holder.iv_head = (CircleImageView) v.findViewById(R.id.iv_livec_center_pk_head);
                holder.iv_rank = (ImageView) v.findViewById(R.id.iv_livec_center_pk_rank);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // Wraps the entity's pknumber count in fixed text on either side.
            holder.tv_num.setText("已应战" + listEntity.get(position).getPknumber() + "次");
            holder.tv_name.setText(listEntity.get(position).getNikname());
            // Rank text is one-based, so position 4 shows "5".
            holder.tv_rank.setText(position + 1 + "");
            ImageUtils.showHeadPicture(listEntity.get(position).getSimage(), holder.iv_head);
            // Resetting both views first matters because a recycled view from a top-three row
            // would otherwise keep its medal image.
            holder.iv_rank.setVisibility(View.INVISIBLE);
            holder.tv_rank.setVisibility(View.VISIBLE);
            // Positions 0, 1 and 2 swap the numeric rank for medal drawables tikurank_1 to
            // tikurank_3.
            if (position == 0) {
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.tv_rank.setVisibility(View.INVISIBLE);
                holder.iv_rank.setImageResource(R.drawable.tikurank_1);
            }
            if (position == 1) {
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.tv_rank.setVisibility(View.INVISIBLE);
                holder.iv_rank.setImageResource(R.drawable.tikurank_2);
            }
            if (position == 2) {
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.tv_rank.setVisibility(View.INVISIBLE);
                holder.iv_rank.setImageResource(R.drawable.tikurank_3);
            }

            // The listener is set again on every bind, so a recycled row always captures its
            // current position, not the one it was first built for.
            holder.tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), PKInfoA.class);
                    intent.putExtra("tid", listEntity.get(position).getUid());
                    // The liveId extra is the current course's id, taken from centerA.liveId.
                    intent.putExtra("liveId", String.valueOf(centerA.liveId));
                    startActivity(intent);
                }
            });

            return v;
        }
    }
}
