/*
 * Shows a customer-service chat page in a WebView and lets that page upload an image, either taken
 * with the camera or picked from the gallery. initView sets up the WebView and installs a chrome
 * client. Its onShowFileChooser goes straight to takePhoto once the state flag shows permissions
 * were granted; otherwise it first shows an explanation dialog and requests camera and storage
 * permissions. takePhoto records the planned camera file in imageUri and starts a chooser.
 * onActivityResult then passes the result to chooseAbove or chooseBelow, which answer the stored
 * page callback and clear it.
 */
package com.selvobex.mq;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ToastUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 在线客服
 */
public class YLActivity extends BaseActivity{
    /**
     * File Uri the camera is told to write to, replaced on every takePhoto call; it is handed to
     * the page whenever the result carries no picked Uri.
     */
    private Uri imageUri;
    private WebView web_view;
    /**
     * Set to true only after a successful permission request and never reset here, so later file
     * inputs in the same activity instance skip the dialog.
     */
    private boolean state = false;
    public static void startActivity(Activity activity){
        activity.startActivity(new Intent(activity, YLActivity.class));
    }

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_web_view2, "客服咨询");
        web_view = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);// 设置开启DOM存储
        // setMixedContentMode exists only from API 21, hence the guard; compatibility mode lets an
        // HTTPS page load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容模式处理混合内容
        }

        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setJavaScriptEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an outside browser.
        web_view.setWebViewClient(new WebViewClient());
        String url_info = "https://live.easyliao.com/live/chat.do?c=34811&g=54118&config=82858";
        web_view.loadUrl(url_info);
        web_view.setWebChromeClient(new WebChromeClient() {
            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //确保在同意权限之后只打开一次选择图片页面
                if (state){
                    // The callback is stored so onActivityResult can answer it after the chooser
                    // returns.
                    mUploadCallbackAboveL = filePathCallback;
                    takePhoto();
                }else {
                    new IDialog(){

                        @Override
                        public void leftButton() {
                            // Answering with null cancels the page's request, so its file input is
                            // released without a file.
                            filePathCallback.onReceiveValue(null);
                        }

                        @Override
                        public void rightButton() {
                            //请求权限
                            PermissionX.init(YLActivity.this)
                                    .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                        @Override
                                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                                            // Called with the still-denied permissions when an
                                            // explanation is due; the dialog's button re-runs the
                                            // request.
                                            scope.showRequestReasonDialog(deniedList, "为了保证知行程序正常工作，请您同意以下权限申请", "我已明白");
                                        }
                                    }).onForwardToSettings(new ForwardToSettingsCallback() {
                                // Left empty, so no forward-to-settings dialog is shown; the
                                // denied case is handled in onResult instead.
                                @Override
                                public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                                }
                            }).request(new RequestCallback() {
                                @Override
                                public void onResult(boolean b, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                    // b is true only when every requested permission was granted.
                                    if (b) {
                                        //同意权限后操作
                                        state = true;
                                        mUploadCallbackAboveL = filePathCallback;
                                        takePhoto();
                                    } else {
                                        // Builds a readable list of denied items; for example
                                        // [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE]
                                        // gives "相机，读写手机内存权限", and the break ends the loop at the
                                        // first storage entry so that label appears at most once.
                                        String str = "";
                                        for (String denied : deniedList){
                                            if (denied.equals(Manifest.permission.CAMERA)){
                                                str = str.equals("") ? "相机" : str+"，相机";
                                            }else if(denied.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || denied.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                                str = str.equals("") ? "读写手机内存权限" : str + "，读写手机内存权限";
                                                break;
                                            }
                                        }
                                        ToastUtil.show(YLActivity.this, "您拒绝了如下权限：" + str + "请手动开启！", 2);
                                        //跳转到应用信息页面开启权限
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package",
                                                "com.selvobex.jinyingjie", null);
                                        intent.setData(uri);
                                        YLActivity.this.startActivity(intent);
                                        filePathCallback.onReceiveValue(null);
                                    }
                                }
                            });
                        }
                    }.show(YLActivity.this, "相机，存储权限使用说明", "1.用于拍照、录制视频等场景\n2.读取图片地址上传聊天内容展示图片", "取消", "确定");

                }
                // Returning true tells WebView the app handles the chooser and will call
                // filePathCallback itself.
                return true;
            }
        });
    }

    @Override
    public void addOnClick() {

    }

    // 打开选择器：相册选图或拍照
    private void takePhoto() {
        String savePath = "";
        savePath = Environment.getExternalStorageDirectory() + File.separator;
        String fileType = ".jpg";
        // hh is a 12-hour field, so 03:05:09 and 15:05:09 both give 030509 in the time part; two
        // calls within the same second produce the same file name.
        String timeStampInt = DateFormat.format("yyyyMMdd_hhmmss",Calendar.getInstance(Locale.CHINA)).toString();
        String fileName = "IMG_" + timeStampInt + fileType;//照片命名
        File out = new File(savePath, fileName);//该照片的绝对路径
        Uri uri = Uri.fromFile(out);
        imageUri = uri;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        //重要：指定拍照完成后图片输出的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The gallery pick is the chooser's main target and the camera intent is added as an extra
        // initial entry, so both appear in one list.
        Intent intent2 = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(intent2, "选择上传方式");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intent});
        // Request code 1 is not checked in onActivityResult; every result goes to the choose
        // methods.
        startActivityForResult(chooser, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From API 21 the page supplies a Uri[] callback, answered by chooseAbove.
        if (Build.VERSION.SDK_INT >= 21) {

            chooseAbove(resultCode, data);
        } else {
            chooseBelow(resultCode, data);
        }

    }
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending API 21+ page callback, set just before takePhoto and cleared by chooseAbove after it
     * answers.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    public void chooseBelow(int resultCode, Intent data) {
        Log.e("Base", "调用方法  chooseBelow");
        // On OK, a Uri picked from the gallery is passed on; with no result data the camera file
        // in imageUri is passed; any other result code answers null.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {

                // 这里是针对从文件中选图片的处理
                Uri uri = data.getData();
                if (uri != null) {
                    Log.e("Base", "系统里取到的图片：" + uri.toString());
                    mUploadMessage.onReceiveValue(uri);
                } else {
                    mUploadMessage.onReceiveValue(null);
                }

            } else {
                Log.e("Base", "自己命名的图片：" + imageUri.toString());
                mUploadMessage.onReceiveValue(imageUri);
            }
        } else {
            mUploadMessage.onReceiveValue(null);
        }
        // Cleared so a finished request is not answered a second time.
        mUploadMessage = null;

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void chooseAbove(int resultCode, Intent data) {
        // Traced cases: a gallery pick returns data holding a content Uri, giving [uri]; a camera
        // capture with EXTRA_OUTPUT usually returns null data, giving [imageUri]; data without a
        // Uri also falls back to [imageUri].
        Log.e("Base", "调用方法  chooseAbove   "+data);
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                // 这里是针对从文件中选图片的处理
                Uri uri = data.getData();
                if (uri != null) {

                    Uri[] results = new Uri[]{uri};
                    for(Uri u:results){
                        Log.e("Base", "系统里取到的图片：" + u.toString());
                    }

                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }

            } else {
                Uri[] results = new Uri[]{imageUri};
                Log.e("Base", "自己命名的图片：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            // A null array tells the page the selection was cancelled.
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Reset so the next onShowFileChooser starts with a fresh callback.
        mUploadCallbackAboveL = null;
    }

    /**
     * Asks the media scanner to index imageUri, the planned camera file, whichever source was
     * chosen.
     */
    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);// 通知媒体库扫描，使保存的图片出现在相册中
    }

}
