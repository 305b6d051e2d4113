/*
 * Shows the analysis page for one multimedia question, taken from the host activity's voiceList at
 * the index in the "position" argument. The page holds the question text, the options with the
 * user's and the correct choices marked, an answer line, the written explanation, and a picture
 * whose hotspots play audio clips. Holding the record button captures a voice explanation. When
 * recording stops, the file is uploaded through OssManager under a random UUID name and registered
 * with an "add" request; the delete button sends the matching "remove" request. Remote clips all
 * play through the activity's shared mediaPlayer, which each path stops, releases and replaces,
 * while a local recording plays through a separate AudioPlayerUtil. A popup also lets the user
 * report an error in the question.
 */
package com.selvobex.tiku.practice;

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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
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
 *  多媒体题解析
 */
public class TiKuMultiMediaErrAnalysisF  extends BaseFragment {


    private TextView tv_question, tv_answer, tv_analys,no_analysis;
    private NoScrollListView listView;
    /**
     * Parallel arrays filled by getSelectString: listkey[i] is the option label before the first
     * dot and listString[i] is the text after it.
     */
    private String[] listString;
    private String [] listkey;
    /**
     * True when the question type is "2". The adapter then marks every option whose key appears
     * anywhere in the user's answer, instead of only an exact match.
     */
    private boolean isMoreSelect;
    private OneSelectAdapter adapter;
    /**
     * Index into tikuA.voiceList, read from the "position" argument. Every lookup of question data
     * in this class goes through it.
     */
    private int id;
    /**
     * Host activity, set in onAttach only when the context is that activity type. It owns
     * voiceList and the shared mediaPlayer that every playback path replaces.
     */
    private TiKuMultiMediaErrAnalysisA tikuA;
    /**
     * Holds the fragment layout when first set, but initAudioRecorderBtn reassigns it to the
     * inflated microphone layout, so lookups on it after that search the microphone layout.
     */
    private View view;
    private View tiku_jiucuo;
    private Button recordBtn;
    LinearLayout record_contentLayout;
    ImageView recordDetailView;
    private PopupWindow findErrorP;
    PopupWindowFactory mPop;
    private String ROOT_PATH;
    /**
     * Path of the last finished recording, set in onStop and set to "" when a recording is too
     * short. The delete action passes it to deleteFile.
     */
    private String audioFilePath;
    ImageView mImageView;
    TextView mTextView;
    TextView tv_time;
    private AudioPlayerUtil player;
    /**
     * UUID object name of the last upload. The delete request sends it when it is non-null and
     * otherwise derives the name from mQuestiondesvideo.
     */
    private String mFilename;
    private Button delete;
    private TextView Text_yuyin, Text_foruploading, hint;
    /**
     * URL of the stored voice explanation, taken from getQuestiondevoice. It is streamed when no
     * recording was made on this page.
     */
    private String mQuestiondesvideo;
    /**
     * Role flag from the arguments: "0" hides the recording controls and "1" shows them, as set in
     * initTikuAnalysData.
     */
    private String mIs_teacher;
    /**
     * Measured width and left offset of voice_img in pixels. addVoice multiplies the hotspot
     * fractions by these values.
     */
    private int width;
    private int location;
    private RelativeLayout voice_rl;
    private ImageView voicebut; //声音播放按钮
    private ImageView voiceimg; //声音播放图片
    private ImageView voice_img;
    /**
     * One container per hotspot. Each has id i + 2000 and tag i, and click handling finds the
     * hotspot by the tag.
     */
    private LinearLayout linearLayout[];
    private boolean audioRecorder = false;
    private AnimationDrawable animationDrawable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only this host type is accepted; any other context leaves tikuA null, and every method
        // here reads tikuA.
        if(context instanceof TiKuMultiMediaErrAnalysisA){
            tikuA = (TiKuMultiMediaErrAnalysisA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tiku_multimedia_analysis,container,false);
        // Bundle.getInt returns 0 when the key is absent, so a missing "position" falls back to
        // the first question.
        id = getArguments().getInt("position");
        ILog.d("id-------------------" +id);
        mIs_teacher = getArguments().getString("is_teacher");
        // Resolves ROOT_PATH from the context. initAudioRecorderBtn builds the recorder directory
        // from it.
        init(getContext());
        return view;
    }


