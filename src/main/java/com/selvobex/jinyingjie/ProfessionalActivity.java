/*
 * Lets the user change their exam major. It loads the major list, shows it as a selectable list
 * and saves the chosen major id. The list response fills entityPublics and builds
 * ProfessionalAdapter with the apply_professional flag and the current name from the intent.
 * Tapping a row stores that row's id in number, marks the row selected and saves at once. The
 * top-right "保存" action saves the same number again, and a successful save shows the message and
 * closes the screen.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ProfessionalAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.ProfessionEntity;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 报考专业
 */
public class ProfessionalActivity extends BaseActivity {
    private ListView selecy_listView;
    private ProfessionalAdapter adapter;
    private List<ProfessionEntity.Entity> entityPublics;
    private boolean apply_professional;
    /**
     * Id of the chosen major. It stays 0 until a row is tapped, so saving before then posts
     * professionid 0.
     */
    private int number = 0;
    private String name;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_professional, "修改报考专业");
        tv_while_right.setText("保存");
        Intent intent = getIntent();
        apply_professional = intent.getBooleanExtra("apply_professional", false);
        name = intent.getStringExtra("name");
        entityPublics = new ArrayList<>();
        selecy_listView = (ListView) findViewById(R.id.selecy_listView);
        // Rows appear only after this response has built the adapter, so onItemClick cannot run
        // while adapter is still null.
        getMajorList();


    }

    public void getMajorList() {
        HH.init(Address.PROFESSION_LISTFORAPP).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json) {
                ProfessionEntity entity = JSON.parseObject(json, ProfessionEntity.class);
                boolean success = entity.isSuccess();
                String message = entity.getMessage();
                if (success) {
                    List<ProfessionEntity.Entity> entityies = entity.getEntity();
                    // Appends to the existing list, so a repeated call would add the same majors a
                    // second time.
                    for (int i = 0; i < entityies.size(); i++) {
                        entityPublics.add(entityies.get(i));
                    }
                    adapter = new ProfessionalAdapter(ProfessionalActivity.this, entityPublics, apply_professional, name);
                    selecy_listView.setAdapter(adapter);

                } else {
                    ToastUtil.show(ProfessionalActivity.this, message, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        tv_while_right.setOnClickListener(this);
        selecy_listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Only the view with id tv_title2_right triggers a save; other clicks get just
            // BaseActivity's handling.
            case R.id.tv_title2_right:
                setProfessional(number);
                break;
        }
    }


    private void setProfessional(int number) {
        RequestParams params = new RequestParams();
        params.put("professionid", number);
        HH.init(Address.INFO_SAVEMYINFOFORAPP, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String json) {
                PublicEntityString publicEntity = JSON.parseObject(json, PublicEntityString.class);
                String message = publicEntity.getMessage();
                // Success is compared as the text "true", not read as a boolean.
                if (publicEntity.getSuccess().equals("true")) {
                    ToastUtil.show(ProfessionalActivity.this, message, Toast.LENGTH_SHORT);
                    // A successful save closes the screen, so a row tap can close it as soon as
                    // its save succeeds.
                    finish();
                } else {
                    ToastUtil.show(ProfessionalActivity.this, message, Toast.LENGTH_LONG);
                }
            }
        }).post();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        super.onItemClick(parent, view, i, id);
        // Integer.valueOf throws NumberFormatException if the major's id is not a decimal integer.
        number = Integer.valueOf(entityPublics.get(i).getId());
        // changeSelected followed by notifyDataSetChanged redraws the rows so the tapped one shows
        // as selected.
        adapter.changeSelected(i);
        adapter.notifyDataSetChanged();
        setProfessional(number);

    }
}
