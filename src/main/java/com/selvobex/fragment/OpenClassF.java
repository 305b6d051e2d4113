/*
 * Lists the user's classes for type 0, fetched from the class endpoint with the stored user id
 * each time the fragment resumes. An empty list hides the list and shows the empty image to
 * teachers or the student text to others; a non-empty list is bound to a new adapter, and for
 * teachers the host activity's isGone is also called. Tapping a row opens class details for
 * teachers or the student list otherwise, passing that row's class_id. An unsuccessful response or
 * a failure hides the list and shows the empty image.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.OpenClass_Adapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.OpenCLassE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.Class_DetailsA;
import com.selvobex.jinyingjie.OpenClassA;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.Student_listA;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class OpenClassF extends BaseFragment {

	/**
	 * Root view kept so initView can find children; getLayoutView must run first.
	 */
	private View inflate;
	private ListView lv;
	private OpenClass_Adapter openClass_adapter;
	private LinearLayout noclass_img;
	private TextView student_no;

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.openview, container, false);
		return inflate;
	}

	@Override
	public void initView() {
		lv = inflate.findViewById(R.id.open_lv);
		noclass_img = inflate.findViewById(R.id.noclass_img);
		student_no = inflate.findViewById(R.id.student_no);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches on every resume, so returning from a row's screen reloads the list.
		myData();
	}

	// 查询班级列表
	private void myData() {
		RequestParams params = new RequestParams();
		params.put("user_id", SPManager.getUserId(getActivity()));
		// Type 0 selects this list; NoClassF sends 1 to the same endpoint.
		params.put("type", 0);
		// Built with the activity alone, unlike NoClassF, which also passes true.
		HH.init(Address.CLASSISOPEN, params).call(new EntityHttpResponseHandler(getActivity()) {
			@Override
			public void callBack(String jsonString) {
				OpenCLassE openCLassE = JSON.parseObject(jsonString, OpenCLassE.class);
				if (openCLassE.isSuccess()) {
					// An empty list chooses the empty-state view by role, teacher image or student
					// text.
					if (openCLassE.getEntity().getList().size() == 0) {

						lv.setVisibility(View.GONE);

						if (openCLassE.getEntity().isIs_teacher()) {
							student_no.setVisibility(View.GONE);
							noclass_img.setVisibility(View.VISIBLE);
						} else {
							noclass_img.setVisibility(View.GONE);
							student_no.setVisibility(View.VISIBLE);
						}
					} else {

						lv.setVisibility(View.VISIBLE);
						noclass_img.setVisibility(View.GONE);
						student_no.setVisibility(View.GONE);

						// Each response gets a new adapter over its own list, the list that the
						// row clicks below read.
						openClass_adapter = new OpenClass_Adapter(openCLassE.getEntity().isIs_teacher(),
								openCLassE.getEntity().getList(), getActivity());
						lv.setAdapter(openClass_adapter);
						// Only a teacher with a non-empty list triggers this call, and the cast
						// requires the host to be OpenClassA, otherwise it throws.
						if (openCLassE.getEntity().isIs_teacher()) {
							((OpenClassA)getActivity()).isGone();
						}
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// The listener keeps this response's object, so position indexes
								// the list the adapter shows.
								if (openCLassE.getEntity().isIs_teacher()) {
									Intent intent = new Intent(getActivity(), Class_DetailsA.class);
									intent.putExtra("class_id",
											openCLassE.getEntity().getList().get(position).getClass_id());
									getContext().startActivity(intent);
								} else {
									Intent intent = new Intent(getActivity(), Student_listA.class);
									intent.putExtra("class_id",
											openCLassE.getEntity().getList().get(position).getClass_id());
									getContext().startActivity(intent);
								}
							}
						});
					}
				} else {
					// An unsuccessful response leaves student_no as it was.
					lv.setVisibility(View.GONE);
					noclass_img.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Failure shows the same empty image, after the base handling runs.
				lv.setVisibility(View.GONE);
				noclass_img.setVisibility(View.VISIBLE);
			}
		}).post();
	}

	@Override
	public void addOnClick() {

	}

}
