/*
 * Shows one objective choice question from the host activity's lists, at the position passed in
 * the arguments. The learner either picks one option, or picks several and confirms (question type
 * 2), and the pick is graded against the stored answer. The answer is written to the activity's
 * recordTis row and, when the question has an entry in errorTis, to that entry, which is saved
 * through errorTiDao. An image with tappable overlay areas plays per-area audio through the
 * activity's shared MediaPlayer. In teacher mode a hold-to-record button records an explanation
 * that is uploaded and registered with the server, or removed again, and server calls also load
 * answer statistics and submit error reports from a popup.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.content.ContentValues;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.selvobex.dao.ErrorTi;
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
 * 描述 练习方式video,图文，客观选择题
 */
public class New_TKObjectivePracticemodeF extends BaseFragment {

    private View view;

    ImageView mImageView;
    TextView mTextView;
    /**
     * Popup built around the microphone layout; onProgress writes the elapsed recording time into
     * mTextView inside it.
     */
    PopupWindowFactory mPop;
    private View view_world, view_video;
    private TextView tv_analys, tv_sure, tv_video, tv_world;
    private TextView tv_question;
    /**
     * Page position from the "position" argument; it indexes tikuA.tis, tikuA.voiceList and
     * tikuA.recordTis, so each of those lists must hold at least id+1 entries.
     */
    private int id;
    private LinearLayout tiku_jiucuo;
    /**
     * True once the question has been answered; it makes option taps return early, keeps the
     * answer, statistics, function bar and note views shown on later initViewData calls, and
     * switches the adapter to graded colours.
     */
    private boolean isSe;
    /**
     * Set in initViewData when the question type is 2; chooses toggle-then-confirm handling
     * instead of grading on the first tap.
     */
    private boolean isMoreSelect;
    private TextView tv_answer;
    private NoScrollListView listView;
    /**
     * Picked option keys joined in option order, for example "AC"; for single choice it holds the
     * one tapped key, and it is empty before any pick.
     */
    private String selectStr = "";
    /**
     * Parallel arrays with one slot per option, rebuilt by getSelectString: the key before the
     * first dot, the text after it, and the key again while that option is picked (null or empty
     * otherwise).
     */
    private String[] listkey, listString, listselectkey;
    private LinearLayout tv_tikuti_note;
    ImageView recordDetailView;
    LinearLayout record_contentLayout;
    TextView tv_time;
    private ImageView voice_img;
    private RelativeLayout voice_rl;
    private String mQuestiondesvideo;//客观选择题语音解析视频连接
    private TextView tv_bi_note;//笔记内容
    private LinearLayout tikutongji;//题库统计
    private LinearLayout tikugongneng;//题库功能
    private TextView tiku_correctl;//正确率
    private TextView tiku_frequency;//做题频次
    private TextView tiku_answer;//错误选项
    private TextView tiku_location;//常错位置
    private TextView tiku_jiexi;//解析内容
    private TextView tv_yes;
    private TextView tv_no;

    private ImageView delete;
    /**
     * Path of the last finished recording; cleared to empty when a recording is cancelled as too
     * short, and used for replay and for local deletion.
     */
    private String audioFilePath;
    private ImageView recordBtn;


    /**
     * 主要承载activity主类
     */
    private New_TKObjectivePracticemodeA tikuA;

    /**
     * 图片左边距
     */
    private int location;
    /**
     * 图片宽度
     */
    private int width;
    /**
     * Teacher-mode hint, shown and hidden together with the record button.
     */
    private TextView hint;

    /**
     * 赋值Activity
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // tikuA stays null under any other host activity, and later calls dereference it, so this
        // fragment needs New_TKObjectivePracticemodeA as its host.
        if (context instanceof New_TKObjectivePracticemodeA) {
            tikuA = (New_TKObjectivePracticemodeA) context;
        }
    }
    /**
     * One overlay per coordinate entry of this page's voice image, built by addVoice; each
     * overlay's tag is its index, which the click handler uses to find the tapped area and its
     * audio.
     */
    private LinearLayout[] linearLayout;

