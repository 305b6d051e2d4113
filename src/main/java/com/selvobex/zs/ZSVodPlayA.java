/*
 * Plays a recorded session in an Android activity. onCreate wires the views and the speed popup,
 * creates the VODPlayer, then asks VodSite for a vod object using the intent's number and join
 * password; onVodObject starts playback with the id it receives. Player callbacks are turned into
 * messages for myHandler, which changes the seek bar, time labels and play/pause icon on the main
 * thread. The position is kept in lastPostion, saved per number on pause and restored in onCreate,
 * then applied by a seek once onInit reports the duration. Watch time is measured from resume to
 * pause and posted to a server in seconds.
 */
package com.selvobex.zs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.common.ServiceType;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.IGSDocView;
import com.gensee.player.Player;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.selvobex.application.Constants;
import com.selvobex.application.SPManager;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * The activity is the listener for the doc view, VOD player, clicks, seek bar and VodSite; every
 * listener handed to the player and site is this instance.
 */
public class ZSVodPlayA extends Activity implements OnDocViewEventListener,
        VODPlayer.OnVodPlayListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        VodSite.OnVodListener {
    private static final String TAG = "ZSVodPlayA";

    private LinearLayout llBottom;
    private LinearLayout llTop;

    private GSVideoView mGSVideoView;
    private VODPlayer mVodPlayer;

    private SeekBar mSeekBarPlayViedo;
    private ProgressBar progressBar;
    private TextView tvAllTime;
    private TextView tvNowTime;

    private Player mPlayer;

    /**
     * True while the user drags the seek bar, so MSG_ON_POSITION updates are dropped and do not
     * pull the thumb back; it is cleared when the next MSG_ON_SEEK arrives.
     */
    private boolean isTouch = false;
    /**
     * 0 means playing, so a click on the play icon pauses; 1 means paused, so a click resumes.
     * Only the pause and resume callbacks change it, not the click itself.
     */
    private int VIEDOPAUSEPALY = 0;
    private ImageView ivPausePlay;
    private ImageView ivBack;

    private final static int DURITME = 2000;

    /**
     * Milliseconds, the same unit as the duration from onInit and the values from onPosition, so
     * it can be passed straight to seekTo.
     */
    private int lastPostion = 0;// 视频上次播放到的位置

    private String liveId;
    private String joinPwd;
    private String number;
    private String userid;

    private VodSite vodSite;

    private GSDocViewGx mGlDocView;
    private PopupWindow speedPopup;

    private TextView tvSpeed;
    private TextView tvTitle;

    private RelativeLayout rlTop;

    private List<PingEntity> idcs;

    /**
     * Codes the player callbacks post to myHandler. PAGE, STOP and VIDEOSIZE are sent but handled
     * with no action, and AUDIOLEVEL falls to the default case.
     */
    interface MSG {
        int MSG_ON_INIT = 1;
        int MSG_ON_STOP = 2;
        int MSG_ON_POSITION = 3;
        int MSG_ON_VIDEOSIZE = 4;
        int MSG_ON_PAGE = 5;
        int MSG_ON_SEEK = 6;
        int MSG_ON_AUDIOLEVEL = 7;
        int MSG_ON_ERROR = 8;
        int MSG_ON_PAUSE = 9;
        int MSG_ON_RESUME = 10;
    }

    /**
     * 回调的ui处理
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int tempTime = 0;
            switch (msg.what) {
                case MSG.MSG_ON_INIT:
                    // The duration is in milliseconds, so the seek bar range matches the
                    // millisecond positions from later callbacks, while the label uses seconds:
                    // 3723000 ms gives 3723 s, shown as 01:02:03.
                    int tmpDuration = msg.getData().getInt(DURATION);
                    mSeekBarPlayViedo.setMax(tmpDuration);
                    int dur = tmpDuration / 1000;
                    GenseeLog.i(TAG, "MSG_ON_INIT duration = " + dur);
                    tvAllTime.setText(getTime(dur));
                    // Resumes at the restored position; onInit has already reset it to 0 if it was
                    // at the very end.
                    mVodPlayer.seekTo(lastPostion);

                    ivPausePlay.setImageResource(R.drawable.smallstop_ic);
                    progressBar.setVisibility(View.GONE);
                    // Shows the control bars once loading is done and schedules them to hide after
                    // four seconds.
                    setCCLayoutVisibility(View.VISIBLE, true);
                    break;
                case MSG.MSG_ON_PAUSE:
                    VIEDOPAUSEPALY = 1;
                    ivPausePlay.setImageResource(R.drawable.smallbegin_ic);
                    break;
                case MSG.MSG_ON_RESUME:
                    VIEDOPAUSEPALY = 0;
                    ivPausePlay.setImageResource(R.drawable.smallstop_ic);
                    break;
                case MSG.MSG_ON_ERROR:
                    // msg.obj is the Integer passed to onError; codes 1 to 5 each show the toast
                    // whose text matches them, and any other code shows nothing.
                    switch ((Integer) msg.obj) {
                        case 1:
                            Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case 2:
                            Toast.makeText(getApplicationContext(), "暂停失败", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case 3:
                            Toast.makeText(getApplicationContext(), "恢复失败", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case 4:
                            Toast.makeText(getApplicationContext(), "停止失败", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case 5:
                            Toast.makeText(getApplicationContext(), "进度变化失败", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        default:
                            break;
                    }
                    break;
                case MSG.MSG_ON_PAGE:
                    break;
                case MSG.MSG_ON_STOP:
                    break;
                case MSG.MSG_ON_SEEK:
                    // A finished seek ends the drag state, so position updates reach the seek bar
                    // again.
                    isTouch = false;
                    tempTime = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(tempTime);
                    tempTime = tempTime / 1000;
                    tvNowTime.setText(getTime(tempTime));
                    break;
                case MSG.MSG_ON_POSITION:
                    // While the thumb is being dragged, position updates would move it under the
                    // user's finger, so they are skipped.
                    if (isTouch) {
                        return;
                    }

                    tempTime = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(tempTime);
                    tempTime = tempTime / 1000;

                    tvNowTime.setText(getTime(tempTime));
                    break;
                case MSG.MSG_ON_VIDEOSIZE:
                    break;
                default:
                    break;
            }
            ;
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * Posted with a delay by setCCLayoutVisibility to hide both control bars.
     */
    private Runnable hidePlayRunnable = new Runnable() {
        @Override
        public void run() {
            setCCLayoutVisibility(View.GONE, false);
        }
    };

    /**
     * 显示或隐藏播放控制栏，需要时延时自动隐藏
     */
    private void setCCLayoutVisibility(int visibility, boolean isDelayHide) {
        // Any pending hide is cancelled first, so each touch restarts the four-second countdown
        // rather than letting an older hide fire early.
        myHandler.removeCallbacks(hidePlayRunnable);
        // The speed popup is dismissed along with the bars so it is not left open without its
        // button.
        if (speedPopup != null && visibility == View.GONE) {
            speedPopup.dismiss();
        }
        if (isDelayHide) {
            myHandler.postDelayed(hidePlayRunnable, 4000);
        }
        llBottom.setVisibility(visibility);
        llTop.setVisibility(visibility);
    }

    /**
     * Turns whole seconds into HH:MM:SS. For 3723: minute = 62, hour = 1, minute becomes 2, second
     * = 3, giving "01:02:03". Hours do not wrap, and %02d only sets a minimum width.
     */
    private String getTime(int tempTime) {
        int minute = tempTime / 60;
        // 小时
        int hour = minute / 60;
        minute = minute % 60;
        // 秒
        int second = tempTime % 60;
        return String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":"
                + String.format("%02d", second);
    }

    private static final String DURATION = "DURATION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.a_zs_player);

        Intent intent = getIntent();
        liveId = intent.getStringExtra("liveId");

        number = intent.getStringExtra("number");
        joinPwd = intent.getStringExtra("joinPwd");

        // getPreferences is private to this activity, so only this screen reads and writes these
        // saved positions.
        SharedPreferences sp = this.getPreferences(MODE_PRIVATE);
        // The resume position of this replay number is read from this activity's private
        // preferences; it is overwritten in memory by every onPosition callback.
        lastPostion = sp.getInt("lastPos" + number, 0);

        mGSVideoView = findViewById(R.id.gsvideoview);
        mGlDocView = findViewById(R.id.playGlDocView);
        mSeekBarPlayViedo = findViewById(R.id.skbProgress);
        ivPausePlay = findViewById(R.id.iv_play);
        ivBack = findViewById(R.id.backPlayList);
        // The player is stopped and released before the activity finishes.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
                finish();
            }
        });

        tvNowTime = findViewById(R.id.playDuration);
        tvAllTime = findViewById(R.id.videoDuration);
        llBottom = findViewById(R.id.playerBottomLayout);
        llTop = findViewById(R.id.playerTopLayout);
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        tvTitle = findViewById(R.id.videoIdText);
        rlTop = findViewById(R.id.rl_ccmedia);
        // Any touch on the video area shows the bars and restarts the hide timer; returning false
        // lets the event go on to other handlers.
        rlTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setCCLayoutVisibility(View.VISIBLE, true);
                return false;
            }
        });

        progressBar = findViewById(R.id.bufferProgressBar);
        ivPausePlay.setOnClickListener(this);

        tvSpeed = findViewById(R.id.tv_speed_play);
        tvSpeed.setOnClickListener(this);
        tvSpeed.setVisibility(View.VISIBLE);

        // Order matters: the player must exist before initParam, because the site's onVodObject
        // callback calls mVodPlayer.play. The speed popup must also be built before its button can
        // be clicked.
        initSpeedPlayMenu();

        initPlayer();
        initParam();
        setViewWH(true);
    }

    /**
     * Fills the site request from the intent and stored user data. If the stored name is empty or
     * equals the literal prompt text, the nickname falls back to "用户:" plus the stored phone.
     */
    private void initParam() {
        tvTitle.setText(getIntent().getStringExtra("title"));

        InitParam vodParam = new InitParam();
        vodParam.setDomain("vod-site.example");
        vodParam.setNumber(number);
        String userName = SPManager.getUserName(this);
        if (TextUtils.isEmpty(userName) || userName.equals("快去起个名字吧")) {
            vodParam.setNickName("用户:" + SPManager.getPhone(this));
        } else {
            vodParam.setNickName(userName);
        }
        vodParam.setJoinPwd(joinPwd);
        vodParam.setServiceType(ServiceType.TRAINING);
        vodSite = new VodSite(ZSVodPlayA.this);
        vodSite.setVodListener(this);
        // The answer comes back through onVodObject on success or through onVodErr on failure.
        vodSite.getVodObject(vodParam);
    }

    private void alert(CharSequence[] items, int cur, DialogInterface.OnClickListener lis) {
        new AlertDialog.Builder(this).setSingleChoiceItems(items, cur, lis).create().show();
    }

    public void onIdcList(List<PingEntity> entities) {
        idcs = entities;
    }

    private void initPlayer() {
        if (mVodPlayer == null) {
            mVodPlayer = new VODPlayer();
            mVodPlayer.setGSVideoView(mGSVideoView);
            mVodPlayer.setGSDocViewGx(mGlDocView);
        }
    }

    @Override
    public void onInit(int errCode, boolean canReplay, int duration, List<DocInfo> docInfos) {
        // A saved position at or within one second of the end restarts from zero. For example,
        // with a duration of 600000 and a saved value of 599500, playback restarts at 0.
        if (lastPostion >= (duration - 1000)) {
            lastPostion = 0;
        }

        Message msg = new Message();
        msg.what = MSG.MSG_ON_INIT;

        // The doc list is attached, but the handler's MSG_ON_INIT case reads only the duration
        // from the bundle.
        msg.obj = docInfos;
        Bundle bundle = new Bundle();
        bundle.putInt(DURATION, duration);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    @Override
    protected void onResume() {
        // Starts the watch-time timer that onPause submits.
        initT();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The timer is cleared and started again when the activity comes back from being stopped.
        if (startT != 0) {
            startT = 0;
        }
        ILog.d("//////////////////" + startT);
        initT();
    }

    @Override
    protected void onPause() {
        // startT of 0 means no timer is running, so nothing is submitted. Otherwise the time since
        // the last initT is sent before the position is saved and playback stops.
        if (startT != 0) {
            backTime();
        }
        getPreferences(MODE_PRIVATE).edit().putInt("lastPos" + number, lastPostion).apply();
        stopPlay();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * 设置视频窗口大小
     */
    private void setViewWH(boolean isVertical) {
        // In portrait the video area is the full screen width and about three quarters as tall: a
        // width of 1080 gives a height of 1080 / 1.33 = 812. Otherwise width and height are
        // swapped for landscape.
        if (isVertical) {
            ViewGroup.LayoutParams lp = rlTop.getLayoutParams();
            lp.width = Constants.ScreeWidth;
            lp.height = (int) (Constants.ScreeWidth / 1.33);
            rlTop.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = rlTop.getLayoutParams();
            lp.width = Constants.ScreeHeight;
            lp.height = Constants.ScreeWidth;
            rlTop.setLayoutParams(lp);
        }

    }

    @Override
    public void onPlayStop() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_STOP, 0));
    }

    @Override
    public void onPosition(int pos) {
        GenseeLog.d(TAG, "onPosition pos = " + pos);
        // The position is stored right away rather than in the handler, so onPause saves the
        // latest value even if the message has not yet been handled.
        lastPostion = pos;
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION, pos));
    }

    @Override
    public void onVideoSize(int vWidth, int vHeight, int videoType) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_VIDEOSIZE, 0));
    }

    @Override
    public void onVodErr(final int errCode) {
        // Runs on the UI thread; codes that getErrMsg does not know map to "", so no toast is
        // shown for them.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String strMsg = getErrMsg(errCode);
                if (!"".equals(strMsg)) {
                    Toast.makeText(ZSVodPlayA.this, strMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onVodObject(String vodObjId) {
        ILog.d("onVodObject:" + vodObjId);
        // Starts playback of the returned object with this activity as the play listener.
        mVodPlayer.play(vodObjId, ZSVodPlayA.this, "", false);
    }

    @Override
    public void onSeek(int time) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, time));
    }

    @Override
    public void onAudioLevel(int level) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_AUDIOLEVEL, level));
    }

    @Override
    public void onError(int err) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, err));
    }

    @Override
    public void onPlayPause() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAUSE, 0));
    }

    @Override
    public void onPlayResume() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_RESUME, 0));
    }

    @Override
    public void onPageSize(int pageId, int pageW, int pageH) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAGE, pageId));
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public boolean onSingleClicked(IGSDocView docView) {
        return false;
    }

    @Override
    public boolean onDoubleClicked(IGSDocView docView) {
        return false;
    }

    @Override
    public boolean onEndHDirection(IGSDocView docView, int page, int direction) {
        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks the drag so that position updates stop moving the thumb.
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != mVodPlayer) {
            int progress = seekBar.getProgress();
            GenseeLog.d(TAG, "onStopTrackingTouch pos = " + progress);

            // The progress is in milliseconds, matching the bar's max, and is passed straight to
            // seekTo. isTouch stays true until the seek callback clears it.
            mVodPlayer.seekTo(progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onCaching(boolean arg0) {

    }

    @Override
    public void onChat(List<ChatMsg> arg0) {

    }

    @Override
    public void onChatCensor(String arg0, String arg1) {

    }

    @Override
    public void onChatHistory(String arg0, List<ChatMsg> arg1, int arg2, boolean arg3) {

    }

    @Override
    public void onDocInfo(List<DocInfo> arg0) {

    }

    @Override
    public void onQaHistory(String arg0, List<QAMsg> arg1, int arg2, boolean arg3) {

    }

    @Override
    public void onClick(View v) {
        // The icon and state do not change here; they change when the player reports pause or
        // resume.
        if (v.getId() == R.id.iv_play) {
            if (VIEDOPAUSEPALY == 0) {
                mVodPlayer.pause();
            } else if (VIEDOPAUSEPALY == 1) {
                mVodPlayer.resume();
            }

        } else if (v.getId() == R.id.tv_speed_play) {
            // These are the sizes measured once in initSpeedPlayMenu. The popup is centered on the
            // button and shifted up by its own height plus the bottom bar, so it appears above the
            // bar: a 120-pixel button and an 80-pixel popup give x = 20.
            int hight = speedPopup.getContentView().getMeasuredHeight();
            int weight = speedPopup.getContentView().getMeasuredWidth();

            int x = (v.getWidth() - weight) / 2;
            int y = -hight - llBottom.getHeight();

            speedPopup.showAsDropDown(v, x, y);
            speedPopup.setFocusable(true);
            speedPopup.setOutsideTouchable(true);
            speedPopup.update();

        }

    }

    /**
     * The labels are in the same order as the switch in onItemClick, so adding a speed means
     * changing both.
     */
    private final String[] speedArray = {"1.00", "1.25", "1.50", "1.75", "2.00"};
    /**
     * The selected row index, which PopAdapter draws in the highlight colour.
     */
    private int currentSpeedIndex = 0;

    private void initSpeedPlayMenu() {

        View popView = View.inflate(this, R.layout.pop_media_list, null);
        speedPopup = new PopupWindow(this);
        speedPopup.setContentView(popView);
        speedPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        speedPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        speedPopup.setBackgroundDrawable(new BitmapDrawable());

        NoScrollListView mLvLessonTypeName = popView.findViewById(R.id.nolist_mediacc);
        mLvLessonTypeName.setAdapter(new PopAdapter(this, speedArray));//设置适配器
        //手动控制宽高
        speedPopup.getContentView().measure(0, 0);
        mLvLessonTypeName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlaySpeed speedType;
                // Stored before the speed is applied; the adapter reads it whenever it builds
                // rows, so the highlight follows the last choice.
                currentSpeedIndex = position;
                switch (position) {
                    case 0:
                        speedType = PlaySpeed.SPEED_NORMAL;
                        break;
                    case 1:
                        speedType = PlaySpeed.SPEED_125;
                        break;
                    case 2:
                        speedType = PlaySpeed.SPEED_150;
                        break;
                    case 3:
                        speedType = PlaySpeed.SPEED_175;
                        break;
                    case 4:
                        speedType = PlaySpeed.SPEED_200;
                        break;
                    default:
                        // Any position outside the five labels plays at normal speed.
                        speedType = PlaySpeed.SPEED_NORMAL;
                        break;
                }
                mVodPlayer.setSpeed(speedType, null);
                speedPopup.dismiss();
            }
        });
    }

    private void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stop();
        }
    }

    /**
     * Called from the back icon, onBackPressed and onDestroy; each step checks that the player
     * exists.
     */
    private void release() {
        stopPlay();

        if (mVodPlayer != null) {
            mVodPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        release();
        super.onBackPressed();
    }

    /**
     * Epoch milliseconds set by initT; 0 means no watch-time timer is running.
     */
    private long startT;// 开始时间

    /**
     * 记录时间
     */
    private void initT() {
        startT = System.currentTimeMillis();
    }

    /**
     * 提交本段观看时长并重新计时
     */
    private void retime() {
        // Submits the time elapsed so far, then starts a new timing period from now.
        long endT = System.currentTimeMillis();
        long during = endT - startT;
        submit(during);//提交数据
        initT();//重新计时
    }

    /**
     * 提交本段观看时长
     */
    private void backTime() {
        // Submits the time since initT without resetting startT.
        long endT = System.currentTimeMillis();
        long during = endT - startT;
        submit(during);//提交数据
    }

    /**
     * 提交观看视频的时间
     */
    private void submit(long during) {
        // Without a section id there is nothing to record, so no request is sent.
        if (liveId == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("section_id", liveId);
        params.put("learn_type", 1);

        // Integer division drops the remainder: 65999 ms is sent as 65 seconds.
        during = during / 1000;//毫秒转换成秒
        params.put("learn_time", during);
        ILog.d("*******获取的时长为=============" + during);
        // Posts the watch record; the response body is ignored.
        HH.init(Address.LCMYCOURSE_REMEBERTIME, params)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String result) {
                    }
                })
                .post();
    }

    /**
     * Maps the site's error codes to messages. Unknown codes return "", which onVodErr treats as
     * no message.
     */
    private String getErrMsg(int errid) {
        String strMsg = "";
        switch (errid) {
            case 14:
                strMsg = "调用getVodObject失败";
                break;
            case 15:
                strMsg = "点播编号不存在或点播不存在";
                break;
            case 16:
                strMsg = "点播密码错误";
                break;
            case 17:
                strMsg = "登录帐号或登录密码错误";
                break;
            case 18:
                strMsg = "不支持移动设备";
                break;

            case -100:
                strMsg = "domain 不正确";
                break;
            case -101:
                strMsg = "超时";
                break;
            case -103:
                strMsg = "站点不可用";
                break;
            case -104:
                strMsg = "无网络请检查网络连接";
                break;
            case -105:
                strMsg = "数据过期";
                break;
            case -106:
                strMsg = "请检查填写的serviceType";
                break;
            case -107:
                strMsg = "请检查参数";
                break;
            default:
                break;
        }
        return strMsg;
    }

    /**
     * Supplies one text row for each speed label in the popup list.
     */
    private final class PopAdapter extends BaseAdapter {

        private String[] strs;
        private Context context;

        public PopAdapter(Context ctx, String[] strings) {
            context = ctx;
            strs = strings;
        }

        @Override
        public int getCount() {
            return strs.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, and the row's position is stored as the text
            // view's tag.
            convertView = View.inflate(context, R.layout.item_pop_mediacc, null);
            TextView mTv = convertView.findViewById(R.id.tv_item_media);
            mTv.setText(strs[position].trim());
            mTv.setTag(position);
            // The selected speed gets the highlight colour and every other row the plain colour.
            if (currentSpeedIndex == position) {
                mTv.setTextColor(0xFFFF5200);
            } else {
                mTv.setTextColor(0xFFFFFFFF);
            }
            return convertView;
        }

    }
}
