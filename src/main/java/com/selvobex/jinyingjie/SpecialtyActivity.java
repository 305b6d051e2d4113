/*
 * Specialty picker that loads grouped specialties from the server into a RecyclerView and stores
 * or binds the one the user taps. initView starts the request and attaches the adapter to the
 * shared mList. It also shows a shortcut to a fixed default specialty when the stored default flag
 * is "1". SpecialtyRlvClick saves the tapped item in fields: a logged-out user has the choice
 * stored locally and returns to the main screen. A logged-in user goes through selectProfession,
 * whose callback uses those fields to store the choice and open either SectionActivity or
 * EducationActivity.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.SpecialtyRlvAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.GetclassListnew;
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
import java.util.List;

/**
 * 专业选择
 */
public class SpecialtyActivity extends BaseActivity implements SpecialtyRlvAdapter.SpecialtyRlvListener {
    private RecyclerView specialty_rv;
    private ImageView iv_return;

    private TextView tv_set;
    /**
     * The same list object is handed to the adapter, so entries added by the request callback
     * appear after notifyDataSetChanged.
     */
    List<GetclassListnew.EntityBean> mList = new ArrayList<>();
    private SpecialtyRlvAdapter specialtyRlvAdapter;
    private String defaultUserProfession;

    @Override
    public void initView() {
        setContentView(R.layout.activity_specialty);
        specialty_rv = findViewById(R.id.specialty_rv);
        iv_return = findViewById(R.id.iv_return);
        tv_set = findViewById(R.id.tv_set);
        // The request is asynchronous, so the adapter set up below exists before its callback
        // fills mList.
        initHttp();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        specialty_rv.setLayoutManager(linearLayoutManager);
        specialtyRlvAdapter = new SpecialtyRlvAdapter(this, mList);
        specialty_rv.setAdapter(specialtyRlvAdapter);
        specialtyRlvAdapter.setSpecialtyRlvListener(this);
        defaultUserProfession = SPManager.getdefaultUserProfession(this);
        // When the default profession flag is "1", a shortcut to the fixed default specialty is
        // shown.
        if (defaultUserProfession.equals("1")) {
            tv_set.setVisibility(View.VISIBLE);
        } else {
            tv_set.setVisibility(View.GONE);
        }
        // Records the value 1 through SPManager each time this screen is built.
        SPManager.setFirstSpecial(this,1);
    }

