/*
 * Renders the analysis page for one question inside a host New_TKAnalysisA: the question, its
 * options marked against the correct answer and the user's answer, the explanation, the user's
 * note and statistics fetched from the server. getLayoutView reads the arguments and calls init to
 * pick a storage root, and initView then binds the views, wires the hold-to-record button and
 * requests statistics; onResume fills in the question data each time the page returns. A recorded
 * clip is uploaded under a random name and registered with the server with action "add", and the
 * delete button sends "remove" with the same name. Playback of a stored voice uses a MediaPlayer
 * kept on the host activity, so pages share one instance and the lifecycle methods stop and
 * release it. An error-report popup dims the window and posts the user's comment.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.selvobex.dao.Ti;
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

public class New_TKAnalysisF extends BaseFragment {
    private View view;
    private TextView tv_question, tv_analys, tv_answer, hint;
    private TextView tv_video;
    private TextView tv_world;
    private NoScrollListView listView;
    private OneSelectAdapter adapter;
    /**
     * Option texts, filled by getSelectString in step with listkey so that index i of both arrays
     * describes the same option.
     */
    private String[] listString;
    /**
     * Option labels, the part of each option before its first dot, compared against the correct
     * and the user's answer when rows are marked.
     */
    private String[] listkey;
    private TextView Text_foruploading, Text_yuyin;
    private LinearLayout tiku_jiucuo;
    private View view_video, view_world;
    /**
     * True when the question type is 2; the adapter then marks rows with a substring test on the
     * user's answer instead of an equality test.
     */
    private boolean isMoreSelect;
    private TextView tv_no, tv_yes;
    private Ti ti;
    /**
     * The user's recorded answer; empty or null is treated as "not answered" both in the answer
     * text and in row marking.
     */
    private String recordTiUserKey;
    /**
     * The "position" argument, passed on unchanged to the note editor as "id".
     */
    private int id;
    private ImageView delete;

    private TextView tv_bi_note;//笔记

    //信息统计
    private TextView tiku_correctl;//正确率
    private TextView tiku_frequency;//做题次数
    private TextView tiku_answer;//易错选项
    private TextView tiku_location;

    //录音变量
    private String audioFilePath;
    PopupWindowFactory mPop;//PopupWindow辅助类
    TextView mTextView;//显示时长的TextView
    ImageView mImageView;//录音的话筒
    /**
     * Set only when the host is a New_TKAnalysisA, yet every lifecycle method below reads
     * tikuA.mediaPlayer without a null check, so the fragment must be attached to that activity.
     */
    private New_TKAnalysisA tikuA;
    TextView tv_time;

    /**
     * Storage root chosen by init; recordings are written under ROOT_PATH/audio, so init has to
     * run before initAudioRecorderBtn.
     */
    private String ROOT_PATH;
    /**
     * "0" hides the recording controls and "1" shows them; any other value leaves the layout's
     * defaults.
     */
    private String mIs_teacher;
    private PopupWindow findErrorP;
    //播放声音
    private AudioPlayerUtil player;

    ImageView recordDetailView;
    LinearLayout record_contentLayout;
    private ImageView recordBtn;//语音控件

    private boolean audioRecorder = false;
    private AnimationDrawable animationDrawable;
    /**
     * Random name given to the clip uploaded from this page; delete sends it, falling back to the
     * stored voice's file name when it is null.
     */
    private String mFilename;
    /**
     * Holds the question's stored voice value from getQuestiondevoice; played through the shared
     * MediaPlayer when no local clip exists.
     */
    private String mQuestiondesvideo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof New_TKAnalysisA) tikuA = (New_TKAnalysisA) context;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tiku_analysis, container, false);
        // getArguments() must be non-null here; a missing "position" key yields 0.
        id = getArguments().getInt("position");
        mIs_teacher = getArguments().getString("is_teacher");
        // May be null; initStatisticsInfo checks for that, and initTikuAnalysData's catch finishes
        // the activity when ti or its fields are null.
        ti = (Ti) getArguments().getSerializable("Ti");
        recordTiUserKey = getArguments().getString("RecordTiUserKey");
        init(getContext());
        return view;
    }

    @Override
    public void initView() {
        tv_question = (TextView) view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = (TextView) view.findViewById(R.id.tv_tikuanalys_analys);//解析
        tv_video = (TextView) view.findViewById(R.id.tv_tikuanalys_video);//视频
        tv_world = (TextView) view.findViewById(R.id.tv_tikuanalys_world);//文字
        tv_answer = (TextView) view.findViewById(R.id.tv_tikuanalys_answer);//答案

        //线
        view_video = view.findViewById(R.id.view_tikuanalys_video);
        view_world = view.findViewById(R.id.view_tikuanalys_world);

        listView = (NoScrollListView) view.findViewById(R.id.list_tikuanalys);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
        //笔记本
        tv_tikuti_note = (LinearLayout) view.findViewById(R.id.tv_tikuti_note);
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
        //统计控件
        tiku_correctl = (TextView) view.findViewById(R.id.tiku_correctl);
        tiku_frequency = (TextView) view.findViewById(R.id.tiku_frequency);
        tiku_answer = (TextView) view.findViewById(R.id.tiku_answer);
        tiku_location = (TextView) view.findViewById(R.id.tiku_location);
        tiku_jiexi = (TextView) view.findViewById(R.id.tiku_jiexi);

        tv_bi_note = (TextView) view.findViewById(R.id.tv_bi_note);

        // The player lives on the activity so all pages share it; lifecycle methods may set it
        // back to null, and it is recreated lazily here.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }

        initAudioRecorderBtn();
        //统计信息
        initStatisticsInfo();
    }


    /**
     * Posts the question id and, on a successful reply, shows accuracy as an integer percentage
     * and the attempt count with the unit 次, e.g. 75 becomes "75%" and 12 becomes "12次"; on
     * failure the base handler runs and the three fields keep their layout text.
     */
    private void initStatisticsInfo() {
        if (ti != null) {
            RequestParams params = new RequestParams();
            // The id is concatenated with "" so it is sent as a string parameter.
            params.put("questionid", ti.getId() + "");
            HH.init(Address.NEWTIKUSTATISTICS, params)
                    .call(new EntityHttpResponseHandler(getActivity()) {
                        @Override
                        public void callBack(String data) {
                            New_TiKuTongJi tiKuTongJi = JSON.parseObject(data, New_TiKuTongJi.class);
                            if (tiKuTongJi.isSuccess()) {
                                int accuracy = tiKuTongJi.getEntity().getAccuracy();
                                int doQuestionNum = tiKuTongJi.getEntity().getDoQuestionNum();
                                String errorOption = tiKuTongJi.getEntity().getErrorOption();

                                tiku_correctl.setText(accuracy + "%");
                                tiku_frequency.setText(doQuestionNum + "次");
                                tiku_answer.setText(errorOption);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                        }
                    }).post();
        }

    }

    /**
     * Tries the app's external files directory first; when that throws (getExternalFilesDir can
     * return null, making getAbsolutePath fail) it uses a package folder on mounted external
     * storage, else internal storage, and any other Throwable also falls back to internal storage.
     */
    public void init(Context mContext) {
        try {
            ROOT_PATH = mContext.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            ILog.d("ContentValues" + e.getMessage());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + mContext.getPackageName();
            } else {
                ROOT_PATH = mContext.getFilesDir().getAbsolutePath();
            }
        } catch (Throwable e) {
            ROOT_PATH = mContext.getFilesDir().getAbsolutePath();
        }
    }


    private void initAudioRecorderBtn() {

        //录音弹窗布局
        view = View.inflate(getContext(), R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(getContext(), view);
        //录音显示的动画布局
        mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view.findViewById(R.id.tv_recording_time);

        // Captured by the listeners below; its output directory depends on ROOT_PATH already being
        // set.
        final AudioRecorderUtil mAudioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");

        mAudioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {

            @Override
            public void onStop(String filePath) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_yuyin.setVisibility(View.GONE);

                audioFilePath = filePath;
                ILog.d("上传文件地址" + filePath);
                ILog.d("保存录音的是这个方法吗----------");
                ILog.d("===path" + audioFilePath);

                // A fresh UUID per recording gives each upload its own name and is kept in
                // mFilename for a later delete.
                mFilename = UUID.randomUUID().toString();
                // Uploads the local file under the random name; the server request below refers to
                // the clip by that same name.
                OssManager.getInstance().init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", "example-audio-bucket").upload(mFilename, audioFilePath);
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);

                //通知后台新增录音文件
                RequestParams params = new RequestParams();
                params.put("question_id", ti.getId());
                params.put("action", "add");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename);
                HH.init(Address.TIKUAUDIO, params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        // The server's message is shown in a toast whether the add succeeded or
                        // not.
                        TiKuAudio tiKuAudio = JSON.parseObject(data, TiKuAudio.class);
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

            @Override
            public void onStart() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onProgress(double progress, long time) {
                // Updates the elapsed-time text in the microphone popup while recording.
                mTextView.setText(TimeUtils.long2String(time));
            }

        });

        // Every touch event stops local playback, switches the button to its pressed image and
        // shows the hint; ACTION_DOWN starts recording and ACTION_UP or ACTION_CANCEL ends it.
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
                        mAudioRecorderUtil.start();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        long sumTime = mAudioRecorderUtil.getSumTime();
                        // Clips shorter than one second are cancelled and the button image
                        // restored; e.g. 800 ms is rejected, while 2750 ms is accepted and shown
                        // as "2s" because of integer division.
                        if (sumTime < 1000) {
                            mAudioRecorderUtil.cancel();
                            Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath="";
                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                        }else {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(sumTime / 1000 + "s");
                        }
                        // Called after both branches, so stop follows cancel for a short clip.
                        mAudioRecorderUtil.stop();
                        Text_yuyin.setVisibility(View.GONE);
                        break;
                }
                // Consuming every event keeps this view receiving the ACTION_UP or ACTION_CANCEL
                // that follows its ACTION_DOWN.
                return true;
            }
        });

        // Tapping the playback row plays the local clip through AudioPlayerUtil when audioFilePath
        // is non-null, otherwise it replaces the shared MediaPlayer and streams the stored voice.
        record_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local player is created on first tap and stopped on later taps so a new
                // start does not overlap a running one.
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
                    // The shared player is stopped if it is playing, then released in any state
                    // before a new one replaces it.
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) {
                            tikuA.mediaPlayer.stop();
                        }
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }
                    try {
                        //重新创建一个播放实例
                        tikuA.mediaPlayer = new MediaPlayer();
                        // prepareAsync returns at once; playback begins only in onPrepared, once
                        // preparation of the source finishes.
                        tikuA.mediaPlayer.setDataSource(mQuestiondesvideo);
                        tikuA.mediaPlayer.prepareAsync();//异步准备播放网络音频
                        tikuA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                //准备完成  音乐开始播放
                                mediaPlayer.start();
                            }
                        });
                    } catch (IOException e) {
                        // A source that cannot be opened is only logged, leaving the new shared
                        // player unprepared.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.stop();
        //当fragment销毁时释放掉播放
        if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
        }

    }

    @Override
    public void onResume() {
        // Re-renders the question each time the page resumes, then stops any playback started
        // earlier.
        super.onResume();
        initTikuAnalysData();

        if (player != null) {
            player.stop();
        }
        //当fragment onResume时释放播放
        if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
            // The record button is hidden only when a playing shared player was released here.
            recordBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.stop();
        }
        if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
            recordBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the question's explanation HTML from getQuestiondescribe.
     */
    private TextView tiku_jiexi;


    /**
     * Fills every data-driven view from ti, in this order: question, options, answer verdict,
     * explanation, note, then visibility of the voice and recording controls.
     */
    public void initTikuAnalysData() {
        try {
            // The exam-point name is shown in green brackets in front of the question HTML.
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + ti.getName() + "]</font>" + ti.getQuestion()));//考点 题干
            isMoreSelect = ti.getQuestiontype() == 2;
            ILog.d("--" + ti.toString());
            String selectString;
            // Options come from questionselect, or from qrquestion when questionselect is empty.
            if (TextUtils.isEmpty(ti.getQuestionselect())) {
                selectString = ti.getQrquestion();
            } else {
                selectString = (ti.getQuestionselect());
            }
            getSelectString(selectString);
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);

            // Three outcomes: unanswered shows tv_no with its text set to 未作答, an exact match
            // shows tv_yes, and anything else shows tv_no plus the user's answer in red.
            if (TextUtils.isEmpty(recordTiUserKey)) {/*未作答*/
                tv_no.setText("未作答");
                tv_no.setVisibility(View.VISIBLE);
                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + ti.getQuestionanswer() + "</font>。"));
            } else {
                // The comparison is exact string equality, so for a multiple-choice answer "AB"
                // the user's "BA" counts as wrong; a null correct answer throws and the catch
                // below closes the activity.
                if (ti.getQuestionanswer().equals(recordTiUserKey)) {/*回答正确*/
                    tv_yes.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + ti.getQuestionanswer() + "</font>。"));

                } else {/*回答错误*/
                    tv_no.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + ti.getQuestionanswer() + "</font>，你的答案是" +
                            "<font color=red>" + recordTiUserKey + "</font>。"));
                }
            }
            tiku_jiexi.setText(Html.fromHtml("" + ti.getQuestiondescribe()));

            if (TextUtils.isEmpty(ti.getNote_content())) {// 笔记
                tv_bi_note.setVisibility(View.GONE);
            } else {
                tv_bi_note.setVisibility(View.VISIBLE);
                tv_bi_note.setText(ti.getNote_content());
            }
            //是否上传录音 null或地址
            if (!TextUtils.isEmpty(ti.getQuestiondevoice())) {
                mQuestiondesvideo = ti.getQuestiondevoice();
            } else {
                Text_foruploading.setVisibility(View.VISIBLE);
            }
            ILog.d("is_teacher==============" + mIs_teacher);
            //老师
            if ((!TextUtils.isEmpty(mIs_teacher)) && mIs_teacher.equals("0")) {
                hint.setVisibility(View.GONE);
                recordBtn.setVisibility(View.GONE);

            } else if ((!TextUtils.isEmpty(mIs_teacher)) && mIs_teacher.equals("1")) {
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }
            // An existing voice always brings back the playback row and hides the uploading label,
            // whatever the teacher flag is.
            if (!TextUtils.isEmpty(mQuestiondesvideo)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }
            // With an existing voice and flag "1", recording is replaced by the delete button, so
            // the voice must be deleted before another can be recorded.
            if (!TextUtils.isEmpty(mQuestiondesvideo) && "1".equals(mIs_teacher)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.GONE);
                //删除按钮
                delete.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while filling the page, such as a null ti, null fields or null options,
            // is logged and the host activity is closed.
            ILog.d("=================" + e);
            tikuA.finish();
        }
    }

    /**
     * Splits the option block on "<br />" and each item at its first dot; e.g. "A.Paris<br
     * />B.3.5" gives keys [A, B] and texts [Paris, 3.5], and an item without a dot becomes a key
     * with text "".
     */
    private void getSelectString(String selectString) {
        String[] list_item = selectString.split("<br />");

        listString = new String[list_item.length];
        listkey = new String[list_item.length];
        for (int i = 0; i < list_item.length; i++) {
            String[] split = list_item[i].split("\\.", 2);
            listkey[i] = split[0];
            if (split.length > 1)
                listString[i] = split[1];
            else
                listString[i] = "";

        }
    }

    /**
     * Builds one row per option, with the label styled by the marking rules below.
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
            // The count comes from the array given to the constructor, while getView reads the
            // outer listString and listkey; both come from the same getSelectString call here.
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
            // A new row is inflated for every position; convertView is not reused.
            View inflate = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_item_doti_content = (TextView) inflate.findViewById(R.id.tv_item_doti_content);
            tv_item_doti_content.setText(listString[position]);//选项
            final TextView tv_item_doti_abc = (TextView) inflate.findViewById(R.id.tv_item_doti_abc);


            tv_item_doti_abc.setText(listkey[position]);//选项标号ABCD
            // Unanswered: only the row whose label equals the correct answer is filled green, and
            // the other rows keep the layout style.
            if (TextUtils.isEmpty(recordTiUserKey)) {
                //未回答
                if (ti.getQuestionanswer().equals(listkey[position])) {
                    tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    tv_item_doti_abc.setTextColor(Color.WHITE);


                }
            } else {

                // Single choice: the user's row turns red and the rest get the outlined green
                // style, then the correct row is set to filled green last, so a correct choice
                // ends green; e.g. answer B and user C give B green, C red, A and D outlined.
                if (!isMoreSelect) {
                    if (recordTiUserKey.equals(listkey[position])) {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        tv_item_doti_abc.setTextColor(Color.WHITE);
                    } else {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        tv_item_doti_abc.setTextColor(Color.rgb(0, 175, 107));
                    }
                    if (ti.getQuestionanswer().equals(listkey[position])) {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        tv_item_doti_abc.setTextColor(Color.WHITE);
                    }
                } else {
                    // Multiple choice uses a substring test, so user answer "ACD" marks A, C and D
                    // red and the rest outlined; the correct options get no separate mark in this
                    // branch.
                    if (recordTiUserKey.contains(listkey[position])) {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        tv_item_doti_abc.setTextColor(Color.WHITE);
                    } else {
                        tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        tv_item_doti_abc.setTextColor(Color.rgb(0, 175, 107));
                    }
                }


            }
            return inflate;
        }
    }

    @Override
    public void addOnClick() {
        // Registers this fragment as the click listener for six views; onClick dispatches on the
        // view id.
        ClickUtils.setClickListener(this, tv_world, tv_video, recordBtn, delete, tiku_jiucuo, tv_tikuti_note);
    }
    private LinearLayout tv_tikuti_note;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //删除文件
            case R.id.delete:
                //删除服务器
                RequestParams params = new RequestParams();
                // Asks the server to remove the clip for this question and user.
                params.put("question_id", ti.getId());
                params.put("action", "remove");
                params.put("userid", SPManager.getUserId(getContext()));
                // Uses the name of the clip recorded on this page, or else the last path segment
                // of the stored voice, e.g. ".../x/abc.mp3" gives "abc.mp3".
                params.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));
                // The request is asynchronous, and the local cleanup below runs without waiting
                // for its reply.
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

                //删除本地
                deleteFile(audioFilePath);
                //隐藏删除按钮
                delete.setVisibility(View.GONE);
                //隐藏播放控件
                record_contentLayout.setVisibility(View.GONE);
                // Returns the record button to its idle image and shows it so a new clip can be
                // recorded.
                recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                recordBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.tiku_jiucuo://纠错
                showFindErrorP();
                break;
            case R.id.tv_tikuanalys_video://视频解析
                // The video tab only moves the green underline and shows the "not uploaded" text
                // in tv_analys.
                view_video.setBackgroundColor(Color.rgb(0, 175, 107));
                view_world.setBackgroundColor(Color.WHITE);
                tv_analys.setText("当前视频未上传");
                break;
            case R.id.tv_tikuti_note://笔记
                // Opens the note editor with the question id as a string, the page position and
                // the current note text.
                Intent intent = new Intent(getContext(), TikuTakeNoteTwoA.class);
                intent.putExtra("questionid", "" + ti.getId());
                intent.putExtra("id", id);
                intent.putExtra("content", ti.getNote_content());
                startActivity(intent);
                break;
            case R.id.tv_tikuanalys_world://文字解析
                // The text tab swaps the underline colours back.
                view_world.setBackgroundColor(Color.rgb(0, 175, 107));
                view_video.setBackgroundColor(Color.WHITE);
                break;
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的路径
     * @return 路径为空或文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return true;
        File file = new File(filePath);
        // A missing path or a directory prints a message to standard output and returns false.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        System.out.println("删除单个文件失败：" + filePath + "不存在！");
        return false;
    }

    /**
     * 显示纠错
     */
    private void showFindErrorP() {
        // Builds the error-report popup, dims the activity window while it is open and sends the
        // report when the send button is tapped.
        View view = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        final EditText et_comment = (EditText) view.findViewById(R.id.et_tiku_finderror_comment);
        TextView tv_send = (TextView) view.findViewById(R.id.tv_tiku_finderror_send);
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
        // Dims the activity window to 60% opacity; the dismiss listener sets it back to full
        // opacity.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second call replaces the mode set by the line above, so ADJUST_RESIZE is the one in
        // effect.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is the number of the first checked radio button, 1 to 4, or 0 when none
                // is checked.
                int type = 0;
                if (rb1.isChecked()) type = 1;
                else if (rb2.isChecked()) type = 2;
                else if (rb3.isChecked()) type = 3;
                else if (rb4.isChecked()) type = 4;
                String comment = et_comment.getText().toString();
                // An empty comment sends nothing, but the popup is dismissed either way.
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, type);
                }
                findErrorP.dismiss();

            }
        });
    }

    /**
     * True restores full window opacity and false sets 0.6; the change takes effect through
     * setAttributes.
     */
    private void ChangeColor(boolean isChange) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isChange) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;// 设置窗口透明度
        }
        window.setAttributes(lp);
    }

    /**
     * Posts the user id, question id, report type, comment and profession id; a toast appears only
     * on success, and a failed reply shows nothing from this code.
     */
    private void findError(String comment, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", ti.getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String data) {
                BaseEntity baseEntity = JSON.parseObject(data, BaseEntity.class);
                if (baseEntity.isSuccess())
                    ToastUtil.show(getContext(), "提交成功", 0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }
}
