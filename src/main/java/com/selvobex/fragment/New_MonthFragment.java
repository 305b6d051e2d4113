/*
 * Shows the user's monthly exam groups for one live course in an ExpandableListView, using the
 * same layout and exam-list endpoint as New_AssessFragment but reading the month-exam fields of
 * the response. initView reads new_live_id from the arguments, binds the widgets from the root
 * saved by getLayoutView and starts a request, and onResume repeats the request on each resume.
 * The callback stores the parsed response, refills the shared list and switches between the list
 * and the empty-state views. onClick relies on that state to expand the group of the last monthly
 * exam or to open a companion app.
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
import com.selvobex.adapter.New_Month_ExpandListViewAdapter;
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
public class New_MonthFragment extends BaseFragment {
    private View view;
    private String new_live_id;
    /**
     * A fresh adapter is assigned after each successful response that has month groups.
     */
    private New_Month_ExpandListViewAdapter mAdapter;
    private ImageView iv_no_class;
    /**
     * Null until the first callback; the tv_test click reads the month record from it.
     */
    private NewAssessBean newAssessBean;
    private ExpandableListView mElList;
    /**
     * Month group rows shared by the adapter and the click handlers; cleared before each refill so
     * repeated loads do not duplicate groups.
     */
    private List<NewAssessBean.EntityBean.MonthExamTagListBean> list = new ArrayList<>();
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
            // new_live_id stays null when no arguments were set.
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
        // Each resume sends the request again; with the call in initView, the first display can
        // trigger two loads.
        initData();
    }

    //测验考试列表
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getContext()));
        params.put("new_live_id", new_live_id);
        // The response body reaches callBack as a string; onFailure only passes the failure to the
        // handler's default handling.
        HH.init(Address.GETEXAMLIST, params).call(new EntityHttpResponseHandler(getContext(), false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                newAssessBean = JSON.parseObject(response, NewAssessBean.class);
                // An unsuccessful response leaves whatever list or empty state was shown before.
                if (newAssessBean.isSuccess()) {
                    //判断考试是否为空
                    if (newAssessBean.getEntity().getMonthExamTagList().size() > 0) {
                        iv_no_class.setVisibility(View.GONE);
                        mElList.setVisibility(View.VISIBLE);
                        tv_bt.setVisibility(View.VISIBLE);
                        tv_text.setVisibility(View.GONE);
                        list.clear();
                        list.addAll(newAssessBean.getEntity().getMonthExamTagList());
                        String test_name = newAssessBean.getEntity().getMonthExamRecord().getTest_name();
                        //判断是否有考试记录
                        if (newAssessBean.getEntity().getMonthExamIsRecord().equals("0")) {
                            //隐藏
                            ll_all.setVisibility(View.GONE);
                        } else {
                            // Any month record flag other than "0" shows the banner; a test_name
                            // of X becomes "上次考试：X".
                            ll_all.setVisibility(View.VISIBLE);
                            tv_title.setText("上次考试：" + test_name);
                        }
                        mAdapter = new New_Month_ExpandListViewAdapter(list, getContext());
                        // A null indicator removes the default expand arrow from group rows.
                        mElList.setGroupIndicator(null);
                        mElList.setAdapter(mAdapter);
                        mElList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                // A group whose exam list is empty shows the toast, and returning
                                // true keeps it collapsed; other groups return false and expand or
                                // collapse normally.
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
                                // Every child tap is consumed here with no action.
                                return true;
                            }
                        });
                    } else {
                        // With no month groups, the image and tv_text are shown and the list and
                        // more button are hidden.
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
        // tv_test and tv_bt must already be bound by initView.
        ClickUtils.setClickListener(this, tv_test,tv_bt);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_test:
                //展开测试考试
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getTag_id().equals(newAssessBean.getEntity().getMonthExamRecord().getTag_id()) && list.get(i).getIs_checked().equals("1")) {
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
        // Walks the installed packages looking for packname. A match whose launch intent for the
        // hard-coded companion package is non-null is started, and the method returns true.
        // Otherwise it opens that package's store details page and returns false.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (packname.equals(pn)) {
                    Intent launchIntent = packageManager.getLaunchIntentForPackage("com.selvobex.jintiku");
                    // A null launch intent means no launcher activity; the scan continues and ends
                    // in the store fallback.
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);
                        return true;
                    }
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.selvobex.jintiku"));
        // Nothing is opened when nothing on the device handles market: links.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }
}