    @Override
    public void initView() {
        tv_question = (TextView) view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = (TextView) view.findViewById(R.id.tv_tikuanalys_analys);
        tv_answer = (TextView) view.findViewById(R.id.tv_tikuanalys_answer);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuanalys);
        tiku_jiucuo = view.findViewById(R.id.tiku_jiucuo);
        recordBtn =  (Button) view.findViewById(R.id.luyin);
        record_contentLayout = (LinearLayout) view.findViewById(R.id.record_contentLayout);
        recordDetailView = (ImageView) view.findViewById(R.id.record_detailView);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        delete = (Button) view.findViewById(R.id.delete);
        Text_yuyin = (TextView) view.findViewById(R.id.Text_yuyin);
        hint = (TextView) view.findViewById(R.id.hint);
        Text_foruploading = (TextView) view.findViewById(R.id.Text_foruploading);
        voice_img = (ImageView) view.findViewById(R.id.voice_img);
        //播放
        voice_rl = view.findViewById(R.id.voice_rl);
        no_analysis = view.findViewById(R.id.no_analysis);
        // Creates the shared player only if none exists, so an instance left by another page is
        // reused rather than replaced here.
        if (tikuA.mediaPlayer == null) {
            tikuA.mediaPlayer = new MediaPlayer();
        }
        initAudioRecorderBtn();
        // With no image URL the picture is hidden, but the layout listener below still runs
        // addVoice with whatever width the view reports.
        if(TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestionimages())) {
            voice_img.setVisibility(View.GONE);
        }

        /**
         * 得到组件的宽高
         */
        ViewTreeObserver vto2 = voice_img.getViewTreeObserver();
        // The picture's width and left edge are only known after layout. The listener measures
        // them, builds the hotspots, then removes itself so later relayouts do not add a second
        // set of hotspots to voice_rl.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = voice_img.getWidth();
                location = voice_img.getLeft();

                addVoice();

                voice_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     *  播放点击声音
     * */
    public void addVoice() {
        // Each coordinate entry holds four fractional strings: [0] width, [1] height, [2] left and
        // [3] top, all relative to the image width; height and top are also scaled by
        // getProportion. Example: width 1000, location 20, coordinate ["0.1","0.05","0.3","0.2"],
        // proportion 0.75 gives a 100 x 37 box (37.5 truncated), leftMargin 320 and topMargin 150.
        linearLayout = new LinearLayout[tikuA.voiceList.get(id).getQuestionimagescoordinate().size()];
        for (int i = 0; i < tikuA.voiceList.get(id).getQuestionimagescoordinate().size(); i++) {
            linearLayout[i] = new LinearLayout(getActivity());
            linearLayout[i].setId(i + 2000);
            linearLayout[i].setBackgroundColor(getResources().getColor(R.color.color_ccc));
            int itemWidth = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(0)) * width);
            int itemHeigh = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(1)) * width * tikuA.voiceList.get(id).getProportion());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeigh);
            layoutParams.leftMargin = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(2)) * width + location);
            layoutParams.topMargin = (int) (Float.valueOf(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(i).getCoordinate().get(3)) * width * tikuA.voiceList.get(id).getProportion());
            // Child 0 is the button icon and child 1 the playing indicator, hidden until tapped;
            // the click handler addresses them by these indexes.
            voicebut = new ImageView(getActivity());
            voicebut.setBackground(getResources().getDrawable(R.drawable.voicebut));
            voiceimg = new ImageView(getActivity());
            voiceimg.setImageDrawable(getResources().getDrawable(R.drawable.voicing));
            linearLayout[i].addView(voicebut);
            linearLayout[i].addView(voiceimg);
            voiceimg.setVisibility(View.GONE);
            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            linearLayout[i].setGravity(Gravity.CENTER);
            voice_rl.addView(linearLayout[i], layoutParams);
        }

        for (int i = 0; i < linearLayout.length; i++) {
            linearLayout[i].setTag(i);
            linearLayout[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every hotspot is first reset to the idle icon with its indicator hidden, so
                    // only the tapped one shows the close icon and indicator.
                    for (int i = 0; i < linearLayout.length; i++) {
                        linearLayout[i].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voicebut));
                        linearLayout[i].getChildAt(1).setVisibility(View.GONE);
                    }
                    int position = (int) v.getTag();
                    linearLayout[position].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.voiceclose));
                    linearLayout[position].getChildAt(1).setVisibility(View.VISIBLE);
                    // The previous shared player is stopped if playing, then released and dropped
                    // before a new one is built for this hotspot's clip. prepareAsync loads
                    // without blocking the UI thread, and playback starts in onPrepared.
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) {
                            tikuA.mediaPlayer.stop();
                        }
                        tikuA.mediaPlayer.release();
                        tikuA.mediaPlayer = null;
                    }
                    try {
                        tikuA.mediaPlayer = new MediaPlayer();
                        tikuA.mediaPlayer.setDataSource(tikuA.voiceList.get(id).getQuestionimagescoordinate().get(position).getVideo());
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
     * getExternalFilesDir can return null when external storage is unavailable, and the resulting
     * exception falls into the first catch.
     */
    public void init( Context context) {
        try {
            ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            ILog.d("ContentValues" + e.getMessage());
            // When storage is mounted, the fallback is a package-named folder in the public
            // external directory; otherwise it is internal storage. Any Error also ends in
            // internal storage.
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
     *  录音功能
     */
    private void initAudioRecorderBtn() {
        view = View.inflate(getContext(), R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(getContext(), view);
        mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        mTextView = (TextView) view.findViewById(R.id.tv_recording_time);
        // Recordings are written under ROOT_PATH/audio.
        final AudioRecorderUtil audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        audioRecorderUtil.setOnAudioStatusUpdateListener(
                new AudioRecorderUtil.OnAudioStatusUpdateListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop(String path) {
                        // When a recording finishes, the playback row replaces the record button
                        // and the delete button appears. The file is uploaded under a fresh UUID,
                        // and the same UUID is registered with the server together with the
                        // question id and the user id.
                        record_contentLayout.setVisibility(View.VISIBLE);
                        Text_yuyin.setVisibility(View.GONE);
                        audioFilePath = path;
                        ILog.d("上传文件地址"+path);
                        ILog.d("保存录音的是这个方法吗----------");
                        ILog.d("===path" + audioFilePath);
                        mFilename = UUID.randomUUID().toString();
                        OssManager.getInstance().init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", "example-audio-bucket")
                                .upload(mFilename, audioFilePath);
                        recordBtn.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);

                        RequestParams params = new RequestParams();
                        params.put("question_id", tikuA.voiceList.get(id).getId());
                        params.put("action", "add");
                        params.put("userid",SPManager.getUserId(getContext()));
                        params.put("filename", mFilename);
                        HH.init(Address.TIKUAUDIO,params)
                                .call(new EntityHttpResponseHandler(getContext()) {
                                    @Override
                                    public void callBack(String data) {
                                        // The response is parsed with fastjson. The server message
                                        // is shown with toast type 0 on success and type 1
                                        // otherwise.
                                        TiKuAudio tiKuAudio = JSON.parseObject(data,TiKuAudio.class);
                                        if(tiKuAudio.isSuccess()){
                                            ILog.d("data"+data);
                                            ToastUtil.show(getContext(), tiKuAudio.getMessage(), 0);
                                        }else {
                                            ToastUtil.show(getContext(), tiKuAudio.getMessage(), 1);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                                        super.onFailure(statusCode, headers, responseString, throwable);
                                    }
                                }).post();

                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onProgress(double value, long time) {
                        // Updates the timer text in the microphone layout while recording.
                        mTextView.setText(TimeUtils.long2String(time));
                    }

                    @Override
                    public void onCancel() {
                    }
                });

        // The setup at the top runs for every touch event, including moves. Returning true
        // consumes all of them, so the view's own click handling never runs for this button.
        recordBtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (player != null ) {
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
                        long sumTime = audioRecorderUtil.getSumTime();
                        // Recordings shorter than 1000 ms are cancelled and audioFilePath is set
                        // to "". Longer ones show whole seconds by integer division, so 2600 ms
                        // shows "2s". stop() is then called in both cases.
                        if (sumTime < 1000) {
                            audioRecorderUtil.cancel();
                            Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
                            audioFilePath = "";
                            recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
                        }else {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText("" + sumTime/1000 + "s");
                        }
                        audioRecorderUtil.stop();
                        Text_yuyin.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });

        // Any non-null audioFilePath plays through the local AudioPlayerUtil, after stopping
        // whatever it was playing. Otherwise the stored voice at mQuestiondesvideo is streamed
        // through a fresh shared player, replaced the same way as for hotspots.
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
                }else {
                    if (tikuA.mediaPlayer != null) {
                        if (tikuA.mediaPlayer.isPlaying()) {
                            tikuA.mediaPlayer.stop();
                        }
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
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     *  停止播放声音文件
     * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both players. The shared one is released and set to null so the next user of
        // tikuA.mediaPlayer builds a new instance.
        if(player!=null) {
            player.stop();
        }
        if (tikuA.mediaPlayer != null) {
            if (tikuA.mediaPlayer.isPlaying()) {
                tikuA.mediaPlayer.stop();
            }
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page content is filled again on every resume, which also rebuilds the option adapter.
        initTikuAnalysData();
        if(player!=null) {
            player.stop();
        }
        // The shared player is released only when it is actually playing, and in that case the
        // record button is hidden too; an idle player is kept.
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
        if(player!=null) {
            player.stop();
        }
        // Same rule as onResume: only a playing shared player is released, and the record button
        // is hidden with it.
        if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
            recordBtn.setVisibility(View.GONE);
        }
    }

    /**
     *  填入解析数据
     * */
    public void initTikuAnalysData()  {
        // Any exception while filling the page is logged and closes the host activity.
        try {
            Glide.with(getActivity()).load(tikuA.voiceList.get(id).getQuestionimages()).into(voice_img);
            // The question text is prefixed with the question's name in green brackets and
            // rendered as HTML.
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>" + "[" + tikuA.voiceList.get(id).getName() + "]" + "</font>"
                    + tikuA.voiceList.get(id).getQuestion()));
            isMoreSelect = tikuA.voiceList.get(id).getQuestiontype().equals("2");
            ILog.d("--------------------" + tikuA.voiceList.get(id).toString());
            // Options come from getQuestionselect, with getQrquestion used when that is empty.
            if (TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestionselect())) {
                getSelectString(tikuA.voiceList.get(id).getQrquestion());
            } else {
                getSelectString(tikuA.voiceList.get(id).getQuestionselect());
            }
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);


            // With no user answer, or a matching one, only the correct answer is shown in green. A
            // different user answer is added in red.
            if(TextUtils.isEmpty(tikuA.voiceList.get(id).getUser_option())){
                tv_answer.setText(Html.fromHtml("正确答案是 "
                        + "<font color=#00AF6B>" + tikuA.voiceList.get(id).getQuestionanswer() + "</font>" +
                        "。"));
            }else {
                if(tikuA.voiceList.get(id).getQuestionanswer().equals
                        (tikuA.voiceList.get(id).getUser_option())){
                    tv_answer.setText(Html.fromHtml("正确答案是 "
                            + "<font color=#00AF6B>" + tikuA.voiceList.get(id).getQuestionanswer() + "</font>" +
                            "。"));
                }else{
                    tv_answer.setText(Html.fromHtml("正确答案是 "
                            + "<font color=#00AF6B>" + tikuA.voiceList.get(id).getQuestionanswer() + "</font>" +
                            "，你的答案是" + "<font color=red>" + tikuA.voiceList.get(id).getUser_option() + "</font>" +
                            "。"));
                }
            }
            // An empty explanation shows the no_analysis placeholder instead of text.
            if (TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestiondescribe())) {
                no_analysis.setVisibility(View.VISIBLE);
            } else {
                tv_analys.setText(Html.fromHtml("" + tikuA.voiceList.get(id).getQuestiondescribe()));
            }
            // A stored voice URL is kept for playback and deletion; without one the
            // Text_foruploading placeholder is shown.
            if (!TextUtils.isEmpty(tikuA.voiceList.get(id).getQuestiondevoice())) {
                mQuestiondesvideo = tikuA.voiceList.get(id).getQuestiondevoice();
            } else {
                Text_foruploading.setVisibility(View.VISIBLE);
            }

            ILog.d("is_teacher==============" + mIs_teacher);
            // Role "0" hides the hint and the record button; role "1" shows both and hides the
            // upload placeholder; other values change nothing.
            if (!TextUtils.isEmpty(mIs_teacher)) {
                if (mIs_teacher.equals("0")) {
                    hint.setVisibility(View.GONE);
                    recordBtn.setVisibility(View.GONE);
                } else if (mIs_teacher.equals("1")) {
                    hint.setVisibility(View.VISIBLE);
                    recordBtn.setVisibility(View.VISIBLE);
                    Text_foruploading.setVisibility(View.GONE);
                }
            }
            // A stored voice shows the playback row for every role.
            if (!TextUtils.isEmpty(mQuestiondesvideo)) {
                record_contentLayout.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);
            }

            // A teacher with a stored voice sees the delete button instead of the record button.
            if(!TextUtils.isEmpty( mQuestiondesvideo) && mIs_teacher.equals("1")) {
                record_contentLayout.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
                recordBtn.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                Text_foruploading.setVisibility(View.GONE);

            }

            tikuA.voiceList.get(id).getQuestiondesvideo();

        }catch (Exception e){
            ILog.d("================="+e);
            tikuA.finish();
        }
    }


    /**
     * Splits on "<br />", then on the first dot only. Example: "A.Red<br />C.3.5 kg" gives keys
     * ["A","C"] and texts ["Red","3.5 kg"]. A line with no dot becomes the whole key with empty
     * text.
     */
    private void getSelectString(String string) {
        String[] arr = string.split("<br />");
        listString = new String[arr.length];
        listkey = new String[arr.length];
        for (int i = 0; i < arr.length; i++) {
            String[] array = arr[i].split("\\.",2);
            listkey[i] = array[0];
            if(array.length>1){
                listString[i] = array[1];
            }else {
                listString[i] = "";
            }
        }
    }


    @Override
    public void addOnClick() {
        // ClickUtils routes clicks on these three views to onClick below.
        ClickUtils.setClickListener(this, recordBtn,delete, tiku_jiucuo);
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // The server is asked to remove mFilename (else the stored voice, by the last part of
            // its URL), and the local file and UI are reset at once. They do not wait for the
            // response.
            case R.id.delete:
                RequestParams params = new RequestParams();
                params.put("question_id", tikuA.voiceList.get(id).getId());
                params.put("action", "remove");
                params.put("userid",SPManager.getUserId(getContext()));
                params.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));
                HH.init(Address.TIKUAUDIO,params)
                        .call(new EntityHttpResponseHandler(getContext()) {
                            @Override
                            public void callBack(String data) {
                                TiKuAudio tiKuAudio = JSON.parseObject(data,TiKuAudio.class);
                                if(tiKuAudio.isSuccess()){
                                    ILog.d("data"+data);
                                    ToastUtil.show(Application.getAppContext(), "删除成功", 0);
                                }else {
                                    ToastUtil.show(Application.getAppContext(), "删除失败", 1);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                            }
                        }).post();
                // The local file is deleted and the UI returns to the record state right after the
                // request is posted.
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
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath$Name) {
        // Returns true for a null or empty path without touching the disk. It returns false when
        // the path is missing or a directory, printing a message to standard output, and false
        // when the delete itself fails.
        if (TextUtils.isEmpty(filePath$Name))
            return true;
        File file = new File(filePath$Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + filePath$Name + "不存在！");
            return false;
        }
    }


    /**
     * Builds a new popup on every call and shows it at the bottom of the window. The window is
     * dimmed while it shows, and the dismiss listener restores the brightness.
     */
    private void showFindErrorP() {
        View view = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) view.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_content = (EditText) view.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb_1 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb_2 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb_3 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb_4 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_4);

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
        // Each call replaces the soft-input mode, so SOFT_INPUT_ADJUST_RESIZE is the one in
        // effect.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is the first checked radio button in the order 1 to 4, or 0 when none
                // is checked. The text may be empty. The popup closes as soon as the request is
                // posted.
                int type = 0;
                if (rb_1.isChecked()) {
                    type = 1;
                } else if (rb_2.isChecked()) {
                    type = 2;
                } else if (rb_3.isChecked()) {
                    type = 3;
                } else if (rb_4.isChecked()) {
                    type = 4;
                }
                String content = et_content.getText().toString();
                findError(content, type);
                findErrorP.dismiss();
            }
        });
    }

    /**
     * true restores full opacity and false dims the host window to 0.6.
     */
    private void ChangeColor(boolean pop) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (pop) {
            params.alpha = 1f;
        } else {
            params.alpha = 0.6f;
        }
        window.setAttributes(params);
    }

    /**
     * Posts the report with user id, question id, type, text and profession id. A toast appears
     * only on success; failures go to the base handler.
     */
    private void findError(String content, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuA.voiceList.get(id).getId());
        params.put("type", type);
        params.put("_con", content);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));

        HH.init(Address.TKFINDERROR, params)
                .call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String data) {
                        BaseEntity baseEntity = JSON.parseObject(data, BaseEntity.class);
                        if (baseEntity.isSuccess()) {
                            ToastUtil.show(getContext(), "提交成功", 0);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }


    /**
     * Counts items from the array it was given, but reads labels from the fragment's listString
     * and listkey. Those are the same arrays filled by getSelectString before the adapter is
     * built.
     */
    class OneSelectAdapter extends BaseAdapter {
        String[] select;
        Context context;

        public OneSelectAdapter(String[] select, Context context) {
            super();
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
            // Inflates a fresh row for every position without reusing convertView.
            View view = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_item_doti_content);
            tv_content.setText(listString[position]);
            TextView tv_abc = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            tv_abc.setText(listkey[position]);

            // With a user answer: in multi-select, each key contained in the answer is filled red
            // (for answer "AC", both A and C), and no separate correct-answer mark is drawn. In
            // single-select the user's key is filled red, then the correct key is overwritten with
            // the "_y" style, so a right choice shows as correct. Example: answer "B", user "C"
            // marks C red and B correct.
            if (!TextUtils.isEmpty(tikuA.voiceList.get(id).getUser_option())) {
                if (isMoreSelect) {
                    if (tikuA.voiceList.get(id).getUser_option().contains(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        tv_abc.setTextColor(0xffffffff);
                    } else {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        tv_abc.setTextColor(0xff00AF6B);
                    }
                } else {
                    if (tikuA.voiceList.get(id).getUser_option().equals(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        tv_abc.setTextColor(0xffffffff);
                    } else {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        tv_abc.setTextColor(0xff00AF6B);
                    }

                    if (tikuA.voiceList.get(id).getQuestionanswer().equals(listkey[position])) {
                        tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        tv_abc.setTextColor(0xffffffff);
                    }
                }
            } else {
                // Without a user answer, only the correct key is marked.
                if (tikuA.voiceList.get(id).getQuestionanswer().equals(listkey[position])) {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    tv_abc.setTextColor(0xffffffff);
                }
            }

            return view;
        }

    }
}
