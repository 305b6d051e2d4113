/*
 * Shows one question of a practice session, takes the learner's answer and lets a teacher record
 * or delete a voice explanation for it. The fragment reads question number id from the host
 * activity's tis list. It splits the option text into keys and labels for OneSelectAdapter. A tap
 * answers a single-choice question at once, while a multiple-choice answer builds up in selectStr
 * until the confirm view is tapped. Either path writes the key to recordTis and, when present, to
 * the matching errorTis row through errorTiDao, then sets isSe so the list freezes and the result
 * panels appear. Recording, upload, playback and delete share audioFilePath, mFilename, player and
 * the host's mediaPlayer field, which the lifecycle methods stop and release.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.selvobex.dao.ErrorTi;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.New_TiKuTongJi;
import com.selvobex.entity.TiKuAudio;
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
import com.selvobex.utils.tikuutils.PopupWindowFactory;
import com.selvobex.utils.tikuutils.TimeUtils;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 模式f
 */
public class New_TiKuPatternF extends BaseFragment {

    /**
     * Base directory picked by init; recordings are written under ROOT_PATH/audio, so init must
     * run before initAudioRecorderBtn.
     */
    private String ROOT_PATH;
    private TextView tv_world;
    private View view_world;
    private View view_video;
    private TextView tv_video;
    private TextView tv_sure;
    private TextView tv_question;
    private TextView tv_analys;
    private TextView tv_answer;
    private NoScrollListView listView;
    /**
     * Host activity; it is assigned only when the attached context is that class, and nearly every
     * method below dereferences it.
     */
    private New_TiKuPracticePatternA tikuA;
    private int id;
    /**
     * Keys the learner has chosen, concatenated in option order (picking A and C gives "AC"); for
     * single choice it holds the one key once answered, and "" before any pick.
     */
    private String selectStr = "";
    private View view;

    /**
     * True when the question type is 2; it decides whether a tap answers at once or only toggles
     * an option.
     */
    private boolean isMoreSelect;

    private OneSelectAdapter adapter;
    /**
     * Option texts, parallel to listkey and listselectkey; all three are rebuilt together by
     * getSelectString.
     */
    private String[] listString;
    private String[] listkey;
    private String[] listselectkey;

