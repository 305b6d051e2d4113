/*
 * Shows the full analysis of one question from a practice paper held by the host activity: the
 * question text, a nested list of its sections and sub-questions with the user's answers, the
 * written explanation and a voice explanation. getLayoutView picks the question from the
 * activity's mQuestionInfo list using the "position" argument. initView wires the views and the
 * press-and-hold recorder, and onResume fills them through initTikuAnalysData on every resume. A
 * kept recording is uploaded under a random UUID name and registered with an "add" request, and
 * the delete button sends a "remove" request. Playback uses a local AudioPlayerUtil or the
 * activity's shared MediaPlayer, and the lifecycle callbacks stop both.
 */
package com.selvobex.tiku.practice;

import android.content.ContentValues;
import android.content.Context;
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
import android.widget.Button;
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
import com.selvobex.entity.TKPractiveAnalysisEntity;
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
import java.util.List;
import java.util.UUID;

/**
 * 题库全部解析
 */
public class TiKuPCAnalysisF extends BaseFragment {

    /**
     * Root layout from getLayoutView; initAudioRecorderBtn later reassigns it to the microphone
     * popup layout, so after initView it no longer points at the fragment root.
     */
    private View view;
    private TextView tv_question;
    private TextView tv_analys;
    /**
     * Host activity, set in onAttach only when the context is a TiKuPCAnalysisA; it supplies the
     * question list and the MediaPlayer shared with other pages.
     */
    private TiKuPCAnalysisA tikuA;
    private NoScrollListView listView;
    /**
     * Index into tikuA.mQuestionInfo, taken from the "position" argument; every request and text
     * lookup in this fragment uses it.
     */
    private int id;
    private TextView tiku_jiucuo;
    private Button recordBtn;
    LinearLayout record_contentLayout;
    ImageView recordDetailView;
    private Button delete;
    private TextView Text_yuyin;
    /**
     * Path of the local recording, set in onStop. It is null until a recording exists, which makes
     * a tap on the playback area fall back to the stored voice; a too-short recording sets it to
     * an empty string.
     */
    private String audioFilePath;
    /**
     * UUID name of the last recording, used both as the upload name and as the filename in the add
     * and remove requests.
     */
    private String mFilename;
    private PopupWindow findErrorP;
    PopupWindowFactory mPop;
    ImageView mImageView;
    TextView mTextView;
    /**
     * Storage root chosen by init; the recorder writes under ROOT_PATH/audio.
     */
    private String ROOT_PATH;
    private boolean audioRecorder = false;
    private TextView hint;
    private TextView Text_foruploading;
    private OneSelectAdapterOne adapter;
    /**
     * Section list of the chosen question, read once in getLayoutView and handed to
     * OneSelectAdapterOne.
     */
    List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean> mQuestionInfoBeans;
    private TextView no_analysis;
    private AnimationDrawable animationDrawable;
    TextView tv_time;
    /**
     * "0" hides the recording controls and "1" shows them; any other value leaves the layout
     * defaults.
     */
    private String mIs_teacher;
    /**
     * Location of the stored voice explanation; set only when the question has a non-empty voice
     * value.
     */
    private String mQuestiondesvideo;
    /**
     * Plays the fresh local recording; created on the first tap of the playback area.
     */
    private AudioPlayerUtil player;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without this match tikuA stays null and every later lookup of the question would throw.
        if (context instanceof TiKuPCAnalysisA) {
            tikuA = (TiKuPCAnalysisA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tiku_practice_analysis, container, false);
        // initView reads view, so it runs after this method; calling init here makes ROOT_PATH
        // ready for the recorder path built there.
        id = getArguments().getInt("position");
        mIs_teacher = getArguments().getString("is_teacher");
        mQuestionInfoBeans = tikuA.mQuestionInfo.get(id).getClassfiyHtml();
        init(getContext());

        return view;
    }

