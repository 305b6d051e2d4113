/*
 * Shows a result screen for an order, choosing one of three layouts from the launching intent's
 * "type" extra: "1" for payment success, "2" for order cancelled, and any other value for a claim.
 * Each onResume reads the extras, sets up the views and pull-to-refresh, then starts a refresh
 * that calls initData. initData posts the order id and stores the parsed response in
 * success_cancleBean, app_id and live_id. It then fills the privilege list, the recommendations,
 * the cancel reason and the QR-code panels. The click handlers, the WeChat dialog and the back key
 * later read these stored fields to pick the next screen or to launch a mini program.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.adapter.SuccessPrivilegeAdapter;
import com.selvobex.adapter.Success_CancleAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Success_CancleBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付成功、订单取消、领取成功页面
 */
public class Success_CancleActivity extends BaseActivity {
    private TextView tv_Title, tv_Close, tv_canclereason;
    private ImageView iv_Return;
    /**
     * Backing list shared by reference with successPrivilegeAdapter; initData changes it in place
     * and then notifies the adapter, so the list object must never be replaced.
     */
    private List<Success_CancleBean.EntityBean.PrivilegeBean> list = new ArrayList<>();
    private RecyclerView recyclerView, recommend_recyclerView;
    private SuccessPrivilegeAdapter successPrivilegeAdapter;
    private SmartRefreshLayout smartRefreshLayout_recommended;
    /**
     * Last parsed server response; null until the first callBack arrives. It is overwritten on
     * every response, including ones whose isSuccess is false.
     */
    private Success_CancleBean success_cancleBean;
    private LinearLayout ll_PaySuccess, ll_collection, ll_AddTeacher;
    private TextView tv_Name, tv_Content, tv_Add, tv_LookOrder, tv_Study, tv_AddTeacher, tv_Names;
    private ImageView iv_Picture, iv_Ewm;
    /**
     * Both are read from the launching intent again on every onResume, so they always match the
     * current intent extras.
     */
    private String orderid, type;
    private LinearLayout ll_TitleTwo, ll_TitleOne;

    /**
     * Copied from the response's qr_code only after a successful load; until then both stay null,
     * which tv_Study uses as its "not loaded" signal.
     */
    private String live_id, app_id;

    /**
     * Live id passed in by the caller, separate from the response's live_id, and used only to
     * return to the live details screen on the claim paths.
     */
    private String live_id1;

