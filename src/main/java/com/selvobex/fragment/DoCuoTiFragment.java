/*
 * Shows the question groups from the error_data part of the GETDOQUESTIONCENTER reply in an
 * expandable list, and opens ZTCuotiActivity for a tapped child. onAttach keeps the host
 * DoExercisesActivity. Its intent supplies subjectId, and its type and collect_type fields feed
 * both the request and the launch intent. initView binds the views and calls initData, and
 * onResume calls initData again, so the request is re-posted and the list rebuilt on each resume.
 * An empty reply list hides the list and shows the lin_null layout instead.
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
import com.selvobex.adapter.DoCuoTiAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.GetDoQuestionCenterBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.DoExercisesActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ZTCuotiActivity;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DoCuoTiFragment extends BaseFragment {
    private DoCuoTiAdapter mAdapter;
    private ExpandableListView professionDoctor_recyclerview;
    private String subjectId;
    /**
     * Backing list handed to DoCuoTiAdapter. The child click listener indexes it by group and
     * child position, so it must match what the adapter shows.
     */
    private List<GetDoQuestionCenterBean.EntityBean.Error_data.GetList> groups = new ArrayList<>();
    private View view;
    private TextView tv_number;
    private LinearLayout lin_null;
    /**
     * Set in onAttach only when the host is a DoExercisesActivity. initView, initData and the
     * click listener dereference it without a check.
     */
    private DoExercisesActivity doExercisesActivity;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.professiondoctornoremember_fragment, container, false);
        return view;
    }

    @Override
    public void initView() {
        // Reads subjectId from the host's intent, which relies on onAttach having already stored
        // doExercisesActivity.
        subjectId = doExercisesActivity.getIntent().getStringExtra("subjectId");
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
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every resume, including after returning from the activity started
        // by a child click.
        initData();
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("new_subject_id", subjectId);
        // exam_site_id is sent as the fixed value 1, while type is taken from the host activity.
        requestParams.put("exam_site_id", 1);
        requestParams.put("type", doExercisesActivity.type);
        HH.init(Address.GETDOQUESTIONCENTER, requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String entiry) {
                GetDoQuestionCenterBean getDoQuestionCenterBean = JSON.parseObject(entiry, GetDoQuestionCenterBean.class);
                // A reply whose isSuccess is false leaves the previous groups, count text and
                // views as they were.
                if (getDoQuestionCenterBean.isSuccess()) {
                    // Cleared before refilling so that repeated resumes do not append the same
                    // groups again.
                    groups.clear();
                    tv_number.setText("共有" + getDoQuestionCenterBean.getEntity().getError_data().getTotal_number() + "道错题");
                    List<GetDoQuestionCenterBean.EntityBean.Error_data.GetList> getList = getDoQuestionCenterBean.getEntity().getError_data().getList();
                    for (int i = 0; i < getList.size(); i++) {
                        groups.add(getList.get(i));
                    }
                    if (groups.size() == 0) {
                        lin_null.setVisibility(View.VISIBLE);
                        professionDoctor_recyclerview.setVisibility(View.GONE);
                    } else {
                        lin_null.setVisibility(View.GONE);
                        professionDoctor_recyclerview.setVisibility(View.VISIBLE);
                        // A new adapter is built on each successful reply, so groups that were
                        // expanded collapse after every refresh.
                        mAdapter = new DoCuoTiAdapter(groups, getContext());

                        // Passing null removes the default expand/collapse indicator from the
                        // group rows.
                        professionDoctor_recyclerview.setGroupIndicator(null);
                        professionDoctor_recyclerview.setAdapter(mAdapter);
                        professionDoctor_recyclerview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                                Intent intent = new Intent();
                                intent.setClass(getContext(), ZTCuotiActivity.class);

                                intent.putExtra("subjectId", subjectId);
                                intent.putExtra("question_type", doExercisesActivity.type);
                                // type is fixed at 1 here, while DoShouCangFragment sends 2 to its
                                // own activity.
                                intent.putExtra("type", 1);
                                // section_id and question_source come from the tapped child of the
                                // tapped group.
                                intent.putExtra("section_id", groups.get(groupPosition).getChild().get(childPosition).getSection_id());
                                intent.putExtra("question_source", groups.get(groupPosition).getChild().get(childPosition).getQuestion_source());
                                intent.putExtra("collect_type",doExercisesActivity.collect_type);
                                startActivity(intent);

                                // Returning true marks the child click as handled.
                                return true;
                            }
                        });
                    }


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure runs only the base handler, so the list keeps whatever it last showed.
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }
}