    @Override
    public void initView() {
        tv_question = (TextView) view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = (TextView) view.findViewById(R.id.tv_tikuanalys_analys);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuanalys);
        tiku_jiucuo = (TextView) view.findViewById(R.id.tiku_jiucuo);
        recordBtn = (Button) view.findViewById(R.id.luyin);
        record_contentLayout = (LinearLayout) view.findViewById(R.id.record_contentLayout);
        recordDetailView = (ImageView) view.findViewById(R.id.record_detailView);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        delete = (Button) view.findViewById(R.id.delete);
        Text_yuyin = (TextView) view.findViewById(R.id.Text_yuyin);
        hint = (TextView) view.findViewById(R.id.hint);
        Text_foruploading = (TextView) view.findViewById(R.id.Text_foruploading);
        no_analysis = (TextView) view.findViewById(R.id.no_analysis);
        // Other handlers release and null the shared player, so a fresh one is made when none is
        // left.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }
        initAudioRecorderBtn();
    }

    /**
     * Picks a writable root. The app-specific external files directory comes first. If that
     * throws, for example when getExternalFilesDir returns null and getAbsolutePath fails, it uses
     * a package-named folder on mounted external storage, else internal files. Example: storage
     * unmounted and a null external dir lead to the internal files directory. The Throwable branch
     * covers errors that are not Exceptions.
     */
    public void init(Context context) {
        try {
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            ILog.d(ContentValues.TAG + e.getMessage());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + context.getPackageName();
            } else {
                ROOT_PATH = context.getFilesDir().getAbsolutePath();
            }
        } catch (Throwable e) {
            ROOT_PATH = context.getFilesDir().getAbsolutePath();
        }
    }

    private void initAudioRecorderBtn() {

        // 初始化语音pop控件
        view = View.inflate(getContext(), R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(getContext(), view);

        mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view.findViewById(R.id.tv_recording_time);
        final AudioRecorderUtil audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(double db, long time) {
                // Only the elapsed time is shown in the popup label; the level value is not
                // displayed.
                mTextView.setText(TimeUtils.long2String(time));
            }

            @Override
            public void onStop(String fileUrl) {

                record_contentLayout.setVisibility(View.VISIBLE);
                Text_yuyin.setVisibility(View.GONE);
                audioFilePath = fileUrl;
                ILog.d("上传文件地址" + fileUrl);
                ILog.d("保存录音的是这个方法吗----------");
                ILog.d("===path" + audioFilePath);
                mFilename = UUID.randomUUID().toString();
                OssManager.getInstance().init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", "example-audio-bucket").upload(mFilename, audioFilePath);
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.mQuestionInfo.get(id).getId());
                params.put("action", "add");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename);
                HH.init(Address.TIKUAUDIO, params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String response) {
                        TiKuAudio tiKuAudio = JSON.parseObject(response, TiKuAudio.class);
                        // Both branches toast the server's message and differ only in the duration
                        // flag passed to ToastUtil.
                        if (tiKuAudio.isSuccess()) {
                            ILog.d("data" + response);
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
            public void onCancel() {

            }

            @Override
            public void onError(Exception e) {

            }
        });
        // Every touch event first stops local playback and shows the release look. Returning true
        // consumes all events, so the press is followed until ACTION_UP or ACTION_CANCEL.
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
                        audioRecorderUtil.start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //如果按下时间过短，提示录音时间过短，录音失败
                        long time = audioRecorderUtil.getSumTime();
                        if (time < 1000) {
                            audioRecorderUtil.cancel();
                            Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                        } else {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(time / 1000 + "s");
                        }
                        audioRecorderUtil.stop();
                        Text_yuyin.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // A non-null local path, including the empty string left by a short recording, goes to
        // AudioPlayerUtil. Otherwise the shared MediaPlayer is rebuilt for the stored voice.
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
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) {
                            tikuA.mediaPlayer.stop();
                        }
                        // The old player is released and replaced so its resources are freed
                        // before a new data source is set.
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;

                    }
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(mQuestiondesvideo);
                        // Preparation is asynchronous; playback starts in onPrepared once the
                        // stream is ready.
                        tikuA.mediaPlayer.prepareAsync();
                        tikuA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                tikuA.mediaPlayer.start();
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
        if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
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
     * Fills the question, section list, explanation and voice controls for the current index. Any
     * exception, such as an index outside mQuestionInfo, ends the host activity.
     */
    public void initTikuAnalysData() {
        try {
            // Example: name "单选" and question "Q" render as "[单选]Q", with the bracketed part in
            // green.
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + tikuA.mQuestionInfo.get(id).getName() + "]" + "</font>" + tikuA.mQuestionInfo.get(id).getQuestion()));

            adapter = new OneSelectAdapterOne(mQuestionInfoBeans, getContext());
            listView.setAdapter(adapter);
            // An empty written explanation shows the no_analysis placeholder instead of text.
            if (TextUtils.isEmpty(tikuA.mQuestionInfo.get(id).getQuestiondescribe())) {
                no_analysis.setVisibility(View.VISIBLE);
            } else {
                tv_analys.setText(Html.fromHtml("" + tikuA.mQuestionInfo.get(id).getQuestiondescribe()));
            }
            // mQuestiondesvideo is only ever set here, so a stored value survives a later resume
            // whose voice is empty.
            if (!TextUtils.isEmpty(tikuA.mQuestionInfo.get(id).getQuestiondevoice())) {
                mQuestiondesvideo = tikuA.mQuestionInfo.get(id).getQuestiondevoice();
            } else {
                Text_foruploading.setVisibility(View.VISIBLE);
            }
            ILog.d("is_teacher==============" + mIs_teacher);
            //判断是否是老师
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

    @Override
    public void addOnClick() {
        // The record button is registered here too, but its clicks match no case in onClick;
        // recording is handled by its touch listener.
        ClickUtils.setClickListener(this, recordBtn, delete, tiku_jiucuo);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.delete:
                // The server is asked to remove the entry named by mFilename. This is only set
                // once a recording has been kept in this fragment; else the stored voice's name,
                // the last part of its URL, is sent.
                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.mQuestionInfo.get(id).getId());
                params.put("action", "remove");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));
                HH.init(Address.TIKUAUDIO, params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String response) {
                        TiKuAudio tiKuAudio = JSON.parseObject(response, TiKuAudio.class);
                        if (tiKuAudio.isSuccess()) {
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
                // The local file is removed and the controls return to the record state at once,
                // without waiting for the server's reply.
                deleteFile(audioFilePath);
                delete.setVisibility(View.GONE);
                record_contentLayout.setVisibility(View.GONE);
                recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                recordBtn.setVisibility(View.VISIBLE);

                break;
            case R.id.tiku_jiucuo:
                showFindErrorP();
                break;
        }
    }

    /**
     * A null or empty path counts as success because there is nothing to delete. An existing
     * regular file returns the result of File.delete(). A missing path or a directory is logged
     * and gives false.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        System.out.println("删除单个文件失败：" + filePath + "不存在！");
        return false;
    }

    /**
     * Builds a new error-report popup on each call. The window is dimmed to 0.6 alpha while it
     * shows, and the dismiss listener restores full alpha.
     */
    private void showFindErrorP() {
        View view = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_tiku_finderror_send);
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
        /*设置软键盘弹出*/
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call replaces the mode set on the line before, so ADJUST_RESIZE is the mode in
        // effect.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first checked button of rb1 to rb4 gives type 1 to 4; with none checked the
                // type stays 0.
                int type = 0;    // 0表示未选择具体错误类型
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
                findError(comment, type);
                findErrorP.dismiss();
            }
        });
    }

    /**
     * true restores full opacity and false dims the activity window to 0.6.
     */
    private void ChangeColor(boolean b) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (b) {
            lp.alpha = 1.0f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * Posts the report for the current question with the user's profession id; only success is
     * toasted.
     */
    private void findError(String comment, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuA.mQuestionInfo.get(id).getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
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
     * One row per section of the question. Each row holds a nested NoScrollListView of that
     * section's sub-questions, and getView builds a new inner adapter on every call.
     */
    class OneSelectAdapterOne extends BaseAdapter {


        List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean> classfiyHtml;
        private Context mContext;

        public OneSelectAdapterOne(List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean> classfiyHtmlBeans, Context context) {
            classfiyHtml = classfiyHtmlBeans;
            mContext = context;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through the tag, so the text and inner adapter are reset on each
            // call.
            viewholder viewholder;
            if (convertView == null) {
                viewholder = new viewholder();
                convertView = View.inflate(mContext, R.layout.tiku_practice_f, null);
                viewholder.ti_section = (TextView) convertView.findViewById(R.id.ti_section);
                viewholder.mNoScrollListView = (NoScrollListView) convertView.findViewById(R.id.listView_one);
                convertView.setTag(viewholder);
            } else {
                viewholder = (OneSelectAdapterOne.viewholder) convertView.getTag();
            }
            viewholder.ti_section.setText(classfiyHtml.get(position).getQuestion());
            OneSelectAdapter mOneSelectAdapter = new OneSelectAdapter(classfiyHtml.get(position).getSon(), mContext);
            viewholder.mNoScrollListView.setAdapter(mOneSelectAdapter);
            return convertView;
        }

        class viewholder {
            TextView ti_section;
            NoScrollListView mNoScrollListView;
        }
    }

    /**
     * One row per sub-question, showing its text and the user's answer.
     */
    class OneSelectAdapter extends BaseAdapter {
        Context context;
        List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean.SonBean> mSonBeans;

        public OneSelectAdapter(List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean.SonBean> sonBeans, Context context2) {
            mSonBeans = sonBeans;
            context = context2;
        }


        @Override
        public int getCount() {
            return mSonBeans.size();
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
            viewholder viewholder;
            if (convertView == null) {
                viewholder = new viewholder();
                convertView = View.inflate(context, R.layout.tk_practice_analysis_pc, null);
                viewholder.ti_subject = (TextView) convertView.findViewById(R.id.ti_subject);
                viewholder.image_zw = (ImageView) convertView.findViewById(R.id.image_zw);
                viewholder.text_pc = (TextView) convertView.findViewById(R.id.text_pc);
                convertView.setTag(viewholder);
            } else {
                viewholder = (OneSelectAdapter.viewholder) convertView.getTag();
            }
            // An empty user answer shows the image_zw placeholder instead of the answer text.
            if (TextUtils.isEmpty(mSonBeans.get(position).getUser_option())) {
                viewholder.text_pc.setVisibility(View.GONE);
                viewholder.image_zw.setVisibility(View.VISIBLE);
            } else {
                viewholder.image_zw.setVisibility(View.GONE);
                viewholder.text_pc.setVisibility(View.VISIBLE);
            }
            viewholder.ti_subject.setText(mSonBeans.get(position).getQuestion());
            viewholder.text_pc.setText(mSonBeans.get(position).getUser_option());

            return convertView;
        }

        class viewholder {
            TextView ti_subject;
            ImageView image_zw, image_tz, image_bf;
            TextView text_pc;
        }
    }

}
