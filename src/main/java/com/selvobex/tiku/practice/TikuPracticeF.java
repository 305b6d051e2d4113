/*
 * Shows one spoken short-answer practice question inside the hosting TiKuPracticeA activity. It
 * lists the question title, then a two-level list of sections and sub-questions, and each
 * sub-question row lets the learner record, replay and delete an answer. Recording runs in a
 * bottom dialog: a three-second countdown, then AudioRecorderUtil records for up to ten minutes,
 * ending on timeout or on the stop button. When the recorder reports a stop, the file is uploaded
 * under a fresh random name, and the row's sub-question id is mapped in the activity's arr map to
 * a playback URL built from that name. Local paths go into audioPaths so delete can remove the
 * file. The activity's shared mediaPlayer, sizeState and dayState are read and replaced here, and
 * onPause and onDestroy stop and release playback.
 */
package com.selvobex.tiku.practice;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvobex.application.BaseFragment;
import com.selvobex.entity.TiKuPracticeEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.oss.OssManager;
import com.selvobex.utils.ILog;
import com.selvobex.utils.tikuutils.AudioPlayerUtil;
import com.selvobex.utils.tikuutils.AudioRecorderUtil;
import com.selvobex.view.NoScrollListView;

import java.io.File;
import java.io.IOException;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 实务/口语简答题
 */

public class TikuPracticeF extends BaseFragment {


    /**
     * Root of the inflated layout; it also receives the day or night background colour.
     */
    private View view;
    private TextView tv_question;
    private NoScrollListView listView;
    private OneSlectAdapterOne adapter;
    /**
     * Index into the activity's mQuestion list, read from the "position" argument.
     */
    private int id;
    /**
     * Sections of the current question, handed to the outer adapter on every resume.
     */
    List<TiKuPracticeEntity.EntityBean.QuestionBean.ClassfiyHtmlBean> classfiyHtml;
    /**
     * Base directory chosen by init; recordings go into its "audio" subfolder.
     */
    private String ROOT_PATH;
    /**
     * Set only in onAttach when the context is a TiKuPracticeA; getLayoutView and every handler
     * dereference it, so this page needs that activity.
     */
    private TiKuPracticeA mTiKuPracticeA;
    /**
     * Last path reported by the recorder's onStop; the too-short branch resets it to an empty
     * string.
     */
    private String audioFilePath;
    /**
     * Created on the first tap of a row's answer area, and stopped before any recording, before
     * any playback and in onResume, onPause and onDestroy.
     */
    private AudioPlayerUtil player;
    private AudioRecorderUtil audioRecorderUtil;
    /**
     * True from the end of the countdown until the recorder's onStop or the too-short cancel;
     * onDestroy checks it to cancel an unfinished recording.
     */
    private boolean audioRecorder = false;
    /**
     * Ten-minute recording timer; its onFinish ends the recording just as the stop button does.
     */
    private CountDownTimer mTimer;
    /**
     * The dialog and its views are fields so the timers and the stop button can reach them; each
     * tap on a row's record button replaces all of them with a new dialog.
     */
    private Dialog dialog;
    private TextView tv_daotimeD;
    private Button lutartD;
    private Button startAD;
    private ImageView huidaD;
    /**
     * URL found in arr for the row whose answer area was tapped; it is reset to null before each
     * lookup.
     */
    private String oss_url;
    /**
     * Shown before recording; it is hidden when recording starts and shown again after a too-short
     * recording.
     */
    private LinearLayout linearlayouww;
    /**
     * Shown only while recording, alongside the elapsed-time text tv_daotimeQQ.
     */
    private LinearLayout linearlayouqq;
    private TextView tv_daotimeQQ;
    /**
     * Random UUID made in onStop; it is both the upload name and the base of the URL stored in
     * arr.
     */
    private String mFilename;
    /**
     * Sub-question id to local recording path, filled when a recording ends and emptied per id by
     * delete.
     */
    private Map<String, String> audioPaths = new HashMap<>();

