/*
 * Lists published app versions in a pull-to-refresh XListView and lets the user check for and
 * download an update. The version list is paged by the current item count: refresh clears and
 * reloads, load-more appends. The 检查 button first looks up the stored download id in
 * DownloadManager. Only when that download is not running does it fetch the latest version and
 * compare it with the installed versionName. It then offers a dialog that enqueues the APK and
 * stores the new id under the apkId preferences key. packageInfo and downloadManager are set by
 * that button and read later by versionUpDate and the dialog.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.VersionListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.UpVersionEntity;
import com.selvobex.entity.VersionListEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class VersionCheckA extends BaseActivity implements XListView.IXListViewListener {

    private XListView listview;
    /**
     * Holds the pages loaded so far; its size is also sent as the page parameter of the next
     * request.
     */
    private List<VersionListEntity.Entity> listEntity;
    private VersionListAdapter adapter;
    /**
     * Assigned only in the 检查 click handler; versionUpDate and the update dialog rely on that
     * having run first.
     */
    private DownloadManager downloadManager;
    private PackageInfo packageInfo;
    private PackageManager packageManager;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_versioncheck, "查看新版本");
        listview = (XListView) findViewById(R.id.xlist_version);
        listEntity = new ArrayList<>();
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        tv_while_right.setText("检查");
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    packageManager = getPackageManager();
                    packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    DownloadManager.Query queryApk = new DownloadManager.Query();
                    // Filters by the id saved at the last enqueue, or -1 when none was saved. The
                    // running-status filter means a finished or failed download lets the check
                    // proceed.
                    queryApk.setFilterById(getSharedPreferences("apkId", MODE_PRIVATE).getLong("apkId",
                            -1));
                    queryApk.setFilterByStatus(DownloadManager.STATUS_RUNNING);
                    Cursor cursor = downloadManager.query(queryApk);
                    // A returned row means the recorded download is still running, so no new
                    // version check starts.
                    if (cursor.moveToNext()) {
                        ToastUtil.show(VersionCheckA.this, "正在更新...", 2);
                    } else {
                        versionUpDate();
                    }
                } catch (Exception e) {
                    // Any failure here, such as NameNotFoundException from getPackageInfo, is only
                    // logged and nothing is shown.
                    ILog.err(e.getMessage());
                }
            }
        });

        getVersionList();
    }

    /**
     * 获取版本列表,接口，10条加载
     */
    private void getVersionList() {
        // Sends a fixed type "Android", 10 per request, and page equal to the items already held.
        // Example: after two full loads page is 20, not 2.
        RequestParams params = new RequestParams();
        params.put("type", "Android");
        params.put("num", 10);
        params.put("page", listEntity.size());
        HH.init(Address.VERSIONLIST, params).call(new EntityHttpResponseHandler(this, true, listview) {
            @Override
            public void callBack(String response) {
                VersionListEntity entity = JSON.parseObject(response, VersionListEntity.class);
                if (entity.isSuccess()) {
                    // A null entity adds nothing, but the adapter is still created or notified.
                    if (entity.getEntity() != null) {
                        listEntity.addAll(entity.getEntity());
                    }

                    // The adapter is created on the first successful response and shares
                    // listEntity; later responses only notify it.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new VersionListAdapter(VersionCheckA.this, listEntity);
                        listview.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * 更新软件
     */
    private void versionUpDate() {
        HH.init(Address.UPDATEANDROID).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                UpVersionEntity entity = JSON.parseObject(response, UpVersionEntity.class);
                if (entity.isSuccess()) {
                    // Plain string equality with the installed versionName, so any difference
                    // counts as an update. Example: server 2.1.0 against installed 2.0.9 shows the
                    // dialog, and so would the reverse.
                    if (entity.getEntity().getVersionNum().equals(packageInfo.versionName)) {
                        ToastUtil.show(VersionCheckA.this, "当前为最新版本", 0);
                    } else {
                        String downloadUrl = entity.getEntity().getDownloadUrl();
                        // An empty download URL ends the check silently, with no dialog and no
                        // message.
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            showUpDataDialog(downloadUrl, entity.getEntity().getVersionContent());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Builds a non-cancelable dialog from d_updata. The later button only dismisses it. The update
     * button removes any previously recorded download, accepts only URLs ending in .apk, enqueues
     * the file as update.apk in the app's external files dir, and saves the new download id.
     */
    public void showUpDataDialog(final String uri, String content) {
        final Dialog updataDialog = new Dialog(this, R.style.loading_dialog);
        View inflate = View.inflate(this, R.layout.d_updata, null);
        ImageView iv_updata = (ImageView) inflate.findViewById(R.id.iv_dialog_updata);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_dialog_updata_content);
        TextView tv_later = (TextView) inflate.findViewById(R.id.tv_dialog_updata_later);
        TextView tv_updata = (TextView) inflate.findViewById(R.id.tv_dialog_updata_updata);

        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updataDialog.dismiss();
            }
        });

        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updataDialog.dismiss();
                try {
                    //如果记录过下载任务，就把该下载任务删除
                    if (getSharedPreferences("apkId", MODE_PRIVATE).getLong("apkId", -1) != -1) {
                        downloadManager.remove(getSharedPreferences("apkId", MODE_PRIVATE).getLong("apkId", -1));
                    }
                    // 下载
                    String end = uri.substring(uri.length() - 4);
                    // Compares the last four characters exactly, so an uppercase ".APK" ending is
                    // rejected with 地址错误. A uri shorter than four characters throws, and the catch
                    // below logs it.
                    if (!end.equals(".apk")) {
                        ToastUtil.show(VersionCheckA.this, "地址错误", 1);
                    } else {
                        Uri image = Uri.parse(uri);
                        DownloadManager.Request request = new DownloadManager.Request(image);
                        // 设置保存位置
                        request.setDestinationInExternalFilesDir(VersionCheckA.this, null, "update.apk");
                        request.setTitle("正在更新...");
                        // The id returned by enqueue is saved below; the 检查 button and the next
                        // update use it to find or remove this download.
                        long rst = downloadManager.enqueue(request);
                        ToastUtil.show(VersionCheckA.this, "开始下载", 0);
                        //记录下载ID
                        getSharedPreferences("apkId", MODE_PRIVATE).edit().putLong("apkId", rst).commit();
                    }
                } catch (Exception ex) {
                    ILog.err(ex.getMessage());
                }
            }
        });
        // Server text uses && as a line separator, e.g. "a&&b" is shown on two lines.
        tv_content.setText(content.replace("&&", "\n"));

        // The back key cannot dismiss the dialog; only its two buttons close it.
        updataDialog.setCancelable(false);
        updataDialog.setContentView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        updataDialog.show();
    }

    @Override
    public void onRefresh() {
        // Clearing first resets the page parameter to 0 for the request that follows.
        listEntity.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getVersionList();
    }

    @Override
    public void onLoadMore() {
        // Appends the next page, whose offset is the current size of listEntity.
        getVersionList();
    }

    @Override
    public void addOnClick() {

    }
}
