/*
 * Shows one objective question from New_TKObjectiveErrTiA in review mode: the question, its
 * options marked with the correct and the user's answer, the explanation, note text and
 * per-question statistics loaded from the server. After the first layout pass, clickable regions
 * are placed over the question image from relative coordinates, and each one plays its own audio
 * URL through the MediaPlayer held on the host activity. When is_teacher is "1", a press-and-hold
 * button records an explanation voice, which is uploaded under a random UUID name and registered
 * with an "add" request; the delete button sends the matching "remove" request. An error-report
 * popup and a note-editing screen are reached through onClick.
 */
package com.selvobex.new_tiku.new_tiku_practice;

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
import com.selvobex.dao.Ti;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.New_TiKuTongJi;
import com.selvobex.entity.TKMultiMediaAnalysisBean;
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
 * Expects New_TKObjectiveErrTiA as host and arguments with "is_teacher", "position", "Ti" and
 * "tKMultiMediaEntityBean"; the bean drives nearly every view and request.
 */
public class New_TKObjectiveErrTiF extends BaseFragment {

    private TextView tv_question;
    private TextView tv_analys;
    private NoScrollListView listView;
    private ImageView delete;
    private TextView tv_answer;
    private TextView tv_bi_note;
    private TextView tiku_correctl;
    private TextView tiku_frequency;
    private TextView tiku_answer;
    private TextView tiku_location;
    private TextView tiku_jiexi;
    private LinearLayout tv_tikuti_note;
    /**
     * Option texts, parallel to listkey by index; both are rebuilt by getSelectString on each
     * initTikuAnalysData call.
     */
    private String[] listString;
    /**
     * Option keys such as "A", taken from the part of each option before its first dot; matched
     * against the user's and the correct answer.
     */
    private String[] listkey;
    private OneSelectAdapter adapter;
    /**
     * True only when the question type string is "2"; switches the adapter to substring matching
     * of the user's answer.
     */
    private boolean isMoreSelect;
    private LinearLayout tiku_jiucuo;
    private PopupWindow findErrorP;
    private TextView no_analysis;
    private TextView tv_no;
    private TextView tv_yes;
    private New_TKObjectiveErrTiA tikuA;
    private Ti ti;
    private TextView hint;
    private ImageView recordBtn;
   private RelativeLayout voice_rl;
    private ImageView voice_img;
    private TextView Text_foruploading;
    private String ROOT_PATH;
    private boolean audioRecorder = false;
    private TextView Text_yuyin;
    /**
     * Overlay regions over the question image, one per coordinate entry; an entry's index is both
     * its array slot and its view tag.
     */
    private LinearLayout[] linearLayout ;
    TextView tv_time;
    /**
     * Pixel width of voice_img, read once after layout; every overlay size and horizontal offset
     * is a fraction of it.
     */
    private int width;
    /**
     * URL of the stored explanation voice; assigned only when the bean has a non-empty one, so it
     * keeps its value across resumes.
     */
    private String mQuestiondesvideo;
    /**
     * Local path of the last recording; null until a recording stops, and set to "" when a
     * recording is too short.
     */
    private String audioFilePath;
    /**
     * Left edge of voice_img inside its parent, added to each overlay's left margin so regions
     * line up with the image.
     */
    private int location;
    private ImageView voicebut;
    private ImageView voiceimg;
    private AudioPlayerUtil player;
    LinearLayout record_contentLayout;
    ImageView recordDetailView;
    ImageView mImageView;
    TextView mTextView;
    PopupWindowFactory mPop;
    private View view;
    /**
     * Random UUID under which the current recording is uploaded and registered; null until a
     * recording in this instance stops.
     */
    private String mFilename;
    private String mIs_teacher;
    private TKMultiMediaAnalysisBean.EntityBean tKMultiMediaEntityBean;
    /**
     * The "position" argument, passed on as the "id" extra when opening the note screen.
     */
    private int id;
    private AnimationDrawable animationDrawable;

