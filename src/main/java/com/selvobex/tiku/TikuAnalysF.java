/*
 * Shows the answer analysis for one question of the host TikuAnalysisA, picked by the "position"
 * argument as an index into the host's parallel lists tis (questions) and recordTis (the user's
 * answers). Each onResume rebuilds the stem, the option list with its highlights, the correct and
 * user answers, the note and the explanation, and initView also posts a statistics request. When
 * is_teacher is "1", the user can press and hold to record a voice explanation, which is uploaded
 * under a random UUID name, registered with the server, and can be removed again with the delete
 * button. A fresh recording plays through a local AudioPlayerUtil and a stored voice URL plays
 * through the host's shared MediaPlayer; the pause, resume and destroy callbacks stop both. An
 * error-report popup dims the window and posts the user's report.
 */
package com.selvobex.tiku;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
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
 *
 * 题库分析 界面
 */
public class TikuAnalysF extends BaseFragment {

    /**
     * Indexes both tikuA.tis and tikuA.recordTis, so those two lists must line up and hold at
     * least id+1 entries for this page to render.
     */
    private int id; //滑动随着改变的 id 值
    private TextView tv_question;
    private TextView tv_analys;
    private TextView tv_video;
    private TextView tv_world;
    private TextView tv_answer;
    private View view_video;
    private View view_world;
    private NoScrollListView listView;
    /**
     * Supplies the question data, answer records, ViewPager and shared MediaPlayer; it is only
     * assigned when the attaching context is a TikuAnalysisA.
     */
    private TikuAnalysisA tikuA;
    /**
     * Holds the fragment layout until initAudioRecorderBtn reassigns it to the microphone popup
     * layout, so every fragment view lookup has to happen before that call.
     */
    private View view;
    /**
     * True when questiontype is 2; the adapter then marks each option that appears anywhere in the
     * user's key instead of matching one key exactly.
     */
    private boolean isMoreSelect;
    private OneSelectAdapter adapter;
    /**
     * Parallel to listkey: index i holds the option text and listkey[i] its label, both filled by
     * getSelectString.
     */
    private String[] listString;
    private String[] listkey;
    private TextView tv_no;
    private TextView tv_yes;
    private LinearLayout tiku_jiucuo;
    private TextView tiku_correctl;
    private TextView tiku_frequency;
    private TextView tiku_answer;
    private TextView tiku_location;
    private TextView tiku_jiexi;
    private LinearLayout tv_tikuti_note;
    private PopupWindow findErrorP;
    private ImageView recordBtn;
    private LinearLayout record_contentLayout;
    private ImageView recordDetailView;
    private TextView tv_time;
    private ImageView delete;
    /**
     * Directory root set by init; recordings are written to its "audio" subfolder.
     */
    private String ROOT_PATH;

    /**
     * Null until a recording finishes, then the saved file path, or "" after a recording that was
     * too short; tapping the playback row picks local or remote playback by whether this is null.
     */
    private String audioFilePath;

    private TextView Text_yuyin;


    private TextView hint;

    /**
     * "1" shows the recording controls, "0" hides them; any other value leaves their visibility as
     * the layout set it.
     */
    private String mIs_teacher;

    /**
     * Created on the first tap of the playback row and reused afterwards, being stopped before
     * each new start.
     */
    private AudioPlayerUtil player;

    private AnimationDrawable animationDrawable;

    /*是否是生成录音*/
    private boolean audioRecorder = false;

    /**
     * Popup built from the microphone layout; mTextView shows the elapsed recording time sent by
     * the recorder.
     */
    PopupWindowFactory mPop;
    ImageView mImageView;
    TextView mTextView;


    /**
     * UUID object name of the recording uploaded by this fragment; null until one finishes, and
     * preferred over the stored URL when deleting.
     */
    private String mFilename;


    /**
     * Stored voice URL of the question, set only when the question has one; it is the source for
     * the shared MediaPlayer.
     */
    private String mQuestiondesvideo;
    private TextView Text_foruploading;
    private TextView tv_bi_note;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With any other host, tikuA stays null, and the later calls that read tikuA.tis or
        // tikuA.mediaPlayer depend on it.
        if(context instanceof TikuAnalysisA){
            tikuA = (TikuAnalysisA)context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout has to be inflated here before initView runs, because initView finds every
        // widget through view.
        view = inflater.inflate(R.layout.f_tiku_analysis, container, false);
        id = getArguments().getInt("position");
        mIs_teacher = getArguments().getString("is_teacher");
        // ROOT_PATH must be set before initAudioRecorderBtn builds the recorder, because the
        // recorder's directory is derived from it.
        init(getContext());
        return view;
    }

