/*
 * Shows the worked-answer page for one multimedia question, taken from the host activity's
 * voiceList at the index passed as "position". getLayoutView inflates the page, reads the
 * arguments and resolves a storage root; initView reads that inflated view, so it needs
 * getLayoutView first. initView binds views, sets up voice recording, requests answer statistics
 * and, after the first layout, lays tappable audio spots over the question image. onResume fills
 * in the question, options, result, note and voice controls each time the page shows. Every
 * network audio source plays through the host's single shared mediaPlayer, which each play path
 * releases and replaces, while local recordings use a separate player.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.application.Application;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.New_TiKuTongJi;
import com.selvobex.entity.TiKuAudio;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.TikuTakeNoteTwoA;
import com.selvobex.oss.OssManager;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.tikuutils.AudioPlayerUtil;
import com.selvobex.utils.tikuutils.AudioRecorderUtil;
import com.selvobex.utils.tikuutils.PopupWindowFactory;
import com.selvobex.utils.tikuutils.TimeUtils;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Reads all question data from the host's voiceList and shares its mediaPlayer, so it only works
 * inside a TiKuMultiMediaAnalysisA.
 */
public class TiKuMultiMediaAnalysisF extends BaseFragment {
    /**
     * Set only in onAttach; nearly every method dereferences it.
     */
    private TiKuMultiMediaAnalysisA tikuA;
    /**
     * One box per entry of the question's image coordinates, built in addVoice; each box holds a
     * button image at child 0 and a playing marker at child 1.
     */
    private LinearLayout[] linearLayout;
    private TextView tv_question, tv_analys, tv_answer, tv_bi_note;
    private NoScrollListView listView;
    private ImageView recordBtn,delete;
    private TextView tiku_jiexi, hint, Text_yuyin, Text_foruploading, no_analysis, tv_no, tv_yes, tiku_correctl, tiku_frequency, tiku_answer, tiku_location;
    private LinearLayout tiku_jiucuo, tv_tikuti_note;
    /**
     * Parallel arrays filled by getSelectString: listkey holds each option's letter and listString
     * the text after it, at the same index.
     */
    private String[] listString, listkey;
    private View view;
    /**
     * Index of this page's question in tikuA.voiceList, from the "position" argument.
     */
    private int id;
    /**
     * True when the question type is "2"; it switches the adapter between multi-select and
     * single-select colouring.
     */
    private boolean isMoreSelect;
    private String mIs_teacher;
    TextView tv_time;
    private boolean audioRecorder = false;
    private AudioPlayerUtil player;
    private OneSelectAdapter adapter;
    private RelativeLayout voice_rl;
    private ImageView voice_img, voicebut, voiceimg;
    /**
     * Image width and left offset captured once on first layout; addVoice scales every hotspot by
     * them.
     */
    private int width, location;
    /**
     * Local file of the last recording; null before any recording and set to "" after one that was
     * too short.
     */
    private String audioFilePath;
    private PopupWindow findErrorP;                  //举报弹框
    private String ROOT_PATH;
    /**
     * Random UUID name under which the last recording was uploaded; the delete action sends it to
     * the server.
     */
    private String mFilename;
    /**
     * URL of the stored voice explanation for this question, set in initTikuAnalysData only when
     * the question has one.
     */
    private String mQuestiondesvideo;

    PopupWindowFactory mPop;
    ImageView mImageView;
    ImageView recordDetailView;
    TextView mTextView;
    LinearLayout record_contentLayout;
    private AnimationDrawable animationDrawable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves tikuA null, and the first access to it in initView would then
        // fail.
        if (context instanceof TiKuMultiMediaAnalysisA) {
            tikuA = (TiKuMultiMediaAnalysisA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tiku_multimedia_analysis, container, false);
        // The same index is later passed as "id" to the note screen.
        id = getArguments().getInt("position");
        ILog.d("id-------------------" + id);
        mIs_teacher = getArguments().getString("is_teacher");
        // Resolves ROOT_PATH here, before initView builds the recorder whose folder is ROOT_PATH
        // plus "audio".
        init(getContext());

        return view;
    }


