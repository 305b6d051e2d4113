/*
 * Lets the user pick at most three subjects of the profession whose id and name arrive in the
 * launching intent, shown as a two-column staggered grid. The list is fetched in onResume, so each
 * return to the screen rebuilds list and idList from the server. idList holds the ids of the
 * checked subjects and is shared with the grid adapter. A tap flips an entry's is_checked between
 * "0" and "1" and updates the counter. Saving posts the ids as one comma-joined string and on
 * success moves on through GoClass, which the go button also calls directly without saving.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.SectionGridAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.SectionBean;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SectionGridAdapter adapter;
    private List<SectionBean.EntityBean.ListBean> list = new ArrayList<>();
    /**
     * Ids of checked subjects in the order they were checked; it is also handed to
     * SectionGridAdapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<String> idList = new ArrayList<>();
    private TextView tv_Number, tv_Save;
    /**
     * flag holds the is_checked value of the last tapped item and is set to its new state before
     * being passed to the adapter.
     */
    private String flag, id, name;
    private ImageView iv_return;
    private TextView tv_Go;

    @Override
    public void initView() {
        setContentView(R.layout.activity_section);
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        recyclerView = findViewById(R.id.recyclerView);
        tv_Number = findViewById(R.id.tv_Number);
        tv_Save = findViewById(R.id.tv_Save);
        iv_return = findViewById(R.id.iv_return);
        tv_Go = findViewById(R.id.tv_Go);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The adapter is bound to the still-empty lists here; rows appear once the first response
        // fills them.
        adapter = new SectionGridAdapter(this, list, idList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView reloads the server's checked state every time the
        // screen returns to the foreground, dropping taps that were not saved.
        initData();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_Save, iv_return, tv_Go);
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; view ids not listed below are ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_Save:
                initSave();
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_Go:
                GoClass();
                break;
        }
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("profession_id", id);
        HH.init(Address.GETCLASSSUBJECTLIST, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String jsonStr) {
                SectionBean sectionBean = JSON.parseObject(jsonStr, SectionBean.class);
                if (sectionBean.isSuccess()) {
                    // list and idList are emptied and refilled in place because the adapter holds
                    // both.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    if (idList.size() > 0) {
                        idList.clear();
                    }
                    list.addAll(sectionBean.getEntity().getList());
                    adapter.notifyDataSetChanged();
                    // The initial counter uses the server's checkNum, e.g. 2/8; after any tap it
                    // is recomputed from idList.size().
                    tv_Number.setText(sectionBean.getEntity().getCheckNum() + "/" + sectionBean.getEntity().getTotal());
                    // Seeds idList with every item the server marks "1", so the three-subject
                    // limit also counts choices saved earlier.
                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).getIs_checked())) {
                            idList.add(list.get(i).getId());
                        }
                    }

                    // A new listener is installed on each response; it uses that response's
                    // sectionBean for the total in the counter.
                    adapter.setSpecialtyGridListener(new SectionGridAdapter.SpecialtyGridListener() {
                        @Override
                        public void SpecialtyGridClick(int posi) {
                            flag = list.get(posi).getIs_checked();

                            if ("0".equals(flag)) {
                                // The cap is three: with ids A, B and C checked, tapping an
                                // unchecked fourth item only shows the toast and changes nothing.
                                if (idList.size() >= 3) {
                                    ToastUtil.show(SectionActivity.this, "最多选择三个科目", Toast.LENGTH_LONG);
                                } else {
                                    list.get(posi).setIs_checked("1");
                                    idList.add(list.get(posi).getId());
                                    flag = "1";
                                    adapter.changeState(flag);
                                }
                            } else {
                                list.get(posi).setIs_checked("0");
                                // remove(Object) drops the first matching id string, which is the
                                // one added when this item was checked.
                                idList.remove(list.get(posi).getId());
                                flag = "0";
                                adapter.changeState(flag);
                            }
                            tv_Number.setText(idList.size() + "/" + sectionBean.getEntity().getTotal());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    private void initSave() {
        StringBuffer idSS = new StringBuffer();
        // Joins the ids with commas and then drops the trailing comma: ["12", "15"] becomes
        // "12,15," and then "12,15"; an empty idList leaves an empty string.
        for (int i = 0; i < idList.size(); i++) {
            idSS.append(idList.get(i) + ",");
        }
        if (idSS.length() > 1) {
            idSS.deleteCharAt(idSS.length() - 1);
        }
        RequestParams params = new RequestParams();
        params.put("profession_id", id);
        params.put("subject_id", idSS.toString().trim());
        // source is always sent as the fixed string "0".
        params.put("source", "0");
        HH.init(Address.ADDUSERSUBJECT, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String jsonStr) {
                SectionBean sectionBean = JSON.parseObject(jsonStr, SectionBean.class);
                if (sectionBean.isSuccess()) {
                    // The home screen opens only after the server accepts the selection; when
                    // isSuccess is false the user stays on this screen.
                    GoClass();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    //前往首页
    public void GoClass() {
        // Logs analytics event 13 with the profession id read through SPManager, not the id taken
        // from the intent.
        Map<String, Object> map = new HashMap<>();
        map.put("zhuanye", SPManager.getProfessionId(this));
        UMengUtils.onEventObject(SectionActivity.this, 13, map);
        Intent intent = new Intent(SectionActivity.this, New_MainActivityA.class);
        intent.putExtra("specialty_name", name);
        intent.putExtra("specialty_id", id);
        // Result code 100 carries the same name and id extras back to a caller that started this
        // screen for a result; it is set before finish() so that it gets delivered.
        setResult(100, intent);
        startActivity(intent);
        finish();
    }
}
