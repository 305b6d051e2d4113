/*
 * Shows the user's test and exam groups for one live course in an ExpandableListView, loaded from
 * the exam-list endpoint. initView takes new_live_id from the arguments, binds the widgets from
 * the view stored by getLayoutView and requests the data. onResume requests it again, so the list
 * is refreshed each time the fragment resumes. The response callback fills the shared list and
 * newAssessBean, switches between the list and the empty-state views, and shows the last exam
 * record. onClick then uses both of them to expand the group of that record, or to open a
 * companion app and fall back to its store page.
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
import com.selvobex.adapter.New_Assess_ExpandListViewAdapter;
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

/*
 * 新课表考试
 * */
public class New_AssessFragment extends BaseFragment {
    private View view;
    private String new_live_id;
    /**
     * Replaced by a new adapter on every successful response that has groups.
     */
    private New_Assess_ExpandListViewAdapter mAdapter;
    private ImageView iv_no_class;
    /**
     * Holds the last parsed response; it is null until the first callback and is read again by the
     * tv_test click.
     */
    private NewAssessBean newAssessBean;
    private ExpandableListView mElList;
    /**
     * Group rows behind the adapter; cleared and refilled on each non-empty response, so repeated
     * fetches do not duplicate groups.
     */
    private List<NewAssessBean.EntityBean.EvaluationTagListBean> list = new ArrayList<>();
    private TextView tv_title;
    private TextView tv_test;
    private TextView tv_bt;
    private TextView tv_text;
    private LinearLayout ll_all;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_assessfragment, container, false);
        return view;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments new_live_id stays null when the request parameters are built.
            new_live_id = bundle.getString("new_live_id");
        }
        mElList = view.findViewById(R.id.el_list);
        iv_no_class = view.findViewById(R.id.iv_no_class);
        tv_title = view.findViewById(com.baijiayun.live.ui.R.id.tv_title);
        tv_test = view.findViewById(R.id.tv_test);
        ll_all = view.findViewById(R.id.ll_all);
        tv_bt = view.findViewById(R.id.tv_bt);
        tv_text = view.findViewById(R.id.tv_text);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the request again on each resume; together with the call in initView, more than one
        // request can go out when the fragment first appears.
        initData();
    }

    //测验考试列表
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getContext()));
        params.put("new_live_id", new_live_id);
        // callBack receives the response body as a string, and onFailure only defers to the
        // handler's default handling.
        HH.init(Address.GETEXAMLIST, params).call(new EntityHttpResponseHandler(getContext(), false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                newAssessBean = JSON.parseObject(response, NewAssessBean.class);
                // When success is false nothing on screen changes, so the previous list or empty
                // state stays visible.
                if (newAssessBean.isSuccess()) {
                    //判断考试是否为空
                    if (newAssessBean.getEntity().getEvaluationTagList().size() > 0) {
                        iv_no_class.setVisibility(View.GONE);
                        mElList.setVisibility(View.VISIBLE);
                        tv_bt.setVisibility(View.VISIBLE);
                        tv_text.setVisibility(View.GONE);
                        list.clear();
                        list.addAll(newAssessBean.getEntity().getEvaluationTagList());
                        String test_name = newAssessBean.getEntity().getEvaluationRecord().getTest_name();
                        //判断是否有考试记录
                        if (newAssessBean.getEntity().getEvaluationIsRecord().equals("0")) {
                            //隐藏
                            ll_all.setVisibility(View.GONE);
                        } else {
                            // Any flag other than "0" counts as having a record; a test_name of X
                            // gives the title "上次考试：X".
                            ll_all.setVisibility(View.VISIBLE);
                            tv_title.setText("上次考试：" + test_name);
                        }
                        mAdapter = new New_Assess_ExpandListViewAdapter(list, getContext());
                        // Passing null removes the default expand arrow from group rows.
                        mElList.setGroupIndicator(null);
                        mElList.setAdapter(mAdapter);
                        mElList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                // Returning true consumes the tap, so a group with no exams shows
                                // the toast and stays collapsed; returning false lets the list
                                // expand or collapse it as usual.
                                if (list.get(groupPosition).getExamList().size() == 0) {
                                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                                return false;
                            }
                        });
                        mElList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                // Consumes every child tap without acting on it.
                                return true;
                            }
                        });
                    } else {
                        // Empty state: the image and tv_text take the place of the list and the
                        // more button.
                        iv_no_class.setVisibility(View.VISIBLE);
                        mElList.setVisibility(View.GONE);
                        tv_bt.setVisibility(View.GONE);
                        tv_text.setVisibility(View.VISIBLE);
                    }
                }

            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Needs initView to have bound tv_test and tv_bt first.
        ClickUtils.setClickListener(this, tv_test,tv_bt);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_test:
                //展开测试考试
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getTag_id().equals(newAssessBean.getEntity().getEvaluationRecord().getTag_id()) && list.get(i).getIs_checked().equals("1")) {
                        mElList.expandGroup(i);
                    }
                }
                break;
            case R.id.tv_bt:
                //查看更多
                isApplicationAvilible(getContext(),"com.selvobex.jintiku");
                break;
        }
    }
    //查看应用是否存在
    public static boolean isApplicationAvilible(Context context, String packname) {
        // Scans the installed packages for packname. On a match it starts the launch intent of the
        // hard-coded companion package and returns true. If no match yields a launch intent, it
        // opens the store details page for that package and returns false.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (packname.equals(pn)) {
                    Intent launchIntent = packageManager.getLaunchIntentForPackage("com.selvobex.jintiku");
                    // A package with no launcher activity gives null; the loop then moves on and
                    // ends in the store fallback.
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);
                        return true;
                    }
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.selvobex.jintiku"));
        // With no app able to handle market: links, the ActivityNotFoundException is caught and
        // nothing is opened.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }
}