    @Override
    public void initView() {


        tv_question = (TextView) view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = (TextView) view.findViewById(R.id.tv_tikuanalys_analys);
        tv_answer = (TextView) view.findViewById(R.id.tv_tikuanalys_answer);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuanalys);
        //录音界面
        recordBtn = (ImageView) view.findViewById(R.id.luyin);
        record_contentLayout = (LinearLayout) view.findViewById(R.id.record_contentLayout);
        recordDetailView = (ImageView) view.findViewById(R.id.record_detailView);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        delete = (ImageView) view.findViewById(R.id.delete);


        Text_yuyin = (TextView) view.findViewById(R.id.Text_yuyin);
        hint = (TextView) view.findViewById(R.id.hint);
        Text_foruploading = (TextView) view.findViewById(R.id.Text_foruploading);
        voice_img = (ImageView) view.findViewById(R.id.voice_img);
        voice_rl = (RelativeLayout) view.findViewById(R.id.voice_rl);


        no_analysis = (TextView) view.findViewById(R.id.no_analysis);
        tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tv_bi_note = (TextView) view.findViewById(R.id.tv_bi_note);
        tiku_correctl = (TextView) view.findViewById(R.id.tiku_correctl);
        tiku_frequency = (TextView) view.findViewById(R.id.tiku_frequency);
        tiku_answer = (TextView) view.findViewById(R.id.tiku_answer);
        tiku_location = (TextView) view.findViewById(R.id.tiku_location);
        tiku_jiexi = (TextView) view.findViewById(R.id.tiku_jiexi);
        tv_tikuti_note = (LinearLayout) view.findViewById(R.id.tv_tikuti_note);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);

        // A shared player is created only when none exists yet. Click handlers below replace it
        // each time they play something.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }

        // Must run after every lookup on view above, because it reassigns view to the microphone
        // popup layout.
        initAudioRecorderBtn();

        initStatisticsInfo(); //获取统计信息

        //没有图片时隐藏图片
        if (TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestionimages())) {
            voice_img.setVisibility(View.GONE);
        }

        //布局完成后按图片尺寸添加语音点

        voice_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before the first layout pass the width is 0, which would make every hotspot
                // zero-sized; that is why addVoice runs from this callback.
                width = voice_img.getWidth();
                //获得到左边的距离
                location = voice_img.getLeft();
                addVoice();
                //保证只调用一次
                voice_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    /**
     * Posts the question id and, on success, shows the accuracy, attempt count and most-missed
     * option; for accuracy 75 and 12 attempts the labels read "75%" and "12次". A failed request
     * only reaches the base handler, so the labels keep their layout text.
     */
    private void initStatisticsInfo() {

        RequestParams params = new RequestParams();
        params.put("questionid", tikuA.voiceList.get(id).getId());
        HH.init(Address.NEWTIKUSTATISTICS, params)
                .call(new EntityHttpResponseHandler(getActivity(), true) {
                    @Override
                    public void callBack(String response) {
                        New_TiKuTongJi entity = JSON.parseObject(response, New_TiKuTongJi.class);
                        if (entity.isSuccess()) {
                            //正确率
                            int accuracy = entity.getEntity().getAccuracy();
                            //作答次数
                            int doQuestionNum = entity.getEntity().getDoQuestionNum();
                            //易错选项
                            String errorOption = entity.getEntity().getErrorOption();

                            tiku_correctl.setText(accuracy + "%");
                            tiku_frequency.setText(doQuestionNum + "次");
                            tiku_answer.setText(errorOption);


                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();

    }



    /**
     * Each coordinate entry carries four fractions: [0] the box width and [2] the left edge as
     * parts of the image width, [1] the box height and [3] the top edge as parts of width times
     * the question's proportion. With width 1000, location 20, proportion 0.5 and values 0.1, 0.2,
     * 0.3, 0.4, the box is 100 by 100 pixels, 320 from the left and 200 from the top.
     */
    public void addVoice() {
        //给图片添加点
        linearLayout = new LinearLayout[tikuA.voiceList.get(id).getQuestionimagescoordinate().size()];
        for (int i = 0; i < tikuA.voiceList.get(id).getQuestionimagescoordinate().size(); i++) {
            //声明
            linearLayout[i] = new LinearLayout(getActivity());
            // Gives the boxes the ids 2000, 2001 and so on, one per coordinate entry.
            linearLayout[i].setId(i + 2000);
            linearLayout[i].setBackgroundColor(getResources().getColor(R.color.color_ccc));
            //获取宽
            int width_voice = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(0)) * width);
            int height_voice = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(1))
                    * width * tikuA.voiceList.get(id).getProportion());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width_voice, height_voice);
            layoutParams.leftMargin = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(2)) * width + location);
            layoutParams.topMargin = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(3))
                    * width * tikuA.voiceList.get(id).getProportion());
            //两个图片
            voicebut = new ImageView(getActivity());
            voicebut.setBackground(getResources().getDrawable(R.drawable.voicebut));
            voiceimg = new ImageView(getActivity());
            voiceimg.setImageDrawable(getResources().getDrawable(R.drawable.voicing));
            linearLayout[i].addView(voicebut);
            linearLayout[i].addView(voiceimg);
            voiceimg.setVisibility(View.GONE);

            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayout[i].setGravity(Gravity.CENTER);
            voice_rl.addView(linearLayout[i], layoutParams);
        }

        //设置监听
        for (int i = 0; i < linearLayout.length; i++) {
            // The tag carries the box's index into the click handler, which uses it both for the
            // box array and the coordinate entry whose audio it plays.
            linearLayout[i].setTag(i);
            linearLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every box to the idle button before marking the tapped one, so at
                    // most one box shows the playing marker; nothing clears that marker when
                    // playback ends.
                    for (int j = 0; j < linearLayout.length; j++) {
                        linearLayout[j].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                        linearLayout[j].getChildAt(1).setVisibility(View.GONE);
                    }
                    int index = (int) v.getTag();
                    linearLayout[index].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voiceclose));
                    linearLayout[index].getChildAt(1).setVisibility(View.VISIBLE);
                    // The old player is stopped if it is playing, then released in any state
                    // before the new one below replaces it.
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) {
                            tikuA.mediaPlayer.stop();
                        }
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }
                    //播放该点的音频
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(index).getVideo());
                        // Preparation runs asynchronously; playback starts in onPrepared. If
                        // setDataSource throws, the error is only printed and the box stays marked
                        // as playing.
                        tikuA.mediaPlayer.prepareAsync();

                        tikuA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Uses the app's external files folder. If that lookup throws, for example when it returns
     * null, it falls back to the package folder on mounted external storage, or else to internal
     * storage; any other Throwable goes straight to internal storage.
     */
    public void init(Context context) {
        try {
            ROOT_PATH = context
                    .getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            ILog.d("ContentValues"+e.getMessage());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + context.getPackageName();
            } else {
                ROOT_PATH = context.getFilesDir().getAbsolutePath();
            }
        } catch (Throwable e) {
            ROOT_PATH = context.getFilesDir().getAbsolutePath();
        }
    }

    /**
     * Wires recording to the press-and-hold button: pressing starts the recorder, releasing stops
     * it, and the recorder's onStop callback uploads the file and registers it with the server. A
     * tap on the playback row then plays either the local recording or the stored voice URL.
     */
    private void initAudioRecorderBtn() {

        //录音功能

        view = View.inflate(getContext(), R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(getContext(), view);

        // 录音显示Dialog
        mImageView = (ImageView) view
                .findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view
                .findViewById(R.id.tv_recording_time);
        // 语音工具类
        final AudioRecorderUtil audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH+ File.separator + "audio");
        // 录音回调
        audioRecorderUtil
                .setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {


                    // 录音中....db为声音分贝，time为录音时长
                    @Override
                    public void onProgress(double db, long time) {
                        // Shows the running duration in the popup's time field on each progress
                        // update.
                        mTextView.setText(TimeUtils
                                .long2String(time));
                    }

                    // 录音结束，filePath为保存路径
                    @Override
                    public void onStop(String filePath) {

                        // Swaps the hint for the playback row so the new recording can be played
                        // straight away.
                        record_contentLayout.setVisibility(View.VISIBLE);
                        Text_yuyin.setVisibility(View.GONE);

                        audioFilePath = filePath;
                        ILog.d("上传文件地址" + filePath);


                        ILog.d("保存录音的是这个方法吗----------");
                        ILog.d("===path" + audioFilePath);
                        //唯一文件名
                        mFilename = UUID.randomUUID().toString();
                        //开始上传
                        OssManager.getInstance()
                                .init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", "example-original-audio")
                                .upload(mFilename, audioFilePath);

                        // Hides the record button and shows delete, so one recording exists per
                        // page until it is removed.
                        recordBtn.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);

                        //通知服务器
                        RequestParams params = new RequestParams();
                        // Registers the upload with the server under action "add", linking the
                        // UUID name to this question and the current user; the server's message is
                        // shown either way.
                        params.put("question_id", tikuA.voiceList.get(id).getId());
                        params.put("action", "add");
                        params.put("userid", SPManager.getUserId(getContext()));
                        params.put("filename", mFilename);

                        HH.init(Address.TIKUAUDIO, params)
                                .call(new EntityHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void callBack(String response) {
                                        TiKuAudio entity = JSON.parseObject(response, TiKuAudio.class);
                                        if (entity.isSuccess()) {
                                            ILog.d("data" + response);
                                            ToastUtil.show(getContext(), entity.getMessage(), 0);
                                        } else {
                                            ToastUtil.show(getContext(), entity.getMessage(), 1);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                        super.onFailure(statusCode, headers, responseString, throwable);
                                    }
                                }).post();
                    }

                    // 取消录音
                    @Override
                    public void onCancel() {

                    }

                    // 开始录音
                    @Override
                    public void onStart() {

                    }

                    // 录音错误
                    @Override
                    public void onError(Exception e) {

                    }
                });
        // 录音TouchListener
        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event, not only on press: it stops any local playback,
                // switches the button to its release image and shows the recording hint.
                if (player != null) {
                    player.stop();
                }
                audioRecorder = true;
                recordBtn.setBackground(getResources().getDrawable(R.drawable.release));
                Text_yuyin.setVisibility(View.VISIBLE);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下开始录音
                        audioRecorderUtil.start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 抬起停止录音
                        long time = audioRecorderUtil.getSumTime();
                        if (time < 1000) {
                            audioRecorderUtil.cancel();
                            Toast.makeText(getContext(),
                                    "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                        } else {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(time / 1000 + "s");
                        }
                        // Called in both branches, after the cancel as well.
                        audioRecorderUtil.stop();
                        Text_yuyin.setVisibility(View.GONE);

                        break;
                }
                // Consuming every event keeps the up and cancel events coming to this listener,
                // which is what stops the recording.
                return true;
            }
        });

        // Each tap stops any earlier local playback first, so repeated taps restart instead of
        // overlapping.
        record_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放
                if (player == null) {
                    player = new AudioPlayerUtil();
                } else {
                    player.stop();
                }

                // A recording made on this page takes precedence; with none (null path), the
                // stored voice URL plays through the shared player, which is released and replaced
                // first.
                if (audioFilePath != null) {
                    player.start(audioFilePath,new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                        }
                    });
                } else {
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) {
                            tikuA.mediaPlayer.stop();
                        }
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }
                    //播放网络音频
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(mQuestiondesvideo);
                        tikuA.mediaPlayer.prepareAsync();

                        tikuA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared player is stopped and released only while it is playing; a prepared but idle
        // player stays with the host.
        if (player != null) {
            player.stop();
        }
        if (tikuA.mediaPlayer != null) {
            if (tikuA.mediaPlayer.isPlaying()) {
                tikuA.mediaPlayer.stop();
                tikuA.mediaPlayer.release();
                tikuA.mediaPlayer = null;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refills the page on every resume, so edits made elsewhere, such as a new note, show when
        // the user comes back.
        initTikuAnalysData();
        //销毁上一页的声音
        if (player != null) {
            player.stop();
        }
        // Also hides the record button, but only when something was playing.
        if (tikuA.mediaPlayer != null) {
            if (tikuA.mediaPlayer.isPlaying()) {
                tikuA.mediaPlayer.stop();
                tikuA.mediaPlayer.release();
                tikuA.mediaPlayer = null;
                recordBtn.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Same cleanup as onResume, so leaving the page silences both the local and the shared
        // player.
        if (player != null) {
            player.stop();
        }
        if (tikuA.mediaPlayer != null) {
            if (tikuA.mediaPlayer.isPlaying()) {
                tikuA.mediaPlayer.stop();
                tikuA.mediaPlayer.release();
                tikuA.mediaPlayer = null;
                recordBtn.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fills every content view from the current question; any exception here is logged and closes
     * the host activity. The voice section is decided by later blocks overriding earlier ones:
     * is_teacher "0" hides recording; "1" shows it; a stored voice shows the playback row; and "1"
     * with a stored voice hides record and shows delete instead.
     */
    public void initTikuAnalysData() {
        try {
            Glide.with(getActivity()).load(tikuA.voiceList.get(id).getQuestionimages()).into(voice_img);
            //题干
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>[客观选择题]</font>" + tikuA.voiceList.get(id).getQuestion()));
            // 是否多选 1=单选   2=多选
            isMoreSelect = tikuA.voiceList.get(id).getQuestiontype().equals("2");
            //数组
            ILog.d("--------------------" + tikuA.voiceList.get(id).toString());
            // Options come from questionselect when it is present, otherwise from qrquestion.
            if (TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestionselect())) {
                getSelectString(tikuA.voiceList.get(id).getQrquestion());
            } else {
                getSelectString(tikuA.voiceList.get(id).getQuestionselect());
            }
            adapter = new TiKuMultiMediaAnalysisF.OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter); //ListView禁止滑动显示全部

            //答案
            if (TextUtils.isEmpty(tikuA.voiceList.get(id).getUser_option())) {
                tv_no.setText("未作答");
                tv_no.setVisibility(View.VISIBLE);
                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.voiceList.get(id).getQuestionanswer() + "</font>。"));
            } else {
                // The correct answer and the user's option are compared as whole strings.
                if (tikuA.voiceList.get(id).getQuestionanswer().equals(tikuA.voiceList.get(id).getUser_option())) {
                    tv_yes.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.voiceList.get(id).getQuestionanswer() + "</font>。"));
                } else {
                    tv_no.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.voiceList.get(id).getQuestionanswer() + "</font>，你的答案是<font color=red>" + tikuA.voiceList.get(id).getUser_option() + "</font>。"));

                }
            }


            //笔记
            if (TextUtils.isEmpty(tikuA.voiceList.get(id).getNote_content())) {
                tv_bi_note.setVisibility(View.GONE);
            } else {
                tv_bi_note.setVisibility(View.VISIBLE);
                tv_bi_note.setText(tikuA.voiceList.get(id).getNote_content());
            }

            //解析
            tiku_jiexi.setText(Html.fromHtml("" + tikuA.voiceList.get(id).getQuestiondescribe()));

            //语音
            if (!TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestiondevoice())) {
                mQuestiondesvideo = tikuA.voiceList.get(id).getQuestiondevoice();
            } else {
                Text_foruploading.setVisibility(View.VISIBLE);
            }

            ILog.d("is_teacher==============" + mIs_teacher);

            // When is_teacher is neither "0" nor "1", the hint and record button keep their layout
            // visibility.
            if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("0")) {
                hint.setVisibility(View.GONE);
                recordBtn.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("1")) {
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);

            }

            if (!TextUtils.isEmpty(mQuestiondesvideo)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mQuestiondesvideo) && "1".equals(mIs_teacher)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ILog.d("=================" + e);
            tikuA.finish();
        }

    }

    /**
     * Splits the text into lines at "<br />", then each line at its first dot only. "A.Apple<br
     * />B.3.5 m" gives keys A and B with texts "Apple" and "3.5 m"; a line with no dot keeps the
     * whole line as key and an empty text. Empty input yields one row with empty key and text.
     */
    private void getSelectString(String qrQuestion) {
        String[] tags = qrQuestion.split("<br />");   //获取每一行
        listString = new String[tags.length];
        listkey = new String[tags.length];

        for (int i = 0; i < tags.length; i++) {
            String[] st = tags[i].split("\\.", 2);//截取字符串 判断字符串的长度
            listkey[i] = st[0];
            if (st.length > 1) {
                listString[i] = st[1];
            } else {
                listString[i] = "";
            }

        }
    }

    //监听
    @Override
    public void addOnClick() {
        // recordBtn has no case in onClick; its work happens in the touch listener.
        ClickUtils.setClickListener(this, recordBtn,delete, tiku_jiucuo, tv_tikuti_note);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both the server removal and the local file deletion use the values from the last
            // recording. mFilename is null if nothing was recorded on this page; the server is
            // then sent the stored voice's name, the last part of its URL.
            case R.id.delete: //删除
                //通知服务器删除
                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.voiceList.get(id).getId());
                params.put("action", "remove");
                params.put("userid", SPManager.getUserId(getContext()));
                // For a URL ending in "/audio/abc.mp3" the name sent is "abc.mp3".
                params.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));

                HH.init(Address.TIKUAUDIO, params)
                        .call(new EntityHttpResponseHandler(getContext(), true) {
                            @Override
                            public void callBack(String response) {
                                TiKuAudio entity = JSON.parseObject(response, TiKuAudio.class);
                                if (entity.isSuccess()) {
                                    ILog.d("data" + response);
                                    ToastUtil.show(Application.getAppContext(), "删除成功", 0);
                                } else {
                                    ToastUtil.show(Application.getAppContext(), "删除失败", 1);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                            }
                        }).post();

                //删除文件资源
                deleteFile(audioFilePath);

                // Puts the page back into the state before recording, so a new recording can be
                // made right away.
                delete.setVisibility(View.GONE);
                record_contentLayout.setVisibility(View.GONE);
                recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                recordBtn.setVisibility(View.VISIBLE);

                break;
            case R.id.tiku_jiucuo:
                showFindErrorP();
                break;
            case R.id.tv_tikuti_note:
                Intent intent = new Intent(getContext(), TikuTakeNoteTwoA.class);
                // The question id and note come from the host's vp current item, while the "id"
                // extra is this page's own index.
                intent.putExtra("questionid", tikuA.voiceList.get(tikuA.vp.getCurrentItem()).getId() + "");
                intent.putExtra("id", id);
                intent.putExtra("content", tikuA.voiceList.get(tikuA.vp.getCurrentItem()).getNote_content());
                startActivity(intent);
                break;
        }
    }


    /**
     * 删除单个文件
     * @param   filePath    被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        // A null or empty path returns true at once; a missing path or a directory is logged and
        // returns false.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }

        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        } else {
            System.out.println("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }
    /**
     * Builds a fresh report popup on each call and dims the host window while it is open. The
     * dismiss listener restores full brightness whether the popup closes by sending or by an
     * outside touch.
     */
    private void showFindErrorP() {
        View inflate = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView send = (TextView) inflate.findViewById(R.id.tv_tiku_finderror_send);
        final EditText comment = (EditText) inflate.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_4);

        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(inflate);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // Setting a background drawable lets outside touches dismiss the popup, as
        // setOutsideTouchable asks.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is 1 to 4 from the first checked radio button in order, or 0 when none
                // is checked.
                int error_type = 0;
                if (rb1.isChecked()) {
                    error_type = 1;
                } else if (rb2.isChecked()) {
                    error_type = 2;
                } else if (rb3.isChecked()) {
                    error_type = 3;
                } else if (rb4.isChecked()) {
                    error_type = 4;
                }
                String con = comment.getText().toString();
                findError(con, error_type);
                findErrorP.dismiss();
            }
        });
    }
    /**
     * true restores the host window to full opacity; false dims it to 0.6 while the popup is open.
     */
    private void ChangeColor(boolean color) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (color) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * Posts the user, question, error type, comment text and stored profession id; only success
     * gives feedback, and a failed reply is silent.
     */
    private void findError(String con, int error_type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuA.voiceList.get(id).getId());
        params.put("type", error_type);
        params.put("_con", con);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));

        HH.init(Address.TKFINDERROR, params)
                .call(new EntityHttpResponseHandler(getContext(), true) {
                    @Override
                    public void callBack(String response) {
                        BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                        if (entity.isSuccess()) {
                            ToastUtil.show(getContext(), "提交成功", 0);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }

    /**
     * Lists the parsed options and colours each option letter by the user's answer and the correct
     * one.
     */
    class OneSelectAdapter extends BaseAdapter {
        Context context;
        String[] select;

        public OneSelectAdapter(String[] select, Context context) {
            this.select = select;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count comes from the array passed in, while getView reads the outer
            // listString and listkey; both come from the same getSelectString call, so the lengths
            // match.
            return select.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so convertView is never reused.
            View v = View.inflate(context, R.layout.item_tikuti_doti, null);

            TextView content = (TextView) v.findViewById(R.id.tv_item_doti_content);
            content.setText(listString[position]);
            TextView tv = (TextView) v.findViewById(R.id.tv_item_doti_abc);
            tv.setText(listkey[position]);
            //显示对错
            if (!TextUtils.isEmpty(tikuA.voiceList.get(id).getUser_option())) {
                // For a multi-select question, every letter contained in the user's answer is
                // marked red, so "AC" marks A and C; the correct answer gets no mark of its own.
                if (isMoreSelect) {
                    if (tikuA.voiceList.get(id).getUser_option().contains(listkey[position])) {
                        tv.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        tv.setTextColor(0xffffffff);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        tv.setTextColor(0xff00AF6B);
                    }
                } else {
                    if (tikuA.voiceList.get(id).getUser_option().equals(listkey[position])) {
                        tv.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        tv.setTextColor(0xffffffff);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        tv.setTextColor(0xff00AF6B);
                    }
                    // Runs after the red mark, so when the user picked the correct option the
                    // correct style wins. With answer B and choice C, row C is red, row B takes
                    // the correct style and the rest stay neutral.
                    if (tikuA.voiceList.get(id).getQuestionanswer().equals(listkey[position])) {
                        tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        tv.setTextColor(0xffffffff);
                    }
                }
            } else {
                // With no answer given, only the correct option is highlighted.
                if (tikuA.voiceList.get(id).getQuestionanswer().equals(listkey[position])) {
                    tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    tv.setTextColor(0xffffffff);
                }
            }
            return v;
        }
    }

}