    /**
     * Keeps the activity reference; for any other context type the field stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TiKuPracticeA) {
            mTiKuPracticeA = (TiKuPracticeA) context;
        }
    }

    /**
     * Reads the page position, picks that question's sections, gives the activity a new
     * MediaPlayer, then sets up storage and the recorder.
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tkvoicef, container, false);

        // getArguments must carry "position"; a missing Bundle would throw here.
        id = getArguments().getInt("position");
        classfiyHtml = mTiKuPracticeA.mQuestion.get(id).getClassfiyHtml();

        mTiKuPracticeA.mediaPlayer = new MediaPlayer();
        // Must run before initAudioRecorderBtn, because the recorder's directory is built from
        // ROOT_PATH.
        init(getContext());
        initAudioRecorderBtn();
        return view;
    }

    /**
     * Runs on every resume: it rebuilds the question text and the outer adapter, reapplies size
     * and theme, and stops any playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The question name is shown in green brackets, followed by the question body, both parsed
        // as HTML.
        tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + mTiKuPracticeA.mQuestion.get(id).getName()
                + "]</font>" + mTiKuPracticeA.mQuestion.get(id).getQuestion()));


        // A new adapter is set on every resume, so the rows are rebuilt from classfiyHtml.
        adapter = new OneSlectAdapterOne(getContext(), classfiyHtml);
        listView.setAdapter(adapter);


        // sizeState 0 gives 14sp, 1 gives 16sp, and any other value gives 18sp.
        if (mTiKuPracticeA.sizeState == 0) {
            tv_question.setTextSize(14);
        } else if (mTiKuPracticeA.sizeState == 1) {
            tv_question.setTextSize(16);
        } else {
            tv_question.setTextSize(18);
        }

        // dayState 0 selects dark text on a light background; any other value selects grey text on
        // a dark background.
        if (mTiKuPracticeA.dayState == 0) {
            tv_question.setTextColor(0xFF333333);
            view.setBackgroundColor(0xFFF6F6F6);
        } else {
            tv_question.setTextColor(0xFF818181);
            view.setBackgroundColor(0xFF232528);
        }
        if (player != null) {
            player.stop();
        }

        // The shared player is released here only if it is playing; an idle one is left for
        // onPause to release.
        if (mTiKuPracticeA.mediaPlayer != null && mTiKuPracticeA.mediaPlayer.isPlaying()) {
            mTiKuPracticeA.mediaPlayer.stop();
            mTiKuPracticeA.mediaPlayer.release();
            mTiKuPracticeA.mediaPlayer = null;
        }

    }


    /**
     * Reads from view, so it only works after getLayoutView has inflated it.
     */
    @Override
    public void initView() {
        tv_question = view.findViewById(R.id.tv_tikuti_ti);
        listView = view.findViewById(R.id.list_tikuti);
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reapplies text size and theme to the existing views without rebuilding them; the null check
     * skips this before initView has run. Redrawing the outer adapter refreshes its rows.
     */
    @Override
    public void noty() {

        if (tv_question != null) {
            if (mTiKuPracticeA.sizeState == 0) {
                tv_question.setTextSize(14);
            } else if (mTiKuPracticeA.sizeState == 1) {
                tv_question.setTextSize(16);
            } else {
                tv_question.setTextSize(18);
            }

            if (mTiKuPracticeA.dayState == 0) {
                tv_question.setTextColor(0xFF333333);
                view.setBackgroundColor(0xFFF6F6F6);
            } else {
                tv_question.setTextColor(0xFF818181);
                view.setBackgroundColor(0xFF232528);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //设置录音文件存放地址
    public void init(Context mContext) {
        // First choice is the app's external files directory. If that call throws an Exception,
        // for example a NullPointerException when it returns null, the fallback is external
        // storage root plus package name when storage is mounted, else internal storage. Any other
        // Throwable goes straight to internal storage.
        try {
            ROOT_PATH = mContext.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            Log.e("ContentValues", "" + e.getMessage());
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + mContext.getPackageName();
            } else {
                ROOT_PATH = mContext.getFilesDir().getAbsolutePath();
            }
        } catch (Throwable tr) {
            ROOT_PATH = mContext.getFilesDir().getAbsolutePath();
        }
    }

    /**
     * Builds the recorder on ROOT_PATH/audio and registers the callback that uploads each finished
     * recording.
     */
    private void initAudioRecorderBtn() {
        //初始化语音录制器
        audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        //设置语音录制完毕后的回调
        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
            @Override
            public void onStop(String filePath) {
                // Runs when the recorder reports a stop: it clears the recording flag and keeps
                // the file path for the next audioPaths entry.
                audioRecorder = false;
                audioFilePath = filePath;
                Log.e("上传文件地址", filePath);
                Log.e("保存录音的是这个方法吗", "----------");

                Log.e("===path", audioFilePath);  //获取存储路径

                // Each stop gets a new name, and the URL stored in arr is built from whatever name
                // this field holds when the timer or stop button reads it.
                mFilename = UUID.randomUUID().toString();
                ILog.d("uuid======2" + mFilename);
                // Sets up OssManager with an endpoint and bucket, then uploads the local file
                // under the UUID key.
                OssManager.getInstance()
                        .init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", "demo-source-bucket")
                        .upload(mFilename, audioFilePath);
            }

            // Errors, progress, cancel and start events are ignored; the timers and buttons drive
            // the UI instead.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onProgress(double value, long time) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onStart() {

            }
        });
    }


