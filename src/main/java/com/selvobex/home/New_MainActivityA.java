package com.selvobex.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.AppIconBean;
import com.selvobex.entity.ChaPingEntity;
import com.selvobex.entity.NoReadEntity;
import com.selvobex.entity.UpVersionEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.NewHightActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SpecialtyActivity;
import com.selvobex.login.OneclickLogin;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.IntentGoUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.king.app.updater.AppUpdater;
import com.loopj.android.http.RequestParams;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class New_MainActivityA extends BaseActivity {

    private LinearLayout main_one, main_two, main_three, main_four;
    private ImageView main_one_img, main_two_img, main_threes_img, main_fours_img, main_fives_img;
    private TextView main_one_tv, main_two_tv, main_fours_tv, main_fives_tv;
    private FragmentTransaction transaction;
    private HomeFragment mainFragent;
    private NewTikuFragment twoFragment;
    private BeginClassF new_main_twoF;
    private CommunityFragment threeFragment;
    private MyFragment fourFragment;
    private FragmentManager fragmentManager;
    public static volatile New_MainActivityA new_mainActivityA;
    private PackageManager packageManager;
    private PackageInfo packageInfo;

    private long firstTime = 0;
    private boolean backHandledByFragment;
    private View view_mainCommunityCircle;
    public static int unMessageNum;

    private FrameLayout fullScreenFrameLayout;
    private LinearLayout lt;

    private String iconOne;
    private String iconTwo;
    private String iconThree;
    private RelativeLayout ll_h5task;
    private TextView tv_task_time;
    private TextView tv_task_state;
    private ImageView iv_task_ok;
    private CountDownTimer mCountDownTimer;
    private int num;
    private int task_status;
    private String task_url;

    private   String iconFour;
    private   String iconFive;
    private   String iconSelectOne;
    private   String iconSelectTwo;
    private   String iconSelectThree;
    private   String iconSelectFour;
    private   String iconSelectFive;
    private   String nameOne;
    private   String nameTwo;
    private   String nameThree;
    private   String nameFour;
    private   String nameFive;

    public static New_MainActivityA getIntence() {
        if (new_mainActivityA == null) {
            synchronized (New_MainActivityA.class) {
                if (new_mainActivityA == null) {
                    new_mainActivityA = new New_MainActivityA();
                }
            }
        }
        return new_mainActivityA;
    }

    public final static int REQUEST_READ_PHONE_STATE = 1;

    /**
     * 创建通知渠道
     */
    private void initChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("rcts", "日常推送"));
                NotificationChannel channel = new NotificationChannel("tsxx", "推送消息", NotificationManager.IMPORTANCE_HIGH);
                channel.setGroup("rcts");
                channel.enableLights(true);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.new_activity_main);
        new_mainActivityA = this;
        task_status = getIntent().getIntExtra("task_status", 0);
        task_url = getIntent().getStringExtra("task_url");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        main_one = (LinearLayout) findViewById(R.id.main_one);
        main_two = (LinearLayout) findViewById(R.id.main_two);
        main_three = (LinearLayout) findViewById(R.id.main_three);
        main_four = (LinearLayout) findViewById(R.id.main_four);
        main_one_tv = (TextView) findViewById(R.id.main_one_tv);
        main_two_tv = (TextView) findViewById(R.id.main_two_tv);
        main_fours_tv = (TextView) findViewById(R.id.main_fours_tv);
        main_fives_tv = (TextView) findViewById(R.id.main_fives_tv);
        main_one_img = (ImageView) findViewById(R.id.main_one_img);
        main_two_img = (ImageView) findViewById(R.id.main_two_img);
        main_threes_img = (ImageView) findViewById(R.id.main_threes_img);
        main_fours_img = (ImageView) findViewById(R.id.main_fours_img);
        main_fives_img = (ImageView) findViewById(R.id.main_fives_img);
        view_mainCommunityCircle = findViewById(R.id.view_mainCommunityCircle);
        lt = (LinearLayout) findViewById(R.id.main_lt);
        ll_h5task = (RelativeLayout) findViewById(R.id.ll_h5task);
        tv_task_time = (TextView) findViewById(R.id.tv_task_time);
        tv_task_state = (TextView) findViewById(R.id.tv_task_state);
        iv_task_ok = (ImageView) findViewById(R.id.iv_task_ok);

        fullScreenFrameLayout = (FrameLayout) findViewById(R.id.fl_video);
        mainFragent = new HomeFragment();
        fourFragment = new MyFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.main_fragment, mainFragent).add(R.id.main_fragment, fourFragment).hide(fourFragment).commitAllowingStateLoss();
        checkVersion();
        guideUtils();
        initJPushID();
        myAPPIcon();
        if (task_status == 1) {
            ll_h5task.setVisibility(View.VISIBLE);
            num=30;
            mCountDownTimer = new CountDownTimer((num+2) * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_task_time.setText(num + "s");
                    if (num != 0) {
                        num--;
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() {
                    iv_task_ok.setVisibility(View.VISIBLE);
                    tv_task_time.setVisibility(View.GONE);
                    tv_task_state.setText("已完成");
                    initTask();
                }
            };
            mCountDownTimer.start();
            ll_h5task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(New_MainActivityA.this, NewHightActivity.class);
                    intent.putExtra("url", task_url);
                    startActivity(intent);
                }
            });
        }
    }


    public FrameLayout getFullScreenFrameLayout() {
        return fullScreenFrameLayout;
    }

    public void setFullScreen(boolean isFullscreen) {
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SPManager.getUserId(New_MainActivityA.this).equals("")) {
            Intent intent = new Intent();
            intent.setClass(this, OneclickLogin.class);
            intent.putExtra("phone", "");
            startActivity(intent);
            finish();
        } else {
            if (SPManager.getSyIsFirst(this)) {
                //如果是第一次就不请求
                SPManager.setSyIsFirst(this, false);
            } else {
                //插屏
                checkChaPing(1);
            }
            checkNoRead();
            intentFragment();
            initInteger();
        }
        if (tv_task_state.getText().equals("已完成")){
            ll_h5task.setVisibility(View.GONE);
        }
    }

    private void myAPPIcon() {
        HH.init(Address.GETAPPICON).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                AppIconBean appIconBean = JSON.parseObject(response, AppIconBean.class);
                if (appIconBean.isSuccess()) {
                    List<AppIconBean.EntityBean.ListBean.BottomBean> bottomBeanList = appIconBean.getEntity().getList().getBottom();
                    iconOne = bottomBeanList.get(0).getIcon();
                    iconTwo = bottomBeanList.get(1).getIcon();
                    iconThree = bottomBeanList.get(2).getIcon();
                    iconFour = bottomBeanList.get(3).getIcon();
                    iconFive = bottomBeanList.get(4).getIcon();
                    iconSelectOne = bottomBeanList.get(0).getSelect_icon();
                    iconSelectTwo = bottomBeanList.get(1).getSelect_icon();
                    iconSelectThree = bottomBeanList.get(2).getSelect_icon();
                    iconSelectFour = bottomBeanList.get(3).getSelect_icon();
                    iconSelectFive = bottomBeanList.get(4).getSelect_icon();
                    nameOne = bottomBeanList.get(0).getName();
                    nameTwo = bottomBeanList.get(1).getName();
                    nameThree = bottomBeanList.get(2).getName();
                    nameFour = bottomBeanList.get(3).getName();
                    nameFive = bottomBeanList.get(4).getName();
                    Glide.with(New_MainActivityA.this).load(iconSelectOne).into(main_one_img);
                    main_one_tv.setText(nameOne);
                    Glide.with(New_MainActivityA.this).load(iconTwo).into(main_two_img);
                    main_two_tv.setText(nameTwo);
                    Glide.with(New_MainActivityA.this).load(iconThree).into(main_threes_img);
                    Glide.with(New_MainActivityA.this).load(iconFour).into(main_fours_img);
                    main_fours_tv.setText(nameFour);
                    Glide.with(New_MainActivityA.this).load(iconFive).into(main_fives_img);
                    main_fives_tv.setText(nameFive);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                super.onFailure(statusCode, headers, res, throwable);
            }
        }).post();
    }

    private void initInteger() {
        int integer = SPManager.getAF(this);
        switch (integer) {
            case 2:
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                hideFragments(transaction2);
                setResources();
                if (twoFragment == null) {
                    twoFragment = new NewTikuFragment();
                    if (!twoFragment.isAdded()) {
                        transaction2.add(R.id.main_fragment, twoFragment);
                    }
                } else {
                    transaction2.show(twoFragment);
                }
                Glide.with(this).load(iconSelectTwo).into(main_two_img);
                transaction2.commitAllowingStateLoss();
                main_two_tv.setTextColor(getResources().getColor(R.color.color_372));
                SPManager.setAF(this, 0);
                break;
            case 3:
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                setResources();
                if (new_main_twoF == null) {
                    new_main_twoF = new BeginClassF();
                    if (!new_main_twoF.isAdded()) {
                        transaction.add(R.id.main_fragment, new_main_twoF);
                    }

                } else {
                    transaction.show(new_main_twoF);
                }
                Glide.with(this).load(iconSelectThree).into(main_threes_img);
                transaction.commitAllowingStateLoss();
                SPManager.setAF(this, 0);
                break;
            case 4:
                FragmentTransaction transactione = fragmentManager.beginTransaction();
                hideFragments(transactione);
                setResources();
                if (threeFragment == null) {
                    threeFragment = new CommunityFragment();
                    if (!threeFragment.isAdded()) {
                        transactione.add(R.id.main_fragment, threeFragment);
                    }
                } else {
                    transactione.show(threeFragment);
                }
                Glide.with(this).load(iconSelectFour).into(main_fours_img);
                transactione.commitAllowingStateLoss();
                main_fours_tv.setTextColor(getResources().getColor(R.color.color_372));
                SPManager.setAF(this, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 檢查未讀消息數量
     */
    public void checkNoRead() {
        RequestParams params = new RequestParams();
        params.put("userid", SPManager.getUId(this));
        params.put("type", 1);
        HH.init(Address.NOREADE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                NoReadEntity noReadEntity = JSON.parseObject(response, NoReadEntity.class);
                if (noReadEntity.isSuccess()) {
                    int kanwu = Integer.parseInt(noReadEntity.getEntity().getKanwu());
                    int commend = Integer.parseInt(noReadEntity.getEntity().getCommend());
                    unMessageNum = Integer.parseInt(noReadEntity.getEntity().getMessage());
                    int difaccess = Integer.parseInt(noReadEntity.getEntity().getPrivilege());
                    int cadet_community = Integer.parseInt(noReadEntity.getEntity().getCadet_community());
                    if (cadet_community == 0) {
                        view_mainCommunityCircle.setVisibility(View.GONE);
                    } else {
                        view_mainCommunityCircle.setVisibility(View.VISIBLE);
                    }

                } else {
                    unMessageNum = 0;
                }
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(status, headers, responseString, throwable);
            }
        }).post();

    }

    /**
     * 將極光id上傳服務器接口
     */
    private void initJPushID() {
        ILog.d("eeeregistrationID" + SPManager.getJPushToken(this));
        RequestParams params = new RequestParams();
        params.put("registration_id", SPManager.getJPushToken(this));
        HH.init(Address.SAVEJIGUANGAPPPUSHINFO, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {

            }
        }).post();
    }

    private void guideUtils() {
        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("urlname");
        ILog.d(url + "---" + name);
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, NewHightActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("name", name);
            startActivity(intent);
        }

    }


    /**
     * 插屏返回的内容
     *
     * @param chaPingEntity
     */
    public void showChaPing(ChaPingEntity chaPingEntity) {
        Dialog dialogChaPing = new Dialog(this, R.style.loading_dialog);
        View viewChaPing = View.inflate(this, R.layout.d_chaping, null);
        dialogChaPing.setCancelable(false);
        dialogChaPing.setContentView(viewChaPing, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ImageView iv_pop_pic = (ImageView) viewChaPing.findViewById(R.id.iv_pop_pic);
        ImageView iv_pop_back = (ImageView) viewChaPing.findViewById(R.id.iv_pop_back);
        Glide.with(this).load(chaPingEntity.getEntity().getImage()).into(iv_pop_pic);
        dialogChaPing.show();
        iv_pop_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChaPingEntity.EntityBean entityBean = chaPingEntity.getEntity();
                new IntentGoUtils().intentName(2, New_MainActivityA.this, entityBean.getFlash_state(), entityBean.getType(), entityBean.getId(), entityBean.getTitle(), entityBean.getType(),
                        entityBean.getId(), entityBean.getKemuid(), entityBean.getId(), entityBean.getActivity_id(), entityBean.getProfessionid(), entityBean.getImage(), entityBean.getApp_id(), entityBean.getOriginal_app_id());
                dialogChaPing.dismiss();
            }
        });
        iv_pop_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPManager.setInfoid(New_MainActivityA.this, chaPingEntity.getEntity().getInfoid());
                dialogChaPing.dismiss();
            }
        });

    }

    /**
     * 检测版本号
     */
    private void checkVersion() {
        try {
            packageManager = getPackageManager();
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionUpDate();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本升级
     */
    private void versionUpDate() {
        RequestParams params = new RequestParams();
        params.put("type", "Android");
        HH.init(Address.UPDATEANDROID, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                UpVersionEntity upVersionEntity = JSON.parseObject(response, UpVersionEntity.class);
                if (upVersionEntity.isSuccess()) {
                    //判断是否升级
                    if (compareVersion(upVersionEntity.getEntity().getVersionNum(), packageInfo.versionName) <= 0) {
                        ILog.d("当前为最新版本");
                    } else {
                        String downloadUrl = upVersionEntity.getEntity().getDownloadUrl();
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            String ver = upVersionEntity.getEntity().getIsConstraint();
                            showUpDataDialog(ver, downloadUrl, upVersionEntity.getEntity().getVersionContent());
                        }
                    }
                }

            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(status, headers, responseString, throwable);
            }
        }).post();
    }

    private static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                if (x != y) {
                    return x < y ? -1 : 1;
                }
            }
            return 0;
        } catch (NumberFormatException e) {
            return v1.compareTo(v2);
        }
    }

    /**
     * 版本升级弹窗
     */
    public void showUpDataDialog(String ver, String texturl, String title) {
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View loadingViews = View.inflate(this, R.layout.d_updata, null);
        ImageView image = loadingViews.findViewById(R.id.iv_dialog_updata);
        TextView tv_title = loadingViews.findViewById(R.id.tv_dialog_updata_content);
        TextView tv_cancle = loadingViews.findViewById(R.id.tv_dialog_updata_later);
        View updata_view = loadingViews.findViewById(R.id.updata_view);
        TextView tv_upadta = loadingViews.findViewById(R.id.tv_dialog_updata_updata);
        if (ver != null && ver.equals("1")) {
            tv_cancle.setVisibility(View.GONE);
            updata_view.setVisibility(View.GONE);
        } else {
            tv_cancle.setVisibility(View.VISIBLE);
            updata_view.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title.replace("&&", "\n"));
        dialog.setCancelable(false);
        dialog.setContentView(loadingViews, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_upadta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppUpdater(New_MainActivityA.this, texturl).start();
                ToastUtil.show(New_MainActivityA.this, "正在更新，请前往通知栏查看", 0);
            }
        });

    }

    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    //获取广告的接口----各个模块的
    private void getAdvert() {
        RequestParams params = new RequestParams();
        HH.init(Address.ADVERT, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(status, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                AdvertE advertE = JSON.parseObject(response, AdvertE.class);
                if (advertE.isSuccess()) {
                    if (TextUtils.isEmpty(SPManager.getKP_Id(New_MainActivityA.this))) {
                        SPManager.setKP_Id(New_MainActivityA.this, advertE.getEntity().getActivity_id());
                    }
                    if (SPManager.getAdvertId(New_MainActivityA.this, SPManager.getProfessionId(New_MainActivityA.this)) != advertE.getEntity().getId()) {
                        SPManager.setAdvertImage(New_MainActivityA.this, advertE.getEntity().getImageUrl());
                        SPManager.setAdvertUrl(New_MainActivityA.this, SPManager.getProfessionId(New_MainActivityA.this), advertE.getEntity().getUrl());
                        SPManager.setAdvertName(New_MainActivityA.this, SPManager.getProfessionId(New_MainActivityA.this), advertE.getEntity().getName());
                        SPManager.setAdvertId(New_MainActivityA.this, SPManager.getProfessionId(New_MainActivityA.this), advertE.getEntity().getId());
                    }
                } else {
                    SPManager.setAdvertId(New_MainActivityA.this, SPManager.getProfessionId(New_MainActivityA.this), 0);
                }
            }
        }).post();
    }


    private void intentFragment() {
        int A = SPManager.getA(this);
        switch (A) {
            case 1:
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragments(transaction);
                setResources();
                if (twoFragment == null) {
                    twoFragment = new NewTikuFragment();

                    transaction.add(R.id.main_fragment, twoFragment);
                } else {
                    transaction.show(twoFragment);
                }
                transaction.commitAllowingStateLoss();
                main_two_tv.setTextColor(getResources().getColor(R.color.color_372));
                SPManager.setA(this, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction 事物管理
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mainFragent != null) {
            transaction.hide(mainFragent);
        }
        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }
        if (new_main_twoF != null) {
            transaction.hide(new_main_twoF);
        }
        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }
        if (fourFragment != null) {
            transaction.hide(fourFragment);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        transaction = fragmentManager.beginTransaction();

        switch (v.getId()) {
            case R.id.main_one:
                Map map1 = new HashMap();
                map1.put("zhuanye", SPManager.getProfessionId(this));
                UMengUtils.onEventObject(this, 16, map1);
                hideFragments(transaction);
                setResources();
                if (mainFragent == null) {
                    mainFragent = new HomeFragment();
                    if (!mainFragent.isAdded()) {
                        transaction.add(R.id.main_fragment, mainFragent);
                    }
                } else {
                    transaction.show(mainFragent);
                }
                Glide.with(this).load(iconSelectOne).into(main_one_img);
                main_one_tv.setTextColor(getResources().getColor(R.color.color_372));
                break;
            case R.id.main_two:
                Map map2 = new HashMap();
                map2.put("zhuanye", SPManager.getProfessionId(this));
                UMengUtils.onEventObject(this, 17, map2);
                hideFragments(transaction);
                setResources();
                if (twoFragment == null) {
                    twoFragment = new NewTikuFragment();
                    if (!twoFragment.isAdded()) {
                        transaction.add(R.id.main_fragment, twoFragment);
                    }
                } else {
                    transaction.show(twoFragment);
                }
                Glide.with(this).load(iconSelectTwo).into(main_two_img);
                main_two_tv.setTextColor(getResources().getColor(R.color.color_372));
                break;
            case R.id.main_lt://直播
                Map map4 = new HashMap();
                map4.put("zhuanye", SPManager.getProfessionId(this));
                UMengUtils.onEventObject(this, 18, map4);
                hideFragments(transaction);
                setResources();
                if (new_main_twoF == null) {
                    new_main_twoF = new BeginClassF();
                    if (!new_main_twoF.isAdded()) {
                        transaction.add(R.id.main_fragment, new_main_twoF);
                    }

                } else {
                    transaction.show(new_main_twoF);
                }
                new_main_twoF.isNewStudyCenter();
                Glide.with(this).load(iconSelectThree).into(main_threes_img);
                break;
            case R.id.main_three:
                Map map3 = new HashMap();
                map3.put("zhuanye", SPManager.getProfessionId(this));
                UMengUtils.onEventObject(this, 19, map3);
                if (view_mainCommunityCircle.isShown()) {
                    view_mainCommunityCircle.setVisibility(View.GONE);
                }
                Glide.with(this).load(iconSelectThree).into(main_threes_img);
                main_one_tv.setTextColor(getResources().getColor(R.color.color_372));
                hideFragments(transaction);
                setResources();
                if (threeFragment == null) {
                    threeFragment = new CommunityFragment();
                    if (!threeFragment.isAdded()) {
                        transaction.add(R.id.main_fragment, threeFragment);
                    }
                } else {
                    transaction.show(threeFragment);
                }
                Glide.with(this).load(iconSelectFour).into(main_fours_img);
                main_fours_tv.setTextColor(getResources().getColor(R.color.color_372));
                break;
            case R.id.main_four://我的
                Map map5 = new HashMap();
                map5.put("zhuanye", SPManager.getProfessionId(this));
                UMengUtils.onEventObject(this, 20, map5);
                hideFragments(transaction);
                setResources();
                if (fourFragment == null) {
                    fourFragment = new MyFragment();
                    if (!fourFragment.isAdded()) {
                        transaction.add(R.id.main_fragment, fourFragment);
                    }
                } else {
                    transaction.show(fourFragment);
                }
                Glide.with(this).load(iconSelectFive).into(main_fives_img);
                main_fives_tv.setTextColor(getResources().getColor(R.color.color_372));
                break;

        }
        transaction.commitAllowingStateLoss();
    }

    private void setResources() {

        Glide.with(this).load(iconOne).into(main_one_img);
        Glide.with(this).load(iconTwo).into(main_two_img);
        Glide.with(this).load(iconThree).into(main_threes_img);
        Glide.with(this).load(iconFour).into(main_fours_img);
        Glide.with(this).load(iconFive).into(main_fives_img);

        main_one_tv.setTextColor(getResources().getColor(R.color.tabText));
        main_one_tv.setText(nameOne);
        main_two_tv.setTextColor(getResources().getColor(R.color.tabText));
        main_two_tv.setText(nameTwo);
        main_fours_tv.setTextColor(getResources().getColor(R.color.tabText));
        main_fours_tv.setText(nameFour);
        main_fives_tv.setTextColor(getResources().getColor(R.color.tabText));
        main_fives_tv.setText(nameFive);

    }

    @Override
    public void addOnClick() {
        getAdvert();
        ClickUtils.setClickListener(this, main_one, main_two, main_three, main_four, lt);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = new_main_twoF != null && new_main_twoF.isVisible() ? new_main_twoF : null;
            backHandledByFragment = false;
            //判断当前Fragment是否重写handleBackPress
            if (fragment instanceof BeginClassF && ((BeginClassF) fragment).handleBackPress()) {
                backHandledByFragment = true;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 再按一次退出程序
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backHandledByFragment) {
                backHandledByFragment = false;
                return true;
            }
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();//提示
                firstTime = secondTime;
                return true;
            } else {
                try {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                    Application.getInstance().exit();//结束所有的activity
                    System.exit(0);
                } catch (Exception e) {
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /***
     * 插屏广告的接口
     */
    public void checkChaPing(int statuss) {
        if (!TextUtils.isEmpty(SPManager.getUserId(this))) {
            RequestParams params = new RequestParams();
            params.put("professionid", SPManager.getProfessionId(this));
            HH.init(Address.CHAPING, params).call(new EntityHttpResponseHandler(this) {
                @Override
                public void onFailure(int status, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(status, headers, responseString, throwable);
                }

                @Override
                public void callBack(String response) {
                    ChaPingEntity chaPingEntity = JSON.parseObject(response, ChaPingEntity.class);
                    if (chaPingEntity.isSuccess()) {
                        if (chaPingEntity.getEntity() == null) {
                            //无插屏


                        } else {
                            if (statuss == 0) {
                                String activity_type = chaPingEntity.getEntity().getActivity_type();
                                switch (activity_type) {
                                    case "2":
                                        showChaPing(chaPingEntity);
                                        break;
                                    default://不弹
                                        break;
                                }
                            } else {
                                String activity_type = chaPingEntity.getEntity().getActivity_type();
                                switch (activity_type) {
                                    case "1":
                                        String chapingType = chaPingEntity.getEntity().getActivity_time() + SPManager.getProfessionId(New_MainActivityA.this) + chaPingEntity.getEntity().getInfoid();
                                        ILog.d("*************903****" + chapingType + "--------" + SPManager.getActivity_time(New_MainActivityA.this));
                                        if (!TextUtils.isEmpty(SPManager.getActivity_time(New_MainActivityA.this)) && SPManager.getActivity_time(New_MainActivityA.this).equals(chapingType)) {
                                            break;
                                        } else {
                                            SPManager.setActivity_time(New_MainActivityA.this, chapingType);
                                            showChaPing(chaPingEntity);
                                        }
                                        break;
                                    case "3"://弹出一次
                                        if (!TextUtils.isEmpty(SPManager.getActitity_id(New_MainActivityA.this)) && (chaPingEntity.getEntity().getInfoid() + "").equals(SPManager.getActitity_id(New_MainActivityA.this))) {

                                        } else {
                                            showChaPing(chaPingEntity);
                                            SPManager.setActitity_id(New_MainActivityA.this, chaPingEntity.getEntity().getInfoid() + "");
                                        }
                                        break;
                                    default://不弹
                                        break;
                                }
                            }
                        }

                    }
                }
            }).post();
        }


    }


    //检测外部存储权限和read_phone_state(电话状态)的权限
    public void initPersimission(){

        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "为了保证示例程序正常工作，请您同意以下权限申请", "我已明白");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (!allGranted) {
                            ToastUtil.show(New_MainActivityA.this, "为了保证示例程序正常工作，您需要去应用程序设置当中手动开启权限", 2);
                        }

                        if (SPManager.getFirstSpecial(New_MainActivityA.this,0)==0){
                            if (TextUtils.isEmpty(SPManager.getProfessionId(New_MainActivityA.this)) ||SPManager.getProfessionId(New_MainActivityA.this).equals("45")) {
                                startActivity(new Intent(New_MainActivityA.this, SpecialtyActivity.class));
                                finish();
                                SPManager.setdefaultUserProfession(New_MainActivityA.this, "1");
                            }
                        }

                    }
                });

    }

    private void initTask() {

        RequestParams params = new RequestParams();
        params.put("type", 4);
        HH.init(Address.APIZTDKFOUR, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {

            }
        }).post();
    }
}
