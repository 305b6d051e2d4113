/*
 * Settings screen that gathers account, cache, notification and update actions behind one click
 * handler. initView binds the views and measures the app cache directory into a formatted size,
 * which the cache dialog shows and clearing resets. onClick routes each view to another screen, to
 * the cache or logout dialog, or to the version check. The version check loads the installed
 * package info first and then posts to the update endpoint. A different server version leads to
 * showUpDataDialog, whose upgrade button starts AppUpdater with the download URL, and onResume
 * refreshes the push label from the system notification switch.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.UpVersionEntity;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.CacheUtil;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.king.app.updater.AppUpdater;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * 设置
 */
public class SetActivity extends BaseActivity {
    private TextView about_us, fix_pwd, update, feedback, cache;
    private Button bt_back;
    /**
     * Formatted size of the cache directory as computed in initView; it is set to an empty string
     * after clearing, which the cache click treats as nothing to clear.
     */
    private String formetFileSize;
    private File files;
    long cacheSize;
    private LinearLayout push_remind;
    private TextView logout_user, push_text;
    private TextView address;
    private TextView tv_Devicebinding;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_set, "设置");
        about_us = findViewById(R.id.about_us);
        fix_pwd = findViewById(R.id.fix_pwd);
        update = findViewById(R.id.update);
        feedback = findViewById(R.id.feedback);
        cache = findViewById(R.id.cache);
        bt_back = findViewById(R.id.bt_back);
        logout_user = findViewById(R.id.logout_user);
        tv_Devicebinding=findViewById(R.id.tv_Devicebinding);
        // The account-deletion entry is made visible only for one specific channel value;
        // otherwise it keeps whatever visibility the layout gives it.
        if (Application.channelNumber.equals("xiaomi")) {
            logout_user.setVisibility(View.VISIBLE);
        }
        push_remind = findViewById(R.id.push_remind);
        push_text = findViewById(R.id.push_text);

        address = findViewById(R.id.address);

        // With no stored user id there is no session to end, so the logout button is hidden but
        // still keeps its space (INVISIBLE, not GONE).
        if (TextUtils.isEmpty(SPManager.getUserId(SetActivity.this))) {
            bt_back.setVisibility(View.INVISIBLE);
        }
        // The size is measured once, when the view is built, and is not recomputed on resume, so
        // it reflects the cache at entry; any exception here is ignored.
        try {
            files = getCacheDir();
            cacheSize = CacheUtil.getFolderSize(files);
            formetFileSize = CacheUtil.FormetFileSize(cacheSize);
        } catch (Exception e) {
        }
    }


    @Override
    public void addOnClick() {
        cache.setOnClickListener(this);
        about_us.setOnClickListener(this);
        fix_pwd.setOnClickListener(this);
        feedback.setOnClickListener(this);
        update.setOnClickListener(this);
        // The remaining views are wired through ClickUtils rather than directly, but both routes
        // end in onClick below.
        ClickUtils.setClickListener(this, bt_back, push_remind, address, logout_user,tv_Devicebinding);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // One Intent is shared by every navigation case; each case only sets its target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_Devicebinding:
                intent.setClass(this,DeviceBindingActivity.class);
                startActivity(intent);
                break;
            case R.id.push_remind:
                goToNotificationSetting(SetActivity.this);
                break;
            case R.id.logout_user:
                intent.setClass(this, LogoutUserActivity.class);
                startActivity(intent);
                break;

            case R.id.cache:
                // An empty string means the cache was already cleared in this session or formatted
                // to nothing, so the toast is shown and no dialog opens.
                if (formetFileSize.equals("")) {
                    ToastUtil.show(SetActivity.this, "暂无缓存数据", 2);
                    return;
                }
                // leftButton does the clearing: it shows the completion toast, deletes under the
                // cache directory, then blanks the size so a second tap reports no cache;
                // rightButton does nothing, so the dialog just closes.
                new IDialog() {
                    @Override
                    public void leftButton() {
                        ToastUtil.show(SetActivity.this, "清除完成", 0);
                        CacheUtil.deleteFolderFile(files.getAbsolutePath(), true);
                        formetFileSize = "";
                    }

                    @Override
                    public void rightButton() {

                    }
                }.show(SetActivity.this, "提示", "确定要清除缓存" + formetFileSize + "吗？", "确定", "取消");
                break;
            case R.id.about_us:
                intent.setClass(SetActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.fix_pwd:
                if (LoginUtils.showLoginDialogToLogin(SetActivity.this, "")) {
                    intent.setClass(SetActivity.this, ModifyPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.feedback:
                intent.setClass(SetActivity.this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.update:
                // packageInfo must be loaded before versionUpDate runs, because its response
                // callback reads packageInfo.versionName to compare with the server version.
                try {
                    packageManager = getPackageManager();
                    packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    versionUpDate();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_back:
                // Confirming logout clears the stored city to an empty string and the user id,
                // avatar, name and ticket to null. It then passes the main screen instance to the
                // Application's exit and finish calls, starts a fresh main screen and closes this
                // one.
                new IDialog() {
                    @Override
                    public void leftButton() {
                        SPManager.setCity(SetActivity.this, "");
                        SPManager.setUserId(SetActivity.this, null);
                        SPManager.setSImage(SetActivity.this, null);
                        SPManager.setUserName(SetActivity.this, null);
                        SPManager.setTicket(SetActivity.this, null);
                        Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                        Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                        Intent intent = new Intent(SetActivity.this, New_MainActivityA.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void rightButton() {
                    }
                }.show(SetActivity.this, "提示", "确定要退出吗？", "确定", "取消");
                break;

            case R.id.address:
                intent.setClass(this, AddressManageActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Filled in by the update click and read later by the version check callback.
     */
    private PackageManager packageManager;
    private PackageInfo packageInfo;

    /**
     * 跳转到应用的通知设置页面，5.0以下默认进入应用信息
     */
    private void goToNotificationSetting(Context context) {
        Intent intent = new Intent();
        // API 26 and up take the package in the platform's APP_PACKAGE extra; API 21 to 25 use the
        // app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("app_package", context.getPackageName())
                    .putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets the intent start from a Context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断是否开启通知权限
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        // Any exception from the query counts as notifications off, since isOpened stays false.
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the label updates after the user returns from the system
        // notification settings opened by push_remind.
        boolean notificationEnabled = isNotificationEnabled(this);
        if (!notificationEnabled) {
            push_text.setText("系统设置未开启");
        } else {
            push_text.setText("消息通知已开启");
        }
    }

    private void versionUpDate() {
        // Posts to the update endpoint; the response is parsed with fastjson into UpVersionEntity,
        // and nothing happens unless it reports success.
        HH.init(Address.UPDATEANDROID).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void callBack(String response) {
                UpVersionEntity entity = JSON.parseObject(response, UpVersionEntity.class);
                if (entity.isSuccess()) {
                    String versionName = packageInfo.versionName;
                    // The check is exact string equality with the installed versionName, so any
                    // difference leads to the update dialog, even an older server version; for
                    // example, server "2.1" against installed "2.1.0" counts as different.
                    if (entity.getEntity().getVersionNum().equals(versionName)) {
                        ToastUtil.show(SetActivity.this, "当前为最新版本", 0);
                        return;
                    } else {
                        String downloadUrl = entity.getEntity().getDownloadUrl();
                        // Without a download URL, no dialog and no message are shown.
                        if (TextUtils.isEmpty(downloadUrl)) {
                            return;
                        }
                        String vesionConent = entity.getEntity().getVersionContent();
                        showUpDataDialog(downloadUrl, vesionConent);
                    }
                }

            }
        }).post();
    }

    private DownloadManager downloadManager;

    /**
     * apkName receives the download URL from versionUpDate, and AppUpdater is started with that
     * URL.
     */
    public void showUpDataDialog(String apkName, String content) {
        final Dialog updataDialog = new Dialog(this, R.style.loading_dialog);
        final View view = View.inflate(this, R.layout.d_updata, null);
        ImageView dialog = view.findViewById(R.id.iv_dialog_updata);
        TextView tv_dialog_updata_content = view.findViewById(R.id.tv_dialog_updata_content);
        TextView tv_dialog_updata_later = view.findViewById(R.id.tv_dialog_updata_later);
        TextView tv_dialog_updata_updata = view.findViewById(R.id.tv_dialog_updata_updata);
        // Server text separates lines with "&&", so "a&&b" is shown as two lines.
        tv_dialog_updata_content.setText(content.replace("&&", "\n"));
        // Back and outside touches cannot cancel the dialog, so only the two buttons close it.
        updataDialog.setCancelable(false);
        updataDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        updataDialog.show();
        tv_dialog_updata_later.setOnClickListener(new View.OnClickListener() {//下次在说
            @Override
            public void onClick(View view) {
                updataDialog.dismiss();
            }
        });
        tv_dialog_updata_updata.setOnClickListener(new View.OnClickListener() {//立即升级
            @Override
            public void onClick(View view) {
                updataDialog.dismiss();
                // The dialog is dismissed first, then AppUpdater starts from the URL, and the
                // toast directs the user to the notification bar.
                AppUpdater appUpdater = new AppUpdater(SetActivity.this, apkName);
                appUpdater.start();
                ToastUtil.show(SetActivity.this, "正在更新，请前往通知栏查看", 0);

            }
        });
    }

}
