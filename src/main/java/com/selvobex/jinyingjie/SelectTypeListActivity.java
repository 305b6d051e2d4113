/*
 * Shows a single-choice list whose rows depend on the "type" extra: majors, textbooks, chapters,
 * teachers, or a fixed set of market book types. initView picks a loader from that extra. Each
 * network loader posts to its endpoint, rebuilds the shared entityPublics list with the "全部" row
 * first, and attaches a fresh adapter. A row tap stores the chosen name and id, marks the row in
 * the adapter, broadcasts the choice with the action "selectType" or "selectMarket", and closes
 * the screen. The broadcast is the only way the choice leaves this screen.
 */
package com.selvobex.jinyingjie;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.SelectMarketTypeAdapter;
import com.selvobex.adapter.SelectTypeAdapter;
import com.selvobex.adapter.SelectTypeChapterAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.MarketBookTypeEntity;
import com.selvobex.entity.PublicList;
import com.selvobex.entity.PublicTeacherList;
import com.selvobex.http.Address;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeListActivity extends BaseActivity {


    private ListView   listView;
    private AsyncHttpClient httpClient;
    private ProgressDialog  progressDialog;
    /**
     * Rows for every network-loaded mode. The list is cleared and refilled on each successful
     * load, so the positions onItemClick receives match indexes in this list.
     */
    private List<EntityPublic> entityPublics;
    /**
     * Fixed list of three entries, used only in marketBookType mode. Its first entry is the "全部"
     * choice.
     */
    private List<MarketBookTypeEntity> marketTypeList;
    private SelectTypeAdapter adapter;
    private SelectMarketTypeAdapter marketAdapter;
    private SelectTypeChapterAdapter adapterChapter;
    /**
     * typeName and typeId hold the last tapped row, and typeName stays null until a tap.
     * selectType picks the mode. name comes from the caller and is handed to each adapter.
     */
    private String selectType,majorId,typeName,userId,name;
    /**
     * Defaults to 0 when the caller sends no bookId, so the chapters request then sends "0".
     */
    private int bookId;
    /**
     * A single placeholder instance put at index 0 of every loaded list. In the non-chapter modes,
     * a tap on a row with this name reports id 0.
     */
    private EntityPublic allTitle = new EntityPublic();
    private int typeId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewWhileBar(R.layout.activity_select_type,"");
        tv_while_right.setText("保存");
        // Extras are read before super.onCreate. initView branches on selectType and passes
        // majorId and bookId to the loaders, so these fields must be set before it runs.
        getIntentMessage();
        super.onCreate(savedInstanceState);
    }


    public void getIntentMessage(){
        Intent intent = getIntent();
        selectType = intent.getStringExtra("type");
        bookId = intent.getIntExtra("bookId",0);
        majorId = intent.getStringExtra("majorId");
        name = intent.getStringExtra("name");
    }


    @Override
    public void initView() {
        userId = SPManager.getUserId(this);
        httpClient = new AsyncHttpClient();
        progressDialog = new ProgressDialog(this);
        listView = (ListView) findViewById(R.id.selecy_listView);
        entityPublics = new ArrayList<>();
        marketTypeList = new ArrayList<>();
        // Only these three entries exist for market book types. No request is made for them.
        marketTypeList.add(new MarketBookTypeEntity("全部"));
        marketTypeList.add(new MarketBookTypeEntity("图书"));
        marketTypeList.add(new MarketBookTypeEntity("学习包"));
        allTitle.setName("全部");
        // An absent or empty type leaves the list empty. So does an unrecognised value, since no
        // branch matches it.
        if(!TextUtils.isEmpty(selectType)){
            if(selectType.equals("major")){//获取专业列表
                tv_while_title.setText(R.string.main_mianfei);
                getMajorList(userId);
            }else if(selectType.equals("book")){//获取教材列表
                tv_while_title.setText(R.string.select_jiaocai);
                // Concatenating with "" turns a missing majorId extra into the text "null", which
                // is then sent as the profession id.
                getBookList(""+majorId);
            }else if(selectType.equals("chapters")){ //获取章节列表
                tv_while_title.setText(R.string.select_zhangjie);
                getChaptersList(""+ bookId);
            }else if(selectType.equals("teacher")){ //获取讲师列表
                tv_while_title.setText(R.string.select_laoshi);
                getTeacherList(""+majorId);
            }else if(selectType.equals("marketMajor")){
                tv_while_title.setText(R.string.free_zhuanye);
                getMajorList(userId);
            }else if(selectType.equals("marketBookType")){
                tv_while_title.setText(R.string.select_type);
                getMarketBookType();
            }
        }
    }


    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Each mode has its own adapter, and only the adapter created by the matching loader is
        // set. So the highlight call must go to that adapter.
        if(selectType.equals("chapters")){
            typeName = entityPublics.get(position).getName();
            typeId = entityPublics.get(position).getId();
            adapterChapter.changeSelected(position);
            adapterChapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("selectType");
            intent.putExtra("type", selectType);
            intent.putExtra("name",typeName);
            intent.putExtra("id", typeId);
            sendBroadcast(intent);
        }else if(selectType.equals("marketBookType")){
            typeName = marketTypeList.get(position).getTitleType();
            marketAdapter.changeSelected(position);
            marketAdapter.notifyDataSetChanged();
        }else {
            typeName = entityPublics.get(position).getName();
            adapter.changeSelected(position);
            adapter.notifyDataSetChanged();
        }
        // Example: in marketMajor mode, a tap on row 0 ("全部") sends id 0, and a tap on row 2 sends
        // entityPublics.get(2).getId().
        if(selectType.equals("marketMajor")){
            // The "全部" row is recognised by its name, not its position. Any loaded entry with that
            // exact name would also report id 0.
            if(typeName.equals("全部")){
                typeId = 0;
            }else {
                typeId = entityPublics.get(position).getId();
            }
            Intent intent = new Intent();
            intent.setAction("selectMarket");
            intent.putExtra("type", selectType);
            intent.putExtra("name",typeName);
            intent.putExtra("id",typeId);
            sendBroadcast(intent);
        }else if(selectType.equals("marketBookType")){
            Intent intent = new Intent();
            intent.setAction("selectMarket");
            intent.putExtra("type", selectType);
            intent.putExtra("name",typeName);
            sendBroadcast(intent);
        }else{
            if(typeName.equals("全部")){
                typeId = 0;
            }else {
                typeId = entityPublics.get(position).getId();
            }
            Intent intent = new Intent();
            intent.setAction("selectType");
            intent.putExtra("type", selectType);
            intent.putExtra("name",typeName);
            intent.putExtra("id", typeId);
            sendBroadcast(intent);
        }


        // The screen closes after every tap, so the caller learns the choice only from the
        // broadcast, not from a result intent.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_title2_right:
                // typeName is set only in onItemClick. Before any tap, the user gets a prompt
                // instead of a broadcast.
                if(TextUtils.isEmpty(typeName)){
                    ToastUtil.show(this,"请选择",1);
                }else{
                    // These branches send the same action and extras as the matching branches in
                    // onItemClick, using the stored selection.
                    if(selectType.equals("marketMajor")){
                        Intent intent = new Intent();
                        intent.setAction("selectMarket");
                        intent.putExtra("type", selectType);
                        intent.putExtra("name",typeName);
                        intent.putExtra("id",typeId);
                        sendBroadcast(intent);
                        finish();
                    }else if(selectType.equals("marketBookType")){
                        Intent intent = new Intent();
                        intent.setAction("selectMarket");
                        intent.putExtra("type", selectType);
                        intent.putExtra("name",typeName);
                        sendBroadcast(intent);
                        finish();
                    }else{
                        Intent intent = new Intent();
                        intent.setAction("selectType");
                        intent.putExtra("type", selectType);
                        intent.putExtra("name",typeName);
                        intent.putExtra("id",typeId);
                        sendBroadcast(intent);
                        finish();
                    }

                }

                break;

        }
    }

    public void getMarketBookType(){
        // entityPublics is emptied because this mode shows marketTypeList instead.
        if(entityPublics!=null){
            entityPublics.clear();
        }
        if(marketTypeList!=null){
            // marketTypeList is created in initView before this method is called. The check
            // therefore passes and the fixed list is shown with the caller's name.
            marketAdapter = new SelectMarketTypeAdapter(this,marketTypeList,name);
            listView.setAdapter(marketAdapter);
        }
    }
    //获取专业列表的方法
    public void getMajorList(final String userId){
        RequestParams params = new RequestParams();
        // This endpoint is sent the key "Sign" with a capital S, while the other loaders send
        // "sign".
        params.put("Sign", MD5Util.getMD5());
        params.put("userid",userId);
        // Logs the full request URL with its parameters under the tag "lala".
        Log.i("lala", Address.INDEX_GETPROFESSIONPRIVATELISTFORAPP+"?"+ params+"------商城-----获取专业列表的方法");
        httpClient.post(Address.INDEX_GETPROFESSIONPRIVATELISTFORAPP,params,new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opens when the request starts, and both onSuccess and onFailure
                // dismiss it.
                HttpUtils.showProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                HttpUtils.exitProgressDialog(progressDialog);
                try {

                    // An empty body leaves the list and adapter untouched.
                    if(!TextUtils.isEmpty(responseString)) {
                        PublicList publicList = JSON.parseObject(responseString, PublicList.class);
                        boolean success = publicList.isSuccess();
                        String msg = publicList.getMessage();
                        if (success) {
                            if (entityPublics != null) {
                                // The previous rows are cleared only after the server reports
                                // success, so a failed reply keeps what was shown.
                                entityPublics.clear();
                            }
                            List<EntityPublic> entity = publicList.getEntity();
                            // The "全部" row goes first so that position 0 always means "all" in
                            // onItemClick.
                            entityPublics.add(allTitle);
                            for(int i =0;i<entity.size();i++){
                                // 已登录时只显示已开通的专业
                                if((!TextUtils.isEmpty(userId))){
                                    // An entry with a null state throws here. The catch below
                                    // swallows the exception, leaving the rows added so far and no
                                    // new adapter attached.
                                    if(entity.get(i).getState().equals("on")){
                                        entityPublics.add(entity.get(i));
                                    }
                                }else {
                                    entityPublics.add(entity.get(i));
                                }

                            }
                            // A new adapter is built on each load, and the selected type and the
                            // caller's name are passed along with the rows.
                            adapter = new SelectTypeAdapter(SelectTypeListActivity.this,entityPublics,selectType,name);
                            listView.setAdapter(adapter);
                        } else {
                            // The server message is rendered through Html.fromHtml, so any markup
                            // in it shows as formatted text in the toast.
                            Toast.makeText(SelectTypeListActivity.this, Html.fromHtml(msg),Toast.LENGTH_SHORT).show();
                        }

                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure only dismisses the dialog. The list keeps its previous
                // contents and no message is shown.
                HttpUtils.exitProgressDialog(progressDialog);
            }
        });
    }


    //获取教材列表
    public void getBookList(String professionId) {


        RequestParams params = new RequestParams();
        params.put("sign", MD5Util.getMD5());

        // The major id from the intent is sent as "professionid". For books and teachers, it
        // selects which profession's entries come back.
        params.put("professionid", professionId);
        ILog.d(Address.TEXTBOOKFORAPP+"?"+params+"-----------教材列表");
        httpClient.post(Address.TEXTBOOKFORAPP, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                HttpUtils.showProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                HttpUtils.exitProgressDialog(progressDialog);
                try {
                if(!TextUtils.isEmpty(responseString)) {
                    // As in the other loaders, malformed JSON or a null entity list is caught
                    // below and leaves the list as it was.
                    PublicList publicList = JSON.parseObject(responseString, PublicList.class);
                    boolean success = publicList.isSuccess();
                    String msg = publicList.getMessage();
                    if (success) {

                        List<EntityPublic> entity = publicList.getEntity();
                        if(entityPublics!=null){
                            entityPublics.clear();
                        }
                        // As in the other loaders, the placeholder row precedes the server rows,
                        // so server entry i appears at list position i + 1.
                        entityPublics.add(allTitle);
                        for(int i = 0;i<entity.size();i++){
                            entityPublics.add(entity.get(i));
                        }
                        adapter = new SelectTypeAdapter(SelectTypeListActivity.this,entityPublics,selectType,name);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(SelectTypeListActivity.this, Html.fromHtml(msg), Toast.LENGTH_SHORT).show();
                    }
                }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                HttpUtils.exitProgressDialog(progressDialog);
            }
        });
    }

    public void getChaptersList(String categoryids){
        RequestParams params = new RequestParams();
        params.put("sign", MD5Util.getMD5());
        // "categoryid" carries the bookId from the intent, so chapters are listed for one
        // textbook.
        params.put("categoryid", categoryids);
        // Logs the chapter request URL with its parameters under the tag "lala".
        Log.i("lala",Address.SECTIONFORAPP+"?"+params+"-----------章节列表");
        httpClient.post(Address.SECTIONFORAPP, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                HttpUtils.showProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                HttpUtils.exitProgressDialog(progressDialog);

                try {
                    if(!TextUtils.isEmpty(responseString)) {
                        PublicList publicList = JSON.parseObject(responseString, PublicList.class);
                        boolean success = publicList.isSuccess();
                        String msg = publicList.getMessage();
                        if (success) {
                            List<EntityPublic> entity = publicList.getEntity();
                            if(entityPublics!=null){
                                entityPublics.clear();
                            }
                            // The placeholder occupies position 0 here too. In chapters mode,
                            // onItemClick reads its id straight from the row instead of mapping
                            // "全部" to 0 first.
                            entityPublics.add(allTitle);
                            for(int i = 0;i<entity.size();i++){
                                entityPublics.add(entity.get(i));
                            }
                            // The chapter adapter is given no selectType, unlike
                            // SelectTypeAdapter. onItemClick relies on adapterChapter being set
                            // before a row in this mode can be tapped.
                            adapterChapter = new SelectTypeChapterAdapter(SelectTypeListActivity.this,entityPublics,name);
                            listView.setAdapter(adapterChapter);
                        } else {
                            Toast.makeText(SelectTypeListActivity.this, Html.fromHtml(msg), Toast.LENGTH_SHORT).show();
                        }
                    }

                }catch (Exception e){

                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                HttpUtils.exitProgressDialog(progressDialog);
            }
        });
    }


    //获取讲师列表
    public void getTeacherList(String professionId){
        RequestParams params = new RequestParams();
        params.put("sign", MD5Util.getMD5());
        // The same "professionid" key as the book request, filled from majorId.
        params.put("professionid", professionId);
        ILog.d(Address.TEACHERFORAPP+"?"+params+"------------------讲师列表----------");
        httpClient.post(Address.TEACHERFORAPP, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                HttpUtils.showProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                HttpUtils.exitProgressDialog(progressDialog);

                try {
                    if(!TextUtils.isEmpty(responseString)) {
                        // Teacher replies are parsed into PublicTeacherList, yet their entries are
                        // read as EntityPublic rows, like the other lists.
                        PublicTeacherList publicList = JSON.parseObject(responseString, PublicTeacherList.class);
                        boolean success = publicList.isSuccess();
                        String message = publicList.getMessage();
                        if (success) {
                            List<EntityPublic> entity = publicList.getEntity();
                            if(entityPublics!=null){
                                entityPublics.clear();
                            }
                            entityPublics.add(allTitle);
                            for(int i = 0;i<entity.size();i++){
                                entityPublics.add(entity.get(i));
                            }
                            // Teachers share SelectTypeAdapter with majors and books, so the
                            // generic branch of onItemClick handles their taps.
                            adapter = new SelectTypeAdapter(SelectTypeListActivity.this,entityPublics,selectType,name);
                            listView.setAdapter(adapter);
                        } else {
                            // Unlike the other loaders, this failure message goes to ToastUtil as
                            // plain text, without passing through Html.fromHtml.
                            ToastUtil.show(SelectTypeListActivity.this, message, 1);
                        }
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // As in the other loaders, a network failure keeps the current rows and shows
                // nothing to the user.
                HttpUtils.exitProgressDialog(progressDialog);
            }
        });
    }
}
