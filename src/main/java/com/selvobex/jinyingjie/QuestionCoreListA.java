/*
 * Lists a subject's question-center categories and opens the exercise screen for the chosen one.
 * initView reads the "subjectId" extra, binds the views and connects an adapter to the shared info
 * list. onResume empties that list and calls initData, which posts the subject id and refills the
 * list from the parsed response, so the list reloads each time the screen comes back to the
 * foreground. A full-screen guide appears on first entry, and a stored flag keeps it from showing
 * again.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.QuestionCoreListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.clicklistener.OnClickListener;
import com.selvobex.entity.QuestionCoreBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ImageUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class QuestionCoreListA extends BaseActivity {

    private RecyclerView recyclerView;
    private QuestionCoreListAdapter questionCoreListAdapter;
    private LinearLayout lin_data ,lin_null;
    private ImageView iv_return;
    private String subjectId;
    private Intent intent;
    /**
     * Backing list shared with the adapter. It is only changed in place (cleared, then appended
     * to), so the adapter keeps reading the same instance.
     */
    private List<QuestionCoreBean.EntityBean.InfoBean> info;
    private LinearLayout iv_old;
    @Override
    public void initView() {
        // Read first because the request and every exercise screen launched from here carry this
        // id; if the extra is missing the value is null.
        subjectId = getIntent().getStringExtra("subjectId");
        setContentView(R.layout.question_core_list);
        intent = new Intent();
        info = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        lin_data = findViewById(R.id.lin_data);
        lin_null = findViewById(R.id.lin_null);
        iv_return = findViewById(R.id.iv_return);
        iv_old = findViewById(R.id.iv_old);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        questionCoreListAdapter = new QuestionCoreListAdapter(info);
        recyclerView.setAdapter(questionCoreListAdapter);
        // A stored value of 0 means the guide has not been dismissed yet. The dialog's tap handler
        // writes 1, so later visits skip it.
        if (SPManager.getZTUpdata(this,0) == 0){
            showPopWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and notifying first prevents duplicate rows, since initData appends rather than
        // replaces. As a result the list is briefly empty until the response arrives.
        info.clear();
        questionCoreListAdapter.notifyDataSetChanged();
        initData();
    }

    private void initData()
    {
        RequestParams params = new RequestParams();
        params.put("new_subject_id",subjectId);
        HH.init(Address.GETDOQUESTIONCENTERLIST,params)
                .call(new EntityHttpResponseHandler() {
                    @Override
                    public void callBack(String response) {
                        // When isSuccess is false, neither panel's visibility is touched, so
                        // whatever panel was last shown stays on screen.
                        QuestionCoreBean bean = JSON.parseObject(response, QuestionCoreBean.class);
                        if (bean.isSuccess()){

                            // A non-empty info list shows lin_data and hides lin_null, and an
                            // empty list does the reverse. For example, three returned categories
                            // produce three rows in the data panel.
                            if (bean.getEntity().getInfo().size() != 0){
                                lin_data.setVisibility(View.VISIBLE);
                                lin_null.setVisibility(View.GONE);
                                info.addAll(bean.getEntity().getInfo());
                                questionCoreListAdapter.notifyDataSetChanged();
                                // The listener is set again on every non-empty load. It reads info
                                // at tap time, so position indexes the current rows. The single
                                // intent field is reused, and each tap overwrites the same three
                                // extras before starting DoExercisesActivity.
                                questionCoreListAdapter.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void OnClick(int position) {
                                        intent.setClass(QuestionCoreListA.this, DoExercisesActivity.class);
                                        intent.putExtra("subjectId",subjectId);
                                        intent.putExtra("type",info.get(position).getType());
                                        intent.putExtra("collect_type",info.get(position).getCollect_type());
                                        startActivity(intent);
                                    }
                                });

                            }else {
                                lin_data.setVisibility(View.GONE);
                                lin_null.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }).post();
    }
    @Override
    public void addOnClick() {
        // Both views are routed to onClick below.
        ClickUtils.setClickListener(this,iv_return,iv_old);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_old:
                startActivity(new Intent(QuestionCoreListA.this,JinyingjieOlderActivity.class));
                break;
        }
    }
    /**
     *   新手引导
     */
    private int isPicnum = 1;// 图片页数
    /**
     * Builds a dialog anchored to the bottom with no decor padding and the dialogStyle animation,
     * showing the zt_center guide image. It starts non-cancelable, so back cannot close it.
     * Tapping the image while isPicnum is 1, its initial value, stores flag 1, makes the dialog
     * cancelable and dismisses it.
     */
    private void showPopWindow() {
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View view = View.inflate(this, R.layout.home_guides, null);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // MATCH_PARENT params on both the window and the content make the guide image cover the
        // whole screen.
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        final ImageView iv = (ImageView) view.findViewById(R.id.yindao);
        iv.setImageBitmap(ImageUtils.readBitMap(this,R.drawable.zt_center));
        dialog.show();
        iv.setOnClickListener(v -> {
            if (isPicnum == 1) {
                iv.setImageBitmap(ImageUtils.readBitMap(QuestionCoreListA.this, R.drawable.zt_center));
                SPManager.setZTUpdata(QuestionCoreListA.this,1);
                dialog.setCancelable(true);
                dialog.dismiss();
            }
        });
    }
}
