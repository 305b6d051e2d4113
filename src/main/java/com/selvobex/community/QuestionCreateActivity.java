/*
 * Lets a user write a community post made of text, an optional topic and up to nine pictures, and
 * then submits it. Pictures come back from the picker already compressed and are uploaded on a
 * worker thread. mPicList keeps the local paths shown in the grid, and mList keeps the remote URLs
 * that are posted; index i refers to the same picture in both lists. The topic id comes either
 * from the launching intent or from the topic chooser result, and it is sent with the post. When
 * the server accepts the post, task requests are fired, result 6000 is set with the launching
 * intent, and the activity finishes.
 */
package com.selvobex.community;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseBeanX;
import com.selvobex.entity.InsertModel;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.note.GridViewAdapter;
import com.selvobex.jinyingjie.note.PictureSelectorConfig;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.oss.OssManager;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.TopicEditView;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers itself as the input's TextWatcher, so the length check in afterTextChanged runs after
 * every edit.
 */
public class QuestionCreateActivity extends BaseActivity implements TextWatcher {

    /**
     * Rich editor that holds plain text plus inserted topic spans; getRichContent is what gets
     * posted, and getRichInsertList tells whether a topic span is still present.
     */
    private TopicEditView etInput;
    private NoScrollGridView gridView;
    private LinearLayout linearLayout_picture,linearLayout_conversation;
    private TextView releaseText;
    /**
     * mPicList holds local compressed paths and is what the grid shows; mList holds the uploaded
     * URLs sent as photo. Every add, remove and rebuild below changes both lists at the same
     * index.
     */
    private List<String> mPicList, mList;
    private GridViewAdapter mGridViewAddImgAdapter;
    private String title = "";
    /**
     * Topic id sent as topic_id. It stays null until a topic is set, and it is reset to "" at
     * release time when no topic span is left in the input.
     */
    private String id;
    /**
     * Launching intent: its extras are read in initGridView, and it is handed back unchanged in
     * setResult after a successful post.
     */
    private Intent intent;

