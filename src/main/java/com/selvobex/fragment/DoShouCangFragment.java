/*
 * Shows the question groups from the collect_data part of the GETDOQUESTIONCENTER reply in an
 * expandable list, and opens ZTShoucangActivity for a tapped child. onAttach stores the host
 * DoExercisesActivity and reads subjectId from its intent. That activity's type and collect_type
 * fields are used again for each request and each launch intent. initView binds the views and
 * requests data, onResume requests again, and every successful reply clears and refills groups. It
 * then either shows lin_null for an empty result or installs a fresh adapter.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.DoShouCangAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.GetDoQuestionCenterBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.DoExercisesActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ZTShoucangActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoShouCangFragment extends BaseFragment {
    private DoShouCangAdapter mAdapter;
    private ExpandableListView professionDoctor_recyclerview;
    private String subjectId;
    /**
     * Backing list shared with DoShouCangAdapter. The child click listener indexes it by group and
     * child position, so it has to match the adapter's rows.
     */
    private List<GetDoQuestionCenterBean.EntityBean.Collect_data.GetList> groups = new ArrayList<>();
    private View view;
    private TextView tv_number;
    private LinearLayout lin_null;
    /**
     * Assigned only when the host is a DoExercisesActivity. initData and the click listener use it
     * without a null check.
     */
    private DoExercisesActivity doExercisesActivity;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.professiondoctornoremember_fragment, container, false);
        return view;
    }

    @Override
    public void initView() {
        professionDoctor_recyclerview = view.findViewById(R.id.professionDoctor_recyclerview);
        tv_number = view.findViewById(R.id.tv_number);
        lin_null = view.findViewById(R.id.lin_null);
        initData();

    }

    @Override
    public void addOnClick() {

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DoExercisesActivity) {
            doExercisesActivity = (DoExercisesActivity) context;
            // subjectId is read here at attach time, before initView runs its first request.
            subjectId=doExercisesActivity.getIntent().getStringExtra("subjectId");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list reflects changes made in the activity opened by a
        // child click.
        initData();
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("new_subject_id", subjectId);
        // exam_site_id is the fixed value 1, and type comes from the host activity.
        requestParams.put("exam_site_id", 1);
        requestParams.put("type", doExercisesActivity.type);
        HH.init(Address.GETDOQUESTIONCENTER, requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String entiry) {

                GetDoQuestionCenterBean getDoQuestionCenterBean = JSON.parseObject(entiry, GetDoQuestionCenterBean.class);
                // On a reply whose isSuccess is false, nothing is cleared and the views keep their
                // previous state.
                if (getDoQuestionCenterBean.isSuccess()) {
                    // Clearing first keeps repeated resumes from stacking duplicate groups.
                    groups.clear();
                    tv_number.setText("共有" + getDoQuestionCenterBean.getEntity().getCollect_data().getTotal_number() + "道收藏");
                    List<GetDoQuestionCenterBean.EntityBean.Collect_data.GetList> getList = getDoQuestionCenterBean.getEntity().getCollect_data().getList();
                    for (int i = 0; i < getList.size(); i++) {
                        groups.add(getList.get(i));
                    }
                    if (groups.size() == 0) {
                        lin_null.setVisibility(View.VISIBLE);
                        professionDoctor_recyclerview.setVisibility(View.GONE);
                    } else {
                        lin_null.setVisibility(View.GONE);
                        professionDoctor_recyclerview.setVisibility(View.VISIBLE);
                        // A new adapter is created on every successful reply with 2 as its third
                        // argument, which resets any expanded groups.
                        mAdapter = new DoShouCangAdapter(groups, getContext(),2);
                        // null removes the built-in group indicator arrow.
                        professionDoctor_recyclerview.setGroupIndicator(null);
                        professionDoctor_recyclerview.setAdapter(mAdapter);
                        professionDoctor_recyclerview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                                Intent intent = new Intent();
                                intent.setClass(getContext(), ZTShoucangActivity.class);

                                intent.putExtra("subjectId",subjectId);
                                intent.putExtra("question_type", doExercisesActivity.type);
                                // type is fixed at 2 here, where DoCuoTiFragment sends 1.
                                intent.putExtra("type", 2);
                                // section_id and question_source are taken from the tapped child
                                // within the tapped group.
                                intent.putExtra("section_id", groups.get(groupPosition).getChild().get(childPosition).getSection_id());
                                intent.putExtra("question_source",groups.get(groupPosition).getChild().get(childPosition).getQuestion_source());
                                intent.putExtra("collect_type",doExercisesActivity.collect_type);
                                startActivity(intent);

                                // Returning true consumes the child click.
                                return true;
                            }
                        });
                    }

                }
            }
        }).post();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
