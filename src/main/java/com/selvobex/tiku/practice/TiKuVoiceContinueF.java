/*
 * A practice-screen fragment that shows one question from the host activity's son list, chosen by
 * the "position" argument, as nested lists of sections and sub-questions, and lets the user record
 * and replay a spoken answer for each sub-question. Tapping a row's record button opens a bottom
 * dialog whose start button runs a 3-second countdown, then starts AudioRecorderUtil along with a
 * 10-minute limit timer. Recording ends either through the dialog's finish button or when the
 * timer runs out, and the recorder's onStop callback uploads the file under a fresh UUID through
 * OssManager. The row's id is then mapped to a playback URL in the activity's arr and to the local
 * file in localAudioPaths, and playback streams that URL through the activity's shared
 * MediaPlayer. onAttach must have set mTiKuPracticeA before any other method runs, because every
 * later method dereferences it.
 */
package com.selvobex.tiku.practice;

import android.app.Dialog;
import android.content.ContentValues;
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
import com.selvobex.entity.TKPractiveAnalysisEntity;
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

public class TiKuVoiceContinueF extends BaseFragment {

    /**
     * The one recording dialog that is open, shared by all rows; each finish path cancels it and
     * sets it back to null.
     */
    private Dialog dialog;
    /**
     * Host activity, set only when the attaching context is a TiKuVoiceContinueA; the activity's
     * son, arr, sizeState, dayState and mediaPlayer are read and written through it.
     */
    private TiKuVoiceContinueA mTiKuPracticeA;
    private TextView tv_question;
    private NoScrollListView listView;
    /**
     * Index into the activity's son list, taken from the "position" argument.
     */
    private int id;
    private OneSlectAdapterOne adapter;
    private View view;
    /**
     * These dialog view fields point at the views of the most recently opened dialog, because each
     * row's record tap reassigns all of them.
     */
    private TextView tv_daotimeD;
    private Button lutartD;
    private Button startAD;
    private ImageView huidaD;
    private AudioRecorderUtil audioRecorderUtil;
    private TextView tv_daotimeQQ;
    private LinearLayout linearlayouqq;
    private LinearLayout linearlayouww;
    /**
     * Path of the last finished recording, set by onStop and cleared to "" when a recording is
     * discarded as too short.
     */
    private String audioFilePath;
    /**
     * Set once by init, which must run before initAudioRecorderBtn builds the recorder's save
     * directory from it.
     */
    private String ROOT_PATH;
    /***
     * 用于进行倒计时
     */
    private CountDownTimer mTimer;
    /**
     * UUID that onStop generates for each finished recording; it is used both as the upload key
     * and in the stored playback URL.
     */
    private String mFilename;
    /**
     * True from the moment recording starts until onStop runs or a too-short recording is
     * cancelled; onDestroy cancels the recorder only while it is true.
     */
    private boolean audioRecorder = false;
    /**
     * Maps a sub-question id to its local recording file, so the delete button can remove the file
     * from disk.
     */
    private final Map<String, String> localAudioPaths = new HashMap<>();

    /**
     * 当前要播放的录音url
     */
    private String oss_url;

    /**
     * Created lazily on the first playback tap and otherwise only stopped; the actual streaming
     * goes through the activity's MediaPlayer.
     */
    private AudioPlayerUtil player;