    @Override
    public void onAttach(Context context) {
        // tikuA stays null under any other host; initView, the playback handlers and the lifecycle
        // callbacks dereference it, so only New_TKObjectiveErrTiA can host this fragment.
        super.onAttach(context);
        if (context instanceof New_TKObjectiveErrTiA) {
            this.tikuA = (New_TKObjectiveErrTiA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored in the view field so initView can find its children; initAudioRecorderBtn later
        // reuses that field for the microphone layout.
        view = inflater.inflate(R.layout.f_tiku_multimedia_analysis, container, false);
        mIs_teacher = getArguments().getString("is_teacher");
        id = getArguments().getInt("position");
        ti = (Ti) getArguments().getSerializable("Ti");
        tKMultiMediaEntityBean = (TKMultiMediaAnalysisBean.EntityBean) getArguments().getSerializable("tKMultiMediaEntityBean");

        // Sets ROOT_PATH, which initAudioRecorderBtn needs for the recording folder, so it must
        // run before initView.
        init(getContext());
        return view;
    }

    @Override
    public void initView() {
        // Looks up children in the layout from getLayoutView; initView relies on view still
        // pointing at it at this point.
        tv_question = (TextView) view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = (TextView) view.findViewById(R.id.tv_tikuanalys_analys);
        tv_answer = (TextView) view.findViewById(R.id.tv_tikuanalys_answer);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuanalys);
        recordBtn = (ImageView) view.findViewById(R.id.luyin);
        record_contentLayout= (LinearLayout) view.findViewById(R.id.record_contentLayout);
        recordDetailView = (ImageView) view.findViewById(R.id.record_detailView);
        tv_time= (TextView) view.findViewById(R.id.tv_time);
        delete= (ImageView) view.findViewById(R.id.delete);
        Text_yuyin= (TextView) view.findViewById(R.id.Text_yuyin);
        hint= (TextView) view.findViewById(R.id.hint);
        Text_foruploading= (TextView) view.findViewById(R.id.Text_foruploading);
        voice_img = (ImageView) view.findViewById(R.id.voice_img);
        voice_rl= (RelativeLayout) view.findViewById(R.id.voice_rl);

        no_analysis = (TextView) view.findViewById(R.id.no_analysis);
        tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_yes = (TextView) view.findViewById(R.id.tv_yes);

        //笔记
        tv_bi_note = (TextView) view.findViewById(R.id.tv_bi_note);
        //统计
        tiku_correctl = (TextView) view.findViewById(R.id.tiku_correctl);
        tiku_frequency = (TextView) view.findViewById(R.id.tiku_frequency);
        tiku_answer = (TextView) view.findViewById(R.id.tiku_answer);
        tiku_location = (TextView) view.findViewById(R.id.tiku_location);
        //解析
        tiku_jiexi = (TextView) view.findViewById(R.id.tiku_jiexi);
        //笔记
        tv_tikuti_note = (LinearLayout) view.findViewById(R.id.tv_tikuti_note);
        //纠错
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
        // The activity owns the shared MediaPlayer. This fragment replaces and releases it, so
        // other holders of tikuA.mediaPlayer see those changes; a player it still holds is kept.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }
        // 初始化audioRecordButton
        initAudioRecorderBtn();
        // The statistics request is sent once per initView, while the rest of the content is
        // refreshed on every onResume.
        initStatisticsInfo();//入口 统计
        // Without an image URL the image view is hidden; the layout listener below is still
        // registered.
        if(TextUtils.isEmpty(tKMultiMediaEntityBean.getQuestionimages())){
            voice_img.setVisibility(View.GONE);
        }
        // Width and left offset are zero before the first layout pass, so the overlays are built
        // only once real measurements exist.
        voice_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                width = voice_img.getWidth();
                location = voice_img.getLeft();

                addVoice();
                // Removing the listener after the first call keeps addVoice from adding a new set
                // of overlays on every later layout pass.
                voice_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    /**
     * Posts the question id and fills three labels from the reply; on failure or an unsuccessful
     * reply the labels keep their layout text.
     */
    private void initStatisticsInfo() {


        RequestParams params = new RequestParams();
        params.put("questionid",tKMultiMediaEntityBean.getId());
        HH.init(Address.NEWTIKUSTATISTICS, params)
                .call(new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void callBack(String data) {
                        New_TiKuTongJi tikuTongJi = JSON.parseObject(data, New_TiKuTongJi.class);
                        if (tikuTongJi.isSuccess()) {

                            // Accuracy is shown with a percent sign and the attempt count with a
                            // count suffix, e.g. 85 and 120 become "85%" and "120次".
                            int zhengquelv = tikuTongJi.getEntity().getAccuracy();
                            int correct = tikuTongJi.getEntity().getDoQuestionNum();
                            String tikuAnswer = tikuTongJi.getEntity().getErrorOption();


                            tiku_correctl.setText(zhengquelv + "%");
                            tiku_frequency.setText(correct + "次");
                            tiku_answer.setText(tikuAnswer);
                        }
                    }

                    @Override
                    public void onFailure(int code, Header[] headers, String data, Throwable throwable) {
                        super.onFailure(code, headers, data, throwable);
                    }
                })
                .post();

    }



    /**
     * Each coordinate entry holds four numeric strings: width fraction, height fraction, left
     * fraction and a top value. Float.valueOf throws NumberFormatException on a non-numeric entry.
     */
    public void addVoice(){
        linearLayout = new LinearLayout[tKMultiMediaEntityBean.getQuestionimagescoordinate().size()];
        for (int i = 0;i<tKMultiMediaEntityBean.getQuestionimagescoordinate().size();i++){
            linearLayout[i] = new LinearLayout(getActivity());
            // Ids start at 2000, one per region.
            linearLayout[i].setId(i+2000);
            linearLayout[i].setBackgroundColor(getResources().getColor(R.color.color_ccc));
            // Example with width 1000, location 20, proportion 0.75 and coordinates
            // "0.1","0.05","0.3","200": width 0.1*1000 = 100 px and height 0.05*1000*0.75 = 37 px
            // after truncation.
            int width_lay = (int)(Float.valueOf(tKMultiMediaEntityBean.getQuestionimagescoordinate().get(i).getCoordinate().get(0))*width);
            int height_lay = (int)(Float.valueOf(tKMultiMediaEntityBean.getQuestionimagescoordinate().get(i).getCoordinate().get(1))*width*tKMultiMediaEntityBean.getProportion());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width_lay,height_lay);
            // Same example: left = 0.3*1000 + 20 = 320 px, and top = 200*0.75 = 150 px, since the
            // top value is multiplied by proportion alone and not by width.
            int left = (int)(Float.valueOf(tKMultiMediaEntityBean.getQuestionimagescoordinate().get(i).getCoordinate().get(2))*width+location);
            int top = (int)(Float.valueOf(tKMultiMediaEntityBean.getQuestionimagescoordinate().get(i).getCoordinate().get(3))*tKMultiMediaEntityBean.getProportion());
            param.leftMargin = left;
            param.topMargin = top;
            voicebut =new ImageView(getActivity());
            voicebut.setBackground(getResources().getDrawable(R.drawable.voicebut));
            voiceimg = new ImageView(getActivity());
            voiceimg.setImageDrawable(getResources().getDrawable(R.drawable.voicing));

            // Child order matters: the click handler treats child 0 as the button icon and child 1
            // as the playing indicator.
            linearLayout[i].addView(voicebut);
            linearLayout[i].addView(voiceimg);
            voiceimg.setVisibility(View.GONE);
            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayout[i].setGravity(Gravity.CENTER);
            voice_rl.addView(linearLayout[i],param);
        }
        for (int i =0;i<linearLayout.length;i++){
            // The tag lets the shared click logic find which region was tapped and which
            // coordinate entry's audio to play.
            linearLayout[i].setTag(i);
            linearLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every region is first reset to the idle icon with its indicator hidden, so
                    // at most one region shows as playing.
                    for(int y =0;y<linearLayout.length;y++){
                        LinearLayout  linear = linearLayout[y];
                        linear.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                        linear.getChildAt(1).setVisibility(View.GONE);
                    }
                   int tag = (int) v.getTag();
                    linearLayout[tag].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voiceclose));
                    linearLayout[tag].getChildAt(1).setVisibility(View.VISIBLE);
                    // The shared player on the activity is stopped if it is playing, and always
                    // released before it is replaced by the new instance below.
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) tikuA.mediaPlayer.stop();
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }

                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        // Plays the audio URL of the tapped region's coordinate entry;
                        // prepareAsync returns at once and playback begins in onPrepared.
                        tikuA.mediaPlayer.setDataSource(tKMultiMediaEntityBean.getQuestionimagescoordinate().get(tag).getVideo());
                        tikuA.mediaPlayer.prepareAsync();
                        // The prepared listener is set right after prepareAsync on the main
                        // thread; preparation completes on a later callback, so it is already in
                        // place.
                        tikuA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                    } catch (
                            IOException e)

                    {
                        e.printStackTrace();
                    }

                }
            });

        }
    }

    /**
     * Picks the root folder for recordings: the app's external files directory, or, if that lookup
     * throws, the package-named folder on mounted external storage, else internal files.
     */
    public void init(Context context) {

        try {
            // getExternalFilesDir can return null when storage is unavailable; the resulting
            // NullPointerException falls into the first catch.
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();

        } catch (Exception e) {
            ILog.d("ContentValues" + e.getMessage());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
            else
                ROOT_PATH = context.getFilesDir().getAbsolutePath();
        } catch (Throwable e) {
            ROOT_PATH = context.getFilesDir().getAbsolutePath();
        }
    }
    /**
     * Wires the recorder callbacks, the press-and-hold record button and the playback row; the
     * popup factory and its labels come from the microphone layout.
     */
    private void initAudioRecorderBtn() {

        // From here on the view field refers to the microphone layout, not to the fragment layout
        // returned by getLayoutView.
        view = View.inflate(getContext(),R.layout.layout_microphone,null);
        mPop= new PopupWindowFactory(getContext(),view);

        mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view.findViewById(R.id.tv_recording_time);


        // Recordings go to an "audio" folder under ROOT_PATH.
        final AudioRecorderUtil audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        // 录音状态回调
        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {
            @Override
            public void onStop(String path) {
                // On a finished recording, the playback row replaces the record button and the
                // delete button appears.
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_yuyin.setVisibility(View.GONE);
                audioFilePath =  path;
                ILog.d("上传文件地址"+path);
                ILog.d("保存录音的是这个方法吗----------");
                ILog.d("===path" + audioFilePath);
                // A fresh UUID per recording keeps each upload name distinct; the same name goes
                // in the "add" request below.
                mFilename = UUID.randomUUID().toString();
                //上传到阿里云
                OssManager.getInstance().init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", "example-audio-bucket")
                        .upload(mFilename, audioFilePath);

                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                RequestParams params = new RequestParams();
                // Registers the uploaded file for this question and user with action "add"; the
                // reply's message is shown whether it succeeds or not.
                params.put("question_id", tKMultiMediaEntityBean.getId());
                params.put("action", "add");

                params.put("userid", SPManager.getUserId(getContext()));
                params.put("filename", mFilename);
                HH.init(Address.TIKUAUDIO, params)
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
                            public void onFailure(int code, Header[] headers, String data, Throwable throwable) {
                                super.onFailure(code, headers, data, throwable);
                            }
                        })
                        .post();

            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(double db, long time) {
                // Shows elapsed recording time in the microphone layout's label.
                mTextView.setText(TimeUtils.long2String(time));

            }
        });

        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event, including moves, so any local playback stops and the
                // recording UI shows before the action is checked.
                if (player != null) {
                    player.stop();
                }
                audioRecorder = true;
                recordBtn.setBackground(getResources().getDrawable(R.drawable.release));
                Text_yuyin.setVisibility(View.VISIBLE);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        audioRecorderUtil.start();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // Recordings under 1000 ms are cancelled, the path is cleared and the
                        // button reset; longer ones show whole seconds, e.g. 2500 ms gives "2s".
                        long recordTime = audioRecorderUtil.getSumTime();

                        if (recordTime < 1000) {
                            audioRecorderUtil.cancel();

                            Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                        } else {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(recordTime / 1000 + "s");
                        }
                        // stop is called on both branches, after cancel for a short recording;
                        // only the long branch leaves a file for onStop to upload.
                        audioRecorderUtil.stop();
                        Text_yuyin.setVisibility(View.GONE);
                        break;
                    }
                }
                // Returning true consumes the down event, which is needed for the up and cancel
                // events of the same gesture to arrive here.
                return true;
            }
        });
        record_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local player is created on first tap and stopped on later taps before
                // starting again, so taps restart playback.
                if (player == null)
                    player = new AudioPlayerUtil();
                else {
                    player.stop();
                }
                // Any non-null path plays the local recording, including "" after a too-short
                // recording; only a null path falls through to the stored voice URL.
                if (audioFilePath != null) {
                    player.start(audioFilePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    });
                }
                else {
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) tikuA.mediaPlayer.stop();
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }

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
                    } catch (
                            IOException e)

                    {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Releases the activity's player only while it is playing; a player that is prepared but idle
     * stays on the activity.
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

    /**
     * Reloads all question content on every resume, so changes to the bean show up after returning
     * from the note screen.
     */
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
            // The record button is hidden only when playback was active at this moment.
            recordBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as onResume: only a playing shared player is stopped and released here.
     */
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
     * 初始化当前显示内容
     */
    public void initTikuAnalysData() {

        try {
            Glide.with(getActivity()).load(tKMultiMediaEntityBean.getQuestionimages()).into(voice_img);
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>[客观选择题]</font>" + tKMultiMediaEntityBean.getQuestion()));
            // String comparison, so a null question type throws and ends in the catch below.
            isMoreSelect = tKMultiMediaEntityBean.getQuestiontype().equals("2");
            ILog.d("--------------------"+tKMultiMediaEntityBean.toString());
            // Options come from questionselect, or from qrquestion when that is empty.
            if (TextUtils.isEmpty(tKMultiMediaEntityBean.getQuestionselect())) {
               getSelectString(tKMultiMediaEntityBean.getQrquestion());
            }else {
                getSelectString(tKMultiMediaEntityBean.getQuestionselect());
            }


            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);

            // Three cases: no user option shows the unanswered label; an exact string match shows
            // the correct label; anything else shows both answers, the user's in red.
            if (TextUtils.isEmpty(tKMultiMediaEntityBean.getUser_option())) {
                tv_no.setText("未作答");
                tv_no.setVisibility(View.VISIBLE);

                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tKMultiMediaEntityBean.getQuestionanswer() + "</font>。"));
            } else if (tKMultiMediaEntityBean.getQuestionanswer().equals(tKMultiMediaEntityBean.getUser_option())) {
                tv_yes.setVisibility(View.VISIBLE);
                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tKMultiMediaEntityBean.getQuestionanswer() + "</font>。"));
            } else {
                tv_no.setVisibility(View.VISIBLE);
                tv_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + tKMultiMediaEntityBean.getQuestionanswer() + "</font>，" + "你的答案是" + "<font color=red>" + tKMultiMediaEntityBean.getUser_option() + "</font>。"));

            }


            // 笔记内容
            if (TextUtils.isEmpty(ti.getNote_content())) {
                tv_bi_note.setVisibility(View.GONE);
            } else {
                tv_bi_note.setVisibility(View.VISIBLE);
                tv_bi_note.setText(ti.getNote_content());
            }

            tiku_jiexi.setText(Html.fromHtml("" + tKMultiMediaEntityBean.getQuestiondescribe()));
            // Without a stored voice, the "uploading" label is shown; later branches may hide it
            // again.
            if (!TextUtils.isEmpty(this.tKMultiMediaEntityBean.getQuestiondevoice())) {
                mQuestiondesvideo = this.tKMultiMediaEntityBean.getQuestiondevoice();
            }else {
                Text_foruploading.setVisibility(View.VISIBLE);
            }
            ILog.d("is_teacher==============" + mIs_teacher);
            // "0" hides the hint and record button; "1" shows them; any other value, empty or null
            // leaves their layout visibility as is.
            if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("0")) {

                hint.setVisibility(View.GONE);
                recordBtn.setVisibility(View.GONE);

            } else if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals("1")) {
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);

            }

            // This and the next check are separate ifs; with a stored voice the playback row
            // always shows, and for a teacher the record button is replaced by delete.
            if (!TextUtils.isEmpty(mQuestiondesvideo)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            } if (!TextUtils.isEmpty(mQuestiondesvideo) && "1".equals(mIs_teacher)){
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
     * Splits on "<br />" and then at the first dot only. Example: "A.Apple<br />B.1.5" gives keys
     * ["A","B"] and texts ["Apple","1.5"]; an option "C" without a dot gives key "C" and text "".
     */
    private void getSelectString(String s) {
        String[] split = s.split("<br />");
        listString = new String[split.length];
        listkey = new String[split.length];
        for (int y = 0; y < split.length; y++) {
            String[] split1 = split[y].split("\\.", 2);
            listkey[y] = split1[0];
            if (split1.length > 1) {
                listString[y] = split1[1];
            } else {
                listString[y] = "";
            }
        }
    }

    @Override
    public void addOnClick() {
        // Routes clicks from these four views to onClick below.
        ClickUtils.setClickListener(this, recordBtn,delete, tiku_jiucuo, tv_tikuti_note);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete:
                // Sends a "remove" request for this question and user.
                RequestParams params = new RequestParams();
                params.put("question_id", tKMultiMediaEntityBean.getId());
                params.put("action", "remove");

                params.put("userid", SPManager.getUserId(getContext()));
                // mFilename is set only by a recording made in this fragment instance. Without
                // one, the remove request carries the stored voice's name, the last part of its URL.
                params.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));
                HH.init(Address.TIKUAUDIO, params)
                        .call(new EntityHttpResponseHandler(getContext()) {
                            @Override
                            public void callBack(String data) {
                                TiKuAudio tiKuAudio = JSON.parseObject(data, TiKuAudio.class);
                                if (tiKuAudio.isSuccess()) {
                                    ILog.d("data" + data);
                                    ToastUtil.show(Application.getAppContext(),"删除成功",0);
                                } else {

                                    ToastUtil.show(Application.getAppContext(),"删除失败",1);
                                }
                            }

                            @Override
                            public void onFailure(int code, Header[] headers, String data, Throwable throwable) {
                                super.onFailure(code, headers, data, throwable);
                            }
                        })
                        .post();
                // The local file and the UI are cleared right away, without waiting for the server
                // reply; deleteFile's result is not checked.
                deleteFile(audioFilePath);
                delete.setVisibility(View.GONE);
                record_contentLayout.setVisibility(View.GONE);
                // Restores the idle record icon, since the touch handler switched it while
                // recording.
                recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                recordBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.tiku_jiucuo://纠错
                showFindErrorP();
                break;
            case R.id.tv_tikuti_note://记笔记
                 Intent intent = new Intent(getContext(), TikuTakeNoteTwoA.class);
                // The question id is passed as a string; the note text comes from the bean, not
                // from the field shown in tv_bi_note.
                intent.putExtra("questionid",""+tKMultiMediaEntityBean.getId());
                intent.putExtra("id",id);
              intent.putExtra("content",tKMultiMediaEntityBean.getNote_content());
               startActivity(intent);
                break;
        }
    }

    /**
     * Returns true for an empty or null path, the result of File.delete for an existing regular
     * file, and false for a missing path or a directory.
     */
    public static boolean deleteFile(String path) {
        // 删除本地音频文件，路径为空时视为成功
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            return file.delete();
        } else {
            System.out.println("删除单个文件失败：" + path + "不存在！");
            return false;
        }

    }

    /**
     * Builds a new popup on each call, dims the host window while it is open and sends the chosen
     * type and comment on submit.
     */
    private void showFindErrorP() {
        View pview = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) pview.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) pview.findViewById(R.id.et_tiku_finderror_comment);

        final RadioButton rb1 = (RadioButton) pview.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) pview.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) pview.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) pview.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(pview);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);

        //设置背景色
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复颜色
                ChangeColor(true);
            }
        });

        // A non-null background is what lets outside touches and back dismiss a PopupWindow on
        // older platform versions.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);//设置输入法遮盖问题
        // Each setSoftInputMode call replaces the previous value, so the popup ends with
        // ADJUST_RESIZE.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);

        //提交
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 when no button is checked, else 1 to 4 for the first checked button in
                // order.
                int type = 0;
                if (rb1.isChecked()) type = 1;
                else if (rb2.isChecked()) type = 2;
                else if (rb3.isChecked()) type = 3;
                else if (rb4.isChecked()) type = 4;

                String _con = et_comment.getText().toString();
                findError(_con, type);
                // Dismissing here also fires the dismiss listener, which restores window alpha.
                findErrorP.dismiss();
            }
        });


    }

    /**
     * true restores full opacity, false dims to 0.6; the change applies to the whole activity
     * window.
     */
    private void ChangeColor(boolean flag) {

        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        if (flag) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * Sends user, question, type, comment and profession id; only a successful reply gives
     * feedback, failures show nothing beyond the handler's default.
     */
    private void findError(String _con, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tKMultiMediaEntityBean.getId());
        params.put("type", type);
        params.put("_con", _con);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));


        HH.init(Address.TKFINDERROR, params).
                call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        BaseEntity baseEntity = JSON.parseObject(data, BaseEntity.class);
                        if (baseEntity.isSuccess()) {
                            ToastUtil.show(getContext(), "提交成功", 0);
                        }
                    }

                    @Override
                    public void onFailure(int code, Header[] headers, String data, Throwable throwable) {
                        super.onFailure(code, headers, data, throwable);
                    }
                })
                .post();
    }

    /**
     * Row count comes from the array passed in, but row text is read from listString and listkey;
     * both point to the same option set built just before construction.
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

        /**
         * Items and ids are not used by the list, so they return placeholders.
         */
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
            // A new row is inflated on each call without reusing convertView, which keeps the
            // highlight state from leaking between rows.
            View v = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_content = (TextView) v.findViewById(R.id.tv_item_doti_content);
            tv_content.setText(listString[position]);
            TextView tv_abc = (TextView) v.findViewById(R.id.tv_item_doti_abc);
            tv_abc.setText(listkey[position]);

            if (!TextUtils.isEmpty(tKMultiMediaEntityBean.getUser_option())) {
                if (isMoreSelect) {
                    //多选
                    if (tKMultiMediaEntityBean.getUser_option().contains(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        tv_abc.setTextColor(Color.WHITE);
                    } else {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        tv_abc.setTextColor(0xff00af6b);
                    }
                } else {
                    if (tKMultiMediaEntityBean.getUser_option().equals(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        tv_abc.setTextColor(Color.WHITE);
                    } else {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        tv_abc.setTextColor(0xff00af6b);
                    }

                    // Checked after the user's choice, so the correct key always ends with the
                    // correct style; a right single answer shows only that style.
                    if (tKMultiMediaEntityBean.getQuestionanswer().equals(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        tv_abc.setTextColor(Color.WHITE);
                    }
                }

            } else {
                // Unanswered questions mark only the correct key.
                if (tKMultiMediaEntityBean.getQuestionanswer().equals(listkey[position])) {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    tv_abc.setTextColor(Color.WHITE);
                }
            }
            return v;
        }
    }


}