    private void initHttp() {
        HH.init(Address.GETCLASSLISTNEW).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void callBack(String response) {
                GetclassListnew getclassListnew = JSON.parseObject(response, GetclassListnew.class);
                List<GetclassListnew.EntityBean> entityList = getclassListnew.getEntity();
                if (getclassListnew.isSuccess()) {
                    // A successful response with no groups still shows the server message and
                    // leaves the list empty.
                    if (entityList == null || entityList.size() <= 0) {
                        ToastUtil.show(SpecialtyActivity.this, getclassListnew.getMessage(), 1);
                        return;
                    }
                    UMengUtils.buriedPoint(SpecialtyActivity.this, 12);
                    mList.addAll(entityList);
                    specialtyRlvAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(SpecialtyActivity.this, getclassListnew.getMessage(), 1);
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, iv_return, tv_set);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return:
                // With the default flag "1", leaving via return also commits the fixed default
                // specialty (id "45") and opens its SectionActivity instead of just closing.
                if (defaultUserProfession.equals("1")) {
                    SPManager.setSpecialtyName(SpecialtyActivity.this, "口腔执业医师");
                    SPManager.setProfessionId(SpecialtyActivity.this, "45");
                    SPManager.setdefaultUserProfession(this, "1");
                    Intent intent = new Intent(SpecialtyActivity.this, SectionActivity.class);
                    intent.putExtra("name", "口腔执业医师");
                    intent.putExtra("id", "45");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_set:
                SPManager.setSpecialtyName(SpecialtyActivity.this, "口腔执业医师");
                SPManager.setProfessionId(SpecialtyActivity.this, "45");
                SPManager.setdefaultUserProfession(this, "1");
                Intent intent = new Intent(SpecialtyActivity.this, SectionActivity.class);
                intent.putExtra("name", "口腔执业医师");
                intent.putExtra("id", "45");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Selection state kept from the last tapped item; selectProfession's callback reads these
     * fields after the request returns.
     */
    private String name;
    private String id;
    private String jump_url;
    private GetclassListnew.EntityBean.DataBean dataBean;

    @Override
    public void SpecialtyRlvClick(int groupPosition, int childPosition) {
        name = mList.get(groupPosition).getData().get(childPosition).getName();
        id = mList.get(groupPosition).getData().get(childPosition).getId();
        jump_url = mList.get(groupPosition).getData().get(childPosition).getJump_url();
        dataBean = mList.get(groupPosition).getData().get(childPosition);
        // Broadcasts locally with action "array" and updata_login set to no_login before either
        // branch runs.
        Intent intentupdFromNodata = new Intent("array");
        intentupdFromNodata.putExtra("updata_login", "no_login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentupdFromNodata);

        String userId = SPManager.getUserId(this);
        if (TextUtils.isEmpty(userId)) {//未登录状态
            // Only items without a jump URL overwrite the stored profession id and name; an item
            // with a URL still resets the default flag to "0" and returns to the main screen.
            if (jump_url.equals("")) {
                SPManager.setProfessionId(this, id);
                SPManager.setSpecialtyName(this, name);
            }
            SPManager.setdefaultUserProfession(this, "0");
            Intent intent = new Intent(this, New_MainActivityA.class);
            intent.putExtra("specialty_name",name);
            intent.putExtra("specialty_id",id);
            // Result code 100 carries the chosen name and id for a caller waiting on a result, and
            // the main screen is also started directly with the same extras.
            setResult(100,intent);
            startActivity(intent);
            finish();
        } else {//登录状态
            // For an item with a jump URL, the currently stored profession is rebound rather than
            // the tapped id, so the stored profession does not change.
            if (jump_url.equals("")) {
                selectProfession(id);
            } else {
                selectProfession(SPManager.getProfessionId(SpecialtyActivity.this));
            }
        }
    }

    private void selectProfession(String id) {
        RequestParams params = new RequestParams();
        params.put("professionid", id);
        // Sends the id as professionid to the bind endpoint.
        HH.init(Address.BINDPROFESSION, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                BaseEntity entity = baseEntity;
                // Stored profession fields change only when the bind succeeds and the item has no
                // jump URL; the subject id resets to 0 and the question-bank subject to a single
                // space.
                if (entity.isSuccess()) {
                    if (dataBean.getJump_url().equals("")) {
                        SPManager.setSpecialtyName(SpecialtyActivity.this, name);
                        // SpecialtyActivity.this.id is needed because the parameter id shadows the
                        // field; for an item with a jump URL, the two hold different values.
                        SPManager.setProfessionId(SpecialtyActivity.this, SpecialtyActivity.this.id);
                        SPManager.setKemuId(SpecialtyActivity.this, 0L);
                        SPManager.setTiKuKemu(SpecialtyActivity.this, " ");
                        SPManager.setdefaultUserProfession(SpecialtyActivity.this, "0");
                    }
                }
                // Navigation happens whether or not the bind succeeded: plain items open
                // SectionActivity and close this screen, while jump items open EducationActivity
                // with the URL and this screen stays open.
                if (dataBean.getJump_url().equals("")) {
                    Intent intent = new Intent(SpecialtyActivity.this, SectionActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("id", SpecialtyActivity.this.id);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SpecialtyActivity.this, EducationActivity.class);
                    intent.putExtra("title", name);
                    intent.putExtra("url", jump_url);
                    startActivity(intent);
                    specialtyRlvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