    /**
     * 功能布局layout页面
     * @param inflater
     * @param container 容器
     * @param savedInstanceState 保存生命周期的东西
     * @return View  返回View
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_tkobjectivef, container, false);
        // The arguments must carry "position" and "is_teacher"; without an arguments bundle the
        // call below throws.
        id = getArguments().getInt("position");
        mIs_teacher = getArguments().getString("is_teacher");
        // Sets ROOT_PATH here, before initAudioRecorderBtn builds the recording folder from it.
        init(getContext());
        return view;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        tv_bi_note = view.findViewById(R.id.tv_bi_note);
        tv_question = view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = view.findViewById(R.id.tv_tikuanalys_analys);
        tv_video = view.findViewById(R.id.tv_tikuanalys_video);
        tv_sure = view.findViewById(R.id.tv_tikuanalys_sure);
        tv_world = view.findViewById(R.id.tv_tikuanalys_world);
        tv_answer = view.findViewById(R.id.tv_tikuanalys_answer);
        view_video = view.findViewById(R.id.view_tikuanalys_video);
        view_world = view.findViewById(R.id.view_tikuanalys_world);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuanalys);
        tv_answer.setVisibility(View.INVISIBLE);
        tiku_jiucuo = view.findViewById(R.id.tiku_jiucuo);
        tv_tikuti_note = view.findViewById(R.id.tv_tikuti_note);
        recordBtn = (ImageView) view.findViewById(R.id.luyin);
        record_contentLayout = (LinearLayout) view.findViewById(R.id.record_contentLayout);
        recordDetailView = (ImageView) view.findViewById(R.id.record_detailView);
        tv_time = view.findViewById(R.id.tv_time);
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
        voice_img = view.findViewById(R.id.voice_img);
        voice_rl = view.findViewById(R.id.voice_rl);
        // The activity holds one MediaPlayer shared by all its pages; one is created here only
        // when none exists yet.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }
        // Overlay sizes and offsets depend on the image's drawn width and left edge, known only
        // after layout, so addVoice runs from the first global layout pass and the listener then
        // removes itself so overlays are added once.
        voice_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = voice_img.getWidth();
                location = voice_img.getLeft();
                addVoice();
                voice_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Must come after the lookups above, because it reassigns the view field to the microphone
        // layout.
        initAudioRecorderBtn();
        initStatisticsInfo();
    }

    /**
     * 获取客观选择题统计信息
     */
    private void initStatisticsInfo() {
        // Sends this question's id; on a success reply it shows accuracy as a percentage (85 gives
        // "85%"), the attempt count with the 次 suffix and the error option text, while a reply
        // with success false leaves those views untouched.
        RequestParams params=new RequestParams();
        params.put("questionid",tikuA.tis.get(id).getId());
        HH.init(Address.NEWTIKUSTATISTICS,params).call(new EntityHttpResponseHandler(getActivity()) {

            @Override
            public void callBack(String data) {
                New_TiKuTongJi tiKuTongJi= JSON.parseObject(data, New_TiKuTongJi.class);
                if (tiKuTongJi.isSuccess()){
                    int accuracy = tiKuTongJi.getEntity().getAccuracy();
                    int doQuestionNum = tiKuTongJi.getEntity().getDoQuestionNum();
                    String errorOption = tiKuTongJi.getEntity().getErrorOption();

                    tiku_correctl.setText(accuracy+"%");
                    tiku_frequency.setText(doQuestionNum+"次");
                    tiku_answer.setText(errorOption);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorInfo, Throwable e) {
                // Failures are left to the base handler, so the statistic views keep whatever text
                // they had.
                super.onFailure(statusCode, headers, errorInfo, e);
            }
        }).post();
    }

    private String ROOT_PATH;

    /**
     * Picks the folder for recordings: the app's external files directory, or, when that lookup
     * throws (getExternalFilesDir can return null), the shared storage root plus the package name
     * if storage is mounted, else the internal files directory.
     */
    public void init(Context context) {
        try {
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            ILog.d(ContentValues.TAG + e.getMessage());
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {// 优先保存到SD卡中
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
            } else {// 如果SD卡不存在或无法使用，则进入将对文件保存到本机中
                ROOT_PATH = context.getFilesDir().getAbsolutePath();
            }
        } catch (Throwable throwable) {
            ROOT_PATH = context.getFilesDir().getAbsolutePath();
        }
    }


    /**
     * Builds the recorder writing under ROOT_PATH/audio and wires the hold-to-record button: press
     * starts, release stops, and a finished recording is uploaded under a random name and
     * registered with the server for this question.
     */
    private void initAudioRecorderBtn() {
        view = View.inflate(getContext(), R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(getContext(), view);
        mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view.findViewById(R.id.tv_recording_time);
        final AudioRecorderUtil mAudioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        mAudioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
            //录音中....db为声音分贝，time为录音时长
            @Override
            public void onProgress(double db, long time) {
                mTextView.setText(TimeUtils.long2String(time));
            }
            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_yuyin.setVisibility(View.GONE);
                audioFilePath = filePath;
                ILog.d("上传文件地址"+audioFilePath);
                ILog.d("保存录音的是这个方法吗----------");
                ILog.d("===path" + audioFilePath);
                // A fresh random name per recording; the same name goes to the upload, to the
                // action add request below and later to the action remove request on delete, so
                // all three share one key.
                mFilename = UUID.randomUUID().toString();
                OssManager.getInstance().init(getContext(),"http://oss-cn-hangzhou.aliyuncs.com","example-audio-bucket").upload(mFilename,audioFilePath);
                // After a finished recording the record button is hidden and delete shown, so
                // recording again needs a delete first.
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.tis.get(id).getId());
                params.put("action","add");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename",mFilename);
                HH.init(Address.TIKUAUDIO, params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        // The server message is toasted in both cases, with 0 as the last argument
                        // on success and 1 otherwise.
                        TiKuAudio tikuAudio = JSON.parseObject(data, TiKuAudio.class);
                        if(tikuAudio.isSuccess()){
                            ILog.d("data"+data);
                            ToastUtil.show(getContext(),tikuAudio.getMessage(),0);
                        }else{
                            ToastUtil.show(getContext(),tikuAudio.getMessage(),1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorInfo, Throwable e) {
                        super.onFailure(statusCode, headers, errorInfo, e);
                    }
                }).post();
            }
            //其他情况
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onStart() {
            }
        });
        // Every touch event first stops local playback, sets audioRecorder and shows the release
        // image, whatever the action.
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
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // Under 1000 ms the recording is cancelled, a toast shown and the path
                    // cleared; longer ones show whole seconds, for example 2500 ms gives "2s" by
                    // integer division. stop runs after that check in both cases.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        long mTime = mAudioRecorderUtil.getSumTime();
                        if (mTime < 1000) {
                            mAudioRecorderUtil.cancel();
                            Toast.makeText(getContext(),"录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                        } else {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(mTime / 1000 + "s");
                        }
                        mAudioRecorderUtil.stop();
                        Text_yuyin.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
        // Tapping the recording bar replays the local recording when audioFilePath is non-null;
        // otherwise it streams mQuestiondesvideo through the shared player, releasing any previous
        // shared player first.
        record_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One AudioPlayerUtil per page, created on the first tap; later taps stop it
                // before starting again.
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
                        if (tikuA.mediaPlayer.isPlaying()) tikuA.mediaPlayer.stop();
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(mQuestiondesvideo);
                        // Playback starts from onPrepared rather than here, because prepareAsync
                        // returns before the source is ready.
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
        initViewData();
        // 页面停留则先暂停之前播放的语音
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
     * 声明学生或者老师 mIs_teacher==0学生模式 ==1 老师模式
     */
    private String mIs_teacher;
    /**
     * 语音文件名称,每次录音完毕以后取得的名称
     */
    private String mFilename;
    /**
     * Shown while the record button is held, hidden on release and when a recording finishes.
     */
    private TextView Text_yuyin;
    /**
     * Shown when the question has no stored explanation audio; hidden in teacher mode and whenever
     * that audio exists.
     */
    private  TextView Text_foruploading;
    @Override
    public void onPause() {
        // Same stop-and-release as onResume, so audio does not keep playing once the page is left.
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

    private AudioPlayerUtil player;
    private boolean audioRecorder = false;

    /**
     * Fills the page from tikuA.tis and tikuA.voiceList at id, covering the image, stem, options,
     * explanation and note, then sets view states for answer state and for teacher or student
     * mode. Any exception, such as id being past the end of either list, finishes the whole
     * activity.
     */
    public void initViewData() {
        try {
            Glide.with(getActivity()).load(tikuA.voiceList.get(id).getQuestionimages()).into(voice_img);
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>[客观选择题]</font>" + tikuA.tis.get(id).getQuestion()));
            // Type 2 is multiple choice; only it shows the confirm button.
            isMoreSelect = tikuA.tis.get(id).getQuestiontype() == 2;
            if (isMoreSelect) {
                tv_sure.setVisibility(View.VISIBLE);
            } else {
                tv_sure.setVisibility(View.INVISIBLE);
            }
            // After answering, the answer line, statistics, function bar and note entry stay
            // visible on reload; before answering they are hidden.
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

            // Options come from questionselect, or from qrquestion when that is empty; both are
            // parsed the same way by getSelectString.
            if (TextUtils.isEmpty(tikuA.tis.get(id).getQuestionselect())) {
                getSelectString(tikuA.tis.get(id).getQrquestion());
            } else {
                getSelectString(tikuA.tis.get(id).getQuestionselect());
            }
            // A new adapter each time, because getSelectString has just replaced the arrays the
            // adapter reads.
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);
            tiku_jiexi.setText(Html.fromHtml("" +tikuA.tis.get(id).getQuestiondescribe()));
            Log.e("这是播放的url", "" + tikuA.tis.get(id).getQuestiondevoice());
            if(TextUtils.isEmpty(tikuA.tis.get(id).getNote_content())){
                tv_bi_note.setVisibility(View.GONE);
            }else{
                tv_bi_note.setVisibility(View.VISIBLE);
                tv_bi_note.setText(tikuA.tis.get(id).getNote_content());}

            tv_bi_note.setVisibility(View.GONE);
            // A non-empty questiondevoice becomes the recording bar's playback source; otherwise
            // the no-upload notice is shown and mQuestiondesvideo keeps any earlier value.
            if (!TextUtils.isEmpty(tikuA.tis.get(id).getQuestiondevoice())) {
                mQuestiondesvideo = tikuA.tis.get(id).getQuestiondevoice();
            }else {
                Text_foruploading.setVisibility(View.VISIBLE);
            }
            ILog.d("is_teacher==============" + mIs_teacher);
            // "0" means student, so hint and record button are hidden; "1" means teacher, so both
            // are shown and the no-upload notice hidden. Any other value, null included, leaves
            // these views as they were.
            if ( !TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("0")) { // 学生
                hint.setVisibility(View.GONE);
                recordBtn.setVisibility(View.GONE);

            } else if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("1")) { // 老师
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }
            // Existing explanation audio shows the playback bar in either mode.
            if (!TextUtils.isEmpty(mQuestiondesvideo)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }
            // A teacher with existing audio must delete it before recording again: the record
            // button is hidden and delete shown.
            if (!TextUtils.isEmpty(mQuestiondesvideo) && "1".equals(mIs_teacher)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility (View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tikuA.finish();
        }
    }

    /**
     * Places one tappable overlay per coordinate entry inside voice_rl over voice_img. Entries 0
     * and 2 are width and left fractions scaled by the image width, and entries 1 and 3 are height
     * and top fractions scaled by width times proportion. For width 1000, location 20, proportion
     * 0.75 and coordinates 0.2, 0.1, 0.3, 0.4, the overlay is 200 by 75 at left 320 and top 300.
     */
    public void addVoice(){
        linearLayout = new LinearLayout[tikuA.voiceList.get(id).getQuestionimagescoordinate().size()];
        for(int i = 0; i < tikuA.voiceList.get(id).getQuestionimagescoordinate().size(); i ++){
            linearLayout[i] = new LinearLayout(getActivity());
            linearLayout[i].setId(2000 + i);
            linearLayout[i].setBackgroundColor(getResources().getColor(R.color.color_ccc));

            int size = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(0)) * width);
            int height = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(1)) * width * tikuA.voiceList.get(id).getProportion());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, height);
            layoutParams.leftMargin = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(2)) * width + location);
            layoutParams.topMargin = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(3)) * width * tikuA.voiceList.get(id).getProportion());
            // Child 0 is the speaker button and child 1 the hidden playing indicator; the click
            // handler relies on this order through getChildAt.
            voicebut = new ImageView(getActivity());
            voicebut.setBackground(getResources().getDrawable(R.drawable.voicebut));
            voiceimg = new ImageView(getActivity());
            voiceimg.setImageDrawable(getResources().getDrawable(R.drawable.voicing));
            linearLayout[i].addView(voicebut);
            linearLayout[i].addView(voiceimg);
            voiceimg.setVisibility(View.GONE);


            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayout[i].setGravity(Gravity.CENTER);
            voice_rl.addView(linearLayout[i],layoutParams);
        }
        // Tags and listeners are set after every overlay exists, so each handler can reach the
        // whole array.
        for(int i = 0; i < linearLayout.length; i ++){
            linearLayout[i].setTag(i);
            linearLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int j = (int) view.getTag();
                    // Resets every overlay to idle before marking the tapped one, so only one area
                    // looks active.
                    for(int k = 0; k < linearLayout.length; k ++){
                        linearLayout[k].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                        linearLayout[k].getChildAt(1).setVisibility(View.GONE);
                    }
                    linearLayout[j].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voiceclose));
                    linearLayout[j].getChildAt(1).setVisibility(View.VISIBLE);
                    // The old player is stopped if it is playing, and always released before it
                    // is replaced by the new one.
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) tikuA.mediaPlayer.stop();
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(j).getVideo());
                        tikuA.mediaPlayer.prepareAsync();
                        tikuA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Only the player currently held by tikuA starts; a player
                                // replaced by a later tap before it finished preparing is released
                                // instead of playing over the new one.
                                if (mp == tikuA.mediaPlayer) {
                                    mp.start();
                                } else {
                                    mp.release();
                                }
                            }
                        });
                        // When the clip ends, the tapped overlay returns to idle; tapping another
                        // area first resets it through the loop above.
                        tikuA.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                linearLayout[j].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                                linearLayout[j].getChildAt(1).setVisibility(View.GONE);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    private OneSelectAdapter adapter;
    private ImageView voicebut, voiceimg;
    private AnimationDrawable animationDrawable;


    private void getSelectString(String question) {
        //分离题干
        String[] list = question.split("<br />");
        // Each option is split on the exact text "<br />", so an input without that separator
        // produces a single option. The three arrays are always created with equal lengths.
        // listselectkey is rebuilt from selectStr, so picks made before a resume stay chosen; the
        // click handler treats null and "" the same way, as "not selected".
        listString = new String[list.length];
        listselectkey = new String[list.length];
        listkey = new String[list.length];
        //拆分选项的键与内容
        for (int i = 0; i < list.length; i++) {
            // Splits at the first dot only, so "A.3.5 m" gives key "A" and text "3.5 m"; an option
            // with no dot keeps the whole string as key and gets empty text.
            String[] split = list[i].split("\\.", 2);
            listkey[i] = split[0];
            // Uses a substring test, so with selectStr "AC" both A and C come back selected.
            listselectkey[i] = selectStr.contains(listkey[i]) ? listkey[i] : null;
            if (split.length > 1) {
                listString[i] = split[1];
            } else {
                listString[i] = "";
            }

        }
    }

    /** The entry of this page's question in errorTis, or null when it has none. */
    private ErrorTi errorTi() {
        // Compares question ids with equals; the first matching entry is returned.
        for (ErrorTi errorTi : tikuA.errorTis) {
            if (tikuA.tis.get(id).getId().equals(errorTi.getTi_id())) {
                return errorTi;
            }
        }
        return null;
    }

    //拼接多选答案
    public String getMoreSelect(String[] key) {
        if (key == null) {
            return "";
        }
        StringBuffer select = new StringBuffer();
        for (int i = 0; i < key.length; i++) {
            if (!TextUtils.isEmpty(key[i])) {
                select.append(key[i]);
            }
        }
        return select.toString();
    }

    /**
     * 给view添加点击事件
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_world, tv_video, tv_sure, recordBtn, delete, tiku_jiucuo, tv_tikuti_note);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once answered, option taps are ignored.
                if (isSe) {
                    return;
                }
                // Multiple choice toggles the tapped key on or off, rebuilds selectStr and
                // repaints; grading waits for the confirm button.
                if (isMoreSelect) {  //多选题添加多选状态
                    if (TextUtils.isEmpty(listselectkey[position])) {
                        listselectkey[position] = listkey[position];
                    } else {
                        listselectkey[position] = "";
                    }
                    selectStr = getMoreSelect(listselectkey);
                    adapter.notifyDataSetChanged();
                } else {           //单选题添加选中状态
                    // Single choice grades on the first tap and sets isSe so later taps are
                    // ignored.
                    isSe = true;
                    // The answer goes to this page's record row and, when the question is in
                    // errorTis, to its entry there, found by question id.
                    tikuA.recordTis.get(New_TKObjectivePracticemodeF.this.id).setUser_key(listkey[position]);
                    ErrorTi errorTi = errorTi();
                    if (errorTi != null) {
                        errorTi.setUser_key(listkey[position]);
                        // Status becomes 1 only on an exact match with the stored answer; a wrong
                        // answer keeps the entry's earlier status.
                        if (errorTi.getUser_key().equals(tikuA.tis.get(New_TKObjectivePracticemodeF.this.id).getQuestionanswer())) {
                            errorTi.setStatus(1);
                        }
                        //保存错题信息
                        tikuA.errorTiDao.insertOrReplace(errorTi);
                    }
                    selectStr = listkey[position];
                    // Exact string match against the stored answer; the tick or cross is shown
                    // with a line giving the correct answer and, when wrong, the picked key.
                    if (tikuA.tis.get(New_TKObjectivePracticemodeF.this.id).getQuestionanswer().equals(listkey[position])) {
                        tv_yes.setVisibility(View.VISIBLE);
                        tv_answer.setText(Html.fromHtml(
                                "正确答案是 <font color=#00AF6B>" + tikuA.tis.get(New_TKObjectivePracticemodeF.this.id).getQuestionanswer() + "</font>。"));

                    } else {
                        tv_no.setVisibility(View.VISIBLE);
                        tv_answer.setText(Html.fromHtml(
                                "正确答案是 <font color=#00AF6B>" + tikuA.tis.get(New_TKObjectivePracticemodeF.this.id).getQuestionanswer() + "</font>，你的答案是<font color=red>" + listkey[position] + "</font>。"));
                    }

                    // Repaints the options with the graded colours now that isSe and selectStr are
                    // set.
                    adapter.notifyDataSetChanged();
                    tv_answer.setVisibility(View.VISIBLE);
                    tikutongji.setVisibility(View.VISIBLE);
                    tikugongneng.setVisibility(View.VISIBLE);
                    tv_tikuti_note.setVisibility(View.VISIBLE);
                    tv_bi_note.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 给view添加点击事件处理
     *
     * @param v 当前控件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tikuanalys_world://文字分析
                view_world.setBackgroundColor(0xff00af6b);
                view_video.setBackgroundColor(0xffffffff);
                break;
            case R.id.tv_tikuanalys_video://视频分析
                view_video.setBackgroundColor(0xff00af6b);
                view_world.setBackgroundColor(0xffffffff);
                tv_analys.setText("当前视频未上传");
                break;
            case R.id.tv_tikuanalys_sure://多选题确定按钮
                // Stores the joined keys, for example "AC", in the record row and error entry,
                // then grades by exact match, so "AC" against an answer of "AC" counts as correct
                // while "A" does not. The error entry follows the same status rule as single
                // choice.
                tikuA.recordTis.get(this.id).setUser_key(selectStr);
                ErrorTi errorTi = errorTi();
                if (errorTi != null) {
                    errorTi.setUser_key(selectStr);
                    if (errorTi.getUser_key().equals(tikuA.tis.get(this.id).getQuestionanswer())) {
                        errorTi.setStatus(1);
                    }
                    //保存错题信息
                    tikuA.errorTiDao.insertOrReplace(errorTi);
                }
                // With nothing picked, the cross reads 未作答.
                if (TextUtils.isEmpty(selectStr)) {
                    tv_no.setText("未作答");
                    tv_no.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml(
                            "正确答案是 <font color=#00AF6B>" + tikuA.tis.get(this.id).getQuestionanswer() + "</font>。"));
                }
                if (tikuA.tis.get(this.id).getQuestionanswer().equals(selectStr)) {
                    tv_yes.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml(
                            "正确答案是 <font color=#00AF6B>" + tikuA.tis.get(this.id).getQuestionanswer() + "</font>。"));
                } else {
                    tv_no.setVisibility(View.VISIBLE);
                    tv_answer.setText(Html.fromHtml(
                            "正确答案是 <font color=#00AF6B>" + tikuA.tis.get(this.id).getQuestionanswer() + "</font>，你的答案是<font color=red>" + selectStr + "</font>。"));
                }
                // isSe is set before the repaint below, so the adapter draws the graded colours.
                isSe = true;
                adapter.notifyDataSetChanged();
                tv_answer.setVisibility(View.VISIBLE);
                tikutongji.setVisibility(View.VISIBLE);
                tikugongneng.setVisibility(View.VISIBLE);
                tv_tikuti_note.setVisibility(View.VISIBLE);
                tv_bi_note.setVisibility(View.VISIBLE);
                break;
            case R.id.tiku_jiucuo://纠错
                showFindErrorP();
                break;
            case R.id.tv_tikuti_note:       //笔记
                // The note screen receives the question id and note content of the pager's current
                // item, plus this page's position as id.
                Intent intent = new Intent(getContext(), TikuTakeNoteTwoA.class);
                intent.putExtra("questionid", tikuA.tis.get(tikuA.vp.getCurrentItem()).getId() + "");
                intent.putExtra("id", id);
                intent.putExtra("content", tikuA.tis.get(tikuA.vp.getCurrentItem()).getNote_content());
                startActivity(intent);
                break;
            case R.id.delete:     //  删除语音
                //删除录音后，  恢复录音
                RequestParams params = new RequestParams();
                // Asks the server to remove the audio, named by this session's recording or, when
                // none was made, by the last path segment of mQuestiondesvideo, for example
                // "a/b/x.amr" gives "x.amr"; in that case mQuestiondesvideo must be non-null.
                params.put("question_id", tikuA.tis.get(id).getId());
                params.put("action","remove");
                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));
                HH.init(Address.TIKUAUDIO, params).call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        TiKuAudio tikuAudio = JSON.parseObject(data, TiKuAudio.class);
                        if(tikuAudio.isSuccess()){
                            ILog.d("data"+data);
                            ToastUtil.show(Application.getAppContext(),"删除成功",0);
                        }else{
                            ToastUtil.show(Application.getAppContext(),"删除失败",1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorInfo, Throwable e) {
                        super.onFailure(statusCode, headers, errorInfo, e);
                    }
                }).post();
                //删除本地录音
                deleteFile(audioFilePath);

                delete.setVisibility(View.GONE);
                record_contentLayout.setVisibility(View.GONE);
                recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                recordBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 删除单个文件
     * @param filePath 文件路径
     * @return 删除成功与否
     */
    public static boolean deleteFile(String filePath) {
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
    private PopupWindow findErrorP;

    /**
     * Builds a new error-report popup on each call, dims the activity window while it is open and
     * restores it on dismiss. Send takes the type from the first checked of four radio buttons, 1
     * to 4, or 0 if none is checked, and submits only a non-empty comment; the popup closes either
     * way.
     */
    private void showFindErrorP() {
        View findErrorV = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView send = findErrorV.findViewById(R.id.tv_tiku_finderror_send);
        EditText et_comment = findErrorV.findViewById(R.id.et_tiku_finderror_comment);
        RadioButton rb1 = findErrorV.findViewById(R.id.rb_tiku_finderror_1);
        RadioButton rb2 = findErrorV.findViewById(R.id.rb_tiku_finderror_2);
        RadioButton rb3 = findErrorV.findViewById(R.id.rb_tiku_finderror_3);
        RadioButton rb4 = findErrorV.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(findErrorV);
        findErrorP.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        findErrorP.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // A background drawable is set so that touches outside the popup dismiss it.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call replaces the mode set on the line above, leaving resize mode in effect.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Window alpha 0.6 while the popup is open, 1 once it is dismissed.
     */
    private void ChangeColor(boolean isFinish) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isFinish) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * Posts user id, question id, report type, comment and the profession id from SPManager; a
     * success reply shows a toast, and anything else is silent apart from the base failure
     * handling.
     */
    private void findError(String comment, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuA.tis.get(id).getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String data) {
                BaseEntity entity = JSON.parseObject(data, BaseEntity.class);
                if (entity.isSuccess()) {
                    ToastUtil.show(getContext(), "提交成功", 0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorInfo, Throwable e) {
                super.onFailure(statusCode, headers, errorInfo, e);
            }
        }).post();
    }

    /**
     * Draws one row per option from the fragment's listkey and listString; the array passed in
     * only gives the count, so it must be the same listString the fields hold. Each row is
     * inflated anew, without reusing convertView.
     */
    class OneSelectAdapter extends BaseAdapter {
        String[] select;
        Context mContext;

        public OneSelectAdapter(String[] select, Context mContext) {
            this.select = select;
            this.mContext = mContext;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = View.inflate(mContext, R.layout.item_tikuti_doti, null);
            TextView tv_content = v.findViewById(R.id.tv_item_doti_content);
            tv_content.setText(listString[position]);
            TextView tv_abc = v.findViewById(R.id.tv_item_doti_abc);
            tv_abc.setText(listkey[position]);
            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
            tv_abc.setTextColor(0xff00af6b);
            // Multiple choice after confirming: picked keys get the red shape, then each key
            // contained in the answer gets the _y shape, so a correct pick ends with _y and a
            // wrong one stays red. Before confirming, picks get the _y shape and the rest the _n
            // shape.
            if (isMoreSelect) {
                if (isSe) {
                    if (selectStr.contains(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        tv_abc.setTextColor(0xffffffff);
                    } else {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        tv_abc.setTextColor(0xff00af6b);
                    }
                    // Containment test, so an answer "AC" marks both A and C.
                    if (tikuA.tis.get(New_TKObjectivePracticemodeF.this.id).getQuestionanswer().contains(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        tv_abc.setTextColor(0xffffffff);
                    }
                } else {
                    if (selectStr.contains(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        tv_abc.setTextColor(0xffffffff);
                    } else {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        tv_abc.setTextColor(0xff00af6b);
                    }
                }
            } else {
                // Single choice marks nothing until a key is picked; then the picked key gets the
                // red shape and the answer key the _y shape, which wins when both are the same
                // key.
                if (!TextUtils.isEmpty(selectStr)) {
                    if (listkey[position].equals(selectStr)) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        tv_abc.setTextColor(0xffffffff);
                    }
                    if (tikuA.tis.get(New_TKObjectivePracticemodeF.this.id).getQuestionanswer().equals(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        tv_abc.setTextColor(0xffffffff);
                    }
                }
            }
            return v;
        }
    }

    /**
     * Only delegates; a change of page visibility triggers no reload here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
