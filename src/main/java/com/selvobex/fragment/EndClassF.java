/*
 * Loads the signed-in user's class list from the server each time the fragment resumes, and shows
 * either the list or one of two empty-state views. myData posts the user id and a type of 2 to the
 * CLASSISOPEN address and parses the reply with fastjson into OpenCLassE. It then picks the views
 * from the reply's success flag, list size and teacher flag. A row click opens one of two class
 * screens with the row's class id, chosen by the same teacher flag. A request failure or
 * unsuccessful reply hides the list and shows the no-class image.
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
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.Student_listA;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class EndClassF extends BaseFragment {
    private View inflate;
    private ListView lv;
    private OpenClass_Adapter openClass_adapter;
    private LinearLayout noclass_img;
    private TextView student_no;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The student empty-state text is looked up here, while the list and no-class image are
        // found in initView; all three are changed only in the request callbacks.
        inflate = inflater.inflate(R.layout.openview, container, false);
        student_no = (TextView)inflate.findViewById(R.id.student_no);
        return inflate;
    }

    @Override
    public void initView() {
        lv = (ListView)inflate.findViewById(R.id.open_lv);
        noclass_img = (LinearLayout)inflate.findViewById(R.id.noclass_img);

    }


    @Override
    public void onResume() {
        // Requesting in onResume rather than initView reloads the list whenever the user returns
        // to this screen.
        super.onResume();
        myData();
    }

    private void myData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getActivity()));
        params.put("type", 2);

        HH.init(Address.CLASSISOPEN, params).call(new EntityHttpResponseHandler(getActivity()) {
            // Holds the latest parsed reply; the row click listener reads the teacher flag and
            // class ids from it, so it must be the reply the adapter was built from.
            private OpenCLassE openCLassE;

            @Override
            public void callBack(String response) {

                openCLassE = JSON.parseObject(response, OpenCLassE.class);
                if (openCLassE.isSuccess()){
                    // An empty list shows a different placeholder by role: teachers see the
                    // no-class image, other users the student text, and each hides the other.
                    if (openCLassE.getEntity().getList().size() == 0){
                        lv.setVisibility(View.GONE);
                        if (openCLassE.getEntity().isIs_teacher()){
                            student_no.setVisibility(View.GONE);
                            noclass_img.setVisibility(View.VISIBLE);
                        }else {
                            noclass_img.setVisibility(View.GONE);
                            student_no.setVisibility(View.VISIBLE);
                        }
                    }else {
                        lv.setVisibility(View.VISIBLE);
                        noclass_img.setVisibility(View.GONE);
                        student_no.setVisibility(View.GONE);
                        // Each response gets a new adapter over its own list, the list that the
                        // row clicks below read.
                        openClass_adapter = new OpenClass_Adapter(openCLassE.getEntity().isIs_teacher(),openCLassE.getEntity().getList(), getActivity());
                        lv.setAdapter(openClass_adapter);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Teachers go to Class_DetailsA and other users to Student_listA;
                                // both receive the clicked row's class_id.
                                if (openCLassE.getEntity().isIs_teacher()){
                                    Intent intent = new Intent(getActivity(), Class_DetailsA.class);
                                    intent.putExtra("class_id",openCLassE.getEntity().getList().get(position).getClass_id());
                                    getContext().startActivity(intent);
                                }else{
                                    Intent intent = new Intent(getActivity(), Student_listA.class);
                                    intent.putExtra("class_id",openCLassE.getEntity().getList().get(position).getClass_id());
                                    getContext().startActivity(intent);
                                }
                            }
                        });
                    }

                }else {
                    // An unsuccessful reply shows the no-class image for every role and leaves
                    // student_no as it was.
                    lv.setVisibility(View.GONE);
                    noclass_img.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
                // The base handler's failure handling runs first, then the list is hidden and the
                // no-class image shown, as for an unsuccessful reply.
                super.onFailure(statusCode, headers, data, throwable);
                lv.setVisibility(View.GONE);
                noclass_img.setVisibility(View.VISIBLE);
            }
        }).post();
    }

    /**
     * Rows get their click listener in myData once data arrives, so nothing is registered here.
     */
    @Override
    public void addOnClick() {

    }
}