    //实务/口语简答题(ListView 嵌套)
    class OneSlectAdapterOne extends BaseAdapter {
        /**
         * Outer adapter: one row per section, showing its title above a nested NoScrollListView of
         * that section's sub-questions. getItem and getItemId carry no data.
         */
        private Context context;
        private List<TiKuPracticeEntity.EntityBean.QuestionBean.ClassfiyHtmlBean> classfiyHtml;

        public OneSlectAdapterOne(Context context, List<TiKuPracticeEntity.EntityBean.QuestionBean.ClassfiyHtmlBean> classfiyHtml) {
            this.context = context;
            this.classfiyHtml = classfiyHtml;
        }

        @Override
        public int getCount() {
            return classfiyHtml.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses the row's holder through the view tag, and rebinds title and inner list on every
         * call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder mHolder;

            if (convertView == null) {
                mHolder = new viewHolder();
                convertView = View.inflate(context, R.layout.tiku_practice_f, null);
                mHolder.mNoScrollListView = convertView.findViewById(R.id.listView_one);
                mHolder.ti_section = convertView.findViewById(R.id.ti_section);
                convertView.setTag(mHolder);
            } else {
                mHolder = (viewHolder) convertView.getTag();
            }
            mHolder.ti_section.setText(classfiyHtml.get(position).getQuestion());
            // A new inner adapter is made on every bind, from the section's getSon list.
            OneSelectAdapter mOneSelectAdapter = new OneSelectAdapter(classfiyHtml.get(position).getSon(), context);
            mHolder.mNoScrollListView.setAdapter(mOneSelectAdapter);

            return convertView;
        }

        class viewHolder {
            NoScrollListView mNoScrollListView;
            TextView ti_section;
        }

    }

    class OneSelectAdapter extends BaseAdapter {
        /**
         * Sub-questions of one section; this field hides the fragment's own classfiyHtml, so
         * inside this class the name means the sub-question list.
         */
        List<TiKuPracticeEntity.EntityBean.QuestionBean.ClassfiyHtmlBean.SonBean> classfiyHtml;
        Context context;

        public OneSelectAdapter(List<TiKuPracticeEntity.EntityBean.QuestionBean.ClassfiyHtmlBean.SonBean> classfiyHtml, Context context) {
            this.classfiyHtml = classfiyHtml;
            this.context = context;
        }

        @Override
        public int getCount() {
            return classfiyHtml.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds or reuses a holder, then reattaches every listener on each bind; the listeners
         * capture this position and holder, so they act on the row currently shown.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final viewHolder voiceholdr;
            if (convertView == null) {
                voiceholdr = new viewHolder();
                convertView = View.inflate(context, R.layout.voicefcheck, null);
                voiceholdr.ti_subject = convertView.findViewById(R.id.ti_subject);
                voiceholdr.deleteA = convertView.findViewById(R.id.deleteA);
                //开始录音
                voiceholdr.lutart = convertView.findViewById(R.id.lutart);
                //播放
                voiceholdr.playing = convertView.findViewById(R.id.playing);
                //停止播放
                voiceholdr.Stop_ing = convertView.findViewById(R.id.Stop_ing);
                //录音内容布局
                voiceholdr.record_contentLayout = convertView.findViewById(R.id.record_contentLayout);
                voiceholdr.huida = convertView.findViewById(R.id.huida);
                convertView.setTag(voiceholdr);
            } else {
                voiceholdr = (viewHolder) convertView.getTag();
            }

            voiceholdr.ti_subject.setText(classfiyHtml.get(position).getQuestion());

            // Opens the recording dialog for this sub-question.
            voiceholdr.lutart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A new dialog and new view references are made on each tap, overwriting the
                    // fragment fields.
                    dialog = new Dialog(context, R.style.loading_dialog);
                    //填充对话框的布局
                    View inflate = LayoutInflater.from(context).inflate(R.layout.tiku_practice_dialog, null);
                    tv_daotimeD = inflate.findViewById(R.id.tv_daotimeD);
                    lutartD = inflate.findViewById(R.id.lutartD);
                    startAD = inflate.findViewById(R.id.startAD);
                    huidaD = inflate.findViewById(R.id.huidaD);
                    linearlayouww = inflate.findViewById(R.id.linearlayouww);
                    linearlayouqq = inflate.findViewById(R.id.linearlayouqq);
                    tv_daotimeQQ = inflate.findViewById(R.id.tv_daotimeQQ);


                    //初始化Dialog
                    Window dialogWindow = dialog.getWindow();
                    // Sticks the dialog to the bottom of the screen, full width and content
                    // height, with no decor padding.
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.dialogStyle);
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                    dialogWindow.setAttributes(lp);

