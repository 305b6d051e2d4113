/*
 * Screen for composing and posting a question: the user picks a sub-category from a two-level list
 * loaded from the server, types at least five characters, and may attach up to nine pictures and
 * one voice recording before everything is posted in one request. Pictures are uploaded on a
 * worker thread; their local paths go into mPicList for the grid and their remote URLs into mList
 * for the request, and every edit keeps the two lists index-aligned. A finished recording is
 * uploaded under a random UUID name, and mOssUrl is built from that same name; both playback and
 * posting use mOssUrl. The back key and the left title button both open a confirmation popup
 * instead of closing the screen.
 */
package com.selvobex.jinyingjie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Community_checkE;
import com.selvobex.entity.PublicEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.note.GridViewAdapter;
import com.selvobex.jinyingjie.note.IsVoiceBean;
import com.selvobex.jinyingjie.note.PictureSelectorConfig;
import com.selvobex.jinyingjie.note.PlusImageActivity;
import com.selvobex.oss.OssManager;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.tikuutils.AudioPlayerUtil;
import com.selvobex.utils.tikuutils.AudioRecorderUtil;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class QuestionCreateActivity extends BaseActivity {


    private LinearLayout classification;
    private LinearLayout classification_a;
    private TextView classification_text;
    private Dialog dialogA;
    private ExpandableListView exlist;
    private EditText et_input;
    private ImageView luyin;
    private NoScrollGridView gridView;
    private RelativeLayout fl_bubble;
    private ImageView shanchum;
    private GridViewAdapter mGridViewAddImgAdapter;

    /**
     * Local paths of the attached pictures, shown by the grid adapter. Index i here belongs to
     * index i in mList, so every add or remove must touch both lists at the same index.
     */
    private ArrayList<String> mPicList;
    /**
     * Category tree from the last classification response. The child-click handler reads the
     * chosen names and id from it, so it must be loaded before a choice can be made.
     */
    private Community_checkE mEntity;
    /**
     * Id of the chosen sub-category. It stays null until a child row is clicked, and getQuestions
     * refuses to post while it is empty.
     */
    private String mId1;
    private LinearLayout luyinquanxian;
    private LinearLayout linear;
    /**
     * Scratch object name for the picture currently being uploaded. The worker thread overwrites
     * it for each item.
     */
    private String mName;
    /**
     * Address of the recorded voice, sent as "voice" and used as the playback source. It stays
     * null if nothing was recorded and is set to "" when the recording is deleted.
     */
    private String mOssUrl;
    /**
     * Remote URLs of the uploaded pictures, posted as a JSON array under "photo".
     */
    private ArrayList<String> mList;
    /**
     * Compressed path of the picture the worker thread is handling. It is overwritten for each
     * item in the loop.
     */
    private String mCompressPath;
    /**
     * Recording length in whole seconds, derived from the recorder's millisecond total. For
     * example, 7800 ms gives 7.
     */
    private long mUrltime;
    /**
     * Replaced by a new player on each playback and set to null once a running playback is stopped
     * and released, so every use checks it for null first.
     */
    public MediaPlayer mediaPlayer;
    private TextView num_text;
    private ImageView iv_bubble;
    private AudioPlayerUtil player;
    private LinearLayout note_luying;
    /**
     * UUID name given to the last recording's upload. mOssUrl is built from it when recording
     * stops.
     */
    private String mFilename;
    private Dialog mDialog;
    private ImageView note_start;
    private TextView note_time;
    private ImageView note_startA;
    private LinearLayout note_luing;
    /**
     * Ten-minute recording countdown. It drives the dialog's clock and stops the recorder
     * automatically when it runs out.
     */
    private CountDownTimer mTimer;


    //是否点击了录音
    private boolean audioRecorder = false;
    /**
     * Saves recordings under ROOT_PATH/audio and reports the finished file through its status
     * listener.
     */
    private AudioRecorderUtil audioRecorderUtil;
    private String audioFilePath;
    /**
     * Base folder for recordings. It is chosen in init and must be set before initAudioRecorderBtn
     * builds the recorder path from it.
     */
    private String ROOT_PATH;
    /**
     * Created with the activity on the main thread, so runnables posted from the picture-upload
     * thread run where views may be touched.
     */
    private Handler handler = new Handler();

    @Override
    public void initView() {
        // Inflates the screen inside the base title bar. The right title button becomes the
        // publish action and the left one opens the leave-confirmation popup.
        setContentViewWhileBar(R.layout.activity_createquestion, "");
        tv_while_right.setText("发布");
        tv_while_right.setTextColor(getResources().getColor(R.color.Black));

        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindow();
            }
        });

        linear = findViewById(R.id.linear);//返回按钮

        classification = findViewById(R.id.classification);
        classification_a = findViewById(R.id.classification_a);
        classification_text = findViewById(R.id.classification_text);
        et_input = findViewById(R.id.et_createq_input);
        luyin = findViewById(R.id.luyin);
        gridView = findViewById(R.id.gridView);
        fl_bubble = findViewById(R.id.fl_bubble);
        iv_bubble = findViewById(R.id.iv_bubble);
        shanchum = findViewById(R.id.shanchum);
        num_text = findViewById(R.id.num_text);


        luyinquanxian = findViewById(R.id.luyinquanxian);

        // A player exists from the start so the null checks in the lifecycle methods have an
        // object to test before any playback has happened.
        mediaPlayer = new MediaPlayer();
        mPicList = new ArrayList<>();
        mList = new ArrayList<>();


        //发布问题
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ILog.d("-----");
                getQuestions();
            }
        });

        // Order matters here. init must set ROOT_PATH before initAudioRecorderBtn uses it, and
        // initGridView must create the adapter before myOnclick registers the delete callback on
        // it.
        initHH();
        init();//路径
        initAudioRecorderBtn();
        initGridView();
        myOnclick();
        showDialog();

    }

    /**
     * Asks the server whether this user may record voice. An is_voice of 0 hides the recording
     * row, and any other value shows it. If the response is unsuccessful, the row keeps its layout
     * visibility.
     */
    private void initHH() {
        RequestParams p = new RequestParams();
        p.put("user_id", SPManager.getUserId(QuestionCreateActivity.this));
        HH.init(Address.JURISDICTIONVOICE, p).call(new EntityHttpResponseHandler() {

            @Override
            public void callBack(String data) {
                IsVoiceBean isVoiceBean = JSON.parseObject(data, IsVoiceBean.class);
                if (isVoiceBean.isSuccess()) {
                    if (isVoiceBean.getEntity().getIs_voice() == 0) {
                        luyinquanxian.setVisibility(View.GONE);
                    } else {
                        luyinquanxian.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).post();
    }

    /**
     * Picks the storage root in order of preference. The first choice is the app-specific external
     * directory. If reading it throws, for example because it is unavailable and returns null, the
     * code falls back to a package-named folder on mounted external storage, or else to the
     * internal files directory. Any other Throwable goes straight to internal storage.
     */
    public void init() {
        try {
            ROOT_PATH = getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception ex) {
            Log.e("ContentValues", ex.getMessage() + "");
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.getPackageName();
            else
                ROOT_PATH = getFilesDir().getAbsolutePath();
        } catch (Throwable ex) {
            ROOT_PATH = getFilesDir().getAbsolutePath();
        }
    }


    private void initAudioRecorderBtn() {
        //设置音频保存路径
        audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        // Only onStop does any work. It records the saved file path and starts its upload, while
        // the other callbacks ignore recorder events.
        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
            @Override
            public void onStop(String filePath) {
                audioRecorder = false;

                audioFilePath = filePath;
                Log.e("上传文件地址", filePath);
                Log.e("保存录音的是这个方法吗", "----------");
                Log.e("===path", audioFilePath);
                // A fresh UUID for every recording, so re-recording after a delete uploads under a
                // new object name instead of the old one.
                mFilename = UUID.randomUUID().toString();
                ILog.d("uuid======2" + mFilename);
                // The upload is started without waiting for its result. mOssUrl is assigned
                // separately by the dialog's stop and timeout handlers.
                OssManager.getInstance().init(QuestionCreateActivity.this, "http://oss-cn-hangzhou.aliyuncs.com", "example-original-audio").upload(mFilename, audioFilePath);

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onProgress(double volume, long current) {
            }


            @Override
            public void onCancel() {

            }
        });
    }

    private void myOnclick() {
        // The grid reports the position of a deleted picture. Removing that same index from both
        // lists keeps local paths and URLs aligned before the grid is redrawn.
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


    //发布问题----------------------------
    private void getQuestions() {
        // Posting is blocked until a sub-category has been chosen.
        if (TextUtils.isEmpty(mId1)) {
            ToastUtil.show(QuestionCreateActivity.this, "请选择分类",2);
            return;
        }
        // Counts characters of the raw text. For example, "abcd" (4) is rejected and "abcde" (5)
        // passes.
        if (et_input.getText().toString().length() < 5) {
            ToastUtil.show(QuestionCreateActivity.this, "最少输入5个字",2);
            return;
        }

        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("professionid", SPManager.getProfessionId(this));
        params.put("classify_id", mId1);
        params.put("content", et_input.getText().toString());
        // The URL list is sent as one JSON array string. With no pictures this is an empty array.
        params.put("photo", JSON.toJSON(mList).toString());
        params.put("voice", mOssUrl);
        // Length in seconds of the recording, paired with "voice".
        params.put("vtime", mUrltime);

        ILog.d("professionid" + SPManager.getProfessionId(this));
        ILog.d("classify_id" + mId1);
        ILog.d("content" + et_input.getText().toString());
        ILog.d("photo" + mList.toString());
        ILog.d("voice" + mOssUrl);
        ILog.d("vtime" + num_text.toString());

        // On success, the server's message is shown and the screen closes. On failure, the message
        // is shown and the form stays, so the user can retry.
        HH.init(Address.NOTERELEASE, params).call(new EntityHttpResponseHandler(QuestionCreateActivity.this) {
            @Override
            public void callBack(String data) {
                PublicEntity publicEntity = JSON.parseObject(data, PublicEntity.class);
                boolean success = publicEntity.isSuccess();
                String msg = publicEntity.getMessage();
                if (success) {
                    ToastUtil.show(QuestionCreateActivity.this, msg,0);
                    finish();
                } else {
                    ToastUtil.show(QuestionCreateActivity.this, msg,1);
                }

            }

        }).post();
    }

    /**
     * The grid shows mPicList through the adapter. A tap on the last cell means "add" unless nine
     * pictures are already attached.
     */
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the list is full, the last cell is previewed like any other picture.
                // Otherwise the picker is limited to the free slots: with 4 pictures, up to 5 more
                // may be chosen.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 9) {
                        viewPluImg(position);
                    } else {
                        selectPic(9 - mPicList.size());
                    }
                } else {
                    // 查看大图
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * Opens the full-size viewer at the tapped picture with request code 10. A result code of 11
     * returns the list of paths that were kept.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * Starts the multi-picture picker. onActivityResult treats request code 188 with RESULT_OK as
     * its result.
     */
    private void selectPic(int maxTotal) {
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }


    /**
     * 刷新图片适配器
     */
    private void refreshAdapter(final List<LocalMedia> picList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> urls = new ArrayList<>();
                final ArrayList<String> paths = new ArrayList<>();
                // A one-element array, because the anonymous Runnable can only capture final
                // locals yet must flip this flag inside the loop.
                final boolean[] failed = {false};
                for (LocalMedia localMedia : picList) {
                    //如果是压缩过的
                    if (localMedia.isCompressed()) {
                        //就把压缩后的地址给它！！！！！
                        mCompressPath = localMedia.getCompressPath();
                        mName = UUID.randomUUID().toString();
                        ILog.d("compressPath" + mCompressPath);
                        ILog.d("nameAAA" + mName);
                        // Each picture reuses the same storage endpoint and bucket as the
                        // recording upload.
                        OssManager ossManager = OssManager.getInstance().init(QuestionCreateActivity.this, "http://oss-cn-hangzhou.aliyuncs.com", "example-original-audio");
                        // The upload is waited for on this worker thread; a picture whose upload
                        // failed is not listed, so no URL without an image is posted.
                        try {
                            ossManager.upload(mName, mCompressPath).getResult();
                        } catch (Exception e) {
                            failed[0] = true;
                            continue;
                        }

                        // The URL is built from the object name once the upload succeeded.
                        String url = "https://example-original-audio.oss.example/" + mName;
                        ILog.d("url=======" + url);


                        urls.add(url);

                        paths.add(mCompressPath);

                    }
                }
                // The shared lists are changed only here on the main thread, after the loop ends.
                // URLs and paths are appended together and in the same count, so their indexes
                // stay aligned. A single failure toast is shown however many uploads failed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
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


    //回去重新调用刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the selected media list is passed to the upload routine.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            // 图片、视频、音频选择结果回调
            // 图片选择结果回调
            refreshAdapter(picList);

        } else if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> imgList = data.getStringArrayListExtra("img_list");
            // The URL list is rebuilt to match the kept local paths, so both lists stay aligned.
            ArrayList<String> urls = new ArrayList<>();
            for (String path : imgList) {
                // Each kept path finds its URL through its old index. For example, paths [a,b,c]
                // with URLs [u1,u2,u3] and kept [a,c] give URLs [u1,u3]. indexOf returns the first
                // match, so a repeated path maps to its first URL.
                int index = mPicList.indexOf(path);
                if (index >= 0) {
                    urls.add(mList.get(index));
                }
            }
            mList.clear();
            mList.addAll(urls);
            mPicList.clear();
            mPicList.addAll(imgList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void addOnClick() {
        // Routes clicks on these five views to onClick below, which dispatches them by view id.
        ClickUtils.setClickListener(this, classification, classification_a, luyin, iv_bubble, shanchum);
    }


    //点击事件实现
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both category rows open the same dialog; one shows before a choice is made and the
            // other after it.
            case R.id.classification:
                dialogA.show();
                break;
            case R.id.classification_a:
                dialogA.show();
                break;
            case R.id.shanchum:
                // Deleting the recording clears the address to post, swaps the play bubble back
                // for the record button, and removes only the local file.
                mOssUrl = "";
                fl_bubble.setVisibility(View.GONE);
                luyin.setVisibility(View.VISIBLE);
                deleteFile(audioFilePath);
                break;
            case R.id.iv_bubble:
                // The animation starts before the branch below decides whether to play or stop.
                // The stop branch then halts it and restores the still image.
                iv_bubble.setImageResource(R.drawable.record_animlist);
                AnimationDrawable drawable = (AnimationDrawable) iv_bubble.getDrawable();
                drawable.start();

                if (player == null) {
                    player = new AudioPlayerUtil();
                } else {
                    //正在播放就先停止
                    player.stop();
                }

                // A second tap during playback stops and releases the player and resets the
                // bubble, which makes the bubble a play/stop toggle.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    ((AnimationDrawable) iv_bubble.getDrawable()).stop();
                    iv_bubble.setImageResource(R.drawable.ccccc);
                } else {
                    try {
                        // Each playback gets a new player streaming from mOssUrl. prepareAsync
                        // keeps loading off the UI thread, and playback begins in onPrepared.
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(mOssUrl);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                // While playing, the bubble and delete buttons are disabled so the
                                // player cannot be restarted or its source removed. onCompletion,
                                // or onPause when it stops the playback, enables them again.
                                iv_bubble.setEnabled(false);
                                shanchum.setEnabled(false);
                                // Counts down over the recording length and shows the remaining
                                // whole seconds. With mUrltime 12, the label runs down from about
                                // 11'' and is reset to 12'' in onFinish.
                                CountDownTimer timer = new CountDownTimer(mUrltime * 1000, 1000) {
                                    @Override
                                    public void onTick(long remainTime) {
                                        num_text.setText(remainTime / 1000 + "''");
                                    }

                                    @Override
                                    public void onFinish() {
                                        num_text.setText(mUrltime + "''");
                                    }
                                };
                                timer.start();
                            }
                        });
                        // Natural end of playback: the animation stops, the still image returns,
                        // and both buttons are enabled again.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                ((AnimationDrawable) iv_bubble.getDrawable()).stop();
                                iv_bubble.setImageResource(R.drawable.ccccc);
                                iv_bubble.setEnabled(true);
                                shanchum.setEnabled(true);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.luyin:
                // The recording dialog is rebuilt on every tap, so its view fields always point at
                // the dialog currently shown.
                mDialog = new Dialog(this, R.style.loading_dialog);
                final View inflate = LayoutInflater.from(this).inflate(R.layout.note_dialog, null);
                note_luying = inflate.findViewById(R.id.note_luying);
                note_start = inflate.findViewById(R.id.note_start);//开始
                note_luing = inflate.findViewById(R.id.note_luing);
                note_time = inflate.findViewById(R.id.note_time);
                note_startA = inflate.findViewById(R.id.note_startA);//结束
                Window window = mDialog.getWindow();
                // 设置显示动画
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialogStyle);
                //清除padding的值，保证背景充满屏幕
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wl = window.getAttributes();
                // The dialog spans the full width, takes its content's height, and opens at the
                // bottom of the screen.
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wl);
                mDialog.setContentView(inflate);

                mDialog.show();

                note_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once recording starts, the dialog cannot be dismissed by back or by an
                        // outside tap. It closes only through stop or timeout, so the recorder is
                        // never left running without its controls.
                        mDialog.setCancelable(false);
                        if (player != null) {
                            player.stop();
                        }

                        // Any playback is stopped before recording begins.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        // Switches the dialog from its start panel to its recording panel.
                        note_luying.setVisibility(View.GONE);
                        note_luing.setVisibility(View.VISIBLE);

                        audioRecorder = true;
                        audioRecorderUtil.start();

                        // Ten-minute cap: 10 × 60 × 1000 = 600000 ms with one tick per second.
                        mTimer = new CountDownTimer(10 * 60 * 1000, 1000) {
                            @Override
                            public void onTick(long remainTime) {
                                // Shows the time left against the cap. For example, 599000 ms
                                // renders as 09:59 followed by "' /10:00".
                                note_time.setText(Html.fromHtml("<font color=#00AF6B>" + stringForTime((int) remainTime) + "</font>" + "' /10:00"));

                            }

                            @Override
                            public void onFinish() {
                                audioRecorderUtil.stop();
                                fl_bubble.setVisibility(View.VISIBLE);
                                luyin.setVisibility(View.GONE);
                                if (mDialog != null) {
                                    mDialog.cancel();
                                    mDialog = null;
                                }
                                ILog.d("uuid======1" + mFilename);
                                mOssUrl = "https://example-transcode-audio.oss.example/" + mFilename +".mp3";


                            }
                        };
                        mTimer.start();
                    }
                });

                note_startA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The countdown is cancelled first so its onFinish cannot also stop the
                        // recorder.
                        mTimer.cancel();

                        // Total recorded time in milliseconds, truncated to whole seconds for
                        // posting and display.
                        long sumTime = audioRecorderUtil.getSumTime();
                        mUrltime = sumTime / 1000;
                        note_time.setText("0");
                        // Recordings shorter than five seconds are discarded. For example, 4900 ms
                        // is cancelled and the dialog returns to its start panel so the user can
                        // record again.
                        if (sumTime < 5 * 1000) {
                            audioRecorderUtil.cancel();
                            Toast.makeText(QuestionCreateActivity.this, "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            audioRecorder = false;

                            note_luying.setVisibility(View.VISIBLE);//取消录音成功
                            note_luing.setVisibility(View.GONE);

                        } else {
                            // A long enough recording is kept. The length label is set, the
                            // recorder stops, the play bubble replaces the record button, and the
                            // dialog closes.
                            num_text.setText(mUrltime + "''");
                            note_time.setText("0");
                            audioRecorderUtil.stop();
                            fl_bubble.setVisibility(View.VISIBLE);
                            luyin.setVisibility(View.GONE);
                            if (mDialog != null) {
                                mDialog.cancel();
                                mDialog = null;
                                note_time.setText("0");
                            }
                            ILog.d("uuid======1" + mFilename);
                            mOssUrl = "https://example-transcode-audio.oss.example/" + mFilename +".mp3";

                        }
                    }
                });

                break;
            default:
                break;

        }
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss from one hour on. For example, 65000 ms gives
     * 01:05 and 3725000 ms (3725 s) gives 1:02:05.
     */
    public String stringForTime(int timeMs) {

        StringBuilder mFormatBuilder;
        Formatter mFormatter;

        mFormatBuilder = new StringBuilder();
        // Builds a new formatter on each call, using the default locale's digits.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        int totalSeconds = timeMs / 1000;

        // Splits the total seconds into parts. Minutes wrap at 60 because whole hours are counted
        // separately.
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.stop();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            ((AnimationDrawable) iv_bubble.getDrawable()).stop();
            iv_bubble.setImageResource(R.drawable.ccccc);
            iv_bubble.setEnabled(true);
            shanchum.setEnabled(true);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.stop();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean deleteFile(String filePath) {
        //如果路径为空的话
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        File f = new File(filePath);
        if (f.exists() && f.isFile()) {
            if (f.delete()) {
                return true;
            }
        } else {
            System.out.println("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            PopupWindow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //----------点击返回弹出来的
    public void PopupWindow() {
        final PopupWindow pw = new PopupWindow(this);
        //加载布局文件
        View view = View.inflate(this, R.layout.popupwindow_guanbi, null);
        //设置PopupWindow显示的内容
        pw.setContentView(view);
        //设置宽、高
        pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置点击外部可消失
        pw.setOutsideTouchable(true);
        //设置可以获取焦点否则弹出菜单中的EditText是无法获取焦点的
        pw.setFocusable(true);
        //设置一个空的背景
        pw.setBackgroundDrawable(new BitmapDrawable());
        //设置显示的位置
        pw.showAsDropDown(linear, 0, 0);

        TextView text_no = view.findViewById(R.id.text_no);
        TextView text_yes = view.findViewById(R.id.text_yes);

        text_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        text_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void showDialog() {
        // Builds the category dialog once; both category rows only call show on it afterwards.
        dialogA = new Dialog(this, R.style.loading_dialog);
        final View inflate = LayoutInflater.from(this).inflate(R.layout.sq_classify, null);
        exlist = inflate.findViewById(R.id.exlist);
        exlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Group and child positions index into the same list the adapter was built from.
                // The chosen child's id becomes the category to post, and "parent > child" is
                // shown in the form.
                String names = mEntity.getEntity().get(groupPosition).getParentname();//父名字
                String childname = mEntity.getEntity().get(groupPosition).getChild().get(childPosition).getChildname();//子分类名字
                mId1 = mEntity.getEntity().get(groupPosition).getChild().get(childPosition).getId();//子分类id
                classification_a.setVisibility(View.VISIBLE);
                classification.setVisibility(View.GONE);
                classification_text.setText(names + " > " + childname);//名字拼接
                ILog.d("分类数据" + childname);//子
                ILog.d("分类数据" + mId1);
                dialogA.dismiss();
                // Returning true marks the click as handled.
                return true;
            }
        });
        ImageView close_dialog = inflate.findViewById(R.id.close_dialog);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogA.dismiss();
            }
        });
        // The category tree is loaded once per dialog build. If the response is unsuccessful, no
        // adapter is set and the list stays empty.
        HH.init(Address.COMMUNITYCLASSIFICATION).call(new EntityHttpResponseHandler() {
            MyEjAdapter myEjAdapter;

            @Override
            public void callBack(String data) {
                mEntity = JSON.parseObject(data, Community_checkE.class);
                if (mEntity.isSuccess()) {
                    if (myEjAdapter == null) {
                        myEjAdapter = new MyEjAdapter(mEntity.getEntity());
                        exlist.setAdapter(myEjAdapter);
                    } else {
                        myEjAdapter.notifyDataSetChanged();
                    }
                }
            }
        }).post();
        //清除padding的值，保证背景充满屏幕
        Window window = dialogA.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getWidth();
        // The dialog takes half the screen height. For example, a 1920-pixel display gives 960.
        int height = systemService.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = height / 2;
        window.setAttributes(wl);
        dialogA.setContentView(inflate);

    }

    /**
     * Two-level adapter over the category list: groups are parent categories and children are
     * their sub-categories.
     */
    class MyEjAdapter extends BaseExpandableListAdapter {
        private List<Community_checkE.EntityBean> list;
        /**
         * View references reassigned on each getGroupView call; they hold only the row currently
         * being bound.
         */
        private ImageView tub;
        private TextView ex_fu;

        private MyEjAdapter(List<Community_checkE.EntityBean> list) {
            this.list = list;
        }

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group's child count is the size of its own child list.
            return list.get(groupPosition).getChild().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list.get(groupPosition).getChild().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are simply their positions.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered and inflates a new one only when none is.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.sq_ej_father, null);
            }
            tub = convertView.findViewById(R.id.sq_ej_image);
            ex_fu = convertView.findViewById(R.id.sq_ej_title);

            ex_fu.setText(list.get(groupPosition).getParentname());

            // The arrow icon reflects the group's expanded state.
            if (isExpanded) {
                tub.setBackgroundResource(R.drawable.xiala);
            } else {
                tub.setBackground(getResources().getDrawable(R.drawable.fanhui));

            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.sq_ej_son, null);
            }
            TextView sq_son_tv = convertView.findViewById(R.id.sq_son_tv);
            // Shows the sub-category name for this position.
            sq_son_tv.setText(list.get(groupPosition).getChild().get(childPosition).getChildname());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or the list will not deliver child clicks to the
            // listener in showDialog.
            return true;
        }
    }
}
