/*
 * Loads a list of entries with a POST request and lets the user either open one in
 * StudentDetailActivity or send its id back to the activity that started this one. initView binds
 * the views and attaches StudentItemAdapter to the list field. onResume calls initData every time
 * the screen comes to the front, so the rows are reloaded after returning from
 * StudentDetailActivity. initData refills that shared list in place and registers the adapter's
 * row and image callbacks, which index the same response list.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.StudentItemAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.GetAttendClassUserListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectClassActivity extends BaseActivity {
    private TextView tv_addStudent, tv_addStudent_two;
    private RecyclerView recyclerView;
    private LinearLayout ll_noItem;
    private ImageView iv_return;
    private int stageposition = -1;
    private StudentItemAdapter studentItemAdapter;
    /**
     * Backing list handed to the adapter in initView; callBack clears and refills this same object
     * and then calls notifyDataSetChanged instead of creating a new adapter.
     */
    private List<GetAttendClassUserListBean.EntityBean.ListBean> list = new ArrayList<>();
    private String id;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_select_class, "学员信息");
        tv_addStudent = findViewById(R.id.tv_addStudent);
        tv_addStudent_two = findViewById(R.id.tv_addStudent_two);
        recyclerView = findViewById(R.id.recyclerView);
        ll_noItem = findViewById(R.id.ll_noItem);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        studentItemAdapter = new StudentItemAdapter(list, this);
        recyclerView.setAdapter(studentItemAdapter);
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_addStudent, tv_addStudent_two);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again whenever the activity resumes, for example after
        // StudentDetailActivity finishes, so changes made there show up without a manual refresh.
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_addStudent:
                intent.setClass(this, StudentDetailActivity.class);
                // Both add buttons send an empty id, whereas a row tap sends that row's id, which
                // is how StudentDetailActivity receives either a blank or an existing entry.
                intent.putExtra("id", "");
                startActivity(intent);
                break;
            case R.id.tv_addStudent_two:
                intent.setClass(this, StudentDetailActivity.class);
                intent.putExtra("id", "");
                startActivity(intent);
                break;

        }

    }

    private void initData() {
        // The second argument true is passed to the response handler. Only callBack's success
        // branch changes the screen, so on a failed request or isSuccess false the views keep
        // their previous state.
        HH.init(Address.GETVIDEOPRODUCTRECOMMEND).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void callBack(String response) {
                GetAttendClassUserListBean getAttendClassUserListBean = JSON.parseObject(response, GetAttendClassUserListBean.class);
                if (getAttendClassUserListBean.isSuccess()) {
                    List<GetAttendClassUserListBean.EntityBean.ListBean> lists = getAttendClassUserListBean.getEntity().getList();
                    // A non-empty result shows the list and the second add button and hides the
                    // empty placeholder; an empty one does the reverse, so after a successful
                    // response exactly one of ll_noItem and recyclerView is visible.
                    if (lists.size() > 0) {
                        ll_noItem.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        tv_addStudent_two.setVisibility(View.VISIBLE);
                        list.clear();
                        list.addAll(lists);
                        studentItemAdapter.notifyDataSetChanged();
                        // One Intent is shared by every row tap; setClass and putExtra overwrite
                        // the previous id and is_save, so each launch carries only the tapped
                        // row's values.
                        Intent intent = new Intent();
                        studentItemAdapter.onClick(new StudentItemAdapter.ItemClick() {
                            @Override
                            public void onClick(int position, String state) {
                                intent.setClass(SelectClassActivity.this, StudentDetailActivity.class);
                                intent.putExtra("id", lists.get(position).getId());
                                // Appending "" turns is_save into text, so the receiver must read
                                // it as a String extra; a value of 1 arrives as "1".
                                intent.putExtra("is_save", lists.get(position).getIs_save() + "");
                                startActivity(intent);
                            }
                        });
                        studentItemAdapter.onClick(new StudentItemAdapter.ImageClick() {
                            @Override
                            public void onClick(int position) {
                                Intent intent = new Intent();
                                intent.putExtra("id_code", lists.get(position).getId());
                                // The caller receives result code 1011 with the tapped row's id
                                // under id_code; finish closes this screen so the result is
                                // delivered right away.
                                setResult(1011, intent);
                                finish();
                            }
                        });

                    } else {
                        ll_noItem.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        tv_addStudent_two.setVisibility(View.GONE);
                    }
                }
            }
        }).post();
    }
}
