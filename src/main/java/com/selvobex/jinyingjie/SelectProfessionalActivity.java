/*
 * Presents a single-choice list and returns the chosen entry to the activity that started it. The
 * title extra picks one of three modes. For "选择专业" the rows come from a server request with a
 * leading "全部" entry; for "选择类别" and for any other title they come from two fixed local lists
 * shown through SelectMarketTypeAdapter. Tapping a row highlights it, records number and name, and
 * immediately sets the result and finishes; the right-hand bar button returns whatever was
 * recorded last. Each mode has its own result code and extra keys, so callers tell the modes apart
 * by the code.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ProfessionalAdapter;
import com.selvobex.adapter.SelectMarketTypeAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.MarketBookTypeEntity;
import com.selvobex.entity.ProfessionEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectProfessionalActivity extends BaseActivity {

    private ListView selecy_listView;
    private  ProfessionalAdapter adapter;
    /**
     * Major id sent back as majorId; 0 stands for the 全部 row and is also what is returned if save
     * is pressed before any row is tapped.
     */
    private int number=0;
    /**
     * Extra first row for the major list; only its name is set. Entity is an inner class, so
     * building it needs an enclosing ProfessionEntity instance.
     */
    private ProfessionEntity.Entity allTitle=new ProfessionEntity().new Entity();
    private   List<ProfessionEntity.Entity> entityPublics;
    private  String title;
    private List<MarketBookTypeEntity> marketTypeList;
    private List<MarketBookTypeEntity> classTypeList;
    private SelectMarketTypeAdapter adapterIsFree;
    private String select;
    private String name;//选择类型标题

    public void getIntentMessage() {
        Intent intent = getIntent();
        // A title extra must be present, because initView, onClick and onItemClick all call equals
        // on it.
        title = intent.getStringExtra("title");
        select=intent.getStringExtra("name");//类型的名称或者专业的名称(模型的类型也是名称)

    }

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_professional,"");
        getIntentMessage();
        entityPublics= new ArrayList<>();
        selecy_listView = findViewById(R.id.selecy_listView);
        tv_while_right.setText("保存");
        allTitle.setName("全部");

        marketTypeList = new ArrayList<>();
        // Positions in these two fixed lists match ListView positions, which onItemClick relies on
        // when it reads getTitleType by position.
        marketTypeList.add(new MarketBookTypeEntity("全部"));
        marketTypeList.add(new MarketBookTypeEntity("收费"));
        marketTypeList.add(new MarketBookTypeEntity("免费"));

        classTypeList = new ArrayList<>();
        classTypeList.add(new MarketBookTypeEntity("全部"));
        classTypeList.add(new MarketBookTypeEntity("考情信息"));
        classTypeList.add(new MarketBookTypeEntity("考生问题"));

        //专业
        if (title.equals("选择专业")){
            tv_while_title.setText(title);
            // Only the major mode needs the network; the other two modes render immediately from
            // the local lists.
            getMajorList();
        }else if (title.equals("选择类别")){
            tv_while_title.setText(title);
            getSelectClass();
        }else {
            tv_while_title.setText("筛选");
            getSelectIsFree();
        }
    }

    private void getSelectClass() {
        if (entityPublics!=null){
            entityPublics.clear();
        }
        if (marketTypeList!=null){
            // select, the incoming name extra, is passed to the adapter together with the chosen
            // list.
            adapterIsFree =new SelectMarketTypeAdapter(SelectProfessionalActivity.this, classTypeList, select);
            selecy_listView.setAdapter(adapterIsFree);
        }
    }

    //获取是否免费
    public void getSelectIsFree(){
        if (entityPublics!=null){
            entityPublics.clear();
        }
        if (marketTypeList!=null){
            adapterIsFree =new SelectMarketTypeAdapter(SelectProfessionalActivity.this, marketTypeList, select);
            selecy_listView.setAdapter(adapterIsFree);
        }
    }

    //专业
    public void getMajorList() {
        HH.init(Address.PROFESSION_LISTFORAPP).call(new EntityHttpResponseHandler(this){
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
            @Override
            public void callBack(String response) {
                ProfessionEntity entity = JSON.parseObject(response, ProfessionEntity.class);
                boolean success = entity.isSuccess();
                String message = entity.getMessage();
                if (success) {
                    List<ProfessionEntity.Entity> entity1 = entity.getEntity();
                    // The 全部 entry goes in before the server entries, so server entry i appears at
                    // position i + 1, and onItemClick reads entityPublics directly by the ListView
                    // position.
                    entityPublics.add(allTitle);
                    for(int index = 0;index < entity1.size();index++) {
                      entityPublics.add(entity1.get(index));
                    }
                    // The adapter is created only here, after a successful response; in major mode
                    // onItemClick uses it, and there are rows to tap only once it is set.
                    adapter = new ProfessionalAdapter(SelectProfessionalActivity.this, entityPublics, false,select);
                    selecy_listView.setAdapter(adapter);
                } else {
                    // On a failed result the server message is shown as a toast and the list stays
                    // empty.
                    ToastUtil.show(SelectProfessionalActivity.this, message, 1);
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        selecy_listView.setOnItemClickListener(this);
        tv_while_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = getIntent();
        switch (v.getId()) {
            // Save returns whatever the last row tap stored. It reuses getIntent, so the original
            // title extra travels back with the result, and name overwrites the incoming name
            // extra.
            case R.id.tv_title2_right:
                if (title.equals("选择专业")){
                    intent.putExtra("majorId", number);
                    intent.putExtra("name",name);//携带名字,显示的标题
                    this.setResult(1, intent);
                }else if (title.equals("选择类别")){
                    intent.putExtra("className",name);//携带名字,显示的标题
                    this.setResult(3, intent);
                }else {
                    intent.putExtra("name",name);//携带名字,显示的标题
                    this.setResult(2, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        //判断是否为专业，当前activity页面
        if (title.equals("选择专业")){
            adapter.changeSelected(position);
            adapter.notifyDataSetChanged();
            // Rows are matched by name rather than by position, so any row named 全部 yields majorId
            // 0.
            if(  entityPublics.get(position).getName().equals("全部")) {
                number = 0;
                name = "全部";//标题
            }else {
                // Row ids arrive as strings and are parsed: a row with id "12" gives majorId 12,
                // while a non-numeric id throws NumberFormatException here.
                number = Integer.valueOf(entityPublics.get(position).getId());//专业类别被选中的id
                name = entityPublics.get(position).getName();//标题
            }
            //判断否是免费
        } else  if (title.equals("选择类别")){
                // The two local modes return the option text itself; tapping position 1 in the
                // category list returns classTypeList.get(1).getTitleType().
                name=classTypeList.get(position).getTitleType();
                adapterIsFree.changeSelected(position);
                adapterIsFree.notifyDataSetChanged();
            }else {
            name=marketTypeList.get(position).getTitleType();
            adapterIsFree.changeSelected(position);
            adapterIsFree.notifyDataSetChanged();
            }
            // A tap ends the selection straight away with the same extras and codes as the save
            // button, so pressing save only matters when no row has been tapped.
            Intent intent = getIntent();
            if (title.equals("选择专业")){
                intent.putExtra("majorId", number);
                intent.putExtra("name",name);//携带名字,显示的标题
                this.setResult(1, intent);
            }else if (title.equals("选择类别")){
                intent.putExtra("className",name);//携带名字,显示的标题
                this.setResult(3, intent);
            }else {
                intent.putExtra("name",name);//携带名字,显示的标题
                this.setResult(2, intent);
            }
            finish();
    }
}
