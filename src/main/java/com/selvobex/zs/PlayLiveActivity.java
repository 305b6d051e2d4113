/*
 * Plays a live training session through the player library's Player and shows chat, Q&A and
 * document fragments as tabs under the video view. initWidget reads the intent extras and builds
 * the Player. initInitParam then joins, and the activity receives the player callbacks as the
 * listener. Those callbacks reach the views through mHandler messages or runOnUiThread. Study time
 * is measured in intervals: initT stamps startT, and backTime/submit report the elapsed seconds
 * and zero startT; pause, buffering, leave and destroy all do this. While the activity is resumed,
 * handerl polls Address.CHECKLIVE on a timer. Leaving goes through a confirmation, then an
 * evaluation check, then an optional star rating, before the activity finishes.
 */
package com.selvobex.zs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSVideoView;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CheckAnothorEntity;
import com.selvobex.entity.IsEvaluate;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LogCatService;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.MyTextView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * The activity is the OnPlayListener passed to Player.join, the click listener for the three tab
 * buttons, and an item-click listener that opens a private chat with a roster entry.
 */
public class PlayLiveActivity extends BaseActivity
        implements OnPlayListener, OnClickListener, OnItemClickListener {

    /**
     * 参数类型---webcast/培训课堂
     */
    private ServiceType serviceType = ServiceType.ST_CASTLINE;
    /**
     * Start of the current study interval in epoch milliseconds; 0 means no interval is open,
     * which is why every caller checks startT != 0 before calling backTime.
     */
    private long startT;// 撤出时用到的
    private ProgressBar mProgressBar;
    private Player mPlayer;
    /**
     * Roster of users in the room, changed only from mHandler on the UI thread; onItemClick
     * indexes its list by the clicked position.
     */
    private UserListAdapter mChatAdapter;
    private Button mBtnDoc, mBtnPublicChat, mBtnQa;
    private Intent serviceIntent;
    /**
     * 是否加入成功，用于屏幕旋转时设置参数
     */
    private boolean bJoinSuccess = false;
    /**
     * Room number from the "number" extra. It is read in initWidget, so initWidget must run before
     * initInitParam, as onCreate orders them.
     */
    private String number;
    private IDialog iDialog;
    /**
     * Section id from the "liveId" extra, used only when submitting study time; submit does
     * nothing while it is null.
     */
    private String liveId;
    /**
     * Section id from the lower-case "liveid" extra, used for the evaluation check and the rating
     * request. It is a separate extra from liveId.
     */
    private String mLiveid;
    private MyTextView myTextView;
    private IsEvaluate mIsEvaluate;

    /**
     * Codes used as msg.what for mHandler; they have meaning only inside this class.
     */
    interface HANDlER {
        public static final int USERINCREASE = 1;
        public static final int USERDECREASE = 2;
        public static final int USERUPDATE = 3;
        public static final int SUCCESSJOIN = 4;
        public static final int SUCCESSLEAVE = 5;
        public static final int CACHING = 6;
        public static final int CACHING_END = 7;
        public static final int RECONNECTING = 8;

    }

    /**
     * Built in a field initializer, so it binds to the main looper the activity is created on.
     * handleMessage therefore runs on the UI thread, and player callbacks funnel through it before
     * touching views or the adapter.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case HANDlER.SUCCESSLEAVE://离开直播间
                    dialog();
                    break;

                case HANDlER.USERINCREASE:
                    // msg.obj carries the UserInfo passed to onUserJoin via obtainMessage.
                    UserInfo userInfoInc = (UserInfo) msg.obj;
                    mChatAdapter.addInfo(userInfoInc);

                    break;

                case HANDlER.USERDECREASE:
                    UserInfo userInfoUpd = (UserInfo) msg.obj;
                    mChatAdapter.leaveInfo(userInfoUpd);
                    break;

                // An update is handled through addInfo, the same method used for a join.
                case HANDlER.USERUPDATE:
                    UserInfo userInfoUpd1 = (UserInfo) msg.obj;
                    mChatAdapter.addInfo(userInfoUpd1);

                    break;

                case HANDlER.SUCCESSJOIN:
                    mBtnDoc.setEnabled(true);
                    mBtnQa.setEnabled(true);
                    mBtnPublicChat.setEnabled(true);
                    mProgressBar.setVisibility(View.GONE);

                    // Set only here, after the join reports code 6. onBackPressed uses it to
                    // choose the leave dialog, and onSaveInstanceState uses it to decide whether
                    // to rejoin after recreation.
                    bJoinSuccess = true;
                    break;

                case HANDlER.CACHING:

                    // Buffering closes the running study interval and opens a new one. For
                    // example, if startT was 0 s and buffering starts at 90 s, 90 seconds are
                    // submitted and startT becomes 90 s.
                    if (startT != 0) {
                        backTime();
                    }
                    initT();
                    showTip(true, "正在缓冲...");
                    break;

                case HANDlER.CACHING_END:
                    showTip(false, "");
                    break;
                case HANDlER.RECONNECTING:
                    showTip(true, "正在重连...");
                    break;

            }

            super.handleMessage(msg);
        }
    };
    /**
     * Filled by onIdcList. While it is null, the network-switch button does nothing.
     */
    private List<PingEntity> idcs;
    private TextView txtIdc;
    private LinearLayout Lin;
    private GSVideoView mGSViedoView;
    /**
     * Tab页处理类
     */
    private FragmentManager mFragmentManager;
    private ChatFragment mChatFragment;
    private QaFragment mQaFragment;
    private DocFragment mDocFragment;

    /**
     * Saves the join flag and whether sensor landscape was requested; onRestoreInstanceState reads
     * both. PARAMS_TYPE is written only after a successful join.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("PARAMS_JOINSUCCESS", bJoinSuccess);
        // Only SCREEN_ORIENTATION_SENSOR_LANDSCAPE counts here. The landscape that the video
        // double-tap requests is SCREEN_ORIENTATION_LANDSCAPE, so that case stores false.
        outState.putBoolean("PARAMS_VIDEO_FULLSCREEN", (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE));
        if (bJoinSuccess) {
            if (serviceType == ServiceType.ST_CASTLINE) {
                outState.putString("PARAMS_TYPE", "WEBCAST");
            } else if (serviceType == ServiceType.ST_TRAINING) {
                outState.putString("PARAMS_TYPE", "TRAINING");
            }


        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // onCreate skipped the join when this flag was true, and this method runs only when saved
        // state exists. Together the two paths call initInitParam exactly once per creation.
        boolean bSuccess = savedInstanceState.getBoolean("PARAMS_JOINSUCCESS");
        boolean bVideoFullScreen = savedInstanceState.getBoolean("PARAMS_VIDEO_FULLSCREEN");

        if (bVideoFullScreen) {
            videoFullScreen();
        }

        if (bSuccess) {
            initInitParam();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole life of this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentViewWhileBar(R.layout.player_demo_layout, getIntent().getStringExtra("title"));
        tv_while_right.setText("切换网络");
        tv_while_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Builds one "name(description)" label per data center and preselects the one
                // whose getIdcId equals the player's current id. If none matches, index stays -1
                // and the dialog shows no checked item.
                int len = (null == idcs ? 0 : idcs.size());
                if (len > 0) {
                    CharSequence items[] = new CharSequence[len];
                    String id = mPlayer.getCurIdc();
                    int index = -1;
                    for (int i = 0; i < len; i++) {
                        items[i] = idcs.get(i).getName() + "("
                                + idcs.get(i).getDescription() + ")";
                        if (idcs.get(i).getIdcId().equals(id)) {
                            index = i;
                        }
                    }

                    alert(items, index, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The chosen entry's getCode, not its getIdcId, is what the player is
                            // switched to.
                            mPlayer.setIdcId(idcs.get(which).getCode(), null);
                            dialog.dismiss();
                        }
                    });
                }
            }

        });

        // initWidget must precede the join because it fills number and joinPwd and creates
        // mPlayer.
        startLogService();
        initWidget();
        // Joins on a fresh start, or when the previous instance never joined. Otherwise
        // onRestoreInstanceState does the join.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("PARAMS_JOINSUCCESS")) {
            initInitParam();
        }
    }


    /**
     * Builds the join parameters from number and joinPwd plus stored user data. The nickname
     * always ends with the uid in parentheses: username "Tom" with uid 42 gives "Tom(42)". An
     * empty username, or one equal to the fixed string checked below, falls back to a phone-based
     * label instead.
     */
    public void initInitParam() {
        InitParam initParam = new InitParam();

        initParam.setDomain("training.example");
        initParam.setNumber(number);
        String username = SPManager.getUserName(this);
        if (!TextUtils.isEmpty(username) && !username.equals("快去起个名字吧")) {
            initParam.setNickName(username + "(" + SPManager.getUId(this) + ")");
        } else {
            initParam.setNickName("用户:" + SPManager.getPhone(this) + "(" + SPManager.getUId(this) + ")");
        }
        initParam.setJoinPwd(joinPwd);

        initParam.setServiceType(ServiceType.TRAINING);
        // This progress dialog stays up until onJoin or onErr calls dismissDialog.
        showDialog("正在加入...");
        initPlayer(initParam);
    }

    /**
     * 初始化组件
     */
    public void initWidget() {
        // Reads every intent extra, creates the Player, and wires the views. The Player must exist
        // before initModule, because each fragment is constructed with it.
        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        joinPwd = intent.getStringExtra("joinPwd");
        liveId = intent.getStringExtra("liveId");
        mLiveid = intent.getStringExtra("liveid");
        mPlayer = new Player();
        tv_while_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLeave();
            }
        });
        mGSViedoView = (GSVideoView) findViewById(R.id.mimvideoview);
        // The player renders video into this view.
        mPlayer.setGSVideoView(mGSViedoView);
        Lin = (LinearLayout) findViewById(R.id.Lin);
        mBtnQa = (Button) findViewById(R.id.bnt_qa);
        mBtnDoc = (Button) findViewById(R.id.bnt_doc);
        mBtnPublicChat = (Button) findViewById(R.id.bnt_public_chat);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        myTextView = (MyTextView) findViewById(R.id.MyTextViewb);
        myTextView.setTextSize(12);
        myTextView.setScrollMode(2);
        ILog.d("*************" + SPManager.getNewPhone(this));
        myTextView.setText(SPManager.getNewPhone(this));
        myTextView.setmText();
        // initModule below uses this manager, so it must be assigned first.
        mFragmentManager = getSupportFragmentManager();
        mChatAdapter = new UserListAdapter(getApplicationContext());
        mBtnQa.setOnClickListener(this);
        mBtnDoc.setOnClickListener(this);
        mBtnPublicChat.setOnClickListener(this);

        initModule();

        // Detects a double tap: a click more than 2000 ms after mFirstTime only records the time,
        // while a click within 2000 ms toggles the orientation. With clicks at 1000 and 2500 ms
        // the view toggles; with 1000 and 3500 ms the second click just becomes the new
        // mFirstTime. mFirstTime is not reset after a toggle, so a third click within 2 s of the
        // first toggles again.
        mGSViedoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long secondTime = System.currentTimeMillis();
                if (secondTime - mFirstTime > 2000) {
                    mFirstTime = secondTime;
                } else {
                    try {
                        // isScreen starts true, so the first double tap switches to portrait with
                        // the video at the dimens_260 height.
                        if (isScreen) {
                            PlayLiveActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
                            ViewGroup.LayoutParams vg = mGSViedoView.getLayoutParams();
                            vg.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            vg.height = getResources().getDimensionPixelSize(R.dimen.dimens_260);
                            mGSViedoView.setLayoutParams(vg);
                            isScreen = false;
                        } else {

                            PlayLiveActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置为横屏
                            ViewGroup.LayoutParams vg = mGSViedoView.getLayoutParams();
                            // Full screen sizes the video view to the default display's width and
                            // height in pixels at the moment of the tap.
                            vg.width = getWindowManager().getDefaultDisplay().getWidth();
                            vg.height = getWindowManager().getDefaultDisplay().getHeight();
                            mGSViedoView.setLayoutParams(vg);
                            isScreen = true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    @Override
    public void addOnClick() {

    }

    @Override
    public void initView() {

    }

    /**
     * 当前是否横屏全屏显示
     */
    private boolean isScreen = true;
    /**
     * Time of the last recorded first click. It starts at 0, so the very first click is always
     * more than 2 s later.
     */
    private long mFirstTime;

    /**
     * Closes the study interval and stops the CHECKLIVE polling chain while the activity is not
     * visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (startT != 0) {
            backTime();
        }
        // handerl only ever uses what = 0, so this cancels the pending poll.
        handerl.removeMessages(0);
    }

    @Override
    protected void onResume() {
        // Opens a fresh interval and restarts polling after nextTime ms, which is 10000 until a
        // CHECKLIVE response changes it.
        initT();
        // Removing first prevents two polling chains if a message is still queued.
        handerl.removeMessages(0);
        handerl.sendEmptyMessageDelayed(0, nextTime);
        super.onResume();
    }

    /**
     * 初始化播放器
     *
     * @param initParam
     */
    public void initPlayer(InitParam initParam) {

        // The outcome arrives asynchronously in onJoin (result codes) or onErr (error codes).
        mPlayer.join(getApplicationContext(), initParam, this);
    }

    /**
     * 初始化显示内容
     */
    private void initModule() {

        // Adds all three fragments in one transaction, then hides them all. Because the doc
        // fragment now exists, the second processDocFragment shows it, so the document tab is
        // visible at start.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        processChatFragment(transaction);
        processQaFragment(transaction);
        processDocFragment(transaction);
        hideFragment(transaction);
        processDocFragment(transaction);
        transaction.commit();
    }


    private void showTip(final boolean flag, final String sTip) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (flag) {

                } else {

                }

            }
        });
    }

    // ///////////// 直播回调//////////////

    @Override
    public void onJoin(int result) {

        // The interval restarts on every join result, including failures.
        initT();
        String sMsg = "";
        // Only code 6 sends SUCCESSJOIN, which enables the tab buttons and sets bJoinSuccess.
        // Every other code only toasts, and an unlisted code such as 9 shows the generic text
        // followed by 9.
        switch (result) {
            case 6:
                sMsg = "加入成功";
                mHandler.sendEmptyMessage(HANDlER.SUCCESSJOIN);
                break;
            case 12:
                sMsg = "人数已满";
                break;
            case 8:
                sMsg = "连接失败";
                break;
            case 7:
                sMsg = "正在加入";
                break;
            case 11:
                sMsg = "直播还未开始";
                break;
            case 10:
                sMsg = "连接服务器失败";
                break;
            default:
                sMsg = "加入返回错误" + result;
        }
        dismissDialog();
        toastMsg(sMsg);
    }

    @Override
    public void onUserJoin(UserInfo info) {

        // Each roster callback hands its UserInfo to mHandler so the adapter is changed on the UI
        // thread.
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERINCREASE, info));
    }

    @Override
    public void onUserLeave(UserInfo info) {

        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERDECREASE, info));
    }

    @Override
    public void onUserUpdate(UserInfo info) {

        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERUPDATE, info));
    }

    @Override
    public void onReconnecting() {

        mHandler.sendEmptyMessage(HANDlER.RECONNECTING);
    }

    /**
     * 离开回调<br>
     *
     * @param result 离开原因，2 表示被踢出<br>
     */
    @Override
    public void onLeave(int result) {
        // Submits study time for every leave reason before deciding on a message.
        if (startT != 0) {
            backTime();

        }
        String sMsg = null;
        // Result 2 both posts SUCCESSLEAVE (the kicked dialog) and sets a message, so two dialogs
        // appear and either confirm finishes. Codes 1, 3, 4 and 5 show only the error dialog.
        // Other codes show nothing and leave the activity open.
        switch (result) {
            case 1:
                sMsg = "您已经退出直播间";
                break;
            case 2:
                sMsg = "您已被踢出直播间";
                mHandler.sendEmptyMessage(HANDlER.SUCCESSLEAVE);
                break;
            case 3:
                sMsg = "连接超时，您已经退出直播间";
                break;
            case 4:
                sMsg = "直播已经停止";
                break;
            case 5:
                sMsg = "您已退出直播间，请检查网络、直播间等状态";
                break;
        }

        if (sMsg != null) {
            showErrorMsg(sMsg);
        }
    }


    @Override
    public void onCaching(boolean start) {
        // Buffering start and end reach the UI through mHandler; the toast goes through
        // runOnUiThread inside toastMsg.
        mHandler.sendEmptyMessage(start ? HANDlER.CACHING : HANDlER.CACHING_END);
        toastMsg(start ? "正在缓冲" : "缓冲完成");
    }

    @Override
    public void onVideoBegin() {

        toastMsg("视频开始");
    }

    @Override
    public void onVideoEnd() {

        toastMsg("视频已停止");
    }

    @Override
    public void onErr(final int err) {
        String sMsg = null;
        // Maps known error codes to messages. The default branch covers all others, so -102, for
        // example, shows the generic text with errCode = -102.
        switch (err) {
            case -100:
                sMsg = "域名domain不正确";
                break;
            case 0:
                sMsg = "编号不存在";
                break;
            case 4:
                sMsg = "口令错误";
                break;
            case 5:
                sMsg = "站点登录帐号或登录密码错误";
                break;
            case -101:

                sMsg = "请求超时，稍后重试";

                break;


            case -103:
                sMsg = "站点不可用，请联系客服或相关人员";
                break;

            case -104:
                sMsg = "网络不可用，请检查网络连接正常后再试";
                break;

            case -106:
                sMsg = "service  错误，请确认是webcast还是training";
                break;
            case -107:
                sMsg = "initparam参数不全";
                break;
            case -108:
                sMsg = "第三方认证失败";
                break;
            default:
                sMsg = "错误：errCode = " + err;

        }
        // Closes the join progress dialog, because an error can replace the onJoin result.
        dismissDialog();
        if (sMsg != null) {
            toastMsg(sMsg);
        }

    }

    @Override
    public void onClick(View v) {

        // Each tab follows the same order: hide every existing fragment, add or show the chosen
        // one, commit, then colour its button green and the other two gray.
        switch (v.getId()) {
            case  R.id.back_layout:
                dialogLeave();
                break;
            case R.id.bnt_qa:

                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                hideFragment(transaction);
                processQaFragment(transaction);
                transaction.commit();
                mBtnQa.setBackgroundResource(R.drawable.btn_green_bg);
                mBtnDoc.setBackgroundResource(R.drawable.text_gray_bg_soild_frame);
                mBtnPublicChat.setBackgroundResource(R.drawable.text_gray_bg_soild_frame);
                break;

            case R.id.bnt_doc:
                transaction = mFragmentManager.beginTransaction();
                hideFragment(transaction);
                processDocFragment(transaction);
                transaction.commit();
                mBtnQa.setBackgroundResource(R.drawable.text_gray_bg_soild_frame);
                mBtnDoc.setBackgroundResource(R.drawable.btn_green_bg);
                mBtnPublicChat.setBackgroundResource(R.drawable.text_gray_bg_soild_frame);
                break;
            case R.id.bnt_public_chat:
                transaction = mFragmentManager.beginTransaction();
                hideFragment(transaction);
                processChatFragment(transaction);
                transaction.commit();
                mBtnQa.setBackgroundResource(R.drawable.text_gray_bg_soild_frame);
                mBtnDoc.setBackgroundResource(R.drawable.text_gray_bg_soild_frame);
                mBtnPublicChat.setBackgroundResource(R.drawable.btn_green_bg);
                break;
        }
    }

    /**
     * Single-choice list whose listener receives the clicked position as which; index -1 leaves
     * nothing checked.
     */
    private void alert(CharSequence[] item, int index,
                       DialogInterface.OnClickListener l) {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(item, index, l).create().show();

    }

    /**
     * Creates the fragment and adds it on first use, and only shows it afterwards. Callers hide
     * the others in the same transaction so one tab is visible at a time.
     */
    private void processQaFragment(FragmentTransaction transaction) {
        if (null == mQaFragment) {
            mQaFragment = new QaFragment(mPlayer);
            transaction.add(R.id.fragement_update, mQaFragment);

        } else {
            transaction.show(mQaFragment);
        }
    }

    private void processDocFragment(FragmentTransaction transaction) {
        if (null == mDocFragment) {
            mDocFragment = new DocFragment(mPlayer);
            transaction.add(R.id.fragement_update, mDocFragment);
        } else {
            transaction.show(mDocFragment);
        }

    }

    private void processChatFragment(FragmentTransaction transaction) {
        if (null == mChatFragment) {
            mChatFragment = new ChatFragment(mPlayer);
            transaction.add(R.id.fragement_update, mChatFragment);
        } else {
            transaction.show(mChatFragment);
        }

    }

    /**
     * 隐藏fragment，防止同时出现两个fragment
     *
     * @param fragmentTransaction
     */
    public void hideFragment(FragmentTransaction fragmentTransaction) {
        if (mChatFragment != null) {
            fragmentTransaction.hide(mChatFragment);
        }

        if (mQaFragment != null) {
            fragmentTransaction.hide(mQaFragment);
        }

        if (mDocFragment != null) {
            fragmentTransaction.hide(mDocFragment);
        }
    }

    /**
     * Switches to the chat tab for the roster entry at position. A user id of -1000 is passed to
     * the chat fragment as null instead of as a person.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        // The user is looked up by adapter position, so the list must not change between the click
        // and this line.
        UserInfo userInfo = mChatAdapter.getmList().get(position);
        hideFragment(fragmentTransaction);
        if (null == mChatFragment) {
            mChatFragment = new ChatFragment(mPlayer);
            fragmentTransaction.add(R.id.fragement_update, mChatFragment);
        } else {
            fragmentTransaction.show(mChatFragment);
        }
        if (userInfo.getUserId() == -1000) {
            mChatFragment.setChatPerson(null);
        } else {
            mChatFragment.setChatPerson(userInfo);
        }
        fragmentTransaction.commit();

    }

    /**
     * 退出程序
     */
    public void exit() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    /**
     * 被踢出房间，提示对话框
     */
    protected void dialog() {
        // The kicked-out notice; it cannot be dismissed by tapping outside, and its only button
        // finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你已经被踢出");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                PlayLiveActivity.this.finish();

            }
        });
        AlertDialog dia = builder.create();
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * 按返回键时，弹出对话框
     */
    public void dialogLeave() {
        // The confirm button asks Address.ISEVALUATE about mLiveid. If the parsed reply is
        // successful, a rating popup is shown; otherwise, or on an HTTP failure, the activity
        // finishes. The cancel button does nothing.
        iDialog = new IDialog() {
            @Override
            public void leftButton() {
                RequestParams params = new RequestParams();
                params.put("uid", SPManager.getUserId(PlayLiveActivity.this));
                params.put("section_id", mLiveid);
                HH.init(Address.ISEVALUATE, params).call(new EntityHttpResponseHandler(PlayLiveActivity.this) {

                    @Override
                    public void callBack(String data) {
                        mIsEvaluate = JSON.parseObject(data, IsEvaluate.class);
                        // The activity stays open while the popup is up and finishes only after a
                        // rating is sent.
                        if (mIsEvaluate.isSuccess()) {
                            final PopupWindow window = new PopupWindow(PlayLiveActivity.this);
                            View evaluat = View.inflate(PlayLiveActivity.this, R.layout.live_pingjia, null);
                            window.setContentView(evaluat);
                            window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            window.setOutsideTouchable(true);
                            window.setFocusable(true);
                            //设置背景
                            window.setBackgroundDrawable(new BitmapDrawable());
                            window.showAsDropDown(Lin);
                            final TextView manyi = (TextView) evaluat.findViewById(R.id.manyi);
                            final TextView no_manyi = (TextView) evaluat.findViewById(R.id.no_manyi);
                            // The anonymous listeners set just below replace these two, so taps
                            // never reach the activity's onClick.
                            manyi.setOnClickListener(PlayLiveActivity.this);
                            no_manyi.setOnClickListener(PlayLiveActivity.this);
                            manyi.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    manyi.setTextColor(getResources().getColor(R.color.color_green));
                                    // A tap on manyi sends star_num 5, and a tap on no_manyi sends
                                    // star_num 1.
                                    getEvaluat(5);
                                }
                            });
                            no_manyi.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    no_manyi.setTextColor(getResources().getColor(R.color.Red));
                                    getEvaluat(1);
                                }
                            });
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                            throwable) {
                        // The base failure handling runs first, then the activity closes.
                        super.onFailure(statusCode, headers, responseString, throwable);
                        finish();
                    }
                }).post();
            }

            @Override
            public void rightButton() {

            }
        };

        iDialog.show(PlayLiveActivity.this, "提示", "确定要退出直播吗？",
                "确定", "取消");
    }

    /**
     * 提交评价
     *
     * @param i
     */
    private void getEvaluat(int i) {

        // Posts the rating for mLiveid. It finishes on a successful or unsuccessful parsed reply
        // alike; only callBack is overridden, so finishing here depends on a response body
        // arriving.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("section_id", mLiveid);
        params.put("star_num", i);
        HH.init(Address.EVALUATE, params).call(new EntityHttpResponseHandler(this) {


            @Override
            public void callBack(String data) {
                IsEvaluate evaluate = JSON.parseObject(data, IsEvaluate.class);
                if (evaluate.isSuccess()) {
                    ToastUtil.show(PlayLiveActivity.this, "评价成功", 0);
                    finish();
                } else {
                    ToastUtil.show(PlayLiveActivity.this, "评价失败", 1);
                    finish();
                }
            }
        }).post();
    }

    @Override
    public void onBackPressed() {

        // Once joined, back goes through the leave confirmation and evaluation flow; before
        // joining, it finishes at once.
        if (bJoinSuccess) {

            dialogLeave();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the log service, clear the roster, submit the open interval, leave
        // and release the player, then super.
        stopLogService();
        if (null != mChatAdapter) {
            mChatAdapter.clear();
        }

        if (startT != 0) {
            backTime();
        }
        releasePlayer();

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Discards any interval that was not submitted and opens a new one; onResume, which
        // follows, stamps startT again.
        super.onRestart();
        if (startT != 0) {
            startT = 0;
        }
        ILog.d("//////////////////" + startT);
        initT();

    }

    private void releasePlayer() {
        // Leaves before releasing, whether or not the join succeeded.
        if (null != mPlayer) {
            mPlayer.leave();
            mPlayer.release(this);
            // Clearing the flag keeps a later onSaveInstanceState from recording a join.
            bJoinSuccess = false;
        }
    }

    private void videoFullScreen() {

    }

    private void videoNormalScreen() {

    }

    /**
     * 显示错误信息
     *
     * @param sMsg
     */
    private void showErrorMsg(final String sMsg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        PlayLiveActivity.this);
                builder.setTitle("提示");
                builder.setMessage(sMsg);
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                PlayLiveActivity.this.finish();

                            }
                        });
                AlertDialog dia = builder.create();
                dia.setCanceledOnTouchOutside(false);
                dia.show();
            }
        });

    }

    /**
     * toast 提示内容
     *
     * @param msg
     */
    private void toastMsg(final String msg) {

        if (null != msg) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Toast.makeText(getApplicationContext(), msg,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * 启动日志上传服务
     */
    private void startLogService() {
        serviceIntent = new Intent(this, LogCatService.class);
        startService(serviceIntent);
    }

    /**
     * 停止日志上传服务
     */
    private void stopLogService() {
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            videoFullScreen();
        } else {

            videoNormalScreen();

        }
    }

    // 记录学习计时的起点
    private void initT() {

        // Any nonzero value marks an open interval for the startT != 0 checks.
        startT = System.currentTimeMillis();
    }

    private void backTime() {
        // Elapsed milliseconds since startT; callers ensure startT is nonzero, so this is a real
        // interval length.
        long backT = System.currentTimeMillis();
        submit(backT - startT);

    }

    private void getZPname(int type) {

    }

    /**
     * Converts milliseconds to whole seconds by integer division (90500 ms gives 90) and posts
     * them with learn_type 1; the response is ignored. When liveId is null it returns before
     * zeroing startT, so the interval keeps running until the next initT.
     */
    private void submit(final long time) {
        if (liveId == null) {
            return;
        }
        final long studyTime = time / 1000;
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("section_id", liveId);
        params.put("learn_type", 1);
        params.put("learn_time", studyTime);
        ILog.d("*****获取的时长为=============" + studyTime);
        HH.init(Address.LCMYCOURSE_REMEBERTIME, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void callBack(String data) {

            }
        }).post();
        // Zeroed right after the request is sent, so the same interval is never reported twice.
        startT = 0;

    }


    /**
     * Each tick posts a CHECKLIVE request and immediately schedules the next tick with the current
     * nextTime. A new interval from the reply therefore applies from the tick after next, because
     * the reply arrives later. A 403 toasts and finishes.
     */
    private Handler handerl = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HH.init(Address.CHECKLIVE).call(new EntityHttpResponseHandler(PlayLiveActivity.this, false) {

                @Override
                public void callBack(String data) {
                    CheckAnothorEntity entity = JSON.parseObject(data, CheckAnothorEntity.class);
                    // A failed reply or an entity of 0 keeps the previous interval; an entity of
                    // 30 gives 30000 ms.
                    if (entity.isSuccess() && entity.getEntity() != 0) {
                        nextTime = entity.getEntity() * 1000;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (statusCode == 403) {
                        ToastUtil.show(PlayLiveActivity.this, "请重新登录", Toast.LENGTH_LONG);
                        finish();
                    }
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();
            // Rescheduled whether or not the request succeeds; only onPause, onResume or the
            // finish path break the chain.
            handerl.sendEmptyMessageDelayed(0,nextTime);
        }
    };
    /**
     * Polling interval in milliseconds, starting at 10 s until the server supplies one.
     */
    private int nextTime = 10000;

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onCameraNotify(int result) {

    }

    @Override
    public void onDocSwitch(int pageid, String docName) {

    }

    @Override
    public void onFileShare(int i, String s, String s1) {

    }

    @Override
    public void onFileShareDl(int i, String s, String s1) {

    }

    @Override
    public void onGetUserInfo(UserInfo[] userInfos) {

    }

    @Override
    public void onGotoPay(PayInfo payInfo) {

    }

    @Override
    public void onLiveInfo(LiveInfo info) {

    }

    @Override
    public void onModuleFocus(int moduelFlag) {

    }

    @Override
    public void onPublish(boolean publish) {
        // Toasts whether the session is being published or is paused.
        toastMsg(publish ? "直播（上课）中" : "直播暂停（下课）");
    }

    @Override
    public void onPublicMsg(long webcastId, String content) {

    }

    @Override
    public void onRedBagTip(RewardResult result) {

    }

    @Override
    public void onRewordEnable(boolean rewardEnabled, boolean redbagEnabled) {

    }

    @Override
    public void onRosterTotal(int total) {

    }

    @Override
    public void onScreenStatus(boolean start) {

    }

    @Override
    public void onSubject(String content) {

    }

    @Override
    public void onThirdVote(String filename) {

    }

    @Override
    public void onVideoDataNotify() {

    }

    @Override
    public void onVideoSize(int width, int height, boolean isActiveVideo) {

    }

    @Override
    public void onPageSize(final int pageNum, final int width, final int height) {
        toastMsg("文档分辨率 w = " + width + " h = " + height);
    }

    /**
     * The invite dialog is created once and reused; each new invite only changes its message.
     */
    private AlertDialog dialog;
    /**
     * Media type of the latest opening invite, which onMicNotify sends back in inviteAck.
     */
    private int inviteMediaType;

    @Override
    public void onInvite(final int mediaType, final boolean open) {
        // The player may call back off the UI thread, so building and showing the dialog is moved
        // onto it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                postInvite(mediaType, open);
            }
        });
    }

    /**
     * An opening invite names the media: 1 is audio, 2 is video, anything else is both. Accept
     * opens the mic and refuse closes it. A closing invite dismisses any showing dialog and closes
     * the mic.
     */
    private void postInvite(int mediaType, boolean open) {

        if (open) {
            inviteMediaType = mediaType;
            String media = mediaType == 1 ? "音频"
                    : (mediaType == 2 ? "视频" : "音视频");
            if (dialog == null) {
                dialog = new AlertDialog.Builder(PlayLiveActivity.this)
                        .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                accept(true);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                accept(false);
                            }
                        })
                        .create();
            }
            dialog.setMessage("老师邀请你打开" + media);
            dialog.show();
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            accept(false);
        }
    }

    /**
     * The result of opening or closing the mic comes back in onMicNotify, which then sends the
     * invite acknowledgement.
     */
    private void accept(boolean open) {
        mPlayer.openMic(this, open, null);
    }

    @Override
    public void onMicNotify(int result) {
        // Result 1 acknowledges the invite as accepted and 2 as declined. Result 3 toasts, closes
        // the mic and declines. Any other value is ignored.
        switch (result) {
            case 1:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
                //允许打开麦克风
                mPlayer.inviteAck(inviteMediaType, true, null);
                break;
            case 2:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                //取消 - 关闭麦克风
                mPlayer.inviteAck(inviteMediaType, false, null);
                break;

            case 3:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        toastMsg("麦克风打开失败，请重试并允许程序打开麦克风");
                    }
                });
                // After a failed open, the mic is explicitly closed before the invite is declined.
                mPlayer.openMic(this, false, null);
                mPlayer.inviteAck(inviteMediaType, false, null);
                break;
        }
    }

    @Override
    public void onIdcList(List<PingEntity> idcList) {
        // Keeps the player's list as-is; the network-switch button reads it later.
        idcs = idcList;
    }

    /**
     * Join password from the "joinPwd" extra, read in initWidget before initInitParam uses it.
     */
    private String joinPwd;

    @Override
    public void onLiveText(String type, String content) {
        toastMsg("文字直播\n语言：" + type + "\n内容：" + content);
    }

    @Override
    public void onLottery(int command, String value) {
        // Command 1 reads as start and 2 as end; any other value reads as cancel.
        toastMsg("抽奖\n指令：" + (command == 1 ? "开始" : (command == 2 ? "结束" : "取消")) + "\n结果：" + value);
    }

    /**
     * 点名回调接口
     */
    @Override
    public void onRollcall(final int timeout) {
        // One Runnable on mHandler acts as both the dialog and the countdown. It shows the
        // remaining seconds, decrements, and reposts itself every second. With timeout 3 it shows
        // 3, 2, 1 and 0, and on the fourth run the count drops below zero, so it dismisses the
        // dialog and reports no sign-in.
        mHandler.post(new Runnable() {
            // Seconds left, copied from timeout on the first run only.
            private int itimeOut;
            // Null until the first run; later runs reuse it and only update its message.
            private AlertDialog dialog = null;

            //点名签到
            private void rollcallAck(final boolean isAccept) {
                // Removing this Runnable stops the countdown whether the user signed in or the
                // time ran out.
                mHandler.removeCallbacks(this);
                mPlayer.rollCallAck(isAccept, new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean isSuccess, int errId, String desc) {
                        // A failed acknowledgement always toasts the failure text, whether or not
                        // the user signed in.
                        toastMsg(isSuccess ? (isAccept ? "本次签到成功" : "您本次未签到") : "操作失败");
                    }
                });
            }

            @Override
            public void run() {
                if (dialog == null) {
                    itimeOut = timeout;
                    dialog = (new AlertDialog.Builder(PlayLiveActivity.this)).setMessage("").
                            setPositiveButton("签到", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //我要签到
                                    rollcallAck(true);
                                }
                            }).setCancelable(false).create();
                    // setCancelable(false) means the dialog closes only through the sign-in button
                    // or the timeout.
                    dialog.show();
                }
                dialog.setMessage("点名倒计时剩余秒数：" + itimeOut);
                itimeOut--;
                if (itimeOut < 0) {
                    dialog.dismiss();
                    //签到时间超时
                    rollcallAck(false);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        });
    }

    /**
     * Submits the elapsed time, which zeroes startT, then stamps startT with now so counting
     * continues without a gap.
     */
    private void retime() {
        submit(System.currentTimeMillis() - startT);
        initT();
    }
}