    @Override
    public void initView() {
        tv_bi_note = (TextView)view.findViewById(R.id.tv_bi_note);
        tv_question = (TextView) view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = (TextView) view.findViewById(R.id.tv_tikuanalys_analys);
        tv_video = (TextView) view.findViewById(R.id.tv_tikuanalys_video);
        tv_world = (TextView) view.findViewById(R.id.tv_tikuanalys_world);
        tv_answer = (TextView) view.findViewById(R.id.tv_tikuanalys_answer);
        view_video = view.findViewById(R.id.view_tikuanalys_video);
        view_world = view.findViewById(R.id.view_tikuanalys_world);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuanalys);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
        tv_tikuti_note = (LinearLayout)view.findViewById(R.id.tv_tikuti_note);
        recordBtn = (ImageView)view.findViewById(R.id.luyin);
        record_contentLayout = (LinearLayout)view.findViewById(R.id.record_contentLayout);
        recordDetailView = (ImageView)view.findViewById(R.id.record_detailView);
        tv_time = (TextView)view.findViewById(R.id.tv_time);
        delete = (ImageView)view.findViewById(R.id.delete);
        Text_yuyin = (TextView)view.findViewById(R.id.Text_yuyin);
        hint = (TextView)view.findViewById(R.id.hint);
        Text_foruploading = (TextView) view.findViewById(R.id.Text_foruploading);

        tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_yes = (TextView) view.findViewById(R.id.tv_yes);

        tiku_correctl = (TextView)view.findViewById(R.id.tiku_correctl);
        tiku_frequency = (TextView)view.findViewById(R.id.tiku_frequency);
        tiku_answer = (TextView)view.findViewById(R.id.tiku_answer);
        tiku_location = (TextView)view.findViewById(R.id.tiku_location);
        tiku_jiexi = (TextView)view.findViewById(R.id.tiku_jiexi);

        // Makes sure a shared player exists; the playback row and the lifecycle callbacks later
        // release it and set it back to null.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }

        // Called after every lookup above, because it reassigns view to the popup layout.
        initAudioRecorderBtn();