    /**
     * The sections of this fragment's question, read in getLayoutView and handed to the outer
     * adapter in onResume.
     */
    List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean> classfiyHtml;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TiKuVoiceContinueA) {
            mTiKuPracticeA = (TiKuVoiceContinueA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //初始化视图

        view = inflater.inflate(R.layout.tkvoicef, container, false);


        // A fragment created without an arguments bundle fails here, since getInt is called on it
        // directly.
        Bundle bundle = getArguments();
        id = bundle.getInt("position");

        classfiyHtml = mTiKuPracticeA.son.get(id).getClassfiyHtml();

        // Each time this fragment's view is created, it installs a new MediaPlayer into the
        // activity field that every page shares.
        mTiKuPracticeA.mediaPlayer = new MediaPlayer();

        // Order matters: init fills ROOT_PATH first, and initAudioRecorderBtn then builds the
        // "audio" directory path from it.
        init(getContext());
        initAudioRecorderBtn();

        return view;
    }

    @Override
    public void addOnClick() {
        
    }


    @Override
    public void initView() {
        // These two views are used by onResume and noty; noty checks tv_question for null so it
        // can run before they are bound.
        tv_question = view.findViewById(R.id.tv_tikuti_ti);
        listView = view.findViewById(R.id.list_tikuti);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The sub-question name is shown as a green bracketed prefix, followed by the question's
        // HTML.
        tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + mTiKuPracticeA.son.get(id).getName() + "]</font>" + mTiKuPracticeA.son.get(id).getQuestion()));

        // A new adapter is built on every resume, so all rows are rebuilt from classfiyHtml and
        // its SonBean states.
        adapter = new OneSlectAdapterOne(getContext(),classfiyHtml);
        listView.setAdapter(adapter);

        // Text size mapping: sizeState 0 gives 14sp, 1 gives 16sp, and any other value gives 18sp;
        // noty repeats the same mapping.
        if (mTiKuPracticeA.sizeState == 0) {
            tv_question.setTextSize(14);
        } else if (mTiKuPracticeA.sizeState == 1) {
            tv_question.setTextSize(16);
        } else {
            tv_question.setTextSize(18);
        }

        // A dayState of 0 selects the light colours; any other value selects the dark background
        // and grey text.
        if (mTiKuPracticeA.dayState == 0) {
            tv_question.setTextColor(0xFF333333);
            view.setBackgroundColor(0xFFF6F6F6);

        } else {

            tv_question.setTextColor(0xFF818181);
            view.setBackgroundColor(0xFF232528);
        }


        /**
         * 防止在切换fragment的时候，音频在播放
         */
        if (player != null) {
            // The MediaPlayer is stopped and released only while it is playing; a prepared but
            // idle player is left as it is.
            player.stop();
        }
        if (mTiKuPracticeA.mediaPlayer != null && mTiKuPracticeA.mediaPlayer.isPlaying()) {
            mTiKuPracticeA.mediaPlayer.stop();
            mTiKuPracticeA.mediaPlayer.release();
            mTiKuPracticeA.mediaPlayer = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void noty() {

        // Reapplies the text size and theme after the activity changes them, then redraws the
        // rows; the null check skips the styling when the views are not bound yet.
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
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化 录音文件保存路径
     *
     * @param context
     */
    public void init(Context context) {
        // A null return from getExternalFilesDir raises a NullPointerException, which the first
        // catch handles by falling back to shared external storage plus the package name when it
        // is mounted, or to the internal files directory otherwise.
        try {
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            Log.e(ContentValues.TAG, "" + e.getMessage());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
            } else {
                ROOT_PATH = context.getFilesDir().getAbsolutePath();
            }
        } catch (Throwable e) {

            ROOT_PATH = context.getFilesDir().getAbsolutePath();
        }

    }

    /**
     * 封装录音
     */
    private void initAudioRecorderBtn() {
        //设置语音保存路径
        audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        //录音回调
        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {

            // Runs once per finished recording; each run picks a new UUID, so every upload gets
            // its own object key.
            @Override
            public void onStop(String filePath) {
                //录音结束，filePath为保存路径
                audioRecorder = false;
                audioFilePath = filePath;
                Log.e("上传文件地址", filePath);

                Log.e("保存录音的是这个方法吗", "----------");
                Log.e("===path", audioFilePath);
                mFilename = UUID.randomUUID().toString();
                ILog.d("uuid======2" + mFilename);
                // OssManager is initialised with the same endpoint and bucket on every stop, right
                // before the upload; nothing here waits for the upload or looks at its result.
                OssManager.getInstance().init(
                        getContext(),
                        "http://oss-cn-hangzhou.aliyuncs.com", "sample-original-audio")
                        .upload(mFilename, audioFilePath);


            }

            @Override
            public void onError(Exception e) {
                //录音出错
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
            public void onProgress(double db, long time) {
                //录音时间
            }
        });

    }


    /**
     * Outer list with one row per section, each holding a heading and an inner NoScrollListView of
     * that section's sub-questions; getItem and getItemId return null and 0, and nothing in this
     * file calls them.
     */
    class OneSlectAdapterOne extends BaseAdapter {

        private Context context;
        List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean> classfiyHtml;

        public OneSlectAdapterOne(Context context, List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean> classfiyHtml) {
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

        class viewHolder {
            TextView ti_section;
            NoScrollListView mNoScrollListView;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            viewHolder holder = null;

            if (convertView == null) {

                holder = new viewHolder();
                convertView = View.inflate(context, R.layout.tiku_practice_f, null);
                holder.mNoScrollListView = convertView.findViewById(R.id.listView_one);
                holder.ti_section = convertView.findViewById(R.id.ti_section);


                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            holder.ti_section.setText(classfiyHtml.get(position).getQuestion());

            // A new inner adapter is made on every getView, so a recycled row always shows the
            // current section's SonBean list rather than the list it showed before.
            OneSelectAdapter oneSelectAdapter = new OneSelectAdapter(classfiyHtml.get(position).getSon(), context);
            holder.mNoScrollListView.setAdapter(oneSelectAdapter);

            return convertView;
        }

    }

    /**
     * Inner list with one row per sub-question, holding the record, playback, stop and delete
     * controls; the formatter fields serve only stringForTime.
     */
    class OneSelectAdapter extends BaseAdapter {

        List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean.SonBean> classfiyHtml;
        Context context;
        private StringBuilder mFormatBuilder;
        private Formatter mFormatter;

        public OneSelectAdapter(List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean.SonBean> classfiyHtml, Context context) {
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
         * Before a recording exists, lutart and huida are visible; Stop_ing is shown once one
         * exists, and playing is shown while it streams.
         */
        class viewHolder {
            TextView ti_subject;
            Button lutart, playing, deleteA;
            LinearLayout Stop_ing, record_contentLayout;
            ImageView huida;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final viewHolder holder;
            if (convertView == null) {
                holder = new viewHolder();
                convertView = View.inflate(context, R.layout.voicefcheck, null);
                holder.ti_subject = convertView.findViewById(R.id.ti_subject);
                holder.deleteA = convertView.findViewById(R.id.deleteA);
                holder.lutart = convertView.findViewById(R.id.lutart);
                holder.playing = convertView.findViewById(R.id.playing);
                holder.Stop_ing = convertView.findViewById(R.id.Stop_ing);
                holder.record_contentLayout = convertView.findViewById(R.id.record_contentLayout);
                holder.huida = convertView.findViewById(R.id.huida);

                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            holder.ti_subject.setText(classfiyHtml.get(position).getQuestion());

            // A state of "1" shows the recorded layout and any other non-empty state shows the
            // record controls; a null or empty state changes nothing, so a recycled view keeps its
            // earlier visibilities.
            if (!TextUtils.isEmpty(classfiyHtml.get(position).getState())) {
                if (classfiyHtml.get(position).getState().equals("1")) {
                    holder.lutart.setVisibility(View.GONE);
                    holder.huida.setVisibility(View.GONE);
                    holder.Stop_ing.setVisibility(View.VISIBLE);
                } else {
                    holder.lutart.setVisibility(View.VISIBLE);
                    holder.huida.setVisibility(View.VISIBLE);
                    holder.Stop_ing.setVisibility(View.GONE);
                }
            }


            //开始录音按钮
            holder.lutart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The dialog's views are stored in fragment fields rather than locals, so the
                    // nested timer callbacks and the finish button can reach them.
                    dialog = new Dialog(context, R.style.loading_dialog);
                    LayoutInflater inflaterD = LayoutInflater.from(context);
                    View layout = inflaterD.inflate(R.layout.tiku_practice_dialog, null);

                    tv_daotimeD = layout.findViewById(R.id.tv_daotimeD);
                    lutartD = layout.findViewById(R.id.lutartD);
                    startAD = layout.findViewById(R.id.startAD);
                    huidaD = layout.findViewById(R.id.huidaD);
                    linearlayouww = layout.findViewById(R.id.linearlayouww);
                    linearlayouqq = layout.findViewById(R.id.linearlayouqq);
                    tv_daotimeQQ = layout.findViewById(R.id.tv_daotimeQQ);

                    Window window = dialog.getWindow();
                    //位置
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.dialogStyle);

                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    dialog.setContentView(layout);
                    // Because the dialog cannot be cancelled, it closes only through the two
                    // finish paths below or through onDestroy.
                    dialog.setCancelable(false);
                    dialog.show();

                    lutartD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Any playback is stopped first so that it is not running while
                            // recording starts.
                            if (player != null) {
                                player.stop();
                            }
                            if (mTiKuPracticeA.mediaPlayer != null && mTiKuPracticeA.mediaPlayer.isPlaying()) {
                                mTiKuPracticeA.mediaPlayer.stop();
                                mTiKuPracticeA.mediaPlayer.release();
                                mTiKuPracticeA.mediaPlayer = null;
                            }

                            // A 3-second countdown with 1-second ticks; l / 1000 truncates, so a
                            // tick at 2990 ms left shows 2.
                            new CountDownTimer(3000, 1000) {
                                @Override
                                public void onTick(long l) {

                                    tv_daotimeD.setVisibility(View.VISIBLE);
                                    tv_daotimeD.setText(Html.fromHtml("<font color=#00AF6B>" + l / 1000 + "</font>" + "' 倒计时"));

                                    // Both dialog buttons stay disabled during the countdown, so
                                    // finish cannot be tapped before the recorder has started.
                                    lutartD.setEnabled(false);
                                    startAD.setEnabled(false);

                                }

                                @Override
                                public void onFinish() {

                                    lutartD.setEnabled(true);
                                    startAD.setEnabled(true);

                                    // The flag is set before the recorder starts, so onDestroy
                                    // knows to cancel it even if start has just been called.
                                    audioRecorder = true;

                                    audioRecorderUtil.start();

                                    linearlayouqq.setVisibility(View.VISIBLE);
                                    linearlayouww.setVisibility(View.GONE);

                                    holder.huida.setVisibility(View.GONE);
                                    holder.lutart.setVisibility(View.GONE);

                                    /**
                                     * 开启倒计时
                                     */
                                    mTimer = new CountDownTimer(600000, 1000) {
                                        @Override
                                        public void onTick(long l) {
                                            tv_daotimeQQ.setText(Html.fromHtml("<font color=#00AF6B>" + stringForTime((int) l) + "</font>" + "' /10:00"));
                                        }

                                        @Override
                                        public void onFinish() {

                                            audioRecorderUtil.stop();
                                            holder.lutart.setVisibility(View.GONE);
                                            holder.huida.setVisibility(View.GONE);
                                            linearlayouqq.setVisibility(View.GONE);
                                            linearlayouww.setVisibility(View.GONE);

                                            if (dialog != null) {
                                                dialog.cancel();
                                                dialog = null;
                                            }
                                            holder.Stop_ing.setVisibility(View.VISIBLE);

                                            ILog.d("uuid======1" + mFilename);
                                            // The stored answer is a URL built from mFilename, the
                                            // UUID that the onStop callback assigned, with an .mp3
                                            // suffix; it is not the local file path.
                                            String url = "https://transcode-audio.example/" + mFilename + ".mp3";

                                            ILog.d("id=======" + classfiyHtml.get(position).getId());
                                            // Both maps are keyed by the sub-question id, so
                                            // recording the same row again replaces the earlier
                                            // URL and path.
                                            mTiKuPracticeA.arr.put(classfiyHtml.get(position).getId(), url);
                                            localAudioPaths.put(classfiyHtml.get(position).getId(), audioFilePath);
                                        }
                                    };
                                    mTimer.start();


                                }
                            }.start();

                        }
                    });

                    startAD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //判断录音时长 主线程
                            mTimer.cancel();
                            long time = audioRecorderUtil.getSumTime();

                            tv_daotimeQQ.setText("0");

                            // Example: 800 ms is discarded, while exactly 1000 ms is kept; a
                            // discarded take uses cancel instead of stop, stores no answer, and
                            // leaves the dialog open with linearlayouww shown so the user can try
                            // again.
                            if (time < 1000) {
                                //如果小于1秒，取消录音，并删除保存数据
                                audioRecorderUtil.cancel();
                                //录音失败
                                Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();

                                audioFilePath = "";
                                audioRecorder = false;

                                linearlayouqq.setVisibility(View.GONE);
                                linearlayouww.setVisibility(View.VISIBLE);

                                holder.huida.setVisibility(View.VISIBLE);
                                holder.lutart.setVisibility(View.VISIBLE);

                                return;
                            }

                            tv_daotimeQQ.setText("0");
                            // From here on, the flow mirrors the timer's onFinish: stop, show the
                            // recorded layout, close the dialog and store the URL and path.
                            audioRecorderUtil.stop();

                            holder.lutart.setVisibility(View.GONE);
                            holder.huida.setVisibility(View.GONE);

                            linearlayouqq.setVisibility(View.GONE);
                            linearlayouww.setVisibility(View.GONE);

                            holder.Stop_ing.setVisibility(View.VISIBLE);

                            if (dialog != null) {

                                dialog.cancel();
                                dialog = null;
                                tv_daotimeQQ.setText("0");
                            }


                            ILog.d("uuid======1" + mFilename);
                            String url = "https://transcode-audio.example/" + mFilename + ".mp3";

                            ILog.d("id=======" + classfiyHtml.get(position).getId());
                            mTiKuPracticeA.arr.put(classfiyHtml.get(position).getId(), url);
                            localAudioPaths.put(classfiyHtml.get(position).getId(), audioFilePath);
                        }
                    });

                }
            });


            holder.record_contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One AudioPlayerUtil is reused across taps and stopped before each new
                    // playback.
                    if (player == null) {
                        player = new AudioPlayerUtil();
                    } else {
                        player.stop();
                    }

                    ILog.d("arr长度==" + mTiKuPracticeA.arr.size());
                    // This is a linear scan over every recorded answer to find this row's id. If
                    // nothing matches, or the answer is empty, nothing is played.
                    oss_url = null;
                    for (Map.Entry<String, String> entry : mTiKuPracticeA.arr.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        ILog.d("key====" + key);
                        ILog.d("value====" + value);
                        if (key.equals(classfiyHtml.get(position).getId())) {
                            oss_url = value;
                        }
                    }
                    // Returns early when the row has no answer in arr or the answer was emptied by
                    // a delete.
                    if (TextUtils.isEmpty(oss_url)) {
                        return;
                    }

                    // The old MediaPlayer is released whether or not it is playing, because each
                    // playback builds a fresh instance for the new data source.
                    if (mTiKuPracticeA.mediaPlayer != null) {
                        if (mTiKuPracticeA.mediaPlayer.isPlaying()) {
                            mTiKuPracticeA.mediaPlayer.stop();
                        }
                        mTiKuPracticeA.mediaPlayer.release();
                        mTiKuPracticeA.mediaPlayer = null;
                    }
                    try {
                        mTiKuPracticeA.mediaPlayer = new MediaPlayer();
                        mTiKuPracticeA.mediaPlayer.setDataSource(oss_url);
                        // Preparation is asynchronous, so playback begins only when onPrepared
                        // runs.
                        mTiKuPracticeA.mediaPlayer.prepareAsync();
                        mTiKuPracticeA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                // This starts the player passed to the callback, so a later
                                // click that replaces the activity's field does not affect it.
                                mediaPlayer.start();
                            }
                        });


                        // When the stream ends, the row goes back to the recorded layout.
                        mTiKuPracticeA.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                holder.Stop_ing.setVisibility(View.VISIBLE);
                                holder.lutart.setVisibility(View.GONE);
                                holder.playing.setVisibility(View.GONE);
                            }
                        });


                    } catch (IOException e) {
                        // An IOException from setDataSource is only printed, and the lines after
                        // the try still switch the row to the playing layout.
                        e.printStackTrace();
                    }

                    // The playing state is shown right away, before preparation has finished.
                    holder.playing.setVisibility(View.VISIBLE);
                    holder.Stop_ing.setVisibility(View.GONE);

                }
            });

            //删除录音
            holder.deleteA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting removes this row's own local recording file and empties its answer
                    // in arr, as an unanswered question has it.
                    deleteFile(localAudioPaths.remove(classfiyHtml.get(position).getId()));
                    mTiKuPracticeA.arr.put(classfiyHtml.get(position).getId(), "");

                    holder.lutart.setVisibility(View.VISIBLE);
                    holder.huida.setVisibility(View.VISIBLE);
                    holder.playing.setVisibility(View.GONE);
                    holder.Stop_ing.setVisibility(View.GONE);


                }
            });


            //停止播放
            holder.playing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As on resume, the MediaPlayer is released only while it is playing; the row
                    // then shows the recorded layout.
                    if (player != null) {
                        player.stop();
                    }
                    if (mTiKuPracticeA.mediaPlayer != null && mTiKuPracticeA.mediaPlayer.isPlaying()) {
                        mTiKuPracticeA.mediaPlayer.stop();
                        mTiKuPracticeA.mediaPlayer.release();
                        mTiKuPracticeA.mediaPlayer = null;
                    }

                    holder.Stop_ing.setVisibility(View.VISIBLE);
                    holder.lutart.setVisibility(View.GONE);
                    holder.playing.setVisibility(View.GONE);
                }
            });
            return convertView;
        }

        /**
         * Returns true for an empty name (nothing to delete), the result of delete for an existing
         * regular file, and false for a missing path or a directory; the caller ignores the
         * result.
         */
        public boolean deleteFile(String fileName) {

            if (TextUtils.isEmpty(fileName)) {
                return true;
            }

            File file = new File(fileName);
            // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除

            if (file.exists() && file.isFile()) {
                return file.delete();
            } else {
                System.out.println("删除单个文件失败：" + fileName + "不存在！");
                return false;
            }


        }

        /**
         * Turns milliseconds into "mm:ss", or "h:mm:ss" from one hour up; for example, 3725000 ms
         * is 3725 s, so h = 1, m = 2, s = 5, giving "1:02:05".
         */
        public String stringForTime(int timeMs) {

            // A new builder and formatter are made on each call, so the output never carries text
            // from earlier calls.
            mFormatBuilder = new StringBuilder();
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

            int seconds = timeMs / 1000;
            int s = seconds % 60;
            int m = (seconds / 60) % 60;
            int h = seconds / 3600;

            mFormatBuilder.setLength(0);
            return h > 0 ? mFormatter.format("%d:%02d:%02d", h, m, s).toString() : mFormatter.format("%02d:%02d", m, s).toString();
        }
    }


    @Override
    public void onDestroy() {
        // Teardown releases the players, cancels the 10-minute timer so its onFinish cannot touch
        // views afterwards, cancels an active recording, and dismisses the dialog.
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
        if (audioRecorder) {
            audioRecorderUtil.cancel();
            audioRecorder = false;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onPause() {
        // Unlike onResume and the playing button, this releases the shared MediaPlayer even when
        // it is idle, so leaving the page always frees it.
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
