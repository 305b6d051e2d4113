/*
 * Lists high-frequency exam items for the subject saved in SPManager, together with the purchase
 * state that decides what tapping an item does. initView reads the subject id, marks the fragment
 * as created and posts one request. The reply fills mList, stores the entity whose buy info each
 * click checks, and shows either the validity period or the purchase entry. Clicks first pass
 * through the LoginUtils gate; an active purchase or a trial item opens TikuTiNoSaveA, while an
 * unpurchased paid item or an expired purchase opens TikuBuyA. The XListView listener methods
 * reload through the same initData call with the stored subject id.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.New_TiKuBoutiqueBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuBuyA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 高频考点
 */
public class New_TiKuGaoPinF extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Root view returned by getLayoutView; initView does all its lookups on it, so getLayoutView
     * must run first.
     */
    private View view;

    private TiKuBoutiqueAdapter tiKuBoutiqueAdapter;
    private TextView tv_null;
    private LinearLayout xianshi,time_lin;
    private TextView time_tv;
    private XListView course_list;
    private List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> mList;
    /**
     * Replaced by each successful reply; the click handler reads its buy status, so clicks follow
     * the last loaded response.
     */
    private New_TiKuBoutiqueBean.EntityBean entity;
    /**
     * Set true at the end of initView's setup; until then setUserVisibleHint returns at once.
     */
    private boolean isCreated = false;
    /**
     * Subject id read once in initView and reused by refresh and load-more.
     */
    private long kemuId;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_tiku_gaopin, container, false);
        return view;
    }

    @Override
    public void onResume() {
        // Nothing beyond the base class runs here, so the call from setUserVisibleHint does not
        // reload data.
        super.onResume();

    }

    @Override
    public void initView() {
        xianshi = (LinearLayout) view.findViewById(R.id.xianshi);
        course_list = (XListView) view.findViewById(R.id.xlist);
        tv_null = (TextView) view.findViewById(R.id.tv_null);
        time_lin = (LinearLayout) view.findViewById(R.id.time_lin);
        time_tv = (TextView) view.findViewById(R.id.time_tv);
        mList = new ArrayList<>();
        // Both gestures start disabled even though this fragment is registered as the list
        // listener; onRefresh switches load-more back on.
        course_list.setPullLoadEnable(false);
        course_list.setPullRefreshEnable(false);
        course_list.setXListViewListener(this);

        kemuId = SPManager.getKemuId(getActivity());
        isCreated = true;
        mList.clear();
        // Rows appear only after the reply arrives.
        initData(kemuId);
        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the login helper returns false, no screen is opened.
                if (LoginUtils.showLoginDialogToLogin(getActivity(), "高频考点")) {
                    Intent intent = new Intent();
                    //1在有效期
                    if (entity.getBuyInfo().getStatus() == 1) {
                        intent.setClass(getActivity(), TikuTiNoSaveA.class);
                        // Type 13 with tikuType 1 opens the question screen on this item; position
                        // - 1 maps the clicked row to its mList index.
                        intent.putExtra("type", 13);
                        intent.putExtra("tikuType", 1);
                        intent.putExtra("subjectId", Long.valueOf(mList.get(position - 1).getSubjectid()));
                        intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                        intent.putExtra("title", mList.get(position - 1).getExamname());
                    } else if (entity.getBuyInfo().getStatus() == 2) {
                        //没有购买 且不是可以免费的，2没有购买：继续购买——》跳转购买页面
                        if (mList.get(position - 1).getIs_trial()==0){
                            // A new Intent replaces the one created above and targets the purchase
                            // page, with the same title and type as the xianshi entry.
                            intent = new Intent(getActivity(), TikuBuyA.class);
                            intent.putExtra("title", "高频考点");
                            intent.putExtra("type", 1);
                        }else {
                            //免费的去答题
                            intent.setClass(getActivity(), TikuTiNoSaveA.class);
                            intent.putExtra("type", 13);
                            intent.putExtra("tikuType", 1);
                            intent.putExtra("subjectId", Long.valueOf(mList.get(position - 1).getSubjectid()));
                            intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                            intent.putExtra("title", mList.get(position - 1).getExamname());
                        }
                    } else if (entity.getBuyInfo().getStatus() == 3) {
                        //过期
                        intent = new Intent(getActivity(), TikuBuyA.class);
                        intent.putExtra("title", "高频考点");
                        intent.putExtra("type", 1);
                    }
                    // Example: status 1 opens the question screen for any item; status 2 opens it
                    // only when is_trial is not 0 and otherwise opens purchase; status 3 opens
                    // purchase for every item.
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void addOnClick() {
        // Only xianshi is registered, so onClick handles that single id.
        ClickUtils.setClickListener(this, xianshi);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.xianshi:
                // Same login gate as the list, then opens TikuBuyA with the same title and type 1
                // used by the item clicks.
                if (LoginUtils.showLoginDialogToLogin(getActivity(), "高频考点")) {
                    Intent intent = new Intent(getContext(), TikuBuyA.class);
                    intent.putExtra("title", "高频考点");
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * 按科目加载高频考点列表
     */
    public void initData(Long subjectId) {
        RequestParams params = new RequestParams();
        // The keys are sent exactly as written, subjecid and type, with type fixed to 1.
        params.put("subjecid", subjectId);
        params.put("type", 1);
        HH.init(Address.NEWTIKUBOUTIQUETEST, params)
                .call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
                    @Override
                    public void catchT(String jsonObject, Throwable throwable) {
                        // Runs when the handler catches an exception while handling the reply; the
                        // placeholder shows whatever mList holds.
                        tv_null.setVisibility(View.VISIBLE);
                        course_list.setVisibility(View.GONE);
                    }
                }, getActivity(), true, course_list) {
                    @Override
                    public void callBack(String jsonObject) {
                        New_TiKuBoutiqueBean response = JSON.parseObject(jsonObject, New_TiKuBoutiqueBean.class);
                        if (response.isSuccess()) {
                            // The entity is replaced on every successful reply, so later clicks
                            // use the newest buy status.
                            entity = response.getEntity();
                            List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> list = entity.getProductInfo();
                            //购买状态  1在有效期  2没有购买  3购买过期
                            if (entity.getBuyInfo().getStatus() == 1) {
                                // With an active purchase, the buy entry hides and the period text
                                // is built from the start and end times joined by 至.
                                xianshi.setVisibility(View.GONE);
                                time_lin.setVisibility(View.VISIBLE);
                                time_tv.setText("高频考点有效期:" + entity.getBuyInfo().getStartTime() + "至" + entity.getBuyInfo().getEndTime());
                            } else if (entity.getBuyInfo().getStatus() == 2) {
                                //没有购买，显示去购买入口
                                xianshi.setVisibility(View.VISIBLE);
                            } else if (entity.getBuyInfo().getStatus() == 3) {
                                // An expired purchase shows the same buy entry as no purchase;
                                // time_lin's visibility is not changed in these branches.
                                xianshi.setVisibility(View.VISIBLE);
                            }

                            // The reply is appended first. When no adapter exists yet (first load,
                            // or after setUserVisibleHint cleared it), the adapter is built over
                            // mList as it now stands.
                            mList.addAll(list);
                            if (tiKuBoutiqueAdapter == null) {
                                tiKuBoutiqueAdapter = new TiKuBoutiqueAdapter(mList, getActivity());
                                course_list.setAdapter(tiKuBoutiqueAdapter);
                            } else {
                                // With an adapter already set, the list is rebuilt from this reply
                                // alone, so it holds exactly the new items.
                                mList.clear();
                                mList.addAll(list);
                                tiKuBoutiqueAdapter.notifyDataSetChanged();
                            }
                            // Example: three items show the list; zero items show tv_null.
                            if (mList.size() > 0) {
                                tv_null.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }
                        } else {
                            // An unsuccessful reply leaves mList, the entity and the purchase
                            // views as they were; it only chooses between the list and the
                            // placeholder.
                            if (mList.size() > 0) {
                                tv_null.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        // Only delegates to the base handler.
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();
    }

    @Override
    public void onRefresh() {
        // The list is cleared first so the reload starts from empty, and load-more is switched on.
        mList.clear();
        course_list.setPullLoadEnable(true);
        initData(kemuId);
    }

    @Override
    public void onLoadMore() {
        // Repeats the same request with the stored subject id; the request carries no paging
        // value.
        initData(kemuId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //为真是为切换的页面
        if (!isCreated) {
            return;
        }
        // Dropping the adapter makes the next successful reply create and set a new one over
        // mList.
        tiKuBoutiqueAdapter = null;
        if (isVisibleToUser) {
            // onResume here only calls the base class.
            onResume();
        }
    }


    /**
     * Adapter over the shared product list. getItem returns null and getItemId returns 0, so the
     * click handler reads items from mList by index.
     */
    class TiKuBoutiqueAdapter extends BaseAdapter {
        private Context context;
        private List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> mList;


        public TiKuBoutiqueAdapter(List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> mList, Context context) {
            this.mList = mList;
            this.context = context;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.new_tiku_boutique_adapter, null);
                holder.new_title = (TextView) convertView.findViewById(R.id.new_title);
                holder.tikusl = (TextView) convertView.findViewById(R.id.tikusl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // tikusl is shown only for trial items (is_trial not 0). It is set on every bind
            // because recycled rows keep their previous visibility.
            if (mList.get(position).getIs_trial()==0){
                holder.tikusl.setVisibility(View.GONE);
            }else {
                holder.tikusl.setVisibility(View.VISIBLE);
            }
            holder.new_title.setText(mList.get(position).getExamname());
            return convertView;
        }


        class ViewHolder {
            TextView new_title, tikusl;
        }

    }
}