    private String mName, mCompressPath;
    /**
     * Created with the activity, so runnables posted from the upload thread run on the main
     * thread.
     */
    private Handler handler = new Handler();

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_createquestion, "发帖");

        etInput = (TopicEditView) this.findViewById(R.id.et_createq_input);
        gridView = this.findViewById(R.id.gridView);
        linearLayout_picture = this.findViewById(R.id.linearLayout_picture);
        linearLayout_conversation = this.findViewById(R.id.linearLayout_conversation);
        releaseText = this.findViewById(R.id.release_text);
        // Must come after etInput is found; the watcher only compares the length against 2000.
        etInput.addTextChangedListener(this);
        mPicList = new ArrayList<>();
        mList = new ArrayList<>();

        // 初始化调用
        intent = getIntent();
        // The intent must be read first because initGridView reads its extras. initGridView must
        // also run before myOnclick, because myOnclick registers on the adapter that initGridView
        // creates.
        initGridView();
        myOnclick();
    }

    @Override
    public void addOnClick() {
        // Routes the three views to onClick; the cases there are picture, topic and release.
        ClickUtils.setClickListener(this,
                linearLayout_picture,
                linearLayout_conversation,
                releaseText);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.linearLayout_picture:
                // An explanation dialog comes before any system prompt. Permissions are requested
                // only from the right-hand confirm button, and the left button does nothing.
                new IDialog() {
                    @Override
                    public void rightButton() {
                        PermissionX.init(QuestionCreateActivity.this)
                                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                    @Override
                                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                        // Called with the still-denied permissions both before the
                                        // request and after a denial, so the user sees why they
                                        // are needed.
                                        scope.showRequestReasonDialog(deniedList, "为了保证学海程序正常工作，请您同意以下权限申请", "我已明白");
                                    }
                                })
                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                    // Left empty, so the library opens no settings prompt of its
                                    // own; the denial branch below opens the settings page
                                    // directly.
                                    @Override
                                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                    }
                                })
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        // Builds a readable list of the denied permissions. The
                                        // loop stops at the first storage entry, so storage is
                                        // named once: [CAMERA, READ, WRITE] gives "相机，读写手机内存权限".
                                        if (!allGranted) {
                                            StringBuilder permission = new StringBuilder();
                                            for (String s : deniedList) {
                                                if (s.equals(Manifest.permission.CAMERA)) {
                                                    if (permission.toString().equals("")) {
                                                        permission = new StringBuilder("相机");
                                                    } else {
                                                        permission.append("，").append("相机");
                                                    }
                                                } else if (s.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    if (permission.toString().equals("")) {
                                                        permission = new StringBuilder("读写手机内存权限");
                                                    } else {
                                                        permission.append("，").append("读写手机内存权限");
                                                    }
                                                    break;
                                                }
                                            }
                                            ToastUtil.show(QuestionCreateActivity.this, "您拒绝了如下权限：" + permission + "请手动开启！", 2);
                                            // Opens this app's system details page, with the
                                            // package name written into the code. The return keeps
                                            // the picker from opening while permissions are
                                            // missing.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", "com.selvobex.jinyingjie", null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            return;
                                        }
                                        // The picker limit is the space left: with 3 pictures
                                        // selectPic(6) is called, and at 9 only the toast is
                                        // shown.
                                        if (mPicList.size() == 9) {
                                            ToastUtil.show(QuestionCreateActivity.this, "最多发布九张图片！", 2);
                                        } else {
                                            selectPic(9 - mPicList.size());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void leftButton() {

                    }
                }.show(QuestionCreateActivity.this, "相机，存储权限使用说明", "1.用于拍照、录制视频等场景\n" + "2.读取图片地址上传社区展示图片", "取消", "确定");
                break;
            case R.id.linearLayout_conversation:
                // Request code 5055 is matched in onActivityResult, which inserts the chosen
                // topic.
                startActivityForResult(new Intent(QuestionCreateActivity.this, ChoiceConversationActivity.class), 5055);
                break;
            case R.id.release_text:
                // The check counts uploaded URLs in mList, not local paths, so a picture whose
                // upload failed does not count as content.
                if (etInput.getEditableText().length() <= 0 && mList.size() == 0) {
                    ToastUtil.show(QuestionCreateActivity.this, "请添加内容或图片！", 2);
                } else {
                    // Disabled to stop a double submit while the request runs; getQuestions turns
                    // it back on after a server refusal or a transport failure.
                    releaseText.setEnabled(false);
                    releaseText.setClickable(false);
                    // When the user has deleted the topic span, the id is cleared so the old topic
                    // is not sent.
                    if (etInput.getRichInsertList().size() == 0) {
                        id = "";
                    }
                    getQuestions();
                }
                break;
        }
    }

    //UI效果

    private void myOnclick() {
        // Removes the same index from both lists so they stay aligned, then refreshes the grid.
        mGridViewAddImgAdapter.delete(new GridViewAdapter.Det() {
            @Override
            public void del(int position) {
                mPicList.remove(position);
                mList.remove(position);
                mGridViewAddImgAdapter.notifyDataSetChanged();
                ILog.d("mPicList==" + mPicList.toString());
                ILog.d("mList==" + mList.toString());
            }
        });

    }


    //接口对接


    private void getQuestions() {
        // Posts the draft. The button stays disabled until one of the callbacks below answers.
        RequestParams params = new RequestParams();

        params.put("profession_id", SPManager.getProfessionId(QuestionCreateActivity.this));
        params.put("user_id", SPManager.getUserId(QuestionCreateActivity.this));
        params.put("topic_id", id);
        // Removes every U+0008 character from the rich content before sending.
        params.put("content", etInput.getRichContent().replace(Character.toString((char) 8), ""));
        // The URLs go as one JSON array string, for example ["url1","url2"]; with no pictures this
        // is "[]".
        params.put("photo", JSON.toJSON(mList).toString());

        HH.init(Address.ADDCADETCOMMUNITY, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String date) {
                BaseBeanX beanX = JSON.parseObject(date, BaseBeanX.class);
                // On success: an analytics event, the task requests, a toast, result 6000, then
                // finish. On a refusal, the server message is shown and the button is enabled
                // again so the user can retry.
                if (beanX.isSuccess()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("zhuanye", SPManager.getProfessionId(QuestionCreateActivity.this));
                    map.put("_id", id);
                    // The event carries the profession id and the topic id; the topic id is ""
                    // when no topic was kept.
                    UMengUtils.onEventObject(QuestionCreateActivity.this, 65, map);
                    initData();
                    initDatass();
                    ToastUtils.show("发布成功");
                    setResult(6000, intent);
                    finish();
                } else {
                    ToastUtil.show(QuestionCreateActivity.this, beanX.getMessage(), 1);
                    releaseText.setEnabled(true);
                    releaseText.setClickable(true);
                }

            }

            // Transport failure: after the base handling, the button is enabled again so the user
            // can retry.
            @Override
            public void onFailure(int statusCode, Header[] headers, String date, Throwable throwable) {
                super.onFailure(statusCode, headers, date, throwable);
                releaseText.setEnabled(true);
                releaseText.setClickable(true);
            }
        }).post();
    }

    /**
     * 执行任务
     */
    private void initData() {
        // Sends two posts to TASKEXEC with task_id 4 and 10 appended to the address, and both use
        // one params object. The replies are parsed but the result is thrown away, and failures
        // only get the base handling.
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(QuestionCreateActivity.this));
        HH.init(Address.TASKEXEC + "&task_id=4", requestParams)
                .call(new EntityHttpResponseHandler(this,false) {
                    @Override
                    public void callBack(String date) {
                        JSON.parseObject(date, TaskExecBean.class).isSuccess();

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String date, Throwable throwable) {
                        super.onFailure(statusCode, headers, date, throwable);
                    }
                }).post();
        HH.init(Address.TASKEXEC + "&task_id=10", requestParams)
                .call(new EntityHttpResponseHandler(this,false) {
                    @Override
                    public void callBack(String date) {
                        JSON.parseObject(date, TaskExecBean.class).isSuccess();

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String date, Throwable throwable) {
                        super.onFailure(statusCode, headers, date, throwable);
                    }
                }).post();
    }

    /**
     * 任务
     */

    private void initDatass() {
        // Same pattern against TASKLIST, with task_id 4 and 9; nothing reads the replies.
        RequestParams requestParams1 = new RequestParams();
        requestParams1.put("user_id", SPManager.getUserId(QuestionCreateActivity.this));
        HH.init(Address.TASKLIST + "&task_id=4", requestParams1)
                .call(new EntityHttpResponseHandler(this,false) {
                    @Override
                    public void callBack(String date) {
                        JSON.parseObject(date, TaskExecBean.class).isSuccess();

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String date, Throwable throwable) {
                        super.onFailure(statusCode, headers, date, throwable);
                    }
                }).post();
        HH.init(Address.TASKLIST + "&task_id=9", requestParams1)
                .call(new EntityHttpResponseHandler(this,false) {
                    @Override
                    public void callBack(String date) {
                        JSON.parseObject(date, TaskExecBean.class).isSuccess();

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String date, Throwable throwable) {
                        super.onFailure(statusCode, headers, date, throwable);
                    }
                }).post();
    }

    //初始化GridView
    private void initGridView() {

        // Both extras must be non-empty. The topic is then inserted as a span, and the chooser is
        // disabled so this preset topic cannot be swapped.
        if (!TextUtils.isEmpty(intent.getStringExtra("title")) && !TextUtils.isEmpty(intent.getStringExtra("id"))) {
            title = intent.getStringExtra("title");
            id = intent.getStringExtra("id");
            etInput.insertSpecialStr(new InsertModel("#", title, "#00AF6B"));
            linearLayout_conversation.setEnabled(false);
            linearLayout_conversation.setClickable(false);
        }

        // The adapter is built on mPicList, and each change to that list below is followed by
        // notifyDataSetChanged.
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child is treated as the add tile. For example, 3 pictures plus the tile
                // make 4 children, and position 3 opens the picker for 6 more. When 9 are shown,
                // the last picture is previewed instead.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 9) {
                        viewPluImg(position);
                    } else {
                        selectPic(9 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    //查看大图
    private void viewPluImg(int position) {
        // Passes the local paths and the tapped position. The preview answers with result 11 and
        // the kept paths, which onActivityResult handles under request 10.
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", (ArrayList<String>) mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    //选择图片
    private void selectPic(int types) {
        // types is the most pictures the picker may return at once.
        PictureSelectorConfig.initMultiConfig(QuestionCreateActivity.this, types);
    }

    //压缩图片刷新适配器
    private void refreshAdapter(final List<LocalMedia> picList) {
        // The network uploads run off the main thread; the loop below finishes before anything
        // touches the lists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; only compressed entries are uploaded and collected, so
                // an uncompressed pick is dropped from both lists.
                final List<String> urls = new ArrayList<>();
                final List<String> paths = new ArrayList<>();
                final boolean[] failed = {false};
                for (LocalMedia localMedia : picList) {
                    if (localMedia.isCompressed()) {
                        mCompressPath = localMedia.getCompressPath();
                        // A fresh UUID is used as the object key, so two pictures with the same
                        // file name do not overwrite each other.
                        mName = UUID.randomUUID().toString();
                        ILog.d("compressPath" + mCompressPath);
                        ILog.d("nameAAA" + mName);
                        // The upload is waited for on this worker thread; a picture whose upload
                        // failed is not listed, so no URL without an image is posted.
                        try {
                            OssManager.getInstance().init(QuestionCreateActivity.this, "http://oss-cn-hangzhou.aliyuncs.com", "jinyingjie-orignal-audio")
                                    .upload(mName, mCompressPath).getResult();
                        } catch (Exception e) {
                            // The failure is only recorded here; one toast is shown after the
                            // loop, however many pictures failed.
                            failed[0] = true;
                            continue;
                        }
                        // The public URL is built from the same key once the upload succeeded.
                        String url = "https://jinyingjie-orignal-audio.oss-cn-hangzhou.aliyuncs.com/" + mName;
                        ILog.d("url=======" + url);
                        // The remote URLs and local paths are collected together, so index i in
                        // one always matches index i in the other.
                        urls.add(url);
                        paths.add(mCompressPath);
                    }
                }
                // The lists and the adapter must change on the main thread, so both are posted to
                // the handler created with the activity.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Appended in the same order as they were collected, so the new entries
                        // stay aligned with the existing ones.
                        mList.addAll(urls);
                        mPicList.addAll(paths);
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                        if (failed[0]) {
                            ToastUtil.show(QuestionCreateActivity.this, "图片上传失败", 1);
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
        // refreshAdapter returns before any upload ends, so the lists have not grown yet at this
        // point.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            refreshAdapter(PictureSelector.obtainMultipleResult(data));
            if ((mPicList.size() + 1) > 0) {
                gridView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.GONE);
            }
        }

        // A non-empty title replaces any existing topic span with the chosen one and stores its
        // id. Without a title, the input and the id stay as they were.
        if (requestCode == 5055) {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("title"))) {
                    if (etInput.getRichInsertList().size() != 0) {
                        //有话题的情况下
                        etInput.resolveDeleteSpecialStr();
                    }
                    etInput.insertSpecialStr(new InsertModel("#", data.getStringExtra("title"), "#00AF6B"));
                    id = data.getStringExtra("id");
                }
            }
        }
        // Applies the pictures kept in preview. For example, mPicList [a,b,c] and mList [A,B,C]
        // with returned [a,c] leave urls [A,C].
        if (requestCode == 10 && resultCode == 11) {
            if (data != null) {
                //返回的List
                List<String> img_list = data.getStringArrayListExtra("img_list");
                if (img_list != null) {
                    // The URL list is rebuilt to match the kept local paths, so both lists stay aligned.
                    List<String> urls = new ArrayList<>();
                    for (String path : img_list) {
                        // A returned path not found in mPicList adds no URL. In that case the URL
                        // list can end up shorter than the kept paths.
                        int index = mPicList.indexOf(path);
                        if (index >= 0) {
                            urls.add(mList.get(index));
                        }
                    }
                    mList.clear();
                    mList.addAll(urls);
                    mPicList.clear();
                    mPicList.addAll(img_list);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Past 2000 characters, the button is greyed and a toast warns on every further edit. The
        // button stays enabled, and nothing here restores its look when the text shrinks again.
        if (etInput.getEditableText().length() > 2000) {
            releaseText.setBackgroundResource(R.drawable.backtextcolor03);
            releaseText.setTextColor(getResources().getColor(R.color.color_99));
            ToastUtil.show(this, "帖子已超过限制字数", 2);
        }
    }
}
