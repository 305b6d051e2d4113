/*
 * Shows the analysis of one practice question: its title and stem, a nested list of sections with
 * playable answer audio, the written analysis, and a voice explanation that users with is_teacher
 * "1" can record, upload and delete. getLayoutView reads the index and role from the arguments and
 * takes the question from the host's mQuestionInfo list, which every later step reads again by
 * that index. A press-and-hold on the record button makes a take; on release the file is uploaded
 * under a random name and the server is asked to add it, and delete asks it to remove the same
 * name. onResume refills the views each time, and onResume, onPause and onDestroy stop both the
 * local player and the shared one. Error reports are sent from a popup as a type plus free text.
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
 * Analysis page for one question, located by the "position" argument as an index into the host's
 * question list. Answer recordings and playback go through the host's shared mediaPlayer, so every
 * player started here replaces the one other pages may hold.
 */
public class TKPracticeAnalysisF extends BaseFragment {
  /**
   * Host activity, set only in onAttach when the context is a TKPracticeAnalysisA; the question
   * list and the shared mediaPlayer are reached through it, so any other host leaves it null and
   * getLayoutView fails.
   */
  private TKPracticeAnalysisA tikuA;
  private TextView tv_question;
  private TextView tv_analys;
  private NoScrollListView listView;
  /**
   * Sections of the current question, each holding the sub-items shown by the inner adapter; taken
   * from the host list once in getLayoutView.
   */
  List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean> mQuestionInfoBeans;
  /**
   * Index of the question in tikuA.mQuestionInfo, from the "position" argument; every lookup in
   * this class uses it.
   */
  private int id;
  private TextView tiku_jiucuo;
  /**
   * Starts as the page root, but initAudioRecorderBtn reassigns it, so lookups through view after
   * that search the microphone layout instead.
   */
  private View view;
  private PopupWindow findErrorP;

  private OneSelectAdapterOne adapter;


  private Button recordBtn;
  /**
   * Path of the latest local recording: null until a take stops, and an empty string after a take
   * that was too short. The content-area click plays it when non-null, otherwise streams
   * mQuestiondesvideo.
   */
  private String audioFilePath;
  PopupWindowFactory mPop;
  private String ROOT_PATH;
  private Button delete;
  TextView tv_time;
  private AudioPlayerUtil player;
  /**
   * Role flag from the arguments; "1" shows the recording controls, "0" hides them, and any other
   * value leaves the inflated defaults.
   */
  private String mIs_teacher;
  private TextView Text_yuyin;
  private TextView hint;
  private AnimationDrawable animationDrawable;
  LinearLayout record_contentLayout;
  ImageView recordDetailView;
  private boolean audioRecorder = false;
  /**
   * Random name given to the uploaded take and sent with the add request; delete sends it again.
   */
  private String mFilename;
  /**
   * Server voice address for the question, used for streaming and, by its last path segment, as
   * the delete filename.
   */
  private String mQuestiondesvideo;
  private TextView Text_foruploading;
  private TextView no_analysis;

