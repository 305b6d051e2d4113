/*
 * Shows the detail screen of a face-to-face course for the goods_sn passed in the intent. Each
 * onResume posts a detail request, and its callback fills the header texts, copies the product and
 * rule lists into fields, sums the appointment counts and rebuilds the two-tab pager. The bottom
 * dialogs read those stored lists and qr_code_url later, so they show data from the latest
 * successful load, and they are empty before one. A result with request and result code 1 replaces
 * goods_sn and tabAt; onActivityResult runs before onResume, so the reload that follows uses the
 * new values.
 */
package com.selvobex.jinyingjie;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.adapter.CourseAnswerVpAdapter;
import com.selvobex.adapter.RuleAdapter;
import com.selvobex.adapter.SupportGoodsAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.FacetoFacedetailBean;
import com.selvobex.fragment.ReservedFragment;
import com.selvobex.fragment.ToBeBookedFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.SaveNetPhotoUtils;
import com.selvobex.view.TabLayoutEx;
import com.loopj.android.http.RequestParams;
import com.permissionx.guolindev.PermissionX;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 面授详情
 */
public class FaceToFaceDetailActivity extends BaseActivity {

    private LinearLayout ll_Terms_of_agreement,ll_SupportingGoods;
    private ImageView iv_Up_down;
    /**
     * 0 means the agreement and official-account rows are visible with the xiala1 arrow; 1 means
     * they are hidden with the shouqi arrow. Only the class-notes click toggles it.
     */
    private int flag =0;
    /**
     * Backs the support-goods dialog. It is cleared and refilled on each successful load, and its
     * source list's size is what tv_supportNumber shows.
     */
    private List<FacetoFacedetailBean.EntityBean.ProductInfoBean> list = new ArrayList<>();
    /**
     * Backs the service agreement dialog and is refilled the same way as the product list.
     */
    private List<FacetoFacedetailBean.EntityBean.Rule> lists = new ArrayList<>();
    private TextView tv_supportNumber,tv_title,tv_time,tv_Bk,tv_bkName;
    /**
     * Set from the last successful detail response and null until then; the QR dialog loads its
     * image from it.
     */
    private String qr_code_url;
    public  String goods_sn;
    private LinearLayout llOfficalAccound,llClassNotes;//公众号
    private FacetoFacedetailBean facetoFacedetailBean;
    private TabLayoutEx courseNewestManagementTab;
    private ViewPager courseNewestManagementVp;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> title = new ArrayList<>();
    /**
     * Entry totals across all sure_appointment groups and all already_appointment groups, used in
     * the tab titles. Both are reset to zero at the start of each load so that reloads don't add
     * to old totals.
     */
    private int sum_size, sum_size1;
    /**
     * "1" selects the first tab after each load; any other value, including null, selects the
     * second.
     */
    public  String tabAt;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_face_to_face_detail,"面授详情");
        goods_sn = getIntent().getStringExtra("goods_sn");
        tabAt = getIntent().getStringExtra("tabAt");
        //初始化Tabl top选项卡相关
        courseNewestManagementTab =  findViewById(R.id.course_newest_management_tab);
        courseNewestManagementVp =  findViewById(R.id.course_newest_management_vp);
        llOfficalAccound =findViewById(R.id.ll_officalAccound);
        tv_title =findViewById(R.id.tv_title);
        tv_time =findViewById(R.id.tv_time);
        //班级笔记
        llClassNotes = findViewById(R.id.ll_ClassNotes);
        //协议
        ll_Terms_of_agreement = findViewById(R.id.ll_Terms_of_agreement);
        iv_Up_down = findViewById(R.id.iv_Up_down);
        ll_SupportingGoods = findViewById(R.id.ll_SupportingGoods);
        tv_supportNumber = findViewById(R.id.tv_supportNumber);
        tv_Bk =findViewById(R.id.tv_Bk);
        tv_bkName =findViewById(R.id.tv_bkName);
        // Starts in the expanded state that matches flag 0.
        iv_Up_down.setBackgroundResource(R.drawable.xiala1);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView means every return to the screen refetches the
        // detail and rebuilds the tabs, which picks up values changed by onActivityResult.
        initData();
    }

    @Override
    public void addOnClick() {
       ClickUtils.setClickListener(this,llOfficalAccound,llClassNotes,ll_Terms_of_agreement,ll_SupportingGoods,tv_supportNumber,tv_Bk);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_ClassNotes://班级笔记，展开/收起
                if (flag == 0){
                    ll_Terms_of_agreement.setVisibility(View.GONE);
                    llOfficalAccound.setVisibility(View.GONE);
                    iv_Up_down.setBackgroundResource(R.drawable.shouqi);
                    flag =1;
                }else {
                    ll_Terms_of_agreement.setVisibility(View.VISIBLE);
                    llOfficalAccound.setVisibility(View.VISIBLE);
                    iv_Up_down.setBackgroundResource(R.drawable.xiala1);
                    flag =0;
                }
                break;
            case R.id.ll_SupportingGoods:
                initSupportGoods();//配套商品
                break;
            case R.id.ll_Terms_of_agreement:
                initDialog();
                break;
            case R.id.ll_officalAccound://公众号
                // The QR save dialog opens only when both storage permissions are granted. The
                // explain and forward-to-settings callbacks do nothing, so a denial just shows the
                // toast.
                PermissionX.init(this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                        })
                        .onForwardToSettings((scope, deniedList) -> {
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                //申请的权限全部允许的情况下
                                initSave(qr_code_url);
                            } else {
                                ToastUtil.show(FaceToFaceDetailActivity.this,"您拒绝了后将无法保存图片",2);
                            }
                        });
                break;
            case R.id.tv_Bk:
                ToastUtil.show(this,"请联系相关业务员老师补足剩余尾款",2);
                break;
        }
    }
    /**
     * 课程详情
     */
    private void initData() {
        sum_size = 0;
        sum_size1 = 0;
        RequestParams params = new RequestParams();
        params.put("goods_sn",goods_sn);
        // Only the success callback changes the screen; onFailure adds nothing beyond the
        // handler's own behaviour.
        HH.init(Address.GETCOURSEDETAIL, params).call(new EntityHttpResponseHandler(FaceToFaceDetailActivity.this,true) {
            @Override
            public void callBack(String s) {
                facetoFacedetailBean = JSON.parseObject(s, FacetoFacedetailBean.class);
                // The UI and lists are updated only when the response is successful and has an
                // entity; otherwise the previous contents stay.
                if (facetoFacedetailBean.isSuccess()){
                    if (facetoFacedetailBean.getEntity() != null){
                        tv_title.setText(facetoFacedetailBean.getEntity().getName());
                        tv_time.setText(facetoFacedetailBean.getEntity().getCourse_time());
                        tv_supportNumber.setText(facetoFacedetailBean.getEntity().getProduct_info().size() + "");
                        qr_code_url = facetoFacedetailBean.getEntity().getQr_code_url();
                        // Example: sure_appointment groups holding 2 and 3 data entries give
                        // sum_size 5, so the first tab is titled 待预约(5).
                        for (int i = 0; i < facetoFacedetailBean.getEntity().getStageData().getSure_appointment().size(); i++) {
                            int size = facetoFacedetailBean.getEntity().getStageData().getSure_appointment().get(i).getData().size();
                            sum_size = sum_size + size;
                        }
                        for (int i = 0; i < facetoFacedetailBean.getEntity().getStageData().getAlready_appointment().size(); i++) {
                            int size = facetoFacedetailBean.getEntity().getStageData().getAlready_appointment().get(i).getData().size();
                            sum_size1 = sum_size1 + size;
                        }
                        // Clearing before addAll makes a reload replace the previous items instead
                        // of appending to them.
                        if (list.size() > 0) {
                            list.clear();
                        }
                        list.addAll(facetoFacedetailBean.getEntity().getProduct_info());
                        if (lists.size() > 0){
                            lists.clear();
                        }
                        lists.addAll(facetoFacedetailBean.getEntity().getRule());
                        // An is_bk of 1 shows tv_Bk, whose click only shows a toast, and labels
                        // the course 待补款; any other value hides it and shows 已交全款.
                        if (facetoFacedetailBean.getEntity().getIs_bk_data().getIs_bk() == 1){//显示补款和补款名称
                            tv_Bk.setVisibility(View.VISIBLE);
                            tv_bkName.setText("待补款");
                        }else {
                            tv_Bk.setVisibility(View.GONE);
                            tv_bkName.setText("已交全款");
                        }
                        // The agreement dialog opens automatically while SPManager.isBGFirst
                        // reports true. Its dismiss listener stores false, so after it is closed
                        // once, later loads no longer open it.
                        if (SPManager.isBGFirst(FaceToFaceDetailActivity.this,true)){
                            initDialog();
                        }
                        // Must run after the two sums are computed, because the tab titles embed
                        // them.
                        initTablayout();
                    }

                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();

    }

    /**
     * 初始化fragement
     */
    private void initTablayout() {
        // Titles and fragments are cleared first so each reload yields exactly two tabs.
        if (title.size() > 0){
            title.clear();
        }
        title.add("待预约" + "(" + sum_size + ")");
        title.add("已预约" + "(" + sum_size1 + ")");

        final ToBeBookedFragment toBeBookedFragment =new ToBeBookedFragment();
        final ReservedFragment reservedFragment = new ReservedFragment();

        fragments.clear();
        fragments.add(toBeBookedFragment);
        fragments.add(reservedFragment);


        // A new adapter with fresh fragment instances is built on every load.
        final CourseAnswerVpAdapter vpfitAdapter = new CourseAnswerVpAdapter(getSupportFragmentManager(), fragments, title);
        courseNewestManagementVp.setAdapter(vpfitAdapter);
        courseNewestManagementTab.setupWithViewPager(courseNewestManagementVp);
        // Selecting only when at least two tabs exist keeps getTabAt(1) non-null; requireNonNull
        // would throw if a tab were missing.
        if (courseNewestManagementTab.getTabCount() > 1) {
            if ("1".equals(tabAt)){
                //待预约
                Objects.requireNonNull(courseNewestManagementTab.getTabAt(0)).select();
            }else {
                Objects.requireNonNull(courseNewestManagementTab.getTabAt(1)).select();
            }
        }
    }

    /**
     * 课程服务协议
     */
    private void initDialog() {
        // All three dialogs use the same bottom-sheet setup: bottom gravity, full width, wrap
        // height and no decor padding.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.course_service, null);
        ImageView disMiss = view.findViewById(R.id.iv_demiss);//消失
        RecyclerView rv = view.findViewById(R.id.recyclerView);

        // The adapter receives the lists field itself, so it shows the rules from the last load.
        RuleAdapter ruleAdapter = new RuleAdapter(this,lists);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager1);
        rv.setAdapter(ruleAdapter);
        Window window = dialog.getWindow();
        // 设置显示位置和动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.setContentView(view);
        // Because it is not cancelable, back and outside taps don't close it. Only the iv_demiss
        // icon does, and that dismissal fires the listener below.
        dialog.setCancelable(false);
        dialog.show();
        disMiss.setOnClickListener(view1 -> dialog.dismiss());
        dialog.setOnDismissListener(dialogInterface -> SPManager.setIsBGFirst(FaceToFaceDetailActivity.this, false));

    }


    /**
     * 保存公众号的dialog
     *
     * @param url
     */
    private void initSave(final String url) {
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.official_account, null);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);//保存
        ImageView iv_DemissSave = (ImageView) view.findViewById(R.id.iv_demiss);//取消保存
        ImageView ivImageSave = (ImageView) view.findViewById(R.id.iv_Image);

            // The image comes from the qr_code_url field, while saving uses the url parameter; the
            // only caller passes that same field.
            Glide.with(this)
                    .load(qr_code_url)
                    .into(ivImageSave);

        Window window = dialog.getWindow();
        // 设置显示位置和动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        //点保存按钮
        tv_save.setOnClickListener(view1 -> {
            // Saves under a fixed file name, then closes the dialog.
            SaveNetPhotoUtils.savePhoto(this, url, "示例教育公众号二维码.jpg");
            dialog.dismiss();
        });
        //点取消保存按钮
        iv_DemissSave.setOnClickListener(view12 -> dialog.dismiss());


    }

    /**
     * 配套商品
     */
    private void initSupportGoods() {
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.supportgoods, null);
        ImageView disMiss = (ImageView) view.findViewById(R.id.iv_demiss);//消失
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Takes the list field, so the dialog shows the products of the last successful load.
        SupportGoodsAdapter supportGoodsAdapter = new SupportGoodsAdapter(this, list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(supportGoodsAdapter);


        Window window = dialog.getWindow();
        // 设置显示位置和动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        disMiss.setOnClickListener(view14 -> dialog.dismiss());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and non-null data changes the course and tab; the
        // onResume reload that follows uses them.
        if (requestCode == 1&& resultCode == 1){
            if (data == null) {
                return;
            }
            goods_sn = data.getStringExtra("goods_sn");
               tabAt = data.getStringExtra("tabAt");
        }
    }
}
