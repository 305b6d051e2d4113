/*
 * Acts as the launch screen. On a first run it shows a non-cancelable agreement dialog; otherwise
 * it posts a delayed message to the Handler. Both paths end in that Handler, which registers with
 * the WeChat SDK, initializes the app SDKs, starts a one-key-login phone prefetch when no uid is
 * stored, routes to the advert, one-click login or main screen, and finishes itself. The first-run
 * flag in SPManager is cleared only when the user accepts, either at once or after the second
 * privacy prompt, so closing from that prompt leaves it set for the next launch.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.login.OneclickLogin;
import com.selvobex.utils.ILog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class StartActivity extends BaseActivity {

    /**
     * Holds what SPManager.isFirst returns in initView, and picks between showing the agreement
     * dialog and routing after a delay.
     */
    private boolean isFrist;
    /**
     * Created once in initView and reused by the agreement links and the handler's routing, so
     * each setClass call retargets the same object.
     */
    private Intent intent;

    @Override
    public void initView() {
        isFrist = SPManager.isFirst(this, true);
        intent = new Intent();
        if (isFrist) {//第一次启动app显示协议
            showPopwindow();
        } else {
            // Only the one-second delay matters here: handleMessage never reads msg.what, so the
            // value 1000 carries no meaning.
            handler.sendEmptyMessageDelayed(1000, 1000);
        }
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Created during activity construction, so it is bound to the main thread's Looper. Every
     * delivered message runs the whole startup and routing sequence, whatever its what value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            regToWx();
            Application.initSDK();//初始化sdk
            initZhuGe();

            //广告页页面
            if (SPManager.getAdvertId(StartActivity.this, SPManager.getProfessionId(StartActivity.this)) != 0) {
                intent.setClass(StartActivity.this, AdvertActivity.class);
            } else {
                if (SPManager.getUserId(StartActivity.this).equals("")) {
                    intent.setClass(StartActivity.this, OneclickLogin.class);
                    intent.putExtra("phone", "");
                } else {
                    intent.setClass(StartActivity.this, New_MainActivityA.class);
                }
            }

            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }
    };

    /**
     * Registers the app id with the WeChat SDK now, and again each time WeChat sends its refresh
     * broadcast. The receiver is registered on this activity's context.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        //将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Prefetches only when no uid is stored, and the result is only logged: code 1022 is logged as
     * success and any other code as failure.
     */
    private void initZhuGe() {
        if (TextUtils.isEmpty(SPManager.getUId(StartActivity.this))) {
            //预取号做加速处理
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String msg) {
                    if (code == 1022) {
                        ILog.d("一键登录预取号成功" + msg);
                    } else {
                        ILog.d("一键登录预取号失败" + msg);
                    }
                }
            });
        }
    }

    /**
     * The dialog has two stages. The first offers accept or decline; declining swaps in a privacy
     * prompt with go-on and exit. Because it is not cancelable, Back and outside taps cannot close
     * it; only accepting, going on or exiting ends it.
     */
    private void showPopwindow() {
        final Dialog mDialog = new Dialog(StartActivity.this, R.style.loading_dialog);
        View view = View.inflate(StartActivity.this, R.layout.start_dialog, null);
        mDialog.setCancelable(false);
        mDialog.setContentView(view, new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        final LinearLayout start_ok = (LinearLayout) view.findViewById(R.id.start_ok);
        final LinearLayout start_no = (LinearLayout) view.findViewById(R.id.start_no);
        final LinearLayout ll_go = (LinearLayout) view.findViewById(R.id.ll_go);
        final LinearLayout ll_finish = (LinearLayout) view.findViewById(R.id.ll_finish);

        TextView xieyi = (TextView) view.findViewById(R.id.xieyi);
        TextView privacy_text = (TextView) view.findViewById(R.id.privacy_text);

        final TextView text_yinsi = (TextView) view.findViewById(R.id.text_yinsi);
        final TextView start_dialog1 = (TextView) view.findViewById(R.id.start_dialog1);
        final TextView start_dialog2 = (TextView) view.findViewById(R.id.start_dialog2);
        mDialog.show();
        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(StartActivity.this, AgreementActivity.class);
                // Extra code 1 opens the agreement text and code 2 opens the privacy text in the
                // same AgreementActivity, while the dialog stays open underneath.
                intent.putExtra("code", 1);
                startActivity(intent);
            }
        });
        privacy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("code", 2);
                intent.setClass(StartActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        });

        start_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining does not exit. It hides accept and decline, and shows the second
                // prompt with go-on and exit.
                text_yinsi.setText("隐私保护提示");
                start_ok.setVisibility(View.GONE);
                start_no.setVisibility(View.GONE);
                start_dialog1.setVisibility(View.VISIBLE);
                start_dialog2.setVisibility(View.GONE);
                ll_finish.setVisibility(View.VISIBLE);
                ll_go.setVisibility(View.VISIBLE);
            }
        });
        ll_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as accepting: the flag is cleared before dismissing, so the next launch
                // skips the dialog, and then the same delayed routing starts.
                SPManager.setIsFirst(StartActivity.this, false);
                mDialog.dismiss();
                handler.sendEmptyMessageDelayed(1000, 1000);
            }
        });
        start_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPManager.setIsFirst(StartActivity.this, false);
                mDialog.dismiss();
                handler.sendEmptyMessageDelayed(1000, 1000);
            }
        });

    }
}
