/*
 * Builds a reply screen where the user writes text, attaches up to nine compressed pictures and
 * optionally one voice clip, then posts them as a reply to the question whose id came in the
 * intent. Pictures from the picture selector are uploaded to object storage on a worker thread.
 * Their remote URLs are kept in mList at the same index as the local paths in mPicList, which the
 * grid shows. A voice clip is recorded through a bottom dialog with a ten-minute countdown,
 * uploaded under a random name when the recorder reports a stop, and referenced by a transcoded
 * URL in mOssUrl. The publish button sends text, URL list, clip URL and clip length in one POST,
 * and both back and the left bar button ask for confirmation before closing.
 */
package com.selvobex.jinyingjie.note;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.PublicEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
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

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class NoteReplyActivity extends BaseActivity {
    private ImageView iv_bubble, shanchum, luyin;
    private LinearLayout luyinquanxian;
    private LinearLayout linear;
    private RelativeLayout fl_bubble;
    private EditText et_input;
    private String username, audioFilePath;
    private NoScrollGridView gridView;
    /**
     * mPicList holds local compressed paths shown in the grid, and mList holds the uploaded URL
     * for each one at the same index; upload, delete and the preview result each change both lists
     * together so the indexes stay paired.
     */
    private ArrayList<String> mPicList,mList;
    private GridViewAdapter mGridViewAddImgAdapter;
    private CountDownTimer mTimer;
    /**
     * mFilename is the random object name shared by the clip upload in onStop and the URL built
     * when recording ends; mOssUrl is that clip URL, null before any recording and empty after the
     * clip is deleted.
     */
    private String mCompressPath, mName, mOssUrl, mFilename, mQid;
    /**
     * Clip length in whole seconds, truncated from the recorder's milliseconds, sent as vtime and
     * used to drive the playback countdown.
     */
    private long mUrltime;
    private TextView num_text;
    private Dialog dialog;
    private TextView note_time;
    private LinearLayout note_luying, note_luing;
    private ImageView note_start, note_startA;
    private AudioRecorderUtil audioRecorderUtil;

    private String ROOT_PATH;

    public MediaPlayer mediaPlayer;
    private Formatter mFormatter;
    private StringBuilder mFormatBuilder;
    /**
     * True from the moment recording starts until the recorder's stop callback runs or a too-short
     * clip is cancelled.
     */
    private boolean audioRecorder = false;
    private AudioPlayerUtil player;
    /**
     * Bound to the thread that creates the activity, so runnables posted from the upload worker
     * run where the adapter may be touched.
     */
    private Handler handler = new Handler();

    @Override
    public void initView() {

        setContentViewWhileBar(R.layout.activity_notereply, "");
        tv_while_right.setText("发布");
        // The question id is read once here and sent as the reply target in getQuestions; username
        // only feeds the input hint below.
        mQid = getIntent().getStringExtra("qid");
        username = getIntent().getStringExtra("username");


        tv_while_right.setTextColor(getResources().getColor(R.color.Black));
        // The left bar button does not close the screen directly; it opens the same confirmation
        // popup that the back key shows.
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindow();

            }
        });

        linear = (LinearLayout) findViewById(R.id.linear);
        et_input = findViewById(R.id.et_createq_input);
        luyin = findViewById(R.id.luyin);
        gridView = (NoScrollGridView) findViewById(R.id.gridView);
        fl_bubble = findViewById(R.id.fl_bubble);
        iv_bubble = findViewById(R.id.iv_bubble);
        shanchum = findViewById(R.id.shanchum);
        num_text = findViewById(R.id.num_text);
        luyinquanxian=findViewById(R.id.luyinquanxian);
        // Created up front so the isPlaying checks in the lifecycle methods have an object before
        // the first playback; later it is replaced per playback or set to null after release.
        mediaPlayer = new MediaPlayer();
        mPicList = new ArrayList<>();
        mList = new ArrayList<>();
        SpannableString spannableString = new SpannableString("回复:" + username);
        et_input.setHint(spannableString);
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ILog.d("-----");
                // The text is passed as typed, so spaces count toward the five-character minimum
                // checked in getQuestions.
                getQuestions(et_input.getText().toString());
            }
        });
        initHH();

        // init must run before initAudioRecorderBtn because the recording directory is built from
        // ROOT_PATH; initGridView must run before myOnclick, which registers its delete callback
        // on the adapter that initGridView creates.
        init();
        initAudioRecorderBtn();
        initGridView();
        myOnclick();

    }

    /**
     * Asks the server whether this user may attach voice: is_voice 0 hides the recording row and
     * any other value shows it. When the request fails or success is false, the row keeps the
     * visibility set by the layout.
     */
    private void initHH() {
        RequestParams params=new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.JURISDICTIONVOICE,params)
                .call(new EntityHttpResponseHandler(this){
                    @Override
                    public void callBack(String response) {
                        IsVoiceBean bean=JSON.parseObject(response, IsVoiceBean.class);
                        boolean success = bean.isSuccess();
                        if (success){
                            if (bean.getEntity().getIs_voice()==0){
                                luyinquanxian.setVisibility(View.GONE);
                            }else {
                                luyinquanxian.setVisibility(View.VISIBLE);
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
     * Chooses the storage root for recordings, preferring the app-specific external directory.
     * getExternalFilesDir can return null, which makes getAbsolutePath throw and lands in the
     * first catch. That catch uses mounted external storage plus the package name, or else the
     * internal files directory. The Throwable catch covers errors that are not Exceptions.
     */
    public void init() {
        try {
            ROOT_PATH = getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            Log.e("ContentValues", e.getMessage() + "");
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName();
            } else {
                ROOT_PATH = getFilesDir().getAbsolutePath();
            }
        } catch (Throwable e) {
            ROOT_PATH = getFilesDir().getAbsolutePath();
        }
    }

    private void initAudioRecorderBtn() {
        // Recordings are written under ROOT_PATH/audio.
        audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop(String path) {
                audioRecorder = false;
                audioFilePath = path;
                Log.e("上传文件地址", path);
                Log.e("保存录音的是这个方法吗", "----------");
                Log.e("===path", audioFilePath);
                mFilename = UUID.randomUUID().toString();
                ILog.d("uuid======2"+mFilename);
                OssManager.getInstance()
                        .init(NoteReplyActivity.this, "http://oss-cn-hangzhou.aliyuncs.com", "sample-original-audio")
                        .upload(mFilename, audioFilePath);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onProgress(double progress, long time) {
            }
        });
    }


    /**
     * The adapter's delete callback removes the same index from both lists. For example, deleting
     * position 1 of three pictures drops the second path and the second URL, so the later entries
     * shift down together and stay paired.
     */
    private void myOnclick() {
        mGridViewAddImgAdapter.delete(new GridViewAdapter.Det() {
            @Override
            public void del(int position) {
                mPicList.remove(position);
                mList.remove(position);
                mGridViewAddImgAdapter.notifyDataSetChanged();
                ILog.d("mPicList=="+mPicList.toString());
                ILog.d("mList=="+mList.toString());
            }
        });

    }

    /**
     * Text shorter than five characters only shows a toast and sends nothing. Otherwise photo is
     * mList as a JSON array string, for example ["u1","u2"], or [] when no picture was uploaded.
     * On success the server message is shown and the screen closes; on failure the message is
     * shown and the screen stays open so the reply can be sent again.
     */
    private void getQuestions(String trim) {
        if (trim.length() < 5) {
            ToastUtil.show(this, "最少输入5个字", 2);
        } else {
            RequestParams params = new RequestParams();
            params.put("content", trim);
            params.put("user_id", SPManager.getUserId(this));
            params.put("qid", mQid);
            params.put("photo", JSON.toJSON(mList).toString());
            params.put("voice", mOssUrl);
            params.put("vtime", mUrltime);
            HH.init(Address.MAINREPLY, params)
                    .call(new EntityHttpResponseHandler(this) {
                        @Override
                        public void callBack(String response) {
                            PublicEntity publicEntity = JSON.parseObject(response, PublicEntity.class);
                            boolean success = publicEntity.isSuccess();
                            String message = publicEntity.getMessage();
                            if (success) {
                                ToastUtil.show(NoteReplyActivity.this, message, 0);
                                finish();
                            } else {
                                ToastUtil.show(NoteReplyActivity.this, message, 1);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    }).post();
        }

    }

    private void initGridView() {
        // The adapter gets mPicList itself, not a copy, so any change to that list shows once
        // notifyDataSetChanged is called.
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // last cell is the add button
                if ((position) == parent.getChildCount() - 1) {
                    // With nine pictures already chosen the tap opens the preview instead of the
                    // selector. Otherwise the selector is allowed the remaining slots, for example
                    // 9 - 4 = 5 when four pictures are in.
                    if (mPicList.size() == 9) {//图片满了
                        viewPluImg(position);
                    } else {
                        //选择图片
                        selectPic(9 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }
            }
        });
    }

    /**
     * Opens the full-screen preview with request code 10; onActivityResult reads the edited list
     * back when the preview returns result code 11.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(NoteReplyActivity.this, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * The selector's picks come back through onActivityResult, which handles request code 188.
     */
    private void selectPic(int i) {
        PictureSelectorConfig.initMultiConfig(this, i);
    }

    /**
     * Runs on a new thread because each upload is blocked on with getResult. Only compressed
     * entries are uploaded; the others are skipped. Each picture gets its own UUID, and its URL is
     * a fixed prefix plus that name. mCompressPath and mName are overwritten on each pass. The
     * failure flag is a one-element array so the posted runnable can read a value that the loop
     * changes.
     */
    private void refreshAdapter(final List<LocalMedia> picList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean[] failed = {false};
                for (LocalMedia localMedia : picList) {
                    //如果是压缩后的则上传并添加到adapter中
                    if (localMedia.isCompressed()) {
                        mCompressPath = localMedia.getCompressPath();
                        mName = UUID.randomUUID().toString();
                        ILog.d("compressPath" + mCompressPath);
                        ILog.d("nameAAA" + mName);
                        // The upload is waited for on this worker thread; a picture whose upload
                        // failed is not added, so no URL without an image is posted.
                        try {
                            OssManager.getInstance()
                                    .init(NoteReplyActivity.this, "http://oss-cn-hangzhou.aliyuncs.com", "sample-original-audio")
                                    .upload(mName, mCompressPath).getResult();
                        } catch (Exception e) {
                            failed[0] = true;
                            continue;
                        }
                        String url = "https://sample-original-audio.example/" + mName;
                        ILog.d("url=======" + url);
                        mList.add(url);
                        mPicList.add(mCompressPath);

                    }
                }
                // The grid refresh is handed to the main thread through handler. One toast covers
                // any number of failed pictures.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mGridViewAddImgAdapter.notifyDataSetChanged();
                        if (failed[0]) {
                            ToastUtil.show(NoteReplyActivity.this, "图片上传失败", 1);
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
        // Selector results are handled only on RESULT_OK; a cancelled selection leaves both lists
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(picList);
                    break;
            }
        }

        // The preview screen returns result code 11 with the edited path list. mList is rebuilt
        // from the kept paths so the two lists keep matching by index.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> arrayList = data.getStringArrayListExtra("img_list");
            ArrayList<String> keptUrls = new ArrayList<>();
            // Each kept path is looked up in the old mPicList to find its URL by index. For
            // example, old paths [a,b,c] with URLs [u1,u2,u3] and a returned list [a,c] gives
            // [u1,u3]. A path that is not found adds no URL, and the bounds check guards against
            // mList being shorter.
            for (String path : arrayList) {
                int index = mPicList.indexOf(path);
                if (index >= 0 && index < mList.size()) {
                    keptUrls.add(mList.get(index));
                }
            }
            mList.clear();
            mList.addAll(keptUrls);
            // mPicList is replaced only after the lookups above, because they need its old order.
            mPicList.clear();
            mPicList.addAll(arrayList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void addOnClick() {
        // Routes taps on the record button, the clip bubble and the clip delete icon to onClick
        // below.
        ClickUtils.setClickListener(this, luyin, iv_bubble, shanchum);
    }

    /**
     * Truncates milliseconds to whole seconds and shows hours only when they are nonzero. For
     * example, 605,000 ms is 605 s, which prints as 10:05, and 3,725,000 ms prints as 1:02:05.
     */
    public String stringForTime(int timeMs) {
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;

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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.luyin:
                // A new bottom-anchored, full-width dialog is built on every tap of the record
                // button, and its views replace the note_* fields.
                dialog = new Dialog(NoteReplyActivity.this, R.style.loading_dialog);
                View inflate1 = LayoutInflater.from(NoteReplyActivity.this).inflate(R.layout.note_dialog, null);
                note_luying = inflate1.findViewById(R.id.note_luying);
                note_start = inflate1.findViewById(R.id.note_start);
                note_luing = inflate1.findViewById(R.id.note_luing);
                note_time = inflate1.findViewById(R.id.note_time);
                note_startA = inflate1.findViewById(R.id.note_startA);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialogStyle);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                dialog.setContentView(inflate1);
                dialog.show();
                note_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The dialog becomes non-cancelable once recording starts, so it can only
                        // close through the stop button or the countdown's end. Any clip playback
                        // is stopped first so the player and the recorder never run together.
                        dialog.setCancelable(false);
                        if (player != null) {

                            player.stop();
                        }
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        note_luying.setVisibility(View.GONE);
                        note_luing.setVisibility(View.VISIBLE);
                        audioRecorder = true;
                        audioRecorderUtil.start();
                        // A countdown of 600,000 ms ticking each second caps the clip at ten
                        // minutes. onTick receives the remaining time, so the label counts down;
                        // for example 595,000 ms shows 09:55 in green followed by ' /10:00.
                        mTimer=new CountDownTimer(60*10*1000,1000) {

                            @Override
                            public void onTick(long l) {
                                note_time.setText(Html.fromHtml("<font color=#00AF6B>"+stringForTime((int) l) + "</font>" + "'" + " /10:00"));

                            }


                            @Override
                            public void onFinish() {
                                audioRecorderUtil.stop();
                                fl_bubble.setVisibility(View.VISIBLE);
                                luyin.setVisibility(View.GONE);
                                if (dialog != null) {
                                    dialog.cancel();
                                    dialog = null;
                                }
                                ILog.d("uuid======1"+mFilename);
                                 mOssUrl = "https://sample-transcode-audio.example/" + mFilename+".mp3";
                            }
                        };
                        mTimer.start();

                    }
                });
                note_startA.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        mTimer.cancel();
                        // The recorder's total time is in milliseconds and mUrltime keeps whole
                        // seconds, so 2,900 ms becomes 2. Under 1,000 ms the clip is discarded and
                        // the dialog returns to its start state, with mOssUrl left as it was.
                        long milliseconds = audioRecorderUtil.getSumTime();
                        long millisecond = milliseconds / 1000;
                        mUrltime = millisecond;
                        note_time.setText("0");
                        if (milliseconds< 1 * 1000) {
                            audioRecorderUtil.cancel();
                            Toast.makeText(NoteReplyActivity.this, "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            audioRecorder = false;
                            note_luying.setVisibility(View.VISIBLE);
                            note_luing.setVisibility(View.GONE);
                        } else {

                            // The bubble label shows the truncated seconds, for example 2'' for a
                            // 2,900 ms clip.
                            num_text.setText(millisecond + "''");
                            note_time.setText("0");
                            audioRecorderUtil.stop();
                            fl_bubble.setVisibility(View.VISIBLE);
                            luyin.setVisibility(View.GONE);
                            if (dialog != null) {
                                dialog.cancel();
                                dialog = null;
                                note_time.setText("0");
                            }
                            ILog.d("uuid======1"+mFilename);
                            mOssUrl = "https://sample-transcode-audio.example/" + mFilename+".mp3";
                        }
                    }
                });
                break;
            case R.id.iv_bubble:
                // The animation starts before the branch below, which decides whether this tap
                // stops the current playback or starts a new one.
                iv_bubble.setImageResource(R.drawable.record_animlist);

                AnimationDrawable animationDrawable = (AnimationDrawable) iv_bubble.getDrawable();
                animationDrawable.start();
                if (player == null) {
                    player = new AudioPlayerUtil();
                } else {
                    player.stop();
                }
                // A second tap during playback stops and releases the player and restores the
                // still icon.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    AnimationDrawable animationDrawable1 = (AnimationDrawable) iv_bubble.getDrawable();
                    animationDrawable1.stop();
                    iv_bubble.setImageResource(R.drawable.ccccc);
                } else {
                    try {
                        // A new player streams the clip from mOssUrl and prepares asynchronously,
                        // so playback starts in the prepared listener. The bubble and delete icon
                        // stay disabled until completion, and num_text counts down from mUrltime
                        // meanwhile.
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(mOssUrl);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(final MediaPlayer preparedPlayer) {
                                mediaPlayer.start();
                                iv_bubble.setEnabled(false);
                                shanchum.setEnabled(false);
                                new CountDownTimer(mUrltime*1000,1000) {

                                    @Override
                                    public void onTick(long l) {
                                        num_text.setText(l/1000 + "''");
                                    }

                                    @Override
                                    public void onFinish() {
                                        num_text.setText(mUrltime+ "''");
                                    }
                                }.start();

                            }
                        });
                        // Completion stops the animation, restores the icon and re-enables both
                        // buttons that were disabled when playback started.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                AnimationDrawable animationDrawable1 = (AnimationDrawable) iv_bubble.getDrawable();
                                animationDrawable1.stop();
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
            case R.id.shanchum:
                 // Clearing mOssUrl makes getQuestions send an empty voice value; the record
                 // button comes back and the local recording file is removed.
                 mOssUrl="";
                fl_bubble.setVisibility(View.GONE);
                luyin.setVisibility(View.VISIBLE);
                deleteFile(audioFilePath);
                break;
        }

    }

    /**
     * Cancelling the countdown keeps its onFinish from stopping the recorder or touching views
     * after the screen is gone. The player is released only when it is playing.
     */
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
        if (mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
    }

    /**
     * The icon and buttons are reset here because stopping the player does not fire the completion
     * listener that would otherwise restore them.
     */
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
            iv_bubble.setImageResource(R.drawable.ccccc);
            iv_bubble.setEnabled(true);
            shanchum.setEnabled(true);
        }

    }

    /**
     * Playback is stopped on return to the screen as well; a player that is not playing is left as
     * is.
     */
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

    /**
     * Overrides Context.deleteFile, which takes a private file name, so that it takes a full path
     * instead. An empty or null path returns true as if nothing needed deleting. A path that is
     * missing or is a directory is logged and returns false.
     */
    @Override
    public boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            return file.delete();
        } else {
            System.out.println("删除单个文件失败：" + path + "不存在！");
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the close-confirmation popup and consumes the key, so the screen stays open
        // until the popup's yes closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PopupWindow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a full-screen confirmation popup below the linear view; a new popup is built on each
     * call. Outside touch and focus let a tap outside the dialog or the back key dismiss it, and a
     * background drawable is set so that outside touches are delivered. No only dismisses the
     * popup; yes finishes the activity.
     */
    public void PopupWindow() {

        final PopupWindow pw = new PopupWindow(this);
        View view = View.inflate(this, R.layout.popupwindow_guanbi, null);
        pw.setContentView(view);
        pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(linear, 0, 0);
        TextView text_no = view.findViewById(R.id.text_no);
        TextView text_yes = view.findViewById(R.id.text_yes);
        text_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        text_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
}