    @Override
    public void initView() {
        // The layout must be inflated before any findViewById call, because onResume and the
        // response callback use these views without null checks.
        setContentView(R.layout.activity_success_cancle);


        live_id1 = getIntent().getStringExtra("live_id");

        tv_canclereason = findViewById(R.id.tv_canclereason);
        tv_Title = findViewById(R.id.tv_Title);
        recyclerView = findViewById(R.id.recyclerView);
        recommend_recyclerView = findViewById(R.id.recommend_recyclerView);
        tv_Close = findViewById(R.id.tv_Close);
        iv_Return = findViewById(R.id.iv_Return);
        ll_AddTeacher = findViewById(R.id.ll_AddTeacher);
        ll_PaySuccess = findViewById(R.id.ll_PaySuccess);
        ll_collection = findViewById(R.id.ll_collection);
        tv_Name = findViewById(R.id.tv_Name);
        tv_Content = findViewById(R.id.tv_Content);
        tv_Add = findViewById(R.id.tv_Add);
        tv_LookOrder = findViewById(R.id.tv_LookOrder);
        tv_Study = findViewById(R.id.tv_Study);
        tv_AddTeacher = findViewById(R.id.tv_AddTeacher);
        iv_Picture = findViewById(R.id.iv_Picture);
        iv_Ewm = findViewById(R.id.iv_Ewm);
        ll_TitleTwo = findViewById(R.id.ll_TitleTwo);
        ll_TitleOne = findViewById(R.id.ll_TitleOne);
        tv_Names = findViewById(R.id.tv_Names);
        smartRefreshLayout_recommended = findViewById(R.id.smartRefreshLayout_recommended);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderid = getIntent().getStringExtra("orderid");
        type = getIntent().getStringExtra("type");
        // The type decides only the static sections here; the QR-code panels are decided later in
        // initData, once the response is known. Any type other than "1" or "2", including null,
        // takes the claim layout, which hides tv_Close.
        if ("1".equals(type)) {
            tv_Title.setText("支付成功");
            ll_PaySuccess.setVisibility(View.VISIBLE);
            ll_collection.setVisibility(View.GONE);
            tv_canclereason.setVisibility(View.GONE);
            tv_Close.setVisibility(View.VISIBLE);
        } else if ("2".equals(type)) {
            tv_Title.setText("订单取消");
            ll_PaySuccess.setVisibility(View.GONE);
            ll_collection.setVisibility(View.GONE);
            tv_canclereason.setVisibility(View.VISIBLE);
            tv_Close.setVisibility(View.VISIBLE);
        } else {
            tv_Title.setText("领取成功");
            ll_PaySuccess.setVisibility(View.GONE);
            ll_collection.setVisibility(View.VISIBLE);
            tv_canclereason.setVisibility(View.GONE);
            tv_Close.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is made on every resume, but it wraps the same list field, so data already
        // loaded stays visible until the refresh replaces it.
        successPrivilegeAdapter = new SuccessPrivilegeAdapter(this, list);
        recyclerView.setAdapter(successPrivilegeAdapter);
        //刷新
        smartRefreshLayout_recommended.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // Touches on the content are blocked while a refresh or load runs, so items cannot be
        // clicked while the list is being cleared and refilled.
        smartRefreshLayout_recommended.setDisableContentWhenRefresh(true);
        smartRefreshLayout_recommended.setDisableContentWhenLoading(true);
        smartRefreshLayout_recommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no paging: a load-more gesture is closed at once without a request.
                smartRefreshLayout_recommended.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Triggers onRefresh, and so initData, on every resume, so coming back from another screen
        // reloads the order data.
        smartRefreshLayout_recommended.autoRefresh();
    }

    @Override
    public void addOnClick() {
        // The views passed here are the ones handled in onClick; tv_Add and tv_AddTeacher both
        // open the same WeChat dialog.
        ClickUtils.setClickListener(this, iv_Return, tv_Close, tv_LookOrder, tv_Study, tv_Add, tv_AddTeacher);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One intent is made per click and given a target class in each branch. Type "1" sends
        // only the class, type "2" adds the order and contract extras, and the claim type adds
        // live_id1 and is_ShowPop.
        Intent intent = new Intent();
        switch (v.getId()) {
            // The back arrow routes exactly like tv_Close, and both finish this screen.
            // tv_LookOrder opens the same targets but keeps this screen on the stack.
            case R.id.iv_Return:
                if ("1".equals(type)) {
                    intent.setClass(this, OrderListA.class);
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    intent.setClass(this, OrderInfoA.class);
                    intent.putExtra("orderId", orderid);
                    // state 0 is used by the arrow, the close button and the back key;
                    // tv_LookOrder sends state 1 instead.
                    intent.putExtra("state", 0);
                    // The contract flags come from the loaded response, so they are sent only once
                    // initData has succeeded.
                    if (success_cancleBean != null && success_cancleBean.getEntity() != null) {
                        intent.putExtra("is_show_contract", success_cancleBean.getEntity().getContract_info().getIs_show_contract());
                        intent.putExtra("is_sign_contract", String.valueOf(success_cancleBean.getEntity().getContract_info().getIs_sign_contract()));
                        intent.putExtra("is_show_preview", String.valueOf(success_cancleBean.getEntity().getContract_info().getIs_show_preview()));
                    }
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    intent.setClass(this, JinYingJieDetailsA.class);
                    intent.putExtra("id", live_id1);
                    intent.putExtra("is_ShowPop", "1");
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_LookOrder:
                if ("1".equals(type)) {
                    intent.setClass(this, OrderListA.class);
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    // This branch builds a separate intent2 and starts only that one, so the
                    // extras put on intent in this branch are not sent.
                    Intent intent2 = new Intent(Success_CancleActivity.this, OrderInfoA.class);
                    intent2.putExtra("orderId", orderid);
                    if (success_cancleBean != null && success_cancleBean.getEntity() != null) {
                        intent2.putExtra("is_show_contract", success_cancleBean.getEntity().getContract_info().getIs_show_contract());
                        intent2.putExtra("is_sign_contract", String.valueOf(success_cancleBean.getEntity().getContract_info().getIs_sign_contract()));
                        intent2.putExtra("is_show_preview", String.valueOf(success_cancleBean.getEntity().getContract_info().getIs_show_preview()));
                    }
                    intent2.putExtra("state", 1);
                    intent.putExtra("type", "2");
                    startActivity(intent2);
                } else {
                    intent.setClass(this, JinYingJieDetailsA.class);
                    intent.putExtra("id", live_id1);
                    intent.putExtra("is_ShowPop", "1");
                    startActivity(intent);
                }
                break;
            case R.id.tv_Close:
                if ("1".equals(type)) {
                    intent.setClass(this, OrderListA.class);
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    intent.setClass(this, OrderInfoA.class);
                    intent.putExtra("orderId", orderid);
                    intent.putExtra("state", 0);
                    if (success_cancleBean != null && success_cancleBean.getEntity() != null) {
                        intent.putExtra("is_show_contract", success_cancleBean.getEntity().getContract_info().getIs_show_contract());
                        intent.putExtra("is_sign_contract", String.valueOf(success_cancleBean.getEntity().getContract_info().getIs_sign_contract()));
                        intent.putExtra("is_show_preview", String.valueOf(success_cancleBean.getEntity().getContract_info().getIs_show_preview()));
                    }
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    intent.setClass(this, JinYingJieDetailsA.class);
                    intent.putExtra("id", live_id1);
                    intent.putExtra("is_ShowPop", "1");
                    startActivity(intent);
                }
                finish();
                break;

            case R.id.tv_Add:
            case R.id.tv_AddTeacher:
                showOpenWxPopupWindow();
                break;

            case R.id.tv_Study:
                // live_id is set only inside a successful callBack, so before the first successful
                // load the click does nothing; once it is set, success_cancleBean holds the
                // response the fields below come from.
                if (live_id == null) {
                    break;
                }
                // A live_id of "0" hides the study button on this click instead of opening the
                // live details.
                if ("0".equals(live_id)) {
                    tv_Study.setVisibility(View.GONE);
                } else {
                    tv_Study.setVisibility(View.VISIBLE);
                    Intent intent2 = new Intent();
                    intent2.putExtra("source", "直播列表");
                    intent2.setClass(this, JinYingJieDetailsA.class);
                    intent2.putExtra("id", live_id);
                    intent2.putExtra("title", success_cancleBean.getEntity().getQr_code().getLive_info().getLive_name());
                    intent2.putExtra("image", success_cancleBean.getEntity().getQr_code().getLive_info().getLive_image());
                    // Appending "" turns flash_state into a String extra, whatever its numeric
                    // type, for the receiving screen.
                    intent2.putExtra("flash_state", success_cancleBean.getEntity().getQr_code().getLive_info().getFlash_state() + "");
                    startActivity(intent2);
                }
                break;
        }
    }

    //请求接口
    private void initData() {
        RequestParams requestParams = new RequestParams();
        // The only request parameter is the order id from the intent; every section of the page is
        // built from this single response.
        requestParams.put("order_id", orderid);
        HH.init(Address.GETPAYSUCCESS, requestParams).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Passing false closes the refresh header in its failed state; the list and panels
                // keep whatever the last successful load showed.
                smartRefreshLayout_recommended.finishRefresh(false);
            }

            @Override
            public void callBack(String responseString) {
                // The assignment happens before isSuccess is checked, so a failed response still
                // replaces the previous bean, and the click handlers then read the new one.
                success_cancleBean = JSON.parseObject(responseString, Success_CancleBean.class);
                // The refresh spinner is closed on every response, successful or not.
                smartRefreshLayout_recommended.finishRefresh();
                if (success_cancleBean.isSuccess()) {
                    // Clearing before addAll stops repeated refreshes from stacking entries: two
                    // refreshes that each return 3 privileges leave 3 items, not 6.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(success_cancleBean.getEntity().getPrivilege());
                    successPrivilegeAdapter.notifyDataSetChanged();

                    if (success_cancleBean.getEntity().getPrivilege().size() > 0) {
                        ll_TitleOne.setVisibility(View.VISIBLE);
                    } else {
                        ll_TitleOne.setVisibility(View.GONE);

                    }

                    // The second title is hidden only when all three recommendation lists are
                    // empty; for example, 0 live, 2 book and 0 tiku items keep it visible.
                    if (success_cancleBean.getEntity().getRecommend_product().getLive().size() == 0 &&
                            success_cancleBean.getEntity().getRecommend_product().getBook().size() == 0 &&
                            success_cancleBean.getEntity().getRecommend_product().getTiku().size() == 0) {
                        ll_TitleTwo.setVisibility(View.GONE);
                    } else {
                        ll_TitleTwo.setVisibility(View.VISIBLE);
                    }


                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Success_CancleActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recommend_recyclerView.setLayoutManager(linearLayoutManager);
                    // A fresh adapter is bound on each successful load and handed the whole
                    // recommend_product object, so no list copy is kept here.
                    Success_CancleAdapter success_cancleAdapter = new Success_CancleAdapter(Success_CancleActivity.this, success_cancleBean.getEntity().getRecommend_product());
                    recommend_recyclerView.setAdapter(success_cancleAdapter);

                    // The reason text is set for every type, but the view is visible only in the
                    // cancelled layout chosen in onResume.
                    tv_canclereason.setText("取消原因:" + success_cancleBean.getEntity().getOrder_cancel_type_name());

                    // For QR type 1, chart_img is loaded into both images with the default head as
                    // placeholder and error image. The type-specific blocks below may load into
                    // the same views again without these options.
                    if (success_cancleBean.getEntity().getQr_code().getType() == 1) {
                        RequestOptions options = new RequestOptions().error(R.drawable.defualthead)
                                .placeholder(R.drawable.defualthead);
                        Glide.with(Success_CancleActivity.this).load(success_cancleBean.getEntity().getQr_code().getQr_code().getChart_img()).apply(options).into(iv_Picture);
                        Glide.with(Success_CancleActivity.this).load(success_cancleBean.getEntity().getQr_code().getQr_code().getChart_img()).apply(options).into(iv_Ewm);
                    }

                    // Only type "3" reaches this block. Other claim-layout types keep the
                    // visibility set in onResume, and type "2" has no QR panel at all.
                    if ("3".equals(type)) {
                        // The QR type picks the image source: 1 uses chart_img, 2 uses
                        // qr_code_url, and any other value hides both the collection panel and the
                        // image.
                        if (success_cancleBean.getEntity().getQr_code().getType() == 1) {
                            ll_AddTeacher.setVisibility(View.GONE);
                            ll_collection.setVisibility(View.VISIBLE);
                            tv_Names.setText(success_cancleBean.getEntity().getQr_code().getQr_code().getRemark());
                            Glide.with(Success_CancleActivity.this).load(success_cancleBean.getEntity().getQr_code().getQr_code().getChart_img()).into(iv_Ewm);
                            iv_Ewm.setVisibility(View.VISIBLE);
                        } else if (success_cancleBean.getEntity().getQr_code().getType() == 2) {
                            ll_AddTeacher.setVisibility(View.GONE);
                            ll_collection.setVisibility(View.VISIBLE);
                            tv_Names.setText(success_cancleBean.getEntity().getQr_code().getQr_code().getRemark());
                            Glide.with(Success_CancleActivity.this).load(success_cancleBean.getEntity().getQr_code().getQr_code().getQr_code_url()).into(iv_Ewm);
                            iv_Ewm.setVisibility(View.VISIBLE);
                        } else {
                            ll_AddTeacher.setVisibility(View.GONE);
                            ll_collection.setVisibility(View.GONE);
                            iv_Ewm.setVisibility(View.GONE);
                        }
                    }

                    // In the payment layout, QR type 1 shows the teacher card with the server's
                    // remark and an "add" button, while type 2 shows the study-group card with
                    // fixed text and a "join group" button. Any other value hides the card.
                    if ("1".equals(type)) {
                        if (success_cancleBean.getEntity().getQr_code().getType() == 1) {
                            ll_AddTeacher.setVisibility(View.VISIBLE);
                            ll_collection.setVisibility(View.GONE);
                            tv_Name.setText("加入学管老师");
                            tv_Content.setText(success_cancleBean.getEntity().getQr_code().getQr_code().getRemark());
                            tv_Add.setText("添加");
                            Glide.with(Success_CancleActivity.this).load(success_cancleBean.getEntity().getQr_code().getQr_code().getChart_img()).into(iv_Picture);
                            iv_Picture.setVisibility(View.VISIBLE);
                        } else if (success_cancleBean.getEntity().getQr_code().getType() == 2) {
                            ll_AddTeacher.setVisibility(View.VISIBLE);
                            ll_collection.setVisibility(View.GONE);
                            tv_Name.setText("加入备考群");
                            tv_Content.setText("不定期资料分享，群内带学\n治疗学习拖延症");
                            tv_Add.setText("进群");
                            Glide.with(Success_CancleActivity.this).load(success_cancleBean.getEntity().getQr_code().getQr_code().getQr_code_url()).into(iv_Picture);
                            iv_Picture.setVisibility(View.VISIBLE);
                        } else {
                            ll_AddTeacher.setVisibility(View.GONE);
                            ll_collection.setVisibility(View.GONE);
                            iv_Picture.setVisibility(View.GONE);
                        }
                    }
                    // Both are stored last, after all the view updates, and are read later by
                    // tv_Study and by the mini-program request in showOpenWxPopupWindow.
                    app_id = success_cancleBean.getEntity().getQr_code().getApp_id();
                    live_id = success_cancleBean.getEntity().getQr_code().getLive_id();
                }
            }
        }).post();
    }

    //打开微信
    private void showOpenWxPopupWindow() {
        // A full-screen, cancelable dialog anchored at the bottom offers two choices: ignore, or
        // open the mini program named by the loaded app_id.
        final Dialog dialog = new Dialog(Success_CancleActivity.this, R.style.loading_dialog);
        View view = LayoutInflater.from(Success_CancleActivity.this).inflate(R.layout.open_wx, null);

        TextView tv_Title = view.findViewById(R.id.tv_Title);
        //忽略
        TextView tv_Dimiss = view.findViewById(R.id.tv_Dimiss);
        //打开小程序
        TextView tv_Finish = view.findViewById(R.id.tv_Finish);

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //dialog显示在底部
        window.setWindowAnimations(R.style.dialogStyle);  //添加动画
        // Zero decor padding plus MATCH_PARENT sizes let the inflated layout fill the whole window
        // instead of the default inset dialog frame.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();  //获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;  //高度
        window.setAttributes(lp);
        dialog.setContentView(view);  //添加到dialog容器中
        //可取消
        dialog.setCancelable(true);
        // The listeners are attached after show(); they reference the final dialog, so each button
        // can dismiss it.
        dialog.show();
        tv_Dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_Finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();//唤起微信
                IWXAPI api = WXAPIFactory.createWXAPI(Success_CancleActivity.this, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = app_id; // 填小程序原始id
                // The path carries the loaded live_id and the stored user id; for example, live_id
                // "12" and user id "34" give "pages/code/code?live_id=12&user_id=34".
                req.path = "pages/code/code?live_id=" + live_id + "&user_id=" + SPManager.getUserId(Success_CancleActivity.this);
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the default handling at the
        // end.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//这是点击手机上的返回键
            Intent intent = new Intent();
            // For a payment result no screen is started; the screen just finishes below.
            if ("1".equals(type)) {

            } else if ("2".equals(type)) {
                // The cancelled-order screen is opened only after a response has been loaded;
                // before that, back simply closes this screen.
                if (success_cancleBean != null) {
                    if (success_cancleBean.getEntity() != null) {
                        intent.setClass(this, OrderInfoA.class);
                        intent.putExtra("orderId", orderid);
                        intent.putExtra("state", 0);
                        intent.putExtra("is_show_contract", success_cancleBean.getEntity().getContract_info().getIs_show_contract());
                        intent.putExtra("is_sign_contract", String.valueOf(success_cancleBean.getEntity().getContract_info().getIs_sign_contract()));
                        intent.putExtra("is_show_preview", String.valueOf(success_cancleBean.getEntity().getContract_info().getIs_show_preview()));
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    }
                }
            } else {
                intent.setClass(this, JinYingJieDetailsA.class);
                intent.putExtra("id", live_id1);
                intent.putExtra("is_ShowPop", "1");
                startActivity(intent);
            }
            // finish runs on every branch, and returning true consumes the event, so the default
            // back behaviour does not also run.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