                    dialog.setContentView(inflate);
                    // Back presses cannot close it; only the stop button's long branch or the
                    // timer's onFinish cancels it.
                    dialog.setCancelable(false);
                    dialog.show();

                    // Start button: stops any playback, then runs a three-second countdown before
                    // recording.
                    lutartD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //录音之前 停止播放的录音
                            if (player != null) {
                                player.stop();
                            }
                            if (mTiKuPracticeA.mediaPlayer != null && mTiKuPracticeA.mediaPlayer.isPlaying()) {
                                mTiKuPracticeA.mediaPlayer.stop();
                                mTiKuPracticeA.mediaPlayer.release();
                                mTiKuPracticeA.mediaPlayer = null;
                            }

                            // Ticks every second for three seconds; millisUntilFinished / 1000
                            // turns for example 2990 into 2. Both dialog buttons stay disabled
                            // until onFinish.
                            new CountDownTimer(3000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tv_daotimeD.setVisibility(View.VISIBLE);
                                    tv_daotimeD.setText(Html.fromHtml("<font color=#00AF6B>" + millisUntilFinished / 1000 + "</font>' 倒计时"));

                                    lutartD.setEnabled(false);
                                    startAD.setEnabled(false);

                                }

                                // After the countdown: enables the buttons, sets the recording
                                // flag, starts the recorder, shows the recording layout, hides the
                                // row's record controls and starts the ten-minute timer.
                                @Override
                                public void onFinish() {
                                    lutartD.setEnabled(true);
                                    startAD.setEnabled(true);
                                    audioRecorder = true;  //是否正在录音
                                    audioRecorderUtil.start();

                                    linearlayouqq.setVisibility(View.VISIBLE);
                                    linearlayouww.setVisibility(View.GONE);
                                    voiceholdr.huida.setVisibility(View.GONE);
                                    voiceholdr.lutart.setVisibility(View.GONE);


                                    // 600000 ms is ten minutes. With 599000 ms left, stringForTime
                                    // gives 599 seconds, that is 9 minutes and 59 seconds, shown
                                    // as "09:59" before "' /10:00".
                                    mTimer = new CountDownTimer(600000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            tv_daotimeQQ.setText(Html.fromHtml("<font color=#00AF6B>" + stringForTime((int) millisUntilFinished) + "</font>' /10:00"));
                                        }


                                        // Timeout path: the same ending as the stop button's long
                                        // branch, without the length check.
                                        @Override
                                        public void onFinish() {

                                            audioRecorderUtil.stop();
                                            // Records whatever audioFilePath holds once stop
                                            // returns, under this sub-question's id.
                                            audioPaths.put(classfiyHtml.get(position).getId(), audioFilePath);
                                            voiceholdr.lutart.setVisibility(View.GONE);
                                            voiceholdr.huida.setVisibility(View.GONE);

                                            linearlayouqq.setVisibility(View.GONE);
                                            linearlayouww.setVisibility(View.GONE);

                                            if (dialog != null) {
                                                dialog.cancel();
                                                dialog = null;
                                            }

                                            voiceholdr.Stop_ing.setVisibility(View.VISIBLE);

                                            ILog.d("uuid======1" + mFilename);
                                            // The playback URL is built from mFilename plus ".mp3"
                                            // and stored in arr under the sub-question id, where
                                            // the answer area's click handler looks it up.
                                            String url = "https://demo-transcode-bucket.example/" + mFilename + ".mp3";
                                            ILog.d("id=======" + classfiyHtml.get(position).getId());
                                            mTiKuPracticeA.arr.put(classfiyHtml.get(position).getId(), url);
                                        }
                                    };
                                    mTimer.start();

                                }
                            }.start();

                        }
                    });
                    // Stop button: cancels the ten-minute timer and keeps the recording only if it
                    // lasted at least a second.
                    startAD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTimer.cancel();
                            long sumTime = audioRecorderUtil.getSumTime();
                            tv_daotimeQQ.setText("0");
                            // For example, 800 ms is cancelled with a toast and the controls are
                            // restored; 1000 ms or more is stopped and kept.
                            if (sumTime < 1000) {
                                audioRecorderUtil.cancel();
                                Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                                audioFilePath = "";
                                audioRecorder = false;

                                linearlayouqq.setVisibility(View.GONE);
                                linearlayouww.setVisibility(View.VISIBLE);
                                voiceholdr.huida.setVisibility(View.VISIBLE);
                                voiceholdr.lutart.setVisibility(View.VISIBLE);
                                // The dialog stays open, so the learner can press start again.
                                return;
                            } else {
                                tv_daotimeQQ.setText("0");
                                audioRecorderUtil.stop();
                                audioPaths.put(classfiyHtml.get(position).getId(), audioFilePath);
                                voiceholdr.lutart.setVisibility(View.GONE);
                                voiceholdr.huida.setVisibility(View.GONE);

                                linearlayouqq.setVisibility(View.GONE);
                                linearlayouww.setVisibility(View.GONE);

                                voiceholdr.Stop_ing.setVisibility(View.VISIBLE);

                                if (dialog != null) {
                                    dialog.cancel();
                                    dialog = null;
                                    tv_daotimeQQ.setText("0");

                                }


                                ILog.d("uuid======1" + mFilename);
                                String url = "https://demo-transcode-bucket.example/" + mFilename + ".mp3";
                                ILog.d("id=======" + classfiyHtml.get(position).getId());
                                mTiKuPracticeA.arr.put(classfiyHtml.get(position).getId(), url);

                            }

                        }
                    });


                }
            });

            // Plays this row's uploaded answer: it stops the helper player, finds the row's URL in
            // arr and streams it through a new shared MediaPlayer.
            voiceholdr.record_contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player == null) {
                        player = new AudioPlayerUtil();
                    } else {
                        player.stop();
                    }
                    ILog.d("arr长度==" + mTiKuPracticeA.arr.size());
                    oss_url = null;
                    for (Map.Entry<String, String> entry : mTiKuPracticeA.arr.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        ILog.d("key====" + key);
                        ILog.d("value====" + value);
                        // Only the entry whose key matches this row's id updates oss_url. If no
                        // entry matches, or the answer is empty, nothing is played.
                        if (key.equals(classfiyHtml.get(position).getId())) {
                            oss_url = value;
                        }
                    }
                    if (TextUtils.isEmpty(oss_url)) {
                        return;
                    }
                    // Releases the previous shared player, playing or not, before a new one is
                    // made.
                    if (mTiKuPracticeA.mediaPlayer != null) {
                        if (mTiKuPracticeA.mediaPlayer.isPlaying()) {
                            mTiKuPracticeA.mediaPlayer.stop();
                        }
                        mTiKuPracticeA.mediaPlayer.release();
                        mTiKuPracticeA.mediaPlayer = null;
                    }

                    try {
                        // Any shared player has been released above, and a new one is made
                        // for every click. The activity field always points to the player for the
                        // latest click.
                        mTiKuPracticeA.mediaPlayer = new MediaPlayer();
                        mTiKuPracticeA.mediaPlayer.setDataSource(oss_url);
                        // Preparation is asynchronous. onPrepared starts the player only if it is
                        // still the activity's current one; if the field has since changed, for
                        // example after onPause set it to null, the player is released instead.
                        mTiKuPracticeA.mediaPlayer.prepareAsync();
                        mTiKuPracticeA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (mp == mTiKuPracticeA.mediaPlayer) {
                                    mp.start();
                                } else {
                                    mp.release();
                                }
                            }
                        });

                        // When playback ends, the row shows its stop area and hides the record and
                        // playing controls.
                        mTiKuPracticeA.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                voiceholdr.Stop_ing.setVisibility(View.VISIBLE);
                                voiceholdr.lutart.setVisibility(View.GONE);
                                voiceholdr.playing.setVisibility(View.GONE);
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The playing state is shown at once, before preparation finishes.
                    voiceholdr.playing.setVisibility(View.VISIBLE);
                    voiceholdr.Stop_ing.setVisibility(View.GONE);

                }
            });


            voiceholdr.deleteA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting removes this row's recording file and empties its answer url, as an
                    // unanswered question has it. An empty path counts as success.
                    deleteFile(audioPaths.remove(classfiyHtml.get(position).getId()));
                    mTiKuPracticeA.arr.put(classfiyHtml.get(position).getId(), "");
                    // The row returns to its unanswered look: record controls shown, playback
                    // indicators hidden.
                    voiceholdr.lutart.setVisibility(View.VISIBLE);
                    voiceholdr.huida.setVisibility(View.VISIBLE);


                    voiceholdr.playing.setVisibility(View.GONE);
                    voiceholdr.Stop_ing.setVisibility(View.GONE);

                }
            });


            // The playing button acts as a stop control: it halts both players and shows the stop
            // area.
            voiceholdr.playing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //播放时  停止播放录音
                    if (player != null) {
                        player.stop();
                    }
                    if (mTiKuPracticeA.mediaPlayer != null && mTiKuPracticeA.mediaPlayer.isPlaying()) {
                        mTiKuPracticeA.mediaPlayer.stop();
                        mTiKuPracticeA.mediaPlayer.release();
                        mTiKuPracticeA.mediaPlayer = null;

                    }
                    voiceholdr.Stop_ing.setVisibility(View.VISIBLE);
                    voiceholdr.lutart.setVisibility(View.GONE);
                    voiceholdr.playing.setVisibility(View.GONE);

                }


            });


            return convertView;

        }

        /**
         * Holder for one sub-question row, attached to the view as its tag.
         */
        class viewHolder {
            TextView ti_subject;
            //删除录音
            Button deleteA;
            //开始录音
            Button lutart;
            //播放
            Button playing;
            //停止播放
            LinearLayout Stop_ing;
            //录音内容布局
            LinearLayout record_contentLayout;
            ImageView huida;
        }

        // 删除单个文件
        public boolean deleteFile(String filePath) {
            // An empty or null path returns true; for example, deleting a row with no audioPaths
            // entry passes null here. A path that does not exist or is not a regular file prints a
            // message and returns false.
            if (TextUtils.isEmpty(filePath)) {
                return true;
            }
            File file = new File(filePath);
            // 路径为文件且存在则进行删除
            if (file.exists() && file.isFile()) {
                return file.delete();
            }
            System.out.println("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }

        /*
         * 将时间转换为时长
         */
        private StringBuilder mFormatBuilder;
        /**
         * Formatter that writes into mFormatBuilder; both are rebuilt on every stringForTime call.
         */
        private Formatter mFormatter;

        /**
         * Converts milliseconds to a clock string. For example, 3725000 ms is 3725 seconds, which
         * gives "1:02:05"; anything under an hour drops the hour, so 65000 ms gives "01:05". The
         * default locale sets the digits.
         */
        public String stringForTime(int timeMs) {
            mFormatBuilder = new StringBuilder();
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            int totalSeconds = timeMs / 1000;

            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            int hours = totalSeconds / 3600;
            mFormatBuilder.setLength(0);
            return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * Tears down everything this page may have started: the helper player, the shared MediaPlayer,
     * the recording timer, an unfinished recording and the dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }

        if (mTiKuPracticeA.mediaPlayer != null) {
            if (mTiKuPracticeA.mediaPlayer.isPlaying()) {
                mTiKuPracticeA.mediaPlayer.stop();
            }
            mTiKuPracticeA.mediaPlayer.release();
            mTiKuPracticeA.mediaPlayer = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // The flag is true only between the countdown's end and a stop or cancel, so only an
        // unfinished recording is cancelled.
        if (audioRecorder) {
            audioRecorderUtil.cancel();
            audioRecorder = false;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Unlike onResume, this releases the shared player even when it is idle, leaving the activity
     * field null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.stop();
        }

        if (mTiKuPracticeA.mediaPlayer != null) {
            if (mTiKuPracticeA.mediaPlayer.isPlaying()) {
                mTiKuPracticeA.mediaPlayer.stop();
            }
            mTiKuPracticeA.mediaPlayer.release();
            mTiKuPracticeA.mediaPlayer = null;
        }
    }
}
