/*
 * Shows the review page for one question of the set held by the host TikuAnalysisTwoA activity.
 * The page holds the question, its options with the user's and the correct answers marked, server
 * statistics, the written explanation, the note and a voice explanation. The question index comes
 * from the "position" argument, and every value is read from the activity's tis and recordTis
 * lists at that index, so the fragment must be attached to that activity. When is_teacher is "1"
 * the user can hold a button to record a voice explanation; it is uploaded under a random name,
 * registered with the server, and can be removed again. Playback uses either a local player or the
 * activity's shared MediaPlayer, which the lifecycle callbacks stop and release, and a popup sends
 * error reports.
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
 * 试题解析页面
 */
public class TikuAnalysTwoF extends BaseFragment {
    /**
     * view first holds the inflated page layout, and initAudioRecorderBtn later replaces it with
     * the microphone layout.
     */
    private View view_video, view_world, view;
    private TextView tv_question, tv_analys, tv_video, tv_world, tv_answer;
    private TextView Text_yuyin;
    /**
     * Index into the activity's tis and recordTis lists, taken from the "position" argument; the
     * server-side question id is read from tis.get(id).getId().
     */
    private int id;
    /**
     * Parallel arrays filled by getSelectString: listkey[i] is the option letter and listString[i]
     * the text of the same option.
     */
    private String[] listString, listkey;
    /**
     * True when the question type is 2. The adapter then marks options with contains, since
     * several letters may be stored, instead of equals.
     */
    private boolean isMoreSelect;
    private TextView tv_no, tv_yes, tiku_correctl, tiku_frequency, tiku_answer, tiku_location,
            tiku_jiexi, tv_bi_note;
    TextView tv_time;
    private ImageView recordBtn, delete;
    private NoScrollListView listView;
    private PopupWindow findErrorP;
    private OneSelectAdapter adapter;
    /**
     * Set only in onAttach when the host is a TikuAnalysisTwoA; nearly every method dereferences
     * it.
     */
    private TikuAnalysisTwoA tikuA;
    LinearLayout record_contentLayout;
    private LinearLayout tiku_jiucuo, tv_tikuti_note;
    private TextView hint;
    private boolean audioRecorder = false;
    /**
     * Compared with "0" and "1" in initTikuAnalysData; null or any other value leaves the hint and
     * record button as the layout declares them.
     */
    private String mIs_teacher;//是否显示录音按钮
    private TextView Text_foruploading;
    /**
     * Random name of the last upload in this session; while it is null, delete derives the name
     * from the stored voice URL instead.
     */
    private String mFilename;
    ImageView mImageView;
    TextView mTextView;
    PopupWindowFactory mPop;
    /**
     * 播放器
     */
    private AudioPlayerUtil player;
    /**
     * Local path of the latest recording. When it is null, playback uses the stored voice URL;
     * after a too-short recording it is set to "".
     */
    private String audioFilePath;
    private AnimationDrawable animationDrawable;
    /**
     * Base folder for recordings, resolved by init before the recorder is built.
     */
    private String ROOT_PATH;
    ImageView recordDetailView;
    /**
     * Stored voice explanation of the question, from getQuestiondevoice; it stays null when the
     * question has none.
     */
    private String mQuestiondesvideo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TikuAnalysisTwoA) {
            tikuA = (TikuAnalysisTwoA) context;
        }
    }

    /**
     * Inflates the page, then reads the arguments, which must be supplied. getInt yields 0 when
     * "position" is missing, which shows the first question. ROOT_PATH is resolved here because
     * initAudioRecorderBtn builds the recorder path from it.
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tiku_analysis, container, false);
        id = getArguments().getInt("position");
        mIs_teacher = getArguments().getString("is_teacher");
        init(getContext());
        return view;
    }

    /**
     * Every lookup on the page layout has to happen before initAudioRecorderBtn, because that
     * method reassigns view to the microphone layout. Lookups placed after that call would search
     * the wrong tree.
     */
    @Override
    public void initView() {
        tv_question = (TextView) view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = (TextView) view.findViewById(R.id.tv_tikuanalys_analys);
        tv_video = (TextView) view.findViewById(R.id.tv_tikuanalys_video);
        tv_world = (TextView) view.findViewById(R.id.tv_tikuanalys_world);
        tv_answer = (TextView) view.findViewById(R.id.tv_tikuanalys_answer);
        view_video = view.findViewById(R.id.view_tikuanalys_video);
        view_world = view.findViewById(R.id.view_tikuanalys_world);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuanalys);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
        tv_tikuti_note = (LinearLayout) view.findViewById(R.id.tv_tikuti_note);
        recordBtn = (ImageView) view.findViewById(R.id.luyin);
        record_contentLayout = (LinearLayout) view.findViewById(R.id.record_contentLayout);
        recordDetailView = (ImageView) view.findViewById(R.id.record_detailView);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        delete = (ImageView) view.findViewById(R.id.delete);
        Text_yuyin = (TextView) view.findViewById(R.id.Text_yuyin); // 提示语音
        hint = (TextView) view.findViewById(R.id.hint); // 老师的语音解析
        Text_foruploading = (TextView) view.findViewById(R.id.Text_foruploading); // 该题暂无语音视频解析
        tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        tiku_correctl = (TextView) view.findViewById(R.id.tiku_correctl);
        tiku_frequency = (TextView) view.findViewById(R.id.tiku_frequency);
        tiku_answer = (TextView) view.findViewById(R.id.tiku_answer);
        tiku_location = (TextView) view.findViewById(R.id.tiku_location);
        tiku_jiexi = (TextView) view.findViewById(R.id.tiku_jiexi);
        tv_bi_note = (TextView) view.findViewById(R.id.tv_bi_note);

        // Makes sure the activity owns a MediaPlayer, so the lifecycle code below can work with
        // one shared instance across pages.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }
        initAudioRecorderBtn();
        initStatisticsInfo();
    }

    /**
     * Posts this question's server id to the statistics endpoint. On success it shows the accuracy
     * as a percent, the number of attempts and the error option string; for example, accuracy 75
     * and 12 attempts read "75%" and "12次". On failure only the base handler acts, and the labels
     * keep their layout text.
     */
    private void initStatisticsInfo() { // 统计信息
        RequestParams params = new RequestParams();
        params.put("questionid", tikuA.tis.get(id).getId());
        HH.init(Address.NEWTIKUSTATISTICS, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String data) {
                New_TiKuTongJi t = JSON.parseObject(data, New_TiKuTongJi.class);
                if (t.isSuccess()) {
                    int scale = t.getEntity().getAccuracy();
                    int countnum = t.getEntity().getDoQuestionNum();
                    String errorkey = t.getEntity().getErrorOption();
                    tiku_correctl.setText(scale + "%");
                    tiku_frequency.setText(countnum + "次");
                    tiku_answer.setText(errorkey);
                }

            }

            @Override
            public void onFailure(int code, Header[] headers, String errorResponse, Throwable e) {
                super.onFailure(code, headers, errorResponse, e);
            }
        }).post();
    }

    /**
     * Picks the storage root in three tiers. The first choice is the app's external files folder.
     * If that throws an Exception, it uses a folder named after the package on shared storage when
     * that storage is mounted, and internal files otherwise. Any other Throwable goes straight to
     * internal files. A null getExternalFilesDir result throws NullPointerException and so takes
     * the first catch.
     */
    public void init(Context context) {
        try {
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            ILog.d("ContentValues" + e.getMessage());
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
     * 音频录音按钮
     */
    private void initAudioRecorderBtn() {
        // Reassigns the view field; the icon and time label of the microphone layout are looked up
        // from it below.
        view = View.inflate(getContext(), R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(getContext(), view);
        mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view.findViewById(R.id.tv_recording_time);

        // Recordings are written to an "audio" folder under ROOT_PATH.
        final AudioRecorderUtil mr = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        mr.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {

            /**
             * 录音中....db为声音分贝，time为录音时长
             */
            @Override
            public void onProgress(double db, long time) {
                // Shows the elapsed recording time; the decibel value is ignored.
                mTextView.setText(TimeUtils.long2String(time));
            }

            /**
             * 录音结束，filePath为保存路径
             */
            @Override
            public void onStop(String filePath) {
                // Once a saved path arrives, the clip row becomes playable and the hint is hidden.
                // The file is uploaded under a new UUID name, the record button gives way to
                // delete, and the server is asked with action "add" to link that name to the
                // question.
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_yuyin.setVisibility(View.GONE);
                audioFilePath = filePath;
                ILog.d("上传文件地址" + filePath);
                ILog.d("保存录音的是这个方法吗----------");
                ILog.d("===path" + audioFilePath);
                // A new name for each recording, so a later delete removes the most recent upload.
                mFilename = UUID.randomUUID().toString();
                OssManager.getInstance().init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", "example-audio-bucket").upload(mFilename, audioFilePath);
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.tis.get(id).getId());
                params.put("action", "add");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename);
                // The server's message is toasted either way: short on success, long on failure.
                HH.init(Address.TIKUAUDIO, params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        TiKuAudio t = JSON.parseObject(data, TiKuAudio.class);
                        if (t.isSuccess()) {
                            ILog.d("data" + data);
                            ToastUtil.show(getContext(), t.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(getContext(), t.getMessage(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();
            }

            /**
             * 录音开始
             */
            @Override
            public void onStart() {

            }

            /**
             * 取消录音
             */
            @Override
            public void onCancel() {

            }

            /**
             * 录音错误
             */
            @Override
            public void onError(Exception e) {

            }
        });
        // Every touch event first stops the local player, swaps in the release image and shows the
        // hint. DOWN starts recording, and UP or CANCEL ends it. Returning true keeps the
        // gesture's later events coming, so UP reaches this listener after DOWN.
        recordBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (player != null) {
                    player.stop();
                }
                audioRecorder = true;
                recordBtn.setBackground(getResources().getDrawable(R.drawable.release));
                Text_yuyin.setVisibility(View.VISIBLE);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mr.start();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        long sumTime = mr.getSumTime();
                        // Clips under one second are cancelled and the button image is reset. For
                        // example, a sumTime of 800 ms shows the toast, while 2500 ms shows "2s"
                        // because integer division drops the remainder.
                        if (sumTime < 1000) {
                            mr.cancel();
                            Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";

                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                        } else {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(sumTime / 1000 + "s");
                        }

                        // stop is called in both branches, so it also runs after cancel.
                        mr.stop();
                        Text_yuyin.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
        // A non-null audioFilePath plays the local recording through AudioPlayerUtil. Otherwise
        // the activity's shared MediaPlayer is released and rebuilt on the stored voice URL.
        record_contentLayout.setOnClickListener(new View.OnClickListener() { // 播放音频
            @Override
            public void onClick(View v) {

                if (player == null) {
                    player = new AudioPlayerUtil();
                } else {
                    player.stop();
                }
                // An earlier clip from the local player is stopped before a new one starts, so two
                // local clips never overlap.
                if (audioFilePath != null) {
                    player.start(audioFilePath, new MediaPlayer.OnCompletionListener() {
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
                    // The new player prepares asynchronously. onPrepared starts it only if it is
                    // still the activity's current player; a player replaced in the meantime is
                    // released instead of playing.
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(mQuestiondesvideo);
                        tikuA.mediaPlayer.prepareAsync(); // prepare自动播放
                        tikuA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (mp == tikuA.mediaPlayer) {
                                    mp.start();
                                } else {
                                    mp.release();
                                }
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
        super.onResume();
        initTikuAnalysData();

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
     * Fills every section from tis.get(id) and recordTis.get(id). Any exception, such as an index
     * out of range, is logged and then finishes the host activity.
     */
    public void initTikuAnalysData() {
        try {
            // The name goes in green brackets before the question. For example, name "Single" and
            // question "What is 2+2?" render as "[Single]What is 2+2?".
            tv_question.setText(
                    Html.fromHtml("<font color=#00AF6B>[" + tikuA.tis.get(id).getName() + "]</font>" + tikuA.tis.get(id)
                            .getQuestion()));

            if (tikuA.tis.get(id).getQuestiontype() == 2) {// 是否为多选题
                isMoreSelect = true;
            } else {
                isMoreSelect = false;
            }
            ILog.d("--" + tikuA.tis.get(id).toString());
            // Options come from questionselect, falling back to qrquestion when it is empty.
            if (TextUtils.isEmpty(tikuA.tis.get(id).getQuestionselect())) {
                getSelectString(tikuA.tis.get(id).getQrquestion());
            } else {
                getSelectString(tikuA.tis.get(id).getQuestionselect());
            }
            // A new adapter on each call picks up the arrays just split.
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);
            // 显示作答结果和正确答案
            if (TextUtils.isEmpty(tikuA.recordTis.get(id).getUser_key())) {
                // An empty user key means the question was not answered: "未作答" is shown with the
                // correct answer only.
                tv_no.setText("未作答");
                tv_no.setVisibility(View.VISIBLE);
                tv_answer.setText(Html
                        .fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>。"));

            } else {
                // The whole key strings are compared, so for multiple choice a stored "AB" matches
                // only the answer "AB" in the same order.
                if (tikuA.tis.get(id).getQuestionanswer().equals(tikuA.recordTis.get(id).getUser_key())) {
                    tv_yes.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html
                            .fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>。"));

                } else {
                    tv_no.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html
                            .fromHtml("正确答案是 <font color=#00AF6B>" + tikuA.tis.get(id).getQuestionanswer() + "</font>，你的答案是"
                                    + "<font color=red>" + tikuA.recordTis.get(id).getUser_key() + "</font>。"));
                }
            }
            tiku_jiexi.setText(Html.fromHtml("" + tikuA.tis.get(id).getQuestiondescribe()));

            // The note row appears only when there is note text.
            if (TextUtils.isEmpty(tikuA.tis.get(id).getNote_content())) {
                tv_bi_note.setVisibility(View.GONE);

            } else {
                tv_bi_note.setVisibility(View.VISIBLE);
                tv_bi_note.setText(tikuA.tis.get(id).getNote_content());

            }
            // A non-empty voice value is remembered for playback; otherwise the label saying there
            // is no voice analysis appears.
            if (!TextUtils.isEmpty(tikuA.tis.get(id).getQuestiondevoice())) { // 音频
                mQuestiondesvideo = tikuA.tis.get(id).getQuestiondevoice();

            } else {
                Text_foruploading.setVisibility(View.VISIBLE);
            }
            ILog.d("is_teacher==============" + mIs_teacher);
            // These blocks apply in order, and each later one overrides the earlier ones. "0"
            // hides the hint and record button, and "1" shows both and hides the no-voice label. A
            // stored voice then shows the playback row, and a teacher with a stored voice gets
            // delete instead of record. Example: "1" with a voice URL ends with the hint, playback
            // row and delete visible, and record hidden.
            if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("0")) {
                hint.setVisibility(View.GONE);
                recordBtn.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("1")) {
                    hint.setVisibility(View.VISIBLE);
                    recordBtn.setVisibility(View.VISIBLE);
                    Text_foruploading.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(mQuestiondesvideo)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mIs_teacher) && !TextUtils.isEmpty(mQuestiondesvideo) && mIs_teacher.equals("1")) {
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
     * Splits the options on "<br />", then each option at its first dot only. So "A.3.14" gives
     * key "A" and text "3.14", and an option with no dot keeps the whole string as its key with
     * empty text. Both arrays are reallocated to the option count on each call.
     */
    private void getSelectString(String str) {
        String s[] = str.split("<br />");
        listString = new String[s.length];// 内容
        listkey = new String[s.length];
        for (int i = 0; i < s.length; i++) {
            String ss[] = s[i].split("\\.", 2);
            // 将字母存入listkey
            listkey[i] = ss[0];
            // 将内容存入listString
            if (ss.length > 1) {
                listString[i] = ss[1];
            } else {
                listString[i] = "";
            }
        }

    }

    @Override
    public void addOnClick() {
        // Sends clicks on these views to onClick below.
        ClickUtils.setClickListener(this, tv_world, tv_video, recordBtn, delete,
                tiku_jiucuo, tv_tikuti_note);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete: // 删除
                // Asks the server with action "remove" to unlink the clip. The clip is named by
                // mFilename after a recording in this session; otherwise by the last path segment
                // of the stored voice URL, so ".../voice/abc.mp3" gives "abc.mp3".
                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.tis.get(id).getId());
                params.put("action", "remove");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));
                HH.init(Address.TIKUAUDIO, params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        TiKuAudio t = JSON.parseObject(data, TiKuAudio.class);
                        if (t.isSuccess()) {
                            ILog.d("data" + data);
                            ToastUtil.show(Application.getAppContext(), "删除成功", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(Application.getAppContext(), "删除失败", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();
                // The local file and the views are reset right away, without waiting for the
                // server's reply, and the record button comes back with its idle image.
                deleteFile(audioFilePath);
                delete.setVisibility(View.GONE);
                record_contentLayout.setVisibility(View.GONE);
                recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                recordBtn.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_tikuanalys_video: // 切换视频
                // Only recolours the tab underlines and sets a fixed text; no video is loaded.
                view_video.setBackgroundColor(0xff00AF6B);
                view_world.setBackgroundColor(0xffffffff);
                tv_analys.setText("当前视频未上传");
                break;
            case R.id.tv_tikuanalys_world: // 切换文字
                // Moves the highlight back to the text tab; the explanation text is not changed.
                view_world.setBackgroundColor(0xff00AF6B);
                view_video.setBackgroundColor(0xffffffff);
                break;
            case R.id.tiku_jiucuo: // 纠错
                showFindErrorP();
                break;
            case R.id.tv_tikuti_note: // 增加笔记
                // The note screen gets the question on the ViewPager's current page rather than
                // this fragment's id; the two match when this page is the visible one.
                Intent intent = new Intent(getContext(), TikuTakeNoteTwoA.class);
                intent.putExtra("questionid", tikuA.tis.get(tikuA.vp.getCurrentItem()).getId() + "");
                intent.putExtra("id", id);
                intent.putExtra("content", tikuA.tis.get(tikuA.vp.getCurrentItem()).getNote_content());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {

        // 如果是空的话，删除成功
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }

        // A missing path or a directory prints a message and returns false instead of throwing.
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * 纠错弹窗
     */
    private void showFindErrorP() {
        // Builds a new focusable popup on each call, with four type radios and a comment box. The
        // activity window is dimmed while the popup is open and restored when it is dismissed.
        View view = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) view.findViewById(R.id.tv_tiku_finderror_send);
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
        // This second call replaces the mode set just above, so the popup resizes when the
        // keyboard opens.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type becomes 1 to 4 for the first checked radio, or stays 0 when none is
                // checked. An empty comment sends nothing, but the popup still closes.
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
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, type);
                }

                findErrorP.dismiss();
            }
        });
    }

    /**
     * true restores the window alpha to 1, false dims it to 0.6; getActivity() must be non-null
     * when this runs.
     */
    private void ChangeColor(boolean afterChanged) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (afterChanged) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * 点击纠错，发送内容
     */
    private void findError(String comment, int type) {
        // Sends the user id, question id, type, comment and profession id; a toast appears only
        // when the server reports success.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuA.tis.get(id).getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String data) {
                BaseEntity result = JSON.parseObject(data, BaseEntity.class);
                if (result.isSuccess()) {
                    ToastUtil.show(getContext(), "提交成功", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int code, Header[] headers, String errorResponse, Throwable e) {
                super.onFailure(code, headers, errorResponse, e);
            }
        }).post();
    }

    /**
     * Renders one row per option. The row count comes from the array passed in, but the text comes
     * from the fragment's listString and listkey, so those must come from the same getSelectString
     * call.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView content = (TextView) view.findViewById(R.id.tv_item_doti_content);
            content.setText(listString[position]);
            TextView abcd = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            abcd.setText(listkey[position]);

            // 设置答案面板
            if (TextUtils.isEmpty(tikuA.recordTis.get(id).getUser_key())) {
                // Unanswered: only the correct option gets the correct style, and the other
                // options keep their layout look.
                if (tikuA.tis.get(id).getQuestionanswer().equals(listkey[position])) {
                    abcd.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    abcd.setTextColor(0xffffffff);
                }
            } else {
                if (isMoreSelect) {
                    // Multiple choice: each option whose letter appears in the user key is marked
                    // red, and the rest are neutral; for example, key "AC" marks A and C. The
                    // correct answer gets no mark in this branch.
                    if (tikuA.recordTis.get(id).getUser_key().contains(listkey[position])) {
                        abcd.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        abcd.setTextColor(0xffffffff);
                    } else {
                        abcd.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        abcd.setTextColor(0xff00af6b);
                    }
                } else {
                    // Single choice: the user's pick is red, then the correct option is given the
                    // correct style. A right answer therefore shows only as correct.
                    if (tikuA.recordTis.get(id).getUser_key().equals(listkey[position])) { // 设置红色答案
                        abcd.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        abcd.setTextColor(0xffffffff);
                    } else {
                        abcd.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        abcd.setTextColor(0xff00af6b);
                    }
                    if (tikuA.tis.get(id).getQuestionanswer().equals(listkey[position])) { // 设置正确答案
                        abcd.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        abcd.setTextColor(0xffffffff);
                    }
                }
            }

            return view;
        }

    }

}