        // Statistics are requested only when the host already has questions, so tis.get(id) has
        // data to read.
        if(tikuA.tis!=null&&tikuA.tis.size()!=0) {
            initStatisticsInfo();
        }



    }
    /**
     * Description: 获得统计信息
     */
    private void initStatisticsInfo() {
        if(tikuA.tis.size()!=0){
            RequestParams params = new RequestParams();
            // The statistics are keyed by the id of the question at this page's index.
            params.put("questionid",tikuA.tis.get(id).getId());

            // The response is parsed as New_TiKuTongJi; on success an accuracy of 75 shows as
            // "75%", a count of 12 as "12次", and the wrong-option text is shown as returned.
            HH.init(Address.NEWTIKUSTATISTICS, params).call(new EntityHttpResponseHandler(getActivity()) {

                @Override
                public void callBack(String data) {
                    New_TiKuTongJi tiKuTongJi = JSON.parseObject(data, New_TiKuTongJi.class);
                    if (tiKuTongJi.isSuccess()) {
                        int accuracy = tiKuTongJi.getEntity().getAccuracy();
                        int doQuestionNum = tiKuTongJi.getEntity().getDoQuestionNum();
                        String errorOption = tiKuTongJi.getEntity().getErrorOption();
                        tiku_correctl.setText(accuracy+"%");
                        tiku_frequency.setText(doQuestionNum+"次");
                        tiku_answer.setText(errorOption);
                    }
                }

                // Failures are only passed to the base handler; the statistics views keep their
                // layout text.
                @Override
                public void onFailure(int statusCode, Header[] headers, String throwable, Throwable t) {
                    super.onFailure(statusCode, headers, throwable, t);
                }
            }).post();
        }
    }


    /**
     * Picks the recording root in fallback order: app-specific external storage, then a
     * package-named folder on mounted external storage, then internal files storage.
     */
    public void init(Context context) {
        //录音文件保存的目录
        try {
            // If getExternalFilesDir returns null, calling getAbsolutePath throws a
            // NullPointerException, which the first catch handles.
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            ILog.d("ContentValues"+e.getMessage());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + context.getPackageName();

            } else {
                ROOT_PATH = context.getFilesDir().getAbsolutePath();
            }

        } catch (Throwable e) {
            // Any Throwable that is not an Exception, such as an Error, falls straight back to
            // internal storage.
            ROOT_PATH = context.getFilesDir().getAbsolutePath();
        }

    }
    private void initAudioRecorderBtn() {
        /************************ 初始化popwindow  **********************/
        view = View.inflate(getContext(), R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(getContext(), view);
        mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view.findViewById(R.id.tv_recording_time);

        // The recorder writes its files under ROOT_PATH/audio, so ROOT_PATH must already be set by
        // init.
        final AudioRecorderUtil audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH+File.separator+"audio");
        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
            @Override
            public void onProgress(double db, long time) {
                //录音中，time为录音时长ms
                mTextView.setText(TimeUtils.long2String(time));
            }

            // After a recording finishes, this shows the playback row, keeps the local path for
            // playback and deletion, uploads the file, and then tells the server about it with
            // action "add".
            @Override
            public void onStop(String filePath) {
                //录音结束，filePath为保存路径
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_yuyin.setVisibility(View.GONE);
                audioFilePath = filePath;

                ILog.d("上传文件地址"+audioFilePath);
                ILog.d("保存录音的是这个方法吗----------");
                ILog.d("===path"+audioFilePath);

                //上传文件
                mFilename = UUID.randomUUID().toString();
                OssManager.getInstance().init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com","jinyingjie-orignal-audio")
                        .upload(mFilename, audioFilePath);
                // Swapping the record button for the delete button allows only one local recording
                // at a time until it is deleted.
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);

                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.tis.get(id).getId());
                params.put("action", "add");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename);

                // The server's message is shown either way, for a short time on success and a long
                // time otherwise.
                HH.init(Address.TIKUAUDIO,params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        TiKuAudio tiKuAudio = JSON.parseObject(data, TiKuAudio.class);
                        if (tiKuAudio.isSuccess()){
                            ILog.d("data"+data);
                            ToastUtil.show(getContext(),tiKuAudio.getMessage(), Toast.LENGTH_SHORT);
                        }else {
                            ToastUtil.show(getContext(),tiKuAudio.getMessage(),Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String throwable, Throwable t) {
                        super.onFailure(statusCode, headers, throwable, t);
                    }
                }).post();


            }

            @Override
            public void onStart() {
                //开始录音
            }

            @Override
            public void onCancel() {
                //取消录音
            }

            @Override
            public void onError(Exception e) {
                //发生异常
            }
        });


        // Every touch event stops any local playback, switches the button to the release drawable
        // and shows the recording hint, then the switch acts on the event type.
        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (player!= null){
                    player.stop();
                }
                audioRecorder = true;
                recordBtn.setBackground(getResources().getDrawable(R.drawable.release));
                Text_yuyin.setVisibility(View.VISIBLE);
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing down starts recording; lifting the finger or cancelling the
                        // gesture ends it below.
                        audioRecorderUtil.start();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        long sumTime = audioRecorderUtil.getSumTime();
                        // Recordings under one second are cancelled and audioFilePath is set to
                        // "". For example, 2750 ms passes this check and shows "2s", because
                        // integer division drops the remainder.
                        if (sumTime < 1000){
                            audioRecorderUtil.cancel();
                            Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                        }else {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText((sumTime / 1000)+"s");
                        }
                        // stop runs on both branches; the recording's onStop callback is what
                        // performs the upload.
                        audioRecorderUtil.stop();
                        Text_yuyin.setVisibility(View.GONE);
                        break;
                }
                // Returning true consumes the gesture, which makes sure the UP or CANCEL event
                // reaches this listener after DOWN.
                return true;
            }
        });

        record_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is created once and stopped before each replay, so only one local
                // clip plays at a time.
                if (player == null) {
                    player = new AudioPlayerUtil();
                } else {
                    player.stop();
                }
                // A non-null path, including "" after a too-short recording, takes the local
                // branch; only a null path falls through to the stored URL.
                if (audioFilePath != null) {
                    player.start(audioFilePath, new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {

                        }
                    });
                } else {



                    // Any previous shared player is stopped if needed and released, so the
                    // activity holds a single live MediaPlayer instance.
                    if(tikuA.mediaPlayer != null)
                    {
                        if (tikuA.mediaPlayer.isPlaying())
                            tikuA.mediaPlayer.stop();
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(mQuestiondesvideo);
                        // prepareAsync returns without waiting, and playback begins in onPrepared
                        // once the stream is ready.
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
        // Stops local playback; the shared player is stopped, released and cleared only when it is
        // playing at this moment.
        if (player!= null){
            player.stop();
        }
        if(tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying())
        {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The page is rebuilt on every resume, so new notes or voice data from the host show up
        // when the user returns.
        initTikuAnalysData();

        if (player!= null){
            player.stop();
        }
        // If the shared player was still playing, it is released and the record button is hidden.
        if(tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying())
        {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
            recordBtn.setVisibility(View.GONE);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both players when the page leaves the foreground, so audio does not continue from
        // a page the user has left.
        if (player!= null){
            player.stop();
        }
        if(tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying())
        {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
            recordBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Everything runs inside one try block, so any exception, such as an index out of range, is
     * only logged and the views after the failing step keep their previous state.
     */
    public void initTikuAnalysData() {
        try {
        // The question's name goes in green brackets in front of the question HTML.
        tv_question.setText(Html.fromHtml("<font color=#00AF6B>["+tikuA.tis.get(id).getName()+"]</font>"+tikuA.tis.get(id).getQuestion()));
        isMoreSelect = tikuA.tis.get(id).getQuestiontype() == 2;
        ILog.d("--"+tikuA.tis.get(id).toString());
        // Option text comes from questionselect when it is present and falls back to qrquestion
        // otherwise.
        if (TextUtils.isEmpty(tikuA.tis.get(id).getQuestionselect())) {
            getSelectString(tikuA.tis.get(id).getQrquestion());
        } else
            getSelectString(tikuA.tis.get(id).getQuestionselect());
        // A new adapter is made on every resume because listString and listkey are rebuilt from
        // scratch.
        adapter = new OneSelectAdapter(listString, getActivity());
        listView.setAdapter(adapter);


        // There are three cases: no user key means unanswered, a key equal to the correct answer
        // means correct, and otherwise both are shown. For example, answer "B" with key "C" shows
        // B in green and C in red.
        if (TextUtils.isEmpty(tikuA.recordTis.get(id).getUser_key())) {
            tv_no.setText("未作答");
            tv_no.setVisibility(View.VISIBLE);
            tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>。"));
        } else if (tikuA.tis.get(id).getQuestionanswer().equals(tikuA.recordTis.get(id).getUser_key())) {
            tv_yes.setVisibility(View.VISIBLE);
            tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>。"));
        } else {
            tv_no.setVisibility(View.VISIBLE);
            tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>，你的答案是<font color=red>" + tikuA.recordTis.get(id).getUser_key() + "</font>。"));
        }
        // The note view appears only when the question has note text.
        if (TextUtils.isEmpty(tikuA.tis.get(id).getNote_content())){//笔记
            tv_bi_note.setVisibility(View.GONE);
        }else{
            tv_bi_note.setVisibility(View.VISIBLE);
            tv_bi_note.setText(tikuA.tis.get(id).getNote_content());
        }
        tiku_jiexi.setText(Html.fromHtml(""+tikuA.tis.get(id).getQuestiondescribe()));
        // mQuestiondesvideo is only ever overwritten with a non-empty URL; without one, the "for
        // uploading" label is shown.
        if (!TextUtils.isEmpty(tikuA.tis.get(id).getQuestiondevoice())){
            mQuestiondesvideo = tikuA.tis.get(id).getQuestiondevoice();
        }else{
            Text_foruploading.setVisibility(View.VISIBLE);
        }

        ILog.d("is_teacher==============" + mIs_teacher);

        // Teachers ("1") get the hint and the record button; "0" hides both.
        if (!TextUtils.isEmpty(mIs_teacher)&& mIs_teacher.equals("0")) {
                hint.setVisibility(View.GONE);
                recordBtn.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mIs_teacher)&&mIs_teacher.equals("1")) {
            hint.setVisibility(View.VISIBLE);
            recordBtn.setVisibility(View.VISIBLE);
            Text_foruploading.setVisibility(View.GONE);
        }

        // An existing stored voice shows the playback row and hides the "for uploading" label for
        // every user.
        if (!TextUtils.isEmpty(mQuestiondesvideo)){
            record_contentLayout.setVisibility(View.VISIBLE);
            Text_foruploading.setVisibility(View.GONE);
        }

        // A teacher whose question already has a voice sees delete in place of record, so a new
        // recording needs the old one deleted first.
        if (!TextUtils.isEmpty(mQuestiondesvideo)&&mIs_teacher.equals("1")){
            record_contentLayout.setVisibility(View.VISIBLE);
            hint.setVisibility(View.VISIBLE);
            recordBtn.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            Text_foruploading.setVisibility(View.GONE);
        }

        }catch(Exception e){
            ILog.d("================="+e);
        }

    }

    /**
     * Splits the option HTML on "<br />" and each segment at its first dot. For example,
     * "A.Paris<br />B.3.14" gives keys A and B with texts "Paris" and "3.14", because the limit of
     * 2 keeps any later dots in the text.
     */
    private void getSelectString(String qrquestion) {
        String[] split = qrquestion.split("<br />");
        listString = new String[split.length];
        listkey = new String[split.length];
        for (int i = 0; i < split.length; i++) {
            String[] split1 = split[i].split("\\.", 2);
            listkey[i] = split1[0];
            // A segment with no dot becomes its own key and gets empty text.
            if (split1.length > 1) {
                listString[i] = split1[1];
            } else{
                listString[i] = "";
            }
        }
    }



    @Override
    public void addOnClick() {
        // recordBtn is registered here as well as having its own touch listener, which consumes
        // every touch.
        ClickUtils.setClickListener(this,tv_world,tv_video,recordBtn,delete,tiku_jiucuo,tv_tikuti_note);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The video tab moves the green underline and always reports that the video has not
            // been uploaded.
            case R.id.tv_tikuanalys_video:
                view_video.setBackgroundColor(0xff00AF6B);
                view_world.setBackgroundColor(0xffffffff);
                tv_analys.setText("当前视频未上传");
                break;
            case R.id.tv_tikuanalys_world:
                view_world.setBackgroundColor(0xff00AF6B);
                view_video.setBackgroundColor(0xffffffff);
                break;
            case R.id.tiku_jiucuo:
                showFindErrorP();
                break;
            // Removal sends the UUID stored in mFilename, so it targets the file uploaded during
            // this fragment's lifetime; without one, the stored voice's name (end of its URL).
            case R.id.delete:
                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.tis.get(id).getId());
                params.put("action", "remove");
                params.put("userid", SPManager.getUserId(getContext()));
                // Without mFilename, the name is the text after the last "/" of mQuestiondesvideo.
                params.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));

                HH.init(Address.TIKUAUDIO,params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        TiKuAudio tiKuAudio = JSON.parseObject(data, TiKuAudio.class);
                        if (tiKuAudio.isSuccess()){
                            ILog.d("data"+data);
                            ToastUtil.show(Application.getAppContext(),"删除成功", Toast.LENGTH_SHORT);
                        }else {
                            ToastUtil.show(Application.getAppContext(),"删除失败",Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String throwable, Throwable t) {
                        super.onFailure(statusCode, headers, throwable, t);
                    }
                }).post();

                // The local file is deleted right after the request is posted, whatever the server
                // replies; a null or empty path counts as done.
                deleteFile(audioFilePath);

                // The views go back to the recording state: no playback row, no delete button, and
                // the default record icon.
                delete.setVisibility(View.GONE);
                record_contentLayout.setVisibility(View.GONE);
                recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                recordBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_tikuti_note: //笔记
                Intent intent = new Intent(getContext(), TikuTakeNoteTwoA.class);
                // The question id and note come from the ViewPager's current page while "id" is
                // this page's index; the two refer to the same question only when this fragment is
                // the visible page.
                intent.putExtra("questionid",""+tikuA.tis.get(tikuA.vp.getCurrentItem()).getId());
                intent.putExtra("id",id);
                intent.putExtra("content",tikuA.tis.get(tikuA.vp.getCurrentItem()).getNote_content());
                startActivity(intent);
                break;
        }
    }


    /**
     * Description: 删除本地录音文件
     */
    public static boolean deleteFile(String sPath) {
        // A null or empty path returns true, so callers that have no recording take the success
        // result.
        if (TextUtils.isEmpty(sPath)){
            return true;
        }
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            // Returns File.delete's result; a path that is missing or is a directory logs a
            // message and returns false.
            return file.delete();
        }
        System.out.println("删除单个文件失败：" + sPath + "不存在！");
        return false;
    }

    /**
     * Builds the option rows; getCount reads select, but each row's text and label come from the
     * fragment's listString and listkey, which are the same arrays when the adapter is created.
     */
    class OneSelectAdapter extends BaseAdapter {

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
        public View getView(int i, View convertView, ViewGroup parent) {

            // Each row is inflated fresh and convertView is not reused, which keeps every row's
            // highlight independent of earlier rows.
            View inflate = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_item_doti_content = (TextView) inflate.findViewById(R.id.tv_item_doti_content);
            tv_item_doti_content.setText(listString[i]);
            final TextView tv_item_doti_abc = (TextView) inflate.findViewById(R.id.tv_item_doti_abc);
            tv_item_doti_abc.setText(listkey[i]);

            // An unanswered question highlights only the correct option, in green.
            if (TextUtils.isEmpty(tikuA.recordTis.get(id).getUser_key())) {
                if (tikuA.tis.get(id).getQuestionanswer().equals(listkey[i])) {
                    tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    tv_item_doti_abc.setTextColor(0xffffffff);
                }
            } else {
                if (isMoreSelect) {
                    // For multi-select, a label counts as chosen when it appears in the user's
                    // key. For example, key "ACD" marks A, C and D in red; the correct options get
                    // no separate mark here.
                    if (tikuA.recordTis.get(id).getUser_key().contains(listkey[i])) {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        tv_item_doti_abc.setTextColor(0xffffffff);
                    } else {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        tv_item_doti_abc.setTextColor(0xff00AF6B);
                    }
                } else {
                    // For single choice, the user's pick is red and the others neutral; the
                    // correct option is then repainted green, so a right answer ends up green.
                    if (tikuA.recordTis.get(id).getUser_key().equals(listkey[i])) {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        tv_item_doti_abc.setTextColor(0xffffffff);
                    } else {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        tv_item_doti_abc.setTextColor(0xff00AF6B);
                    }
                    if (tikuA.tis.get(id).getQuestionanswer().equals(listkey[i])) {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        tv_item_doti_abc.setTextColor(0xffffffff);
                    }
                }

            }

            return inflate;
        }
    }



    /**
     * Description: 打开纠错弹窗
     */
    private void showFindErrorP() {
        // The report type is the first checked radio button, from 1 to 4, or 0 if none is checked;
        // an empty comment closes the popup without sending anything.
        View contentView = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView send = (TextView) contentView.findViewById(R.id.tv_tiku_finderror_send);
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
        //让背景变暗
        ChangeColor(false);

        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });

        // Setting a background drawable lets outside touches dismiss the popup on older Android
        // releases.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This second call replaces the mode set on the line above, so the popup resizes with the
        // keyboard.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // tv_question only supplies the window token; the popup sits at the bottom of the screen.
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 0;
                if(rb1.isChecked()){
                    type = 1;
                }else if(rb2.isChecked()){
                    type = 2;
                }else if(rb3.isChecked()){
                    type = 3;
                }else if(rb4.isChecked()){
                    type = 4;
                }
                String com = et_comment.getText().toString();
                if(!TextUtils.isEmpty(com)){
                    findError(com,type);
                }
                findErrorP.dismiss();
            }
        });

    }
    /**
     *
     * @param color  true 恢复亮度 false 变暗
     */
    private void ChangeColor(boolean color) {
        // Changes the alpha of the whole activity window: 1 restores it and 0.6 dims everything
        // behind the popup.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (color == true) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }
    /**
     * Description: 提交纠错
     */
    private void findError(String com,int type) {
        // Sends the user, the question at this page's index, the type code, the comment text and
        // the stored profession id; a success toast is the only feedback.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid",tikuA.tis.get(id).getId());
        params.put("type",type);
        params.put("_con",com);
        params.put("professionid",SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String data) {
                BaseEntity res = JSON.parseObject(data,BaseEntity.class);
                if(res.isSuccess()){
                    ToastUtil.show(getContext(),"提交成功",Toast.LENGTH_SHORT);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String throwable, Throwable t) {
                super.onFailure(statusCode, headers, throwable, t);
            }
        }).post();
    }

}
