/*
 * Shows the review page for one objective (choice) question and lets a teacher attach a spoken
 * explanation to it. The host activity supplies the question list, the pager and one shared
 * MediaPlayer. initTikuAnalysData fills the question text, the options, the result and the notes,
 * and runs again on every onResume. initView wires recording and upload, fetches answer
 * statistics, and waits for the question image's layout before addVoice places tappable audio
 * hotspots over it. Every playback path releases the activity's MediaPlayer and creates a new one,
 * so only one clip plays at a time across pages.
 */
package com.selvobex.new_tiku.new_tiku_practice;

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
 * Each instance shows the question at index id of the host's voiceList, read from the "position"
 * argument.
 */
public class New_TKOjbectiveCollectionF extends BaseFragment {

    /**
     * Host activity, set in onAttach only when the context is that activity; nearly every method
     * below reads voiceList, mediaPlayer or vp through it.
     */
    private New_TKOjbectiveCollectionA tikuA;
    private View view;
    private TextView tv_question, tv_analys, tv_answer;
    private NoScrollListView listView;
    private OneSelectAdapter adapter;
    private AnimationDrawable animationDrawable;
    private boolean isMoreSelect;
    /**
     * Option texts, filled by getSelectString in parallel with listkey, so listString[i] belongs
     * to the label listkey[i].
     */
    private String[] listString;
    private String[] listkey;
    /**
     * Index into tikuA.voiceList, not the question's server id.
     */
    private int id;
    /**
     * Compared with "0" and "1" in initTikuAnalysData to hide or show the recording controls.
     */
    private String mIs_teacher;
    /**
     * One hotspot container per image coordinate; each holds the voice icon at child 0 and the
     * playing icon at child 1, and click handling depends on that order.
     */
    private LinearLayout[] linearLayout;
    private ImageView voicebut;
    private ImageView voiceimg;
    private RelativeLayout voice_rl;
    private TextView no_analysis;
    /**
     * Measured width of the question image, the scale that turns coordinate fractions into pixels
     * in addVoice.
     */
    private int width;
    /**
     * Left offset of the question image inside its parent, added to each hotspot's left margin.
     */
    private int location;

    private TextView tv_yes;
    private TextView tv_no;

    LinearLayout record_contentLayout;
    ImageView recordDetailView;
    TextView tv_time;
    private ImageView recordBtn;
    private ImageView delete;
    private TextView Text_yuyin;
    private TextView hint;
    private TextView Text_foruploading;
    private TextView tv_bi_note;        //笔记
    private TextView tiku_correctl;     //正确率
    private TextView tiku_frequency;    //频率
    private TextView tiku_answer;       //其他答案
    private TextView tiku_location;     //位置
    private TextView tiku_jiexi;        //解析
    private LinearLayout tv_tikuti_note;    //添加笔记
    private LinearLayout tiku_jiucuo;       //纠错
    private ImageView voice_img;            //题干图片



    /**
     * Plays the local recording; created on the first tap of the recording bar and stopped before
     * a new recording starts or the page pauses.
     */
    private AudioPlayerUtil player;

    private boolean audioRecorder = false;