  ImageView mImageView;
  TextView mTextView;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof TKPracticeAnalysisA) {
      tikuA = (TKPracticeAnalysisA) context;
    }
  }

  /**
   * Reads tikuA and the arguments, so onAttach must have run; init sets ROOT_PATH, which
   * initAudioRecorderBtn needs for the recorder's folder.
   */
  @Override
  public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.f_tiku_practice_analysis, container, false);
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


    // Creates the shared player only when the host has none, so a player left by another page is
    // kept as it is.
    if (tikuA.mediaPlayer == null) {
      tikuA.mediaPlayer = new MediaPlayer();
    }
    initAudioRecorderBtn();
  }

  /**
   * Picks the folder recordings go under. getExternalFilesDir can return null, and the resulting
   * exception lands in the first catch, which uses a package-named folder on mounted external
   * storage, else internal files; any other Throwable goes straight to internal files.
   */
  public void init(Context context) {

    try {
      ROOT_PATH = context.getExternalFilesDir(null).getAbsolutePath();
    } catch (Exception e) {
      ILog.d("ContentValues" + e.getMessage());
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        ROOT_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + context.getPackageName();//存入SD卡
      } else {
        ROOT_PATH = context.getFilesDir().getAbsolutePath();//存入到data/data/包名
      }
    } catch (Throwable e) {
      ROOT_PATH = context.getFilesDir().getAbsolutePath();
    }
  }

  /**
   * Builds the recorder, saving under ROOT_PATH plus "audio", the touch handling of the record
   * button, and the click on the recorded-content area that plays audio.
   */
  private void initAudioRecorderBtn() {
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
        // Shows elapsed recording time in the microphone layout, formatted by TimeUtils.
        mTextView.setText(TimeUtils.long2String(time));
      }

      @Override
      public void onStop(String filePath) {//录音结束
        record_contentLayout.setVisibility(View.VISIBLE);
        Text_yuyin.setVisibility(View.GONE);
        audioFilePath = filePath;
        ILog.d("上传文件地址" + filePath);
        ILog.d("保存录音的是这个方法吗----------");
        ILog.d("===path" + audioFilePath);
        // A fresh UUID per take names the stored object and is sent as filename, so each take is
        // stored under its own name and can later be removed by it.
        mFilename = UUID.randomUUID().toString();
        OssManager.getInstance().init(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", "your-oss-bucket")
            .upload(mFilename, audioFilePath);
        recordBtn.setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
        RequestParams requestParams = new RequestParams();
        requestParams.put("question_id", tikuA.mQuestionInfo.get(id).getId());
        requestParams.put("action", "add");
        requestParams.put("userid", SPManager.getUserId(getContext()));
        requestParams.put("filename", mFilename);
        // The reply is parsed as TiKuAudio and the server's own message is toasted; only the
        // toast's last argument differs between success and failure.
        HH.init(Address.TIKUAUDIO, requestParams).call(new EntityHttpResponseHandler(getContext()) {
          @Override
          public void callBack(String data) {
            TiKuAudio tiKuAudio = JSON.parseObject(data, TiKuAudio.class);
            if (tiKuAudio.isSuccess()) {
              ILog.d("data" + data);
              ToastUtil.show(TKPracticeAnalysisF.this.getContext(), tiKuAudio.getMessage(), 0);
            } else {
              ToastUtil.show(TKPracticeAnalysisF.this.getContext(), tiKuAudio.getMessage(), 1);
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
    recordBtn.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Local playback is stopped at every touch event, so a new take never overlaps replay of
        // an earlier one.
        if (player != null) {
          player.stop();
        }
        audioRecorder = true;
        recordBtn.setBackground(getResources().getDrawable(R.drawable.release));
        Text_yuyin.setVisibility(View.VISIBLE);
        // DOWN starts recording; UP and CANCEL both end it, so a finger sliding off the button
        // still finishes the take.
        int action = event.getAction();
        switch (action) {
          case MotionEvent.ACTION_DOWN:
            audioRecorderUtil.start();
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            long sumTime = audioRecorderUtil.getSumTime();
            // Takes under one second are discarded. For example, 800 ms cancels and clears
            // audioFilePath, while 1500 ms is kept and shows "1s" because the division is on whole
            // numbers.
            if (sumTime < 1000) {
              audioRecorderUtil.cancel();
              Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
              audioFilePath = "";
              recordBtn.setBackground(getResources().getDrawable(R.drawable.button_yuyin));
            } else {
              tv_time.setVisibility(View.VISIBLE);
              tv_time.setText(sumTime / 1000 + "s");
            }
            audioRecorderUtil.stop();
            Text_yuyin.setVisibility(View.GONE);
            break;
        }
        // Returning true consumes every touch, so the button's own click handling is skipped.
        return true;
      }
    });

    record_contentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The local player is created on the first tap and only stopped, not recreated, on later
        // taps before playing again.
        if (player == null) {
          player = new AudioPlayerUtil();
        } else {

          player.stop();
        }

        //播放已经录好的音频地址,回调播放完成的监听事件
        if (audioFilePath != null) {
          player.start(audioFilePath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {//播放完成
            }
          });
        } else {
          // The old player is stopped if it is playing, then released in any state, so one still
          // preparing never starts after it is replaced.
          if (tikuA.mediaPlayer != null) {
            if (tikuA.mediaPlayer.isPlaying()) {
              tikuA.mediaPlayer.stop();
            }
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
          }
          // Streams the server voice; the player starts in the prepared callback because
          // prepareAsync returns before the data is ready.
          try {
            tikuA.mediaPlayer = new MediaPlayer();
            tikuA.mediaPlayer.setDataSource(mQuestiondesvideo);
            tikuA.mediaPlayer.prepareAsync();
            //mediaPlayer准备好的监听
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

    // Stops the local player as well, so a take being replayed does not outlive the page.
    if (player != null) {
      player.stop();
    }

    // The same stop/release pattern appears in onResume, onPause and the stop button. A player that
    // is not playing is left unreleased.
    if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
      tikuA.mediaPlayer.stop();
      tikuA.mediaPlayer.release();
      tikuA.mediaPlayer = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebuilds the page from the host data on every resume, including a new section adapter.
    initTikuAnalysData();
    if (player != null) {
      player.stop();
    }
    if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
      tikuA.mediaPlayer.stop();
      tikuA.mediaPlayer.release();
      tikuA.mediaPlayer = null;
      // Hides the record button only when the shared player was still playing at resume.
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
   * Fills the question, sections, analysis and voice controls for index id. Any exception in these
   * steps closes the host activity instead of leaving a partial page.
   */
  public void initTikuAnalysData() {
    try {
      // The bracketed name is colored and placed before the stem in one HTML string.
      tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + tikuA.mQuestionInfo
          .get(id).getName() + "]</font>" + tikuA.mQuestionInfo.get(id)
          .getQuestion()));

      adapter = new OneSelectAdapterOne(mQuestionInfoBeans, getContext());
      listView.setAdapter(adapter);

      // An empty analysis shows the placeholder instead, and the analysis text is not set.
      if (TextUtils.isEmpty(tikuA.mQuestionInfo.get(id)
          .getQuestiondescribe())) {
        no_analysis.setVisibility(View.VISIBLE);
      } else {
        tv_analys.setText(Html.fromHtml("" + tikuA.mQuestionInfo
            .get(id).getQuestiondescribe()));
      }

      // mQuestiondesvideo is assigned only when the question has a voice, so an empty value leaves
      // it unchanged and shows the upload prompt.
      if (!TextUtils.isEmpty(tikuA.mQuestionInfo.get(id)
          .getQuestiondevoice())
      ) {
        mQuestiondesvideo = tikuA.mQuestionInfo.get(id)
            .getQuestiondevoice();
      } else {
        Text_foruploading.setVisibility(View.VISIBLE);
      }

      ILog.d("is_teacher==============" + mIs_teacher);

      // Role decides the recording controls. "0" hides hint and button; "1" shows both and hides
      // the upload prompt; null or other values leave them as inflated.
      if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals
          ("0")) {
        hint.setVisibility(View.GONE);
        recordBtn.setVisibility(View.GONE);
      } else if (!TextUtils.isEmpty(mIs_teacher) && mIs_teacher.equals
          ("1")) {
        hint.setVisibility(View.VISIBLE);
        recordBtn.setVisibility(View.VISIBLE);
        Text_foruploading.setVisibility(View.GONE);
      }
      // Once a voice exists, the content area replaces the upload prompt for every role.
      if (!TextUtils.isEmpty(mQuestiondesvideo)) {
        record_contentLayout.setVisibility(View.VISIBLE);
        Text_foruploading.setVisibility(View.GONE);
      }
      // A teacher with an existing voice gets delete instead of record, so a new take first needs
      // the old one removed.
      if (!TextUtils.isEmpty(mQuestiondesvideo) && "1"
          .equals(mIs_teacher)) {
        record_contentLayout.setVisibility(View.VISIBLE);
        hint.setVisibility(View.VISIBLE);
        recordBtn.setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
        Text_foruploading.setVisibility(View.GONE);
      }
      tikuA.mQuestionInfo.get(id)
          .getQuestiondesvideo();
    } catch (Exception e) {
      ILog.d("=================" + e);
      tikuA.finish();
    }
  }

  @Override
  public void addOnClick() {
    // Routes clicks of these three views to onClick below; recordBtn has no case there.
    ClickUtils.setClickListener(this, recordBtn, delete, tiku_jiucuo);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.delete:
        // Asks the server to remove the voice, using the name that was sent with add.
        RequestParams requestParams = new RequestParams();
        requestParams.put("question_id", tikuA.mQuestionInfo.get(id).getId());
        requestParams.put("action", "remove");
        requestParams.put("userid", SPManager.getUserId(getContext()));
        // mFilename is set only in onStop. On a fresh page where the voice came from the server,
        // it is still null here, and the voice's name, the last part of its URL, is sent.
        requestParams.put("filename", mFilename != null ? mFilename : mQuestiondesvideo.substring(mQuestiondesvideo.lastIndexOf("/") + 1));
        HH.init(Address.TIKUAUDIO, requestParams).call(new EntityHttpResponseHandler(getContext()) {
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

        // These steps are outside the callback, so the local file is deleted and the controls
        // reset whatever the server answers. With no take, audioFilePath is null and deleteFile
        // returns true without touching storage.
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
   * Deletes one file. A null or empty path returns true as there is nothing to delete; a missing
   * path or a directory prints a message and returns false; otherwise File.delete's result is
   * returned.
   */
  public static boolean deleteFile(String path) {

    if (TextUtils.isEmpty(path)) {
      return true;
    }

    File file = new File(path);
    if (file.exists() && file.isFile()) {
      return file.delete();
    }
    System.out.println("删除单个文件失败：" + path + "不存在！");
    return false;
  }

  /**
   * Opens the error-report popup at the bottom of the page, dims the window while it is up, and
   * restores full opacity on any dismissal.
   */
  private void showFindErrorP() {
    View view1 = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
    TextView send = (TextView) view1.findViewById(R.id.tv_tiku_finderror_send);
    final EditText comment = (EditText) view1.findViewById(R.id.et_tiku_finderror_comment);
    final RadioButton rb1 = (RadioButton) view1.findViewById(R.id.rb_tiku_finderror_1);
    final RadioButton rb2 = (RadioButton) view1.findViewById(R.id.rb_tiku_finderror_2);
    final RadioButton rb3 = (RadioButton) view1.findViewById(R.id.rb_tiku_finderror_3);
    final RadioButton rb4 = (RadioButton) view1.findViewById(R.id.rb_tiku_finderror_4);
    // A new popup is built on each call; findErrorP holds the latest one, which send dismisses.
    findErrorP = new PopupWindow(getContext());
    findErrorP.setContentView(view1);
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
    // 解决被软键盘挡住
    findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
    // 设置 PopupWindow 可接收键盘事件
    findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);
    send.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The first checked option wins, in order 1 to 4; with none checked type stays 0 and is
        // still sent.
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
        String con = comment.getText().toString();
        findError(con, type);
        findErrorP.dismiss();
      }
    });
  }

  /**
   * true restores full opacity; false dims the whole activity window to 0.6 while the popup is
   * open.
   */
  private void ChangeColor(boolean ischange) {
    Window window = getActivity().getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    if (ischange) {
      layoutParams.alpha = 1f;
    } else {
      layoutParams.alpha = 0.6f;
    }
    window.setAttributes(layoutParams);
  }

  /**
   * Sends the report with user, question, profession, type and text; only a success result shows a
   * toast.
   */
  private void findError(String con, int type) {
    RequestParams params = new RequestParams();
    params.put("uid", SPManager.getUserId(getContext()));
    params.put("questionid", tikuA.mQuestionInfo.get(id).getId());
    params.put("type", type);
    params.put("_con", con);
    params.put("professionid", SPManager.getTKProfessionId(getContext()));
    HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
      @Override
      public void callBack(String data) {
        BaseEntity baseEntity = JSON.parseObject(data, BaseEntity.class);
        if (baseEntity.isSuccess()) {
          ToastUtil.show(TKPracticeAnalysisF.this.getContext(), "提交成功", 0);
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
      }
    }).post();
  }

  /**
   * Outer adapter: one row per section, each showing the section text and its sub-items in a
   * nested list that does not scroll.
   */
  class OneSelectAdapterOne extends BaseAdapter {
    List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean> classfiyHtml;
    private Context mContext;

    public OneSelectAdapterOne(List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean> classfiyHtml, Context context) {
      this.classfiyHtml = classfiyHtml;
      this.mContext = context;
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
      viewholder holder = null;
      if (convertView == null) {
        holder = new viewholder();
        convertView = View.inflate(mContext, R.layout.tiku_practice_f, null);
        holder.ti_section = (TextView) convertView.findViewById(R.id.ti_section);
        holder.mNoScrollListView = (NoScrollListView) convertView.findViewById(R.id.listView_one);
        convertView.setTag(holder);
      } else {
        holder = (viewholder) convertView.getTag();
      }
      holder.ti_section.setText(classfiyHtml.get(position).getQuestion());
      // A new inner adapter is built on each bind, so a recycled row always shows the current
      // section's sub-items.
      OneSelectAdapter mOneSelectAdapter = new OneSelectAdapter(classfiyHtml.get(position).getSon(), mContext);
      holder.mNoScrollListView.setAdapter(mOneSelectAdapter);
      return convertView;
    }

    class viewholder {
      TextView ti_section;
      NoScrollListView mNoScrollListView;
    }
  }

  /**
   * Inner adapter for sub-items; each row has three icons whose visibility tracks whether the user
   * has audio and whether it is playing.
   */
  class OneSelectAdapter extends BaseAdapter {
    Context context;
    List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean.SonBean> mSonBeans;

    public OneSelectAdapter(List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean.ClassfiyHtmlBean.SonBean> sonBeans, Context context) {
      this.mSonBeans = sonBeans;
      this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
      viewholder holder = null;
      if (convertView == null) {
        holder = new viewholder();
        convertView = View.inflate(context, R.layout.tk_practice_analysis_f, null);
        holder.ti_subject = (TextView) convertView.findViewById(R.id.ti_subject);
        holder.image_bf = (ImageView) convertView.findViewById(R.id.image_bf);
        holder.image_tz = (ImageView) convertView.findViewById(R.id.image_tz);
        holder.image_zw = (ImageView) convertView.findViewById(R.id.image_zw);
        convertView.setTag(holder);
      } else {
        holder = (viewholder) convertView.getTag();
      }


      // With no user_option only image_zw shows; otherwise image_bf shows, and user_option is the
      // address played when it is tapped.
      if (TextUtils.isEmpty(mSonBeans.get(position).getUser_option())) {
        holder.image_bf.setVisibility(View.GONE);
        holder.image_zw.setVisibility(View.VISIBLE);
      } else {
        holder.image_zw.setVisibility(View.GONE);
        holder.image_bf.setVisibility(View.VISIBLE);
      }


      holder.ti_subject.setText(mSonBeans.get(position).getQuestion());
      // The holder is copied into a final local so the listeners, set again on every bind, reach
      // this row's icons.
      final viewholder finalHolder = holder;
      holder.image_bf.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Tapping image_bf swaps it for image_tz, releases whatever the shared player held, from
          // this or another page, and streams this row's user_option.
          finalHolder.image_bf.setVisibility(View.GONE);
          finalHolder.image_tz.setVisibility(View.VISIBLE);
          finalHolder.image_zw.setVisibility(View.GONE);

          if (tikuA.mediaPlayer != null) {
            if (tikuA.mediaPlayer.isPlaying()) {
              tikuA.mediaPlayer.stop();
            }
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
          }
          try {
            tikuA.mediaPlayer = new MediaPlayer();
            //第一步：设置音频源(setDataSource)
            tikuA.mediaPlayer.setDataSource(mSonBeans.get(position).getUser_option());
            //第二步：mediaPlayer准备（prepareAsync）
            tikuA.mediaPlayer.prepareAsync();
            //第三步：mediaPlayer准备好的监听
            tikuA.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
              @Override
              public void onPrepared(MediaPlayer mp) {
                mp.start();
              }
            });
            // When playback ends, the row goes back to showing image_bf.
            tikuA.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mp) {
                finalHolder.image_bf.setVisibility(View.VISIBLE);
                finalHolder.image_tz.setVisibility(View.GONE);
                finalHolder.image_zw.setVisibility(View.GONE);
              }
            });
          } catch (IOException e) {
            e.printStackTrace();
          }



        }
      });
      holder.image_tz.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Tapping image_tz restores image_bf and releases the shared player only if it is
          // playing.
          finalHolder.image_bf.setVisibility(View.VISIBLE);
          finalHolder.image_tz.setVisibility(View.GONE);
          finalHolder.image_zw.setVisibility(View.GONE);
          if (tikuA.mediaPlayer != null && tikuA.mediaPlayer.isPlaying()) {
            tikuA.mediaPlayer.stop();
            tikuA.mediaPlayer.release();
            tikuA.mediaPlayer = null;
          }
        }
      });
      return convertView;
    }

    class viewholder {
      TextView ti_subject;
      ImageView image_bf;
      ImageView image_tz;
      ImageView image_zw;
    }
  }
}