    private LinearLayout tiku_jiucuo;
    private LinearLayout tv_tikuti_note;
    private TextView tv_bi_note;
    //语音信息
    private ImageView recordBtn;
    private TextView Text_yuyin;
    LinearLayout record_contentLayout;
    ImageView recordDetailView;
    TextView tv_time;
    private ImageView delete;
    private TextView hint;
    /**
     * Plays the local recording; created on the first tap on the recording row.
     */
    private AudioPlayerUtil player;
    private TextView Text_foruploading;
    /**
     * URL of the audio stored with the question, used for playback and, when mFilename is null,
     * for the name sent with a delete request.
     */
    private String mQuestiondesvideo;
    /**
     * Path of the last finished local recording, or "" after a recording that was too short.
     */
    private String audioFilePath;
    /**
     * Random name given to the last upload; the same name is sent to the server when registering
     * and when removing the audio.
     */
    private String mFilename;
    /**
     * "0" hides the record controls and "1" shows them; other values leave the layout defaults.
     */
    private String mIs_teacher;//是否是老师
    private TextView tv_no;
    private TextView tv_yes;
    private LinearLayout tikutongji;
    private TextView tiku_correctl;
    private TextView tiku_frequency;
    private TextView tiku_answer;
    private TextView tiku_location;
    private TextView tiku_jiexi;
    private LinearLayout tikugongneng;
    /**
     * Set once the question is answered; it blocks further list taps and makes the adapter draw
     * correct and wrong marks.
     */
    private boolean isSe;
    private PopupWindow findErrorP;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof New_TiKuPracticePatternA) {
            tikuA = (New_TiKuPracticePatternA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_tiku_patternf, container, false);
        // The "position" argument indexes tikuA.tis, recordTis and statistics for this page.
        id = getArguments().getInt("position");
        mIs_teacher = getArguments().getString("is_teacher");
        // Resolves ROOT_PATH now, because initView builds the recorder under ROOT_PATH.
        init(getContext());
        return view;
    }

    @Override
    public void initView() {

        tv_question = (TextView) view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = (TextView) view.findViewById(R.id.tv_tikuanalys_analys);
        tv_video = (TextView) view.findViewById(R.id.tv_tikuanalys_video);
        tv_sure = (TextView) view.findViewById(R.id.tv_tikuanalys_sure);
        tv_world = (TextView) view.findViewById(R.id.tv_tikuanalys_world);
        tv_answer = (TextView) view.findViewById(R.id.tv_tikuanalys_answer);
        view_video = view.findViewById(R.id.view_tikuanalys_video);
        view_world = view.findViewById(R.id.view_tikuanalys_world);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuanalys);
        tv_answer.setVisibility(View.INVISIBLE);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
        tv_tikuti_note = (LinearLayout) view.findViewById(R.id.tv_tikuti_note);
        tv_bi_note = (TextView) view.findViewById(R.id.tv_bi_note);
        recordBtn = (ImageView) view.findViewById(R.id.luyin);
        record_contentLayout = (LinearLayout) view.findViewById(R.id.record_contentLayout);
        recordDetailView = (ImageView) view.findViewById(R.id.record_detailView);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        delete = (ImageView) view.findViewById(R.id.delete);
        Text_yuyin = (TextView) view.findViewById(R.id.Text_yuyin);
        hint = (TextView) view.findViewById(R.id.hint);
        Text_foruploading = (TextView) view.findViewById(R.id.Text_foruploading);
        tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tikutongji = (LinearLayout) view.findViewById(R.id.tikutongji);
        tikugongneng = (LinearLayout) view.findViewById(R.id.tikugongneng);

        tiku_correctl = (TextView) view.findViewById(R.id.tiku_correctl);
        tiku_frequency = (TextView) view.findViewById(R.id.tiku_frequency);
        tiku_answer = (TextView) view.findViewById(R.id.tiku_answer);
        tiku_location = (TextView) view.findViewById(R.id.tiku_location);
        tiku_jiexi = (TextView) view.findViewById(R.id.tiku_jiexi);
        // Creates the MediaPlayer shared through the host activity, when there is none yet. The
        // lifecycle methods below stop and release it.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }

        initAudioRecorderBtn();
        // initStatisticsInfo reads tis.get(id), so it is requested only when the host has
        // questions.
        if (tikuA.tis.size() != 0) {
            initStatisticsInfo();
        }
    }

    // 题库统计接口
    private void initStatisticsInfo() {
        RequestParams mParams = new RequestParams();
        mParams.put("questionid", tikuA.tis.get(id).getId());
        HH.init(Address.NEWTIKUSTATISTICS, mParams)
                .call(new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void callBack(String data) {
                        New_TiKuTongJi newTiKuTongJi = JSON.parseObject(data, New_TiKuTongJi.class);
                        if (newTiKuTongJi.isSuccess()) {
                            String errorOption;
                            int accuracy = newTiKuTongJi.getEntity().getAccuracy();
                            int doQuestionNum = newTiKuTongJi.getEntity().getDoQuestionNum();
                            errorOption = newTiKuTongJi.getEntity().getErrorOption();
                            tiku_correctl.setText(accuracy + "%");
                            tiku_frequency.setText(doQuestionNum + "次");
                            tiku_answer.setText(errorOption);
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2,
                                          Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                    }
                }).post();
    }


    /**
     * Fills ROOT_PATH with a writable directory. getExternalFilesDir can return null, and the
     * NullPointerException that follows lands in the first catch. That catch uses the external
     * storage root plus the package name when the state is "mounted", and the internal files
     * directory otherwise. Any other Throwable also falls back to the internal files directory.
     */
    public void init(Context context) {
        try {
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            ILog.d("ContentValues" + e.getMessage());
            if (Environment.getExternalStorageState().equals("mounted")) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
            } else {
                ROOT_PATH = context.getFilesDir().getAbsolutePath();
            }
        } catch (Throwable e) {
            ROOT_PATH = context.getFilesDir().getAbsolutePath();
        }

    }

    /**
     * Popup factory built around the microphone layout; mImageView and mTextView are looked up in
     * that same layout.
     */
    PopupWindowFactory mPop;

    private void initAudioRecorderBtn() {
        // From here on the view field refers to the microphone layout, not the page layout
        // returned by getLayoutView.
        view = View.inflate(getContext(), R.layout.layout_microphone, null);
        //将布局设置给PopupWindow
        mPop = new PopupWindowFactory(getContext(), view);
        mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view.findViewById(R.id.tv_recording_time);

        // The recorder is local to this method and is reached only through the listeners set up
        // below.
        final AudioRecorderUtil audioRecorderUtil = new AudioRecorderUtil(this.ROOT_PATH + File.separator + "audio");
        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(double db, long time) {
                // Shows the running length of the recording in the microphone layout's time text.
                mTextView.setText(TimeUtils.long2String(time));
            }

            @Override
            public void onStop(String filePath) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_yuyin.setVisibility(View.GONE);
                audioFilePath = filePath;
                ILog.d("上传文件地址" + filePath);

                ILog.d("保存录音的是这个方法吗----------");
                ILog.d("===path" + audioFilePath);
                /**
                 * 上传录音
                 */
                mFilename = UUID.randomUUID().toString();
                OssManager.getInstance().init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", "jinyingjie-orignal-audio").upload(mFilename, audioFilePath);
                //隐藏录音按钮
                recordBtn.setVisibility(View.GONE);
                //显示删除按钮
                delete.setVisibility(View.VISIBLE);

                RequestParams mParams = new RequestParams();
                mParams.put("question_id", tikuA.tis.get(id).getId()); //问题ID
                mParams.put("action", "add"); // 标识是添加还是删除
                mParams.put("userid", SPManager.getUserId(getContext()));
                mParams.put("filename", mFilename);
                HH.init(Address.TIKUAUDIO, mParams)
                        .call(new EntityHttpResponseHandler(getContext()) {
                            @Override
                            public void callBack(String data) {
                                TiKuAudio tiKuAudio = JSON.parseObject(data, TiKuAudio.class);
                                if (tiKuAudio.isSuccess()) {
                                    ILog.d("data" + data);
                                    ToastUtil.show(getContext(), tiKuAudio.getMessage(), 0);
                                } else {
                                    ToastUtil.show(getContext(), tiKuAudio.getMessage(), 1);
                                }
                            }

                            @Override
                            public void onFailure(int arg0, Header[] arg1, String arg2,
                                                  Throwable arg3) {
                                super.onFailure(arg0, arg1, arg2, arg3);

                            }
                        }).post();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(Exception e) {

            }
        });

        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (player != null) {
                    player.stop();
                }
                audioRecorder = true;
                recordBtn.setBackground(getResources().getDrawable(R.drawable.release));
                Text_yuyin.setVisibility(View.VISIBLE);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Recording starts on finger down; the later UP or CANCEL decides whether
                        // it is kept.
                        audioRecorderUtil.start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        long sumTime = audioRecorderUtil.getSumTime();
                        // Recordings under one second are cancelled: 800 ms cancels, shows a toast
                        // and clears audioFilePath. 2500 ms is kept and shown as "2s", because the
                        // division is integer.
                        if (sumTime < 1000) {
                            // 录音时长过短，取消录音逻辑
                            audioRecorderUtil.cancel();
                            // 取消
                            Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));

                        } else {
                            // 正常录音入库
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(sumTime / 1000 + "s");
                        }
                        // stop is called in both branches; when kept, the recorder reports the
                        // file through onStop above.
                        audioRecorderUtil.stop();
                        Text_yuyin.setVisibility(View.GONE);
                        break;
                }
                // Returning true consumes the DOWN event, which is what makes the later MOVE and
                // UP events arrive at this listener.
                return true;
            }
        });

        record_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One AudioPlayerUtil is reused; a second tap stops the current playback before
                // starting again.
                if (player == null) {
                    player = new AudioPlayerUtil();
                } else {
                    player.stop();
                }

                // Any non-null audioFilePath, including the "" left by a too-short recording,
                // selects local playback over the stored question audio.
                if (audioFilePath != null) {
                    player.start(audioFilePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    });
                } else {
                    // Otherwise the stored question audio plays through the host's shared
                    // MediaPlayer. The old player is stopped if it is playing, then released.
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) {
                            tikuA.mediaPlayer.stop();
                        }
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }

                    try {
                        //1、创建MediaPlayer对象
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
                        // setDataSource failures are only printed; nothing plays and the UI is
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /**
     * Set to true by the record button's touch listener.
     */
    private boolean audioRecorder = false;
    private AnimationDrawable animationDrawable;

    @Override
    public void onResume() {
        super.onResume();
        initViewData();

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

    @Override
    public void onPause() {
        super.onPause();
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
     * Fills the page from tis.get(id). The question title is shown with its name in green
     * brackets. Type 2 turns on multiple choice and the confirm view, and isSe decides whether the
     * answer, statistics, function and note panels show. The options come from getQuestionselect,
     * falling back to getQrquestion when that is empty. Any exception here, such as an index
     * beyond the list, finishes the host activity.
     */
    public void initViewData() {
        try {
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + tikuA.tis.get(id).getName() + "]</font>" + tikuA.tis.get(id).getQuestion()));
            //	判断是否多选
            if (tikuA.tis.get(id).getQuestiontype() == 2) {
                isMoreSelect = true;
            } else {
                isMoreSelect = false;
            }
            if (isMoreSelect) {
                tv_sure.setVisibility(View.VISIBLE);
            } else {
                tv_sure.setVisibility(View.INVISIBLE);
            }
            if (isSe) {
                tv_answer.setVisibility(View.VISIBLE);
                tikutongji.setVisibility(View.VISIBLE);
                tikugongneng.setVisibility(View.VISIBLE);
                tv_tikuti_note.setVisibility(View.VISIBLE);
            } else {
                tv_answer.setVisibility(View.INVISIBLE);
                tikutongji.setVisibility(View.GONE);
                tikugongneng.setVisibility(View.GONE);
                tv_tikuti_note.setVisibility(View.GONE);
            }
            //	获得题目和答案
            if (TextUtils.isEmpty(tikuA.tis.get(id).getQuestionselect())) {
                getSelectString(tikuA.tis.get(id).getQrquestion());
            } else {
                getSelectString(tikuA.tis.get(id).getQuestionselect());
            }
            // A new adapter is built each time, so it always reads the freshly built arrays.
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);
            tiku_jiexi.setText(Html.fromHtml("" + tikuA.tis.get(id).getQuestiondescribe()));


            Log.e("这是播放的url", "" + tikuA.tis.get(id).getQuestiondevoice());

            // 判断是否有作笔记
            if (TextUtils.isEmpty(tikuA.tis.get(id).getNote_content())) {
                tv_bi_note.setVisibility(View.GONE);
            } else {
                tv_bi_note.setVisibility(View.VISIBLE);
                tv_bi_note.setText(tikuA.tis.get(id).getNote_content());
            }

            // With no stored audio the "for uploading" text shows, and mQuestiondesvideo keeps
            // whatever value it had before.
            if (!TextUtils.isEmpty(tikuA.tis.get(id).getQuestiondevoice())) {
                mQuestiondesvideo = tikuA.tis.get(id).getQuestiondevoice();
            } else {
                Text_foruploading.setVisibility(View.VISIBLE);
            }
            ILog.d("is_teacher" + "==============" + mIs_teacher);

            // The teacher flag runs after the audio check, so for "1" it hides the "for uploading"
            // text that the branch above may have shown.
            if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("0")) {
                hint.setVisibility(View.GONE);
                recordBtn.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("1")) {
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }

            // Stored audio makes the playback row visible for everyone.
            if (!TextUtils.isEmpty(mQuestiondesvideo)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }

            // A teacher on a question that already has audio can play and delete it, but the
            // record button stays hidden until a delete.
            if (!TextUtils.isEmpty(mQuestiondesvideo) && "1".equals(mIs_teacher)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            tikuA.finish();
        }
    }

    /**
     * Splits the option text on "<br />" and each entry at its first dot into key and label. For
     * example "A.苹果<br />B.香蕉" gives keys A and B with labels 苹果 and 香蕉. "C.3.5" gives key C and
     * label "3.5", because the limit of 2 keeps later dots. An entry with no dot becomes a key
     * with an empty label.
     */
    private void getSelectString(String qrquestion) {
        String[] strings = qrquestion.split("<br />");
        listString = new String[strings.length];
        // One slot per option, rebuilt from selectStr so that picks made before a resume stay
        // chosen. TextUtils.isEmpty treats null as empty, so a tap on an empty row stores its key.
        listselectkey = new String[strings.length];
        listkey = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            String[] string = strings[i].split("\\.", 2);
            listkey[i] = string[0];
            // Containment check on the string: with selectStr "AC", key A is restored and key B
            // stays null.
            listselectkey[i] = selectStr.contains(listkey[i]) ? listkey[i] : null;
            if (string.length > 1) {
                listString[i] = string[1];
            } else {
                listString[i] = "";
            }
        }
    }

    /** The entry of this page's question in errorTis, or null when it has none. */
    private ErrorTi errorTi() {
        // Linear scan comparing this question's id with each row's question id; the first match is
        // returned.
        for (ErrorTi errorTi : tikuA.errorTis) {
            if (tikuA.tis.get(id).getId().equals(errorTi.getTi_id())) {
                return errorTi;
            }
        }
        return null;
    }

    // 获得多选的答案
    public String getMoreSelect(String[] listselectkey) {
        if (listselectkey == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < listselectkey.length; i++) {
            if (!TextUtils.isEmpty(listselectkey[i])) {
                stringBuffer.append(listselectkey[i]);
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void addOnClick() {
        // The views passed here are the ones the switch in onClick handles by id.
        ClickUtils.setClickListener(this, tv_world, tv_video, tv_sure, recordBtn, delete, tiku_jiucuo, tv_tikuti_note);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long rowId) {
                // After isSe is set, list taps do nothing.
                if (!isSe) {
                    if (isMoreSelect) {
                        // Toggles the tapped option: an empty slot takes its key, a filled slot
                        // becomes "". Tapping A, C, then A again leaves selectStr "C".
                        if (TextUtils.isEmpty(listselectkey[position])) {
                            listselectkey[position] = listkey[position];
                        } else {
                            listselectkey[position] = "";
                        }
                        selectStr = getMoreSelect(listselectkey);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A single-choice tap is final: isSe is set before anything else, so a
                        // second tap is ignored.
                        isSe = true;
                        // The answer goes to this page's record row and, when the question is in
                        // errorTis, to its entry there, found by question id.
                        tikuA.recordTis.get(id).setUser_key(listkey[position]);
                        ErrorTi errorTi = errorTi();
                        if (errorTi != null) {
                            errorTi.setUser_key(listkey[position]);
                            // Status is raised to 1 only on a correct answer; a wrong answer
                            // leaves the row's status as it was, but the row is saved either way.
                            if (errorTi.getUser_key()
                                    .equals(tikuA.tis.get(id).getQuestionanswer())) {
                                // 答案正确
                                errorTi.setStatus(1);
                            }
                            tikuA.errorTiDao.insertOrReplace(errorTi);
                        }

                        selectStr = listkey[position];
                        // Exact string comparison with the stored answer decides between the wrong
                        // label with both answers and the right label with only the answer.
                        if (!tikuA.tis.get(id).getQuestionanswer()
                                .equals(listkey[position])) {
                            tv_no.setVisibility(View.VISIBLE);
                            tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer()
                                    + "</font>" + "，你的答案是" + "<font color=red>" + listkey[position] + "</font>。"));
                        } else {
                            tv_yes.setVisibility(View.VISIBLE);
                            tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>。"));
                        }
                        adapter.notifyDataSetChanged();
                        tv_answer.setVisibility(View.VISIBLE);
                        tikutongji.setVisibility(View.VISIBLE);
                        tikugongneng.setVisibility(View.VISIBLE);
                        tv_tikuti_note.setVisibility(View.VISIBLE);
                        tv_bi_note.setVisibility(View.VISIBLE);

                    }
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete://删除
                // 删除云服务器上的录音
                RequestParams mParams = new RequestParams();
                mParams.put("question_id", tikuA.tis.get(id).getId()); //问题ID
                mParams.put("action", "remove"); // 标识是添加还是删除
                mParams.put("userid", SPManager.getUserId(getContext()));
                // mFilename is set only after a recording finishes in this fragment instance; for
                // audio loaded from the question data the name is the last part of its URL.
                mParams.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));
                HH.init(Address.TIKUAUDIO, mParams)
                        .call(new EntityHttpResponseHandler(getContext()) {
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
                            public void onFailure(int arg0, Header[] arg1, String arg2,
                                                  Throwable arg3) {
                                super.onFailure(arg0, arg1, arg2, arg3);

                            }
                        }).post();

                // An empty path returns true without touching the disk.
                deleteFile(audioFilePath);
                delete.setVisibility(View.GONE);
                record_contentLayout.setVisibility(View.GONE);
                // Resets the record button image and shows it again so a new recording can be
                // made.
                recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                recordBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.tiku_jiucuo:
                showFindErrorP();
                break;
            case R.id.tv_tikuti_note:// 题库题作笔记
                // The question id and note come from the page the host's pager shows; this
                // fragment's id is passed along as "id".
                Intent intent = new Intent(getContext(), TikuTakeNoteTwoA.class);
                intent.putExtra("questionid", tikuA.tis.get(tikuA
                        .vp.getCurrentItem()).getId() + "");// 题id
                intent.putExtra("id", id);
                intent.putExtra("content", tikuA.tis.get(tikuA
                        .vp.getCurrentItem()).getNote_content());
                startActivity(intent);
                break;
            case R.id.tv_tikuanalys_sure:
                // Whatever is in selectStr, even "", becomes the recorded answer.
                tikuA.recordTis.get(id).setUser_key(selectStr);
                ErrorTi errorTi = errorTi();
                if (errorTi != null) {
                    errorTi.setUser_key(selectStr);
                    if (errorTi.getUser_key()
                            .equals(tikuA.tis.get(id).getQuestionanswer())) {
                        // 答案正确
                        errorTi.setStatus(1);
                    }
                    tikuA.errorTiDao.insertOrReplace(errorTi);
                }
                // An empty selection relabels tv_no as unanswered before the comparison below sets
                // the answer text.
                if (TextUtils.isEmpty(selectStr)) {
                    tv_no.setText("未作答");
                    tv_no.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>。"));
                }
                // Correctness needs an exact match, so the selection must list the same keys in
                // the same order as the stored answer; getMoreSelect always builds keys in option
                // order.
                if (tikuA.tis.get(id).getQuestionanswer()
                        .equals(selectStr)) {
                    tv_yes.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>。"));
                } else {
                    tv_no.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>" + "，你的答案是" + "<font color=red>" + selectStr + "</font>。"));
                }
                // Freezes the list and makes the adapter redraw with the answer marks.
                isSe = true;
                adapter.notifyDataSetChanged();
                tv_answer.setVisibility(View.VISIBLE);
                tikutongji.setVisibility(View.VISIBLE);
                tikugongneng.setVisibility(View.VISIBLE);
                tv_tikuti_note.setVisibility(View.VISIBLE);
                tv_bi_note.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_tikuanalys_world:
                // The tab underlines swap colour; the video tab also shows a not-uploaded message
                // in the analysis text.
                view_world.setBackgroundColor(0xFF00AF6B);
                view_video.setBackgroundColor(0xFFFFFFFF);
                break;
            case R.id.tv_tikuanalys_video:
                view_video.setBackgroundColor(0xFF00AF6B);
                view_world.setBackgroundColor(0xFFFFFFFF);
                tv_analys.setText("当前视频未上传");
                break;
        }
    }

    //删除本地
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        File fileDelete = new File(filePath);
        if (fileDelete.exists() && fileDelete.isFile()) {
            return fileDelete.delete();
        }
        System.out.println("删除单个文件失败：" + filePath + "不存在！");
        return false;
    }

    TextView mTextView;
    ImageView mImageView;

    /**
     * Builds a new error-report popup on each call and shows it at the bottom of the page. The
     * host window is dimmed to 0.6 alpha while it is open, and the dismiss listener restores full
     * alpha however the popup closes.
     */
    private void showFindErrorP() {
        View view = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        final TextView sendView = (TextView) view.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) view.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(view);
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
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second call replaces the mode set just above, so ADJUST_RESIZE is the mode in
        // effect.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在底部显示
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first checked button in order 1 to 4 gives the type; none checked sends 0.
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
                String comment = et_comment.getText().toString();
                // An empty comment sends nothing, but the popup is still dismissed.
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Sets the host window alpha to 1.0 when isLight is true and to 0.6 otherwise.
     */
    private void ChangeColor(boolean isLight) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (isLight) {
            layoutParams.alpha = 1.0f;
        } else {
            layoutParams.alpha = 0.6f;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Posts the report with the user, question, type, comment and profession id; a toast appears
     * only when the server reports success.
     */
    private void findError(String comment, int type) {
        RequestParams mParams = new RequestParams();
        mParams.put("uid", SPManager.getUserId(getContext()));
        mParams.put("questionid", tikuA.tis.get(id).getId());
        mParams.put("type", type);//1-4，0为未选择
        mParams.put("_con", comment);
        mParams.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, mParams)
                .call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        BaseEntity result = JSON.parseObject(data, BaseEntity.class);
                        if (result.isSuccess()) {
                            ToastUtil.show(getContext(), "提交成功", 0);
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2,
                                          Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                    }
                }).post();

    }

    /**
     * The row count comes from the array passed in, while getView reads the fragment's listString
     * and listkey fields; initViewData passes listString, so the two stay the same length.
     */
    class OneSelectAdapter extends BaseAdapter {
        String[] select;
        Context context;

        public OneSelectAdapter(String[] string, Context context) {
            this.select = string;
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
            // A new row is inflated for each call and convertView is not reused, so each row
            // starts from the default look set below.
            convertView = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv = (TextView) convertView
                    .findViewById(R.id.tv_item_doti_content);
            tv.setText(listString[position]);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_item_doti_abc);
            textView.setText(listkey[position]);
            textView.setBackgroundResource(R.drawable.shape_tiku_select_n);
            textView.setTextColor(0xff00AF6B);
            // Multiple choice after answering: picked keys turn red, then every key contained in
            // the answer is redrawn as correct. With selectStr "AB" and answer "AC", A and C show
            // correct, B red and D plain.
            if (isMoreSelect) {
                if (isSe) {
                    if (selectStr.contains(listkey[position])) {
                        textView.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        textView.setTextColor(0xFFFFFFFF);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        textView.setTextColor(0xff00AF6B);
                    }
                    if (tikuA.tis.get(id).getQuestionanswer().contains(listkey[position])) {
                        textView.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        textView.setTextColor(0xFFFFFFFF);
                    }
                } else {
                    if (selectStr.contains(listkey[position])) {
                        textView.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        textView.setTextColor(0xFFFFFFFF);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        textView.setTextColor(0xff00AF6B);
                    }
                }
            } else {
                // For single choice selectStr is set only when the question is answered, so before
                // that every row keeps the default style; afterwards the picked key turns red and
                // the correct key overrides it.
                if (!TextUtils.isEmpty(selectStr)) {
                    if (listkey[position].equals(selectStr)) {
                        textView.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        textView.setTextColor(0xFFFFFFFF);
                    }
                    if (tikuA.tis.get(id).getQuestionanswer().equals(listkey[position])) {
                        textView.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        textView.setTextColor(0xFFFFFFFF);
                    }
                }
            }
            return convertView;
        }
    }
}