   @Override
     public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof New_TKOjbectiveCollectionA) {
            tikuA = (New_TKOjbectiveCollectionA) context;
        }
    }

    /**
     * Local path of the last finished recording; set to "" when a recording is too short and
     * cleared from disk by the delete action.
     */
    private String audioFilePath;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "position" and "is_teacher" arguments must be present, since getArguments() is
        // dereferenced directly.
        view = inflater.inflate(R.layout.f_tiku_multimedia_analysis, container, false);
        id = getArguments().getInt("position");

        ILog.d("id-------------------" + id);

        mIs_teacher = getArguments().getString("is_teacher");

        // init must run here because initView builds the recorder's folder from ROOT_PATH.
        init(getContext());


        return view;
    }
    TextView mTextView;
    ImageView mImageView;
    private String ROOT_PATH;

    /**
     * Picks the folder where recordings are stored and writes it to ROOT_PATH.
     */
    public void init(Context context) {

        try {
            // getExternalFilesDir may return null; the resulting exception is caught below and a
            // fallback path is chosen.
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception exception) {
            ILog.d("ContentValues" + exception.getMessage());
            // With external storage mounted, a folder named after the package on shared storage is
            // used; otherwise the app's internal files folder is used.
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
            } else {
                ROOT_PATH = context.getFilesDir().getAbsolutePath();
            }

        } catch (Throwable e) {
            ROOT_PATH = context.getFilesDir().getAbsolutePath();
        }
    }

    /**
     * Popup built over the microphone layout; created here but not shown anywhere in this class.
     */
    PopupWindowFactory mPop;

    @Override
    public void initView() {
        tv_question = view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = view.findViewById(R.id.tv_tikuanalys_analys);
        tv_answer = view.findViewById(R.id.tv_tikuanalys_answer);
        listView = view.findViewById(R.id.list_tikuanalys);
        recordBtn = view.findViewById(R.id.luyin);
        record_contentLayout = view.findViewById(R.id.record_contentLayout);
        recordDetailView = view.findViewById(R.id.record_detailView);
        tv_time = view.findViewById(R.id.tv_time);
        delete = view.findViewById(R.id.delete);
        Text_yuyin = view.findViewById(R.id.Text_yuyin);
        hint = view.findViewById(R.id.hint);
        Text_foruploading = view.findViewById(R.id.Text_foruploading);
        voice_img = view.findViewById(R.id.voice_img);
        voice_rl = view.findViewById(R.id.voice_rl);
        no_analysis = view.findViewById(R.id.no_analysis);
        tv_no = view.findViewById(R.id.tv_no);
        tv_yes = view.findViewById(R.id.tv_yes);

        tv_bi_note = view.findViewById(R.id.tv_bi_note);
        tiku_correctl = view.findViewById(R.id.tiku_correctl);
        tiku_frequency = view.findViewById(R.id.tiku_frequency);
        tiku_answer = view.findViewById(R.id.tiku_answer);
        tiku_location = view.findViewById(R.id.tiku_location);
        tiku_jiexi = view.findViewById(R.id.tiku_jiexi);
        tv_tikuti_note = view.findViewById(R.id.tv_tikuti_note);
        tiku_jiucuo = view.findViewById(R.id.tiku_jiucuo);


        // Creates the shared player only when no earlier page has left one in place.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }
        /**
         * 录音相关设置
         */

        LayoutInflater localLayoutInflater = LayoutInflater.from(getContext());
        // 获取popupwindow布局
        view = localLayoutInflater.inflate(
                R.layout.layout_microphone, null);

        mPop = new PopupWindowFactory(getContext(), view);

        mImageView = (ImageView) view
                .findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view
                .findViewById(R.id.tv_recording_time);
        // Recordings are written under ROOT_PATH/audio.
        final AudioRecorderUtil audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");

        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
            ///录音中....db为声音分贝，time为录音时长
            @Override
            public void onProgress(double db, long time) {

                // Updates the popup timer with the elapsed time on each progress callback.
                mTextView.setText(TimeUtils.long2String(time));
            }

            ///录音结束，filePath为保存路径
            @Override

            public void onStop(String filePath) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_yuyin.setVisibility(View.GONE);
                audioFilePath = filePath;
                ILog.d("上传文件地址" + filePath);
                ILog.d("保存录音的是这个方法吗----------");
                ILog.d("===path" + audioFilePath);

                mFilename = UUID.randomUUID().toString();
                String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
                String testBucket = "example-orignal-audio";
                OssManager.getInstance().init(getContext(), endpoint, testBucket).upload(mFilename, audioFilePath);

                // Once a recording exists, the record button is swapped for the delete button.
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);

                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.voiceList.get(id).getId());
                params.put("action", "add");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename);


                HH.init(Address.TIKUAUDIO, params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        TiKuAudio tiKuAudio = JSON.parseObject(data, TiKuAudio.class);
                        // Shows the server's message either way; the last argument selects the
                        // toast style.
                        if (tiKuAudio.isSuccess()) {

                            ILog.d("data" + data);
                            ToastUtil.show(getContext(), tiKuAudio.getMessage(), 0);

                        } else {

                            ToastUtil.show(getContext(), tiKuAudio.getMessage(), 1);

                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);

                    }
                }).post();

            }

            ///录音开始
            @Override
            public void onStart() {

            }

            ///录音停止但未保存
            @Override
            public void onCancel() {

            }


            @Override
            public void onError(Exception e) {

            }
        });
        // The listener handles the whole press-and-release gesture, so the record button works by
        // holding it down.
        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                    // Any local playback is stopped before recording starts, on every touch event.
                    if (player != null) {
                        player.stop();
                    }
                audioRecorder = true;
                recordBtn.setBackground(getResources().getDrawable(R.drawable.release));
                Text_yuyin.setVisibility(View.VISIBLE);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        audioRecorderUtil.start();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Recordings shorter than 1000 ms are cancelled; longer ones show whole
                        // seconds, so 3450 ms is shown as "3s" by integer division.
                        long sumTime = audioRecorderUtil.getSumTime();
                        if (sumTime < 1000) {
                            audioRecorderUtil.cancel();
                            Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                        } else {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(sumTime / 1000 + "s");
                        }
                        // stop() runs in both branches, after cancel() in the short case; when
                        // stopped normally it ends in onStop, which uploads the file.
                        audioRecorderUtil.stop();
                        Text_yuyin.setVisibility(View.GONE);
                        break;
                }
                // Returning true consumes every touch event, so the button's click listener set in
                // addOnClick does not fire.
                return true;
            }
        });
        // Tapping the recording bar plays the local recording when a path is set; otherwise it
        // streams the saved explanation from mQuestiondesvideo.
        record_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (player == null) {
                    player = new AudioPlayerUtil();
                } else {
                    player.stop();
                }

                if (audioFilePath != null) {

                    player.start(audioFilePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    });
                } else {

                    // Releases the shared player before making a new one so that no other clip
                    // keeps playing.
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) tikuA.mediaPlayer.stop();
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;

                    }
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(mQuestiondesvideo);
                        // Preparation is asynchronous; playback begins only in onPrepared.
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

        //网络请求部分
        RequestParams params = new RequestParams();
        // Fetches answer statistics for this question: accuracy as a percentage, the number of
        // attempts, and the wrong options chosen.
        params.put("questionid", tikuA.voiceList.get(id).getId());
        HH.init(Address.NEWTIKUSTATISTICS, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String data) {
                New_TiKuTongJi tiKuTongJi = JSON.parseObject(data, New_TiKuTongJi.class);
                // On failure or an unsuccessful response the statistics views keep their layout
                // defaults.
                if (tiKuTongJi.isSuccess()) {
                    int accuracy = tiKuTongJi.getEntity().getAccuracy();
                    int doQuestionNum = tiKuTongJi.getEntity().getDoQuestionNum();
                    String errorOption = tiKuTongJi.getEntity().getErrorOption();
                    tiku_correctl.setText(accuracy+"%");
                    tiku_frequency.setText(doQuestionNum+"次");
                    tiku_answer.setText(errorOption);

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();



        // Questions without an image hide it; its width then reads 0, so addVoice gives the
        // hotspots zero size.
        if (TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestionimages())) {
            voice_img.setVisibility(View.GONE);
        }

        // Hotspot positions need the image's real width and left edge, which are known only after
        // layout.
        voice_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


                width = voice_img.getWidth();
                location = voice_img.getLeft();

                addVoice();


                // Removing the listener keeps later layouts from adding a second set of hotspots.
                voice_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });
    }

    private String mFilename;
    /**
     * Places one clickable hotspot over the question image for each coordinate entry, all added to
     * voice_rl.
     */
    public void addVoice() {

        linearLayout = new LinearLayout[tikuA.voiceList.get(id).getQuestionimagescoordinate().size()];
        for (int i = 0; i < tikuA.voiceList.get(id).getQuestionimagescoordinate().size(); i++) {
            linearLayout[i] = new LinearLayout(getActivity());
            // Ids start at 2000 and increase by the index.
            linearLayout[i].setId(2000 + i);
            linearLayout[i].setBackgroundColor(getResources().getColor(R.color.color_ccc));
            // Coordinate entries 0 and 2 are fractions of the image width; entries 1 and 3 are
            // also scaled by the width and then by getProportion(). For example, with width 1000,
            // proportion 0.75 and coordinates [0.2, 0.1, 0.5, 0.3], the hotspot is 200 by 75
            // pixels with leftMargin 500 + location and topMargin 225.
            int voiceWidth = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(0)) * width);
            int height = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(1)) * width * tikuA.voiceList.get(id).getProportion());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(voiceWidth, height);

            params.leftMargin = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(2)) * width + location);
            params.topMargin = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(3)) * width * tikuA.voiceList.get(id).getProportion());

            voicebut = new ImageView(getActivity());
            voicebut.setBackground(getResources().getDrawable(R.drawable.voicebut));
            voiceimg = new ImageView(getActivity());
            voiceimg.setImageDrawable(getResources().getDrawable(R.drawable.voicing));
            linearLayout[i].addView(voicebut);
            linearLayout[i].addView(voiceimg);
            voiceimg.setVisibility(View.GONE);
            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayout[i].setGravity(Gravity.CENTER);


            voice_rl.addView(linearLayout[i], params);
        }

        //设置点击监听
        for (int i = 0; i < linearLayout.length; i++) {
            // The tag holds the array index that the click handler reads back.
            linearLayout[i].setTag(i);
            linearLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets every hotspot to the idle icon, then marks only the tapped one as
                    // playing.
                    for (int i = 0; i < linearLayout.length; i++) {
                        linearLayout[i].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                        linearLayout[i].getChildAt(1).setVisibility(View.GONE);
                    }
                    int clickId = (int) view.getTag();
                    linearLayout[clickId].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voiceclose));
                    linearLayout[clickId].getChildAt(1).setVisibility(View.VISIBLE);

                    // Same release-and-recreate step as the recording bar, then streams the clip
                    // linked to the tapped coordinate.
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) tikuA.mediaPlayer.stop();
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;

                    }
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();

                        tikuA.mediaPlayer.setDataSource(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(clickId).getVideo());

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
     * Stops local playback and releases the shared player, but only if it is playing at that
     * moment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }
        if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;

        }
    }

    @Override
    public void onResume() {
        // Fills the page again on every resume, so the adapter and the texts are rebuilt each time
        // the page returns.
        super.onResume();
        initTikuAnalysData();
        if (player != null) {
            player.stop();
        }
        if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
            // After a clip is cut short here the record button is hidden.
            recordBtn.setVisibility(View.GONE);
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.stop();
        }
        // Same stop and release as onResume, so a clip does not keep playing behind another page.
        if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
            recordBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the views from the question at index id; any exception on the way finishes the host
     * activity instead of showing a partial page.
     */
    public void initTikuAnalysData() {

        try {

                Glide.with(getActivity()).load(tikuA.voiceList.get(id).getQuestionimages()).into(voice_img);

            tv_question.setText(Html.fromHtml("<font color=#00AF6B>" + "[客观选择题]" + "</font>" + tikuA.voiceList.get(id).getQuestion()));
            // Question type "2" selects the multiple-choice colouring in the adapter.
            isMoreSelect = tikuA.voiceList.get(id).getQuestiontype().equals("2");
            ILog.d("--------------------"+tikuA.voiceList.get(id).toString());
            // Options come from questionselect. When that is empty, qrquestion is used.
            if (TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestionselect())) {
                // getSelectString must run before the adapter is built, because the adapter reads
                // listString and listkey.
                getSelectString(tikuA.voiceList.get(id).getQrquestion());
            } else
                getSelectString(tikuA.voiceList.get(id).getQuestionselect());

            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);



            // Three results: no answer, an answer equal to the correct one, or a wrong answer,
            // which is also shown in red.
            if (TextUtils.isEmpty(tikuA.voiceList.get(id).getUser_option())) {
                tv_no.setText("未作答");
                tv_no.setVisibility(View.VISIBLE);
                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.voiceList.get(id).getQuestionanswer() + "</font>。"));
            } else if (tikuA.voiceList.get(id).getQuestionanswer().equals(tikuA.voiceList.get(id).getUser_option())) {
                tv_yes.setVisibility(View.VISIBLE);
                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.voiceList.get(id).getQuestionanswer() + "</font>。"));
            } else {
                tv_no.setVisibility(View.VISIBLE);
                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.voiceList.get(id).getQuestionanswer() + "</font>，你的答案是<font color=red>" + tikuA.voiceList.get(id).getUser_option() + "</font>。"));
            }
            if (TextUtils.isEmpty(tikuA.voiceList.get(id).getNote_content())){
                tv_bi_note.setVisibility(View.GONE);
            } else {
                tv_bi_note.setVisibility(View.VISIBLE);
                tv_bi_note.setText(tikuA.voiceList.get(id).getNote_content());
            }

            tiku_jiexi.setText(Html.fromHtml("" + tikuA.voiceList.get(id).getQuestiondescribe()));

            // A saved explanation's address is kept for playback and deletion; when there is none,
            // the "for uploading" label is shown.
            if (!TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestiondevoice())) {
                mQuestiondesvideo = tikuA.voiceList.get(id).getQuestiondevoice();

            } else {
                Text_foruploading.setVisibility(View.VISIBLE);

            }

            ILog.d("is_teacher==============" + mIs_teacher);
            // Only "0" and "1" change the controls; a missing or other value leaves the layout
            // defaults.
            if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("0")) {
                hint.setVisibility(View.GONE);
                recordBtn.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("1")) {
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);

            }


            // The blocks below run after the teacher checks and override them. For example, a
            // teacher ("1") whose question already has an explanation gets the delete button
            // instead of the record button.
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
     * Splits the option text on "<br />", then splits each part at its first dot into a label and
     * a text. "A.apple<br />B.pear" gives labels A and B with texts apple and pear; a part with no
     * dot becomes a label with empty text.
     */
    private void getSelectString(String data) {
        String[] tmpStr = data.split("<br />");
        listString = new String[tmpStr.length];
        listkey = new String[tmpStr.length];
        for (int i = 0; i < tmpStr.length; i++) {
            String[] content = tmpStr[i].split("\\.", 2);
            listkey[i] = content[0];
            if (content.length > 1)
                listString[i] = content[1];
            else
                listString[i] = "";
        }
    }

    @Override
    public void addOnClick() {
        // Sends taps on these four views to onClick below.
        ClickUtils.setClickListener(this, recordBtn,delete,tiku_jiucuo,tv_tikuti_note);
    }


    /**
     * 删除文件
     * @param filePath  文件路径
     * @return
     */
    public static boolean deleteFile(String filePath){
        // An empty path counts as already deleted.
        if (TextUtils.isEmpty(filePath)){
            return true;
        }

        File file = new File(filePath);
        // Returns the result of the delete for an existing plain file, and false when the path is
        // missing or is a directory.
        if(file.exists() && file.isFile())
        {
            return file.delete();
        }
        System.out.println("删除单个文件失败：" + filePath + "不存在！");
        return false;
    }

    private String mQuestiondesvideo;


    private PopupWindow findErrorP;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // The server removal is sent with mFilename, or else with the stored voice's name,
            // and the local file and UI are cleared at once, without waiting for the response.
            case R.id.delete:

                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.voiceList.get(id).getId());
                params.put("action", "remove");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));
                HH.init(Address.TIKUAUDIO, params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        TiKuAudio tiKuAudio = JSON.parseObject(data, TiKuAudio.class);
                        if (tiKuAudio.isSuccess()) {

                            ILog.d("data" + data);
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


                deleteFile(audioFilePath);
                delete.setVisibility(View.GONE);
                record_contentLayout.setVisibility(View.GONE);
                // Returns the controls to the no-recording state so that a new recording can be
                // made.
                recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                recordBtn.setVisibility(View.VISIBLE);
                break;
            //添加笔记
            case R.id.tv_tikuti_note:
                Intent intent = new Intent(getContext(), TikuTakeNoteTwoA.class);
                // The question id and the note come from the pager's current page, while the "id"
                // extra is this fragment's list index.
                intent.putExtra("questionid", "" + tikuA.voiceList.get(tikuA.vp.getCurrentItem()).getId());
                intent.putExtra("id",id);
                intent.putExtra("content",tikuA.voiceList.get(tikuA.vp.getCurrentItem()).getNote_content());
                startActivity(intent);

                break;
            case R.id.tiku_jiucuo:
                showFindErrorP();

                break;
        }
    }

    /**
     * Shows the error-report popup at the bottom of the screen and dims the activity window until
     * it closes.
     */
    private void showFindErrorP() {
        View contentView = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) contentView.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) contentView.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_4);

        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(contentView);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);

        // Dims the window while the popup is open; the dismiss listener restores full opacity.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // A background drawable is set so that touches outside the popup can dismiss it.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This later call replaces the mode set just above, so resizing for the keyboard is the
        // mode that applies.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM,0,0);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report type is 1 to 4 from the first checked radio button, or 0 when none is
                // checked.
                int type = 0;
                if (rb1.isChecked()) {
                    type = 1;
                } else if (rb2.isChecked()) {
                    type = 2;
                } else if (rb3.isChecked()) {
                    type = 3;
                } else if (rb4.isChecked()) {
                    type = 4;
                }
                String con = et_comment.getText().toString();
                findError(con, type);
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Sets the activity window's alpha, 0.6 while dimmed and 1.0 otherwise.
     */
    private void ChangeColor(boolean b) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (b) {
            params.alpha = 1.0f;
        } else {
            params.alpha = 0.6f;
        }
        window.setAttributes(params);
    }

    /**
     * Posts an error report with the user, the question, the type, the comment text and the
     * profession id; a toast appears only when the server reports success.
     */
    private void findError(String con, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid",tikuA.voiceList.get(id).getId());
        params.put("type", type);
        params.put("_con", con);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR,params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String data) {
                BaseEntity baseEntity = JSON.parseObject(data, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    ToastUtil.show(getContext(),"提交成功",0);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Lists the options of the current question and colours each option's label by the user's
     * answer and the correct answer.
     */
    class OneSelectAdapter extends BaseAdapter {
        /**
         * Sets only the count; the label and text of each row are read from listkey and
         * listString.
         */
        String[] select;
        Context context;

        public OneSelectAdapter(String[] select, Context context) {
            this.select = select;
            this.context = context;
        }

        @Override
        public int getCount() {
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
            // Inflates a new row each time instead of reusing convertView.
            convertView = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView content = (TextView) convertView.findViewById(R.id.tv_item_doti_content);

            content.setText(listString[position]);
            TextView abc = (TextView) convertView.findViewById(R.id.tv_item_doti_abc);
            abc.setText(listkey[position]);

            if (!TextUtils.isEmpty(tikuA.voiceList.get(id).getUser_option())) {
                // In multiple-choice questions, every label found in the user's answer by
                // substring match turns red, and correct answers get no separate mark; for
                // example, the answer "AC" marks A and C.
                if (isMoreSelect) {
                    //多选题
                    if (tikuA.voiceList.get(id).getUser_option().contains(listkey[position])) {
                        abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        abc.setTextColor(0xffffffff);
                    } else {
                        abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        abc.setTextColor(0xff00AF6B);
                    }
                } else {
                    //单选题
                    if (tikuA.voiceList.get(id).getUser_option().equals(listkey[position])) {
                        abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        abc.setTextColor(0xffffffff);

                    } else {
                        abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        abc.setTextColor(0xff00AF6B);
                    }
                    // In single-choice questions this runs after the user's colour, so the correct
                    // option always shows as correct. If the user picked B and C is correct, B is
                    // red and C is marked correct.
                    if (tikuA.voiceList.get(id).getQuestionanswer().equals(listkey[position])) {
                        abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        abc.setTextColor(0xffffffff);
                    }
                }
            } else {
                //未回答
                if (tikuA.voiceList.get(id).getQuestionanswer().equals(listkey[position])) {
                    abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    abc.setTextColor(0xffffffff);

                }
            }
            return convertView;
        }
    }
}
