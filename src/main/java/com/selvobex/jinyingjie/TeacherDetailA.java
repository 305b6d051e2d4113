/*
 * Shows a contact card with a QR code for the id, order_id and title passed in the intent. It
 * offers three actions: open ServiceEvaluationActivity, copy the shown phone number, or launch a
 * WeChat mini program. initQrCode runs on every onResume, fills the image, name and phone from the
 * server, and stores app_id. That app_id is later passed to showOpenWxPopupWindow, whose confirm
 * button sends the launch request. Until a successful reply arrives, app_id is still null.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LiveQrCodeBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

public class TeacherDetailA extends BaseActivity {
    /**
     * These are filled from the intent in initView. id is sent as live_id both in the QR request
     * and to ServiceEvaluationActivity.
     */
    private String id, order_id, title;
    private TextView tv_Service_evaluation, tv_fz, tv_Go, tv_teacher, tv_name, tv_phone;
    private ImageView iv_ewm;
    /**
     * Set only by a successful initQrCode reply and later used as the mini program's userName.
     */
    private String app_id;

    @Override
    public void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        order_id = intent.getStringExtra("order_id");
        title = intent.getStringExtra("title");
        // title serves as the bar title and also as the switch in initId, which calls equals on
        // it, so the title extra has to be present.
        setContentViewWhileBar(R.layout.activity_teacher_detail, title);
        initId();

    }

    private void initId() {
        iv_ewm = (ImageView) findViewById(R.id.iv_ewm);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_fz = (TextView) findViewById(R.id.tv_fz);
        tv_Go = (TextView) findViewById(R.id.tv_Go);
        tv_Service_evaluation = (TextView) findViewById(R.id.tv_Service_evaluation);
        tv_teacher = (TextView) findViewById(R.id.tv_teacher);
        // The two texts differ only in which kind of teacher to add; only the exact string 添加招生老师
        // selects the first.
        if (title.equals("添加招生老师")) {
            tv_teacher.setText("务必添加招生老师获得\n上课提醒 课程资料 实时答疑");
        } else {
            tv_teacher.setText("务必添加学管老师获得\n上课提醒 课程资料 实时答疑");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The QR code is requested again on each resume, including when the user comes back from
        // ServiceEvaluationActivity or from WeChat.
        initQrCode();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_Service_evaluation, tv_fz, tv_Go);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_Service_evaluation:
                Intent intent = new Intent(this, ServiceEvaluationActivity.class);
                intent.putExtra("live_id", id);
                startActivity(intent);
                break;
            case R.id.tv_fz:
                // Copies whatever tv_phone shows at the moment; only a type 1 reply sets that
                // text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tv_phone.getText());
                Toast.makeText(TeacherDetailA.this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_Go:
                // app_id is still null here if the QR reply has not arrived yet or was not
                // successful.
                showOpenWxPopupWindow(app_id);
                break;
        }
    }


    private void initQrCode() {
        RequestParams params = new RequestParams();
        params.put("live_id", id);
        params.put("order_id", order_id);
        HH.init(Address.GETLIVEQRCODE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String response) {
                LiveQrCodeBean bean = JSON.parseObject(response, LiveQrCodeBean.class);
                if (bean.isSuccess()) {
                    // Read before the type check, so app_id is stored for any successful reply
                    // whatever its type.
                    app_id = bean.getEntity().getQr_code().getApp_id();
                    // Type 1 carries a chart image plus a name and phone number. Type 2 carries
                    // only a code URL, so name and phone are hidden. Any other type leaves the
                    // views untouched.
                    if (bean.getEntity().getQr_code().getType() == 1) {
                        Glide.with(TeacherDetailA.this).
                                load(bean.getEntity().getQr_code().getQr_code().getChart_img())
                                .into(iv_ewm);
                        if (title.equals("添加招生老师"))
                            tv_name.setText(bean.getEntity().getQr_code().getQr_code().getName());
                        else tv_name.setText(bean.getEntity().getQr_code().getQr_code().getName());
                        tv_phone.setText(bean.getEntity().getQr_code().getQr_code().getTelephone());
                    } else if (bean.getEntity().getQr_code().getType() == 2) {
                        Glide.with(TeacherDetailA.this).
                                load(bean.getEntity().getQr_code().getQr_code().getQr_code_url())
                                .into(iv_ewm);
                        tv_name.setVisibility(View.GONE);
                        tv_phone.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    private void showOpenWxPopupWindow(final String userName) {
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.open_wx, null);
        TextView tv_Title = (TextView) view.findViewById(R.id.tv_Title);
        TextView tv_Dimiss = (TextView) view.findViewById(R.id.tv_Dimiss);
        TextView tv_Finish = (TextView) view.findViewById(R.id.tv_Finish);

        Window window_ = dialog.getWindow();

        // Bottom gravity, zero decor padding and MATCH_PARENT width and height make the dialog
        // cover the screen, entering with the dialogStyle animation.
        window_.setGravity(Gravity.BOTTOM);
        window_.setWindowAnimations(R.style.dialogStyle); // 添加动画
        window_.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window_.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度

        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度

        window_.setAttributes(lp);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
        // Listeners are attached after show(), and both buttons dismiss the dialog first.
        tv_Dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_Finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the confirm button creates the API object and sends the mini program launch
                // request.
                IWXAPI api = WXAPIFactory.createWXAPI(TeacherDetailA.this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                // The path carries the live id and the stored user id as query values; for
                // example, id 12 and user 34 give pages/code/code?live_id=12&user_id=34.
                req.path = "pages/code/code?live_id=" + id + "&user_id=" + SPManager.getUserId(TeacherDetailA.this);                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }
}
