/*
 * Lets the user compose a question from text and up to three pictures and post it to the server.
 * Pictures come back from the picker in onActivityResult, are uploaded on a worker thread, and
 * their local paths and remote URLs are appended on the main thread to two index-aligned lists.
 * The grid shows the paths, and the preview screen can return a reduced path list that both lists
 * are rebuilt from. Posting sends the text and the URL list as JSON, and the text watcher keeps a
 * character count and blocks release beyond 200 characters.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseBeanX;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.note.GridViewAdapter;
import com.selvobex.jinyingjie.note.PictureSelectorConfig;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.oss.OssManager;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.TopicEditView;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AskQuestionActivity extends BaseActivity implements TextWatcher {
    private ImageView iv_return;//返回箭头图片
    private TopicEditView etInput;//输入框
    private LinearLayout linearLayout_picture;//图片
    private NoScrollGridView gridView;
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Remote URLs of uploaded pictures, one per entry of mPicList at the same index; sent as the
     * "photo" parameter.
     */
    private ArrayList<String> mList;
    /**
     * Local compressed paths shown by the grid adapter; its size is what caps selection at three.
     */
    private ArrayList<String> mPicList;
    private TextView releaseText;//发布按钮
    /**
     * Overwritten by the upload thread for each picture, so only the last picture's values remain
     * afterwards.
     */
    private String mCompressPath, mName;
    /**
     * The launching intent, handed back with result code 6000 after a successful post.
     */
    private Intent intent;
    private TextView tv_number;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * The lists must exist before initGridView, which hands mPicList to the adapter, and myOnclick
     * must follow initGridView because it registers on that adapter.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_ask_question);
        etInput = (TopicEditView) findViewById(R.id.et_createq_input);
        gridView = (NoScrollGridView) findViewById(R.id.gridView);
        linearLayout_picture = (LinearLayout) findViewById(R.id.linearLayout_picture);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        tv_number = (TextView) findViewById(R.id.tv_number);
        releaseText = (TextView) findViewById(R.id.release_text);
        etInput.addTextChangedListener(this);
        mPicList = new ArrayList<>();
        mList = new ArrayList<>();
        intent = getIntent();
        initGridView();
        myOnclick();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, linearLayout_picture, releaseText, iv_return);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearLayout_picture://图片
                if (mPicList.size() == 3) {
                    ToastUtil.show(AskQuestionActivity.this, "最多发布三张图片！", 2);
                } else {
                    // The argument is how many more pictures may be picked: with one picture
                    // already present the picker allows two.
                    selectPic(3 - mPicList.size());
                }
                break;
            case R.id.release_text://发布
                // Only an empty editor together with no uploaded URL blocks posting; text alone or
                // pictures alone are enough.
                if (etInput.getEditableText().length() <= 0 && mList.size() == 0) {
                    ToastUtil.show(AskQuestionActivity.this, "请添加内容或图片！", 2);
                } else {
                    // The button stays disabled while the request is in flight to prevent
                    // duplicate posts; getQuestions re-enables it on a server error or a failed
                    // request.
                    releaseText.setEnabled(false);
                    releaseText.setClickable(false);
                    getQuestions();
                }


                break;
            case R.id.iv_return://返回箭头
                finish();
                break;
        }
    }

    private void myOnclick() {
        mGridViewAddImgAdapter.delete(new GridViewAdapter.Det() {
            @Override
            public void del(int position) {
                // Removing the same index from both lists keeps each path paired with its URL.
                mPicList.remove(position);
                mList.remove(position);
                mGridViewAddImgAdapter.notifyDataSetChanged();
                ILog.d("mPicList==" + mPicList.toString());
                ILog.d("mList==" + mList.toString());
            }
        });

    }

    /**
     * Content has backspace characters stripped from the rich text, and photo is the URL list
     * serialized as a JSON array string, for example ["u1","u2"].
     */
    private void getQuestions() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("profession_id", SPManager.getProfessionId(this));
        requestParams.put("user_id", SPManager.getUserId(this));
        requestParams.put("content", etInput.getRichContent().replace("\b", ""));
        requestParams.put("photo", JSON.toJSON(mList).toString());
        HH.init(Address.COURSENEWEST_SPONSORQUIZ, requestParams).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseBody) {
                BaseBeanX baseBean = JSON.parseObject(responseBody, BaseBeanX.class);
                if (baseBean.isSuccess()) {
                    ToastUtils.show("发布成功");
                    // Result code 6000 tells the caller that a question was posted.
                    setResult(6000, intent);
                    finish();
                } else {
                    ToastUtil.show(AskQuestionActivity.this, baseBean.getMessage(), 1);
                    releaseText.setEnabled(true);
                    releaseText.setClickable(true);

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Re-enabled so the user can retry after a failed request.
                releaseText.setEnabled(true);
                releaseText.setClickable(true);
            }
        }).post();
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last grid cell opens the picker while fewer than three pictures exist; once
                // there are three it is a picture and opens the preview like any other cell.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 3) {
                        viewPluImg(position);
                    } else {
                        selectPic(3 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }


    private void viewPluImg(int position) {
        Intent intent = new Intent(AskQuestionActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // Request code 10 is matched in onActivityResult together with result code 11 to read the
        // edited list.
        startActivityForResult(intent, 10);
    }

    //选择图片
    private void selectPic(int imageSpan) {
        PictureSelectorConfig.initMultiConfig(this, imageSpan);
    }

    // 在后台线程上传压缩后的图片，完成后刷新列表
    private void refreshAdapter(List<LocalMedia> picList) {

        // Uploads run off the main thread; the lists are filled and the adapter is notified
        // only through the handler on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> urls = new ArrayList<>();
                final ArrayList<String> paths = new ArrayList<>();
                // A one-element array lets the loop record a failure that the posted runnable can
                // read, since captured locals must be effectively final.
                final boolean[] failed = {false};
                for (final LocalMedia localMedia : picList) {
                    if (localMedia.isCompressed()) {
                        mCompressPath = localMedia.getCompressPath();
                        // A random UUID serves as the object key, so uploads do not overwrite each
                        // other, and the same key forms the URL built below.
                        mName = UUID.randomUUID().toString();
                        ILog.d("compressPath" + mCompressPath);
                        ILog.d("nameAAA" + mName);
                        // The upload is waited for on this worker thread; a picture whose upload
                        // failed is not listed, so no URL without an image is posted.
                        try {
                            // getResult blocks this worker thread until the upload ends; any
                            // exception marks the batch as failed and skips this picture.
                            OssManager.getInstance().init(AskQuestionActivity.this, "http://oss-cn-hangzhou.aliyuncs.com", "media-bucket").upload(mName, mCompressPath).getResult();
                        } catch (Exception e) {
                            failed[0] = true;
                            continue;
                        }
                        String s = "https://media-bucket.example/" + mName;
                        ILog.d("url=======" + s);
                        urls.add(s);
                        paths.add(mCompressPath);
                    }
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both lists grow in the same order, so URL i still belongs to path i.
                        mList.addAll(urls);
                        mPicList.addAll(paths);
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                        if (failed[0]) {
                            ToastUtil.show(AskQuestionActivity.this, "图片上传失败", 1);
                        }
                        ILog.d("list" + mList.toString());
                        ILog.d("mPicList=" + mPicList.toString());
                    }
                });
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case 188:

                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(selectList);

                    if ((mPicList.size() + 1) > 0) {
                        gridView.setVisibility(View.VISIBLE);
                    } else {
                        gridView.setVisibility(View.GONE);
                    }

                    break;
            }
        }
        // Result code 11 from the preview screen carries the path list left after the user removed
        // pictures there.
        if (requestCode == 10 &&
                resultCode == 11 &&
                data != null) {
            ArrayList<String> newPathList = data.getStringArrayListExtra("img_list");
            if (newPathList != null) {
                // mPicList is replaced from the preview result and mList keeps the URLs of the
                // remaining paths, so the two lists stay index-aligned.
                ArrayList<String> oldPics = new ArrayList<>(mPicList);
                ArrayList<String> oldUrls = new ArrayList<>(mList);
                mList.clear();
                for (String path : newPathList) {
                    // Each matched entry is removed from the copies so duplicate paths map to
                    // distinct URLs: old paths [a,b,a] with URLs [u1,u2,u3] and new [a,a] give u1
                    // (index 0), then u3 (index 1 of [b,a]).
                    int i = oldPics.indexOf(path);
                    // The size check avoids reading past the URL list if it is shorter than the
                    // path list.
                    if (i >= 0 && i < oldUrls.size()) {
                        oldPics.remove(i);
                        mList.add(oldUrls.remove(i));
                    }
                }
                mPicList.clear();
                mPicList.addAll(newPathList);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against the 200 limit, for example "57/200".
        tv_number.setText(s.length() + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Over 200 characters the button is greyed and made unclickable but not disabled; back at
        // 200 or fewer its colours and clickability are restored.
        if (etInput.getEditableText().length() > 200) {
            releaseText.setBackgroundResource(R.drawable.backtextcolor03);
            releaseText.setTextColor(getResources().getColor(R.color.color_99));
            releaseText.setClickable(false);
            ToastUtil.show(AskQuestionActivity.this, "帖子已超过限制字数", 2);

        } else if (etInput.getEditableText().length() <= 200) {
            releaseText.setBackgroundResource(R.drawable.backtextcolortiku);
            releaseText.setTextColor(getResources().getColor(R.color.white));
            releaseText.setClickable(true);
        }

    }

}
