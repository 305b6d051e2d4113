/*
 * Shows the weekly exam tags for one live course as an expandable list, fetched from the exam-list
 * endpoint with the stored user id and the "new_live_id" argument. initView binds the views and
 * runs the first fetch, and onResume fetches again, so each successful response refills one shared
 * list and builds a new adapter over it. A non-empty result shows the list, the button and, if a
 * last record exists, a banner with its test name; an empty result shows the empty-state image and
 * text instead. Tapping tv_test expands the groups tied to the last record, and tapping tv_bt
 * launches a fixed package or opens its store page.
 */
package com.selvobex.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.New_Weekly_ExpandListViewAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.NewAssessBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class New_WeeklyFragment extends BaseFragment {
    private View view;

    /**
     * Backs the adapter and both click paths, so a group position always indexes into this list;
     * it is cleared and refilled on each non-empty successful response.
     */
    private List<NewAssessBean.EntityBean.WeekExamTagListBean> list = new ArrayList<>();
    private New_Weekly_ExpandListViewAdapter mAdapter;
    private ExpandableListView mElList;
    private ImageView iv_no_class;
    /**
     * Last parsed response; the tv_test branch of onClick reads its week record, so it is null
     * until the first response arrives.
     */
    private NewAssessBean newAssessBean;
    private TextView tv_title, tv_test, tv_bt, tv_text;
    private LinearLayout ll_all;
    /**
     * Stays null when the fragment has no arguments, and is then sent as is in the request.
     */
    private String new_live_id;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_assessfragment, container, false);
        return view;
    }

    @Override
    public void initView() {
        // Read before initData so that the first request already carries the live-course id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            new_live_id = arguments.getString("new_live_id");
        }

        mElList = (ExpandableListView) view.findViewById(R.id.el_list);
        iv_no_class = (ImageView) view.findViewById(R.id.iv_no_class);
        tv_title = (TextView) view.findViewById(com.baijiayun.live.ui.R.id.tv_title);
        tv_test = (TextView) view.findViewById(R.id.tv_test);
        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        tv_bt = (TextView) view.findViewById(R.id.tv_bt);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so the list is rebuilt after returning from another screen;
        // together with initView this issues two requests on first display.
        initData();
    }

    private void initData() {
        // 评估信息列表
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getContext()));
        params.put("new_live_id", new_live_id);
        HH.init(Address.GETEXAMLIST, params).call(new EntityHttpResponseHandler(getContext(), false) {
            @Override
            public void callBack(String response) {
                // Only a successful response changes the views; an unsuccessful one leaves
                // whatever the previous response showed.
                newAssessBean = JSON.parseObject(response, NewAssessBean.class);
                if (newAssessBean.isSuccess()) {

                    if (newAssessBean.getEntity().getWeekExamTagList().size() > 0) {
                        iv_no_class.setVisibility(View.GONE);
                        mElList.setVisibility(View.VISIBLE);
                        tv_bt.setVisibility(View.VISIBLE);
                        tv_text.setVisibility(View.GONE);
                        // Clearing before addAll keeps repeated fetches from appending the same
                        // tags twice.
                        list.clear();
                        list.addAll(newAssessBean.getEntity().getWeekExamTagList());

                        String test_name = newAssessBean.getEntity().getWeekRecord().getTest_name();
                        // A week-is-record value of 0 hides the last-exam banner; any other value
                        // shows it with the record's test name.
                        if (newAssessBean.getEntity().getWeekIsRecord() == 0) {
                            ll_all.setVisibility(View.GONE);
                        } else {
                            ll_all.setVisibility(View.VISIBLE);
                            tv_title.setText("上次考试：" + test_name);
                        }
                        // A new adapter over the same list on every response, so the list's
                        // current contents are what get drawn.
                        mAdapter = new New_Weekly_ExpandListViewAdapter(list, getContext());
                        // 以下程序，实现去除默认指示
                        mElList.setGroupIndicator(null);
                        mElList.setAdapter(mAdapter);


                        // Returning true consumes the click, so a group with an empty exam list
                        // never expands and shows a toast instead; returning false keeps the
                        // default expand and collapse.
                        mElList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                if (list.get(groupPosition).getExamList().size() == 0) {
                                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        });
                        // Child taps are consumed and do nothing.
                        mElList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                return true;
                            }
                        });


                    } else {
                        iv_no_class.setVisibility(View.VISIBLE);
                        mElList.setVisibility(View.GONE);
                        tv_bt.setVisibility(View.GONE);
                        tv_text.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only the base handling runs, so the views keep their previous visibility.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Both views send their taps to this fragment's onClick.
        ClickUtils.setClickListener(this, tv_test, tv_bt);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_test:
                // Expands each group whose tag id equals the last record's tag id and whose
                // is_checked is "1"; with tags A, B, A and record tag A, groups 0 and 2 expand if
                // both are checked.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getTag_id().equals(newAssessBean.getEntity().getWeekRecord().getTag_id())) {
                        if (list.get(i).getIs_checked().equals("1")) {
                            mElList.expandGroup(i);
                        }
                    }
                }
                break;
            case R.id.tv_bt:
                // The returned flag is not used here.
                isApplicationAvilible(getContext(), "com.selvobex.jintiku");
                break;

        }
    }

    /**
     * 判断某一apk是否安装，已安装则打开，否则跳转应用市场
     */
    public static boolean isApplicationAvilible(Context mContext, String appPackageName) {
        // Scans every installed package for appPackageName; on a match with a launch intent it
        // starts that app and returns true.
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (appPackageName.equals(pn)) {
                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.selvobex.jintiku");
                    if (intent != null) {
                        mContext.startActivity(intent);
                        return true;
                    }
                }
            }
        }
        // Fallback when no launchable match is found: opens the market details page for the
        // package.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + "com.selvobex.jintiku"));
        try {
            // If nothing handles market links, the exception is swallowed and the method still
            // returns false.
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }

}
