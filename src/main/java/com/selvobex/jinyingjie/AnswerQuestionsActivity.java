/*
 * Shows a remote teacher page in a WebView and lets that page ask the app to pick a picture,
 * upload it and report it back. The page's JavaScript calls buyNew on the bridge. Type 11 opens a
 * picture picker, and the picker's result reaches onActivityResult under request code 188.
 * refreshAdapter uploads each compressed picture to OSS on a worker thread, then posts back to the
 * main thread through handler, where putPhoto sends the first uploaded URL with the user id to
 * H5TOAPP. mList and mPicList are kept across selections and are never cleared here.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.MyStudentShareE;
import com.selvobex.entity.UrlActiviyE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.note.GridViewAdapter;
import com.selvobex.jinyingjie.note.PictureSelectorConfig;
import com.selvobex.oss.OssManager;
import com.selvobex.utils.ChannelGet;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.SameSiteWebViewClient;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnswerQuestionsActivity extends BaseActivity {


    private WebView answer_questions_webview;
    private ImageView iv_return;
    /**
     * Overwritten by the upload thread for each picture, so these hold only the last picture's key
     * and compressed path.
     */
    private String mName;
    private String mCompressPath;
    /**
     * Local compressed paths of uploaded pictures; its size reduces the picker limit in buyNew.
     */
    private  ArrayList<String> mPicList = null;
    /**
     * Uploaded URLs in upload order; putPhoto posts only the first entry.
     */
    private  ArrayList<String> mList = null;
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Created when the activity is constructed on the main thread, so posted runnables run there
     * and may touch the UI.
     */
    private Handler handler=new Handler();
    @Override
    public void initView() {
        setContentView(R.layout.activity_answer_questions);
        answer_questions_webview=(WebView)findViewById(R.id.answer_questions_webview);
        iv_return=(ImageView)findViewById(R.id.iv_return);
        mList = new ArrayList<>();
        mPicList = new ArrayList<>();



        WebSettings webSettings = answer_questions_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true); // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放操作
        //其他细节操作
        webSettings. setDomStorageEnabled(true);

        // The same URL, with the install channel and the stored ticket as query values, is loaded
        // and also handed to SameSiteWebViewClient.
        String url = "https://m.edu-portal.example/zhuanti/dyapp2021_teacher?from_Client=" + ChannelGet.getChannel(Application.getInstance()) + "&ticket=" + SPManager.getTicket(this);
        answer_questions_webview.setWebViewClient(new SameSiteWebViewClient(this, url));
        answer_questions_webview.loadUrl(url);
        // Exposes JSWhitAndroid to page scripts under the name "android", so the page calls
        // android.buyNew(json).
        answer_questions_webview.addJavascriptInterface(new JSWhitAndroid(), "android");
        answer_questions_webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is acted on; returning false when there is no page history lets
                // the activity handle back and close normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 这是一个监听用的按键的方法，keyCode 监听用户的动作，如果是按了返回键，同时WebView要返回的话，WebView执行回退操作，因为 mWebView.canGoBack()返回的是一个Boolean类型，所以我们把它返回true
                    if (keyCode == KeyEvent.KEYCODE_BACK && answer_questions_webview.canGoBack()) {
                        answer_questions_webview.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });

        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen return arrow follows the same rule as the back key: it moves back
                // through page history first, then finishes.
                if (answer_questions_webview.canGoBack()) {
                    answer_questions_webview.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * maxTotal is passed to the picker as the selection limit.
     */
    private void selectPic(int maxTotal) {
        /**
         * 多选调用
         */
        PictureSelectorConfig.initMultiConfig(this, maxTotal);

    }

    private void refreshAdapter(final List<LocalMedia> picList) {

        // 启动一个线程来进行传文件的操作
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 循环遍历上传操作
                final boolean[] failed = {false};
                for (LocalMedia localMedia : picList) {
                    //上传云 返回一个URL集合
                    if (localMedia.isCompressed()) {
                        mCompressPath = localMedia.getCompressPath();
                        // A fresh UUID is both the OSS object key and the last part of the public
                        // URL built below.
                        mName = UUID.randomUUID().toString();
                        ILog.d("compressPath" + mCompressPath);
                        ILog.d("nameAAA" + mName);
                        // The upload is waited for on this worker thread; a picture whose upload
                        // failed is not added, so no URL without an image is posted.
                        try {
                            // getResult blocks this worker thread until the upload finishes; any
                            // exception marks the batch as failed and moves on to the next
                            // picture.
                            OssManager.getInstance().init(AnswerQuestionsActivity.this, "https://oss-cn-hangzhou.aliyuncs.com", "sample-media-bucket").upload(mName, mCompressPath).getResult();
                        } catch (Exception e) {
                            failed[0] = true;
                            continue;
                        }
                        String url = "https://sample-media-bucket.example/" + mName;
                        ILog.d("url=======" + url);
                        // mList and mPicList grow together only after a successful upload, so
                        // their entries stay paired.
                        mList.add(url);
                        Log.i("photo=====", mList + "");
                        mPicList.add(mCompressPath);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A single failure shows the toast and skips putPhoto for the whole batch,
                        // even though URLs that did upload stay in mList.
                        if (failed[0]) {
                            ToastUtil.show(AnswerQuestionsActivity.this, "图片上传失败", 1);
                        } else {
                            putPhoto();
                        }
                    }
                });
            }
        }).start();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code whose result is read as the picker's multiple-selection result.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(picList);
        }

        if (requestCode == 10 && resultCode == 11 && data != null) {
            ArrayList<String> arrayList = data.getStringArrayListExtra("img_list");

        }

    }


    private void putPhoto() {
        Log.i("photos=====", mList + "");
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        // With no uploaded pictures, "photo" is sent as an empty string instead of being left out.
        if (mList.size() == 0) {
            params.put("photo", "");
        } else {
            params.put("photo", mList.get(0));
        }

        HH.init(Address.H5TOAPP, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                MyStudentShareE myStudentShareE = JSON.parseObject(response, MyStudentShareE.class);
                Boolean.parseBoolean(myStudentShareE.getSuccess());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }


    @Override
    public void addOnClick() {

    }

    public class JSWhitAndroid {

        @JavascriptInterface
        public void buyNew(String json) {

            UrlActiviyE urlActiviyE = JSON.parseObject(json, UrlActiviyE.class);
            int type = urlActiviyE.getType();
            // Type 11 opens the picker with 1 minus the pictures already uploaded. For example,
            // with none uploaded the limit is 1, and after one upload it is 0.
            if (type == 11) {
                selectPic(1 - mPicList.size());
            }
        }
    }
}
